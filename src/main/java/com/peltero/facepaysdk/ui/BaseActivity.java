/*
 * Lets a face-pay page gate its work on runtime permissions; subclasses override passPermission
 * and failPermission, whose defaults only log. Already-granted permissions are reported
 * synchronously inside requestNeedPermissions, and the rest go out in one system request under a
 * private code and are reported when its answer arrives.
 */
package com.peltero.facepaysdk.ui;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the face-pay pages: runtime permissions. requestNeedPermissions answers each permission
 * with passPermission (granted) or failPermission (denied); granted ones are answered at once,
 * the others after the system request.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Tags this class's system request so onRequestPermissionsResult can tell it apart from other
     * requests the page makes.
     */
    private static final int PERMISSION_REQUEST = 0x66;

    public void requestNeedPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                passPermission(permission);
            } else {
                needRequest.add(permission);
            }
        }
        // With all granted, no system request is made. Example: CAMERA granted and RECORD_AUDIO
        // not gives passPermission(CAMERA) at once and a request for RECORD_AUDIO alone.
        if (!needRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[needRequest.size()]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                passPermission(permissions[i]);
            } else {
                failPermission(permissions[i]);
            }
        }
    }

    public void passPermission(String permission) {
        Log.i("cplog", "permission granted " + permission);
    }

    public void failPermission(String permission) {
        Log.i("cplog", "permission denied " + permission);
    }
}
