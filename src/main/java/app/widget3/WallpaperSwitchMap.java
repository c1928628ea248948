/*
 * Maps each widget size class to the case number that the buds controller widget's layout switch
 * branches on, built once when the class loads. The table is indexed by the enum's ordinal, so a
 * lookup is map[size.ordinal()] and costs one array read.
 */
package app.widget3;

import app.widget5.WidgetSize;

/**
 * Case numbers of the buds controller widget's layout switch, by size class: 1-11 landscape,
 * 18-29 portrait.
 */
public final class WallpaperSwitchMap {
    /**
     * Sized by the enum's constant count, so every size class has a slot; a slot left unassigned
     * below keeps the int default 0, which matches no case.
     */
    public static final int[] $SwitchMap$wd$g_2 = new int[WidgetSize.values().length];

    static {
        int[] map = $SwitchMap$wd$g_2;
        map[WidgetSize.LAND_2x1_MIN_WIDTH.ordinal()] = 1;
        map[WidgetSize.LAND_2x1.ordinal()] = 2;
        map[WidgetSize.LAND_3x1.ordinal()] = 3;
        // LAND_3x1 and LAND_4x1 both get 3, so the two sizes share one layout branch.
        map[WidgetSize.LAND_4x1.ordinal()] = 3;
        map[WidgetSize.LAND_2x2_MIN_WIDTH.ordinal()] = 4;
        map[WidgetSize.LAND_2x2.ordinal()] = 5;
        map[WidgetSize.LAND_3x2.ordinal()] = 6;
        map[WidgetSize.LAND_4x2.ordinal()] = 7;
        map[WidgetSize.LAND_2x1_OLD.ordinal()] = 8;
        map[WidgetSize.LAND_3x1_OLD.ordinal()] = 10;
        map[WidgetSize.LAND_4x1_OLD.ordinal()] = 11;
        // Portrait numbers start at 18, so no portrait slot can collide with a landscape case.
        map[WidgetSize.PORT_2x1_MIN_WIDTH.ordinal()] = 18;
        map[WidgetSize.PORT_2x1.ordinal()] = 19;
        map[WidgetSize.PORT_3x1.ordinal()] = 20;
        map[WidgetSize.PORT_4x1.ordinal()] = 21;
        map[WidgetSize.PORT_2x2_MIN_WIDTH.ordinal()] = 22;
        map[WidgetSize.PORT_2x2.ordinal()] = 23;
        map[WidgetSize.PORT_3x2_MIN_WIDTH.ordinal()] = 24;
        map[WidgetSize.PORT_3x2.ordinal()] = 25;
        map[WidgetSize.PORT_4x2.ordinal()] = 26;
        map[WidgetSize.PORT_2x1_OLD.ordinal()] = 27;
        map[WidgetSize.PORT_3x1_OLD.ordinal()] = 28;
        map[WidgetSize.PORT_4x1_OLD.ordinal()] = 29;
    }

    private WallpaperSwitchMap() {
    }
}
