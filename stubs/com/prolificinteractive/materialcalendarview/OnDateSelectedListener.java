// Stand-in for MaterialCalendarView 2.x's OnDateSelectedListener
// (com.prolificinteractive.materialcalendarview), which no registry serves.
package com.prolificinteractive.materialcalendarview;

/**
 * Told when the user picks a day in a MaterialCalendarView.
 */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
