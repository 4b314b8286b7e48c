/*
 * Displays a single message that is fetched by id. invoke starts the activity with the id in the
 * "msg_id" extra. onCreate binds the views and reads that extra before the base onCreate.
 * setUpView sets the title and calls getMessage. When there is no network, getMessage shows a
 * message and stops. Otherwise it shows a global loading popup, fills the title, body and
 * formatted time on success, and hides the popup in onFinish.
 */
package com.aldator.fund.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.MessageBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.PopupUtils;

public class MessageDetailActivity extends BaseFragmentActivity {

    public static final String PARAM = "msg_id";
    @BindView(R.id.title_item_message)
    TextView titleItemMessage;
    @BindView(R.id.message_tv_title)
    TextView messageTvTitle;
    @BindView(R.id.message_tv_time)
    TextView messageTvTime;
    @BindView(R.id.message_tv_body)
    TextView messageTvBody;
    private String msg_id;

    public static void invoke( Context context , String msg_id ) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra(PARAM, msg_id);
        context.startActivity( intent );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, binding and msg_id come before super.onCreate, so the fields are ready if the
        // base class calls setUpView from it.
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        msg_id = getIntent().getStringExtra(PARAM);
        super.onCreate(savedInstanceState);
        // Plays the slide-in transition when the screen opens.
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void findViewId() {

    }

    @Override
    protected void setUpView() {
        titleItemMessage.setText("消息详情");
        getMessage( msg_id );
    }

    @Override
    protected void setListener() {

    }

    private void getMessage( String msg_id ) {
        // Offline, no request is sent, so the popup is never shown and the text views keep their
        // layout defaults.
        if( !isNetworkAvaiable() ) {
            showMessage("没有网络");
            return;
        }
        PopupUtils.showLoading(this);
        CommService.messageDetail(msg_id, new DefaultHttpResponseHandler<MessageBean>() {
            @Override
            public void onSuccess(int statusCode, MessageBean messageBean) {
                // A null response or null data leaves every field unchanged.
                if( messageBean != null && messageBean.data != null ) {
                    messageTvTitle.setText( messageBean.data.title);
                    messageTvBody.setText(messageBean.data.body);
                    // create_time goes through DateUtil's ISO 8601 helper before it is displayed.
                    messageTvTime.setText(DateUtil.getDateForISO8601(messageBean.data.create_time));
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onFinish() {
                // Hiding the popup in onFinish rather than onSuccess keeps it from lingering after
                // a failure too.
                PopupUtils.hideLoading();
            }
        });
    }

    @OnClick(R.id.title_item_back)
    public void onViewClicked() {
        this.finish();
    }

}
