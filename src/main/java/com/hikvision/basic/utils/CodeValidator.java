/*
 * Accepts a string only when each character is an uppercase ASCII letter, a digit, a comma or a
 * hyphen. The * in the pattern makes an empty string valid too.
 */
package com.hikvision.basic.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CodeValidator {
    public static final CodeValidator instance = new CodeValidator();

    private CodeValidator() {
        //empty
    }

    public final boolean isValidCode(String str) {
        String regex = "[A-Z,0-9-]*";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);

        return matcher.matches();
    }
}
