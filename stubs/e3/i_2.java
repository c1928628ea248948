// Stand-in for an outside library class under the obfuscated name the project uses: remote work tags
package e3;

public class i_2 {
    public static final String e = "RemoteWorkManagerClient";
}
