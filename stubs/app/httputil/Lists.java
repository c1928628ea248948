// Stand-in for an outside library class under the obfuscated name the project uses: OkHttp Util.toImmutableList
package app.httputil;

public class Lists {
    public static java.util.List<Object> immutableCopy(java.util.List<?> list) { return java.util.Collections.unmodifiableList(new java.util.ArrayList<Object>(list)); }
}
