/*
 * Builds a picture-in-picture poster: the user picks photos, which fill the photo slots of a
 * template foreground image. The photos can then be filtered, swapped, scaled and rotated, and the
 * result is saved as one image. onCreate reads the template from the intent extras and opens the
 * photo picker at once. Its result in onActivityResult starts a worker thread (runnable) that
 * loads the foreground and photos through blocking Glide calls, fits the poster to the screen and
 * builds one Layer per LayerInfo. The worker then messages handler, which lays out the views on
 * the UI thread and sets the background, blurred when a radius was given. The layer tapped on the
 * poster is kept in selectdLayer, and the filter, replace, scale and rotate actions act on it.
 */
package com.seldano.postermaker.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.seldano.postermaker.bean.LayerInfo;
import com.seldano.postermaker.dialog.BackDialog;
import com.seldano.postermaker.poster.ColorFilter;
import com.seldano.postermaker.poster.FiltersAdapter;
import com.seldano.postermaker.poster.Layer;
import com.seldano.postermaker.poster.Model;
import com.seldano.postermaker.poster.OnLayerSelectListener;
import com.seldano.postermaker.poster.PosterView;
import com.seldano.postermaker.poster.Utils;
import com.seldano.postermaker.util.FileUtil;
import com.seldano.postermaker.util.MyGlideEngine;
import com.seldano.postermaker.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.blurry.Blurry;

