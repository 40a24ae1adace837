/*
 * Robolectric tests of the poster template list. It shows four posters newest first in two
 * columns, and a tap starts the editor with the poster's cover, thumbnail, photo count and layer
 * windows. The VIP flag stays false without the "ads" flag. A poster saved without a thumbnail
 * becomes the newest, sits first both in the home carousel and in the list, and opens from either.
 */
package com.seldano.postermaker.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.MainActivity;
import com.seldano.postermaker.activity.PosterListActivity;
import com.seldano.postermaker.bean.LayerInfo;
import com.seldano.postermaker.bean.PosterInfo;
import com.seldano.postermaker.poster.PosterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PosterListTest {

    @Test
    public void posterButtonListsPostersAndTapOpensTheEditorWithThatPoster() {
        PosterListActivity screen = Home.open(R.id.main_poster, PosterListActivity.class);
        RecyclerView list = Home.list(screen);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Position 2 of the order 4, 3, 2, 1 is poster 2, whose data the checks below expect.
        assertEquals(4, list.getAdapter().getItemCount());

        // Newest first: poster 4, 3, 2, 1.
        Intent detail = Home.tap(screen, 2);
        assertEquals(PosterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("detailUrl").endsWith("images/poster2_cover.png"));
        assertTrue(detail.getStringExtra("thumbUrl").endsWith("images/poster2_thumb.png"));
        assertEquals(2, detail.getIntExtra("photonumber", 0));
        // VIP in the data, but without the "ads" flag no template is VIP.
        assertFalse(detail.getBooleanExtra("vip", true));
        ArrayList<LayerInfo> layers = detail.getParcelableArrayListExtra("layerInfos");
        assertEquals(2, layers.size());
        // Poster 2's second window starts at x 310.
        assertEquals(310, layers.get(1).getPoints().get(0).getX());
    }

    /** The backend may hold a poster without a thumbnail: home and the list show it, and it opens. */
    @Test
    public void posterWithoutThumbnailOpensFromHomeAndList() {
        // Saved first, so this record is the newest and appears at position 0 both on home and in
        // the list.
        Home.save(new Gson().fromJson(Home.NO_THUMBNAIL, PosterInfo.class));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.idle();
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        // Moves the pager to page 0 without animation, and the idle that follows builds that
        // page's views so the view tagged 0 can be found.
        pager.setCurrentItem(0, false);
        Home.idle();
        pager.findViewWithTag(0).performClick();
        Intent fromHome = shadowOf(home).getNextStartedActivity();
        assertTrue(fromHome.getStringExtra("detailUrl").endsWith("images/poster1_cover.png"));

        PosterListActivity screen = Home.open(R.id.main_poster, PosterListActivity.class);
        // Position 0 is the saved record, whose only image is its cover.
        Intent detail = Home.tap(screen, 0);
        assertEquals(PosterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("detailUrl").endsWith("images/poster1_cover.png"));
    }
}
