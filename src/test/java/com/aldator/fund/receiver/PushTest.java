/*
 * Sends broadcasts carrying the push library's actions to the app's own receiver and checks their
 * effects. A delivered registration id must end up in a request header. An opened notification
 * must start the main screen, which then opens the link from the notification's extras. deliver
 * limits each broadcast to the app's package and idles the main looper, so the receiver has
 * already run when the test goes on.
 */
package com.aldator.fund.receiver;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.ui.product.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.jpush.android.service.JPushMessageReceiver;

/** The push SDK (its stand-in) hands the app's receiver a registration and an opened notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void deliver(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to receivers in this app's package.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Broadcast receivers run on the main looper, so idling it runs onReceive before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationIdIsSentWithTheRequests() {
        // nanoTime makes the id unique to this run, so only the delivered id can match the header.
        String rid = "rid-" + System.nanoTime();
        deliver(new Intent(JPushMessageReceiver.ACTION_REGISTRATION).putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, rid));
        startMain();
        // The header is polled on the ad-list request the main screen makes, until that request
        // carries the delivered id.
        assertTrue(waitFor(() -> {
            Map<String, String> h = backend().lastHeaders("/api/common/v3/advertise");
            return h != null && rid.equals(h.get("x-push-rid"));
        }, 5000));
    }

    @Test
    public void openedNotificationOpensItsLink() {
        deliver(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "基金净值提醒")
                .putExtra(JPushMessageReceiver.EXTRA_CONTENT, "您关注的基金净值已更新")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, "{\"url\":\"activity://all_product\"}"));
        Intent launch = nextStartedActivity(2000);
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The flag is needed because the start comes from a receiver's context, not from an
        // activity.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the main screen opens the link it was handed: the all-products screen
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intent next = nextStartedActivity(3000);
        assertNotNull(next);
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
    }
}
