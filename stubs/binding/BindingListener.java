// Stand-in for an outside library class under the obfuscated name the project uses: provider of one value (Provider)
package binding;

public interface BindingListener {
    Object get();
}
