// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions, not served), built on the
// served RxJava 2: asks Android for permissions through a headless RxPermissionsFragment when
// subscribed and emits the answer. Permissions that are all granted already are answered at once
// without asking.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Each subscription checks the given permissions and asks Android only for those not yet granted,
 * through a headless RxPermissionsFragment that is added when first needed. It then emits one
 * combined Permission and completes. Unlike the library, this stub offers only requestEachCombined
 * and setLogging.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private boolean mLogging;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    /**
     * One Permission for all the given ones: name joined with ", ", granted when every one is
     * granted, shouldShowRequestPermissionRationale when a denied one may still be asked again.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final String name = TextUtils.join(", ", permissions);
                final List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty()) {
                    log("already granted: " + name);
                    emitter.onNext(new Permission(name, true, false));
                    emitter.onComplete();
                    return;
                }
                final RxPermissionsFragment fragment = fragment();
                log("requesting " + missing);
                fragment.request(missing.toArray(new String[0]), new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(String[] asked, int[] grantResults) {
                        List<String> answered = Arrays.asList(asked);
                        boolean granted = true;
                        boolean rationale = false;
                        for (String p : missing) {
                            int i = answered.indexOf(p);
                            // A request that was cancelled answers nothing, which counts as denied.
                            boolean ok = i >= 0 && i < grantResults.length
                                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                            log("onRequestPermissionsResult " + p + " granted=" + ok);
                            if (!ok) {
                                granted = false;
                                if (fragment.shouldShowRequestPermissionRationale(p)) {
                                    rationale = true;
                                }
                            }
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onNext(new Permission(name, granted, rationale));
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private void log(String message) {
        if (mLogging) {
            Log.d(TAG, message);
        }
    }
}
