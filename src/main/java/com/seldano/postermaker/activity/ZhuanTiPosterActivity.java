/*
 * Paged list of ZhuanTiInfo items fetched from the backend, newest first, ten at a time.
 * initRecycler sets up the adapter over the shared infos list, adds a scroll listener that asks
 * for the next page near the end, and loads the first page. Each query callback appends to infos
 * and refreshes the adapter. isLoadingMore is the gate: the scroll listener clears it before a
 * request, and the callback sets it again only when a full page came back. Analytics sessions open
 * in onResume and close in onPause.
 */
package com.seldano.postermaker.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.google.gson.Gson;
import com.seldano.postermaker.R;
import com.seldano.postermaker.adapter.ZhuanTiAdapter;
import com.seldano.postermaker.bean.ZhuanTiInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiPosterActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ZhuanTiAdapter adapter;
    /**
     * True means another page may be requested; it starts true so that the first scroll near the
     * end can load.
     */
    private boolean isLoadingMore = true;
    private boolean isloading = false;
    private boolean isFinished = false;
    private ArrayList<ZhuanTiInfo> infos = new ArrayList<>();
    private Gson gson;
    private int countResume = 0;

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public String getBarTitle() {
        return context.getResources().getString(R.string.zhuanti);
    }

    @Override
    public void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same infos list the callback appends to, so notifyDataSetChanged
        // alone is enough to show new rows.
        adapter = new ZhuanTiAdapter(context, infos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Loads when the last visible row is within the final four and the user is
                // scrolling down. For example, with 10 rows loaded, showing index 6 or later
                // triggers a request with skip 10.
                if (lastItemPosition >= itemCount - 4 && dy > 0) {
                    Log.d("RingIngActivity", "loading more...." + isLoadingMore);
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                        // itemCount is the number of rows already loaded, used as skip so the next
                        // page starts right after them.
                        initData(false, itemCount, 10);
                    }
                }
            }
        });
        gson = new Gson();
        initData(true, 0, 10);
    }

    private void initData(final boolean isClear, int skip, final int limit) {
        BmobQuery<ZhuanTiInfo> query = new BmobQuery<>();
        query.setLimit(limit);
        query.setSkip(skip);
        // Sorting by descending createdAt gives skip-based paging a stable, newest-first order.
        query.order("-createdAt");
        query.findObjects(new FindListener<ZhuanTiInfo>() {
            @Override
            public void done(List<ZhuanTiInfo> list, BmobException e) {
                Log.d("JianyueFragment", "e:" + e);
                if (e == null && list != null && list.size() > 0) {
                    infos.addAll(list);
                    // A short page, such as 7 of 10, marks the end and keeps loading off, while a
                    // full page of 10 reopens the gate. An empty or failed result leaves the gate
                    // as the scroll listener left it.
                    if (list.size() < limit) {
                        isLoadingMore = false;
                    } else {
                        isLoadingMore = true;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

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
    public int getLayout() {
        return R.layout.activity_pip;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public boolean isRight() {
        return false;
    }
}
