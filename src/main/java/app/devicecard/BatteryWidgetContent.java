/*
 * Builds battery-status widget content from live device state. It shows left, right, case and
 * cradle levels with charging icons or matching spacers, a divider, a status line while
 * WidgetUpdateScheduler.pendingAction is set, and a disconnected message. The four section methods
 * read Application.coreService.isConnected() and pendingAction, then call the leaf draw methods,
 * which read WidgetUtil for connection, charging and low-battery flags. Each draw method first
 * replaces the arguments whose bit is set in defaults, then lays out nodes or, under
 * PreviewMarker.MARKER, hands a lambda to a wrapper, and then registers a restart lambda. The
 * sizing and colour helpers at the end take their inputs from the final fields.
 */
package app.devicecard;

import E.R0_2;
import E.n0_2;

import android.content.Context;

import androidx.compose.ui.platform.C0_2;
import androidx.compose.ui.platform.c0_2;

import app.syvelor.CoreService;
import app.common.AppHelper;
import app.galteto.util.GaltetoUtils;
import res.DrawableRes;
import res.StringRes;
import app.settings.EarBudsInfo;
import app.widget2.PreviewMarker;
import app.widget2.Suppliers;
import app.widget2.TextParams;
import app.widget2.TintedIcon;
import app.widget2.WidgetHelper;
import app.widget5.ArrangementSpec;
import app.widget5.WidgetController;
import app.widget5.WidgetUpdateScheduler;
import app.widget5.WidgetUtil;

import com.samsung.accessory.hearablemgr.Application;

import k0.V_2;

import y1.F0_2;

/**
 * Every field is final and set once in the constructor. The draw methods also read process-wide
 * state (Application.coreService, WidgetUtil, WidgetUpdateScheduler.pendingAction) on each call,
 * so two calls with the same arguments can draw different content.
 */
public final class BatteryWidgetContent {
    public final Context context;
    /**
     * Compared with 4 through J1.a_2.a in calculateIconSize, getBatteryIconRes, getTextColor and
     * getDividerRes. Together with providerClass, that comparison alone selects the larger text
     * caps and the fixed colours and resources.
     */
    public final int widgetSize;
    /**
     * Read only through pickLayoutVariant, which turns it into the maximum line count for status,
     * disconnected and plain text.
     */
    public final int layoutFlags;
    /**
     * Chooses white over dark charging icons and white over black dividers. The widgetSize and
     * provider 2 test is checked first and can force the dark or black resource whatever this flag
     * says.
     */
    public final boolean darkTheme;
    /**
     * Tested with WidgetHelper.isProviderFor(1, ...) and isProviderFor(2, ...). These tests switch
     * sizes, colours and resources, and decide whether status text replaces the battery row.
     */
    public final Class<?> providerClass;
    /**
     * When true, the direct layout path is taken even if the composer reports
     * PreviewMarker.MARKER, so no wrapper lambda is used.
     */
    public final boolean preview;
    /**
     * Multiplier for every fixed dimension here: icon caps, divider padding and the text caps in
     * calculateIconSize. For example, a cap of 13.0f at density 2.0 becomes 26.
     */
    public final float density;
    /**
     * Source of the default size. Each draw method whose size default bit is set calls
     * C0.f_2.a(packedSize), and drawText and the spacer blocks always use it.
     */
    public final long packedSize;

    /**
     * Both reference arguments go through Fa.j_2.f with their parameter names before any field is
     * set. The primitive arguments are stored as given, with no range checks.
     */
    public BatteryWidgetContent(Context context, int widgetSize, int layoutFlags, boolean darkTheme, Class<?> providerClass, boolean preview, float density, long packedSize) {
        Fa.j_2.f(context, "mContext");
        Fa.j_2.f(providerClass, "widgetProviderClass");
        this.context = context;
        this.widgetSize = widgetSize;
        this.layoutFlags = layoutFlags;
        this.darkTheme = darkTheme;
        this.providerClass = providerClass;
        this.preview = preview;
        this.density = density;
        this.packedSize = packedSize;
    }

    /**
     * Returns 2 when J1.c_2.b matches flags against 2 or against 8, and 1 otherwise. The result
     * serves as maxLines in drawStatusText, drawDisconnected and drawText whenever their maxLines
     * default bit is set.
     */
    public static int pickLayoutVariant(int flags, E.r_2 composer) {
        composer.U(675562332);
        int maxLines = 2;
        if (!J1.c_2.b(flags, 2) && !J1.c_2.b(flags, 8)) {
            maxLines = 1;
        }
        composer.u(false);
        return maxLines;
    }

    /**
     * Each set bit in defaults replaces one argument: 1 takes text from pendingAction, 2 sets
     * alignment 1, 4 takes color from getTextColor(false), 8 takes maxLines from
     * pickLayoutVariant, 16 takes size from packedSize, and 32 takes fontSize from
     * calculateIconSize(size). Callers here pass 47 (1+2+4+8+32) or 45, so only size, plus
     * alignment for 45, is supplied. The changed mask holds three bits per argument, which is why
     * each default clears its own group: 14, 112, 896, 7168, 57344, 458752, each the previous
     * value shifted left by 3.
     */
    public final void drawStatusText(String text, int alignment, a2.a_2 color, int maxLines, float size, float fontSize, E.r_2 composer, int changed, int defaults) {
        composer.V(-248003565);
        int dirty;
        String statusText;
        if ((defaults & 1) != 0) {
            // String.valueOf turns a null pendingAction into the text null, but the render guard
            // below rereads pendingAction and skips drawing in that case.
            statusText = String.valueOf(WidgetUpdateScheduler.pendingAction);
            dirty = changed & ~14;
        } else {
            statusText = text;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty &= ~112;
            alignment = 1;
        }
        a2.a_2 textColor;
        if ((defaults & 4) != 0) {
            textColor = getTextColor(false, composer);
            dirty &= ~896;
        } else {
            textColor = color;
        }
        if ((defaults & 8) != 0) {
            maxLines = pickLayoutVariant(this.layoutFlags, composer);
            dirty &= ~7168;
        }
        // Size is resolved before fontSize, so a defaulted fontSize is computed from the defaulted
        // size. Swapping these two blocks would feed the raw size argument into calculateIconSize.
        if ((defaults & 16) != 0) {
            size = C0.f_2.a(this.packedSize);
            dirty &= ~57344;
        }
        if ((defaults & 32) != 0) {
            fontSize = calculateIconSize(size);
            dirty &= ~458752;
        }
        // The guard rereads the static pendingAction rather than statusText. Even an explicitly
        // passed text is drawn only while pendingAction is non-null and passes the Fa.j_2.a test
        // against "".
        String pendingAction = WidgetUpdateScheduler.pendingAction;
        if (pendingAction != null && !Fa.j_2.a(pendingAction, "")) {
            // (dirty >> 12) & 112 carries fontSize's group (458752) down to the second group,
            // which is the position of the size argument in RenderTextDefault. 400 is the weight,
            // and 32680 is the flag value used for multi-line text here.
            AppHelper.RenderTextDefault(new TextParams(statusText, textColor, alignment, maxLines, 32680), fontSize, 400, composer, (dirty >> 12) & 112 | 8);
        }
        // Recompose with the same arguments.
        n0_2 scope = composer.w();
        if (scope != null) {
            // The restart lambda receives the resolved text, alignment, colour, maxLines, size and
            // fontSize, together with the untouched changed and defaults masks.
            scope.d = new StatusTextRestartLambda(this, statusText, alignment, textColor, maxLines, size, fontSize, changed, defaults);
        }
    }

