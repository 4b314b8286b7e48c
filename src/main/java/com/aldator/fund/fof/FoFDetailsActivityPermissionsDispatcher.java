/*
 * Runs `FoFDetailsActivity.sharePopup` only once read and write storage permissions are granted.
 * If they are missing, it stores the pending call and asks the system for them. The activity must
 * forward its permission result to `onRequestPermissionsResult`, which then either runs the stored
 * call or, on a permanent denial, tells the activity. The pending call is held in one static
 * field, so only the latest request is remembered.
 */
package com.aldator.fund.fof;

import androidx.core.app.ActivityCompat;
import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FoFDetailsActivityPermissionsDispatcher {
  /**
   * Request code 2 ties the system's result callback back to this permission request.
   */
  private static final int REQUEST_SHAREPOPUP = 2;

  private static final String[] PERMISSION_SHAREPOPUP = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * This single static slot holds the deferred share. A second request made before the result
   * arrives replaces the first.
   */
  private static GrantableRequest PENDING_SHAREPOPUP;

  private FoFDetailsActivityPermissionsDispatcher() {
  }

  static void sharePopupWithPermissionCheck(FoFDetailsActivity target, View view) {
    // When both permissions are already held, the popup opens at once and nothing is stored.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREPOPUP)) {
      target.sharePopup(view);
    } else {
      PENDING_SHAREPOPUP = new FoFDetailsActivitySharePopupPermissionRequest(target, view);
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREPOPUP, REQUEST_SHAREPOPUP);
    }
  }

  static void onRequestPermissionsResult(FoFDetailsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHAREPOPUP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SHAREPOPUP != null) {
            PENDING_SHAREPOPUP.grant();
          }
        } else {
          // When the permissions were denied and no rationale should be shown, the user chose not
          // to be asked again, so the activity is told through `showNeverAskAgain`.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREPOPUP)) {
            target.showNeverAskAgain();
          }
        }
        // The pending request is cleared after every result, granted or not, so a later result
        // cannot replay an old share.
        PENDING_SHAREPOPUP = null;
        break;
      default:
        break;
    }
  }

  private static final class FoFDetailsActivitySharePopupPermissionRequest implements GrantableRequest {
    /**
     * The weak reference keeps the static pending request from holding the activity alive. Once
     * the activity is collected, `grant` and `proceed` do nothing.
     */
    private final WeakReference<FoFDetailsActivity> weakTarget;

    private final View view;

    private FoFDetailsActivitySharePopupPermissionRequest(FoFDetailsActivity target,
        View view) {
      this.weakTarget = new WeakReference<FoFDetailsActivity>(target);
      this.view = view;
    }

    @Override
    public void proceed() {
      FoFDetailsActivity target = weakTarget.get();
      if (target == null) return;
      // `proceed` asks for the same permissions again under the same request code.
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREPOPUP, REQUEST_SHAREPOPUP);
    }

    @Override
    public void grant() {
      FoFDetailsActivity target = weakTarget.get();
      if (target == null) return;
      target.sharePopup(view);
    }

    @Override
    public void cancel() {
    }
  }
}
