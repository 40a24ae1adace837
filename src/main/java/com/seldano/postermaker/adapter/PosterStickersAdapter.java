/*
 * Lists StickersInfo items as image rows and reports taps by position to an optional listener.
 * Each row loads the image URL of its item through Glide with a centre-crop and the wh colour
 * placeholder. onCreateViewHolder inflates list_item, and onBindViewHolder loads the image and
 * sets a click listener on the whole row. The listener is checked at tap time, so it may be set at
 * any point. A tap is ignored while it is null.
 */
package com.seldano.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.StickersInfo;

import java.util.ArrayList;

public class PosterStickersAdapter extends RecyclerView.Adapter<PosterStickersAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<StickersInfo> infos;
    OnItemSelectListener onItemSelectListener;
    private RequestOptions options;
    private Context context;

    public PosterStickersAdapter(Context context,LayoutInflater mInflater, ArrayList<StickersInfo> infos) {
        this.mInflater = mInflater;
        this.infos = infos;
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.color.wh).centerCrop();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The URL is read through getUrl().getUrl() with no null checks, so every item needs
            // both values set before it is bound.
            Glide.with(context).load(infos.get(position).getUrl().getUrl()).apply(options).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemSelectListener!=null){
                        // Sends the position captured at bind time. The receiver has to read the
                        // item from its own copy of the list.
                        onItemSelectListener.selected(position);
                    }
                }
            });
    }

    /**
     * Replaces any previous listener. Passing null stops tap reporting.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener){
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener{
        void selected(int pos);
    }

    /**
     * Holds the img view, found once when the row is created and reused on each bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
