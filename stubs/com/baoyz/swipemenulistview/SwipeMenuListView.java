// Stand-in for SwipeMenuListView (not served): a ListView whose adapter rows (not headers or footers)
// open a swipe menu. Each row is wrapped in a frame that holds, behind the row at its right end, the
// menu's buttons. Dragging a row to the left (further than the touch slop, more across than down) makes
// a SwipeMenu with the creator and shows its items as buttons (title, title colour and size, background,
// width); the row slides left by their width and uncovers them. A tap on a button calls the menu item
// click listener with the row's adapter position (headers not counted), the menu and the button's
// index, and closes the menu unless the listener returns true. A touch elsewhere on the list while a
// menu is open only closes it; a row that is bound again comes back closed.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private Row openRow;
    private float downX, downY;
    /** The current gesture opened a menu (swiping) or closed one (closing): the list ignores the rest of it. */
    private boolean swiping, closing;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                closing = openRow != null;
                if (closing) {
                    closeMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || closing) {
                    return true;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // Only left swipes open a menu here; the library can also be set to open menus on
                // right swipes.
                if (-dx > slop && -dx > Math.abs(dy) && child instanceof Row && menuCreator != null) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    openMenu((Row) child, position - getHeaderViewsCount());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping || closing) {
                    swiping = closing = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu(Row row, final int position) {
        // Builds a new menu on every open; the library creates each row's menu once, when the row
        // view is made.
        final SwipeMenu menu = new SwipeMenu(getContext());
        menuCreator.create(menu);
        row.menuView.removeAllViews();
        int width = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            button.setTextSize(item.getTitleSize());
            button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(v -> {
                if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                    closeMenu();
                }
            });
            row.menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            width += item.getWidth();
        }
        row.menuView.setVisibility(VISIBLE);
        // The row jumps open with no animation and does not follow the finger. The library instead
        // scrolls the menu out with the swipe and animates it open or shut.
        row.content.setTranslationX(-width);
        openRow = row;
    }

    private void closeMenu() {
        if (openRow != null) {
            openRow.close();
            openRow = null;
        }
    }

    /** A row of the adapter: its view, and the menu's buttons behind it at the right end. */
    private static final class Row extends FrameLayout {
        final LinearLayout menuView;
        View content;

        Row(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            addView(menuView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view);
            }
            close();
        }

        void close() {
            menuView.setVisibility(GONE);
            content.setTranslationX(0);
        }
    }

    /** The app's adapter with each of its rows wrapped in a Row. */
    private final class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            if (row == openRow) {
                openRow = null;
            }
            row.setContent(adapter.getView(position, row.content, parent));
            return row;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
