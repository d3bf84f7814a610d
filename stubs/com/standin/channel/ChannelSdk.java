/*
 * Stand-in of the channel's sign-in and billing SDK, which can't be had here. Sign-in refuses until it
 * is initialised with an app id and an app key, then answers this device's account. Billing answers
 * unpaid. The exit asks the player in a dialog. The channel's own account UI can sign the player out,
 * which is reported to the account listener given at init.
 */
package com.standin.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public final class ChannelSdk {
    public static final int CODE_OK = 0;
    public static final int CODE_NOT_INITIALISED = -102;
    public static final int CODE_UNPAID = -18004;
    public static final String VERSION = "standin-1.0";

    public interface LoginListener {
        void onLogin(int code, String uid, String session, String nickname);
    }

    public interface PayListener {
        void onPay(int code, String orderId);
    }

    public interface ExitListener {
        void onExit();
    }

    public interface AccountListener {
        void onSignedOut();
    }

    private static String appId, appKey;
    private static AccountListener accountListener;
    /** Billing's answer; false, unpaid, for every run but tests that set it. */
    private static boolean paid = false;

    public static void init(String appId, String appKey, AccountListener accountListener) {
        ChannelSdk.appId = appId;
        ChannelSdk.appKey = appKey;
        ChannelSdk.accountListener = accountListener;
    }

    public static void login(LoginListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onLogin(CODE_NOT_INITIALISED, null, null, null);
            return;
        }
        String uid = String.valueOf((appId + Build.FINGERPRINT).hashCode() & Integer.MAX_VALUE);
        listener.onLogin(CODE_OK, uid, UUID.randomUUID().toString(), "player" + uid);
    }

    public static void pay(Activity activity, Bundle purchase, PayListener listener) {
        Log.i("ChannelSdk", "purchase " + purchase);
        listener.onPay(paid ? CODE_OK : CODE_UNPAID, purchase.getString("orderId"));
    }

    public static void exit(Activity activity, ExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit())
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** What the channel's account UI does when the player signs out there. */
    public static void signOutInAccountUi() {
        accountListener.onSignedOut();
    }
}
