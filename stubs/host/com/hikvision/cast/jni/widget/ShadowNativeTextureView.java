package com.hikvision.cast.jni.widget;

import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for libcast's drawing side of NativeTextureView: keeps the window (Surface) each user's
 * stream is drawn on while the view's surface exists.
 */
@Implements(value = NativeTextureView.class, isInAndroidSdk = false)
public class ShadowNativeTextureView {
    /** The windows the engine draws on, by user id. */
    public static final Map<Integer, Surface> windows = new ConcurrentHashMap<>();
    private Integer userId;

    @Implementation
    protected void nativeSurfaceCreated(int id, Surface window) {
        userId = id;
        windows.put(id, window);
    }

    @Implementation
    protected void nativeSurfaceDestroyed() {
        if (userId != null) windows.remove(userId);
    }
}
