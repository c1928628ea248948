// Stand-in for a library supplier interface (obfuscated).
package supply;

public interface ValueSupplier {
    Object get();
}
