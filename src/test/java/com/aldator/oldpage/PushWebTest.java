package com.aldator.oldpage;

import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.oldpage.LockTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.activity.InvestNewsDetailActivity;
import com.aldator.oldpage.activity.PushWebActivity;
import com.licaigc.view.webpage.CustomWebView;
import com.licaigc.view.webpage.SimpleWebPage2Activity;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The web container: a backend page with the session cookie, the page's app links, a return to the page. */
@RunWith(RobolectricTestRunner.class)
public class PushWebTest {

    @Test
    public void backendPageWithSessionAndAppLinks() {
        backend().addUser("13900000301", "abc12345", "网页");
        login("13900000301", "abc12345");
        String url = backend().baseUrl() + "/h5/weekly";
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DispatchUtils.open(host, url, false, false);
        ActivityController<PushWebActivity> controller = started(PushWebActivity.class, null, 0);
        WebView view = (WebView) ((FrameLayout) controller.get().findViewById(R.id.fl_webview_container)).getChildAt(0);
        ShadowWebView page = shadowOf(view);
        assertEquals(url, view.getUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue("session cookie handed to the page: " + cookies, cookies != null && cookies.contains("sid="));

        // Back to the page from another screen: it stays on its address.
        controller.pause().resume();
        assertEquals(url, view.getUrl());

        // A link of the page in the app's scheme opens the app's screen.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, SCHEME_FUND + "position_news?news_id=1"));
        assertEquals("1", started(InvestNewsDetailActivity.class, null, 0).get().getIntent().getStringExtra("news_id"));

        // A dialog link of the page without a tag: its buttons call the page's plain onConfirm/onCancel.
        String dialog = "lcgc://dialog?msg=" + Uri.encode("确认提交?") + "&left=" + Uri.encode("取消") + "&right=" + Uri.encode("确定");
        page.getWebViewClient().shouldOverrideUrlLoading(view, dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_sure).performClick();
        assertEquals("onConfirm();", page.getLastEvaluatedJavascript());
        page.getWebViewClient().shouldOverrideUrlLoading(view, dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.two_bt_cancel).performClick();
        assertEquals("onCancel();", page.getLastEvaluatedJavascript());

        // The title bar's close (关闭) shows its word and ends the page.
        com.aldator.fund.AppTestSupport.assertUsable(controller.get().getWindow().getDecorView());
        controller.get().findViewById(R.id.fl_close).performClick();
        assertTrue(controller.get().isFinishing());
    }

    /** A pdf link opens pdf.js's viewer bundled in the app's assets, given the document's address. */
    @Test
    public void pdfLinkOpensBundledViewer() throws Exception {
        String pdf = backend().baseUrl() + "/files/report.pdf";
        SimpleWebPage2Activity screen = openLink(pdf, false, SimpleWebPage2Activity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String url = ((CustomWebView) root.getChildAt(1)).getUrl();
        assertEquals("file:///android_asset/pdf/web/viewer.html?file=" + URLEncoder.encode(pdf, "UTF-8"), url);
        try (InputStream page = screen.getAssets().open("pdf/web/viewer.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<script src=\"pdf.viewer.js\">"));
        }
        screen.getAssets().open("pdf/web/pdf.viewer.js").close();
        screen.getAssets().open("pdf/build/pdf.js").close();
    }
}
