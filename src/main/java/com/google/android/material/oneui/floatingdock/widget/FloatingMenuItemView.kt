/*
 * Gives each floating menu item a ripple background, choosing the light or dark drawable once at
 * construction from Delay.isLightTheme, so a later theme change leaves the chosen drawable in
 * place.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import common.Delay
import res.DrawableRes
import widget.BaseMenuItemView

class FloatingMenuItemView(context: Context, attrs: AttributeSet?) : BaseMenuItemView(context, attrs) {
    init {
        setBackground(
            context.getDrawable(
                if (Delay.isLightTheme(context)) DrawableRes.sesl_floating_pane_menu_item_background_ripple else DrawableRes.sesl_floating_pane_menu_item_background_ripple_dark
            )
        )
    }
}
