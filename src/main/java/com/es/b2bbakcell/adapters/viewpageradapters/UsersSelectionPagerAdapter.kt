/*
 * Feeds a ViewPager two selection pages that share one userSelectionType, which both fragments
 * receive as their first argument. The users list goes only to the users page and the group data
 * only to the groups page, and either may be null. getCount fixes two pages, and getItem returns
 * the group page for any position other than 0.
 */
package com.es.b2bbakcell.adapters.viewpageradapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.es.b2bbakcell.fragments.userselectionfragment.UserSelectionByGroupPagerFragment
import com.es.b2bbakcell.fragments.userselectionfragment.UsersSelectionByUsersPagerFragment
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.GroupData
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.Users

/**
 * Page 0 chooses among the single users and page 1 by groups, matching the tab order.
 */
class UsersSelectionPagerAdapter(
    fragmentManager: FragmentManager,
    private val userSelectionType: String,
    private val usersData: ArrayList<Users>?,
    private val groupData: GroupData?
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            UsersSelectionByUsersPagerFragment.newInstance(userSelectionType, usersData)
        } else {
            UserSelectionByGroupPagerFragment.newInstance(userSelectionType, groupData)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
