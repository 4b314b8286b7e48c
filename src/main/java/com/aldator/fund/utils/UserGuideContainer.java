/*
 * Lays a translucent overlay over a window's whole content and places guide images on it, each
 * sized and positioned to cover a given view, plus a bottom button that removes the overlay.
 * getInstance attaches a new overlay at once. addGuideView and addClickButton return the same
 * object for chaining and post their work to the overlay's queue, so it runs after layout, when
 * views have sizes and positions. Once the button has removed the overlay, mContainer is null and
 * further add calls throw.
 */
package com.aldator.fund.utils;

import android.graphics.Color;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.licaigc.android.DensityUtils;

public class UserGuideContainer {

    /**
     * The overlay; it is null once the close button has removed it, and checkUseable turns that
     * into an exception.
     */
    RelativeLayout mContainer;

    /**
     * Every call creates and attaches a separate overlay.
     */
    public static UserGuideContainer getInstance(@NonNull Window window) {
        return new UserGuideContainer(window);
    }

    public UserGuideContainer addGuideView(@NonNull View stubView, @DrawableRes @NonNull int guideRes) {
        return addGuideView(stubView, guideRes, null);
    }

    public UserGuideContainer addGuideView(@NonNull final View stubView, @DrawableRes @NonNull final int guideRes, final AfterViewAddedListener afterViewAddedListener) {
        checkUseable();

        // Posting waits for layout, so stubView's width, height and window location are known;
        // read before layout they can be zero.
        mContainer.post(new Runnable() {
            @Override
            public void run() {

                ImageView img = new ImageView(mContainer.getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img.setImageResource(guideRes);
                mContainer.addView(img);
                img.setId(0xFFFFFE);

                // addView without params gives the image RelativeLayout.LayoutParams, which this
                // cast depends on. Copying the stub's size and offset makes the image cover the
                // stub exactly.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
                params.width = stubView.getWidth();
                params.height = stubView.getHeight();

                // 确定位置
                int[] position = computePosition(mContainer, stubView);
                params.leftMargin = position[0];
                params.topMargin = position[1];

                img.setLayoutParams(params);
                img.setScaleX(1);
                img.setScaleY(1);


                // The callback gets the overlay and the placed image, so the caller can add
                // further views positioned against it.
                if (null != afterViewAddedListener) {
                    afterViewAddedListener.afterViewAdded(mContainer, img);
                }
            }
        });
        return this;
    }

    public UserGuideContainer addClickButton(@DrawableRes @NonNull final int clickBtnRes) {
        checkUseable();
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                ImageView img = new ImageView(mContainer.getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img.setImageResource(clickBtnRes);
                mContainer.addView(img);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                // The button is anchored bottom-centre, 70 dp above the bottom edge, independent
                // of any guide image.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.bottomMargin = DensityUtils.dp2px(70);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detaches the overlay and clears mContainer so later add calls fail in
                        // checkUseable; if the overlay has no parent, nothing changes.
                        ViewGroup parent = (ViewGroup) mContainer.getParent();
                        if (null != parent) {
                            parent.removeView(mContainer);
                            mContainer = null;
                        }
                    }
                });
            }
        });
        return this;
    }


    private void checkUseable() {
        if (null == mContainer) {
            throw new RuntimeException("已经退出的用户引导蒙层不能再添加引导控件");
        }
    }

    /**
     * Converts the stub's window coordinates into coordinates relative to root, e.g. root at (0,
     * 50) and stub at (100, 300) give (100, 250). The returned array is the stub's array.
     */
    public static int[] computePosition(View root, View stub) {
        int[] rootLocation = new int[2];
        int[] stubLocation = new int[2];

        root.getLocationInWindow(rootLocation);
        stub.getLocationInWindow(stubLocation);

        stubLocation[0] -= rootLocation[0];
        stubLocation[1] -= rootLocation[1];
        return stubLocation;
    }

    private UserGuideContainer(Window window) {
        // The cast requires the window's decor view to be a FrameLayout. The overlay fills it and,
        // added last, is drawn above the existing content.
        FrameLayout decorView = (FrameLayout) window.getDecorView();
        mContainer = new RelativeLayout(window.getContext());
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(params);
        mContainer.setBackgroundColor(Color.parseColor("#C0000000"));
        decorView.addView(mContainer);
        // 拦截点击，避免穿透到蒙层下方的控件
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    public interface AfterViewAddedListener {
        void afterViewAdded(RelativeLayout root, View v);
    }
}
