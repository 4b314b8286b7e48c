package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.AccountingTest.open;
import static com.aldator.oldpage.AccountingTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldator.oldpage.activity.StatisticActivity;
import com.aldator.oldpage.domain.StatIncomeBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Statistics of the book: rank against the market, risk spread, income by period. */
@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    @Test
    public void rankRiskAndIncomeTabs() {
        String phone = user("13800006101");
        // Two holdings bought 60 days back, 3000 in 000011 and 1000 in 110022; the risk-index
        // assertion below weights 000011 as 20 and 110022 as 90.
        backend().ledgerBuy(phone, "000011", 60, 3000, 0);
        backend().ledgerBuy(phone, "110022", 60, 1000, 0);
        StatisticActivity s = open("activity://index_comparison", StatisticActivity.class);
        // The list is taken once and indexed later, so the test relies on the risk and income
        // pages already sitting at positions 1 and 2.
        java.util.List<androidx.fragment.app.Fragment> pages = s.getSupportFragmentManager().getFragments();
        // rank: the week's yield of the book
        assertTrue(waitFor(() -> screenText(s).contains("您的收益率为"), 8000));
        s.findViewById(R.id.activity_statistic_tv_risk).performClick();
        android.view.View risk = pages.get(1).getView();
        TextView value = risk.findViewById(R.id.statrisk_header_tv_market_value);
        // An empty market-value text means the risk data has not arrived yet; 8000 ms is the
        // polling limit.
        assertTrue(waitFor(() -> value.getText().length() > 0, 8000));
        // The expected market value is shares times latest NAV for each fund, summed; the shown
        // text has its commas stripped before parsing, e.g. "4,012.35" becomes 4012.35, and must
        // match within 0.02.
        double low = backend().ledgerShares(phone, "000011") * backend().latestNav("000011");
        double high = backend().ledgerShares(phone, "110022") * backend().latestNav("110022");
        assertEquals(low + high, Double.parseDouble(value.getText().toString().replace(",", "")), 0.02);
        // risk index: value-weighted 20 (low) / 90 (high)
        assertEquals((20 * low + 90 * high) / (low + high),
                Double.parseDouble(((TextView) risk.findViewById(R.id.statrisk_header_tv_index)).getText().toString()), 0.06);
        s.findViewById(R.id.activity_statistic_tv_income).performClick();
        ListView income = pages.get(2).getView().findViewById(R.id.stat_income_listview);
        // More than five adapter items, header included, shows the income list really loaded.
        assertTrue(waitFor(() -> income.getAdapter() != null && income.getAdapter().getCount() > 5, 8000));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void weekRanksStayWhenTheMonthTabIsLeftWhileItLoads() {
        String phone = user("13800006107");
        backend().ledgerBuy(phone, "000011", 60, 3000, 0);
        StatisticActivity s = open("activity://index_comparison", StatisticActivity.class);
        // Only the rank page's profit caption is watched; it gains the yield prefix once the week
        // rank arrives.
        TextView profit = s.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.stat_header_tv_profit);
        assertTrue(waitFor(() -> profit.getText().toString().startsWith("您的收益率为"), 8000));
        String week = profit.getText().toString();
        // The month yield is fetched straight from the backend so the next assertion can prove it
        // differs from the week text; otherwise a late month response overwriting the caption
        // could not be detected.
        String month = (String) ((java.util.Map<String, Object>) backend().ledgerCall(phone, "v1/stat/rank", "interval", "MONTH")).get("yield_rate");
        assertTrue(!week.equals("您的收益率为" + NumberUtil.percentFormat(month, 2)));
        // Request count before the clicks, so the wait below knows when the month request has gone
        // out.
        int asked = backend().requests().size();
        s.findViewById(R.id.statistic_contrast_tv_month).performClick();
        s.findViewById(R.id.statistic_contrast_tv_week).performClick();   // before the month ranks arrive
        waitFor(() -> backend().requests().size() > asked, 8000);
        // The condition never holds, so this only idles a second, giving a late month response
        // time to overwrite the caption before the check.
        waitFor(() -> false, 1000);
        assertEquals(week, profit.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void emptyBookBeatsNoneAndShowsTheUsersAverageYield() {
        String phone = user("13800006105");
        StatisticActivity s = open("activity://index_comparison", StatisticActivity.class);
        // yield_average from the empty-book rank call is what the screen must show after the
        // average-yield caption, formatted to two decimals by NumberUtil.percentFormat.
        String average = (String) ((java.util.Map<String, Object>) backend().ledgerCall(phone, "v1/stat/rank/empty", "interval", "WEEK")).get("yield_average");
        assertTrue(waitFor(() -> screenText(s).contains("用户平均收益" + NumberUtil.percentFormat(average, 2)), 8000));
        // With nothing held, the growth rate reads 0.00%.
        assertEquals("0.00%", ((TextView) s.findViewById(R.id.statrank_header_tv_growth_rate)).getText().toString());
    }

    /** The income tab of the statistics screen, its first page of weekly rows loaded. */
    static View incomePage(String phone) {
        // A purchase 400 days back yields well over ten weekly rows and always spans at least one
        // January 1, which the yearly test relies on.
        backend().ledgerBuy(phone, "000011", 400, 3000, 0);
        StatisticActivity s = open("activity://index_comparison", StatisticActivity.class);
        s.findViewById(R.id.activity_statistic_tv_income).performClick();
        View page = s.getSupportFragmentManager().getFragments().get(2).getView();
        ListView income = page.findViewById(R.id.stat_income_listview);
        assertTrue(waitFor(() -> income.getAdapter() != null && income.getAdapter().getCount() == 11, 8000));   // header + 10 rows
        return page;
    }

    static String start(ListView list, int row) {
        // Adapter item 0 is the header, so data row r is item r + 1; the first 10 characters of
        // start_time give the yyyy-MM-dd date.
        return ((StatIncomeBean) list.getAdapter().getItem(row + 1)).start_time.substring(0, 10);
    }

    @Test
    public void seasonTabShowsOneRowPerQuarter() {
        View page = incomePage(user("13800006102"));
        ListView income = page.findViewById(R.id.stat_income_listview);
        // The second row's week start is noted so the wait can tell when the quarter rows have
        // replaced the weekly ones.
        String week = start(income, 1);
        page.findViewById(R.id.statistic_income_tv_quarter).performClick();
        assertTrue(waitFor(() -> !start(income, 1).equals(week), 8000));
        // The first day of the current quarter in Asia/Shanghai time; data row i must start 3·i
        // months before it, so row 0 is this quarter and row 1 the one before.
        LocalDate quarter = LocalDate.now(ZoneId.of("Asia/Shanghai")).with(IsoFields.DAY_OF_QUARTER, 1);
        for (int i = 0; i < 10; i++) assertEquals(quarter.minusMonths(3 * i).toString(), start(income, i));
    }

    @Test
    public void yearlyIncomesAddUpToTheProfitOfTheBook() {
        String phone = user("13800006104");
        View page = incomePage(phone);   // 3000 paid for 000011 400 days ago
        ListView income = page.findViewById(R.id.stat_income_listview);
        page.findViewById(R.id.statistic_income_tv_year).performClick();
        // Year rows start on January 1, and fewer than 11 items confirms the yearly grouping
        // replaced the ten weekly rows, since 400 days span at most three calendar years.
        assertTrue(waitFor(() -> start(income, 0).endsWith("-01-01") && income.getAdapter().getCount() < 11, 8000));
        double sum = 0;
        // Every data row's yield_money is summed, skipping the header; the total must equal the
        // holding's current value minus the 3000 paid.
        for (int i = 0; i < income.getAdapter().getCount() - 1; i++)
            sum += Double.parseDouble(((StatIncomeBean) income.getAdapter().getItem(i + 1)).yield_money);
        assertEquals(backend().ledgerShares(phone, "000011") * backend().latestNav("000011") - 3000, sum, 0.05);
    }

    @Test
    public void pullingUpIncomeListRepeatsNoWeek() {
        View page = incomePage(user("13800006103"));
        ListView income = page.findViewById(R.id.stat_income_listview);
        FundProfileTest.pullUp(page.findViewById(R.id.swipyrefreshlayout));
        // 21 items are the header plus two pages of ten rows.
        assertTrue(waitFor(() -> income.getAdapter().getCount() == 21, 8000));
        Set<String> weeks = new HashSet<>();
        // Twenty distinct start dates show page 2 repeated no week already on page 1.
        for (int i = 0; i < 20; i++) weeks.add(start(income, i));
        assertEquals(20, weeks.size());
    }

    @Test
    public void weekRowsStayWhenTheMonthTabIsLeftWhileItLoads() {
        View page = incomePage(user("13800006106"));
        ListView income = page.findViewById(R.id.stat_income_listview);
        // The first three week starts, concatenated, serve as a fingerprint of the weekly page.
        String weeks = start(income, 0) + start(income, 1) + start(income, 2);
        page.findViewById(R.id.statistic_income_tv_month).performClick();
        page.findViewById(R.id.statistic_income_tv_week).performClick();   // before the month page arrives
        com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout pull = page.findViewById(R.id.swipyrefreshlayout);
        // The swipe layout stops refreshing when the pending month load ends, so the comparison
        // runs only after any late response.
        assertTrue(waitFor(() -> !pull.isRefreshing(), 8000));
        assertEquals(weeks, start(income, 0) + start(income, 1) + start(income, 2));
    }

    @Test
    public void riskIndexAboveNinetyIsTheHighestLayer() {
        // 29.9 gives 0 and 30 gives 1, pinning the lower boundary at 30; 70 and 95.5 both give 2,
        // so values above ninety add no further layer.
        assertEquals(0, NumberUtil.getRinklayer("29.9"));
        assertEquals(1, NumberUtil.getRinklayer("30"));
        assertEquals(2, NumberUtil.getRinklayer("70"));
        assertEquals(2, NumberUtil.getRinklayer("95.5"));
    }
}
