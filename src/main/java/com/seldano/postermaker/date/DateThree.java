/*
 * Builds a two-line date badge for a poster: one TextView shows month and day as "M月D日", the other
 * a weekday label from getWeekChinese. getDateView inflates the layout and then calls initView,
 * which finds both TextViews and fills them from the DateBase current-date helpers.
 * setTimeViewText, setDateViewTextColor and setDateViewTextStyle all use the fields that initView
 * sets, so getDateView must run before any of them.
 */
package com.seldano.postermaker.date;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.seldano.postermaker.R;

import org.threeten.bp.LocalDate;

public class DateThree extends DateBase implements DateImp {

    /**
     * Log tag only; DateTwo logs under the same string, so its output cannot be told apart by tag.
     */
    public static final String TAG = "DaySignOne";

    private TextView date_one_tv;
    private TextView date_two_tv;

    public DateThree(Activity context) {
        super(context);
    }

    @Override
    public View getDateView() {
        // templateView is set before initView runs because initView looks up its TextViews with
        // findId.
        templateView = getLayoutView(getLayout());
        initView();
        return templateView;
    }


    @Override
    public int getLayout() {
        return R.layout.date_three;
    }

    @Override
    public void initView() {

        date_one_tv = (TextView) findId(R.id.date_one);
        date_two_tv = (TextView) findId(R.id.date_two);

        // Same "M月D日" format as setTimeViewText, so the badge looks the same before and after a
        // date is picked.
        date_one_tv.setText(getCurrentMonth() + "月" +getCurrentDay()+"日");

        date_two_tv.setText(getWeekChinese(getCurrentWeek()));

    }

    @Override
    public void setTimeViewText(LocalDate localDate) {
       // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so getWeekChinese
       // receives 2 to 8. Month 3, day 5 renders as "3月5日".
       int day = localDate.getDayOfMonth();
       int month = localDate.getMonthValue();
       int year =  localDate.getYear();
        int week = localDate.getDayOfWeek().getValue();

        Log.d(TAG, "year:" + year);
        Log.d(TAG, "month:" + month);
        Log.d(TAG, "day:" + day);
        Log.d(TAG, "week:" + week);
        date_one_tv.setText(month + "月" +day+"日");
        date_two_tv.setText(getWeekChinese(week + 1));
    }

    @Override
    public void setDateViewTextColor(int color) {
        // Expects a resolved ARGB color int, not a resource id; DateAddDialog resolves it with
        // getColor first.
        date_one_tv.setTextColor(color);
        date_two_tv.setTextColor(color);
    }

    @Override
    public void setDateViewTextStyle(int style) {
        // The style codes are 1 for bold, 2 for italic and 3 for normal. Any other value leaves
        // both typefaces unchanged.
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
