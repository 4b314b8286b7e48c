// Stand-in for the GrowingIO analytics SDK (not served): the static hooks its bytecode plugin left
// in the source. Click hooks do nothing. showDialog / showDialogFragment / showAtLocation took the
// place of the app's own show calls, so they still show the dialog, fragment or popup.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object target, View view) {
    }

    public static void onItemClick(Object target, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onGroupClick(Object target, ExpandableListView parent, View view, int groupPosition,
                                    long id) {
    }

    public static void onChildClick(Object target, ExpandableListView parent, View view, int groupPosition,
                                    int childPosition, long id) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
