/*
 * Decodes URL percent-encoding as UTF-8 and returns the input unchanged when it is null, empty or
 * undecodable.
 */
package com.aldator.oldpage.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {
    public static String decodeHtml(String value) {
        if (value != null && value.length() > 0) {
            try {
                // value is reassigned only on success, so a malformed escape leaves it as given.
                value = URLDecoder.decode(value,"UTF-8");
            } catch (UnsupportedEncodingException e) {
            } catch (IllegalArgumentException e) {
            }
        }
        return value;
    }
}
