/*
 * Robolectric tests of the update-SDK demo, run under DemoSdkApplication as the application. Three
 * tests build SDKMainActivity and read its version and status text views. One does this online,
 * one with no active network, and one clicks each button against a local UpdateServerStub. That
 * stub's address is put into the appupdate.server system property and restored afterwards. The
 * remaining test calls the application's init directly and counts calls to a listener that
 * unregisters itself.
 */
package com.hikvision.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IUpdateAgent;
import com.hikvision.appupdate.myDemo.DemoSdkApplication;
import com.hikvision.appupdate.myDemo.SDKMainActivity;
import com.hikvision.appupdate.stub.HostSystem;
import com.hikvision.appupdate.stub.UpdateServerStub;
import com.hikvision.appupdate.update.constant.Constant;
import com.hikvision.appupdate.update.service.DownloadService;
import com.hikvision.appupdate.util.VersionUtil;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The update-SDK demo program starts from its own Application, shows its version and status, and runs its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DemoSdkApplication.class)
public class DemoAppTest {

    @Test
    public void demoStartsAndShowsVersionAndStatus() {
        SDKMainActivity activity = Robolectric.buildActivity(SDKMainActivity.class).setup().get();
        // Runs the work the activity posted to the main looper during setup, so the text views
        // hold their final values before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("V2.8.0.0", ((TextView) activity.findViewById(R.id.sdk_version_text)).getText().toString());
        // agent bound and network up: no problem to report
        assertEquals("", ((TextView) activity.findViewById(R.id.sdk_status_text)).getText().toString());
    }

    @Test
    public void listenerThatUnregistersWhenBoundIsNotNotifiedByALaterInit() {
        DemoSdkApplication app = (DemoSdkApplication) RuntimeEnvironment.getApplication();
        // One-element array so the anonymous listener can increment a count the test method reads
        // afterwards.
        int[] bound = {0};
        DemoSdkApplication.registerListener(new DemoSdkApplication.AgentBindListener() {
            @Override
            public void onAgentBound(IUpdateAgent agent) {
                bound[0]++;
                // Unregisters from inside its own callback, so a count of exactly 1 shows the
                // listener was called once.
                DemoSdkApplication.unregisterListener(this);
            }
        });
        app.init(UpdateSdkInit.init(app));
        assertEquals(1, bound[0]);
    }

    @Test
    public void demoShowsNetworkStatusWhenOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device looks offline when the activity checks
        // connectivity.
        shadowOf(manager).setActiveNetworkInfo(null);
        SDKMainActivity activity = Robolectric.buildActivity(SDKMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.network_unavailable_error),
            ((TextView) activity.findViewById(R.id.sdk_status_text)).getText().toString());
    }

    @Test
    public void buttonsCheckDownloadAndCrash() throws Exception {
        UpdateServerStub server = new UpdateServerStub();
        server.data.setProperty("appID", "com.hikvision.appupdate");
        String savedServerSetting = System.getProperty("appupdate.server");
        // The stub's start result becomes the server setting for this test; the saved value is put
        // back in the finally block.
        System.setProperty("appupdate.server", server.start(0));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Storage permissions and a mounted external storage are set up so the download has a
            // place to write the APK.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The shadow external storage directory is set to the parent of
            // Constant.APK_SAVE_PATH, so the save path lies under it.
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constant.APK_SAVE_PATH).getParent());
            SDKMainActivity activity = Robolectric.buildActivity(SDKMainActivity.class).setup().get();
            TextView status = activity.findViewById(R.id.sdk_status_text);

            activity.findViewById(R.id.sdk_check_update_btn).performClick();
            // Polls until the status view shows the update_content text, since the check answers
            // asynchronously.
            HostSystem.runUntil(() -> activity.getString(R.string.update_content).equals(status.getText().toString()));

            activity.findViewById(R.id.sdk_download_btn).performClick();
            // The download button only asks for DownloadService to start, so the test waits for
            // that request before driving the service itself.
            HostSystem.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
            ServiceController<DownloadService> service = HostSystem.startRequestedService(app, DownloadService.class);
            // The status text reaching "100%" marks a finished download; the service is then
            // destroyed.
            HostSystem.runUntil(() -> "100%".equals(status.getText().toString()));
            service.destroy();

            // Setting the server's versionCode to the installed app's own code makes the next
            // check find nothing newer, so the status switches to text_check_no_update.
            server.data.setProperty("versionCode", String.valueOf(VersionUtil.getAppVersionCode(app)));
            activity.findViewById(R.id.sdk_check_update_btn).performClick();
            HostSystem.runUntil(() -> activity.getString(R.string.text_check_no_update).equals(status.getText().toString()));

            // The crash button's RuntimeException propagates out of performClick, and assertThrows
            // catches it there.
            assertThrows(RuntimeException.class, () -> activity.findViewById(R.id.sdk_crash_test_btn).performClick());
        } finally {
            server.stop();
            System.setProperty("appupdate.server", savedServerSetting);
        }
    }
}
