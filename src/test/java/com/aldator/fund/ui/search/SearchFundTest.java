package com.aldator.fund.ui.search;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;
import com.aldator.oldpage.activity.TradeFundDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search funds (route fund_assessment): hot funds, debounced search of a typed keyword, a tap opens the fund. */
@RunWith(RobolectricTestRunner.class)
public class SearchFundTest {

    /**
     * Counts every recorded request to the part-search path so far; tests compare deltas, not
     * absolute counts.
     */
    private static long searches() {
        return backend().requests().stream().filter(r -> r.contains("/api/v1/fund/read/part")).count();
    }

    @Test
    public void hotFundsThenTypedKeywordFindsFunds() {
        SearchFundActivity search = openLink("activity://fund_assessment", false, SearchFundActivity.class);
        assertTrue(waitFor(() -> screenText(search).contains("纳斯达克100(QDII)"), 10000));   // the six hot funds
        assertTrue(screenText(search).contains("华夏成长混合"));

        EditText box = search.findViewById(R.id.et_search);
        // The baseline is taken after the hot list loads, so that list's requests are not counted.
        long before = searches();
        box.setText("0");
        box.setText("00");
        box.setText("债券");            // typed within the 200 ms: only the last goes out
        assertTrue(waitFor(() -> screenText(search).contains("增利债券（000011）"), 5000));
        String text = screenText(search);
        assertTrue(text, text.contains("信用纯债（270048）") && text.contains("产业债（217022）"));
        // Exactly one search since the baseline shows the two earlier edits were dropped by the
        // debounce.
        assertEquals(before + 1, searches());
        // The one search carried the last keyword as its part parameter, in encoded form.
        assertTrue(backend().requests().stream().anyMatch(r -> r.contains("part=%E5%80%BA%E5%88%B8")));

        box.setText("");                // an emptied box is not searched
        // 600 ms is well past the 200 ms debounce, so a search for the empty box would have gone
        // out by now.
        waitFor(() -> false, 600);
        assertEquals(before + 1, searches());

        RecyclerView results = search.findViewById(R.id.rv_search_funds);
        // Row 0 is 增利债券, whose code 000011 must arrive as the fund_code extra.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fund = nextStartedActivity(2000);
        assertEquals(TradeFundDetailsActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("000011", fund.getStringExtra("fund_code"));
    }
}
