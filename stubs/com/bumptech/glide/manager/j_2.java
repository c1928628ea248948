// Stand-in for Glide's RequestManagerFragment (obfuscated name j_2 as the callers use it).
package com.bumptech.glide.manager;

public class j_2 {
}
