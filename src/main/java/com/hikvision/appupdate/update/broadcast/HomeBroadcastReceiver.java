/*
 * Turns a close of system dialogs whose reason extra is "homekey" into an EventBus post; any other
 * reason is ignored.
 */
package com.hikvision.appupdate.update.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hikvision.appupdate.update.event.NetConfig;
import com.hikvision.appupdate.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS: a press of the HOME key posts event 40008
 * (EVENT_CLICK_HOME) to the EventBus.
 */
public class HomeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the constants first makes a null action or a missing extra compare false rather
        // than throw.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
            && "homekey".equals(intent.getStringExtra("reason"))) {
            LogUtil.i(LogUtil.tag(), "HOME key pressed");
            EventBus.getDefault().post(new NetConfig(40008));
        }
    }
}
