package com.aldator.fund.doubi;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.utils.DispatchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The coin center (route doubi_center): the user's coins, and the reward for rating the app in the market. */
@RunWith(RobolectricTestRunner.class)
public class DoubiTest {

    @Test
    public void showsCoinsAndCountsTheRatingReward() {
        String phone = "13955500011";
        backend().addUser(phone, "secret66", "");
        Activity main = startMain();
        login(phone, "secret66");

        DispatchUtils.open(main, "activity://doubi_center", false, false);
        Intent intent = nextStartedActivity(2000);
        assertEquals(DoubiActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DoubiActivity> controller = Robolectric.buildActivity(DoubiActivity.class, intent).setup();
        TextView coins = controller.get().findViewById(R.id.tv_my_doubi);
        assertTrue(waitFor(() -> "0".equals(coins.getText().toString()), 5000));

        // Rating opens the market and earns the reward once; back on the page the balance is fetched again.
        controller.get().findViewById(R.id.view_give_comment).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStartedActivity(2000).getAction());
        assertTrue(waitFor(() -> backend().coinsOf(phone) == 10, 5000));
        controller.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> "10".equals(coins.getText().toString()), 5000));
    }
}
