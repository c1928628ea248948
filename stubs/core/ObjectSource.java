// Stand-in for a library marker interface (obfuscated) that BerryHelper declares; nothing calls through it.
package core;

/** Marks an object factory participant. */
public interface ObjectSource {
}
