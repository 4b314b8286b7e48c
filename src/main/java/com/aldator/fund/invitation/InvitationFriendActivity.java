/*
 * Shows the user's invitation code fetched from the server and lets them share an invite link to
 * QQ, WeChat or WeChat Moments. setUpView starts the fetch, and a successful reply fills the
 * shared fields invite_code, share_title, share_content and share_url. Those fields are read later
 * by shareByPlatform when a share-popup button is tapped. Until the fetch succeeds they stay null,
 * so a share started earlier passes nulls to FundShareHelper. onActivityResult and onDestroy
 * forward to UMShareAPI so the share SDK can receive results and free its resources.
 */
package com.aldator.fund.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetInvitationCodeBean;
import com.aldator.fund.domain.network.InvitationCodeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.InvitationService;
import com.aldator.fund.utils.FundShareHelper;
import com.aldator.fund.utils.ShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InvitationFriendActivity extends BaseFragmentActivity implements View.OnClickListener{

    private TextView title_item_back;
    private TextView title_item_message;
    private TextView title_item_right;
    private TextView invitation_tv_code;
    private TextView invitation_tv_invitation;
    private String invite_code;
    private String share_title;
    private String share_content;
    private String share_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_invitation_friend);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back=(TextView)findViewById(R.id.title_item_back);
        title_item_message=(TextView)findViewById(R.id.title_item_message);
        title_item_right=(TextView)findViewById(R.id.title_item_right);
        invitation_tv_code=(TextView)findViewById(R.id.invitation_tv_code);
        invitation_tv_invitation=(TextView)findViewById(R.id.invitation_tv_invitation);
    }

    @Override
    protected void setUpView() {
        title_item_right.setVisibility(View.VISIBLE);
        title_item_right.setText("邀请记录");
        title_item_message.setText("邀请好友");
        // The code text keeps its layout default until this request returns successfully.
        getInvitationCode();

    }

    private void getInvitationCode() {
        InvitationService.invite_code(new DefaultHttpResponseHandler<GetInvitationCodeBean>() {
            @Override
            public void onSuccess(int statusCode, GetInvitationCodeBean getInvitationCodeBean) {
                InvitationCodeBean data = getInvitationCodeBean.data;
                // Both the success flag and a non-null data object are required; otherwise no
                // share field is filled and the code text is not updated.
                if(getInvitationCodeBean.success){
                    if(data!=null){
                        invite_code = data.invite_code;
                        invitation_tv_code.setText(invite_code);
                        share_title = getString(R.string.message_share_title);
                        share_content = getString(R.string.message_share_content);
                        // For an invite code such as "AB12" the link becomes Constants.HOST +
                        // "/s/AB12".
                        share_url = Constants.HOST + "/s/" + invite_code;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        title_item_right.setOnClickListener(this);
        invitation_tv_invitation.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook runs first for every click, before the click is dispatched by view
        // id.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right:
                InvitationRecordActivity.invoke(this, 0);
                break;
            case R.id.invitation_tv_invitation:
                sharePopup(v);
                break;
        }
    }


    //分享
    private void sharePopup(View view) {

        // Each platform button maps to one SHARE_MEDIA value; the isClickable callback does
        // nothing here.
        ShareUtils.sharePopup(this, view, width, "邀请好友", new ShareUtils.OnCallBackListenr() {
            @Override
            public void qqClick() {
                shareByPlatform(SHARE_MEDIA.QQ);
            }

            @Override
            public void weChatClick() {
                shareByPlatform(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void momentsClick() {
                shareByPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void isClickable(boolean isClick) {

            }
        });

    }

    /**
     * 调用分享界面
     *
     * @param mediaType
     */
    private void shareByPlatform(SHARE_MEDIA mediaType) {
        // A new helper is built for each share, and it reads the share fields as they are at tap
        // time.
        FundShareHelper fundShareHelper = new FundShareHelper(this);
        fundShareHelper.setContentShow(share_title, share_content, share_url,
                "", mediaType, new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Success, error and cancel each produce only a short message; nothing
                        // else on the screen changes.
                        showMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        showMessage("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        showMessage("取消分享");
                    }
                }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returned to this activity are passed on to the share SDK so its listener
        // callbacks can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share SDK is released after the base teardown, once the screen is gone.
        UMShareAPI.get(this).release();
    }
}
