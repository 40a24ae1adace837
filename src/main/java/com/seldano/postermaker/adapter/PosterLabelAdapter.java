/*
 * Lists images given as Integer values in list_item rows and reports taps by position to an
 * optional listener. Glide loads an Integer as an Android resource id, showing the wh colour
 * placeholder until the image is ready. The listener is checked only at tap time, so it can be set
 * before or after rows are bound. With no listener set, a tap does nothing.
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

import java.util.ArrayList;

public class PosterLabelAdapter extends RecyclerView.Adapter<PosterLabelAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<Integer> infos;
    OnItemSelectListener onItemSelectListener;
    private RequestOptions options;
    private Context context;

    public PosterLabelAdapter(Context context,LayoutInflater mInflater, ArrayList<Integer> infos) {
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
            Glide.with(context).load(infos.get(position)).apply(options).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemSelectListener!=null){
                        // Reports the position that was captured when this row was last bound, not
                        // a position looked up at tap time.
                        onItemSelectListener.selected(position);
                    }
                }
            });
    }

    /**
     * Replaces any earlier listener. Passing null turns off tap reporting.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener){
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener{
        void selected(int pos);
    }

    /**
     * Finds the img view once in the constructor, so binding a recycled row does not search the
     * row again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
