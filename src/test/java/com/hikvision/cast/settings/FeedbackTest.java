/*
 * Sends feedback through the feedback page to a local FeedbackServer, whose base URL is put in the
 * market.base.url system property before the page opens. The send button starts disabled and
 * becomes enabled once the text and email fields are filled. After the tap, the test waits for the
 * page to finish and checks that the server received exactly one message combining both fields.
 */
package com.hikvision.cast.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.cast.android.R;
import com.hikvision.cast.fragment.FragmentActivity;
import com.hikvision.cast.stub.feedback.FeedbackServer;
import com.hikvision.frame.title.widget.CommonTitleBar;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackReachesTheServerAndShowsSuccess() throws Exception {
        // try-with-resources closes the server, and the finally clause clears the property so
        // later tests do not see this URL.
        try (FeedbackServer server = new FeedbackServer()) {
            System.setProperty("market.base.url", server.baseUrl());
            FragmentActivity host = SettingsPages.open(R.id.layout_feedback);
            TextView send = ((CommonTitleBar) host.findViewById(R.id.bar_feedback)).getRightTextView();
            // Send stays disabled while both fields are empty.
            assertFalse(send.isEnabled());
            ((EditText) host.findViewById(R.id.edt_feedback)).setText("Picture freezes");
            ((EditText) host.findViewById(R.id.edt_email)).setText("user@example.com");
            assertTrue(send.isEnabled());

            send.performClick();
            SettingsPages.waitFor(host::isFinishing);

            // The server records each feedback body; the single entry shows that the text and the
            // email are joined into one string in this format.
            assertEquals(Collections.singletonList("Cast Feedback [Picture freezes, contact email is user@example.com]"),
                    server.feedbacks());
            assertEquals(host.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("market.base.url");
        }
    }
}
