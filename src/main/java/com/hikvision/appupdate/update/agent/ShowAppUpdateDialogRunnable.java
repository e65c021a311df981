/*
 * Shows the optional update dialog on the agent's handler thread, unless another update or
 * progress dialog is already showing. Confirm starts agent.downloadApp and cancel only logs.
 * Never-remind stores a flag and the highest server version declined under config_never_remind_me
 * and config_last_server_version in SPUtils. appUpdateAuto reads those two values on the next
 * check to decide whether to show this dialog again.
 */
package com.hikvision.appupdate.update.agent;

import android.view.WindowManager;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.SPUtils;
import com.hikvision.appupdate.util.VersionUtil;
import com.hikvision.appupdate.widget.AppUpdateDialog;

/**
 * isNeverRemind decides whether the dialog offers the never-remind choice; serverVersionCode is
 * the version offered and the one saved when the user picks it.
 */
final class ShowAppUpdateDialogRunnable implements Runnable {
  final UpdateAgent agent;
  final boolean isNeverRemind;
  final int serverVersionCode;

  ShowAppUpdateDialogRunnable(UpdateAgent agent, boolean isNeverRemind, int serverVersionCode) {
    this.agent = agent;
    this.isNeverRemind = isNeverRemind;
    this.serverVersionCode = serverVersionCode;
  }

  @Override
  public void run() {
    if (agent.context != null) {
      // Showing the dialog clears the stored flag, so the earlier never-remind stops applying; it
      // applies again only if the user picks never-remind in this dialog.
      if (isNeverRemind) {
        // Set never remind is false;
        SPUtils.put(agent.context, "config_never_remind_me", false);
      }

      // For the string "APP_NAME".
      final String appName = VersionUtil.getAppName(UpdateSdkInit.getSdkAppContext());
      final String dialogTitle = String.format(UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_title), appName);

      // isDialogShowing covers the optional, forced and progress dialogs, so update dialogs never
      // stack.
      if (!agent.isDialogShowing()) {
        agent.appUpdateDialog = new AppUpdateDialog(agent.context, dialogTitle, isNeverRemind);
        // A system-alert window type lets the dialog appear without an activity window behind it.
        if (agent.systemAlertWindow) {
          agent.appUpdateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // Touching outside or pressing back cannot close it, so the user must pick one of its
        // buttons.
        agent.appUpdateDialog.setCanceledOnTouchOutside(false);
        agent.appUpdateDialog.setCancelable(false);
        AppUpdateDialog updateDialog = agent.appUpdateDialog;
        updateDialog.listener = new AppUpdateDialog.AppUpdateDialogListener() {
          @Override
          public void onConfirm() {
            LogUtil.i(LogUtil.tag(), "showAppUpdateDialog doConfirm");
            agent.downloadApp();
          }

          @Override
          public void onCancel() {
            LogUtil.i(LogUtil.tag(), "showAppUpdateDialog doCancel");

          }

          @Override
          public void onNever() {
            LogUtil.i(LogUtil.tag(), "showAppUpdateDialog doNever");
            if (agent.context != null) {
              SPUtils.put(agent.context, "config_never_remind_me", true);

              // Get local save version.
              int localSaveServerVersion = -1;
              // Reads -1 when nothing has been saved yet, so any real server version is larger.
              Integer integer = (Integer) SPUtils.get(agent.context, "config_last_server_version", -1);
              if (integer != null) {
                localSaveServerVersion = integer;
              }

              // Keeps the largest declined version: with 120 saved and a server version of 118,
              // 120 stays.
              if (serverVersionCode > localSaveServerVersion) {
                SPUtils.put(agent.context, "config_last_server_version", serverVersionCode);
              }
            } else {
              LogUtil.e(LogUtil.tag(), "mContext is null!!!");
            }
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
