/* Stand-in of the base SDK's helper that reads an integer meta-data of the application's manifest. */
package com.cs.master.utils;

import android.content.Context;

public class CSPermissionUtil {
    public static int getMETADATA(Context context, String key, int defaultValue) {
        return ConfigUtil.getMetaData(context).getInt(key, defaultValue);
    }
}
