/* Stand-in of the base SDK's ad order request: what the server needs to issue a rewarded-video order. */
package com.cs.master.entity;

public class CSMasterAdOrderInfo {
    private String username, money, productId, extra_info, _server_id, _server_name, role_id,
            ad_channel, channel_code, game_id;

    public void setUsername(String username) { this.username = username; }

    public String getMoney() { return money; }

    public void setMoney(String money) { this.money = money; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setExtra_info(String extra_info) { this.extra_info = extra_info; }

    public void set_server_id(String _server_id) { this._server_id = _server_id; }

    public void set_server_name(String _server_name) { this._server_name = _server_name; }

    public void setRole_id(String role_id) { this.role_id = role_id; }

    public void setAd_channel(String ad_channel) { this.ad_channel = ad_channel; }

    public void setChannel_code(String channel_code) { this.channel_code = channel_code; }

    public void setGame_id(String game_id) { this.game_id = game_id; }

    @Override
    public String toString() {
        return "CSMasterAdOrderInfo{username=" + username + ", money=" + money + ", productId=" + productId
                + ", extra_info=" + extra_info + ", _server_id=" + _server_id + ", _server_name=" + _server_name
                + ", role_id=" + role_id + ", ad_channel=" + ad_channel + ", channel_code=" + channel_code
                + ", game_id=" + game_id + "}";
    }
}
