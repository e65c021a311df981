/*
 * Shows the camera preview on a SurfaceView created in code. The camera is opened when the surface
 * appears and released when it goes. Each preview frame is tried as a QR code until one decodes,
 * which ends the activity with RESULT_OK.
 */
package com.hikvision.cast.user.view.act;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.log2.Logger;

/**
 * QR scan screen: the camera preview frames (NV21) are decoded with zxing; the first QR code found
 * is returned as the result extra "SCAN_RESULT" (HomePresenter.processIntent reads it).
 */
@Route(path = "/user/QRScanActivity")
public final class QRScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The camera is opened only once the surface exists, since setPreviewDisplay needs a
            // ready holder. Any failure here, including Camera.open returning null when there is
            // no back-facing camera, is logged and closes the screen.
            camera = Camera.open();
            // Rotates the on-screen preview 90 degrees for portrait; the byte data passed to
            // onPreviewFrame stays in sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Logger.error("Cast.J.QR", "camera failed: " + e);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before stopping so that no frame reaches onPreviewFrame for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Decodes one preview frame; a frame without a QR code leaves the scanner open.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 starts with the full-size luminance plane, so the whole frame is used as the crop,
        // unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            finish();
        } catch (ReaderException e) {
            // no QR code in this frame
        }
    }
}
