/*
 * Bundles debug helpers: log setup, the overlay permission round trip, a route to the home screen
 * and a token check. setupLogging resolves the folder through getLogDir, configures the app.log2
 * Logger and then routes the older Logger into it. requestOverlayPermission and onActivityResult
 * share one request code, so the calling activity must forward its results here.
 */
package cast.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.context.AppEnvironment;
import app.dialog.ToastUtils;
import app.log.Logger;
import app.log2.FastFileLogEngine;
import app.log2.LogConfig;
import app.log2.LogFormatter;
import app.res2.router.RouteRequest;
import app.res2.router.AppRouter;
import app.resource.StringIds;

import com.hikvision.cast.manager.CastManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;

public final class DebugManager {
    /**
     * Request code shared by requestOverlayPermission and onActivityResult; results carrying any
     * other code are ignored.
     */
    private static final int overlayRequestCode = 1001;

    public static final DebugManager INSTANCE = new DebugManager();

    private DebugManager() {

    }

    /**
     * Falls back to cacheDir/default of the AppEnvironment application context, not of the passed
     * context, when external storage gives no folder.
     */
    public final String getLogDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir("debug");
        String logDir = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        if (logDir == null) {
            Context applicationContext = AppEnvironment.getContext().getApplicationContext();
            File cacheDir = applicationContext.getCacheDir();
            logDir = cacheDir.getAbsolutePath() + File.separator + "default";
        }
        return logDir;
    }

    public final void setupLogging(Context context, boolean print, int writeLevel) {
        LogConfig config = new LogConfig();
        String logDir = getLogDir(context);
        config.setPrefix(logDir + File.separator + "logs");
        config.setSuffix("cast_client");
        config.setFilePrinter(new FastFileLogEngine(AppEnvironment.getContext()));
        config.setEnabled(false);
        config.setTagName("Cast.J.Global");
        config.setLimit(writeLevel);
        // Configured before the printer below is swapped, so forwarded messages reach a ready
        // app.log2 Logger; writeLevel is handed over unchanged as its limit.
        app.log2.Logger.configure(print, config);

        android.util.Log.d("Cast.J.Debug", "Log输出日志 = " + logDir + " [print:" + print + "] / [writeLevel: " + writeLevel + "]");

        //Logger的输出转交给文件日志
        Logger.instance.setPrinter(new Logger.LogPrinter() {
            @Override
            public void error(String tag, String msg) {
                // Every level maps to the same-named app.log2 call; only error passes an extra
                // null argument.
                app.log2.Logger.error(tag, msg, new LogFormatter(2), null);
            }

            @Override
            public void warn(String tag, String msg) {
                app.log2.Logger.warn(tag, msg, new LogFormatter(2));
            }

            @Override
            public void info(String tag, String msg) {
                app.log2.Logger.info(tag, msg, new LogFormatter(2));
            }

            @Override
            public void verbose(String tag, String msg) {
                app.log2.Logger.verbose(tag, msg, new LogFormatter(2));
            }

            @Override
            public void debug(String tag, String msg) {
                app.log2.Logger.debug(tag, msg, new LogFormatter(2));
            }
        });
        android.util.Log.d("Cast.J.Debug", "使用Log4a打印到文件");
    }

    /**
     * 检查开启浮窗权限
     */
    public final void onActivityResult(
            Activity activity, int requestCode, int resultCode, Intent data) {
        // Acts only on the overlay request code and only from API 23 on; a tip appears when the
        // user came back without granting.
        if (requestCode == overlayRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                ToastUtils.showTip(StringIds.float_window_permission);
            }
        }
    }

    /**
     * 请求浮窗权限
     */
    public final void requestOverlayPermission(Activity activity) {
        // Opens the system overlay settings for this package; the answer arrives via
        // onActivityResult with code 1001.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), overlayRequestCode);
    }

    public final void openHomePage(Context context) {
        AppRouter router = AppRouter.INSTANCE;
        RouteRequest.Builder builder = new RouteRequest.Builder();
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK drops the current task so
        // the home screen becomes its only activity.
        builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        builder.path("/user/HomeActivity");
        router.navigate(context, builder.build());
    }

    /**
     * 检查用户登录信息
     *
     * @param valid  用户登录信息有效
     * @param expire 用户登录信息失效
     */
    public final void checkUserToken(Function0<Unit> valid, Function1<? super Integer, Unit> expire) {
        //检查用户token
        int result = CastManager.INSTANCE.checkUserToken();
        // Only -1 counts as expired; every other value, including other negatives, runs valid. On
        // expiry the message is logged and toasted before expire receives -1.
        if (-1 == result) {
            app.log2.Logger.debug("Cast.J.User", "登录信息失效，请重新登录: " + result);
            ToastUtils.showToast(StringIds.login_info_invalid);
            expire.invoke(result);
        } else {
            valid.invoke();
        }
    }
}
