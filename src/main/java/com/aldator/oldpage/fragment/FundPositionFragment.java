/*
 * Shows the stock holdings of one fund. create stores the fund code in arguments, and setUpView
 * reads it, attaches a FundDetailsStockAdapter to the list and calls
 * FundTradeService.fundDetailsStock. The reply either hands the whole stock bean to the adapter or
 * reveals the empty-state row. A failure reveals that row and shows the server's messages, or a
 * generic network message when there are none.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.FundDetailsStockAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundDetalisStockBean;
import com.aldator.oldpage.domain.FundDetalisStockListBean;
import com.aldator.oldpage.domain.GetFundDetalisStockBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DispatchUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类描述：基金持仓
 */
public class FundPositionFragment extends BaseFragment {
    private FragmentActivity activity;
    private View view;
    private String code;
    private FundDetailsStockAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Empty-state row; shown when the data is marked blank, the stock list is empty or the request
     * fails, and hidden only for unblank data.
     */
    private LinearLayout mEmptyItem;

    /**
     * The fragment should be built here, since setUpView reads the arguments without a null check.
     */
    public static FundPositionFragment create(String fundCode) {
        FundPositionFragment fragment = new FundPositionFragment();
        Bundle bundle =new Bundle();
        bundle.putString(DispatchUtils.PARAM_FUND_CODE, fundCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_trade_fund_details_stock, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity=getActivity();
        view=getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mEmptyItem = view.findViewById(R.id.empty_ll_item);
    }

    @Override
    protected void setUpView() {
        Bundle arguments = getArguments();
        code = arguments.getString(DispatchUtils.PARAM_FUND_CODE);

        // The adapter is attached before the request starts, so it exists when onSuccess passes
        // data to it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new FundDetailsStockAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        fundDetailsStock(code);
    }

    @Override
    protected void setListener() {

    }

    /*
     * 基金详情页-股票持仓接口
     * */
    private void fundDetailsStock(String code) {
        FundTradeService.fundDetailsStock(code, new DefaultHttpResponseHandler<GetFundDetalisStockBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundDetalisStockBean response) {
                // A reply with success false or null data leaves the views as they are.
                if (response.success) {
                    FundDetalisStockBean fundDetalisStockBean = response.data;
                    if (fundDetalisStockBean != null) {
                        // A blank flag from the server shows the empty row whatever the stocks
                        // list holds.
                        if (fundDetalisStockBean.is_blank) {
                            mEmptyItem.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyItem.setVisibility(View.GONE);
                            List<FundDetalisStockListBean>  stockList = fundDetalisStockBean.stocks;
                            if (stockList != null && stockList.size() > 0) {
                                // The adapter receives the whole bean, not just the stock list.
                                adapter.setData(fundDetalisStockBean);
                            } else {
                                mEmptyItem.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // The empty row is shown first, then any messages follow.
                mEmptyItem.setVisibility(View.VISIBLE);
                if (errorInfo != null && errorInfo.messages != null) {
                    // Each key's messages are joined with newlines minus the trailing one and
                    // shown as one message; keys with null or empty lists are skipped.
                    for (Map.Entry<String, ArrayList<String>> mapEntry : errorInfo
                            .messages.entrySet()) {
                        if (mapEntry.getValue() != null
                                && mapEntry.getValue().size() > 0) {
                            Iterator<String> iter = mapEntry.getValue()
                                    .iterator();
                            String message = "";
                            while (iter.hasNext()) {
                                message += iter.next() + "\n";
                            }
                            if (message.length() > 0) {
                                String str = message.substring(0,
                                        message.length() - 1);
                                if (null != str)
                                    showMessage(str);
                            }
                        }
                    }
                } else {
                    // Reached when errorInfo or its messages map is null; a generic network error
                    // text is shown instead.
                    showMessage("网络错误");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
