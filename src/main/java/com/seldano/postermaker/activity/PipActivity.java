/*
 * Shows the picture-in-picture templates from the Bmob backend in a two-column grid, fetched a
 * page of ten at a time. BaseActivity.onCreate binds recyclerView and then calls initView, which
 * builds the grid, the adapter and a scroll listener and asks for the first page. Each reply's
 * templates get their layer JSON parsed and are appended to infos, the list the adapter shares.
 * isLoadingMore lets one request out at a time and stays off once a short page shows the end.
 */
package com.seldano.postermaker.activity;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldano.postermaker.R;
import com.seldano.postermaker.adapter.PipAdapter;
import com.seldano.postermaker.bean.LayerInfo;
import com.seldano.postermaker.bean.PipInfo;
import com.seldano.postermaker.util.DividerGridItemDecoration;
import com.seldano.postermaker.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists all picture-in-picture templates in a two-column grid, ten per page, newest first.
 */
public class PipActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starts true so the first scroll near the end may load; it is cleared when a request goes out
     * and set again from the size of each non-empty page.
     */
    private boolean isLoadingMore = true;

    /**
     * The adapter holds this same list, so pages are appended here and then announced with
     * notifyDataSetChanged.
     */
    private ArrayList<PipInfo> infos = new ArrayList<>();
    private PipAdapter adapter;
    private Gson gson;

    @Override
    public void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initRecycler();
    }

    private void initRecycler() {

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The staggered manager's VERTICAL has the same value as the grid's own, so the two
        // columns scroll vertically.
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(this, Utils.dip2px(this, 10), 15, true);
        recyclerView.addItemDecoration(dividerGridItemDecoration);

        adapter = new PipAdapter(this, infos);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();

                // Loads when one of the last four items is visible while scrolling down. Example:
                // with 10 items, reaching position 6 calls initData(10, 10), skipping the 10
                // already shown.
                if (lastVisibleItemPosition >= itemCount - 4 && dy > 0) {
                    Log.d("RingIngActivity", "loading more...." + isLoadingMore);
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                        initData(itemCount, 10);
                    }

                }
            }
        });

        // Created before the first request because the reply callback parses each template with
        // it.
        gson = new Gson();
        initData(0, 10);
    }

    /**
     * skip is the number of templates already in infos and limit the page size; the result comes
     * later through the callback, which appends and refreshes.
     */
    private void initData(int skip, final int limit) {

        BmobQuery<PipInfo> query = new BmobQuery<PipInfo>();
        query.setLimit(limit);//设置每页多少个数据

        query.setSkip(skip);//从第几个数据开始，类似数组去读操作
        // The leading "-" sorts by creation time in descending order, so newer templates come
        // first.
        query.order("-createdAt");
        query.findObjects(new FindListener<PipInfo>() {
            @Override
            public void done(List<PipInfo> object, BmobException e) {
                Log.d("JianyueFragment", "e:" + e);
                if (e == null) {
                    if (object != null) {
                        if (object.size() > 0) {
                            for (PipInfo info : object) {

                                // Each template stores its layers as a JSON string. It is parsed
                                // into LayerInfo objects before the adapter sees the template.
                                ArrayList<LayerInfo> layerInfos = gson.fromJson(info.getPointsString(), new TypeToken<List<LayerInfo>>() {
                                }.getType());
                                info.setLayerInfos(layerInfos);

                                infos.add(info);
                            }

                            // A page shorter than limit means the backend has no more: 7 of 10
                            // stops further loading, while a full 10 lets the next scroll fetch
                            // again.
                            if (object.size() < limit) {
                                isLoadingMore = false;
                            } else {
                                isLoadingMore = true;
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Umeng analytics session call, paired with the one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public String getBarTitle() {
        // context is set in BaseActivity.onCreate before the title is asked for, so it is usable
        // here.
        return context.getResources().getString(R.string.pip_list_title);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pip;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public boolean isProgress() {
        return  false;
    }

    @Override
    public boolean isback() {
        return true;
    }

}
