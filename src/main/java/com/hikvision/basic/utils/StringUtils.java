/*
 * Null-safe emptiness checks: isEmpty counts only zero length, while isBlank also counts a
 * whitespace-only String as empty.
 */
package com.hikvision.basic.utils;

/**
 * 字符串判空
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
