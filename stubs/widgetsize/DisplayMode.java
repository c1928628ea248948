// Stand-in for the display mode widget content is drawn for (1 the home screen).
package widgetsize;

public final class DisplayMode {
    public final int value;

    public DisplayMode(int value) {
        this.value = value;
    }

    public static boolean same(int a, int b) {
        return a == b;
    }
}
