package app.share.control;

import com.hikvision.frame.contract.Presenter;

public interface ShareController extends Presenter {

    /**
     * byLocal tells which side ends the share. A caller that has no delay to give can pass 0
     * through StopShareDefaults.
     */
    void stopRequestShare(boolean byLocal, long delay);

    void requestShare();

    /**
     * Default-argument helper for {@link #stopRequestShare(boolean, long)}.
     */
    final class StopShareDefaults {
        /**
         * Applies the defaults chosen by mask to an explicit call on thiz. A non-null marker means
         * a super call was requested, which this helper cannot do.
         */
        public static void stopRequestShare(ShareController thiz, boolean byLocal, long delay, int mask, Object marker) {
            // Only a null marker is accepted. Any other value throws before stopRequestShare is
            // reached.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopRequestShare");
            }
            // bit 2 of the mask means the delay was left out and defaults to 0
            thiz.stopRequestShare(byLocal, (mask & 2) != 0 ? 0L : delay);
        }
    }
}
