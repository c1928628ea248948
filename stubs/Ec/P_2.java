// Stand-in for Retrofit's Response (obfuscated name Ec.P_2 as the callers use it).
package Ec;

/** The answer of a web service to one request. */
public class P_2<T> {
}
