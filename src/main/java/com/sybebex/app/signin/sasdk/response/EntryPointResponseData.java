/*
 * Maps a sign-in entry point response body onto nine string fields through Gson's SerializedName
 * keys, so the Java field names can differ from the wire names. Gson writes the private fields
 * directly, and callers then read them back through plain getters; nothing in the class checks,
 * converts or changes a value after parsing.
 */
package com.sybebex.app.signin.sasdk.response;

import com.google.gson.annotations.SerializedName;

/**
 * Each field is filled from the response key named in its SerializedName annotation. A key missing from the
 * response leaves that field null, and there are no setters, so the getters can return null.
 */
public class EntryPointResponseData {
    @SerializedName("chkDoNum")
    private String mChkDoNum = null;

    @SerializedName("acsChnl")
    private String mAcsChnl = null;

    @SerializedName("pkiPublicKey")
    private String mPkiPublicKey = null;

    @SerializedName("signUpURI")
    private String mSignUpURI = null;

    @SerializedName("signInURI")
    private String mSignInURI = null;

    @SerializedName("signOutURI")
    private String mSignOutURI = null;

    @SerializedName("changePasswordURI")
    private String mChangePasswordURI = null;

    @SerializedName("confirmPasswordURI")
    private String mConfirmPasswordURI = null;

    /**
     * Kept as a String like every other field; this class does no numeric parsing, so any
     * conversion falls to the caller.
     */
    @SerializedName("pbeKySpcIters")
    private String mPbeKySpcIters = null;

    public String getChkDoNum() {
        return mChkDoNum;
    }

    public String getAcsChnl() {
        return mAcsChnl;
    }

    public String getPkiPublicKey() {
        return mPkiPublicKey;
    }

    public String getSignUpURI() {
        return mSignUpURI;
    }

    public String getSignInURI() {
        return mSignInURI;
    }

    public String getSignOutURI() {
        return mSignOutURI;
    }

    public String getChangePasswordURI() {
        return mChangePasswordURI;
    }

    public String getConfirmPasswordURI() {
        return mConfirmPasswordURI;
    }

    public String getPbeKySpcIters() {
        return mPbeKySpcIters;
    }

    @Override
    public String toString() {
        // Fields appear in a different order from their declarations, and a missing one prints as
        // "null"; the public key value is included in full.
        return "signOutURI : " + mSignOutURI + " chkDoNum : " + mChkDoNum + " signInURI : " + mSignInURI +
                " acsChnl : " + mAcsChnl + " confirmPasswordURI : " + mConfirmPasswordURI + " signUpURI : "
                + mSignUpURI + " pkiPublicKey : " + mPkiPublicKey + " changePasswordURI : " + mChangePasswordURI +
                " pbeKySpcIters : " + mPbeKySpcIters;
    }
}
