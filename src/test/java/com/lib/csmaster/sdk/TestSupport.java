package com.lib.csmaster.sdk;

import java.lang.reflect.Field;

/** Test-only helpers for the state that lasts across the tests of one run. */
final class TestSupport {
    /** Makes the next CSMasterApplication.isFastClick() pass, as if more than 10 s had gone by. */
    static void forgetLastClick() throws Exception {
        Field last = CSMasterApplication.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
