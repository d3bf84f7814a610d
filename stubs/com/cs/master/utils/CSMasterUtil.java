/* Stand-in of the base SDK's helpers: the current time in seconds (10 digits), as a String. */
package com.cs.master.utils;

public class CSMasterUtil {
    public static String getCurrentTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
