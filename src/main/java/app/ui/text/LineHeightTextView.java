/*
 * Text view that, after a text appearance style is applied, also applies a line height read from
 * that same style. The static resolver tries styled attributes in turn and follows theme attribute
 * references, and setTextAppearance passes it the framework and library line-height attributes.
 */
package app.ui.text;

import app.cache.AppLogger;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.AttrIds;
import app.resources.StyleableIds;

public final class LineHeightTextView extends AppCompatTextView {
    /**
     * Tries each index in order and stops at the first non-negative pixel size. It returns -1 when
     * none resolves, for example when both attributes are absent from the style.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray attributes, int... indices) {
        int dimension = -1;
        for (int index = 0; index < indices.length && dimension < 0; index++) {
            int attributeIndex = indices[index];
            TypedValue value = new TypedValue();
            if (attributes.getValue(attributeIndex, value) && value.type == 2) {
                // The value points to a theme attribute, so resolve it against the current theme.
                TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                dimension = themeAttributes.getDimensionPixelSize(0, -1);
                themeAttributes.recycle();
            } else {
                dimension = attributes.getDimensionPixelSize(attributeIndex, -1);
            }
        }
        return dimension;
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (AppLogger.getAttrIntOrDefault(context, AttrIds.textAppearanceLineHeightEnabled, true)) {
            // Runs only when the textAppearanceLineHeightEnabled lookup gives true, with true
            // passed as its default. The android attribute is tried before the library one.
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, StyleableIds.MaterialTextAppearance);
            int resolveDimensionPixelSize = resolveDimensionPixelSize(getContext(), obtainStyledAttributes, StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight);
            obtainStyledAttributes.recycle();
            // A negative result means the style has no line height, so the current one is kept.
            if (resolveDimensionPixelSize >= 0) {
                setLineHeight(resolveDimensionPixelSize);
            }
        }
    }
}
