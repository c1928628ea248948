/*
 * Describes the progress page's view. Besides the base page's three fill callbacks, it hands the
 * presenter the guide, message and progress widgets that fill the top, middle and bottom areas.
 */
package com.welveza.ui.progress;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;
import com.welveza.ui.fullscreen.content.BottomContentView;
import com.welveza.ui.fullscreen.content.MiddleContentView;
import com.welveza.ui.fullscreen.content.TopContentView;

/** The software update progress page. */
public interface XUIProgressContract {
    interface View extends XUIBaseFullscreenContract.View {
        TopContentView.Guide getTopContentView();

        MiddleContentView.WithoutCaution getMiddleContentView();

        BottomContentView.Progress getBottomContentView();
    }
}
