// Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions, not served): the answer for
// one permission, or for several joined into one by RxPermissions.requestEachCombined.
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final String name;
    public final boolean granted;
    /** Denied, but Android would still show its dialog if asked again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
