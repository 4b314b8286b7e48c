/*
 * Declares an empty class with no fields or methods.
 */
package com.aldator.fund.network.service;

public class NetworkRequests {

}
