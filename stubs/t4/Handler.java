// Stand-in for an outside library class under the obfuscated name the project uses: uncaught exception handler
package t4;

public interface Handler {
    void a(Throwable th);
}
