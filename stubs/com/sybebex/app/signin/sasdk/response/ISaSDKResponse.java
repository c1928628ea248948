// Stand-in for the account sign-in SDK (not rebuilt here): the answer of a sign-in or sign-out request.
package com.sybebex.app.signin.sasdk.response;

import android.os.Bundle;

/** Receives the SDK's answer: "result" ("true"/"false") and, on failure, an int "code". */
public interface ISaSDKResponse {
    void onResponseReceived(Bundle payload);
}
