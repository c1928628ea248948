// Stand-in for an outside library class under the obfuscated name the project uses: AsyncFunction: turns one pending result into another
package futures;

public interface Dispatcher {
    Object dispatch(futures.Observable observable);
}
