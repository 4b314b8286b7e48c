/*
 * Shows a ranking list for an investment target, with a header that sums up the current user's own
 * standing. The screen starts from a bean passed in by invoke and fetches the ranking from the
 * server only when that bean has no rank rows. A pull from the top, or an EventBus event of 2,
 * fetches again without the loading dialog. Each successful fetch rewrites both the header texts
 * and the adapter rows, and the loading dialog and refresh spinner are also closed by the fetch
 * callbacks and onPause.
 */
package com.aldator.fund.trade.target;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.TargetRankAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetTargetRankBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.TargetRankBean;
import com.aldator.fund.domain.network.TargetRankHeaderBean;
import com.aldator.fund.domain.network.TargetRankItemBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.oldpage.utils.NumberUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TargetRankActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.target_list_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    private RelativeLayout loginRl;
    /**
     * These come from the header inflated in initHeaderView, not from the activity layout, so they
     * stay null until that method runs.
     */
    private TextView mobileTv, followTv, yieldTv, investAmountTv, rankTv;

    private TargetRankAdapter adapter;
    /**
     * Last ranking received from the server; stays null while the screen shows only the intent
     * bean.
     */
    private TargetRankBean mTargetRankBean;
    public boolean isUpdate = true;
    private static final String TARGETRANKBEAN = "TARGETRANKBEAN";
    /**
     * A single loading dialog, created on first need and reused by showLoading.
     */
    private LoadingDialogFragment fragment;


    /**
     * Starts the screen with a slide transition. The bean goes into the intent under
     * TARGETRANKBEAN and is read back in setUpView with getSerializableExtra, where a null or
     * row-less bean leads to a fetch.
     */
    public static void invoke(Activity activity, TargetRankBean bean) {
        Intent intent = new Intent(activity, TargetRankActivity.class);
        intent.putExtra(TARGETRANKBEAN, bean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookups made during the base
        // class's onCreate can find this layout's views.
        setContentView(R.layout.activity_target_rank_list);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * EventBus calls this on the main thread for posted Integer events while the activity is
     * registered; only the value 2 triggers a refresh, and that refresh skips the loading dialog.
     */
    public void onEventMainThread(Integer event){
        if(event==2){
            getTargetRank(false);
        }
    }

    @Override
    protected void findViewId() {
        // The annotated fields are bound first, because initRecyclerView uses mRecyclerView right
        // away.
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TargetRankAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Header and footer are built after the adapter exists, because both are handed to it.
        initHeaderView();
        initFooterView();
    }

    private void initHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_target_rank_header, mRecyclerView, false);
        LinearLayout item = (LinearLayout) header.findViewById(R.id.target_rank_header_ll_item);
        // Header height follows the width at a 75:22 ratio using integer division; for a width of
        // 1080 the height is 1080 * 22 / 75 = 316.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width * 22 / 75);
        item.setLayoutParams(lp);
        followTv = (TextView) header.findViewById(R.id.target_rank_header_tv_follow_num);
        investAmountTv = (TextView) header.findViewById(R.id.target_rank_header_tv_invest);
        mobileTv = (TextView) header.findViewById(R.id.target_rank_header_tv_mobile);
        rankTv = (TextView) header.findViewById(R.id.target_rank_header_tv_rank);
        yieldTv = (TextView) header.findViewById(R.id.target_rank_header_tv_yield);
        loginRl = (RelativeLayout) header.findViewById(R.id.target_rank_header_rl_login);
        adapter.setHeaderView(header);
    }

    private void initFooterView() {
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_target_rank_footer, mRecyclerView, false);
        adapter.setFooterView(footer);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText("小目标投资排行榜");
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        Intent intent = getIntent();
        TargetRankBean targetRankBean = (TargetRankBean) intent.getSerializableExtra(TARGETRANKBEAN);
        // Rows from the caller are shown as they are, and only a missing bean or an empty row list
        // leads to a fetch with the loading dialog. The header is filled from the bean even when
        // its rows are empty.
        if (targetRankBean != null) {
            setHeaderData(targetRankBean);
            List<TargetRankItemBean> list = targetRankBean.rank_data;
            if (list != null && list.size() > 0) {
                adapter.setData(list);
            } else {
                getTargetRank(true);
            }
        } else {
            getTargetRank(true);
        }
    }

    private void setHeaderData(TargetRankBean targetRankBean) {
        TargetRankHeaderBean headerData = targetRankBean.header_data;
        if (headerData != null) {
            // Logged-out users see placeholder texts instead of their own figures.
            if (FundApplication.isLogin()) {
                String mobile = headerData.mobile;
                // Keeps the first three characters and everything from index 7, masking the four
                // in between, so 12345678901 becomes 123****8901; numbers of seven characters or
                // fewer leave the field unset.
                if (mobile != null && mobile.length() > 7) {
                    String str = mobile.substring(0, 3)+"****"+mobile.substring(7,mobile.length());
                    mobileTv.setText(str);
                }
                // The null check comes first so the comparison with 0 never unboxes a null. A zero
                // yield gets its own text, while a missing or non-positive investment shows
                // dashes.
                if (headerData.yield_money == null || headerData.yield_money == 0) {
                    yieldTv.setText("赎回收益：暂无");
                } else {
                    yieldTv.setText("赎回收益：" + NumberUtil.numberFormat(headerData.yield_money));
                }
                if (headerData.invest_amount == null || headerData.invest_amount <= 0) {
                    investAmountTv.setText("投资：－－");
                } else {
                    investAmountTv.setText("投资：" + NumberUtil.numberFormat(headerData.invest_amount));
                }
                // A missing rank shows dashes in place of the number.
                if (headerData.rank != null) {
                    rankTv.setText("我排行第" + headerData.rank + "名");
                } else {
                    rankTv.setText("我排行第－－名");
                }
            }else{
                mobileTv.setText("未登录");
                yieldTv.setText("赎回收益：－－");
                investAmountTv.setText("投资：－－");
                rankTv.setText("第－－名");
            }
            // The participant count is shown whatever the login state.
            followTv.setText("共" + headerData.follow_num + "人参投");
        }
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        // loginRl is assigned only in initHeaderView, so that method must have run before this
        // line.
        loginRl.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top refreshes, matching the TOP direction set in setUpView;
                // other directions do nothing.
                switch (direction) {
                    case TOP:
                        getTargetRank(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * isFirst marks the visible first load: only that load opens and closes the loading dialog,
     * while refreshes rely on the swipe spinner.
     */
    private void getTargetRank(final boolean isFirst) {
        if (isFirst)
            showLoading();
        ProductCommonService.targetRanking(new DefaultHttpResponseHandler<GetTargetRankBean>() {
            @Override
            public void onSuccess(int i, GetTargetRankBean getTargetRankBean) {
                // Header and rows change only when the response reports success and carries data;
                // otherwise the screen keeps what it shows.
                if (getTargetRankBean.success) {
                    mTargetRankBean = getTargetRankBean.data;
                    if (mTargetRankBean != null) {
                        setHeaderData(mTargetRankBean);
                        adapter.setData(mTargetRankBean.rank_data);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isFirst) {
                    dismissLoading();
                }
                // The spinner is stopped however the request ends, and the null check skips this
                // step if the bound field is null by then.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the header login row opens login only for logged-out users; for logged-in
            // users it does nothing.
            case R.id.target_rank_header_rl_login:
                if(!FundApplication.isLogin()){
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.title_item_back:
                Back();
                break;
        }
        // Every click is reported to the analytics helper after it is handled, including ids not
        // listed above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示加载数据
     */
    private void showLoading() {
        if (null == fragment) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The dialog is shown only if it is not already added and the activity is not finishing;
        // the class name serves as the fragment tag.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, getClass().getName());
        }
    }
    /**
     * 取消加载数据
     */
    private void dismissLoading() {
        // Does nothing when no dialog has been created yet.
        if (null != fragment)
            fragment.dismiss();

    }

    @Override
    public void onPause() {
        // Closing the dialog here keeps it from staying up while the screen is in the background;
        // a fetch still running calls dismissLoading again from onFinish.
        dismissLoading();
        super.onPause();
    }
    /**
     * 页面广告配置
     */
    @Override
    protected CommenAdConfig getPageAdConfig() {
        // Page ad settings are built from the string p_target_rank with null as the second
        // argument.
        return new CommenAdConfig("p_target_rank", null);
    }
    @Override
    protected View getContentView() {
        // Returns the root container bound from the layout.
        return rlContainer;
    }


}
