// Stand-in for the JPush SDK (not served): one notification as handed to JPushMessageReceiver.
package cn.jpush.android.api;

/**
 * Keeps only three of the JPush class's fields.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** The notification's extra fields as a JSON string. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
