// Stand-in for the play-services per-API connection (obfuscated name).
package profiles;

import events.RpcErrorEvent;
import signin.SignOutLogger;

/**
 * Stand-in for the play-services per-API connection (known here under an obfuscated name); with no
 * play services here, its client's failures go nowhere.
 */
public final class ProfileController {
    public final ProfileOwner owner;
    public final SignOutLogger logger;

    public ProfileController(ProfileOwner owner, SignOutLogger logger) {
        this.owner = owner;
        this.logger = logger;
    }

    public void handleFailure(RpcErrorEvent event, Exception exception) {
    }
}
