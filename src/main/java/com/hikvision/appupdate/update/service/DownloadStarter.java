package com.hikvision.appupdate.update.service;

import c.h.a.a.a;
import c.h.a.a.b.b_2;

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
                b_2 requestBuilder = a.c();
                requestBuilder.a(this.address);
                ((c.h.a.a.b.a) requestBuilder).c()
                    .b(new DownloadFileCallback(this.downloadService, this.apkSavePath, this.displayName
                        + ".apk", this.listener, this.apAbsPath));
            } else {
                LogUtil.e(LogUtil.tag(), "apkUrl is null!!!");
            }
        } else {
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
