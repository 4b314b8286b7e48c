/*
 * A custom view that tracks a drag over a 3x3 dot grid, collects the touched cells in order in
 * pattern, mirrors them in the drawn matrix, and draws the joined path and dots. ACTION_DOWN
 * clears any earlier pattern and starts a new one. Each event passes its point to touchCell, which
 * hit-tests the grid and adds new cells through addCell. ACTION_UP reports the finished list.
 * Geometry is recomputed from the current size and padding on every call, so the grid stays
 * centred in the largest square that fits.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3x3 gesture-pattern grid. The user drags across the dots; each dot touched joins the pattern
 * once. Listeners hear start, each added cell, the finished pattern and clearing.
 * Patterns are stored as strings of cell indexes (row * 3 + column), e.g. "0124".
 */
public class LockPatternView extends View {

    /** One dot of the grid. Instances are shared, so patterns compare with equals as lists. */
    public static final class Cell {
        /**
         * All nine Cell objects are created once here and Cell.of returns them, so a given row and
         * column is always the same instance.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            // Rows and columns run from 0 to 2. Anything else throws instead of indexing outside
            // CELLS.
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("cell out of range: " + row + "," + column);
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public enum DisplayMode {
        /**
         * Only Wrong changes the drawing, to the red colour. Correct and Animate both use the blue
         * one.
         */
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Cells in touch order. The capacity is 9 because each cell joins at most once.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    /**
     * drawn[row][column] becomes true once a cell is in pattern. It blocks re-adding the cell and
     * selects the larger, coloured dot.
     */
    private final boolean[][] drawn = new boolean[3][3];
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * Separate from View.isEnabled; both must allow input for touches to count.
     */
    private boolean inputEnabled = true;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL, so move events outside a gesture
     * are ignored.
     */
    private boolean inProgress;
    /**
     * Last touch point, used for the trailing line to the finger. -1 means there is none.
     */
    private float touchX = -1, touchY = -1;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_CORRECT = Color.parseColor("#3D89F0");
    private static final int COLOR_WRONG = Color.parseColor("#F25252");

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.listener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                drawn[i][j] = false;
            }
        }
        // Any Wrong display is reset, so a new gesture always starts in the normal colours.
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /** "0124"-style string of a pattern; null for a null pattern. */
    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        // Each cell gives one digit from 0 to 8, so the string length equals the pattern length.
        // For example, cells (0,0), (0,1), (0,2), (1,1) become "0124".
        StringBuilder sb = new StringBuilder(pattern.size());
        for (Cell cell : pattern) {
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    /** The pattern of a patternToString string; empty for null or empty input. */
    public static List<Cell> stringToPattern(String string) {
        List<Cell> result = new ArrayList<>();
        if (string == null) {
            return result;
        }
        for (int i = 0; i < string.length(); i++) {
            // Each character is read as a single digit: '4' gives row 4 / 3 = 1 and column 4 % 3 =
            // 1. Characters outside '0'..'8' make Cell.of throw.
            int index = string.charAt(i) - '0';
            result.add(Cell.of(index / 3, index % 3));
        }
        return result;
    }

    private float cellSize() {
        // Side of one cell: a third of the smaller padded dimension, which keeps the grid square.
        // For example, a 900x1200 view with no padding gives 300.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float originX() {
        // Leftover space is split evenly to centre the grid. In that 900x1200 view originX is 0
        // and originY is (1200 - 900) / 2 = 150.
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cellSize() * 3) / 2f;
    }

    private float originY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cellSize() * 3) / 2f;
    }

    private float centerX(int column) {
        // Centre of a column's cell: with size 300 and origin 0, column 2 is at 0 + 600 + 150 =
        // 750.
        return originX() + cellSize() * column + cellSize() / 2f;
    }

    private float centerY(int row) {
        return originY() + cellSize() * row + cellSize() / 2f;
    }

    /** The cell whose hit circle (a third of the cell around its centre) holds the point, or null. */
    private Cell hitCell(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        // The hit radius is a third of the cell. With size 300, a touch within 100 px of a centre
        // counts, and touches in the gaps between dots do not.
        float radius = size / 3f;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float dx = x - centerX(j);
                float dy = y - centerY(i);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(i, j);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A cell lying exactly between the last cell and this one is joined first.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dCol = cell.column - last.column;
            // Entered only when neither delta is ±1, so each delta is 0 or ±2. From (0,0) to (0,2)
            // the midpoint is (0,1); from (0,0) to (2,2) it is (1,1). A jump such as (0,0) to
            // (1,2) has dRow 1 and adds nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dCol) != 1) {
                int midRow = last.row + dRow / 2;
                int midCol = last.column + dCol / 2;
                // An already drawn midpoint is not added again, so the path just passes over it.
                if ((dRow % 2 == 0) && (dCol % 2 == 0) && !drawn[midRow][midCol]) {
                    appendCell(Cell.of(midRow, midCol));
                }
            }
        }
        appendCell(cell);
    }

    private void appendCell(Cell cell) {
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (listener != null) {
            // Listeners get a snapshot copy, so later additions do not change a list they keep.
            listener.onPatternCellAdded(Collections.unmodifiableList(new ArrayList<>(pattern)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the events go elsewhere while input is off.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press always discards the previous pattern, including one shown as Wrong.
                clearPattern();
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                touchCell(x, y);
                // Returning true claims the gesture, so the later MOVE and UP events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    touchCell(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    // The lift point is hit-tested too, so a cell reached only at release still
                    // counts.
                    touchCell(x, y);
                    inProgress = false;
                    // Clears the trailing point so onDraw stops drawing a line to the finger.
                    touchX = touchY = -1;
                    // A tap that touched no dot reports no detection; the listener only sees
                    // onPatternStart.
                    if (!pattern.isEmpty() && listener != null) {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    // A cancel, such as a parent taking over the gesture, discards the pattern and
                    // reports onPatternCleared instead of a detection.
                    clearPattern();
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void touchCell(float x, float y) {
        touchX = x;
        touchY = y;
        Cell cell = hitCell(x, y);
        // The drawn check keeps each cell to one occurrence even when the finger returns to it.
        if (cell != null && !drawn[cell.row][cell.column]) {
            addCell(cell);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        if (size <= 0) {
            return;
        }
        // Colour for joined dots and the path; dots not in the pattern always use COLOR_NORMAL.
        int active = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        if (!pattern.isEmpty()) {
            path.reset();
            for (int k = 0; k < pattern.size(); k++) {
                Cell c = pattern.get(k);
                if (k == 0) {
                    path.moveTo(centerX(c.column), centerY(c.row));
                } else {
                    path.lineTo(centerX(c.column), centerY(c.row));
                }
            }
            // While dragging, the path continues from the last cell to the finger.
            if (inProgress && touchX >= 0) {
                path.lineTo(touchX, touchY);
            }
            linePaint.setColor(active);
            // The stroke width scales with the cell: size 300 gives 12.5 px.
            linePaint.setStrokeWidth(size / 24f);
            canvas.drawPath(path, linePaint);
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                dotPaint.setColor(drawn[i][j] ? active : COLOR_NORMAL);
                // Joined dots use radius size / 6 (50 px at size 300) and the others size / 10 (30
                // px).
                canvas.drawCircle(centerX(j), centerY(i), drawn[i][j] ? size / 6f : size / 10f, dotPaint);
            }
        }
    }
}
