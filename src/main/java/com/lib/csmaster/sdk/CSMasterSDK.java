/*
 * Adapts the generic CS master base SDK to the channel driven by ChannelXiaomi, covering init,
 * login, payment, quit and a rewarded-video path that stands in for payment. Channel results all
 * come back through one ChannelResultCallback, which sends login data on to the server-side user
 * lookup, purchase results to the game's payCallBack, and exit to the quit callback. A payment
 * first passes a 10-second throttle, then either asks the server for an ad order and shows or
 * skips a video, or creates a server order whose result is handed to the channel's pay call.
 * mActivity, configInfo and the game callbacks come from the base class, so initGameActivity must
 * run before login or pay. The jwt_token saved at login is reused when paying.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterAdOrderInfo;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotAdPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.http.CSMasterAdNotifyTask;
import com.cs.master.libcoreads.CSMasterBaseAds;
import com.cs.master.utils.CSMasterUtil;
import com.cs.master.utils.CSPermissionUtil;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;
import com.cs.master.widget.CSFloatViewManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton; every SDK call of the game goes through the one instance returned by
 * getInstance.
 */
public class CSMasterSDK extends CSMasterBaseSDK {
    private final String CHANNEL_NAME = "xiaomi";
    private static CSMasterSDK masterSDK;

    private static final String TAG = "xiaomi";

    /**
     * Set by miPay before the order request, and read by onPayCallback to fill in the role fields
     * of the channel payment.
     */
    private CSMasterCpPayInfo masterCpPayInfo;
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
    private CSMasterCpPayInfo mPayInfo;
    private ChannelResultCallback channelCall;
    /**
     * Taken from the server login result and passed to order creation when the cs_outapk_type
     * metadata is 2.
     */
    private String jwt_token;
    //用于是否初始化
    private static boolean miAdSdkInit = false;

    private String rewardVideoAppId;
    private String rewardVideoADPosID;
    /**
     * Starts false and only xiaomiInitAd sets it, to true.
     */
    private boolean miAdOpen = false;
    private String TAG_AD = "xiaomi_ad";

