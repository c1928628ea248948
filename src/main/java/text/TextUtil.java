package text;

import fotaapp.AppContext;

/** Texts of the update screens. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String getText(int id) {
        return AppContext.context.getString(id);
    }
}
