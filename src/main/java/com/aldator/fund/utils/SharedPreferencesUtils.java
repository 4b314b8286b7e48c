/*
 * Declares an empty public class with no fields or methods.
 */
package com.aldator.fund.utils;

public class SharedPreferencesUtils {}
