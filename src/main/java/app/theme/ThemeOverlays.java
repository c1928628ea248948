/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, then reapplies
 * any theme set in the view's own attributes on top of it. The input context comes back unchanged
 * when no overlay is set or the context already carries it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.res.AppAttr;

import wrapper.ThemeContextWrapper;

import app.resources.AttrIds;

public abstract class ThemeOverlays {
   // 16842752 is android.R.attr.theme
   public static final int[] themeAttrs = new int[]{16842752, AppAttr.theme};
   public static final int[] overlayAttrs = new int[]{AttrIds.materialThemeOverlay};

   public static Context applyOverlay(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
      TypedArray attributes = context.obtainStyledAttributes(attr, overlayAttrs, defStyleAttr, defStyleRes);
      int themeOverlayResourceId = attributes.getResourceId(0, 0);
      attributes.recycle();
      // Comparing the wrapper's resource keeps nested views from stacking the same overlay again.
      boolean alreadyApplied = context instanceof ThemeContextWrapper && ((ThemeContextWrapper)context).themeResource == themeOverlayResourceId;
      if (themeOverlayResourceId != 0 && !alreadyApplied) {
         Context wrapped = new ThemeContextWrapper(context, themeOverlayResourceId);
         // The theme attributes are read from the original context, not the overlay
         attributes = context.obtainStyledAttributes(attr, themeAttrs);
         int themeStyleResourceId = attributes.getResourceId(0, 0);
         int fallbackThemeStyleResourceId = attributes.getResourceId(1, 0);
         attributes.recycle();
         // The first entry wins, and the second is used only when the first is 0. Forced
         // applyStyle lets it override overlay values.
         int retrievedThemeStyleResId = themeStyleResourceId == 0 ? fallbackThemeStyleResourceId : themeStyleResourceId;
         if (retrievedThemeStyleResId != 0) {
            wrapped.getTheme().applyStyle(retrievedThemeStyleResId, true);
         }
         return wrapped;
      }

      return context;
   }
}
