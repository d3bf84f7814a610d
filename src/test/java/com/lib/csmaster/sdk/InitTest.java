/*
 * Checks that initGameActivity reports CSCODE_INIT_SUCCESS with its message to the init callback.
 * It also checks that miAdOpen, rewardVideoADPosID and appId from the manifest meta-data end up in
 * the SDK's config map as strings.
 */
package com.lib.csmaster.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.entity.CSMasterSDKConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initReadsTheManifestConfigAndReportsSuccess() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CSMasterSDK sdk = CSMasterSDK.getInstance();
        int[] code = {0};
        String[] msg = {null};
        // The callback's code and message are asserted straight after this call, with no idling.
        sdk.initGameActivity(activity, (c, m) -> { code[0] = c; msg[0] = m; });

        assertEquals(CSMasterBaseSDK.CSCODE_INIT_SUCCESS, code[0]);
        assertEquals(CSMasterBaseSDK.CSMSG_INIT_SUCCESS, msg[0]);
        // getDeclaredField finds only fields declared by the class itself, so configInfo is looked
        // up on CSMasterBaseSDK rather than on CSMasterSDK.
        Field configInfo = CSMasterBaseSDK.class.getDeclaredField("configInfo");
        configInfo.setAccessible(true);
        Map<String, Object> config = ((CSMasterSDKConfigInfo) configInfo.get(sdk)).getSdkConfigMap();
        assertEquals("true", config.get("miAdOpen"));
        assertEquals("reward_video_1", config.get("rewardVideoADPosID"));
        assertEquals("2882303761520000001", config.get("appId"));
    }
}
