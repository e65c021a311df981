/*
 * Checks the code-server settings page, opened through SettingsPages; the page takes an address
 * and a port from two fields and applies them when the title bar's right button is tapped. The
 * accepted case binds a real loopback ServerSocket on a free port, so the typed address points at
 * a listening socket. It waits for the page to finish, then checks the toast, the stored address
 * and the last event on the cast-state bus. In the refused cases the page stays open and a
 * distinct error toast appears for each.
 */
package com.hikvision.cast.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import app.cast.model.ServerAddressProvider;
import com.hikvision.cast.android.R;
import com.hikvision.cast.fragment.FragmentActivity;
import com.hikvision.cast.user.event.CastStateEvent;
import com.hikvision.frame.title.widget.CommonTitleBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeServerTest {

    @Test
    public void loopbackCodeServerIsAccepted() throws Exception {
        // Port 0 lets the system pick a free port and backlog 5 caps pending connections;
        // try-with-resources closes the socket after the assertions.
        try (ServerSocket codeServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            FragmentActivity host = SettingsPages.open(R.id.layout_serverConfig);
            List<Object> events = new ArrayList<>();
            // observeForever needs no lifecycle owner; the observer is registered before saving so
            // the change event is caught, and only the list's last element is checked.
            LiveEventBus.get("cast_state_event").observeForever(events::add);
            String port = String.valueOf(codeServer.getLocalPort());
            ((EditText) host.findViewById(R.id.edt_codeServerIP)).setText("127.0.0.1");
            ((EditText) host.findViewById(R.id.edt_codeServerPort)).setText(port);

            ((CommonTitleBar) host.findViewById(R.id.bar_serverConfig)).getRightTextView().performClick();
            // waitFor drains the main looper repeatedly for up to 10 s until the page finishes,
            // rather than relying on a single idle.
            SettingsPages.waitFor(host::isFinishing);

            assertEquals(host.getString(R.string.code_server_ip_setup_success), ShadowToast.getTextOfLatestToast());
            // The stored address is the host and the port joined by a colon.
            assertEquals("127.0.0.1:" + port, ServerAddressProvider.instance.getServerAddress());
            // Only the last event is compared, through CastStateEvent's equals, so earlier events
            // on the bus do not affect the result.
            assertEquals(new CastStateEvent("code_server_ip_change"), events.get(events.size() - 1));
        }
    }

    @Test
    public void malformedAddressIsRefusedWithItsToast() {
        FragmentActivity host = SettingsPages.open(R.id.layout_serverConfig);
        // Each row holds the IP text, the port text and the expected toast: a port above the 65535
        // limit, an octet above 255, and an address that already carries a port.
        String[][] cases = {
                {"127.0.0.1", "70000", host.getString(R.string.code_server_ip_setup_error_4)},
                {"300.1.1.1", "8080", host.getString(R.string.code_server_ip_setup_error_3)},
                {"127.0.0.1:80", "8080", host.getString(R.string.code_server_ip_setup_error_2)},
        };
        // All cases reuse the same page, because a refused save must leave it open for the next
        // case to type into.
        for (String[] c : cases) {
            ((EditText) host.findViewById(R.id.edt_codeServerIP)).setText(c[0]);
            ((EditText) host.findViewById(R.id.edt_codeServerPort)).setText(c[1]);
            ((CommonTitleBar) host.findViewById(R.id.bar_serverConfig)).getRightTextView().performClick();
            SettingsPages.idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertFalse(host.isFinishing());
        }
    }
}
