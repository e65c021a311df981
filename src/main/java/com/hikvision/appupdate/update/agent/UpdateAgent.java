/*
 * Runs the in-app update flow. checkUpdate tests reachability on background threads, then posts
 * appID and platform as a form request whose reply CheckUpdateCallback handles. appUpdateAuto adds
 * permission prompts, removal of old apks and the choice between the forced and optional dialogs.
 * download starts DownloadService and passes its EventBus events to an IDownloadListener; upgrade
 * hands the saved apk to the system installer. The package's Runnables and listeners share this
 * object's package-private fields and post UI work to its handler. download sends the appInfo
 * stored by a successful check, and upgrade needs apkFileAbsolutePath from the finish event.
 */
package com.hikvision.appupdate.update.agent;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.api.bean.PlugInfo;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.ICheckUpdateListener;
import com.hikvision.appupdate.api.interfaces.IDownloadFinishListener;
import com.hikvision.appupdate.api.interfaces.IDownloadListener;
import com.hikvision.appupdate.api.interfaces.IUpdateAgent;
import com.hikvision.appupdate.api.interfaces.IUpgradeListener;
import com.hikvision.appupdate.update.activity.PermissionActivity;
import com.hikvision.appupdate.update.bean.DownloadFailedBean;
import com.hikvision.appupdate.update.bean.DownloadFinishBean;
import com.hikvision.appupdate.update.bean.DownloadInfo;
import com.hikvision.appupdate.update.bean.DownloadProgressBean;
import com.hikvision.appupdate.update.broadcast.HomeBroadcastReceiver;
import com.hikvision.appupdate.update.callback.NetworkCheckListener;
import com.hikvision.appupdate.update.event.NetConfig;
import com.hikvision.appupdate.update.network.NetworkReachabilityTask;
import com.hikvision.appupdate.update.service.DownloadService;
import com.hikvision.appupdate.util.BrowserUtil;
import com.hikvision.appupdate.util.ErrorUtil;
import com.hikvision.appupdate.util.FileUtil;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.PermissionUtil;
import com.hikvision.appupdate.util.SPUtils;
import com.hikvision.appupdate.util.VersionUtil;
import com.hikvision.appupdate.widget.AppUpdateDialog;
import com.hikvision.appupdate.widget.CircleProgressBar;
import com.hikvision.appupdate.widget.DownloadProgressDialog;
import com.hikvision.appupdate.widget.ForceUpdateDialog;
import com.hikvision.appupdate.widget.LoadingDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class UpdateAgent implements IUpdateAgent {

  /**
   * Context used to show dialogs.
   */
  Context context;
  
  /**
   * Sent as the appID form field; a null value fails the check with code 1 after the network test.
   */
  public String appId;

  /**
   * Only 1 and 2 are accepted; any other value fails the check with code 1.
   */
  public int platform;

  /**
   * Set by CheckUpdateCallback after a successful check; read by downloadWithBrowser and
   * postServiceStartFinish.
   */
  AppInfo appInfo = null;

  /**
   * In milliseconds; used as the reachability task's timeout and passed to the service in
   * DownloadInfo. setTimeout(1, ms) changes it.
   */
  private int connectTimeout = 10 * 1000;

  private int readTimeout = 10 * 1000;

  /**
   * Must match DownloadService's full class name, because isServiceRunning compares running
   * service names to this exact string.
   */
  private final String serviceClassName = "com.hikvision.appupdate.update.service.DownloadService";

  /**
   * Starts from UpdateSdkInit's default and can be replaced by event 20006; deleteApk clears the
   * files under it.
   */
  private String apkSavePath = UpdateSdkInit.getDefaultPkgPath();

  /**
   * When true, downloadApp opens the apk address in a browser instead of starting the service.
   */
  public boolean openInBrowser = false;

  /**
   * When true, the dialogs built by the Show Runnables get the TYPE_SYSTEM_ALERT window type.
   */
  public boolean systemAlertWindow = false;

  /**
   * Filled from the finish event 20005; upgrade fails with code 21 while it is null.
   */
  String apkFileAbsolutePath = null;

  private String apkFileName = null;

  /**
   * Set by download only when the service is not already running, and cleared by the stop event
   * 30002; events arriving while it is null are only logged.
   */
  private IDownloadListener downloadListener = null;

  /**
   * Created with no arguments, so it binds to the looper of the thread that builds the agent; that
   * thread must have a looper, and the posted dialog work runs there.
   */
  Handler handler = new Handler();

  /**
   * The same intent starts the service in download and stops it on event 30002.
   */
  private Intent serviceIntent = new Intent(UpdateSdkInit.getSdkAppContext(), DownloadService.class);

  /**
   * ProgressLoop stops once currentProgress reaches this value.
   */
  private final int maxProgress = 100;

  /**
   * Progress from 0 to 100, written by UpdateProgressRunnable on the handler thread and read by
   * the ProgressLoop thread; reset to 0 by downloadApp, retry and cancel.
   */
  int currentProgress = 0;

  /**
   * A new cached pool is created for each check inside the network thread; cancelCheckNetwork
   * shuts it down to stop the reachability task.
   */
  ThreadPoolExecutor networkCheckExecutor = null;

  DownloadProgressDialog downloadProgressDialog;

  /**
   * Busy flag for checks: set at the start of checkUpdate and cleared on completion, failure or
   * cancelCheckNetwork. While it is set, new checks fail with code 5.
   */
  boolean checkingUpdate = false;

  LoadingDialog checkingDialog = null;

  /**
   * Sleeps 500 ms before calling onConnecting. It is interrupted once the network result is known,
   * so a check that finishes sooner never calls onConnecting and never shows the loading dialog.
   */
  private Thread checkUpdateThread = null;

  /**
   * Set by cancelCheckNetwork: it ends the network thread's wait and stops its result reaching the
   * listener. The thread sets it back to false as its last step.
   */
  boolean networkCheckCancelled = false;

  private boolean isReady = false;

  private Thread networkCheckThread = null;

  AppUpdateDialog appUpdateDialog = null;

  ForceUpdateDialog forceUpdateDialog = null;

  /**
   * When true, the default, DownloadStateListener.onFinished starts the install; otherwise it uses
   * finishMode.
   */
  boolean upgradeAfterDownload = true;

  /**
   * With upgradeAfterDownload false, 0 sends the local download-finish broadcast and 1 calls
   * downloadFinishListener.
   */
  int finishMode = 0;

  IDownloadFinishListener downloadFinishListener = null;

  public UpdateAgent() {
  }

  /**
   * Each call returns a separate agent with its own flags, dialogs and handler.
   */
  public static UpdateAgent newInstance() {
    return new UpdateAgent();
  }

  @Override
  public void cancelCheckUpdate() {
    // Cancelling a check is the same as cancelling the network test, because the check state is
    // cleared there.
    cancelCheckNetwork();
  }

  @Override
  public void checkUpdate(final ICheckUpdateListener listener) {
    LogUtil.i(LogUtil.tag(), "checkUpdate");

    // onPrepare runs before the busy test, so a call refused with code 5 still gets onPrepare
    // first.
    if (listener != null) {
      listener.onPrepare();
    } else {
      LogUtil.e(LogUtil.tag(), "listener is null!!!");
    }

    // For check network
    if (!checkingUpdate) {
      // The flag is set before any thread starts, so a second call made while this check runs is
      // refused.
      checkingUpdate = true;

      // For show loading dialog when Thread.sleep
      checkUpdateThread = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            Thread.sleep(500);
            if (listener != null) {
              listener.onConnecting();
            } else {
              LogUtil.e(LogUtil.tag(), "listener is null!!!");
            }
          } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LogUtil.tag(), "Thread.sleep failed!!!");
          }
        }
      });
      checkUpdateThread.start();

      // Copied when the check starts, so a later setTimeout does not change a check already under
      // way.
      final int timeout = connectTimeout;

      // Runs on the network thread when the test ends and decides between sending the request and
      // reporting code 2.
      final NetworkCheckListener networkCheckListener = new NetworkCheckListener() {
        @Override
        public void onNetworkChecked(boolean available) {
          if (available) {
            // Network available to stop loading and check update loading dialog.
            if (checkUpdateThread != null) {
              checkUpdateThread.interrupt();
            } else {
              LogUtil.e(LogUtil.tag(), "Thread is null!!!");
            }

            //checkUpdate.
            LogUtil.d(LogUtil.tag(), "appID =" + appId);
            LogUtil.d(LogUtil.tag(), "platform = " + platform);

            if (null == appId) {
              String reason = "AppId is null.";
              LogUtil.e(LogUtil.tag(), reason);
              ErrorUtil.onCheckUpdateFail(listener, 1, reason);
              ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 1, reason);
              checkingUpdate = false;
              return;
            }

            // For example, platform 3 or 0 gets the not-supported reason with code 1 and clears
            // the busy flag.
            if (platform > 0 && platform <= 2) {
              // Post the check update request.
              com.zhy.http.okhttp.builder.OkHttpRequestBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.post();
              // Setting "appupdate.server" (e.g. http://127.0.0.1:8080) points the check at another update server.
              requestBuilder.url(System.getProperty("appupdate.server", "https://update.example") + "/api/1.0/exportApp");
              // post() creates a form request builder; it is cast back to PostFormBuilder so the
              // appID and platform fields can be added.
              com.zhy.http.okhttp.builder.PostFormBuilder formBuilder = (com.zhy.http.okhttp.builder.PostFormBuilder) requestBuilder;
              formBuilder.addParams("appID", appId);
              formBuilder.addParams("platform", "" + platform);
              // The request runs asynchronously; from here CheckUpdateCallback reports the result
              // and clears checkingUpdate.
              formBuilder.build().execute(new CheckUpdateCallback(UpdateAgent.this, listener));
            } else {
              String reason = "Platform is not supported.(platform = " + platform + ")";
              LogUtil.e(LogUtil.tag(), reason);
              ErrorUtil.onCheckUpdateFail(listener, 1, reason);
              ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 1, reason);
              checkingUpdate = false;
            }
          } else {
            // Network is not available to stop loading and check update loading dialog.
            if (checkUpdateThread != null) {
              // Stops the pending onConnecting so no loading dialog appears for a check that
              // already failed.
              checkUpdateThread.interrupt();
            } else {
              LogUtil.e(LogUtil.tag(), "Thread is null!!!");
            }

            LogUtil.e(LogUtil.tag(), "Network is not available!!!");
            // Code 2 is the same code CheckUpdateCallback.onError uses, so both cases give the
            // network-error toast.
            ErrorUtil.onCheckUpdateFail(listener, 2, "Network is not available!!!");
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 2, "Network is not available!!!");
            checkingUpdate = false;
          }
        }
      };

      // check network is available begin.
      LogUtil.i(LogUtil.tag(), "isNetworkAvailableWithStaticIp");
      // Each check builds a fresh pool and submits one NetworkReachabilityTask with the copied
      // timeout. This thread then polls every 50 ms until the pool counts one finished task or the
      // check is cancelled. An interrupt from cancelCheckNetwork breaks the wait and the result
      // counts as unavailable.
      networkCheckThread = new Thread(new Runnable() {
        @Override
        public void run() {
          boolean isAvailable = false;
          networkCheckExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
          boolean isTaskTimeout = false;
          Future<Boolean> future = networkCheckExecutor.submit(new NetworkReachabilityTask(context, timeout));
          // getCompletedTaskCount reaching 1 means the single submitted task has ended, whether it
          // returned or threw.
          while (networkCheckExecutor.getCompletedTaskCount() < 1 && !networkCheckCancelled) {
            // Wait for the task to complete.

            try {
              // Sleep 50ms to continue.
              TimeUnit.MILLISECONDS.sleep(50);
            } catch (InterruptedException e) {
              isTaskTimeout = true;
              e.printStackTrace();
              break;
            }
          }

          if (!isTaskTimeout) {
            try {
              // The task has already finished, so get returns at once. If the task threw or was
              // cancelled, the exception is logged and isAvailable stays false.
              isAvailable = future.get();
              LogUtil.i(LogUtil.tag(), "isAvailable = " + isAvailable);
            } catch (Exception e) {
              LogUtil.e(LogUtil.tag(), "isNetworkAvailableWithStaticIp failed!!!");
              e.printStackTrace();
            } finally {
              // The pool is shut down on both outcomes of get, so its thread is released after
              // each check.
              networkCheckExecutor.shutdown();
            }

            LogUtil.i(LogUtil.tag(), "isNetworkAvailableWithStaticIp: isAvailable = " + isAvailable);
          }

          if (isTaskTimeout) {
            isAvailable = false;
          }

          // A cancelled check calls no listener, so the caller hears nothing back after
          // cancelling.
          if (!networkCheckCancelled) {
            if (networkCheckListener != null) {
              networkCheckListener.onNetworkChecked(isAvailable);
            } else {
              LogUtil.e(LogUtil.tag(), "listener is null!!!");
            }
          } else {
            LogUtil.w(LogUtil.tag(), "Check network task is cancel!");
          }

          // Reset last, so the next checkUpdate starts without the cancel state left over.
          networkCheckCancelled = false;
        }
      });
      networkCheckThread.start();
    } else {
      LogUtil.e(LogUtil.tag(), "It is check Updating!!!");
      // Refused calls leave the running check and its flag untouched.
      ErrorUtil.onCheckUpdateFail(listener, 5, "It is check Updating!!!");
      ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 5, "It is check Updating!!!");
      return;
    }
  }

  @Override
  public void deleteApk() {
    LogUtil.e(LogUtil.tag(), "delete download apk!!!");
    // Run at the start of appUpdateAuto so apks from earlier downloads are removed before a new
    // check.
    FileUtil.deleteAllFiles(new File(getApkSavePath()));
  }

  @Override
  public void dismissForceUpdateDialog() {
    LogUtil.i(LogUtil.tag(), "dismissForceUpdateDialog");
    // Only a dialog that exists and is showing is dismissed; other cases are logged.
    if (forceUpdateDialog != null) {
      if (forceUpdateDialog.isShowing()) {
        // Dismiss alert dialog.
        forceUpdateDialog.dismiss();
      } else {
        LogUtil.i(LogUtil.tag(), "ForceAppUpdateAlertDialog is not showing.");
      }
    } else {
      LogUtil.i(LogUtil.tag(), "ForceAppUpdateAlertDialog is null!!!");
    }
  }

  @Override
  public void download(final IDownloadListener listener) {
    LogUtil.i(LogUtil.tag(), "download");

    // Check permission start
    boolean permissionOk = true;
    // On Android 6.0 and later each missing storage permission is reported separately. For
    // example, read missing and write granted reports only code 14; both missing reports 14 and
    // then 15. Either failure stops the download.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      permissionOk = PermissionUtil.checkPermissionReadExternalStorage(UpdateSdkInit.getSdkAppContext());
      if (!permissionOk) {
        ErrorUtil.onDownloadFail(listener, 14, "It not has READ_EXTERNAL_STORAGE permission.");
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 14, "It not has READ_EXTERNAL_STORAGE permission.");
      }

      boolean isHasWriteExternalStoragePermission = PermissionUtil.checkPermissionWriteExternalStorage(UpdateSdkInit.getSdkAppContext());
      if (!isHasWriteExternalStoragePermission) {
        ErrorUtil.onDownloadFail(listener, 15, "It not has WRITE_EXTERNAL_STORAGE permission.");
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 15, "It not has WRITE_EXTERNAL_STORAGE permission.");
        permissionOk = isHasWriteExternalStoragePermission;
      }
    }
    // Check permission end

    if (!permissionOk) {
      return;
    }

    // If the service is already running the call is ignored and the listener is not stored.
    // Otherwise the agent subscribes to EventBus, stores the listener, starts the service and
    // checks every 300 ms until the service appears.
    if (!isServiceRunning(UpdateSdkInit.getSdkAppContext(), serviceClassName)) {
      // EventBus rejects a second registration of the same subscriber, so registration is checked
      // first.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
      downloadListener = listener;

      UpdateSdkInit.getSdkAppContext().startService(serviceIntent);
      handler.postDelayed(serviceWatcher, 300);
    } else {
      LogUtil.w(LogUtil.tag(), "Download Service is running!!!");
      return;
    }
  }

  /**
   * Download apk by system build-in browser.
   */
  @Override
  public void downloadWithBrowser(IDownloadListener listener) {
    // App info is null protect.
    if (appInfo != null) {
      // On this path the browser handles the download, so no progress or finish events follow. A
      // null address or null appInfo fails with code 11.
      String apkUrl = appInfo.getAddress();

      LogUtil.d(LogUtil.tag(), "apkUrl = " + apkUrl);
      if (apkUrl == null) {
        LogUtil.e(LogUtil.tag(), "Apk download URL is null.");
        ErrorUtil.onDownloadFail(listener, 11, "Apk download URL is null.");
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, "Apk download URL is null.");
        return;
      }

      BrowserUtil.openBrowser2(UpdateSdkInit.getSdkAppContext(), apkUrl);
    } else {
      LogUtil.e(LogUtil.tag(), "App info is null.");
      ErrorUtil.onDownloadFail(listener, 11, "App info is null.");
      ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, "App info is null.");
    }
  }

  @Override
  public String getApkSavePath() {
    return apkSavePath;
  }

  @Override
  public boolean isAppUpdateDialogShowing() {
    return appUpdateDialog != null && appUpdateDialog.isShowing();
  }

  @Override
  public boolean isCheckUpdating() {
    return checkingUpdate;
  }

  /**
   * Reports true if any of the optional, forced or progress dialogs is showing; the Show Runnables
   * use it to avoid stacking dialogs.
   */
  @Override
  public boolean isDialogShowing() {
    if (isAppUpdateDialogShowing()) {
      LogUtil.i(LogUtil.tag(), "isAppUpdateDialogShowing");
      return true;
    } else if (isForceAppUpdateDialogShowing()) {
      LogUtil.i(LogUtil.tag(), "isForceAppUpdateDialogShowing");
      return true;
    } else if (isDownloadProgressDialogShowing()) {
      LogUtil.i(LogUtil.tag(), "isDownloadProgressDialogShowing");
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isDownloadProgressDialogShowing() {
    return downloadProgressDialog != null && downloadProgressDialog.isShowing();
  }

  @Override
  public boolean isForceAppUpdateDialogShowing() {
    return forceUpdateDialog != null && forceUpdateDialog.isShowing();
  }

  /**
   * EventBus delivers every NetConfig to each of the four subscriber methods on its own thread
   * mode. Only the POSTING one acts, so events are handled on the thread that posted them, which
   * is why UI work from the download listener goes through the handler.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEventMain(NetConfig eventMessage) {
    LogUtil.d(LogUtil.tag(), "onMessageEventMain");

    if (eventMessage == null) {
      LogUtil.e(LogUtil.tag(), "eventMessage is null!!!");
      return;
    }
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEventBackground(NetConfig eventMessage) {
    LogUtil.d(LogUtil.tag(), "onMessageEventBackground");
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onMessageEventAsync(NetConfig eventMessage) {
    LogUtil.d(LogUtil.tag(), "onMessageEventAsync");
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEventPosting(NetConfig eventMessage) {
    if (eventMessage == null) {
      LogUtil.e(LogUtil.tag(), "eventMessage is null!!!");
      return;
    }
    // The event code is read from NetConfig's connectTimeOut field and its data from payload.
    final int eventCode = eventMessage.connectTimeOut;
    final Object eventData = eventMessage.payload;
    switch (eventCode) {
      // Download params
      case 30001:
        LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_SERVICE_START_FINISH");
        postServiceStartFinish();
        break;
      case 30002:
        LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_SERVICE_STOP");

        LogUtil.d(LogUtil.tag(), "eventDownloadServiceStop");
        // Stops the service only if it is still listed as running, then drops the listener so
        // later download events reach no UI.
        if (isServiceRunning(UpdateSdkInit.getSdkAppContext(), serviceClassName)) {
          // Download service is running.
          UpdateSdkInit.getSdkAppContext().stopService(serviceIntent);
        } else {
          // Download service is not running.
          LogUtil.e(LogUtil.tag(), "Download Service has stop!!!");
        }

        downloadListener = null;
        break;
      case 40008:
        LogUtil.i(LogUtil.tag(), "EVENT_CLICK_HOME");

        LogUtil.d(LogUtil.tag(), "eventClickHome");

        // Dismissing here also fires the progress dialog's dismiss listener, which posts NetConfig
        // 20007.
        if (downloadProgressDialog != null && isDownloadProgressDialogShowing()) {
          downloadProgressDialog.dismiss();
        } else {
          LogUtil.i(LogUtil.tag(), "DownloadProgressAlertDialog is null or DownloadProgressAlertDialog is not showing.");
        }

        break;
      case 100000:
        LogUtil.i(LogUtil.tag(), "EVENT_UNREGISTER_EVENT_BUS");

        LogUtil.d(LogUtil.tag(), "eventUnregisterEventBus");
        // After this the agent gets no events until download registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().unregister(this);
        }
        break;
      case 20006:
        LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_APK_SAVE_PATH");

        LogUtil.d(LogUtil.tag(), "eventDownloadApkSavePath");
        // The save path changes only for a String payload; anything else is logged and the old
        // path stays.
        if (eventData != null) {
          if (eventData instanceof String) {
            apkSavePath = (String) eventData;
            LogUtil.d(LogUtil.tag(), "mApkSavePath = " + apkSavePath);
          } else {
            LogUtil.e(LogUtil.tag(), "EventData is not DownloadFailedBean.");
          }
        } else {
          LogUtil.e(LogUtil.tag(), "eventData is null.");
        }
        break;

      case 20002:
        LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_PREPARE");

        LogUtil.d(LogUtil.tag(), "eventDownloadPrepare");
        // The service's prepare event calls onPending, which in DownloadStateListener builds the
        // progress dialog.
        if (downloadListener != null) {
          downloadListener.onPending();
        } else {
          LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
        }
        break;
      case 20003:
        LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_PROGRESS");

        LogUtil.d(LogUtil.tag(), "eventDownloadProgress");
        // A progress event must carry a DownloadProgressBean. A missing or different payload is
        // reported as failure 11 and saved under category 10.
        if (eventData != null) {
          if (eventData instanceof DownloadProgressBean) {
            DownloadProgressBean payload = (DownloadProgressBean) eventData;
            int sofarBytes = payload.getSofarBytes();
            int totalBytes = payload.getTotalBytes();
            float percent = payload.getPercent();

            if (downloadListener != null) {
              downloadListener.onProgress(sofarBytes, totalBytes, percent);
            } else {
              LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
            }
          } else {
            String reason = "EventData is not DownloadFailedBean.";
            LogUtil.e(LogUtil.tag(), reason);
            if (downloadListener != null) {
              downloadListener.onFailed(11, reason);
            } else {
              LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
            }
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, reason);
          }
        } else {
          String reason = "eventData is null.";
          LogUtil.e(LogUtil.tag(), reason);
          if (downloadListener != null) {
            downloadListener.onFailed(11, reason);
          } else {
            LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
          }
          ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, reason);
        }
        break;
      case 20004:
        LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_FAILED");

        LogUtil.d(LogUtil.tag(), "eventDownloadFailed");
        if (eventData != null) {
          if (eventData instanceof DownloadFailedBean) {
            DownloadFailedBean payload = (DownloadFailedBean) eventData;
            // The service's own error code and reason are passed through unchanged; unlike the
            // bad-payload branches, this branch saves nothing itself.
            int errCode = payload.getErrCode();
            String errReason = payload.getErrReason();

            if (downloadListener != null) {
              downloadListener.onFailed(errCode, errReason);
            } else {
              LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
            }
          } else {
            String reason = "EventData is not DownloadFailedBean.";
            LogUtil.e(LogUtil.tag(), reason);
            if (downloadListener != null) {
              downloadListener.onFailed(11, reason);
            } else {
              LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
            }
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, reason);
          }
        } else {
          String reason = "eventData is null.";
          LogUtil.e(LogUtil.tag(), reason);
          if (downloadListener != null) {
            downloadListener.onFailed(11, reason);
          } else {
            LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
          }
          ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, reason);
        }

        break;
      case 20005:
        LogUtil.i(LogUtil.tag(), "EVENT_DOWNLOAD_FINISH");

        LogUtil.d(LogUtil.tag(), "eventDownloadFinish");
        if (eventData != null) {
          if (eventData instanceof DownloadFinishBean) {
            DownloadFinishBean payload = (DownloadFinishBean) eventData;
            // The path and file name are stored before onFinished so the finish broadcast, the
            // listener and upgrade can read them.
            apkFileAbsolutePath = payload.getApkFileAbsolutePath();
            LogUtil.d(LogUtil.tag(), "mApkFileAbsolutePath = " + apkFileAbsolutePath);
            apkFileName = payload.getApkFileName();
            LogUtil.d(LogUtil.tag(), "mApkFileName = " + apkFileName);

            if (downloadListener != null) {
              downloadListener.onFinished();
            } else {
              LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
            }
          } else {
            String reason = "EventData is not DownloadFailedBean.";
            LogUtil.e(LogUtil.tag(), reason);
            if (downloadListener != null) {
              downloadListener.onFailed(11, reason);
            } else {
              LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
            }
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, reason);
          }
        } else {
          String reason = "eventData is null.";
          LogUtil.e(LogUtil.tag(), reason);
          if (downloadListener != null) {
            downloadListener.onFailed(11, reason);
          } else {
            LogUtil.e(LogUtil.tag(), "IDownloadListener is null!!!");
          }
          ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, 11, reason);
        }
        break;
      // Codes without a case, including those posted by the progress dialog, are ignored here.
      default:
        break;
    }

  }

  /**
   * For download service.
   */
  private Runnable serviceWatcher = new Runnable() {
    @Override
    public void run() {
      // Runs on the handler every 300 ms and keeps rescheduling itself while the service is not
      // found. On the first check that finds the service it sends the start-finish DownloadInfo
      // and removes any pending run of itself.
      if (UpdateAgent.isServiceRunning(UpdateSdkInit.getSdkAppContext(), serviceClassName)) {
        LogUtil.d(LogUtil.tag(), "Service is Running");
        postServiceStartFinish();
        if (handler != null) {
          handler.removeCallbacks(serviceWatcher);
        } else {
          LogUtil.e(LogUtil.tag(), "Handler is null!!!");
        }
      } else {
        LogUtil.i(LogUtil.tag(), "Service is not Running!!!");
        if (handler != null) {
          handler.postDelayed(serviceWatcher, 300);
        } else {
          LogUtil.e(LogUtil.tag(), "Handler is null!!!");
        }
      }
    }
  };

  private Runnable executorWatcher = new Runnable() {
    @Override
    public void run() {
      if (networkCheckExecutor != null) {
        if (networkCheckExecutor.isTerminated()) {
          // All threads are terminated.
          checkingUpdate = false;
          if (handler != null) {
            handler.removeCallbacks(executorWatcher);
          } else {
            LogUtil.e(LogUtil.tag(), "Handler is null!!!");
          }
        } else {
          LogUtil.i(LogUtil.tag(), "CheckNetworkExecutor is not Terminated!!!");
          if (handler != null) {
            handler.postDelayed(executorWatcher, 100);
          } else {
            LogUtil.e(LogUtil.tag(), "Handler is null!!!");
          }
        }
      } else {
        // The threadPool is null!
        LogUtil.w(LogUtil.tag(), "mCheckNetworkExecutor is null!!!");
        checkingUpdate = false;
        return;
      }
    }
  };

  @Override
  public void setDownloadFinishListener(IDownloadFinishListener downloadFinishListener) {
    LogUtil.i(LogUtil.tag(), "setDownloadFinishListener");
    // Only used when upgradeAfterDownload is false and finishMode is 1.
    this.downloadFinishListener = downloadFinishListener;
  }

  @Override
  public void upgrade(final IUpgradeListener listener) {
    LogUtil.i(LogUtil.tag(), "upgrade");

    // Check permission start
    boolean permissionOk = true;
    // On Android 6.0 and later all three permissions are checked, and each missing one is reported
    // (23, 24, 25, category 20) before the method returns. For example, only the install
    // permission missing gives just code 25.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      boolean isHasReadExternalPermission = PermissionUtil.checkPermissionReadExternalStorage(UpdateSdkInit.getSdkAppContext());
      if (!isHasReadExternalPermission) {
        ErrorUtil.onUpgradeFail(listener, 23, "It not has READ_EXTERNAL_STORAGE permission.");
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 20, 23, "It not has READ_EXTERNAL_STORAGE permission.");
        permissionOk = isHasReadExternalPermission;
      }

      boolean isHasWriteExternalPermission = PermissionUtil.checkPermissionWriteExternalStorage(UpdateSdkInit.getSdkAppContext());
      if (!isHasWriteExternalPermission) {
        ErrorUtil.onUpgradeFail(listener, 24, "It not has WRITE_EXTERNAL_STORAGE permission.");
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 20, 24, "It not has WRITE_EXTERNAL_STORAGE permission.");
        permissionOk = isHasWriteExternalPermission;
      }

      boolean isHasRequestInstallPackagesPermission = PermissionUtil.checkPermissionRequestInstallPackages(UpdateSdkInit.getSdkAppContext());
      if (!isHasRequestInstallPackagesPermission) {
        ErrorUtil.onUpgradeFail(listener, 25, "It not has REQUEST_INSTALL_PACKAGES permission.");
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 20, 25, "It not has REQUEST_INSTALL_PACKAGES permission.");
        permissionOk = isHasRequestInstallPackagesPermission;
      }
    }
    // Check permission end

    if (!permissionOk) {
      return;
    }

    // No finish event has supplied a path yet, so there is nothing to install; this is code 21.
    if (apkFileAbsolutePath == null) {
      LogUtil.e(LogUtil.tag(), "Apk save path is null.");
      ErrorUtil.onUpgradeFail(listener, 21, "Apk save path is null.");
      ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 20, 21, "Apk save path is null.");
      return;
    }
    LogUtil.d(LogUtil.tag(), "mApkFileAbsolutePath = " + apkFileAbsolutePath);

    // A missing file at the stored path is reported as code 22.
    if (FileUtil.fileIsExists(apkFileAbsolutePath)) {
      // Files is exist!
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Since Android 7.0 the apk is passed to the installer through the FileProvider.
        String applicationPackageName = UpdateSdkInit.getSdkAppContext().getPackageName();
        LogUtil.d(LogUtil.tag(), "applicationPackageName = " + applicationPackageName);
        if (applicationPackageName == null) {
          // PackageName is null.
          LogUtil.e(LogUtil.tag(), "Can not get application package name.");
          ErrorUtil.onUpgradeFail(listener, 21, "Can not get application package name.");
          ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 20, 21, "Can not get application package name.");
          return;
        } else {
          // The authority is the package name with ".fileprovider" added, for example x.y becomes
          // x.y.fileprovider, and it must match a FileProvider declared by the app for
          // getUriForFile to succeed.
          String authority = applicationPackageName + ".fileprovider";
          LogUtil.d(LogUtil.tag(), "authority = " + authority);
          LogUtil.i(LogUtil.tag(), "installApkN");
          LogUtil.i(LogUtil.tag(), "authority = " + authority);
          LogUtil.i(LogUtil.tag(), "mApkFileAbsolutePath = " + apkFileAbsolutePath);
          // The local INSTALL_APP broadcast goes out before the installer is launched, on both
          // version branches.
          LocalBroadcastManager.getInstance(UpdateSdkInit.getSdkAppContext()).sendBroadcast(new Intent("display.interactive.appupdate.INSTALL_APP"));
          Intent intent = new Intent(Intent.ACTION_VIEW);
          // NEW_TASK is needed because the installer is started from the application context, and
          // the read grant lets the installer open the content URI.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.setDataAndType(FileProvider.getUriForFile(UpdateSdkInit.getSdkAppContext(), authority, new File(apkFileAbsolutePath)),
              "application/vnd.android.package-archive");
          UpdateSdkInit.getSdkAppContext().startActivity(intent);
        }
      } else {
        LocalBroadcastManager.getInstance(UpdateSdkInit.getSdkAppContext()).sendBroadcast(new Intent("display.interactive.appupdate.INSTALL_APP"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Before Android 7.0 a plain file URI is passed directly.
        intent.setDataAndType(Uri.fromFile(new File(apkFileAbsolutePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UpdateSdkInit.getSdkAppContext().startActivity(intent);
      }
    } else {
      LogUtil.e(LogUtil.tag(), "Apk is not exist!!!");
      ErrorUtil.onUpgradeFail(listener, 22, "Apk is not exist!!!");
      ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 20, 22, "Apk is not exist!!!");
      return;
    }
  }

  /**
   * Cancel the network check.
   */
  final void cancelCheckNetwork() {
    LogUtil.i(LogUtil.tag(), "cancelCheckNetwork");

    // The flag is set first so the network thread's wait loop exits and it skips the listener even
    // if it wakes before the interrupts.
    networkCheckCancelled = true;

    // shutdownNow is called only on a pool that is still running; it interrupts the reachability
    // task.
    if (networkCheckExecutor != null && !(networkCheckExecutor.isTerminating()
      || networkCheckExecutor.isTerminated() || networkCheckExecutor.isShutdown())) {

      LogUtil.i(LogUtil.tag(), "mCheckNetworkExecutor.shutdownNow()");
      networkCheckExecutor.shutdownNow();
    } else {
      LogUtil.e(LogUtil.tag(), "mCheckNetworkExecutor is shut down!!!");
    }

    if (networkCheckThread != null) {
      LogUtil.i(LogUtil.tag(), "mCheckNetworkThread.interrupt()");
      // The interrupt wakes the network thread from its 50 ms sleep.
      networkCheckThread.interrupt();
    } else {
      LogUtil.e(LogUtil.tag(), "mCheckNetworkThread is null!!!");
    }

    if (checkUpdateThread != null) {
      LogUtil.i(LogUtil.tag(), "mCheckUpdateLoadingThread.interrupt()");
      // Stops the pending onConnecting so the loading dialog does not appear after cancelling.
      checkUpdateThread.interrupt();
    } else {
      LogUtil.e(LogUtil.tag(), "mCheckUpdateLoadingThread is null!!!");
    }

    // Clearing the busy flag lets a new check start right away.
    checkingUpdate = false;
  }

  /**
   * Check Storage permissions.
   * @return Storage permissions is granted or not.
   */
  final boolean hasStoragePermissions() {

    // A null context skips the check and reports true. Both read and write storage must be granted
    // for true.
    boolean isOk = true;

    if (context != null) {
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {

        isOk = false;
      }
    } else {
      LogUtil.e(LogUtil.tag(), "Context is null!!!");
    }

    return isOk;
  }

  /**
   * Check install permissions.
   * @return install permissions is granted or not.
   */
  final boolean hasInstallPermission() {

    // On API 26 and later the answer is canRequestPackageInstalls; on 23 to 25 it is the
    // REQUEST_INSTALL_PACKAGES grant. Below 23, or with a null context, it is true.
    boolean isOk = true;

    if (context != null) {
      if (Build.VERSION.SDK_INT >= 26) {
        boolean installOk = context.getPackageManager().canRequestPackageInstalls();
        if (!installOk) {
          isOk = false;
        }
      } else if (Build.VERSION.SDK_INT >= 23) {
        if (context.checkSelfPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
          isOk = false;
        }
      }
    } else {
      LogUtil.e(LogUtil.tag(), "Context is null!!!");
    }

    return isOk;
  }

  /**
   * Requests storage permission if missing and downloads the apk.
   */
  void downloadApp() {
    // Used by the dialog confirm and retry buttons. The permission screen is not waited for, so
    // download runs at once and reports codes 14 or 15 if storage is still denied.
    LogUtil.i(LogUtil.tag(), "downloadApp");
    currentProgress = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermissions()) {
      String[] permissions = getStoragePermissions();
      UpdateAgent.startPermissionActivity(context, permissions);
    }

    // The browser path uses a no-op listener, so failures there update no dialog.
    if (openInBrowser) {
      downloadWithBrowser(new NoopDownloadListener(this));
      return;
    }
    download(new DownloadStateListener(this));
  }

  public void postServiceStartFinish() {
    LogUtil.i(LogUtil.tag(), "eventDownloadServiceStartFinish");
    // DownloadInfo carries appInfo, the save path, the connect timeout and the current listener,
    // and is posted as event 20001; this agent's own posting subscriber ignores that code.
    final DownloadInfo downloadInfo = new DownloadInfo(appInfo, apkSavePath, connectTimeout, downloadListener);
    EventBus.getDefault().post(new NetConfig(20001, downloadInfo));
  }

  public void setTimeout(int method, int time) {
    // Method 1 sets the connect timeout and 2 the read timeout, both in milliseconds; other
    // methods are ignored.
    switch (method) {
      case 1:
        LogUtil.i(LogUtil.tag(), "Set connect time out: " + time + "ms");
        connectTimeout = time;
        break;
      case 2:
        LogUtil.i(LogUtil.tag(), "Set read time out: " + time + "ms");
        readTimeout = time;
        break;
      default:
        break;
    }
  }

  @Override
  public void appUpdateAuto(Context context, boolean isNeverRemind, boolean showDialog, boolean upgradeAfterDownload) {
    // The value stays on the agent, so later calls to the three-argument overload keep it.
    this.upgradeAfterDownload = upgradeAfterDownload;
    appUpdateAuto(context, isNeverRemind, showDialog);
  }

  @Override
  public void appUpdateAuto(Context context, boolean isNeverRemind, boolean showDialog, boolean upgradeAfterDownload, int finishMode) {
    // Like upgradeAfterDownload, finishMode stays set for later calls.
    this.finishMode = finishMode;
    appUpdateAuto(context, isNeverRemind, showDialog, upgradeAfterDownload);
  }

  /**
   * CheckUpdate to auto update.
   * @param context a context
   * @param isNeverRemind Whether to display "no longer reminded"
   * @param showDialog Whether to show the loading dialog and check failures
   */
  @Override
  public void appUpdateAuto(final Context context, final boolean isNeverRemind, final boolean showDialog) {
    LogUtil.i(LogUtil.tag(), "appUpdateAuto");

    // This context is used for the dialogs, the permission checks and the home receiver;
    // ShowCheckUpdatingRunnable registers a receiver on it.
    this.context = context;

    // For check permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!hasStoragePermissions()) {
        String[] permissions = getStoragePermissions();
        UpdateAgent.startPermissionActivity(this.context, permissions);
      }

      if (!hasInstallPermission()) {
        String[] permissions = getInstallPermissions();
        UpdateAgent.startPermissionActivity(this.context, permissions);
      }
    }

    // Delete download apk.
    deleteApk();

    // Check first.
    checkUpdate(new ICheckUpdateListener() {
      @Override
      public void onPrepare() {
        LogUtil.i(LogUtil.tag(), "checkUpdate onPending");
      }

      @Override
      public void onConnecting() {
        LogUtil.i(LogUtil.tag(), "checkUpdate onPrepare");

        // onConnecting arrives only if the check lasts longer than 500 ms, so the loading dialog
        // appears only for slow checks.
        if (showDialog) {
          LogUtil.i(LogUtil.tag(), "showCheckUpdating");
          if (handler != null) {
            handler.post(new ShowCheckUpdatingRunnable(UpdateAgent.this));
          } else {
            LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
          }
        }
      }

      @Override
      public void onSuccess(String address, AppInfo appInfo, PlugInfo... plugList) {
        LogUtil.i(LogUtil.tag(), "checkUpdate onSuccess");

        // The loading dialog and its home receiver are closed before any update dialog is posted.
        if (checkingDialog != null && checkingDialog.isShowing()) {
          checkingDialog.dismiss();

          if (receiver != null) {
            UpdateAgent.this.context.unregisterReceiver(receiver);
          }
        }

        if (null != appInfo) {
          int serverVersionCode = appInfo.getVersionCode();
          int localVersionCode = VersionUtil.getAppVersionCode(UpdateSdkInit.getSdkAppContext());

          // Compare local and server version.
          if (-1 != localVersionCode) {
            // Only a server version newer than the installed one leads on; otherwise nothing is
            // shown.
            if (VersionUtil.isNewVersionCode(localVersionCode, serverVersionCode)) {
              // local version is old than server version.

              // Last version minVersionCode
              int minVersionCode = appInfo.getMinVersionCode();
              LogUtil.i(LogUtil.tag(), "minVersionCode = " + minVersionCode);

              // For example, installed 100 and server 110 with minimum 105 gives the forced
              // dialog, while minimum 90 gives the optional one.
              if (minVersionCode > localVersionCode) {
                // App must be to update.
                // Last version minVersionCode is newer than local version.
                LogUtil.i(LogUtil.tag(), "showForceAppUpdateDialog");
                if (handler != null) {
                  handler.post(new ShowForceUpdateDialogRunnable(UpdateAgent.this));
                } else {
                  LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
                }

              } else {
                // App do not have to update.

                // For show AppUpdateAlertDialog if it is necessary.
                boolean isAppUpdateAlertDialogShow = true;
                if (UpdateAgent.this.context != null) {
                  // If never-remind is offered and was picked before, the dialog shows only for a
                  // server version newer than the one saved. For example, saved 110 hides server
                  // 110 and shows server 111. Without the never-remind option the dialog always
                  // shows.
                  if (isNeverRemind) {
                    // Get the last is not remind me this time.
                    Boolean lastIsNeverRemind = (Boolean) SPUtils.get(UpdateAgent.this.context, "config_never_remind_me", false);
                    if (lastIsNeverRemind != null) {
                      if (lastIsNeverRemind || false) {
                        // Last neverRemind is true, it needs to check the version whether to show or not.
                        boolean isShowBySameState = false;

                        // Get local save version.
                        int localSaveServerVersion = -1;
                        Integer integer = (Integer) SPUtils.get(UpdateAgent.this.context, "config_last_server_version", -1);
                        if (integer != null) {
                          localSaveServerVersion = integer;
                        }

                        // Compare client cache version and server newer version.
                        if (VersionUtil.isNewVersionCode(localSaveServerVersion, serverVersionCode)) {
                          isShowBySameState = true;
                        }

                        isAppUpdateAlertDialogShow = isShowBySameState;
                      }
                    }
                  }
                } else {
                  LogUtil.e(LogUtil.tag(), "mContext is null!!!");
                }

                // For show alert dialog dialog or not.
                if (isAppUpdateAlertDialogShow) {
                  LogUtil.i(LogUtil.tag(), "showAppUpdateDialog");
                  LogUtil.i(LogUtil.tag(), "enableNeverRemind = " + isNeverRemind);

                  if (handler != null) {
                    handler.post(new ShowAppUpdateDialogRunnable(UpdateAgent.this, isNeverRemind, serverVersionCode));
                  } else {
                    LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
                  }

                }
              }

            }
          } else {
            // Local version code get fail.
            LogUtil.e(LogUtil.tag(), "Local version code get fail!!!");
            // An installed version code of -1 is reported as code 1, as a toast only when
            // showDialog is set, and always saved.
            if (showDialog) {
              showCheckUpdateFailed(1, "Local version code get fail!!!");
            }
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 1, "Local version code get fail!!!");
          }
        } else {
          LogUtil.e(LogUtil.tag(), "AppInfo is null!!!");
        }
      }

      @Override
      public void onFailed(int failCode, String failReason) {
        LogUtil.e(LogUtil.tag(), "checkUpdate onFail");

        // The loading dialog, its receiver and the failure toast are handled only in dialog mode;
        // the error is saved in both modes.
        if (showDialog) {
          if (checkingDialog != null && checkingDialog.isShowing()) {
            checkingDialog.dismiss();

            if (receiver != null) {
              UpdateAgent.this.context.unregisterReceiver(receiver);
            }
          }

          showCheckUpdateFailed(failCode, failReason);
        }
        LogUtil.e(LogUtil.tag(), failCode + ": " + failReason);
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, failCode, failReason);
      }
    });
  }

  /**
   * Runs on the handler and maps codes 1 to 6 from the check itself, and 201, 202, 203 and 400
   * from the server status, to messages; any other code gets the generic message. The toast is
   * short and centred.
   */
  private void showCheckUpdateFailed(final int failCode, final String failReason) {
    LogUtil.i(LogUtil.tag(), "showCheckUpdateFailed");

    if (handler != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {

          // For show toast.
          String failToast;

          LogUtil.e(LogUtil.tag(), "CheckUpdate reason = " + failReason);

          switch (failCode) {
            case 1:
              // If get parameter config is error.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_param_error);
              break;
            case 2:
              // If network is not available.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_net_error);
              break;
            case 3:
              // If server versionCode is old than local versionCode.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_no_update);
              break;
            case 4:
              // If the check update result is parse broken.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_parse_failed);
              break;
            case 5:
              // If it is already running when check update is called.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_is_running);
              break;
            case 6:
              // If the local Apk is not support app update.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_not_supported);
              break;
            case 201:
              // If the check server is error.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_server_no_exist_record);
              break;
            case 202:
              // If the check server is error.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_server_authentication_failed);
              break;
            case 203:
              // If the check server is error.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_server_data_operation_failed);
              break;
            case 400:
              // If the check server is error.
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_server_param_error);
              break;
            default:
              failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_check_error);
              break;
          }
          Toast toast = Toast.makeText(UpdateSdkInit.getSdkAppContext(), failToast, Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
        }
      });
    } else {
      LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
    }
  }

  final class ProgressLoop implements Runnable {
    @Override
    public void run() {
      // Polls every 200 ms and copies currentProgress into the ring while the dialog shows, ending
      // once progress reaches 100; a percent of 1.0 gives 100.
      while (currentProgress < maxProgress) {
        if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
          LogUtil.d(LogUtil.tag(), "mCurrentProgress = " + currentProgress);

          // Set current progress
          DownloadProgressDialog dialog = downloadProgressDialog;
          int progress = currentProgress;
          if (dialog.isShowing()) {
            CircleProgressBar progressBar = dialog.progressBar;
            if (progressBar != null) {
              progressBar.setProgress(progress);
            }
          }
        }

        try {
          Thread.sleep(200);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  static String[] getStoragePermissions() {
    // A new array is built on each call, so callers may pass it on as they like.
    return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  }

  static String[] getInstallPermissions() {
    return new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES};
  }

  /**
   * To start permission request activity getting the specified permissions.
   *
   * @param context     The current context.
   * @param permissions The permissions which you want to request.
   */
  static void startPermissionActivity(Context context, String[] permissions) {
    LogUtil.i(LogUtil.tag(), "startPermissionActivity");

    // The request screen gets the permissions as extra_permissions. A non-activity context needs
    // NEW_TASK to start an activity, and the call does not wait for a result.
    if (context != null) {
      Intent intent = new Intent(context, PermissionActivity.class);
      intent.putExtra("extra_permissions", permissions);
      if (!(context instanceof Activity)) {
        LogUtil.i(LogUtil.tag(), "FLAG_ACTIVITY_NEW_TASK");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    } else {
      LogUtil.e(LogUtil.tag(), "Context is null!!!");
    }
  }

  /**
   * Whether the device display version is at least the given version.
   */
  static boolean isDevVersionAtLeast(int minVersionCode) {
    // Build.DISPLAY is reduced by VersionUtil.convertVersion and parsed as an int. An unparsable
    // value stays -1 and counts as supported. For example, parsed 300 against minimum 310 fails,
    // and minimum -1 (not set) passes any non-negative value.
    String devVersionString = Build.DISPLAY;

    LogUtil.i(LogUtil.tag(), "devVersionString = " + devVersionString);

    String versionString = VersionUtil.convertVersion(devVersionString);

    LogUtil.i(LogUtil.tag(), "versionString = " + versionString);

    int devVersionCode = -1;
    try {
      devVersionCode = Integer.parseInt(versionString);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }

    boolean isAvailable = true;
    if (-1 == devVersionCode) {
      isAvailable = true;
    } else {
      if (devVersionCode < minVersionCode) {
        isAvailable = false;
      }
    }

    return isAvailable;
  }

  /**
   * This dialog is for checking update.
   * If user press HOME, dialog will be dismissed.
   */
  CloseDialogReceiver receiver;
  /**
   * ACTION_CLOSE_SYSTEM_DIALOGS is sent when the user presses Home or opens recents. If the
   * loading dialog is showing, the check is cancelled, the dialog is closed and this receiver
   * unregisters itself. A live loading thread is also interrupted so it cannot call onConnecting
   * later.
   */
  final class CloseDialogReceiver extends HomeBroadcastReceiver {
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
      String action = intent.getAction();
      LogUtil.i(LogUtil.tag(), "onReceive: action: " + action);

      if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        LogUtil.i(LogUtil.tag(), "ACTION_CLOSE_SYSTEM_DIALOGS");

        if (checkingDialog != null && checkingDialog.isShowing()) {
          cancelCheckNetwork();

          checkingDialog.dismiss();

          if (receiver != null) {
            UpdateAgent.this.context.unregisterReceiver(receiver);
          }
        }

        if (checkUpdateThread != null && checkUpdateThread.isAlive()) {
          checkUpdateThread.interrupt();
        } else {
          if (checkUpdateThread == null) {
            LogUtil.e(LogUtil.tag(), "mCheckUpdateLoadingThread is null!!!");
          } else {
            LogUtil.e(LogUtil.tag(), "mCheckUpdateLoadingThread is not alive!!!");
          }
        }
      }
    }
  }

  /**
   * Check if the service is running.
   * @param context Context
   * @param className The service class name.
   * @return Whether the service is running or not.
   */
  public static boolean isServiceRunning(Context context, String className) {
    // An empty name returns false. Otherwise the running-service list is scanned for an exact
    // class-name match.
    if (TextUtils.isEmpty(className)) {
      return false;
    }
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningServiceInfo> runingService = activityManager.getRunningServices(Integer.MAX_VALUE);
    if (runingService != null) {
      for (int i = 0; i < runingService.size(); i++) {
        String serviceClassName = runingService.get(i).service.getClassName().toString();
        if (serviceClassName.equals(className)) {
          return true;
        }
      }
    }
    return false;
  }

}
