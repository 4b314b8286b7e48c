/*
 * Decodes a URL-encoded string as UTF-8; null or empty input is returned as given, and when
 * decoding fails the original string is returned.
 */
package com.aldator.fund.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {
    public static String decodeHtml(String html){
        if (html != null && html.length() > 0){
            try {
                // URLDecoder also turns '+' into a space.
                html = URLDecoder.decode(html,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                CustomLog.d("Unsupported encoding exception while decoding HTML.");
            } catch (IllegalArgumentException e) {
                CustomLog.d("Malformed escape sequence while decoding HTML.");
            }
        }
        return html;
    }
}
