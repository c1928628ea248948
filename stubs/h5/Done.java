// Stand-in for an outside library class under the obfuscated name the project uses: sign-in completion
package h5;

public class Done {
    public void k() {  }
}
