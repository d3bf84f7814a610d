/*
 * Stand-in of the game's server, in process. Each answer is computed from the request, and what it
 * issued (jwt_tokens, ad orders) is kept so that later requests are checked against it. A refused
 * request ends in onFailed with a CSMasterErrorInfo.
 */
package com.cs.master.http;

import android.text.TextUtils;
import android.util.Log;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterAdOrderInfo;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotAdPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers user, order and ad requests in process from static state: lookUpUser issues a random jwt
 * token that createOrder requires when newChannel is set, and createAdOrder records a token per ad
 * order that notifyAd must match. Refusals call onFailed with code -1; amounts must be positive,
 * and an unparsable ad money counts as zero.
 */
public final class GameServerStandIn {
    /** Setting: when true, ad orders tell the client to skip the video (jump_ad "1"). */
    public static boolean skipAdVideo = false;
    private static final Set<String> jwtTokens = new HashSet<>();
    private static final Map<String, String> adOrderTokens = new HashMap<>();

    public static void lookUpUser(Map<String, String> userdata, boolean newChannel, String appId,
                                  CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        if (TextUtils.isEmpty(userdata.get("uid")) || TextUtils.isEmpty(userdata.get("session"))
                || newChannel && TextUtils.isEmpty(appId)) {
            callBack.onFailed(new CSMasterErrorInfo(-1, "user refused"));
            return;
        }
        String jwt = UUID.randomUUID().toString();
        jwtTokens.add(jwt);
        callBack.onSuccess(new CSMasterGotUserInfo("u" + userdata.get("uid"), jwt));
    }

    public static void createOrder(CSMasterCpPayInfo payInfo, boolean newChannel,
                                   String jwt, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        if (payInfo.getAmount() <= 0 || newChannel && !jwtTokens.contains(jwt)) {
            callBack.onFailed(new CSMasterErrorInfo(-1, "order refused"));
            return;
        }
        callBack.onSuccess(new CSMasterGotPayInfo(UUID.randomUUID().toString(), payInfo.getAmount(),
                payInfo.getExtraData()));
    }

    public static void createAdOrder(CSMasterAdOrderInfo orderInfo, CSMasterCallBack<CSMasterGotAdPayInfo> callBack) {
        double money;
        try {
            money = Double.parseDouble(orderInfo.getMoney());
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (!(money > 0)) {
            callBack.onFailed(new CSMasterErrorInfo(-1, "ad order refused"));
            return;
        }
        String orderId = UUID.randomUUID().toString(), token = UUID.randomUUID().toString();
        adOrderTokens.put(orderId, token);
        callBack.onSuccess(new CSMasterGotAdPayInfo(orderId, token, skipAdVideo ? "1" : "0"));
    }

    public static void notifyAd(String orderId, String token, Map<String, Object> times, CSMasterCallBack<Boolean> callBack) {
        if (token == null || !token.equals(adOrderTokens.get(orderId))) {
            callBack.onFailed(new CSMasterErrorInfo(-1, "ad notice refused"));
            return;
        }
        Log.i("GameServerStandIn", "ad order " + orderId + " ended: " + times);
        callBack.onSuccess(true);
    }

    public static void submitRole(CSMasterGameAction action, CSMasterPlatformSubUserInfo role) {
        Log.i("GameServerStandIn", action + " " + role);
    }
}