public class PipDetailActivity extends AppCompatActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pip_posterview_bg)
    ImageView pipPosterViewBg;

    @BindView(R.id.poster_all)
    RelativeLayout posterAllView;

    private FiltersAdapter filtersAdapter;

    private PosterView posterView;

    /**
     * Paths from the first picker. Entry 0 also supplies the background, and entry i fills the
     * slot described by layerInfos entry i.
     */
    private List<String> pathLists;
    private Bitmap posterBgBitmap;
    /**
     * Blur radius for the background photo; 0 shows the photo unblurred.
     */
    private int blurNumber;
    RequestManager requestManager;
    /**
     * Colour matrices in the order the filter bar shows them. inItFilters fills this list before
     * the adapter is created from it.
     */
    private List<float[]> filters = new ArrayList<>();
    /**
     * Request codes that tell onActivityResult whether the first pick or a single-photo
     * replacement returned.
     */
    public static final int PUZZLE_REQUEST = 1002;
    public static final int EXCHANGE_REQUEST = 1003;

    /**
     * Number of photos the template needs, and the picker's selection limit. A missing extra reads
     * as 0.
     */
    private int photoNumber = 0;
    //View实际高度
    private int coverHeight;
    /**
     * Starts as screen width minus 60dp. The worker thread may narrow it until the scaled
     * foreground fits within maxHeight.
     */
    private int coverWidth;
    //屏幕宽度
    private int screenWidth;
    private int screenHeight;
    //最大高度
    private int maxHeight;
    //缩放比例;
    private float coverScale;
    private static final String Tag = "PipDetailActivity";
    Bitmap cover;//前景图片
    /**
     * Filled on the worker thread, one entry per LayerInfo, and handed to the Model only when
     * handler runs.
     */
    List<Layer> layers = new ArrayList<>();//image layer
    public static final String THUMB_URL="thumbUrl";//缩略图URL
    public static final String DETAIL_URL="detailUrl";//前景图URL
    public static final String LAYER_INFOS="layerInfos";
    public static final String PHOTO_BLUR="photo_blur";
    public static final String PHOTO_NUMBER="photonumber";
    public static final String VIP="vip";
    /**
     * True when the template is VIP-only. It is checked against the user's VIP status when saving.
     */
    private boolean isVip;
    /**
     * One entry per photo slot. Each entry gives a rotation degree and four corner points in
     * template pixels.
     */
    private ArrayList<LayerInfo> layerInfos;
    private String coverdetailUrl;
    private SharedPreferencesUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window features are set before setContentView, because requestWindowFeature throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pip_detail);
        ButterKnife.bind(this);
        spUtil=new SharedPreferencesUtil(this);
        screenHeight= Utils.getScreenHeight(this);
        screenWidth=Utils.getScreenWidth(this);
        // Example: on a 1080 px wide screen at density 3, 60dp is 180 px, so the poster starts 900
        // px wide. maxHeight leaves 100dp of the screen height free.
        coverWidth=screenWidth-Utils.dip2px(this, 60);
        maxHeight=screenHeight-Utils.dip2px(this, 100);
        // initData also launches the photo picker, so the activity waits for that result from the
        // start.
        initData();
        if(photoNumber==0){
            Toast.makeText(this,"初始化问题",Toast.LENGTH_SHORT).show();
            finish();
        }
        resources=getResources();
        requestManager=Glide.with(this);
        posterView= findViewById(R.id.posterview);
         LinearLayoutManager layout=
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The filter list must be filled before the adapter is built from it.
        inItFilters();
        filtersAdapter= new FiltersAdapter(requestManager,getLayoutInflater(), filters);
        filtersAdapter.setOnItemSelectListener(onItemSelectListener);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(filtersAdapter);

    }

    private void initData(){
        Intent data=getIntent();
        layerInfos= data.getParcelableArrayListExtra(LAYER_INFOS);
        coverdetailUrl=data.getStringExtra(DETAIL_URL);
        photoNumber=data.getIntExtra(PHOTO_NUMBER,0);
        blurNumber=data.getIntExtra(PHOTO_BLUR,0);
        isVip=data.getBooleanExtra(VIP,false);
        toSelectPhoto();
    }



    Resources resources;

    /**
     * Opens the image-only picker with up to photoNumber picks. The answer arrives in
     * onActivityResult under PUZZLE_REQUEST.
     */
    private void toSelectPhoto(){
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                 //选择图片个数
                .maxSelectable(photoNumber)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .setNumber(photoNumber)
                .imageEngine(new MyGlideEngine())
                .forResult(PUZZLE_REQUEST);
    }

    /**
     * Adds sixteen preset matrices from ColorFilter. The selection listener also handles a null
     * filter, which clears the effect.
     */
    private void inItFilters(){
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first pick must return at least one existing file, because the worker reads
        // pathLists.get(0). Otherwise the editor closes.
        if(PUZZLE_REQUEST==requestCode&&resultCode==RESULT_OK){
             pathLists = Matisse.obtainPathResult(data);
            if(pathLists==null||pathLists.size()<1){
                Toast.makeText(this, R.string.no_image_select,Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            for(String path:pathLists){
                if(!new File(path).exists()){
                    Toast.makeText(this,R.string.no_exists,Toast.LENGTH_SHORT).show();
                    finish();
                    return ;
                }
            }
            // The loading dialog stays open until handler sets the background, or until the worker
            // reports a failed foreground load.
            showDialogLoading("正在处理中...");
            new Thread(runnable).start();

        }
        /**
         * 更换指定图片
         */
        else if(EXCHANGE_REQUEST==requestCode&&resultCode==RESULT_OK){
            // A replacement with no result leaves the poster unchanged.
            List<String> result = Matisse.obtainPathResult(data);
            if(result==null||result.size()<1){
                return;
            }
            for(String path:result){
                if(!new File(path).exists()){
                    Toast.makeText(this,R.string.no_exists,Toast.LENGTH_SHORT).show();
                    finish();
                    return ;
                }
            }
            // Only the first path is used. Because the load is asynchronous, selectdLayer is read
            // when the bitmap arrives, not when the picker returned.
            Glide.with(this).asBitmap().load(result.get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            showDialogLoading("正在处理中...");
                            selectdLayer.setExchangeLayer(resource);
                            posterView.getModelView().invalidate();
                            // The new photo also becomes the background, blurred with the same
                            // radius as at start.
                            if(blurNumber==0){
                                hideDialogLoading();
                                pipPosterViewBg.setImageBitmap(resource);
                            } else {
                                Blurry.with(PipDetailActivity.this)
                                        .radius(blurNumber)
                                        .async(new Blurry.ImageComposer.ImageComposerListener() {
                                            @Override
                                            public void onImageReady(BitmapDrawable drawable) {
                                                hideDialogLoading();
                                                pipPosterViewBg.setImageBitmap(drawable.getBitmap());
                                            }
                                        })
                                        .from(resource)
                                        .into(pipPosterViewBg);
                            }
                        }
                    });
        } else if(PUZZLE_REQUEST==requestCode){
            // Cancelling the first picker leaves nothing to edit and closes the editor; cancelling
            // the replace picker keeps the poster as it is.
            Toast.makeText(this,R.string.no_image_select,Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * 耗时操作：生成图片,必须在非UI线程
     */

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Runs off the UI thread because getBitmapFromURL blocks on Glide's future. A failed
            // load returns null here, so the editor closes as it does for a missing photo.
            cover=getBitmapFromURL(coverdetailUrl);//获取前景
            if(cover==null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialogLoading();
                        Toast.makeText(PipDetailActivity.this,R.string.no_exists,Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                return;
            }
            // The background is the first chosen photo, the same one that fills the first slot.
            posterBgBitmap=getBitmapFromURL(pathLists.get(0));
            // Fits the foreground to coverWidth. Example: a foreground 1000 px wide and 2000 px
            // tall at coverWidth 900 gives scale 0.9 and height 1800.
            coverScale=(coverWidth*1.0f)/cover.getWidth();
            coverHeight=(int)(cover.getHeight()*coverScale);
            // If the result is too tall, the width is retried with margins of 120dp up to 360dp.
            // With 60dp = 180 px, a 1080 px screen and maxHeight 1700, the first retry gives width
            // 720, scale 0.72 and height 1440, and the next pass stops. The 360dp result is kept
            // even if it is still taller.
            if(coverHeight>maxHeight){
                //过于大
                for(int i=2;i<7;i++){
                    if(coverHeight<=maxHeight){
                        break;
                    } else {
                        Log.d(Tag,"校对次数:"+(i-1));
                        //每次宽度再减少60dp
                        coverWidth=screenWidth-Utils.dip2px(PipDetailActivity.this, i * 60);
                        coverScale=(coverWidth*1.0f)/cover.getWidth();
                        coverHeight=(int)(cover.getHeight()*coverScale);
                    }
                }
            }
            int i=0;
            // Each slot takes the photo at the same index, so pathLists needs at least as many
            // entries as layerInfos. coverScale moves the four corner points from template pixels
            // into view pixels.
            for(LayerInfo layerInfo:layerInfos){
                layers.add
                        (new Layer(getBitmapFromURL(pathLists.get(i)),layerInfo.getDegree())
                                .markPoint
                                        (layerInfo.getPoints().get(0).getX()*coverScale,layerInfo.getPoints().get(0).getY()*coverScale)
                                .markPoint
                                        (layerInfo.getPoints().get(1).getX()*coverScale,layerInfo.getPoints().get(1).getY()*coverScale)
                                .markPoint
                                        (layerInfo.getPoints().get(2).getX()*coverScale,layerInfo.getPoints().get(2).getY()*coverScale)
                                .markPoint
                                        (layerInfo.getPoints().get(3).getX()*coverScale,layerInfo.getPoints().get(3).getY()*coverScale)
                                .build()
                        );
                i++;
            }
            // Hands off to the UI thread. The layers and sizes are read there only after this
            // message.
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Created with the activity on the main thread, so its messages run there. Message 0 comes
     * from the worker thread and MSG_BACK comes from onKeyDown.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // MSG_BACK is the delayed back-key event from onKeyDown. It shows the exit dialog and
            // skips the layout work below.
            if(msg.what==BackDialog.MSG_BACK){
                showFinishDialog();
                return;
            }
            Log.d(Tag,"coverHeight:"+coverHeight);
            Log.d(Tag,"coverWidth:"+coverWidth);
            // The poster and the background image share one LayoutParams with the fitted size, so
            // the background covers exactly the poster area.
            ViewGroup.LayoutParams params=posterView.getLayoutParams();
            params.width=coverWidth;
            params.height=coverHeight;
            posterView.setLayoutParams(params);
            pipPosterViewBg.setLayoutParams(params);
            // The Model combines the foreground with the slot layers. The listener lets taps on
            // the poster update selectdLayer.
            posterView.setModel(new Model(cover,layers));
            posterView.getModelView().setOnLayerSelectListener(onLayerSelectListener);
            // With radius 0 the photo is shown directly. Otherwise Blurry blurs it asynchronously,
            // and the loading dialog closes when the blurred bitmap is ready.
            if(blurNumber==0){
                hideDialogLoading();
                pipPosterViewBg.setImageBitmap(posterBgBitmap);
            } else {
                Blurry.with(PipDetailActivity.this)
                        .radius(blurNumber)
                        .async(new Blurry.ImageComposer.ImageComposerListener() {
                            @Override
                            public void onImageReady(BitmapDrawable drawable) {
                                hideDialogLoading();
                                pipPosterViewBg.setImageBitmap(drawable.getBitmap());
                            }
                        })
                        .from(posterBgBitmap)
                        .into(pipPosterViewBg);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Loads any path or URL that Glide accepts and waits for the result. Because it blocks, only
     * the worker thread calls it. A failed or interrupted load is logged and returns null.
     */
    private Bitmap getBitmapFromURL(String image_url){
        Bitmap bitmap=null;
        FutureTarget<Bitmap> futureTarget=Glide.with(PipDetailActivity.this)
                .asBitmap()
                .load(image_url)
                .submit();
        try {
            bitmap = futureTarget.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The layer the user last tapped, or null. Replace, scale and rotate require it, and filters
     * fall back to every layer when it is null.
     */
    private Layer selectdLayer;
    /**
     * A filter is computed from the layer's getLayer() bitmap and stored with setFilterLayer, and
     * a null filter calls clearFilter. The change goes to the selected layer, or to every layer
     * when none is selected, and then the poster is redrawn.
     */
    FiltersAdapter.OnItemSelectListener onItemSelectListener=new FiltersAdapter.OnItemSelectListener() {
        @Override
        public void selected(float[] filter) {
                if(selectdLayer!=null){
                    if(filter!=null){
                    Log.i(Tag,"onItemSelectListener");
                    Bitmap bitmap= ColorFilter.setColorMatrix(selectdLayer.getLayer(),filter,false);
                    selectdLayer.setFilterLayer(bitmap);
                    posterView.getModelView().invalidate();
                    }else {
                        selectdLayer.clearFilter();
                        posterView.getModelView().invalidate();
                    }
                }
                else {
                    //没选单张
                    for (Layer layer:layers){
                        if(filter!=null){
                            Log.i(Tag,"onItemSelectListener");
                            Bitmap bitmap= ColorFilter.setColorMatrix(layer.getLayer(),filter,false);
                            layer.setFilterLayer(bitmap);
                            posterView.getModelView().invalidate();
                        }else {
                            layer.clearFilter();
                            posterView.getModelView().invalidate();
                        }
                    }
                }
        }
    };

    /**
     * Keeps selectdLayer in step with the poster view. dismiss clears the selection only when it
     * names the current layer, so a late dismiss for an older layer keeps a newer selection.
     */
    OnLayerSelectListener onLayerSelectListener=new OnLayerSelectListener() {
        @Override
        public void onSelected(Layer layer) {
            Log.d(Tag,"onSelected");
            selectdLayer=layer;
        }

        @Override
        public void dismiss(Layer layer) {
            if(selectdLayer==layer){
                selectdLayer=null;
                posterView.dissMenu();
            }
        }
    };

    @OnClick({R.id.back,R.id.lvjing,R.id.save,R.id.tihuan,R.id.suoxiao,R.id.fangda,R.id.xuanzhuan})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.lvjing:
                // Toggles the filter bar between shown and hidden.
                recyclerView.setVisibility(recyclerView.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.back:
                showFinishDialog();
                break;
            case R.id.save://生成
            {
                // A VIP template used by a non-VIP user stops here and shows the upgrade dialog
                // instead of saving.
                if(isVip&&!com.seldano.postermaker.util.Utils.isVip(this)){
                    showVipDialog();
                    break;
                }
                // releaseFocus runs before the whole posterAllView container is drawn into the
                // bitmap.
                posterView.releaseFocus();
                Bitmap bitmap = Utils.viewToBitmap(posterAllView);
                File sourcePath = FileUtil.createImageFile(PipDetailActivity.this);
                if(sourcePath!=null){
                    String path=sourcePath.getAbsolutePath();
                    Log.d(Tag,"path:"+path);
                    boolean result = FileUtil.saveBitmap(path,bitmap);
                    // On success the saved file path is passed as image_path to
                    // PosterAddTextActivity, and this activity stays open behind it.
                    if(result){
                        //保存成功显示成品，跳转主编辑界面
                        Intent posterAddTextIntent=new Intent(this,PosterAddTextActivity.class);
                        posterAddTextIntent.putExtra("image_path",path);
                        startActivity(posterAddTextIntent);
                    } else {
                        Toast.makeText(this,"出现了错误",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this,"出现了错误",Toast.LENGTH_SHORT).show();
                }
            }
                break;
            case R.id.tihuan://替换
                // Replacing needs a selected layer. The picker allows one image and answers under
                // EXCHANGE_REQUEST.
                if(selectdLayer==null){
                    Toast.makeText(this,R.string.please_select_image,Toast.LENGTH_SHORT).show();
                    return;
                }
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .showSingleMediaType(true)
                        .countable(true)
                        //选择图片个数
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setNumber(photoNumber)
                        .imageEngine(new MyGlideEngine())
                        .forResult(EXCHANGE_REQUEST);
                break;
            case R.id.suoxiao:
                if(selectdLayer==null){
                    Toast.makeText(this,R.string.please_select_image,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each tap lowers minScale by 0.1 from 1.0, passing 0.9, 0.8 and so on down to the
                // 0.5 floor. maxScale is reset here, so the next zoom-in starts again at 1.1.
                maxScale=1.0f;
                minScale=minScale-0.1f;
                if(minScale<=MIN_SCALE){
                    minScale=MIN_SCALE;
                }
                selectdLayer.scaleLayer(minScale);
                Log.d(Tag,"min scale:"+minScale);
                posterView.getModelView().invalidate();
                break;
            case R.id.fangda:
                if(selectdLayer==null){
                    Toast.makeText(this,R.string.please_select_image,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mirrors zoom-out: minScale resets to 1.0 and each tap adds 0.1, giving 1.1, 1.2
                // and so on up to the 2.0 cap. These counters belong to the activity, not to a
                // layer, so they carry over when another layer is selected.
                minScale=1.0f;
                maxScale=maxScale+0.1f;
                if(maxScale>=MAX_SCALE){
                    maxScale=MAX_SCALE;
                }
                selectdLayer.scaleLayer(maxScale);
                Log.d(Tag,"max scale:"+maxScale);
                posterView.getModelView().invalidate();
                break;
            case R.id.xuanzhuan:
            {
                if(selectdLayer==null){
                    Toast.makeText(this,R.string.please_select_image,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each tap passes 90 to setRotating and redraws.
                selectdLayer.setRotating(90);
                posterView.getModelView().invalidate();
            }
            break;
        }
    }

    /**
     * Give up only closes the dialog. Buy closes it and opens GoumaiActivity.
     */
    void showVipDialog() {
        SweetAlertDialog mDialog=
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        mDialog.setTitle("提示");
        mDialog.setContentText("该模版为VIP模板,升级为VIP可用~");
        mDialog.setCancelButton(R.string.give_up, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        mDialog.setConfirmButton(R.string.buy_vip, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                startActivity(new Intent(PipDetailActivity.this, GoumaiActivity.class));
            }
        });
        mDialog.show();
    }


    //等待专用Dialog
    public SweetAlertDialog pDialog;

    /**
     * Each call creates a new dialog and overwrites pDialog, so hideDialogLoading closes only the
     * most recent one. The user cannot cancel it.
     */
    public void showDialogLoading(String content){
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(R.color.title_bar_color);
        pDialog.setTitleText(content+"...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void hideDialogLoading(){
        if(pDialog!=null){
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still showing when the activity ends during a load.
        if(pDialog!=null){
            pDialog.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's session to the analytics agent. onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Limits for the zoom buttons. maxScale and minScale hold the last factor applied in each
     * direction.
     */
    private static final float MAX_SCALE=2.0f;
    private static final float MIN_SCALE=0.5f;
    private float maxScale=1.0f;
    private float minScale=1.0f;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never finishes the activity directly. The exit dialog is shown 500 ms later
            // through the handler's MSG_BACK.
            handler.sendEmptyMessageDelayed(BackDialog.MSG_BACK,500);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    View menu;

    /**
     * Shows the exit confirmation. Both the on-screen back button and the delayed back key use it.
     */
    private void showFinishDialog(){
        BackDialog backDialog=new BackDialog(this);
        backDialog.showDialog();
    }
}
