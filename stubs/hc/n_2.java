// Stand-in for an outside library class under the obfuscated name the project uses: OkHttp Headers
package hc;

public class n_2 {
    public String[] namesAndValues;
    public n_2(String[] namesAndValues) { this.namesAndValues = namesAndValues; }
}
