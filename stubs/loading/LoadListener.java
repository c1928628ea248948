// Stand-in for an outside library class under the obfuscated name the project uses: TypeToken-like: the type a loader produces
package loading;

public interface LoadListener {
    java.lang.reflect.Type getType();
}
