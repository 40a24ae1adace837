/*
 * ViewPager adapter that inflates one card per PosterInfo and loads its thumbnail with Glide.
 * Tapping a card opens PosterDetailActivity with the poster's detail URL, number, thumbnail URL,
 * vip flag and layer list as Intent extras. Its CardAdapter methods return a base elevation of 0
 * and no card view for any position.
 */
package com.seldano.postermaker.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.PosterInfo;
import com.seldano.postermaker.poster.PosterDetailActivity;

import java.util.ArrayList;

public class MainRecommendAdapter extends PagerAdapter implements CardAdapter {


    private Activity context;
    private ArrayList<PosterInfo> infos;
    private float mBaseElevation;
    private RequestOptions options;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public MainRecommendAdapter(Activity context, ArrayList<PosterInfo> infos) {

        this.context = context;
        this.infos = infos;
        options = new RequestOptions()
                .placeholder(R.color.wh).centerCrop();
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key object, so a plain identity
        // check matches a page to its key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_main_recommend, container, false);

        // The page must be in the container before it is returned, or the ViewPager shows nothing
        // for it.
        container.addView(view);

        CardView cardView = view.findViewById(R.id.cardView);

        ImageView imgView = view.findViewById(R.id.template_image);

        // A poster without a thumbnail file shows an empty image, as in the poster list.
        String thumb = infos.get(position).getThumbUrl() == null ? "" : infos.get(position).getThumbUrl().getUrl();

        Glide.with(context).load(thumb).apply(options).into(imgView);

        // Stores the position in the tag so the click handler opens the poster that this page
        // shows.
        imgView.setTag(position);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int position = (Integer) v.getTag();
                PosterInfo posterInfo = infos.get(position);
                Intent intent = new Intent(context,PosterDetailActivity.class);
                intent.putExtra("detailUrl",posterInfo.getDetailUrl().getUrl());
                intent.putExtra("photonumber",posterInfo.getNumber());
                // An empty string is passed when the poster has no thumbnail file.
                intent.putExtra("thumbUrl",posterInfo.getThumbUrl()==null?"":posterInfo.getThumbUrl().getUrl());
                intent.putExtra("vip",posterInfo.isVip());
                intent.putExtra("layerInfos",posterInfo.getLayerInfos());
                context.startActivity(intent);


            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, since that view is also the key object.
        container.removeView((View) object);
    }

    @Override
    public float getBaseElevation() {
        // Always 0, so any elevation scaled from it with MAX_ELEVATION_FACTOR is also 0.
        return 0;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return null;
    }


}
