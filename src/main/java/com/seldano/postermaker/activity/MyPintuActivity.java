/*
 * Lists saved images: it scans the storage directory from FileUtil for file names containing
 * "pintuxiu" and shows them in a vertical RecyclerView through MyPintuAdapter. initData fills the
 * infos list before the adapter is created, so the adapter receives the list already populated. A
 * scroll listener watches for the bottom of the list while scrolling down and clears isLoadingMore
 * on the first hit; later hits only log. The boolean, layout, title and drawable overrides give
 * BaseActivity the settings for this screen's bar and content.
 */
package com.seldano.postermaker.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldano.postermaker.R;
import com.seldano.postermaker.adapter.MyPintuAdapter;
import com.seldano.postermaker.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

public class MyPintuActivity extends BaseActivity {
    private MyPintuAdapter adapter;

    @BindView(R.id.path)
    TextView pathTV;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    /**
     * Starts true and becomes false at the first downward scroll that reaches the last item;
     * nothing sets it back.
     */
    private boolean isLoadingMore = true;
    private boolean isloading = false;
    private boolean isFinished = false;
    private ArrayList<String> infos = new ArrayList<>();
    private int countResume = 0;

    /**
     * This and the next overrides answer BaseActivity's setup queries: back and right buttons on,
     * this layout and title, 0 as the drawable id, and no progress.
     */
    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_pintu;
    }

    @Override
    public String getBarTitle() {
        return "我的图片";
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
        // A light status bar gives dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The list is filled before the adapter is built, so the adapter starts with every
        // matching file.
        initData();
        // Shows the scanned directory so the user can find the files outside the app.
        this.pathTV.setText("存放目录：" + FileUtil.getStoragePath());
        // The layout manager is final because the scroll listener below reads its positions.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new MyPintuAdapter(this, this.infos);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bottom is reached when the last visible index reaches the item count minus
                // one: with 5 items, index 4 passes. dy > 0 limits this to downward scrolls.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0) {
                    Log.d("RingIngActivity", "loading more...." + MyPintuActivity.this.isLoadingMore);
                    if (MyPintuActivity.this.isLoadingMore) {
                        // Only the first bottom hit gets here; afterwards just the outer log line
                        // runs.
                        MyPintuActivity.this.isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                    }
                }
            }
        });
    }

    private void initData() {
        String storagePath = FileUtil.getStoragePath();
        File file = new File(storagePath);
        // A path that is missing or is not a directory adds nothing, which leads to the empty-list
        // toast below.
        if (file.isDirectory()) {
            String[] strs = file.list();
            // File.list() returns null on an I/O error, which is counted here as zero entries.
            int nSize = strs == null ? 0 : strs.length;
            for (int i = 0; i < nSize; i++) {
                // The match is a plain substring test on the file name; the full path is built by
                // joining the directory and the name with "/".
                if (strs[i] != null && strs[i].contains("pintuxiu")) {
                    this.infos.add(storagePath + "/" + strs[i]);
                }
            }
        }
        // With no matches the empty list is still shown, along with this toast.
        if (this.infos.size() < 1) {
            Toast.makeText(this, "还没有拼接图片哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
