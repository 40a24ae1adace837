/*
 * Shows colour swatches in a RecyclerView. Each item is a colour resource id that is painted as
 * the background of an ImageView. A tap reports the item's position to the listener registered
 * through setOnItemSelectListener, and the caller maps that position back to its own colour list.
 */
package com.seldano.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.postermaker.R;

import java.util.List;

public class DialogFontColorAdapter extends RecyclerView.Adapter<DialogFontColorAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds colour resource ids, not ARGB values, because onBindViewHolder resolves each one
     * through getResources().getColor.
     */
    private List<Integer> infos;
    private RequestOptions options;


    public DialogFontColorAdapter(Context context, LayoutInflater mInflater, List<Integer> urls) {
        this.mInflater = mInflater;
        this.infos = urls;
        this.context = context;
        options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.color.wh).centerCrop();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.list_item, parent, false));
    }

    /**
     * Can be null, and taps do nothing until a listener is set.
     */
    OnItemSelectListener onItemSelectListener;

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Clears any drawable so the holder shows only the background colour.
        holder.imageView.setImageDrawable(null);
        holder.imageView.setBackgroundColor(context.getResources().getColor(infos.get(position)));
        // The listener uses the position captured when the holder was bound, and the whole item
        // view responds to the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (onItemSelectListener != null) {
                                                       onItemSelectListener.selected(position);
                                                   }
                                               }
                                           }
        );
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void selected(int position);
    }


}
