/*
 * Static entry points that each build a fresh LegalPopupManager and show one popup through it. The
 * manager then stays reachable only through the listeners its anonymous classes install on the
 * shown view.
 */
package app.legal;

import android.content.Context;

public class LegalPopupLauncher {
    public static void showPrivacyPolicy(Context context, int screenW, int screenH, int type) {
        LegalPopupManager m = new LegalPopupManager();
        // showPrivacyPolicy repeats this step internally, so the reflection step runs twice per
        // launch.
        m.ensureWindowManager(context);
        m.showPrivacyPolicy(context, screenW, screenH, type);
    }
    public static void showServiceAgreement(Context context, int screenW, int screenH, int type) {
        LegalPopupManager m = new LegalPopupManager();
        m.ensureWindowManager(context);
        m.showServiceAgreement(context, screenW, screenH, type);
    }
}
