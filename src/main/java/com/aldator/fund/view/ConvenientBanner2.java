/*
 * Shows a swipeable banner of caller-supplied items with a row of indicator dots and optional
 * auto-advance every 5 seconds. The caller calls setIndicator first, then setItemViewCreator, then
 * setData. setData builds the dots and hands a copy of the list to the inner pager adapter. With
 * two or more items, the adapter reports Integer.MAX_VALUE pages and maps each position to an item
 * by modulo, so the banner appears to loop without end. Each page change moves the single selected
 * dot view to position modulo the dot count. Touch handling pauses auto-run while a finger is down
 * and resumes it when the touch ends.
 */
package com.aldator.fund.view;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.oldpage.utils.ViewPagerUtil;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner2<T> extends RelativeLayout {
    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    /**
     * The one selected-dot view. It is created once and reused by every setDotCount call, then
     * moved between slots in the indicator instead of swapping images.
     */
    private ImageView mSelectDotIv;
    /**
     * Stays 0 until setIndicator is called, and setData throws while either id is 0.
     */
    @DrawableRes
    private int mSelectedId;
    @DrawableRes
    private int mUnselectedId;
    /**
     * mAutoRun is the requested state. mAutoRunCompleteStop is true only when no delayed auto-run
     * callback is pending, which keeps startAutoRun from queuing a second chain.
     */
    private boolean mAutoRun = false;
    private boolean mAutoRunCompleteStop = true;

    public ConvenientBanner2(Context context) {
        this(context, null);
    }

    public ConvenientBanner2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_convenientbanner_2, this, true);
        mViewPager = $(R.id.view_cb_vp);
        mIndicator = $(R.id.view_cb_indicator);
        // The adapter is installed once here, and the public setters later reach it by casting
        // getAdapter back to BannerPagerAdapter.
        mViewPager.setAdapter(new BannerPagerAdapter<T>());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Passes the raw pager position, which can be far above the item count;
                // setSelectedDotPos reduces it modulo the dot count.
                int realPos = mViewPager.getCurrentItem();
                setSelectedDotPos(realPos);
            }
        });
        ViewPagerUtil.initViewPagerScroll(mViewPager);
    }

    private void autoRun() {
        // Each run re-posts itself 5000 ms later, so one chain of callbacks keeps going until it
        // sees mAutoRun false.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain and records that, so the next startAutoRun starts a new chain
                // instead of relying on a callback that no longer exists.
                if (!mAutoRun) {
                    mAutoRunCompleteStop = true;
                    return;
                }
                // In looping mode the count is Integer.MAX_VALUE, so this simply adds one. With
                // one item, (0 + 1) % 1 = 0 and the page stays put.
                if (mViewPager.getAdapter().getCount() > 0)
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViewPager.getAdapter().getCount());
                autoRun();
            }
        }, 5000);
    }

    public void startAutoRun() {
        mAutoRun = true;
        // If stop and start happen within 5 s, the old callback is still pending; setting the flag
        // back to true lets that callback carry on without a second chain.
        if (mAutoRunCompleteStop) {
            mAutoRunCompleteStop = false;
            autoRun();
        }
    }

    public void stopAutoRun() {
        mAutoRun = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every event, so a scrolling parent never takes horizontal swipes away from the
        // pager.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // DOWN pauses auto-advance and UP or CANCEL calls startAutoRun. Any finished touch
        // therefore turns auto-run on, even if the caller never started it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoRun();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoRun();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setDotCount(int totalCount) {
        if (mSelectDotIv == null) {
            mSelectDotIv = instanceDotView(true);
        }
        mIndicator.removeAllViews();
        // Null or empty data still yields one dot. This also keeps the indicator child count above
        // zero for the modulo in setSelectedDotPos.
        totalCount = totalCount < 1 ? 1 : totalCount;
        // The selected dot goes first, matching position 0 before any page is selected.
        mIndicator.addView(mSelectDotIv);
        for (int i = 0; i < totalCount - 1; i++) {
            mIndicator.addView(instanceDotView(false));
        }
    }

    private ImageView instanceDotView(boolean isSelected) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                AndroidUtils.dip2px(getContext(), 6),
                AndroidUtils.dip2px(getContext(), 6)
        );
        layoutParams.leftMargin = AndroidUtils.dip2px(getContext(), 5);
        layoutParams.rightMargin = AndroidUtils.dip2px(getContext(), 5);
        imageView.setLayoutParams(layoutParams);
        if (isSelected) {
            imageView.setImageResource(mSelectedId);
        } else {
            imageView.setImageResource(mUnselectedId);
        }
        return imageView;
    }

    private void setSelectedDotPos(int realPos) {
        // Example: with 3 dots and realPos 401, 401 % 3 = 2, so the selected view is removed and
        // re-inserted as the third child. The unselected dots are all alike, so moving this one
        // view is enough.
        int viewPos = realPos % mIndicator.getChildCount();
        mIndicator.removeView(mSelectDotIv);
        mIndicator.addView(mSelectDotIv, viewPos);
    }

    /**
     * Unchecked cast to whatever type the assignment expects; a mismatched view type fails with
     * ClassCastException at the assignment.
     */
    private <T extends View> T $(@IdRes int id) {
        return (T) findViewById(id);
    }

    public void setData(List<T> datas) {
        // Requires a prior setIndicator call with both ids non-zero.
        if (mSelectedId == 0 || mUnselectedId == 0) {
            throw new RuntimeException("给个指示器图标呗");
        }
        // The dots are built before the adapter gets the data because the adapter's setCurrentItem
        // fires onPageSelected, which reads the indicator's child count.
        setDotCount(datas == null ? 0 : datas.size());
        ((BannerPagerAdapter) mViewPager.getAdapter()).setData(datas);
    }

    /**
     * Set this before setData: pages created while no creator is set get no view, since
     * instantiateItem returns null.
     */
    public void setItemViewCreator(ItemViewCreator<T> itemViewCreator) {
        ((BannerPagerAdapter) mViewPager.getAdapter()).setItemViewCreator(itemViewCreator);
    }

    public void setIndicator(@DrawableRes int selectedId, @DrawableRes int unselectedId) {
        mSelectedId = selectedId;
        mUnselectedId = unselectedId;
    }

    class BannerPagerAdapter<T> extends PagerAdapter {
        private ItemViewCreator mItemViewCreator;
        /**
         * Holds a copy, so later changes to the caller's list do not reach the pager until setData
         * is called again.
         */
        private final List<T> mDatas = new ArrayList<>();
        private ItemEventListener mItemEventListener;

        private void setData(List<T> datas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
            notifyDataSetChanged();
            if (getCount() > 0) {
                // Example: 3 items gives a count of Integer.MAX_VALUE and item 401, which shows
                // mDatas[401 % 3 = 2]. A single item gives a count of 1, so 401 % 1 = 0.
                getViewPager().setCurrentItem(401 % getCount());
            }
        }

        void setItemViewCreator(ItemViewCreator<T> itemViewCreator) {
            mItemViewCreator = itemViewCreator;
        }

        void setItemEventListener(ItemEventListener itemEventListener) {
            mItemEventListener = itemEventListener;
        }

        @Override
        public int getCount() {
            // Two or more items yield an effectively endless range that getItem wraps by modulo.
            // One item yields 1, so there is nothing to swipe to.
            return mDatas.size() > 1 ? Integer.MAX_VALUE : mDatas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Kept final so the click listener below reports the item this page was built for.
            final T data = getItem(position);
            if (mItemViewCreator != null) {
                // A new view is created for each instantiated position; destroyItem removes it
                // again, and nothing is recycled.
                View itemView = mItemViewCreator.onCreateView(data);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (mItemEventListener != null) {
                            mItemEventListener.onClick(data);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                container.addView(itemView);
                return itemView;
            }
            return null;
        }

        T getItem(int position) {
            if (CollectionsUtil.isEmpty(mDatas)) {
                return null;
            }
            // Example: position 401 with 3 items gives index 2.
            int pos = position % mDatas.size();
            return mDatas.get(pos);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-create every page on
            // notifyDataSetChanged, so new data replaces pages already on screen.
            return POSITION_NONE;
        }
    }

    /**
     * Also used by the adapter's setData to move to the starting page.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    public interface ItemViewCreator<T> {
        View onCreateView(T data);
    }

    public interface ItemEventListener<T> {
        void onClick(T data);
    }

    /**
     * Takes the raw interface type, so onClick receives items as untyped objects.
     */
    public void setItemEventListener(ItemEventListener itemEventListener) {
        ((BannerPagerAdapter) mViewPager.getAdapter()).setItemEventListener(itemEventListener);
    }
}
