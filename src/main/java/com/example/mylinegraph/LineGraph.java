/*
 * Plots each Line's LinePoints as connected segments inside a custom Android View, scaling every
 * point between the smallest and largest X and Y found across all lines. It also draws grid lines,
 * alternating shaded bands, point markers and a day-of-month label under each point. Mutators set
 * shouldUpdate and post an invalidate, and onDraw redraws the whole graph and clears the flag.
 * While drawing, onDraw stores a circular hit Path and a bounding Region on each LinePoint.
 * onTouchEvent and clickEvent then walk the points in the same order, test touches against those
 * shapes, keep the selected running index for the next draw to highlight, and report a lifted
 * touch to the listener.
 */
package com.example.mylinegraph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * LineGraph class provides a View implementation which can draw LineGraphs (graphs which plot points and
 * connect them with lines). This class allows for adding multiple lines to a LineGraph which will trigger
 * the drawing of these lines.
 */
public class LineGraph extends View {

    // Holds the Lines we draw on the canvas
    private ArrayList<Line> lines = new ArrayList<Line>();

    // Paints objects which will be used to draw on the canvas
    private Paint paint = new Paint();
    private Paint txtPaint = new Paint();

    // Instance variables related to drawing the data on the canvas
    private float minY = 0;
    private float lastPointXPixels;
    private float minX = 0;
    private float maxY = 0;
    private float maxX = 0;
    private boolean isMaxYUserSet = false;
    private Bitmap fullImage;
    private float sidePadding;            // Padding on the left
    private float usableWidth;           // The width which we can draw on
    private float lineSpace;             // The space between each line
    private int lineToFill = -1;     // Which line the user wants to fill in
    private int indexSelected = -1;
    private boolean shouldUpdate=false;  //决定是否需要从Canvas重新绘制
    private OnPointClickedListener listener;  //点击事件的监听者

    // Instance variables related to properties of the graph set by the user
    private boolean showMinAndMax = false;
    private boolean showHorizontalGrid = false;
    private boolean showVerticalGrid = true;
    private int gridColor = Color.WHITE;
    private long startText;
    /**
     * Only setTextSpacing writes this: a positive value is scaled by display density (10 at
     * density 2 gives 20 px), and zero or negative restores 20.
     */
    private int textSpacing=20;


    /**
     * Constructor for this class: calls super then sets up the Paint object
     *
     * @param context
     */
    public LineGraph(Context context) {
        // Passes null attributes so that both constructors share the text paint and padding setup
        // below.
        this(context, null);
    }

    public LineGraph(Context context, AttributeSet attrs){
        super(context, attrs);
        txtPaint.setColor(Color.WHITE);
        txtPaint.setTextSize(20);
        txtPaint.setAntiAlias(true);
        // Default left margin, kept unless showMinAndMax makes onDraw replace it with the width of
        // the max label.
        sidePadding = 20;
    }

    /**
     * Pixel x of the segment end drawn at a point flagged as the last data point; it stays 0 until
     * onDraw reaches such a point.
     */
    public float getLastPointXPixels() {
        return lastPointXPixels;
    }

    /**
     * 设置网格颜色
     *
     */
    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void showHorizontalGrid(boolean shouldShow) {
        showHorizontalGrid = shouldShow;
    }
    public void showVerticalGrid(boolean shouldShow) {
        showVerticalGrid = shouldShow;
    }

    public void showMinAndMaxValues(boolean shouldShow) {
        showMinAndMax = shouldShow;
    }

    public void setTextColor(int color) {
        txtPaint.setColor(color);
    }

    public void setTextSize(float size) {
        txtPaint.setTextSize(size);
    }

    /**
     * Only stores the value: unless setRangeY has set isMaxYUserSet, getMinY rescans the points
     * and overwrites it on the next draw.
     */
    public void setMinY(float transYpos) {
        minY = transYpos;
    }

    /**
     * The only public way to force a redraw after changing data in place, for example through
     * getLines or setLines.
     */
    public void update() {
        shouldUpdate = true;
        postInvalidate();
    }

