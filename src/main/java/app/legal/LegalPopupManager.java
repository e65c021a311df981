/*
 * Displays a privacy-policy or service-agreement view in its own window, building a new view on
 * every show call rather than keeping one. Each show first makes sure the WindowManager is fetched
 * and the WebView provider reflection step has run. It then centres the view with params from
 * createLayoutParams and adds it. The close button and outside touches both lead to removePopup,
 * which removes the view only while it is still attached.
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
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LegalPopupManager {
    /**
     * Null until ensureWindowManager or createLayoutParams runs; getWindowManager returns it as it
     * is.
     */
    private WindowManager windowManager = null;

    /**
     * 接口创建并获取 WindowManager-Layout.layoutParams
     */
    public WindowManager.LayoutParams createLayoutParams(Context context, int posX, int posY, int pw, int ph, int gravity, int windowType) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        }
        // The placeholder WRAP_CONTENT size is replaced below. The watch-outside flag supplies the
        // ACTION_OUTSIDE events that close the popup, and the not-touch-modal flag lets outside
        // touches pass to windows behind.
        @SuppressLint("WrongConstant") WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // With LEFT|TOP gravity, x and y are measured from the top-left corner of the screen.
        params.x = posX;
        params.y = posY;
        params.width = pw;
        params.height = ph;
        params.gravity = gravity;
        return params;
    }

    /**
     * 返回当前LegalPopupManager使用的WindowsManager管理者
     * @return 正常返回当前WindowsManager，若原本没有初始化默认回返回null
     */
    public WindowManager getWindowManager() {
        // Returns null if neither ensureWindowManager nor createLayoutParams has run yet.
        return windowManager;
    }

    /**
     * 获取WindowManager并Hook WebView Provider
     */
    public void ensureWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        }
        // Runs the reflection step on every call, not only the first. Once sProviderInstance is
        // set, later passes just log and return.
        hookWebViewProvider();
    }

    /**
     * 接口设置layoutParams，并将PrivacyView添加（Windows.addView）到窗口中弹出
     */
    public void showPrivacyPolicy(Context context, int screenW, int screenH, int windowType) {
        // Called again even when the launcher already did so. A new view is built on each call, so
        // two calls stack two separate windows.
        ensureWindowManager(context);
        WindowManager.LayoutParams layoutParams = centerParams(context, screenW, screenH, windowType);
        PrivacyPolicyView privacyView = new PrivacyPolicyView(context, screenW, screenH);
        attachPrivacyPolicy(context, privacyView, layoutParams);
    }

    /**
     * 接口设置layoutParams，并将ServiceView添加（Windows.addView）到窗口中
     */
    public void showServiceAgreement(Context context, int screenW, int screenH, int windowType) {
        ensureWindowManager(context);
        WindowManager.LayoutParams layoutParams = centerParams(context, screenW, screenH, windowType);
        ServiceAgreementView serviceView = new ServiceAgreementView(context, screenW, screenH);
        attachServiceAgreement(context, serviceView, layoutParams);
    }

    /**
     * w is the 270 dp value and h the 220 dp value. At density 3.0, w = 810 and h = 660. On a 2560
     * by 1440 screen that gives x = (2560 - 810) * 0.5 = 875 and y = (1440 - 660) * 0.5 = 390.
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

    private void attachPrivacyPolicy(Context context, PrivacyPolicyView privacyView, WindowManager.LayoutParams layoutParams) {
        // The listeners below capture this view and, through removePopup, this manager. That keeps
        // the manager reachable for as long as the view holds them.
        windowManager.addView(privacyView, layoutParams);
        privacyView.setPrivacyPolicyDetailListener(new PrivacyPolicyView.PrivacyPolicyListener() {
            @Override
            public void onClose() {
                removePopup(privacyView);
            }
        });
        privacyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Only ACTION_OUTSIDE triggers removal. Returning false leaves the event
                // unconsumed.
                if (e.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                    removePopup(privacyView);
                }
                return false;
            }
        });
    }

    private void attachServiceAgreement(Context context, ServiceAgreementView serviceView, WindowManager.LayoutParams layoutParams) {
        windowManager.addView(serviceView, layoutParams);
        serviceView.setServiceAgreementDetailListener(new ServiceAgreementView.ServiceAgreementListener() {
            @Override
            public void onClose() {
                removePopup(serviceView);
            }
        });
        serviceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                    removePopup(serviceView);
                }
                return false;
            }
        });
    }

    /**
     * Accepts either popup type, since both extend LinearLayout. The attached check alone guards
     * removal: once removed, isAttachedToWindow is false and later close events do nothing.
     */
    private void removePopup(LinearLayout view) {
        if (view != null && view.isAttachedToWindow()) {
            windowManager.removeViewImmediate(view);
        }
    }

    /**
     * Fills WebViewFactory.sProviderInstance by reflection when it is null. The provider class is
     * found by API level, then an instance is built through a constructor below API 26 or a static
     * factory from 26 on. Below API 22 the method returns early, and every failure is caught and
     * logged.
     */
    private void hookWebViewProvider() {
        int sdk_ = Build.VERSION.SDK_INT;
        Log.d("givemeSDK","sdk_=" + String.valueOf(sdk_));
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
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
                // Static method, so the receiver passed to invoke is ignored.
                Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
                Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
                Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
                delegateConstructor.setAccessible(true);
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
                    // getMethod finds only public methods matching the name and a single
                    // WebViewDelegate parameter. The method is invoked statically with a fresh
                    // delegate.
                    Method staticFactory = providerClass.getMethod(chromiumMethodNameStr, delegateClass);
                    if (staticFactory != null) {
                        sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                    }
                }
                if (sProviderInstance != null) {
                    // Field.set ignores its object argument for a static field, so the value goes
                    // straight into the factory's static field.
                    field.set("sProviderInstance", sProviderInstance);
                    Log.i("ContentValues", "Hook success!");
                } else {
                    Log.i("ContentValues", "Hook failed!");
                }
            }
        } catch (Throwable e) {
            // Throwable also catches linkage errors raised while touching hidden framework
            // members.
            Log.w("ContentValues", e);
        }
    }
}
