// Stand-in for com.tbruyelle.rxpermissions2.RxPermissionsFragment (RxPermissions, not served): a
// headless support Fragment that asks Android for permissions and hands the answer of each
// request back to its callback.
package com.tbruyelle.rxpermissions2;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<Callback> mPending = new SparseArray<>();
    private int mNextCode = 42;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, Callback callback) {
        // Support fragments may only use the low 16 bits of a request code.
        int code = mNextCode;
        mNextCode = mNextCode >= 0xfff0 ? 42 : mNextCode + 1;
        mPending.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Callback callback = mPending.get(requestCode);
        if (callback == null) {
            return;
        }
        mPending.remove(requestCode);
        callback.onResult(permissions, grantResults);
    }
}
