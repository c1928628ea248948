/*
 * Callbacks that receive results as Android Bundles: two for specific requests, one general.
 */
package com.sybebex.app.signin.sasdk.response;

import android.os.Bundle;

public interface ISaAPIResponse {
    void handleCheckDomainResponse(Bundle bundle);

    void handleGetEntryPointOfIdmResponse(Bundle bundle);

    void handleResponse(Bundle bundle);
}
