/*
 * Builds a two-line date block with the month number followed by 月 and the day followed by 日.
 * getDateView inflates the layout from getLayout into the inherited templateView, then initView
 * binds both TextViews and fills them from the current-date getters. setTimeViewText replaces both
 * lines for a given LocalDate. setDateViewTextColor and setDateViewTextStyle restyle the pair
 * together, and both need initView to have run so the fields are not null.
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
 * 01月
 * 01日
 */

public class DateFour extends DateBase implements DateImp{

    public static final String TAG = "DaySignOne";

    private TextView date_one_tv;
    private TextView date_two_tv;

    public DateFour(Activity activity){
        super(activity);
    }

    @Override
    public View getDateView() {
        // The layout is stored before initView so that the view lookups that follow have something
        // to search.
        templateView = getLayoutView(getLayout());
        initView();
        return templateView;
    }

    @Override
    public void setTimeViewText(LocalDate nowDate) {

         int day = nowDate.getDayOfMonth();
         int month = nowDate.getMonthValue();
         int year = nowDate.getYear();
         // Year and weekday are computed only for the debug log; just month and day reach the
         // views.
         int week = nowDate.getDayOfWeek().getValue();

         Log.d(TAG, "year:" + year);
         Log.d(TAG, "month:" + month);
         Log.d(TAG, "day:" + day);
         Log.d(TAG, "week:" + week);

         // No zero padding is added: month 1 renders as "1月", and day 9 as "9日".
         date_one_tv.setText(month + "月");
         date_two_tv.setText(day + "日");
    }

    @Override
    public void setDateViewTextColor(int textColor) {
        date_one_tv.setTextColor(textColor);
        date_two_tv.setTextColor(textColor);
    }

    @Override
    public void setDateViewTextStyle(int typeface) {
        // 1 maps to bold, 2 to italic and 3 to normal; unlisted codes change nothing.
        switch (typeface){
            case 3:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
        }
    }

    @Override
    public void initView() {
        date_one_tv = (TextView) findId(R.id.date_one);
        date_two_tv = (TextView) findId(R.id.date_two);

        // The text is seeded here so the view shows today's date even before any setTimeViewText
        // call.
        date_one_tv.setText(getCurrentMonth() + "月");
        date_two_tv.setText(getCurrentDay() + "日");
    }

    @Override
    public int getLayout() {
        return R.layout.date_four;
    }
}
