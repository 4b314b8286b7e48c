/*
 * Serializable base that the response wrappers extend, holding a primitive success flag.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

public class ReceiveHeader implements Serializable{
    public boolean success;
}
