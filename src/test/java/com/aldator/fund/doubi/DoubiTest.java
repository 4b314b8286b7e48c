/*
 * Tests the coin center and the plan screen it leads to against the backend, using a fresh user
 * with its own phone number in each test. Every screen is built from the intent the app started,
 * taken with nextStartedActivity, so each step checks the route before the next activity is built.
 * The helpers plan and webPage keep in one place the repeated walk from coin center to plan and
 * the check of a started web page.
 */
package com.aldator.fund.doubi;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.assertUsable;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;
import com.aldator.fund.plan.SmilePlanActivity;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.activity.PushWebActivity;
import com.aldator.oldpage.activity.TradeFundDetailsActivity;
import com.aldator.oldpage.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The coin center (route doubi_center): the user's coins, the reward for rating the app in the market, and the plan it leads to. */
@RunWith(RobolectricTestRunner.class)
public class DoubiTest {

    @Test
    public void showsCoinsAndCountsTheRatingReward() {
        String phone = "13955500011";
        // Each test registers its own user, so state another test left in the shared backend does
        // not change these numbers.
        backend().addUser(phone, "secret66", "");
        Activity main = startMain();
        login(phone, "secret66");

        DispatchUtils.open(main, "activity://doubi_center", false, false);
        Intent intent = nextStartedActivity(2000);
        assertEquals(DoubiActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DoubiActivity> controller = Robolectric.buildActivity(DoubiActivity.class, intent).setup();
        TextView coins = controller.get().findViewById(R.id.tv_my_doubi);
        // A new user's balance should read 0 once the first fetch lands.
        assertTrue(waitFor(() -> "0".equals(coins.getText().toString()), 5000));

        // Rating opens the market and earns the reward once; back on the page the balance is fetched again.
        controller.get().findViewById(R.id.view_give_comment).performClick();
        // The market is opened by an intent with ACTION_VIEW; only that action is checked.
        assertEquals(Intent.ACTION_VIEW, nextStartedActivity(2000).getAction());
        assertTrue(waitFor(() -> backend().coinsOf(phone) == 10, 5000));
        // Pausing through to resuming the screen stands for coming back from the market.
        controller.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> "10".equals(coins.getText().toString()), 5000));
    }

    @Test
    public void planShowsItsFundsAndOpensItsPages() {
        String phone = "13955500012";
        backend().addUser(phone, "secret66", "");
        com.aldator.fund.ui.main.MainActivity main = startMain();
        // logged out, buying asks for the live login screen
        plan(main).findViewById(R.id.smile_plan_tv_buy).performClick();
        assertEquals(com.aldator.fund.ui.login.LoginActivity.class.getName(), nextStartedActivity(2000).getComponent().getClassName());

        login(phone, "secret66");
        SmilePlanActivity plan = plan(main);
        // Rows 0 and 1 are the header and the period title, so the two funds are rows 2 and 3,
        // matching the four rows plan waits for.
        RecyclerView list = plan.findViewById(R.id.plan_details_recyclerview);
        assertEquals("成长混合(000001)", ((TextView) list.getChildAt(2).findViewById(R.id.smile_fund_tv_name)).getText().toString());
        assertEquals("增利债券(000011)", ((TextView) list.getChildAt(3).findViewById(R.id.smile_fund_tv_name)).getText().toString());
        // the first fund shows whole on the default screen, above the bottom bar
        android.view.View first = list.getChildAt(2).findViewById(R.id.smile_fund_tv_name);
        android.graphics.Rect shown = new android.graphics.Rect();
        // A visible rect as tall as the view means no part of the name is clipped.
        assertTrue(first.getGlobalVisibleRect(shown) && shown.height() == first.getHeight());
        assertUsable(plan.getWindow().getDecorView());
        // a fund row opens that fund's profile
        list.getChildAt(2).performClick();
        Intent fund = nextStartedActivity(2000);
        assertEquals(TradeFundDetailsActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("000001", fund.getStringExtra("fund_code"));
        // without a trade account: 尚未开通基金账户, 立即开户 opens the account-opening page
        plan.findViewById(R.id.ll_smile_onekey_buy).performClick();
        // The latest dialog shown is the one the one-key buy has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("尚未开通基金账户", ((TextView) dialog.findViewById(R.id.two_tv_message)).getText().toString());
        dialog.findViewById(R.id.two_bt_sure).performClick();
        // Only the part before the query is compared.
        assertTrue(webPage(com.aldator.fund.activity.PushWebActivity.class).startsWith(backend().baseUrl() + "/gateway/puze?"));

        backend().setTradeAccount(phone, 880012);
        tab(main, 2);   // the Mine tab learns the account is open
        // Buying changes only once AccountService reports the account as open; the wait gives the
        // Mine tab's request up to ten seconds.
        assertTrue(waitFor(AccountService::getOpenAccount, 10000));
        plan.findViewById(R.id.ll_smile_onekey_buy).performClick();
        // With an account, the two buy buttons each go straight to their own web page.
        assertEquals(backend().baseUrl() + "/h5/plan/buy", webPage(PushWebActivity.class));
        plan.findViewById(R.id.ll_smile_auto_buy).performClick();
        assertEquals(backend().baseUrl() + "/h5/plan/aip", webPage(PushWebActivity.class));
    }

    @Test
    public void planCountdownStopsWhenTheScreenCloses() {
        // Runs logged out; the countdown needs no user.
        Activity main = startMain();
        DispatchUtils.open(main, "activity://doubi_center", false, false);
        DoubiActivity doubi = Robolectric.buildActivity(DoubiActivity.class, nextStartedActivity(2000)).setup().get();
        doubi.findViewById(R.id.view_to_fof).performClick();
        ActivityController<SmilePlanActivity> controller = Robolectric.buildActivity(SmilePlanActivity.class, nextStartedActivity(2000)).setup();
        TextView countdown = controller.get().findViewById(R.id.smile_plan_tv_countdown_buy);
        assertTrue(waitFor(() -> countdown.getText().toString().startsWith("倒计时："), 8000));
        String open = countdown.getText().toString();
        // A change within three seconds shows the countdown is ticking before the screen closes.
        assertTrue(waitFor(() -> !countdown.getText().toString().equals(open), 3000));
        // closed with the back key: the countdown ends with the screen, no tick reaches it afterwards
        controller.pause().stop().destroy();
        // The grace period lets any tick already under way land before the reference text is
        // taken.
        waitFor(() -> false, 1500);
        String closed = countdown.getText().toString();
        // No change for 2.5 seconds after that means the ticks stopped along with the screen.
        assertFalse(waitFor(() -> !countdown.getText().toString().equals(closed), 2500));
    }

    /** The plan screen the coin center's 了解组合 opens, once it shows the plan's funds. */
    private static SmilePlanActivity plan(Activity host) {
        DispatchUtils.open(host, "activity://doubi_center", false, false);
        DoubiActivity doubi = Robolectric.buildActivity(DoubiActivity.class, nextStartedActivity(2000)).setup().get();
        doubi.findViewById(R.id.view_to_fof).performClick();
        Intent next = nextStartedActivity(2000);
        // The route is asserted first, so a wrong screen fails here rather than while waiting for
        // rows.
        assertEquals(SmilePlanActivity.class.getName(), next.getComponent().getClassName());
        SmilePlanActivity plan = Robolectric.buildActivity(SmilePlanActivity.class, next).setup().get();
        RecyclerView funds = plan.findViewById(R.id.plan_details_recyclerview);
        // the header with the member count, the period's title and the plan's two funds
        assertTrue(waitFor(() -> funds.getChildCount() == 4 && screenText(plan).contains("人已买"), 8000));
        return plan;
    }

    /** The page of the web screen the app started next, checked to be of that type. */
    private static String webPage(Class<?> screen) {
        Intent next = nextStartedActivity(3000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Returns the weburl extra, or null when the intent carries none.
        return next.getStringExtra("weburl");
    }
}
