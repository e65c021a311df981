/*
 * Bridges a TextureView's surface lifecycle to the native library loaded as "cast", then relays
 * each event to an optional TextureLifeCallback. Every constructor installs the same anonymous
 * SurfaceTextureListener and marks the view non-opaque, so the behavior is the same whichever
 * constructor creates the view. For each event the native methods run first and the Java callback
 * second, so the callback sees native state that already reflects the event. userId and
 * lifeCallback are read when an event fires, not at construction, so setUserId must run before the
 * surface becomes available if native code is to receive the intended id.
 */
package com.hikvision.cast.jni.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import app.log2.Logger;

/**
 * Declared final, so no subclass can replace the listener wiring set up in the constructors.
 */
public final class NativeTextureView extends TextureView {
    // interfaces
    public interface TextureLifeCallback {
        /**
         * Receives the same width and height that native code was just given through
         * nativeSurfaceChanged.
         */
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

        /**
         * Its return value becomes the listener's own return value. With no callback set, false is
         * returned, and under the TextureView contract that leaves releasing the SurfaceTexture to
         * the app.
         */
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

        /**
         * No native method runs for this event, so it is a pure pass-through on each frame update.
         */
        public void onSurfaceTextureUpdated(SurfaceTexture surface);

        /**
         * Runs only after nativeSurfaceChanged has been given the new size.
         */
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);
    }

    // native methods
    public final native void nativeSurfaceCreated(int userId, Surface nativeWindow);

    /**
     * Called right after nativeSurfaceCreated with the initial size, and again on every later
     * resize.
     */
    public final native void nativeSurfaceChanged(int width, int height);

    /**
     * Each listener calls this and then nativeDestroy, in that order, when the surface texture is
     * destroyed. Nothing else in the class calls either method.
     */
    public final native void nativeSurfaceDestroyed();

    public final native void nativeDestroy();

    // props
    public static final Companion Companion = new Companion();
    /**
     * Defaults to 0. It is read only when the surface becomes available and passed to
     * nativeSurfaceCreated, so changing it later has no effect until the surface is created again.
     */
    private int userId;
    /**
     * Optional. When it is null, events stop at the native side and the destroy handler returns
     * false.
     */
    private TextureLifeCallback lifeCallback;

    static {
        // Runs once at class initialisation, before any constructor, so the native methods are
        // bound before the listener can call them. If the library cannot be found, loading the
        // class fails here.
        System.loadLibrary("cast");
    }

    public NativeTextureView(Context context) {
        super(context);

        Logger.debug("Cast.J.Draw", "TextureView init");

        // The anonymous listener reaches the enclosing view's native methods and getters, so every
        // event acts on this view's state.
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTex, int width, int height) {
                // Wraps the texture in a new Surface on each availability event and hands it to
                // native code together with the current userId.
                nativeSurfaceCreated(getUserId(), new Surface(surfaceTex));
                // Sends the initial size straight away, so native code gets dimensions for the new
                // surface without waiting for a resize event.
                nativeSurfaceChanged(width, height);

                // Copied into a local once, so the null check and the call use the same callback
                // even if setLifeCallback runs in between.
                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureAvailable(surfaceTex, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                nativeSurfaceDestroyed();
                // Native teardown finishes before the Java callback is told.
                nativeDestroy();

                TextureLifeCallback lifeCallback = getLifeCallback();
                return lifeCallback != null ? lifeCallback.onSurfaceTextureDestroyed(surface) : false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                nativeSurfaceChanged(width, height);

                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureUpdated(surface);
                }
            }
        });

        // A non-opaque view lets content behind it show through wherever the rendered frame has
        // transparent pixels.
        setOpaque(false);
    }

    /**
     * Same setup as the single-argument constructor. This is the form layout inflation uses.
     */
    public NativeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Logger.debug("Cast.J.Draw", "TextureView init");

        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTex, int width, int height) {
                nativeSurfaceCreated(getUserId(), new Surface(surfaceTex));
                nativeSurfaceChanged(width, height);

                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureAvailable(surfaceTex, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                nativeSurfaceDestroyed();
                nativeDestroy();

                TextureLifeCallback lifeCallback = getLifeCallback();
                return lifeCallback != null ? lifeCallback.onSurfaceTextureDestroyed(surface) : false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                nativeSurfaceChanged(width, height);

                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureUpdated(surface);
                }
            }
        });

        setOpaque(false);
    }

    /**
     * Same setup again, with a default style attribute passed to TextureView.
     */
    public NativeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Logger.debug("Cast.J.Draw", "TextureView init");

        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTex, int width, int height) {
                nativeSurfaceCreated(getUserId(), new Surface(surfaceTex));
                nativeSurfaceChanged(width, height);

                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureAvailable(surfaceTex, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                nativeSurfaceDestroyed();
                nativeDestroy();

                TextureLifeCallback lifeCallback = getLifeCallback();
                return lifeCallback != null ? lifeCallback.onSurfaceTextureDestroyed(surface) : false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                nativeSurfaceChanged(width, height);

                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                TextureLifeCallback lifeCallback = getLifeCallback();
                if (lifeCallback != null) {
                    lifeCallback.onSurfaceTextureUpdated(surface);
                }
            }
        });

        setOpaque(false);
    }

    // region getter && setter
    public final int getUserId() {
        return userId;
    }

    /**
     * Takes effect at the next onSurfaceTextureAvailable, not for a surface that already exists.
     */
    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final TextureLifeCallback getLifeCallback() {
        return lifeCallback;
    }

    /**
     * May be set or cleared at any time, because each event reads the current value.
     */
    public final void setLifeCallback(TextureLifeCallback lifeCallback) {
        this.lifeCallback = lifeCallback;
    }

    // companion object
    public static final class Companion {
        /**
         * Private, so the Companion held in the static field is its only instance. The class
         * declares no other members.
         */
        private Companion() {
        }
    }
    // endregion
}
