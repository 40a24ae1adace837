/*
 * Builds a two-line date badge showing the day from getDayString on one line and the
 * getMonthEnglish month name plus the year on the other. getDateView inflates the layout and calls
 * initView, which finds both TextViews and fills them from the DateBase current-date helpers. The
 * setters for date, color and style reuse those fields, so getDateView must be called first.
 */
package com.seldano.postermaker.date;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.seldano.postermaker.R;

import org.threeten.bp.LocalDate;

public class DateTwo extends DateBase implements DateImp {

    /**
     * Log tag only; it is the same string DateThree uses.
     */
    public static final String TAG = "DaySignOne";

    private TextView date_one_tv;
    private TextView date_two_tv;

    public DateTwo(Activity context) {
        super(context);
    }

    @Override
    public View getDateView() {
        // templateView is set before initView, which looks up its TextViews with findId.
        templateView = getLayoutView(getLayout());
        initView();
        return templateView;
    }


    @Override
    public int getLayout() {
        return R.layout.date_two;
    }

    @Override
    public void initView() {

        date_one_tv = (TextView) findId(R.id.date_one);
        date_two_tv = (TextView) findId(R.id.date_two);

        date_one_tv.setText(getDayString(getCurrentDay()));

        // The second line is the month name, a single space and the four-digit year from
        // getCurrentYear.
        date_two_tv.setText(getMonthEnglish(getCurrentMonth()) + " " + getCurrentYear());

    }

    @Override
    public void setTimeViewText(LocalDate localDate) {
       int day = localDate.getDayOfMonth();
       int month = localDate.getMonthValue();
       int year =  localDate.getYear();
        int week = localDate.getDayOfWeek().getValue();

        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);
        // Uses the same formatting as initView, so a picked date renders exactly like the initial
        // one.
        date_one_tv.setText(getDayString(day));
        // The year is appended as a plain int, so it has no grouping separators.
        date_two_tv.setText(getMonthEnglish(month) + " " + year);
    }

    @Override
    public void setDateViewTextColor(int color) {
        date_one_tv.setTextColor(color);
        date_two_tv.setTextColor(color);
    }

    @Override
    public void setDateViewTextStyle(int style) {
        // Code 1 gives bold, 2 italic and 3 normal. Other values are ignored.
        switch (style) {
            case 1:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                date_one_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                date_two_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }
}
