/*
 * Touch listener that passes every event to its CaptureStubView's onTouchEvent and returns that
 * result, after checking through the Kotlin runtime that the event is not null.
 */
package com.hikvision.cast.monitor;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class TouchForwarder implements View.OnTouchListener {
    final CaptureStubView owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CaptureStubView stubView = this.owner;
        Intrinsics.checkExpressionValueIsNotNull(event, "event");
        return stubView.onTouchEvent(event);
    }

    TouchForwarder(CaptureStubView view) {
        this.owner = view;
    }
}
