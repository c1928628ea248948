// Stand-in for an outside library class under the obfuscated name the project uses: NoWhenBranchMatchedException
package E2;

public class d_2 extends RuntimeException {
    public d_2(int code, boolean unused) { super("no branch matched (" + code + ")");}
}
