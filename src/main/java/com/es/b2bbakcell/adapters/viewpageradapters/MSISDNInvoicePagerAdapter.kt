/*
 * Feeds a ViewPager two pages for one subscriber. The name and number given to the constructor go
 * to both the summary and the details fragment, so both pages show the same subscriber. getItem
 * builds a fresh fragment whenever FragmentStatePagerAdapter asks, and any position other than 0
 * yields details.
 */
package com.es.b2bbakcell.adapters.viewpageradapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.es.b2bbakcell.fragments.msisdninvoicepagerfragments.MSISDNInvoiceDetailsPagerFragment
import com.es.b2bbakcell.fragments.msisdninvoicepagerfragments.MSISDNInvoiceSummaryPagerFragment

/**
 * Page 0 is the number's invoice summary and page 1 its details.
 */
class MSISDNInvoicePagerAdapter(
    fragmentManager: FragmentManager,
    private val userName: String,
    private val userMsisdn: String
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            MSISDNInvoiceSummaryPagerFragment.newInstance(userName, userMsisdn)
        } else {
            MSISDNInvoiceDetailsPagerFragment.newInstance(userName, userMsisdn)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
