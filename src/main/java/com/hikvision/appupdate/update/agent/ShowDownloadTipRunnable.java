/*
 * When the download progress dialog is showing, sets the download tip text and replaces the
 * loading bar with the progress ring; otherwise does nothing.
 */
package com.hikvision.appupdate.update.agent;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;

final class ShowDownloadTipRunnable implements Runnable {
  final UpdateAgent agent;

  ShowDownloadTipRunnable(UpdateAgent agent) {
    this.agent = agent;
  }

  @Override
  public void run() {
    if (agent.downloadProgressDialog != null
      && agent.downloadProgressDialog.isShowing()) {
      String tip = UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_tip);
      agent.downloadProgressDialog.setTipText(tip);
      agent.downloadProgressDialog.hideLoadingBar();
      agent.downloadProgressDialog.showProgressBar();
    }
  }
}