    /**
     * Fills one outer node from connection state. Disconnected draws drawDisconnected. Connected
     * with a pending action and a provider other than 2 draws drawStatusText. Every other
     * connected case draws a node holding drawLeftBattery then drawRightBattery. Only defaults bit
     * 1, for size, is honoured.
     */
    public final void drawBatteryPanel(float size, E.r_2 composer, int changed, int defaults) {
        composer.V(-666791822);
        int dirty;
        // Bit 1 takes size from packedSize and clears the size group (14) from the mask that is
        // passed on.
        if ((defaults & 1) != 0) {
            size = C0.f_2.a(this.packedSize);
            dirty = changed & ~14;
        } else {
            dirty = changed;
        }
        // composer.m reads the value for Suppliers.emptySupplier. When it matches
        // PreviewMarker.MARKER and this instance is not a preview, the content goes to L6.b_2.c as
        // PreviewContentLambda(this, size, 1) instead of being laid out here.
        if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), PreviewMarker.MARKER) && !this.preview) {
            composer.U(402212837);
            L6.b_2.c(R2.t_2.k0(), 0, 0, L.h.b(composer, -840802152, new PreviewContentLambda(this, size, 1)), composer, 3072, 6);
            composer.u(false);
        } else {
            composer.U(401159333);
            P.m_2 modifier = z.z_2.h();
            composer.U(-483455358);
            i0.o_2 measurePolicy = z.n_2.a(z.e_2.b, P.a_2.x, composer);
            composer.U(-1323940314);
            R0_2 localDensity = c0_2.e;
            C0.b_2 layoutDensity = (C0.b_2) composer.m(localDensity);
            R0_2 localLayoutDirection = c0_2.k;
            C0.j_2 layoutDirection = (C0.j_2) composer.m(localLayoutDirection);
            R0_2 localViewConfiguration = c0_2.p;
            C0_2 viewConfiguration = (C0_2) composer.m(localViewConfiguration);
            k0.e_2.q.getClass();
            k0.g_2 nodeFactory = k0.d_2.b;
            L.c_2 content = o5.a_2.O(modifier);
            // validApplier is computed once and reused for the nested node. If composer.a is not
            // an E.d_2, E.t_2.x() runs and throw null then raises a NullPointerException before
            // any node is set up.
            boolean validApplier = composer.a instanceof E.d_2;
            if (!validApplier) {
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
            E.t_2.G(composer, setMeasurePolicy, measurePolicy);
            k0.c_2 setDensity = k0.d_2.d;
            E.t_2.G(composer, setDensity, layoutDensity);
            k0.c_2 setLayoutDirection = k0.d_2.g;
            E.t_2.G(composer, setLayoutDirection, layoutDirection);
            k0.c_2 setViewConfiguration = k0.d_2.h;
            V_2.W(0, content, z.q_2.e(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585);
            // The connection state is read at draw time rather than stored, so the branch follows
            // the service's current state on every call.
            if (Application.coreService.isConnected()) {
                composer.U(-900683286);
                String pendingAction = WidgetUpdateScheduler.pendingAction;
                // The labelled block lets the status-text path leave with break and skip the
                // battery row. When pendingAction is absent, or the provider is 2, control falls
                // through to the row.
                statusShown: {
                    if (pendingAction != null && !Fa.j_2.a(pendingAction, "")) {
                        WidgetController widgetController = WidgetController.INSTANCE;
                        if (!WidgetHelper.isProviderFor(2, this.providerClass)) {
                            composer.U(-444690972);
                            // Defaults 47 supplies only size. ((dirty << 12) & 57344) moves size's
                            // bits from group 14 to drawStatusText's fifth group, and 2097152 is 1
                            // << 21. For example, a dirty value of 6 becomes 6 << 12 = 24576,
                            // which lies inside 57344.
                            drawStatusText(null, 0, null, 0, size, 0.0f, composer, ((dirty << 12) & 57344) | 2097152, 47);
                            composer.u(false);
                            break statusShown;
                        }
                    }
                    composer.U(-900436867);
                    P.m_2 rowModifier = z.z_2.h();
                    P.c_2 rowAlignment = P.a_2.w;
                    composer.U(693286680);
                    i0.o_2 rowMeasurePolicy = z.x_2.a(z.e_2.a, rowAlignment, composer);
                    composer.U(-1323940314);
                    C0.b_2 rowDensity = (C0.b_2) composer.m(localDensity);
                    C0.j_2 rowLayoutDirection = (C0.j_2) composer.m(localLayoutDirection);
                    C0_2 rowViewConfiguration = (C0_2) composer.m(localViewConfiguration);
                    L.c_2 rowContent = o5.a_2.O(rowModifier);
                    if (!validApplier) {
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
                    E.t_2.G(composer, setMeasurePolicy, rowMeasurePolicy);
                    E.t_2.G(composer, setDensity, rowDensity);
                    E.t_2.G(composer, setLayoutDirection, rowLayoutDirection);
                    V_2.W(0, rowContent, z.q_2.e(composer, rowViewConfiguration, setViewConfiguration, composer), composer, 2058660585);
                    // Defaults 7 forces the three booleans to alignIcon false, showLevel true and
                    // previewOption true, whatever is passed. fontWeight 400 and size are used as
                    // given, with size's bits moved to drawLeftBattery's fifth group.
                    drawLeftBattery(false, false, false, 400, size, composer, ((dirty << 12) & 57344) | 262144, 7);
                    // Defaults 3 gives alignIcon false and showLevel true. Size's bits shift by 9
                    // into group 7168, the fourth parameter slot of drawRightBattery.
                    drawRightBattery(false, false, 400, size, composer, ((dirty << 9) & 7168) | 32768, 3);
                    z.q_2.g(composer, false, true, false, false);
                    composer.u(false);
                }
                composer.u(false);
            } else {
                composer.U(-444671352);
                // Defaults 3 supplies alignment 1 and the colour from getTextColor(false), so the
                // 0 and null passed here are replaced. Size's bits go to group 896, the third
                // slot.
                drawDisconnected(0, null, size, composer, ((dirty << 6) & 896) | 4096, 3);
                composer.u(false);
            }
            z.q_2.g(composer, false, true, false, false);
            composer.u(false);
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            // The last argument is 0 here, 1 in drawBatteryPanelDetailed, 2 in drawCradleBattery
            // and 3 in drawDivider.
            scope.d = new SectionRestartLambda(this, size, changed, defaults, 0);
        }
    }

    /**
     * Follows drawBatteryPanel's structure with two differences. Any set pending action shows
     * drawStatusText whatever the provider. The battery node also gets drawDivider and
     * drawCradleBattery after drawRightBattery.
     */
    public final void drawBatteryPanelDetailed(float size, E.r_2 composer, int changed, int defaults) {
        composer.V(-522382127);
        int dirty;
        if ((defaults & 1) != 0) {
            size = C0.f_2.a(this.packedSize);
            dirty = changed & ~14;
        } else {
            dirty = changed;
        }
        if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), PreviewMarker.MARKER) && !this.preview) {
            composer.U(404607525);
            // Uses preview selector 3, where drawBatteryPanel uses 1.
            L6.b_2.c(R2.t_2.k0(), 0, 0, L.h.b(composer, -696392457, new PreviewContentLambda(this, size, 3)), composer, 3072, 6);
            composer.u(false);
        } else {
            composer.U(403453953);
            P.m_2 modifier = z.z_2.h();
            composer.U(-483455358);
            i0.o_2 measurePolicy = z.n_2.a(z.e_2.b, P.a_2.x, composer);
            composer.U(-1323940314);
            R0_2 localDensity = c0_2.e;
            C0.b_2 layoutDensity = (C0.b_2) composer.m(localDensity);
            R0_2 localLayoutDirection = c0_2.k;
            C0.j_2 layoutDirection = (C0.j_2) composer.m(localLayoutDirection);
            R0_2 localViewConfiguration = c0_2.p;
            C0_2 viewConfiguration = (C0_2) composer.m(localViewConfiguration);
            k0.e_2.q.getClass();
            k0.g_2 nodeFactory = k0.d_2.b;
            L.c_2 content = o5.a_2.O(modifier);
            boolean validApplier = composer.a instanceof E.d_2;
            if (!validApplier) {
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
            E.t_2.G(composer, setMeasurePolicy, measurePolicy);
            k0.c_2 setDensity = k0.d_2.d;
            E.t_2.G(composer, setDensity, layoutDensity);
            k0.c_2 setLayoutDirection = k0.d_2.g;
            E.t_2.G(composer, setLayoutDirection, layoutDirection);
            k0.c_2 setViewConfiguration = k0.d_2.h;
            V_2.W(0, content, z.q_2.e(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585);
            if (Application.coreService.isConnected()) {
                composer.U(-1408952634);
                String pendingAction = WidgetUpdateScheduler.pendingAction;
                // There is no provider test here, unlike in drawBatteryPanel and drawBatteryLabel,
                // so a provider of type 2 also gets the status text.
                if (pendingAction != null && !Fa.j_2.a(pendingAction, "")) {
                    composer.U(1062931877);
                    drawStatusText(null, 0, null, 0, size, 0.0f, composer, ((dirty << 12) & 57344) | 2097152, 47);
                    composer.u(false);
                } else {
                    composer.U(-1408763875);
                    P.m_2 rowModifier = z.z_2.h();
                    P.c_2 rowAlignment = P.a_2.w;
                    composer.U(693286680);
                    i0.o_2 rowMeasurePolicy = z.x_2.a(z.e_2.a, rowAlignment, composer);
                    composer.U(-1323940314);
                    C0.b_2 rowDensity = (C0.b_2) composer.m(localDensity);
                    C0.j_2 rowLayoutDirection = (C0.j_2) composer.m(localLayoutDirection);
                    C0_2 rowViewConfiguration = (C0_2) composer.m(localViewConfiguration);
                    L.c_2 rowContent = o5.a_2.O(rowModifier);
                    if (!validApplier) {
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
                    E.t_2.G(composer, setMeasurePolicy, rowMeasurePolicy);
                    E.t_2.G(composer, setDensity, rowDensity);
                    E.t_2.G(composer, setLayoutDirection, rowLayoutDirection);
                    V_2.W(0, rowContent, z.q_2.e(composer, rowViewConfiguration, setViewConfiguration, composer), composer, 2058660585);
                    drawLeftBattery(false, false, false, 400, size, composer, ((dirty << 12) & 57344) | 262144, 7);
                    drawRightBattery(false, false, 400, size, composer, ((dirty << 9) & 7168) | 32768, 3);
                    // drawDivider and drawCradleBattery both take size first, so size's group 14
                    // stays in place. 64 is the extra bit both receive, and defaults 0 makes both
                    // use the given size.
                    int sizeChanged = (dirty & 14) | 64;
                    // Either call can emit nothing. drawDivider needs a connection,
                    // backgroundFotaActive and a placement of 3 or more, and drawCradleBattery
                    // needs a connected cradle.
                    drawDivider(size, composer, sizeChanged, 0);
                    drawCradleBattery(size, composer, sizeChanged, 0);
                    z.q_2.g(composer, false, true, false, false);
                    composer.u(false);
                }
                composer.u(false);
            } else {
                composer.U(1062956585);
                drawDisconnected(0, null, size, composer, ((dirty << 6) & 896) | 4096, 3);
                composer.u(false);
            }
            z.q_2.g(composer, false, true, false, false);
            composer.u(false);
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new SectionRestartLambda(this, size, changed, defaults, 1);
        }
    }

    /**
     * Uses the same connection and status branching as drawBatteryPanel, with three differences.
     * The status test uses provider 1, alignment reaches the status and disconnected text, and
     * drawCradleBattery follows the battery pair. Defaults: bit 1 sets alignment 3, bit 2 sets
     * previewAlignment 1, bit 4 uses column alignment P.a_2.y, and bit 8 takes size from
     * packedSize.
     */
    public final void drawBatteryLabel(int alignment, int previewAlignment, P.b_2 horizontalAlignment, float size, E.r_2 composer, int changed, int defaults) {
        composer.V(-209097308);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed & ~14;
            alignment = 3;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty &= ~112;
            previewAlignment = 1;
        }
        // columnAlignment replaces horizontalAlignment for the rest of the method, and it is also
        // the value the restart lambda receives.
        P.b_2 columnAlignment = (defaults & 4) != 0 ? P.a_2.y : horizontalAlignment;
        if ((defaults & 8) != 0) {
            size = C0.f_2.a(this.packedSize);
            dirty &= ~7168;
        }
        if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), PreviewMarker.MARKER) && !this.preview) {
            composer.U(407489812);
            // previewAlignment is used only here, as the third argument of L6.b_2.c. Its group
            // moves from 112 to 896 with << 3.
            L6.b_2.c(R2.t_2.k0(), 0, previewAlignment, L.h.b(composer, 1609573834, new SwitchLabelLambda(this, alignment, size, 0)), composer, ((dirty << 3) & 896) | 3072, 2);
            composer.u(false);
        } else {
            composer.U(406259825);
            P.m_2 modifier = z.z_2.h();
            composer.U(-483455358);
            i0.o_2 measurePolicy = z.n_2.a(z.e_2.b, columnAlignment, composer);
            composer.U(-1323940314);
            R0_2 localDensity = c0_2.e;
            C0.b_2 layoutDensity = (C0.b_2) composer.m(localDensity);
            R0_2 localLayoutDirection = c0_2.k;
            C0.j_2 layoutDirection = (C0.j_2) composer.m(localLayoutDirection);
            R0_2 localViewConfiguration = c0_2.p;
            C0_2 viewConfiguration = (C0_2) composer.m(localViewConfiguration);
            k0.e_2.q.getClass();
            k0.g_2 nodeFactory = k0.d_2.b;
            L.c_2 content = o5.a_2.O(modifier);
            boolean validApplier = composer.a instanceof E.d_2;
            if (!validApplier) {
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
            E.t_2.G(composer, setMeasurePolicy, measurePolicy);
            k0.c_2 setDensity = k0.d_2.d;
            E.t_2.G(composer, setDensity, layoutDensity);
            k0.c_2 setLayoutDirection = k0.d_2.g;
            E.t_2.G(composer, setLayoutDirection, layoutDirection);
            k0.c_2 setViewConfiguration = k0.d_2.h;
            V_2.W(0, content, z.q_2.e(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585);
            if (Application.coreService.isConnected()) {
                composer.U(-1916651799);
                String pendingAction = WidgetUpdateScheduler.pendingAction;
                statusShown: {
                    if (pendingAction != null && !Fa.j_2.a(pendingAction, "")) {
                        WidgetController widgetController = WidgetController.INSTANCE;
                        if (!WidgetHelper.isProviderFor(1, this.providerClass)) {
                            composer.U(-1724390213);
                            // shifted moves alignment from group 14 to 112 and size from 7168 to
                            // 57344, which are drawStatusText's second and fifth slots. Defaults
                            // 45 leaves alignment as passed, unlike 47.
                            int shifted = dirty << 3;
                            drawStatusText(null, alignment, null, 0, size, 0.0f, composer, (shifted & 112) | 2097152 | (shifted & 57344), 45);
                            composer.u(false);
                            break statusShown;
                        }
                    }
                    composer.U(-1916385199);
                    P.m_2 rowModifier = z.z_2.h();
                    P.c_2 rowAlignment = P.a_2.w;
                    composer.U(693286680);
                    i0.o_2 rowMeasurePolicy = z.x_2.a(z.e_2.a, rowAlignment, composer);
                    composer.U(-1323940314);
                    C0.b_2 rowDensity = (C0.b_2) composer.m(localDensity);
                    C0.j_2 rowLayoutDirection = (C0.j_2) composer.m(localLayoutDirection);
                    C0_2 rowViewConfiguration = (C0_2) composer.m(localViewConfiguration);
                    L.c_2 rowContent = o5.a_2.O(rowModifier);
                    if (!validApplier) {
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
                    E.t_2.G(composer, setMeasurePolicy, rowMeasurePolicy);
                    E.t_2.G(composer, setDensity, rowDensity);
                    E.t_2.G(composer, setLayoutDirection, rowLayoutDirection);
                    V_2.W(0, rowContent, z.q_2.e(composer, rowViewConfiguration, setViewConfiguration, composer), composer, 2058660585);
                    // Size sits in the fourth slot here, so << 3 moves it into drawLeftBattery's
                    // fifth slot. drawRightBattery's size is also fourth, so it needs no shift.
                    drawLeftBattery(false, false, false, 400, size, composer, ((dirty << 3) & 57344) | 262144, 7);
                    drawRightBattery(false, false, 400, size, composer, (dirty & 7168) | 32768, 3);
                    z.q_2.g(composer, false, true, false, false);
                    // Called after the z.q_2.g call that follows the battery pair, whereas
                    // drawBatteryPanelDetailed calls it before that call. (dirty >> 9) & 14 brings
                    // size from the fourth group down to the first.
                    drawCradleBattery(size, composer, ((dirty >> 9) & 14) | 64, 0);
                    composer.u(false);
                }
                composer.u(false);
            } else {
                composer.U(-1724367553);
                // Alignment keeps group 14 and size moves from 7168 to 896. Defaults 2 leaves
                // alignment as given and takes the colour from getTextColor(false).
                drawDisconnected(alignment, null, size, composer, (dirty & 14) | 4096 | ((dirty >> 3) & 896), 2);
                composer.u(false);
            }
            z.q_2.g(composer, false, true, false, false);
            composer.u(false);
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            // Receives the already resolved columnAlignment, and a final 0 where
            // drawBatteryPercentage passes 1.
            scope.d = new LabelRestartLambda(this, alignment, previewAlignment, columnAlignment, size, changed, defaults, 0);
        }
    }

    /**
     * Checks the connection first, unlike the other sections, and tests the preview marker only
     * inside the connected, no-pending-action branch. With case, left and right all connected, it
     * lays out both sides at weight 600 plus a case percentage line. Otherwise a nested node holds
     * both sides at weight 600 with different defaults. Defaults: bit 1 sets alignment 1, bit 2
     * sets previewAlignment 0, bit 4 uses column alignment P.a_2.x, and bit 8 takes size from
     * packedSize.
     */
    public final void drawBatteryPercentage(int alignment, int previewAlignment, P.b_2 horizontalAlignment, float size, E.r_2 composer, int changed, int defaults) {
        composer.V(-1071401469);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed & ~14;
            alignment = 1;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty &= ~112;
            previewAlignment = 0;
        }
        int alignmentDefault = defaults & 4;
        // startAlignment also drives the nested node in the not-all-connected branch, whatever
        // horizontalAlignment is.
        P.b_2 startAlignment = P.a_2.x;
        P.b_2 columnAlignment;
        if (alignmentDefault != 0) {
            columnAlignment = startAlignment;
        } else {
            columnAlignment = horizontalAlignment;
        }
        if ((defaults & 8) != 0) {
            size = C0.f_2.a(this.packedSize);
            dirty &= ~7168;
        }
        // There is no preview test before this point, so the disconnected text and the status text
        // are always drawn directly, never through a wrapper.
        if (Application.coreService.isConnected()) {
            composer.U(409254921);
            String pendingAction = WidgetUpdateScheduler.pendingAction;
            if (pendingAction != null && !Fa.j_2.a(pendingAction, "")) {
                composer.U(1537220190);
                int shifted = dirty << 3;
                drawStatusText(null, alignment, null, 0, size, 0.0f, composer, (shifted & 112) | 2097152 | (shifted & 57344), 45);
                composer.u(false);
            } else {
                composer.U(409453414);
                boolean isCaseConnected = WidgetUtil.isCaseConnected();
                PreviewMarker marker = PreviewMarker.MARKER;
                boolean isPreview = this.preview;
                E.d_2 applier = composer.a;
                // All three connection tests must pass. If any fails, for example when the case
                // and left side are connected but the right is not, the else branch runs.
                if (isCaseConnected && WidgetUtil.isLeftConnected() && WidgetUtil.isRightConnected()) {
                    composer.U(409475548);
                    if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), marker) && !isPreview) {
                        composer.U(411356504);
                        L6.b_2.c(R2.t_2.k0(), 1, previewAlignment, L.h.b(composer, -2109627185, new SwitchLabelLambda(this, alignment, size, 1)), composer,
                                ((dirty << 3) & 896) | 3072, 0);
                        composer.u(false);
                    } else {
                        composer.U(409534107);
                        P.m_2 modifier = z.z_2.h();
                        ArrangementSpec arrangementSpec = z.e_2.c;
                        composer.U(-483455358);
                        i0.o_2 measurePolicy = z.n_2.a(arrangementSpec, columnAlignment, composer);
                        composer.U(-1323940314);
                        R0_2 localDensity = c0_2.e;
                        C0.b_2 layoutDensity = (C0.b_2) composer.m(localDensity);
                        R0_2 localLayoutDirection = c0_2.k;
                        C0.j_2 layoutDirection = (C0.j_2) composer.m(localLayoutDirection);
                        R0_2 localViewConfiguration = c0_2.p;
                        C0_2 viewConfiguration = (C0_2) composer.m(localViewConfiguration);
                        k0.e_2.q.getClass();
                        k0.g_2 nodeFactory = k0.d_2.b;
                        L.c_2 content = o5.a_2.O(modifier);
                        boolean validApplier = applier instanceof E.d_2;
                        if (!validApplier) {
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
                        E.t_2.G(composer, setMeasurePolicy, measurePolicy);
                        k0.c_2 setDensity = k0.d_2.d;
                        E.t_2.G(composer, setDensity, layoutDensity);
                        k0.c_2 setLayoutDirection = k0.d_2.g;
                        E.t_2.G(composer, setLayoutDirection, layoutDirection);
                        k0.c_2 setViewConfiguration = k0.d_2.h;
                        content.h(z.q_2.e(composer, viewConfiguration, setViewConfiguration, composer), composer, 0);
                        composer.U(2058660585);
                        P.m_2 rowModifier = z.z_2.h();
                        P.c_2 rowAlignment = P.a_2.w;
                        composer.U(693286680);
                        i0.o_2 rowMeasurePolicy = z.x_2.a(z.e_2.a, rowAlignment, composer);
                        composer.U(-1323940314);
                        C0.b_2 rowDensity = (C0.b_2) composer.m(localDensity);
                        C0.j_2 rowLayoutDirection = (C0.j_2) composer.m(localLayoutDirection);
                        C0_2 rowViewConfiguration = (C0_2) composer.m(localViewConfiguration);
                        L.c_2 rowContent = o5.a_2.O(rowModifier);
                        if (!validApplier) {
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
                        E.t_2.G(composer, setMeasurePolicy, rowMeasurePolicy);
                        E.t_2.G(composer, setDensity, rowDensity);
                        E.t_2.G(composer, setLayoutDirection, rowLayoutDirection);
                        V_2.W(0, rowContent, z.q_2.e(composer, rowViewConfiguration, setViewConfiguration, composer), composer, 2058660585);
                        // Defaults 3 with previewOption passed as false gives alignIcon false,
                        // showLevel true and previewOption false, at weight 600.
                        drawLeftBattery(false, false, false, 600, size, composer, ((dirty << 3) & 57344) | 262528, 3);
                        // Defaults 1 replaces only alignIcon, so showLevel stays false and
                        // drawRightBattery shows the literal R instead of getRightText. (dirty &
                        // 7168) keeps size in the fourth slot.
                        drawRightBattery(false, false, 600, size, composer, (dirty & 7168) | 32816, 1);
                        composer.u(false);
                        composer.u(true);
                        composer.u(false);
                        composer.u(false);
                        // The case line is built from WidgetUtil.getCaseBattery() through
                        // makeFormattedSpan and then converted to a String before it is wrapped in
                        // TextParams.
                        String caseText = WidgetUtil.makeFormattedSpan("%s%d%%", "", WidgetUtil.getCaseBattery(), -1, 1.0f).toString();
                        Fa.j_2.e(caseText, "toString(...)");
                        a2.a_2 textColor = getTextColor(WidgetUtil.isRightBatteryLow(), composer);
                        // maxLines is 0 and the flag value is 32744, as for the side texts,
                        // against 32680 for status and disconnected text. Text size comes from
                        // calculateIconSize(size) at weight 600.
                        AppHelper.RenderTextDefault(new TextParams(caseText, textColor, alignment, 0, 32744), calculateIconSize(size), 600, composer, 8);
                        z.q_2.g(composer, false, true, false, false);
                        composer.u(false);
                    }
                    composer.u(false);
                } else {
                    composer.U(413181536);
                    if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), marker) && !isPreview) {
                        composer.U(414233149);
                        // Uses preview selector 7 for this branch, while the all-connected branch
                        // uses SwitchLabelLambda with 1.
                        L6.b_2.c(R2.t_2.k0(), 1, previewAlignment, L.h.b(composer, 96881510, new PreviewContentLambda(this, size, 7)), composer,
                                ((dirty << 3) & 896) | 3072, 0);
                        composer.u(false);
                    } else {
                        composer.U(413266042);
                        P.m_2 modifier = z.z_2.h();
                        ArrangementSpec arrangementSpec = z.e_2.c;
                        composer.U(-483455358);
                        i0.o_2 measurePolicy = z.n_2.a(arrangementSpec, columnAlignment, composer);
                        composer.U(-1323940314);
                        R0_2 localDensity = c0_2.e;
                        C0.b_2 layoutDensity = (C0.b_2) composer.m(localDensity);
                        R0_2 localLayoutDirection = c0_2.k;
                        C0.j_2 layoutDirection = (C0.j_2) composer.m(localLayoutDirection);
                        R0_2 localViewConfiguration = c0_2.p;
                        C0_2 viewConfiguration = (C0_2) composer.m(localViewConfiguration);
                        k0.e_2.q.getClass();
                        k0.g_2 nodeFactory = k0.d_2.b;
                        L.c_2 content = o5.a_2.O(modifier);
                        boolean validApplier = applier instanceof E.d_2;
                        if (!validApplier) {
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
                        E.t_2.G(composer, setMeasurePolicy, measurePolicy);
                        k0.c_2 setDensity = k0.d_2.d;
                        E.t_2.G(composer, setDensity, layoutDensity);
                        k0.c_2 setLayoutDirection = k0.d_2.g;
                        E.t_2.G(composer, setLayoutDirection, layoutDirection);
                        k0.c_2 setViewConfiguration = k0.d_2.h;
                        content.h(z.q_2.e(composer, viewConfiguration, setViewConfiguration, composer), composer, 0);
                        composer.U(2058660585);
                        P.m_2 innerModifier = z.z_2.h();
                        composer.U(-483455358);
                        // The nested node always uses startAlignment, so only the outer node
                        // follows columnAlignment.
                        i0.o_2 innerMeasurePolicy = z.n_2.a(arrangementSpec, startAlignment, composer);
                        composer.U(-1323940314);
                        C0.b_2 innerDensity = (C0.b_2) composer.m(localDensity);
                        C0.j_2 innerLayoutDirection = (C0.j_2) composer.m(localLayoutDirection);
                        C0_2 innerViewConfiguration = (C0_2) composer.m(localViewConfiguration);
                        L.c_2 innerContent = o5.a_2.O(innerModifier);
                        if (!validApplier) {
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
                        E.t_2.G(composer, setMeasurePolicy, innerMeasurePolicy);
                        E.t_2.G(composer, setDensity, innerDensity);
                        E.t_2.G(composer, setLayoutDirection, innerLayoutDirection);
                        V_2.W(0, innerContent, z.q_2.e(composer, innerViewConfiguration, setViewConfiguration, composer), composer, 2058660585);
                        // Defaults 4 gives alignIcon true, showLevel false and previewOption true.
                        // false reaches getLeftText, and a spacer is left when only the right side
                        // charges.
                        drawLeftBattery(true, false, false, 600, size, composer, ((dirty << 3) & 57344) | 262198, 4);
                        // Defaults 2 gives alignIcon true and showLevel true. The right side
                        // therefore uses getRightText and gets a spacer when only the left side
                        // charges.
                        drawRightBattery(true, false, 600, size, composer, (dirty & 7168) | 32774, 2);
                        z.q_2.g(composer, false, true, false, false);
                        z.q_2.g(composer, false, true, false, false);
                        composer.u(false);
                    }
                    composer.u(false);
                }
                composer.u(false);
            }
            composer.u(false);
        } else {
            composer.U(1537414946);
            drawDisconnected(alignment, null, size, composer, (dirty & 14) | 4096 | ((dirty >> 3) & 896), 2);
            composer.u(false);
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new LabelRestartLambda(this, alignment, previewAlignment, columnAlignment, size, changed, defaults, 1);
        }
    }

    /**
     * Draws nothing unless WidgetUtil.isCradleConnected() is true. Otherwise it lays out a node
     * holding an optional charging icon followed by the cradle text at weight 400. Only defaults
     * bit 1, for size, is read. resolvedSize carries the result into both paths and into the
     * restart lambda.
     */
    public final void drawCradleBattery(float size, E.r_2 composer, int changed, int defaults) {
        composer.V(-1879810210);
        float resolvedSize = (defaults & 1) != 0 ? C0.f_2.a(this.packedSize) : size;
        if (WidgetUtil.isCradleConnected()) {
            if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), PreviewMarker.MARKER) && !this.preview) {
                composer.U(-2095293562);
                // The preview path wraps the content in Q2.D_2.g with PreviewContentLambda
                // selector 8.
                Q2.D_2.g(R2.t_2.k0(), 0, 1, L.h.b(composer, -425477311, new PreviewContentLambda(this, resolvedSize, 8)), composer, 3072, 2);
                composer.u(false);
            } else {
                composer.U(-2096618068);
                P.m_2 modifier = z.z_2.h();
                P.c_2 rowAlignment = P.a_2.w;
                composer.U(693286680);
                i0.o_2 measurePolicy = z.x_2.a(z.e_2.a, rowAlignment, composer);
                composer.U(-1323940314);
                C0.b_2 layoutDensity = (C0.b_2) composer.m(c0_2.e);
                C0.j_2 layoutDirection = (C0.j_2) composer.m(c0_2.k);
                C0_2 viewConfiguration = (C0_2) composer.m(c0_2.p);
                k0.e_2.q.getClass();
                k0.g_2 nodeFactory = k0.d_2.b;
                L.c_2 content = o5.a_2.O(modifier);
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
                E.t_2.G(composer, k0.d_2.f, measurePolicy);
                E.t_2.G(composer, k0.d_2.d, layoutDensity);
                E.t_2.G(composer, k0.d_2.g, layoutDirection);
                V_2.W(0, content, z.q_2.e(composer, viewConfiguration, k0.d_2.h, composer), composer, 2058660585);
                composer.U(1584718856);
                // The icon shows only while the cradle charges. The text always renders.
                if (WidgetUtil.isCradleCharging()) {
                    int batteryIconRes = getBatteryIconRes(WidgetUtil.isCradleBatteryLow());
                    w1.a_2 imageProvider = new w1.a_2(batteryIconRes);
                    // The icon dimensions are getCaseWidth then getEarbudWidth of resolvedSize.
                    // With density 2 and resolvedSize 30 on a provider other than 1, that gives
                    // min(22, 30) = 22 and min(32, 30) = 30.
                    GaltetoUtils.showAdaptiveIcon(new TintedIcon(imageProvider), getCaseWidth(resolvedSize), getEarbudWidth(resolvedSize), composer, 8);
                }
                composer.u(false);
                // getCradleText gets -1 and 1.0f. The colour switches to the low-battery constant
                // when isCradleBatteryLow() is true.
                String cradleText = WidgetUtil.getCradleText(-1, 1.0f).toString();
                a2.a_2 textColor = getTextColor(WidgetUtil.isCradleBatteryLow(), composer);
                AppHelper.RenderTextDefault(new TextParams(cradleText, textColor, 1, 0, 32744), calculateIconSize(resolvedSize), 400, composer, 8);
                z.q_2.g(composer, false, true, false, false);
                composer.u(false);
            }
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            // Registered even when the cradle is disconnected and nothing was drawn.
            scope.d = new SectionRestartLambda(this, resolvedSize, changed, defaults, 2);
        }
    }

    /**
     * Draws one string resource, with maxLines from pickLayoutVariant and text size from
     * calculateIconSize. Defaults: bit 1 sets alignment 1, bit 2 takes color from
     * getTextColor(false), and bit 4 takes size from packedSize. changed is never masked and only
     * reaches the restart lambda.
     */
    public final void drawDisconnected(int alignment, a2.a_2 color, float size, E.r_2 composer, int changed, int defaults) {
        composer.V(-614584547);
        if ((defaults & 1) != 0) {
            alignment = 1;
        }
        if ((defaults & 2) != 0) {
            color = getTextColor(false, composer);
        }
        if ((defaults & 4) != 0) {
            size = C0.f_2.a(this.packedSize);
        }
        String text = this.context.getString(StringRes.widget_disconnected);
        int maxLines = pickLayoutVariant(this.layoutFlags, composer);
        Fa.j_2.c(text);
        AppHelper.RenderTextDefault(new TextParams(text, color, alignment, maxLines, 32680), calculateIconSize(size), 400, composer, 8);
        n0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new DisconnectedRestartLambda(this, alignment, color, size, changed, defaults);
        }
    }

    /**
     * Shows a divider image only when the service is connected, backgroundFotaActive is set and at
     * least one placement is 3 or more. Both paths use horizontal 4 * density and vertical 0 as
     * padding, and the image gets 1 * density and min(8 * density, size).
     */
    public final void drawDivider(float size, E.r_2 composer, int changed, int defaults) {
        composer.V(331960625);
        if ((defaults & 1) != 0) {
            size = C0.f_2.a(this.packedSize);
        }
        CoreService coreService = Application.coreService;
        boolean fotaActive = coreService.backgroundFotaActive;
        EarBudsInfo deviceInfo = coreService.deviceInfo;
        // batteryStatusHigh is 0 only when placementLeft and placementRight are both below 3. For
        // example, placements 2 and 3 give 1.
        int batteryStatusHigh = deviceInfo.placementLeft < 3 && deviceInfo.placementRight < 3 ? 0 : 1;
        // fotaActive and the placements are read before isConnected() is checked, so
        // coreService.deviceInfo must be non-null even while disconnected.
        if (coreService.isConnected() && fotaActive && batteryStatusHigh != 0) {
            boolean markerMatches = Fa.j_2.a(composer.m(Suppliers.emptySupplier), PreviewMarker.MARKER);
            float scale = this.density;
            if (markerMatches && !this.preview) {
                composer.U(-2037214725);
                w1.o_2 baseModifier = w1.o_2.b;
                float horizontal = 4 * scale;
                float vertical = 0 * scale;
                // The preview path uses selector 9 and applies the padding through F0_2.b on
                // w1.o_2.b. The direct path uses y.b_2.b on P.j_2.b with the same four numbers.
                Q2.D_2.g(F0_2.b(baseModifier, horizontal, vertical, horizontal, vertical), 0, 0, L.h.b(composer, -1266727314, new PreviewContentLambda(this, size, 9)), composer, 3072, 6);
                composer.u(false);
            } else {
                composer.U(-2037745228);
                P.j_2 baseModifier = P.j_2.b;
                float horizontal = 4 * scale;
                float vertical = 0 * scale;
                P.m_2 modifier = y.b_2.b(baseModifier, horizontal, vertical, horizontal, vertical);
                composer.U(693286680);
                i0.o_2 measurePolicy = z.x_2.a(z.e_2.a, P.a_2.v, composer);
                composer.U(-1323940314);
                C0.b_2 layoutDensity = (C0.b_2) composer.m(c0_2.e);
                C0.j_2 layoutDirection = (C0.j_2) composer.m(c0_2.k);
                C0_2 viewConfiguration = (C0_2) composer.m(c0_2.p);
                k0.e_2.q.getClass();
                k0.g_2 nodeFactory = k0.d_2.b;
                L.c_2 content = o5.a_2.O(modifier);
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
                E.t_2.G(composer, k0.d_2.f, measurePolicy);
                E.t_2.G(composer, k0.d_2.d, layoutDensity);
                E.t_2.G(composer, k0.d_2.g, layoutDirection);
                content.h(z.q_2.e(composer, viewConfiguration, k0.d_2.h, composer), composer, 0);
                composer.U(2058660585);
                int dividerRes = getDividerRes();
                w1.a_2 imageProvider = new w1.a_2(dividerRes);
                // Example: density 2.0 and size 12 give 2.0 and min(16, 12) = 12.
                GaltetoUtils.showAdaptiveIcon(new TintedIcon(imageProvider), 1 * scale, Math.min(8 * scale, size), composer, 8);
                z.q_2.g(composer, false, true, false, false);
                composer.u(false);
            }
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new SectionRestartLambda(this, size, changed, defaults, 3);
        }
    }

    /**
     * Draws the left level only when WidgetUtil.isLeftConnected() is true, as a charging icon or
     * same-sized spacer followed by the left text. Defaults: bit 1 sets alignIcon false, bit 2
     * sets showLevel true, bit 4 sets previewOption true, and bit 16 takes size from packedSize.
     * fontWeight has no default and is always taken as passed.
     */
    public final void drawLeftBattery(boolean alignIcon, boolean showLevel, boolean previewOption, int fontWeight, float size, E.r_2 composer, int changed, int defaults) {
        composer.V(1449464466);
        if ((defaults & 1) != 0) {
            alignIcon = false;
        }
        if ((defaults & 2) != 0) {
            showLevel = true;
        }
        if ((defaults & 4) != 0) {
            previewOption = true;
        }
        int sizeDefault = defaults & 16;
        // packed is read once and used both for the size default and for the spacer below, which
        // is sized from packedSize even when size was passed.
        long packed = this.packedSize;
        int dirty;
        if (sizeDefault != 0) {
            size = C0.f_2.a(packed);
            dirty = changed & ~57344;
        } else {
            dirty = changed;
        }
        // When the left side is not connected nothing is emitted, but the restart lambda is still
        // registered.
        if (WidgetUtil.isLeftConnected()) {
            if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), PreviewMarker.MARKER) && !this.preview) {
                composer.U(-1519561822);
                // previewOption is only forwarded into EarbudLevelLambda; the direct path below
                // never reads it.
                Q2.D_2.g(R2.t_2.k0(), 0, 1, L.h.b(composer, 1450103759, new EarbudLevelLambda(this, size, alignIcon, showLevel, previewOption, fontWeight)), composer, 3072, 2);
                composer.u(false);
            } else {
                composer.U(-1521195522);
                P.m_2 modifier = z.z_2.h();
                P.c_2 rowAlignment = P.a_2.w;
                composer.U(693286680);
                i0.o_2 measurePolicy = z.x_2.a(z.e_2.a, rowAlignment, composer);
                composer.U(-1323940314);
                C0.b_2 layoutDensity = (C0.b_2) composer.m(c0_2.e);
                C0.j_2 layoutDirection = (C0.j_2) composer.m(c0_2.k);
                C0_2 viewConfiguration = (C0_2) composer.m(c0_2.p);
                k0.e_2.q.getClass();
                k0.g_2 nodeFactory = k0.d_2.b;
                L.c_2 content = o5.a_2.O(modifier);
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
                E.t_2.G(composer, k0.d_2.f, measurePolicy);
                E.t_2.G(composer, k0.d_2.d, layoutDensity);
                E.t_2.G(composer, k0.d_2.g, layoutDirection);
                content.h(z.q_2.e(composer, viewConfiguration, k0.d_2.h, composer), composer, 0);
                composer.U(2058660585);
                // Own charging takes precedence: if the left side charges, the icon is drawn even
                // when alignIcon is true and the right side also charges.
                if (WidgetUtil.isLeftCharging()) {
                    composer.U(-558903590);
                    int batteryIconRes = getBatteryIconRes(WidgetUtil.isLeftBatteryLow());
                    w1.a_2 imageProvider = new w1.a_2(batteryIconRes);
                    GaltetoUtils.showAdaptiveIcon(new TintedIcon(imageProvider), getCaseWidth(size), getEarbudWidth(size), composer, 8);
                    composer.u(false);
                } else if (alignIcon && WidgetUtil.isRightCharging()) {
                    composer.U(-558887766);
                    // Keeps the text aligned with the other side's icon.
                    y1.x_2.a(composer, z.z_2.e(z.z_2.f(getCaseWidth(C0.f_2.a(packed))), getEarbudWidth(C0.f_2.a(packed))));
                    composer.u(false);
                } else {
                    composer.U(-145513176);
                    composer.u(false);
                }
                // showLevel is passed into getLeftText. The text uses alignment 1, maxLines 0 and
                // flag value 32744.
                String leftText = WidgetUtil.getLeftText(1.0f, -1, showLevel).toString();
                a2.a_2 textColor = getTextColor(WidgetUtil.isLeftBatteryLow(), composer);
                // (dirty >> 3) & 896 moves fontWeight's group from 7168 to 896, the weight slot of
                // RenderTextDefault.
                AppHelper.RenderTextDefault(new TextParams(leftText, textColor, 1, 0, 32744), calculateIconSize(size), fontWeight, composer, 8 | ((dirty >> 3) & 896));
                z.q_2.g(composer, false, true, false, false);
                composer.u(false);
            }
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new EarbudLevelBlock(this, alignIcon, showLevel, previewOption, fontWeight, size, changed, defaults);
        }
    }

    /**
     * Mirrors drawLeftBattery for the right side, but without previewOption, so size is the fourth
     * parameter and defaults bit 8 resolves it. Defaults: bit 1 sets alignIcon false and bit 2
     * sets showLevel true.
     */
    public final void drawRightBattery(boolean alignIcon, boolean showLevel, int fontWeight, float size, E.r_2 composer, int changed, int defaults) {
        composer.V(336211247);
        if ((defaults & 1) != 0) {
            alignIcon = false;
        }
        if ((defaults & 2) != 0) {
            showLevel = true;
        }
        int sizeDefault = defaults & 8;
        long packed = this.packedSize;
        int dirty;
        if (sizeDefault != 0) {
            size = C0.f_2.a(packed);
            dirty = changed & ~7168;
        } else {
            dirty = changed;
        }
        if (WidgetUtil.isRightConnected()) {
            if (Fa.j_2.a(composer.m(Suppliers.emptySupplier), PreviewMarker.MARKER) && !this.preview) {
                composer.U(-367871820);
                // EarbudLevelLambda takes five arguments here, without previewOption.
                Q2.D_2.g(R2.t_2.k0(), 0, 1, L.h.b(composer, -1505057134, new EarbudLevelLambda(this, size, alignIcon, showLevel, fontWeight)), composer, 3072, 2);
                composer.u(false);
            } else {
                composer.U(-369514448);
                P.m_2 modifier = z.z_2.h();
                P.c_2 rowAlignment = P.a_2.w;
                composer.U(693286680);
                i0.o_2 measurePolicy = z.x_2.a(z.e_2.a, rowAlignment, composer);
                composer.U(-1323940314);
                C0.b_2 layoutDensity = (C0.b_2) composer.m(c0_2.e);
                C0.j_2 layoutDirection = (C0.j_2) composer.m(c0_2.k);
                C0_2 viewConfiguration = (C0_2) composer.m(c0_2.p);
                k0.e_2.q.getClass();
                k0.g_2 nodeFactory = k0.d_2.b;
                L.c_2 content = o5.a_2.O(modifier);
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
                E.t_2.G(composer, k0.d_2.f, measurePolicy);
                E.t_2.G(composer, k0.d_2.d, layoutDensity);
                E.t_2.G(composer, k0.d_2.g, layoutDirection);
                content.h(z.q_2.e(composer, viewConfiguration, k0.d_2.h, composer), composer, 0);
                composer.U(2058660585);
                // Each spacer branch checks the other side's flag.
                if (WidgetUtil.isRightCharging()) {
                    composer.U(543309568);
                    int batteryIconRes = getBatteryIconRes(WidgetUtil.isRightBatteryLow());
                    w1.a_2 imageProvider = new w1.a_2(batteryIconRes);
                    GaltetoUtils.showAdaptiveIcon(new TintedIcon(imageProvider), getCaseWidth(size), getEarbudWidth(size), composer, 8);
                    composer.u(false);
                } else if (alignIcon && WidgetUtil.isLeftCharging()) {
                    composer.U(543325391);
                    // Keeps the text aligned with the other side's icon.
                    y1.x_2.a(composer, z.z_2.e(z.z_2.f(getCaseWidth(C0.f_2.a(packed))), getEarbudWidth(C0.f_2.a(packed))));
                    composer.u(false);
                } else {
                    composer.U(-336643677);
                    composer.u(false);
                }
                // Example: showLevel false gives R whatever the level is, while true asks
                // getRightText(-1, 1.0f).
                String rightText = showLevel ? WidgetUtil.getRightText(-1, 1.0f).toString() : "R";
                a2.a_2 textColor = getTextColor(WidgetUtil.isRightBatteryLow(), composer);
                // fontWeight is already the third parameter here, so dirty & 896 passes its group
                // through unchanged.
                AppHelper.RenderTextDefault(new TextParams(rightText, textColor, 1, 0, 32744), calculateIconSize(size), fontWeight, composer, 8 | (dirty & 896));
                z.q_2.g(composer, false, true, false, false);
                composer.u(false);
            }
        }
        n0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new CaseLevelBlock(this, alignIcon, showLevel, fontWeight, size, changed, defaults);
        }
    }

    /**
     * Renders text supplied by the caller. Defaults: bit 2 sets alignment 1, bit 4 takes color
     * from getTextColor(false), and bit 8 takes maxLines from pickLayoutVariant. Bit 1 is never
     * tested, because text has no fallback and must always be given.
     */
    public final void drawText(String text, int alignment, a2.a_2 color, int maxLines, E.r_2 composer, int changed, int defaults) {
        Fa.j_2.f(text, "text");
        composer.V(-309850402);
        if ((defaults & 2) != 0) {
            alignment = 1;
        }
        a2.a_2 textColor;
        if ((defaults & 4) != 0) {
            textColor = getTextColor(false, composer);
        } else {
            textColor = color;
        }
        if ((defaults & 8) != 0) {
            maxLines = pickLayoutVariant(this.layoutFlags, composer);
        }
        // The text size always derives from packedSize, because drawText has no size parameter
        // that could override it.
        AppHelper.RenderTextDefault(new TextParams(text, textColor, alignment, maxLines, 32680), calculateIconSize(C0.f_2.a(this.packedSize)), 400, composer, 8);
        n0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new TextRestartLambda(this, text, alignment, textColor, maxLines, changed, defaults);
        }
    }

    /**
     * Returns the smaller of a density-based cap and a proportional share of size. For widgetSize
     * matching 4, provider 1 gives min(24 * density, size * 24 / 32) and other providers give
     * min(13 * density, size * 13 / 17). Any other widgetSize gives min(12 * density, size * 12 /
     * 16). Example: density 2 and size 40 on the last branch give min(24, 30) = 24. The text calls
     * here pass the result as their size.
     */
    public final float calculateIconSize(float size) {
        float min;
        if (J1.a_2.a(this.widgetSize, 4)) {
            WidgetController widgetController = WidgetController.INSTANCE;
            if (WidgetHelper.isProviderFor(1, this.providerClass)) {
                // size / 32.0f * 24.0f is three quarters of size, the same share as 12/16 below,
                // while 13/17 is a slightly larger share.
                min = Math.min(this.density * 24.0f, size / 32.0f * 24.0f);
            } else {
                min = Math.min(this.density * 13.0f, size / 17.0f * 13.0f);
            }
        } else {
            min = Math.min(this.density * 12.0f, size / 16.0f * 12.0f);
        }
        return min;
    }

    /**
     * A low battery always returns the low icon first. Next, widgetSize matching 4 with provider 2
     * forces the dark icon whatever darkTheme is. Otherwise darkTheme picks white, and its absence
     * picks dark.
     */
    public final int getBatteryIconRes(boolean isLowBattery) {
        if (isLowBattery) {
            return DrawableRes.widget_ic_battery_charging_low;
        }
        if (J1.a_2.a(this.widgetSize, 4)) {
            WidgetController widgetController = WidgetController.INSTANCE;
            if (WidgetHelper.isProviderFor(2, this.providerClass)) {
                return DrawableRes.widget_ic_battery_charging_dark;
            }
        }
        return this.darkTheme ? DrawableRes.widget_ic_battery_charging_white : DrawableRes.widget_ic_battery_charging_dark;
    }

    /**
     * Uses the same precedence as getBatteryIconRes. A low battery gives one fixed colour,
     * widgetSize 4 with provider 2 gives another fixed colour, and every other case uses field b
     * of the value read through w1.k_2.e. Each of the three exits makes its own composer.u(false)
     * call to pair with the composer.U call at entry.
     */
    public final a2.a_2 getTextColor(boolean isLowBattery, E.r_2 composer) {
        composer.U(-1475018044);
        if (isLowBattery) {
            a2.h danger = new a2.h(V.A_2.c(4294924609L));
            composer.u(false);
            return danger;
        } else if (J1.a_2.a(this.widgetSize, 4)) {
            WidgetController widgetController = WidgetController.INSTANCE;
            if (WidgetHelper.isProviderFor(2, this.providerClass)) {
                a2.h onSurface = new a2.h(V.A_2.c(4294638335L));
                composer.u(false);
                return onSurface;
            }
        }
        a2.a_2 onSurface2 = ((G1.a_2) composer.m(w1.k_2.e)).b;
        composer.u(false);
        return onSurface2;
    }

    /**
     * Returns black for widgetSize 4 with provider 2. Otherwise it returns white when darkTheme is
     * set and black when it is not.
     */
    public final int getDividerRes() {
        if (J1.a_2.a(this.widgetSize, 4)) {
            WidgetController widgetController = WidgetController.INSTANCE;
            if (WidgetHelper.isProviderFor(2, this.providerClass)) {
                return DrawableRes.widget_divider_black;
            }
        }
        if (this.darkTheme) {
            return DrawableRes.widget_divider_white;
        }
        return DrawableRes.widget_divider_black;
    }

    /**
     * Caps the icon's second dimension at 28 * density for provider 1, or 16 * density otherwise,
     * and never exceeds size. Example: density 1.5 and size 30 give 30 for provider 1 (cap 42) and
     * 24 otherwise.
     */
    public final float getEarbudWidth(float size) {
        WidgetController widgetController = WidgetController.INSTANCE;
        return Math.min(WidgetHelper.isProviderFor(1, this.providerClass) ? this.density * 28.0f : this.density * 16.0f, size);
    }

    /**
     * Applies the same rule with caps of 19 and 11. Example: density 2 and size 30 give min(38,
     * 30) = 30 for provider 1 and min(22, 30) = 22 otherwise.
     */
    public final float getCaseWidth(float size) {
        WidgetController widgetController = WidgetController.INSTANCE;
        return Math.min(WidgetHelper.isProviderFor(1, this.providerClass) ? this.density * 19.0f : this.density * 11.0f, size);
    }
}
