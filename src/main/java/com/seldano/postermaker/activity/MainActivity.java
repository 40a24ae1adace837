/*
 * Shows the home screen: a ViewPager of recommended posters loaded from Bmob, plus buttons that
 * open the other screens. The pager's adapter is built over the shared infos list, and initData
 * then fills that list from a query for the ten newest PosterInfo rows. It parses each row's
 * points JSON into LayerInfo objects and notifies the adapter. The puzzle button checks storage
 * permission, opens the Matisse image picker under PUZZLE_REQUEST, and onActivityResult passes the
 * chosen paths to PuzzleActivity. The back key posts a delayed message that opens an exit dialog
 * instead of closing the activity.
 */
package com.seldano.postermaker.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldano.postermaker.R;
import com.seldano.postermaker.adapter.MainRecommendAdapter;
import com.seldano.postermaker.bean.LayerInfo;
import com.seldano.postermaker.bean.PosterInfo;
import com.seldano.postermaker.dialog.BackDialog;
import com.seldano.postermaker.util.MyGlideEngine;
import com.seldano.postermaker.util.PermissionDialogUtils;
import com.seldano.postermaker.util.ShadowTransformer;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Extra key under which the selected image paths are sent to PuzzleActivity.
     */
    public static final String IMAGE_PATH = "imagePath";
    /**
     * Request code for the picker; onActivityResult only handles results that carry it.
     */
    public static final int PUZZLE_REQUEST = 1002;
    private static final String TAG = "MainActivity";
    private Gson gson;
    /**
     * The most recent picker result, set just before PuzzleActivity is started.
     */
    ArrayList<String> mSelected;
    private MainRecommendAdapter mainRecommendAdapter;

    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    /**
     * initData appends to this list and then notifies the adapter that was given it in
     * initViewPager.
     */
    private ArrayList<PosterInfo> infos = new ArrayList<>();
    /**
     * BackDialog.MSG_BACK is the only message handled. onKeyDown sends it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BackDialog.MSG_BACK) {
                MainActivity.this.showFinishDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // The fullscreen flag hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // gson has to exist before initViewPager, because initViewPager calls initData, whose
        // callback uses gson to parse layers.
        this.gson = new Gson();
        initViewPager();
    }

    private void initData() {
        BmobQuery<PosterInfo> query = new BmobQuery<>();
        // Limit 10, skip 0 and descending createdAt fetch only the ten newest posters; there is no
        // paging after that.
        query.setLimit(10);
        query.setSkip(0);
        query.order("-createdAt");
        query.findObjects(new FindListener<PosterInfo>() {
            @Override
            public void done(List<PosterInfo> list, BmobException e) {
                // An error or an empty result only writes a log line; for an empty list with no
                // error the logged text is "null".
                if (e == null && list != null && list.size() > 0) {
                    for (PosterInfo posterInfo : list) {
                        // The TypeToken keeps the generic List<LayerInfo> type, which Gson needs
                        // to build LayerInfo items rather than maps.
                        ArrayList<LayerInfo> layerInfos = MainActivity.this.gson.fromJson(posterInfo.getPointsString(), new TypeToken<List<LayerInfo>>() {
                        }.getType());
                        posterInfo.setLayerInfos(layerInfos);
                        // Posters are appended in query order, newest first.
                        MainActivity.this.infos.add(posterInfo);
                    }
                    MainActivity.this.mainRecommendAdapter.notifyDataSetChanged();
                    // The earlier setCurrentItem(2) ran while the list was still empty, so it is
                    // repeated now that pages exist; with fewer than three posters the pager stops
                    // at the last one.
                    MainActivity.this.mainViewpager.setCurrentItem(2);
                    return;
                }
                Log.d(MainActivity.TAG, String.valueOf(e));
            }
        });
    }

    private void initViewPager() {
        this.mainRecommendAdapter = new MainRecommendAdapter(this, this.infos);
        this.mainViewpager.setAdapter(this.mainRecommendAdapter);
        ShadowTransformer shadowTransformer = new ShadowTransformer(this.mainViewpager, this.mainRecommendAdapter);
        this.mainViewpager.setPageTransformer(false, shadowTransformer);
        this.mainViewpager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin));
        // Keeps three pages on each side of the current one alive, so the shadow transform has
        // neighbouring pages to draw.
        this.mainViewpager.setOffscreenPageLimit(3);
        this.mainViewpager.setCurrentItem(2);
        initData();
    }

    @OnClick({R.id.main_poster, R.id.main_pip, R.id.main_creative, R.id.main_setting, R.id.main_puzzle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_creative:
                startActivity(new Intent(this, ZhuanTiPosterActivity.class));
                break;
            case R.id.main_pip:
                startActivity(new Intent(this, PipActivity.class));
                break;
            case R.id.main_poster:
                startActivity(new Intent(this, PosterListActivity.class));
                break;
            case R.id.main_puzzle:
                // A true result means the permission still has to be requested under code 1001, so
                // the picker is not opened on this tap.
                if (PermissionDialogUtils.showReadStoragePermissionDialog(1001, this)) {
                    Log.d(TAG, "need to request permission");
                } else {
                    // Images only, at most nine, with numbered selection; the result comes back to
                    // onActivityResult under PUZZLE_REQUEST.
                    Matisse.from(this).choose(MimeType.ofImage(), false).showSingleMediaType(true).countable(true).setNumber(-1).maxSelectable(9).gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).restrictOrientation(-1).thumbnailScale(0.85f).imageEngine(new MyGlideEngine()).forResult(PUZZLE_REQUEST);
                }
                break;
            case R.id.main_setting:
                startActivity(new Intent(this, PersonActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request has no results and shows nothing.
        if (grantResults.length > 0 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            // Shown when either of the first two results is denied: results of [granted, denied]
            // show the toast, [granted, granted] do not.
            Toast.makeText(this, "您拒绝了储存权限,部分功能将受限制", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does nothing.
        if (PUZZLE_REQUEST == requestCode && resultCode == RESULT_OK) {
            List<String> selected = Matisse.obtainPathResult(data);
            // A null or empty selection falls through to the no_image_select toast.
            if (selected != null && selected.size() >= 1) {
                for (String path : selected) {
                    File file = new File(path);
                    // One missing file stops the whole batch: a toast is shown and MainActivity
                    // itself finishes.
                    if (!file.exists()) {
                        Toast.makeText(this, R.string.no_exists, Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                this.mSelected = (ArrayList) selected;
                Log.d("Matisse", "mSelected: " + this.mSelected);
                Intent intent = new Intent(this, PuzzleActivity.class);
                // PuzzleActivity receives false under "nine" together with the path list.
                intent.putExtra("nine", false);
                intent.putStringArrayListExtra(IMAGE_PATH, this.mSelected);
                startActivity(intent);
                return;
            }
            Toast.makeText(this, R.string.no_image_select, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng analytics calls are paired, onResume here and onPause below, on every visible
        // period of the activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so the activity does not close; 500 ms later the handler
            // shows BackDialog.
            this.handler.sendEmptyMessageDelayed(BackDialog.MSG_BACK, 500L);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call builds a new BackDialog and shows it.
     */
    private void showFinishDialog() {
        BackDialog dialog = new BackDialog(this);
        dialog.showDialog();
    }
}
