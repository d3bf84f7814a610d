/* Stand-in of the base SDK's server order: the order id, amount and the game's extra data. */
package com.cs.master.entity.pay;

public class CSMasterGotPayInfo {
    private final String orderId, extra;
    private final int amount;

    public CSMasterGotPayInfo(String orderId, int amount, String extra) {
        this.orderId = orderId;
        this.amount = amount;
        this.extra = extra;
    }

    public String getOrderId() { return orderId; }

    public int getAmount() { return amount; }

    public String getExtra() { return extra; }
}
