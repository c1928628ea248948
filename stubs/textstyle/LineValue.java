// Stand-in for Glance's TextDecoration.
package textstyle;

public final class LineValue {
    public final int value;

    public LineValue(int value) {
        this.value = value;
    }
}
