package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.AccountingTest.details;
import static com.aldator.oldpage.AccountingTest.started;
import static com.aldator.oldpage.AccountingTest.text;
import static com.aldator.oldpage.AccountingTest.type;
import static com.aldator.oldpage.AccountingTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.aldator.oldpage.activity.FundDetailsActivity;
import com.aldator.oldpage.activity.FundPurchaseActivity;
import com.aldator.oldpage.activity.RecordActivity;
import com.aldator.oldpage.activity.RecordPurchaseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** A fund's records: the list, one record's details, editing and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /** From the fund's details, the records list, then the first buy record's details. */
    static RecordPurchaseDetailsActivity firstBuy(String code) {
        FundDetailsActivity d = details(code);
        d.findViewById(R.id.title_item_right).performClick();
        RecordActivity records = started(RecordActivity.class);
        StickyListHeadersListView list = records.findViewById(R.id.record_redeem_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        list.getWrappedList().performItemClick(null, 0, 0);
        return started(RecordPurchaseDetailsActivity.class);
    }

    @Test
    public void editBuyRecordChangesHolding() {
        String phone = user("13800006201");
        backend().ledgerBuy(phone, "000011", 30, 2000, 0.0015);
        RecordPurchaseDetailsActivity record = firstBuy("000011");
        assertTrue(waitFor(() -> text(record, R.id.record_details_tv_fund_code).equals("000011"), 5000));
        assertTrue(text(record, R.id.record_details_tv_sum).startsWith("2,000.00"));
        record.findViewById(R.id.layout_details_bt_edit).performClick();
        FundPurchaseActivity edit = started(FundPurchaseActivity.class);
        assertEquals("0.15", text(edit, R.id.simple_et_redeem_lot));   // the stored rate shown as percent
        type(edit, R.id.simple_et_account, "4000");
        double before = backend().ledgerShares(phone, "000011");
        edit.findViewById(R.id.simple_bt_submit).performClick();
        assertTrue(waitFor(() -> edit.isFinishing(), 5000));
        assertEquals(before * 2, backend().ledgerShares(phone, "000011"), 0.02);
        assertEquals(1, backend().dealCount(phone));
    }

    @Test
    public void deleteRecordAfterConfirming() {
        String phone = user("13800006202");
        backend().ledgerBuy(phone, "000011", 30, 2000, 0);
        RecordPurchaseDetailsActivity record = firstBuy("000011");
        assertTrue(waitFor(() -> text(record, R.id.record_details_tv_fund_code).equals("000011"), 5000));
        record.findViewById(R.id.layout_details_bt_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.two_bt_sure).performClick();
        assertTrue(waitFor(() -> backend().dealCount(phone) == 0, 5000));
    }
}
