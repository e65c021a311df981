/*
 * Runs as a foreground service that downloads an update APK in response to EventBus events. An
 * event of type 20001 carrying a DownloadInfo enters download(). That method validates the
 * request, resolves the save path and file name, and starts a thread running NetworkCheckRunnable.
 * The runnable reports to a DownloadStarter, which issues the HTTP request; its
 * DownloadFileCallback then reports progress and outcome. State shared with these helpers lives in
 * package-private fields: isDownloading, the network-check executor and the cancel flag. Other
 * event types either cancel the network check or show a one-time toast saying the download
 * continues in the background.
 */
package com.hikvision.appupdate.update.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IDownloadListener;
import com.hikvision.appupdate.update.bean.DownloadFailedBean;
import com.hikvision.appupdate.update.bean.DownloadInfo;
import com.hikvision.appupdate.update.broadcast.HomeBroadcastReceiver;
import com.hikvision.appupdate.update.constant.Constant;
import com.hikvision.appupdate.update.event.NetConfig;
import com.hikvision.appupdate.util.ErrorUtil;
import com.hikvision.appupdate.util.FileUtil;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.StorageCapacityUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 执行APK包下载服务类
 */
public class DownloadService extends Service {

    /**
     * Home键监听器
     */
    private HomeBroadcastReceiver homeReceiver;

    /**
     * 下载进度界面是否关闭
     */
    private boolean isDLAlertDlgDismiss = false;
    /**
     * Reset to true at the start of each download and cleared when external storage is not
     * available.
     */
    private boolean storagePermission = true;
    /**
     * 是否正在下载标识
     * 当开始下载后，设置为true
     * 下载失败和完成后，设置为false
     */
    boolean isDownloading = false;
    /**
     * 是否弹出过toast提示
     */
    private boolean isToastTip = false;
    /**
     * 检测网络是否畅通线程池
     */
    ThreadPoolExecutor mCheckNetworkExecutor = null;
    /**
     * 检测网络是否畅通
     */
    private Thread mCheckNetworkThread = null;
    /**
     * 是否取消检查网络
     */
    boolean isCancelCheckNetwork = false;

