/*
 * Shows a fund's profile: company, inception date, scale, category, risk level and investment
 * objective. The fund code travels in the fragment arguments set by create. setUpView reads it and
 * passes it to fundDetails. fundDetails shows a reused loading dialog, asks FundTradeService for
 * the details and fills the views on success. The request's onFinish callback and onPause both
 * dismiss the dialog.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldator.oldpage.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundDetalisInfoBean;
import com.aldator.oldpage.domain.GetFundDetalisInfoBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.view.CollapsibleTextView;

import java.util.ArrayList;
import java.util.Map;

public class FundTradeInfoFragment extends BaseFragment {

    private FragmentActivity activity;
    private View view;
    private LoadingDialogFragment fragment;
    private TextView trade_fund_info_tv_company,trade_fund_info_tv_create_date,trade_fund_info_tv_scale,trade_fund_info_tv_type,trade_fund_info_tv_risk;
    private CollapsibleTextView investObjectTv;
    private String code;
    private boolean isCreateView = false;
    private boolean isLoadData = false;

    /**
     * Factory that stores the fund code under DispatchUtils.PARAM_FUND_CODE. A fragment built any
     * other way has no arguments for setUpView to read.
     */
    public static FundTradeInfoFragment create(String fundCode) {
        FundTradeInfoFragment fragment = new FundTradeInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DispatchUtils.PARAM_FUND_CODE,fundCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_info, null);
        isCreateView = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        // findViewId looks views up on view, so view is set before the superclass call.
        view = getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        trade_fund_info_tv_type = (TextView) view.findViewById(R.id.trade_fund_info_tv_type);

        trade_fund_info_tv_risk = (TextView) view.findViewById(R.id.trade_fund_info_tv_risk);

        trade_fund_info_tv_company = (TextView) view.findViewById(R.id.trade_fund_info_tv_company);

        trade_fund_info_tv_scale = (TextView) view.findViewById(R.id.trade_fund_info_tv_scale);

        trade_fund_info_tv_create_date = (TextView) view.findViewById(R.id.trade_fund_info_tv_create_date);

        investObjectTv = (CollapsibleTextView) view.findViewById(R.id.trade_fund_info_tv_invest_object);
    }

    @Override
    protected void setUpView() {
        // Reads the code placed by create and starts loading at once.
        code = getArguments().getString(DispatchUtils.PARAM_FUND_CODE);
        fundDetails(code);
    }

    @Override
    protected void setListener() {

    }

    private void fundDetails(String fundCode){
        showLoading();
        FundTradeService.fundDetailsInfo(fundCode, new DefaultHttpResponseHandler<GetFundDetalisInfoBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundDetalisInfoBean getFundDetalisInfoBean) {
                // A response with success false is ignored, leaving the views as laid out.
                if (getFundDetalisInfoBean.success){
                    FundDetalisInfoBean data = getFundDetalisInfoBean.data;
                    setData(data);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Each key's messages are joined with newlines and shown as one message per key,
                // and null or empty lists are skipped. For ["a","b"] the loop builds "a\nb\n", and
                // cutting the trailing newline gives "a\nb".
                Map<String, ArrayList<String>> map = error.messages;
                for (Map.Entry<String, ArrayList<String>> entry : map.entrySet()) {
                    if (entry.getValue() == null || entry.getValue().size() <= 0) continue;
                    String message = "";
                    for (String recive : entry.getValue()){
                        message = message + recive + "\n";
                    }
                    if (message.length() > 0){
                        String toastStr = null;
                        toastStr = message.substring(0,message.length() - 1 );
                        if (toastStr!= null){
                            showMessage(toastStr);
                        }
                    }
                }
            }

             @Override
             public void onFinish() {
                 // Runs after both success and failure, so the dialog closes either way.
                 dismissLoading();
             }
        });
    }

    private void setData(FundDetalisInfoBean fundDetalisInfoBean){
        if (fundDetalisInfoBean != null) {
            String created = DateUtil.getDateForISO8601(fundDetalisInfoBean.created);
            trade_fund_info_tv_create_date.setText(created);
            trade_fund_info_tv_type.setText(fundDetalisInfoBean.cat_name);
            trade_fund_info_tv_company.setText(fundDetalisInfoBean.company);
            // Total assets are converted by NumberUtil.toBillionParse and shown with the 亿元 unit
            // suffix.
            trade_fund_info_tv_scale.setText(NumberUtil.toBillionParse(fundDetalisInfoBean.total_asset) + "亿元");
            trade_fund_info_tv_risk.setText(StringUtils.fundRiskRating(fundDetalisInfoBean.risk_level));
            String invest_object = fundDetalisInfoBean.invest_object;
            if (invest_object!=null&&invest_object.length()>0){
                investObjectTv.setVisibility(View.VISIBLE);
                investObjectTv.setDesc(fundDetalisInfoBean.invest_object,false);
            }else{
                // INVISIBLE keeps the objective's space in the layout instead of collapsing it.
                investObjectTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showLoading(){
        // A single dialog instance is created lazily and reused across loads.
        if(fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skipped while the dialog is already attached, so overlapping loads do not show it twice.
        if(!fragment.isAdded()) {
            FragmentManager fm = getFragmentManager();
            fragment.show(fm, getClass().getName());
        }
    }

    private void dismissLoading(){
        if(fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Closes the dialog when the fragment pauses so it is not left showing over another
        // screen.
        dismissLoading();
        super.onPause();
    }
}
