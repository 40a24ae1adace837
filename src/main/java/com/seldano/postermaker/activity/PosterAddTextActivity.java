/*
 * Lets the user lay text, dates and sticker images over one picture and save the result. onCreate
 * binds the views and calls initView, which reads the picture path from the intent, sizes the
 * PhotoEditorView to the picture's aspect ratio, builds the PhotoEditor and starts an asynchronous
 * Bmob query that fills the sticker list. One horizontal RecyclerView is shared, and onClick
 * decides whether it shows the date icons or the stickers by setting its adapter. Saving runs
 * through saveImage, whose success posts a message to the handler, which registers the file with
 * the media store and opens SaveSuccessActivity.
 */
package com.seldano.postermaker.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldano.postermaker.R;
import com.seldano.postermaker.adapter.PosterLabelAdapter;
import com.seldano.postermaker.adapter.PosterStickersAdapter;
import com.seldano.postermaker.bean.EditInfo;
import com.seldano.postermaker.bean.StickersInfo;
import com.seldano.postermaker.date.DateImp;
import com.seldano.postermaker.dialog.BackDialog;
import com.seldano.postermaker.dialog.DateAddDialog;
import com.seldano.postermaker.dialog.InputTextDialog;
import com.seldano.postermaker.dialog.WeatherDialog;
import com.seldano.postermaker.util.AppConstants;
import com.seldano.postermaker.util.DownloadUtil;
import com.seldano.postermaker.util.FileUtil;
import com.seldano.postermaker.util.SharedPreferencesUtil;
import com.seldano.postermaker.util.Utils;
import com.seldano.postermaker.weather.WeatherImp;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.umeng.analytics.MobclickAgent;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PosterAddTextActivity extends TakePhotoFragmentActivity implements OnPhotoEditorListener {
    /**
     * Intent extra key for the picture path, read in initView and also used to pass the saved
     * file's path on to SaveSuccessActivity.
     */
    public static final String IMAGE_PATH = "image_path";
    public static final String EDIT_INFO = "edit_info";

    public static final String TUPIAN_SOURCE = "yuantu";
    private static final int EDIT_REQUEST = 1001;
    @BindView(R.id.photoEditorView)
    PhotoEditorView mPhotoEditorView;
    private PhotoEditor mPhotoEditor;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Button btAddMa;
    RelativeLayout rl_seekBarAll;
    private boolean isMohu = false;
    private InputTextDialog mInputDialog;
    private View rootView = null;
    /**
     * Path of the picture being edited; the first save also writes to this path.
     */
    private String makeUrl;
    private PosterLabelAdapter posterLabelAdapter;
    private static final int COMENTENT_REQUEST_CODE = 1;
    private static final int LABEL_REQUEST_CODE = 5;
    private static final int DATE_TYPE = 4;
    private static final int LOCATION_TYPE = 5;
    private static final int WEATHER_TYPE = 6;
    private static final int STICKER_TYPE = 7;
    private final static int PER_ADD_IMAGE = 1;
    private final static int PER_SAVE_IMAGE = 2;
    private final static int PER_SHARE_IMAGE = 3;
    public Activity context;
    /**
     * Set to DATE_TYPE by the date button; the label adapter's listener adds a date only in that
     * mode.
     */
    private int currentType = 0;
    /**
     * Backing list handed to the label adapter, filled once in initRecycle.
     */
    private ArrayList<Integer> infos = new ArrayList<>();
    /**
     * Handed to the sticker adapter and filled later by getStickersInfo, so it stays empty until
     * the query returns.
     */
    private ArrayList<StickersInfo> stickersInfos = new ArrayList<>();
    private PosterStickersAdapter stickersAdapter;
    /**
     * BackDialog.MSG_BACK comes from the back key in onKeyDown and only opens the leave dialog. Any
     * other code, including the default 0 sent by saveImage, is taken as "save finished" with the
     * file path in obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BackDialog.MSG_BACK) {
                showFinishDialog();
            } else {
                try {
                    // obj carries the path handed over by saveImage's onSuccess.
                    String path = (String) msg.obj;
                    String imageName = new File(path).getName();//在相册中显示的图片名称
                    ContentValues values = new ContentValues();
                    ContentResolver cr = context.getContentResolver();
                    // With DATA set, the new row points at the file already written, so no second
                    // copy is needed when the insert is accepted.
                    values.put(MediaStore.Images.Media.DATA, path);
                    values.put(MediaStore.Images.Media.TITLE, imageName);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // Android 10 and later refuse the file path (DATA) from apps targeting SDK 29
                    // and above; insertImage below then copies the picture into the media store.
                    Uri uri = null;
                    try {
                        uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        /**
                         * 最后通知图库更新
                         */
                        if (uri != null) {
                            values.clear();
                            values.put(MediaStore.Images.Media.SIZE, new File(path).length());
                            cr.update(uri, values, null, null);
                        }
                    } catch (IllegalArgumentException e) {
                        Log.w("PosterAddTextActivity", "media store refused the path", e);
                    }

                    // Only a picture the store did not take by its path is copied in, so a save
                    // is listed once. Throws FileNotFoundException when the saved file is gone.
                    if (uri == null) {
                        MediaStore.Images.Media.insertImage(getContentResolver(), path, new File(path).getName(), null);
                    }
                    // Also asks the media scanner to index the same path, for gallery apps that
                    // rely on the scanner.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    Intent intent = new Intent(PosterAddTextActivity.this,SaveSuccessActivity.class);
                    intent.putExtra(IMAGE_PATH,path);
                    startActivity(intent);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Needs ButterKnife binding to have run first, since it uses the bound editor view, title,
     * button and list.
     */
    public void initView() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleView.setText("保存");
        makeUrl = getIntent().getStringExtra(IMAGE_PATH);

        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        // This activity receives the editor's callbacks, including the double taps that open the
        // date and weather dialogs.
        mPhotoEditor.setOnPhotoEditorListener(this);
        ImageView imageView = mPhotoEditorView.getSource();

        // Only the file header is decoded here, so sizing does not load the full bitmap.
        int[] wh = getImageWidthHeight(makeUrl);
        int bitmapWidth = wh[0];
        int bitmapHeight = wh[1];

        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        RelativeLayout.LayoutParams llView = (RelativeLayout.LayoutParams) mPhotoEditorView.getLayoutParams();

            // A zero width or height would divide by zero below, and an unreadable file reports
            // -1, so the image falls back to wrap_content. Otherwise it fills the screen width
            // minus 20dp and keeps its aspect ratio. For example, a 1080px screen at 3x density
            // gives 1080 - 60 = 1020 wide, and an 800x1200 image gets a height of
            // 1200 / 800 * 1020 = 1530. The float cast keeps the ratio from truncating to 1.
            if (bitmapHeight > 0 && bitmapWidth > 0) {
                ll.width = Utils.getScreenWidth(this) - Utils.dip2px(this, 20);
                ll.height = (int) ((float) bitmapHeight / bitmapWidth * ll.width);
            } else {
                ll.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                ll.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            // The editor view takes the same size as its source image so overlays line up with the
            // picture.
            llView.width = ll.width;
            llView.height = ll.height;

        Log.d("PosterAddTextActivity", "ll.height:" + ll.height);
        Log.d("PosterAddTextActivity", "ll.width:" + ll.width);
        Log.d("PosterAddTextActivity", "bitmapWidth:" + bitmapWidth);
        Log.d("PosterAddTextActivity", "bitmapHeight:" + bitmapHeight);
        imageView.setLayoutParams(ll);
        mPhotoEditorView.setLayoutParams(llView);
        // Glide loads after the layout params are set, so the picture is drawn into the box sized
        // above.
        Glide.with(this).load(makeUrl).into(imageView);

        rightBtn.setVisibility(View.GONE);

        // initRecycle must run before getStickersInfo, because the query's callback calls
        // notifyDataSetChanged on the sticker adapter that initRecycle creates.
        initRecycle();
        getStickersInfo();

    }

    /**
     * Asks Bmob for up to 160 visible stickers, newest first (the leading minus sorts createdAt
     * descending). On success the results are appended to stickersInfos; on error the list is left
     * as it is and nothing is shown to the user.
     */
    private void getStickersInfo() {
        BmobQuery<StickersInfo> bmobQuery = new BmobQuery<>();
        bmobQuery.order("-createdAt");
        bmobQuery.setLimit(160);
        bmobQuery.addWhereEqualTo("visible",true);
        bmobQuery.findObjects(new FindListener<StickersInfo>() {
            @Override
            public void done(List<StickersInfo> list, BmobException e) {
                if (e == null){
                    stickersInfos.addAll(list);
                    stickersAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets up the shared horizontal list and both adapters but attaches neither; onClick picks
     * which adapter the list shows. A sticker tap passes that sticker's file URL to addSticker.
     */
    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // Each date icon becomes one label item, in the order of AppConstants.dateIcons.
        List<Integer> asList = Arrays.asList(AppConstants.dateIcons);
        infos.addAll(asList);
        posterLabelAdapter = new PosterLabelAdapter(this, getLayoutInflater(), infos);
        posterLabelAdapter.setOnItemSelectListener(onItemSelectListener);
        stickersAdapter = new PosterStickersAdapter(this, getLayoutInflater(),stickersInfos);
        stickersAdapter.setOnItemSelectListener(new PosterStickersAdapter.OnItemSelectListener() {
            @Override
            public void selected(int position) {
                addSticker(stickersInfos.get(position).getUrl().getUrl());
            }
        });
    }

    /**
     * Hides the list after a pick. addDate receives a one-based index, so tapping the first icon
     * (position 0) passes 1.
     */
    private PosterLabelAdapter.OnItemSelectListener onItemSelectListener = new PosterLabelAdapter.OnItemSelectListener() {
        @Override
        public void selected(int position) {
            recyclerView.setVisibility(View.GONE);
            if (currentType == DATE_TYPE) {
                mPhotoEditor.addDate(position + 1);
            }
        }
    };

    @Override
    public void onEditTextChangeListener(View rootView, EditInfo info) {
        // Remembers the view of the text currently being edited.
        this.rootView = rootView;
        Log.d("EditImageActivity", info.toString());
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d("EditImageActivity", "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d("EditImageActivity", "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d("EditImageActivity", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d("EditImageActivity", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Double taps on date and weather overlays open an edit dialog built around that overlay's
     * data object.
     */
    @Override
    public void onDateDoubleTap(View v, DateImp info) {
        DateAddDialog dialog = new DateAddDialog(this, info);
        dialog.showDialog();
    }

    @Override
    public void onWeatherDoubleTap(View v, WeatherImp info) {
        WeatherDialog dialog = new WeatherDialog(this, info);
        dialog.showDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before setContentView, because Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        // Binds the annotated fields from the layout just set; initView below uses them, so this
        // order cannot change.
        ButterKnife.bind(this);
        rightBtn.setImageResource(getDrawableId());
        initView();
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(1).setAspectY(1);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * Loads the sticker URL with Glide and adds the result as an image overlay. The raw target
     * accepts any resource type: a BitmapDrawable is unwrapped to its Bitmap, a plain Bitmap is
     * added as it is, and anything else shows an error toast.
     */
    private void addSticker(String url) {
        Log.d("PosterAddTextActivity", "addSticker");
        Glide.with(context).load(url).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                if (resource instanceof BitmapDrawable) {
                    Log.d("PosterAddTextActivity", "onResourceReady");
                    BitmapDrawable drawable = (BitmapDrawable) resource;
                    Bitmap sticker = drawable.getBitmap();
                    mPhotoEditor.addImage(sticker);
                } else if (resource instanceof Bitmap) {
                    mPhotoEditor.addImage((Bitmap) resource);
                } else {
                    Toast.makeText(PosterAddTextActivity.this, "出问题了,稍后再试~", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Counts save attempts: 0 means the next save overwrites makeUrl, and any higher value sends
     * the save to a new file.
     */
    int saveCount = 0;

    /**
     * The progress dialog passed in is dismissed on both success and failure. For example, the
     * first tap on the title writes over the opened picture, and a second tap writes to a new file
     * from FileUtil.createImageFile. The counter goes up before the save finishes, so even a
     * failed first save makes the next one use a new file.
     */
    private void saveImage(SweetAlertDialog dialog) {

        String selectPath = makeUrl;
        if (saveCount > 0) {
            selectPath = FileUtil.createImageFile(this).getAbsolutePath();
        }
        saveCount++;
        Log.d("EditImageActivity", "destPath:" + selectPath);
        mPhotoEditor.saveImage(selectPath, new PhotoEditor.OnSaveListener() {

            @Override
            public void onSuccess(String imagePath) {
                dialog.dismissWithAnimation();
                Log.d("EditImageActivity", "imagePath:" + imagePath);
                // The source view now shows the saved file, so the preview matches what was
                // written.
                mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));

                // Sent through the handler, so the media store work and the next activity run on
                // the thread that created it, the main thread.
                Message message = handler.obtainMessage();
                message.obj = imagePath;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Exception e) {
                dialog.dismissWithAnimation();
                showErrorSaveDialog();
            }
        });

    }

    /**
     * 显示保存成功
     */
    void showSuccessSaveDialog() {
        SweetAlertDialog failDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        failDialog.setTitle("成功保存至相册");
        failDialog.setContentText("去相册看看");

        failDialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                failDialog.dismissWithAnimation();
            }
        });
        failDialog.setConfirmButton("去看看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                failDialog.dismissWithAnimation();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivity(intent);
            }
        });
        failDialog.show();

    }

    /**
     * 显示保存失败
     */
    void showErrorSaveDialog() {
        // Shown by saveImage when the editor reports a failed save; its single button only closes
        // it.
        SweetAlertDialog failDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        failDialog.setContentText("出了点小问题，再试一次~");
        failDialog.setCancelButton("确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                failDialog.dismissWithAnimation();
            }
        });
        failDialog.show();

    }

    /**
     * Uses the picked image's original path, decodes it in full and adds it to the editor as an
     * image overlay.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String path = result.getImage().getOriginalPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mPhotoEditor.addImage(bitmap);
        Log.d("MyShowFragment", "path:" + path);
    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Log.d("MyShowFragment", "takeFail");
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        Log.d("MyShowFragment", "takeCancel");
    }

    /**
     * Returns {width, height} in that order, read only from the file header.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空
         * ，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
        /**
         *options.outHeight为原始图片的高
         */
        return new int[]{options.outWidth, options.outHeight};
    }

    public String getBarTitle() {
        return "模板";
    }

    public int getDrawableId() {
        return 0;
    }

    public int getLayout() {
        return R.layout.activity_edit_image;
    }


    /**
     * Every bound id shares this handler and is told apart by id; ids without a case here do
     * nothing.
     */
    @OnClick({R.id.title, R.id.add_date, 2131296327, 2131296330, R.id.add_text, R.id.add_sticker, R.id.back, R.id.right_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_text:
                // A new dialog is made each time; the field keeps the latest one so
                // onActivityResult can give it a font.
                mInputDialog = new InputTextDialog();
                mInputDialog.setContext(this);
                mInputDialog.setmPhotoEditor(mPhotoEditor);
                mInputDialog.show(getSupportFragmentManager());
                break;
            case R.id.add_sticker:
                // Shows stickers in the shared list and leaves currentType unchanged, which has no
                // effect because only the label adapter's listener reads it.
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(stickersAdapter);
                break;
            case R.id.add_date:
                currentType = DATE_TYPE;
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(posterLabelAdapter);
                break;
            case R.id.back:
                showFinishDialog();
                break;
            case R.id.title:

                // The title view works as the save button: a progress dialog stays up until
                // saveImage's callback dismisses it.
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.setTitle("正在生成图片");
                dialog.show();
                saveImage(dialog);
                break;
        }
    }


    /**
     * Runs for every request code. It reads the font file name stored under "url" and, if the
     * downloaded file exists, applies it to the current text dialog; a file that Typeface cannot
     * parse throws a RuntimeException and shows a toast. A missing file clears the stored name, so
     * later results skip the lookup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(this);
        String urlnames = (String) preferencesUtil.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(urlnames)) {
            File file = DownloadUtil.get().getFile(urlnames);
            if (file.exists()){
                try {
                    Typeface typeface = Typeface.createFromFile(file);
                    if (mInputDialog!= null){
                        mInputDialog.setTypeFace(typeface);
                    }
                } catch (RuntimeException e) {
                    Toast.makeText(PosterAddTextActivity.this, "字体设置失败", Toast.LENGTH_SHORT).show();
                }
            }else{
                preferencesUtil.put("url","");
            }
        }
    }

    /**
     * Pairs with onPause so the analytics agent records when this screen starts and stops being
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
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
            // Consuming the back key keeps the activity open. The leave dialog appears 500 ms
            // later through MSG_BACK.
            handler.sendEmptyMessageDelayed(BackDialog.MSG_BACK,500);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reached directly from the back button, and from the back key through the handler.
     */
    private void showFinishDialog(){

        BackDialog backDialog = new BackDialog(this);
        backDialog.showDialog();
    }


}
