/*
 * Callbacks for connection changes, errors, stream presence and starting playback.
 */
package com.hikvision.cast.reverse.view.widget;

public interface ReverseCtrlListener {
    void onConnected();

    void onDisconnected();

    void onError();

    void setHasStream(boolean hasStream);

    void startPlay();
}
