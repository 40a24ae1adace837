/*
 * BaseAdapter over a fixed list of six colour resources. getItem returns the resource id, not a
 * colour value. getView returns a plain square view filled with that colour, reusing convertView
 * when one is given.
 */
package com.seldano.postermaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.seldano.postermaker.R;

/**
 * A swatch per date text colour. DialogPlus ignores this adapter when a ViewHolder holds the
 * content, as in the date dialogs.
 */
public class ColorGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * These are resource ids; getView resolves each to a colour with getColor.
     */
    private int[] colors = {R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4, R.color.color_5, R.color.black};

    public ColorGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : new View(context);
        // 40dp in pixels. Example: density 3 gives 120 px squares.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setBackgroundColor(context.getResources().getColor(colors[position]));
        return view;
    }
}
