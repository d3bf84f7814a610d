/* Stand-in of the base SDK's server order: the order id, amount and the game's extra data. */
package com.cs.master.entity.pay;

import java.util.Map;

public class CSMasterGotPayInfo {
    private final String orderId, extra;
    private final int amount;
    private final Map<String, Object> ext;

    public CSMasterGotPayInfo(String orderId, int amount, String extra, Map<String, Object> ext) {
        this.orderId = orderId;
        this.amount = amount;
        this.extra = extra;
        this.ext = ext;
    }

    public String getOrderId() { return orderId; }

    public int getAmount() { return amount; }

    public String getExtra() { return extra; }

    public Map<String, Object> getExt() { return ext; }
}
