/*
 * Exercises the device-name page. An empty name is refused with a toast and the page stays open. A
 * longer name is then cut to eight characters by the field, and saving it updates the in-memory
 * device name, the stored preference and the cast-state bus, before the success toast appears and
 * the page finishes.
 */
package com.hikvision.cast.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.hikvision.basic.utils.UserSharedPreferences;
import com.hikvision.cast.android.R;
import com.hikvision.cast.fragment.FragmentActivity;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.cast.user.event.CastStateEvent;
import com.hikvision.frame.title.widget.CommonTitleBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceNameTest {

    @Test
    public void newNameIsSavedAndEmptyNameRefused() {
        FragmentActivity host = SettingsPages.open(R.id.layout_device);
        EditText name = host.findViewById(R.id.edt_deviceName);
        CommonTitleBar bar = host.findViewById(R.id.bar_deviceName);
        List<Object> events = new ArrayList<>();
        // Listens on the same bus key the page posts to; only the last event is checked.
        LiveEventBus.get("cast_state_event").observeForever(events::add);

        name.setText("");
        bar.getRightTextView().performClick();
        SettingsPages.idle();
        assertEquals(host.getString(R.string.the_native_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());

        // The field keeps only the first 8 characters, so the 11-character text becomes "Room12Ph"
        // while typing, before any save.
        name.setText("Room12Phone");
        assertEquals("Room12Ph", name.getText().toString());
        bar.getRightTextView().performClick();
        SettingsPages.idle();
        // The same truncated value must appear both in RTDataManager and under the preference key,
        // so the two agree after saving.
        assertEquals("Room12Ph", RTDataManager.INSTANCE.getDeviceName());
        assertEquals("Room12Ph", UserSharedPreferences.instance.getString("_key_device_name", ""));
        assertEquals(new CastStateEvent("local_name_change"), events.get(events.size() - 1));
        assertEquals(host.getString(R.string.local_device_name_setup_success), ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
    }
}
