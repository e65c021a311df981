/*
 * Keeps one process-wide ProjectionData, which holds the Intent, result code and tag of a
 * screen-capture grant, in a static field. setCurrent replaces that field and getCurrent returns
 * it, and it stays null until the first set.
 */
package com.hikvision.recorder;

import android.content.Intent;

public class ScreenCaptureHolder {

    public static ProjectionData getCurrent() {
        return current;
    }

    public static void setCurrent(ProjectionData current) {
        ScreenCaptureHolder.current = current;
    }

    private static ProjectionData current;

    public static class ProjectionData {
        public ProjectionData(Intent i, int r, String t) {
            intent = i;
            resultCode = r;
            tag = t;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Intent getIntent() {
            return intent;
        }

        public String getTag() {
            return tag;
        }

        Intent intent;
        int    resultCode;
        String tag;
    }
}
