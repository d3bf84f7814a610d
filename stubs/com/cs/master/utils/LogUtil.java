/* Stand-in of the base SDK's log helper: it writes to android.util.Log. */
package com.cs.master.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "CSMaster";

    public static void e(String tag, String msg) { Log.e(tag, msg); }

    public static void e(String msg) { Log.e(TAG, msg); }

    public static void i(String msg) { Log.i(TAG, msg); }
}
