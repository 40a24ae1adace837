/*
 * Shows the fonts stored on the Bmob backend in a vertical list. initView builds the RecyclerView
 * with a FontAdapter over the fontInfos list and then starts one asynchronous query. The query's
 * callback adds its results to that same list and notifies the adapter, so the adapter must exist
 * before getFontInfo runs.
 */
package com.seldano.postermaker.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.postermaker.R;
import com.seldano.postermaker.adapter.FontAdapter;
import com.seldano.postermaker.bean.FontInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the backend's fonts. FontAdapter downloads or chooses one and closes this screen; the
 * editor then reads the chosen font's URL from the "url" preference.
 */
public class FontActivity extends BaseActivity {

    /**
     * FontAdapter gets this list by reference, and the callback adds to it rather than replacing
     * it, so the adapter sees the new rows.
     */
    private final ArrayList<FontInfo> fontInfos = new ArrayList<>();
    private FontAdapter fontAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_font;
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.font_title);
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return false;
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
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fontAdapter = new FontAdapter(this, fontInfos);
        recyclerView.setAdapter(fontAdapter);
        getFontInfo();
    }

    /**
     * Fetches the fonts, newest first. On error the list stays empty.
     */
    private void getFontInfo() {
        BmobQuery<FontInfo> bmobQuery = new BmobQuery<>();
        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(new FindListener<FontInfo>() {
            @Override
            public void done(List<FontInfo> list, BmobException e) {
                if (e == null) {
                    // Results are appended, and because getFontInfo is called once from initView,
                    // the list is filled once per screen.
                    fontInfos.addAll(list);
                    fontAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
