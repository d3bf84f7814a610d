/* Stand-in of the base SDK's config helper: the application's manifest meta-data and the game's own app id. */
package com.cs.master.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ConfigUtil {
    public static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppgameAppId(Context context) {
        return getMetaData(context).getString("gameAppId");
    }
}
