package com.lib.csmaster.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.standin.channel.ChannelSdk;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Test-only helpers for the state that lasts across the tests of one run. */
final class TestSupport {
    /** Makes the next CSMasterApplication.isFastClick() pass, as if more than 10 s had gone by. */
    static void forgetLastClick() throws Exception {
        setStatic(CSMasterApplication.class, "lastClickTime", 0L);
    }

    /** Sets the billing stand-in's answer; only tests do this. */
    static void setPaid(boolean paid) throws Exception {
        setStatic(ChannelSdk.class, "paid", paid);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A game's activity after initGameActivity and, when asked, a login that succeeded. */
    static Activity startGame(boolean login) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CSMasterSDK.getInstance().initGameActivity(activity);
        if (login) {
            Result<CSMasterGotUserInfo> result = new Result<>();
            CSMasterSDK.getInstance().login(activity, result);
            idle();
            if (result.value == null) throw new AssertionError("login failed: " + result.error);
        }
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CSMasterCpPayInfo payInfo(String terminalId, int amount) {
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setTerminalId(terminalId);
        payInfo.setAmount(amount);
        payInfo.setProductId("gems_60");
        payInfo.setExtraData("cp-extra");
        payInfo.setZoneId("1");
        payInfo.setZoneName("S1");
        payInfo.getCpUserInfo().setUserName("player");
        payInfo.getCpUserInfo().setRoleId("r1");
        payInfo.getCpUserInfo().setRoleName("Hero");
        return payInfo;
    }

    /** Records what a callback got, and how often. */
    static final class Result<T> implements CSMasterCallBack<T> {
        T value;
        CSMasterErrorInfo error;
        int calls;

        @Override
        public void onSuccess(T result) {
            value = result;
            calls++;
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            error = errorInfo;
            calls++;
        }
    }
}
