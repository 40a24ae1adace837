/*
 * Builds a three-line date block: the year, then month/day, then a Chinese weekday label from
 * getWeekChinese. getDateView inflates getLayout's layout into the inherited templateView and
 * invokes initView, which binds the three TextViews and fills them from the current-date getters.
 * setTimeViewText replaces those lines for an arbitrary LocalDate, and the colour and typeface
 * setters update all three views in one call. Because the fields are assigned only in initView,
 * any setter called before getDateView dereferences null.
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
 * 2019
 * 01/01
 *  星期一
 */

public class DateSix extends DateBase implements DateImp{

    public static final String TAG = "DaySignOne";

    private TextView date_one_tv;
    private TextView date_two_tv;
    private TextView date_three_tv;

    public DateSix(Activity activity){
        super(activity);
    }

    @Override
    public View getDateView() {
        // The view is inflated and stored before initView so its children can be bound, and the
        // same view is returned.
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

         // The year is shown as a bare integer string, with no grouping or padding.
         date_one_tv.setText(String.valueOf(year));
         // No zero padding: month 1 and day 1 give "1/1".
         date_two_tv.setText(month + "/" + day);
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
        // Style code 1 is bold, 2 italic and 3 normal; any other code leaves the typeface as it
        // was.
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

        // The initial text mirrors setTimeViewText but is built from the DateBase current-date
        // getters.
        date_one_tv.setText(String.valueOf(getCurrentYear()));
        date_two_tv.setText(getCurrentMonth() + "/" + getCurrentDay());
        // getCurrentWeek() is passed unshifted, while setTimeViewText adds one to the ISO weekday.
        date_three_tv.setText(getWeekChinese(getCurrentWeek()));
    }

    @Override
    public int getLayout() {
        return R.layout.date_six;
    }
}