    /**
     * 接口方法
     * activity和service交互的接口方法
     *
     * @param intent 绑定服务时传入的intent
     * @return 此方法不可用，返回值为null
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.d(LogUtil.tag(), "onBind");
        return null;
    }

    /**
     * Registers with EventBus once. The isRegistered guard matters because EventBus throws if the
     * same subscriber registers twice.
     */
    @Override
    public void onCreate() {
        LogUtil.d(LogUtil.tag(), "onCreate");

        super.onCreate();
        //事件注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }        }

    /**
     * Cancels OkHttp requests tagged with this service, then unregisters from EventBus and drops
     * the Home-key receiver, so no further event or broadcast reaches a destroyed service.
     */
    @Override
    public void onDestroy() {
        //停止OkHttpUtils
        OkHttpUtils.getInstance().cancelTag(this);

        super.onDestroy();
        LogUtil.d(LogUtil.tag(), "inProgress");
        //取消事件注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //销毁HomeReceiver
        if(homeReceiver != null){
            // homeReceiver is assigned only in download(), so it is null when no download was
            // requested; this check covers that case.
            unregisterReceiver(homeReceiver);
        }

    }

    /**
     * 后台线程执行，接收到eventbus的消息
     * 另开一线程执行
     * @param eventMessage 事件消息实体类
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEventAsync(NetConfig eventMessage) {
        // Only logs; event handling happens in the POSTING subscriber.
        LogUtil.d(LogUtil.tag(), "onMessageEventAsync");

    }

    /**
     * EventBus后台线程，后台线程用发送者线程发布事件：如果发送者是子线程，订阅者和发送者是同一个线程
     * （如果不是子线程，该模式下在后台线程接收事件）
     * @param eventMessage 事件消息实体类
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEventBackground(NetConfig eventMessage) {
        LogUtil.d(LogUtil.tag(), "onMessageEventBackground");

    }

    /**
     * EventBus主线程：接收到eventbus的消息
     * @param eventMessage 事件消息实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(NetConfig eventMessage) {
        LogUtil.d(LogUtil.tag(), "onMessageEventMain");

    }
    
    /**
     * 事件订阅者（处理方法和订阅者在同一线程）
     * @param eventMessage 事件消息实体类
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPosting(NetConfig eventMessage) {
        // Dispatches on the posting thread, so download() and all its validation run on whichever
        // thread posted event 20001.
        LogUtil.d(LogUtil.tag(), "onMessageEventPosting");
        if (eventMessage == null) {
            LogUtil.e(LogUtil.tag(), "eventMessage is null!!!");
            return;
        }

        // The event type code is carried in NetConfig's connectTimeOut field and the optional data
        // in payload.
        int eventType = eventMessage.connectTimeOut;
        Object eventData = eventMessage.payload;

        // Codes not listed here fall to the default branch and are logged as unsupported. This
        // includes the 20004, 20005, 20006, 30002 and 100000 events that this service and its
        // callbacks post themselves, since this subscriber receives them too.
        switch (eventType) {
            case 20001:
                LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_DATA");
                eventDownloadData(eventData);
                break;

            case 20009:
                LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_DIALOG_CLOSE");
                eventDownloadDialogClose();
                break;

            case 20007:
                LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_DIALOG_DISMISS");
                eventDownLoadDialogDismiss();
                break;

            case 20008:
                LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_DIALOG_NO_FOCUS");
                eventDownLoadDialogNoFocus();
                break;

            case 40008:
                LogUtil.i(LogUtil.tag(), "EVENT_CLICK_HOME");
                eventClickHome();
                break;

            case 40009:
                LogUtil.i(LogUtil.tag(), "EVENT_CLICK_BACK");
                eventClickBack();
                break;

            default:
                LogUtil.e(LogUtil.tag(), "Unsupported event type!!!(" + eventMessage.connectTimeOut + ")");
                break;
        }
    }

    /*
     * 服务开启方法（每次用startService开启对应的服务的时候都会调用此方法）
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Promotes the service to the foreground with a notification titled by the
        // notify_downloading string, under notification id 321.
        LogUtil.d(LogUtil.tag(), "onStartCommand");
        String downloading=UpdateSdkInit.getSdkAppContext().getString(R.string.notify_downloading);
        LogUtil.i(LogUtil.tag(), "setForegroundService");
        Notification notification;
        LogUtil.d(LogUtil.tag(), "APP_UPDATE_NOTIFICATION_ID = " + 321);
        // Android O and later require a notification channel before a notification can be shown,
        // so one is created here with minimum importance. Older releases build the notification
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.hikvision.appupdate.download.channel";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    downloading,
                    NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) UpdateSdkInit.getSdkAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                . setChannelId(CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(downloading)
                .build();
        } else {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setContentTitle(downloading)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis());
            notification =builder.build();

        }
        startForeground(321, notification);
        // START_NOT_STICKY tells the system not to recreate the service after killing it, so a
        // download interrupted that way is not resumed.
        return Service.START_NOT_STICKY;
    }


    // 根据NetConfig.payload接收到下载数据相关的事件
    private void eventDownloadData(Object eventData) {
        // Only a non-null DownloadInfo payload starts a download. Anything else is logged and
        // ignored, and no failure event is posted.
        LogUtil.d(LogUtil.tag(), "eventDownloadData");
        if (eventData != null) {
            if (eventData instanceof DownloadInfo) {
                DownloadInfo downloadInfo = (DownloadInfo) eventData;
                //下载方法
                download(downloadInfo);
            } else {
                LogUtil.e(LogUtil.tag(), "eventData is not DownloadInfo!!!");
            }
        } else {
            LogUtil.e(LogUtil.tag(), "eventData is null!!!");
        }
    }

    //下载界面窗口关闭
    private void eventDownloadDialogClose() {
        LogUtil.d(LogUtil.tag(), "eventDownloadDialogClose");
        //取消检查网络
        LogUtil.i(LogUtil.tag(), "cancelCheckNetwork");
        // The flag is set before the executor is shut down and the thread interrupted.
        // NetworkCheckRunnable therefore sees the cancellation when it wakes and skips its own
        // listener callback, leaving the failure posted below as the only one.
        isCancelCheckNetwork = true;
        if (null == mCheckNetworkExecutor || mCheckNetworkExecutor.isTerminating()
                || mCheckNetworkExecutor.isTerminated() || mCheckNetworkExecutor.isShutdown()) {
            LogUtil.e(LogUtil.tag(), "mCheckNetworkExecutor is shut down!!!");
        } else {
            LogUtil.i(LogUtil.tag(), "mCheckNetworkExecutor.shutdownNow()");
            // shutdownNow interrupts the running NetworkReachabilityTask. The guard skips an
            // executor that was never created or is already shutting down.
            mCheckNetworkExecutor.shutdownNow();
        }

        if (null != mCheckNetworkThread) {
            LogUtil.i(LogUtil.tag(), "mCheckNetworkThread.interrupt()");
            mCheckNetworkThread.interrupt();
        } else {
            LogUtil.e(LogUtil.tag(), "mCheckNetworkThread is null!!!");
        }

        LogUtil.e(LogUtil.tag(), "Cancel check update network.");
        // Cancellation is reported as error 16 in a 20004 event rather than through the listener,
        // then recorded, followed by the closing pair 30002 and 100000.
        EventBus.getDefault().post(
                new NetConfig(20004, new DownloadFailedBean(16, "Cancel check update network.")));
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 16, "Cancel check update network.");
        EventBus.getDefault().post(new NetConfig(30002));
        EventBus.getDefault().post(new NetConfig(100000));
    }

    /**
     * The dismiss, no-focus, Home and Back handlers share one rule: while a download runs, the
     * text_download_background toast appears at most once per download, because isToastTip is
     * cleared only at the start of download().
     */
    private void eventDownLoadDialogDismiss() {
        LogUtil.d(LogUtil.tag(), "eventDownloadDialogDismiss");

        if (isDownloading) {
            if (!isToastTip) {
                Toast.makeText(this, getString(R.string.text_download_background), Toast.LENGTH_SHORT).show();
                isToastTip = true;
            }
        }
    }

    private void eventDownLoadDialogNoFocus() {
        LogUtil.d(LogUtil.tag(), "eventDownloadDialogNoFocus");
        if (isDownloading) {
            if (!isToastTip) {
                Toast.makeText(this, getString(R.string.text_download_background), Toast.LENGTH_SHORT).show();
                isToastTip = true;
            }
        }
    }

    private void eventClickHome() {
        LogUtil.d(LogUtil.tag(), "eventClickHome");
        if (isDownloading) {
            if (!isToastTip) {
                Toast.makeText(this, getString(R.string.text_download_background), Toast.LENGTH_SHORT).show();
                isToastTip = true;
            }
        }
    }

    private void eventClickBack() {
        LogUtil.d(LogUtil.tag(), "eventClickBack");
        if (isDownloading) {
            if (!isToastTip) {
                Toast.makeText(this, getString(R.string.text_download_background), Toast.LENGTH_SHORT).show();
                isToastTip = true;
            }
        }
    }
    /**
     * 下载更新文件
     *
     * @param downloadInfo 下载信息
     */
    public void download(final DownloadInfo downloadInfo) {
        // Resets the per-download flags, then validates the request in order: info, app info, URL,
        // file-path containment, external storage. Each failure clears isDownloading, reports
        // error 11 or 13, records it through ErrorUtil.saveErrInfo, and posts 30002 then 100000
        // before returning.
        LogUtil.d(LogUtil.tag(), "download");
        isDLAlertDlgDismiss = false;
        storagePermission = true;
        isDownloading = true;
        isToastTip = false;

        //注册HomeReceiver
        homeReceiver = new HomeBroadcastReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeReceiver, homeFilter);

        if (null == downloadInfo) {
            isDownloading = false;// 未开始下载操作，状态置false
            LogUtil.e(LogUtil.tag(), "Download Info is null.");
            // With no DownloadInfo there is no listener to call, so the failure goes out as a
            // 20004 event carrying a DownloadFailedBean instead.
            EventBus.getDefault().post(
                    new NetConfig(20004, new DownloadFailedBean(11, "Download Info is null.")));
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, "Download Info is null.");
            EventBus.getDefault().post(new NetConfig(30002));
            EventBus.getDefault().post(new NetConfig(100000));
            return;
        }

