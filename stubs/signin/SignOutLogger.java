// Stand-in for the play-services API client (obfuscated name); only its trace output is used.
package signin;

/**
 * Stand-in for the play-services API client (known here under an obfuscated name); only its
 * trace output is used.
 */
public interface SignOutLogger {
    void log(String message);
}
