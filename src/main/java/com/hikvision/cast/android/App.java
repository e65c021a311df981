/*
 * Boots the process: it sets up multidex and native libraries, wipes stale preferences when the
 * stored app version changes, then configures logging, routing, third-party SDKs and the cast
 * manager in a fixed order. Later steps read preferences, so preference setup and version
 * migration come first. After start-up it tracks how many activities are started, to tell the cast
 * manager whether the app is in the foreground. It records screen-off events, and on orientation
 * changes it posts a new capture size for screen printing.
 */
package com.hikvision.cast.android;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import app.config.AppConfigInitializer;
import cast.debug.DebugManager;
import cast.debug.ScreenResolution;
import app.cast.capture.ScreenRecordManager;
import app.errors.ConfigValues;
import app.context.AppEnvironment;
import app.log2.Logger;
import app.nativeload.NativeLoader;
import core.lib.sdk.thirdparty.ThirdPartySdk;
import core.lib.sdk.trace.record.DebugRecorder;
import com.hikvision.basic.utils.ClassLoaderUtils;
import com.hikvision.basic.utils.MACSerialNoUtils;
import com.hikvision.basic.utils.ScreenUtils;
import com.hikvision.basic.utils.UserSharedPreferences;
import com.hikvision.cast.data.event.PrintScreenEvent;
import com.hikvision.cast.fast.view.act.FastCastActivity;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;
import app.res2.router.AppRouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

public final class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before LibListHolder runs, so classes from secondary dex files can
        // load.
        MultiDex.install(this);
        LibListHolder.INSTANCE.init(this, DebugManager.INSTANCE.getLogDir(base));
    }

    private void initSdks() {
        try {
            UserSharedPreferences.instance.init(this);
            // Runs right after UserSharedPreferences.instance.init and before any other preference read, so a wiped store
            // is seen by every later step.
            migrateAppVersion();

            NativeLoader.INSTANCE.init(this, DebugManager.INSTANCE.getLogDir(this));
            boolean enableLoadFromNativePath =
                    UserSharedPreferences.instance.getBoolean("_key_enable_custom_native_path", false);
            Logger.debug("Cast.J.NativeLoad", "自定义Native路径模式: " + enableLoadFromNativePath);
            if (enableLoadFromNativePath) {
                NativeLoader.INSTANCE.loadLibraries(this);
            }

            // Runs after the optional custom library load, so the class loader's native search
            // path is reset whatever mode was used.
            ClassLoaderUtils.resetNativeLibraryPath(this.getClassLoader(), false);
            AppConfigInitializer.instance.init(this);
            RTDataManager.INSTANCE.setClientMac(MACSerialNoUtils.getIMEINew(this));
        } catch (Throwable throwable) {
            // passes checked exceptions on unchanged
            throw rethrow(throwable);
        }
    }

    private void migrateAppVersion() {
        String lastAppVersion = UserSharedPreferences.instance.getString("_key_app_version", "");
        if (!"2.8.0.0".equals(lastAppVersion)) {
            UserSharedPreferences.instance.clearDefault();
            UserSharedPreferences.instance.putString("_key_app_version", "2.8.0.0");
        }
    }

    private void initLogging() {
        // Stored preferences override the ConfigValues defaults; after a version wipe the defaults
        // apply.
        boolean printLog = UserSharedPreferences.instance.getBoolean("_key_print_log", ConfigValues.INSTANCE.isPrintLog());
        int writeLogLevel =
            UserSharedPreferences.instance.getInt("_key_write_log_level", ConfigValues.INSTANCE.getWriteLogLevel());
        DebugManager.INSTANCE.setupLogging(this, printLog, writeLogLevel);
    }

    private void initThirdParty() {
        // Depends on AppEnvironment.init having run first in onCreate. Debug logging is switched
        // on before ARouter.init.
        if (AppEnvironment.isDebug()) {
            com.alibaba.android.arouter.launcher.ARouter.openLog();
            com.alibaba.android.arouter.launcher.ARouter.openDebug();
        }
        com.alibaba.android.arouter.launcher.ARouter.init(this);
        AppRouter.init(this);

        ThirdPartySdk.INSTANCE.init(this);
    }

    private void initCastManager() {
        // Preference-backed runtime data is refreshed before CastManager.init reads it. The
        // version code goes in as a decimal string, here "230308".
        RTDataManager.INSTANCE.updateSP();
        CastManager.INSTANCE.init("hik",
                "V2.8.0.0",
                String.valueOf(AppVersion.versionCode.intValue()),
                DebugManager.INSTANCE.getLogDir(this));
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts activities that are started but not yet stopped; only the 0↔1 transitions
            // change the foreground flag.
            private int activityCount;

            @Override
            public void onActivityCreated(Activity p0, Bundle p1) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (0→1, flag true), B starts (1→2), A stops (2→1), B stops (1→0,
                // flag false).
                if (activityCount == 0) {
                    CastManager.INSTANCE.changeForegroundFlag(true);
                }
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    CastManager.INSTANCE.changeForegroundFlag(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

        });
    }

    private void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logScreenOff();
            }
        };

        // Registered from code and never unregistered, so it lives as long as the process; Android
        // delivers ACTION_SCREEN_OFF only to receivers registered this way.
        registerReceiver(br, filter);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only level 20 is logged, and it writes the same record as a screen-off broadcast.
        if (level == 20) {
            logScreenOff();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppEnvironment.init(this);
        // Order matters here: preferences and migration first, then logging that reads
        // preferences, then routing and SDKs, then the cast manager.
        initSdks();
        initLogging();
        initThirdParty();
        initCastManager();

        ScreenRecordManager.INSTANCE.showNotification(
                new Intent(this, FastCastActivity.class),
                R.mipmap.ic_cast_launcher,
                getResources().getString(R.string.recording)
        );

        registerActivityCallbacks();
        registerScreenOffReceiver();
        LiveEventBusCore.get().config().enableLogger(false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DebugRecorder.record("Cast.J.Debug", "App关闭");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only when captures should follow the phone's aspect ratio: landscape uses the default
        // resolution, and any other orientation scales the current screen width and height.
        if (CastManager.INSTANCE.getPrintScreenAsPhoneRatio()) {
            int[] size;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                size = ScreenResolution.INSTANCE.getDefaultResolution();
            } else {
                size = ScreenResolution.INSTANCE
                        .computeScaledResolution(ScreenUtils.getScreenWidth(),
                                ScreenUtils.getScreenHeight());
            }

            // The first two entries of size are read as width and height.
            LiveEventBus.get("print_screen_event").post(
                    new PrintScreenEvent("filter_screen_orientation")
                            .size(size[0], size[1])
            );
        }
    }

    private void logScreenOff() {
        DebugRecorder.record("Cast.J.Debug", "App息屏");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The call site infers T as RuntimeException, so a checked Throwable escapes without being
        // declared. The RuntimeException return type lets callers write "throw rethrow(...)" so
        // the compiler sees the method end there.
        throw (T) thrown;
    }
}
