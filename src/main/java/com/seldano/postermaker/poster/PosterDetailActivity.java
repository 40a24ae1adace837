/*
 * Hosts the poster editor. It reads a template's layer geometry, cover URL, photo count and VIP
 * flag from the launching Intent, then asks for photos through the Matisse picker. Once photos
 * return, it loads the cover on a worker thread, sizes the canvas and builds one Layer per
 * LayerInfo. The worker hands off to the main-thread handler, which sizes PosterView, installs the
 * Model and registers for layer selection. After that, toolbar clicks and filter picks act on the
 * layer selected in ModelView (filters act on every layer when none is selected), and save writes
 * PosterView's result to a file and opens the text screen.
 */
package com.seldano.postermaker.poster;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.GoumaiActivity;
import com.seldano.postermaker.activity.PosterAddTextActivity;
import com.seldano.postermaker.bean.LayerInfo;
import com.seldano.postermaker.dialog.BackDialog;
import com.seldano.postermaker.util.FileUtil;
import com.seldano.postermaker.util.MyGlideEngine;
import com.seldano.postermaker.util.PermissionDialogUtils;
import com.seldano.postermaker.util.SharedPreferencesUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * State fills in two phases: onCreate and the picker result set up the screen and inputs, then the
 * worker runnable fills the cover, sizes and layers before the handler uses them.
 */
public class PosterDetailActivity extends AppCompatActivity {

    private static final String TAG = "PosterDetailActivity";
    private static final String Tag = "PipDetailActivity";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One Layer per LayerInfo, added by the worker runnable in template order and handed to Model
     * in the handler; the filter listener walks it when no layer is selected.
     */
    List<Layer> layers = new ArrayList<>();
    RequestManager requestManager;
    private PosterView posterView;
    private FiltersAdapter filtersAdapter;
    private ArrayList<LayerInfo> layerInfos;
    /**
     * coverWidth starts as screen width less dip2px(60) and may be narrowed by the worker loop;
     * coverHeight follows from it through coverScale.
     */
    private int coverHeight, coverWidth, screenHeight, screenWidth;
    /**
     * Ratio from cover bitmap pixels to canvas pixels; template point coordinates are multiplied
     * by it.
     */
    private float coverScale;
    public static final String LAYER_INFOS = "layerInfos";//图层数据
    public static final String DETAIL_URL = "detailUrl";//封面完整大图地址
    public static final String THUMB_URL = "thumbUrl";//封面缩略图
    public static final String PHOTO_NUMBER = "photonumber";//需要照片的数量
    public static final String VIP = "vip"; //该拼图是否为VIP模板
    public static final int PUZZLE_REQUEST = 1002; //获取拼图图片
    /**
     * Request code of the one-photo replacement picker, told apart from PUZZLE_REQUEST in
     * onActivityResult.
     */
    public static final int EXCHANGE_REQUEST = 1003;
    /**
     * Set in onCreate as screen height less dip2px(100); the worker narrows the canvas while
     * coverHeight exceeds it.
     */
    private int maxHeight; //画布高度最大值
    private String coverdetailUrl;
    private List<float[]> filters = new ArrayList<>();  //滤镜矩阵数组
    Resources resources;
    /**
     * Paths from the first picker, matched by index to layerInfos when layers are built.
     */
    private List<String> pathLists;
    private boolean isVip;
    /**
     * Loading dialog kept in a field so the handler, the runnable's failure path and onDestroy can
     * dismiss it.
     */
    public SweetAlertDialog pDialog;
    View menu;
    /**
     * Set and cleared only through onLayerSelectListener; null means no selection, which the
     * rotate, zoom and replace buttons refuse and the filter listener treats as every layer.
     */
    private Layer selectdLayer;
    private int photoNumber = 0;
    /**
     * Running zoom factors shared by all layers: enlarging resets minScale to 1 and grows
     * maxScale, shrinking resets maxScale to 1 and lowers minScale, so switching direction
     * restarts from 1.
     */
    private float maxScale = 1;
    private float minScale = 1;
    /**
     * Clamp bounds for minScale and maxScale.
     */
    private static final float MIN_SCALE = 0.5F;
    private static final float MAX_SCALE = 2F;

