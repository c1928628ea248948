// Stand-in for a library value object (obfuscated) produced by a supplier of the given kind.
package supply;

public final class SuppliedValue {
    public final int kind;

    public SuppliedValue(int kind) {
        this.kind = kind;
    }
}
