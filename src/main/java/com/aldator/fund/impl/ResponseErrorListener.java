/*
 * Callback pair for reporting a request error message and the end of a request.
 */
package com.aldator.fund.impl;

public interface ResponseErrorListener {
	void ResponseError(String error);

	void ResponseFinish();
}
