// Stand-in for an outside library class under the obfuscated name the project uses: work runtime holder
package Y2;

public class Holder {
    public Y2.Prefs j = new Y2.Prefs();
}
