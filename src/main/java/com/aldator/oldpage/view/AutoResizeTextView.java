/*
 * Fits one line of text by stepping the size down 1 px at a time from the XML size on a copy of
 * the paint, then applies the result in pixels. Nothing calls resizeText automatically, so callers
 * must call it after changing the text or the width.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView whose resizeText() shrinks the text size until the text fits the width
 * (never below a third of the size set in XML).
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * Upper bound for every fit. It is read once in the constructor, so repeated resizes start
     * from the XML size rather than the last shrunk size.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    public void resizeText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // Not laid out yet: fit once the width is known.
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        resizeText();
                    }
                }
            });
            return;
        }
        CharSequence text = getText();
        // A copy is measured so the view's own paint keeps its size until the final value is
        // known.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        float min = maxTextSize / 3f;
        paint.setTextSize(size);
        // For example, maxTextSize 48 px gives a floor of 16 px. The loop stops at the first size
        // whose width fits, or at 16 even if the text still overflows.
        while (size > min && paint.measureText(text, 0, text.length()) > width) {
            size -= 1f;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
