// Stand-in for the play-services API manager (obfuscated name): a handler thread and one controller per API key.
package profiles;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the play-services API manager (known here under an obfuscated name): a handler
 * thread and one controller per API key.
 */
public final class ProfileOwner {
    public final Handler handler;
    public final Map<ProfileKey, ProfileController> controllers = new ConcurrentHashMap<>();

    public ProfileOwner(Handler handler) {
        this.handler = handler;
    }
}
