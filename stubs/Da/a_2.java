// Stand-in for an outside library class under the obfuscated name the project uses: the Kotlin runtime's internal errors (reflection error, not-implemented error)
package Da;

public class a_2 extends Error {
    /** Which error this stands for; the message says what went wrong. */
    public final int kind;

    public a_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
