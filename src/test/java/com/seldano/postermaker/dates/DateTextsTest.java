/*
 * Checks the text helpers behind the date stickers: weekday names in Chinese and English, the
 * lunar month and day, and two-digit days. It also checks that three sticker styles show the
 * weekday of the date they are given.
 */
package com.seldano.postermaker.dates;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.seldano.postermaker.R;
import com.seldano.postermaker.date.DateBase;
import com.seldano.postermaker.date.DateImp;
import com.seldano.postermaker.date.DateSeven;
import com.seldano.postermaker.date.DateSix;
import com.seldano.postermaker.date.DateThree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class DateTextsTest {
    /**
     * A bare activity gives the date classes a context; JUnit creates a new test object, and with
     * it a new activity, for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final DateBase base = new DateBase(activity);

    @Test
    public void weekdayTextsTakeCalendarNumberingWithEightAsSunday() {
        // Numbering follows java.util.Calendar, with 1 for Sunday through 7 for Saturday, and 8
        // also maps to Sunday.
        assertEquals("星期日", base.getWeekChinese(1));
        assertEquals("星期一", base.getWeekChinese(2));
        assertEquals("星期六", base.getWeekChinese(7));
        assertEquals("星期日", base.getWeekChinese(8));
        assertEquals("Sunday", base.getWeekEnglish(1));
        assertEquals("Monday", base.getWeekEnglish(2));
        assertEquals("Sunday", base.getWeekEnglish(8));
    }

    @Test
    public void threeSixAndSevenShowThePickedWeekday() {
        // 4 March 2024 is a Monday and 10 March 2024 is a Sunday.
        LocalDate monday = LocalDate.of(2024, 3, 4);
        LocalDate sunday = LocalDate.of(2024, 3, 10);
        DateImp[] dates = {new DateThree(activity), new DateSix(activity), new DateSeven(activity)};
        // Each style shows its weekday in a different view, paired by index with the styles above;
        // endsWith allows text before the weekday.
        int[] weekIds = {R.id.date_two, R.id.date_three, R.id.day_sign_date_week};
        for (int i = 0; i < dates.length; i++) {
            TextView week = dates[i].getDateView().findViewById(weekIds[i]);
            dates[i].setTimeViewText(monday);
            assertEquals(true, week.getText().toString().endsWith("星期一"));
            dates[i].setTimeViewText(sunday);
            assertEquals(true, week.getText().toString().endsWith("星期日"));
        }
    }

    @Test
    public void lunarTextIsTheChineseMonthAndDay() {
        // The arguments are a Gregorian year, month and day; the last case falls in a leap lunar
        // month.
        assertEquals("冬月初八", base.getLunar(2018, 12, 14));
        assertEquals("正月初一", base.getLunar(2024, 2, 10));
        assertEquals("八月十五", base.getLunar(2023, 9, 29));
        assertEquals("腊月廿三", base.getLunar(2024, 2, 2));
        assertEquals("闰二月初一", base.getLunar(2023, 3, 22));
    }

    @Test
    public void dayStringHasTwoDigits() {
        // Single-digit days get a leading zero.
        assertEquals("07", base.getDayString(7));
        assertEquals("23", base.getDayString(23));
    }
}
