// Stand-in for Firebase iid's Store keys: where a token is kept in preferences.
package store;

/** Preference keys of the token store. */
public final class TokenStore {
    private TokenStore() {
    }

    /** The key of the token for this app, sender and scope. */
    public static String tokenKey(String subtype, String authorizedEntity, String scope) {
        return subtype + "|T|" + authorizedEntity + "|" + scope;
    }
}
