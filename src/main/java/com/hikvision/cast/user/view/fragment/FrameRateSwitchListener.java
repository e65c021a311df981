/*
 * Stateless singleton switch listener that passes each new checked state straight to
 * RTDataManager.switchFrameRate and keeps nothing itself.
 */
package com.hikvision.cast.user.view.fragment;

import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.frame.view.SwitchButton;

final class FrameRateSwitchListener implements SwitchButton.SwitchListener {
    public static final FrameRateSwitchListener INSTANCE = new FrameRateSwitchListener();

    @Override
    public final void onChanged(boolean checked) {
        RTDataManager.INSTANCE.switchFrameRate(checked);
    }
}
