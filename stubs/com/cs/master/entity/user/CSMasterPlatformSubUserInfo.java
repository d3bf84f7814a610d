/* Stand-in of the base SDK's role data, sent to the server by submitUserInfo. */
package com.cs.master.entity.user;

/**
 * Mutable role record whose toString gives id, name, level and zone.
 */
public class CSMasterPlatformSubUserInfo {
    private String roleId, roleName, zoneId;
    private int roleLevel;

    public String getRoleId() { return roleId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public void setZoneId(String zoneId) { this.zoneId = zoneId; }

    @Override
    public String toString() {
        return "role{id=" + roleId + ", name=" + roleName + ", level=" + roleLevel + ", zone=" + zoneId + "}";
    }
}
