/*
 * Shows one saved simple-purchase record passed in the launching intent under "recordBean": fund
 * code, name and type, plus shares, profit or loss, confirmed value and confirm date. The edit
 * button opens SimplePurchaseActivity with the record and isEdit set to 1. The delete button asks
 * for confirmation, deletes the record by uid on the server, posts 0 on the EventBus and closes.
 * While the activity is alive it stays registered on the EventBus. When an Integer 8 arrives,
 * which SimplePurchaseActivity posts after a successful edit, it reloads the record by uid and
 * redraws the figures through setData.
 */
package com.aldator.fund.accounting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetRecordByUidBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundEditService;
import com.aldator.fund.network.service.RecordService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.NumberUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class RecordSimplePurchaseDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

  private Button layout_details_bt_delete;
  private Button layout_details_bt_edit;
  private TextView title_item_back;
  private TextView title_item_message;
  private TextView title_item_right;
  private TextView record_details_tv_fund_code;
  private TextView record_details_tv_fund_name;
  private TextView record_details_tv_fund_type;
  /**
   * Record being shown. It is set from the intent in setUpView and replaced by the server copy
   * after an edit event, and its uid is what delete and reload use.
   */
  private RecordBean recordBean;
  private TextView record_simple_tv_shares;
  private TextView record_simple_tv_date;
  private TextView record_simple_tv_loss;
  private TextView record_simple_tv_money;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_record_simple_purchase_details);
    // Registration is paired with unregister in onDestroy, so EventBus stops delivering events to
    // this activity once it is destroyed.
    EventBus.getDefault().register(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void findViewId() {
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
    recordBean = (RecordBean) getIntent().getSerializableExtra("recordBean");
    // The extra may be absent; then the fund and figure views keep their layout text, but the
    // title bar is still set below.
    if (recordBean != null) {
      record_details_tv_fund_code.setText(recordBean.fund.code);
      record_details_tv_fund_name.setText(recordBean.fund.nickname);
      record_details_tv_fund_type.setText(recordBean.fund.cat);
      setData(recordBean);
    }
    title_item_right.setText(getString(R.string.title_message_edit));
    title_item_message.setText(getString(R.string.meassage_details_simple));
  }

  @Override
  protected void setListener() {
    title_item_back.setOnClickListener(this);
    layout_details_bt_delete.setOnClickListener(this);
    layout_details_bt_edit.setOnClickListener(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_item_back:
        Back();
        break;
      case R.id.layout_details_bt_delete:
        delete();
        break;

      case R.id.layout_details_bt_edit:
        Bundle bundle = new Bundle();
        // SimplePurchaseActivity only sends an edit request when it reads isEdit as 1, so this
        // flag turns that screen into an editor for this record.
        bundle.putInt("isEdit", 1);
        if (recordBean != null) {
          bundle.putSerializable("recordBean", recordBean);
        }
        toIntent(SimplePurchaseActivity.class, bundle);
        break;
    }
    // Reports the click to the analytics SDK after every branch, including ids not handled above.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void delete() {
    if (recordBean != null) {
      // Captured as a final local so the dialog callback uses the uid as it was when the dialog
      // opened.
      final String uid = recordBean.uid;
      DialogUtils.OnTwoButtonDialog(RecordSimplePurchaseDetailsActivity.this,
          "确定删除该条记录么？", "取消", "确认",
          new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
              FundEditService.DeleteFundInfoByUid(uid,
                  new DefaultHttpResponseHandler<HomeBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int i, HomeBean bean) {
                      if (bean.success) {
                        showMessage("删除成功");
                        // Integer 0 is broadcast to EventBus subscribers; this activity's own
                        // handler ignores it because it only acts on 8.
                        EventBus.getDefault().post(0);
                        Back();
                      } else {
                        showMessage("删除失败");
                      }
                    }

                    public void onFailure(int i, ErrorInfo errorInfo) {
                      if (null != errorInfo && !errorInfo.success) {
                        // Each key's messages are joined with newlines and the trailing newline is
                        // dropped, giving one toast per key with a non-empty list; for example
                        // ["a", "b"] becomes "a\nb".
                        for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages
                            .entrySet()) {
                          if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String errorRes = "";
                            for (String err : entry.getValue()) {
                              errorRes += err + "\n";
                            }
                            if (errorRes.length() > 0) {
                              showMessage(errorRes.substring(0, errorRes.length() - 1));
                            }
                          }
                        }
                      }
                    }
                  });
            }

            @Override
            public void onLeftButtonClick() {

            }
          }).show();
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  public void onEventMainThread(Integer flag) {// 定义处理接收的方法
    // The flag is auto-unboxed for the comparison; 8 is what SimplePurchaseActivity posts after a
    // successful edit, so only then is the record refetched.
    if (flag == 8) {
      if (isNetworkAvaiable()) {
        getRecords(recordBean.uid);
      }
    }
  }

  private void getRecords(String uid) {
    RecordService.GetRecordByUid(uid, new DefaultHttpResponseHandler<GetRecordByUidBean>() {
      @Override
      public void onSuccess(int statusCode, GetRecordByUidBean bean) {
        // The fresh record replaces the field so a later delete or edit uses the updated data; the
        // fund code, name and type views are not refreshed here, only the figures set in setData.
        recordBean = bean.data;
        setData(recordBean);
      }

      public void onFailure(int i, ErrorInfo errorInfo) {
      }

      @Override
      public void onFinish() {
      }
    });
  }

  private void setData(RecordBean bean) {
    record_simple_tv_shares.setText(NumberUtil.strNumberFormat(bean.shares, 2) + "份");
    // Any increment without a minus sign, including zero, gets a leading plus, so "5" shows as "+"
    // before the formatted value and "元", while "-5" keeps its own sign.
    if (!bean.increment.contains("-")) {
      record_simple_tv_loss
          .setText("+" + NumberUtil.strNumberFormat(bean.increment, 2) + "元");
    } else {
      record_simple_tv_loss.setText(NumberUtil.strNumberFormat(bean.increment, 2) + "元");
    }
    record_simple_tv_money.setText(NumberUtil.strNumberFormat(bean.confirm_value, 2) + "元");
    // confirm_time is converted from its ISO 8601 form to the displayed date by DateUtil.
    String dateForISO8601 = DateUtil.getDateForISO8601(bean.confirm_time);
    record_simple_tv_date.setText(dateForISO8601);
  }
}
