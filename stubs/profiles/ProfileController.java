// Stand-in for the play-services per-API connection (obfuscated name): records its client's last failure.
package profiles;

import events.RpcErrorEvent;
import signin.SignOutLogger;

/**
 * Stand-in for the play-services per-API connection (known here under an obfuscated name): it
 * records the last failure of its client.
 */
public final class ProfileController {
    public final ProfileOwner owner;
    public final SignOutLogger logger;
    public RpcErrorEvent lastFailure;

    public ProfileController(ProfileOwner owner, SignOutLogger logger) {
        this.owner = owner;
        this.logger = logger;
    }

    public void handleFailure(RpcErrorEvent event, Exception exception) {
        this.lastFailure = event;
    }
}
