/*
 * Numbers each widget size class for BudsWidgetView's per-size tuning switch. The numbers follow
 * the listed order, not the enum's declaration order.
 */
package app.widget3;

import app.widget5.WidgetSize;

/**
 * Case numbers of BudsWidgetView's per-size layout tuning, by size class: 1-11 landscape, 12-23
 * portrait (in the order of the size classes' sizes).
 */
public final class WidgetSizeSwitchMap {
    public static final int[] $SwitchMap$app$widget5$WidgetSize = new int[WidgetSize.values().length];

    static {
        // LAND_4x1 sits eighth here but fourth in the enum, so it gets 8 rather than 4.
        WidgetSize[] order = {
                WidgetSize.LAND_2x1_MIN_WIDTH, WidgetSize.LAND_2x1, WidgetSize.LAND_3x1, WidgetSize.LAND_2x2_MIN_WIDTH,
                WidgetSize.LAND_2x2, WidgetSize.LAND_3x2, WidgetSize.LAND_4x2, WidgetSize.LAND_4x1,
                WidgetSize.LAND_2x1_OLD, WidgetSize.LAND_3x1_OLD, WidgetSize.LAND_4x1_OLD,
                WidgetSize.PORT_2x1_MIN_WIDTH, WidgetSize.PORT_2x1, WidgetSize.PORT_3x1, WidgetSize.PORT_4x1,
                WidgetSize.PORT_2x2_MIN_WIDTH, WidgetSize.PORT_2x2, WidgetSize.PORT_3x2_MIN_WIDTH, WidgetSize.PORT_3x2,
                WidgetSize.PORT_4x2, WidgetSize.PORT_2x1_OLD, WidgetSize.PORT_3x1_OLD, WidgetSize.PORT_4x1_OLD};
        for (int i = 0; i < order.length; i++) {
            // Case number is list position plus one: LAND_2x1_MIN_WIDTH gets 1, PORT_2x1_MIN_WIDTH
            // (twelfth) gets 12, and PORT_4x1_OLD gets 23.
            $SwitchMap$app$widget5$WidgetSize[order[i].ordinal()] = i + 1;
        }
    }

    private WidgetSizeSwitchMap() {
    }
}
