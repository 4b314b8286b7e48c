/*
 * A clickable text span that, when tapped, opens its stored URL through DispatchUtils and records
 * the click with the analytics helper, drawing itself in the link colour without an underline.
 */
package com.aldator.fund.view;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.utils.DispatchUtils;

public class NoUnderlineSpan extends ClickableSpan {

    private String url;

    public NoUnderlineSpan(String url) {
        super();
        this.url = url;
    }

    //重写onClick方法
    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // The widget's context is cast to Activity, so the span must sit in a view whose context
        // is an Activity.
        DispatchUtils.open((Activity) widget.getContext(), url,false,false);
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    //重写updateDrawState方法 ，去掉TextView中连接文本的下划线
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
