/*
 * Starts CastClientService under Robolectric and checks three of its reactions: clock sync after a
 * connect, loss of the network, and a logout. A CastJni shadow records the value handed to
 * syncServerTime. The setup posts a neutral user_event before the service starts, and the teardown
 * unregisters network observers and moves only the lifecycle to destroyed. Events travel through
 * the LiveEventBus keys user_event and net_change_event.
 */
package com.hikvision.cast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.hikvision.basic.net.NetWorkMonitorManager;
import com.hikvision.cast.event.UserStateEvent;
import com.hikvision.cast.jni.CastJni;
import com.hikvision.cast.jni.ShadowCastJni;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.cast.stub.Receiver;
import com.hikvision.cast.stub.TimeSyncPeer;
import com.hikvision.cast.user.event.NetChangeEvent;
import com.hikvision.cast.user.service.CastClientService;
import com.hikvision.cast.user.view.act.HomeActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The background service started by the home screen. A connect to a stand-in receiver
 * (event 11002 with its ip) makes TimeSync measure the clock offset against the receiver's
 * time-sync port on loopback; a logout event brings the home screen back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastClientServiceTest.ShadowSyncCastJni.class)
public class CastClientServiceTest {

    /** The stand-in engine, plus a record of the offset the app hands to the native side. */
    @Implements(value = CastJni.class, isInAndroidSdk = false)
    public static class ShadowSyncCastJni extends ShadowCastJni {
        /**
         * Volatile because the sync runs on another thread while the test polls it; null means
         * nothing synced yet, and each setup resets it.
         */
        static volatile Long syncedTime;

        @Implementation
        protected static void syncServerTime(long serverTime) {
            // Only records the value; all other engine calls come from ShadowCastJni.
            syncedTime = serverTime;
        }
    }

    private CastClientService service;

    @Before
    public void startService() {
        ShadowSyncCastJni.syncedTime = null;
        // a harmless sticky value, so no earlier logout replays into this service
        LiveEventBus.get("user_event").post(new UserStateEvent("none"));
        // startCommand with flags 0 and start id 1 runs onStartCommand once after create.
        service = Robolectric.buildService(CastClientService.class).create().startCommand(0, 1).get();
        // Drains work posted during start so observers are in place before the test runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopObserving() {
        // onDestroy ends the process (exitProcess), so only the observers are let go here
        NetWorkMonitorManager.getInstance().unregister(service);
        NetWorkMonitorManager.getInstance().release();
        service.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Test
    public void connectToReceiverSyncsTimeWithIt() throws Exception {
        // Time sync is on only for this test and is switched off in finally.
        RTDataManager.INSTANCE.switchSyncServerTime(true);
        Receiver receiver = Receiver.load().get(0);
        // The test expects syncedTime within 200 of the 5000 given to the peer, which listens on
        // the receiver's ip.
        try (TimeSyncPeer peer = new TimeSyncPeer(receiver.ip, 5000)) {
            assertEquals(0, CastManager.INSTANCE.connectServer(receiver.ip, receiver.port));
            long end = System.currentTimeMillis() + 10_000;
            // Polls for up to 10 seconds while the peer is open, ending early once a value is
            // recorded.
            while (ShadowSyncCastJni.syncedTime == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } finally {
            RTDataManager.INSTANCE.switchSyncServerTime(false);
        }
        assertNotNull("TimeSync measured an offset", ShadowSyncCastJni.syncedTime);
        // For example, a recorded 5150 passes (150 < 200) and 5200 fails.
        assertTrue("offset " + ShadowSyncCastJni.syncedTime, Math.abs(ShadowSyncCastJni.syncedTime - 5000) < 200);
    }

    @Test
    public void networkLossPostsEventAndToast() {
        List<NetChangeEvent> events = new ArrayList<>();
        // Collects every NetChangeEvent posted while the observer is attached.
        Observer<NetChangeEvent> observer = events::add;
        LiveEventBus.get("net_change_event", NetChangeEvent.class).observeForever(observer);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        // The network is first reported connected over Wi-Fi, so the loss that follows is a
        // change.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Each registered callback is called directly, as on connect and then on loss.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onAvailable(network);
        // Null active network info means no connection when the loss is handled.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onLost(network);
        // Drains posted work so the event and the toast are out before the observer is removed.
        shadowOf(Looper.getMainLooper()).idle();
        LiveEventBus.get("net_change_event", NetChangeEvent.class).removeObserver(observer);

        // Only the last event is checked, and it must be NONE.
        assertEquals(NetChangeEvent.NONE, events.get(events.size() - 1).getName());
        assertEquals(service.getString(com.hikvision.cast.android.R.string.network_lost_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutBringsHomeBack() throws Exception {
        // Status 1100 is set first; after logout it must read 1000.
        CastManager.INSTANCE.setStatus(1100);
        LiveEventBus.get("user_event").post(new UserStateEvent(UserStateEvent.CAST_USER_LOGOUT));
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 seconds, draining the looper each round, for the start the logout
        // triggers.
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("logout opens the home screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK must be set so earlier screens are cleared when home opens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(1000, CastManager.INSTANCE.getStatus());
        // A neutral sticky value again, so the logout is not replayed to later observers.
        LiveEventBus.get("user_event").post(new UserStateEvent("none"));
    }
}
