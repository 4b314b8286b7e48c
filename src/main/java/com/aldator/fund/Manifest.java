/*
 * Holds string constants naming the app's custom permissions, grouped in a nested permission class
 * so code can refer to each one by field instead of repeating the literal.
 */
package com.aldator.fund;

public final class Manifest {
    /**
     * Constants only; nothing here registers or checks these permissions.
     */
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.jijindou.android.fund.permission.JPUSH_MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "com.jijindou.android.fund.permission.MIPUSH_RECEIVE";
        public static final java.lang.String PROCESS_PUSH_MSG = "com.jijindou.android.fund.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER = "com.jijindou.android.fund.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.jijindou.android.fund.permission.PUSH_WRITE_PROVIDER";
    }
}
