/*
 * Shows company invoices on two tabs, summary and details, over a view pager that holds the
 * fragments from CompanyInvoicePagerAdapter. onCreate sets up the header, adds the tabs, attaches
 * the pager adapter and then a tab listener that moves the pager to the selected tab's position.
 * setupTabs also puts a fixed gap between the tab views.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.viewpageradapters.CompanyInvoicePagerAdapter
import com.es.b2bbakcell.widgets.pagerwidgets.BackcellViewPager
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.google.android.material.tabs.TabLayout

class CompanyInvoiceActivity : BakcellBaseActivity() {
    /**
     * Both flags are set only in setupTabs: summary to true and details to false, which matches
     * the first tab added.
     */
    var summarySelected: Boolean? = null
    var detailsSelected: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_invoice_list)

        showBackArrow()
        hideNavigationLayouts()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(
            R.string.company_invoice_screen_name
        )
        setupTabs()

        val viewPager = findViewById<BackcellViewPager>(R.id.companyInvoiceFragmentPager)
        val pagerAdapter = CompanyInvoicePagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter

        // The listener is attached after setupTabs adds the tabs, so the automatic selection of
        // the first tab does not reach it. The pager starts on its first page on its own.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position is used directly as the pager page index, so the tab order in
                // setupTabs must match the page order. tab!! throws on a null tab.
                findViewById<BackcellViewPager>(R.id.companyInvoiceFragmentPager).currentItem = tab!!.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

    fun setupTabs() {
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(getString(R.string.company_invoice_summary_tab_title)))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(getString(R.string.company_invoice_details_tab_title)))
        summarySelected = true
        detailsSelected = false
        val tabCount = findViewById<TabLayout>(R.id.tabLayout).tabCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                // Treats the TabLayout's first child as the strip that holds the tab views and
                // gives each tab a right margin of 15 dp converted to pixels. At density 2.0 that
                // is 30 px, and toInt drops the fraction, so density 1.5 gives 22 px.
                val vg = findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
                val tab = vg.getChildAt(i)
                val p = tab.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(0, 0, (15 * resources.displayMetrics.density).toInt(), 0)
                tab.requestLayout()
            }
        }
    }

    fun showBackArrow() {
        val backArrowLayout = findViewById<RelativeLayout>(R.id.backArrowLayout)
        backArrowLayout.visibility = View.VISIBLE
    }

    fun hideNavigationLayouts() {
        val notificationsLayout = findViewById<RelativeLayout>(R.id.notificationsLayout)
        notificationsLayout.visibility = View.GONE
        val hamburgerMenuLayout = findViewById<RelativeLayout>(R.id.hamburgerMenuLayout)
        hamburgerMenuLayout.visibility = View.GONE
    }
}
