/*
 * Collects a dialog's settings, then builds a platform AlertDialog from them when create or show
 * is called. The setters only store values in params and in the button fields, and nothing is
 * built until create, so a later setter call replaces an earlier one. show is create followed by
 * showing the result.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import alert.AlertParams;

/**
 * Builds an android.app.AlertDialog from {@link AlertParams} plus up to two buttons. Callers set
 * title, message and the rest on {@link #params} directly or through the setters.
 */
public class AlertDialogBuilder {
    /**
     * Read only inside create, so changes made to params after a dialog is built do not reach that
     * dialog.
     */
    public final AlertParams params = new AlertParams();
    private final Context context;
    private final int themeResId;
    /**
     * The text also decides whether the button exists: while it is null, create adds no positive
     * button, whatever listener was set.
     */
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public AlertDialogBuilder(Context context) {
        // Theme 0 makes create use the builder constructor without a theme, so the context's
        // default dialog theme applies.
        this(context, 0);
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        // The resource is resolved at once, so an unknown id fails here rather than in create, and
        // styled text is kept.
        params.title = context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        params.message = context.getText(messageId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public AlertDialogBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /**
     * Another name for setPositiveButton that passes its arguments through unchanged.
     */
    public AlertDialogBuilder setPositiveButtonLabel(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = themeResId != 0 ? new AlertDialog.Builder(context, themeResId) : new AlertDialog.Builder(context);
        builder.setTitle(params.title)
                .setMessage(params.message)
                .setView(params.view)
                .setCancelable(params.cancelable)
                .setOnKeyListener(params.onKeyListener)
                .setOnCancelListener(params.onCancelListener)
                .setOnDismissListener(params.onDismissListener);
        // A listener set without any text is dropped, because the button is added only when its
        // text is not null.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    /**
     * Each call builds a new dialog, so calling show twice opens two separate dialogs.
     */
    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
