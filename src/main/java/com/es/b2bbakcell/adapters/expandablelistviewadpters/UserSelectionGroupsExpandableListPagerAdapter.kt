/*
 * Backs an expandable list of user groups whose children are users, showing each user's name and
 * number and toggling that user's selection when the row is tapped. Selection lives in model flags
 * spread over several lists: this adapter's userGroupList and allGroupList, the group pager
 * fragment's shared userGroupList, GroupListObject.filteredGroupList and the users pager
 * fragment's modelList. The select and deselect helpers search these lists by user number and then
 * refresh the matching adapters. Filtering builds a new group list, shows it and reports through
 * the shared singleton whether anything matched. Select-all and deselect-all reach the adapter
 * through a listener that construction registers on that singleton, and both end by refreshing the
 * selection counter.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.fragments.userselectionfragment.UserSelectionByGroupPagerFragment
import com.es.b2bbakcell.fragments.userselectionfragment.UsersSelectionByUsersPagerFragment
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.ActivityToUserGroupSelectionAdapterEvents
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.expandablelistviewmodels.UserSelectionGroupChildListModel
import com.es.b2bbakcell.models.expandablelistviewmodels.UserSelectionGroupsListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class UserSelectionGroupsExpandableListPagerAdapter(
    context: Context,
    activity: Activity,
    var userGroupList: ArrayList<UserSelectionGroupsListModel>
) : BaseExpandableListAdapter(), Filterable {
    private var context: Context? = null
    private var filter: UserGroupsFilter? = null
    /**
     * Starts as the same list object passed in as userGroupList. When publishResults points
     * userGroupList at a filter result, this field still holds the constructor's list, so the
     * helpers keep its flags in step as well.
     */
    private var allGroupList: ArrayList<UserSelectionGroupsListModel> = userGroupList

    private var fragmentEvents: FragmentToActivityEvents? = null
    private var activityEvents: ActivityToUserGroupSelectionAdapterEvents? = null

    /**
     * registerEvents runs during construction, so select-all and deselect-all coming from the
     * singleton can reach this adapter as soon as it exists.
     */
    init {
        this.context = context
        registerEvents()
        if (activity is FragmentToActivityEvents) {
            fragmentEvents = activity
        }
    }

    /**
     * Created on the first call and reused by every later call.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = UserGroupsFilter()
        }
        return filter!!
    }

    /**
     * Wraps selectAll and deselectAll in an anonymous listener, keeps it in activityEvents and
     * hands it to the shared singleton.
     */
    fun registerEvents() {
        activityEvents = object : ActivityToUserGroupSelectionAdapterEvents {

            override fun onDeselectAllUsers() {
                deselectAll()

            }

            override fun onSelectAllUsers() {
                selectAll()
            }

        }
        BakcellRootValues.Singleton.getInstance().setActivityToUserGroupSelectionAdapterEvents(activityEvents!!)
    }

    internal inner class UserGroupsFilter : Filter() {

        /**
         * Always filters the group pager fragment's shared full list, never the currently shown
         * one, so typing a shorter query widens the results again.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null or empty query returns the shared full list itself rather than a copy, so
            // publishResults makes userGroupList and that list the same object.
            if (constraint == null || constraint.isEmpty()) {
                results.values = UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList
                results.count = UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList.size
            } else {
                val modelList = ArrayList<UserSelectionGroupsListModel>()

                for (i in UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList) {
                    val userGroupChildList = i.userList
                    val filterList = ArrayList<UserSelectionGroupChildListModel>()

                    for (j in userGroupChildList.indices) {
                        // Matching is a case-insensitive substring test on either field, so the
                        // query "55" keeps a user numbered "0551234567". Name, number and flag
                        // must all be non-null, because each is read with !! and a null throws.
                        if (i.userList[j].userName!!.contains(constraint, true) || i.userList[j].userNumber!!.contains(constraint, true)) {
                            // The matching child is copied with its current flag. Toggling the
                            // copy alone would not reach the full list, which is why the group
                            // helpers search every list by number.
                            filterList.add(
                                    UserSelectionGroupChildListModel(i.userList[j].userName!!, i.userList[j].userNumber!!, i.userList[j].isSelected!!)
                            )
                        }

                    }

                    // A group appears in the result only if at least one of its users matched, and
                    // it keeps its name but lists only those users.
                    if (filterList.isNotEmpty() && filterList.size > 0) {
                        modelList.add(
                                UserSelectionGroupsListModel(i.groupName!!, filterList)
                        )
                    }
                }


                results.count = modelList.size
                results.values = modelList
            }
            return results
        }

        /**
         * Copies the result into GroupListObject.filteredGroupList so that selectAll and
         * deselectAll in search mode act on exactly what is on screen.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            userGroupList = results.values as ArrayList<UserSelectionGroupsListModel>
            GroupListObject.filteredGroupList.clear()
            GroupListObject.filteredGroupList.addAll(userGroupList)
            // With matches, the singleton is told true before the list redraws. With zero matches,
            // the list redraws empty first and then the singleton is told false.
            if(results.count > 0) {
                BakcellRootValues.Singleton.getInstance().getNoGroupSelectionUsersDataFoundEvents().onSearchUsers(true)
                notifyDataSetChanged()
            } else {
                notifyDataSetChanged()
                BakcellRootValues.Singleton.getInstance().getNoGroupSelectionUsersDataFoundEvents().onSearchUsers(false)
            }
            BakcellRootValues.Singleton.getInstance().onUsersSelectionCounterEvents.refereshCount()
        }

    }

    /**
     * A single list shared by every instance in the process. It holds whatever the last
     * publishResults stored and stays empty until a filter has run.
     */
    object GroupListObject {
        var filteredGroupList = ArrayList<UserSelectionGroupsListModel>()
    }

    /**
     * When the activity's search mode is 1, only users in the last filter result are marked. Each
     * one is also marked by number through selectUserInGroupAdapter, which refreshes the
     * fragment's adapter once per user. In any other mode, every user in the fragment's full list
     * is marked. Both branches require the fragment's adapter to be set, since it is dereferenced
     * with !!.
     */
    fun selectAll() {
        if(UsersSelectionActivity.SearchTypeObject.search == 1) {
            for (i in GroupListObject.filteredGroupList) {
                for (j in i.userList) {
                    j.isSelected = true
                    selectUserInGroupAdapter(j.userNumber!!)
                }
            }
            notifyDataSetChanged()
            UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        } else {
            for (i in UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList) {
                for (j in i.userList) {
                    j.isSelected = true
                }
            }
            UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        }
        BakcellRootValues.Singleton.getInstance().onUsersSelectionCounterEvents.refereshCount()
    }

    /**
     * Mirrors selectAll with the flags cleared. In search mode, this adapter is notified directly,
     * and the fragment's adapter is notified through each deselectUserInGroupAdapter call.
     */
    fun deselectAll() {
        if(UsersSelectionActivity.SearchTypeObject.search == 1) {
            for (i in GroupListObject.filteredGroupList) {
                for (j in i.userList) {
                    j.isSelected = false
                    deselectUserInGroupAdapter(j.userNumber!!)
                }
            }
            notifyDataSetChanged()
        } else{
            for (i in UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList) {
                for (j in i.userList) {
                    j.isSelected = false
                }
            }
            UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        }
        BakcellRootValues.Singleton.getInstance().onUsersSelectionCounterEvents.refereshCount()
    }

    /**
     * Clears only the first entry in the users pager's list whose number matches, then refreshes
     * that pager's adapter if one is set. A number that is not found changes nothing.
     */
    fun deselectUserInUsersPager(number:String){
        for (msisdnIndex in UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList.indices) {
            if (number == UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[msisdnIndex].userNumber) {
                UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[msisdnIndex].isSelected = false
                break
            }
        }

        if (UsersSelectionByUsersPagerFragment.AdapterTypeConstant.adapter != null) {
            UsersSelectionByUsersPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        }
    }

    fun selectUserInUsersPager(number: String) {
        for (msisdnIndex in UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList.indices) {
            if (number == UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[msisdnIndex].userNumber) {
                UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[msisdnIndex].isSelected = true
                break
            }
        }
        if (UsersSelectionByUsersPagerFragment.AdapterTypeConstant.adapter != null) {
            UsersSelectionByUsersPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Every group in each list is visited, but the loop stops at the first match inside a group. A
     * user listed in three groups is therefore cleared in all three, while a duplicate inside one
     * group keeps its flag. The three lists can hold separate model objects for the same user, and
     * filtered children are always copies, so each list is searched on its own.
     */
    fun deselectUserInGroups(number: String) {

        for (userList in GroupListObject.filteredGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = false
                    break
                }
            }
        }

        for (userList in UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = false
                    break
                }
            }
        }

        for (userList in allGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = false
                    break
                }
            }
        }



        // The fragment's adapter may be unset here, so the refresh is skipped rather than
        // dereferenced.
        if (UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter != null) {
            UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Counterpart of deselectUserInGroups that sets the flag in the same three lists with the same
     * per-group, first-match rule.
     */
    fun selectUserInGroups(number: String) {


        for (userList in GroupListObject.filteredGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = true
                    break
                }
            }
        }

        for (userList in UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = true
                    break
                }
            }
        }

        for (userList in allGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = true
                    break
                }
            }
        }





        if (UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter != null) {
            UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        }

    }


    /**
     * Like selectUserInGroups but skips the filtered list, because selectAll has already set the
     * flag on the filtered child it is iterating.
     */
    fun selectUserInGroupAdapter(number: String) {

        for (userList in UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = true
                    break
                }
            }
        }

        for (userList in allGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = true
                    break
                }
            }
        }


        if (UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter != null) {
            UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        }

    }


    /**
     * Like deselectUserInGroups but skips the filtered list, for the same reason as
     * selectUserInGroupAdapter.
     */
    fun deselectUserInGroupAdapter(number: String) {

        for (userList in UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = false
                    break
                }
            }
        }

        for (userList in allGroupList) {
            for (i in userList.userList.indices) {
                if (number == userList.userList[i].userNumber) {
                    userList.userList[i].isSelected = false
                    break
                }
            }
        }


        if (UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter != null) {
            UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        }

    }


    /**
     * Ids are plain positions, and filtering replaces the list, so a given id does not keep
     * pointing to the same user.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Reads from userGroupList, so while a filter is active, positions refer to the filtered
     * groups and their copied children.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return userGroupList[groupPosition].userList[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Inflates a row only when no recycled view is offered, caching its ChildViewHolder in the
     * view tag. A recycled view is rebound from the model every time because it may have shown
     * another user.
     */
    @SuppressLint("InflateParams")
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        var viewHolder: ChildViewHolder
        if (convertView == null) {
            val infalInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalInflater.inflate(R.layout.expandable_selection_group_list_child_item, null)

            viewHolder = ChildViewHolder(convertView)

            convertView?.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ChildViewHolder
        }

        viewHolder.getMembersNameLabel()!!.isSelected = true
        // The container's selected state follows the model flag, and the separator turns white for
        // a selected user or takes the separator colour otherwise.
        viewHolder.getNestedContainer()!!.isSelected = userGroupList[groupPosition].userList[childPosition].isSelected!!
        if (userGroupList[groupPosition].userList[childPosition].isSelected!!) {
            viewHolder.getChildSeparator()!!.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))
        } else {
            viewHolder.getChildSeparator()!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))
        }


        viewHolder.getMembersNameLabel()!!.text = userGroupList[groupPosition].userList[childPosition].userName
        viewHolder.getMembersNumberLabel()!!.text = userGroupList[groupPosition].userList[childPosition].userNumber
        // The listener captures the positions of this bind and is replaced each time the row is
        // rebound. It reads the current flag and toggles it by number in every group list and in
        // the users pager. It then refreshes the counter and redraws, so the other rows showing
        // the same user update too.
        viewHolder.getChildMemberLayout()!!.setOnClickListener {
            if (userGroupList[groupPosition].userList[childPosition].isSelected!!) {

                deselectUserInGroups(viewHolder.getMembersNumberLabel()!!.text.toString())

                viewHolder.getChildSeparator()!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))
                deselectUserInUsersPager(userGroupList[groupPosition].userList[childPosition].userNumber!!)
                BakcellRootValues.Singleton.getInstance().onUsersSelectionCounterEvents.refereshCount()
                notifyDataSetChanged()
            } else {

                selectUserInGroups(viewHolder.getMembersNumberLabel()!!.text.toString())
                viewHolder.getChildSeparator()!!.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

                selectUserInUsersPager(userGroupList[groupPosition].userList[childPosition].userNumber!!)

                BakcellRootValues.Singleton.getInstance().onUsersSelectionCounterEvents.refereshCount()
                notifyDataSetChanged()

            }
        }

        return convertView!!
    }

    /**
     * Counts the users in the shown list, so during a search only matching users are counted.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return userGroupList[groupPosition].userList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return userGroupList[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return userGroupList.size
    }

    /**
     * Group rows use the same inflate-or-reuse pattern as child rows, with a GroupViewHolder
     * stored in the tag.
     */
    @SuppressLint("InflateParams")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        var viewHolder: GroupViewHolder
        if (convertView == null) {
            val infalInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalInflater.inflate(R.layout.expandable_selection_group_list_group_item, null)

            viewHolder = GroupViewHolder(convertView)

            convertView?.tag = viewHolder
        } else {
            viewHolder = convertView.tag as GroupViewHolder
        }


        // Shows the up arrow while the group is open and the down arrow while it is closed.
        if (isExpanded) {
            viewHolder.getExpansionIndicator()!!.setImageResource(R.drawable.arrowbutton_up)
        } else {
            viewHolder.getExpansionIndicator()!!.setImageResource(R.drawable.arrowbutton_down)
        }



        // The number shown is the size of the shown group's user list. After filtering, a group of
        // 12 with 2 matches reads "2".
        viewHolder.getMembersCountLabel()!!.text = "" + userGroupList[groupPosition].userList.size
        viewHolder.getGroupNameLabel()!!.text = userGroupList[groupPosition].groupName


        return convertView!!

    }

    /**
     * Looks up each view once per inflated row. A missing id leaves the field null, and the
     * adapter dereferences these getters with !!, so the group layout must contain the ids the
     * getters expose.
     */
    class GroupViewHolder(view: View?) {
        private var groupSeparator = view?.findViewById<View>(R.id.groupSepartor)
        private var expansionIndicator = view?.findViewById<ImageView>(R.id.expansionIndicator)
        private var groupNameLabel = view?.findViewById<BakcellTextViewNormal>(R.id.groupNameLabel)
        private var membersCountLabel = view?.findViewById<BakcellTextViewNormal>(R.id.membersInNumber)

        fun getExpansionIndicator(): ImageView? {
            return expansionIndicator
        }


        fun getGroupNameLabel(): BakcellTextViewNormal? {
            return groupNameLabel
        }

        fun getMembersCountLabel(): BakcellTextViewNormal? {
            return membersCountLabel
        }
    }

    /**
     * Caches the child row's views in the same way, so the child layout must contain every id the
     * adapter reads through these getters.
     */
    class ChildViewHolder(view: View?) {

        private var childSeparator = view?.findViewById<View>(R.id.childSeporator)
        private var childMemberLayout = view?.findViewById<RelativeLayout>(R.id.childMemberLayout)
        private var nestedContainer = view?.findViewById<RelativeLayout>(R.id.nestedContainer)
        private var membersNameLabel = view?.findViewById<BakcellTextViewNormal>(R.id.membersNameLabel)
        private var membersNumberLabel = view?.findViewById<BakcellTextViewNormal>(R.id.membersNumberLabel)

        fun getChildMemberLayout(): RelativeLayout? {
            return childMemberLayout
        }

        fun getChildSeparator(): View? {
            return childSeparator
        }

        fun getMembersNameLabel(): BakcellTextViewNormal? {
            return membersNameLabel
        }

        fun getMembersNumberLabel(): BakcellTextViewNormal? {
            return membersNumberLabel
        }

        fun getNestedContainer(): RelativeLayout? {
            return nestedContainer
        }
    }

}
