// Stand-in for the account SDK's subscription to profile changes (account sign-in service: plain stand-in).
package profile;

/** A subscription to changes of the account's profile; there is no account service here to end it at. */
public final class ProfileSubscription {
    public void unsubscribe() {
    }
}
