/*
 * Checks the Home tab of MainActivity against the test backend. Taps on the notice, the first
 * recent-focus article and the middle banner must start their screens, and product rows must show
 * their names with a status. The recent-focus list must page on, retry a failed page and start
 * over on refresh. articles counts adapter items less the trailing load-more row, loadMoreRow
 * reads that row's text, and articleRequests counts the logged backend requests for one page.
 * Every check polls with waitFor because all content arrives asynchronously.
 */
package com.aldator.fund.ui.home;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldator.fund.R;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.ui.mine.MessageDetailActivity;
import com.aldator.fund.ui.product.ProductActivity;
import com.aldator.oldpage.activity.PushWebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Home tab: its taps open their links, recent-focus articles page on, refresh starts over. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static int articles(View home) {
        RecyclerView rv = home.findViewById(R.id.rv_article);
        // With no adapter the count is 0. Otherwise the last item is the load-more row, so 21
        // items mean 20 articles.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 1;   // less the load-more row
    }

    private static String loadMoreRow(View home) {
        RecyclerView rv = home.findViewById(R.id.rv_article);
        // The holder is null while the last row is not laid out, and the empty text this gives
        // keeps the polls waiting.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        return h == null ? "" : ((TextView) h.itemView).getText().toString();
    }

    private static long articleRequests(String page) {
        List<String> log = backend().requests();
        // The trailing & in the pattern keeps page 1 from also matching page 10 or page 12.
        return log.stream().filter(r -> r.contains("service/v2/article?type=recent_focus&page=" + page + "&")).count();
    }

    @Test
    public void tapsOpenTheirLinks() throws Exception {
        MainActivity main = startMain();
        View home = tab(main, 0).requireView();
        // Both the article list and the middle banner fill asynchronously, so the taps below wait
        // for both.
        assertTrue(waitFor(() -> articles(home) > 0 && ((Banner<?, ?>) home.findViewById(R.id.banner_middle)).getRealCount() > 0, 10000));

        // A notice without its own link opens the notice's detail page.
        home.findViewById(R.id.tv_top_notice).performClick();
        Intent notice = nextStartedActivity(3000);
        assertEquals(MessageDetailActivity.class.getName(), notice.getComponent().getClassName());
        // String.valueOf lets the check pass whether msg_id was put as a number or as a string.
        assertEquals("9001", String.valueOf(notice.getExtras().get("msg_id")));

        // The first recent-focus article opens as a web page.
        RecyclerView rv = home.findViewById(R.id.rv_article);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = nextStartedActivity(3000);
        assertEquals(PushWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(backend().baseUrl() + "/h5/article/1", article.getStringExtra("weburl"));
        // The page it loads is that article's.
        String page = new String(new java.net.URL(article.getStringExtra("weburl")).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("<title>定投心得：第1期</title>") && page.contains("定投心得第1期要点摘要"));

        // The middle banner's one ad links to all products.
        Banner<?, ?> middle = home.findViewById(R.id.banner_middle);
        // The first child of the ViewPager2 is the RecyclerView holding its pages, so the holder
        // at the current item is the visible banner page.
        RecyclerView pages = (RecyclerView) middle.getViewPager2().getChildAt(0);
        // Polled until the current page is bound, because the click below needs its holder.
        waitFor(() -> pages.findViewHolderForAdapterPosition(middle.getViewPager2().getCurrentItem()) != null, 3000);
        pages.findViewHolderForAdapterPosition(middle.getViewPager2().getCurrentItem()).itemView.performClick();
        assertEquals(ProductActivity.class.getName(), nextStartedActivity(3000).getComponent().getClassName());
    }

    @Test
    public void productRowsShowTheirStatus() {
        MainActivity main = startMain();
        RecyclerView rv = tab(main, 0).requireView().findViewById(R.id.rv_products);
        List<String> rows = new ArrayList<>();
        // The row list is rebuilt on every poll, so after a timeout it holds the last rows seen,
        // and the failure message prints them.
        boolean shown = waitFor(() -> {
            rows.clear();
            // Only rows attached as children are read, so both expected rows must be within the
            // laid-out part of the list.
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_button)).getText());
            }
            return rows.contains("零钱宝 可申购") && rows.contains("海外科技 暂停申购");
        }, 10000);
        assertTrue(rows.toString(), shown);
    }

    @Test
    public void articlesRetryTheFailedPageAndRefreshStartsOver() throws Exception {
        // Only the next page-2 request fails, so the later retry gets a normal answer.
        backend().failNext("service/v2/article?type=recent_focus&page=2&");
        MainActivity main = startMain();
        View home = tab(main, 0).requireView();
        // Page 1 shows, the automatic load of page 2 fails and offers a retry.
        assertTrue(waitFor(() -> loadMoreRow(home).equals("加载失败，点击重试"), 10000));
        // Only page 1 has arrived, and it holds 20 articles.
        assertEquals(20, articles(home));

        RecyclerView rv = home.findViewById(R.id.rv_article);
        // Tapping the load-more row while it shows the retry text requests page 2 again.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        // The retry asks for page 2 again; the 30 recent-focus articles all show, then the end.
        assertTrue(waitFor(() -> loadMoreRow(home).equals("没有更多了"), 10000));
        // The 20 articles of page 1 plus 10 from page 2 make 30.
        assertEquals(30, articles(home));

        // Pull-to-refresh reloads from page 1 and replaces the list instead of adding to it.
        long firstPages = articleRequests("1");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field.
        // setRefreshing(true) first puts the view in the state a pull would, and the poll then
        // waits for refreshing to end.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        assertTrue(waitFor(() -> articleRequests("1") > firstPages && !swipe.isRefreshing()
                && loadMoreRow(home).equals("没有更多了"), 10000));
        // Still 30 after the refresh, not 60, so the reload replaced the list rather than
        // appending to it.
        assertEquals(30, articles(home));
    }
}
