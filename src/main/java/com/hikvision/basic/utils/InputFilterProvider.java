/*
 * A singleton that hands out the one shared filter limiting text input to letters, digits,
 * underscores and Chinese characters.
 */
package com.hikvision.basic.utils;

import android.text.InputFilter;

public final class InputFilterProvider {
    public static final InputFilterProvider instance = new InputFilterProvider();

    private InputFilterProvider() {
    }

    public final InputFilter getChineseAlphaNumFilter() {
        return AlphaNumChineseFilter.instance;
    }
}
