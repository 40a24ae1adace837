package com.seldano.postermaker.dialog;

import android.app.Activity;

import com.seldano.postermaker.weather.WeatherImp;

/**
 * Dialog for a double-tapped weather view. WeatherImp offers nothing to change yet, so there is
 * nothing to show.
 */
public class WeatherDialog {

    public WeatherDialog(Activity context, WeatherImp weatherImp) {
    }

    public void showDialog() {
    }
}
