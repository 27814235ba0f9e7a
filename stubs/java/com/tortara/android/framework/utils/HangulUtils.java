// Stand-in for the tortara framework's Hangul helper (the framework jar is not served): the
// members the old friend lists call to group nicknames under index letters. A Hangul syllable
// goes under its initial consonant, a Latin letter under its capital, anything else under '#'.
package com.tortara.android.framework.utils;

public final class HangulUtils {

    private static final char[] INITIALS = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'};

    private HangulUtils() {
    }

    /** The index letter of {@code text}: its first character's group. */
    public static char charToSpcialChar(String text) {
        if (text == null || text.isEmpty()) {
            return '#';
        }
        return getFirstElement(text);
    }

    /** The index letter of the first character of {@code text}. */
    public static char getFirstElement(String text) {
        if (text == null || text.isEmpty()) {
            return '#';
        }
        char c = text.charAt(0);
        if (c >= 0xAC00 && c <= 0xD7A3) {
            return INITIALS[(c - 0xAC00) / (21 * 28)];
        }
        if (c >= 0x3131 && c <= 0x314E) {
            return c;
        }
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        return '#';
    }

    /** Whether {@code text} starts with the index letter {@code section} or falls under it. */
    public static boolean match(String text, String section) {
        if (text == null || section == null || text.isEmpty() || section.isEmpty()) {
            return false;
        }
        char letter = section.charAt(0);
        return text.charAt(0) == letter || getFirstElement(text) == letter;
    }
}
