/*
 * Error payload extending ReceiveHeader: an error number plus a map from each key to a list of
 * message strings.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;
import java.util.Map;

public class ErrorInfo extends ReceiveHeader {

    public String errno;
    public Map<String, ArrayList<String>> messages;

    @Override
    public String toString() {
        // Only errno goes into the text; the messages map is left out entirely.
        return "{\'errno\':\'"+errno +"\'},想看更多信息,自己调试,我就不打印了,这里反正有错误。";
    }
}
