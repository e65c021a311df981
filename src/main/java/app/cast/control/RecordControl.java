/*
 * Presenter contract for requesting a cast start and stop and for releasing its resources.
 */
package app.cast.control;

import com.hikvision.frame.contract.Presenter;

public interface RecordControl extends Presenter {

    void startRequestCast();

    void stopRequestCast(boolean requestVideo, long delayTimeMs);

    void release();

    /**
     * Stops with toHome passed as requestVideo and no delay.
     */
    default void finishCast(boolean toHome) {
        stopRequestCast(toHome, 0);
    }

    /**
     * A non-null marker throws before anything else; otherwise the call goes to the instance's
     * stopRequestCast.
     */
    public static final class DefaultImpls {
        // Bit 1 of the mask means the delay was left out and falls back to 0.
        public static void stopRequestCast(RecordControl recordControl, boolean requestVideo, long delayTimeMs, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopRequestCast");
            }
            if ((mask & 2) != 0) {
                delayTimeMs = 0;
            }
            recordControl.stopRequestCast(requestVideo, delayTimeMs);
        }
    }
}
