/*
 * Presenter contract for the connect flow: it takes the launch intent and later intents, then
 * reports a connected device, a failure or a cancellation.
 */
package app.cast.view;

import android.content.Intent;

import com.hikvision.cast.user.bean.ConnectData;
import com.hikvision.frame.contract.Presenter;

public interface CastConnectView extends Presenter {
    void processStartIntent(Intent intent);

    void processIntent(Intent intent);

    void showConnectedDevice(ConnectData connectData);

    void onConnectFailed();

    void onConnectCancel();
}
