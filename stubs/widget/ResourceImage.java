// Stand-in for Glance's image provider of a drawable resource.
package widget;

public final class ResourceImage {
    public final int resId;

    public ResourceImage(int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "ResourceImage(" + this.resId + ")";
    }
}
