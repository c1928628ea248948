// Stand-in for Glide's view target (obfuscated name n_2 as the callers use it).
package com.bumptech.glide;

/** Something an image is loaded into, tracked by the request manager {@link #v} that loads it. */
public class n_2 {
    /** The request manager that tracks this target. */
    public RequestManager v;
}
