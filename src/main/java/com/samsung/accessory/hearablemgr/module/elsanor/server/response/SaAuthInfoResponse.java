/*
 * Holds the token response body that Gson fills by matching each JSON key named in @SerializedName
 * to its field. Keys missing from the JSON leave the field at its default: null for the strings
 * and 0 for the expiry counts.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.server.response;

import com.google.gson.annotations.SerializedName;

public class SaAuthInfoResponse {
    @SerializedName("access_token")
    public String accessToken = null;

    @SerializedName("token_type")
    public String tokenType = null;

    @SerializedName("access_token_expires_in")
    public long accessTokenExpiresIn = 0L;

    @SerializedName("expires_in")
    public long expiresIn = 0L;

    @SerializedName("refresh_token")
    public String refreshToken = null;

    @SerializedName("refresh_token_expires_in")
    public long refreshTokenExpiresIn = 0L;

    @SerializedName("userId")
    public String userId = null;
}
