/*
 * Records SDK failures in two ways: the on*Fail methods pass an error code and message to the
 * caller's listener, and saveErrInfo appends a formatted entry to a per-day log file on external
 * storage and then trims that log folder. Writing goes through outErrLog, which opens the file in
 * append mode and calls errorHead then errorInfo in that order. Each entry is therefore a header
 * line, the version and error lines, and blank separators. Trimming runs after the write, so the
 * entry just written counts toward the size and file limits.
 */
package com.hikvision.appupdate.util;

import android.content.Context;

import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.ICheckUpdateListener;
import com.hikvision.appupdate.api.interfaces.IDownloadListener;
import com.hikvision.appupdate.api.interfaces.IUpgradeListener;
import com.hikvision.appupdate.update.bean.FolderInfoBean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ErrorUtil {
    /**
     * 清理过期日志
     */
    private static void clearExpiredLogs(String path, int limitedSize, int limitedCount) {
        LogUtil.i(LogUtil.tag(), "clearExpiredLogs");
        // Size and count are summed recursively over path, so files in subfolders count toward
        // both limits; an unreadable folder yields 0 and 0, and nothing is deleted.
        FolderInfoBean folderInfoBean = FileUtil.getFolderSizeAndCount(path);
        long folderSize = folderInfoBean.getSize();
        int fileCount = folderInfoBean.getCount();

        // Either limit alone triggers a deletion. With the limits from saveErrInfo (1048576 bytes,
        // 15 files), a sixteenth daily file removes one file and brings the count back to 15.
        if ((folderSize > limitedSize) || (fileCount > limitedCount)) {
            LogUtil.w(LogUtil.tag(), "folderSize = " + folderSize + " bytes");
            LogUtil.w(LogUtil.tag(), "fileCount = " + fileCount);
            // The array is sorted oldest first by last-modified time, so files[0] is the oldest
            // entry; one file is removed per call, so a folder far over a limit shrinks by one
            // file each time an error is saved.
            File[] files = FileUtil.filesOrderByLastModifiedDate(path);
            if (files != null && files.length > 0) {
                LogUtil.w(LogUtil.tag(), files[0].getName() + " is deleted");
                files[0].delete();
            } else {
                LogUtil.e(LogUtil.tag(), "files is null!!!");
            }
        }
    }

    /**
     * 输出日志头部信息
     */
    private static void errorHead(PrintWriter writer, Date now, String appName) {
        writer.print("[");
        writer.print("E");
        writer.print("]");

        // The six S letters zero-pad the milliseconds, so 123 ms prints as 000123; the stamp
        // carries no year.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MMdd HH:mm:ss.SSSSSS", Locale.getDefault());
        writer.print("[");
        writer.print(dateFormat.format(now));
        writer.print("]");

        writer.print("[");
        writer.print(appName);
        writer.print("]");
        writer.println();
    }

    /**
     * 输出app 版本号等信息
     */
    private static void errorInfo(PrintWriter writer, int action, int errCode, String errMessage) {
        String info;
        // action codes: 0 check update, 10 download, 20 upgrade
        switch (action) {
            case 20:
                info = "Upgrade error";
                break;
            case 10:
                info = "Download error";
                break;
            case 0:
                info = "CheckUpdate error";
                break;
            // Any action other than 0, 10 or 20 still produces an entry, labelled as unknown.
            default:
                info = "Unknown error";
        }
        // The app version is read through the context stored in UpdateSdkInit, not the context
        // passed to saveErrInfo.
        writer.println("APP: V" + VersionUtil.getAppVersionName(UpdateSdkInit.getSdkAppContext()));
        writer.println("SDK: " + UpdateSdkInit.getSdkVersion());
        writer.println(info);
        writer.print("code: ");
        writer.println(errCode);
        writer.print("reason: ");
        writer.println(errMessage);
        writer.println();
    }

    /**
     * 检查更新错误回调
     */
    public static void onCheckUpdateFail(ICheckUpdateListener listener, int errCode, String errMessage) {
        // A missing listener is logged instead of causing an exception, so callers may pass null
        // when they need no failure callback.
        if (listener != null)
            listener.onFailed(errCode, errMessage);
        else
            LogUtil.e(LogUtil.tag(), "ICheckUpdateListener is null!!!");
    }

    /**
     * 下载错误回调
     */
    public static void onDownloadFail(IDownloadListener listener, int errCode, String errMessage) {
        // Same null handling as the check-update variant, with its own log message.
        if (listener != null)
            listener.onFailed(errCode, errMessage);
        else
            LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
    }

    /**
     * 升级错误回调
     */
    public static void onUpgradeFail(IUpgradeListener listener, int errCode, String errMessage) {
        // Same null handling as the other two failure callbacks.
        if (listener != null)
            listener.onFailed(errCode, errMessage);
        else
            LogUtil.e(LogUtil.tag(), "IUpgradeListener is null!!!");
    }

    /**
     * 输出错误日志到文件
     */
    private static String outErrLog(String type, String appName, int action, int errCode, String errMessage) {
        String errorLogPath = null;
        PrintWriter errWriter = null;
        try {
            do {
                final SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.getDefault());
                final Date now = new Date();
                // The path is assigned before the writer is opened, so it is still returned when
                // opening the file throws and the caller can trim the folder.
                errorLogPath = FileUtil.createLogDir(appName + "/" + type);
                // One file per app, type and calendar day, e.g. MyApp_ErrorLog_<yyyy-MM-dd>.log
                // under <external storage>/AppUpdate/MyApp/ErrorLog/; the append flag means later
                // errors that day add to the same file.
                File errLogFile = new File(errorLogPath, appName + "_" + type + "_" + dateFormat.format(now) + ".log");
                LogUtil.e(LogUtil.tag(), "errorLogPath = " + errorLogPath);
                errWriter = new PrintWriter(
                        new BufferedWriter(new FileWriter(errLogFile, true)));
                errorHead(errWriter, now, appName);
                errorInfo(errWriter, action, errCode, errMessage);
                // This follows the blank line errorInfo already prints, so entries are separated
                // by two empty lines.
                errWriter.println();
            } while (false);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Closing flushes the BufferedWriter; PrintWriter suppresses its own write errors, so
            // only a failure to open the file reaches the catch.
            if (errWriter != null)
                errWriter.close();
        }
        return errorLogPath;
    }

    /**
     * 输出错误日志
     */
    public static void saveErrInfo(Context context, int action, int errCode, String errMessage) {
        // The app name taken from the given context names both the log subfolder and the file
        // prefix.
        final String path = ErrorUtil.outErrLog("ErrorLog", VersionUtil.getAppName(context), action, errCode, errMessage);

        // path is the ErrorLog directory itself, so trimming covers every daily file in it.
        ErrorUtil.clearExpiredLogs(path, 1024 * 1024, 15);
    }
}
