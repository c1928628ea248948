// Stand-in for the phone maker's account SDK session factory (account sign-in service: plain stand-in).
package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import java.util.HashSet;

/** Collects what a session to the account service needs and makes it. */
public final class SeMobileServiceSessionFactory {
    /** The context. */
    public Context a;
    /** The names of the services asked for. */
    public HashSet b;
    /** The listener told about the connection. */
    public Object c;
    /** The app id. */
    public String d;

    /** build. */
    public SeMobileServiceSessionImpl a() {
        return new SeMobileServiceSessionImpl();
    }
}
