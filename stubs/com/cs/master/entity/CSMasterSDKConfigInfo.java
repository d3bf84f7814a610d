/* Stand-in of the base SDK's config: the channel's keys and their manifest values. */
package com.cs.master.entity;

import java.util.HashMap;
import java.util.Map;

public class CSMasterSDKConfigInfo {
    private final Map<String, Object> sdkConfigMap = new HashMap<>();

    public Map<String, Object> getSdkConfigMap() { return sdkConfigMap; }
}
