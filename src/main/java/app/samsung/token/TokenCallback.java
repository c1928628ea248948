/*
 * Receives the TokenResult of a token request once it is ready.
 */
package app.samsung.token;

import app.iid.TokenResult;

public interface TokenCallback {
    void onResult(TokenResult tokenResult);
}
