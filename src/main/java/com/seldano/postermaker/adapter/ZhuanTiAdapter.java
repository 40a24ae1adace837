/*
 * RecyclerView adapter that keeps the caller's list itself, not a copy. After changing that list,
 * the caller has to notify the adapter. Each row inflates adapter_zhuanti, and ZhuanTiHolder finds
 * its image and title once. Binding sets the title, loads the thumbnail with Glide and stores the
 * position in the row's tag. The click listener reads that tag to pick the topic whose key it
 * sends.
 */
package com.seldano.postermaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.ZhuanTiPosterListActivity;
import com.seldano.postermaker.bean.ZhuanTiInfo;

import java.util.ArrayList;

/**
 * Shows one row a topic (image and title). Tapping a row opens ZhuanTiPosterListActivity with the
 * topic's key as the "zhuanti" extra.
 */
public class ZhuanTiAdapter extends RecyclerView.Adapter<ZhuanTiAdapter.ZhuanTiHolder> {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<ZhuanTiInfo> infos;
    /**
     * Built once and shared by every row: a placeholder colour while loading, then a centre crop.
     */
    private RequestOptions options;

    public ZhuanTiAdapter(Context context, ArrayList<ZhuanTiInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        options = new RequestOptions().placeholder(R.color.wh).centerCrop();
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public ZhuanTiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ZhuanTiHolder(mLayoutInflater.inflate(R.layout.adapter_zhuanti, parent, false));
    }

    @Override
    public void onBindViewHolder(ZhuanTiHolder holder, int position) {
        ZhuanTiInfo info = infos.get(position);
        holder.title.setText(info.getTitle());
        // A topic without a picture passes an empty string instead of calling getUrl on null.
        String url = info.getThumbUrl() == null ? "" : info.getThumbUrl().getUrl();
        Glide.with(context).load(url).apply(options).into(holder.image);
        // The tag is rewritten on every bind, so a recycled row's listener reads its current
        // position, not the one it was first bound at.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuanTiInfo info = infos.get((int) v.getTag());
                Intent intent = new Intent(context, ZhuanTiPosterListActivity.class);
                // The list screen logs the key, which must not be null.
                intent.putExtra("zhuanti", info.getKey() == null ? "" : info.getKey());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches the row's two views so binding does not search the layout again.
     */
    static class ZhuanTiHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ZhuanTiHolder(View view) {
            super(view);
            image = view.findViewById(R.id.zhuanti_image);
            title = view.findViewById(R.id.zhuanti_title);
        }
    }
}
