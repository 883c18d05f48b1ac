// Stand-in for com.mr.utils.image.BitmapUtils of the app's private utility layer (not served).
package com.mr.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapUtils {

    /** Decodes a base64 image, with or without a "data:...;base64," prefix; null when it is no image. */
    public static Bitmap stringtoBitmap(String string) {
        if (string == null) {
            return null;
        }
        String data = string.trim();
        if (data.startsWith("data:")) {
            int comma = data.indexOf(',');
            data = comma >= 0 ? data.substring(comma + 1) : "";
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
