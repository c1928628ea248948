// Stand-in for Glide's ImageHeaderParser: reads the type and orientation from an image's header.
package com.bumptech.glide.load;

/** Reads what kind of image a stream holds. */
public interface ImageHeaderParser {
    /** The kinds of image a header can show; UNKNOWN when it shows none of them. */
    enum ImageType {
        GIF, JPEG, PNG, PNG_A, WEBP, WEBP_A, UNKNOWN
    }
}
