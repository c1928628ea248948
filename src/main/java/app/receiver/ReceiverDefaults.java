/*
 * Sets DEFAULT_VALUE to 0 and builds an HtmlTemplate(3) on class load.
 */
package app.receiver;

import app.html.HtmlTemplate;

public abstract class ReceiverDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HtmlTemplate(3);
    }
}
