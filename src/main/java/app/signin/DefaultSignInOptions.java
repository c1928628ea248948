/*
 * Shared sign-in options value with no fields. Equality is the identity check, then a type check,
 * then ObjectUtils.equal on five null pairs, so no instance state is ever read.
 */
package app.signin;

import clientapi.ClientOptions;

import objects.ObjectUtils;

import java.util.Arrays;

public final class DefaultSignInOptions implements ClientOptions {
    public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSignInOptions)) {
            return false;
        }
        DefaultSignInOptions defaultSignInOptions = (DefaultSignInOptions) obj;
        defaultSignInOptions.getClass();
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The hash is built from constants only, so every instance hashes alike, matching equals
        // not reading any state.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
