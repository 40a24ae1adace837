// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), which
// no registry serves. The month calendar is the platform's CalendarView.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

/**
 * A month calendar that reports the day the user picks to its OnDateSelectedListener.
 */
public class MaterialCalendarView extends FrameLayout {
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CalendarView calendar = new CalendarView(context);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    // CalendarView counts months from 0, CalendarDay from 1.
                    listener.onDateSelected(MaterialCalendarView.this,
                            CalendarDay.from(year, month + 1, dayOfMonth), true);
                }
            }
        });
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
