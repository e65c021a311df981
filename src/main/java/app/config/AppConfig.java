/*
 * Keeps one process-wide object that groups the log, function and setting configurations read
 * through an Android Context. The Companion is the way in: init stores the context and builds the
 * three sub-configurations, and getInstance returns the shared object, creating an empty one first
 * if needed. The config getters throw until their fields are assigned, so init must run before any
 * of them is read.
 */
package app.config;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {

    private static AppConfig instance;

    public static final Companion Companion = new Companion(null);

    private Context appContext;

    /**
     * Null until init or setLogConfig assigns it; getLogConfig throws instead of returning null.
     */
    public LogConfig logConfig;

    public FuncConfig funcConfig;

    public SettingConfig settingConfig;

    private AppConfig() {
    }

    // Used by the companion, which passes a null marker.
    public AppConfig(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Returns the field as it is, possibly null; unlike Companion.getInstance it never creates an
     * instance.
     */
    public static final AppConfig getInstance() {
        return instance;
    }

    public static final void setAppContext(AppConfig appConfig, Context context) {
        appConfig.appContext = context;
    }

    public static final void setInstance(AppConfig appConfig) {
        instance = appConfig;
    }

    /**
     * Copies the field to a local so the check and the return see one value; the helper always
     * throws, so the throw null line is never reached.
     */
    public final FuncConfig getFuncConfig() {
        FuncConfig funcConfig = this.funcConfig;
        if (funcConfig != null) {
            return funcConfig;
        }
        Intrinsics.throwUninitializedPropertyAccessException("funcConfig");
        throw null;
    }

    public final LogConfig getLogConfig() {
        LogConfig logConfig = this.logConfig;
        if (logConfig != null) {
            return logConfig;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logConfig");
        throw null;
    }

    public final SettingConfig getSettingConfig() {
        SettingConfig settingConfig = this.settingConfig;
        if (settingConfig != null) {
            return settingConfig;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingConfig");
        throw null;
    }

    public final void setFuncConfig(FuncConfig funcConfig) {
        // Null is rejected with an exception naming the parameter "<set-?>", so a field assigned
        // here is never null.
        Intrinsics.checkParameterIsNotNull(funcConfig, "<set-?>");
        this.funcConfig = funcConfig;
    }

    public final void setLogConfig(LogConfig logConfig) {
        Intrinsics.checkParameterIsNotNull(logConfig, "<set-?>");
        this.logConfig = logConfig;
    }

    public final void setSettingConfig(SettingConfig settingConfig) {
        Intrinsics.checkParameterIsNotNull(settingConfig, "<set-?>");
        this.settingConfig = settingConfig;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the shared instance on the first call; each later call returns that same object.
         */
        private final AppConfig ensureInstance() {
            if (AppConfig.getInstance() == null) {
                AppConfig.setInstance(new AppConfig(null));
            }
            return AppConfig.getInstance();
        }

        public final AppConfig getInstance() {
            // Locking on the companion keeps two concurrent callers from each creating an
            // instance; the throwNpe branch is not reached because ensureInstance has just
            // assigned the field.
            synchronized (this) {
                AppConfig ensureInstance = this.ensureInstance();
                if (ensureInstance != null) {
                    return ensureInstance;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }

        /**
         * Stores the context, then builds the log, function and setting configs in that order,
         * each step calling ensureInstance, which returns the same object; calling init again
         * replaces all three.
         */
        public final void init(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            AppConfig ensureInstance = ensureInstance();
            if (ensureInstance != null) {
                AppConfig.setAppContext(ensureInstance, context);
            }

            AppConfig ensureInstance2 = ensureInstance();
            if (ensureInstance2 != null) {
                ensureInstance2.setLogConfig(new LogConfig(context));
            }

            AppConfig ensureInstance3 = ensureInstance();
            if (ensureInstance3 != null) {
                ensureInstance3.setFuncConfig(new FuncConfig(context));
            }

            AppConfig ensureInstance4 = ensureInstance();
            if (ensureInstance4 != null) {
                ensureInstance4.setSettingConfig(new SettingConfig(context));
            }
        }
    }
}
