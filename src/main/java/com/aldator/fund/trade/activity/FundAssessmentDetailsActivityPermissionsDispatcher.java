/*
 * Gates the activity's share popup behind the two external-storage permissions.
 * sharePopupWithPermissionCheck calls sharePopup at once when both are already held. Otherwise it
 * parks a pending request in a static field and asks the system. The activity must pass the
 * system's answer to onRequestPermissionsResult, which runs the pending request on a full grant,
 * shows the never-ask-again notice when no rationale would be shown, and clears the slot in every
 * case. The pending request holds the activity only weakly, so an answer arriving after it is gone
 * does nothing.
 */
package com.aldator.fund.trade.activity;

import androidx.core.app.ActivityCompat;
import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FundAssessmentDetailsActivityPermissionsDispatcher {

    /**
     * Only this code is acted on in onRequestPermissionsResult; any other code falls to default
     * and leaves the pending request untouched.
     */
    private static final int REQUEST_SHAREPOPUP = 3;

    private static final String[] PERMISSION_SHAREPOPUP = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Static and shared by every instance, so only one request can wait at a time; a second
     * unanswered call overwrites the first.
     */
    private static GrantableRequest PENDING_SHAREPOPUP;

    private FundAssessmentDetailsActivityPermissionsDispatcher() {
    }

    /**
     * With both permissions held the popup opens immediately; with either missing, the popup waits
     * until the grant callback.
     */
    static void sharePopupWithPermissionCheck(FundAssessmentDetailsActivity target, View view) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREPOPUP)) {
            target.sharePopup(view);
        } else {
            PENDING_SHAREPOPUP = new FundAssessmentDetailsActivitySharePopupPermissionRequest(target, view);
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREPOPUP, REQUEST_SHAREPOPUP);
        }
    }

    static void onRequestPermissionsResult(FundAssessmentDetailsActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHAREPOPUP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHAREPOPUP != null) {
                        PENDING_SHAREPOPUP.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREPOPUP)) {
                    target.showNeverAskAgain();
                }

                // Cleared after a grant or a denial alike, so a later result cannot replay an old
                // request.
                PENDING_SHAREPOPUP = null;
                break;
            default:
                break;
        }
    }

    private static final class FundAssessmentDetailsActivitySharePopupPermissionRequest implements GrantableRequest {
        private final WeakReference<FundAssessmentDetailsActivity> weakTarget;

        private final View view;

        private FundAssessmentDetailsActivitySharePopupPermissionRequest(FundAssessmentDetailsActivity target, View view) {
            // Held weakly so a waiting request does not keep a finished activity alive.
            this.weakTarget = new WeakReference<FundAssessmentDetailsActivity>(target);
            this.view = view;
        }

        @Override
        public void proceed() {
            FundAssessmentDetailsActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Asks again with the same permissions and code, so the answer returns through the
            // same result handler.
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREPOPUP, REQUEST_SHAREPOPUP);
        }

        @Override
        public void grant() {
            FundAssessmentDetailsActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Opens the popup with the view captured when the check first failed.
            target.sharePopup(view);
        }

        @Override
        public void cancel() {
        }
    }
}
