// Stand-in for where widget content is drawn: the primary surface or a fallback one.
package widget;

public enum RenderTargets {
    PRIMARY,
    FALLBACK
}
