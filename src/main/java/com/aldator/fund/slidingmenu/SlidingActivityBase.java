/*
 * Declares what an activity hosting a SlidingMenu must offer: setting the view behind the content,
 * reaching the menu, and switching between the content, primary menu and secondary menu.
 */
package com.aldator.fund.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

public interface SlidingActivityBase {

	void setBehindContentView(int layoutResID);

	void setBehindContentView(View view);

	void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

	SlidingMenu getSlidingMenu();

	void showContent();

	void showMenu();

	void showSecondaryMenu();

	void toggle();

	void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
}
