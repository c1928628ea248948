// Stand-in for Glide's RequestManager: keeps the targets it loads images into.
package com.bumptech.glide;

import java.util.LinkedHashSet;

/** Tracks the targets of its image loads until they are cleared. */
public class RequestManager {
    private final LinkedHashSet<n_2> targets = new LinkedHashSet<>();

    public void track(n_2 target) {
        targets.add(target);
        target.v = this;
    }

    /** clear: stops tracking the target and lets go of it. */
    public void y(n_2 target) {
        targets.remove(target);
        target.v = null;
    }
}
