/*
 * Receives the OkHttp file-download callbacks for one APK. Progress goes to the caller's
 * IDownloadListener, and the outcome is announced on the EventBus. The library writes the body
 * into destFileDir/destFileName. This class sets the owning DownloadService's isDownloading flag
 * to true on progress and to false on error or completion. Both outcome paths end by posting
 * events 30002 and 100000, the same pair the service posts after its own failures.
 */
package com.hikvision.appupdate.update.service;

import com.zhy.http.okhttp.callback.FileCallBack;

import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IDownloadListener;
import com.hikvision.appupdate.update.bean.DownloadFinishBean;
import com.hikvision.appupdate.update.event.NetConfig;
import com.hikvision.appupdate.util.ErrorUtil;
import com.hikvision.appupdate.util.LogUtil;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

final class DownloadFileCallback extends FileCallBack {
    final DownloadService downloadService;
    final IDownloadListener listener;
    /**
     * Full path of the APK being written. It is used only to delete the partial file when the
     * download fails.
     */
    final String apAbsPath;

    DownloadFileCallback(final DownloadService downloadService, final String destFileDir,
                         final String destFileName, final IDownloadListener listener, final String apAbsPath) {
        super(destFileDir, destFileName);
        this.downloadService = downloadService;
        this.listener = listener;
        this.apAbsPath = apAbsPath;
    }

    @Override
    public final void inProgress(final float progress, final long total, final int id) {
        super.inProgress(progress, total, id);
        this.downloadService.isDownloading = true;// 下载在进行中，状态置true
        // Converts the fraction into a byte count: total 2,000,000 with progress 0.25 gives
        // 500,000. Both this value and total are narrowed to int before they reach the listener.
        int curPrg = (int) (total * progress);
        LogUtil.d(LogUtil.tag(), "progress = " + progress);
        if (null != this.listener) {
            this.listener.onProgress(curPrg, (int) total, progress);// 下载进度回调
        } else {
            LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
        }
    }

    @Override
    public final void onError(final Call call, final Exception e, final int id) {
        LogUtil.e(LogUtil.tag(), "download onError");
        this.downloadService.isDownloading = false;
        if (call.isCanceled()) {
            LogUtil.e(LogUtil.tag(), "Call is cancel!!!");
        }
        e.printStackTrace();
        // The error code is 12 unless the exception's class is exactly java.io.IOException, in
        // which case it is 13. Because the class name is compared exactly, subclasses such as
        // SocketTimeoutException keep 12.
        int errorType = 12;
        String reason = String.valueOf(e);
        String classType = e.getClass().toString();
        if (classType.equals("class java.io.IOException")) {
            errorType = 13;
        }
        // Deletes the partial APK at apAbsPath and reports the failure to the listener, before the
        // error is recorded and the events are posted.
        DownloadService.reportDownloadFailure(this.apAbsPath, this.listener, errorType, reason);
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, errorType, reason);
        EventBus.getDefault().post(
            new NetConfig(30002));
        EventBus.getDefault().post(
            new NetConfig(100000));
    }

    @Override
    public final void onResponse(final File object, final int id) {
        // The finished file's absolute path and name are published as event 20005 in a
        // DownloadFinishBean, ahead of the closing event pair.
        File apkFile = (File) object;
        LogUtil.d(LogUtil.tag(), "onResponse");
        // 下载完成，状态置false
        this.downloadService.isDownloading = false;
        String apkFileAbsolutePath = apkFile.getAbsolutePath();
        LogUtil.d(LogUtil.tag(), "apkFileAbsolutePath = " + apkFileAbsolutePath);
        String apkFileName = apkFile.getName();
        LogUtil.d(LogUtil.tag(), "apkFileName = " + apkFileName);
        EventBus.getDefault().post(
            new NetConfig(20005, new DownloadFinishBean(apkFileAbsolutePath,
                apkFileName)));
        EventBus.getDefault().post(
            new NetConfig(30002));
        EventBus.getDefault().post(
            new NetConfig(100000));
        LogUtil.i(LogUtil.tag(), "Download finish.");
    }
}
