package com.hikvision.appupdate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtil {

    /**
     * Opens the url in a browser app; without one it is only logged.
     */
    public static void openBrowser2(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The context may not be an activity, and starting an activity from any other context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking first avoids ActivityNotFoundException when no app handles the url.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            LogUtil.e(LogUtil.tag(), "No browser to open " + url);
        }
    }
}
