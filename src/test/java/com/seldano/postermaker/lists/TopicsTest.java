package com.seldano.postermaker.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.ZhuanTiPosterActivity;
import com.seldano.postermaker.activity.ZhuanTiPosterListActivity;
import com.seldano.postermaker.bean.ZhuanTiInfo;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The topics job, then the paging rule on the topic list. The paging test adds topics that stay
 * for the process, so it runs second.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TopicsTest {

    @Test
    public void a_creativeButtonListsTopicsAndATopicListsOnlyItsPosters() {
        ZhuanTiPosterActivity topics = Home.open(R.id.main_creative, ZhuanTiPosterActivity.class);
        assertEquals(2, Home.list(topics).getAdapter().getItemCount());
        // Newest first: Travel, then Spring.
        TextView title = Home.list(topics).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.zhuanti_title);
        assertEquals("Spring", title.getText().toString());

        Intent intent = Home.tap(topics, 1);
        assertEquals("spring", intent.getStringExtra("zhuanti"));
        ZhuanTiPosterListActivity posters = Home.start(ZhuanTiPosterListActivity.class, intent);
        assertEquals(2, Home.list(posters).getAdapter().getItemCount());
        assertTrue(Home.tap(posters, 0).getStringExtra("thumbUrl").endsWith("images/poster2_thumb.png"));
        assertTrue(Home.tap(posters, 1).getStringExtra("thumbUrl").endsWith("images/poster1_thumb.png"));
    }

    @Test
    public void b_scrollingNearTheEndLoadsTheNextPageUntilAShortPage() {
        // 2 stored + 9 new topics: a full page of 10, then a page of 1.
        for (int i = 0; i < 9; i++) {
            save();
        }
        ZhuanTiPosterActivity topics = Robolectric.buildActivity(ZhuanTiPosterActivity.class).setup().get();
        Home.idle();
        RecyclerView list = Home.list(topics);
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        Home.idle();
        assertEquals(11, list.getAdapter().getItemCount());

        // After the short page no more pages are asked for, even though one more topic exists now.
        save();
        ShadowLog.clear();
        list.scrollBy(0, 100000);
        Home.idle();
        assertEquals("loading more....false", ShadowLog.getLogsForTag("RingIngActivity").get(0).msg);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    private static void save() {
        new ZhuanTiInfo().save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
    }
}
