// Stand-in for com.mr.http.util.ImageRequestListener of the app's private HTTP layer (not served).
package com.mr.http.util;

import android.graphics.Bitmap;

public interface ImageRequestListener {

    void onResponse(Bitmap bitmap, String tag);
}
