// Stand-in for an outside library class under the obfuscated name the project uses: CoroutineExceptionHandler helpers
package Xb;

public class D_2 {
    public static void n(Throwable th, Object context) { android.util.Log.e("Coroutines", "Uncaught exception in " + context, th); }
}
