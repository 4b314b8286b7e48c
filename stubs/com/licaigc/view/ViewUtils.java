// The maker's own library com.licaigc (written from its callers): view lookup in a dialog.
package com.licaigc.view;

import android.app.Dialog;
import android.view.View;

public class ViewUtils {
    private ViewUtils() {
    }

    public static View findViewById(Dialog dialog, int id) {
        return dialog == null ? null : dialog.findViewById(id);
    }
}
