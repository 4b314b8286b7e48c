/*
 * Shows the stock holdings of one fund in a vertical list, or an empty-state row when there is
 * nothing to show. setUpView reads the fund code from the arguments, wires the list to its adapter
 * and starts a single request. The reply decides between the list and the empty row; on failure
 * the empty row is shown and the server's messages are passed to showMessage.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FundDetailsStockAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetalisStockBean;
import com.aldator.fund.domain.network.FundDetalisStockListBean;
import com.aldator.fund.domain.network.GetFundDetalisStockBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.utils.DispatchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FundPositionFragment extends BaseFragment {

    private FragmentActivity activity;
    private View view;
    private String code;

    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyItem;
    private FundDetailsStockAdapter adapter;

    public static FundPositionFragment create(String code) {
        FundPositionFragment fragment = new FundPositionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DispatchUtils.PARAM_FUND_CODE, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_trade_fund_details_stock, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Cached before super.onActivityCreated so findViewId and setUpView can use them if the
        // base class calls them during that call.
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mEmptyItem = (LinearLayout) view.findViewById(R.id.empty_ll_item);
    }

    @Override
    protected void setUpView() {
        Bundle bundle = getArguments();
        code = bundle.getString(DispatchUtils.PARAM_FUND_CODE);
        // The adapter is attached before the request starts so onSuccess can hand data to it
        // directly.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FundDetailsStockAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        fundDetailsStock(code);

    }

    private void fundDetailsStock(String code) {
        FundTradeService.fundDetailsStock(code, new DefaultHttpResponseHandler<GetFundDetalisStockBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundDetalisStockBean getFundDetalisStockBean) {
                // An unsuccessful reply or null data changes nothing on screen.
                if (getFundDetalisStockBean.success) {
                    FundDetalisStockBean fundDetalisStockBean = getFundDetalisStockBean.data;
                    if (fundDetalisStockBean != null) {
                        // The server's is_blank flag wins: when set, the empty row shows and the
                        // stock list is not read at all.
                        boolean isEmpty = fundDetalisStockBean.is_blank;
                        if (isEmpty) {
                            mEmptyItem.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyItem.setVisibility(View.GONE);

                            List<FundDetalisStockListBean> stocksBean = fundDetalisStockBean.stocks;
                            if (stocksBean != null && stocksBean.size() > 0) {
                                // The adapter receives the whole bean, not just the stock list;
                                // the list check only decides whether there is anything to show.
                                adapter.setData(fundDetalisStockBean);
                            } else {
                                // A non-blank reply whose stocks list is null or empty is treated
                                // as empty as well.
                                mEmptyItem.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // The empty row is shown on every failure, before any message.
                mEmptyItem.setVisibility(View.VISIBLE);
                if (error != null && error.messages != null) {
                    Map<String, ArrayList<String>> messages = error.messages;
                    // Each map entry yields its own message: its values are joined with newlines
                    // and the trailing newline cut off, so values "a" and "b" become "a" newline
                    // "b"; entries with null or no values are skipped.
                    for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String msg = "";
                            for (String value : entry.getValue()) {
                                msg += value + "\n";
                            }
                            if (msg.length() > 0) {
                                msg = msg.substring(0, msg.length() - 1);
                                if (msg != null) {
                                    showMessage(msg);
                                }
                            }
                        }
                    }
                } else {
                    // Without an error object or its messages map, a fixed network-error text is
                    // shown instead.
                    showMessage("网络错误");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void setListener() {

    }

}
