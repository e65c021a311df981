/*
 * Singleton check that a whole string is made only of ASCII digits.
 */
package com.hikvision.basic.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DigitsMatcher {
    private static final String PATTERN = "[0-9]+";

    public final static DigitsMatcher instance = new DigitsMatcher();

    private DigitsMatcher() {
    }

    /**
     * matches() needs the entire string to match, so "" and "12a" give false.
     */
    public final boolean isDigits(String str) {
        Pattern pattern = Pattern.compile(PATTERN);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
