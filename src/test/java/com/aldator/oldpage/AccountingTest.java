package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.assertUsable;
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
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.activity.AccountingActivity;
import com.aldator.oldpage.activity.FundActivity;
import com.aldator.oldpage.activity.FundDetailsActivity;
import com.aldator.oldpage.activity.FundRedeemActivity;
import com.aldator.oldpage.activity.ObtainFundCodeActivity;
import com.aldator.oldpage.domain.FundBean;
import com.aldator.oldpage.domain.NAVBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Book-keeping: the home list with totals, a fund's details, and adding a buy, a simple purchase, a redeem and a plan. */
@RunWith(RobolectricTestRunner.class)
public class AccountingTest {

    /**
     * DispatchUtils.open needs an activity to start from, so a throwaway one is built; the link's
     * result is then read as the next started intent.
     */
    static <T extends Activity> T open(String url, Class<T> expected) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchUtils.open(host, url, false, false);
        return started(expected);
    }

    /**
     * Fails with the class's simple name if nothing was started within 3 s, before the null intent
     * could throw instead.
     */
    static <T extends Activity> T started(Class<T> expected) {
        Intent next = nextStartedActivity(3000);
        assertNotNull(expected.getSimpleName() + " started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The decor view covers the whole window, so fields inside fragments are found too.
     */
    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The tab page FundActivity shows: the fragment it put in last. */
    static View page(FundActivity add) {
        // Idling the main looper first runs pending fragment transactions, so the list includes
        // the page just switched to.
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<androidx.fragment.app.Fragment> f = add.getSupportFragmentManager().getFragments();
        // Takes the last fragment added; with no fragments, f.size() - 1 is -1 and get throws.
        return f.get(f.size() - 1).getView();
    }

    /** A fresh user with a password, logged in through the app. */
    static String user(String phone) {
        // Every user made here has the password abc12345.
        backend().addUser(phone, "abc12345", null);
        login(phone, "abc12345");
        return phone;
    }

    /** Picks a fund by code through the search screen that the tapped field opens, and hands the pick back. */
    static void pickFund(Activity caller, int field, String code) {
        pickFund(caller, caller.getWindow().getDecorView(), field, code);
    }

    static void pickFund(Activity caller, View root, int field, String code) {
        // Any field, a view or a container, works as long as its click starts
        // ObtainFundCodeActivity for a result.
        root.findViewById(field).performClick();
        ObtainFundCodeActivity search = started(ObtainFundCodeActivity.class);
        assertUsable(search.getWindow().getDecorView());
        type(search, R.id.popup_et_code, code);
        ListView list = search.findViewById(R.id.popup_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        // Tapping the first match picks it, and the search screen finishes with its result.
        shadowOf(list).performItemClick(0);
        ShadowActivity s = shadowOf(search);
        assertTrue(search.isFinishing());
        // Robolectric does not return results by itself, so the caller's recorded request intent
        // and the search's result code and data are handed back to it.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, s.getResultCode(), s.getResultIntent());
    }

    /**
     * The most recent popup window shown anywhere in the application, which is the one the last
     * tap opened.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Confirms the date picker popup the tapped row opens (the wheels start at today). */
    static void pickToday(Activity a, int row) {
        pickToday(a.getWindow().getDecorView(), row);
    }

    static void pickToday(View root, int row) {
        root.findViewById(row).performClick();
        assertUsable(latestPopup().getContentView());
        // The finish button confirms the wheels as they stand, which starts at today.
        latestPopup().getContentView().findViewById(R.id.finish).performClick();
    }

    /** Opens the book, then the fund's row (the header is row 0): the details screen of that fund. */
    static FundDetailsActivity details(String code) {
        AccountingActivity home = open("activity://fund_accounting", AccountingActivity.class);
        ListView list = home.findViewById(R.id.listView);
        assertTrue(waitFor(() -> screenText(home).contains("（" + code + "）"), 10000));
        // Stays 0, the header, if no row has the code; the loop keeps the last matching row.
        int row = 0;
        for (int i = 1; i < list.getAdapter().getCount(); i++)
            if (((FundBean) list.getAdapter().getItem(i)).code.equals(code)) row = i;
        // A null view is enough for the list's item click listener to get the position.
        list.performItemClick(null, row, 0);
        return started(FundDetailsActivity.class);
    }

    @Test
    public void homeShowsHoldingsAndTheirTotalValue() {
        login(StandInBackend.DEMO_PHONE, StandInBackend.DEMO_PASSWORD);
        AccountingActivity home = open("activity://fund_accounting", AccountingActivity.class);
        assertTrue(waitFor(() -> screenText(home).contains("沪深300（000961）"), 10000));
        ListView list = home.findViewById(R.id.listView);
        assertEquals("header + 2 funds", 3, list.getAdapter().getCount());
        double value = 0;
        for (String code : new String[]{"000961", "110022"})
            value += backend().ledgerShares(StandInBackend.DEMO_PHONE, code) * backend().latestNav(code);
        // 0.02 allows for the screen rounding to two decimals; commas are stripped before parsing.
        assertEquals(value, Double.parseDouble(text(home, R.id.home_tv_profit).replace(",", "")), 0.02);
        // the header pager holds only the three pages of the loaded figures, not the placeholder's as well
        assertEquals(3, ((android.view.ViewGroup) home.findViewById(R.id.myMesPager)).getChildCount());
    }

    @Test
    public void detailsShowHoldingCostAndNavHistory() {
        String phone = user("13800006002");
        // The fourth arguments of the two buys, 2000 and 1000, add up to the 3000 that the cost
        // check divides.
        backend().ledgerBuy(phone, "110022", 30, 2000, 3);
        backend().ledgerBuy(phone, "110022", 10, 1000, 1.5);
        FundDetailsActivity d = details("110022");
        ListView history = d.findViewById(R.id.fund_details_listview);
        assertTrue(waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 10, 10000));
        double shares = backend().ledgerShares(phone, "110022");
        // Shares are shown with grouping and two decimals, cost with four decimals and no
        // grouping.
        assertEquals(String.format("%,.2f", shares), text(d, R.id.fund_details_holding_share));
        // holding cost per share = money paid / shares held
        assertEquals(String.format("%.4f", 3000 / shares), text(d, R.id.fund_details_holding_cost));
        // the NAV history, newest first, under the header row
        NAVBean newest = (NAVBean) ((ListView) d.findViewById(R.id.fund_details_listview)).getAdapter().getItem(1);
        // Item 1 is the newest NAV, because item 0 is the header row.
        assertEquals(String.format("%.4f", backend().latestNav("110022")), newest.NAV);
        RecordTest.usable(d);
    }

    @Test
    public void navHistoryPullUpAsksPageTwoAgainAfterAFailureAndAfterAPullFromTheTop() {
        String phone = user("13800006011");
        backend().ledgerBuy(phone, "110022", 30, 2000, 3);
        FundDetailsActivity d = details("110022");
        ListView history = d.findViewById(R.id.fund_details_listview);
        assertTrue(waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 10, 10000));
        com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout pull = d.findViewById(R.id.swipyrefreshlayout);
        // Marks where this test's requests start, so navPages sees only the pulls below.
        int asked = backend().requests().size();
        // Only the next request for page 2 fails; the retry is answered.
        backend().failNext("page=2");
        FundProfileTest.pullUp(pull);
        // One page-2 request, the failed one, shows the page number did not move on after the
        // failure.
        assertTrue(waitFor(() -> navPages(asked).equals("[2]"), 5000));
        waitFor(() -> false, 500);
        FundProfileTest.pullUp(pull);   // the failed page is asked again
        assertTrue(waitFor(() -> navPages(asked).equals("[2, 2]"), 5000));
        int reload = backend().requests().size();
        // Pulling from the top reloads page 1.
        pull(pull, com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP);
        assertTrue(waitFor(() -> backend().requests().size() > reload, 5000));
        waitFor(() -> false, 500);
        FundProfileTest.pullUp(pull);   // the list starts over at page 1, so page 2 comes next
        // The wait is not asserted so the equality check below reports the actual pages.
        waitFor(() -> navPages(asked).equals("[2, 2, 2]"), 5000);
        assertEquals("[2, 2, 2]", navPages(asked));
    }

    /** The page numbers of the NAV history pages asked for since request number {@code from}. */
    static String navPages(int from) {
        java.util.List<String> all = backend().requests(), pages = new java.util.ArrayList<>();
        for (String q : all.subList(from, all.size()))
            if (q.contains("navlist")) pages.add(q.replaceAll(".*[?&]page=(\\d+).*", "$1"));
        return pages.toString();
    }

    static void pull(com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout layout,
                     com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
        try {
            // The field is looked up on the library class, so the listener set on that layout is
            // read.
            java.lang.reflect.Field f = com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh(direction);
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void addBuyThroughFundSearchAndDatePicker() {
        String phone = user("13800006001");
        FundActivity add = open("activity://easy_add_fund", FundActivity.class);
        assertUsable(page(add));
        pickFund(add, R.id.simple_tv_fund_code, "000961");
        assertEquals("沪深300", text(add, R.id.simple_tv_fund_name));
        pickToday(add, R.id.simple_ll_date);
        // The deal field fills only after a fund and a date are chosen, from that day's NAV.
        assertTrue(waitFor(() -> text(add, R.id.simple_et_deal).length() > 0, 5000));
        assertEquals(String.format("%.4f", backend().latestNav("000961")), text(add, R.id.simple_et_deal));
        // The 0.15 typed here is read as the fee rate in percent, as the comment below shows.
        type(add, R.id.simple_et_redeem_lot, "0.15");
        type(add, R.id.simple_et_account, "1000");
        add.findViewById(R.id.simple_bt_submit).performClick();
        assertTrue(waitFor(() -> backend().dealCount(phone) == 1 && add.isFinishing(), 5000));
        // fee rate 0.15%: net amount = 1000 / 1.0015, shares = net / NAV
        assertEquals(1000 / 1.0015 / backend().latestNav("000961"), backend().ledgerShares(phone, "000961"), 0.01);
    }

    @Test
    public void buyFeeAboveOnePointFivePercentIsRefused() {
        String phone = user("13800006003");
        FundActivity add = open("activity://easy_add_fund", FundActivity.class);
        pickFund(add, R.id.simple_tv_fund_code, "000961");
        pickToday(add, R.id.simple_ll_date);
        assertTrue(waitFor(() -> text(add, R.id.simple_et_deal).length() > 0, 5000));
        // 2 is above the 1.5 percent limit.
        type(add, R.id.simple_et_redeem_lot, "2");
        type(add, R.id.simple_et_account, "1000");
        add.findViewById(R.id.simple_bt_submit).performClick();
        assertEquals("申购费率请输入0－1.5%的数字", ShadowToast.getTextOfLatestToast());
        // A pause so that any request sent despite the refusal would be recorded before the count
        // check.
        waitFor(() -> false, 500);
        assertEquals(0, backend().dealCount(phone));
    }

    @Test
    public void simplePurchaseValuesSharesAtLatestNav() {
        String phone = user("13800006004");
        FundActivity add = open("activity://easy_add_fund", FundActivity.class);
        // Switches to the simple purchase tab before reading its page.
        add.findViewById(R.id.fund_tv_add).performClick();
        View simple = page(add);
        // The page must be clickable and have a background, so taps do not fall through to views
        // behind it.
        assertTrue("the tab page is opaque and takes its taps", simple.isClickable() && simple.getBackground() != null);
        assertUsable(simple);
        // Shares are typed before the fund is picked, so the money must be computed when the fund
        // arrives.
        type(simple, R.id.simple_et_shares, "500");
        pickFund(add, simple, R.id.simple_tv_fund_code, "000001");
        assertTrue(waitFor(() -> text(simple, R.id.simple_tv_money).length() > 0, 5000));
        assertEquals(String.format("%,.2f", 500 * backend().latestNav("000001")), text(simple, R.id.simple_tv_money));
        type(simple, R.id.simple_et_loss, "20");
        simple.findViewById(R.id.simple_bt_submit).performClick();
        assertTrue(waitFor(() -> backend().dealCount(phone) == 1, 5000));
        // Shares are recorded exactly as entered, not derived from the money.
        assertEquals(500, backend().ledgerShares(phone, "000001"), 0.001);
    }

    @Test
    public void redeemFromDetailsAndNotMoreThanHeld() {
        String phone = user("13800006005");
        // Holding is set up on the ledger directly, not through the add screens.
        backend().ledgerBuy(phone, "000001", 20, 1000, 0);
        double held = backend().ledgerShares(phone, "000001");
        FundDetailsActivity d = details("000001");
        // the button acts once the holding has loaded
        assertTrue(waitFor(() -> !text(d, R.id.fund_details_holding_share).isEmpty(), 5000));
        d.findViewById(R.id.layout_details_bt_edit).performClick();
        FundRedeemActivity redeem = started(FundRedeemActivity.class);
        assertEquals("赎回", text(redeem, R.id.title_item_message));
        RecordTest.usable(redeem);
        pickToday(redeem, R.id.simple_ll_date);
        // The hint shows the most that can be redeemed, which means the holding limit is known
        // before the oversized entry.
        assertTrue(waitFor(() -> String.valueOf(redeem.<TextView>findViewById(R.id.simple_et_redeem_lot).getHint()).startsWith("最多赎回"), 5000));
        // One share more than held, so the limit check must refuse it.
        type(redeem, R.id.simple_et_redeem_lot, String.format("%.2f", held + 1));
        redeem.findViewById(R.id.simple_bt_submit).performClick();
        assertEquals("more than held: refused, field cleared", "", text(redeem, R.id.simple_et_redeem_lot));
        assertEquals("赎回份额不能大于持有份额", ShadowToast.getTextOfLatestToast());
        type(redeem, R.id.simple_et_redeem_lot, "100");
        redeem.findViewById(R.id.simple_bt_submit).performClick();
        // Two deals: the seeded buy and this redeem.
        assertTrue(waitFor(() -> backend().dealCount(phone) == 2, 5000));
        assertEquals(held - 100, backend().ledgerShares(phone, "000001"), 0.001);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cashDividendCountsInProfitReinvestedOneAddsShares() {
        // 000001 pays 0.030 a share on 2023-06-16, in cash by default
        String phone = user("13800006007");
        backend().ledgerCall(phone, "v1/fund/buy", "code", "000001", "money", "1000", "confirm_time", "2023-06-01");
        double cashHeld = backend().ledgerShares(phone, "000001");
        FundDetailsActivity cash = details("000001");
        assertTrue(waitFor(() -> !text(cash, R.id.fund_details_accumulated_earnings).isEmpty(), 5000));
        // Profit is market value at the latest NAV plus the cash dividend of 0.03 a share, minus
        // the 1000 paid.
        double profit = cashHeld * backend().latestNav("000001") + cashHeld * 0.03 - 1000;
        assertEquals(profit, Double.parseDouble(text(cash, R.id.fund_details_accumulated_earnings).replace(",", "")), 0.02);
        // 519069 pays 0.100 a share on 2022-12-16, reinvested at that day's NAV
        phone = user("13800006008");
        backend().ledgerCall(phone, "v1/fund/buy", "code", "519069", "money", "1000", "confirm_time", "2022-12-01");
        double held = backend().ledgerShares(phone, "519069");
        // Switching to reinvest after buying must change how the dividend counts.
        backend().ledgerCall(phone, "v1/dividends/set", "code", "519069", "dividend_type", "REINVEST");
        // That day's NAV sets how many shares the dividend buys.
        double nav = Double.parseDouble((String) ((java.util.Map<String, Object>) backend().ledgerCall(phone, "v1/fund/read/nav",
                "code", "519069", "day", "2022-12-16")).get("NAV"));
        FundDetailsActivity reinvest = details("519069");
        assertTrue(waitFor(() -> !text(reinvest, R.id.fund_details_holding_share).isEmpty(), 5000));
        // Added shares are held × 0.1 / nav rounded to two decimals; for example, 1000 held at a
        // NAV of 1.25 adds 80.00.
        assertEquals(String.format("%,.2f", held + Math.round(held * 0.1 / nav * 100) / 100.0), text(reinvest, R.id.fund_details_holding_share));
    }

    @Test
    public void switchingTabsKeepsOnlyTheShownPage() {
        user("13800006012");
        FundActivity add = open("activity://easy_add_fund", FundActivity.class);
        add.findViewById(R.id.fund_tv_fixed_investment).performClick();
        // Two tab switches in a row, so any page left behind would show.
        add.findViewById(R.id.fund_tv_purchase).performClick();
        page(add);
        assertEquals(1, add.getSupportFragmentManager().getFragments().size());
        // Both the fragment manager and the content container must hold exactly one page.
        assertEquals(1, add.<android.view.ViewGroup>findViewById(R.id.fund_layout_content).getChildCount());
    }

    @Test
    public void fixedInvestmentPlanIsAdded() {
        String phone = user("13800006006");
        FundActivity add = open("activity://easy_add_fund", FundActivity.class);
        add.findViewById(R.id.fund_tv_fixed_investment).performClick();
        assertUsable(page(add));
        // The fund field is inside the page, so its root is passed, while the rows below are
        // looked up from the activity's window.
        pickFund(add, page(add), R.id.fixed_tv_fund_code, "110022");
        pickToday(add, R.id.fixed_ll_first_date);
        add.findViewById(R.id.fixed_ll_frequency).performClick();   // the wheel starts at its first entry
        latestPopup().getContentView().findViewById(R.id.popup_tv_finish).performClick();
        // Confirming without turning the wheel takes its first entry, 每周一次.
        assertEquals("每周一次", text(add, R.id.fixed_tv_frequency));
        add.findViewById(R.id.fixed_ll_debit_date).performClick();
        // The debit date wheel likewise starts at 周一.
        latestPopup().getContentView().findViewById(R.id.popup_tv_finish).performClick();
        assertEquals("周一", text(add, R.id.fixed_tv_debit_date));
        type(add, R.id.fixed_et_account, "300");
        add.findViewById(R.id.fixed_bt_submit).performClick();
        assertTrue(waitFor(() -> backend().aipCount(phone) == 1, 5000));
    }

    @Test
    public void endDateWheelsInTheStartYearOfferTheMonthsFromTheStartOn() {
        user("13800006092");
        FundActivity add = open("activity://easy_add_fund", FundActivity.class);
        add.findViewById(R.id.fund_tv_fixed_investment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickToday(add, R.id.fixed_ll_first_date);
        // The end date must come after the start, so the earliest choice is the day after it.
        java.util.Calendar earliest = java.util.Calendar.getInstance();   // the day after the start date
        earliest.setTimeInMillis(com.aldator.oldpage.utils.DateUtil.format(text(add, R.id.fixed_tv_first_date), "yyyy-MM-dd"));
        earliest.add(java.util.Calendar.DATE, 1);
        // Calendar months start at 0, so 1 is added to compare with the shown yyyy-MM.
        int month = earliest.get(java.util.Calendar.MONTH) + 1;

        add.findViewById(R.id.fixed_ll_last_date).performClick();
        View picker = latestPopup().getContentView();
        com.aldator.fund.view.WheelView years = picker.findViewById(R.id.time_year);
        years.setCurrentItem(1);   // the next year, then back to the start year
        years.setCurrentItem(0);
        ((com.aldator.fund.view.WheelView) picker.findViewById(R.id.time_month)).setCurrentItem(1);   // its second month
        picker.findViewById(R.id.finish).performClick();
        // Math.min covers a start in December, when the start year offers that month alone; only
        // the yyyy-MM part is compared.
        assertEquals(String.format("%d-%02d", earliest.get(java.util.Calendar.YEAR), Math.min(month + 1, 12)),
                text(add, R.id.fixed_tv_last_date).substring(0, 7));
    }

    @Test
    public void swipedFundRowIsDeletedWithAllItsRecords() {
        String phone = user("13800006091");
        backend().ledgerBuy(phone, "000961", 20, 1000, 0);
        AccountingActivity home = open("activity://fund_accounting", AccountingActivity.class);
        assertTrue(waitFor(() -> screenText(home).contains("（000961）"), 10000));
        ListView list = home.findViewById(R.id.listView);
        // Child views are indexed from the first visible position, so the offset finds row 1, the
        // first fund under the header.
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());   // the header is row 0
        float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        // A right-to-left swipe from 80 % to 20 % of the width, through the row's middle, in 40
        // ms.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        java.util.ArrayList<View> delete = new java.util.ArrayList<>();
        row.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the swipe shows the row's delete button", 1, delete.size());
        delete.get(0).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirm dialog asks before removing every record of the fund.
        assertEquals("确认删除该基金全部记录？", text(confirm.getWindow().getDecorView(), R.id.two_tv_message));
        confirm.findViewById(R.id.two_bt_sure).performClick();
        assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(waitFor(() -> !screenText(home).contains("（000961）"), 5000));
        // No deals remain, so the delete removed the fund's records on the server, not only the
        // row.
        assertEquals(0, backend().dealCount(phone));
    }
}
