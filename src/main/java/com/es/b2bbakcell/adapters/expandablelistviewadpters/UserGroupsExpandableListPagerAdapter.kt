/*
 * Shows user groups as an expandable list, with one header row per group and one row per member,
 * and filters them by member name or number. A tap on a member row does something chosen by the
 * `singleUserSelectionFor` mode string: it opens an activity, stores a number on a singleton, or
 * does nothing. `allUserGroups` keeps the list passed in and is the source for every filter pass.
 * `userGroupList` is what the list actually displays, and the filter's `publishResults` replaces
 * it before calling `notifyDataSetChanged`. After each filter pass the adapter tells the listener
 * held by `BakcellRootValues` whether any group matched.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.MSISDNInvoiceActivity
import com.es.b2bbakcell.activities.landingactivities.TopUpActivity
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.expandablelistviewmodels.UserGroupsChildListModel
import com.es.b2bbakcell.models.expandablelistviewmodels.UserGroupsListModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * `singleUserSelectionFor` is compared case-insensitively against fixed keys in the child click
 * handler to pick what a tap does. `userGroupList` starts out as the unfiltered data.
 */
class UserGroupsExpandableListPagerAdapter(private var singleUserSelectionFor: String,
                                           private val context: Context,
                                           private val activity: Activity,
                                           private var userGroupList: ArrayList<UserGroupsListModel>) : BaseExpandableListAdapter(), Filterable

