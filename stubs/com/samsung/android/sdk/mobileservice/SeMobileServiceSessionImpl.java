// Stand-in for the phone maker's account SDK session (account sign-in service: plain stand-in).
package com.samsung.android.sdk.mobileservice;

/** A session to the account service; there is no such service on this phone, so it never connects. */
public final class SeMobileServiceSessionImpl {

    /** connect: there is no service to connect to. */
    public void b() {
    }

    /** disconnect. */
    public void c() {
    }
}
