/*
 * Turns download progress events, which UpdateAgent passes on from EventBus, into dialog updates.
 * Each UI step is posted as a Runnable to the agent's handler rather than run on the calling
 * thread, which may be EventBus's posting thread. onPrepare and onPending show the tip and the
 * progress dialog, and onProgress feeds currentProgress. onFailed shows the error, turns the
 * force-update confirm button back on and saves the error under category 10. onFinished closes the
 * dialog, then either announces the downloaded file or asks for missing permissions and starts the
 * install through upgrade.
 */
package com.hikvision.appupdate.update.agent;

import android.content.Intent;
import android.os.Build;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IDownloadListener;
import com.hikvision.appupdate.util.ErrorUtil;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.widget.ForceUpdateDialog;

final class DownloadStateListener implements IDownloadListener {
  final UpdateAgent agent;

  DownloadStateListener(UpdateAgent agent) {
    this.agent = agent;
  }

  /**
   * Posts ShowDownloadTipRunnable, which only acts if the progress dialog is already showing.
   */
  @Override
  public void onPrepare() {
    LogUtil.i(LogUtil.tag(), "download onPrepare");
    if (agent.handler != null) {
      agent.handler.post(new ShowDownloadTipRunnable(agent));
    } else {
      LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
    }
  }

  @Override
  public void onPending() {
    LogUtil.i(LogUtil.tag(), "download onPending");

    // UpdateAgent calls this for its download-prepare event; the posted Runnable creates the
    // progress dialog and starts ProgressLoop.
    if (agent.handler != null) {
      agent.handler.post(new ShowDownloadDialogRunnable(agent));
    } else {
      LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
    }
  }

  @Override
  public void onProgress(int sofarBytes, int totalBytes, float percent) {
    if (agent.handler != null) {
      // Only stores the value through UpdateProgressRunnable; ProgressLoop copies it to the ring
      // every 200 ms. For example, a percent of 0.5 becomes progress 50.
      agent.handler.post(new UpdateProgressRunnable(agent, percent));
    } else {
      LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
    }
  }

  @Override
  public void onFailed(int errCode, String errReason) {
    LogUtil.e(LogUtil.tag(), "download onFailed");

    LogUtil.i(LogUtil.tag(), "showDownloadFailed");
    if (agent.handler != null) {
      agent.handler.post(new ShowDownloadFailedRunnable(agent, errCode));
    } else {
      LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
    }

    // On a forced update the user cannot dismiss the dialog, so its confirm button is made
    // clickable, enabled, blue and given its confirm text again, letting them start a new
    // download.
    if (agent.isForceAppUpdateDialogShowing()) {
      LogUtil.i(LogUtil.tag(), "isForceAppUpdateDialogShowing");
      if (agent.forceUpdateDialog != null) {
        // Let the user confirm the download again.
        ForceUpdateDialog dialog = agent.forceUpdateDialog;
        if (dialog.confirmButton != null) {
          if (dialog.context != null) {
            dialog.setConfirmClickable(true);
            dialog.setConfirmEnabled(true);
            dialog.setConfirmTextColor(dialog.context.getResources().getColor(R.color.colorBlue));
            dialog.setConfirmText(dialog.context.getString(R.string.text_force_app_update_dialog_confirm));
          } else {
            LogUtil.e(LogUtil.tag(), "mContext is null!!!");
          }
        } else {
          LogUtil.e(LogUtil.tag(), "mButtonConfirm is null!!!");
        }
      } else {
        LogUtil.e(LogUtil.tag(), "mForceAppUpdateAlertDialog is null!!!");
      }
    }
    // Category 10 groups download errors, matching the saves in UpdateAgent.download and the event
    // handler.
    ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 10, errCode, errReason);
  }

  @Override
  public void onFinished() {
    LogUtil.i(LogUtil.tag(), "download onFinished");
    // Dismissing the dialog fires its dismiss listener, which posts NetConfig 20007.
    if (agent.downloadProgressDialog != null && agent.downloadProgressDialog.isShowing()) {
      agent.downloadProgressDialog.dismiss();
    }

    // When no install is wanted, finishMode 0 sends a local broadcast carrying the apk path as
    // downloadFinishFilePath, and 1 calls downloadFinishListener. Any other value does nothing.
    if (!agent.upgradeAfterDownload) {
      LogUtil.i(LogUtil.tag(), "mApkFileAbsolutePath = " + agent.apkFileAbsolutePath);

      switch (agent.finishMode) {
        case 0:
          Intent downloadFinishIntent = new Intent("display.interactive.appupdate.DOWNLOAD_FINISH");
          downloadFinishIntent.putExtra("downloadFinishFilePath", agent.apkFileAbsolutePath);
          androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(UpdateSdkInit.getSdkAppContext()).sendBroadcast(downloadFinishIntent);
          break;
        case 1:
          if (agent.downloadFinishListener != null) {
            agent.downloadFinishListener.onFinish();
          } else {
            LogUtil.w(LogUtil.tag(), "downloadFinishListener is null!");
          }
          break;
      }
    } else {
      LogUtil.i(LogUtil.tag(), "upgradeApp");
      // startPermissionActivity does not wait for the user's answer; upgrade runs right after and
      // does its own checks, reporting codes 23 to 25 if a permission is still missing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (!agent.hasStoragePermissions()) {
          String[] permissions = UpdateAgent.getStoragePermissions();
          UpdateAgent.startPermissionActivity(agent.context, permissions);
        }

        if (!agent.hasInstallPermission()) {
          String[] permissions = UpdateAgent.getInstallPermissions();
          UpdateAgent.startPermissionActivity(agent.context, permissions);
        }
      }
      // UpgradeStateListener turns any upgrade failure into a toast and saves it under category
      // 20.
      agent.upgrade(new UpgradeStateListener(agent));
    }
  }

}
