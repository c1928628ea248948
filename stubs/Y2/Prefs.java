// Stand-in for an outside library class under the obfuscated name the project uses: work spec store
package Y2;

public class Prefs {
    public Object k = new Object();
    public java.util.HashMap<String, Y2.Entry> entries = new java.util.HashMap<>();
    public Y2.Entry c(String id) { return entries.get(id); }
}
