/*
 * Shows the About screen: it sets the title and version text, then sends each row's click to its
 * action. The actions are a manual update check, opening the app's store page, and opening the
 * protocol, contact, company and privacy pages. The update check shows a shared loading dialog and
 * disables the version row until JJDUpdateUtils reports back. The dialog is closed again when the
 * check finishes or the activity pauses. Every click is then recorded by the analytics helper.
 */
package com.aldator.fund.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.JJDUpdateUtils;

/**
 * 关于
 */
public class AboutActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back;
    private TextView title_item_message;
    private TextView about_tv_version;
    private TextView about_tv_protocol;
    private RelativeLayout about_rl_version;
    private RelativeLayout about_rl_praise;
    private RelativeLayout about_rl_company_introduction;
    private RelativeLayout about_rl_contact;
    /**
     * Loading dialog, created on first use and reused for later checks.
     */
    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that the views exist when the base class's
        // setup hooks look them up.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        about_tv_version = (TextView) findViewById(R.id.about_tv_version);
        about_tv_protocol = (TextView) findViewById(R.id.about_tv_protocol);
        about_rl_contact = (RelativeLayout) findViewById(R.id.about_rl_contact);
        about_rl_version = (RelativeLayout) findViewById(R.id.about_rl_version);
        about_rl_praise = (RelativeLayout) findViewById(R.id.about_rl_praise);
        about_rl_company_introduction = (RelativeLayout) findViewById(R.id.about_rl_company_introduction);
    }

    @Override
    protected void setUpView() {

        title_item_message.setText(getString(R.string.about_message));
        // The version text is the resource prefix followed directly by the installed version name.
        about_tv_version.setText(getString(R.string.about_message_version)+ AndroidUtils.getVerName(this));
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        about_rl_contact.setOnClickListener(this);
        about_rl_version.setOnClickListener(this);
        about_tv_protocol.setOnClickListener(this);
        about_rl_praise.setOnClickListener(this);
        about_rl_company_introduction.setOnClickListener(this);
        findViewById(R.id.about_rl_privacy_introduction).setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.about_rl_version:
                // The row stays unclickable until the check's callback re-enables it, so repeated
                // taps cannot start overlapping checks.
                about_rl_version.setClickable(false);
                checkUpdate();
                break;
            case R.id.about_rl_praise:
                try {
                    // Opens the store listing through the market scheme; with no app able to
                    // handle it, startActivity throws ActivityNotFoundException and a hint is
                    // shown instead.
                    Intent in = new Intent(Intent.ACTION_VIEW);
                    in.setData(Uri.parse("market://details?id=com.jijindou.android.fund"));
                    startActivity(in);
                } catch (ActivityNotFoundException anfe) {
                    showMessage("请先安装一个应用市场");
                }
                break;
            case R.id.about_tv_protocol:
                DispatchUtils.open(this, getString(R.string.url_user_protocol), false, false);
                break;
            case R.id.about_rl_contact:
                openUrl(DispatchUtils.HOST_CONTACT_US);
                break;
            case R.id.about_rl_company_introduction:
                // The company and privacy pages are paths joined onto Constants.HOST, while the
                // protocol address is taken whole from resources.
                DispatchUtils.open(this, Constants.HOST + getString(R.string.url_company_introduction), false, false);
                break;
            case R.id.about_rl_privacy_introduction:
                DispatchUtils.open(this, Constants.HOST + "/mobile/privacy/index.html", false, false);
                break;
        }

        // Tracking runs after every click, including ids with no case above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void checkUpdate() {
        showLoading();
        JJDUpdateUtils.manualCheckUpdate(this, new JJDUpdateUtils.FinishListener() {
            @Override
            public void onFinish(boolean isLatest) {
                // The "already latest" message appears only when no update exists; either way the
                // row is re-enabled and the dialog closed.
                if (isLatest) {
                    showMessage("已经是最新版本");
                }
                about_rl_version.setClickable(true);
                dismissLoading();
            }
        });
    }

    public void showLoading() {
        if (fragment == null){
            fragment = LoadingDialogFragment.newInstance();
        }
        // The isAdded check keeps a second tap from showing the same dialog instance twice.
        if (!fragment.isAdded()){
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "aboutAppLoading");
        }
    }

    public void dismissLoading() {
        if (fragment != null){
            fragment.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog on pause keeps it from lingering while another screen, such as the
        // store, is in front.
        dismissLoading();
    }
}
