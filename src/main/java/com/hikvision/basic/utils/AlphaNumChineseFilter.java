/*
 * Rejects typed or pasted text unless every character is an ASCII letter, a digit, an underscore
 * or a Chinese character within the range the regex names.
 */
package com.hikvision.basic.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AlphaNumChineseFilter implements InputFilter {
    public static final AlphaNumChineseFilter instance = new AlphaNumChineseFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String regex = "^[a-zA-Z0-9_一-龥]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(source.toString());

        // The whole source text is tested, not only the range from start to end; a failed match
        // returns "" and drops the insert, while null keeps it unchanged.
        return !matcher.matches() ? "" : null;
    }
}
