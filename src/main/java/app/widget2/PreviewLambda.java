/*
 * Two-argument callable that renders a widget preview inside a composer, with the type fixed at
 * construction picking the branch. Every branch skips to the group end when the changed flags
 * masked with 0xb equal 2 and the composer is skipping; otherwise it draws. Types 0 and 1 call
 * drawPreview with 8. Any other type first logs the widget id read from the composer, then calls
 * drawPreviewLogged with 8.
 */
package app.widget2;

import app.cache.AppLogger;
import composition.UiComposer;
import functions.CoroutineFunction;
import lang.CallableBase;
import checks.Preconditions;
import locals.WidgetIdKey;
import logging.Logger;
import results.VoidResult;

public final class PreviewLambda extends CallableBase implements CoroutineFunction {
    public final int type;
    public final BaseWidget widget;

    public PreviewLambda(BaseWidget widget, int type) {
        super(2);
        this.type = type;
        this.widget = widget;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    // Example: changed 3 gives 3 & 0xb = 3, so it draws even while the composer is
                    // skipping; changed 2 or 6 gives 2, so it may skip.
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        this.widget.drawPreview(8, composer);
                    }
                    return VoidResult.INSTANCE;
                }
            case 1:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        this.widget.drawPreview(8, composer);
                    }
                    return VoidResult.INSTANCE;
                }
            default:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The id comes from composer.consume with WidgetIdKey.ID and is joined by
                        // string concatenation, so a null id prints as null.
                        String message = "[template-1.1.22] providePreview: widgetId=" + composer.consume(WidgetIdKey.ID);
                        Preconditions.checkNotNullParameter(message, "msg");
                        Logger.log(AppLogger.DEFAULT, " ", message, "GWT:TemplateAppWidget");
                        this.widget.drawPreviewLogged(8, composer);
                    }
                    return VoidResult.INSTANCE;
                }
        }
    }
}
