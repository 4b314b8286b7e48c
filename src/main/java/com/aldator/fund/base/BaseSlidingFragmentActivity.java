/*
 * Hosts the screen's content inside a SlidingMenu with a menu behind it, and adds small helpers
 * for toasts, connectivity checks and analytics events. onCreate builds the SlidingMenu and
 * installs it as the window's real content view. Every setContentView and setBehindContentView
 * overload then hands its view to that menu instead of the window, so subclasses must call them
 * only after super.onCreate. The show, toggle and back-key paths all drive the same SlidingMenu
 * instance.
 */
package com.aldator.fund.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.aldator.fund.slidingmenu.SlidingActivityBase;
import com.aldator.fund.slidingmenu.SlidingMenu;
import com.aldator.oldpage.utils.CustomToast;
import com.umeng.analytics.MobclickAgent;

/**
 * FragmentActivity whose content sits above a sliding left menu (setBehindContentView). Back
 * closes an open menu. Also the helpers the other base activity offers: showMessage,
 * isNetworkAvaiable, event.
 */
public class BaseSlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {

    /**
     * Null until onCreate runs; it is the window's only direct content, and all content and menu
     * views live inside it.
     */
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        // Goes to the superclass on purpose: the overridden setContentView(View) would call
        // slidingMenu.setContent and try to place the menu inside itself.
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with the menu as parent so the layout root's params are resolved, but without
        // attaching, because setContent does the attaching.
        setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.setContent(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        slidingMenu.setContent(view);
    }

    @Override
    public void setBehindContentView(int layoutResID) {
        setBehindContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    @Override
    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    @Override
    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
        slidingMenu.setMenu(view);
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    @Override
    public void showContent() {
        slidingMenu.showContent();
    }

    @Override
    public void showMenu() {
        slidingMenu.showMenu();
    }

    /** There is no right-hand menu; this shows the left one. */
    @Override
    public void showSecondaryMenu() {
        slidingMenu.showMenu();
    }

    @Override
    public void toggle() {
        slidingMenu.toggle();
    }

    /** The content is not drawn below an action bar here, so there is nothing to switch. */
    @Override
    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check keeps a back press that arrives before onCreate from failing; while the
        // menu is open, back only closes it and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu != null && slidingMenu.isMenuShowing()) {
            showContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showMessage(String str) {
        CustomToast.showToast(this, str, 2000);
    }

    public boolean isNetworkAvaiable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void event(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }
}
