package com.aldator.fund.ui.product;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldator.fund.R;
import com.aldator.fund.entity.ProductBean;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.ui.search.SearchFundActivity;
import com.aldator.fund.utils.SPUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The Product tab (categories as tabs in step with the list, banner, search, all products) and All products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")   // a phone's height: the tab's list is below a 280dp head
public class ProductTabTest {

    /**
     * Gets the i-th title view from the indicator's CommonNavigator; the cast to TextView holds
     * for the title views this screen uses.
     */
    private static TextView tabTitle(View product, int i) {
        CommonNavigator nav = (CommonNavigator) ((MagicIndicator) product.findViewById(R.id.magic_indicator)).getNavigator();
        return (TextView) nav.getPagerTitleView(i);
    }

    /**
     * A title counts as selected only if its current color equals color_da5162; any other color,
     * such as one still mid-animation, reads as not selected.
     */
    private static boolean selected(View product, int i) {
        return tabTitle(product, i).getCurrentTextColor() == ContextCompat.getColor(product.getContext(), R.color.color_da5162);
    }

    /**
     * Assumes a LinearLayoutManager; returns -1 when no item is laid out.
     */
    private static int firstVisible(RecyclerView rv) {
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryTabsFollowTheListAndEntriesOpen() {
        MainActivity main = startMain();
        ProductFragment fragment = (ProductFragment) tab(main, 1);
        View product = fragment.requireView();
        RecyclerView rv = product.findViewById(R.id.rv_products);
        // More than 9 items means the header, the three categories' headers and their products
        // have loaded, not just the tabs.
        assertTrue(waitFor(() -> fragment.getTabTitles().size() == 3 && rv.getAdapter().getItemCount() > 9, 10000));
        assertEquals(Arrays.asList("稳健理财", "定投计划", "指数精选"), fragment.getTabTitles());
        assertTrue(selected(product, 0));   // the default category
        // getRealCount ignores any looping copies the banner adds, so 1 is the number of banner
        // entries in the reply.
        assertEquals(1, ((Banner<?, ?>) product.findViewById(R.id.banner)).getRealCount());

        // A tab tap scrolls its header (header, 2 products, then 定投计划) to the top.
        tabTitle(product, 1).performClick();
        assertTrue(waitFor(() -> firstVisible(rv) == 3, 5000));
        assertTrue(selected(product, 1));
        // Scrolling the list moves the tab along.
        rv.smoothScrollToPosition(0);
        // smoothScrollToPosition runs over several frames, so both the position and the selected
        // tab are awaited.
        assertTrue(waitFor(() -> firstVisible(rv) == 0 && selected(product, 0), 5000));

        product.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchFundActivity.class.getName(), nextStartedActivity(2000).getComponent().getClassName());
        // Scrolling to the last item brings the footer that holds tv_all into view; the wait is
        // not asserted, so a missing footer fails later at the click.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> product.findViewById(R.id.tv_all) != null && product.findViewById(R.id.tv_all).isShown(), 3000);
        product.findViewById(R.id.tv_all).performClick();
        assertEquals(ProductActivity.class.getName(), nextStartedActivity(2000).getComponent().getClassName());
    }

