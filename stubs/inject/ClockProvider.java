// Stand-in for an outside library class under the obfuscated name the project uses: provider of a clock
package inject;

public interface ClockProvider {
    Object get();
}
