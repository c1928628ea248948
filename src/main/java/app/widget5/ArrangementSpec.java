/*
 * Serves two roles, chosen by the kind field. Kinds 2 to 5 are layout arrangements: they place
 * child sizes along one axis through ArrangeUtils center, space-around, space-between and
 * space-evenly routines, reverse the placement for any non-Ltr direction, and report a spacing of
 * zero. The second constructor sets kind to 0 and turns a widget size class plus its measured
 * width and height into a scale ratio stored in value. Both roles share value, so its meaning
 * depends on which constructor built the instance.
 */
package app.widget5;

import checks.Preconditions;

import android.os.Build;

import app.unit.Density;

import app.unit.LayoutDirection;

import logging.Logger2;

import app.layout.ArrangeUtils;
import app.layout.Horizontal;
import app.layout.Vertical;

public final class ArrangementSpec implements Horizontal, Vertical {

    /**
     * For the arrangement kinds every constructor path leaves this at zero. For the size
     * constructor it holds the scale ratio, which is 1.0 unless a base size applies.
     */
    public float value;

    /**
     * 2 is center, 3 space-around, 4 space-between and 5 space-evenly. The size constructor stores
     * 0, which arrange treats like 5 and toString prints in Object's default form.
     */
    public final int kind;

    /**
     * Every branch stores zero, so spacing() is 0 whatever kind is passed. Unknown kinds are
     * accepted and fall to the default branches of arrange and toString.
     */
    public ArrangementSpec(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.value = 0;
                break;
            case 3:
                this.value = 0;
                break;
            case 4:
                this.value = 0;
                break;
            case 5:
                this.value = 0;
                break;
            default:
                this.value = 0.0f;
                break;
        }
    }

    @Override
    public final float spacing() {
        return this.value;
    }

    /**
     * In this direction-less variant every kind passes false, so children are never placed in
     * reverse.
     */
    @Override
    public final void arrange(Density density, int totalSize, int[] sizes, int[] outPositions) {
        // Any kind other than 2, 3 or 4, including 0 from the size constructor, takes the
        // space-evenly branch.
        switch (this.kind) {
            case 2:
                // Density is null-checked but never passed on; only totalSize, sizes and
                // outPositions reach ArrangeUtils.
                Preconditions.requireParam(density, "<this>");
                Preconditions.requireParam(sizes, "sizes");
                ArrangeUtils.placeCenter(totalSize, sizes, outPositions, false);
                return;
            case 3:
                Preconditions.requireParam(density, "<this>");
                Preconditions.requireParam(sizes, "sizes");
                ArrangeUtils.placeSpaceAround(totalSize, sizes, outPositions, false);
                return;
            case 4:
                Preconditions.requireParam(density, "<this>");
                Preconditions.requireParam(sizes, "sizes");
                ArrangeUtils.placeSpaceBetween(totalSize, sizes, outPositions, false);
                return;
            default:
                Preconditions.requireParam(density, "<this>");
                Preconditions.requireParam(sizes, "sizes");
                ArrangeUtils.placeSpaceEvenly(totalSize, sizes, outPositions, false);
                return;
        }
    }

    /**
     * Dispatches like the direction-less overload, but the final ArrangeUtils flag is true for
     * every direction other than Ltr, which selects the reversed placement.
     */
    @Override
    public final void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        switch (this.kind) {
            case 2:
                Preconditions.requireParam(density, "<this>");
                Preconditions.requireParam(sizes, "sizes");
                Preconditions.requireParam(layoutDirection, "layoutDirection");
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangeUtils.placeCenter(totalSize, sizes, outPositions, false);
                } else {
                    ArrangeUtils.placeCenter(totalSize, sizes, outPositions, true);
                }
                return;
            case 3:
                Preconditions.requireParam(density, "<this>");
                Preconditions.requireParam(sizes, "sizes");
                Preconditions.requireParam(layoutDirection, "layoutDirection");
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangeUtils.placeSpaceAround(totalSize, sizes, outPositions, false);
                } else {
                    ArrangeUtils.placeSpaceAround(totalSize, sizes, outPositions, true);
                }
                return;
            case 4:
                Preconditions.requireParam(density, "<this>");
                Preconditions.requireParam(sizes, "sizes");
                Preconditions.requireParam(layoutDirection, "layoutDirection");
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangeUtils.placeSpaceBetween(totalSize, sizes, outPositions, false);
                } else {
                    ArrangeUtils.placeSpaceBetween(totalSize, sizes, outPositions, true);
                }
                return;
            default:
                Preconditions.requireParam(density, "<this>");
                Preconditions.requireParam(sizes, "sizes");
                Preconditions.requireParam(layoutDirection, "layoutDirection");
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangeUtils.placeSpaceEvenly(totalSize, sizes, outPositions, false);
                } else {
                    ArrangeUtils.placeSpaceEvenly(totalSize, sizes, outPositions, true);
                }
                return;
        }
    }

    /**
     * Only kinds 2 to 5 get a name; kind 0 and any other value fall back to Object's
     * class-and-hash form.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return "Arrangement#Center";
            case 3:
                return "Arrangement#SpaceAround";
            case 4:
                return "Arrangement#SpaceBetween";
            case 5:
                return "Arrangement#SpaceEvenly";
            default:
                return super.toString();
        }
    }

    // Computes the scale ratio of a widget from its actual size and the base size of its type.
    public ArrangementSpec(WidgetSize widgetSize, float width, float height, int layoutType, boolean clampRatio) {
        this.kind = 0;
        Preconditions.requireParam(widgetSize, "widgetType");
        // This 1.0 survives when the size class has no base width (the default branch), so unknown
        // sizes are not scaled.
        this.value = 1.0f;
        // Cases that set only baseWidth keep the base height of 43. Cases 27 and 28 use 156 unless
        // the SDK and layout test raises it to 215.
        float largeHeight = 156.0f;
        float baseHeight = 43.0f;
        float baseWidth = 0.0f;
        // Maps the size class ordinal to a base width and height. Ordinals that share a case share
        // a base box: ordinals 1, 13 and 19 all use 160 by 103.
        switch (widgetSize.ordinal()) {
            case 1:
            case 13:
            case 19:
                baseHeight = 103.0f;
                baseWidth = 160.0f;
                break;
            case 2:
            case 20:
                baseHeight = 215.0f;
                baseWidth = 160.0f;
                break;
            case 3:
            case 14:
                baseHeight = 103.0f;
                baseWidth = 244.0f;
                break;
            case 4:
            case 21:
                baseHeight = 215.0f;
                baseWidth = 244.0f;
                break;
            case 5:
            case 15:
                baseHeight = 103.0f;
                baseWidth = 328.0f;
                break;
            case 6:
                baseWidth = 328.0f;
                baseHeight = 215.0f;
                break;
            case 7:
            case 16:
            case 22:
                baseWidth = 242.0f;
                break;
            case 8:
            case 23:
                baseHeight = 94.0f;
                baseWidth = 242.0f;
                break;
            case 9:
            case 17:
                baseWidth = 372.0f;
                break;
            case 10:
                baseHeight = 94.0f;
                baseWidth = 372.0f;
                break;
            case 11:
            case 18:
                baseWidth = 503.0f;
                break;
            case 12:
                baseHeight = 94.0f;
                baseWidth = 503.0f;
                break;
            case 24:
                // On SDK 34 or lower with layoutType 1 the base height is 103; a newer SDK or any
                // other layout type gives 62. The same test drives cases 25 to 28.
                if (Build.VERSION.SDK_INT > 34 || layoutType != 1) {
                    baseHeight = 62.0f;
                } else {
                    baseHeight = 103.0f;
                }
                baseWidth = 62.0f;
                break;
            case 25:
                if (Build.VERSION.SDK_INT > 34 || layoutType != 1) {
                    baseHeight = 62.0f;
                } else {
                    baseHeight = 103.0f;
                }
                baseWidth = 136.0f;
                break;
            case 26:
                if (Build.VERSION.SDK_INT > 34 || layoutType != 1) {
                    baseHeight = 62.0f;
                } else {
                    baseHeight = 103.0f;
                }
                baseWidth = 302.0f;
                break;
            case 27:
                if (Build.VERSION.SDK_INT <= 34 && layoutType == 1) {
                    largeHeight = 215.0f;
                }
                baseWidth = 136.0f;
                baseHeight = largeHeight;
                break;
            case 28:
                if (Build.VERSION.SDK_INT <= 34 && layoutType == 1) {
                    largeHeight = 215.0f;
                }
                baseWidth = 302.0f;
                baseHeight = largeHeight;
                break;
            default:
                baseHeight = 0.0f;
                baseWidth = 0.0f;
                break;
        }
        // Every case with a positive base width also sets a positive base height, so the divisions
        // below never divide by zero.
        if (baseWidth > 0.0f) {
            // Clamped mode bounds the height ratio to [0.7, 1.2]. Height 206 on base 103 gives
            // 2.0, which is cut to 1.2; height 0 gives 0, which is raised to 0.7.
            if (clampRatio) {
                float minRatio = Math.min(height / baseHeight, 1.2f);
                this.value = minRatio;
                this.value = Math.max(minRatio, 0.7f);
            } else {
                float ratio = height / baseHeight;
                this.value = ratio;
                // Only layoutType 0 with a height ratio above 1 switches to the width ratio,
                // floored at 1.0 and capped at 1.2. Width 200 on base 160 gives 1.25, so value
                // becomes 1.2.
                if (layoutType == 0 && ratio > 1.0f) {
                    double widthRatio = (float) Math.max(width / baseWidth, 1.0d);
                    this.value = (float) Math.min(widthRatio, widthRatio);
                    this.value = (float) Math.min(widthRatio, 1.2d);
                } else {
                    // Otherwise the height ratio is held within [0.7, 1.0]: height 51.5 on base
                    // 103 gives 0.5, which is raised to 0.7.
                    this.value = Math.max(Math.min(ratio, 1.0f), 0.7f);
                }
            }
        }
        // Logs every result with its inputs, including cases where value stayed at 1.0.
        Logger2.log("Berry_WidgetSizeManager", "widgetType : " + widgetSize + ", width : " + width + ", height : " + height + ", mRatio : " + this.value);
    }
}