        final IDownloadListener listener = downloadInfo.getListener();

        final AppInfo appInfo = downloadInfo.getAppInfo();
        String apkSavePath = downloadInfo.getApkSavePath();
        int connectTimeOut = downloadInfo.getConnectTimeOut();

        if (null != listener) {
            // onPending fires before app info is checked. Later failures in this method are still
            // reported to the same listener.
            listener.onPending();
        } else {
            LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
        }

        if (null == appInfo) {
            isDownloading = false;
            LogUtil.e(LogUtil.tag(), "App info is null.");
            ErrorUtil.onDownloadFail(listener, 11, "App info is null.");
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, "App info is null.");
            EventBus.getDefault().post(new NetConfig(30002));
            EventBus.getDefault().post(new NetConfig(100000));
            return;
        }

        // 下载url
        final String apkUrl = appInfo.getAddress();
        LogUtil.d(LogUtil.tag(), "apkUrl = " + apkUrl);
        if (null == apkUrl) {
            isDownloading = false;// 未开始下载操作，状态置false
            LogUtil.e(LogUtil.tag(), "Apk download URL is null.");
            ErrorUtil.onDownloadFail(listener, 11, "Apk download URL is null.");
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, "Apk download URL is null.");
            EventBus.getDefault().post(new NetConfig(30002));
            EventBus.getDefault().post(new NetConfig(100000));
            return;
        }

        String appName = appInfo.getDisplayName();
        LogUtil.d(LogUtil.tag(), "appName = " + appName);
        if (null == appName) {
            appName = "defaultUpgrade";
            LogUtil.d(LogUtil.tag(), "appName = " + appName);
        }

        // The save path falls back first to UpdateSdkInit.getDefaultPkgPath(), and then to
        // Constant.APK_SAVE_PATH if that is also null.
        if (null == apkSavePath) {
            apkSavePath = UpdateSdkInit.getDefaultPkgPath();
            if (null == apkSavePath) {
                LogUtil.w(LogUtil.tag(), "Cannot get package save path.");
                apkSavePath = Constant.APK_SAVE_PATH;
            }
        }
        LogUtil.d(LogUtil.tag(), "apkSavePath = " + apkSavePath);

        // The resolved save path is published as event 20006 before the file path is checked.
        EventBus.getDefault().post(new NetConfig(20006, apkSavePath));

        // APK文件绝对路径
        final String tempFilePath = apkSavePath + "/" + appName + ".apk";
        LogUtil.d(LogUtil.tag(), "apAbsPath = " + tempFilePath);

        // The display name goes into the file name unchecked. A name such as "../x" yields
        // "dir/../x.apk", which isInsideFolder rejects because its canonical form lies outside the
        // save folder.
        if (!isInsideFolder(apkSavePath, tempFilePath)) {
            isDownloading = false;// 未开始下载操作，状态置false
            LogUtil.e(LogUtil.tag(), "Apk file path is invalid.");
            ErrorUtil.onDownloadFail(listener, 11, "Apk file path is invalid.");
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, "Apk file path is invalid.");
            EventBus.getDefault().post(new NetConfig(30002));
            EventBus.getDefault().post(new NetConfig(100000));
            return;
        }

        // This check runs after the file path is built, so reportDownloadFailure can delete any
        // APK already at that path.
        if (!StorageCapacityUtil.externalMemoryAvailable()) {
            storagePermission = false;
            isDownloading = false;// 未开始下载操作，状态置false
            LogUtil.e(LogUtil.tag(), "SD Card is not exist.");
            reportDownloadFailure(tempFilePath, listener, 13, "SD Card is not exist.");
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 13, "SD Card is not exist.");
            EventBus.getDefault().post(new NetConfig(30002));
            EventBus.getDefault().post(new NetConfig(100000));
            return;
        }

        // Only negative timeouts are replaced by the 10000 ms default. Zero passes through, and
        // the socket connect then waits without a limit.
        if (connectTimeOut < 0) {
            LogUtil.w(LogUtil.tag(), "Cannot get connect time out.");
            LogUtil.w(LogUtil.tag(), "Set connect time out to default value: " + 10000
                    + " ms");
            connectTimeOut = 10000;
        }
        final String appName2 = appName;
        final String apkSavePath2 = apkSavePath;
        final int connectTimeOut2 = connectTimeOut;
        final String apkUrl2 = apkUrl;
        final DownloadStarter downloadStarter=new DownloadStarter(DownloadService.this, apkUrl2,
                apkSavePath2, appName2, tempFilePath, listener);

        //开始执行网络检测
        LogUtil.i(LogUtil.tag(), "isNetworkAvailableWithStaticIp");
        // The reachability check blocks, so it runs on a new thread. DownloadStarter receives its
        // result and either starts the HTTP download or reports error 12. The thread is kept in
        // mCheckNetworkThread so eventDownloadDialogClose can interrupt it.
        mCheckNetworkThread = new Thread(new NetworkCheckRunnable(DownloadService.this, connectTimeOut2,downloadStarter));
        mCheckNetworkThread.start();

    }

    /**
     * Static and package-private so that DownloadFileCallback can also use it. It deletes any file
     * at the APK path, then passes the code and reason to the listener through
     * ErrorUtil.onDownloadFail.
     */
    static void reportDownloadFailure(String apkFilePath, IDownloadListener listener, int errorType, String failedReason) {
        if (null != apkFilePath) {// 将下载的APK文件删除
            deleteErrorPackage(apkFilePath);
        } else {
            LogUtil.d(LogUtil.tag(), "Apk path is null.");
        }
        ErrorUtil.onDownloadFail(listener, errorType, failedReason);
    }

    //判断文件路径是否位于目录内
    private static boolean isInsideFolder(String folder, String filePath) {
        // Compares canonical paths, which resolve "." and ".." segments and symbolic links.
        // Appending the separator to base makes "/sdcard/apk2/x.apk" fail for folder "/sdcard/apk"
        // instead of matching as a plain string prefix. An IOException while resolving counts as
        // outside.
        try {
            String base = new File(folder + File.separator).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return target.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    //删除错误包
    private static void deleteErrorPackage(String path) {
        // A missing or undeletable file is only logged, so cleanup never changes the failure sent
        // to the listener.
        if (null != path) {
            if (FileUtil.fileIsExists(path)) {
                if (FileUtil.deleteSingleFile(path)) {
                    LogUtil.w(LogUtil.tag(), "Error package is delete.");
                } else {
                    LogUtil.e(LogUtil.tag(), "Delete error package is failed.");
                }
            } else {
                LogUtil.d(LogUtil.tag(), "Error package is not exist.");
            }
        } else {
            LogUtil.e(LogUtil.tag(), "Path is null!!!");
        }
    }

}
