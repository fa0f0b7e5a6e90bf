/*
 * Feeds a ViewPager a users page and a groups page. The users list and group data may be null and
 * are passed through as they are, while singleUserSelectionFor reaches both fragments. getCount
 * fixes two pages and any position other than 0 yields the groups fragment, so callers' tabs must
 * keep users first.
 */
package com.es.b2bbakcell.adapters.viewpageradapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.es.b2bbakcell.fragments.userfragments.UserPagerFragment
import com.es.b2bbakcell.fragments.userfragments.UsersGroupPagerFragment
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.GroupData
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.Users

/**
 * Page 0 lists the single users and page 1 the groups, matching the tab order of its callers.
 */
class UsersPagerAdapter(
    fragmentManager: FragmentManager,
    private val usersData: ArrayList<Users>?,
    private val groupData: GroupData?,
    private val singleUserSelectionFor: String
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            UserPagerFragment.newInstance(usersData, singleUserSelectionFor)
        } else {
            UsersGroupPagerFragment.newInstance(groupData, singleUserSelectionFor)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
