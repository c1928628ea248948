// Stand-in for Glance's FontWeight.
package textstyle;

public final class WeightValue {
    public final int value;

    public WeightValue(int value) {
        this.value = value;
    }
}
