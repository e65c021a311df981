/*
 * Shows a privacy-policy or service-agreement view as a floating window through WindowManager, and
 * removes it when its close button is pressed or a touch lands outside it. init must run first: it
 * fetches the WindowManager, runs the WebView provider reflection step, then builds one view of
 * each kind, which every later show call reuses. Each show call sets a showing flag, builds
 * centred layout params and adds the view. The hide methods clear that flag and remove the view,
 * and the flag plus an attached check make repeated close events harmless.
 */
package app.legal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LegalPopupController {
    /**
     * Built once in init and reused by every showPrivacyView call; it stays null until init has
     * run.
     */
    private PrivacyPolicyView privacyView;
    /**
     * Set on show and cleared on hide. hidePrivacyView removes the view only while this is true,
     * so a close click and an outside touch arriving together remove it just once.
     */
    private boolean privacyShowing = false;
    private ServiceAgreementView serviceView;
    private boolean serviceShowing = false;
    /**
     * Fetched lazily by whichever of createLayoutParams or init runs first. The attach and hide
     * methods use it without a null check, so one of those two must have run before.
     */
    private WindowManager windowManager = null;

    /**
     * 接口创建并获取 WindowManager-Layout.layoutParams
     */
    public WindowManager.LayoutParams createLayoutParams(Context context, int posX, int posY, int pw, int ph, int gravity, int windowType) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        }
        // WRAP_CONTENT is only a placeholder, because width and height are overwritten below.
        // FLAG_WATCH_OUTSIDE_TOUCH makes the window receive ACTION_OUTSIDE for touches beyond it,
        // which the touch listeners use to close it. FLAG_NOT_TOUCH_MODAL lets those outside
        // touches still reach the windows behind. The lint suppression is there because windowType
        // is a plain int supplied by the caller.
        @SuppressLint("WrongConstant") WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // With the LEFT|TOP gravity that centerParams passes, x and y are offsets from the
        // screen's top-left corner.
        params.x = posX;
        params.y = posY;
        params.width = pw;
        params.height = ph;
        params.gravity = gravity;
        return params;
    }

    /**
     * 接口初始化Privacy、Service对象
     */
    public void init(Context context, int screenW, int screenH) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        }
        // Runs before the two views are built, so the reflection step happens ahead of the layout
        // inflation that creates their WebViews.
        hookWebViewProvider();
        privacyView = new PrivacyPolicyView(context, screenW, screenH);
        serviceView = new ServiceAgreementView(context, screenW, screenH);
    }

    /**
     * 接口设置layoutParams，并将PrivacyView添加（Windows.addView）到窗口中
     */
    public void showPrivacyView(Context context, int screenW, int screenH, int windowType) {
        // Marks the view as showing so the hide path will accept it. privacyView must already
        // exist from init.
        privacyShowing = true;
        WindowManager.LayoutParams layoutParams = centerParams(context, screenW, screenH, windowType);
        attachPrivacyView(context, privacyView, layoutParams);
    }

    /**
     * 接口设置layoutParams，并将ServiceView添加（Windows.addView）到窗口中
     */
    public void showServiceView(Context context, int screenW, int screenH, int windowType) {
        serviceShowing = true;
        WindowManager.LayoutParams layoutParams = centerParams(context, screenW, screenH, windowType);
        attachServiceView(context, serviceView, layoutParams);
    }

    /**
     * Centres a fixed-size box, where w takes the 270 dp value and h the 220 dp value. At density
     * 2.0 that gives w = 540 and h = 440. On a 1920 by 1080 screen this yields x = (1920 - 540) *
     * 0.5 = 690 and y = (1080 - 440) * 0.5 = 320. A screen smaller than the box gives negative
     * offsets.
     */
    private WindowManager.LayoutParams centerParams(Context context, int screenW, int screenH, int windowType) {
        int w = ServiceAgreementView.getDialogHeight(context);
        int h = ServiceAgreementView.getDialogWidth(context);
        return createLayoutParams(context,
                (int)((screenW - w) * 0.5F),
                (int)((screenH - h) * 0.5F),
                w, h,
                Gravity.LEFT | Gravity.TOP,
                windowType);
    }

    private void attachPrivacyView(Context context, PrivacyPolicyView privacyView, WindowManager.LayoutParams layoutParams) {
        // Adds the window first, then wires both the close button and outside touches to
        // hidePrivacyView.
        windowManager.addView(privacyView, layoutParams);
        privacyView.setPrivacyPolicyDetailListener(new PrivacyPolicyView.PrivacyPolicyListener() {
            @Override
            public void onClose() {
                hidePrivacyView(privacyView);
            }
        });
        privacyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Only ACTION_OUTSIDE closes the popup. Returning false leaves every event
                // unconsumed, so the view's own touch handling still runs.
                if (e.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                    hidePrivacyView(privacyView);
                }
                return false;
            }
        });
    }

    private void attachServiceView(Context context, ServiceAgreementView serviceView, WindowManager.LayoutParams layoutParams) {
        // Same wiring as attachPrivacyView, routed to hideServiceView instead.
        windowManager.addView(serviceView, layoutParams);
        serviceView.setServiceAgreementDetailListener(new ServiceAgreementView.ServiceAgreementListener() {
            @Override
            public void onClose() {
                hideServiceView(serviceView);
            }
        });
        serviceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                    hideServiceView(serviceView);
                }
                return false;
            }
        });
    }

    private void hidePrivacyView(PrivacyPolicyView privacyView) {
        // removeViewImmediate detaches the view synchronously. The null, attached and flag checks
        // turn any second close event into a no-op instead of a second removal.
        if (privacyView != null && privacyView.isAttachedToWindow() && privacyShowing) {
            privacyShowing = false;
            windowManager.removeViewImmediate(privacyView);
        }
    }

    private void hideServiceView(ServiceAgreementView serviceView) {
        // Same guard as hidePrivacyView, using serviceShowing.
        if (serviceView != null && serviceView.isAttachedToWindow() && serviceShowing) {
            serviceShowing = false;
            windowManager.removeViewImmediate(serviceView);
        }
    }

    /**
     * Reads the private static sProviderInstance field of android.webkit.WebViewFactory by
     * reflection. When it is still null, builds a provider instance and stores it there. The
     * provider class comes from getProviderClass above API 22 or from getFactoryClass at API 22;
     * below 22 the method returns without changing anything. Any exception or error is caught and
     * logged, so init continues even if every lookup fails.
     */
    private void hookWebViewProvider() {
        int sdk_ = Build.VERSION.SDK_INT;
        Log.d("givemeSDK","sdk_=" + String.valueOf(sdk_));
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // A provider that is already set is left in place.
            if (sProviderInstance != null) {
                Log.i("ContentValues", "sProviderInstance isn't null");
            } else {
                Method getProviderClassMethod = null;
                if (sdk_ > 22) {
                    getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
                } else if (sdk_ == 22) {
                    getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
                } else {
                    Log.i("ContentValues", "Don't need to Hook WebView");
                    return;
                }
                getProviderClassMethod.setAccessible(true);
                // The invoked method is static, so the receiver argument passed to invoke is
                // ignored.
                Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
                Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
                Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
                delegateConstructor.setAccessible(true);
                // Below API 26 the provider is made through its public constructor that takes a
                // WebViewDelegate. From API 26 on, a static factory method on the provider class
                // is called instead, with its name read from a framework constant.
                if (sdk_ < 26) {
                    Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
                    if (providerConstructor != null) {
                        providerConstructor.setAccessible(true);
                        sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                    }
                } else {
                    Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                    chromiumMethodName.setAccessible(true);
                    String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                    if (chromiumMethodNameStr == null) {
                        // the default method name of sdk 26+
                        chromiumMethodNameStr = "create";
                    }
                    Method staticFactory = providerClass.getMethod(chromiumMethodNameStr, delegateClass);
                    if (staticFactory != null) {
                        sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                    }
                }
                if (sProviderInstance != null) {
                    // For a static field, Field.set ignores its first argument, so the string has
                    // no effect here. The value lands in WebViewFactory.sProviderInstance.
                    field.set("sProviderInstance", sProviderInstance);
                    Log.i("ContentValues", "Hook success!");
                } else {
                    Log.i("ContentValues", "Hook failed!");
                }
            }
        } catch (Throwable e) {
            // Catching Throwable covers the reflective NoSuch* exceptions as well as linkage
            // errors from the hidden framework members.
            Log.w("ContentValues", e);
        }
    }
}
