/* Stand-in of the base SDK's payment request: what the game fills in for one purchase. */
package com.cs.master.entity.pay;

public class CSMasterCpPayInfo {
    private String terminalId, productId, extraData, zoneId, zoneName;
    private int amount;
    private final CpUserInfo cpUserInfo = new CpUserInfo();

    public String getTerminalId() { return terminalId; }

    public void setTerminalId(String terminalId) { this.terminalId = terminalId; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public String getExtraData() { return extraData; }

    public void setExtraData(String extraData) { this.extraData = extraData; }

    public String getZoneId() { return zoneId; }

    public void setZoneId(String zoneId) { this.zoneId = zoneId; }

    public String getZoneName() { return zoneName; }

    public void setZoneName(String zoneName) { this.zoneName = zoneName; }

    public CpUserInfo getCpUserInfo() { return cpUserInfo; }

    /** The paying player and role. */
    public static class CpUserInfo {
        private String userName, roleId, roleName;
        private int balance, vipLevel, gameLevel;

        public String getUserName() { return userName; }

        public void setUserName(String userName) { this.userName = userName; }

        public String getRoleId() { return roleId; }

        public void setRoleId(String roleId) { this.roleId = roleId; }

        public String getRoleName() { return roleName; }

        public void setRoleName(String roleName) { this.roleName = roleName; }

        public int getBalance() { return balance; }

        public void setBalance(int balance) { this.balance = balance; }

        public int getVipLevel() { return vipLevel; }

        public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }

        public int getGameLevel() { return gameLevel; }

        public void setGameLevel(int gameLevel) { this.gameLevel = gameLevel; }
    }
}
