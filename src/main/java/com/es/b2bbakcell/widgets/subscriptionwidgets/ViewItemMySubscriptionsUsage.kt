/*
 * Builds one subscription usage row by inflating a layout and storing its text views, progress
 * bars and containers in public fields, then attaches the root in init. Seven of these views sit
 * in nullable vars that can be reassigned. The matching accessors ending in "a" unwrap them with
 * !!, so reading one after it was set to null throws NullPointerException.
 */
package com.es.b2bbakcell.widgets.subscriptionwidgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemMySubscriptionsUsage(context: Context) : FrameLayout(context) {
    /**
     * Inflated with no parent. Each cast below is to a non-null type, so a missing id or a view of
     * the wrong type throws during construction rather than later.
     */
    private val rootLayout = LayoutInflater.from(context)
        .inflate(R.layout.my_subscriptions_item_view_usage, null) as RelativeLayout
    val remaining_title = rootLayout.findViewById(R.id.remaining_title) as BakcellTextViewNormal
    /**
     * The cast makes this var start non-null; it can only become null through a later
     * reassignment.
     */
    var remaining_time_title: BakcellTextViewNormal? = rootLayout.findViewById(R.id.remaining_time_title) as BakcellTextViewNormal
    val renew_title = rootLayout.findViewById(R.id.renew_title) as BakcellTextViewNormal
    var renew_time_title: BakcellTextViewNormal? = rootLayout.findViewById(R.id.renew_time_title) as BakcellTextViewNormal
    var activation_date: BakcellTextViewNormal? = rootLayout.findViewById(R.id.activation_date) as BakcellTextViewNormal
    var renew_date: BakcellTextViewNormal? = rootLayout.findViewById(R.id.renew_date) as BakcellTextViewNormal
    val remaining_progress = rootLayout.findViewById(R.id.remaining_progress) as ProgressBar
    var renew_progress: ProgressBar? = rootLayout.findViewById(R.id.renew_progress) as ProgressBar
    var remaining_progress_min: ProgressBar? = rootLayout.findViewById(R.id.remaining_progress_min) as ProgressBar
    var renew_progress_max: ProgressBar? = rootLayout.findViewById(R.id.renew_progress_max) as ProgressBar
    val renew_progress_layout = rootLayout.findViewById(R.id.renew_progress_layout) as RelativeLayout
    val remaining_progress_layout = rootLayout.findViewById(R.id.remaining_progress_layout) as RelativeLayout
    val ic_usage_icon = rootLayout.findViewById(R.id.ic_usage_icon) as ImageView
    val usageLayoutBG = rootLayout.findViewById(R.id.usageLayoutBG) as LinearLayout
    val lineBelow = rootLayout.findViewById(R.id.lineBelow) as View

    // Non-null accessors for the replaceable views.
    val remaining_time_titlea: BakcellTextViewNormal
        get() = remaining_time_title!!
    val renew_time_titlea: BakcellTextViewNormal
        get() = renew_time_title!!
    val activation_datea: BakcellTextViewNormal
        get() = activation_date!!
    val renew_datea: BakcellTextViewNormal
        get() = renew_date!!
    val renew_progressa: ProgressBar
        get() = renew_progress!!
    val remaining_progress_mina: ProgressBar
        get() = remaining_progress_min!!
    val renew_progress_maxa: ProgressBar
        get() = renew_progress_max!!

    init {

        // These !! run before any caller can reassign the vars, so they cannot fail here. Selected
        // state is what lets a TextView's marquee ellipsizing scroll.
        renew_date!!.isSelected = true
        activation_date!!.isSelected = true
        remaining_title.isSelected = true

        // Attached last, after all lookups and state changes have been made on the detached root.
        addView(rootLayout)
    }
}
