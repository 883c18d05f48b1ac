// Stand-in for com.mr.utils.store.StoreCardUtils of the app's private utility layer (not served).
package com.mr.utils.store;

import android.os.Environment;

public class StoreCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
