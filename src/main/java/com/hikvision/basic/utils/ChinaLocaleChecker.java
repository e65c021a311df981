/*
 * Tells whether the app's current configuration locale has a Chinese language code and a country
 * whose display name is 中国. Any error while reading the locale is printed and counted as a match.
 */
package com.hikvision.basic.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class ChinaLocaleChecker {
    public static final ChinaLocaleChecker instance = new ChinaLocaleChecker();

    private ChinaLocaleChecker() {
    }

    public final boolean isChinaLocale(Context context) {
        try {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = config.locale;
            String language = locale.getLanguage();
            // getDisplayCountry() names the country in the language of the default locale, so this
            // holds only when that default shows the country as 中国; a locale such as en_US fails
            // on the language test.
            return language.startsWith("zh") && "中国".equals(locale.getDisplayCountry());
        } catch (Throwable e) {
            e.printStackTrace();
            // On any Throwable the check answers true, so callers follow the China branch whenever
            // the locale can't be read.
            return true;
        }
    }
}
