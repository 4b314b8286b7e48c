/*
 * Robolectric tests that open a fund-scheme news link with LockTest.open and read the HTML the
 * detail screen hands to its WebView, taken from the shadow's last loadDataWithBaseURL call. One
 * test checks the backend item's heading, body, time stamp and the title bar. The other checks
 * that an id the backend doesn't know loads nothing.
 */
package com.aldator.oldpage;

import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.assertUsable;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.LockTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.aldator.oldpage.activity.InvestNewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;


/** News detail: the fund headline link of a message opens the page with the backend's item. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * Pages given as data appear only on the WebView's shadow, so both tests read the page through
     * it.
     */
    private static ShadowWebView page(InvestNewsDetailActivity news) {
        return shadowOf((WebView) news.findViewById(R.id.activity_webview));
    }

    @Test
    public void headlineLinkShowsTheNewsItem() {
        InvestNewsDetailActivity news = open(SCHEME_FUND + "position_news?news_id=2", InvestNewsDetailActivity.class);
        // The link's news_id query value reaches the screen as a string extra.
        assertEquals("2", news.getIntent().getStringExtra("news_id"));
        ShadowWebView web = page(news);
        // The item arrives asynchronously, so the test polls for up to 5 s before reading the
        // page.
        assertTrue(waitFor(() -> web.getLastLoadDataWithBaseURL() != null, 5000));
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>分红实施公告</h3>") && html.contains("每10份派发现金红利0.25元"));
        // (?s) lets . cross line breaks, so a yyyy-MM-dd HH:mm:ss stamp anywhere in the page
        // matches.
        assertTrue(html, html.matches("(?s).*\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*"));
        // The title bar comes first, with back and the title.
        assertTrue(screenText(news), screenText(news).startsWith("返回 | 动态详情"));
        assertUsable(news.getWindow().getDecorView());
    }

    @Test
    public void unknownNewsLeavesThePageEmpty() {
        InvestNewsDetailActivity news = open(SCHEME_FUND + "position_news?news_id=999", InvestNewsDetailActivity.class);
        // The condition is never true, so this only pauses 1.5 s, giving the request time to
        // answer before the test checks that no page was loaded.
        waitFor(() -> false, 1500);
        assertNull(page(news).getLastLoadDataWithBaseURL());
    }
}
