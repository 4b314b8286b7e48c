/*
 * Builder for runtime permission requests. permission() expands group names into concrete
 * permissions, callback() stores the listener, and request() checks each permission against the
 * application context. Only missing permissions are asked for, on the screen GHScreenManager
 * reports as current. The callback hears the outcome at once, in the same call.
 */
package com.aldator.fund.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.screen.GHScreenManager;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request: PermissionUtils.permission(groupOrPermission...).callback(cb).request().
 * When every permission is held, onGranted runs; otherwise the system request is shown on the
 * current screen and onDenied runs (a later request() sees the user's answer).
 */
public class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Tags the system request, so the answer arrives in the activity's onRequestPermissionsResult
     * with this code.
     */
    private static final int REQUEST_CODE = 0x5A;

    private final List<String> permissions = new ArrayList<>();
    private SimpleCallback callback;

    /**
     * Three group names expand to the permissions listed here, and any other string is taken as a
     * single permission name. Duplicates are kept, so one permission may be checked and requested
     * twice.
     */
    private PermissionUtils(String... groups) {
        for (String group : groups) {
            if ("android.permission-group.PHONE".equals(group)) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            } else if ("android.permission-group.STORAGE".equals(group)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if ("android.permission-group.CAMERA".equals(group)) {
                permissions.add(Manifest.permission.CAMERA);
            } else {
                permissions.add(group);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Context context = FundApplication.appContext;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Without an application context, every permission counts as missing.
            if (context == null || ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permission list also lands here and reports granted.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        FragmentActivity activity = GHScreenManager.getInstance().currentActivity();
        // With no current screen no dialog is shown, yet onDenied still runs.
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        if (callback != null) {
            callback.onDenied();
        }
    }
}
