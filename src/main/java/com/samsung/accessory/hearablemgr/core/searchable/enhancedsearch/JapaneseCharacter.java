/*
 * Detects Hiragana input and rewrites it as Katakana, so FuzzySearch can try both spellings. A
 * character from 0x3041 to 0x309E is shifted up by 0x60, for example U+3042 becomes U+30A2; every
 * other character passes through unchanged.
 */
package com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch;

import android.util.Log;

import java.util.Locale;

public class JapaneseCharacter {

    public static char toKatakana(char character) {
        if (isHiragana(character)) {
            character += 0x60;
        }
        return character;
    }

    /**
     * Looks only at the first character, and returns false for null or empty input, or whenever
     * the default locale language is not ja, whatever the text.
     */
    public static boolean isHiraganaLanguage(String character) {
        if (character == null || character.length() == 0) {
            return false;
        }

        if(!isJapanLanguage()) {
            return false;
        }

        char h = character.charAt(0);
        return 0x3041 <= h && h <= 0x309E;
    }

    public static String convertHiraganaToKatakana(String hiraganaString) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hiraganaString.length(); i++) {
            sb.append(toKatakana(hiraganaString.charAt(i)));
        }

        Log.i("Berry_[SEARCH]_JapaneseCharacter", "convert " + hiraganaString + "to " + sb.toString());
        return sb.toString();
    }

    public static boolean isJapanLanguage() {
        String locale = Locale.getDefault().getLanguage();
        return locale.equals("ja");
    }

    public static boolean isHiragana(char character) {
        return 0x3041 <= character && character <= 0x309E;
    }
}
