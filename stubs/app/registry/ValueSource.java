// Stand-in for an outside library class under the obfuscated name the project uses: a source that may give no value
package app.registry;

public interface ValueSource {
    Object getNullValue();
}
