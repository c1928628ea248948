// Stand-in for Glance's ColorProvider: a colour, possibly depending on the theme.
package colors;

public interface ColorSource {
    /** The colour as ARGB. */
    int argb();
}
