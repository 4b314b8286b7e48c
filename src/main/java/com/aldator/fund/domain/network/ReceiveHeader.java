/*
 * Base response holding only a success flag; several bean types extend it and add their own
 * payload.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class ReceiveHeader implements Serializable{
    public boolean success;
}
