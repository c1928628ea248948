/*
 * Computes the sizes of a device card widget and lays it out: a row of item tiles, a row of text
 * labels under it, and an optional rounded background behind both. drawLayout is the entry point:
 * it works out item and card sizes, then calls drawItemRow and drawLabels, and drawItemRow calls
 * drawBackground once per tile. Each draw method picks one of two paths. If the composer's value
 * for Suppliers.emptySupplier equals InspectionModeKey.INSTANCE and isPreview is false, it hands a
 * lambda object holding its computed values to a builder. Otherwise it builds box, column and row
 * layouts inline with androidx.compose calls. All dimensions come from the final fields, mainly
 * scale, deviceFlags and providerClass, so repeated calls with the same arguments give the same
 * sizes.
 */
package app.devicecard;

import E.R0_2;
import E.n0_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.compose.ui.platform.C0_2;
import androidx.compose.ui.platform.c0_2;

import app.widget5.WidgetConfig;
import app.widget5.WidgetController;
import app.widget5.ArrangementSpec;
import app.widget2.WidgetHelper;
import app.widget2.Suppliers;
import app.widget2.InspectionModeKey;
import app.widget2.TextItem;
import k0.V_2;

import com.samsung.accessory.hearablemgr.Application;

// Main layout composable for the device card widget
public final class DeviceCardLayout {
    /**
     * Set to 1 by the static initializer; every size in this class is multiplied by the instance
     * field scale instead.
     */
    public static final float DEFAULT_SCALE;
    public final Context context;
    /**
     * Read only by passing it with 1, 2, 4, 8, 16 or 32 to J1.c_2.b in getItemSize and
     * drawItemRow; those results pick slot sizes, spacing and whether edge spacers appear.
     */
    public final int deviceFlags;
    /**
     * Only its widgetId is read, when drawItemRow builds each tile's action intent through
     * getActionIntent.
     */
    public final WidgetConfig colorScheme;
    public final boolean darkMode;
    /**
     * Checked through WidgetHelper.isProviderFor with indices 0 to 4; index 1 alone changes
     * padding, slot size, corner value, font size, label lines, card size and icon dimming.
     */
    public final Class providerClass;
    /**
     * When true, every draw method takes the inline layout path whatever the composer value is.
     */
    public final boolean isPreview;
    /**
     * Multiplier for every dp constant in the class; for example, the 12 side padding becomes 18
     * at scale 1.5 and the 7 spacer becomes 10.5.
     */
    public final float scale;

    static {
        DEFAULT_SCALE = 1;
    }

    /**
     * Stores the arguments in final fields and computes nothing, so getItemSize and getCanvasSize
     * work their sizes out again on each call.
     */
    public DeviceCardLayout(Context mContext, int itemCount, int deviceFlags, WidgetConfig colorScheme, boolean darkMode, Class widgetProviderClass, boolean isPreview, float scale) {
        Fa.j_2.f(mContext, "mContext");
        Fa.j_2.f(widgetProviderClass, "widgetProviderClass");
        this.context = mContext;
        this.deviceFlags = deviceFlags;
        this.colorScheme = colorScheme;
        this.darkMode = darkMode;
        this.providerClass = widgetProviderClass;
        this.isPreview = isPreview;
        this.scale = scale;
    }

