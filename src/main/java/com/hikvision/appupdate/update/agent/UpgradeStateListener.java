/*
 * Install listener passed to upgrade after a download when upgradeAfterDownload is set. Success
 * only logs, with the app's display name when appInfo is known. Failure posts
 * ShowUpgradeFailedRunnable with the code to the agent's handler for a toast, then saves the error
 * under category 20, the category upgrade uses for its own reports.
 */
package com.hikvision.appupdate.update.agent;

import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IUpgradeListener;
import com.hikvision.appupdate.util.ErrorUtil;
import com.hikvision.appupdate.util.LogUtil;

final class UpgradeStateListener implements IUpgradeListener {
  final UpdateAgent agent;

  UpgradeStateListener(UpdateAgent agent) {
    this.agent = agent;
  }

  @Override
  public void onSuccess() {
    LogUtil.i(LogUtil.tag(), "upgradeApp onSuccess");

    if (agent.appInfo != null) {
      LogUtil.i(LogUtil.tag(), agent.appInfo.getDisplayName() + " upgrade success!!!");
    } else {
      LogUtil.i(LogUtil.tag(), "Upgrade success!!!");
    }
  }

  @Override
  public void onFailed(final int failCode, String failReason) {
    LogUtil.e(LogUtil.tag(), "upgradeApp onFailed");

    LogUtil.i(LogUtil.tag(), "showUpgradeFailed");

    if (agent.handler != null) {
      agent.handler.post(new ShowUpgradeFailedRunnable(agent, failCode));
    } else {
      LogUtil.e(LogUtil.tag(), "mHandler is null!!!");
    }

    ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 20, failCode, failReason);
  }
}
