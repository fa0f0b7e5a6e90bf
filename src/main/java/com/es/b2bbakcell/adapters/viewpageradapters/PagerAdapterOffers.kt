/*
 * Serves the caller's fragments as pages, indexing the list by position and using its size as the
 * page count. The adapter keeps the list reference, so later changes show only after
 * notifyDataSetChanged.
 */
package com.es.b2bbakcell.adapters.viewpageradapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Shows the given tab fragments in order.
 */
class PagerAdapterOffers(
    fragmentManager: FragmentManager,
    private val fragments: ArrayList<Fragment>
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
