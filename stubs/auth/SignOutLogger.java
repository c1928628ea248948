// Stand-in for an outside library class under the obfuscated name the project uses: logger of a signed-out client
package auth;

public interface SignOutLogger {
    void log(String message);
}
