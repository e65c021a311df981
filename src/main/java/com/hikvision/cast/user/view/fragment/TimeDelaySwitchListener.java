package com.hikvision.cast.user.view.fragment;

import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.frame.view.SwitchButton;

/**
 * Stateless shared instance; toggling only forwards the new state to RTDataManager.
 */
final class TimeDelaySwitchListener implements SwitchButton.SwitchListener {
    public static final TimeDelaySwitchListener INSTANCE = new TimeDelaySwitchListener();

    @Override
    public final void onChanged(boolean checked) {
        RTDataManager.INSTANCE.switchTimeDelay(checked);
    }
}
