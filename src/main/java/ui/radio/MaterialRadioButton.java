/*
 * Radio button that can tint its button drawable with colors taken from the current theme.
 * setUseMaterialThemeColors turns this on or off. The tint list is built on first use and then
 * cached. onAttachedToWindow applies it again when the flag is set but the button has no tint.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.common.AppHelper;
import app.res.AppAttr;
import app.resources.AttrIds;
import res.StyleRes;

public final class MaterialRadioButton extends AppCompatRadioButton {
   public static final int defaultStyleRes = StyleRes.Widget_MaterialComponents_CompoundButton_RadioButton;
   /**
    * State sets in the same order as the colors array: enabled checked, enabled unchecked,
    * disabled checked, disabled unchecked. A negated attribute id means that state must be absent.
    */
   public static final int[][] stateStates = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
   public ColorStateList tintList;
   public boolean useMaterialThemeColors;

   public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // The cached list is reused, so theme colors are read only on the first call.
      if (this.tintList == null) {
         int[] colors = new int[4];
         int activatedColor = AppHelper.getViewThemeColor(this, AppAttr.colorControlActivated);
         int onSurfaceColor = AppHelper.getViewThemeColor(this, AttrIds.colorOnSurface);
         int surfaceColor = AppHelper.getViewThemeColor(this, AttrIds.colorSurface);
         // Each entry combines the surface color with a second color at the given alpha. Checked
         // uses the activated color at 1.0, unchecked uses the on-surface color at 0.54, and both
         // disabled states use it at 0.38.
         colors[0] = AppHelper.blendColor(surfaceColor, 1.0F, activatedColor);
         colors[1] = AppHelper.blendColor(surfaceColor, 0.54F, onSurfaceColor);
         colors[2] = AppHelper.blendColor(surfaceColor, 0.38F, onSurfaceColor);
         colors[3] = AppHelper.blendColor(surfaceColor, 0.38F, onSurfaceColor);
         this.tintList = new ColorStateList(stateStates, colors);
      }

      return this.tintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The theme tint is applied only if no tint list is already set, so a tint set on the button
      // is not overwritten.
      if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
         this.setUseMaterialThemeColors(true);
      }
   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         this.setButtonTintList(this.getMaterialThemeColorsTintList());
      } else {
         // Turning the flag off clears any tint list, including one that was not set here.
         this.setButtonTintList(null);
      }
   }
}
