// Stand-in for an outside library class under the obfuscated name the project uses: OkHttp utilities
package ic;

public class b_2 {
    public static String h(String format, Object... args) { return String.format(java.util.Locale.US, format, args); }
    public static boolean p(String name) { return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie") || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie"); }
}
