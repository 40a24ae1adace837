/*
 * Screen shown after a save, built on BaseActivity through its hooks: layout, title, back and
 * right button on, no progress. initView reads the saved path and shows a thumbnail. onClick first
 * lets BaseActivity handle the tap, then opens the gallery picker, shares the file through
 * FileProvider, or returns to MainActivity.
 */
package com.seldano.postermaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.postermaker.R;

import java.io.File;

/**
 * Shows the picture just saved (its path arrives as PosterAddTextActivity.IMAGE_PATH) and offers
 * the gallery, sharing, going back to the editor and going home.
 */
public class SaveSuccessActivity extends BaseActivity {
    @BindView(R.id.adsall)
    RelativeLayout container;
    @BindView(R.id.thumb_image)
    ImageView thumbImage;

    /**
     * Set in initView; the share branch builds its File from it.
     */
    private String imagePath;

    @Override
    public int getLayout() {
        return R.layout.activity_save_success;
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.save_success_title);
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
        imagePath = getIntent().getStringExtra(PosterAddTextActivity.IMAGE_PATH);
        // The first save rewrites the file the editor opened, so no cached copy of that path is
        // used.
        Glide.with(this).load(imagePath)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(thumbImage);
    }

    @OnClick({R.id.go_to_photo, R.id.go_to_share, R.id.back, R.id.right_btn})
    @Override
    public void onClick(View v) {
        // R.id.back is in the @OnClick list but has no case below, so its handling comes only from
        // BaseActivity.onClick.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.go_to_photo:
                // Started with startActivity, not for a result, so nothing picked there comes back
                // to this screen.
                Intent pick = new Intent(Intent.ACTION_PICK, null);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivity(pick);
                break;
            case R.id.go_to_share:
                // The authority must match a FileProvider declared for the app, and the file must
                // lie under one of its configured paths. Otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, "com.seldano.postermaker.fileprovider", new File(imagePath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant the receiving app cannot open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getResources().getString(R.string.go_to_share_text)));
                break;
            case R.id.right_btn:
                Intent home = new Intent(this, MainActivity.class);
                // If MainActivity is already in the task, the screens above it are cleared. Its
                // existing instance then gets the intent instead of a new one being created.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(home);
                // Also removes this screen when no MainActivity sits below it to clear back to.
                finish();
                break;
        }
    }
}
