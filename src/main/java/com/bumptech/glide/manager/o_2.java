package com.bumptech.glide.manager;

/**
 * The outcome of an account token request, as the token helpers hand it to their consumers inside
 * a TokenResult (kind 6): whether it succeeded, the access token and the account's birthday.
 */
public final class o_2 {
    public final int kind;
    /** The request succeeded. */
    public boolean u;
    /** The access token. */
    public String v;
    /** The account's birthday, yyyyMMdd. */
    public String w;

    public o_2(int kind) {
        this.kind = kind;
    }
}
