package com.lib.csmaster.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.lib.csmaster.sdk.TestSupport.Result;
import com.standin.channel.ChannelSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private final CSMasterSDK sdk = CSMasterSDK.getInstance();

    @Before
    public void passThrottle() throws Exception {
        // Payments and some other calls are throttled for 10 s, so every test starts with the last
        // click forgotten.
        TestSupport.forgetLastClick();
    }

    @After
    public void unpaid() throws Exception {
        TestSupport.setPaid(false);
    }

    @Test
    public void loginGivesTheServersUser() {
        Activity activity = TestSupport.startGame(false);
        Result<CSMasterGotUserInfo> result = new Result<>();
        sdk.login(activity, result);
        // The login result is delivered through the main looper, so it can be read only after
        // idling.
        TestSupport.idle();
        assertNotNull(result.value.getUserId());
        assertNotNull(result.value.getJwt_token());
    }

    @Test
    public void channelLoginFailureGives100103() {
        Activity activity = TestSupport.startGame(false);
        ChannelSdk.init(null, null, null);
        Result<CSMasterGotUserInfo> result = new Result<>();
        sdk.login(activity, result);
        TestSupport.idle();
        assertEquals(-100103, result.error.getCode());
    }

    @Test
    public void paidPurchaseGivesTheChannelsBundle() throws Exception {
        Activity activity = TestSupport.startGame(true);
        TestSupport.setPaid(true);
        Result<Bundle> result = new Result<>();
        sdk.doPayBySDK(activity, TestSupport.payInfo("t1", 600), result);
        // With paid set, the channel's Bundle, which carries key_order_id, reaches the callback
        // without idling.
        assertNotNull(result.value.getString("key_order_id"));
    }

    @Test
    public void payFailures() throws Exception {
        Activity activity = TestSupport.startGame(true);
        Result<Bundle> unpaid = new Result<>();
        sdk.doPayBySDK(activity, TestSupport.payInfo("t1", 600), unpaid);
        assertEquals(-100201, unpaid.error.getCode());

        Result<Bundle> throttled = new Result<>();
        // A second payment made straight after the first is throttled, so the callback is never
        // called.
        sdk.doPayBySDK(activity, TestSupport.payInfo("t1", 600), throttled);
        assertEquals(0, throttled.calls);

        TestSupport.forgetLastClick();
        Result<Bundle> refused = new Result<>();
        sdk.doPayBySDK(activity, TestSupport.payInfo("t1", 0), refused);
        // An amount of 0 is refused with -100204 on this channel path, a different code from the
        // ad path's -100201.
        assertEquals(-100204, refused.error.getCode());
    }

    @Test
    public void quitRunsAfterTheChannelsExitIsConfirmed() {
        Activity activity = TestSupport.startGame(true);
        boolean[] quit = {false};
        sdk.quit(activity, () -> quit[0] = true);
        // The quit callback waits for the channel's exit dialog: confirming it makes ChannelXiaomi
        // send EXIT.
        assertFalse(quit[0]);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Pressing the positive button of the latest AlertDialog stands for the player confirming
        // the exit.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(quit[0]);
        assertEquals(ChannelSdk.VERSION, sdk.getPlatformVersion());
        assertTrue(sdk.hadPlatformQuitUI());
    }

    @Test
    public void channelSignOutReachesTheSwitchCallback() {
        Activity activity = TestSupport.startGame(true);
        Result<CSMasterGotUserInfo> switched = new Result<>();
        sdk.switchAccount(activity, switched);
        // A sign-out in the channel's account UI runs the listener that ChannelXiaomi.init passed
        // to ChannelSdk, which sends LOGOUT. The switch callback sees that as the failure
        // -1000103.
        ChannelSdk.signOutInAccountUi();
        assertEquals(-1000103, switched.error.getCode());
    }
}
