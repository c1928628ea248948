// Stand-in for an outside library class under the obfuscated name the project uses: transport clock
package app.clock;

public interface Clock {
    long getTime();
}
