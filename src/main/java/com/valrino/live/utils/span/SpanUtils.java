/*
 * Colors one range of a string, found by an optional start word and end word, and returns the text
 * as a SpannableString with at most one foreground color span.
 */
package com.valrino.live.utils.span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字着色
 */
public class SpanUtils {

    /**
     * 给text中从startWord到endWord（含）的部分着色；startWord为null从头开始，endWord为null到结尾
     */
    public static SpannableString buildColorSpan(int color, String text, boolean ignoreCase,
                                                 String startWord, String endWord) {
        // With ignoreCase, the words are searched in a lowercased copy, and the indices found
        // there are applied to the original text.
        String source = ignoreCase ? text.toLowerCase() : text;
        int start = 0;
        if (startWord != null) {
            start = source.indexOf(ignoreCase ? startWord.toLowerCase() : startWord);
        }
        int end = text.length();
        if (endWord != null) {
            String word = ignoreCase ? endWord.toLowerCase() : endWord;
            // The end word is searched from start onward; e.g. text "Hi Tom, bye" with startWord
            // "Tom" and endWord "," gives start 3, comma at 6, end 7, coloring "Tom,".
            int index = start < 0 ? -1 : source.indexOf(word, start);
            end = index < 0 ? -1 : index + word.length();
        }
        SpannableString span = new SpannableString(text);
        // A start or end word that is not found leaves -1, and the text is returned uncolored.
        if (start >= 0 && end >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
