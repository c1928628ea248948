package com.samsung.accessory.hearablemgr.module.elsanor.server.response;

import F6.b_2;

/**
 * Every field starts at null or 0, so a value that is never set reads as null or zero.
 */
public class SaAuthInfoResponse {
    @b_2("access_token")
    public String accessToken = null;

    @b_2("token_type")
    public String tokenType = null;

    @b_2("access_token_expires_in")
    public long accessTokenExpiresIn = 0L;

    @b_2("expires_in")
    public long expiresIn = 0L;

    @b_2("refresh_token")
    public String refreshToken = null;

    @b_2("refresh_token_expires_in")
    public long refreshTokenExpiresIn = 0L;

    @b_2("userId")
    public String userId = null;
}
