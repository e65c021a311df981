/*
 * Initialises the update SDK from an application context and keeps that context, the main-process
 * flag, the SDK version and a default APK save path in static fields that other code reads through
 * the getters. init stores the context and compares the app's package name with the current
 * process's name, which it finds in the running-process list. Only when they match does it create
 * the helper through SdkHelperImpl.create, record the helper's version and compute the default
 * save path. For a null context or any other process, init returns null. The version and path
 * getters then stay null unless an earlier call filled them in the main process.
 */
package com.hikvision.appupdate.api.init;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.hikvision.appupdate.api.interfaces.IUpdateSdkHelper;
import com.hikvision.appupdate.update.constant.Constant;
import com.hikvision.appupdate.update.sdk.SdkHelperImpl;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.VersionUtil;

import java.util.List;

public class UpdateSdkInit {

    /**
     * 应用上下文
     */
    private static Context mApplicationContext = null;

    /**
     * 获取当前进程是否是主进程
     */
    private static boolean mIsMainProcess = false;

    /**
     * 默认下载路径
     */
    private static String mDefaultPkgPath = null;

    /**
     * SDK版本号
     */
    private static String mSdkVersion = null;

    /**
     * get process name
     * 
     * @return String
     */
    private static String getCurrentProcessName() {
        // Finds the name by matching Process.myPid() against every running app process, keeping
        // the last match. It returns the empty string when the context is null or nothing matches,
        // so the comparison in init then fails.
        LogUtil.d(LogUtil.tag(), "getCurrentProcessName");
        int pid = Process.myPid();
        String processName = "";
        if (mApplicationContext != null) {
            ActivityManager mActivityManager = (ActivityManager) mApplicationContext
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    processName = info.processName;
                }
            }
        } else {
            LogUtil.e(LogUtil.tag(), "mApplicationContext is null!!!");
        }
        return processName;
    }

    /**
     * 获取默认的的安装包下载路径
     * 
     * @return mDefaultPkgPath
     */
    public static String getDefaultPkgPath() {
        return mDefaultPkgPath;
    }

    /**
     * 获取安装包默认保存路径
     */
    private static String getDefaultPkgSavePath() {
        // Joins three parts, so an app name of "Demo" gives Constant.APK_SAVE_PATH + "/Demo/APK".
        // With no context it returns null, and that null is what gets stored as the default path.
        if (mApplicationContext != null) {
            String appName = VersionUtil.getAppName(mApplicationContext);
            return Constant.APK_SAVE_PATH + "/" + appName + "/APK";
        } else {
            LogUtil.e(LogUtil.tag(), "mApplicationContext is null!!!");
            return null;
        }
    }

    /**
     * 返回sdk的上下文
     *
     * @return mApplicationContext
     */
    public static Context getSdkAppContext() {
        LogUtil.d(LogUtil.tag(), "getSdkAppContext");
        return mApplicationContext;
    }

    public static String getSdkVersion() {
        return mSdkVersion;
    }

    /**
     * 初始化SDK，仅在主进程中返回对外函数入口
     *
     * @param context context.
     * @return IUpdateSdkHelper
     */
    public static IUpdateSdkHelper init(final Context context) {
        // The argument is stored before the null check, so init(null) also clears a context stored
        // by an earlier call.
        mApplicationContext = context;
        if (mApplicationContext != null) {
            // Only a process whose name equals the package name counts as main. A process named
            // with an extra suffix, such as "pkg:remote", falls through to return null.
            mIsMainProcess = context.getApplicationContext().getPackageName()
                .equals(getCurrentProcessName());
            if (mIsMainProcess) {
                //获取对外函数入口
                final IUpdateSdkHelper updateSdkHelper = SdkHelperImpl.create();
                // The version comes from the freshly created helper, and getSdkVersion keeps
                // returning it afterwards.
                mSdkVersion = updateSdkHelper.getSdkVersion();
                LogUtil.e(LogUtil.tag(), "SDK version: " + mSdkVersion);
                //设置默认下载地址
                initDefaultConfig(updateSdkHelper);
                return updateSdkHelper;
            }
        } else {
            //未初始化sdk
            LogUtil.e(LogUtil.tag(), "mApplicationContext is null!!!");
            LogUtil.e(LogUtil.tag(), "UpdateSDK init failed!!!");
        }
        // Reached both for a null context and for a non-main process, so callers must treat a null
        // helper as "no SDK here".
        return null;
    }

    /**
     * 设置下载地址
     *
     * @param updateSdkHelper updateSdkHelper
     */
    private static void initDefaultConfig(IUpdateSdkHelper updateSdkHelper) {
        // Only called from init after the context check has passed, so the path computed here is
        // normally non-null.
        String defaultPkgPath = getDefaultPkgSavePath();
        LogUtil.d(LogUtil.tag(), "defaultPkgPath = " + defaultPkgPath);
        mDefaultPkgPath = defaultPkgPath;
    }

}
