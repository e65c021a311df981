package com.hikvision.recorder;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Host stand-in (Robolectric): a video encoder fed through its input surface, as the virtual
 * display feeds it on a device. Robolectric's ShadowMediaCodec only encodes buffers the app queues;
 * here createInputSurface() gives a Surface and, while the codec runs, each frame period the frame
 * the display would draw is queued in an input buffer the codec offers: a key frame first and after
 * a sync-frame request (PARAMETER_KEY_REQUEST_SYNC_FRAME), else a delta frame. The frame period
 * follows the configured KEY_FRAME_RATE (and a later "frame-rate" parameter); every frame is
 * KEY_BIT_RATE / 8 / KEY_FRAME_RATE bytes, as configured, so the stream has the configured bit
 * rate. The pass-through "encoder" copies each frame to its output. Registered in
 * robolectric.properties.
 */
@Implements(MediaCodec.class)
public class ShadowSurfaceEncoder extends ShadowMediaCodec {
    @RealObject
    private MediaCodec codec;
    private volatile boolean surfaceInput;
    private volatile boolean running;
    private volatile boolean keyFrameWanted = true;
    private volatile long frameMs;
    private int frameBytes;
    private long frames;

    /**
     * Unlike MediaCodec, which throws IllegalStateException unless this is called after configure
     * and before start, this stub gives a surface in any state.
     */
    @Implementation
    protected Surface createInputSurface() {
        surfaceInput = true;
        return new Surface(new SurfaceTexture(0));
    }

    @Override
    @Implementation
    protected void native_start() {
        super.native_start();
        if (!surfaceInput) {
            return;
        }
        MediaFormat format = codec.getInputFormat();
        int fps = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        frameMs = 1000 / fps;
        frameBytes = format.getInteger(MediaFormat.KEY_BIT_RATE) / 8 / fps;
        // The codec's buffers (512 bytes by default) are made to hold a frame.
        ByteBuffer[] inputs = field(ShadowMediaCodec.class, this, "inputBuffers");
        ByteBuffer[] outputs = field(ShadowMediaCodec.class, this, "outputBuffers");
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = ByteBuffer.allocateDirect(frameBytes);
            outputs[i] = ByteBuffer.allocateDirect(frameBytes);
        }
        running = true;
        // Frames are timed on a real clock (Robolectric's looper clock stands still) and drawn on
        // the codec's callback thread.
        Handler handler = field(MediaCodec.class, codec, "mCallbackHandler");
        Thread display = new Thread(() -> {
            while (running) {
                handler.post(this::drawFrame);
                try {
                    Thread.sleep(frameMs);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "stand-in-virtual-display");
        display.setDaemon(true);
        display.start();
    }

    @Implementation
    protected void native_stop() {
        running = false;
    }

    @Implementation
    protected void native_release() {
        running = false;
    }

    @Implementation
    protected void setParameters(String[] keys, Object[] values) {
        List<String> names = Arrays.asList(keys);
        if (names.contains(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME)) {
            keyFrameWanted = true;
        }
        int fps = names.indexOf("frame-rate");
        if (fps >= 0 && (Integer) values[fps] > 0) {
            frameMs = 1000 / (Integer) values[fps];
        }
    }

    private void drawFrame() {
        if (!running) {
            return;
        }
        List<Integer> offered = field(ShadowMediaCodec.class, this, "inputBuffersPendingQueuing");
        if (offered.isEmpty()) {
            return;
        }
        int index = offered.get(0);
        boolean key = keyFrameWanted;
        keyFrameWanted = false;
        byte[] frame = new byte[frameBytes];
        frame[3] = 1;
        frame[4] = (byte) (key ? 0x65 : 0x41);
        ByteBuffer input = codec.getInputBuffer(index);
        input.put(frame);
        codec.queueInputBuffer(index, 0, frame.length, frames++ * frameMs * 1000, key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> type, Object owner, String name) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