    private SharedPreferencesUtil spUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_poster_detail);
        // Binds recyclerView and the @OnClick handler; it must follow setContentView so the ids
        // exist in the layout.
        ButterKnife.bind(this);

        spUtil = new SharedPreferencesUtil(this);

        screenHeight = Utils.getScreenHeight(this);
        screenWidth = Utils.getScreenWidth(this);

        // The initial canvas width leaves dip2px(60) of margin across the screen; the worker
        // narrows it further if the cover would be too tall.
        coverWidth = screenWidth - Utils.dip2px(this, 60);
        //画布高度最大值
        maxHeight = screenHeight - Utils.dip2px(this, 100);

        // Reads the Intent and opens the picker or a permission request at once; photos come back
        // later through onActivityResult, after the rest of onCreate has built the views.
        initData();
        // getIntExtra defaults to 0, so a missing or zero PHOTO_NUMBER closes the screen.
        if (photoNumber == 0) {
            Toast.makeText(this, "初始化问题", Toast.LENGTH_SHORT).show();
            finish();
        }
        resources = getResources();

        requestManager = Glide.with(this);
        posterView = findViewById(R.id.posterview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Must run before the adapter is built, since the adapter is given this list.
        inItFilters();
        filtersAdapter = new FiltersAdapter(requestManager, getLayoutInflater(), filters);
        filtersAdapter.setOnItemSelectListener(onItemSelectListener);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(filtersAdapter);

    }

    /**
     * 获取页面传入的相关数据
     */
    private void initData() {

        Intent intent = getIntent();
        layerInfos = intent.getParcelableArrayListExtra(LAYER_INFOS);
        coverdetailUrl = intent.getStringExtra(DETAIL_URL);
        photoNumber = intent.getIntExtra(PHOTO_NUMBER, 0);
        isVip = intent.getBooleanExtra(VIP, false);
        toSelectPhoto();

    }

    /**
     * 选择照片
     */
    private void toSelectPhoto() {
        // A true result means a permission request is pending; onRequestPermissionsResult then
        // opens the same picker.
        if (PermissionDialogUtils.showReadStoragePermissionDialog(1001, this)) {
            Log.d(TAG, "need to request permission");
        } else {
            Matisse.from(PosterDetailActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(photoNumber)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .setNumber(photoNumber)
                    .imageEngine(new MyGlideEngine())
                    .forResult(PUZZLE_REQUEST);
        }
    }

    /**
     * 初始化滤镜对应矩阵
     */
    private void inItFilters() {
        // Sixteen matrices in a fixed order; the adapter lists them in this order and hands the
        // chosen array back through onItemSelectListener.
        filters.add(ColorFilter.colormatrix_heibai);
        filters.add(ColorFilter.colormatrix_fugu);
        filters.add(ColorFilter.colormatrix_gete);
        filters.add(ColorFilter.colormatrix_chuan_tong);
        filters.add(ColorFilter.colormatrix_danya);
        filters.add(ColorFilter.colormatrix_guangyun);
        filters.add(ColorFilter.colormatrix_fanse);
        filters.add(ColorFilter.colormatrix_hepian);
        filters.add(ColorFilter.colormatrix_huajiu);
        filters.add(ColorFilter.colormatrix_jiao_pian);
        filters.add(ColorFilter.colormatrix_landiao);
        filters.add(ColorFilter.colormatrix_langman);
        filters.add(ColorFilter.colormatrix_ruise);
        filters.add(ColorFilter.colormatrix_menghuan);
        filters.add(ColorFilter.colormatrix_qingning);
        filters.add(ColorFilter.colormatrix_yese);
    }


    /**
     * A null matrix removes the filter; otherwise setColorMatrix builds a filtered bitmap from
     * getLayer() and stores it with setFilterLayer. With a selected layer only that layer changes,
     * otherwise each layer in layers does, and the view is invalidated so the change is drawn.
     */
    FiltersAdapter.OnItemSelectListener onItemSelectListener = new FiltersAdapter.OnItemSelectListener() {
        @Override
        public void selected(float[] floats) {
            if (selectdLayer != null) {
                if (floats != null) {
                    Log.i(Tag, "onItemSelectListener");
                    Bitmap bitmap = ColorFilter.setColorMatrix(selectdLayer.getLayer(), floats, false);
                    selectdLayer.setFilterLayer(bitmap);
                    posterView.getModelView().invalidate();
                } else {
                    selectdLayer.clearFilter();
                    posterView.getModelView().invalidate();
                }
            } else {
                for (Layer layer : layers) {
                    if (floats != null) {
                        Log.i(Tag, "onItemSelectListener");
                        Bitmap bitmap = ColorFilter.setColorMatrix(layer.getLayer(), floats, false);
                        layer.setFilterLayer(bitmap);
                        posterView.getModelView().invalidate();
                    } else {
                        layer.clearFilter();
                        posterView.getModelView().invalidate();
                    }

                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First picker: every path must exist on disk before the worker starts, and any failure
        // closes the screen instead of building a partial poster.
        if (PUZZLE_REQUEST == requestCode && resultCode == RESULT_OK) {
            pathLists = Matisse.obtainPathResult(data);

            if (pathLists == null || pathLists.size() < 1) {
                Toast.makeText(this, R.string.no_image_select, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            for (String path : pathLists) {
                File file = new File(path);
                if (!file.exists()) {
                    Toast.makeText(this, R.string.no_exists, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
            // Covers the worker; it is dismissed by the handler or by the runnable's failure path.
            showDialogLoading("正在加载中...");
            // The cover load blocks, so building happens off the main thread.
            Thread thread = new Thread(runnable);
            thread.start();

        } else if (EXCHANGE_REQUEST == requestCode && resultCode == RESULT_OK) {
            // The replacement picker allows one image, so only paths.get(0) is used.
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                for (String path : paths) {
                    File file = new File(path);
                    if (!file.exists()) {
                        Toast.makeText(this, R.string.no_exists, Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                // Glide decodes asynchronously; onResourceReady writes to whatever layer is
                // selected when the bitmap arrives, not when the picker returned.
                Glide.with(this).asBitmap()
                        .load(paths.get(0))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                selectdLayer.setExchangeLayer(resource);
                                posterView.getModelView().invalidate();
                            }
                        });
            }
        } else if (PUZZLE_REQUEST == requestCode) {
            // Only the first picker's cancel closes the screen; a cancelled replacement keeps it.
            Toast.makeText(this, R.string.no_image_select, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    Bitmap cover;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // Blocks until Glide finishes or fails; null on failure.
            cover = getBitmapFromURL(coverdetailUrl);
            // A cover that fails to load closes the editor, as a missing photo does.
            if (cover == null) {
                // Toast, dialog and finish calls are posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialogLoading();
                        Toast.makeText(PosterDetailActivity.this, R.string.no_exists, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                return;
            }
            // Example: coverWidth 900 and an 1800×3000 cover give coverScale 0.5 and coverHeight
            // 1500.
            coverScale = 1f * coverWidth / cover.getWidth();
            coverHeight = (int) (cover.getHeight() * coverScale);

            // 画布过高时逐步缩小宽度重新计算
            int count = 1;
            // count runs 2 through 6, so at most five narrower widths are tried, with margins from
            // dip2px(120) up to dip2px(360). Once the height fits, later passes change nothing,
            // and if it never fits the last width stays. Example: with maxHeight 1400, the 1500
            // above triggers the first pass.
            while (count < 6) {
                count++;
                if (coverHeight > maxHeight) {
                    Log.d(Tag, "校对次数:" + (count - 1));
                    coverWidth = screenWidth - Utils.dip2px(PosterDetailActivity.this, count * 60);
                    coverScale = 1f * coverWidth / cover.getWidth();
                    coverHeight = (int) (cover.getHeight() * coverScale);
                }
            }

            int i = 0;
            for (LayerInfo layerInfo : layerInfos) {
                // The i-th picked photo fills the i-th template slot, so pathLists needs at least
                // as many entries as layerInfos. Four corner points, indexes 0 to 3, are scaled
                // from cover pixels to canvas pixels with coverScale.
                Layer layer = new Layer(BitmapFactory.decodeFile(pathLists.get(i)), layerInfo.getDegree())
                        .markPoint(layerInfo.getPoints().get(0).getX() * coverScale, layerInfo.getPoints().get(0).getY() * coverScale)
                        .markPoint(layerInfo.getPoints().get(1).getX() * coverScale, layerInfo.getPoints().get(1).getY() * coverScale)
                        .markPoint(layerInfo.getPoints().get(2).getX() * coverScale, layerInfo.getPoints().get(2).getY() * coverScale)
                        .markPoint(layerInfo.getPoints().get(3).getX() * coverScale, layerInfo.getPoints().get(3).getY() * coverScale)
                        .build();
                layers.add(layer);
                i++;
            }
            // Posts to the main-thread handler, which reads the cover, sizes and layers written
            // above.
            handler.sendEmptyMessage(0);

        }
    };

    /**
     * BackDialog.MSG_BACK comes from the back key. Any other message applies the computed size and installs
     * the model built by the runnable.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == BackDialog.MSG_BACK) {
                showFinishDialog();
            } else {
                Log.d(Tag, "coverHeight:" + coverHeight);
                Log.d(Tag, "coverWidth:" + coverWidth);
                // PosterView is resized to the computed canvas so drawing matches the scaled layer
                // points.
                ViewGroup.LayoutParams lp = posterView.getLayoutParams();
                lp.width = coverWidth;
                lp.height = coverHeight;
                posterView.setLayoutParams(lp);
                posterView.setModel(new Model(cover, layers));
                // The selection listener is attached only now, once the model exists; until then
                // selectdLayer stays null.
                posterView.getModelView().setOnLayerSelectListener(onLayerSelectListener);
                hideDialogLoading();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * {@link ModelView}图层选择监听器
     */
    OnLayerSelectListener onLayerSelectListener = new OnLayerSelectListener() {

        @Override
        public void onSelected(Layer layer) {
            Log.d(Tag, "onSelected");
            selectdLayer = layer;
        }

        @Override
        public void dismiss(Layer layer) {
            // Only a dismiss for the current selection clears it and closes the menu, so a late
            // dismiss for a previously selected layer leaves the new selection alone.
            if (selectdLayer == layer) {
                selectdLayer = null;
                posterView.dissMenu();
            }
        }

    };


    /**
     * Synchronous load through Glide's FutureTarget; get() blocks the caller, so it runs on the
     * worker thread. Returns null if the load fails or the wait is interrupted.
     */
    private Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap = null;
        FutureTarget<Bitmap> futureTarget = Glide.with(this)
                .asBitmap()
                .load(src)
                .submit();
        try {
            myBitmap = futureTarget.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return myBitmap;
    }


    /**
     * Rotate, zoom and replace need a selected layer and show a toast otherwise; the filter toggle
     * and save do not.
     */
    @OnClick({R.id.back, R.id.xuanzhuan, R.id.suoxiao, R.id.fangda, R.id.lvjing, R.id.tihuan, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                showFinishDialog();
                break;
            case R.id.xuanzhuan:
                if (selectdLayer == null) {
                    Toast.makeText(this, R.string.please_select_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes 90 to setRotating on each tap.
                selectdLayer.setRotating(90);
                posterView.getModelView().invalidate();
                break;
            case R.id.fangda:
                if (selectdLayer == null) {
                    Toast.makeText(this, R.string.please_select_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: three enlarge taps from 1 give about 1.1, 1.2 and 1.3 in float steps,
                // capped at 2; the running value, not an increment, goes to scaleLayer.
                minScale = 1;
                maxScale += 0.1f;
                if (maxScale >= MAX_SCALE) {
                    maxScale = MAX_SCALE;
                }
                selectdLayer.scaleLayer(maxScale);
                Log.d(Tag, "max scale:" + maxScale);
                posterView.getModelView().invalidate();
                break;
            case R.id.suoxiao:
                if (selectdLayer == null) {
                    Toast.makeText(this, R.string.please_select_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: from 1, shrink taps give 0.9, 0.8 and so on down to 0.5; an enlarge tap
                // in between resets minScale, so the next shrink starts again at 0.9.
                maxScale = 1;
                minScale = minScale - 0.1f;
                if (minScale <= MIN_SCALE) {
                    minScale = MIN_SCALE;
                }
                selectdLayer.scaleLayer(minScale);
                Log.d(Tag, "min scale:" + minScale);
                posterView.getModelView().invalidate();
                break;
            case R.id.lvjing:
                // Shows or hides the filter strip; picks are applied whether or not a layer is
                // selected.
                recyclerView.setVisibility(recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tihuan:
                if (selectdLayer == null) {
                    Toast.makeText(this, R.string.please_select_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Single-image picker; its result comes back under EXCHANGE_REQUEST and replaces
                // the selected layer's image.
                Matisse.from(PosterDetailActivity.this)
                        .choose(MimeType.ofImage(), false)
                        .showSingleMediaType(true)
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setNumber(photoNumber)
                        .imageEngine(new MyGlideEngine())
                        .forResult(EXCHANGE_REQUEST);
                break;
            case R.id.save:
                // A VIP template needs a VIP user; otherwise the purchase dialog shows and nothing
                // is saved.
                if (isVip && !com.seldano.postermaker.util.Utils.isVip(this)) {
                    showVipDialog();
                    break;
                }
                // The flattened poster from PosterView is written to a new image file and passed
                // by path to PosterAddTextActivity under the key image_path.
                Bitmap result = posterView.getResult();
                File saveFile = FileUtil.createImageFile(this);
                if (saveFile != null) {
                    final String filePath = saveFile.getAbsolutePath();
                    Log.d(Tag, "path:" + filePath);
                    if (FileUtil.saveBitmap(filePath, result)) {
                        Intent intent = new Intent(this, PosterAddTextActivity.class);
                        intent.putExtra("image_path",filePath);
                        startActivity(intent);
                    } else {
                        // A null file and a failed write both end in the same toast and keep the
                        // editor open.
                        Toast.makeText(this, "出现了错误", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "出现了错误", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示vip弹窗
     */
    void showVipDialog() {
        // This local dialog shadows the field, so the loading dialog reference stays unchanged.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitle("提示");
        pDialog.setContentText("该模版为VIP模板,升级为VIP可用~");
        pDialog.setCancelButton(R.string.give_up, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismissWithAnimation();
            }
        });
        pDialog.setConfirmButton(R.string.buy_vip, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Confirm closes the dialog and opens GoumaiActivity; cancel only closes it.
                pDialog.dismissWithAnimation();
                Intent intent = new Intent(PosterDetailActivity.this, GoumaiActivity.class);
                startActivity(intent);
            }
        });
        pDialog.show();
    }

    /**
     * 显示dialog
     */
    public void showDialogLoading(String loadingTitle) {
        // A new dialog replaces the field on each call; only the latest one can be dismissed
        // through it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(R.color.title_bar_color);
        pDialog.setTitleText(loadingTitle + "...");
        // Not cancelable, so the user cannot dismiss it while the worker is still building.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * 隐藏dialog
     */
    public void hideDialogLoading() {

        // Guards against a loader that was never shown.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never finishes directly. Instead, it shows the finish dialog through MSG_BACK
        // after 500ms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.sendEmptyMessageDelayed(BackDialog.MSG_BACK, 500);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showFinishDialog() {
        BackDialog backDialog = new BackDialog(this);
        backDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loader still showing when the activity is destroyed.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked and requestCode is not compared; on grant, the
        // same picker as toSelectPhoto opens.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //用户同意权限申请
            Matisse.from(PosterDetailActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(photoNumber)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .setNumber(photoNumber)
                    .imageEngine(new MyGlideEngine())
                    .forResult(PUZZLE_REQUEST);
        } else {  //用户拒绝权限申请
            // Without storage access there are no photos to place, so the screen closes.
            Toast.makeText(this, "您没有授予该权限，该功能无法使用", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
