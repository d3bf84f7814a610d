/*
 * Stand-in of the base SDK's channel adapter, written from CSMasterSDK's calls: it keeps the game's
 * activity and callbacks, reads the channel's config from the manifest meta-data, and asks the
 * game's server (here GameServerStandIn) for users and orders.
 */
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterAdOrderInfo;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotAdPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.http.GameServerStandIn;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.widget.CSFloatViewManager;

import java.util.Map;

public abstract class CSMasterBaseSDK {
    public static final int CSCODE_INIT_SUCCESS = 1;
    public static final String CSMSG_INIT_SUCCESS = "初始化成功";

    protected Activity mActivity;
    protected CSMasterSDKConfigInfo configInfo;
    protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
    protected CSMasterCallBack<Bundle> payCallBack;
    protected CSMasterQuitCallBack quitCallBack;

    public void initGameActivity(Activity gameActivity) {
        readConfig(gameActivity);
    }

    public void initGameActivity(Activity gameActivity, CSMasterInitCallBack initCallBack) {
        readConfig(gameActivity);
    }

    /** Keeps the activity and puts each of getConfigKeys() that the manifest gives in the config, as a string. */
    private void readConfig(Activity gameActivity) {
        mActivity = gameActivity;
        configInfo = new CSMasterSDKConfigInfo();
        Bundle metaData = ConfigUtil.getMetaData(gameActivity);
        for (String key : getConfigKeys()) {
            if (metaData.containsKey(key)) {
                configInfo.getSdkConfigMap().put(key, String.valueOf(metaData.get(key)));
            }
        }
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /** The game hands in its account-switch callback. */
    public void switchAccount(Context context, CSMasterCallBack<CSMasterGotUserInfo> switchCallBack) {
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> payCallBack) {
        this.payCallBack = payCallBack;
    }

    public void quit(Context context, CSMasterQuitCallBack quitCallBack) {
        this.quitCallBack = quitCallBack;
    }

    public void onCreate(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo platformSubUserInfo) {
        GameServerStandIn.submitRole(action, platformSubUserInfo);
    }

    public abstract String getChannelName();

    public abstract String[] getConfigKeys();

    public abstract String getPlatformVersion();

    public abstract boolean hadPlatformQuitUI();

    protected void loginSuccess(CSMasterGotUserInfo userInfo) {
        CSFloatViewManager.getInstance().showFloatView(mActivity);
        loginCallBack.onSuccess(userInfo);
    }

    protected void loginFailed(CSMasterErrorInfo errorInfo) {
        loginCallBack.onFailed(errorInfo);
    }

    protected void onGotUserInfo(Context context, String channel, Map<String, String> userdata,
                                 CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        GameServerStandIn.lookUpUser(userdata, false, null, callBack);
    }

    protected void onGotUserInfoNewChannel(Context context, String channel, Map<String, String> userdata,
                                           String appId, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        GameServerStandIn.lookUpUser(userdata, true, appId, callBack);
    }

    protected void onGotOrderInfo(Context context, String channel, CSMasterCpPayInfo payInfo, Map<String, Object> ext,
                                  CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        GameServerStandIn.createOrder(payInfo, false, null, callBack);
    }

    protected void onGotOrderInfoNewChannel(Context context, String channel, CSMasterCpPayInfo payInfo,
                                            Map<String, Object> ext, String appId, String jwtToken,
                                            CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        GameServerStandIn.createOrder(payInfo, true, jwtToken, callBack);
    }

    protected void onGotOrderInfoOfAdPay(Context context, CSMasterAdOrderInfo orderInfo,
                                         CSMasterCallBack<CSMasterGotAdPayInfo> callBack) {
        GameServerStandIn.createAdOrder(orderInfo, callBack);
    }
}