    /**
     * Milliseconds; onDraw moves this back to the first of its month and gives each successive
     * point the next calendar day as its label.
     */
    public void setStartText(long startText){
        this.startText = startText;
    }

    public void setTextSpacing(int txtSpacing) {
        if (txtSpacing > 0) {
            textSpacing = ((int) (getResources().getDisplayMetrics().density * txtSpacing));
        } else {
            textSpacing = 20;
        }
    }

    /**
     * 移除所有的点和线
     */
    public void removeAllLines() {
        // Empties the existing list object rather than replacing it, so a reference obtained from
        // getLines stays attached to the view.
        while (lines.size() > 0) {
            lines.remove(0);
        }
        shouldUpdate=true;
        postInvalidate();


    }

    /**
     * Add a Line to the lines ArrayList of Lines
     *
     * @param line
     */
    public void addLine(Line line) {
        lines.add(line);
        shouldUpdate=true;
        postInvalidate();
    }

    /**
     * Get original lines.
     *
     */
    public ArrayList<Line> getLines() {
        // Returns the live list; changing it does not set shouldUpdate, so call update()
        // afterwards.
        return lines;
    }

    /**
     * Set which line to fill in
     *
     * @param lineToFill
     */
    public void setLineToFill(int lineToFill) {
        // Stores the index and forces a full redraw.
        this.lineToFill = lineToFill;
        shouldUpdate=true;
        postInvalidate();
    }

    public int getLineToFill() {
        return this.lineToFill;
    }

    /**
     * Replace the current lines ArrayList with a new one.
     *
     * @param lines : ArrayList of Lines
     */
    public void setLines(ArrayList<Line> lines) {
        // Swaps the list reference without setting shouldUpdate or invalidating, so the caller
        // must call update() to see the change.
        this.lines = lines;
    }

    /**
     * Get a specific Line
     *
     * @param index : Index of a Line
     * @return : Line object
     */
    public Line getLine(int index) {
        return lines.get(index);
    }

    /**
     * Get the number of lines currently being displayed
     *
     * @return : Number of lines
     */
    public int getSize() {
        return lines.size();
    }

    /**
     * Set the range of y values
     *
     * @param minY : Minimum Y value
     * @param maxY : Maximum Y value
     */
    public void setRangeY(float minY, float maxY) {
        // Pins both bounds: getMaxY and getMinY then return these values instead of scanning the
        // points.
        this.minY = minY;
        this.maxY = maxY;
        isMaxYUserSet = true;
    }

    /**
     * Unless a range was set, seeds from the first point of the first line and scans every point
     * of every line, caching the result in maxY (Y values 3, 8 and 5 give 8). It returns 0 when
     * there are no lines or the first line is empty, even if later lines hold points.
     */
    public float getMaxY() {
        if(isMaxYUserSet){
            return maxY;
        }else {
            if (lines.size() > 0 && lines.get(0).getPoints().size() > 0) {
                maxY = lines.get(0).getPoint(0).getY();
                for (Line l : lines) {
                    for (LinePoint p : l.getPoints()) {
                        if (p.getY() > maxY) {
                            maxY = p.getY();
                        }
                    }
                }
                return maxY;
            }
            return 0;
        }
    }

    /**
     * Mirrors getMaxY; the same isMaxYUserSet flag decides whether the user-set minimum is
     * returned.
     */
    public float getMinY() {
        if(isMaxYUserSet){
            return minY;
        }else {
            if (lines.size() > 0 && lines.get(0).getPoints().size() > 0) {
                minY = lines.get(0).getPoint(0).getY();
                for (Line l : lines) {
                    for (LinePoint p : l.getPoints()) {
                        if (p.getY() < minY) {
                            minY = p.getY();
                        }
                    }
                }
                return minY;
            }
            return 0;
        }
    }

    /**
     * 绘制X坐标的最大值，node的X position以自己的需求来提供（坐标轴上的位置
     */
    public float getMaxX(){
        // Same scan as getMaxY on X values, with no user override; the 0 fallback also applies
        // when only the first line is empty.
        if (lines.size() > 0 && lines.get(0).getPoints().size() > 0) {
            maxX = lines.get(0).getPoint(0).getX();
            for (Line l : lines) {
                for (LinePoint p : l.getPoints()) {
                    if (p.getX() > maxX) {
                        maxX = p.getX();
                    }
                }
            }
            return maxX;
        }
        return 0;
    }

