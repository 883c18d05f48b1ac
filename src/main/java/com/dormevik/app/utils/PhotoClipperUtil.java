/*
 * Turns a Uri picked from the gallery into a local file path. File Uris pass straight through.
 * Content Uris first ask the provider for its data column through queryData, and copyToCache
 * serves as the fallback, streaming the content into the app cache.
 */
package com.dormevik.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths for pictures picked from the gallery.
 */
public class PhotoClipperUtil {

    /**
     * A file:// Uri gives its path; a content:// Uri gives the file the provider names, or, when
     * it names none that can be read, a copy in the app cache. Null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = queryData(context, uri);
            // The provider may name a path that no longer exists or that the app may not read, so
            // only a readable path is returned and every other case copies the content.
            if (path != null && new File(path).canRead()) {
                return path;
            }
            return copyToCache(context, uri);
        }
        return uri.getPath();
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Only the data column is asked for; an empty cursor makes moveToFirst false and the
            // method returns null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no such column, which also ends in
                // null.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including the early return with
            // the column value.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The timestamp gives each pick its own file name; the extension is always .jpg, whatever
        // the content's real format.
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A null stream returns null before the output file is opened, so no empty file is
            // left behind.
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int len;
            // Only len bytes are written each time, because the last read may fill just part of
            // the 8 KB buffer.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }
}
