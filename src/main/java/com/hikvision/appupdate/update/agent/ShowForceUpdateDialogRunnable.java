/*
 * Shows the mandatory update dialog on the agent's handler thread when no update or progress
 * dialog is showing. appUpdateAuto posts it when the server's minimum version is above the
 * installed one. The dialog cannot be cancelled: confirm starts agent.downloadApp, and cancel ends
 * the app's process. The dialog is stored in agent.forceUpdateDialog, where
 * dismissForceUpdateDialog and DownloadStateListener.onFailed find it.
 */
package com.hikvision.appupdate.update.agent;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.view.WindowManager;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.VersionUtil;
import com.hikvision.appupdate.widget.ForceUpdateDialog;

final class ShowForceUpdateDialogRunnable implements Runnable {
  final UpdateAgent agent;

  ShowForceUpdateDialogRunnable(UpdateAgent agent) {
    this.agent = agent;
  }

  @Override
  public void run() {
    if (agent.context != null) {
      // For the string "APP_NAME".
      final String appName = VersionUtil.getAppName(UpdateSdkInit.getSdkAppContext());
      final String dialogTitle = String.format(UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_title), appName);

      if (!agent.isDialogShowing()) {
        agent.forceUpdateDialog = new ForceUpdateDialog(agent.context, dialogTitle);
        if (agent.systemAlertWindow) {
          agent.forceUpdateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // Back and outside touches are turned off so the only exits are the two buttons.
        agent.forceUpdateDialog.setCanceledOnTouchOutside(false);
        agent.forceUpdateDialog.setCancelable(false);
        ForceUpdateDialog updateDialog = agent.forceUpdateDialog;
        updateDialog.listener = new ForceUpdateDialog.ForceUpdateListener() {
          @Override
          public void onConfirm() {
            LogUtil.i(LogUtil.tag(), "showForceAppUpdateDialog doConfirm");
            // On download failure DownloadStateListener turns this confirm button back on so it
            // can be pressed again.
            agent.downloadApp();
          }

          @Override
          public void onCancel() {
            LogUtil.i(LogUtil.tag(), "showForceAppUpdateDialog doCancel");
            // Declining a forced update ends the process instead of returning to the app:
            // killBackgroundProcesses targets the app's own package, then System.exit(0) runs.
            ActivityManager activityManager = (ActivityManager) UpdateSdkInit.getSdkAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(UpdateSdkInit.getSdkAppContext().getPackageName());
            System.exit(0);
            Process.killProcess(Process.myPid());
          }
        };
        updateDialog.show();
      } else {
        LogUtil.e(LogUtil.tag(), "It has a dialog is showing!!!");
      }
    } else {
      LogUtil.e(LogUtil.tag(), "Context is null!!!");
    }
  }
}
