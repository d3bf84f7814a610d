/* Stand-in of the base SDK's server user: the user id and the jwt_token that later orders send. */
package com.cs.master.entity.user;

public class CSMasterGotUserInfo {
    private final String userId, jwt_token;

    public CSMasterGotUserInfo(String userId, String jwt_token) {
        this.userId = userId;
        this.jwt_token = jwt_token;
    }

    public String getUserId() { return userId; }

    public String getJwt_token() { return jwt_token; }
}
