package com.dormevik.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.core.constant.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sharing of links and pictures through the system share sheet (WeChat and the other apps that
 * accept text or images).
 */
public class UMShareUtils {

    public static String weChatAppId;
    public static String weChatAppKey;

    /**
     * Keeps the WeChat app id and key the shares are made for.
     */
    public static void setWeChatPlatformConfig() {
        weChatAppId = AppConstant.WECHAT_APPKID;
        weChatAppKey = AppConstant.WECHAT_APPKEY;
    }

    /**
     * Shares a web link: the title as subject, the text "title desc url". thumbRes is the picture
     * a link card would show; a plain text share carries none.
     */
    public static void onShareWeb(Context context, String url, String title, int thumbRes, String desc) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            text.append(text.length() > 0 ? "\n" : "").append(desc);
        }
        if (!TextUtils.isEmpty(url)) {
            text.append(text.length() > 0 ? "\n" : "").append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startChooser(context, intent, title);
    }

    /**
     * Saves the picture as a PNG in the cache directory and shares that file.
     */
    public static void onShareImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        String dir = ApplicationController.cacheFilePath != null ? ApplicationController.cacheFilePath
                : context.getCacheDir().getPath();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // A file:// Uri may be handed on once the VM policy allows it.
        FileUtils.init();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent, null);
    }

    private static void startChooser(Context context, Intent intent, String title) {
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
