/*
 * Once an image header is decoded, passes the decoder to ImageUtils.configureDecoder; the info and
 * source are only handed to Fa.j_2.f and are not otherwise used.
 */
package app.ui.misc;

import android.graphics.ImageDecoder;

import imaging.ImageUtils;

public final class HeaderDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Fa.j_2.f(decoder, "decoder");
        Fa.j_2.f(info, "<anonymous parameter 1>");
        Fa.j_2.f(source, "<anonymous parameter 2>");
        ImageUtils.configureDecoder(decoder);
    }

}
