/*
 * Holds the static flags and update agent that AboutDialog reads, and starts that dialog.
 * getUpdateAgent hands out the agent only while updateEnabled is true. launch sets protocolHidden
 * and passes the screen size array with request code 1, but leaves updateEnabled and updateAgent
 * unchanged.
 */
package display.interactive.appabout;

import android.app.Activity;
import android.content.Intent;

import com.hikvision.appupdate.api.interfaces.IUpdateAgent;

/**
 * 关于弹窗入口
 */
public class AboutLauncher {

    public static IUpdateAgent updateAgent;
    public static boolean updateEnabled, protocolHidden;

    public static IUpdateAgent getUpdateAgent() {
        if (updateEnabled) {
            return updateAgent;
        } else {
            return null;
        }
    }


    public static void launch(Activity context, int[] screenWidthHeight,  boolean enableProtocolHidden) {
        protocolHidden = enableProtocolHidden;
        Intent intent = new Intent(context, AboutDialog.class);
        intent.putExtra("appabout_screenWidthHeight", screenWidthHeight);
        context.startActivityForResult(intent, 1);
    }

}
