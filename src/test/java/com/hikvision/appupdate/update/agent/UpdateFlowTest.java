/*
 * Robolectric tests of the update path behind the about screen's update button. setUp starts
 * UpdateServerStub, sets the appupdate.server property from it and creates a new update agent.
 * Each test then adjusts server.data before pressUpdate opens the screen and clicks.
 * HostSystem.runUntil waits for the asynchronous result, which may be a dialog, a toast or an
 * install intent. tearDown restores the property and clears AboutLauncher's static fields.
 */
package com.hikvision.appupdate.update.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.update.constant.Constant;
import com.hikvision.appupdate.update.service.DownloadService;
import com.hikvision.appupdate.stub.HostSystem;
import com.hikvision.appupdate.stub.UpdateServerStub;
import com.hikvision.appupdate.util.VersionUtil;
import com.hikvision.appupdate.widget.AppUpdateDialog;
import com.hikvision.appupdate.widget.ForceUpdateDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import display.interactive.appabout.AboutDialog;
import display.interactive.appabout.AboutLauncher;
import display.interactive.appabout.ClickThrottle;
import display.interactive.appabout.ViewIds;

/** The about dialog's update check against the update-server stand-in, then download and install. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateFlowTest {
    private UpdateServerStub server;
    private Application app;
    /**
     * The app's own version code; tests set the server's version numbers relative to it.
     */
    private int localVersion;
    /**
     * The property's value from before the test, so tearDown can restore it or clear it.
     */
    private String savedServerSetting;

    @Before
    public void setUp() throws Exception {
        server = new UpdateServerStub();
        savedServerSetting = System.getProperty("appupdate.server");
        // The property is set before the agent is created below, so it is already in place for the
        // agent's first check.
        System.setProperty("appupdate.server", server.start(0));
        app = RuntimeEnvironment.getApplication();
        localVersion = VersionUtil.getAppVersionCode(app);
        // what the app does at start: init the SDK and hand its agent to the about dialog
        AboutLauncher.updateAgent = UpdateSdkInit.init(app).getInstance(app.getPackageName(), Constant.PLATFORM_ANDROID);
        AboutLauncher.updateEnabled = true;
        // the device: storage mounted, permissions granted
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Makes canRequestPackageInstalls report true, so the install step does not stop to ask
        // for permission.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is rooted at the parent of the APK save path, so the download lands
        // under the shadowed directory.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constant.APK_SAVE_PATH).getParent());
    }

    @After
    public void tearDown() {
        server.stop();
        // A null saved value means the property was unset before the test. System.setProperty
        // throws on a null value, so the property is cleared instead.
        if (savedServerSetting == null) {
            System.clearProperty("appupdate.server");
        } else {
            System.setProperty("appupdate.server", savedServerSetting);
        }
        // These static fields outlive the test, so resetting them stops later tests from
        // inheriting this agent and flag.
        AboutLauncher.updateAgent = null;
        AboutLauncher.updateEnabled = false;
    }

    /** Opens the about dialog, waits for its own check, then presses its update button. */
    private AboutDialog pressUpdate() throws Exception {
        // each test is a new press, not a double tap within ClickThrottle's 2 s
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        // The field is private and static, so it is opened with setAccessible and set with a null
        // receiver.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutLauncher.launch(host, new int[]{1080, 1920}, false);
        AboutDialog about = Robolectric.buildActivity(AboutDialog.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The screen starts its own check when it opens. Waiting for that check to end keeps the
        // button press from landing while it is still running.
        HostSystem.runUntil(() -> !AboutLauncher.updateAgent.isCheckUpdating());
        about.findViewById(ViewIds.update_app_check).performClick();
        return about;
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog remains ShadowDialog's latest, so it counts only while it is still
        // showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void newerVersionShowsUpdateDialogAndNeverRemindIsKept() throws Exception {
        AboutDialog about = pressUpdate();
        HostSystem.runUntil(() -> latestDialog() instanceof AppUpdateDialog);
        // Cancelling closes the first dialog, so the next dialog shown comes from the automatic
        // check.
        latestDialog().findViewById(R.id.dialog_app_update_cancel_button).performClick();

        UpdateAgent agent = (UpdateAgent) AboutLauncher.updateAgent;
        agent.appUpdateAuto(about, true, true);
        HostSystem.runUntil(() -> latestDialog() instanceof AppUpdateDialog);
        View never = latestDialog().findViewById(R.id.dialog_app_update_never_button);
        assertEquals(View.VISIBLE, never.getVisibility());
        never.performClick();

        agent.appUpdateAuto(about, true, true);
        HostSystem.runUntil(() -> !agent.isCheckUpdating());
        // Idling the main looper runs any task still posted after the check ends, so the assert
        // below sees the final state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once never-remind has been pressed, another automatic check for the same version must
        // show no update dialog.
        assertFalse(latestDialog() instanceof AppUpdateDialog);
    }

    @Test
    public void sameVersionReportsNoUpdate() throws Exception {
        // A server version equal to the local one must count as no update.
        server.data.setProperty("versionCode", String.valueOf(localVersion));
        pressUpdate();
        HostSystem.runUntil(() -> app.getString(R.string.text_check_no_update).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(latestDialog() instanceof AppUpdateDialog);
    }

    @Test
    public void minimumAboveLocalShowsForceDialogAndEqualStillSupported() throws Exception {
        // With the minimum equal to the local version, the normal cancellable dialog appears. The
        // second round raises the minimum by one and expects the force dialog instead.
        server.data.setProperty("minVersionCode", String.valueOf(localVersion));
        pressUpdate();
        HostSystem.runUntil(() -> latestDialog() instanceof AppUpdateDialog);
        latestDialog().findViewById(R.id.dialog_app_update_cancel_button).performClick();

        server.data.setProperty("minVersionCode", String.valueOf(localVersion + 1));
        pressUpdate();
        HostSystem.runUntil(() -> latestDialog() instanceof ForceUpdateDialog);
    }

    @Test
    public void serverErrorShowsItsText() throws Exception {
        // Status 202 from the server must produce the authentication-failed text.
        server.data.setProperty("status", "202");
        pressUpdate();
        HostSystem.runUntil(() -> app.getString(R.string.text_check_server_authentication_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        // The server is stopped before the press, so the check fails with the network error text.
        server.stop();
        pressUpdate();
        HostSystem.runUntil(() -> app.getString(R.string.text_check_net_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadReachesHundredAndInstallNamesTheFile() throws Exception {
        pressUpdate();
        HostSystem.runUntil(() -> latestDialog() instanceof AppUpdateDialog);
        latestDialog().findViewById(R.id.dialog_app_update_confirm_button).performClick();
        // Robolectric only records a service start request, so startRequestedService creates and
        // runs the DownloadService that the confirm button asked for.
        HostSystem.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        ServiceController<DownloadService> service = HostSystem.startRequestedService(app, DownloadService.class);

        // The download ends by starting an ACTION_VIEW activity, which is the install intent
        // checked below.
        HostSystem.runUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        UpdateAgent agent = (UpdateAgent) AboutLauncher.updateAgent;
        // Progress at exactly 100 shows the download ran to its end.
        assertEquals(100, agent.currentProgress);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through a FileProvider URI and keeps its fixed file
        // name.
        assertEquals("com.hikvision.cast.android.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/Cast.apk"));
        File apk = new File(agent.apkFileAbsolutePath);
        assertEquals("Cast.apk", apk.getName());
        // The saved APK's content is compared with the cast-update.apk file in the test's stubs
        // tree.
        assertEquals(new String(Files.readAllBytes(new File("stubs/host/com/hikvision/appupdate/stub/cast-update.apk").toPath())),
            new String(Files.readAllBytes(apk.toPath())));
        // Destroying the service stops it before the next test begins.
        service.destroy();
    }
}
