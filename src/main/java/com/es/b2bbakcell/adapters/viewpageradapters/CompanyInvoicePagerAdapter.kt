/*
 * Feeds a ViewPager a fixed pair of pages. getCount returns 2, and getItem treats 0 as the summary
 * and every other position as details. getItem builds a new fragment each time
 * FragmentStatePagerAdapter needs one, and both fragments receive an empty string argument.
 */
package com.es.b2bbakcell.adapters.viewpageradapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.es.b2bbakcell.fragments.companyinvoicepagerfragments.CompanyInvoiceDetailsPagerFragment
import com.es.b2bbakcell.fragments.companyinvoicepagerfragments.CompanyInvoiceSummaryPagerFragment

/**
 * Page 0 is the company invoice summary and page 1 its details.
 */
class CompanyInvoicePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            CompanyInvoiceSummaryPagerFragment.newInstance("")
        } else {
            CompanyInvoiceDetailsPagerFragment.newInstance("")
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
