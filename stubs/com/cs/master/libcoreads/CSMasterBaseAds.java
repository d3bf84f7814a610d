/* Stand-in of the base SDK's ad base: the rewarded-video result callback. */
package com.cs.master.libcoreads;

import java.util.Map;

public abstract class CSMasterBaseAds {
    public interface IRewardVideoAdCallback {
        void appRewardVideoAd(boolean complete, int type, Map<String, Object> map);
    }
}