    /**
     * Bits in defaults replace arguments before use: 2 sets itemIndex to 1, 4 sets firstItemId to
     * 0, 8 sets showStatusBar to false. The substituted values are the ones used below and stored
     * for re-invocation at the end.
     */
    public final void drawLayout(long canvasSize, int itemIndex, int firstItemId, boolean showStatusBar, E.r_2 composer, int changed, int defaults) {
        composer.V(1242477180);
        if ((defaults & 2) != 0) {
            itemIndex = 1;
        }
        if ((defaults & 4) != 0) {
            firstItemId = 0;
        }
        if ((defaults & 8) != 0) {
            showStatusBar = false;
        }
        // Tile edge length, shared by the icon row padding below and by drawItemRow, which
        // computes the same value from the same arguments.
        float itemSize = getItemSize(canvasSize, itemIndex);
        long cardSize = getCanvasSize();
        C0.e_2[] paddings = new C0.e_2[4];
        // Always zero whatever scale is; all four entries start at zero, which is the padding kept
        // for provider index 1.
        float noPadding = 0 * scale;
        paddings[0] = new C0.e_2(noPadding);
        paddings[1] = new C0.e_2(noPadding);
        paddings[2] = new C0.e_2(noPadding);
        paddings[3] = new C0.e_2(noPadding);
        WidgetController widgetController = WidgetController.INSTANCE;
        // For any provider other than index 1, entries 0 and 2 get 12 * scale and entries 1 and 3
        // stay zero; they are later passed in that order to y.b_2.b.
        if (!WidgetHelper.isProviderFor(1, providerClass)) {
            paddings = new C0.e_2[4];
            float sidePadding = 12 * scale;
            paddings[0] = new C0.e_2(sidePadding);
            paddings[1] = new C0.e_2(noPadding);
            paddings[2] = new C0.e_2(sidePadding);
            paddings[3] = new C0.e_2(noPadding);
        }
        // Path choice repeated in every draw method: the lambda path only when the composer value
        // matches InspectionModeKey.INSTANCE and this is not a preview.
        if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), InspectionModeKey.INSTANCE) && !isPreview) {
            composer.U(594666236);
            w1.q_2 glanceModifier = R2.t_2.v(w1.o_2.b);
            // With showStatusBar the modifier gets the second dimension of canvasSize; otherwise
            // R2.t_2.j0 is used. CardContentLambda receives the paddings, sizes and ids already
            // computed, so both paths use identical numbers.
            Ha.a_2.b(showStatusBar ? R2.t_2.H(glanceModifier, C0.f_2.a(canvasSize)) : R2.t_2.j0(glanceModifier), H1.c_2.d,
                    L.h.b(composer, -690651650, new CardContentLambda(showStatusBar, canvasSize, this, paddings, cardSize, itemSize, itemIndex, firstItemId)), composer, 384, 0);
            composer.u(false);
        } else {
            composer.U(592659172);
            P.j_2 modifierCompanion = P.j_2.b;
            P.m_2 fillWidth = z.z_2.d(modifierCompanion);
            P.m_2 boxModifier = showStatusBar ? z.z_2.e(fillWidth, C0.f_2.a(canvasSize)) : z.z_2.g(fillWidth);
            P.d_2 center = P.a_2.u;
            composer.U(733328855);
            i0.o_2 boxPolicy = z.k_2.b(center, composer);
            composer.U(-1323940314);
            R0_2 localDensity = c0_2.e;
            // Density, layout direction and view configuration are read once into locals here and
            // read again for the column and the icon box further down.
            C0.b_2 density = (C0.b_2) composer.m(localDensity);
            R0_2 localLayoutDirection = c0_2.k;
            C0.j_2 layoutDirection = (C0.j_2) composer.m(localLayoutDirection);
            R0_2 localViewConfiguration = c0_2.p;
            C0_2 viewConfiguration = (C0_2) composer.m(localViewConfiguration);
            k0.e_2.q.getClass();
            k0.g_2 nodeFactory = k0.d_2.b;
            L.c_2 materializer = o5.a_2.O(boxModifier);
            // If composer.a is not an E.d_2, E.t_2.x() is called, and if that returns, throw null
            // raises a NullPointerException, so layout never continues past this point. The same
            // flag guards the nested column and icon box.
            boolean hasApplier = composer.a instanceof E.d_2;
            if (!hasApplier) {
                E.t_2.x();
                throw null;
            }
            composer.W();
            if (composer.O_3) {
                composer.o(nodeFactory);
            } else {
                composer.i0();
            }
            composer.x = false;
            k0.c_2 setMeasurePolicy = k0.d_2.f;
            E.t_2.G(composer, setMeasurePolicy, boxPolicy);
            k0.c_2 setDensity = k0.d_2.d;
            E.t_2.G(composer, setDensity, density);
            k0.c_2 setLayoutDirection = k0.d_2.g;
            E.t_2.G(composer, setLayoutDirection, layoutDirection);
            k0.c_2 setViewConfiguration = k0.d_2.h;
            V_2.W(0, materializer, z.q_2.e(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585);
            composer.U(-1659929166);
            // The background is drawn only when showStatusBar is true; otherwise the box has no
            // image and only holds the column.
            if (showStatusBar) {
                z.r_2 fillMaxSize = z.z_2.b;
                float width = C0.f_2.b(canvasSize);
                float height = C0.f_2.a(canvasSize);
                boolean dark = darkMode;
                // The bitmap spans the full canvasSize, with 20 as its rounding value; both the
                // colour and the last argument switch on darkMode.
                Bitmap bitmap = WidgetHelper.createRoundRectBitmap(width, height, 20.0F, dark ? 16579839 : 65794, dark ? 75 : 80);
                V.e_2 imageBitmap = new V.e_2(bitmap);
                y.f_2.a(new Y.a_2(imageBitmap), "", fillMaxSize, null, i0.g_2.c, 0.0F, null, composer, 25016, 104);
            }
            composer.u(false);
            // The column fills its parent and is inset by the four paddings computed above, so for
            // provider index 1 it has no inset.
            P.m_2 columnModifier = y.b_2.b(z.z_2.g(z.z_2.d(modifierCompanion)), paddings[0].t, paddings[1].t, paddings[2].t, paddings[3].t);
            ArrangementSpec arrangement = z.e_2.c;
            P.b_2 centerHorizontally = P.a_2.y;
            composer.U(-483455358);
            i0.o_2 columnPolicy = z.n_2.a(arrangement, centerHorizontally, composer);
            composer.U(-1323940314);
            C0.b_2 columnDensity = (C0.b_2) composer.m(localDensity);
            C0.j_2 columnLayoutDirection = (C0.j_2) composer.m(localLayoutDirection);
            C0_2 columnViewConfiguration = (C0_2) composer.m(localViewConfiguration);
            L.c_2 columnMaterializer = o5.a_2.O(columnModifier);
            if (!hasApplier) {
                E.t_2.x();
                throw null;
            }
            composer.W();
            if (composer.O_3) {
                composer.o(nodeFactory);
            } else {
                composer.i0();
            }
            composer.x = false;
            E.t_2.G(composer, setMeasurePolicy, columnPolicy);
            E.t_2.G(composer, setDensity, columnDensity);
            E.t_2.G(composer, setLayoutDirection, columnLayoutDirection);
            V_2.W(0, columnMaterializer, z.q_2.e(composer, columnViewConfiguration, setViewConfiguration, composer), composer, 2058660585);
            P.m_2 iconsModifier = z.z_2.g(z.z_2.d(modifierCompanion));
            // Half of the width left over after one tile goes on each side of the icon box. At
            // scale 1 the card is 68 wide; with a 44 tile that is (68 - 44) / 2 = 12 per side.
            float freeWidth = C0.f_2.b(cardSize) - itemSize;
            float half = 2;
            P.m_2 paddedIcons = y.b_2.c(iconsModifier, freeWidth / half, (C0.f_2.b(cardSize) - itemSize) / half, 10);
            composer.U(733328855);
            i0.o_2 iconsPolicy = z.k_2.b(P.a_2.t, composer);
            composer.U(-1323940314);
            C0.b_2 iconsDensity = (C0.b_2) composer.m(localDensity);
            C0.j_2 iconsLayoutDirection = (C0.j_2) composer.m(localLayoutDirection);
            C0_2 iconsViewConfiguration = (C0_2) composer.m(localViewConfiguration);
            L.c_2 iconsMaterializer = o5.a_2.O(paddedIcons);
            if (!hasApplier) {
                E.t_2.x();
                throw null;
            }
            composer.W();
            if (composer.O_3) {
                composer.o(nodeFactory);
            } else {
                composer.i0();
            }
            composer.x = false;
            E.t_2.G(composer, setMeasurePolicy, iconsPolicy);
            E.t_2.G(composer, setDensity, iconsDensity);
            E.t_2.G(composer, setLayoutDirection, iconsLayoutDirection);
            V_2.W(0, iconsMaterializer, z.q_2.e(composer, iconsViewConfiguration, setViewConfiguration, composer), composer, 2058660585);
            int sizeChanged = changed & 0xe;
            int countChanged = changed & 0x70;
            // The bits 0xe, 0x70 and 0x380 of changed are forwarded. defaults 8 makes drawItemRow
            // replace the false passed here with true, so the row is built with flags set.
            drawItemRow(canvasSize, itemIndex, firstItemId, false, composer, 0x8000 | sizeChanged | countChanged | changed & 0x380, 8);
            z.q_2.g(composer, false, true, false, false);
            // A 7 * scale spacer separates the tile row from the label row.
            y1.x_2.a(composer, z.z_2.e(z.z_2.d(modifierCompanion), 7 * scale));
            // defaults is 0, so drawLabels uses itemIndex as its item count unchanged.
            drawLabels(canvasSize, itemIndex, composer, sizeChanged | 0x200 | countChanged, 0);
            z.q_2.g(composer, false, true, false, false);
            z.q_2.g(composer, false, true, false, false);
            composer.u(false);
        }
        // When composer.w() returns a scope, its d field gets a DeviceCardUpdate holding the same
        // arguments and masks; the last argument is 0 here and 1 in drawItemRow.
        n0_2 modifiedScope = composer.w();
        if (modifiedScope != null) {
            modifiedScope.d = new DeviceCardUpdate(this, canvasSize, itemIndex, firstItemId, showStatusBar, changed, defaults, 0);
        }
    }

    /**
     * Draws one tile: the bitmap as background with the icon for iconRes over it, in a square of
     * side size. Bit 0x10 of defaults replaces contentDescription with an empty string and bit
     * 0x20 replaces intent with null.
     */
    public final void drawBackground(int iconRes, Bitmap bitmap, float size, boolean enabled, String contentDescription, Intent intent, E.r_2 composer, int changed, int defaults) {
        Fa.j_2.f(bitmap, "bgImage");
        composer.V(1084307988);
        String description;
        if ((defaults & 0x10) != 0) {
            description = "";
        } else {
            description = contentDescription;
        }
        Intent clickIntent;
        if ((defaults & 0x20) != 0) {
            clickIntent = null;
        } else {
            clickIntent = intent;
        }
        if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), InspectionModeKey.INSTANCE) && !isPreview) {
            composer.U(-901129323);
            w1.q_2 glanceModifier;
            // The click action wraps clickIntent only when Application.Companion.isBound() is
            // true; otherwise the tile gets the same size with no click.
            if (Application.Companion.isBound()) {
                w1.q_2 sized = R2.t_2.H(R2.t_2.i0(size), size);
                Fa.j_2.c(clickIntent);
                glanceModifier = w9.a_2.g(sized, new z1.e_2(clickIntent), true, true);
            } else {
                glanceModifier = R2.t_2.H(R2.t_2.i0(size), size);
            }
            Ha.a_2.b(glanceModifier, H1.c_2.d, L.h.b(composer, 87510994, new BackgroundImageLambda(bitmap, this, iconRes, enabled, description)), composer, 384, 0);
            composer.u(false);
        } else {
            composer.U(-902373136);
            P.j_2 modifierCompanion = P.j_2.b;
            z.r_2 fillMaxWidth = z.z_2.a;
            // The inline path sizes the box to size in both dimensions and centres its content.
            z.A_2 sizeModifier = new z.A_2(size, size, size, size);
            P.d_2 center = P.a_2.u;
            composer.U(733328855);
            i0.o_2 boxPolicy = z.k_2.b(center, composer);
            composer.U(-1323940314);
            C0.b_2 density = (C0.b_2) composer.m(c0_2.e);
            C0.j_2 layoutDirection = (C0.j_2) composer.m(c0_2.k);
            C0_2 viewConfiguration = (C0_2) composer.m(c0_2.p);
            k0.e_2.q.getClass();
            k0.g_2 nodeFactory = k0.d_2.b;
            L.c_2 materializer = o5.a_2.O(sizeModifier);
            if (!(composer.a instanceof E.d_2)) {
                E.t_2.x();
                throw null;
            }
            composer.W();
            if (composer.O_3) {
                composer.o(nodeFactory);
            } else {
                composer.i0();
            }
            composer.x = false;
            E.t_2.G(composer, k0.d_2.f, boxPolicy);
            E.t_2.G(composer, k0.d_2.d, density);
            E.t_2.G(composer, k0.d_2.g, layoutDirection);
            materializer.h(z.q_2.e(composer, viewConfiguration, k0.d_2.h, composer), composer, 0);
            composer.U(2058660585);
            V.e_2 background = new V.e_2(bitmap);
            Y.a_2 backgroundPainter = new Y.a_2(background);
            i0.f_2 crop = i0.g_2.c;
            // The background is drawn first with an empty description, then the icon on top of it
            // fills the box and carries the description.
            y.f_2.a(backgroundPainter, "", modifierCompanion, null, crop, 0.0F, null, composer, 25016, 104);
            z.r_2 fillMaxSize = z.z_2.b;
            WidgetController widgetController = WidgetController.INSTANCE;
            // Icons are dimmed unless connected and enabled (or not the wide provider)
            float alpha = Application.Companion.isBound() && (!WidgetHelper.isProviderFor(1, providerClass) || enabled) ? 1.0F : 0.4F;
            // The icon bitmap is built with the alpha chosen above, so a dimmed tile gets a dimmed
            // icon rather than a dimmed box.
            Bitmap icon = WidgetHelper.loadIconBitmap(context, iconRes, alpha);
            V.e_2 iconBitmap = new V.e_2(icon);
            // Bits of changed shifted right by 9 are masked with 0x70 and merged into the flags
            // passed to the image call.
            y.f_2.a(new Y.a_2(iconBitmap), description, fillMaxSize, null, crop, 0.0F, null, composer, changed >> 9 & 0x70 | 0x6188, 104);
            z.q_2.g(composer, false, true, false, false);
            composer.u(false);
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            // The captured description and clickIntent are the values after default substitution,
            // together with the original changed and defaults masks.
            scope.d = new BackgroundDrawLambda(this, iconRes, bitmap, size, enabled, description, clickIntent, changed, defaults);
        }
    }

    /**
     * Lays out itemCount tiles in one row. Bits in defaults: 2 sets itemCount to 1, 4 sets
     * firstItemId to 0, 8 sets flags to true. Spacing is computed so edge spacers, gaps and tiles
     * add up to the width of canvasSize.
     */
    public final void drawItemRow(long canvasSize, int itemCount, int firstItemId, boolean flags, E.r_2 composer, int changed, int defaults) {
        composer.V(-756897827);
        if ((defaults & 2) != 0) {
            itemCount = 1;
        }
        if ((defaults & 4) != 0) {
            firstItemId = 0;
        }
        if ((defaults & 8) != 0) {
            flags = true;
        }
        // Same formula as in drawLayout, so the tiles here match the icon box padding computed
        // there.
        float itemSize = getItemSize(canvasSize, itemCount);
        int sizeClass = J1.c_2.b;
        int sizeFlags = deviceFlags;
        // Spacing is used only when J1.c_2.b returns false for both 1 and 2 with deviceFlags.
        boolean spaced = !(J1.c_2.b(sizeFlags, 1) ? true : J1.c_2.b(sizeFlags, 2));
        WidgetController widgetController = WidgetController.INSTANCE;
        float editInitStyle;
        // editInitStyle is 1 only when the provider is not index 1, the checks for 1, 2 and 4 are
        // all false, and the check for 8 or for 16 is true; otherwise it is 0, and the edge
        // spacers are dropped.
        if (WidgetHelper.isProviderFor(1, providerClass) || ((J1.c_2.b(sizeFlags, 1) ? true : J1.c_2.b(sizeFlags, 2)) ? true : J1.c_2.b(sizeFlags, 4))
                || !J1.c_2.b(sizeFlags, 8) && !J1.c_2.b(sizeFlags, 16)) {
            editInitStyle = 0.0F;
        } else {
            editInitStyle = 1.0F;
        }
        float dp;
        if (spaced) {
            // With several tiles the leftover width is split over the n - 1 gaps plus 2 *
            // editInitStyle edges. Example: width 300, 4 tiles of 60, 60 left; with editInitStyle
            // 1 that gives 60 / 5 = 12, with 0 it gives 60 / 3 = 20. A single tile gives (300 -
            // 60) / 2 = 120.
            dp = itemCount > 1 ? (C0.f_2.b(canvasSize) - itemCount * itemSize) / (2 * editInitStyle + (itemCount - 1)) : (C0.f_2.b(canvasSize) - itemCount * itemSize) / 2;
            if (J1.c_2.b(sizeFlags, 1) ? false : !J1.c_2.b(sizeFlags, 2)) {
                if (J1.c_2.b(sizeFlags, 4)) {
                    // When the check for 4 is true the gap is capped at 9 * scale; at scale 1 the
                    // 20 from the example above becomes 9.
                    dp = Math.min(9 * scale, dp);
                }
            } else {
                dp = 0;
            }
        } else {
            dp = 0;
        }
        if (!J1.c_2.b(sizeFlags, 1)) {
            J1.c_2.b(sizeFlags, 2);
        }
        // Scale is applied once here. At scale 1.5 the value is 6 * 1.5 = 9, or 11 * 1.5 =
        // 16.5 for provider 1. The result is passed to createBitmap as the radius.
        float f4 = (WidgetHelper.isProviderFor(1, providerClass) ? 11 : 6) * scale;
        // Same path choice as drawLayout; ItemRowLambda receives every computed value, including
        // f4 and firstItemId.
        if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), InspectionModeKey.INSTANCE) && !isPreview) {
            composer.U(-500685014);
            w1.o_2 glanceCompanion = w1.o_2.b;
            Q2.D_2.g(flags ? R2.t_2.H(R2.t_2.v(glanceCompanion), itemSize) : R2.t_2.H(R2.t_2.l0(glanceCompanion), itemSize), 1, 1,
                    L.h.b(composer, 1712410341, new ItemRowLambda(spaced, editInitStyle, flags, itemSize, dp, itemCount, this, f4, firstItemId)), composer, 3072, 0);
            composer.u(false);
        } else {
            composer.U(-505339385);
            P.j_2 modifierCompanion = P.j_2.b;
            // With flags set the row fills the width at tile height; otherwise it uses z.z_2.i()
            // at tile height.
            P.m_2 rowModifier = flags ? z.z_2.e(z.z_2.d(modifierCompanion), itemSize) : z.z_2.e(z.z_2.i(), itemSize);
            P.c_2 centerVertically = P.a_2.w;
            ArrangementSpec arrangement = z.e_2.c;
            composer.U(693286680);
            i0.o_2 rowPolicy = z.x_2.a(arrangement, centerVertically, composer);
            composer.U(-1323940314);
            C0.b_2 density = (C0.b_2) composer.m(c0_2.e);
            C0.j_2 layoutDirection = (C0.j_2) composer.m(c0_2.k);
            C0_2 viewConfiguration = (C0_2) composer.m(c0_2.p);
            k0.e_2.q.getClass();
            k0.g_2 nodeFactory = k0.d_2.b;
            L.c_2 materializer = o5.a_2.O(rowModifier);
            if (!(composer.a instanceof E.d_2)) {
                E.t_2.x();
                throw null;
            }
            composer.W();
            if (composer.O_3) {
                composer.o(nodeFactory);
            } else {
                composer.i0();
            }
            composer.x = false;
            E.t_2.G(composer, k0.d_2.f, rowPolicy);
            E.t_2.G(composer, k0.d_2.d, density);
            E.t_2.G(composer, k0.d_2.g, layoutDirection);
            V_2.W(0, materializer, z.q_2.e(composer, viewConfiguration, k0.d_2.h, composer), composer, 2058660585);
            composer.U(905645990);
            // Leading edge spacer
            if (spaced && editInitStyle > 0.0F) {
                P.m_2 edgeSpacer;
                // With flags the spacer is passed editInitStyle through z.y_2.a instead of a fixed
                // width; without flags it is fixed at dp * editInitStyle, which is 12 in the
                // 300-wide example.
                if (flags) {
                    edgeSpacer = z.y_2.a(z.z_2.e(modifierCompanion, itemSize), editInitStyle);
                } else {
                    float edgeWidth = dp * editInitStyle;
                    edgeSpacer = new z.A_2(edgeWidth, itemSize, edgeWidth, itemSize);
                }
                y1.x_2.a(composer, edgeSpacer);
            }
            composer.u(false);
            composer.U(905661243);
            // Positions run from 1 through itemCount, so an itemCount of zero or less draws no
            // tiles and no gaps.
            int end = itemCount + 1;
            int position = 1;
            while (position < end) {
                WidgetHelper helper = WidgetController.INSTANCE;
                // Only position 1 is replaced by firstItemId; positions 2 and later use their own
                // number for icon, state, description and intent.
                int featureId = position == 1 ? firstItemId : position;
                Context context = this.context;
                // Each tile's background comes from createBitmap with stroke resource 0, the
                // corner value f4 and the item's isFeatureOn result, which also sets isLicense for
                // drawBackground.
                Bitmap carcColors = createBitmap(0, itemSize, f4, WidgetHelper.isFeatureOn(context, featureId));
                int arcColor = WidgetHelper.getIconResource(position == 1 ? firstItemId : position);
                boolean isLicense = WidgetHelper.isFeatureOn(context, position == 1 ? firstItemId : position);
                String addLogItem = WidgetHelper.getDescription(context, position == 1 ? firstItemId : position);
                int actionIntent = position == 1 ? firstItemId : position;
                WidgetConfig colorRegion = colorScheme;
                Fa.j_2.c(colorRegion);
                // Passing defaults 0 makes drawBackground use the description and intent given
                // here as they are.
                drawBackground(arcColor, carcColors, itemSize, isLicense, addLogItem, helper.getActionIntent(context, actionIntent, colorRegion.widgetId, providerClass), composer, 2359360, 0);
                composer.U(905720807);
                // Gap between items
                if (position < itemCount && spaced) {
                    composer.U(905755381);
                    P.m_2 gapSpacer;
                    // Gaps go only after positions below itemCount, so n tiles get n - 1 gaps.
                    // With the two edges that matches the divisor used for dp: 12 + 3 * 12 + 12 +
                    // 4 * 60 = 300.
                    if (flags) {
                        gapSpacer = z.y_2.a(z.z_2.e(modifierCompanion, itemSize), 1.0F);
                    } else {
                        z.r_2 fillMaxWidth = z.z_2.a;
                        gapSpacer = new z.A_2(dp, itemSize, dp, itemSize);
                    }
                    y1.x_2.a(composer, gapSpacer);
                    composer.u(false);
                }
                composer.u(false);
                position++;
            }
            composer.u(false);
            composer.U(905765447);
            // Trailing edge spacer
            if (spaced && editInitStyle > 0.0F) {
                P.m_2 edgeSpacer;
                if (flags) {
                    edgeSpacer = z.y_2.a(z.z_2.e(modifierCompanion, itemSize), editInitStyle);
                } else {
                    float edgeWidth = dp * editInitStyle;
                    z.r_2 fillMaxWidth = z.z_2.a;
                    edgeSpacer = new z.A_2(edgeWidth, itemSize, edgeWidth, itemSize);
                }
                y1.x_2.a(composer, edgeSpacer);
            }
            z.q_2.g(composer, false, false, true, false);
            composer.u(false);
            composer.u(false);
        }
        n0_2 n02 = composer.w();
        if (n02 != null) {
            // Same update class as drawLayout, with last argument 1 and the substituted itemCount,
            // firstItemId and flags.
            n02.d = new DeviceCardUpdate(this, canvasSize, itemCount, firstItemId, flags, changed, defaults, 1);
        }
    }

    /**
     * Draws one text column per item, each the size of getCanvasSize(), in a row. Only bit 2 of
     * defaults is read, and it sets itemCount to 1.
     */
    public final void drawLabels(long canvasSize, int itemCount, E.r_2 composer, int addModifier_specs, int defaults) {
        composer.V(-522755482);
        if ((defaults & 2) != 0) {
            itemCount = 1;
        }
        // Labels use the fixed card size, not canvasSize, so they line up with the card width used
        // for the icon padding in drawLayout.
        long cardSize = getCanvasSize();
        if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), InspectionModeKey.INSTANCE) && !isPreview) {
            composer.U(1461505688);
            // SpacedRowLambda receives the item count and card size and handles the label layout
            // on this path.
            Q2.D_2.g(R2.t_2.v(R2.t_2.j0(w1.o_2.b)), 1, 1, L.h.b(composer, -1502382226, new SpacedRowLambda(itemCount, cardSize, this)), composer, 3072, 0);
            composer.u(false);
        } else {
            composer.U(1458911453);
            P.j_2 modifierCompanion = P.j_2.b;
            P.m_2 rowModifier = z.z_2.d(z.z_2.g(modifierCompanion));
            P.c_2 centerVertically = P.a_2.w;
            ArrangementSpec arrangement = z.e_2.c;
            composer.U(693286680);
            i0.o_2 rowPolicy = z.x_2.a(arrangement, centerVertically, composer);
            composer.U(-1323940314);
            C0.b_2 density = (C0.b_2) composer.m(c0_2.e);
            C0.j_2 layoutDirection = (C0.j_2) composer.m(c0_2.k);
            C0_2 viewConfiguration = (C0_2) composer.m(c0_2.p);
            k0.e_2.q.getClass();
            k0.g_2 nodeFactory = k0.d_2.b;
            L.c_2 materializer = o5.a_2.O(rowModifier);
            boolean hasApplier = composer.a instanceof E.d_2;
            if (!hasApplier) {
                E.t_2.x();
                throw null;
            }
            composer.W();
            if (composer.O_3) {
                composer.o(nodeFactory);
            } else {
                composer.i0();
            }
            composer.x = false;
            E.t_2.G(composer, k0.d_2.f, rowPolicy);
            E.t_2.G(composer, k0.d_2.d, density);
            E.t_2.G(composer, k0.d_2.g, layoutDirection);
            V_2.W(0, materializer, z.q_2.e(composer, viewConfiguration, k0.d_2.h, composer), composer, 2058660585);
            composer.U(-1954745764);
            int end = itemCount + 1;
            // One column per position from 1 through itemCount, so zero or less draws nothing.
            for (int position = 1; position < end; position++) {
                float width = C0.f_2.b(cardSize);
                float height = C0.f_2.a(cardSize);
                // The column's size is the card size in both dimensions, and its content is
                // centred both ways.
                z.A_2 labelModifier = new z.A_2(width, height, width, height);
                z.c_2 centerArrangement = z.e_2.b;
                P.b_2 centerHorizontally = P.a_2.y;
                composer.U(-483455358);
                i0.o_2 columnPolicy = z.n_2.a(centerArrangement, centerHorizontally, composer);
                composer.U(-1323940314);
                C0.b_2 columnDensity = (C0.b_2) composer.m(c0_2.e);
                C0.j_2 columnLayoutDirection = (C0.j_2) composer.m(c0_2.k);
                C0_2 columnViewConfiguration = (C0_2) composer.m(c0_2.p);
                k0.e_2.q.getClass();
                k0.g_2 columnNodeFactory = k0.d_2.b;
                L.c_2 columnMaterializer = o5.a_2.O(labelModifier);
                if (!hasApplier) {
                    E.t_2.x();
                    throw null;
                }
                composer.W();
                if (composer.O_3) {
                    composer.o(columnNodeFactory);
                } else {
                    composer.i0();
                }
                composer.x = false;
                E.t_2.G(composer, k0.d_2.f, columnPolicy);
                E.t_2.G(composer, k0.d_2.d, columnDensity);
                E.t_2.G(composer, k0.d_2.g, columnLayoutDirection);
                V_2.W(0, columnMaterializer, z.q_2.e(composer, columnViewConfiguration, k0.d_2.h, composer), composer, 2058660585);
                WidgetController widgetController = WidgetController.INSTANCE;
                Context context = this.context;
                Fa.j_2.f(context, "context");
                // Labels are fetched by position alone; firstItemId is not applied here, unlike
                // the tiles.
                String label = WidgetHelper.getLabel(context, position);
                boolean hasSubtitle = !Fa.j_2.a("", "");
                int maxLines = WidgetHelper.isProviderFor(1, providerClass) ? hasSubtitle ? 1 : 2 : 2;
                TextItem title = new TextItem(label, null, 3, maxLines, 32682);
                // Provider index 1 gets 24 and any other gets 12, then scale applies: 36 or 18 at
                // scale 1.5.
                float fontSize = WidgetHelper.isProviderFor(1, providerClass) ? 24 : 12;
                w9.a_2.c(title, fontSize * scale, 400, composer, 8);
                composer.U(-1705673985);
                if (!Fa.j_2.a("", "")) {
                    y1.x_2.a(composer, z.z_2.e(modifierCompanion, 2 * scale));
                    long subtitleColor = V.A_2.c(2583362298L);
                    a2.h colorProvider = new a2.h(subtitleColor);
                    w9.a_2.c(new TextItem("", colorProvider, 3, 1, 32680), 18 * scale, 400, composer, 8);
                }
                z.q_2.g(composer, false, false, true, false);
                composer.u(false);
                composer.U(-1954683751);
                // A spacer goes only between columns, so n labels get n - 1 separators, each
                // passed 1.0 through z.y_2.a at card height.
                if (position < itemCount) {
                    y1.x_2.a(composer, z.y_2.a(z.z_2.e(modifierCompanion, C0.f_2.a(cardSize)), 1.0F));
                }
                composer.u(false);
            }
            z.q_2.g(composer, false, false, true, false);
            composer.u(false);
            composer.u(false);
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            // TintedContentLambda captures the substituted itemCount with the caller's original
            // masks.
            scope.d = new TintedContentLambda(this, canvasSize, itemCount, addModifier_specs, defaults);
        }
    }

    /**
     * True returns one fixed colour constant whatever the theme; false returns a colour chosen by
     * darkMode.
     */
    public final int getBackgroundColor(boolean z2) {
        return z2 ? 3701503 : (darkMode ? 0 : 16579839);
    }

    /**
     * Both branches call WidgetHelper.createCutoutBitmap with the same size in both dimensions and
     * the same radius. The flag chooses the fill colour and sets the last argument to 100 when
     * true or 15 when false; the second colour is always getBackgroundColor(false).
     */
    public final Bitmap createBitmap(int strokeResId, float size, float radius, boolean useMinControlsOverride) {
        if (useMinControlsOverride) {
            WidgetController editColorUtils = WidgetController.INSTANCE;
            // Here the flag is always true, so stroke resource 0, getBackgroundColor(true) and 100
            // are passed whatever strokeResId was.
            return WidgetHelper.createCutoutBitmap(0, size, size, radius, getBackgroundColor(useMinControlsOverride), getBackgroundColor(false), useMinControlsOverride ? 100 : 15);
        }
        WidgetController editColorUtils = WidgetController.INSTANCE;
        return WidgetHelper.createCutoutBitmap(strokeResId, size, size, radius, getBackgroundColor(useMinControlsOverride), getBackgroundColor(false), useMinControlsOverride ? 100 : 15);
    }

    /**
     * Returns the smallest of three values: the canvas width split over itemCount, a per-provider
     * slot limit times scale, and the canvas height. A float division by zero items gives infinity
     * for a positive width, so the other two limits decide.
     */
    public final float getItemSize(long canvasSize, int itemCount) {
        float slotLimitDp = 44;
        WidgetController widgetController = WidgetController.INSTANCE;
        int olderSdk = 0;
        boolean isSmallProvider = WidgetHelper.isProviderFor(0, providerClass);
        boolean matched = true;
        if (isSmallProvider) {
            // newerSdk is 1 only for SDK_INT above 34; at 34 or below it stays 0.
            int newerSdk = Build.VERSION.SDK_INT > 34 ? 1 : olderSdk;
            int sizeFlags = deviceFlags;
            if (newerSdk == 0) {
                // At SDK 34 or below the limit is 60 when the checks for 1, 2 and 4 are all false,
                // and 52 otherwise.
                if (!(J1.c_2.b(sizeFlags, 1) ? true : J1.c_2.b(sizeFlags, 2)) ? !J1.c_2.b(sizeFlags, 4) : !matched) {
                    slotLimitDp = 60;
                } else {
                    slotLimitDp = 52;
                }
            } else if (!J1.c_2.b(sizeFlags, 32)) {
                if (!(J1.c_2.b(sizeFlags, 1) ? true : J1.c_2.b(sizeFlags, 2)) ? J1.c_2.b(sizeFlags, 4) : matched) {
                    slotLimitDp = 46;
                } else {
                    slotLimitDp = 52;
                }
            }
            // Keeps the limit of the provider at index 0 at no more than 60.
            slotLimitDp = Math.min(60, slotLimitDp);
        } else if (WidgetHelper.isProviderFor(1, providerClass)) {
            // Provider index 1 always gets 60, the smaller of the two constants.
            slotLimitDp = Math.min((float) 80, (float) 60);
        } else if (!WidgetHelper.isProviderFor(2, providerClass)) {
            if (WidgetHelper.isProviderFor(3, providerClass)) {
                slotLimitDp = 52;
            } else if (WidgetHelper.isProviderFor(4, providerClass)) {
                slotLimitDp = 46;
            }
        }
        // Example: width 200, 4 items, provider index 2, scale 1.5: min(200 / 4 = 50, 44 * 1.5 =
        // 66) = 50, then a height of 40 gives 40.
        return Math.min(Math.min(C0.f_2.b(canvasSize) / itemCount, slotLimitDp * scale), C0.f_2.a(canvasSize));
    }

    /**
     * The base is 68 by 32, or 148 by 65 for provider index 1, and both dimensions are multiplied
     * by scale.
     */
    public final long getCanvasSize() {
        long canvasSize = a.a_2.a(68, 32);
        WidgetController widgetController = WidgetController.INSTANCE;
        if (WidgetHelper.isProviderFor(1, providerClass)) {
            canvasSize = a.a_2.a(148, 65);
        }
        float canvasW = C0.f_2.b(canvasSize);
        float canvasScale = scale;
        // At scale 1.5 this gives 102 by 48, or 222 by 97.5 for provider index 1.
        return a.a_2.a(canvasW * canvasScale, C0.f_2.a(canvasSize) * canvasScale);
    }
}
