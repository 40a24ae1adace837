/*
 * Shows PipInfo templates as thumbnail rows with an optional label and opens PipDetailActivity for
 * the tapped template. The constructor reads the "ads" flag once and prepares sizes and Glide
 * options. onBindViewHolder clears VIP status when that flag is absent, sets the label, loads the
 * thumbnail and stores the row index as a tag. The click handler uses that index to read the item
 * again and passes its fields as extras. Because setVip writes into the shared PipInfo, the detail
 * screen receives the same vip value that the label showed.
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
import com.seldano.postermaker.activity.PipDetailActivity;
import com.seldano.postermaker.bean.PipInfo;
import com.seldano.postermaker.util.SharedPreferencesUtil;
import com.seldano.postermaker.util.Utils;
import com.lid.lib.LabelImageView;

import java.util.ArrayList;

public class PipAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<PipInfo> infos;
    RequestOptions options;
    /**
     * width is half the screen minus four margins, and heigh is 1.5 times width. With a 1080 px
     * screen and a 15 px margin, width is 540 − 60 = 480 and heigh is 720.
     */
    private int width,heigh,margin;
    SharedPreferencesUtil spUtil;
    private boolean isAds;

    public PipAdapter(Context context, ArrayList<PipInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        spUtil = new SharedPreferencesUtil(context);
        // The flag is read only here, so a change to the "ads" entry takes effect only in a newly
        // constructed adapter.
        isAds = spUtil.contain("ads");
        this.infos = infos;
        margin = Utils.dip2px(this.context, 5);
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
        final PipInfo info = infos.get(position);
        // thumbUrl stays empty when the item has no thumbnail URL.
        String thumbUrl="";
        if(info.getThumbUrl()!=null)
            thumbUrl=info.getThumbUrl().getUrl();
        // Without the "ads" flag no item is treated as VIP
        if(!isAds)
            info.setVip(false);

        // The label follows vip after the override above, so it appears only on VIP items and only
        // while the "ads" flag is present.
        if(!info.isVip()) {
            myHolder.templateImage.setLabelVisual(false);
        } else {
            myHolder.templateImage.setLabelVisual(true);
        }

        Glide.with(context).load(thumbUrl).apply(options).into(myHolder.templateImage);
        // The row index is stored so that the listener looks up the item at click time instead of
        // keeping the bound PipInfo.
        myHolder.viewAll.setTag(position);
        myHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the boxed Integer set during binding, and infos.get(i) reads the
                // list as it is at the moment of the tap.
                int i = (int)v.getTag();
                PipInfo info = infos.get(i);
                Intent intent=new Intent(context, PipDetailActivity.class);
                // The detail URL is read directly, while the thumbnail URL gets the same
                // empty-string fallback that is used during binding.
                intent.putExtra("detailUrl",info.getDetailUrl().getUrl());
                intent.putExtra("photo_blur",info.getBlurNumber());
                intent.putExtra("photonumber",info.getNumber());
                intent.putExtra("thumbUrl",info.getThumbUrl()==null?"":info.getThumbUrl().getUrl());
                // Sends the vip value after any override made in onBindViewHolder, since that
                // override changed this same PipInfo object.
                intent.putExtra("vip",info.isVip());
                intent.putExtra("layerInfos",info.getLayerInfos());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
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
