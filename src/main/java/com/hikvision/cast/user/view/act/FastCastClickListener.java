/*
 * Click handler for FunctionActivity's fast-cast button. It hides any current toast and asks
 * CastManager to open fast casting from that activity. It then keeps the view unclickable for
 * delayMillis afterwards to absorb repeated taps.
 */
package com.hikvision.cast.user.view.act;

import android.view.View;

import com.hikvision.cast.manager.CastManager;

import kotlin.jvm.internal.Intrinsics;

public final class FastCastClickListener implements View.OnClickListener {
    final FunctionActivity activity;
    final long delayMillis;
    final View view;

    public FastCastClickListener(View view, long delayMillis, FunctionActivity activity) {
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
        CastManager.INSTANCE.jump2FastCast(this.activity);
        this.view.postDelayed(new Runnable() {
            @Override
            public final void run() {
                FastCastClickListener.this.view.setClickable(true);
            }
        }, this.delayMillis);
    }
}
