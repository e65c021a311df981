/*
 * Drives the home screen through HomeFlow: it starts from the launcher without the consent dialog
 * and with the code server on loopback, and every started activity is closed after each test. Each
 * test types or delivers a connect code, or waits for the discovered list. It then waits on the
 * intent the home screen starts or on a view change, since answers come back on other threads. The
 * error case goes from the banner to a dialog and then to an info screen, and from the banner's
 * detail link to a second dialog.
 */
package com.hikvision.cast.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.cast.android.R;
import com.hikvision.cast.fast.view.act.FastCastActivity;
import com.hikvision.cast.user.view.act.ExceptionInfoActivity;
import com.hikvision.cast.user.view.act.FunctionActivity;
import com.hikvision.cast.user.view.act.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;

/**
 * The home screen from the program's start, against the stand-in engine's two receivers
 * (Meeting Room A, code AB12, 127.0.0.2:8000; Lobby Display, code 7K9Q, 127.0.0.3:8000):
 * Connect by code, the discovered list, NFC, the error banner, its dialog and its details.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        // Same setup as FunctionScreenTest, so the consent dialog never appears.
        HomeFlow.prepare();
    }

    @After
    public void tearDown() {
        // Destroys this test's activities, so their event observers cannot react during the next
        // test.
        HomeFlow.closeAll();
    }

    @Test
    public void connectCodeOpensFunctionScreen() {
        HomeActivity home = HomeFlow.startHome();
        HomeFlow.typeCodeAndConnect(home, "ab12");
        // Typed in lower case, the field already holds the upper-case form right after typing,
        // before any connect result arrives.
        assertEquals("AB12", ((EditText) home.findViewById(ViewIds.edt_connect_code)).getText().toString());
        // Passes only if the home screen starts FunctionActivity within 10 s.
        HomeFlow.nextStarted(home, FunctionActivity.class);
    }

    @Test
    public void badlyFormedCodeShowsFormatToast() {
        HomeActivity home = HomeFlow.startHome();
        // The '#' makes the code badly formed, so the format string appears both as a toast and in
        // the hint view, and no activity is started.
        HomeFlow.typeCodeAndConnect(home, "AB#1");
        HomeFlow.idle();
        assertEquals(home.getString(R.string.connect_code_format_error_str), ShadowToast.getTextOfLatestToast());
        assertEquals(home.getString(R.string.connect_code_format_error_str),
                ((TextView) home.findViewById(ViewIds.tv_connect_code_hint)).getText().toString());
        // Checked after the main looper has drained, so a start posted to it would already be
        // recorded.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsErrorBannerWithDetails() {
        HomeActivity home = HomeFlow.startHome();
        // A well-formed code that matches no receiver, so the failure comes from the lookup, not
        // from the format check.
        HomeFlow.typeCodeAndConnect(home, "ZZ99");
        View banner = home.findViewById(ViewIds.toast_error_layout);
        // The banner turns visible only after the failed lookup comes back, so it is polled.
        HomeFlow.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.http_error_mapping_code_failed_str),
                ((TextView) banner.findViewById(ViewIds.tv_toast_string_with_btn)).getText().toString());

        // the banner's own tap opens the exception dialog, whose Cancel opens the info screen
        banner.performClick();
        // ShadowDialog tracks all dialogs, not only AlertDialog, so this finds the custom
        // exception dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.cast_code_exception),
                ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_neg).performClick();
        HomeFlow.idle();

        Intent info = HomeFlow.nextStarted(home, ExceptionInfoActivity.class);
        // The info screen is built from the exact intent the home screen sent.
        ExceptionInfoActivity screen = HomeFlow.start(ExceptionInfoActivity.class, info);
        assertEquals(home.getString(R.string.cast_code_exception),
                ((TextView) screen.findViewById(ViewIds.tv_title_main)).getText().toString());
        assertEquals(home.getString(R.string.fail_to_get_info_from_server_retry_des),
                ((TextView) screen.findViewById(ViewIds.tv_content)).getText().toString());

        // its details link opens the countdown dialog
        banner.findViewById(ViewIds.tv_detail).performClick();
        HomeFlow.idle();
        // After the detail link is tapped, the countdown dialog is the newest dialog; its message
        // is the access-content string followed by a fixed countdown suffix.
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        assertEquals("正在申请投屏权限…", ((TextView) countdown.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(home.getString(R.string.cast_access_content) + "10秒",
                ((TextView) countdown.findViewById(R.id.txt_msg)).getText().toString());
    }

    @Test
    public void discoveredListConnectsByRow() {
        HomeActivity home = HomeFlow.startHome();
        RecyclerView list = home.findViewById(ViewIds.list_castServer);
        // Waits until the adapter holds both receivers; by then the list must be shown and the
        // empty placeholder hidden.
        HomeFlow.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(ViewIds.layout_list_null).getVisibility());
        // Without a window the RecyclerView has no size and creates no row views, so it is
        // measured and laid out at 1080 × 1920 by hand; before this, getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows are joined as "name address;" so a failed assertion prints every row seen, and the
        // Lobby Display row is kept for the tap below.
        StringBuilder rows = new StringBuilder();
        View lobby = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(ViewIds.tv_serverName)).getText().toString();
            rows.append(name).append(' ').append(((TextView) row.findViewById(ViewIds.tv_serverIP)).getText()).append(';');
            if (name.equals("Lobby Display")) {
                lobby = row;
            }
        }
        // The address in a row is the receiver's host and port.
        assertTrue(rows.toString(), rows.toString().contains("Meeting Room A 127.0.0.2:8000;"));
        assertNotNull(rows.toString(), lobby);

        // Tapping that row's connect button connects without typing a code and must open the
        // function screen.
        lobby.findViewById(ViewIds.btn_connectServer).performClick();
        HomeFlow.nextStarted(home, FunctionActivity.class);
    }

    @Test
    public void nfcTagConnectsAndStartsFastCast() {
        // Overlay permission is granted through the shadow before the tag is handled.
        ShadowSettings.setCanDrawOverlays(true);
        // The payload is key=value pairs joined by '&', carrying a connect code, a port and an IP
        // list.
        NdefMessage tag = new NdefMessage(NdefRecord.createTextRecord("en", "connectCode=AB12&port=8000&iplist=127.0.0.2"));
        // A home screen is first started as from the launcher; the NFC intent then builds a second
        // HomeActivity.
        HomeFlow.startHome();
        // the tag's NDEF intent, as NFC dispatch delivers it to the home screen
        HomeActivity home = HomeFlow.start(HomeActivity.class, new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{tag}));
        // The NFC path must lead to FastCastActivity rather than to the function screen.
        HomeFlow.nextStarted(home, FastCastActivity.class);
    }
}
