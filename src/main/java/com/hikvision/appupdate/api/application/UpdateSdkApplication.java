/*
 * Android Application base that, in the main process only, creates the update helper, records a
 * default package save path and hands the helper to the subclass's init(). The process check
 * compares the package name with the name of the running process whose pid matches, so other
 * processes skip this setup. The static instance reference is set before that check, so
 * getSdkAppInstance() returns it in every process once onCreate has run.
 */
package com.hikvision.appupdate.api.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IUpdateSdkHelper;
import com.hikvision.appupdate.update.constant.Constant;
import com.hikvision.appupdate.update.sdk.SdkHelperImpl;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.VersionUtil;

public abstract class UpdateSdkApplication extends Application {
    private boolean mIsMainProcess;
    private String mDefaultPkgPath = null;
    public static UpdateSdkApplication sdkAppInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        sdkAppInstance = this;

        // getCurrentProcessName() returns "" when no entry has this pid, which makes this false
        // and skips setup.
        mIsMainProcess = getApplicationContext().getPackageName().equals(getCurrentProcessName());

        if (mIsMainProcess) {
            IUpdateSdkHelper sdkHelper = UpdateSdkInit.init(this);
            LogUtil.e(LogUtil.tag(), "SDK version: " + sdkHelper.getSdkVersion());

            // Runs before init(), so a subclass can read getDefaultPkgPath() inside init().
            initDefaultConfig(sdkHelper);
            init(sdkHelper);
        }

    }

    private void initDefaultConfig(IUpdateSdkHelper sdkHelper) {
        String defaultPath = getDefaultPkgSavePath();
        LogUtil.d(LogUtil.tag(), "defaultPkgPath = " + defaultPath);
        mDefaultPkgPath = defaultPath;
    }

    private String getDefaultPkgSavePath() {
        String dir = VersionUtil.getAppName(this);
        // Joins Constant.APK_SAVE_PATH and the app name with '/'.
        return Constant.APK_SAVE_PATH + "/" + dir;
    }

    protected abstract void init(IUpdateSdkHelper sdkHelper);

    /**
     * Null until onCreate has run in the main process.
     */
    public String getDefaultPkgPath() {
        return mDefaultPkgPath;
    }

    public static UpdateSdkApplication getSdkAppInstance() {
        LogUtil.d(LogUtil.tag(), "getSdkAppInstance");
        return sdkAppInstance;
    }

    private String getCurrentProcessName() {
        LogUtil.d(LogUtil.tag(), "getCurrentProcessName");

        int pid = Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService
                (Context.ACTIVITY_SERVICE);
        // There is no break, so if several entries share the pid, the last one wins.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }
}
