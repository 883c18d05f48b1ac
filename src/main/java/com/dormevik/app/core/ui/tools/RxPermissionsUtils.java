/*
 * Asks for one or more runtime permissions as a group and calls the listener only when all of them
 * are granted. Otherwise it shows a toast telling the user whether the system will ask again.
 */
package com.dormevik.app.core.ui.tools;

import android.support.v4.app.FragmentActivity;

import com.mr.utils.ui.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RxPermissionsUtils {


    /**
     * 检测是否有权限
     */
    public static void checkPermissionRequest(final FragmentActivity activity, final RxPermissionsListener permissionsListener, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(true);
        // requestEachCombined merges every requested permission into a single Permission result.
        // It is granted only if all are granted, and it has shouldShowRequestPermissionRationale
        // set if any denied one may still be asked again.
        rxPermissions.requestEachCombined(
                permissions)
                .subscribe(new Consumer<Permission>() {   //订阅后申请权限成功，收到response
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {   //Permission类封装了权限的name，granted和shouldShowRequestPermissionRationale
                            if (null != permissionsListener) {
                                permissionsListener.agree();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.show(activity, "拒绝权限，等待下次询问哦");
                        } else {
                            ToastUtils.show(activity, "拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
                        }
                    }
                });
    }

    /**
     * Callback for the all-granted case only; a denial reaches the caller through no callback.
     */
    public interface RxPermissionsListener {
        void agree();
    }

}
