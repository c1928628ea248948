// Stand-in for Retrofit's Call (obfuscated name Ec.c_2 as the callers use it).
package Ec;

/** One request to a web service, answered through a {@link f_2}. */
public interface c_2<T> {
}
