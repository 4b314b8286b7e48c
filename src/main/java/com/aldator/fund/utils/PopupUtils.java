/*
 * Shows and hides one loading dialog shared by the whole app. A single static
 * LoadingDialogFragment is created on first use and reused. showLoading adds it only when it is
 * not already added, tagged with the caller's simple class name, and hideLoading dismisses it
 * while ignoring any exception.
 */
package com.aldator.fund.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldator.fund.fragment.LoadingDialogFragment;

public class PopupUtils {

    private static LoadingDialogFragment loadingFragment;

    public static void showLoading(FragmentActivity activity){
        if(loadingFragment == null){
            loadingFragment = LoadingDialogFragment.newInstance();
        }
        // Showing a fragment that is already added would throw, so repeated calls while the dialog
        // is up do nothing.
        if(!loadingFragment.isAdded()){
            FragmentManager fm = activity.getSupportFragmentManager();
            loadingFragment.show(fm, activity.getClass().getSimpleName());
        }
    }

    public static void showLoading(Fragment fragment){
        if(loadingFragment == null){
            loadingFragment = LoadingDialogFragment.newInstance();
        }
        if(!loadingFragment.isAdded()){
            FragmentManager fm = fragment.getFragmentManager();
            loadingFragment.show(fm, fragment.getClass().getSimpleName());
        }
    }

    public static void hideLoading(){
        try {
            if(loadingFragment != null){
                loadingFragment.dismiss();
            }
        }catch (Exception e){

        }

    }
}
