// Stand-in for an outside library class under the obfuscated name the project uses: constraint configuration
package Y2;

public class Config {
    public Object b;
}
