package ja.burhanrashid52.photoeditor;

import android.view.View;

import com.seldano.postermaker.bean.EditInfo;
import com.seldano.postermaker.date.DateImp;
import com.seldano.postermaker.weather.WeatherImp;

/**
 * Callbacks from PhotoEditor: views added and removed, the start and end of a drag, and double
 * taps on a text sticker, a date or a weather view.
 */
public interface OnPhotoEditorListener {

    void onEditTextChangeListener(View rootView, EditInfo info);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);

    void onDateDoubleTap(View v, DateImp info);

    void onWeatherDoubleTap(View v, WeatherImp info);
}
