/*
 * Finishes an Activity only if it is not already finishing.
 */
package app.thread;

import android.app.Activity;

public final class ActivityUtils {

    /**
     * 安全 finish
     */
    public static final void safeFinish(Activity $this$safeFinish) {
        if (!$this$safeFinish.isFinishing()) {
            $this$safeFinish.finish();
        }
    }

}
