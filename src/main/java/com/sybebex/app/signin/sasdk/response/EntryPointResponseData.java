package com.sybebex.app.signin.sasdk.response;

import uc.b_2;

/**
 * Each field is filled from the response key named in its b_2 annotation. A key missing from the
 * response leaves that field null, and there are no setters, so the getters can return null.
 */
public class EntryPointResponseData {
    @b_2("chkDoNum")
    private String mChkDoNum = null;

    @b_2("acsChnl")
    private String mAcsChnl = null;

    @b_2("pkiPublicKey")
    private String mPkiPublicKey = null;

    @b_2("signUpURI")
    private String mSignUpURI = null;

    @b_2("signInURI")
    private String mSignInURI = null;

    @b_2("signOutURI")
    private String mSignOutURI = null;

    @b_2("changePasswordURI")
    private String mChangePasswordURI = null;

    @b_2("confirmPasswordURI")
    private String mConfirmPasswordURI = null;

    /**
     * The iteration count is kept as text exactly as received. Callers must parse it and handle
     * null or non-numeric values.
     */
    @b_2("pbeKySpcIters")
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
        // Every field goes into this string, including the public key. A field that was never
        // filled prints as "null".
        return "signOutURI : " + mSignOutURI + " chkDoNum : " + mChkDoNum + " signInURI : " + mSignInURI +
                " acsChnl : " + mAcsChnl + " confirmPasswordURI : " + mConfirmPasswordURI + " signUpURI : "
                + mSignUpURI + " pkiPublicKey : " + mPkiPublicKey + " changePasswordURI : " + mChangePasswordURI +
                " pbeKySpcIters : " + mPbeKySpcIters;
    }
}
