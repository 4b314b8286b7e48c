/*
 * Robolectric tests of the welfare centre. FundWelfareActivity lists vouchers in
 * support_bank_listview, and each row's right_container opens a dialog whose view_confirm sends
 * the exchange. The title's right button opens FundWelfareCashbackActivity with its record tabs,
 * tv_state_0 for cashback and tv_state_1 for exchanges. Tests seed users, trade accounts and
 * vouchers in backend() and check results through couponStatus, which reads NORMAL before an
 * exchange and USED after it. An exchange goes through only for a user with an opened trade
 * account, and paging, including a failed page request, is covered too.
 */
package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.assertUsable;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.AccountingTest.open;
import static com.aldator.oldpage.AccountingTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.aldator.oldpage.activity.FundWelfareActivity;
import com.aldator.oldpage.activity.FundWelfareCashbackActivity;
import com.aldator.oldpage.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.StandInBackend;

/** Welfare: the user's coupons, exchanging one into the trade account, and the exchange and cashback records. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @Test
    public void exchangeVoucherThenSeeItInRecords() {
        String phone = user("13800006301");
        // Opens a trade account for this user in the backend; without one the exchange is refused,
        // as exchangeNeedsAnOpenedTradeAccount shows.
        backend().setTradeAccount(phone, 880301);
        // addVoucher returns the coupon id that couponStatus is polled with below; 5 is the amount
        // that appears in the voucher's title.
        String id = backend().addVoucher(phone, 5);
        // the account screen opens the welfare centre with the account flag (AccountInfoActivity)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // invoke starts the centre from a plain host activity with the flag set to true, and
        // AccountingTest.started picks up the activity it launched.
        FundWelfareActivity.invoke(host, true);
        FundWelfareActivity w = AccountingTest.started(FundWelfareActivity.class);
        ListView list = w.findViewById(R.id.support_bank_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        assertTrue(screenText(w), waitFor(() -> screenText(w).contains("5元货币基金兑换券"), 3000));
        // getView with no convertView builds a fresh row bound to item 0; clicking its
        // right_container raises the exchange dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.right_container).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Confirming sends the exchange, and the backend must mark the coupon USED within 5 s.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_confirm).performClick();
        assertTrue(waitFor(() -> "USED".equals(backend().couponStatus(phone, id)), 5000));
        // the title button opens the cashback / exchange records, which now list the exchange
        w.findViewById(R.id.title_item_right).performClick();
        FundWelfareCashbackActivity records = AccountingTest.started(FundWelfareCashbackActivity.class);
        // tv_state_1 is the exchange-records tab, which must now list the exchanged voucher.
        records.findViewById(R.id.tv_state_1).performClick();
        assertTrue(screenText(records), waitFor(() -> screenText(records).contains("5元货币基金兑换券"), 8000));
    }

    @Test
    public void cashbackCouponsAndTheirRecordsShow() {
        login(StandInBackend.DEMO_PHONE, StandInBackend.DEMO_PASSWORD);
        FundWelfareActivity w = open("activity://welfare_center", FundWelfareActivity.class);
        // The demo user has no exchange vouchers, so the default tab shows the empty text; the
        // demo cashback coupons are under tv_state_0.
        assertTrue(screenText(w), waitFor(() -> screenText(w).contains("暂无兑换券"), 8000));
        w.findViewById(R.id.tv_state_0).performClick();   // 现金
        assertTrue(screenText(w), waitFor(() -> screenText(w).contains("10元新人返现券") && screenText(w).contains("首次购买任意产品满100元"), 8000));
        assertUsable(w.getWindow().getDecorView());
        w.findViewById(R.id.title_item_right).performClick();
        FundWelfareCashbackActivity records = AccountingTest.started(FundWelfareCashbackActivity.class);
        // The records screen opens on exchange records, which are empty for this user.
        assertTrue(screenText(records), waitFor(() -> screenText(records).contains("暂无兑换记录"), 8000));
        records.findViewById(R.id.tv_state_0).performClick();   // 返现记录
        // each record's amount, card and state sit under their titles
        assertTrue(screenText(records), waitFor(() -> screenText(records).matches(
                ".*5元定投返现券 \\| [^|]+ \\| 返现金额 \\| 返现银行卡 \\| 返现状态 \\| 5\\.00元 \\| 尾号4567 \\| 返现成功 .*"
                + "8元邀请好友返现券 \\| [^|]+ \\| 返现金额 \\| 返现银行卡 \\| 返现状态 \\| 8\\.00元 \\| 尾号4567 \\| 返现中.*"), 8000));
    }

    @Test
    public void titleAndTabsStayOnScreenAboveTheVouchers() {
        String phone = user("13800006303");
        backend().addVoucher(phone, 5);
        backend().addVoucher(phone, 8);
        FundWelfareActivity w = open("activity://welfare_center", FundWelfareActivity.class);
        ListView list = w.findViewById(R.id.support_bank_listview);
        // Exactly two adapter items, one for each voucher added.
        assertTrue(screenText(w), waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && screenText(w).contains("元货币基金兑换券"), 8000));
        // screenText joins the visible texts in order with " | ", so this prefix proves the back
        // button, title, records button and both tabs come before any voucher text.
        assertTrue(screenText(w), screenText(w).startsWith("返回 | 我的福利 | 福利记录 | 返现券 | 兑换券 | "));
        // each voucher shows its exchange button with its word, beside the amount on the ticket
        assertTrue(screenText(w), waitFor(() -> list.getChildCount() == 2, 3000));
        View exchange = list.getChildAt(0).findViewById(R.id.right_container);
        assertTrue(exchange.getWidth() > 0 && exchange.getHeight() > 0);
        assertTrue(screenText(w), screenText(w).matches(".*元货币基金兑换券.*立即兑换.*元货币基金兑换券.*立即兑换.*"));
        assertUsable(w.getWindow().getDecorView());
    }

    @Test
    public void linkOpenedCentreExchangesForAnOpenedAccount() {
        String phone = user("13800006304");
        backend().setTradeAccount(phone, 880304);
        String id = backend().addVoucher(phone, 5);
        tab(startMain(), 2);   // the Mine tab learns the account is open
        // Polls AccountService.getOpenAccount for up to 10 s until it is true, so the centre
        // opened next through the link, without the account flag, sees an opened account.
        assertTrue(waitFor(AccountService::getOpenAccount, 10000));
        FundWelfareActivity w = open("activity://welfare_center", FundWelfareActivity.class);
        ListView list = w.findViewById(R.id.support_bank_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        list.getAdapter().getView(0, null, list).findViewById(R.id.right_container).performClick();
        // the exchange dialog (the home tab's popup may be showing under it)
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.view_confirm) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_confirm).performClick();
        assertTrue(waitFor(() -> "USED".equals(backend().couponStatus(phone, id)), 5000));
        w.findViewById(R.id.tv_state_1).performClick();   // reloads the vouchers
        // The reloaded row must show the exchanged state and no longer offer the exchange button.
        assertTrue(screenText(w), waitFor(() -> screenText(w).contains("已兑换") && !screenText(w).contains("立即兑换"), 8000));
    }

    @Test
    public void failedPullUpKeepsTheVouchersShown() {
        String phone = user("13800006305");
        // 21 vouchers fill a first page of 20 and leave one for page 2.
        for (int i = 0; i < 21; i++) backend().addVoucher(phone, 5);
        FundWelfareActivity w = open("activity://welfare_center", FundWelfareActivity.class);
        ListView list = w.findViewById(R.id.support_bank_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20, 8000));
        int asked = backend().requests().size();
        // Makes the next request containing page=2 fail.
        backend().failNext("page=2");
        FundProfileTest.pullUp(w.findViewById(R.id.swipyrefreshlayout));
        // Looks only at requests made since the count was taken, for the coupons call asking for
        // page 2.
        assertTrue(waitFor(() -> backend().requests().subList(asked, backend().requests().size()).stream()
                .anyMatch(q -> q.contains("/coupons?") && q.contains("page=2")), 5000));
        // A further second of idling lets the failure be handled before the check; the 20 vouchers
        // shown must remain.
        waitFor(() -> false, 1000);
        assertEquals(20, list.getAdapter().getCount());
        // the next pull-up loads the page that failed
        FundProfileTest.pullUp(w.findViewById(R.id.swipyrefreshlayout));
        // Reaching 21 shows the next pull-up asked for page 2 again rather than skipping past it.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 21, 8000));
    }

    @Test
    public void exchangeNeedsAnOpenedTradeAccount() {
        String phone = user("13800006302");
        // No trade account is set for this user, unlike the exchange tests above.
        String id = backend().addVoucher(phone, 3);
        FundWelfareActivity w = open("activity://welfare_center", FundWelfareActivity.class);
        ListView list = w.findViewById(R.id.support_bank_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        list.getAdapter().getView(0, null, list).findViewById(R.id.right_container).performClick();
        // One second of idling gives any exchange request time to arrive; the coupon still reading
        // NORMAL shows none went through.
        waitFor(() -> false, 1000);
        assertEquals("NORMAL", backend().couponStatus(phone, id));
    }
}
