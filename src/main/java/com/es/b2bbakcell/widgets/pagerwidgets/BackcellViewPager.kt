/*
 * A ViewPager that ignores all touch input and uses reflection to swap in a scroller with a fixed
 * animation time. Pages therefore move only when code sets the current item. Both constructors
 * install the scroller during construction.
 */
package com.es.b2bbakcell.widgets.pagerwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class BackcellViewPager : ViewPager {
    constructor(context: Context) : super(context) {
        initScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initScroller()
    }

    // Swaps ViewPager's internal scroller so page changes animate over a fixed duration.
    fun initScroller() {
        try {
            val viewpager = ViewPager::class.java
            // Looks up the private field mScroller first, and tries a field named n if that name
            // is absent. If neither exists, the outer catch prints the stack trace and the default
            // scroller stays in place.
            val scroller = try {
                viewpager.getDeclaredField("mScroller")
            } catch (e: NoSuchFieldException) {
                viewpager.getDeclaredField("n")
            }
            scroller.isAccessible = true
            scroller.set(this, MyScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Being an inner class, each instance keeps a reference to its pager. The
     * DecelerateInterpolator slows the motion toward the end of each scroll.
     */
    inner class MyScroller constructor(context: Context) : Scroller(context, DecelerateInterpolator()) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The requested duration is dropped, so every page scroll, including those started by
            // setCurrentItem, lasts 350 ms.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }

    // Touch input is ignored, so pages can only be changed programmatically.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false means the pager never claims a gesture, so child views still get their
     * touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
