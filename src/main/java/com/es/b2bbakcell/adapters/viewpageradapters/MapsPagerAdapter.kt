/*
 * Feeds a ViewPager a map page and a list page, both built from the same StoreLocatorMain. Only
 * the map page receives storeLocator, which is passed through even when null. getCount fixes the
 * page count at 2, and any position other than 0 yields the list fragment.
 */
package com.es.b2bbakcell.adapters.viewpageradapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.es.b2bbakcell.fragments.mapfragments.MapListPagerFragment
import com.es.b2bbakcell.fragments.mapfragments.MapViewPagerFragment
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocator
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocatorMain

/**
 * Page 0 is the map (centred on storeLocator when one is given) and page 1 the store list.
 */
class MapsPagerAdapter(
    fragmentManager: FragmentManager,
    private val storeLocatorMain: StoreLocatorMain,
    private val storeLocator: StoreLocator?
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            MapViewPagerFragment.newInstance(storeLocatorMain, storeLocator)
        } else {
            MapListPagerFragment.newInstance(storeLocatorMain)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
