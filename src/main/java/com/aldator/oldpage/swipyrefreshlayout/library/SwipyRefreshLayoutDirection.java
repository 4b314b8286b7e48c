/*
 * Names the refresh directions top, bottom and both, each tied to an int code. getFromInt maps a
 * code back to its constant and turns any unknown code into BOTH.
 */
package com.aldator.oldpage.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
	TOP(0x0), BOTTOM(0x1), BOTH(0x2);
	
	private int mValue;
	
	SwipyRefreshLayoutDirection(int value) {
		mValue = value;
	}
	
	public static SwipyRefreshLayoutDirection getFromInt(int value) {
		for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
			if (direction.mValue == value) {
				return direction;
			}
		}
		return BOTH;
	}

}
