/*
 * Contract shared by the date templates: build the view, then update its date text, colour and
 * typeface.
 */
package com.seldano.postermaker.date;

import android.view.View;

import org.threeten.bp.LocalDate;

public interface DateImp {

    public View getDateView();

    public int getLayout();

    public void initView();

    public void setTimeViewText(LocalDate today);

    public void setDateViewTextColor(int textColor);

    public void setDateViewTextStyle(int typeFace);
}
