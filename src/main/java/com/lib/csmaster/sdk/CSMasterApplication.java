/*
 * Android Application subclass that logs once at startup and keeps one process-wide timestamp,
 * used to throttle repeated actions such as payment requests.
 */
package com.lib.csmaster.sdk;

import android.app.Application;
import android.util.Log;

import com.cs.master.entity.CSMasterSDKConfigInfo;

public class CSMasterApplication extends Application {

    private CSMasterSDKConfigInfo configInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("tag", "init------");

    }


    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 10000;  // 10s

    /**
     * Returns true only when more than 10000 ms have passed since the previous call; the first
     * call compares against 0, so it passes. Every call resets the timestamp, even a refused one,
     * so retries spaced under 10 s keep being refused.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) <= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
