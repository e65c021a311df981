/*
 * Presenter contract with a single call that passes a device name to show.
 */
package app.cast.view;

import com.hikvision.frame.contract.Presenter;

public interface ServerNameView extends Presenter {
    void showServerName(String deviceName);
}
