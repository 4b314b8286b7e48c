/*
 * Screen that lists ways to earn coins and shows the user's balance. The balance is fetched
 * through CommService on every onResume, so it refreshes whenever the user returns, and the result
 * is both shown and kept in mCurrentDoubi. The rows start account opening, copy a text to the
 * clipboard and offer to launch another app, open an app store page and report the action through
 * addCoin, or open SmilePlanActivity. Every network callback here leaves onFailure empty, so
 * failed requests change nothing on screen.
 */
package com.aldator.fund.doubi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.CoinUseBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetMyCoinBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.plan.SmilePlanActivity;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.view.DoubiItemView;

public class DoubiActivity extends BaseFragmentActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_doubi);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void findViewId() {
        // Each of these fields gets its click listener in setListener, so a view added here also
        // needs a matching case in onClick.
        mOpenAccountView = $(R.id.view_open_account);
        mFocusPubNumView = $(R.id.view_focus_pub_num);
        mGiveCommentView = $(R.id.view_give_comment);
        mToFofView = $(R.id.view_to_fof);
        mMyDoubiTv = $(R.id.tv_my_doubi);
        mBackBtn = $(R.id.title_item_back);
        mExchangeView = $(R.id.tv_exchange);
    }

    @Override
    protected void setUpView() {
        TextView mMessage = (TextView) findViewById(R.id.title_item_message);
        mMessage.setText("豆币中心");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches on every resume rather than once at creation, so coins earned while the user
        // was on another screen or in another app show up on return.
        setMyCoin();
    }

    @Override
    protected void setListener() {
        mOpenAccountView.setOnClickListener(this);
        mFocusPubNumView.setOnClickListener(this);
        mGiveCommentView.setOnClickListener(this);
        mToFofView.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mExchangeView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id; the tracking call after the switch runs for every click,
        // including ids that match no case.
        switch (v.getId()){
            case R.id.view_open_account:
                ifOpenAccount();
                break;
            case R.id.view_focus_pub_num:
                followWindow();
                break;
            case R.id.view_give_comment:
                try {
                    // addCoin runs only if startActivity returns without throwing, so no coin
                    // request is sent when no installed app can handle the market URI.
                    Intent i=new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse("market://details?id=com.jijindou.android.fund"));
                    startActivity(i);
                    addCoin("SHOP_SUPPORT");
                }catch (ActivityNotFoundException e){
                    showMessage("请先安装一个应用市场");
                }
                break;
            case R.id.view_to_fof:
                Bundle  bundle = new Bundle();
                bundle.putBoolean("is_push", false);
                toIntent(SmilePlanActivity.class, bundle);
                break;
            case R.id.title_item_back:
                Back();
                break;
            case R.id.tv_exchange:
                showMessage("该功能暂不可用");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void ifOpenAccount() {
        // Users whose account is already open only see a message; everyone else is sent to
        // RealNameActivity with the value 4.
        if (AccountService.getOpenAccount()) {
            showMessage("已经开户了");
            return;
        }
        RealNameActivity.invoke(this, 4);
    }


    private void setMyCoin() {
        CommService.getMyCoin(new DefaultHttpResponseHandler<GetMyCoinBean>(){

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, GetMyCoinBean response) {
                // Updates the label and mCurrentDoubi only when the response reports success and
                // carries data; otherwise both keep their previous values.
                if (response.success && response.data != null) {
                    mMyDoubiTv.setText("" + response.data.my_coin);
                    mCurrentDoubi = response.data.my_coin;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void addCoin(String action) {
        CommService.addCoin(AndroidUtils.getAppVersion(this),action, new DefaultHttpResponseHandler<ReceiveHeader>(){

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, ReceiveHeader response) {
                boolean success = response.success;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void exchange(final int coin) {
        // Non-positive amounts return without any request, so only a positive coin count reaches
        // exchangeCoin.
        if (coin <= 0) {
            return;
        }
        exchangeCoin(coin);
    }

    private void exchangeCoin(final int coin) {
        CommService.exhangeCoin(coin,"EXCHANGE_COUPON" ,new DefaultHttpResponseHandler<CoinUseBean>(){

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, CoinUseBean response) {
                // Finishing before starting the completion screen takes this activity off the back
                // stack, so going back from that screen skips it. The label divides with integer
                // division, e.g. 500 coins gives 5 and 1050 gives 10.
                finish();

                ExchangeCompleteActivity.invoke(DoubiActivity.this,
                        (coin/100) + "元诺德货币基金券");
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /*
        跳转到微信去关注公众号
     */
    private void followWindow() {
        //复制公众号
        copy();
        // The clipboard is filled before the dialog appears, so the text is ready to paste whether
        // or not the user taps the button.
        DialogUtils.OnSinglButtonDialog(this, getString(R.string.message_follow_desc), "马上关注", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {
                //跳转到微信
                try{
                    Intent intent = new Intent();
                    // Uses an explicit ComponentName for another app's launcher activity; if that
                    // app is not installed, startActivity throws and the catch shows a failure
                    // message instead.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK opens the other app in its own task rather than on top of this
                    // app's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                    /**
                     * 转场动画
                     */
                    overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                }catch (Exception e){
                    showMessage("关注失败");
                }

            }
        }).show();
    }
    /*
        复制公众号  到 “粘贴板”
     */
    private void copy() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held with this fixed text.
        cmb.setText("demo_pubaccount");
    }

    /**
     * Entry point for other screens: starts this activity from the given one and applies the same
     * slide transition that followWindow uses.
     */
    public static void invoke(Activity activity) {
        Intent intent = new Intent(activity, DoubiActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }


    private DoubiItemView  mOpenAccountView;
    private DoubiItemView  mFocusPubNumView;
    private DoubiItemView  mGiveCommentView;
    private DoubiItemView  mToFofView;

    private TextView mBackBtn;

    private TextView mMyDoubiTv;

    /**
     * Balance from the last successful setMyCoin response; it stays 0 until one arrives.
     */
    private int mCurrentDoubi;
    private View mExchangeView;
}
