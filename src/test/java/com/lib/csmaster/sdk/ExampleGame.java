/*
 * The example: a game's activity that does the host's part, run under Robolectric with the project's
 * manifest and printing each callback's result. Started by the README's example command.
 */
package com.lib.csmaster.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Runs a whole session once, printing each result rather than asserting on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Does the host's part in onCreate: init, then login, and after a successful login it reports
     * the role and pays.
     */
    public static class GameActivity extends Activity {
        final CSMasterSDK sdk = CSMasterSDK.getInstance();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The init callback only prints its code and message; login is called right after,
            // without waiting for it.
            sdk.initGameActivity(this, (code, msg) -> System.out.println("init: " + code + " " + msg));
            sdk.login(this, new CSMasterCallBack<CSMasterGotUserInfo>() {
                @Override
                public void onSuccess(CSMasterGotUserInfo user) {
                    System.out.println("login: user " + user.getUserId() + ", jwt_token " + user.getJwt_token());
                    CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo();
                    role.setRoleId("r1");
                    role.setRoleName("Hero");
                    role.setRoleLevel(1);
                    role.setZoneId("1");
                    // Reports entering the server with a role, zone "1" and level 1, before the
                    // first payment.
                    sdk.submitUserInfo(GameActivity.this, CSMasterGameAction.ENTER_SERVER, role);
                    // The channel purchase is made from inside the login success, so it is sent
                    // only for a logged-in user.
                    pay("t1");
                }

                @Override
                public void onFailed(CSMasterErrorInfo error) {
                    System.out.println("login: " + error);
                }
            });
        }

        void pay(String terminalId) {
            // Each payment uses TestSupport's order for amount 6; only the terminal id changes,
            // and "ad" selects the rewarded-video path.
            sdk.doPayBySDK(this, TestSupport.payInfo(terminalId, 6), new CSMasterCallBack<Bundle>() {
                @Override
                public void onSuccess(Bundle bundle) {
                    System.out.println("pay " + terminalId + ": " + bundle);
                }

                @Override
                public void onFailed(CSMasterErrorInfo error) {
                    System.out.println("pay " + terminalId + ": " + error.getCode() + " " + error.getMsg());
                }
            });
        }
    }

    @Test
    public void run() throws InterruptedException {
        // setup() runs onCreate, so init and the login request happen here.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Delivers the login result, which in turn submits the role and starts the "t1" payment.
        TestSupport.idle();
        Thread.sleep(10_500);  // the 10 s throttle between two payments is real time
        game.pay("ad");
        // Advances the main looper's clock by 10 s, so a rewarded video shorter than that can
        // finish and report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The quit line is printed only after the exit dialog below is confirmed and the looper
        // idles.
        game.sdk.quit(game, () -> System.out.println("quit"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }
}
