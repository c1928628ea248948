/*
 * Gson target for a user profile JSON body, mapping each snake_case key named in @SerializedName
 * onto a public field. Nothing here checks or converts the values, so the birth date, locale and
 * status codes remain strings exactly as sent. Absent keys leave strings null and flags false.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.server.response;

import com.google.gson.annotations.SerializedName;

public class SaUserInfoResponse {
    @SerializedName("birthdate")
    public String birthdate = null;

    @SerializedName("country_code")
    public String countryCode = null;

    @SerializedName("email")
    public String email = null;

    /**
     * Stays false both when the key is absent and when the server sends false, so those two cases
     * look the same.
     */
    @SerializedName("email_verified")
    public boolean isEmailVerified = false;

    @SerializedName("family_name")
    public String familyName = null;

    @SerializedName("given_name")
    public String givenName = null;

    @SerializedName("locale")
    public String locale = null;

    @SerializedName("phone_number")
    public String phoneNumber = null;

    /**
     * Like the email flag, false here can mean either a false value or a missing key.
     */
    @SerializedName("phone_number_verified")
    public boolean isPhoneNumberVerified = false;

    @SerializedName("picture")
    public String picture = null;

    @SerializedName("preferred_username")
    public String preferredUsername = null;

    @SerializedName("sub")
    public String sub = null;

    @SerializedName("nickname")
    public String nickname = null;

    @SerializedName("user_type_code")
    public String userTypeCode = null;

    @SerializedName("user_status_code")
    public String userStatusCode = null;
}
