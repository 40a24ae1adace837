/*
 * Shows each entry of AppConstants.textsizes as a number in a list. The item count follows the
 * array's length, and a tap passes the entry's index to the listener. The caller reads the size
 * itself from AppConstants.textsizes at that index.
 */
package com.seldano.postermaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.seldano.postermaker.R;
import com.seldano.postermaker.util.AppConstants;

public class DialogFontSizeAdapter extends RecyclerView.Adapter<DialogFontSizeAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private Context context;

    private RequestOptions options;


    public DialogFontSizeAdapter(Context context) {

        this.context = context;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.textsize_item, parent, false));
    }

    /**
     * Can be null, and taps do nothing until a listener is set through setOnItemSelectListener.
     */
    OnItemSelectListener onItemSelectListener;

    @Override
    public int getItemCount() {
        return AppConstants.textsizes.length;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Shows the size as plain text, so an entry of 12 becomes "12".
        holder.textSizeView.setText(String.valueOf(AppConstants.textsizes[position]));
        // Only the text view takes the tap, not the whole item view.
        holder.textSizeView.setOnClickListener(new View.OnClickListener() {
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


        TextView textSizeView;

        public MyViewHolder(View view) {
            super(view);

            textSizeView = view.findViewById(R.id.text_size);

        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void selected(int position);
    }


}
