/*
 * Rewarded videos of the channel's ad SDK for CSMasterSDK's ad payment. A video watched to the end
 * reports type 100 with its ad_Start and ad_Complete times in seconds; one closed early or not loaded
 * reports another type.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;

import com.cs.master.libcoreads.CSMasterBaseAds;
import com.cs.master.utils.CSMasterUtil;
import com.standin.ads.RewardVideoAds;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdUtils {
    static final int TYPE_COMPLETE = 100;
    private static final int TYPE_CLOSED = 101;
    private static final int TYPE_LOAD_FAILED = 102;
    private static final RewardVideoAdUtils INSTANCE = new RewardVideoAdUtils();

    public static RewardVideoAdUtils getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Map<String, Object> params) {
        RewardVideoAds.init((String) params.get("rewardVideoADPosID"));
    }

    public void requestAd(Activity activity, Map<String, Object> params, CSMasterBaseAds.IRewardVideoAdCallback callback) {
        Map<String, Object> times = new HashMap<>();
        times.put("ad_Start", CSMasterUtil.getCurrentTimeStamp());
        RewardVideoAds.show((String) params.get("PORTRAIT_POS_ID"), new RewardVideoAds.Listener() {
            @Override
            public void onWatched() {
                report(true, TYPE_COMPLETE);
            }

            @Override
            public void onClosed() {
                report(false, TYPE_CLOSED);
            }

            @Override
            public void onFailed(int code) {
                report(false, TYPE_LOAD_FAILED);
            }

            private void report(boolean complete, int type) {
                times.put("ad_Complete", CSMasterUtil.getCurrentTimeStamp());
                callback.appRewardVideoAd(complete, type, times);
            }
        });
    }
}
