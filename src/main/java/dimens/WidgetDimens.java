package dimens;

/** Sizes (dp) of the widgets' drawn toggles. */
public final class WidgetDimens {
    /** Width a toggle's track adds beyond its thumb. */
    public static final float extraWidth = 8f;

    private WidgetDimens() {
    }
}
