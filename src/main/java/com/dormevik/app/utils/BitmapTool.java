package com.dormevik.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Shrinks photos before upload.
 */
public class BitmapTool {

    /** Longest side kept after compression. */
    static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at path scaled down to at most MAX_SIDE pixels a side and writes it back
     * to the same path as JPEG. Returns false when it cannot be read or written.
     */
    public static boolean compressBitmap(String path) {
        return FileUtil.compress(path, path, 80);
    }

    /**
     * Reads the bounds first, then decodes with the power-of-two sample size that brings the
     * longest side down to maxSide or below.
     */
    static Bitmap decodeSampled(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
