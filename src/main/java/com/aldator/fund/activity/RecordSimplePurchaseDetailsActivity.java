/*
 * Shows one simple purchase record and lets the user edit or delete it. Compared with a full
 * purchase, it shows the fund, shares, profit or loss, confirmed amount and date, with no NAV or
 * fee. setUpView takes the record from the serializable intent extra "recordBean" into the
 * recordBean field. onClick reuses that field to open SimplePurchaseActivity in edit mode, and
 * delete() reuses it to remove the record by uid after confirmation. A successful delete posts an
 * EventBus event and goes back.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundEditService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DigitalUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * 简易申购详情
 */
public class RecordSimplePurchaseDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * 返回
     */
    private TextView title_item_back;
    /**
     * 标题
     */
    private TextView title_item_message;
    /**
     * 编辑
     */
    private TextView title_item_right;

    /**
     * 计入份额
     */
    private TextView record_simple_tv_shares;
    /**
     * 申购日期
     */
    private TextView record_simple_tv_date;
    /**
     * 盈亏
     */
    private TextView record_simple_tv_loss;
    /**
     * 确认金额
     */
    private TextView record_simple_tv_money;
    /**
     * 基金代码
     */
    private TextView record_details_tv_fund_code;
    /**
     * 基金名称
     */
    private TextView record_details_tv_fund_name;
    /**
     * 基金类型
     */
    private TextView record_details_tv_fund_type;
    /**
     * 删除
     */
    private Button layout_details_bt_delete;
    /**
     * 编辑
     */
    private Button layout_details_bt_edit;
    /**
     * 交易记录 Bean 基本数据
     */
    private RecordBean recordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate so the lookups in findViewId can succeed
        // if the base class calls the view hooks from its own onCreate.
        setContentView(R.layout.activity_record_simple_purchase_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Finds the title, simple-record and fund views plus both buttons; title_item_right only
        // gets text in setUpView and no listener.
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);

        record_simple_tv_shares = (TextView) findViewById(R.id.record_simple_tv_shares);
        record_simple_tv_date = (TextView) findViewById(R.id.record_simple_tv_date);
        record_simple_tv_loss = (TextView) findViewById(R.id.record_simple_tv_loss);
        record_simple_tv_money = (TextView) findViewById(R.id.record_simple_tv_money);
        record_details_tv_fund_code = (TextView) findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = (TextView) findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = (TextView) findViewById(R.id.record_details_tv_fund_type);

        layout_details_bt_delete = (Button) findViewById(R.id.layout_details_bt_delete);
        layout_details_bt_edit = (Button) findViewById(R.id.layout_details_bt_edit);
    }

    @Override
    protected void setUpView() {
        // When no record is passed, the detail views keep their layout text while the titles are
        // still set, and the later edit and delete paths see null.
        recordBean = (RecordBean) getIntent().getSerializableExtra("recordBean");
        if (recordBean != null) {
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            // Shares and money pass 2 to strNumberFormat and get 份 or 元 appended.
            record_simple_tv_shares.setText(DigitalUtil.strNumberFormat(recordBean.shares, 2) + "份");
            // A "+" is prepended only when increment contains no minus sign; a negative value
            // keeps its own sign. For example, "12.3" is shown as "+" followed by its formatted
            // value and 元, "-5" has no prefix added, and "0" also gets "+".
            if (!recordBean.increment.contains("-")) {
                record_simple_tv_loss.setText("+" + DigitalUtil.strNumberFormat(recordBean.increment, 2) + "元");
            } else {
                record_simple_tv_loss.setText(DigitalUtil.strNumberFormat(recordBean.increment, 2) + "元");
            }
            // The amount shown is confirm_value.
            record_simple_tv_money.setText(DigitalUtil.strNumberFormat(recordBean.confirm_value, 2) + "元");
            // confirm_time is converted for display by DateUtil.getDateForISO8601.
            String date = DateUtil.getDateForISO8601(recordBean.confirm_time);
            record_simple_tv_date.setText(date);
        }
        title_item_right.setText(getString(R.string.title_message_edit));
        title_item_message.setText(getString(R.string.meassage_details_simple));
    }

    @Override
    protected void setListener() {
        // The three listeners here cover exactly the ids switched on in onClick.
        title_item_back.setOnClickListener(this);
        layout_details_bt_delete.setOnClickListener(this);
        layout_details_bt_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unknown ids reach default and are ignored.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.layout_details_bt_delete:
                delete();
                break;
            case R.id.layout_details_bt_edit:
                // isEdit = 1 is always put in the bundle and the record only when one was loaded;
                // toIntent then opens SimplePurchaseActivity with it.
                Bundle bundle = new Bundle();
                bundle.putInt("isEdit", 1);
                if (recordBean != null) {
                    bundle.putSerializable("recordBean", recordBean);
                }
                toIntent(SimplePurchaseActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 删除简单申购记录
     */
    private void delete() {
        // With no record there is no uid, so the click has no effect.
        if (recordBean != null) {
            // Copying the uid into a final local lets the anonymous listener and response handler
            // capture it.
            final String uid = recordBean.uid;
            // Deletion waits for the confirm button (确认); the cancel button (取消) has an empty
            // handler.
            DialogUtils.OnTwoButtonDialog(this, "确定删除该条记录么？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
                @Override
                public void onRightButtonClick() {
                    // The delete request is sent by uid, and its outcome arrives through the
                    // handler methods below.
                    FundEditService.DeleteFundInfoByUid(uid, new DefaultHttpResponseHandler<HomeBean>() {
                        @Override
                        public void onSuccess(int statusCode, HomeBean homeBean) {
                            // success false in a normal reply shows the failure toast and keeps
                            // the user on this screen.
                            if (homeBean.success) {
                                showMessage("删除成功");
                                //发送事件通知记录已删除
                                EventBus.getDefault().post(0);
                                // The Integer 0 event is posted first and only then does Back()
                                // leave this screen.
                                Back();
                            } else {
                                showMessage("删除失败");
                            }
                        }

                        @Override
                        public void onFalure(int statusCode, ErrorInfo errorInfo) {
                            // Error text is shown only when an ErrorInfo exists and has success
                            // false.
                            if (errorInfo != null && errorInfo.success == false) {
                                Map<String, ArrayList<String>> messages = errorInfo.messages;
                                // Each key of messages is shown as its own message, using only the
                                // strings in its list and skipping null or empty lists.
                                for (Map.Entry<String, ArrayList<String>> item : messages.entrySet()) {
                                    if (item.getValue() != null && item.getValue().size() > 0) {
                                        ArrayList<String> obj = item.getValue();
                                        // The strings are joined with newlines and the trailing
                                        // one is trimmed, so ["p"] builds "p\n" and shows "p".
                                        String showStr = "";
                                        for (String str : obj) {
                                            showStr = showStr + str + "\n";
                                        }
                                        if (showStr.length() > 0) {
                                            showMessage(showStr.substring(0, showStr.length() - 1));
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }

                @Override
                public void onLeftButtonClick() {

                }
            }).show();
        }
    }
}
