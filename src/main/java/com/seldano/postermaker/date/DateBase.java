package com.seldano.postermaker.date;

import android.app.Activity;
import android.icu.util.ChineseCalendar;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shared base of the date templates: inflates the template layout and gives today's date and the
 * weekday, month and lunar texts.
 */
public class DateBase {

    private static final String[] WEEK_CHINESE = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_ENGLISH = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] MONTH_ENGLISH = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    protected Activity activity;
    /** The inflated template; set by getDateView before findId is used. */
    protected View templateView;

    public DateBase(Activity activity) {
        this.activity = activity;
    }

    public View getLayoutView(int layout) {
        return LayoutInflater.from(activity).inflate(layout, null);
    }

    public View findId(int id) {
        return templateView.findViewById(id);
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Calendar.DAY_OF_WEEK: 1 for Sunday to 7 for Saturday. */
    public int getCurrentWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /** 1 or 8 for Sunday, 2 for Monday to 7 for Saturday. */
    public String getWeekChinese(int week) {
        return WEEK_CHINESE[(week - 1) % 7];
    }

    /** Same numbering as getWeekChinese. */
    public String getWeekEnglish(int week) {
        return WEEK_ENGLISH[(week - 1) % 7];
    }

    /** 1 for January to 12 for December. */
    public String getMonthEnglish(int month) {
        return MONTH_ENGLISH[month - 1];
    }

    /** The day with two digits, e.g. "07". */
    public String getDayString(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    /** The lunar month and day of a Gregorian date (month 1 to 12), e.g. "冬月初八". */
    public String getLunar(int year, int month, int day) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTime(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarMonth = chinese.get(ChineseCalendar.MONTH);
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        String leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        String dayText;
        if (lunarDay <= 10) {
            dayText = "初" + LUNAR_DIGITS[lunarDay - 1];
        } else if (lunarDay < 20) {
            dayText = "十" + LUNAR_DIGITS[lunarDay - 11];
        } else if (lunarDay == 20) {
            dayText = "二十";
        } else if (lunarDay < 30) {
            dayText = "廿" + LUNAR_DIGITS[lunarDay - 21];
        } else {
            dayText = "三十";
        }
        return leap + LUNAR_MONTHS[lunarMonth] + dayText;
    }
}
