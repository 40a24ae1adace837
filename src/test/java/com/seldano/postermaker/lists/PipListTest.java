/*
 * Robolectric tests of the picture-in-picture template list opened from home. Rows are newest
 * first, and a row shows the red VIP corner only when the template is VIP and the "ads" flag is
 * stored. Tapping a row starts the editor with the template's cover, blur, photo count, VIP flag
 * and layer windows, and a record without a thumbnail still opens.
 */
package com.seldano.postermaker.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;
import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.PipActivity;
import com.seldano.postermaker.activity.PipDetailActivity;
import com.seldano.postermaker.bean.LayerInfo;
import com.seldano.postermaker.bean.PipInfo;
import com.seldano.postermaker.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PipListTest {

    @Test
    public void pipButtonListsTemplatesWithVipLabelAndTapOpensTheEditor() {
        // Stored before the list opens, because without this flag no template is treated as VIP.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).put("ads", true);
        PipActivity screen = Home.open(R.id.main_pip, PipActivity.class);
        assertEquals(2, Home.list(screen).getAdapter().getItemCount());
        // Newest first: pip 2 (VIP), then pip 1.
        assertTrue(labelShown(screen, 0));
        assertFalse(labelShown(screen, 1));

        // Position 0 is pip 2, the newest.
        Intent detail = Home.tap(screen, 0);
        assertEquals(PipDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("detailUrl").endsWith("images/pip2_cover.png"));
        // Pip 2 carries blur 15, one photo, and a first window corner at x 150.
        assertEquals(15, detail.getIntExtra("photo_blur", 0));
        assertEquals(1, detail.getIntExtra("photonumber", 0));
        assertTrue(detail.getBooleanExtra("vip", false));
        ArrayList<LayerInfo> layers = detail.getParcelableArrayListExtra("layerInfos");
        assertEquals(150, layers.get(0).getPoints().get(0).getX());
    }

    @Test
    public void templateWithoutThumbnailOpensTheEditor() {
        // Saved before the list opens, so this record becomes the newest and sits at position 0.
        Home.save(new Gson().fromJson(Home.NO_THUMBNAIL, PipInfo.class));
        PipActivity screen = Home.open(R.id.main_pip, PipActivity.class);
        Intent detail = Home.tap(screen, 0);
        assertEquals(PipDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("detailUrl").endsWith("images/poster1_cover.png"));
    }

    /** Whether the row's image draws the red VIP corner. */
    private static boolean labelShown(PipActivity screen, int position) {
        // The row must already be laid out, since its holder and its width and height are used.
        View image = Home.list(screen).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.template_image);
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        // Only an exact match with this red at pixel (3,3) counts. Any other colour, or a partly
        // transparent pixel, reads as no label.
        return bitmap.getPixel(3, 3) == Color.rgb(0xE5, 0x39, 0x35);
    }
}
