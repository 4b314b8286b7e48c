/*
 * Exercises the app's fund-record screens under Robolectric against the backend from
 * AppTestSupport.backend(), which each test first fills through ledgerCall or ledgerBuy for the
 * user that user(...) returns. The helpers records, firstRecord and firstBuy go from a fund's
 * details screen to RecordActivity, switch to a tab, wait for its list to fill and open the first
 * row's details activity. Each test then acts on that screen (edit, pause, delete, switch a
 * dividend to reinvest) and checks both the text shown and the state the backend now holds. The
 * navigation and text helpers come from AccountingTest and the polling waitFor from
 * AppTestSupport, so these tests depend on how those behave.
 */
package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.AccountingTest.details;
import static com.aldator.oldpage.AccountingTest.latestPopup;
import static com.aldator.oldpage.AccountingTest.pickToday;
import static com.aldator.oldpage.AccountingTest.started;
import static com.aldator.oldpage.AccountingTest.text;
import static com.aldator.oldpage.AccountingTest.type;
import static com.aldator.oldpage.AccountingTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.aldator.oldpage.activity.AccountingActivity;
import com.aldator.oldpage.activity.EditFixedInvestmentActivity;
import com.aldator.oldpage.activity.FundDetailsActivity;
import com.aldator.oldpage.activity.FundPurchaseActivity;
import com.aldator.oldpage.activity.FundRedeemActivity;
import com.aldator.oldpage.activity.RecordAbonusDetailsActivity;
import com.aldator.oldpage.activity.RecordActivity;
import com.aldator.oldpage.activity.RecordFixedInvestmentDetailsActivity;
import com.aldator.oldpage.activity.RecordPurchaseDetailsActivity;
import com.aldator.oldpage.activity.RecordRedeemDetailsActivity;
import com.aldator.oldpage.activity.RecordSimplePurchaseDetailsActivity;
import com.aldator.oldpage.activity.SimplePurchaseActivity;
import com.aldator.oldpage.domain.AbonusDealBean;
import com.aldator.oldpage.domain.RecordBean;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** A fund's records: the list, one record's details (buy, simple purchase, redeem, plan), editing, pausing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /** From the fund's details, the records list, then the first buy record's details. */
    static RecordPurchaseDetailsActivity firstBuy(String code) {
        // Tab 0 is the buys tab and is shown on open, so records never clicks a tab button here
        // and the 0 passed for it is ignored.
        return firstRecord(code, 0, 0, RecordPurchaseDetailsActivity.class);
    }

    /** From the fund's details, the records list on the given tab (0 buys, 1 redeems, 2 plans), then its first row's details. */
    static <T extends android.app.Activity> T firstRecord(String code, int tab, int tabButton, Class<T> details) {
        // Clicks position 0 with no view and id 0 on the ListView inside the sticky-headers
        // wrapper, which opens that row's details screen; started(details) then returns the
        // activity of that class that the click launched.
        records(code, tab, tabButton).getWrappedList().performItemClick(null, 0, 0);
        return started(details);
    }

    /** From the fund's details, the records list on the given tab, its rows loaded. */
    static StickyListHeadersListView records(String code, int tab, int tabButton) {
        // title_item_right on the fund's details screen is the button that opens its records list.
        details(code).findViewById(R.id.title_item_right).performClick();
        RecordActivity records = started(RecordActivity.class);
        // Tabs 1 to 3 need their tab view's id (record_tv_redeem, record_tv_fixd_investment,
        // record_tv_abonus in the tests); tab 0 needs none.
        if (tab > 0) records.findViewById(tabButton).performClick();   // a tab loads when first shown
        // Fragments are looked up by tab index, which assumes the fragment manager holds one
        // fragment per tab in tab order; every tab's list uses the same id record_redeem_listview.
        StickyListHeadersListView list = records.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.record_redeem_listview);
        // Polls for up to 8000 ms until the list has rows, so callers must first seed at least one
        // record of the kind that tab lists, or the assertion fails.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        return list;
    }

    /** Each screen, laid out with its data, has nothing a finger can't use. */
    static void usable(Activity... screens) {
        // Passes each screen's decor view to AppTestSupport.assertUsable; callers pass screens
        // only after their data has loaded, so the check sees the filled layout.
        for (Activity a : screens) com.aldator.fund.AppTestSupport.assertUsable(a.getWindow().getDecorView());
    }

    /** The user's first investment plan as the server lists it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> plan(String phone) {
        // ledgerCall returns the backend's answer as a plain Object; it is cast to a list of maps
        // and entry 0 is taken, so a user without a plan fails with an index error, not a null.
        return ((List<Map<String, Object>>) backend().ledgerCall(phone, "v1/fund/aips")).get(0);
    }

    /**
     * Gives the phone's user a weekly plan of 300 on fund 110022, with cost 0 and schedule_day 1,
     * that started 60 days ago, so plan buys dated in the past already exist when the records
     * open. It returns the phone so it can wrap user(...) inline.
     */
    static String addPlan(String phone) {
        backend().ledgerCall(phone, "v1/fund/aip/add", "code", "110022", "frequency", "WEEKLY", "money", "300",
                "cost", "0", "schedule_day", "1", "start_time", LocalDate.now().minusDays(60).toString());
        return phone;
    }

    /**
     * A simple purchase of 500 shares with increment 20 is edited to 800 shares. The edit screen
     * must show 20 in simple_et_loss and the new market value, and after submitting, both the
     * backend holding and the details screen still open beneath must read 800.
     */
    @Test
    public void editSimplePurchaseRecord() {
        String phone = user("13800006211");
        backend().ledgerCall(phone, "v1/fund/buy/easy", "code", "000001", "shares", "500", "increment", "20");
        RecordSimplePurchaseDetailsActivity record = firstRecord("000001", 0, 0, RecordSimplePurchaseDetailsActivity.class);
        // Shares are shown with two decimals and the unit 份.
        assertEquals("500.00份", text(record, R.id.record_simple_tv_shares));
        record.findViewById(R.id.layout_details_bt_edit).performClick();
        SimplePurchaseActivity edit = started(SimplePurchaseActivity.class);
        assertEquals("20.00", text(edit, R.id.simple_et_loss));
        usable(record, edit);
        type(edit, R.id.simple_et_shares, "800");
        View shares = edit.findViewById(R.id.simple_et_shares);
        // The field takes focus first so that clearFocus has focus to drop and the focus-loss
        // handling runs.
        shares.requestFocus();
        shares.clearFocus();   // leaving the field fetches the market value of the new shares
        assertTrue(waitFor(() -> text(edit, R.id.simple_tv_money).length() > 0, 5000));
        // The expected value is 800 × latest NAV, formatted with grouping and two decimals; a NAV
        // of 1.5 gives "1,200.00".
        assertEquals(String.format("%,.2f", 800 * backend().latestNav("000001")), text(edit, R.id.simple_tv_money));
        edit.findViewById(R.id.simple_bt_submit).performClick();
        // Waiting for the edit screen to finish before reading the backend keeps the holding check
        // from running ahead of the save.
        assertTrue(waitFor(() -> edit.isFinishing(), 5000));
        assertEquals(800, backend().ledgerShares(phone, "000001"), 0.001);
        // The details screen is not reopened, so it must refresh its own shares after the edit.
        assertTrue(waitFor(() -> text(record, R.id.record_simple_tv_shares).equals("800.00份"), 5000));
    }

    /**
     * One failed market-value lookup must leave the field empty and must not stop the next focus
     * loss from filling it.
     */
    @Test
    public void simplePurchaseMarketValueAfterAServerFault() {
        String phone = user("13800006224");
        backend().ledgerCall(phone, "v1/fund/buy/easy", "code", "000001", "shares", "500", "increment", "20");
        RecordSimplePurchaseDetailsActivity record = firstRecord("000001", 0, 0, RecordSimplePurchaseDetailsActivity.class);
        record.findViewById(R.id.layout_details_bt_edit).performClick();
        SimplePurchaseActivity edit = started(SimplePurchaseActivity.class);
        type(edit, R.id.simple_et_shares, "800");
        View shares = edit.findViewById(R.id.simple_et_shares);
        // The fault is armed after typing, so only the lookup started by the next focus loss meets
        // it.
        backend().failNext("read/value");
        shares.requestFocus();
        shares.clearFocus();   // the server fails this time: the field stays empty
        // The condition is never true, so this only lets 1500 ms pass for the failed answer to
        // arrive; the result is ignored on purpose.
        waitFor(() -> false, 1500);
        assertEquals("", text(edit, R.id.simple_tv_money));
        // With the fault used up, a second focus loss must fetch the value and fill the field.
        shares.requestFocus();
        shares.clearFocus();
        assertTrue(waitFor(() -> text(edit, R.id.simple_tv_money).length() > 0, 5000));
    }

    @Test
    public void editFixedInvestmentPlan() {
        String phone = addPlan(user("13800006212"));
        // Tab 2 lists investment plans.
        RecordFixedInvestmentDetailsActivity plan = firstRecord("110022", 2, R.id.record_tv_fixd_investment, RecordFixedInvestmentDetailsActivity.class);
        assertEquals("300.00元", text(plan, R.id.record_details_fixed_tv_amount));
        // On an active plan the button with id layout_details_bt_delete reads 编辑 and opens the
        // editor; the button with id layout_details_bt_edit stops the plan, as the pause test
        // shows.
        assertEquals("编辑", text(plan, R.id.layout_details_bt_delete));
        plan.findViewById(R.id.layout_details_bt_delete).performClick();
        EditFixedInvestmentActivity edit = started(EditFixedInvestmentActivity.class);
        // The fund label ends with the code in full-width parentheses.
        assertTrue(text(edit, R.id.edit_fixed_tv_fund).endsWith("（110022）"));
        usable(plan, edit);
        pickToday(edit, R.id.edit_fixed_ll_first_date);   // this wheel starts at yesterday
        String first = text(edit, R.id.edit_fixed_tv_first_date);
        // The picked first date is yesterday's yyyy-MM-dd, and it is kept to compare with what the
        // server stores.
        assertEquals(LocalDate.now().minusDays(1).toString(), first);
        // The frequency and debit-date popups are each confirmed with finish without moving their
        // wheels, so their current values are submitted unchanged.
        edit.findViewById(R.id.edit_fixed_ll_frequency).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_tv_finish).performClick();
        edit.findViewById(R.id.edit_fixed_ll_debit_date).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_tv_finish).performClick();
        type(edit, R.id.edit_fixed_et_account, "500");
        edit.findViewById(R.id.edit_fixed_bt_submit).performClick();
        // The typed 500 is stored on the server as the string "500.00", so the poll compares
        // strings, not numbers.
        assertTrue(waitFor(() -> "500.00".equals(plan(phone).get("money")), 5000));
        // Only the first 10 characters of start_time (its yyyy-MM-dd part) are compared, since the
        // server's value may carry a time after the date.
        assertEquals(first, String.valueOf(plan(phone).get("start_time")).substring(0, 10));
        assertTrue(waitFor(() -> edit.isFinishing(), 5000));
    }

    @Test
    public void pausePlanThenDeleteItKeepsItsBuys() {
        String phone = addPlan(user("13800006213"));
        // The holding is read before any change, so that deleting the plan can later be shown to
        // leave it unchanged.
        double held = backend().ledgerShares(phone, "110022");
        RecordFixedInvestmentDetailsActivity plan = firstRecord("110022", 2, R.id.record_tv_fixd_investment, RecordFixedInvestmentDetailsActivity.class);
        plan.findViewById(R.id.layout_details_bt_edit).performClick();   // "停止" once the trading date is known
        // Waits until the confirm dialog is actually showing before pressing its confirm button.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_sure).performClick();
        // A single poll requires both that the server reports PAUSE and that the details screen
        // has finished.
        assertTrue(waitFor(() -> "PAUSE".equals(plan(phone).get("status")) && plan.isFinishing(), 5000));
        // reopened, a paused plan offers delete; deleting keeps the buys it made as plain records
        RecordFixedInvestmentDetailsActivity paused = firstRecord("110022", 2, R.id.record_tv_fixd_investment, RecordFixedInvestmentDetailsActivity.class);
        // Once paused, the button with id layout_details_bt_delete reads 删除 instead of 编辑.
        assertEquals("删除", text(paused, R.id.layout_details_bt_delete));
        paused.findViewById(R.id.layout_details_bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_sure).performClick();
        assertTrue(waitFor(() -> backend().aipCount(phone) == 0, 5000));
        // Deals still existing after the plan is gone show that its buys became plain records.
        assertTrue(backend().dealCount(phone) > 0);
        // The holding must match the value read before pausing, to within 0.001 share.
        assertEquals(held, backend().ledgerShares(phone, "110022"), 0.001);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dividendRecordSwitchedToReinvest() {
        String phone = user("13800006215");
        backend().ledgerCall(phone, "v1/fund/buy", "code", "000001", "money", "1000", "confirm_time", "2023-06-01");
        double held = backend().ledgerShares(phone, "000001");   // held through its 2023-06-16 dividend of 0.030 a share
        // Tab 3 lists dividends.
        RecordAbonusDetailsActivity record = firstRecord("000001", 3, R.id.record_tv_abonus, RecordAbonusDetailsActivity.class);
        assertEquals("2023-06-16", text(record, R.id.record_details_abonus_tv_date));
        assertEquals("0.0300元", text(record, R.id.record_details_abonus_tv_unit));
        // The expected amount is held × 0.03 with grouping and two decimals; a holding of 1,000
        // shares gives "30.00元".
        assertEquals(String.format("%,.2f元", held * 0.03), text(record, R.id.record_details_abonus_tv_amount));
        View reinvest = record.findViewById(R.id.record_details_abonus_bt_reinvest);
        // The reinvest button is not shown at once, so the test polls for it before the usability
        // check and the click.
        assertTrue(waitFor(reinvest::isShown, 3000));
        usable(record);
        reinvest.performClick();
        // The wait is for a dialog that has two_bt_sure, not just for any latest dialog.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_sure) != null, 3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_sure).performClick();
        // Once reinvested, the amount is shown in shares (ending 份) instead of money.
        assertTrue(waitFor(() -> text(record, R.id.record_details_abonus_tv_amount).endsWith("份"), 5000));
        // The server's first dividend row for 000001 must now have the type REINVEST.
        Map<String, Object> row = ((List<Map<String, Object>>) backend().ledgerCall(phone, "v1/dividends/000001")).get(0);
        assertEquals("REINVEST", row.get("dividend_type"));
    }

    @Test
    public void dividendListReloadsItsOwnFundWhenAnotherFundsRecordsWereOpened() {
        String phone = user("13800006221");
        backend().ledgerCall(phone, "v1/fund/buy", "code", "000001", "money", "1000", "confirm_time", "2023-06-01");
        // A second fund is added so that another fund's records can be opened while the first list
        // stays open.
        backend().ledgerBuy(phone, "000011", 30, 1000, 0);
        StickyListHeadersListView list = records("000001", 3, R.id.record_tv_abonus);
        // another fund's records opened later (its book row is below the screen's edge), the first list still open beneath
        ListView book = AccountingTest.open("activity://fund_accounting", AccountingActivity.class).findViewById(R.id.listView);
        // Waits until the book shows 3 rows, so that position 2 below exists.
        assertTrue(waitFor(() -> book.getAdapter() != null && book.getAdapter().getCount() == 3, 10000));
        book.performItemClick(null, 2, 0);
        FundDetailsActivity other = started(FundDetailsActivity.class);
        // Reads the private field data by reflection and waits for it to be non-null, so the
        // records button is pressed only after that fund has loaded.
        assertTrue(waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(other, "data") != null, 8000));   // the fund has loaded
        other.findViewById(R.id.title_item_right).performClick();
        // Checks from the codeStr extra that the records screen opened last belongs to 000011, not
        // 000001.
        assertEquals("000011", started(RecordActivity.class).getIntent().getStringExtra("codeStr"));
        // The list kept from the first records screen is clicked, not the one opened last.
        list.getWrappedList().performItemClick(null, 0, 0);
        RecordAbonusDetailsActivity record = started(RecordAbonusDetailsActivity.class);
        View reinvest = record.findViewById(R.id.record_details_abonus_bt_reinvest);
        assertTrue(waitFor(reinvest::isShown, 3000));
        reinvest.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_sure) != null, 3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_sure).performClick();
        // the switch makes the open dividend list reload: it still lists this fund's dividend, now reinvested
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 0
                && "REINVEST".equals(((AbonusDealBean) list.getAdapter().getItem(0)).dividend_type), 5000));
        // The reloaded list must still hold its own fund 000001, not the fund whose records were
        // opened last.
        assertEquals("000001", ((AbonusDealBean) list.getAdapter().getItem(0)).fund.code);
    }

    @Test
    public void planTabFirstShownAfterAnotherFundsRecordsWereOpenedListsItsOwnFund() {
        String phone = addPlan(user("13800006223"));
        backend().ledgerBuy(phone, "000011", 30, 1000, 0);
        details("110022").findViewById(R.id.title_item_right).performClick();
        RecordActivity records = started(RecordActivity.class);
        // another fund's records opened later (its book row is below the screen's edge), the plan tab not yet shown
        ListView book = AccountingTest.open("activity://fund_accounting", AccountingActivity.class).findViewById(R.id.listView);
        assertTrue(waitFor(() -> book.getAdapter() != null && book.getAdapter().getCount() == 3, 10000));
        // Picks whichever of rows 1 and 2 holds 000011, since the test does not rely on the book's
        // order of those rows.
        int row = "000011".equals(((com.aldator.oldpage.domain.FundBean) book.getAdapter().getItem(1)).code) ? 1 : 2;
        book.performItemClick(null, row, 0);
        FundDetailsActivity other = started(FundDetailsActivity.class);
        assertTrue(waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(other, "data") != null, 8000));
        other.findViewById(R.id.title_item_right).performClick();
        assertEquals("000011", started(RecordActivity.class).getIntent().getStringExtra("codeStr"));
        // The plan tab is clicked only now, so its first load happens after the other fund's
        // records were opened.
        records.findViewById(R.id.record_tv_fixd_investment).performClick();
        StickyListHeadersListView list = records.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.record_redeem_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        // The plan list must list the first screen's fund 110022.
        assertEquals("110022", ((com.aldator.oldpage.domain.FixedInvestRecordBean) list.getAdapter().getItem(0)).fund.code);
    }

    @Test
    public void editRedeemRecord() {
        String phone = user("13800006214");
        backend().ledgerBuy(phone, "000001", 30, 2000, 0);
        backend().ledgerCall(phone, "v1/fund/redeem", "code", "000001", "shares", "100");
        // The amount bought is the holding after the redeem plus the 100 shares redeemed.
        double bought = backend().ledgerShares(phone, "000001") + 100;
        RecordRedeemDetailsActivity record = firstRecord("000001", 1, R.id.record_tv_redeem, RecordRedeemDetailsActivity.class);
        assertEquals("100.00份", text(record, R.id.record_details_tv_shares));
        record.findViewById(R.id.layout_details_bt_edit).performClick();
        FundRedeemActivity edit = started(FundRedeemActivity.class);
        // The redeem editor opens with the recorded 100 shares.
        assertEquals("100.00", text(edit, R.id.simple_et_redeem_lot));
        usable(record, edit);
        type(edit, R.id.simple_et_redeem_lot, "150");
        edit.findViewById(R.id.simple_bt_submit).performClick();
        assertTrue(waitFor(() -> edit.isFinishing(), 5000));
        // The holding falls by 150 in all, not by 100 + 150, so the edit replaces the original
        // redeem.
        assertEquals(bought - 150, backend().ledgerShares(phone, "000001"), 0.001);
        // Two deals remain (the buy and the edited redeem); editing adds no deal.
        assertEquals(2, backend().dealCount(phone));
        assertTrue(waitFor(() -> text(record, R.id.record_details_tv_shares).equals("150.00份"), 5000));
    }

    @Test
    public void recordsShowTheirTabs() {
        backend().ledgerBuy(user("13800006219"), "000011", 30, 1000, 0);
        StickyListHeadersListView list = records("000011", 0, 0);
        // The records screen's text must contain the header row with its tab titles joined by " |
        // ".
        assertTrue(screenText((android.app.Activity) list.getContext()).contains("交易记录 | 申购 | 赎回 | 定投 | 分红"));
        usable((Activity) list.getContext());
    }

    @Test
    public void redeemRowShowsItsGainOnTheHoldingCost() {
        String phone = user("13800006216");
        backend().ledgerBuy(phone, "000001", 30, 2000, 0);
        double bought = backend().ledgerShares(phone, "000001");
        backend().ledgerCall(phone, "v1/fund/redeem", "code", "000001", "shares", "100");
        StickyListHeadersListView list = records("000001", 1, R.id.record_tv_redeem);
        assertTrue(waitFor(() -> list.getWrappedList().getChildCount() > 0, 5000));
        // The expected gain is proceeds minus the cost share of the 100 shares: with 1,000 shares
        // bought for 2000 and a NAV of 2.5, it is 250 − 200 = 50.
        double gain = 100 * backend().latestNav("000001") - 2000 * 100 / bought;
        // Commas are stripped before parsing, and a tolerance of 0.011 allows for the shown value
        // being rounded to two decimals.
        assertEquals(gain, Double.parseDouble(text(list.getWrappedList().getChildAt(0), R.id.record_p_item_tv_money).replace(",", "")), 0.011);
        assertEquals("赎回份额", text(list.getWrappedList().getChildAt(0), R.id.record_p_item_tv_shares_title));
    }

    @Test
    public void buysOfAPlanAreListedAsPlanBuys() {
        addPlan(user("13800006217"));
        StickyListHeadersListView list = records("110022", 0, 0);
        assertTrue(waitFor(() -> list.getWrappedList().getChildCount() > 0, 5000));
        // The first buys row, made by the plan, is labelled 定投.
        assertEquals("定投", text(list.getWrappedList().getChildAt(0), R.id.item_record_type));
    }

    @Test
    public void planPastItsEndDayIsStopped() {
        // The plan's end_time is 10 days in the past, while its start_time is 60 days back.
        backend().ledgerCall(user("13800006220"), "v1/fund/aip/add", "code", "110022", "frequency", "WEEKLY", "money", "300", "cost", "0",
                "schedule_day", "1", "start_time", LocalDate.now().minusDays(60).toString(), "end_time", LocalDate.now().minusDays(10).toString());
        StickyListHeadersListView list = records("110022", 2, R.id.record_tv_fixd_investment);
        assertTrue(waitFor(() -> list.getWrappedList().getChildCount() > 0, 5000));
        // A plan past its end day is labelled 已停止 in the plan list.
        assertEquals("已停止", text(list.getWrappedList().getChildAt(0), R.id.item_record_type));
    }

    @Test
    public void deleteOneBuyOfAPlanKeepsThePlan() {
        String phone = addPlan(user("13800006218"));
        double held = backend().ledgerShares(phone, "110022");
        RecordPurchaseDetailsActivity record = firstBuy("110022");
        assertTrue(waitFor(() -> text(record, R.id.record_details_tv_shares).endsWith("份"), 5000));
        // Takes the shares from the label by removing 份 and the grouping commas, so "1,234.56份"
        // becomes 1234.56.
        double shares = Double.parseDouble(text(record, R.id.record_details_tv_shares).replace("份", "").replace(",", ""));
        record.findViewById(R.id.layout_details_bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_sure).performClick();
        assertTrue(waitFor(record::isFinishing, 5000));
        // The holding must drop by exactly the deleted buy's shares, to within 0.005.
        assertEquals(held - shares, backend().ledgerShares(phone, "110022"), 0.005);
        // The plan itself still exists after one of its buys is deleted.
        assertEquals(1, backend().aipCount(phone));
    }

    @Test
    public void editBuyRecordChangesHolding() {
        String phone = user("13800006201");
        // A buy of 2000 at a fee rate of 0.0015, dated 30 days ago.
        backend().ledgerBuy(phone, "000011", 30, 2000, 0.0015);
        RecordPurchaseDetailsActivity record = firstBuy("000011");
        assertTrue(waitFor(() -> text(record, R.id.record_details_tv_fund_code).equals("000011"), 5000));
        // The sum label starts with the grouped amount "2,000.00" and may carry a unit after it.
        assertTrue(text(record, R.id.record_details_tv_sum).startsWith("2,000.00"));
        record.findViewById(R.id.layout_details_bt_edit).performClick();
        FundPurchaseActivity edit = started(FundPurchaseActivity.class);
        assertEquals("0.15", text(edit, R.id.simple_et_redeem_lot));   // the stored rate shown as percent
        usable(record, edit);
        type(edit, R.id.simple_et_account, "4000");
        double before = backend().ledgerShares(phone, "000011");
        edit.findViewById(R.id.simple_bt_submit).performClick();
        assertTrue(waitFor(() -> edit.isFinishing(), 5000));
        // With the same date and fee rate, twice the money is expected to give twice the shares,
        // to within 0.02.
        assertEquals(before * 2, backend().ledgerShares(phone, "000011"), 0.02);
        // There is still only one deal, so the edit changed the buy instead of adding a second
        // one.
        assertEquals(1, backend().dealCount(phone));
    }

    @Test
    public void deleteRecordAfterConfirming() {
        String phone = user("13800006202");
        backend().ledgerBuy(phone, "000011", 30, 2000, 0);
        RecordPurchaseDetailsActivity record = firstBuy("000011");
        assertTrue(waitFor(() -> text(record, R.id.record_details_tv_fund_code).equals("000011"), 5000));
        // Takes the record bean that the details screen was started with, from its recordBean
        // extra.
        RecordBean traded = (RecordBean) record.getIntent().getSerializableExtra("recordBean");
        traded.is_trade = true;   // a record of a real trade shows neither 删除 nor 编辑
        // Builds a second details screen straight from the changed bean; setup() takes it through
        // create, start and resume so its buttons are laid out.
        RecordPurchaseDetailsActivity locked = Robolectric.buildActivity(RecordPurchaseDetailsActivity.class, new Intent().putExtra("recordBean", traded)).setup().get();
        assertFalse(locked.findViewById(R.id.layout_details_bt_delete).isShown() || locked.findViewById(R.id.layout_details_bt_edit).isShown());
        // The first screen's bean was never changed, so its delete button is still offered.
        record.findViewById(R.id.layout_details_bt_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.two_bt_sure).performClick();
        // The deal count reaching 0 shows that the delete reached the backend.
        assertTrue(waitFor(() -> backend().dealCount(phone) == 0, 5000));
        assertTrue(waitFor(record::isFinishing, 5000));   // the answer arrived: no callback outlives the test
    }
}
