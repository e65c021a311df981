/*
 * Uses HomeFlow to start from the launcher with the code server on loopback, connect with a
 * receiver's code and open the function screen from the intent the home screen starts. It waits
 * for the cast manager to report the service type, then checks the status and the title, and
 * checks that a media button only shows a toast. Logout must ask for confirmation, restart home
 * with a cleared task, show a success toast and leave no user token. tearDown destroys every
 * activity the test started.
 */
package com.hikvision.cast.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.hikvision.cast.android.R;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.cast.user.view.act.FunctionActivity;
import com.hikvision.cast.user.view.act.HomeActivity;
import com.hikvision.frame.title.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;

/**
 * After connecting by code: the receiver's service type from the engine, the not-implemented
 * buttons' toast, and logout from the title bar's back button (confirm, disconnect, home).
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionScreenTest {

    @Before
    public void setUp() {
        // Stores the app version and a false first-start flag and points the code server at
        // loopback, so startHome meets no consent dialog.
        HomeFlow.prepare();
    }

    @After
    public void tearDown() {
        // Destroys every activity started through HomeFlow, so the observers they registered end
        // before the next test.
        HomeFlow.closeAll();
    }

    @Test
    public void functionScreenAndLogout() {
        HomeActivity home = HomeFlow.startHome();
        HomeFlow.typeCodeAndConnect(home, "7K9Q");
        Intent next = HomeFlow.nextStarted(home, FunctionActivity.class);
        FunctionActivity function = HomeFlow.start(FunctionActivity.class, next);

        // Lobby Display has service type 6
        HomeFlow.waitFor(() -> CastManager.INSTANCE.getServiceType() == 6);
        assertEquals(1100, CastManager.INSTANCE.getStatus());
        CommonTitleBar bar = function.findViewById(ViewIds.bar_function);
        // The title shows the device name held by RTDataManager.
        assertEquals(RTDataManager.INSTANCE.getDeviceName(), bar.getCenterTextView().getText().toString());

        function.findViewById(ViewIds.btn_media).performClick();
        assertEquals(function.getString(R.string.function_no_impl), ShadowToast.getTextOfLatestToast());

        // The title bar's left button opens a confirmation dialog rather than leaving at once; the
        // positive button confirms the logout.
        bar.getLeftTextView().performClick();
        HomeFlow.idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        assertEquals(function.getString(R.string.logout_confirm), org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent back = HomeFlow.nextStarted(function, HomeActivity.class);
        // The flag is tested with a mask, so other flags may also be set; clearing the task leaves
        // no function screen behind the new home screen.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The success toast can arrive after the home intent, so it is polled instead of read
        // once.
        HomeFlow.waitFor(() -> function.getString(R.string.logout_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, CastManager.INSTANCE.checkUserToken());
    }
}
