// Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.x, not served): the app loads each
// banner image into the ImageView the Banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** path is the item given to Banner.setImages (a URL, a resource id, ...). */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
