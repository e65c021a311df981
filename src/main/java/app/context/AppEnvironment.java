/*
 * Holds the process-wide Application and a foreground flag, so code with no Context of its own can
 * reach resources and app info. The static entry points forward to the single accessor. The
 * accessor fetches the one AppEnvironment that InstanceHolder creates lazily, then reads or writes
 * that instance's context field. init must run before any read, or getContext throws an
 * uninitialized-property exception.
 */
package app.context;

import android.app.Application;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;

public final class AppEnvironment {

    private boolean enabled;
    private Application context;

    /**
     * Runs once, when InstanceHolder is first touched. new Handler() needs a Looper on the calling
     * thread, so the first accessor call must come from such a thread or it throws.
     */
    public AppEnvironment() {
        new Handler();
        Executors.newSingleThreadExecutor();
    }

    private static final class InstanceHolder {
        public static final InstanceHolder instance = new InstanceHolder();
        /**
         * Built during InstanceHolder's class initialization, which the JVM runs once even when
         * several threads make the first call together.
         */
        private static final AppEnvironment holder = new AppEnvironment();

        public final AppEnvironment getHolder() {
            return holder;
        }
    }

    public static final class AppContextAccessor {

        private AppContextAccessor() {}

        private AppEnvironment getInstance() {
            return InstanceHolder.instance.getHolder();
        }

        public final Application getContext() {
            return AppEnvironment.getContext(getInstance());
        }

        public final String getString2(int id) {
            String string = AppEnvironment.getContext(getInstance()).getResources().getString(id);
            Intrinsics.checkExpressionValueIsNotNull(string, "inst().context.resources.getString(id)");
            return string;
        }

        public final void setContext(Application context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            AppEnvironment.setContext(getInstance(), context);
        }

        public final boolean isEnabled() {
            return AppEnvironment.getEnabled(getInstance());
        }

        public final void setEnabled(boolean enabled) {
            getInstance().setEnabled(enabled);
        }
    }

    public final void setEnabled(boolean enabled) {
        // No-op.
    }

    public static final AppContextAccessor accessor = new AppContextAccessor();

    public static final Application getContext(AppEnvironment environment) {
        Application application = environment.context;
        // A null field means init has not run, so this throws instead of returning null; the throw
        // null after it only satisfies the compiler.
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        return application;
    }

    public static final void setContext(AppEnvironment environment, Application context) {
        environment.context = context;
    }

    public static final boolean getEnabled(AppEnvironment environment) {
        return environment.enabled;
    }

    /**
     * volatile, so a value written by setForeground on one thread is seen by isForeground on
     * another without locking.
     */
    private static volatile boolean foreground;

    public static void init(Application app) {
        accessor.setContext(app);
    }

    public static Application getContext() {
        return accessor.getContext();
    }

    public static Application getApplication() {
        return accessor.getContext();
    }

    public static Application get() {
        return accessor.getContext();
    }

    public static String getString(int id) {
        return accessor.getString2(id);
    }

    public static boolean isDebug() {
        // Tests only the FLAG_DEBUGGABLE bit of the app's flags, so other set bits never change
        // the result; throws like getContext if init has not run.
        return (getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setForeground(boolean visible) {
        foreground = visible;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
