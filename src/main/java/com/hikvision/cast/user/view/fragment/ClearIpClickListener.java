/*
 * Clears the server IP field of the given ServerConfigFragment. The tapped target view stays
 * unclickable for duration milliseconds, so repeated taps within that window are ignored.
 */
package com.hikvision.cast.user.view.fragment;

import android.view.View;
import android.widget.EditText;

import app.res.ViewIds;

/**
 * 删除按钮的事件监听.
 */
public final class ClearIpClickListener implements View.OnClickListener {

    final View target;
    final long duration;
    final ServerConfigFragment fragment;

    public ClearIpClickListener(View target, long duration, ServerConfigFragment fragment) {
        this.target = target;
        this.duration = duration;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view_) {
        target.setClickable(false);
        ((EditText) fragment.findCachedView(ViewIds.edt_codeServerIP)).setText("");
        // Clickability is restored by a delayed post to the target view rather than by a timer.
        target.postDelayed(() -> {
            target.setClickable(true);
        }, duration);
    }
}
