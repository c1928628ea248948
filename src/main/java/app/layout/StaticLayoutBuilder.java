/*
 * Gathers StaticLayout options in public fields, with defaults set by the constructor, and build()
 * turns them into a StaticLayout through StaticLayout.Builder. A single-line layout is ellipsized
 * to the width beforehand, and a right-to-left single-line layout is aligned opposite. build()
 * writes back end, alignment and a null text, so those changes persist if it is called again.
 */
package app.layout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class StaticLayoutBuilder {
    public int end;
    public Layout.Alignment alignment;
    public float spacingAdd;
    public float spacingMultiplier;
    public TextUtils.TruncateAt ellipsize;
    public final TextPaint paint;
    public int hyphenationFrequency;
    public CharSequence text;
    public int maxLines;
    public boolean rtl;
    public boolean includePad;
    public final int width;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        // end starts at the full length; the constructor dereferences charSequence, so only a text
        // set to null later is turned into "" by build().
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMultiplier = 1.0f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        TextDirectionHeuristic of;
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is clamped to 0 before ellipsizing and building.
        int iMax = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        int i = this.maxLines;
        TextPaint textPaint = this.paint;
        // Single-line text is ellipsized up front to fit the width
        if (i == 1) {
            charSequence = TextUtils.ellipsize(charSequence, textPaint, iMax, this.ellipsize);
        }
        CharSequence charSequence2 = charSequence;
        // Ellipsizing can shorten the text, so end is clamped to it. Example: 20 chars ellipsized
        // to 8 gives end 8.
        this.end = Math.min(charSequence2.length(), this.end);
        if (this.rtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder builderObtain = StaticLayout.Builder.obtain(charSequence2, 0, this.end, textPaint, iMax);
        Layout.Alignment alignment = this.alignment;
        StaticLayout.Builder alignment2 = builderObtain.setAlignment(alignment);
        StaticLayout.Builder includePad = alignment2.setIncludePad(this.includePad);

        if (this.rtl) {
            of = TextDirectionHeuristics.RTL;
        } else {
            of = TextDirectionHeuristics.LTR;
        }
        StaticLayout.Builder textDirection = includePad.setTextDirection(of);
        if (this.ellipsize != null) {
            textDirection.setEllipsize(this.ellipsize);
        }
        StaticLayout.Builder maxLines = textDirection.setMaxLines(this.maxLines);
        // Line spacing is set only when it differs from the defaults 0 and 1.
        if (this.spacingAdd != 0.0f || this.spacingMultiplier != 1.0f) {
            maxLines.setLineSpacing(this.spacingAdd, this.spacingMultiplier);
        }
        // Hyphenation frequency is applied only to multi-line layouts.
        if (this.maxLines > 1) {
            maxLines.setHyphenationFrequency(this.hyphenationFrequency);
        }
        StaticLayout staticLayoutBuild = maxLines.build();
        return staticLayoutBuild;
    }
}
