/*
 * Acts on the reachability result for one download. When the network is up, it tells the listener
 * to prepare and starts an OkHttp GET for the APK URL, handing the response to a
 * DownloadFileCallback. When it is down, it reports error 12 and clears the service's
 * isDownloading flag. Its fields are filled by DownloadService.download() after validation, and
 * onNetworkChecked runs on the network-check thread.
 */
package com.hikvision.appupdate.update.service;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IDownloadListener;
import com.hikvision.appupdate.update.callback.NetworkCheckListener;
import com.hikvision.appupdate.update.event.NetConfig;
import com.hikvision.appupdate.util.ErrorUtil;
import com.hikvision.appupdate.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

final class DownloadStarter implements NetworkCheckListener {
    final DownloadService downloadService;
    final String address;
    final String apkSavePath;
    final String displayName;
    /**
     * The same path that download() built from apkSavePath and displayName, kept so the callback
     * can delete a failed file.
     */
    final String apAbsPath;
    final IDownloadListener listener;

    DownloadStarter(final DownloadService downloadService, final String address,
                    final String apkSavePath, final String displayName, final String apAbsPath, final IDownloadListener listener) {
        this.downloadService = downloadService;
        this.address = address;
        this.apkSavePath = apkSavePath;
        this.displayName = displayName;
        this.apAbsPath = apAbsPath;
        this.listener = listener;
    }

    @Override
    public final void onNetworkChecked(final boolean isAvailable) {
        if (isAvailable) {
            if (null != this.listener) {
                this.listener.onPrepare();
            } else {
                LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
            }

            if (null != this.address) {
                OkHttpRequestBuilder requestBuilder = OkHttpUtils.get();
                // The builder returned by OkHttpUtils.get() is cast to GetBuilder to call build().
                // The file is written to apkSavePath as displayName plus ".apk", which matches
                // apAbsPath.
                requestBuilder.url(this.address);
                ((GetBuilder) requestBuilder).build()
                    .execute(new DownloadFileCallback(this.downloadService, this.apkSavePath, this.displayName
                        + ".apk", this.listener, this.apAbsPath));
            } else {
                LogUtil.e(LogUtil.tag(), "apkUrl is null!!!");
            }
        } else {
            // The failure is reported to the listener and recorded. isDownloading is cleared so
            // that later dialog or key events do not show the background toast. The closing pair
            // 30002 and 100000 is then posted, as on the other failure paths.
            LogUtil.e(LogUtil.tag(), "Network is not available!!!");
            ErrorUtil.onDownloadFail(this.listener, 12, "Network is not available!!!");
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 12, "Network is not available!!!");
            this.downloadService.isDownloading = false;
            EventBus.getDefault().post(
                new NetConfig(
                    30002));
            EventBus.getDefault().post(
                new NetConfig(
                    100000));
        }
    }
}
