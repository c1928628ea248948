// Stand-in for Glance's ContentScale.
package scale;

public final class ScaleMode {
    public final String name;

    public ScaleMode(String name) {
        this.name = name;
    }
}
