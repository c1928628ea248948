/*
 * Turns a search query and a result text into styled text with the matches highlighted.
 * highlightText uses the Samsung path, which colors each space-separated word of the query through
 * SemTextUtils, and falls back to an HTML path that bolds and colors case-insensitive matches of
 * the whole query whenever that path throws or the device is not a Samsung device.
 */
package app.html;

import app.cache.AppLogger;

import app.res.ColorRes;

import app.intent.DeviceUtils;

import compat.ReceiverCompat;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.SemTextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextHighlightUtil {
    public static Spanned highlightText(Context context, String search, String originalText) {
        AppLogger.info("Berry_TextHighlightUtil", "highlightText: search: " + search + " OriginalText: " + originalText);
        if (DeviceUtils.isSamsungDevice()) {
            try {
                return highlightTextSamsung(context, search, originalText);
            } catch (NoSuchMethodError e) {
                AppLogger.error("Berry_TextHighlightUtil", "NoSuchMethodError");
                return highlightTextNonSamsung(context, search, originalText);
            } catch (Error e) {
                AppLogger.error("Berry_TextHighlightUtil", "highlightTextSamsung ERROR");
                return highlightTextNonSamsung(context, search, originalText);
            } catch (Exception e) {
                AppLogger.error("Berry_TextHighlightUtil", "highlightTextSamsung Exception");
                return highlightTextNonSamsung(context, search, originalText);
            }
        }
        return highlightTextNonSamsung(context, search, originalText);
    }

    public static Spanned highlightTextNonSamsung(Context context, String search, String originalText) {
        AppLogger.info("Berry_TextHighlightUtil", "highlightTextNonSamsung: search: " + search + " OriginalText: " + originalText);
        // Masking with 0xFFFFFF drops the alpha byte, so a color of 0xFF3E91FF becomes "#3E91FF"
        // for the font tag.
        String color = String.format("#%06X", Integer.valueOf(context.getColor(ColorRes.search_highlight_color) & 16777215));
        // Pattern.quote makes the search text match literally, and case-insensitively, as one
        // phrase. Each match keeps its original casing, and all text is HTML-encoded.
        Matcher matcher = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE).matcher(originalText);
        StringBuilder html = new StringBuilder();
        int last = 0;
        // Searching "wi" in "Wi-Fi wide" matches "Wi" at 0 and "wi" at 6; the text between matches
        // is copied encoded and each match is wrapped in bold and font tags.
        while (matcher.find()) {
            html.append(TextUtils.htmlEncode(originalText.substring(last, matcher.start())));
            html.append("<b><font face='sec-roboto-light' color='").append(color).append("'>").append(TextUtils.htmlEncode(matcher.group())).append("</font></b>");
            last = matcher.end();
        }
        html.append(TextUtils.htmlEncode(originalText.substring(last)));
        // Flag 0 is FROM_HTML_MODE_LEGACY.
        return Html.fromHtml(html.toString(), 0);
    }

    /**
     * Colors every occurrence of each space-separated query word, matching case-insensitively when
     * lowercasing keeps the text length and case-sensitively otherwise, since a changed length
     * would shift offsets.
     */
    public static SpannableString highlightTextSamsung(Context context, String search, String originalText) {
        AppLogger.info("Berry_TextHighlightUtil", "highlightTextSamsung: search: " + search + " OriginalText: " + originalText);
        SpannableString spannableString = new SpannableString(originalText);
        StringTokenizer stringTokenizer = new StringTokenizer(search, " ");
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(ReceiverCompat.getColor(context, ColorRes.search_item_text_color));
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            // Offset of the remaining text within the original text
            int consumed = 0;
            String remaining = originalText;
            do {
                // When the platform returns prefix characters for this text, they replace the
                // token for this and later matches of the word.
                char[] prefixChars = SemTextUtils.semGetPrefixCharForSpan(textPaint, remaining, token.toCharArray());
                if (prefixChars != null) {
                    token = new String(prefixChars);
                }
                String lowerCase = remaining.toLowerCase();
                int startOffset;
                if (remaining.length() == lowerCase.length()) {
                    startOffset = lowerCase.indexOf(token.toLowerCase());
                } else {
                    startOffset = remaining.indexOf(token);
                }
                int endOffset = token.length() + startOffset;
                AppLogger.info("Berry_TextHighlightUtil", "contrast word: " + search + " token: " + token + " startOffset: " + startOffset + " endOffset: " + endOffset);
                if (startOffset < 0) {
                    break;
                }
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(ColorRes.search_highlight_color));
                // For "Sound sound" and token "sound", the first span is [0,5) and remaining
                // becomes " sound"; the next match at 1 gives end 6 and the span [6,11).
                int spanStart = startOffset + consumed;
                consumed += endOffset;
                spannableString.setSpan(span, spanStart, consumed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                remaining = remaining.substring(endOffset);
            } while (remaining.toLowerCase().contains(token.toLowerCase()) && consumed < 200);
        }
        return spannableString;
    }
}
