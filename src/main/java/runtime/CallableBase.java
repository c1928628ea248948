package runtime;

/**
 * Base of the value computations handed to a LazyValue; typeToken tells the number of arguments
 * the computation takes (0 for all of them here).
 */
public abstract class CallableBase {
    public final int typeToken;

    protected CallableBase(int typeToken) {
        this.typeToken = typeToken;
    }
}
