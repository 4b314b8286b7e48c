/*
 * Declares an empty domain class with no fields or methods.
 */
package com.aldator.fund.domain;

public class UserDomain {}
