package com.seldano.postermaker.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.MainActivity;

import org.robolectric.Robolectric;

/**
 * Steps the list tests share: a tap on a home-screen button, and the lists' recycler.
 */
final class Home {
    private Home() {
    }

    /** Taps a home-screen button and starts the screen it asks for. */
    static <T extends Activity> T open(int buttonId, Class<T> screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(buttonId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** A one-window template record with a cover but no thumbnail. */
    static final String NO_THUMBNAIL = "{detailUrl:{url:'images/poster1_cover.png'},number:1,"
            + "pointsString:'[{degree:0,points:[{x:0,y:0},{x:9,y:0},{x:9,y:9},{x:0,y:9}]}]'}";

    /** Adds the record to the backend as the newest of its table. */
    static void save(BmobObject record) {
        record.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        idle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Taps the row at position and returns the intent it starts. */
    static Intent tap(Activity activity, int position) {
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
