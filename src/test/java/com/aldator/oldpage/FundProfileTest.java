package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.AccountingTest.started;
import static com.aldator.oldpage.AccountingTest.text;
import static com.aldator.oldpage.AccountingTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldator.oldpage.activity.FundTradeInfoActivity;
import com.aldator.oldpage.activity.MoneyFundDetailsActivity;
import com.aldator.oldpage.activity.MoneyFundIncomeActivity;
import com.aldator.oldpage.activity.PushWebActivity;
import com.aldator.oldpage.activity.TradeFundDetailsActivity;
import com.aldator.oldpage.activity.TradeFundManagerActivity;
import com.aldator.oldpage.activity.TradeFundNAVActivity;
import com.aldator.oldpage.activity.TradeFundRankActivity;
import com.aldator.oldpage.domain.MoneyDayDataBean;
import com.aldator.oldpage.domain.NAVBean;
import com.aldator.oldpage.service.AccountService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.view.FundLineChartView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Public fund profile (details, chart, info tabs, rank, NAV history) and money fund details with daily income. */
@RunWith(RobolectricTestRunner.class)
public class FundProfileTest {

    /**
     * Opens the details route for a code and waits up to 8 s until the subtitle shows that code,
     * which marks the details response as applied. Later checks on the page rely on this wait.
     */
    static TradeFundDetailsActivity details(String code) {
        TradeFundDetailsActivity d = openLink("activity://trade_fund_detail?fund_code=" + code, false, TradeFundDetailsActivity.class);
        assertTrue(waitFor(() -> text(d, R.id.title_item_subtitle).equals(code), 8000));
        return d;
    }

