package com.lib.csmaster.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.http.GameServerStandIn;
import com.lib.csmaster.sdk.TestSupport.Result;
import com.standin.ads.RewardVideoAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdPayTest {
    private final CSMasterSDK sdk = CSMasterSDK.getInstance();
    private Activity activity;

    @Before
    public void startGame() {
        // Each test starts from an initialised game with a login that succeeded.
        activity = TestSupport.startGame(true);
    }

    @After
    public void playVideos() {
        // skipAdVideo is static and outlives a test, so it is reset here; otherwise later tests
        // would never play a video.
        GameServerStandIn.skipAdVideo = false;
    }

    private Result<Bundle> payByAd(int amount) throws Exception {
        // Payments made less than 10 s apart are throttled, so the last click is forgotten before
        // each one.
        TestSupport.forgetLastClick();
        Result<Bundle> result = new Result<>();
        sdk.doPayBySDK(activity, TestSupport.payInfo("ad", amount), result);
        return result;
    }

    @Test
    public void watchedOrSkippedVideoPaysOnce() throws Exception {
        Result<Bundle> watched = payByAd(6);
        assertEquals(0, watched.calls);
        // Advances the main looper's clock by the video's length, running the work posted in that
        // time; before this no call is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAds.VIDEO_MILLIS));
        assertEquals(1, watched.calls);
        assertEquals("", watched.value.getString("key_order_id"));
        assertEquals("ad", watched.value.getString("terminalId"));
        assertEquals("cp-extra", watched.value.getString("extraData"));

        GameServerStandIn.skipAdVideo = true;
        Result<Bundle> skipped = payByAd(6);
        assertEquals(1, skipped.calls);
        assertEquals("ad", skipped.value.getString("terminalId"));
    }

    @Test
    public void videoClosedEarlyRefusedOrderOrAdsOffFails() throws Exception {
        Result<Bundle> closed = payByAd(6);
        // Ends the video before it completes; the following idle lets the failure reach the
        // callback.
        RewardVideoAds.close();
        TestSupport.idle();
        assertEquals(1, closed.calls);
        assertEquals(-100201, closed.error.getCode());

        // An order for amount 0 is refused, and the failure arrives without any idling.
        Result<Bundle> refused = payByAd(0);
        assertEquals(1, refused.calls);
        assertEquals(-100201, refused.error.getCode());

        // configInfo is reached by reflection; removing miAdOpen from the config map turns ad
        // payment off for this check.
        ReflectionHelpers.<CSMasterSDKConfigInfo>getField(sdk, "configInfo").getSdkConfigMap().remove("miAdOpen");
        assertEquals(-100201, payByAd(6).error.getCode());
    }
}
