// Stand-in for Glide's RequestManager: clears the targets it loads images into.
package com.bumptech.glide;

/** Lets go of the targets of its image loads when they are cleared. */
public class RequestManager {
    /** clear: lets go of the target. */
    public void y(n_2 target) {
        target.v = null;
    }
}
