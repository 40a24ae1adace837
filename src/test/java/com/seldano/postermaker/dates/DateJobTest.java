/*
 * Places a date sticker on a poster in the text editor and checks that it shows today's month and
 * day. It then double-taps the sticker to open its dialog, picks the 15th in the calendar and a
 * colour, and checks that the sticker's text and colour follow. The calendar's day cells are
 * virtual, so the day is picked through the month view's accessibility node provider instead of by
 * touch.
 */
package com.seldano.postermaker.dates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.PosterAddTextActivity;
import com.seldano.postermaker.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/**
 * Job 5: a date from the strip shows today; double-tapped, its dialog sets the date and colour.
 */
@RunWith(RobolectricTestRunner.class)
public class DateJobTest {

    /**
     * Advances the main looper clock by one second and runs whatever falls due, so delayed gesture
     * and dialog tasks run, not only tasks that are already due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void doubleTap(View view) {
        // Two down-up pairs at the same spot, the second starting 100 ms after the first, which is
        // inside the platform's double-tap timeout.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /**
     * Depth-first search by simple class name that returns the first match or null; the calendar's
     * internal pager has no id to look it up by.
     */
    private static View find(View view, String className) {
        if (view.getClass().getSimpleName().equals(className)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), className);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void addedDateShowsTodayThenThePickedDateAndColour() throws Exception {
        // A blank 400x200 bitmap saved to a new image file serves as the poster to edit.
        File file = FileUtil.createImageFile(null);
        FileUtil.saveBitmap(file.getAbsolutePath(), Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        PosterAddTextActivity activity = Robolectric.buildActivity(PosterAddTextActivity.class,
                new Intent().putExtra("image_path", file.getAbsolutePath())).setup().get();
        idle();

        activity.findViewById(R.id.add_date).performClick();
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        // Without a measure and layout the strip creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 600, 600);
        // The strip offers ten date styles; the first one is added to the poster.
        assertEquals(10, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewGroup editor = activity.findViewById(R.id.photoEditorView);
        // The newly added sticker is the editor's last child.
        View date = editor.getChildAt(editor.getChildCount() - 1);
        TextView monthDay = date.findViewById(R.id.date_two);
        LocalDate today = LocalDate.now();
        // Month and day are unpadded, for example 3-4 on 4 March.
        assertEquals(today.getMonthValue() + "-" + today.getDayOfMonth(), monthDay.getText().toString());

        // The 15th of the month the calendar shows, tapped (as an accessibility click).
        doubleTap(date);
        ViewGroup pager = (ViewGroup) find(activity.findViewById(R.id.calendarView), "DayPickerViewPager");
        String picked = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            AccessibilityNodeProvider month = pager.getChildAt(i).getAccessibilityNodeProvider();
            // The month page whose left edge matches the pager's scroll position is the one on
            // screen; its virtual view 15 is the day that is read and clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                picked = month.createAccessibilityNodeInfo(15).getContentDescription().toString();
                month.performAction(15, AccessibilityNodeInfo.ACTION_CLICK, null);
            }
        }
        // The content description is parsed as day, month name and year, then reformatted as M-d,
        // so a picked 15 March must show as 3-15.
        Date day = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(picked);
        assertEquals(new SimpleDateFormat("M-d").format(day), monthDay.getText().toString());
        idle();

        doubleTap(date);
        // The sticker does not start in color_1; choosing the second swatch in the colour row sets
        // that colour and toasts success.
        int red = activity.getResources().getColor(R.color.color_1);
        assertNotEquals(red, monthDay.getCurrentTextColor());
        LinearLayout colors = activity.findViewById(R.id.date_font_color);
        colors.getChildAt(1).performClick();
        assertEquals(red, monthDay.getCurrentTextColor());
        assertEquals(activity.getString(R.string.setting_date_color_successfull), ShadowToast.getTextOfLatestToast());
    }
}
