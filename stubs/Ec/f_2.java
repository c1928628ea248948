// Stand-in for Retrofit's Callback (obfuscated name Ec.f_2 as the callers use it).
package Ec;

/** Told how a request to a web service ended. */
public interface f_2<T> {
    void onResponse(c_2<T> call, P_2<T> response);

    void onFailure(c_2<T> call, Throwable t);
}
