/*
 * Replaces a ViewPager's private scroller with a ViewPagerScroller through reflection, so page
 * switches scroll through it.
 */
package com.aldator.oldpage.utils;

import androidx.viewpager.widget.ViewPager;

import com.aldator.oldpage.view.ViewPagerScroller;

import java.lang.reflect.Field;

public class ViewPagerUtil {
    /**
     * ViewPager切换页面时的动画
     */
    public static void initViewPagerScroll(ViewPager viewpage) {
        try {
            Field mField;
            // Looks up mScroller by reflection. If the lookup or the set fails, the exception is
            // swallowed and the pager keeps its existing scroller.
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            ViewPagerScroller mScroller = new ViewPagerScroller(
                    viewpage.getContext());
            mField.set(viewpage, mScroller);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }
}
