/*
 * Runs one NetworkReachabilityTask on a fresh cached thread pool, waits for it, and passes the
 * result to a NetworkCheckListener unless the check was cancelled. The executor is stored on
 * DownloadService and the cancel flag is read from it. This lets eventDownloadDialogClose shut the
 * pool down, interrupt this thread and suppress the callback. Each exit path resets the cancel
 * flag to false, ready for the next download.
 */
package com.hikvision.appupdate.update.service;

import com.hikvision.appupdate.update.callback.NetworkCheckListener;
import com.hikvision.appupdate.update.network.NetworkReachabilityTask;
import com.hikvision.appupdate.util.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class NetworkCheckRunnable implements Runnable {
    final DownloadService downloadService;
    final int connectTimeOut;
    final NetworkCheckListener listener;

    NetworkCheckRunnable(final DownloadService downloadService, final int connectTimeOut,
                         final NetworkCheckListener listener) {
        this.downloadService = downloadService;
        this.connectTimeOut = connectTimeOut;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Stored on the service before the task is submitted, so a cancel that arrives now can
        // find and shut down the pool.
        this.downloadService.mCheckNetworkExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        Future<Boolean> futureTask = this.downloadService.mCheckNetworkExecutor.submit(new NetworkReachabilityTask(
            this.downloadService, this.connectTimeOut));
        boolean isAvailable = false;
        // 等待检测任务完成或检查网络被取消
        while ((this.downloadService.mCheckNetworkExecutor.getCompletedTaskCount() < 1)
            && (!this.downloadService.isCancelCheckNetwork)) {
            try {
                TimeUnit.MILLISECONDS.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt without cancellation is treated as an unavailable network. With
                // cancellation, no result is reported, because the dialog-close handler has
                // already posted the failure.
                if (!this.downloadService.isCancelCheckNetwork) {
                    if (null != this.listener) {
                        this.listener.onNetworkChecked(false);
                    } else {
                        LogUtil.e(LogUtil.tag(), "listener is null!!!");
                    }
                } else {
                    LogUtil.w(LogUtil.tag(), "Check network task is cancel!");
                }
                this.downloadService.isCancelCheckNetwork = false;
                return;
            }
        }

        try {
            // Any exception from the task, including interruption by shutdownNow, counts as
            // unavailable. The shutdown in finally lets the pool's thread exit.
            isAvailable = futureTask.get();
            LogUtil.i(LogUtil.tag(), "isAvailable = " + isAvailable);
        } catch (Exception e) {
            isAvailable = false;
            LogUtil.e(LogUtil.tag(), "isNetworkAvailableWithStaticIp failed!!!");
            e.printStackTrace();
        } finally {
            this.downloadService.mCheckNetworkExecutor.shutdown();
        }

        LogUtil.i(LogUtil.tag(), "isNetworkAvailableWithStaticIp: isAvailable = " + isAvailable);
        // A cancellation that arrives after the wait loop still suppresses the callback, so the
        // listener receives at most one result per check.
        if (!this.downloadService.isCancelCheckNetwork) {
            if (null != this.listener) {
                this.listener.onNetworkChecked(isAvailable);
            } else {
                LogUtil.e(LogUtil.tag(), "listener is null!!!");
            }
        } else {
            LogUtil.w(LogUtil.tag(), "Check network task is cancel!");
        }
        this.downloadService.isCancelCheckNetwork = false;
    }
}
