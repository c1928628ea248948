// Stand-in for an outside library class under the obfuscated name the project uses: provider that may give null
package app.func;

public interface NullableProvider {
    Object get();
}
