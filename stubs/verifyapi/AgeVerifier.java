// Stand-in for the account service's age verification. No account service runs here, so no age
// is known and the listener is told so at once.
package verifyapi;

import android.content.Context;

import agecheck.AgeResponseListener;

public final class AgeVerifier {
    private AgeVerifier() {
    }

    public static void request(Context context, String accountId, AgeResponseListener listener) {
        listener.onResponse(null);
    }
}
