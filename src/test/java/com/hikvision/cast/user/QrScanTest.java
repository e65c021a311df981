/*
 * Robolectric tests of the home screen's QR-scan path, with HomeFlow starting the home screen
 * through the splash screen and closing every started screen after each test. With the camera
 * granted, the QR button starts QRScanActivity for a result. The test opens the scanner's surface
 * by hand and feeds the shadow camera NV21 frames built by frame. Decoding the scanned text
 * returns it as SCAN_RESULT, and passing that result back to home leads to FastCastActivity. The
 * other two tests deny the camera request, or answer it only after a rotation, and check for the
 * hint toast or the scanner start.
 */
package com.hikvision.cast.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hikvision.cast.android.R;
import com.hikvision.cast.fast.view.act.FastCastActivity;
import com.hikvision.cast.user.view.act.HomeActivity;
import com.hikvision.cast.user.view.act.QRScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.res.ViewIds;

/**
 * The QR button asks for the camera, the scan screen decodes preview frames (the host's
 * camera is handed NV21 frames), and the receiver in the code is connected and cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Before
    public void setUp() {
        HomeFlow.prepare();
        // Lets the app draw overlays without a prompt.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // Destroys every screen HomeFlow started, so observers from one test do not see the next.
        HomeFlow.closeAll();
    }

    @Test
    public void scannedReceiverIsConnected() throws Exception {
        // With the camera already granted, the QR button opens the scanner directly instead of
        // requesting permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeFlow.startHome();
        home.findViewById(ViewIds.selected_qr_scan).performClick();
        HomeFlow.idle();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(QRScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The home screen must start the scanner with request code 257 for its result to be routed
        // back.
        assertEquals(257, scan.requestCode);
        // The started-for-result intent is also queued as a started activity; taking it off here
        // leaves FastCastActivity as the next one nextStarted finds.
        assertEquals(scan.intent, shadowOf(home).getNextStartedActivity());

        QRScanActivity scanner = HomeFlow.start(QRScanActivity.class, scan.intent);
        SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's fake surface holder does not report creation by itself, so each registered
        // callback is called by hand to make the scanner open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Reads the scanner's private camera field, so frames can be fed to the same camera and
        // sized to its preview.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A blank frame has nothing to decode, so the scanner must stay open.
        shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height));
        assertFalse("a frame without a code leaves the scanner open", scanner.isFinishing());

        // Receiver text in the app's connect format; the home screen uses the address and
        // 4-character code from it after the scan.
        String qr = "hikcast://connect?ssid=MeetingRoomA&pwd=secret&iplist=127.0.0.2&port=8000&connectCode=AB12";
        shadowOf(camera).invokePreviewCallback(frame(qr, size.width, size.height));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(qr, shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));

        // Hands the scanner's result intent back to home as the result of the 257 request, which
        // should start FastCastActivity.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        HomeFlow.nextStarted(home, FastCastActivity.class);
    }

    @Test
    public void deniedCameraShowsTheHint() {
        HomeActivity home = HomeFlow.startHome();
        ShadowActivity.PermissionsRequest request = clickQrScan(home);
        // No camera grant this time, so the click issues a permission request whose first entry
        // must be the camera.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Answering with a denial should show the permission_camera_grant_tip toast.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        HomeFlow.idle();
        assertEquals(home.getString(R.string.permission_camera_grant_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraGrantedAfterRotationOpensTheScanner() {
        HomeActivity home = HomeFlow.startHome();
        ShadowActivity.PermissionsRequest request = clickQrScan(home);
        // The answer is delivered to the recreated activity, so the scanner must still open after
        // a rotation.
        HomeActivity rotated = HomeFlow.recreate(home);
        rotated.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        HomeFlow.idle();
        assertEquals(QRScanActivity.class.getName(),
                shadowOf(rotated).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The camera request that the QR button makes when the camera is not yet granted. */
    private static ShadowActivity.PermissionsRequest clickQrScan(HomeActivity home) {
        home.findViewById(ViewIds.selected_qr_scan).performClick();
        HomeFlow.idle();
        // Returns the request just made by the click, whose code and permission list the tests
        // send back as the answer.
        return shadowOf(home).getLastRequestedPermission();
    }

    /** An NV21 preview frame (luminance plane, then grey chroma) showing the QR code of text, or nothing. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 holds a full-size luminance plane followed by interleaved chroma at half resolution
        // in both directions: 640×480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 0x80 is neutral chroma, so every pixel is grey apart from the luminance written below.
        java.util.Arrays.fill(nv21, (byte) 0x80);
        // The code is encoded to fill three quarters of the height (360 for a 480 preview); with
        // no text, a 1-pixel matrix is made but never drawn.
        BitMatrix code = text == null ? new BitMatrix(1) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height * 3 / 4, height * 3 / 4);
        // Centres the code: a 360-pixel code in 640×480 starts at left 140, top 60.
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - left, cy = y - top;
                // A pixel is dark only inside the code's bounds on a set module; everything else
                // is white.
                boolean dark = text != null && cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                // Only the luminance plane is written; the chroma bytes keep their grey fill.
                nv21[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }
}
