/*
 * Declares methods to add and remove tracked activities, to clear all of them or all but one
 * class, and to return the current one.
 */
package com.aldator.fund.screen;

import androidx.fragment.app.FragmentActivity;

public interface GHIScreenManager {
	void pushActivity(FragmentActivity activity);
	void popActivity(FragmentActivity activity);
	void popAllActivity();
	void popAllActivityExceptMain(Class launchAct);
	FragmentActivity currentActivity();
}
