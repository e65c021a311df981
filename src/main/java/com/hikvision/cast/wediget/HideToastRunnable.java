/*
 * Runnable posted by CommonErrorToastLayout that hides the layout and removes any other pending
 * posts of the layout's hide runnable.
 */
package com.hikvision.cast.wediget;

import android.view.View;

final class HideToastRunnable implements Runnable {
    @Override
    public final void run() {
        layout.setVisibility(View.GONE);
        layout.cancelHide();
    }

    HideToastRunnable(CommonErrorToastLayout layout) {
        this.layout = layout;
    }

    final CommonErrorToastLayout layout;
}
