/*
 * Static data-binding adapters that layouts reach through custom attributes: two load a url into
 * an ImageView with Glide (one circle-cropped), one switches an EditText between masked and plain
 * text, and one wires a CheckBox change listener.
 */
package com.aldator.fund.bindadapter;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Binding adapters used by the layouts' bindings (imageUrl, circleImageUrl, showPwd, checkChange).
 */
public class CustomBindAdapter {

    /** Loads the url into the image view (nothing is loaded for a null or empty url). */
    @BindingAdapter(value = {"imageUrl"})
    public static void imageUrl(ImageView view, String url) {
        // A null or empty url returns before Glide is called, so the view keeps whatever image it
        // already shows.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Glide is given the application context, so the request is not bound to the hosting
        // activity's lifecycle.
        Glide.with(view.getContext().getApplicationContext()).load(url).into(view);
    }

    /** Loads the url cropped to a circle (avatars). */
    @BindingAdapter(value = {"circleImageUrl"})
    public static void circleImageUrl(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(view.getContext().getApplicationContext()).load(url)
                .apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Shows the password in plain text when true, masked otherwise; the cursor stays at the end. */
    @BindingAdapter(value = {"showPwd"})
    public static void showPwd(EditText view, boolean boolean1) {
        if (boolean1) {
            view.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            view.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the current text after the switch; with no text it goes
        // to position 0.
        view.setSelection(view.getText() == null ? 0 : view.getText().length());
    }

    @BindingAdapter(value = {"checkChange"})
    public static void checkChange(CheckBox checkbox, CompoundButton.OnCheckedChangeListener listener) {
        checkbox.setOnCheckedChangeListener(listener);
    }
}
