/*
 * Tests the invite page reached from menu code 1002. The page shows the user's name and invite
 * code and a QR image, which is decoded back to the user's invite URL. Saving writes a decodable
 * picture into a Robolectric-registered gallery stream. Sharing goes through a permission request
 * that helper answerPermissions answers, and only a granted storage permission leads to a chooser
 * wrapping an ACTION_SEND.
 */
package com.dormevik.app.core.ui.activity.account;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevik.app.QrJobTest;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteQrcodeActivityTest extends QrJobTest {

    /** The system answers the app's permission request: the first one (storage) as given, the others granted. */
    private void answerPermissions(InviteQrcodeActivity invite, int first) {
        // The page must already have requested permissions, since the answer reuses that request's
        // code and permission list.
        ShadowActivity.PermissionsRequest asked = shadowOf(invite).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Only slot 0 takes the given result; for example, three requested permissions answered
        // with DENIED give {DENIED, GRANTED, GRANTED}.
        results[0] = first;
        invite.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void homeInviteShowsTheQrCodeOfTheInviteLinkSavesAndSharesIt() throws Exception {
        MainActivity main = login("13800000001", "abc12345");
        menu(main, "1002");
        InviteQrcodeActivity invite = follow(main, InviteQrcodeActivity.class);
        assertEquals("张三", ((TextView) invite.findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("A00001", ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
        // The invite URL comes from the logged-in user's info, so the QR check compares against
        // server data, not a literal.
        String url = ApplicationController.getUsinfo().response.inviteCodeUrl;
        assertTrue(url, url.endsWith("inviteCode=A00001"));
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        // decode, from QrJobTest, reads the QR payload out of the bitmap shown in the image view.
        assertEquals(url, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        // the device's gallery stores the picture as its row 1
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Fixing the next insert id makes the inserted image URI predictable, so the output stream
        // can be registered for it beforehand and collect the bytes the page writes.
        shadowOf(invite.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(invite.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        // Granted up front so the save tap writes directly instead of stopping at a permission
        // request.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(invite, R.id.title_right);
        assertEquals("图片保存成功", lastToast());
        // A positive width proves the stored bytes decode as an image, not merely that something
        // was written.
        assertTrue(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()).getWidth() > 0);

        tap(invite, R.id.tv_share);
        // Sharing asks for permissions every time, so the request is answered here before the
        // chooser can start.
        answerPermissions(invite, PackageManager.PERMISSION_GRANTED);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("张三邀请您加入V9", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text carries the invite URL at its end; the subject embeds the user's name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
    }

    @Test
    public void sharingWithoutStoragePermissionIsRefused() {
        MainActivity main = login("13800000001", "abc12345");
        menu(main, "1002");
        InviteQrcodeActivity invite = follow(main, InviteQrcodeActivity.class);
        tap(invite, R.id.tv_share);
        // A denied storage result must stop sharing with a toast.
        answerPermissions(invite, PackageManager.PERMISSION_DENIED);
        assertEquals("未获得存储权限，无法分享", lastToast());
        // Drains every started intent until null, so a chooser anywhere in the queue fails the
        // test.
        for (Intent next; (next = shadowOf(invite).getNextStartedActivity()) != null; )
            assertNotEquals(Intent.ACTION_CHOOSER, next.getAction());
    }
}
