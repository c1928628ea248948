// Stand-in for Glance's FontStyle.
package textstyle;

public final class StyleValue {
    public final int value;

    public StyleValue(int value) {
        this.value = value;
    }
}
