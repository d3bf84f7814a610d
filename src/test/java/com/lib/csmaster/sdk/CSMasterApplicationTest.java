/*
 * Checks that Robolectric starts the manifest's CSMasterApplication, and that isFastClick lets the
 * first call through but refuses a second call made at once.
 */
package com.lib.csmaster.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CSMasterApplicationTest {

    @Test
    public void startsTheApplicationAndThrottlesCallsWithin10s() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CSMasterApplication);
        TestSupport.forgetLastClick();
        assertTrue(CSMasterApplication.isFastClick());
        assertFalse(CSMasterApplication.isFastClick());
    }
}
