/*
 * Shows the invoice screen for one number as two tabs over a pager. onCreate reads the selected
 * user's name and number from the intent, then builds the title bar, tabs and pager adapter, then
 * wires the back arrow and the tab listener. The order matters: the adapter is given userName and
 * userMsisdn when it is created, so reading the extras later would leave it with the empty
 * defaults. Selecting a tab moves the pager to the same index.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.viewpageradapters.MSISDNInvoicePagerAdapter
import com.es.b2bbakcell.widgets.pagerwidgets.BackcellViewPager
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.google.android.material.tabs.TabLayout

/**
 * MSISDN Invoice Information Main Screen
 */
class MSISDNInvoiceActivity : BakcellBaseActivity() {

    init { TAG = "MSISDNInvoiceActivity" }

    val screenName = "msisdninvact"

    /**
     * Both stay empty strings when the intent carries no extras.
     */
    var userName = ""
    var userMsisdn = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msisininvoice)
        readIntentExtras()
        setupPager()
        setupListeners()
    }

    fun setupListeners() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { v -> goBack(this, v) }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions map one to one onto pager pages, so summary is 0 and details is 1;
                // a null tab throws here.
                findViewById<BackcellViewPager>(R.id.msisdnInvoiceFragmentPager).currentItem = tab!!.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
    }

    fun setupPager() {
        showBackArrow()
        hideTopMenuIcons()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(R.string.app_name_msisdn_invoice_title)
        setupTabs()
        findViewById<BackcellViewPager>(R.id.msisdnInvoiceFragmentPager).adapter = MSISDNInvoicePagerAdapter(supportFragmentManager, userName, userMsisdn)
    }

    fun setupTabs() {
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.msisdn_invoice_summary_tab_title)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.msisdn_invoice_details_tab_title)))

        val tabCount = tabLayout.tabCount
        // Walks the tab views inside the TabLayout's first child and gives each a right margin of
        // 15 dp in pixels; at density 2.0 that is 30 px, and at 1.5 the 22.5 is truncated to 22.
        for (i in 0 until tabCount) {
            val tab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            var p = tab.layoutParams as ViewGroup.MarginLayoutParams

            val dpAsPixels = (15 * resources.displayMetrics.density).toInt()
            p.setMargins(0, 0, dpAsPixels, 0)
            tab.requestLayout()
        }
    }

    fun readIntentExtras() {
        if (intent.extras != null) {
            var args = intent.extras
            // If the extras exist but either key is absent, the !! throws, so callers must supply
            // both keys.
            userName = args!!.getString("selected.user.name.data.invoice")!!
            userMsisdn = args.getString("selected.user.msisdn.data.invoice")!!
        }
    }

    private fun goBack(ctx: MSISDNInvoiceActivity, v: View?) {
        ctx.onBackPressed()
    }

    fun hideTopMenuIcons() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }

}