    @Test
    public void detailsAndChartFromTheRoute() {
        TradeFundDetailsActivity d = details("000001");
        assertEquals("成长混合", text(d, R.id.title_item_message));
        // The NAV text must be the backend's latest NAV with four decimals, e.g. 1.2345678 shows
        // as "1.2346".
        assertEquals(String.format("%.4f", backend().latestNav("000001")), text(d, R.id.trade_fund_details_tv_nav));
        assertEquals("张明,李华", text(d, R.id.trade_fund_details_tv_manager));
        assertEquals("中风险", text(d, R.id.trade_fund_details_tv_risk));
        // the chart: the fund against the CSI 300 over a month, and the four latest NAVs under it
        LinearLayout navRows = d.findViewById(R.id.trade_fund_details_ll_nav_list);
        // The chart is filled separately from the details. Four NAV rows and the index name
        // together mark it as done.
        assertTrue(waitFor(() -> navRows.getChildCount() == 4 && text(d, R.id.alipay_tv_name).equals("沪深300"), 8000));
        assertEquals("成长混合", text(d, R.id.wallet_tv_name));
        // Clicking the NAV row opens the full NAV list, whose first page must hold 20 rows.
        d.findViewById(R.id.trade_fund_details_ll_nav).performClick();
        TradeFundNAVActivity nav = started(TradeFundNAVActivity.class);
        ListView list = nav.findViewById(R.id.fund_details_nav_listview);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 20, 8000));
    }

    @Test
    public void chartMarksTheBuysAPlanMade() {
        // RecordTest.addPlan gives the user a plan. The chart's private mBuyDays list, read by
        // reflection, must gain at least one day once the details load.
        RecordTest.addPlan(user("13800006221"));
        FundLineChartView chart = details("110022").findViewById(R.id.fundlinechartview);
        assertTrue(waitFor(() -> !((List<?>) ReflectionHelpers.getField(chart, "mBuyDays")).isEmpty(), 8000));
    }

    @Test
    public void infoTabsShowInfoManagersHoldingsAndDividends() {
        TradeFundDetailsActivity d = details("000001");
        d.findViewById(R.id.trade_fund_details_rl_info).performClick();
        FundTradeInfoActivity info = started(FundTradeInfoActivity.class);
        // The first tab must show the company name. Waiting on it also makes the scale below ready
        // to read.
        assertTrue(waitFor(() -> text(info, R.id.trade_fund_info_tv_company).equals("示例基金管理有限公司"), 8000));
        assertEquals("45.60亿元", text(info, R.id.trade_fund_info_tv_scale));
        ViewPager pager = info.findViewById(R.id.trade_record_viewpager);
        // managers: the first one's funds with their returns over his time
        pager.setCurrentItem(1, false);   // no scroll animation: nothing draws here
        // page() returns the view of the current tab's fragment, so each tab's views are looked up
        // inside it and not in another tab's fragment.
        RecyclerView managers = page(info, pager).findViewById(R.id.fund_manager_recyclerview);
        // The manager list must reach three adapter items and show the first manager's tenure
        // range.
        assertTrue(waitFor(() -> managers.getAdapter().getItemCount() == 3 && screenText(info).contains("2020-01-02~2022-06-30"), 8000));
        // the second manager's tab: his own record
        RecyclerView names = managers.findViewById(R.id.header_manager_recyclerview);
        // Clicking the header's second name switches to the second manager. His range, ending in
        // 至今 (to date), must appear within 3 s.
        names.getChildAt(1).performClick();
        assertTrue(screenText(info), waitFor(() -> screenText(info).contains("2022-07-01~至今"), 3000));
        // holdings: top stocks
        pager.setCurrentItem(2, false);
        View holdings = page(info, pager);
        assertTrue(waitFor(() -> screenText(info).contains("贵州茅台(600519.SH)"), 8000));
        // The empty placeholder must be hidden once holdings exist.
        assertEquals(View.GONE, holdings.findViewById(R.id.empty_ll_item).getVisibility());
        // dividends, newest first
        pager.setCurrentItem(3, false);
        ListView dividends = page(info, pager).findViewById(R.id.fund_details_dividend_listview);
        // The adapter stays null until the dividend response arrives, so null is checked before
        // counting the two rows.
        assertTrue(waitFor(() -> dividends.getAdapter() != null && dividends.getAdapter().getCount() == 2, 8000));
        assertTrue(screenText(info), screenText(info).contains("单位分红 0.0300元"));
    }

    /** The fragment of the pager's current page. */
    static View page(FundTradeInfoActivity a, ViewPager pager) {
        // Pending main-looper tasks run first, so the fragment changes from setCurrentItem are
        // applied before fragments are inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A fragment is accepted only if it has a view, is user-visible, is resumed and its class
        // position equals the current item. The position check decides between pages that pass the
        // other tests.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getUserVisibleHint() && f.isResumed() && pager.getCurrentItem() == pageOf(f)) return f.getView();
        // If nothing matches after idling, the test fails and names the page index.
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    /**
     * Maps a fragment's simple class name to its tab index 0 to 3. Any other fragment gets -1 from
     * indexOf, which never equals a pager's current item.
     */
    static int pageOf(Fragment f) {
        String[] order = {"FundTradeInfoFragment", "FundManagerFragment", "FundPositionFragment", "FundDividendSplitFragment"};
        return java.util.Arrays.asList(order).indexOf(f.getClass().getSimpleName());
    }

    @Test
    public void rankListsPeriodReturnsAndPlaces() {
        TradeFundDetailsActivity d = details("110022");
        d.findViewById(R.id.trade_record_details_ll_rank).performClick();
        TradeFundRankActivity rank = started(TradeFundRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        // header, seven periods, footer with the start day of the history
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 9, 8000));
        // The period rows are filled in after the count, so their text is polled too.
        assertTrue(screenText(rank), waitFor(() -> screenText(rank).contains("近1周"), 3000));
        // the detail page's week rank is the rank page's week row
        assertTrue(screenText(rank), screenText(rank).contains(text(d, R.id.trade_fund_details_tv_rank_1_week)));
    }

    @Test
    public void navListPagesOnPullUp() {
        // The NAV list is opened directly by its route here, without the details page.
        TradeFundNAVActivity nav = openLink("activity://fund_nav_list?fund_code=000961", false, TradeFundNAVActivity.class);
        ListView list = nav.findViewById(R.id.fund_details_nav_listview);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 20, 8000));
        // The first row must be the latest NAV with four decimals, so rows run newest first.
        assertEquals(String.format("%.4f", backend().latestNav("000961")), ((NAVBean) list.getAdapter().getItem(0)).NAV);
        pullUp(nav.findViewById(R.id.swipyrefreshlayout));
        // The pull-up must append page two after the first 20 rows.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 40, 8000));
        String day20 = ((NAVBean) list.getAdapter().getItem(19)).day, day21 = ((NAVBean) list.getAdapter().getItem(20)).day;
        // Row 19 ends page one and row 20 starts page two. Their day strings compare
        // lexicographically, and day21 must sort before day20, so page two continues into older
        // days.
        assertTrue(day20 + " then " + day21, day21.compareTo(day20) < 0);
    }

    @Test
    public void navPullUpThatFailedLoadsThatPageNextTime() {
        TradeFundNAVActivity nav = openLink("activity://fund_nav_list?fund_code=000961", false, TradeFundNAVActivity.class);
        ListView list = nav.findViewById(R.id.fund_details_nav_listview);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 20, 8000));
        // The request count is noted now, so only requests made after this point are searched
        // below.
        int asked = backend().requests().size();
        // Makes the next backend request that matches "page=2" fail.
        backend().failNext("page=2");
        pullUp(nav.findViewById(R.id.swipyrefreshlayout));
        // Waits until the failing page-2 navlist request has actually been sent.
        assertTrue(waitFor(() -> backend().requests().subList(asked, backend().requests().size()).stream()
                .anyMatch(q -> q.contains("navlist") && q.contains("page=2")), 5000));
        // A condition that is never true turns waitFor into a fixed 1 s pause, so the failed
        // response is handled before the count is checked.
        waitFor(() -> false, 1000);
        // The failed page must add no rows.
        assertEquals(20, list.getAdapter().getCount());
        pullUp(nav.findViewById(R.id.swipyrefreshlayout));
        // The second pull-up must ask for page 2 again and add 20 rows, so a failure must not
        // advance the page counter.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 40, 8000));
        // the same rows as a list whose pull-up never failed: no page is skipped
        TradeFundNAVActivity other = openLink("activity://fund_nav_list?fund_code=000961", false, TradeFundNAVActivity.class);
        ListView otherList = other.findViewById(R.id.fund_details_nav_listview);
        assertTrue(waitFor(() -> otherList.getAdapter().getCount() == 20, 8000));
        pullUp(other.findViewById(R.id.swipyrefreshlayout));
        assertTrue(waitFor(() -> otherList.getAdapter().getCount() == 40, 8000));
        // Row 20 must match a list that never failed. This shows the retry loaded page 2 and not
        // page 3.
        assertEquals(((NAVBean) otherList.getAdapter().getItem(20)).day, ((NAVBean) list.getAdapter().getItem(20)).day);
    }

    /**
     * Calls the listener held in the library's private mListener field with direction BOTTOM, as a
     * pull from the bottom would, without simulating a drag. Reflection errors become test
     * failures.
     */
    static void pullUp(SwipyRefreshLayout layout) {
        try {
            // the listener the screen set, as the library holds it (a pull from the bottom calls it)
            Class<?> lib = com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.class;
            java.lang.reflect.Field f = lib.getDeclaredField("mListener");
            f.setAccessible(true);
            ((com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener) f.get(layout))
                    .onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.BOTTOM);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void moneyFundDetailsAndDailyIncome() {
        MoneyFundDetailsActivity d = openLink("activity://money_trade_fund_detail?fund_code=000198", false, MoneyFundDetailsActivity.class);
        // The name with the code in brackets marks the details as loaded.
        assertTrue(waitFor(() -> text(d, R.id.trade_fund_details_tv_name).equals("现金货币(000198)"), 8000));
        assertEquals("货币型", text(d, R.id.trade_fund_details_tv_type));
        assertEquals("周婷", text(d, R.id.trade_fund_details_tv_manager));
        d.findViewById(R.id.trade_record_details_ll_income).performClick();
        MoneyFundIncomeActivity income = started(MoneyFundIncomeActivity.class);
        ListView list = income.findViewById(R.id.fund_details_nav_listview);
        // The adapter is null until the first income page arrives.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20, 8000));
        // the newest day's income per 10k shares is the one the details page shows
        MoneyDayDataBean newest = (MoneyDayDataBean) list.getAdapter().getItem(0);
        // The details page's figure must equal the newest row's yield_10k formatted to four
        // decimals by NumberUtil.
        assertEquals(text(d, R.id.trade_fund_details_tv_profit_year), com.aldator.oldpage.utils.NumberUtil.strNumberFormat(newest.yield_10k, 4));
        pullUp(income.findViewById(R.id.swipyrefreshlayout));
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 40, 8000));
        // the next page starts the day before the last row: no day twice
        java.util.Set<String> days = new java.util.HashSet<>();
        // The 40 days go into a set, so one repeated day at the page boundary would leave 39.
        for (int i = 0; i < 40; i++) days.add(((MoneyDayDataBean) list.getAdapter().getItem(i)).day);
        assertEquals(40, days.size());
    }

    @Test
    public void moneyFundIncomeFirstPageThatFailedLoadsOnPullUp() {
        MoneyFundDetailsActivity d = openLink("activity://money_trade_fund_detail?fund_code=000198", false, MoneyFundDetailsActivity.class);
        assertTrue(waitFor(() -> text(d, R.id.trade_fund_details_tv_name).equals("现金货币(000198)"), 8000));
        int asked = backend().requests().size();
        // The first money/yield request fails. That request is the income screen's first page.
        backend().failNext("money/yield");
        d.findViewById(R.id.trade_record_details_ll_income).performClick();
        MoneyFundIncomeActivity income = started(MoneyFundIncomeActivity.class);
        assertTrue(waitFor(() -> backend().requests().subList(asked, backend().requests().size()).stream().anyMatch(q -> q.contains("money/yield")), 5000));
        // Fixed 1 s pause, so the failure is handled before the adapter is checked.
        waitFor(() -> false, 1000);
        ListView list = income.findViewById(R.id.fund_details_nav_listview);
        // Still null: a failed first page leaves the list with no adapter at all rather than an
        // empty one.
        assertNull(list.getAdapter());
        // The pull-up must then load page one itself, giving 20 rows.
        pullUp(income.findViewById(R.id.swipyrefreshlayout));
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20, 8000));
    }

    @Test
    public void moneyFundManagerRecordCountsTheDailyIncome() {
        MoneyFundDetailsActivity d = openLink("activity://money_trade_fund_detail?fund_code=000198", false, MoneyFundDetailsActivity.class);
        assertTrue(waitFor(() -> text(d, R.id.trade_fund_details_tv_manager).equals("周婷"), 8000));
        d.findViewById(R.id.trade_fund_details_rl_manager).performClick();
        TradeFundManagerActivity m = started(TradeFundManagerActivity.class);
        assertTrue(screenText(m), waitFor(() -> screenText(m).contains("现金货币"), 8000));
        // its NAV stays 1.00: the return over the manager's time (since 2020-01-02) is the income paid, about 2% a year
        List<String> texts = Arrays.asList(screenText(m).split(" \\| "));
        // The % sign is removed before parsing, e.g. "8.40%" gives 8.40.
        double onJob = Double.parseDouble(texts.get(texts.indexOf("现金货币") + 2).replace("%", ""));
        // Years since the start day are taken as days divided by 365, e.g. 1461 days gives about
        // 4.0.
        double years = ChronoUnit.DAYS.between(LocalDate.of(2020, 1, 2), LocalDate.now()) / 365.0;
        // At about 2% a year the return must lie between 1.5 and 3 times the years, e.g. for 4
        // years it must be above 6 and below 12.
        assertTrue(texts.toString(), onJob > 1.5 * years && onJob < 3 * years);
    }

    @Test
    public void unknownFundShowsTheServersMessageAndOpensNothing() {
        TradeFundDetailsActivity d = openLink("activity://trade_fund_detail?fund_code=999999", false, TradeFundDetailsActivity.class);
        // An unknown code gets an error from the backend, and its message must appear as a toast.
        assertTrue(waitFor(() -> "基金不存在".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // the rank row opens only for a fund whose details loaded
        d.findViewById(R.id.trade_record_details_ll_rank).performClick();
        // No activity may start within 500 ms of the click.
        assertNull(com.aldator.fund.AppTestSupport.nextStartedActivity(500));
    }

    @Test
    public void buyNeedsLoginThenAnOpenedAccount() {
        TradeFundDetailsActivity d = details("000001");
        // Without a login the buy button must lead to LoginActivity.
        d.findViewById(R.id.tfd_tv_click_purchase).performClick();
        started(com.aldator.fund.ui.login.LoginActivity.class);
        user("13800006401");
        // A fresh details page is opened after user(...). This time the buy click must show a
        // dialog whose message says the fund account is not yet opened.
        TradeFundDetailsActivity again = details("000001");
        again.findViewById(R.id.tfd_tv_click_purchase).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("尚未开通基金账户", ((TextView) dialog.findViewById(R.id.two_tv_message)).getText().toString());
    }

    @Test
    public void buyAndAipWithAnOpenedAccountOpenTheirPages() {
        // The backend gives this user a trade account, but the app learns about it only through
        // the Mine tab.
        backend().setTradeAccount(user("13800006402"), 880002);
        tab(startMain(), 2);   // the Mine tab learns the account is open
        // AccountService.getOpenAccount must turn true before the details page opens, or the buy
        // click would take the not-opened path.
        assertTrue(waitFor(AccountService::getOpenAccount, 10000));
        TradeFundDetailsActivity d = details("000001");
        d.findViewById(R.id.tfd_tv_click_purchase).performClick();
        // Buy must open the web screen on the backend's /h5/buy/ page for the code, and the fixed
        // button opens /h5/aip/ for the same code.
        assertEquals(backend().baseUrl() + "/h5/buy/000001", webPage());
        d.findViewById(R.id.tfd_tv_click_fixed).performClick();
        assertEquals(backend().baseUrl() + "/h5/aip/000001", webPage());
    }

    /** The page of the web screen the app started next. */
    static String webPage() {
        // Asserts that the next started screen is the web screen, then returns its weburl extra,
        // which is the address it loads.
        Intent next = nextStartedActivity(3000);
        assertEquals(PushWebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("weburl");
    }
}
