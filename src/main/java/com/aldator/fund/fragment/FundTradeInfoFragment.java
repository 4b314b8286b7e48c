/*
 * Shows the basic facts of one fund: type, risk level, company, size, creation date and investment
 * objective. setUpView reads the fund code from the arguments and requests the details, showing a
 * loading dialog first. The dialog is closed in onFinish and again in onPause. A successful reply
 * is formatted field by field into text views that findViewId must already have looked up.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetalisInfoBean;
import com.aldator.fund.domain.network.GetFundDetalisInfoBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.view.CollapsibleTextView;

import java.util.ArrayList;
import java.util.Map;

public class FundTradeInfoFragment extends BaseFragment {

    private FragmentActivity activity;
    private View view;
    private String code;

    private boolean isCreateView = false;
    private boolean isLoadData = false;

    /**
     * Loading dialog, created on first use and reused for every later request of this fragment.
     */
    private LoadingDialogFragment fragment;

    private TextView trade_fund_info_tv_type;//基金类型
    private TextView trade_fund_info_tv_risk;//风险等级
    private TextView trade_fund_info_tv_company;//基金公司
    private TextView trade_fund_info_tv_scale;//基金规模
    private TextView trade_fund_info_tv_create_date;//基金创立日期
    private CollapsibleTextView investObjectTv;//投资目标

    public static FundTradeInfoFragment create(String code) {
        FundTradeInfoFragment fragment = new FundTradeInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DispatchUtils.PARAM_FUND_CODE, code);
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
        // Cached before super.onActivityCreated so they are already set for any hook the base
        // class runs during that call; findViewId dereferences view.
        activity = getActivity();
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
        Bundle bundle = getArguments();
        code = bundle.getString(DispatchUtils.PARAM_FUND_CODE);
        fundDetails(code);

    }

    private void fundDetails(String code) {
        // The dialog is shown before the request starts so it covers the whole wait; onFinish
        // dismisses it.
        showLoading();
        FundTradeService.fundDetailsInfo(code, new DefaultHttpResponseHandler<GetFundDetalisInfoBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundDetalisInfoBean getFundDetalisInfoBean) {
                if (getFundDetalisInfoBean.success) {
                    FundDetalisInfoBean fundDetalisInfoBean = getFundDetalisInfoBean.data;
                    // data may be null; setData then leaves every view as it was.
                    setData(fundDetalisInfoBean);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                Map<String, ArrayList<String>> messages = error.messages;
                // One message per map entry: its values are joined with newlines and the last
                // newline dropped, so a single value "x" is shown as "x" and empty entries are
                // skipped.
                for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        String msg = "";
                        for (String value : entry.getValue()) {
                            msg += value + "\n";
                        }
                        if (msg.length() > 0) {
                            msg = msg.substring(0, msg.length() - 1);
                            if(msg != null) {
                                showMessage(msg);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }


    @Override
    protected void setListener() {

    }

    private void setData(FundDetalisInfoBean fundDetalisInfoBean) {
        if (fundDetalisInfoBean != null) {
            String time = fundDetalisInfoBean.created;
            // created arrives as an ISO 8601 string and DateUtil turns it into display text.
            String date = DateUtil.getDateForISO8601(time);
            trade_fund_info_tv_create_date.setText(date);
            trade_fund_info_tv_type.setText(fundDetalisInfoBean.cat_name);
            trade_fund_info_tv_company.setText(fundDetalisInfoBean.company);
            // total_asset is scaled by NumberUtil.toBillionParse and the unit suffix appended to
            // the result.
            trade_fund_info_tv_scale.setText(NumberUtil.toBillionParse(fundDetalisInfoBean.total_asset) + "亿元");
            // The raw risk_level is mapped to a display label by StringUtils.fundRiskRating.
            trade_fund_info_tv_risk.setText(StringUtils.fundRiskRating(fundDetalisInfoBean.risk_level));
            String invest_object = fundDetalisInfoBean.invest_object;
            if (invest_object != null && invest_object.length() > 0) {
                investObjectTv.setVisibility(View.VISIBLE);
                investObjectTv.setDesc(fundDetalisInfoBean.invest_object, false);
            } else {
                // INVISIBLE rather than GONE keeps the objective's space in the layout when the
                // text is null or empty.
                investObjectTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showLoading() {
        // Lazily created, so repeated calls reuse one dialog instance.
        if (fragment == null)
            fragment = LoadingDialogFragment.newInstance();
        // isAdded keeps the same dialog fragment from being added twice, for example if
        // fundDetails ran again while it is still up; the tag is this class's name.
        if (!fragment.isAdded()) {
            FragmentManager manager = getFragmentManager();
            fragment.show(manager, this.getClass().getName());
        }
    }

    private void dismissLoading() {
        // Does nothing before the first showLoading, since fragment is still null then.
        if (fragment != null) {
            fragment.dismiss();
        }
    }


    @Override
    public void onPause() {
        // Closes the dialog when the page leaves the foreground so it does not stay over another
        // screen; it is not reopened on resume.
        dismissLoading();
        super.onPause();
    }
}
