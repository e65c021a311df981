/*
 * Scales the download percent by 100 and truncates it to an int for ProgressLoop, so 0.375 becomes
 * 37; it runs on the agent's handler.
 */
package com.hikvision.appupdate.update.agent;

final class UpdateProgressRunnable implements Runnable {
  final UpdateAgent agent;
  final float percent;

  UpdateProgressRunnable(UpdateAgent agent, float progress) {
    this.agent = agent;
    this.percent = progress;
  }

  @Override
  public void run() {
    // Set the current update progress.
    agent.currentProgress = (int) (percent * 100);
  }
}
