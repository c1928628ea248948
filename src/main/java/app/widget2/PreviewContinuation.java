/*
 * Holds the suspended state for BaseWidget.provide. invokeSuspend stores the resumed result, sets
 * the sign bit of label, and calls provide again with itself as the continuation.
 */
package app.widget2;

import suspension.Resumable;
import suspensionimpl.SuspendBlock;

public final class PreviewContinuation extends SuspendBlock {
    public Object result;
    public int label;

    public final BaseWidget widget;

    public PreviewContinuation(BaseWidget widget, Resumable continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.widget.provide(null, this);
    }
}
