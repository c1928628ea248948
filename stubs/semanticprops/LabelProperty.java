// Stand-in for the content description semantics property.
package semanticprops;

public final class LabelProperty {
    public final String label;
    public final int kind;

    public LabelProperty(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }
}
