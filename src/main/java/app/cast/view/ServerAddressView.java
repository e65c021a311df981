/*
 * View contract that shows a configured server address and port, and offers a retry.
 */
package app.cast.view;

import com.hikvision.frame.contract.MvpView;

public interface ServerAddressView extends MvpView {
    void showServerAddress(String confAddress, int confPort);
    void onRetry();
}
