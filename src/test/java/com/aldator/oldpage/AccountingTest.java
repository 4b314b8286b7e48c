package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.activity.AccountingActivity;
import com.aldator.oldpage.activity.FundActivity;
import com.aldator.oldpage.activity.ObtainFundCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AccountingTest {

    static <T extends Activity> T open(String url, Class<T> expected) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchUtils.open(host, url, false, false);
        return started(expected);
    }

    static <T extends Activity> T started(Class<T> expected) {
        Intent next = nextStartedActivity(3000);
        assertNotNull(expected.getSimpleName() + " started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Picks a fund by code through the search screen that the tapped field opens, and hands the pick back. */
    static void pickFund(Activity caller, int field, String code) {
        caller.findViewById(field).performClick();
        ObtainFundCodeActivity search = started(ObtainFundCodeActivity.class);
        type(search, R.id.popup_et_code, code);
        android.widget.ListView list = search.findViewById(R.id.popup_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        shadowOf(list).performItemClick(0);
        ShadowActivity s = shadowOf(search);
        assertTrue(search.isFinishing());
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, s.getResultCode(), s.getResultIntent());
    }

    /** Confirms the date picker popup the tapped row opens (the wheels start at today). */
    static void pickToday(Activity a, int row) {
        a.findViewById(row).performClick();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pw.getContentView().findViewById(R.id.finish).performClick();
    }

    @Test
    public void homeListsHoldingsWithTotals() {
        login(StandInBackend.DEMO_PHONE, StandInBackend.DEMO_PASSWORD);
        AccountingActivity home = open("activity://fund_accounting", AccountingActivity.class);
        boolean shown = waitFor(() -> screenText(home).contains("沪深300"), 10000);
        System.out.println("SCREEN: " + screenText(home));
        assertTrue(screenText(home), shown);
    }

    @Test
    public void addBuyRecordsDeal() {
        String phone = "13800006001";
        backend().addUser(phone, "abc12345", null);
        login(phone, "abc12345");
        FundActivity add = open("activity://easy_add_fund", FundActivity.class);
        pickFund(add, R.id.simple_tv_fund_code, "000961");
        System.out.println("SCREEN1: " + screenText(add));
        pickToday(add, R.id.simple_ll_date);
        TextView nav = add.findViewById(R.id.simple_et_deal);
        assertTrue(waitFor(() -> nav.getText().length() > 0, 5000));
        type(add, R.id.simple_et_redeem_lot, "0.15");
        type(add, R.id.simple_et_account, "1000");
        add.findViewById(R.id.simple_bt_submit).performClick();
        assertTrue(waitFor(() -> backend().dealCount(phone) == 1, 5000));
        System.out.println("SCREEN2: " + screenText(add) + " " + add.isFinishing());
    }
}
