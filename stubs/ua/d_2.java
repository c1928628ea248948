// Stand-in for an outside library class under the obfuscated name the project uses: Continuation-like callback
package ua;

public interface d_2<T> {
    void j(Object result);
}
