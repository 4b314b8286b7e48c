/*
 * Draws a fixed progress track: a horizontal line with three markers, three stage labels under it
 * and a date over each marker, or a centered placeholder text when no data is set. Callers pass
 * ISO 8601 date strings through setData, which also sizes the points and rects lists and triggers
 * a redraw. onMeasure caches width and height, and onDraw derives the marker spacing from them
 * each frame before drawXaxis paints. Entries 0 and 1 sit at the first two marker slots and entry
 * 3 at the right end, while isSameYear looks at every entry to pick a short or long date pattern.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aldator.fund.R;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TargetProgressView extends View {
    /**
     * signPaintSmall is recolored before each marker dot, so its color only holds for the draw
     * that follows.
     */
    private Paint linePaint,signPaintBig,signPaintSmall,titleSignPaintBig,textPaint,datePaint,textEmptyPaint;

    private float leftMargin,bottomMargin,topMargin,leftRightMargin,spacing;
    private int radiusSmall,radiusBig,radiusSign,textSize;
    private float dp25;
    private float dp5,dp3,dp1,dp8;
    private int width,height;
    private float min=0,max;

    private int index=-1;
    private float labelCount;

    private List<String> xValues = new ArrayList<>();
    private List<Point> points=new ArrayList<>();
    private List<Rect> rects=new ArrayList<>();
    private String PROGRESS_PURCHASE="买入";
    private String PROGRESS_CREATE="产品运行管理";
    private String PROGRESS_PROFIT="达标止盈";
    private Context context;

    public TargetProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Replaces all entries with the strings in data and adds one empty Point and Rect per entry,
     * keeping the three lists the same length.
     */
    public void setData(List<String> data) {
        xValues.clear();
        points.clear();
        rects.clear();
        
        xValues.addAll(data);
        for (int i=0;i<data.size();i++){
            Point point = new Point();
            points.add(point);
            Rect rect=new Rect();
            rects.add(rect);
        }
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
        invalidate();
    }
    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    /**
     * Converts every dp size to pixels once so onDraw does no unit conversion. The text paints are
     * centered, so x coordinates passed to drawText are label midpoints.
     */
    private void init(Context context) {
        leftRightMargin = AndroidUtils.dip2px(context,20);
        bottomMargin = AndroidUtils.dip2px(context,20);
        leftMargin = AndroidUtils.dip2px(context,30);
        topMargin = AndroidUtils.dip2px(context,30);
        radiusBig = AndroidUtils.dip2px(context,6);
        radiusSmall = AndroidUtils.dip2px(context,2.5f);
        radiusSign = AndroidUtils.dip2px(context,10);

        textSize = AndroidUtils.dip2px(context,12);
        //底部x轴文本的y坐标
        dp25=AndroidUtils.dip2px(context,23);
        dp1=AndroidUtils.dip2px(context,1);
        dp3=AndroidUtils.dip2px(context,3);
        dp5=AndroidUtils.dip2px(context,5);
        dp8=AndroidUtils.dip2px(context,8);


        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(context.getResources().getColor(R.color.color_C7C7C7));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp1);

        signPaintBig = new Paint();
        signPaintBig.setStyle(Paint.Style.FILL);
        signPaintBig.setColor(context.getResources().getColor(R.color.color_ffffff));
        signPaintBig.setAntiAlias(true);

        signPaintSmall = new Paint();
        signPaintSmall.setStyle(Paint.Style.FILL);
        signPaintSmall.setColor(context.getResources().getColor(R.color.color_E5E5E5));
        signPaintSmall.setAntiAlias(true);

        titleSignPaintBig = new Paint();
        titleSignPaintBig.setStyle(Paint.Style.FILL);
        titleSignPaintBig.setColor(context.getResources().getColor(R.color.color_ebebeb));
        titleSignPaintBig.setAntiAlias(true);


        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(context.getResources().getColor(R.color.color_4a4a4a));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AndroidUtils.dip2px(context,10));

        datePaint = new Paint();
        datePaint.setTextAlign(Paint.Align.CENTER);
        datePaint.setStyle(Paint.Style.FILL);
        datePaint.setColor(context.getResources().getColor(R.color.color_A8A8B7));
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(AndroidUtils.dip2px(context,12));


        textEmptyPaint = new Paint();
        textEmptyPaint.setTextAlign(Paint.Align.CENTER);
        textEmptyPaint.setStyle(Paint.Style.FILL);
        textEmptyPaint.setColor(context.getResources().getColor(R.color.color_9b9b9b));
        textEmptyPaint.setAntiAlias(true);
        textEmptyPaint.setTextSize(AndroidUtils.dip2px(context,10));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec mode is not looked at, so width and height are whatever size the parent offers.
        // Drawing uses these cached values rather than getWidth and getHeight.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!xValues.isEmpty()) {
            // The usable width between the two side margins is split into four slots; for example,
            // width 1080 and leftMargin 90 give spacing 225, putting markers at 90, 315 and 990.
            spacing=(width-leftMargin*2)/4;
            drawXaxis(canvas);
        }else{
            // Vertical midpoint of the area between topMargin and height minus bottomMargin, used
            // as the placeholder baseline.
            float v = (topMargin + height - bottomMargin) / 2;
            canvas.drawText("暂无数据",width/2,v,textEmptyPaint);
        }
    }

    private void drawXaxis(Canvas canvas) {
        // Any exception, such as fewer than four entries or an unparsable date, ends drawing at
        // that point and is only logged, so part of the track may already be drawn.
        try {
            //x轴表示的线
            canvas.drawLine(leftMargin, height - bottomMargin * 2, leftMargin + spacing * 4, height - bottomMargin * 2, linePaint);
            canvas.drawText(PROGRESS_PURCHASE, leftMargin + spacing / 2, height - dp25, textPaint);
            // Adds 2.1 slots to leftMargin. With spacing 225 and leftMargin 90, the middle label
            // is centered at 562.5, while the first sits at 202.5 and the last at 990.
            canvas.drawText(PROGRESS_CREATE, leftMargin + spacing * 2.6f - spacing / 2, height - dp25, textPaint);
            canvas.drawText(PROGRESS_PROFIT, leftMargin + spacing * 4, height - dp25, textPaint);
            boolean isSameYear = isSameYear();
            // Dates drop the year only when all entries share one.
            String dfate = isSameYear ? "MM.dd" : "yy.MM.dd";
            for (int i = 0; i < 2; i++) {
                // Date text is drawn textSize pixels above the axis line, over its marker.
                canvas.drawText(DateUtil.getYMDForISO8601(xValues.get(i),dfate), leftMargin + spacing * i, height - bottomMargin * 2 - textSize, datePaint);
                if (DateUtil.isBeforeISO8601(xValues.get(i))) {
                    signPaintSmall.setColor(context.getResources().getColor(R.color.color_da5162));
                } else {
                    signPaintSmall.setColor(context.getResources().getColor(R.color.color_E5E5E5));
                }
                // The large white circle goes first so the small colored dot is painted on top of
                // it.
                canvas.drawCircle(leftMargin + spacing * i, height - bottomMargin * 2, radiusBig, signPaintBig);
                canvas.drawCircle(leftMargin + spacing * i, height - bottomMargin * 2, radiusSmall, signPaintSmall);
            }
            // An empty last entry skips isBeforeISO8601, gets a grey dot and has an empty string
            // drawn in place of its date.
            if (!TextUtils.isEmpty(xValues.get(3)) && DateUtil.isBeforeISO8601(xValues.get(3))) {
                signPaintSmall.setColor(context.getResources().getColor(R.color.color_da5162));
            } else {
                signPaintSmall.setColor(context.getResources().getColor(R.color.color_E5E5E5));
            }
            canvas.drawCircle(leftMargin + spacing * 4, height - bottomMargin * 2, radiusBig, signPaintBig);
            canvas.drawCircle(leftMargin + spacing * 4, height - bottomMargin * 2, radiusSmall, signPaintSmall);
            canvas.drawText(TextUtils.isEmpty(xValues.get(3)) ? "" : DateUtil.getYMDForISO8601(xValues.get(3),dfate), leftMargin + spacing * 4, height - bottomMargin * 2 - textSize, datePaint);

        }catch (Exception e){
            LogUtil.info(e.toString());
        }
    }

    private boolean isSameYear() {
        // Starts true, so a first entry that fails to parse leaves the result true. A later parse
        // failure stops the loop and keeps whatever was found so far; for example, a 2020 date
        // followed by a 2021 date sets it false.
        boolean isSameYear=true;
        try {
            Date dateFirst = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ").parse(xValues.get(0));
            for (int i=1;i<xValues.size();i++) {
                Date dateNext = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ").parse(xValues.get(i));
                // Date.getYear compares calendar years in the default time zone after the offset
                // in the string has been parsed.
                if(dateFirst.getYear()!=dateNext.getYear()){
                    isSameYear=false;
                }
            }
        } catch (Exception e) {}
        return isSameYear;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private float getTextWidth(String text) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

}
