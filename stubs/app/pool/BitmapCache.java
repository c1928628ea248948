// Stand-in for an outside library class under the obfuscated name the project uses: BitmapPool
package app.pool;

public class BitmapCache {
}
