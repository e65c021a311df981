/*
 * Around advice that runs the intercepted call and then stops or restarts the memory monitor in
 * MonitorController when the monitor is enabled in configuration, logging the method name
 * afterwards. The single instance is built in the static initializer and handed out by
 * getInstance.
 */
package cast.pref.aspect;

import app.log2.Logger;

import cast.pref.monitor.MonitorController;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class PrefMonitorAspect {
    public static PrefMonitorAspect instance;

    private static Throwable initError = null;

    static {
        try {
            initialize();
        } catch (Throwable e) {
            initError = e;
        }
    }

    private static void initialize() {
        instance = new PrefMonitorAspect();
    }

    /**
     * Throws NoAspectBoundException with the stored initializer failure when creation failed.
     */
    public static PrefMonitorAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException(
                    "com.hikvision.cast.pref.client.PrefMonitorAspect", initError);
        }
        return instance;
    }


    public void aroundPrefCall(ProceedingJoinPoint joinPoint) {
        String tag = joinPoint.getSignature().getName();
        try {
            // Any Throwable from the intercepted call is printed and swallowed, and its return
            // value is discarded, so the follow-up steps still run.
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (MonitorController.INSTANCE.isMonitorEnabled()) {
            MonitorController.INSTANCE.stop();
        }
        Logger.info("Cast.J.Aspectj", tag + " execute...");
    }

    public void aroundPrefToggle(ProceedingJoinPoint joinPoint) {
        String tag = joinPoint.getSignature().getName();
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (MonitorController.INSTANCE.isMonitorEnabled()) {
            MonitorController.INSTANCE.start();
        }
        Logger.info("Cast.J.Aspectj", tag + " execute,  isOpen = " + MonitorController.INSTANCE.isMonitorEnabled());
    }

}
