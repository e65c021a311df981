/*
 * Shows the loading dialog while an update check runs, on the agent's handler thread. It gives two
 * ways out. Cancelling the dialog calls cancelCheckNetwork. A CloseDialogReceiver, registered for
 * ACTION_CLOSE_SYSTEM_DIALOGS, cancels the check and closes the dialog when the user leaves with
 * Home. The receiver is stored on the agent so whichever path closes the dialog can unregister it.
 */
package com.hikvision.appupdate.update.agent;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.widget.LoadingDialog;

final class ShowCheckUpdatingRunnable implements Runnable {
  final UpdateAgent agent;

  ShowCheckUpdatingRunnable(UpdateAgent agent) {
    this.agent = agent;
  }

  @Override
  public void run() {
    // Show AlertDialog.
    if (agent.context != null) {
      // Create dialog
      agent.checkingDialog = new LoadingDialog(agent.context);
      // cancelCheckNetwork sets the cancel flag, shuts down the reachability pool and interrupts
      // both check threads, so no result reaches the listener.
      agent.checkingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          LogUtil.i(LogUtil.tag(), "onCancel");
          agent.cancelCheckNetwork();
          if (agent.receiver != null) {
            agent.context.unregisterReceiver(agent.receiver);
          }
        }
      });
      agent.checkingDialog.show();

      // Close Dialog when home key pressed.
      agent.receiver = agent.new CloseDialogReceiver();
      IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
      agent.context.registerReceiver(agent.receiver, intentFilter);
    } else {
      LogUtil.e(LogUtil.tag(), "mContext is null!!!");
    }
  }
}
