/*
 * Tests the account details screen reached from the My tab: the masked fields sent by the backend,
 * and avatar changes through the camera or the album that end in an upload. Before each test,
 * device mounts external storage, grants camera and storage permissions, and registers a media
 * provider under MediaStore's authority. open logs in once per test and keeps the MainActivity in
 * main, so a second open only taps "more" again. choose opens the picker dialog and returns the
 * intent the app started, which the test answers with receiveResult. fetch reads the stored
 * picture back from the backend over HTTP.
 */
package com.dormevik.app.core.ui.activity.account;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.dormevik.app.JobTest;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.dialog.BtnDialog;
import com.woshiV9.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.dormevik.app.core.ui.activity.account.CertificationTest.image;
import static com.dormevik.app.core.ui.activity.account.CertificationTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics lets the JPEGs written by image be decoded into real bitmaps.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccutontDetailTest extends JobTest {

    /**
     * Null until the first open of a test; JUnit builds a new instance for each test, so each test
     * logs in once.
     */
    private MainActivity main;

    @Before
    public void device() {
        // Reports external storage as mounted to the app.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With these granted up front, no permission prompt appears, and the picker choices go
        // straight to the camera or the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The phone's media scanner: for a camera intent with a file Uri (target SDK below 30) the
        // platform asks it for the file's content Uri; this one keeps the file Uri.
        ContentProvider scanner = new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }

            // The other provider methods do nothing: they return true, null or 0.
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Attached to the application and registered under the MediaStore authority, so resolver
        // calls to that authority reach this provider.
        scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
    }

    /** My tab -> "more" -> account details, with the masked data the backend gives. */
    private AccutontDetailActivity open() {
        if (main == null) {
            main = login("13800000001", "abc12345");
            tap(main, R.id.bottom_icon_my);
        }
        // The "more" link lives in the MY fragment's view, found through its tag.
        main.getSupportFragmentManager().findFragmentByTag("MY").getView().findViewById(R.id.tv_more).performClick();
        AccutontDetailActivity detail = follow(main, AccutontDetailActivity.class);
        // The masked account number appears only once the details request has been answered.
        waitFor("details", () -> "6222****3445".equals(text(detail, R.id.tv_settlement_account)));
        return detail;
    }

    /** Taps the avatar, then camera or album in the BtnDialog; returns the intent the app started. */
    private Intent choose(AccutontDetailActivity detail, boolean camera) {
        tap(detail, R.id.ll_sex);
        BtnDialog dialog = (BtnDialog) ShadowDialog.getLatestDialog();
        (camera ? dialog.mDialogPhoto : dialog.mDialogAlbum).performClick();
        // Runs the posted work, so the dialog is dismissed and the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void accountDetailsShowMaskedDataAndANewAvatarFromTheCameraIsUploaded() throws Exception {
        AccutontDetailActivity detail = open();
        assertEquals("张三", text(detail, R.id.tv_name));
        assertEquals("138****0001", text(detail, R.id.tv_id));
        assertEquals("A00001", text(detail, R.id.tv_invitation_code));
        assertEquals("1101****1234", text(detail, R.id.tv_ID_number));

        Intent capture = choose(detail, true);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app names its photo file in EXTRA_OUTPUT; the test acts as the camera by writing a
        // JPEG there and then returning RESULT_OK with no data.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(image("camera.jpg").toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor("upload", () -> "头像上传成功".equals(lastToast()));
        assertTrue(((ImageView) detail.findViewById(R.id.ci_head)).getDrawable() instanceof BitmapDrawable);

        // Opening the screen again: the backend now names the stored picture and serves it.
        detail.finish();
        open();
        // headImgUrl stays empty until the details have been fetched again with the stored
        // picture's name.
        waitFor("stored picture", () -> !android.text.TextUtils.isEmpty(ApplicationController.getUsinfo().response.headImgUrl));
        String head = ApplicationController.getUsinfo().response.headImgUrl;
        // The backend must serve exactly the bytes now in the photo file at the base URL joined
        // with that name.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(Config.CONFIG_WEB_URL_HEAR + head));
    }

    @Test
    public void anAlbumAnswerWithoutAPictureIsRefusedAndOneWithAPictureIsUploaded() throws Exception {
        AccutontDetailActivity detail = open();
        Intent pick = choose(detail, false);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An answer with no data Uri is refused with a toast; the reset clears it so the next
        // lastToast cannot see the old one.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals("无法打开图片", lastToast());
        ShadowToast.reset();

        pick = choose(detail, false);
        // This answer carries a file Uri to a real JPEG, so the upload goes ahead.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("album.jpg"))));
        waitFor("upload", () -> "头像上传成功".equals(lastToast()));
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
