/*
 * Defines a shared ClientKey and, at class load, builds profile and email Scope objects that are
 * not kept.
 */
package app.signin;

import clientkey.ClientKey;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleScopes {
    public static final ClientKey scopeKey = new ClientKey(1);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
