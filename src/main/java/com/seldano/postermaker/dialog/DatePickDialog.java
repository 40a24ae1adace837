/*
 * Shows a centred calendar dialog for a DaySignImp template. The picked day is passed as a
 * LocalDate to setTimeViewText, a toast is shown and the dialog closes. It follows the same flow
 * as DateAddDialog but uses the dialog_date_picker layout and has no colour swatches.
 */
package com.seldano.postermaker.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.seldano.postermaker.R;
import com.seldano.postermaker.adapter.ColorGridAdapter;
import com.seldano.postermaker.template.DaySignImp;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import org.threeten.bp.LocalDate;

public class DatePickDialog {
    private Activity context;
    /**
     * The view to update. It is fixed at construction and is called once per date pick.
     */
    public DaySignImp daySignImp;
    public static final String TAG = "DatePickDialog";


    public DatePickDialog(Activity context, DaySignImp daySignImp) {
        this.context = context;
        this.daySignImp = daySignImp;
    }

    public void showDialog() {
        ColorGridAdapter gridAdapter = new ColorGridAdapter(context);
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_date_picker)).setAdapter(gridAdapter).setGravity(Gravity.CENTER).setExpanded(false).create();
        dialog.show();
        MaterialCalendarView materialCalendarView = (MaterialCalendarView) dialog.findViewById(R.id.calendarView);
        // The listener fires on selection, and the dialog is dismissed after the first pick, so
        // each open changes the date at most once.
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay calendarDay, boolean selected) {
                Log.d(TAG, "calendarDay.getDay():" + calendarDay.getDay());
                Log.d(TAG, "calendarDay.getYear():" + calendarDay.getYear());
                Log.d(TAG, "calendarDay.getMonth():" + calendarDay.getMonth());
                LocalDate localDate = calendarDay.getDate();
                // The template receives the LocalDate and formats it itself.
                daySignImp.setTimeViewText(localDate);
                Toast.makeText(context, "时间修改成功", Toast.LENGTH_SHORT).show();
                // Dismissing here ends the dialog right after the toast.
                dialog.dismiss();

            }
        });
    }


}
