/*
 * Holds the reply's two string fields, both null until filled.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

/**
 * Reply of the avatar upload host: the stored file's key and hash.
 */
public class uploadBean implements Serializable {
    public String key;
    public String hash;
}
