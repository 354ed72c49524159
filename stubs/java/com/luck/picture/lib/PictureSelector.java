package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the picture selector: it opens the system's image picker or camera for a
 * result, and turns the returned image (a content/file Uri, or the camera's "data" bitmap) into a
 * file in the app cache; with compress(true) a JPEG copy is written too. The last selection
 * started decides whether its result is compressed.
 */
public final class PictureSelector {
    private static Context sContext;
    private static boolean sCompress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored and the system picker is always asked for images, unlike
     * the library's own gallery, which follows the given type.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /**
     * Unlike the library, which reads the chosen items out of the result intent, this copies or
     * writes the image into the cache on each call, except for a file Uri.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        File dir = PictureFileUtils.getCacheDir(sContext);
        long now = System.currentTimeMillis();
        try {
            File picture = new File(dir, "picture_" + now + ".jpg");
            Uri uri = data.getData();
            if (uri != null && "file".equals(uri.getScheme())) {
                picture = new File(uri.getPath());
            } else if (uri != null) {
                try (InputStream in = sContext.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(picture)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(picture)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            String compressPath = null;
            Bitmap decoded = sCompress ? BitmapFactory.decodeFile(picture.getPath()) : null;
            if (decoded != null) {
                File compressed = new File(dir, "compress_" + now + ".jpg");
                try (OutputStream out = new FileOutputStream(compressed)) {
                    decoded.compress(Bitmap.CompressFormat.JPEG, 60, out);
                }
                compressPath = compressed.getPath();
            }
            result.add(new LocalMedia(picture.getPath(), compressPath));
        } catch (IOException e) {
            // The image could not be read or written: nothing was chosen.
        }
        return result;
    }

    /** The choices of one selection; the system picker and camera take one image. */
    public final class PictureSelectionModel {
        private final Intent intent;
        private boolean compress;

        PictureSelectionModel(Intent intent) {
            this.intent = intent;
        }

        /**
         * The library honours these counts and the mode; here they are all ignored, and at most
         * one image comes back.
         */
        public PictureSelectionModel maxSelectNum(int max) {
            return this;
        }

        public PictureSelectionModel minSelectNum(int min) {
            return this;
        }

        public PictureSelectionModel imageSpanCount(int count) {
            return this;
        }

        public PictureSelectionModel selectionMode(int mode) {
            return this;
        }

        public PictureSelectionModel compress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public void forResult(int requestCode) {
            sContext = activity.getApplicationContext();
            sCompress = compress;
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
