// Stand-in for an outside library class under the obfuscated name the project uses: provider of one value
package inject;

public interface ValueFuture {
    Object get();
}
