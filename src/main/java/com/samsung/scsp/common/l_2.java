package com.samsung.scsp.common;

import java.util.function.Consumer;

import app.iid.TokenResult;
import app.samsung.token.TokenCallback;

/**
 * Hands one value to each element of a list it is applied to; kind 1 gives a token result to
 * each waiting token consumer.
 */
public final class l_2 implements Consumer<Object> {
    public final int kind;
    public final Object value;

    public l_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void accept(Object element) {
        switch (this.kind) {
            case 1:
                ((TokenCallback) element).onResult((TokenResult) this.value);
                return;
            default:
                return;
        }
    }
}