{

    // Created on the first `getFilter` call and reused after that, so every search goes through
    // one filter instance.
    private var filter: UserGroupsExpandableListPagerAdapterFilter? = null
    // Assigned the same list reference as `userGroupList` in `init`. It is never reassigned
    // afterwards, so clearing the search always brings back the original list even though
    // `userGroupList` keeps being swapped.
    private var allUserGroups: ArrayList<UserGroupsListModel>
    // Stays null unless the host activity implements `FragmentToActivityEvents`.
    private var fragmentEvents: FragmentToActivityEvents? = null


    init {
        this.allUserGroups = userGroupList
        if (activity is FragmentToActivityEvents)
        {
            fragmentEvents = activity
        }
    }

    // Scans `usersData` linearly, skipping entries with a null `group_name` and comparing `msisdn`
    // to `number` ignoring case. It does not stop at the first hit, so the last match wins: two
    // entries for one number in groups "A" then "B" return "B". It returns an empty string when
    // `usersData` is null or nothing matches.
    fun getGroupNameByNumber(number: String): String
    {
        var grpType = ""
        if (UserDataManager.Singleton.getInstance().usersData != null)
        {
            val groupUsers = UserDataManager.Singleton.getInstance().usersData!!
            var i = 0
            val l = groupUsers.size
            while (i < l)
            {
                if (groupUsers[i].group_name != null)
                {
                    if (groupUsers[i].msisdn.equals(number, ignoreCase = true))
                    {
                        grpType = groupUsers[i].group_name!!
                        BakcellLogger.logE("groupUsers", "grpType:::$grpType of:::$number", "UserGroupsExpandableListPagerAdapter", "getChangeTo")
                    }
                }
                i++
            }
        }
        return grpType
    }


    // Throws if the group's `userList` is null; `getChildrenCount` and `getGroupView` make the
    // same assumption.
    override fun getChild(groupPosition: Int, childPosition: Int): Any
    {
        return userGroupList[groupPosition].userList!![childPosition]
    }

    // Ids are just positions. They change whenever filtering reshapes the list, which is why
    // `hasStableIds` returns false.
    override fun getChildId(groupPosition: Int, childPosition: Int): Long
    {
        return childPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View
    {
        val viewHolder: ChildViewHolder
        var rowView: View

        // Recycling: a fresh row is inflated and gets its holder as the tag; a reused row already
        // carries a `ChildViewHolder` from an earlier inflate of the same layout.
        if (convertView == null)
        {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = inflater.inflate(R.layout.expandable_list_child_item, null)
            viewHolder = ChildViewHolder(rowView)
            rowView.tag = viewHolder
        }
        else
        {
            rowView = convertView
            viewHolder = rowView.tag as ChildViewHolder
        }

        val userList = userGroupList[groupPosition].userList!!
        viewHolder.nameLabel!!.text = userList[childPosition].userName
        viewHolder.numberLabel!!.text = userList[childPosition].userNumber
        viewHolder.nameLabel!!.isSelected = true
        // The listener is set again on every bind, so a recycled row never keeps the position of
        // the member it showed before. The positions it captures index into `userGroupList` as it
        // is at click time.
        viewHolder.childLayout!!.setOnClickListener {
            if (singleUserSelectionFor.equals("user_selection_for_top_up", ignoreCase = true))
            {
                val intent = Intent(activity, TopUpActivity::class.java)
                intent.putExtra("usernumber_on_pager", userGroupList[groupPosition].userList!![childPosition].userNumber)
                activity.startActivity(intent)
            }
            else if (!singleUserSelectionFor.equals("user_selection_for_change_limit", ignoreCase = true))
            {
                // The invoice branch reads the name and number from this row's labels rather than
                // from the model. A label without a value is sent as an empty string.
                if (singleUserSelectionFor.equals("bundle.single.user.selection.msisdn.user.invoice", ignoreCase = true))
                {
                    var invoiceName = ""
                    if (TextCheckerTool.hasValue(viewHolder!!.nameLabel!!.text.toString()))
                    {
                        invoiceName = viewHolder!!.nameLabel!!.text.toString()
                    }
                    var invoiceNumber = ""
                    if (TextCheckerTool.hasValue(viewHolder!!.numberLabel!!.text.toString()))
                    {
                        invoiceNumber = viewHolder!!.numberLabel!!.text.toString()
                    }
                    val invoiceIntent = Intent(activity, MSISDNInvoiceActivity::class.java)
                    invoiceIntent.putExtra("selected.user.name.data.invoice", invoiceName)
                    invoiceIntent.putExtra("selected.user.msisdn.data.invoice", invoiceNumber)
                    activity.startActivity(invoiceIntent)

                }
                else if (singleUserSelectionFor.equals("single.user.selection.msisdn..sim.swap.module", ignoreCase = true))
                {
                    var fetchedMsisdn = ""
                    if (TextCheckerTool.hasValue(viewHolder!!.numberLabel!!.text.toString()))
                    {
                        fetchedMsisdn = viewHolder!!.numberLabel!!.text.toString()
                    }
                    // The chosen number is handed over through the `UserDataManager` singleton
                    // rather than an intent result. An empty number label stores an empty string,
                    // not null.
                    UserDataManager.Singleton.getInstance().selectedUserMsisdnForSimSwap = fetchedMsisdn
                    activity.finish()
                }
                else
                {
                    val intent = Intent(activity, UserInformationActivity::class.java)
                    // The group name comes from `getGroupNameByNumber`, so it is empty when
                    // `usersData` has no matching entry. A null `userNumber` throws here.
                    intent.putExtra("user_type_on_pager", getGroupNameByNumber(userGroupList[groupPosition].userList!![childPosition].userNumber!!))
                    intent.putExtra("username_on_pager", userGroupList[groupPosition].userList!![childPosition].userName)
                    intent.putExtra("usernumber_on_pager", userGroupList[groupPosition].userList!![childPosition].userNumber)
                    activity.startActivity(intent)
                }
            }
        }
        return rowView
    }

    override fun getChildrenCount(groupPosition: Int): Int
    {
        return userGroupList[groupPosition].userList!!.size
    }

    // Lazy creation keeps one filter per adapter, matching the usual `Filterable` contract.
    override fun getFilter(): Filter
    {
        if (filter == null)
        {
            filter = UserGroupsExpandableListPagerAdapterFilter()
        }
        return filter!!
    }

    override fun getGroup(groupPosition: Int): Any
    {
        return userGroupList[groupPosition]
    }

    override fun getGroupCount(): Int
    {
        return userGroupList.size
    }

    override fun getGroupId(groupPosition: Int): Long
    {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View
    {
        var rowView: View
        val viewHolder: GroupViewHolder
        if (convertView == null)
        {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = inflater.inflate(R.layout.expandable_list_group_item, null)
            viewHolder = GroupViewHolder(rowView)
            rowView.tag = viewHolder
        }
        else
        {
            rowView = convertView
            viewHolder = rowView.tag as GroupViewHolder
        }
        // The arrow icon is chosen on every bind because recycled group rows may come from a group
        // with the opposite expansion state.
        if (isExpanded)
        {
            viewHolder.expansionIndicator!!.setImageResource(R.drawable.arrowbutton_up)
        }
        else
        {
            viewHolder.expansionIndicator!!.setImageResource(R.drawable.arrowbutton_down)
        }
        // A group name for which `TextCheckerTool.hasValue` is false is shown as an empty label.
        var groupName = ""
        if (TextCheckerTool.hasValue(userGroupList[groupPosition].groupName))
        {
            groupName = userGroupList[groupPosition].groupName!!
        }
        viewHolder.groupNameLabel!!.text = groupName
        // Shows the member count of the list currently displayed, so during a search it is the
        // number of matching members, not the full group size.
        viewHolder.membersCountLabel!!.text = "" + userGroupList[groupPosition].userList!!.size
        return rowView
    }

    override fun hasStableIds(): Boolean
    {
        // Ids are positions that shift after each filter pass, so they cannot be declared stable.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean
    {
        return true
    }

    // Caches the group row's views so `findViewById` runs only once per inflated row. The fields
    // are nullable because the constructor accepts a null view.
    internal class GroupViewHolder
    {
        val expansionIndicator: ImageView?
        val groupNameLabel: BakcellTextViewNormal?
        val membersCountLabel: BakcellTextViewNormal?

        constructor(view: View?)
        {
            expansionIndicator = view?.findViewById(R.id.expansionIndicator)
            groupNameLabel = view?.findViewById(R.id.groupNameLabel)
            membersCountLabel = view?.findViewById(R.id.membersInNumber)
        }
    }

    // Holds the child row's views, including the layout that receives the click listener.
    internal class ChildViewHolder
    {
        val nameLabel: BakcellTextViewNormal?
        val numberLabel: BakcellTextViewNormal?
        val childLayout: RelativeLayout?

        constructor(view: View?)
        {
            childLayout = view?.findViewById(R.id.childMemberLayout)
            nameLabel = view?.findViewById(R.id.membersNameLabel)
            numberLabel = view?.findViewById(R.id.membersNumberLabel)
        }
    }

    internal inner class UserGroupsExpandableListPagerAdapterFilter : Filter()
    {

        /**
         * Runs on a worker thread. For a non-null constraint, an empty string returns
         * `allUserGroups` as is. Otherwise a new list of copied groups is built, keeping only
         * members whose name or number contains the constraint ignoring case, and dropping groups
         * with no such member. For example, constraint "55" over group "Sales" with (Ann, 0501234)
         * and (Bob, 0555000) yields one group "Sales" holding only Bob, with a count of 1. A null
         * name or number on any member throws here.
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults
        {
            val results = Filter.FilterResults()
            if (constraint != null)
            {
                if (constraint.isEmpty())
                {
                    results.values = allUserGroups
                    results.count = allUserGroups.size
                }
                else
                {
                    // The originals in `allUserGroups` are never modified; matching members are
                    // copied into new models.
                    val groupNames = ArrayList<UserGroupsListModel>()
                    for (model in allUserGroups)
                    {
                        var newChildList = ArrayList<UserGroupsChildListModel>()
                        for (i in 0 until model.userList!!.size)
                        {
                            if (model.userList!![i].userName!!.contains(constraint, ignoreCase = true) || model.userList!![i].userNumber!!.contains(constraint, ignoreCase = true))
                            {
                                val name = model.userList!![i].userName!!
                                val number = model.userList!![i].userNumber!!
                                val childModel = UserGroupsChildListModel(name, number)
                                newChildList.add(childModel)
                            }
                        }
                        if (newChildList.isNotEmpty())
                        {
                            if (newChildList.size > 0)
                            {
                                val groupModel = UserGroupsListModel(model.groupName!!, newChildList)
                                groupNames.add(groupModel)
                            }
                        }
                    }
                    results.values = groupNames
                    // The count is the number of groups kept, not the number of members.
                    results.count = groupNames.size
                }
            }
            return results
        }

        /**
         * Runs on the UI thread after `performFiltering`. It replaces the displayed list,
         * refreshes the views, and passes true to `onSearchUsers` when at least one group matched,
         * false otherwise.
         */
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults)
        {
            // From this point on, every adapter method that reads `userGroupList` sees the
            // filtered groups, including the positions captured by child click handlers.
            userGroupList = results.values as ArrayList<UserGroupsListModel>;
            if (results.count > 0)
            {
                notifyDataSetChanged()
                (BakcellRootValues.Singleton.getInstance().getNoGroupUsersDataFoundEvents()).onSearchUsers(true)
            }
            else
            {
                notifyDataSetChanged()
                (BakcellRootValues.Singleton.getInstance().getNoGroupUsersDataFoundEvents()).onSearchUsers(false)
            }
        }
    }
}
