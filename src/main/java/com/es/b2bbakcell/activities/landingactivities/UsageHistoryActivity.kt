/*
 * Shows a subscriber's usage history as a two-tab pager (summary and details) for the number
 * passed in the "msisdn" extra. onCreate builds the tabs, binds a pager adapter with that number,
 * and keeps the pager in step with tab taps. Opening the details tab asks its fragment to request
 * an OTP, unless the shared singleton flag says verification already succeeded. onResume clears
 * that flag, so each return to this screen needs verification again.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.viewpageradapters.UsageHistoryPagerListAdapter
import com.es.b2bbakcell.fragments.usagehistoryfragments.UsageHistoryDetailsFragment
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.widgets.pagerwidgets.BackcellViewPager
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.google.android.material.tabs.TabLayout

class UsageHistoryActivity : BakcellBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage_history)

        // Stays empty when the activity starts without extras; the tab listener below captures
        // this value for the OTP request.
        var subscriberNumber = ""

        KeyBoardShowHideTool.hideKeyboard(this@UsageHistoryActivity)

        showBackArrow()
        hideNotificationsAndMenu()

        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text =
            resources.getString(R.string.usage_history_title_label)

        if (intent.extras != null) {
            // When extras exist, the "msisdn" entry must be present, because the non-null
            // assertion throws otherwise.
            subscriberNumber = intent.extras?.getString("msisdn")!!
        }

        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab does not reach the listener or trigger an OTP request.
        setupTabs()

        findViewById<BackcellViewPager>(R.id.usageHistoryPager)
            .adapter = UsageHistoryPagerListAdapter(supportFragmentManager, subscriberNumber)

        findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Only tab taps move the pager here; position 0 is the summary page and 1 the
                    // details page, matching the order set in setupTabs.
                    findViewById<BackcellViewPager>(R.id.usageHistoryPager).setCurrentItem(tab!!.position)

                    // The details tab requires OTP verification before it can be shown
                    if (tab.position == 1) {
                        if (!BakcellRootValues.Singleton.getInstance().usageDetailsVerificationOTPSuccess) {
                            // instantiateItem returns the page at position 1, which must be a
                            // UsageHistoryDetailsFragment for the cast to succeed; the OTP is
                            // requested for the same number the adapter received.
                            val pager = findViewById<BackcellViewPager>(R.id.usageHistoryPager)
                            (pager.adapter!!.instantiateItem(pager, 1) as UsageHistoryDetailsFragment).callGetVerificationOTP(subscriberNumber, this@UsageHistoryActivity)
                        }
                    }

                }

            })

        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { onBackPressed() }
    }

    fun setupTabs() {
        findViewById<TabLayout>(R.id.tabLayout)
            .addTab(
                findViewById<TabLayout>(R.id.tabLayout)
                    .newTab()
                    .setText(R.string.usage_history_summary_tab_label)
            )

        findViewById<TabLayout>(R.id.tabLayout)
            .addTab(
                findViewById<TabLayout>(R.id.tabLayout)
                    .newTab()
                    .setText(R.string.usage_history_details_tab_label)
            )

        // Read after both addTab calls, so the count is 2 at this point.
        val tabsCount: Int = findViewById<TabLayout>(R.id.tabLayout).tabCount
        val marginSeparation = 15

        // The guard matters because a do-while runs its body once even when there are no tabs.
        if (tabsCount > 0) {

            var j = 0

            // Add a right margin (in dp) to every tab view
            do {

                // The TabLayout's first child is the strip that holds one view per tab, so index j
                // selects the view of tab j.
                val vgTab = (findViewById<TabLayout>(R.id.tabLayout).getChildAt(0)) as ViewGroup
                val tabChild = vgTab.getChildAt(j)
                val layoutParams =
                    tabChild.layoutParams as ViewGroup.MarginLayoutParams
                // Converts 15 dp to pixels for the right margin; at density 2.0 that gives 30 px,
                // and toInt truncates any fraction.
                layoutParams.setMargins(
                    0,
                    0,
                    (marginSeparation * this@UsageHistoryActivity.resources.displayMetrics.density).toInt(),
                    0
                )
                tabChild.requestLayout()

            } while (++j < tabsCount)

        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, including the first, so an earlier successful verification does
        // not carry over.
        BakcellRootValues.Singleton.getInstance().usageDetailsVerificationOTPSuccess = false
    }

    fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }

    fun hideNotificationsAndMenu() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }
}
