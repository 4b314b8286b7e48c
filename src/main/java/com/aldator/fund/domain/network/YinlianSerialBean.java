/*
 * Holds a single serial string as a public field, with no accessors.
 */
package com.aldator.fund.domain.network;

public class YinlianSerialBean {
	
	public String yinlian_serial;

}
