/*
 * Holds one widget's appearance settings as public fields, with getters for some of them and a
 * pipe-separated toString. getBgShape turns the stored shape code into a WidgetBgShape.
 */
package app.widget5;

import app.widget2.WidgetBgShape;

import logging.LogUtil;

public final class WidgetConfig {

    public int widgetId;

    /**
     * Percentage opacity. createWidgetStyle scales it to 0–255 and uses 100 when there is no
     * config.
     */
    public int alpha;

    /**
     * createWidgetStyle compares this against 10 to choose the light background and dark text when
     * theme matching is off.
     */
    public int color;

    public boolean visible;

    public boolean themeMatchPhone;

    public WidgetSize widgetSize;

    public int bgShape;

    public boolean backgroundOn;

    public int versionSdk;

    public final int getAlpha() {
        return this.alpha;
    }

    public final WidgetBgShape getBgShape() {
        int shape = this.bgShape;
        // Codes 1 to 4 map to LeftLeaf, RightLeaf, LeftSpeechBalloon and RightSpeechBalloon; 0 and
        // any unknown code give None.
        return shape != 0 ? shape != 1 ? shape != 2 ? shape != 3 ? shape != 4 ? WidgetBgShape.None : WidgetBgShape.RightSpeechBalloon : WidgetBgShape.LeftSpeechBalloon : WidgetBgShape.RightLeaf : WidgetBgShape.LeftLeaf : WidgetBgShape.None;
    }

    public final int getColor() {
        return this.color;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isThemeMatchPhone() {
        return this.themeMatchPhone;
    }

    public final void setBgShape(int shape) {
        this.bgShape = shape;
    }

    @Override
    public final String toString() {
        // Leaves out visible and widgetSize, and prints the shape as its raw code.
        StringBuilder sb = LogUtil.startBuilder("mIdWidget=", this.widgetId, "|mVersionSDK=", this.versionSdk, "|mBackgroundOn=");
        sb.append(this.backgroundOn);
        sb.append("|mThemMatchPhone=");
        sb.append(this.themeMatchPhone);
        sb.append("|color=");
        sb.append(this.color);
        sb.append("|mBgShape=");
        sb.append(this.bgShape);
        sb.append("|alpha=");
        sb.append(this.alpha);
        return sb.toString();
    }
}
