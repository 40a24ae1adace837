package com.seldano.postermaker.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions through the system dialog; the answer arrives in the activity's
 * onRequestPermissionsResult under the given request code.
 */
public class PermissionDialogUtils {

    /**
     * Requests READ and WRITE external storage, in that order, unless both are granted.
     *
     * @return true when the request was made, false when both were granted already
     */
    public static boolean showReadStoragePermissionDialog(int requestCode, Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return true;
        }
        return false;
    }
}
