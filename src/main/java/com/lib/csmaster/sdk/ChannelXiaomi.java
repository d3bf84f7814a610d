/*
 * Drives the channel's sign-in and billing SDK for CSMasterSDK. init keeps one ChannelResultCallback,
 * and every later result (login, purchase, exit, and a sign-out in the channel's own account UI) goes
 * to it.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lib.csmaster.sdk.ChannelResultCallback.ActionCode;
import com.standin.channel.ChannelSdk;

import java.util.HashMap;
import java.util.Map;

public class ChannelXiaomi {
    private static final ChannelXiaomi INSTANCE = new ChannelXiaomi();
    private ChannelResultCallback callback;

    public static ChannelXiaomi getInstance() {
        return INSTANCE;
    }

    /**
     * The channel's app id and app key come from the manifest meta-data appId and appKey; config is
     * not read (CSMasterSDK passes null).
     */
    public void init(Activity activity, Map<String, Object> config, ChannelResultCallback callback) {
        this.callback = callback;
        Bundle metaData;
        try {
            metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ChannelSdk.init(metaData.getString("appId"), metaData.getString("appKey"),
                () -> callback.onSuccess(ActionCode.LOGOUT, null));
    }

    /** Success sends LOGIN with the uid, session and nikename that CSMasterSDK reads. */
    public void channelLogin(Context context) {
        ChannelSdk.login((code, uid, session, nickname) -> {
            if (code != ChannelSdk.CODE_OK) {
                callback.onFailure(ActionCode.LOGIN, code, "channel login failed");
                return;
            }
            Map<String, String> userData = new HashMap<>();
            userData.put("uid", uid);
            userData.put("session", session);
            userData.put("nikename", nickname);
            callback.onSuccess(ActionCode.LOGIN, userData);
        });
    }

    /** The order and role data become the channel's purchase; a paid one sends PURCHASE with its order id. */
    public void channelPay(Activity activity, Map<String, Object> payMap) {
        Bundle purchase = new Bundle();
        for (Map.Entry<String, Object> entry : payMap.entrySet()) {
            purchase.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        ChannelSdk.pay(activity, purchase, (code, orderId) -> {
            if (code != ChannelSdk.CODE_OK) {
                callback.onFailure(ActionCode.PURCHASE, code, "channel pay failed");
                return;
            }
            Bundle result = new Bundle();
            result.putString("key_order_id", orderId);
            callback.onSuccess(ActionCode.PURCHASE, result);
        });
    }

    /** The channel asks the player; EXIT is sent when the player confirms. */
    public void quitGame(Context context) {
        ChannelSdk.exit((Activity) context, () -> callback.onSuccess(ActionCode.EXIT, null));
    }

    public boolean hadPlatformQuitUI() {
        return true;
    }

    public String getChannelSdkVersion() {
        return ChannelSdk.VERSION;
    }
}
