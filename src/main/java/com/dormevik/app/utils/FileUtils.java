package com.dormevik.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.dormevik.app.application.ApplicationController;

import java.io.File;

/**
 * Camera capture into the photo cache directory.
 */
public class FileUtils {

    /**
     * Makes sure the photo directory exists and lets a file:// Uri be handed to the camera app
     * (Android 7+ refuses it under the default VM policy).
     */
    public static void init() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (ApplicationController.cacheFilePath != null) {
            File dir = new File(ApplicationController.cacheFilePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /**
     * Opens the camera; the photo is written to out and the result comes back with requestCode.
     */
    public static void startActionCapture(Activity activity, File out, int requestCode) {
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        activity.startActivityForResult(intent, requestCode);
    }
}