    public CSMasterSDK() {

        // Maps each channel ActionCode to the matching game callback; success and failure are
        // routed separately.
        channelCall = new ChannelResultCallback() {
            @Override
            public void onSuccess(ActionCode actionCode, Object obj) {
                switch (actionCode) {
                    case LOGIN:
                        channelLoginUserData(obj);
                        break;
                    case PURCHASE:
                        // The channel's result Bundle is handed to the game unchanged.
                        payCallBack.onSuccess((Bundle) obj);
                        break;
                    case EXIT:
                        // The float view is removed before the game is told to quit, so no overlay
                        // outlives the activity.
                        CSFloatViewManager.getInstance().destroyFloatView(mActivity);
                        quitCallBack.quit();
                        break;
                    // A channel logout is reported as a failure with code -1000103 on the switch
                    // callback, which tells the game the user is no longer valid.
                    case LOGOUT:
                        if (switchCallBack != null) {
                            switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                            Log.e("tag", "强制用户下线");
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(ActionCode actionCode, int errorCode, String errorMsg) {
                // The channel's own error code and message are only logged; the game always gets
                // fixed codes (-100103 for login, -100201 for pay). EXIT failures and other
                // actions are ignored.
                switch (actionCode) {
                    case LOGIN:
                        Log.e(TAG, "login fail errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                        break;
                    case PURCHASE:
                        LogUtil.e(TAG, "pay fail errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                        break;
                    case LOGOUT:
                        if (switchCallBack != null) {
                            switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                            Log.e("tag", "强制用户下线");
                        }
                        break;

                }
            }
        };
    }

    /**
     * Double-checked creation: the unsynchronized check avoids locking once the instance exists,
     * and the second check stops two threads from each creating one.
     */
    public static CSMasterSDK getInstance() {
        if (masterSDK == null) {
            synchronized (CSMasterSDK.class) {
                if (masterSDK == null) {
                    masterSDK = new CSMasterSDK();
                }
            }
        }
        return masterSDK;
    }

    @Override
    public void initGameActivity(Activity gameActivity) {
        super.initGameActivity(gameActivity);
        xiaomiInit();
    }

    /**
     * Success is reported right after the channel init call is made, without waiting for any
     * channel result.
     */
    @Override
    public void initGameActivity(Activity gameActivity, CSMasterInitCallBack initCallBack) {
        super.initGameActivity(gameActivity, initCallBack);
        xiaomiInit();
        initCallBack.onInitSucces(CSCODE_INIT_SUCCESS, CSMSG_INIT_SUCCESS);
    }

    private void xiaomiInit() {
        // channelCall is registered here, so every later login, pay, logout and exit result from
        // the channel arrives through it.
        ChannelXiaomi.getInstance().init(mActivity, null, channelCall);
        // Runs after super.initGameActivity so that mActivity and configInfo are already
        // available.
        xiaomiInitAd(mActivity);
    }

    /**
     * Expects a Map with keys uid, session and nikename; if any key is missing, toString throws
     * NullPointerException.
     */
    private void channelLoginUserData(Object obj) {
        final Map<String, String> userdata = (Map<String, String>) obj;
        String uid = userdata.get("uid").toString();//用户ID
        String sessionId = userdata.get("session").toString();//会话ID
        String userName = userdata.get("nikename").toString();//用户昵称
        LogUtil.e(TAG, "uid:" + uid + "   session:" + sessionId + "    nikename:" + userName);
        xiaomiUid = uid;
        // A zero-delay post to the main looper makes the server lookup run on the UI thread after
        // the current channel callback returns.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Manifest metadata cs_outapk_type, default 1. A value of 2 selects the
                // new-channel lookup, which also sends appId from the config; any other value uses
                // the plain lookup.
                int meta = CSPermissionUtil.getMETADATA(mActivity, "cs_outapk_type", 1);
                Log.e("tag", " 出包方式 cs_outapk_type = " + meta);
                if (meta == 2) {
                    String appid = (String) configInfo.getSdkConfigMap().get("appId");
                    onGotUserInfoNewChannel(mActivity, getChannelName(), userdata, appid, onGotUserCallback);
                } else {
                    onGotUserInfo(mActivity, getChannelName(), userdata, onGotUserCallback);
                }

            }
        }, 0);


    }

    String xiaomiUid;
    String userName;
    long curTime;
    long registerTime;
    int pay_times = 0;
    /**
     * Saves the server's jwt_token before reporting login success, so that a later pay in
     * new-channel mode can send it.
     */
    CSMasterCallBack<CSMasterGotUserInfo> onGotUserCallback = new CSMasterCallBack<CSMasterGotUserInfo>() {
        @Override
        public void onSuccess(CSMasterGotUserInfo masterGotUserInfo) {
            jwt_token = masterGotUserInfo.getJwt_token();
            loginSuccess(masterGotUserInfo);

        }

        @Override
        public void onFailed(CSMasterErrorInfo masterErrorInfo) {
            loginFailed(masterErrorInfo);
        }
    };

    /*小米广告sdk初始化*/
    private void xiaomiInitAd(Activity gameActivity) {
        // Ads are enabled only when the config value is exactly the string "true"; a missing value
        // or "TRUE" leaves them off.
        if (configInfo.getSdkConfigMap().get("miAdOpen") != null
                && ((String) configInfo.getSdkConfigMap().get("miAdOpen")).equals("true")) {
            miAdOpen = true;
        }

        if (miAdOpen) {
            Map<String, Object> params = new HashMap<>();
            // Cached in a field because doWatchAdVideo later uses this ID, not a fresh config
            // read.
            rewardVideoADPosID = (String) configInfo.getSdkConfigMap().get("rewardVideoADPosID");
            params.put("rewardVideoADPosID", rewardVideoADPosID);
            RewardVideoAdUtils.getInstance().init(mActivity, params);
        }
    }


    @Override
    public void login(Context activity, CSMasterCallBack<CSMasterGotUserInfo> loginCallBack) {
        super.login(activity, loginCallBack);
        // The outcome arrives asynchronously as LOGIN in channelCall.
        ChannelXiaomi.getInstance().channelLogin(activity);
    }

    @Override
    public void switchAccount(Context activity, CSMasterCallBack<CSMasterGotUserInfo> switchCallBack) {
        // Kept for a channel logout, which reaches the game through it.
        this.switchCallBack = switchCallBack;
    }

    /**
     * Runs after the server has created the order. It copies the order and role data into the map
     * the channel pay call needs, then starts the channel payment.
     */
    CSMasterCallBack onPayCallback = new CSMasterCallBack<CSMasterGotPayInfo>() {

        @Override
        public void onSuccess(CSMasterGotPayInfo orderInfo) {
            String extra = orderInfo.getExtra();
            // Concatenating with "" turns a null extra into the string "null" instead of passing
            // null on.
            extra = "" + extra;
            Log.e("libMaster", "extra==" + extra);
            Map<String, Object> paymap = new HashMap<>();
            paymap.put("orderId", orderInfo.getOrderId());
            paymap.put("extraData", extra);
            paymap.put("amount", orderInfo.getAmount());
            paymap.put("balance", masterCpPayInfo.getCpUserInfo().getBalance());//角色金额
            paymap.put("vip", masterCpPayInfo.getCpUserInfo().getVipLevel());//vip等级
            paymap.put("lv", masterCpPayInfo.getCpUserInfo().getGameLevel());//游戏等级
            // The faction name is always sent as the fixed value "无".
            paymap.put("partyName", "无");//帮派名
            paymap.put("roleName", masterCpPayInfo.getCpUserInfo().getRoleName());//角色名称
            paymap.put("roleId", masterCpPayInfo.getCpUserInfo().getRoleId());//角色id
            paymap.put("serverName", masterCpPayInfo.getZoneName());//服务器名称
            ChannelXiaomi.getInstance().channelPay(mActivity, paymap);
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            // A failure to create the order reaches the game as -100204, which is separate from
            // the -100201 used for a failed payment.
            payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
        }
    };

    @Override
    public void doPayBySDK(Context activity, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> payCallBack) {
        // Proceeds only if more than 10 s have passed since the last attempt; otherwise the
        // request is dropped with just a log line, and no callback fires for it.
        if (CSMasterApplication.isFastClick()) {
            super.doPayBySDK(activity, payInfo, payCallBack);
            mPayInfo = payInfo;
            boolean watchVideoAd = false;
            // A terminalId of exactly "ad" selects the video path; a null terminalId or any other
            // value goes to normal payment.
            if (payInfo.getTerminalId() != null) {
                //terminalId 为 "ad" 时观看广告
                watchVideoAd = payInfo.getTerminalId().equals("ad");
            }
            Log.e("mi_ad ", " miAdOpen:" + configInfo.getSdkConfigMap().get("miAdOpen") + " watchAd:" + watchVideoAd);
            if (watchVideoAd) {
                //观看视频广告
                // The ad path reads the current config value again rather than the miAdOpen field;
                // only the exact string "true" enables it.
                boolean miAdIsOpen = "true".equals(configInfo.getSdkConfigMap().get("miAdOpen"));
                doWatchAdVideo(activity, miAdIsOpen, rewardVideoADPosID, payInfo);

            } else {
                //小米支付
                miPay(payInfo);
            }

        } else {
            Log.e("libMaster", "支付操作频繁");
        }


    }

    /**
     * Validates the ad setup, asks the server for an ad order, then either skips the video or
     * plays it. Each outcome ends in one success or failure on payCallBack.
     */
    private void doWatchAdVideo(Context context, boolean watch_open, String rewardVideoAdId, CSMasterCpPayInfo payInfo) {
        // With ads disabled in the config, the player sees a toast and the game gets the generic
        // pay failure.
        if (!watch_open) {
            Toast.makeText(mActivity, "未开启广告观看配置", Toast.LENGTH_LONG).show();
            if (payCallBack != null) {
                payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
            }
            return;
        }
        // A null or empty placement ID also fails the payment, before any server request is made.
        if (TextUtils.isEmpty(rewardVideoAdId)) {
            Log.e(TAG_AD, "视频广告参数未配置完整");
            if (payCallBack != null) {
                payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
            }
            return;
        }
        String gameAppID = ConfigUtil.getAppgameAppId(context);

        // Each value is concatenated with "", so null fields are sent as "null" rather than left
        // out.
        CSMasterAdOrderInfo orderInfo = new CSMasterAdOrderInfo();
        orderInfo.setUsername("" + payInfo.getCpUserInfo().getUserName());
        orderInfo.setMoney("" + payInfo.getAmount());
        orderInfo.setProductId("" + payInfo.getProductId());
        orderInfo.setExtra_info("" + payInfo.getExtraData());
        orderInfo.set_server_id("" + payInfo.getZoneId());
        orderInfo.set_server_name("" + payInfo.getZoneName());
        orderInfo.setRole_id("" + payInfo.getCpUserInfo().getRoleId());
        orderInfo.setAd_channel("xiaomi");
        orderInfo.setChannel_code("" + getChannelName());
        orderInfo.setGame_id("" + gameAppID);

        Log.e(TAG_AD + "pay", "mi ad params:" + orderInfo.toString());

        onGotOrderInfoOfAdPay(context, orderInfo, new CSMasterCallBack<CSMasterGotAdPayInfo>() {
            @Override
            public void onSuccess(final CSMasterGotAdPayInfo csMasterGotAdPayInfo) {
                LogUtil.e(TAG_AD + "  ad requset onSuccess", "" + csMasterGotAdPayInfo.toString());
                //jump_ad 为 1 时跳过广告直接通知服务器发放奖励
                if (csMasterGotAdPayInfo.getJump_ad() != null && csMasterGotAdPayInfo.getJump_ad().equals("1")) {
                    Map<String, Object> tempmap = new HashMap<>();
                    tempmap.put("ad_Start", CSMasterUtil.getCurrentTimeStamp());
                    tempmap.put("ad_Complete", String.valueOf(System.currentTimeMillis() / 1000 + 5));//以秒为单位有10位
                    tempmap.put("ad_jump", csMasterGotAdPayInfo.getJump_ad());
                    adFinishNotifyServer(payInfo, csMasterGotAdPayInfo, TAG_AD, tempmap);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("PORTRAIT_POS_ID", rewardVideoAdId);
                    RewardVideoAdUtils.getInstance().requestAd(mActivity, map, new CSMasterBaseAds.IRewardVideoAdCallback() {
                        @Override
                        public void appRewardVideoAd(boolean complete, int type, Map<String, Object> map) {
                            LogUtil.e(TAG_AD + "  ad requset onSuccess", "" + csMasterGotAdPayInfo.toString());
                            // Only a fully watched video (TYPE_COMPLETE) releases the reward.
                            // Any other type is reported as incomplete and ends in a failure.
                            if (type == RewardVideoAdUtils.TYPE_COMPLETE) {

                                Log.e(TAG_AD + " ", " 玩家观看视频完成 开发发放奖励__");
                                adFinishNotifyServer(payInfo, csMasterGotAdPayInfo, TAG_AD, map);
                            } else {
                                LogUtil.e(TAG_AD + "播放失败---" + csMasterGotAdPayInfo.toString());
                                // The incomplete report is sent only while payCallBack is still
                                // set, so a payment that has already been settled is not reported
                                // again.
                                if (payCallBack != null) {

                                    adIncompleteNotifyServer(payInfo, csMasterGotAdPayInfo, TAG_AD, map);
                                }

                            }

                        }
                    });
                }

            }

            /**
             * 请求订单失败
             *
             * @param errorInfo
             */
            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                LogUtil.e(TAG_AD + " ad requset onFailed", errorInfo.toString());
                if (payCallBack != null) {
                    payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                }
                // Clearing payCallBack makes this payment report at most once; later results find
                // it null and stay silent.
                payCallBack = null;
            }
        });

    }

    /**
     * Sends the ad order id, token and timing map to the server. A confirmed delivery becomes a
     * success Bundle; an error becomes -100201. Either way payCallBack is cleared.
     */
    private void adFinishNotifyServer(final CSMasterCpPayInfo payInfo, final CSMasterGotAdPayInfo csMasterGotAdPayInfo, final String TAGType, Map<String, Object> map) {
        CSMasterAdNotifyTask.newInstance(mActivity).doRequest(csMasterGotAdPayInfo.getOrder_id(), csMasterGotAdPayInfo.getOrder_token(), "", getChannelName(), map, new CSMasterCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

                LogUtil.e(TAGType + " ", " 玩家观看视频完成通知服务器发货 成功");
                Bundle bundle = new Bundle();
                // There is no channel order for an ad reward, so the order id is sent as an empty
                // string.
                bundle.putString("key_order_id", "");
                bundle.putString("terminalId", payInfo.getTerminalId() + "");
                bundle.putString("extraData", payInfo.getExtraData() + "");
                if (payCallBack != null) {
                    payCallBack.onSuccess(bundle);
                }
                payCallBack = null;
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                LogUtil.e(TAGType + " ", " 玩家观看视频完成通知服务器发货 失败");
                if (payCallBack != null) {
                    payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                }
                payCallBack = null;

            }
        });
    }

    /**
     * Reports an unfinished video to the server. The payment fails with -100201 whether or not the
     * report succeeds, and payCallBack is cleared either way.
     */
    private void adIncompleteNotifyServer(final CSMasterCpPayInfo payInfo, final CSMasterGotAdPayInfo csMasterGotAdPayInfo, final String TAGType, Map<String, Object> map) {
        CSMasterAdNotifyTask.newInstance(mActivity).doRequest(csMasterGotAdPayInfo.getOrder_id(), csMasterGotAdPayInfo.getOrder_token(), "", getChannelName(), map, new CSMasterCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

                LogUtil.e(TAGType + " 播放失败---上报成功");
                if (payCallBack != null) {
                    payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                }
                payCallBack = null;
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                LogUtil.e(TAGType + " 播放失败---上报失败");
                if (payCallBack != null) {
                    payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                }
                payCallBack = null;

            }
        });
    }

    /*小米支付*/
    private void miPay(CSMasterCpPayInfo payInfo) {
        // Sent empty; the base order calls receive it as their extra-parameter map.
        Map<String, Object> paymap = new HashMap<>();
        // Same cs_outapk_type switch as login. Mode 2 needs appId and the jwt_token saved at
        // login, so login must have succeeded first.
        int meta = CSPermissionUtil.getMETADATA(mActivity, "cs_outapk_type", 1);
        Log.e("tag", " 出包方式 cs_outapk_type = " + meta + " appId:" + configInfo.getSdkConfigMap().get("appId"));
        // Must be stored before the order request, because onPayCallback reads it when the server
        // answers.
        masterCpPayInfo = payInfo;
        if (meta == 2) {
            String appid = (String) configInfo.getSdkConfigMap().get("appId");
            onGotOrderInfoNewChannel(mActivity, getChannelName(), payInfo, paymap, appid, jwt_token, onPayCallback);
        } else {
            onGotOrderInfo(mActivity, getChannelName(), payInfo, paymap, onPayCallback);
        }
    }

    @Override
    public void quit(Context activity, CSMasterQuitCallBack quitCallBack) {
        LogUtil.i("==========quit==========");
        ChannelXiaomi.getInstance().quitGame(activity);
        this.quitCallBack = quitCallBack;
    }

    @Override
    public void onCreate(Context activity) {
        super.onCreate(activity);

    }

    @Override
    public void onPause(Context activity) {
        super.onPause(activity);
    }

    @Override
    public void onResume(Context activity) {
        super.onResume(activity);
    }

    @Override
    public void onDestroy(Context activity) {
        super.onDestroy(activity);
    }

    @Override
    public void submitUserInfo(final Context activity, CSMasterGameAction action, CSMasterPlatformSubUserInfo platformSubUserInfo) {
        super.submitUserInfo(activity, action, platformSubUserInfo);
    }


    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String[] getConfigKeys() {
        // Of these keys, appId, miAdOpen and rewardVideoADPosID are read in this class; appKey and
        // YiDunAppKey are not read here.
        return new String[]{"appKey", "appId", "miAdOpen", "rewardVideoADPosID", "YiDunAppKey"};
    }

    @Override
    public String getPlatformVersion() {
        // Reports the version of the channel SDK, as given by ChannelXiaomi.
        return ChannelXiaomi.getInstance().getChannelSdkVersion();
    }

    @Override
    public boolean hadPlatformQuitUI() {
        // Whether the platform shows its own exit UI is decided by ChannelXiaomi.
        return ChannelXiaomi.getInstance().hadPlatformQuitUI();
    }
}
