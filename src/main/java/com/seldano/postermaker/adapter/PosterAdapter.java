/*
 * Shows PosterInfo templates as thumbnail rows and opens PosterDetailActivity for the tapped one.
 * The constructor reads the "ads" flag once and builds the shared Glide options. Binding clears
 * VIP status when that flag is absent, hides the label on every row, loads the thumbnail and
 * stores the row index as a tag. The click handler then reads the item again by that index and
 * passes its URLs, number, vip value and layer data as extras.
 */
package com.seldano.postermaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.PosterInfo;
import com.seldano.postermaker.poster.PosterDetailActivity;
import com.seldano.postermaker.util.SharedPreferencesUtil;
import com.seldano.postermaker.util.Utils;
import com.lid.lib.LabelImageView;

import java.util.ArrayList;

public class PosterAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<PosterInfo> infos;
    RequestOptions options;
    private int width,heigh,margin;
    SharedPreferencesUtil spUtil;
    private boolean isAds;

    public PosterAdapter(Context context, ArrayList<PosterInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        spUtil = new SharedPreferencesUtil(context);
        // The flag is read only once, so a later change to the "ads" entry affects only a new
        // adapter.
        isAds = spUtil.contain("ads");
        this.infos = infos;
        margin = Utils.dip2px(this.context, 5);
        // With a 1080 px screen and a 15 px margin, width is 540 − 60 = 480 and heigh is 1.5 × 480
        // = 720.
        width=(int)((Utils.getScreenWidth(context)/2.0f)-margin*4);
        heigh=(int) (width*1.5f);
        Log.d("PosterAdapter", "margin:"+margin);
        Log.d("PosterAdapter", "width:"+width);
        options = new RequestOptions()
                .placeholder(R.color.wh).centerCrop();
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HuaZhanHolder myHolder = (HuaZhanHolder) holder;
        final PosterInfo info = infos.get(position);
        // thumbUrl stays empty when the item has no thumbnail URL.
        String thumbUrl="";
        if(info.getThumbUrl()!=null)
            thumbUrl=info.getThumbUrl().getUrl();

        // Clearing vip here changes the shared PosterInfo, so the "vip" extra sent on click is
        // false whenever the "ads" flag is absent.
        if(!isAds)
            info.setVip(false);

        // The label is hidden on every row, whatever the vip value is.
        myHolder.templateImage.setLabelVisual(false);

        Glide.with(context).load(thumbUrl).apply(options).into(myHolder.templateImage);
        // The index is read back in onClick so that the item comes from the list as it is when the
        // row is tapped.
        myHolder.viewAll.setTag(position);
        myHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                PosterInfo info = infos.get(i);
                Intent intent = new Intent(context, PosterDetailActivity.class);
                // The detail URL is used as is, while the thumbnail URL falls back to an empty
                // string when missing.
                intent.putExtra("detailUrl", info.getDetailUrl().getUrl());
                intent.putExtra("photonumber", info.getNumber());
                intent.putExtra("thumbUrl", info.getThumbUrl() == null ? "" : info.getThumbUrl().getUrl());
                intent.putExtra("vip", info.isVip());
                intent.putExtra("layerInfos", info.getLayerInfos());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, matching the single layout inflated in onCreateViewHolder.
        return 0;
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        LabelImageView templateImage;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
