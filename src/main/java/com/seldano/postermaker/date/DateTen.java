/*
 * Builds a three-line date block: the day of the month, then month/year, then a Chinese weekday
 * from getWeekChinese. getDateView inflates getLayout's layout into the inherited templateView and
 * calls initView, which binds the three TextViews and seeds them from the current-date getters.
 * setTimeViewText rewrites the same lines for any LocalDate, and the colour and style setters
 * change all three views together. The TextView fields stay null until initView, so getDateView
 * must precede every setter.
 */
package com.seldano.postermaker.date;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.seldano.postermaker.R;

import org.threeten.bp.LocalDate;

/**
 * 01
 *  01/2019
 * 星期二
 */

public class DateTen extends DateBase implements DateImp{

    public static final String TAG = "DaySignOne";

    private TextView date_one_tv;
    private TextView date_two_tv;
    private TextView date_three_tv;

    public DateTen(Activity activity){
        super(activity);
    }

    @Override
    public View getDateView() {
        // templateView is assigned before initView so that initView's view lookups have a root to
        // search.
        templateView = getLayoutView(getLayout());
        initView();
        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate nowDate) {

         int day = nowDate.getDayOfMonth();
         int month = nowDate.getMonthValue();
         int year = nowDate.getYear();
         // ISO weekday, 1 for Monday to 7 for Sunday; it reaches getWeekChinese as week + 1, so
         // Sunday becomes 8.
         int week = nowDate.getDayOfWeek().getValue();

         Log.d(TAG, "year:" + year);
         Log.d(TAG, "month:" + month);
         Log.d(TAG, "day:" + day);
         Log.d(TAG, "week:" + week);

         date_one_tv.setText(String.valueOf(day));
         // Month before year, unpadded: month 1 of a year Y gives "1/Y".
         date_two_tv.setText(month + "/" + year);
         date_three_tv.setText(getWeekChinese(week + 1));
    }

    @Override
    public void setDateViewTextColor(int textColor) {
        date_one_tv.setTextColor(textColor);
        date_two_tv.setTextColor(textColor);
        date_three_tv.setTextColor(textColor);
    }

    @Override
    public void setDateViewTextStyle(int typeface) {
        // 1 is bold, 2 italic and 3 normal; any other code leaves the existing typeface on all
        // three views.
        switch (typeface){
            case 3:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                date_three_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                date_three_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                date_three_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
        }
    }

    @Override
    public void initView() {
        date_one_tv = (TextView) findId(R.id.date_one);
        date_two_tv = (TextView) findId(R.id.date_two);
        date_three_tv = (TextView) findId(R.id.date_three);

        // Concatenating with an empty string gives the same text as String.valueOf in
        // setTimeViewText.
        date_one_tv.setText(getCurrentDay() + "");
        date_two_tv.setText(getCurrentMonth() + "/" + getCurrentYear());
        // getCurrentWeek() is not shifted by one here, unlike the LocalDate path.
        date_three_tv.setText(getWeekChinese(getCurrentWeek()));
    }

    @Override
    public int getLayout() {
        return R.layout.date_ten;
    }
}
