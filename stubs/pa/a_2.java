// Stand-in for an outside library class under the obfuscated name the project uses: Provider (dependency injection)
package pa;

public interface a_2<T> {
    T get();
}
