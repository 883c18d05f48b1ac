/*
 * Renders text into Android bitmaps with ZXing: a QR code with its white border cropped off, a
 * CODE_128 barcode, and a logo drawn over the centre of a QR image. Both encoders turn each set
 * matrix cell into opaque black and every other cell into opaque white, row by row, into an int
 * array indexed y * width + x. no2long pads or cuts a string to 32 characters.
 */
package com.dormevik.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeUtils {

    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * @des 生成二维码图像
     */
    public static Bitmap CreateTwoDCode(String str, int w, int h) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // 图像数据转换，使用了矩阵转换
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The margin keeps a one-module border in ZXing's output, and deleteWhite then crops to
        // the dark area, so the returned bitmap can be smaller than w by h.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, w, h, hints);
        BitMatrix bm = deleteWhite(bitMatrix);
        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] pixels = new int[width * height];

        // 下面这里按照二维码的算法，逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bm.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                } else {
                    pixels[y * width + x] = WHITE;
                }
            }
        }
        // 生成二维码图片的格式，使用ARGB_4444
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        // The QR bitmap uses ARGB_4444 and the barcode below uses ARGB_8888; pure black and white
        // come out the same in either format.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * @des 生成条形码图像
     */
    public static Bitmap CreateOneDCode(String content,int reqWidth,int reqHeight) throws WriterException {
        // 生成一维条码,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128,reqWidth, reqHeight);
        // The barcode is not cropped, so its size is whatever matrix ZXing returns for reqWidth by
        // reqHeight.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] data = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y))
                    data[y * width + x] = BLACK;
                else
                    data[y * width + x] = WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // 裁掉二维码四周的白边
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The rectangle holds left, top, width and height of the set area; with rec = {10, 10,
        // 180, 180} the result is 181 by 181 and cell (i, j) copies source cell (i + 10, j + 10).
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * @des 不满足32位填充
     */
    public static String no2long(String no) {
        // Short input gets a bar and F characters appended before the cut: "ABC" becomes "ABC|"
        // followed by 28 F characters. Input of 32 characters or more is only cut to its first 32.
        if (no.length() < 32) {
            no = no + "|FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        }
        return no.substring(0, 32);
    }

    /**
     * @des 二维码中加Logo
     */
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();
        // A zero-size QR gives null, while a missing or zero-size logo gives the QR bitmap back
        // unchanged.
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }
        //缩放因子
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = null;
        try {
            canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The scale makes the logo one fifth of the QR width: a 500-pixel QR with a 200-pixel
            // logo gives 500 / 5 / 200 = 0.5, so the logo is drawn 100 pixels wide. Because the
            // scale is taken around the QR centre and the logo is placed at its unscaled centred
            // offset, it stays centred.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any failure while drawing makes the method return null instead of a partial image.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
