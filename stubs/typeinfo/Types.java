// Stand-in for an outside library class under the obfuscated name the project uses: type canonicalization ($Gson$Types)
package typeinfo;

public class Types {
    public static java.lang.reflect.Type canonicalize(java.lang.reflect.Type type) { return type; }
}
