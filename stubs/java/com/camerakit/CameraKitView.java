package com.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the CameraKit camera view (a device): a plain view with no camera behind it.
 * captureImage hands back, on the calling thread, a JPEG of what the view itself draws; the
 * lifecycle and permission calls have no camera to open or close.
 */
public class CameraKitView extends View {

    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void captureImage(ImageCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        callback.onImage(this, jpeg.toByteArray());
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
