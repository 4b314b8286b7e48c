/*
 * Shows and hides one shared loading dialog. The static instance is created on first use and
 * reused. It is shown through the caller's FragmentManager only when it is not already added, and
 * hideLoading dismisses it. Because one instance is shared, calls from different screens act on
 * the same dialog.
 */
package com.aldator.oldpage.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldator.oldpage.fragment.LoadingDialogFragment;

public class PopupUtils {
    private static LoadingDialogFragment loadingFragment;

    public static void showLoading(FragmentActivity activity) {
        if (loadingFragment == null) {
            loadingFragment = LoadingDialogFragment.newInstance();
        }

        if (!loadingFragment.isAdded()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // The tag is the simple class name of the calling activity.
            loadingFragment.show(fm, activity.getClass().getSimpleName());
        }
    }
    public static void showLoading(Fragment fragment) {
        if (loadingFragment == null) {
            loadingFragment = LoadingDialogFragment.newInstance();
        }

        if (!loadingFragment.isAdded()) {
            // getFragmentManager returns the manager that holds the given fragment, so the dialog
            // is added beside that fragment and not as its child.
            FragmentManager fm = fragment.getFragmentManager();
            loadingFragment.show(fm, fragment.getClass().getSimpleName());
        }
    }

    public static void hideLoading() {
        try {
            if(loadingFragment != null) {
                // Any exception thrown by dismiss is caught and ignored.
                loadingFragment.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
