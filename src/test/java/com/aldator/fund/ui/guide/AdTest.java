/*
 * Checks the startup ad across two launches. The first launch with consent stores the splash ad
 * list and fetches its images, and a second SplashActivity then starts AdActivity.
 * splashImagesCached reads the p_splash ads from ADService and requires every image to be in the
 * image loader's disk cache, so the ad screen is entered only once it can show a picture. The
 * tests then follow the countdown on the skip control, the skip itself, and the detail button,
 * whose link the main screen hands to the router.
 */
package com.aldator.fund.ui.guide;

import static com.aldator.fund.AppTestSupport.agreeOnFirstLaunch;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.entity.CommenAdBean;
import com.aldator.fund.service.ADService;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.ui.product.ProductActivity;
import com.aldator.fund.ui.search.SearchFundActivity;
import com.licaigc.common.components.SplashView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The startup ad: the first launch stores the ads, the next launch shows one with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private static boolean splashImagesCached() {
        List<CommenAdBean> ads = ADService.INSTANCE.getPageAdvertiseByType("p_splash", 1);
        // An empty list means the ads are not stored yet, so polling continues instead of passing
        // with nothing checked.
        if (ads.isEmpty()) return false;
        // One image missing from the disk cache is enough to keep waiting. The image URL is the
        // cache key.
        for (CommenAdBean ad : ads) if (!ImageLoader.getInstance().getDiskCache().get(ad.getImg_url()).exists()) return false;
        return true;
    }

    /** First launch with consent (stores the ad list, fetches the images), then a second launch that opens the ad. */
    private static AdActivity launchToAd() {
        agreeOnFirstLaunch();
        // Storing the list and downloading its images both run asynchronously, so up to 10 s is
        // allowed.
        assertTrue("splash ads stored and their images fetched", waitFor(AdTest::splashImagesCached, 10000));

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStartedActivity(5000);
        assertNotNull("second launch goes on", next);
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AdActivity.class, next).setup().get();
    }

    private static TextView skipControl(AdActivity ad) {
        SplashView sv = ad.findViewById(R.id.sv);
        // The skip control is the first TextView among the SplashView's children, wherever it sits
        // in the child order.
        for (int i = 0; i < sv.getChildCount(); i++) if (sv.getChildAt(i) instanceof TextView) return (TextView) sv.getChildAt(i);
        throw new AssertionError("no skip control");
    }

    @Test
    public void storedAdCountsDownAndSkipGoesToMain() {
        AdActivity ad = launchToAd();
        // The countdown is expected to start at 3.
        assertTrue(screenText(ad), waitFor(() -> screenText(ad).contains("跳过 3"), 3000));
        // The looper clock moves exactly 1 s, so the countdown ticks once, from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screenText(ad), screenText(ad).contains("跳过 2"));

        skipControl(ad).performClick();
        Intent main = nextStartedActivity(2000);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of true makes a missing extra fail, so a skip must pass is_push as false.
        assertFalse(main.getBooleanExtra("is_push", true));
        // The skip also finishes the ad screen, so it is not left behind the main screen.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void detailTapOpensMainWhichOpensTheAdLink() {
        AdActivity ad = launchToAd();
        assertTrue(waitFor(() -> skipControl(ad).getVisibility() == View.VISIBLE, 3000));

        // A tap on the picture goes to the main screen 1.5 s later, unless the detail button is tapped first.
        ((SplashView) ad.findViewById(R.id.sv)).getChildAt(0).performClick();
        // Both taps happen without idling the looper, so the start the picture tap scheduled is
        // still pending when the button starts the main screen.
        ad.findViewById(R.id.click_btn).performClick();
        Intent main = nextStartedActivity(2000);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_push", false));
        String link = main.getStringExtra("push_content");
        // Either stored link is accepted, because the test does not fix which stored ad is shown.
        assertTrue(link, "activity://all_product".equals(link) || "activity://fund_assessment".equals(link));

        // Moving the clock 2 s passes the 1.5 s delay, so the null shows the pending start from
        // the picture tap was dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("one main screen only", nextStartedActivity(100));

        // The main screen hands the ad's link to the router, which opens the screen it names.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent target = nextStartedActivity(3000);
        assertNotNull(target);
        // The expected screen follows from the link: all_product gives ProductActivity, and the
        // other accepted link gives SearchFundActivity.
        Class<?> expected = link.endsWith("all_product") ? ProductActivity.class : SearchFundActivity.class;
        assertEquals(expected.getName(), target.getComponent().getClassName());
        // The is_push flag carries through from the ad's start to the screen the router opens.
        assertTrue(target.getBooleanExtra("is_push", false));
    }
}
