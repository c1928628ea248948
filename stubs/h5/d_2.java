// Stand-in for an outside library class under the obfuscated name the project uses: GoogleApiManager
package h5;

public class d_2 {
    public java.util.Map<Object, Object> j = new java.util.concurrent.ConcurrentHashMap<>();
}
