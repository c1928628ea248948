// Stand-in for an outside library class under the obfuscated name the project uses: failure marker of a settable future
package b3;

public class a_2 {
    public Throwable exception;
    public a_2(Throwable exception) { this.exception = exception; }
}
