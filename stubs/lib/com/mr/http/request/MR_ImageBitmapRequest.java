// Stand-in for com.mr.http.request.MR_ImageBitmapRequest of the app's private HTTP layer (not served).
// GETs an image and decodes it, shrunk to fit maxWidth x maxHeight when those are above 0.
package com.mr.http.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.mr.http.MR_Response;

public class MR_ImageBitmapRequest extends MR_Request<Bitmap> {

    private final int mMaxWidth;
    private final int mMaxHeight;
    private final Bitmap.Config mConfig;

    public MR_ImageBitmapRequest(String url, MR_Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                                 Bitmap.Config config, MR_Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mConfig = config;
    }

    @Override
    protected Response<Bitmap> parse(NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (mConfig != null) {
            options.inPreferredConfig = mConfig;
        }
        if (mMaxWidth > 0 || mMaxHeight > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            int sample = 1;
            while ((mMaxWidth > 0 && bounds.outWidth / (sample * 2) >= mMaxWidth)
                    || (mMaxHeight > 0 && bounds.outHeight / (sample * 2) >= mMaxHeight)) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        }
        return Response.success(bitmap, null);
    }
}
