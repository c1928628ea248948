package layout;

import app.widget5.WidgetSize;

/**
 * The text scale of a widget layout for one orientation: size is the widget's size class, width
 * and height its bounds (dp) in that orientation, landscape 1 or 0. The layouts are drawn for
 * their size class, so text keeps its size (1.0).
 */
public final class SizeCalc {
    public final WidgetSize size;
    public final int width;
    public final int height;
    public final int landscape;
    public final float value;

    public SizeCalc(WidgetSize size, int width, int height, int landscape) {
        this.size = size;
        this.width = width;
        this.height = height;
        this.landscape = landscape;
        this.value = 1.0f;
    }
}
