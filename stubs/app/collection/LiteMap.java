// Stand-in for an outside library class under the obfuscated name the project uses: ArrayMap
package app.collection;

public class LiteMap extends java.util.HashMap<Object, Object> {
}
