/*
 * Gates the share popup of TargetDetailsActivity behind the storage read and write permissions. If
 * they are already held, the popup opens at once; otherwise the request is remembered in a static
 * field and the system prompt is shown under request code 4. The activity must pass its permission
 * result into onRequestPermissionsResult, which runs the remembered request if all permissions
 * were granted, or calls showNeverAskAgain when denied with no rationale to show, and then clears
 * the remembered request.
 */
package com.aldator.fund.trade.target;

import androidx.core.app.ActivityCompat;
import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TargetDetailsActivityPermissionsDispatcher {
    private TargetDetailsActivityPermissionsDispatcher() {
    }

    /*package*/ static void sharePopupWithPermissionCheck(TargetDetailsActivity target, View view) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREPOPUP)) {
            target.sharePopup(view);
        } else {
            // Only one pending request is kept; a second call before the result arrives replaces
            // the first.
            PENDING_SHAREPOPUP = new TargetDetailsActivitySharePopupPermissionRequest(target, view);
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREPOPUP, REQUEST_SHAREPOPUP);
        }
    }

    static void onRequestPermissionsResult(TargetDetailsActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHAREPOPUP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHAREPOPUP != null) {
                        PENDING_SHAREPOPUP.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREPOPUP)) {
                    target.showNeverAskAgain();
                }
                // Cleared whatever the outcome so a later result cannot replay an old request.
                PENDING_SHAREPOPUP = null;
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_SHAREPOPUP = 4;

    private static final String[] PERMISSION_SHAREPOPUP = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_SHAREPOPUP;

    private static final class TargetDetailsActivitySharePopupPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the static pending request does not keep a destroyed activity alive;
         * grant and proceed do nothing once it is gone.
         */
        private final WeakReference<TargetDetailsActivity> weakTarget;

        private final View view;

        private TargetDetailsActivitySharePopupPermissionRequest(TargetDetailsActivity target, View view) {
            this.weakTarget = new WeakReference<>(target);
            this.view = view;
        }

        @Override
        public void proceed() {
            TargetDetailsActivity target = weakTarget.get();
            if (target != null) {
                // Asks again for the same permissions under the same request code, so the answer
                // comes back through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(target, PERMISSION_SHAREPOPUP, REQUEST_SHAREPOPUP);
            }
        }

        @Override
        public void grant() {
            TargetDetailsActivity target = weakTarget.get();
            if (target != null) {
                target.sharePopup(view);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
