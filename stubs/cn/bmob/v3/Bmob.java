// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here.
package cn.bmob.v3;

import android.content.Context;
import android.util.Log;

/**
 * Entry point of the SDK. The stand-in needs no set-up (its tables are read from
 * BmobTables.dir() when first queried); it logs where they are served from.
 */
public class Bmob {
    public static void initialize(Context context, String appKey) {
        Log.i("Bmob", "Stand-in backend for app key " + appKey + ", tables in " + BmobTables.dir());
    }
}
