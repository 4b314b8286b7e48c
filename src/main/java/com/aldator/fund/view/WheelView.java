/*
 * Keeps the selected index in currentItem, which changes only through setAdapter and
 * setCurrentItem; both tell every listener of a change. onTouchEvent adds finger movement to
 * dragOffset and calls setCurrentItem once for each whole row dragged. onDraw then shifts every
 * row by what is left in dragOffset, so the rows follow the finger between steps. Measuring,
 * drawing and touch handling all size rows with itemHeight, so they stay in step after setTextSize
 * or setVisibleItems.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems rows of the adapter around the current item, which
 * sits in the middle row. Dragging moves the selection row by row; a cyclic wheel wraps around.
 * Changing listeners hear every change of the current item.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Stays 0 until setTextSize is called; until then the middle row is drawn at the normal size
     * and itemHeight uses only the normal size.
     */
    private float selectedTextSize;
    private float rowPadding;
    /**
     * lastY is the y of the previous touch event; dragOffset is the movement, in px, left over
     * after the last whole-row step, positive when the finger moved down.
     */
    private float lastY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Default item size of 16sp, used until setTextSize replaces it.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /** Sets the items; the current item is kept when it still fits, otherwise the last one is taken. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemsCount();
        // An empty or null adapter leaves currentItem untouched. Example: currentItem 7 and a new
        // adapter of 5 items gives currentItem 4, and listeners get (7, 4); this clamps even on a
        // cyclic wheel.
        if (count > 0 && currentItem >= count) {
            int old = currentItem;
            currentItem = count - 1;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /**
     * Text sizes in sp: itemSp for the other rows, valueSp for the middle (selected) row;
     * paddingDp is added above and below each row.
     */
    public void setTextSize(Context context, int itemSp, int valueSp, int paddingDp) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, itemSp, dm));
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueSp, dm);
        // The padding is in dp, while the two text sizes are in sp.
        rowPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, dm);
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        // The count is not checked; it sets the measured height (itemHeight times count) and how
        // many rows onDraw paints.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects an item. Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise.
     * Listeners are told when the selection changes.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps both ways. Example with count 5: -1 becomes ((-1 % 5) + 5) % 5 = 4, and 12
            // becomes ((2) + 5) % 5 = 2.
            index = ((index % count) + count) % count;
        }
        // Selecting the current index again does nothing: no notification and no redraw.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener may add listeners while being notified without
        // breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // Row height is 1.6 times the larger text size plus padding above and below. Example: 32px
        // normal text, 40px selected text and 4px padding give 40 * 1.6 + 8 = 72px.
        return Math.max(textPaint.getTextSize(), selectedTextSize) * 1.6f + 2 * rowPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the row height times the row count, truncated to whole pixels. The width
        // is whatever the parent offers.
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // The two lines mark the top and bottom of the middle row, and they are drawn even when
        // there are no items.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (count == 0) {
            return;
        }
        // One row more than fills each half. Example: 5 visible items give half 3, so rows -3 to 3
        // are drawn and a row sliding in from an edge during a drag is already there.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The same wrap as in setCurrentItem; a cyclic wheel with fewer items than drawn
                // rows shows some items twice.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // y is the centre of the row, shifted by the current drag.
            float y = centerY + i * h + dragOffset;
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // The normal size is saved and restored after the middle row. itemHeight reads
            // textPaint's size, so without the restore it would change the row height for later
            // rows and for layout.
            float size = textPaint.getTextSize();
            if (i == 0 && selectedTextSize > 0) {
                textPaint.setTextSize(selectedTextSize);
            }
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // until the glyphs are centred on y.
            canvas.drawText(text, getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            textPaint.setTextSize(size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty leaves the gesture to other views.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Every full row dragged moves the selection by one.
                while (Math.abs(dragOffset) >= h) {
                    // Dragging down (positive offset) moves to earlier items. Example: h = 50 and
                    // an offset of 120 gives two steps back, to currentItem - 2, and leaves 20.
                    int step = dragOffset > 0 ? -1 : 1;
                    int next = currentItem + step;
                    if (!cyclic && (next < 0 || next >= itemsCount())) {
                        // At either end of a non-cyclic list, the leftover drag is dropped, so
                        // rows don't slide past the first or last item.
                        dragOffset = 0;
                        break;
                    }
                    setCurrentItem(next);
                    dragOffset += step * h;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a leftover of more than half a row snaps one more step; a smaller
                // one is dropped.
                if (Math.abs(dragOffset) > h / 2) {
                    int next = currentItem + (dragOffset > 0 ? -1 : 1);
                    if (cyclic || (next >= 0 && next < itemsCount())) {
                        setCurrentItem(next);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dragOffset) < 1) {
                    // A tap above or below the middle row steps towards it.
                    float dy = event.getY() - getHeight() / 2f;
                    // Example: h = 50 and a tap 80px below the centre gives round(1.6) = 2, so the
                    // selection moves two items forward. Out-of-range targets on a non-cyclic
                    // wheel are ignored by setCurrentItem.
                    int rows = Math.round(dy / h);
                    if (rows != 0) {
                        setCurrentItem(currentItem + rows);
                    }
                }
                dragOffset = 0;
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are not consumed.
                return false;
        }
    }
}
