package com.hikvision.appupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.hikvision.appupdate.myDemo.DemoSdkApplication;
import com.hikvision.appupdate.myDemo.SDKMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J19: the update-SDK demo program starts from its own Application and shows its version and status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DemoSdkApplication.class)
public class DemoAppTest {

    @Test
    public void demoStartsAndShowsVersionAndStatus() {
        SDKMainActivity activity = Robolectric.buildActivity(SDKMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("V2.8.0.0", ((TextView) activity.findViewById(R.id.sdk_version_text)).getText().toString());
        // agent bound and network up: no problem to report
        assertEquals("", ((TextView) activity.findViewById(R.id.sdk_status_text)).getText().toString());
    }

    @Test
    public void demoShowsNetworkStatusWhenOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        SDKMainActivity activity = Robolectric.buildActivity(SDKMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.network_unavailable_error),
            ((TextView) activity.findViewById(R.id.sdk_status_text)).getText().toString());
    }
}
