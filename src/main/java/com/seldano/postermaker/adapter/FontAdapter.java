/*
 * Lists fonts, each with a title and an action button. The button label comes from DownloadUtil,
 * which compares the font URL with the "url" preference: 0 means not downloaded, 1 means
 * downloaded and 2 means in use. A tap on a status-0 row downloads the font through downloadFont.
 * A tap on a status-1 or status-2 row makes that font the current one and finishes the activity.
 * Download callbacks post Messages to handler, which updates the progress dialog and, after a
 * success, relabels the buttons held in downloadBts.
 */
package com.seldano.postermaker.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.FontInfo;
import com.seldano.postermaker.util.DownloadUtil;
import com.seldano.postermaker.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FontAdapter extends RecyclerView.Adapter {
    private ArrayList<FontInfo> infos;
    private Activity context;
    private LayoutInflater mLayoutInflater;
    /**
     * Maps a bound position to the button last bound there. Each bind overwrites the entry for its
     * position, and the success branch of handler reads the map.
     */
    private HashMap<Integer, TextView> downloadBts = new HashMap<>();
    private DownloadUtil downloadUtil;
    SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Created anew for each download and shared with handler, which dismisses it on success or
     * failure.
     */
    private SweetAlertDialog progressDialog;
    public FontAdapter(Activity context, ArrayList<FontInfo> infos) {

        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;

        downloadUtil = DownloadUtil.get();
        sharedPreferencesUtil = new SharedPreferencesUtil(context);

    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_font, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HuaZhanHolder fontHolder = (HuaZhanHolder) holder;
        final FontInfo info = infos.get(position);
        // "" means no font has been selected yet.
        final String saveUrl = (String) sharedPreferencesUtil.getSharedPreference("url", "");
        int type = downloadUtil.getFileStatusType(info.getFontUrl().getUrl(),saveUrl);

        // The status is cached on the FontInfo, so the click listener and handler read the same
        // value that set the label.
        info.statusType = type;

        Log.d("FontAdapter", "saveUrl:" + saveUrl + ",url:" + info.getFontUrl().getUrl());
        Log.d("FontAdapter", "position:" + position + ",statusType:" + type);


        fontHolder.title.setText(info.getTitle());
        // A status outside 0 to 2 leaves the previous label on a recycled button.
        switch (info.statusType) {
            case 0:
                fontHolder.download.setText("下载");
                break;
            case 1:
                fontHolder.download.setText("已下载");
                break;
            case 2:
                fontHolder.download.setText("正在使用");
                break;
        }


        //设置TextView的tag是它的index
        fontHolder.download.setTag(position);//为按钮设置一个tag

        downloadBts.put(position, fontHolder.download);


        fontHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position back from the tag set at bind time.
                int position = (Integer) v.getTag();//获取按钮的index
                switch (info.statusType) {
                    case 0:
                        downloadFont(position);
                        break;
                    case 1:
                        fontHolder.download.setText("正在使用");
                        // Saving the URL makes this font the current one. notifyDataSetChanged
                        // then rebinds every row, so labels are recomputed from the new
                        // preference.
                        sharedPreferencesUtil.put("url", infos.get(position).getFontUrl().getUrl());
                        notifyDataSetChanged();
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        context.finish();
                        break;
                    case 2:
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        fontHolder.download.setText("正在使用");
                        context.finish();
                        break;
                }
            }
        });
    }

    /**
     * Shows a progress dialog and starts the download of the font at position. Progress and
     * results are sent to handler as Messages, not handled in the listener itself.
     */
    private void downloadFont(final int position){
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitle("请稍后");
        progressDialog.setContentText("正在下载中...");
        progressDialog.show();

        final FontInfo info = infos.get(position);
        String url = info.getFontUrl().getUrl();
        downloadUtil.download(url, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {

                // what 0 means success and carries the FontInfo in obj and the position in arg1.
                // Progress and failure use what 1 and what 2.
                Message msg = handler.obtainMessage();
                msg.obj = info;
                msg.arg1 = position;
                msg.what = 0;
                handler.sendMessage(msg);

            }

            @Override
            public void onDownloading(int progress) {
                Log.d("FontAdapter", "progress:" + progress);
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = progress;
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloadFailed() {

                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the adapter, so dialog and label updates run
     * on that thread. what 1 updates the progress text, what 2 dismisses the dialog and shows an
     * error, and what 0 finishes the selection.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressDialog.dismissWithAnimation();

                    FontInfo info = (FontInfo) msg.obj;
                    int position = msg.arg1;
                    sharedPreferencesUtil.put("url", info.getFontUrl().getUrl());
                    info.statusType = 2;
                    // Walks keys 0 to size-1 of downloadBts. For example, with rows 0 to 5 bound
                    // and position 3 downloaded, row 3 becomes "in use" with status 2. Rows with
                    // status 0 stay "download", and every other row, including the one that was in
                    // use before, becomes "downloaded" with status 1.
                    for (int i = 0; i < downloadBts.size(); i++) {

                        FontInfo rowInfo = infos.get(i);
                        int statusType = rowInfo.statusType;

                        if (i == position) {
                            downloadBts.get(i).setText("正在使用");
                            rowInfo.statusType = 2;
                        } else {

                            if (statusType == 0) {
                                downloadBts.get(i).setText("下载");
                                rowInfo.statusType = 0;
                            } else {
                                downloadBts.get(i).setText("已下载");
                                rowInfo.statusType = 1;
                            }
                        }

                        Log.d("FontAdapter", "type:" + statusType + ",position:" + i);
                    }

                    // Rebinds all rows from the new preference, then closes the screen.
                    notifyDataSetChanged();
                    context.finish();
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                    Log.d("FontAdapter", "onDownloadSuccess");
                    break;
                case 1:
                    int progress = msg.arg1;
                    // arg1 is shown as kilobytes downloaded so far.
                    progressDialog.setContentText("已下载: " + progress + " KB");
                    break;
                case 2:
                    progressDialog.dismissWithAnimation();
                    Toast.makeText(context, "下载出现问题", Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    };

    /**
     * The fields are package-private so the generated FontAdapter$HuaZhanHolder_ViewBinding can
     * assign them when ButterKnife.bind runs in the constructor.
     */
    public static class HuaZhanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.download)//下载 、使用
                TextView download;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
