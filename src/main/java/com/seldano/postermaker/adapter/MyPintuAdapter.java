/*
 * Shows a list of image file paths, one row per path, with a thumbnail and the path as a caption,
 * and opens the tapped file in an external image viewer. The constructor prepares the inflater and
 * one shared Glide option set. onCreateViewHolder inflates adapter_my_pintu rows into
 * HuaZhanHolder, and onBindViewHolder fills a row and attaches its click handler. The caller's
 * list is read directly, so the adapter must be notified after that list changes.
 */
package com.seldano.postermaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.postermaker.R;
import com.seldano.postermaker.util.GlideRoundTransform;

import java.io.File;
import java.util.ArrayList;

public class MyPintuAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<String> infos;
    RequestOptions myOptions;

    public MyPintuAdapter(Context context, ArrayList<String> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        // Built once and reused for every row: centre-crop first, then GlideRoundTransform.
        this.myOptions = new RequestOptions()
                .centerCrop().transform(new GlideRoundTransform(context,10));
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_my_pintu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HuaZhanHolder myHolder = (HuaZhanHolder) holder;
        final String info = infos.get(position);
        Glide.with(context).load(info).apply(myOptions).into(myHolder.templateImage);
        myHolder.viewAll.setTag(position);
        myHolder.template_sub_title.setText("存放路径："+info);
        // Only this second tag stays on the view. It replaces the position set two lines above, so
        // the click handler reads the file path, not the row index.
        myHolder.viewAll.setTag(info);
        myHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On KitKat and later the file is shared through the FileProvider authority below,
                // which has to match a provider declared for the app.
                String path = v.getTag().toString();
                Intent intent = new Intent();
                File file = new File(path);
                // Below KitKat the intent only asks for any image content and does not carry this
                // file.
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    Uri photoUri = FileProvider.getUriForFile(context, "com.seldano.postermaker.fileprovider", file);
                    Log.i("tag", "image uri:" + photoUri.toString());
                    intent.setDataAndType(photoUri, "image/*");
                    // Lets the receiving viewer read the content URI that is passed in the intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so every row uses the same layout.
        return 0;
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.template_sub_title)
        TextView template_sub_title;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
