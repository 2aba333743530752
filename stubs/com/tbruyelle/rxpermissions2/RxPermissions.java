// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, JitPack only, not on Maven Central).
// No permission dialog is shown: a request answers with the platform's present state of each permission
// (Context.checkSelfPermission), as a user who leaves it as it is would.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One {@link Permission} per permission asked, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> results = new ArrayList<>();
            for (String permission : permissions) {
                boolean granted = isGranted(permission);
                results.add(new Permission(permission, granted,
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
            }
            return Observable.fromIterable(results);
        });
    }
}
