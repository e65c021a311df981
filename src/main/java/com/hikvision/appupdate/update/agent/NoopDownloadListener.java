/*
 * Download listener whose every callback is empty; downloadApp passes it to downloadWithBrowser
 * when openInBrowser is set, so failure reports on that path update no UI.
 */
package com.hikvision.appupdate.update.agent;

import com.hikvision.appupdate.api.interfaces.IDownloadListener;

final class NoopDownloadListener implements IDownloadListener {
  final UpdateAgent agent;

  NoopDownloadListener(UpdateAgent agent) {
    this.agent = agent;
  }

  @Override
  public void onPrepare() {
  }

  @Override
  public void onPending() {
  }

  @Override
  public void onProgress(int sofarBytes, int totalBytes, float percent) {
  }

  @Override
  public void onFailed(int errCode, String errReason) {
  }

  @Override
  public void onFinished() {
  }
}