    @Test
    public void productRowsShowTheirYield() {
        MainActivity main = startMain();
        RecyclerView rv = tab(main, 1).requireView().findViewById(R.id.rv_products);
        assertTrue(waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null
                && "稳稳盈".equals(text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name)), 10000));
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        // The yield shows with an explicit plus sign and two decimals.
        assertEquals("+4.12%", text(row, R.id.tv_yield));
        // 0xFFE85555 is the opaque color the row uses for a positive yield.
        assertEquals(0xFFE85555, ((TextView) row.findViewById(R.id.tv_yield)).getCurrentTextColor());   // up: red
        assertEquals("近一年收益", text(row, R.id.tv_rt));
    }

    @Test
    public void allProductsListsEveryProductAndLeavesTheTabCacheAlone() {
        MainActivity main = startMain();
        ProductFragment tab = (ProductFragment) tab(main, 1);
        assertTrue(waitFor(() -> tab.getTabTitles().size() == 3, 10000));

        // Opening all products must not overwrite the tab's cached reply, which the assertions
        // below read back.
        ProductActivity all = openLink("activity://all_product", false, ProductActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_products);
        assertTrue(screenText(all), waitFor(() -> list.getAdapter().getItemCount() == 7, 10000));   // 6 products and the footer
        assertTrue(screenText(all).contains("稳稳盈"));
        // The product tab's cached reply still holds its categories (the tab falls back on it).
        ProductBean cached = SPUtils.INSTANCE.getValueByKey("tab_product_products",
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(ProductBean.class));
        // Three categories show that the all-products reply, which is checked without categories
        // here, was not written over the tab's cache key.
        assertEquals(3, cached.getCategory_list().size());
    }

    /** Pulls root's list down to refresh while the server fails request; the spinner must stop. */
    private static void failedPullStopsSpinner(View root, String request) throws Exception {
        // The layout must use the id swipeRefresh under root, as both callers' screens do.
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefresh);
        // Counts the earlier matching requests first, so the wait below sees only the refresh's
        // own request.
        long before = backend().requests().stream().filter(r -> r.contains(request)).count();
        backend().failNext(request);
        // The listener is read by reflection because the test has no gesture to pull the list;
        // setRefreshing(true) first puts the spinner in the state a real pull would leave it in.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        assertTrue(waitFor(() -> backend().requests().stream().filter(r -> r.contains(request)).count() > before, 5000));
        // The spinner must be turned off on the error path as well, or it would spin forever.
        assertTrue("spinner stops after the failed refresh", waitFor(() -> !swipe.isRefreshing(), 5000));
    }

    @Test
    public void failedPullToRefreshStopsTheSpinner() throws Exception {
        MainActivity main = startMain();
        ProductFragment tab = (ProductFragment) tab(main, 1);
        assertTrue(waitFor(() -> tab.getTabTitles().size() == 3, 10000));
        failedPullStopsSpinner(tab.requireView(), "common/v3/advertise/product?");
        // The failed refresh must not clear the tabs that were already loaded.
        assertEquals(3, tab.getTabTitles().size());   // the tabs already shown stay

        ProductActivity all = openLink("activity://all_product", false, ProductActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_products);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 7, 10000));
        // The decor view is passed because the all-products layout is looked up from the window
        // root.
        failedPullStopsSpinner(all.getWindow().getDecorView(), "common/v3/advertise/all_product");
        assertTrue(screenText(all).contains("稳稳盈"));
    }

    @Test
    public void categoriesWithoutADefaultStillShow() {
        // Template for one category with is_default false, filled by id, full name and short name;
        // no category in the reply is marked as the default.
        String cat = "{\"category_id\":%d,\"full_name\":\"%s\",\"introduction\":\"\",\"is_default\":false,"
                + "\"name\":\"%s\",\"product_list\":[],\"tags\":[],\"weight\":1}";
        String reply = "{\"category_list\":[" + String.format(cat, 7, "甲", "甲") + "," + String.format(cat, 8, "乙", "乙") + "],"
                + "\"single_fund_search\":{\"desc\":\"\",\"name\":\"\",\"url\":\"\"},\"st_buy_card_url\":\"\"}";
        // The reply is written to the cache before the fragment starts, so the first screen can
        // only come from the cache.
        SPUtils.INSTANCE.setKeyValue("tab_product_products", new Gson().fromJson(reply, ProductBean.class), true);
        // Only the next product request fails, so the fragment must fall back on the cached reply.
        backend().failNext("common/v3/advertise/product?");
        MainActivity main = startMain();
        ProductFragment fragment = (ProductFragment) tab(main, 1);
        // The cached categories show; the failed request only says so.
        assertTrue(waitFor(() -> fragment.getTabTitles().equals(Arrays.asList("甲", "乙")), 5000));
        assertTrue(waitFor(() -> backend().requests().stream().anyMatch(r -> r.contains("advertise/product?")), 5000));
        // A plain 500 ms pause with nothing awaited, so any late handling of the failed reply
        // would have time to change the tabs before the check.
        waitFor(() -> false, 500);
        assertEquals(Arrays.asList("甲", "乙"), fragment.getTabTitles());
        // With no default category, the first one is selected.
        assertTrue(selected(fragment.requireView(), 0));
    }
}
