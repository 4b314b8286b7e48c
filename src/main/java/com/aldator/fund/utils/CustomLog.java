/*
 * Sends messages to stdout or the Android log under one fixed tag, gated by a compile-time
 * constant. Because DEBUG is false, every method here outputs nothing.
 */
package com.aldator.fund.utils;

public class CustomLog {

	public static final boolean DEBUG = false;
	private static final String tag = "FundAldator";

	public static void system(String msg) {
		if (DEBUG) {
			System.out.println(msg);
		}
	}

	public static void i(String msg) {
		if (DEBUG)
			android.util.Log.i(tag, msg);
	}

	public static void e(String msg) {
		if (DEBUG)
			android.util.Log.e(tag, msg);
	}

	public static void d(String msg) {
		if (DEBUG)
			android.util.Log.d(tag, msg);
	}

	public static void w(String msg) {
		if (DEBUG)
			android.util.Log.w(tag, msg);
	}

	public static void v(String msg) {
		if (DEBUG)
			android.util.Log.v(tag, msg);
	}
}
