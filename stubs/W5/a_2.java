// Stand-in for an outside library class under the obfuscated name the project uses: Provider (dependency injection)
package W5;

public interface a_2<T> {
    T get();
}
