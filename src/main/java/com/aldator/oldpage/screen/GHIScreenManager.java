/*
 * Defines the contract for tracking the app's stack of FragmentActivity screens: reading the
 * foreground one, pushing and popping single entries, clearing all of them, or clearing all but
 * one given class.
 */
package com.aldator.oldpage.screen;

import androidx.fragment.app.FragmentActivity;

public interface GHIScreenManager {

    /**
     * 当前前台Activity
     */
    public FragmentActivity currentActivity();

    /**
     * 推入Activity栈
     *
     * @param activity
     */
    public void pushActivity(FragmentActivity activity);

    /**
     * 关闭Activity
     *
     * @param activity
     */
    public void popActivity(FragmentActivity activity);

    public void popAllActivity();

    /**
     * 回退至主页面
     */
    public void popAllActivityExceptMain(Class c);

}
