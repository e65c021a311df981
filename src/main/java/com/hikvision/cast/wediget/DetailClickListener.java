/*
 * Click handler for the toast's detail view. It disables the view, calls the layout's
 * DetailListener if one is set, hides the layout and cancels its pending hide. It then makes the
 * view clickable again after delayMillis.
 */
package com.hikvision.cast.wediget;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    final long delayMillis;

    @Override
    public final void onClick(View view) {
        // Ignore further clicks until the delay has passed
        targetView.setClickable(false);
        // The listener is read at click time, so one set after construction is used; with none,
        // the toast is still hidden.
        CommonErrorToastLayout.DetailListener detailListener = layout.getDetailListener();
        if (detailListener != null) {
            detailListener.onDetailClick();
        }
        layout.setVisibility(View.GONE);
        // Removes the scheduled hide, since the layout is already gone.
        layout.cancelHide();
        // Re-enabling is posted to the clicked view, so with the layout's 800 ms a second click
        // within that window is ignored.
        targetView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                targetView.setClickable(true);
            }
        }, delayMillis);
    }

    public DetailClickListener(View targetView, long delayMillis, CommonErrorToastLayout layout) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.layout = layout;
    }

    final View targetView;
    final CommonErrorToastLayout layout;
}
