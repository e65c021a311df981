package com.hikvision.appupdate.update.agent;

import android.widget.Toast;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;

/**
 * Shows a toast for an upgrade failure on the main thread. Codes 21 to 25 are those
 * UpdateAgent.upgrade passes to ErrorUtil.onUpgradeFail.
 */
final class ShowUpgradeFailedRunnable implements Runnable {
  final UpdateAgent agent;
  final int failCode;

  ShowUpgradeFailedRunnable(UpdateAgent agent, int failCode) {
    this.agent = agent;
    this.failCode = failCode;
  }

  @Override
  public void run() {
    // For show toast.
    String failToast = null;

    switch (failCode) {
      case 21:
        // If the upgrade config parameter is error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_upgrade_fail_param_error);
        break;
      case 22:
        // If the upgrade file is not exist.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_upgrade_fail_file_not_exist_error);
        break;
      case 23:
        // If the READ_EXTERNAL_STORAGE permission error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_upgrade_fail_no_read_permission);
        break;
      case 24:
        // If the WRITE_EXTERNAL_STORAGE permission error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_upgrade_fail_no_write_permission);
        break;
      case 25:
        // If the REQUEST_INSTALL_PACKAGES permission error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_upgrade_fail_no_request_install_packages_permission);
        break;
      // Unknown codes reuse the download unknown-error text.
      default:
        // Unknown error.
        failToast = UpdateSdkInit.getSdkAppContext().getString(R.string.text_download_fail_unknown_error);
        break;

    }

    // The application context lets the toast show without an activity.
    Toast toast = Toast.makeText(UpdateSdkInit.getSdkAppContext(), failToast, Toast.LENGTH_SHORT);
    toast.show();
  }
}
