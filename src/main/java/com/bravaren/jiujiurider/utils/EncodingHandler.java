/*
 * Builds a QR code bitmap by encoding text with ZXing, painting each module black or white and,
 * for type 2, drawing the app logo over the centre.
 */
package com.bravaren.jiujiurider.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.bravaren.jiujiurider.R;

import java.util.HashMap;
import java.util.Map;

public class EncodingHandler {

    /**
     * A square QR code of the content. type 1 invites a customer (a plain code), type 2 invites a
     * rider (the rider app's logo in the centre, with error correction high enough to read past it).
     */
    public static Bitmap createQRCode(Context context, String content, int size, int type) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module surrounds the code; level H for type 2 tolerates about 30%
        // damaged area, which the covering logo needs, and M is used otherwise.
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, type == 2 ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // ZXing scales the code to at least the requested size, so the real width and height are
        // read back from the matrix.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: pixel (x, y) sits at index y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (type == 2) {
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
            if (logo != null) {
                // The logo is a fifth of the width and centred: for width 500 it is 100 pixels
                // square with its top-left corner at (200, 200).
                int logoSize = width / 5;
                int left = (width - logoSize) / 2;
                int top = (height - logoSize) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
            }
        }
        return bitmap;
    }
}
