package com.hikvision.recorder;

import java.nio.ByteBuffer;

/**
 * Callbacks of a screen capture strategy.
 */
public interface ICaptureStrategy {

    /**
     * Encoded buffers: 10001 video frame, 10010 SPS + PPS, 20001 audio frame, 20010 audio config.
     */
    interface OnDataReceive {
        /**
         * type is one of the four codes above, and size is passed with the buffer.
         */
        void receiveBuffer(int type, ByteBuffer buffer, int size);
    }

    interface CaptureCallback {
        void onPermissionGranted();

        /**
         * Receives the name of the denied permission, for example RECORD_AUDIO.
         */
        void onPermissionDenied(String permissions);

        /**
         * Called when the screen capture request is declined or the capture is cancelled.
         */
        void cancel();

        void onError(Throwable error);
    }

    interface RecordListener {
        void onRecordStart(boolean fromCast);

        void onRecordCancel();

        void onRecordStop();
    }
}
