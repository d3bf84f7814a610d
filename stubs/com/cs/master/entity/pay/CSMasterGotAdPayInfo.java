/* Stand-in of the base SDK's server ad order: its id and token, and whether the video is skipped ("1"). */
package com.cs.master.entity.pay;

public class CSMasterGotAdPayInfo {
    private final String order_id, order_token, jump_ad;

    public CSMasterGotAdPayInfo(String order_id, String order_token, String jump_ad) {
        this.order_id = order_id;
        this.order_token = order_token;
        this.jump_ad = jump_ad;
    }

    public String getOrder_id() { return order_id; }

    public String getOrder_token() { return order_token; }

    public String getJump_ad() { return jump_ad; }

    @Override
    public String toString() {
        return "CSMasterGotAdPayInfo{order_id=" + order_id + ", order_token=" + order_token + ", jump_ad=" + jump_ad + "}";
    }
}
