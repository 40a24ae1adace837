package com.seldano.postermaker.template;

import org.threeten.bp.LocalDate;

/**
 * A day-sign template whose shown date DatePickDialog sets.
 */
public interface DaySignImp {

    public void setTimeViewText(LocalDate today);
}
