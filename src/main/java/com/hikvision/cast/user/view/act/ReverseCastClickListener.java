/*
 * Click handler for FunctionActivity's reverse-cast button. It hides any current toast and tells
 * CastManager to open reverse casting. It then keeps the view unclickable for delayMillis
 * afterwards so quick repeated taps are ignored.
 */
package com.hikvision.cast.user.view.act;

import android.view.View;

import com.hikvision.cast.manager.CastManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseCastClickListener implements View.OnClickListener {
    final FunctionActivity activity;
    final long delayMillis;
    final View view;

    public ReverseCastClickListener(View view, long delayMillis, FunctionActivity activity) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Locked before the jump, so a second tap inside the window cannot start another jump. The
        // posted Runnable unlocks it after delayMillis, which FunctionActivity sets to 800.
        this.view.setClickable(false);
        Intrinsics.checkExpressionValueIsNotNull(v, "view");
        FunctionActivity.access$cancelToast(this.activity);
        CastManager.INSTANCE.jump2ReverseCast();
        this.view.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ReverseCastClickListener.this.view.setClickable(true);
            }
        }, this.delayMillis);
    }
}
