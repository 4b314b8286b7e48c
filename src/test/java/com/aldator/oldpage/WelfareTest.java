package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.AccountingTest.open;
import static com.aldator.oldpage.AccountingTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.aldator.oldpage.activity.FundWelfareActivity;
import com.aldator.oldpage.activity.FundWelfareCashbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Welfare: the user's coupons, exchanging one into the trade account, and the exchange records. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @Test
    public void exchangeVoucherThenSeeItInRecords() {
        String phone = user("13800006301");
        backend().setTradeAccount(phone, 880301);
        String id = backend().addVoucher(phone, 5);
        // the account screen opens the welfare centre with the account flag (AccountInfoActivity)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FundWelfareActivity.invoke(host, true);
        FundWelfareActivity w = AccountingTest.started(FundWelfareActivity.class);
        ListView list = w.findViewById(R.id.support_bank_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        assertTrue(screenText(w), waitFor(() -> screenText(w).contains("5元货币基金兑换券"), 3000));
        list.getAdapter().getView(0, null, list).findViewById(R.id.right_container).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_confirm).performClick();
        assertTrue(waitFor(() -> "USED".equals(backend().couponStatus(phone, id)), 5000));
        // the title button opens the cashback / exchange records, which now list the exchange
        w.findViewById(R.id.title_item_right).performClick();
        FundWelfareCashbackActivity records = AccountingTest.started(FundWelfareCashbackActivity.class);
        records.findViewById(R.id.tv_state_1).performClick();
        assertTrue(screenText(records), waitFor(() -> screenText(records).contains("5元货币基金兑换券"), 8000));
    }

    @Test
    public void exchangeNeedsAnOpenedTradeAccount() {
        String phone = user("13800006302");
        String id = backend().addVoucher(phone, 3);
        FundWelfareActivity w = open("activity://welfare_center", FundWelfareActivity.class);
        ListView list = w.findViewById(R.id.support_bank_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        list.getAdapter().getView(0, null, list).findViewById(R.id.right_container).performClick();
        waitFor(() -> false, 1000);
        assertEquals("NORMAL", backend().couponStatus(phone, id));
    }
}
