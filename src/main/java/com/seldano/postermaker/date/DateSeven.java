/*
 * Builds a four-part date block: the month number with 月, the day number, a getLunar string, and
 * an English month name with a Chinese weekday. getDateView inflates getLayout's layout into the
 * inherited templateView and calls initView, which binds the four TextViews by their day_sign ids
 * and seeds them with the current date. setTimeViewText rewrites all four from a LocalDate. The
 * colour and style setters cover every field, so a view added here must be added to all of them.
 * Nothing works before getDateView has run.
 */
package com.seldano.postermaker.date;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.seldano.postermaker.R;

import org.threeten.bp.LocalDate;

public class DateSeven extends DateBase implements DateImp{

    public static final String TAG = "DaySignOne";

    /**
     * Shows the month number followed by 月 (bound to day_sign_traditional_calendar).
     */
    private TextView traditionalCalendar_tv;
    /**
     * Shows the bare day of the month.
     */
    private TextView dateCalendar_tv;
    /**
     * Shows the getLunar text for the date.
     */
    private TextView weekCalendar_tv;
    /**
     * Shows the English month name and Chinese weekday, separated by two spaces.
     */
    private TextView day_sign_date_week_tv;

    public DateSeven(Activity activity){
        super(activity);
    }

    @Override
    public View getDateView() {
        // templateView is set first because initView's lookups follow it.
        templateView = getLayoutView(getLayout());
        initView();
        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate nowDate) {

         int day = nowDate.getDayOfMonth();
         int month = nowDate.getMonthValue();
         int year = nowDate.getYear();
         // week is ISO 1 for Monday to 7 for Sunday, so getWeekChinese receives week + 1 (2 to 8).
         int week = nowDate.getDayOfWeek().getValue();

         Log.d(TAG, "year:" + year);
         Log.d(TAG, "month:" + month);
         Log.d(TAG, "day:" + day);
         Log.d(TAG, "week:" + week);

         // Month 3 gives "3月", with no padding.
         traditionalCalendar_tv.setText(month + "月");
         dateCalendar_tv.setText(String.valueOf(day));
         // getLunar receives the Gregorian year, month and day as ints.
         weekCalendar_tv.setText(getLunar(year,month,day));
         day_sign_date_week_tv.setText(getMonthEnglish(month) + "  " +getWeekChinese(week + 1));
    }

    @Override
    public void setDateViewTextColor(int textColor) {
        // The four views are restyled in a different order than they are declared; the order does
        // not matter because each call is independent.
        dateCalendar_tv.setTextColor(textColor);
        traditionalCalendar_tv.setTextColor(textColor);
        weekCalendar_tv.setTextColor(textColor);
        day_sign_date_week_tv.setTextColor(textColor);
    }

    @Override
    public void setDateViewTextStyle(int typeface) {
        // 1 is bold, 2 italic and 3 normal; unrecognised codes leave all four views as they were.
        switch (typeface){
            case 3:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                dateCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                traditionalCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                weekCalendar_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                day_sign_date_week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
        }
    }

    @Override
    public void initView() {
        traditionalCalendar_tv = (TextView) findId(R.id.day_sign_traditional_calendar);
        dateCalendar_tv = (TextView) findId(R.id.day_sign_date);
        weekCalendar_tv = (TextView) findId(R.id.day_sign_week);
        day_sign_date_week_tv = (TextView) findId(R.id.day_sign_date_week);

        traditionalCalendar_tv.setText(getCurrentMonth() + "月");
        dateCalendar_tv.setText(String.valueOf(getCurrentDay()));
        weekCalendar_tv.setText(getLunar(getCurrentYear(),getCurrentMonth(),getCurrentDay()));
        // getCurrentWeek() is passed as is here, unlike the week + 1 used for a LocalDate.
        day_sign_date_week_tv.setText(getMonthEnglish(getCurrentMonth()) + "  " +getWeekChinese(getCurrentWeek()));
    }

    @Override
    public int getLayout() {
        return R.layout.date_seven;
    }
}
