/*
 * Chart marker that shows a caption from an OnShowMarkViewListener for the highlighted entry's x
 * index. It hides its root layout when there is no listener or the listener returns null, and its
 * offsets place it above the touched point.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.aldator.fund.R;
import com.aldator.fund.utils.CustomLog;

public class TargetMarkerView extends MarkerView {
    private TextView tvContent;//这个就是mark上面显示的内容
    private final View rl_mark_root;
    private OnShowMarkViewListener listener;
    public TargetMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
         tvContent = (TextView) findViewById(R.id.tvContent);
         rl_mark_root = findViewById(R.id.rl_mark_root);
    }
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        CustomLog.i("dataSetIndex"+"=="+dataSetIndex);
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            if (listener != null && listener.getShowText(e.getXIndex()) != null) {
                rl_mark_root.setVisibility(VISIBLE);
                tvContent.setText(listener.getShowText(e.getXIndex()));
            }else{
                rl_mark_root.setVisibility(GONE);
            }
        } else {
            if (listener != null && listener.getShowText(e.getXIndex()) != null) {
                rl_mark_root.setVisibility(VISIBLE);
                tvContent.setText(listener.getShowText(e.getXIndex()));
            }else{
                rl_mark_root.setVisibility(GONE);
            }
        }
    }
    @Override
    public int getXOffset() {
           return -(getWidth() /2)+5;
    }
    @Override
    public int getYOffset() {
        return -getHeight()-10;
    }
    public void setOnShowMarkViewListener(OnShowMarkViewListener listener){
        this.listener = listener;
    }
    public interface OnShowMarkViewListener{
        String getShowText(int xIndex);
    }
}
