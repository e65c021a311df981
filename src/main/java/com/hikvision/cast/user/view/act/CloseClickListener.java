/*
 * Click handler for the guide's close button. It finishes the GuideActivity through
 * ActivityUtils.safeFinish, and it keeps the clicked view unclickable for delayMillis so repeated
 * taps in that window are ignored.
 */
package com.hikvision.cast.user.view.act;

import android.view.View;

import app.thread.ActivityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    final GuideActivity activity;
    final long delayMillis;
    final View view;

    public CloseClickListener(View view, long delayMillis, GuideActivity activity) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Locked before finishing. The posted Runnable unlocks the view after delayMillis, which
        // GuideActivity sets to 800.
        this.view.setClickable(false);
        Intrinsics.checkExpressionValueIsNotNull(v, "view");
        ActivityUtils.safeFinish(this.activity);
        this.view.postDelayed(new Runnable() {
            @Override
            public final void run() {
                CloseClickListener.this.view.setClickable(true);
            }
        }, this.delayMillis);
    }
}
