/*
 * Binds HarvestTime items in two layouts: a big one with a firework animation for a first item
 * that qualifies, and a normal one that shows the first tag and the title. getItemViewType picks
 * the type for each position, and convert reads holder.itemViewType to decide which fields to
 * fill. For the big item, convert starts a java.util.Timer that posts a chained left/right image
 * animation onto the view's thread at a fixed interval. isAnimate is shared between convert and
 * the timer task. The task resets it and cancels itself once the left image is detached, which
 * lets a later bind start a new timer.
 */
package com.aldator.fund.ui.home.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.HomeProductBean
import com.aldator.fund.utils.DateUtils
import java.util.Timer
import kotlin.concurrent.schedule

class HarvestTimesAdapter(data: ArrayList<HomeProductBean.HarvestTime>) :
    BaseMultiItemQuickAdapter<HomeProductBean.HarvestTime, BaseViewHolder>(data) {
    /**
     * The two type ids are registered with their layouts in init, so getItemViewType must return
     * only BIG or NORMAL.
     */
    val BIG = 1
    private var NORMAL = 0

    init {
        addItemType(BIG, R.layout.item_harvest_times_big)
        addItemType(NORMAL, R.layout.item_harvest_times_normal)
    }

    /**
     * The first item uses the big layout when it shows fireworks and became valid
     * no more than 24 hours ago.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // Example: if valid_time was 10 hours ago, the difference is 36,000,000 ms, which is
        // within the limit, so the item is BIG. At 25 hours it is 90,000,000 ms, which is over the
        // limit, so the item is NORMAL. Any position other than 0 is always NORMAL.
        if (data.show_firework == 1 && position == 0 && System.currentTimeMillis() - DateUtils.getLongForISO8601(data.valid_time) <= 86400000L) {
            return BIG
        }
        return NORMAL
    }

    var isAnimate = false

    override fun convert(holder: BaseViewHolder, item: HomeProductBean.HarvestTime) {
        when (holder.itemViewType) {
            BIG -> {
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_desc, item.description)
                val ivLeft = holder.getView<ImageView>(R.id.iv_left)
                val ivRight = holder.getView<ImageView>(R.id.iv_right)
                // The flag allows one running timer per adapter, so later binds of the big item
                // start none while it runs.
                if (!isAnimate) {
                    isAnimate = true
                    val timer = Timer()
                    // The first run comes after 300 ms and then every 4600 ms on the timer's own
                    // thread. For that reason the view work is posted to the view instead of being
                    // done here.
                    timer.schedule(300, 4600) {
                        if (ivLeft.isAttachedToWindow) {
                            ivLeft.postDelayed({
                                // The left image plays, then the right, then both together. Each
                                // set lasts 1500 ms, so one chain takes about 4500 ms and fits
                                // inside the 4600 ms period.
                                animateView(ivLeft) {
                                    animateView(ivRight) {
                                        animateView(ivLeft)
                                        animateView(ivRight)
                                    }
                                }
                            }, 10)
                        } else {
                            // This cancels only the repeating task. Clearing the flag lets the
                            // next bind of a big item schedule a fresh timer.
                            cancel()
                            isAnimate = false
                        }
                    }
                }
            }
            NORMAL -> {
                // With no tags, the tag text is empty and tv_tag is marked not visible.
                holder.setText(R.id.tv_tag, if (item.tags.isNotEmpty()) item.tags[0] else "")
                    .setText(R.id.tv_title, item.title)
                    .setVisible(R.id.tv_tag, item.tags.isNotEmpty())
            }
        }
    }

    /**
     * Firework animation: scales and fades the view in, then drops and fades it out;
     * runs [action] when the animation ends.
     */
    fun animateView(view: ImageView?, action: () -> Unit = {}) {
        // Returning on null also skips action, so a chained animation stops at that point.
        if (view == null) {
            return
        }
        view.visibility = View.VISIBLE
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.4f, 1.2f, 2F)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.4f, 1.2f, 2F)
        val alpha01 = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.3f, 1.0f)
        val translationY01 = ObjectAnimator.ofFloat(view, "translationY", -40f, 75f, 175F)
        val alpha02 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.5f, 0f)
        scaleX.duration = 800
        scaleY.duration = 800
        alpha01.duration = 800
        translationY01.duration = 1300
        alpha02.duration = 1300
        val animatorSetRun = AnimatorSet()
        animatorSetRun.playTogether(scaleX, scaleY, alpha01)
        animatorSetRun.playTogether(translationY01, alpha02)
        // Setting the set's duration applies 1500 ms to every child animator, which replaces the
        // 800 and 1300 ms set above.
        animatorSetRun.duration = 1500
        animatorSetRun.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Runs the next step of the chain once this set finishes.
                action.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSetRun.start()
    }
}
