/*
 * Builds and shows the download progress dialog on the agent's handler thread once the download
 * service reports preparation. Dismiss, cancel and close post NetConfig events on EventBus. Retry
 * resets the progress and runs downloadApp again. A ProgressLoop thread is started to copy
 * agent.currentProgress into the dialog's ring until it reaches 100.
 */
package com.hikvision.appupdate.update.agent;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.update.event.NetConfig;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.VersionUtil;
import com.hikvision.appupdate.widget.DownloadProgressDialog;

import org.greenrobot.eventbus.EventBus;

final class ShowDownloadDialogRunnable implements Runnable {
  final UpdateAgent agent;

  ShowDownloadDialogRunnable(UpdateAgent agent) {
    this.agent = agent;
  }

  @Override
  public void run() {
    // Show AlertDialog.
    if (agent.context != null) {
      // For the string "APP_NAME".
      final String appName = VersionUtil.getAppName(UpdateSdkInit.getSdkAppContext());
      final String dialogTitle = String.format(UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_title), appName);

      // Create dialog
      agent.downloadProgressDialog = new DownloadProgressDialog(agent.context, dialogTitle);
      if (agent.systemAlertWindow) {
        agent.downloadProgressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
      }
      agent.downloadProgressDialog.setCanceledOnTouchOutside(false);
      // Posts NetConfig 20007 on dismiss and 40009 on cancel; UpdateAgent's posting subscriber has
      // no case for either, so there they fall to its default branch.
      agent.downloadProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          LogUtil.i(LogUtil.tag(), "onDismiss");
          EventBus.getDefault().post(new NetConfig(20007));
        }
      });
      agent.downloadProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          LogUtil.i(LogUtil.tag(), "onCancel");
          EventBus.getDefault().post(new NetConfig(40009));
        }
      });
      DownloadProgressDialog progressDialog = agent.downloadProgressDialog;
      // Retry clears the progress first so ProgressLoop starts again from 0, then repeats the full
      // downloadApp path: permission prompt, then browser or service download.
      progressDialog.listener = new DownloadProgressDialog.DownloadProgressListener() {
        @Override
        public void onRetry() {
          LogUtil.i(LogUtil.tag(), "doRetry");
          agent.currentProgress = 0;
          agent.downloadApp();
        }

        @Override
        public void onCancel() {
          LogUtil.i(LogUtil.tag(), "doCancel");

          // update onCancel
          agent.currentProgress = 0;
        }

        @Override
        public void onClose() {
          LogUtil.i(LogUtil.tag(), "doClose");
          // Notify only when the progress bar is not visible.
          int progressBarVisibility = View.GONE;
          if (agent.downloadProgressDialog.isShowing()) {
            if (agent.downloadProgressDialog.progressBar != null) {
              progressBarVisibility = agent.downloadProgressDialog.progressBar.getVisibility();
            }
          }

          // The NetConfig 20009 event is posted only when the ring is hidden, for example while
          // the loading bar is showing.
          if (progressBarVisibility != View.VISIBLE) {
            EventBus.getDefault().post(new NetConfig(20009));
          }
        }
      };
      progressDialog.show();

      // For show downloadProgressAlertDialog progress
      new Thread(agent.new ProgressLoop()).start();
    } else {
      LogUtil.e(LogUtil.tag(), "Context is null!!!");
    }
  }
}
