// Stand-in for an outside library class under the obfuscated name the project uses: empty coroutine context
package ua;

public class j_2 {
    public static final Object t = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
}
