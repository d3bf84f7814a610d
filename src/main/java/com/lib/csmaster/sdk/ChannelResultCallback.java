/*
 * How ChannelXiaomi reports each channel result to CSMasterSDK: one success or one failure per action.
 */
package com.lib.csmaster.sdk;

public interface ChannelResultCallback {
    enum ActionCode { LOGIN, PURCHASE, EXIT, LOGOUT }

    void onSuccess(ActionCode actionCode, Object obj);

    void onFailure(ActionCode actionCode, int errorCode, String errorMsg);
}
