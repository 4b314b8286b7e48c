// Stand-in for XXPermissions (not served): checks with the Context's permission state and asks the
// missing permissions through a headless fragment added to the activity; the callback gets the
// granted list (onGranted) and the denied list (onDenied, with "never ask again" when the system
// no longer shows a rationale).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * In this stub every name is checked with checkSelfPermission alone. XXPermissions checks
     * special permissions such as SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE through their own
     * system APIs, so their answers can differ here.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings, where permissions can be switched on. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permissions argument is ignored: this stub always opens the app details page, while
        // XXPermissions picks a settings page that fits the given permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("No permission given");
        }
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(activity, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(Collections.unmodifiableList(new ArrayList<>(permissions)), true);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity");
        }
        RequestFragment fragment = new RequestFragment();
        fragment.setup(new ArrayList<>(permissions), missing, callback);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    /** Headless fragment that asks for the missing permissions and reports the result. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5F3A;
        private List<String> all;
        private List<String> missing;
        private OnPermissionCallback callback;
        private boolean asked;

        void setup(List<String> all, List<String> missing, OnPermissionCallback callback) {
            this.all = all;
            this.missing = missing;
            this.callback = callback;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!asked && missing != null) {
                asked = true;
                // In this stub every missing name goes through the runtime permission dialog.
                // XXPermissions sends special permissions to their own settings pages instead.
                requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, names, grantResults);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : all) {
                int i = Arrays.asList(names).indexOf(p);
                boolean ok = i >= 0 && i < grantResults.length
                        ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                        : activity != null && isGranted(activity, p);
                (ok ? granted : denied).add(p);
            }
            boolean never = false;
            if (activity != null) {
                for (String p : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        never = true;
                    }
                }
            }
            OnPermissionCallback cb = callback;
            callback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (!granted.isEmpty()) {
                cb.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                cb.onDenied(denied, never);
            }
        }
    }
}