    public float getMinX(){
        if (lines.size() > 0 && lines.get(0).getPoints().size() > 0) {
            minX = lines.get(0).getPoint(0).getX();
            for (Line l : lines) {
                for (LinePoint p : l.getPoints()) {
                    if (p.getX() < minX) {
                        minX = p.getX();
                    }
                }
            }
            return minX;
        }
        return 0;
    }

    /**
     * Relies on Calendar's default lenient mode to roll day+1 past the month end (Jan 31 becomes
     * Feb 1), keeping the time of day. The passed Calendar is modified.
     */
    public static long getNextDay(Calendar c, long date) {
        c.setTime(new Date(date));
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
        return c.getTimeInMillis();
    }

    public static long getNextDay(long date) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(date));
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
        return c.getTimeInMillis();
    }

    /**
     * Override this method in order to set its width, height, and other properties
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Ignores the measure specs: 5 screen widths by a quarter of the screen height plus 20, so
        // a 1080x1920 screen gives 5400x500.
        setMeasuredDimension(5 * displayMetrics.widthPixels, displayMetrics.heightPixels/4+20);
    }

    /**
     * The onDraw method will be called whenever this View needs to be re-drawn
     */
    @Override
    public void onDraw(Canvas canvas) {

        if(fullImage == null || shouldUpdate) {
            // Everything drawn in this pass is limited to the view's bounds.
            canvas.clipRect(0, 0, getWidth(), getHeight());

            // maxY here holds whatever the last getMaxY or setRangeY stored, because getMaxY is
            // only called further down; it is used only to measure the side padding.
            String strMax = new StringBuilder().append((int) maxY).toString();
            String strMin = new StringBuilder().append((int) minY).toString();

            //扫清画笔
            paint.reset();
            //声明路径
            Path path = new Path();
            //记录起点x,y坐标
            float lastXPos = 0;
            float lastYPos = 0;
            //如果显示最大最小值，左边距按最大值文字的宽度计算
            if (showMinAndMax) {      //if returns true, the sidePadding is based on the width of the largest Y value
                sidePadding = txtPaint.measureText(strMax);
            }

            float usableHeight = getHeight() - 1 -0;   //图形绘制可绘制的高度，为了防止与view边界重合，要减个像素1
            // Width 5400 with padding 20 leaves 5360 px across which normalised X values are
            // spread.
            usableWidth =  getWidth() - sidePadding - 20;    //同上
            // Height 300 gives 299/10 + 10 = 39.9, used both as the horizontal grid step and as
            // the pinned bottom offset for points.
            lineSpace = (usableHeight / 10) + 10;
            float maxYPixels;
            float minYPixels;
            float maxXPixels ;
            float minXPixels ;
            
            // Despite the names these are data-value extents, not pixels; each point is normalised
            // to 0..1 against them below.
            maxYPixels = getMaxY();
            minYPixels = getMinY();
            maxXPixels = getMaxX();
            minXPixels = getMinX();

            paint.reset();
            paint.setColor(gridColor);
            paint.setAlpha(50);
            paint.setAntiAlias(true);

            //底部网格线
            canvas.drawLine(sidePadding, getHeight() - 1, getWidth(), getHeight() - 1, paint);

            //水平网格线
            if(showHorizontalGrid){
                // Steps upward from the bottom border. At height 300 only i=1..7 land inside the
                // view, because 8*39.9 exceeds 299 and the clip drops those lines.
                for (int i = 1; i <= 10; i++) {//根据实际调整元素个数
                canvas.drawLine(sidePadding, getHeight() - 1 - i * lineSpace , getWidth(), getHeight() - 1 - i * lineSpace , paint);}
            }

            canvas.drawLine(0, 0, getWidth(), 0, paint);
            // Grid lines above are drawn at alpha 50; data segments are drawn opaque.
            paint.setAlpha(255);

            float atX;
            float atY;
            boolean shouldContinue = false;   //画到最后一个数据点后，不再继续画线（包括之后的线条）
            for (Line l : lines) {
                paint.setColor(l.getColor());
                paint.setStrokeWidth(6);
                lastXPos = 0;
                lastYPos = 0;
                int pointsIndex = 0;


                for (LinePoint p : l.getPoints()) {
                    // With minY 0 and maxY 100, a Y of 25 gives 0.25. When all values are equal
                    // the ratio is forced to 0, which avoids dividing by zero and puts every point
                    // on the pinned bottom row.
                    atY = maxYPixels == minYPixels ? 0 : (float) (p.getY() - minYPixels) / (maxYPixels - minYPixels);
                    atX = maxXPixels == minXPixels ? 0 : (float) (p.getX() - minXPixels) / (maxXPixels - minXPixels);

                    if (pointsIndex == 0) {
                        lastXPos = sidePadding + atX * usableWidth;
                        // The +20 shifts the plot down, so atY 1 lands at y=20. At height 300, atY
                        // 0.25 gives 299-74.75+20 = 244.25, while atY 0.1 gives 289.1 and is
                        // pinned below.
                        lastYPos = getHeight() - 1 - usableHeight * atY + 20;
                        if (atY == 0 || lastYPos > getHeight() - lineSpace) {
                            // Points at the minimum, or that would fall lower, are pinned one
                            // lineSpace above the bottom.
                            // With height 300 that is 300-39.9 = 260.1.
                            lastYPos = getHeight() - lineSpace;
                        }
                    } else {
                        float yPos = getHeight() - 1 - usableHeight * atY + 20;
                        if (atY == 0 || yPos > getHeight() - lineSpace) {
                            yPos = getHeight() - lineSpace;
                        }
                        float xPos = sidePadding + atX * usableWidth;
                        // A segment is drawn up to the flagged point and its x recorded, then the
                        // loop breaks so that no later point of this line is connected.
                        if (p.isLastDataPoint()) {
                            canvas.drawLine(lastXPos, lastYPos, xPos, yPos, paint);
                            lastPointXPixels = xPos;
                            shouldContinue = true;
                        }
                        if (shouldContinue) {
                            break;
                        }
                        // Ordinary segment; the current point becomes the start of the next one.
                        canvas.drawLine(lastXPos, lastYPos, xPos, yPos, paint);
                        lastXPos = xPos;
                        lastYPos = yPos;
                    }
                    pointsIndex++;
                }
            }

            
            //画点点
            if(true) {
                boolean shouldContinue_circle = false;
                // Not reset per line: it is a running count over all points, which indexSelected
                // is compared against, and its parity continues from line to line.
                int pointsIndex_circle = 0;
                for (Line l : lines) {
                    
                    paint.setColor(l.getColor());
                    paint.setStrokeWidth(6);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    // Lines that hide points also get no new hit path or region here, so
                    // clickEvent skips their points while they have none.
                    if(!(l.isShowingPoints())) {
                        continue;
                    }
                    long date = this.startText;
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(date);
                    // Labels start on the first of the month containing startText. A March start
                    // labels the first point with the month, then 2, 3 and so on, and the month
                    // again on reaching April 1.
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    date = c.getTimeInMillis();
                    int month = c.get(Calendar.MONTH) + 1;

                    // Starts at -sidePadding so that, for a point at atX 0 (xPos = sidePadding =
                    // 20), the first vertical line falls at (20-20)/2 = 0.
                    float lastXPos_circle = -sidePadding;
                    for (LinePoint p : l.getPoints()) {
                        atY = maxYPixels == minYPixels ? 0 : (float) (p.getY() - minYPixels) / (maxYPixels - minYPixels);
                        atX = maxXPixels == minXPixels ? 0 : (float) (p.getX() - minXPixels) / (maxXPixels - minXPixels);

                        float xPos = sidePadding + atX * usableWidth;
                        float yPos = getHeight() - 1 - usableHeight * atY + 20;

                        if (atY == 0 || yPos > getHeight() - lineSpace) {
                            yPos = getHeight() - lineSpace;
                        }

                        float lastX;
                        float startX;
                        //画背景网格的设置
                        // set Grid's color
                        paint.setColor(gridColor);
                        paint.setAlpha(50);
                        paint.setAntiAlias(true);
                        //画背景网格
                        //画背景网格竖线
                        lastX = (xPos+lastXPos_circle)/2;
                        // Vertical divider halfway between this point and the previous one,
                        // stopping one lineSpace above the usable height.
                        canvas.drawLine(lastX, 0, lastX, usableHeight - lineSpace, paint);

                        //画背景网格矩形
                        paint.setAlpha(30);


                        // On odd running indices a band is shaded symmetrically around the point:
                        // previous 100 and current 200 give lastX 150 and startX (600-100)/2 =
                        // 250.
                        if (pointsIndex_circle % 2 == 1) {
                            startX = (xPos*3 - lastXPos_circle) / 2;
                            canvas.drawRect(lastX, 0, startX, usableHeight, paint);
                        }
                        lastXPos_circle = xPos;
                        pointsIndex_circle++;

                        //画点和日期
                        //画大点
                        paint.reset();
                        paint.setAntiAlias(true);
                        paint.setColor(Color.GRAY);
                        // The gray outer ring is drawn for every point up to and including the
                        // flagged last point. After it the flag stays set for the rest of the
                        // draw, since it is declared outside the line loop, so no further markers
                        // are drawn while labels continue.
                        if (p.isLastDataPoint()) {
                            canvas.drawCircle(xPos, yPos, 10, paint);
                            shouldContinue_circle = true;
                        }
                        if (!shouldContinue_circle) {
                            canvas.drawCircle(xPos, yPos, 10, paint);
                        }
                        
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        
                        paint.setTextSize(20);
                        if (day == 1) {
                            // Labels sit 8 px above the bottom edge and 6 px left of the point.
                            canvas.drawText(new StringBuilder().append(month).append("月").toString(), xPos - 6, getHeight() - 8, paint);
                        } else {
                            canvas.drawText(Integer.toString(day), xPos - 6, getHeight() - 8, paint);
                        }
                        
                        // Advances the label date one day per point, whether or not a marker was
                        // drawn.
                        date = getNextDay(date);
                        c.setTimeInMillis(date);
                        month = c.get(Calendar.MONTH) + 1;

                        //画小点
                        if (p.isLastDataPoint()) {
                            paint.setColor(Color.WHITE);
                            canvas.drawCircle(xPos, yPos, 5, paint);
                        }
                        if (!shouldContinue_circle) {
                            paint.setColor(Color.WHITE);
                            canvas.drawCircle(xPos, yPos, 5, paint);
                        }

                        //路径
                        Path path1 = new Path();
                        // Hit target of radius 30. clickEvent intersects it with the 60x60 region
                        // below, so the effective area is the circle; both are replaced on every
                        // draw.
                        path1.addCircle(xPos, yPos, 30, Path.Direction.CW);
                        p.setPath(path1);


                        //区域
                        Region region = new Region((int) (xPos - 30), (int) (yPos - 30), (int) (xPos + 30), (int) (yPos + 30));
                        p.setRegion(region);

                        //画选择效果区域
                        if (indexSelected == pointsIndex_circle - 1) {
                            if (listener != null) {
                                if (p.isLastDataPoint()) {
                                    drawSelectCircle(canvas, p);
                                }
                                if (!shouldContinue_circle) {
                                    drawSelectCircle(canvas, p);
                                }
                            }
                        }
                    }
                    
                }// draw points
            }

            shouldUpdate=false; //重复if中的内容不再执行
        }
    }  // onDraw

    private void drawSelectCircle(Canvas canvas, LinePoint p) {
        // Fills the point's stored hit circle in a translucent fixed blue, then restores opaque
        // alpha for the drawing that follows.
        paint.setColor(Color.parseColor("#33B5E5"));
        paint.setAlpha(100);
        canvas.drawPath(p.getPath(), paint);
        paint.setAlpha(255);
    }

    /**
     * Visits points in the same order as onDraw, calling clickEvent for each point up to and
     * including a line's last data point before moving to the next line.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Point p = new Point();
        p.x = (int)ev.getX();
        p.y = (int)ev.getY();
        Region r = new Region();
        int drawIndex = 0;
        int pointsIndex = 0;
        int lineIndex = 0;
        boolean shouldContinue = false;

        for (Line l : lines) {
            shouldContinue = false;
            pointsIndex = 0;
            for (LinePoint po : l.getPoints()){
                if(po.isLastDataPoint()){
                    int[] result = clickEvent(ev, p, drawIndex, lineIndex, pointsIndex, r, po);
                    // Java cannot return two ints, so clickEvent returns the advanced running and
                    // per-line counters in an array.
                    drawIndex = result[0];pointsIndex = result[1];
                    shouldContinue = true;
                }
                if(shouldContinue){
                    shouldContinue = false;
                    break;
                }
                int[] result = clickEvent(ev, p, drawIndex, lineIndex, pointsIndex, r, po);
                drawIndex = result[0];pointsIndex = result[1];
            }
            lineIndex++;
        }
        // Redraws on down so the selection highlight appears and on up so it clears; move events
        // change nothing and trigger no redraw.
        if(ev.getAction()==MotionEvent.ACTION_DOWN || ev.getAction()==MotionEvent.ACTION_UP){
            shouldUpdate=true;
            postInvalidate();
        }
        // Consuming every event makes the view keep receiving the ACTION_UP that reports the
        // click.
        return true;
    }

    /**
     * 封装点击事件
     * @param ev
     * @param p
     * @param drawIndex
     * @param lineIndex
     * @param i
     * @param r
     * @param po
     * @return
     */
    private int[] clickEvent(MotionEvent ev, Point p, int drawIndex, int lineIndex, int i, Region r, LinePoint po) {
        // Points not yet drawn have no hit shapes and are skipped, but the counters below still
        // advance for them.
        if(!(po.getPath()==null || po.getRegion()==null)){
            r.setPath(po.getPath(), po.getRegion());
            // A down inside a point selects its running index; a down outside matches neither
            // branch, so the current selection is kept.
            if(r.contains(p.x, p.y) && ev.getAction()==MotionEvent.ACTION_DOWN){
                indexSelected = drawIndex;
            }else if(ev.getAction()== MotionEvent.ACTION_UP){
                if(r.contains(p.x, p.y)){
                    if(listener!=null){
                        // Recomputes the extents by rescanning all points on each getter call, so
                        // this matches the scaling onDraw used.
                        float atY = getMaxY() == getMinY() ? 0 : (float) (po.getY() - getMinY()) / (getMaxY() - getMinY());
                        float atX = getMaxX() == getMinX() ? 0 : (float) (po.getX() - getMinX()) / (getMaxX() - getMinX());
                        float xPos = sidePadding + atX * usableWidth + 2;
                        // Offset relative to the bottom, negative upward: at height 300, atY 0.5
                        // gives -130, while atY 0.1 gives -10 and is pinned to -39.9.
                        float yPos = -getHeight()*atY + 20;
                        if (atY == 0 || yPos > -lineSpace) {
                            yPos = -lineSpace;
                        }
                        // The index pair (lineIndex, i) addresses the same position as po in the
                        // iteration; its getyValue is reported together with the offsets computed
                        // above.
                        listener.onClick(this,
                                lines.get(lineIndex).getPoint(i).getyValue(),
                                xPos, yPos);
                    }
                }
                // Any up event clears the selection for every point that has hit shapes, whether
                // or not the touch hit one.
                indexSelected = -1;
            }
        }
        drawIndex++;
        i++;
        return new int[]{drawIndex, i};
    }

    /**
     * Also controls whether onDraw paints the selection highlight.
     */
    public void setOnPointClickedListener(OnPointClickedListener listener){
        this.listener = listener;
    }

    public interface OnPointClickedListener{
        /**
         * Receives the clicked point's value and the x/y offsets computed in clickEvent.
         */
        void onClick(LineGraph g, float value, float xPos, float yPos);
    }
}// LineGraph
