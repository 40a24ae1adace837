/*
 * Feeds a RecyclerView strip of preview tiles: position 0 shows the sample drawable unfiltered,
 * and each later position n shows it through the colour matrix at index n - 1 of the list.
 * filterAt maps adapter positions to matrices and is used both when binding and when a tile is
 * clicked, so the listener receives null for the first tile and the matching matrix for the
 * others. The listener can be set or replaced at any time; a click before one is set does nothing.
 */
package com.seldano.postermaker.poster;

import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.seldano.postermaker.R;

import java.util.List;

/**
 * The filter strip: the sample picture as it is (the original, reported as null), then the sample
 * through each matrix of the list, in order.
 */
public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.FilterHolder> {

    public interface OnItemSelectListener {
        void selected(float[] filter);
    }

    private final RequestManager requestManager;
    private final LayoutInflater inflater;
    private final List<float[]> filters;
    private OnItemSelectListener onItemSelectListener;

    public FiltersAdapter(RequestManager requestManager, LayoutInflater inflater, List<float[]> filters) {
        this.requestManager = requestManager;
        this.inflater = inflater;
        this.filters = filters;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private float[] filterAt(int position) {
        // Shifts by one for the leading unfiltered tile: position 3 gives filters.get(2), position
        // 0 gives null.
        return position == 0 ? null : filters.get(position - 1);
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(inflater.inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, int position) {
        float[] filter = filterAt(position);
        requestManager.load(R.drawable.filter_sample).into(holder.img);
        // Passing null clears any matrix left on an ImageView from an earlier binding of a
        // recycled holder.
        holder.img.setColorFilter(filter == null ? null : new ColorMatrixColorFilter(filter));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null) {
                    // Reads the holder's position at click time rather than capturing the bound
                    // position, so the click still matches the tile after items shift.
                    onItemSelectListener.selected(filterAt(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list for the unfiltered tile, so an empty list still shows a single
        // item.
        return filters.size() + 1;
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        ImageView img;

        FilterHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }
}
