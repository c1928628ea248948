/*
 * Holds one shared ValueCache built around NullValue.EMPTY.
 */
package app.holder;

import app.res.ValueCache;

public abstract class ValueHolder {

    public static final ValueCache nullValue = new ValueCache(NullValue.EMPTY);

}
