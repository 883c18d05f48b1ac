package com.dormevik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dormevik.app.core.ui.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.woshiV9.app.R;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the QR, merchant and scanner jobs: the home menu, permissions, QR codes made and read by zxing. */
public abstract class QrJobTest extends JobTest {

    /** Taps the home menu entry of the code, as the user does on the home tab. */
    protected void menu(MainActivity main, String code) {
        GridView grid = main.findViewById(R.id.gv_home_type_gridview);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((String[]) adapter.getItem(i))[0].equals(code)) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        fail("no home menu entry " + code);
    }

    /** The user allows the permissions when the app asks. */
    protected void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The next activity the screen starts (not built). */
    protected Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Reads a QR code from a bitmap with zxing. */
    protected static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** A camera preview frame (NV21, size x size) showing the QR code of the text. */
    protected static byte[] nv21(String text, int size) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) frame[y * size + x] = (byte) (m.get(x, y) ? 16 : 235);
        return frame;
    }
}
