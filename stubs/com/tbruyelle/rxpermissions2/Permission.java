// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, JitPack only, not on Maven Central).
package com.tbruyelle.rxpermissions2;

import androidx.annotation.NonNull;

/** One permission's state: granted, and, if not, whether the platform suggests explaining why it is needed. */
public class Permission {

    public final String name;

    public final boolean granted;

    public final boolean shouldShowRequestPermissionRationale;

    public Permission(@NonNull String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
