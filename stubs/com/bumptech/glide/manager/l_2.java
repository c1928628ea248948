// Stand-in for a Glide interface (obfuscated name l_2) that some classes here declare; nothing calls through it.
package com.bumptech.glide.manager;

/** Marks a Glide participant. */
public interface l_2 {
}
