/*
 * Feeds a ViewPager two pages for one subscriber number, handing the same number to the summary
 * and details fragments. getCount fixes the page count at 2, and getItem returns details for any
 * position other than 0.
 */
package com.es.b2bbakcell.adapters.viewpageradapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.es.b2bbakcell.fragments.usagehistoryfragments.UsageHistoryDetailsFragment
import com.es.b2bbakcell.fragments.usagehistoryfragments.UsageHistorySummaryFragment

/**
 * Page 0 is the summary and page 1 the details of the subscriber's usage.
 */
class UsageHistoryPagerListAdapter(
    fragmentManager: FragmentManager,
    private val subscriberNumber: String
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            UsageHistorySummaryFragment.newInstance(subscriberNumber)
        } else {
            UsageHistoryDetailsFragment.newInstance(subscriberNumber)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
