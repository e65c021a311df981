/*
 * Checks that the context is non-null and hands it to AppConfig's companion, which builds every
 * configuration object.
 */
package app.config;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfigInitializer {

    public static final AppConfigInitializer instance = new AppConfigInitializer();

    private AppConfigInitializer() {
    }

    public final void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        AppConfig.Companion.init(context);
    }
}
