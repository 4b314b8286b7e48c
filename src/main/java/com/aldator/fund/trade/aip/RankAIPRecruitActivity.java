/*
 * Landing screen for the salary fixed-investment plan. setUpView sizes the banner and, for a
 * logged-in user, calls getRecruit; otherwise it fills the screen with built-in defaults through
 * setData. setData shows either the member panel or the non-member panel, depending on is_member.
 * The create button checks the entered amount against start_amount and opens the program page with
 * the amount in its URL; the check-program button opens the program page as is. Both buttons send
 * a logged-out user to login instead. The activity is registered with EventBus from onCreate to
 * onDestroy, and an Integer event of 2 reloads the data without a loading dialog.
 */
package com.aldator.fund.trade.aip;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.AIPRecruitBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAIPRecruitBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.RankAIPService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class RankAIPRecruitActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView mBackTv;
    private TextView mTitleTv;
    private ImageView mBannerIv;
    private TextView mNotJoinNumberTv;
    private TextView mJoinNumberTv;
    private LinearLayout mJoinLl;
    private LinearLayout mNotJoinLl;
    private Button mCreateBt;
    private Button mCheckProgramBt;
    private EditText mAmountEt;

    private LoadingDialogFragment fragment;
    private AIPRecruitBean mAIPRecruitBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_aip_recruit);
        // Registration here is paired with unregister in onDestroy, so the activity receives
        // events for its whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers Integer events to this method on the main thread; only code 2 triggers a
     * reload, and it is a quiet one without the loading dialog.
     */
    public void onEventMainThread(Integer code){
        if(code == 2){
            getRecruit(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.aip_recruit_bt_create:
                if (FundApplication.isLogin()) {
                    createPlan();
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.aip_recruit_bt_check_program:
                if (FundApplication.isLogin()) {
                    openUrl(DispatchUtils.HOST_AIP_PROGRAM);
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void createPlan() {
        // Nothing happens until recruit data has loaded, because start_amount is needed for the
        // check.
        if (mAIPRecruitBean != null) {
            String amount = mAmountEt.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                showMessage("可定投金额不能为空");
                getFocus(mAmountEt);
            } else {
                // With a start_amount of 500, "500" passes and opens the page, while "499" shows
                // the message and refocuses the field.
                if (Double.parseDouble(amount) >= mAIPRecruitBean.start_amount) {
                    // The URL carries the amount under the same DispatchUtils.PARAM_AIP_AMOUNT key
                    // that RankAIPProgramActivity reads from its intent.
                    openUrl(DispatchUtils.HOST_AIP_PROGRAM+DispatchUtils.PARAM_AIP_AMOUNT+"="+amount);
                } else {
                    showMessage("可定投金额必须大于起投金额");
                    getFocus(mAmountEt);
                }
            }
        }
    }

    @Override
    protected void findViewId() {
        mBackTv = (TextView) $(R.id.title_item_back);
        mTitleTv = (TextView) $(R.id.title_item_message);
        mBannerIv = (ImageView) $(R.id.aip_recruit_iv_banner);
        mNotJoinNumberTv = (TextView) $(R.id.aip_recruit_tv_not_join_number);
        mJoinNumberTv = (TextView) $(R.id.aip_recruit_tv_number);
        mJoinLl = (LinearLayout) $(R.id.aip_recruit_ll_join);
        mNotJoinLl = (LinearLayout) $(R.id.aip_recruit_ll_not_join);
        mCreateBt = (Button) $(R.id.aip_recruit_bt_create);
        mCheckProgramBt = (Button) $(R.id.aip_recruit_bt_check_program);
        mAmountEt = (EditText) $(R.id.aip_recruit_et_amount);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_rank_aip);
        // The banner keeps a 216:111 width-to-height ratio; a width of 1080 gives a height of 555.
        mBannerIv.setLayoutParams(new LinearLayout.LayoutParams(width, width * 111 / 216));
        if (FundApplication.isLogin()) {
            getRecruit(true);
        } else {
            setData();
        }
    }

    private void getRecruit(final boolean isShow) {
        if(isShow){
            showLoading();
        }
        // isShow controls both showing and dismissing the loading dialog, so a quiet refresh never
        // touches it.
        RankAIPService.recruit("p_salary", width + "", new DefaultHttpResponseHandler<GetAIPRecruitBean>() {
            @Override
            public void onSuccess(int statusCode, GetAIPRecruitBean response) {
                if (response.success) {
                    mAIPRecruitBean = response.data;
                    setData();
                }
            }

            @Override
            public void onFinish() {
                if(isShow){
                    dismissLoading();
                }
            }

            // Failures are ignored, and whatever the screen already shows stays in place.
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }
        });
    }

    private void setData() {
        if (mAIPRecruitBean != null) {
            if (mAIPRecruitBean.is_member) {
                mJoinLl.setVisibility(View.VISIBLE);
                mNotJoinLl.setVisibility(View.GONE);
                // Members see only the join count; non-members also get the amount field hint,
                // which is built from the rounded start_amount.
                mJoinNumberTv.setText(getFormatStr(mAIPRecruitBean.join_number));
            } else {
                mNotJoinLl.setVisibility(View.VISIBLE);
                mJoinLl.setVisibility(View.GONE);
                mNotJoinNumberTv.setText(getFormatStr(mAIPRecruitBean.join_number));
                mAmountEt.setHint("最低"+ NumberUtil.numberRounding(mAIPRecruitBean.start_amount)+"元起投，且必须为整数");
            }
            // The banner image loads asynchronously: the local placeholder is shown when loading
            // starts and again if loading fails, and the loaded bitmap replaces it on completion.
            ImageLoader.getInstance().loadImage(mAIPRecruitBean.img_url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mBannerIv.setImageBitmap(loadedImage);
                    super.onLoadingComplete(imageUri, view, loadedImage);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    mBannerIv.setImageResource(R.drawable.plan_p_salary);
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    mBannerIv.setImageResource(R.drawable.plan_p_salary);
                    super.onLoadingFailed(imageUri, view, failReason);
                }
            });
        } else {
            // Without data, as for a logged-out user, the non-member panel is shown with a fixed
            // count of 183, a 500-yuan hint and the local banner.
            mNotJoinLl.setVisibility(View.VISIBLE);
            mJoinLl.setVisibility(View.GONE);
            mNotJoinNumberTv.setText(getFormatStr(183.0));
            mAmountEt.setHint("最低500元起投，且必须为整数");
            mBannerIv.setImageResource(R.drawable.plan_p_salary);
        }
    }

    private Spanned getFormatStr(Double count) {
        // "%.0f" rounds to a whole number, so 182.6 is shown as 183, wrapped in a red font tag
        // that Html.fromHtml turns into coloured text.
        return Html.fromHtml(String.format(Locale.getDefault(), "已有<font color=\"#DA5162\">%.0f</font>人定制", count));
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mCreateBt.setOnClickListener(this);
        mCheckProgramBt.setOnClickListener(this);
        editTextLimit(mAmountEt);
    }

    /**
     * Same single-instance loading dialog pattern as in the program screen, with this class name
     * as the fragment tag.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "RankAIPRecruitActivity");
        }
    }

    @Override
    protected void onPause() {
        // Dismisses the dialog before the activity pauses, so an unfinished request does not leave
        // it on screen.
        dismissLoading();
        super.onPause();
    }

    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
