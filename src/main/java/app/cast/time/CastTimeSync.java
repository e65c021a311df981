/*
 * Forwards a server time value unchanged to the shared CastManager instance through its single
 * entry point.
 */
package app.cast.time;

import com.hikvision.cast.manager.CastManager;

public final class CastTimeSync {

    public static final CastTimeSync INSTANCE = new CastTimeSync();

    private CastTimeSync() {

    }

    public final void syncServerTime(long serverTime) {
        CastManager.INSTANCE.syncServerTime(serverTime);
    }
}
