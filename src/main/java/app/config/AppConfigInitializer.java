package app.config;

import android.content.Context;

import f.r.c.i;

/**
 * Single entry point that forwards to AppConfig.Companion.init; call it before reading any config.
 */
public final class AppConfigInitializer {

    public static final AppConfigInitializer instance = new AppConfigInitializer();

    private AppConfigInitializer() {
    }

    public final void init(Context context) {
        i.c(context, "context");
        AppConfig.Companion.init(context);
    }
}
