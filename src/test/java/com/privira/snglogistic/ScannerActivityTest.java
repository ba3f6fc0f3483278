/*
 * Robolectric tests for the barcode scanner screen, opened from the main screen's scan button in
 * landscape. The setup registers a back-facing camera, grants camera permission, clicks the scan
 * button and keeps both the intent it started and the scanner activity. Each test can then hand
 * the scanner's result back to the main activity with receiveResult. One test feeds a synthetic
 * preview frame holding a QR code and checks that the decoded text comes back as the resi extra
 * and starts the detail lookup. The other leaves through the up arrow and checks that nothing is
 * started.
 */
package com.privira.snglogistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.FrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.privira.snglogistic.Activity.DetailResiActivity;
import com.privira.snglogistic.Activity.MainActivity;
import com.privira.snglogistic.Activity.ScannerActivity;
import java.util.Arrays;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@Config(qualifiers = "land")
public class ScannerActivityTest extends AppTestBase {
    /**
     * Preview size in pixels. The test sets it on the camera and frame() lays out its NV21 buffer
     * by it, so both must agree or the code's pixels land at the wrong offsets.
     */
    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    MainActivity main;
    Intent request;
    ScannerActivity scanner;

    @Before
    public void openScanner() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers the camera at index 0, which the test later opens with Camera.open(0) to pass
        // to onPreviewFrame.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnScan).performClick();
        // The request intent is kept so that receiveResult can later deliver the scanner's result
        // as the answer to it.
        request = shadowOf(main).peekNextStartedActivityForResult().intent;
        scanner = next(main, ScannerActivity.class);
    }

    /** A camera preview frame (NV21) on white, with a QR code of the text inside the framing rect. */
    static byte[] frame(Rect rect, String text) throws Exception {
        // The code is a square as large as the shorter side of the framing rect; for example, a
        // 300x200 rect gives a 200x200 code.
        int size = Math.min(rect.width(), rect.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a full-size luminance plane followed by half as many chroma bytes, so 640x480
        // needs 640*480*3/2 = 460800 bytes; only the first WIDTH*HEIGHT bytes, the luminance
        // plane, are drawn on.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (code.get(x, y)) {
                    // Dark modules are written as 0 into the luminance plane, centred on the rect:
                    // the row (centerY - size/2 + y) times WIDTH, plus the column (centerX -
                    // size/2 + x).
                    frame[(rect.centerY() - size / 2 + y) * WIDTH + rect.centerX() - size / 2 + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void aScannedCodeComesBackAsTheReceiptAndIsLookedUp() throws Exception {
        ZXingScannerView view = (ZXingScannerView) ((FrameLayout) scanner.findViewById(R.id.frame_layout_camera)).getChildAt(0);
        // Waits for the view's child and its framing rect, because frame() below needs that rect.
        await(() -> view.getChildCount() > 0 && view.getFramingRectInPreview(WIDTH, HEIGHT) != null);
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size set on the camera must match WIDTH and HEIGHT so the frame is read with
        // the same layout it was written in.
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        view.onPreviewFrame(frame(view.getFramingRectInPreview(WIDTH, HEIGHT), "SNG1002"), camera);
        // Decoding may finish off the calling thread, so the test waits for the activity to finish
        // before it reads the result.
        await(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("SNG1002", shadowOf(scanner).getResultIntent().getStringExtra("resi"));

        // Hands the scanner's result to the main activity as the answer to the kept request; this
        // should start DetailResiActivity with the same resi.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent lookup = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailResiActivity.class.getName(), lookup.getComponent().getClassName());
        assertEquals("SNG1002", lookup.getStringExtra("resi"));
    }

    @Test
    public void theUpArrowReturnsWithoutALookup() {
        shadowOf(scanner).clickMenuItem(android.R.id.home);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // The cancelled result is still delivered, to show that the main activity starts nothing
        // for it.
        shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
