package com.dormevik.app.utils;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into lower-case pinyin without tones or spaces ("北京" gives
 * "beijing") for sorting and search; other characters pass through unchanged.
 */
public class CharacterParser {

    private static CharacterParser characterParser;

    private Transliterator transliterator;

    private CharacterParser() {
        try {
            transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Lower");
        } catch (Throwable e) {
            // Without ICU transliteration Chinese characters are kept as they are.
            transliterator = null;
        }
    }

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * Converts each run of Chinese characters as a whole (so readings of place names fit their
     * context); the result is never empty for non-empty input.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        int i = 0;
        while (i < chs.length()) {
            int end = i;
            while (end < chs.length() && isChinese(chs.charAt(end))) {
                end++;
            }
            if (end == i) {
                buffer.append(chs.charAt(i));
                i++;
                continue;
            }
            String run = chs.substring(i, end);
            String py = transliterator == null ? "" : transliterator.transliterate(run).replaceAll("\\s", "");
            buffer.append(py.isEmpty() ? run : py);
            i = end;
        }
        return buffer.toString();
    }

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
