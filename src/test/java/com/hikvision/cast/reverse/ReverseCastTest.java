/*
 * Walks a reverse cast session from the function screen into the player and back, for two
 * receivers. The class setup copies the receivers file, puts desk first in the receivers list,
 * appends desk's entries with service type 1 and points cast.stub.receivers at the copy.
 * openPlayer connects, opens the player and supplies its video surface. Button states are read
 * from drawable levels, and messages sent to the receiver from ShadowCastJni.funcMessages.
 */
package com.hikvision.cast.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.hikvision.cast.fast.FastCastTest.idle;
import static com.hikvision.cast.fast.FastCastTest.started;
import static com.hikvision.cast.fast.FastCastTest.waitFor;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;

import com.hikvision.cast.jni.ShadowCastJni;
import com.hikvision.cast.jni.ShadowPlayerJni;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.reverse.view.act.ReverseCastActivity;
import com.hikvision.cast.stub.Receiver;
import com.hikvision.cast.user.view.act.FunctionActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.res.ids.ViewIds;

/**
 * Reverse cast: the function screen's reverse cast button opens the player on the receiver's
 * shared screen; control and voice follow the receiver's answers; home and back reach it as
 * messages (back only where its service type allows); exit goes back to the function screen.
 * The stand-in receivers, plus "Desk" (service type 1, which has the back key).
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseCastTest {

    @BeforeClass
    public static void addReceiverWithBackKey() throws IOException {
        File data = File.createTempFile("receivers", ".properties");
        data.deleteOnExit();
        try (FileWriter out = new FileWriter(data)) {
            out.write(new String(Files.readAllBytes(Paths.get(Receiver.DATA_FILE)), "UTF-8").replace("receivers=", "receivers=desk,"));
            out.write("\ndesk.deviceName=Desk\ndesk.ip=127.0.0.9\ndesk.port=8000\ndesk.connectCode=DE5K\ndesk.version=V2.6.3\ndesk.serviceType=1\n");
        }
        System.setProperty("cast.stub.receivers", data.getPath());
    }

    @AfterClass
    public static void dropReceiver() {
        System.clearProperty("cast.stub.receivers");
    }

    @Test
    public void reverseCastPlaysAndControlsTheReceiver() {
        ReverseCastActivity player = openPlayer("127.0.0.2");
        ImageButton ctrl = player.findViewById(ViewIds.player_ctrl_layout_ctrl_btn);
        ImageButton voice = player.findViewById(ViewIds.player_ctrl_layout_voice_btn);
        View home = player.findViewById(ViewIds.player_ctrl_layout_home_btn);
        View back = player.findViewById(ViewIds.player_ctrl_layout_back_btn);
        // Home stays hidden until control is on.
        assertEquals(View.GONE, home.getVisibility());

        ctrl.performClick();
        // Level 1 on the drawable marks control as on; it turns on only after the receiver
        // answers, hence the wait.
        waitFor(() -> ctrl.getDrawable().getLevel() == 1 ? true : null);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.performClick();
        // The home click must reach the receiver as a home message.
        waitFor(() -> ShadowCastJni.funcMessages.contains("home") ? true : null);
        assertFalse(back.isEnabled());
        ctrl.performClick();
        // Turning control off takes effect at once, with no wait.
        assertEquals(0, ctrl.getDrawable().getLevel());

        voice.performClick();
        // Voice follows the same pattern: on after the answer, off at once.
        waitFor(() -> voice.getDrawable().getLevel() == 1 ? true : null);
        voice.performClick();
        assertEquals(0, voice.getDrawable().getLevel());

        player.findViewById(ViewIds.player_ctrl_layout_exit_btn).performClick();
        // Exit must open the function screen and finish the player.
        assertBackOnFunctionScreen(player);

        // A receiver of service type 1 has the back key.
        ReverseCastActivity desk = openPlayer("127.0.0.9");
        desk.findViewById(ViewIds.player_ctrl_layout_ctrl_btn).performClick();
        View deskBack = desk.findViewById(ViewIds.player_ctrl_layout_back_btn);
        // For desk the back button appears, must be enabled, and its click must send a back
        // message.
        waitFor(() -> deskBack.getVisibility() == View.VISIBLE ? true : null);
        assertTrue(deskBack.isEnabled());
        deskBack.performClick();
        waitFor(() -> ShadowCastJni.funcMessages.contains("back") ? true : null);
        // onBackPressed must leave the player the same way exit does.
        desk.onBackPressed();
        assertBackOnFunctionScreen(desk);
    }

    private static ReverseCastActivity openPlayer(String receiverIp) {
        assertEquals(0, CastManager.INSTANCE.connectServer(receiverIp, (short) 8000));
        FunctionActivity function = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        function.findViewById(app.res.ViewIds.btn_reverse_cast).performClick();
        Intent open = started(ReverseCastActivity.class);
        ReverseCastActivity player = Robolectric.buildActivity(ReverseCastActivity.class, open).setup().get();
        // The host draws nothing, so it hands the player's TextureView its surface.
        TextureView video = player.findViewById(ViewIds.v_player);
        // Called directly, as a shown TextureView would do when its surface is created; the wait
        // then lasts until ShadowPlayerJni.surface is non-null.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        waitFor(() -> ShadowPlayerJni.surface);
        idle();
        return player;
    }

    /**
     * Both checks wait: first for the function screen start, then for the player to finish.
     */
    private static void assertBackOnFunctionScreen(ReverseCastActivity player) {
        started(FunctionActivity.class);
        waitFor(() -> player.isFinishing() ? true : null);
    }
}
