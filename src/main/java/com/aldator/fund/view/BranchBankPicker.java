/*
 * Bottom popup with a single wheel listing bank branch names. Pressing Finish writes the selected
 * name into a TextView and stores its s value as the tag. showPopupWindow hides the keyboard,
 * resets map, builds the picker from the list, and shows a PopupWindow at the bottom of the root
 * view. The wheel's change listener keeps dayStr in step with the current item, and map links each
 * name n to its s.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.BankBranchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BranchBankPicker {
  private View timePicker;
  private PopupWindow pw;

  private WheelView provinceWV = null;
  private String[] provinceArrayString = null;
  private String dayStr;
  private Context mContext;
  private TextView time_tv;

  Map<String,String> map;

  public void showPopupWindow(Context context, View parent, TextView tv,
      List<BankBranchBean> list, int width, int height) {
    this.time_tv = tv;
    this.mContext = context;
    showOrDimiss(context,tv);
    // map must exist before initTimePicker, because getBranchArray fills it. Each show replaces
    // it, so entries from earlier lists are dropped.
    map = new HashMap<>();
    initTimePicker(list,width);
    // The popup takes 3/7 of the given height, for example 1400 gives 600 pixels.
    pw = new PopupWindow(timePicker, width,height * 3/7);
    pw.setAnimationStyle(R.style.popwin_anim_style);
    pw.setBackgroundDrawable(new BitmapDrawable());
    pw.setFocusable(true);
    pw.setOutsideTouchable(true);
    pw.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0,0);
  }

  private void showOrDimiss(Context context, TextView parent) {
    InputMethodManager imm = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
  }

  public void initTimePicker(List<BankBranchBean> list,int width) {
    provinceArrayString = getBranchArray(list);

    timePicker = View.inflate(mContext, R.layout.popup_branch_bank_pick, null);

    provinceWV = (WheelView) timePicker.findViewById(R.id.province_wv_province);
    provinceWV.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    provinceWV.setTextSize(mContext,14,15,5);			//设置滚轮文字大小

    timePicker.findViewById(R.id.province_tv_finish).setOnClickListener(new View.OnClickListener() {

      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (pw.isShowing()) {
          pw.dismiss();
          if(time_tv!=null){
            // dayStr is not reset between shows. With an empty list it keeps the previous pick,
            // while the fresh map returns a null tag for it.
            time_tv.setTag(map.get(dayStr));
            time_tv.setText(dayStr);
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    timePicker.findViewById(R.id.province_tv_cancel).setOnClickListener(new View.OnClickListener() {

      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (pw.isShowing()) {
          pw.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    provinceWV.setVisibleItems(5);
    provinceWV.setCyclic(false);
    provinceWV.setAdapter(new ArrayWheelAdapter<String>(3, provinceArrayString));
    provinceWV.addChangingListener(new OnWheelChangedListener() {

      @Override
      public void onChanged(WheelView wheel, int oldValue, int newValue) {
        showDate();
      }
    });

    // This sets dayStr from the wheel's starting item, so Finish works even if the user never
    // scrolls.
    showDate();
  }

  /**
   * A null or empty list yields an empty array. Duplicate names stay in the array, but map keeps
   * only the last s for each name.
   */
  public String[] getBranchArray(List<BankBranchBean> list){
    List<String> category = new ArrayList<>();
    String[] list2Return = {};
    if(null != list && list.size() > 0){
      for (BankBranchBean entity : list) {
        category.add(entity.n);
        map.put(entity.n,entity.s);
      }
    }

    if (category.size() > 0) {
      list2Return = category
          .toArray(new String[category.size()]);
    }
    return list2Return;
  }

  public void showDate() {
    // The bounds check stops an empty array from throwing; in that case dayStr keeps its old
    // value.
    if (provinceArrayString.length > provinceWV.getCurrentItem()) {
      dayStr = provinceArrayString[provinceWV.getCurrentItem()];
    }
  }
}
