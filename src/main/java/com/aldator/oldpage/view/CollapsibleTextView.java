/*
 * Builds two child TextViews in code: the text on top and a clickable toggle below it. setDesc
 * first lays the text out at full height. A posted check then reads the line count, shows or hides
 * the toggle, and applies the collapsed or expanded state. Clicks on the toggle flip expanded and
 * apply it again.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text block shown at most COLLAPSED_LINES lines, with a "展开"/"收起" switch below it when the
 * text is longer. setDesc(text, expanded) sets the text and whether it starts expanded.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private final TextView descTv;
    private final TextView descOpTv;
    /**
     * The requested state. It only affects the text once apply runs, which happens only when the
     * text is long enough to need the toggle.
     */
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descTv = new TextView(context);
        descTv.setTextColor(Color.parseColor("#4A4A4A"));
        descOpTv = new TextView(context);
        descOpTv.setTextColor(Color.parseColor("#3D89F0"));
        descOpTv.setGravity(Gravity.END);
        descOpTv.setVisibility(GONE);
        descOpTv.setOnClickListener(this);
        addView(descTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(descOpTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDesc(CharSequence desc, boolean expanded) {
        this.expanded = expanded;
        descTv.setText(desc);
        // Lines are unlimited before measuring, so getLineCount reports the true count instead of
        // a value capped by an earlier collapse.
        descTv.setMaxLines(Integer.MAX_VALUE);
        // The switch is offered only once the laid-out text turns out longer than the collapsed height.
        descTv.post(new Runnable() {
            @Override
            public void run() {
                // For example, a 5-line text shows the toggle and is cut to 3 lines unless
                // expanded is true. A 3-line text hides the toggle and stays fully shown.
                if (descTv.getLineCount() > COLLAPSED_LINES) {
                    descOpTv.setVisibility(VISIBLE);
                    apply();
                } else {
                    descOpTv.setVisibility(GONE);
                }
            }
        });
    }

    private void apply() {
        descTv.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        descOpTv.setText(expanded ? "收起" : "展开");
    }

    @Override
    public void onClick(View v) {
        // Only reachable while the toggle is visible, so the text is known to exceed
        // COLLAPSED_LINES.
        expanded = !expanded;
        apply();
    }
}
