/*
 * Runs the camera and gallery actions of AccountActivity only once their runtime permissions are
 * granted. If they are already held the action runs at once; otherwise a request is made under its
 * own code (0 for gallery, 1 for camera). When the answer arrives, the activity must forward it to
 * onRequestPermissionsResult, which uses that code to run the action or report a refusal.
 */
package com.aldator.fund.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AccountActivityPermissionsDispatcher {
    private static final int REQUEST_DOPICKPHOTOFROMGALLERY = 0;

    /**
     * The gallery needs both storage permissions; a grant counts only when every listed permission
     * is granted.
     */
    private static final String[] PERMISSION_DOPICKPHOTOFROMGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_DOTAKEPHOTO = 1;

    private static final String[] PERMISSION_DOTAKEPHOTO = new String[]{"android.permission.CAMERA"};

    private AccountActivityPermissionsDispatcher() {
    }

    static void doTakePhotoWithPermissionCheck( AccountActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOTAKEPHOTO)) {
            target.doTakePhoto();
        }
         else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOTAKEPHOTO, REQUEST_DOTAKEPHOTO);
        }
    }

   static void doPickPhotoFromGalleryWithPermissionCheck( AccountActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOPICKPHOTOFROMGALLERY)) {
            target.doPickPhotoFromGallery();
        }
         else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOPICKPHOTOFROMGALLERY, REQUEST_DOPICKPHOTOFROMGALLERY);
        }
    }

    /**
     * Request codes not listed here are ignored.
     */
    static void onRequestPermissionsResult(AccountActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOPICKPHOTOFROMGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doPickPhotoFromGallery();
                }
                 else {
                    // After a denial, a false rationale flag means the system will not ask again,
                    // so the activity's never-ask handler runs; otherwise the denial passes
                    // silently.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOPICKPHOTOFROMGALLERY)) {
                        // The gallery case uses showNeverAskAgain1 and the camera case uses
                        // showNeverAskAgain, so each source has its own message.
                        target.showNeverAskAgain1();
                    }
                }
                break;
            case REQUEST_DOTAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doTakePhoto();
                }
                 else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOTAKEPHOTO)) {
                        target.showNeverAskAgain() ;
                    }
                }
                break;
        }
    }

}
