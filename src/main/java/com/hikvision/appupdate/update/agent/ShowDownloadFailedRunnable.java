/*
 * Reports a download failure on the agent's handler thread. The error code is mapped to a message,
 * and in most cases the dialog's cancel and retry buttons are shown. If the progress dialog is
 * showing, the message goes into its tip text and the tip, ring and ring text turn dark red;
 * otherwise the message is shown as a short toast. Code 16, a cancelled network check, gets no
 * message and no buttons, and without a dialog it is only logged.
 */
package com.hikvision.appupdate.update.agent;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.widget.CircleProgressBar;
import com.hikvision.appupdate.widget.DownloadProgressDialog;

final class ShowDownloadFailedRunnable implements Runnable {
  final UpdateAgent agent;
  /**
   * Codes 11 to 15 match those used by UpdateAgent.download and its event handler, and any other
   * value counts as unknown.
   */
  final int errCode;

  ShowDownloadFailedRunnable(UpdateAgent agent, int errCode) {
    this.agent = agent;
    this.errCode = errCode;
  }

  @Override
  public void run() {
    // For show toast.
    String failToast = null;

    // Each case except 16 also makes the retry and cancel buttons visible, so the user can restart
    // through the dialog's onRetry.
    switch (errCode) {
      case 11:
        // If the download config parameter error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_fail_param_error);
        showDialogButtons();
        break;
      case 12:
        // If the network error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_fail_net_error);
        showDialogButtons();
        break;
      case 13:
        // If the disk is error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_fail_no_space);
        showDialogButtons();
        break;
      case 14:
        // If the READ_EXTERNAL_STORAGE permission error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_fail_no_read_permission);
        showDialogButtons();
        break;
      case 15:
        // If the WRITE_EXTERNAL_STORAGE permission error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_fail_no_write_permission);
        showDialogButtons();
        break;
      // Leaves the message null, so a showing dialog gets an empty tip and no toast is shown.
      case 16:
        // If the cancel to check network is true.
        failToast = null;
        break;
      default:
        // Unknown error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_fail_unknown_error);
        showDialogButtons();
        break;

    }

    // The loading bar is swapped for the progress ring, and the tip, the ring and the ring text
    // all take the dark red colour to mark the failure.
    if (agent.downloadProgressDialog != null
      && agent.downloadProgressDialog.isShowing()) {
      Resources resources;

      agent.downloadProgressDialog.hideLoadingBar();
      agent.downloadProgressDialog.setTipText(failToast);

      int downloadFailColor;

      resources = UpdateSdkInit.getSdkAppContext().getResources();
      downloadFailColor = resources.getColor(R.color.colorDarkRed);
      DownloadProgressDialog tipDialog = agent.downloadProgressDialog;
      if (tipDialog.isShowing()) {
        TextView tipTextView = tipDialog.tipView;
        if (tipTextView != null) {
          tipTextView.setTextColor(downloadFailColor);
        }
      }

      // The ring is made visible before it is recoloured, so the red state is what the user sees.
      agent.downloadProgressDialog.showProgressBar();

      resources = UpdateSdkInit.getSdkAppContext().getResources();
      downloadFailColor = resources.getColor(R.color.colorDarkRed);
      DownloadProgressDialog ringDialog = agent.downloadProgressDialog;
      if (ringDialog.isShowing()) {
        CircleProgressBar progressBar = ringDialog.progressBar;
        if (progressBar != null) {
          progressBar.setRingColor(downloadFailColor);
        }
      }

      resources = UpdateSdkInit.getSdkAppContext().getResources();
      downloadFailColor = resources.getColor(R.color.colorDarkRed);
      DownloadProgressDialog textDialog = agent.downloadProgressDialog;
      if (textDialog.isShowing()) {
        CircleProgressBar progressBar = textDialog.progressBar;
        if (progressBar != null) {
          progressBar.setTextColor(downloadFailColor);
        }
      }

    } else {
      // No dialog is showing, so the message falls back to a toast, except for code 16.
      if (16 == errCode) {
        LogUtil.w(LogUtil.tag(), "errCode: DOWNLOAD_CANCEL_CHECK_NETWORK");
      } else {
        Toast toast = Toast.makeText(UpdateSdkInit.getSdkAppContext(), failToast, Toast.LENGTH_SHORT);
        toast.show();
      }
    }
  }

  /**
   * Show dialog buttons.
   */
  private void showDialogButtons() {
    // Acts only when the progress dialog exists and is showing; a null button is skipped, and the
    // other one is still shown.
    if (agent.downloadProgressDialog != null
      && agent.downloadProgressDialog.isShowing()) {

      if (agent.downloadProgressDialog.isShowing()) {
        if (agent.downloadProgressDialog.cancelButton != null) {
          agent.downloadProgressDialog.cancelButton.setVisibility(View.VISIBLE);
        }
      }

      if (agent.downloadProgressDialog.isShowing()) {
        if (agent.downloadProgressDialog.retryButton != null) {
          agent.downloadProgressDialog.retryButton.setVisibility(View.VISIBLE);
        }
      }
    }

  }
}
