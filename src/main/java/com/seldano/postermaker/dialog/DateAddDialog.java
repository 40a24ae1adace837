/*
 * Shows a centred dialog with a calendar and a row of colour swatches that edits a DateImp date
 * view. Picking a day passes its LocalDate to setTimeViewText and closes the dialog. Tapping a
 * swatch resolves the matching colour resource, applies it through setDateViewTextColor and also
 * closes. Each open of the dialog therefore applies exactly one change.
 */
package com.seldano.postermaker.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.seldano.postermaker.R;
import com.seldano.postermaker.adapter.ColorGridAdapter;
import com.seldano.postermaker.date.DateImp;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import org.threeten.bp.LocalDate;

public class DateAddDialog {
    private Activity context;
    public DateImp daySignImp;
    public static final String TAG = "DatePickDialog";
    /**
     * Swatch colours are indexed by child position minus one, so the date_font_color row may have
     * at most seven children, child 0 plus six swatches.
     */
    private int[] fontColors = {R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4, R.color.color_5,R.color.black};


    public DateAddDialog(Activity context, DateImp daySignImp) {
        this.context = context;
        this.daySignImp = daySignImp;
    }

    public void showDialog() {
        ColorGridAdapter gridAdapter = new ColorGridAdapter(context);
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_date_add_picker)).setAdapter(gridAdapter).setGravity(Gravity.CENTER).setExpanded(false).create();
        dialog.show();
        MaterialCalendarView materialCalendarView = (MaterialCalendarView) dialog.findViewById(R.id.calendarView);
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay calendarDay, boolean selected) {
                Log.d(TAG, "calendarDay.getDay():" + calendarDay.getDay());
                Log.d(TAG, "calendarDay.getYear():" + calendarDay.getYear());
                Log.d(TAG, "calendarDay.getMonth():" + calendarDay.getMonth());
                // CalendarDay.getDate gives a threeten LocalDate, which is the type
                // setTimeViewText expects.
                LocalDate localDate = calendarDay.getDate();
                daySignImp.setTimeViewText(localDate);
                Toast.makeText(context, "时间修改成功", Toast.LENGTH_SHORT).show();
                // The dialog closes on the first selection, so picking another day requires
                // reopening it.
                dialog.dismiss();

            }
        });

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.date_font_color);
        int childCount = linearLayout.getChildCount();
        // The loop starts at 1, so child 0 of the row never gets a listener. For example, child 3
        // is tagged 3 and maps to fontColors[2], which is R.color.color_3.
        for (int i = 1; i < childCount; i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            // The index is stored in the view's tag so the shared listener code can recover which
            // swatch was tapped.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Toast.makeText(context, R.string.setting_date_color_successfull, Toast.LENGTH_SHORT).show();
                    // getColor turns the resource id into the ARGB int that the TextViews need.
                    daySignImp.setDateViewTextColor(context.getResources().getColor(fontColors[position-1]));
                    dialog.dismiss();
                }
            });
        }
    }


}
