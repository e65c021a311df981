/*
 * Opens DebugActivity from the given AppVersionFragment. The target view becomes unclickable for
 * duration milliseconds, so a burst of taps starts the activity once.
 */
package com.hikvision.cast.user.view.fragment;

import android.content.Intent;
import android.view.View;

import com.hikvision.cast.debug.DebugActivity;

/**
 * 点击按钮，防抖.
 */
public final class DebounceClickListener implements View.OnClickListener {

    final View target;
    final long duration;
    final AppVersionFragment fragment;

    public DebounceClickListener(View target, long duration, AppVersionFragment fragment) {
        this.target = target;
        this.duration = duration;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        target.setClickable(false);

        fragment.startActivity(new Intent(view.getContext(), DebugActivity.class));

        // Posted to the target view, so clickability returns after duration milliseconds, e.g. 800
        // ms as set in AppVersionFragment.
        target.postDelayed(() -> {
            target.setClickable(true);
        }, duration);
    }
}
