package com.hikvision.basic.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 平板判断
 */
public final class PadUtils {
    public static final PadUtils INSTANCE = new PadUtils();

    private PadUtils() {
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public final boolean isPad(Context context) {
        // The mask keeps only the size bits; LARGE and XLARGE pass, while SMALL, NORMAL and
        // UNDEFINED do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
