/*
 * Form for editing a simple fund holding: shares, profit or loss with a sign toggle, and a
 * confirmed value fetched from the server for the entered shares. When opened with isEdit 1 and a
 * record, it pre-fills every field from that record. Any edit to shares clears the value. When the
 * shares field then loses focus, directly or because the keyboard closes, getConfirmValue fetches
 * the value again for the current code and shares. submit validates all fields and applies the
 * sign from isPlus. In edit mode it then sends the change by record uid, posts 8 on the EventBus
 * so the details screen reloads, and closes.
 */
package com.aldator.fund.accounting.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.impl.ResponseErrorValueListener;
import com.aldator.fund.impl.SubmitListener;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;

import de.greenrobot.event.EventBus;

public class SimplePurchaseActivity extends BaseFragmentActivity implements View.OnClickListener {

  private TextView title_item_back;
  private TextView title_item_message;
  private TextView fund_tv_code;
  private TextView fund_tv_name;
  private TextView fund_tv_type;
  private ImageButton simple_tv_plus_minus;
  private TextView simple_tv_money;
  private Button simple_bt_submit;
  private TextView simple_tv_fund_purchase;
  private EditText simple_et_shares;
  private EditText simple_et_loss;

  /**
   * Sign applied to the profit-or-loss field on submit, where false prefixes a minus. Each
   * getPlusMinus call flips it and sets the matching icon: minus when false, plus when true.
   */
  private boolean isPlus = true;// true为加
  /**
   * Read from the intent; submit only sends an edit when this is 1.
   */
  private int isEdit;
  private RecordBean recordBean;
  /**
   * Holds the confirm time reported alongside a fetched value.
   */
  private String dateStr = "";
  private int simple_flag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Resize mode lets the window shrink while the keyboard is open, which the global layout
    // listener measures to detect the keyboard closing; the keyboard also starts hidden.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    setContentView(R.layout.activity_simple_purchase);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void findViewId() {
    title_item_back = (TextView) findViewById(R.id.title_item_back);
    title_item_message = (TextView) findViewById(R.id.title_item_message);
    fund_tv_code = (TextView) findViewById(R.id.fund_tv_code);
    fund_tv_name = (TextView) findViewById(R.id.fund_tv_name);
    fund_tv_type = (TextView) findViewById(R.id.fund_tv_type);
    simple_tv_plus_minus = (ImageButton) findViewById(R.id.simple_tv_plus_minus);
    simple_tv_money = (TextView) findViewById(R.id.simple_tv_money);
    simple_bt_submit = (Button) findViewById(R.id.simple_bt_submit);
    simple_tv_fund_purchase = (TextView) findViewById(R.id.simple_tv_fund_purchase);
    simple_et_shares = (EditText) findViewById(R.id.simple_et_shares);
    simple_et_loss = (EditText) findViewById(R.id.simple_et_loss);
  }

  @Override
  protected void setUpView() {
    simple_et_shares.setImeOptions(EditorInfo.IME_ACTION_DONE);
    title_item_message.setText(getString(R.string.simple_input_message));
    Intent intent = getIntent();
    isEdit = intent.getIntExtra("isEdit", 0);
    simple_flag = intent.getIntExtra("simple_flag", 0);
    recordBean = (RecordBean) intent.getSerializableExtra("recordBean");
    if (isEdit == 1) {
      if (recordBean != null) {
        fund_tv_code.setText(recordBean.fund.code);
        fund_tv_name.setText(recordBean.fund.nickname);
        fund_tv_type.setText(recordBean.fund.cat);
        simple_et_shares.setText(NumberUtil.strNumberFormat(recordBean.shares, 2));
        simple_et_loss.setText(NumberUtil.strNumberFormat(recordBean.increment, 2));
        simple_tv_money.setText(NumberUtil.strNumberFormat(recordBean.confirm_value, 2));
        // Sign handling goes through getPlusMinus, which inverts isPlus. A negative increment such
        // as "-3.5" sets true here, so the toggle flips it to false and shows the minus icon,
        // while the field holds 3.5 formatted without the minus. A positive increment ends as true
        // with the plus icon.
        if (recordBean.increment.contains("-")) {
          simple_et_loss.setText(NumberUtil.strNumberFormat(
              recordBean.increment.replace("-", ""), 2));
          isPlus = true;
        } else {
          isPlus = false;
        }
        getPlusMinus();
      }
    }
  }

  @Override
  protected void setListener() {
    simple_tv_plus_minus.setOnClickListener(this);
    title_item_back.setOnClickListener(this);
    simple_bt_submit.setOnClickListener(this);
    simple_tv_fund_purchase.setOnClickListener(this);
    // Losing focus is the trigger that fetches the confirmed value for the typed shares.
    simple_et_shares.setOnFocusChangeListener(new View.OnFocusChangeListener() {

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          getConfirmValue();
        }
      }
    });
    View decor = getWindow().getDecorView();
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // 获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 比较Activity根布局与当前布局的大小
        int heightDiff = getWindow().getDecorView().getHeight() - (rect.bottom - rect.top);
        // A visible frame within 100 pixels of the decor view's height is taken as the keyboard
        // being closed. Clearing focus then fires the focus listener above if the field had focus,
        // so closing the keyboard also fetches the value. This check runs on every layout pass,
        // not only when the keyboard changes.
        if (heightDiff < 100) {
          // 键盘已收起
          if (!simple_et_shares.getText().toString().trim().equals("")) {
            simple_et_shares.clearFocus();
            if (!simple_et_shares.isFocusable()) {
              simple_et_shares.setFocusable(true);
              simple_et_shares.setFocusableInTouchMode(true);
              simple_et_shares.requestFocus();
              simple_et_shares.findFocus();
            }
          }
        }
      }
    };
    decor.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    simple_et_shares.addTextChangedListener(new TextWatcher() {
      private CharSequence temp;

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any change invalidates the fetched value; getConfirmValue only fetches while this view
        // is empty, so clearing it here forces a new lookup on the next focus loss.
        simple_tv_money.setText("");
        if (s.length() == 1) {
          if (s.toString().equals(".")) {
            simple_et_shares.setText("");
          }
        }
        if (s.length() > 1) {
          // A second dot causes the last character to be dropped, so "1.2." becomes "1.2"; setText
          // re-enters this watcher with the shortened text.
          if (simple_et_shares.getText().toString().indexOf(".") >= 0
              && (simple_et_shares.getText()
              .toString()
              .indexOf(".", simple_et_shares.getText().toString().indexOf(".") + 1) > 0)) {
            simple_et_shares.setText(simple_et_shares.getText()
                .toString()
                .substring(0, simple_et_shares.getText().toString().length() - 1));// 删除多余的小数点
            simple_et_shares.setSelection(simple_et_shares.getText().toString().length());// 把光标移动到最后
          }
        }
        String contents = s.toString();
        int indexPot = contents.indexOf(".");
        // Returns when there is no dot or the dot is the first character, so the decimal cap below
        // only applies with at least one digit before the dot.
        if (indexPot <= 0) {
          return;
        }
        // Counts the digits after the dot. For "1.234" the dot is at index 1 and length is 5 - 1 -
        // 1 = 3, so delete(4, 5) removes the 4 and leaves "1.23"; the delete re-enters the
        // watcher.
        int length = contents.length() - indexPot - 1;
        if (length > 2) {
          s.delete(indexPot + 3, indexPot + 4);
        }
      }
    });
    editTextLimit(simple_et_loss);
  }

  private void getConfirmValue() {
    final String code = fund_tv_code.getText().toString().trim();
    String confirm_value = simple_tv_money.getText().toString().trim();
    String shares = simple_et_shares.getText().toString().trim();
    shares = shares.replace(",", "");
    // A value already shown is still valid for the current shares, since any edit to shares clears
    // it; fetching only when it is empty avoids a repeat request on every focus loss.
    if (confirm_value.equals("")) {
      // An empty, "0" or "." entry and a missing fund code are ignored without any message.
      if (!shares.equals("") && !code.equals("") && !shares.equals("0") && !shares.equals(".")) {
        // More than 12 characters is reported as a format error before any pattern check or
        // network call.
        if (shares.length() > 12) {
          showMessage(getString(R.string.error_message_simple_shares_format));
        } else if (!RegularUtils.isAmount(shares) && RegularUtils.isLot(shares)) {
          // SetDataUtil writes the fetched value into simple_tv_money itself and reports errors
          // and the confirm time through this listener.
          SetDataUtil.getConfirmValue(code, shares, simple_tv_money,
              new ResponseErrorValueListener() {

                @Override
                public void ResponseFinish() {
                }

                @Override
                public void ResponseError(String errorMessage) {
                  showMessage(errorMessage);
                }

                @Override
                public void ResponseConfirmTime(String confirm_time) {
                  dateStr = confirm_time;
                }
              });
        } else {
          // Input "0." gets no message and stays in the field; any other rejected input is cleared
          // and the field refocused.
          if (!shares.equals("0.")) {
            showMessage(getString(R.string.error_message_simple_shares_format));
            simple_et_shares.setText("");
            getFocus(simple_et_shares);
          }
        }
      }
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_item_back:
        Back();
        break;
      case R.id.simple_tv_plus_minus:
        getPlusMinus();
        break;
      case R.id.simple_bt_submit:
        submit();
        break;
      case R.id.simple_tv_fund_purchase:
        String code = fund_tv_code.getText().toString().trim();
        String type = fund_tv_type.getText().toString().trim();
        String name = fund_tv_name.getText().toString().trim();
        Bundle bundle = new Bundle();
        // The purchase screen receives a FundBean built from the displayed code, name and type.
        bundle.putSerializable("fundBean", new FundBean(code, null, name, type, "", ""));
        toIntent(FundPurchaseActivity.class, bundle);
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void getPlusMinus() {
    if (isPlus) {
      simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_minus);
      isPlus = false;
    } else {
      simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_plus);
      isPlus = true;
    }
  }

  /**
   * Checks run in order and stop at the first failure: fund code, shares, value and loss must be
   * non-empty, then the shares patterns and finally the loss pattern. Commas are removed first, so
   * "1,234.50" is checked as "1234.50".
   */
  private void submit() {
    String confirm_value = simple_tv_money.getText().toString().trim();
    String shares = simple_et_shares.getText().toString().trim();
    confirm_value = confirm_value.replace(",", "");
    shares = shares.replace(",", "");
    final String fund_code = fund_tv_code.getText().toString().trim();
    String increment = simple_et_loss.getText().toString().trim();
    increment = increment.replace(",", "");
    if (TextUtils.isEmpty(fund_code)) {
      showMessage("基金代码不能为空");
    } else if (TextUtils.isEmpty(shares)) {
      showMessage("持仓份额不能为空");
      getFocus(simple_et_shares);
    } else if (TextUtils.isEmpty(confirm_value)) {
      showMessage("持仓市值不能为空");
    } else if (TextUtils.isEmpty(increment)) {
      showMessage("持仓盈亏不能为空");
      getFocus(simple_et_loss);
    } else if (!RegularUtils.isAmount(shares) && RegularUtils.isLot(shares)) {
      if (RegularUtils.isReal(increment)) {
        // The sign from the toggle is applied only now, for example 12 with isPlus false is sent
        // as "-12".
        if (!isPlus) {
          increment = "-" + increment;
        }
        if (isEdit == 1) {
          if (recordBean != null) {
            // The button stays unclickable until the request finishes or fails, which blocks a
            // second submission; both callbacks make it clickable again.
            simple_bt_submit.setClickable(false);
            event("edit_add_fund_submit");
            SetDataUtil.EditSimpleFundInfo(recordBean.uid, increment, shares,
                new SubmitListener() {

                  @Override
                  public void SubmitFinish(Boolean success) {
                    simple_bt_submit.setClickable(true);
                    if (success) {
                      // 8 is the flag RecordSimplePurchaseDetailsActivity listens for to reload
                      // the record; it is posted before this screen closes.
                      EventBus.getDefault().post(8);
                      Back();
                    }
                  }

                  @Override
                  public void SubmitError(String errorMessage) {
                    simple_bt_submit.setClickable(true);
                    showMessage(errorMessage);
                  }
                });
          }
        }
      } else {
        showMessage(getString(R.string.error_message_simple_loss_format));
        simple_et_loss.setText("");
        getFocus(simple_et_loss);
      }
    } else {
      showMessage(getString(R.string.error_message_simple_shares_format));
      simple_et_shares.setText("");
      getFocus(simple_et_shares);
    }
  }
}
