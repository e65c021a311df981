/*
 * Lets a click through only if 2000 ms have passed since the last accepted one, shared by all
 * callers; after one accepted at 10,000 ms, one at 11,500 is refused.
 */
package display.interactive.appabout;

import java.util.Calendar;

public class ClickThrottle {

    private static long lastClickTime;
    public static boolean allowClick(){
        long currentTime=Calendar.getInstance().getTimeInMillis();
        if (currentTime-lastClickTime<2000&&currentTime-lastClickTime>=0)
            return false;
        else
        {
            lastClickTime=currentTime;
            return true;
        }
    }
}
