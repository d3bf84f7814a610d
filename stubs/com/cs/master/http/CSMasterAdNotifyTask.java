/* Stand-in of the base SDK's request that tells the server an ad order's video ended (the map holds its times). */
package com.cs.master.http;

import android.content.Context;

import com.cs.master.callback.CSMasterCallBack;

import java.util.Map;

public class CSMasterAdNotifyTask {
    public static CSMasterAdNotifyTask newInstance(Context context) {
        return new CSMasterAdNotifyTask();
    }

    public void doRequest(String orderId, String orderToken, String extra, String channel,
                          Map<String, Object> map, CSMasterCallBack<Boolean> callBack) {
        GameServerStandIn.notifyAd(orderId, orderToken, map, callBack);
    }
}
