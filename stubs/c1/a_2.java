// Stand-in for an outside library class under the obfuscated name the project uses: Consumer
package c1;

public interface a_2<T> {
    void accept(T value);
}
