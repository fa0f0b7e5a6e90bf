/*
 * Shows a searchable list of users for selection and keeps each user's selected flag in step
 * across several shared lists. These are the users fragment's modelList, this adapter's
 * filteredList or originalList, and the user lists inside both group views. Tapping a row or a
 * select-all event from the activity updates those lists, redraws the affected adapters and asks
 * the root singleton to refresh the selection counter. Construction registers this adapter as the
 * receiver of the activity's select-all and deselect-all events. Filtering reads the snapshot in
 * originalList, replaces the adapter's rows and reports to the singleton whether anything matched.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.adapters.expandablelistviewadpters.UserSelectionGroupsExpandableListPagerAdapter
import com.es.b2bbakcell.fragments.userselectionfragment.UserSelectionByGroupPagerFragment
import com.es.b2bbakcell.fragments.userselectionfragment.UsersSelectionByUsersPagerFragment
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.ActivityToUserSelectionAdapterEvents
import com.es.b2bbakcell.models.expandablelistviewmodels.UserSelectionGroupChildListModel
import com.es.b2bbakcell.models.listviewmodels.UsersSelectionPagerListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import java.util.Locale

/**
 * The list passed in becomes ArrayAdapter's own backing storage, so the clear() and add() calls in
 * publishResults change that list object itself.
 */
class UserSelectionListPagerAdapter(context: Context, resource: Int, list: ArrayList<UsersSelectionPagerListModel>) : ArrayAdapter<UsersSelectionPagerListModel>(context, resource, list), Filterable {
    /**
     * This starts as the same object as the backing list. publishResults later swaps in a fresh
     * copy, so after the first non-empty filter it no longer aliases the adapter's rows.
     */
    var filteredList: ArrayList<UsersSelectionPagerListModel>? = list
    /**
     * This is a shallow copy taken once at construction, and every filter pass searches it. Its
     * model objects are shared with the other lists, so an isSelected change made through any of
     * those lists shows here too.
     */
    var originalList: ArrayList<UsersSelectionPagerListModel>? = null
    var selectedCount = 0
    /**
     * This is created lazily by getFilter and reused, so one filter instance serves all queries.
     */
    private var filter: UserSelectionListPagerAdapterFilter? = null

    private var activityEvents: ActivityToUserSelectionAdapterEvents? = null

    init {
        originalList = ArrayList(list)
        // Registering during construction means the activity's select-all and deselect-all events
        // reach this instance through the singleton from the start.
        registerActivityEvents()
    }

    fun registerActivityEvents() {
        activityEvents = object : ActivityToUserSelectionAdapterEvents {
            override fun onSelectAllUsers() {
                selectAllUsers()
            }

            override fun onDeselectAllUsers() {
                deselectAllUsers()
            }
        }
        // The listener is handed to the root singleton, and the activity reaches this adapter only
        // through that object.
        BakcellRootValues.Singleton.instance.setActivityToAdapterEvents(activityEvents!!)
    }

    /**
     * This selects the fragment's modelList and then either the filtered list or the full list. It
     * then redraws the users fragment's adapter and refreshes the counter. It does not change the
     * group lists.
     */
    fun selectAllUsers() {
        selectedCount = 0
        var i = 0
        val j = UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList.size
        // A do-while body runs before its test, so the size check keeps an empty list from reading
        // index 0 and throwing.
        if (j > 0) {
            do {
                UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[i].isSelected = true
            } while (++i < j)
        }
        // The index is reset because the same counter is reused for the second list.
        i = 0
        // Search type 1 works on the filtered list, any other on the full list
        if (UsersSelectionActivity.SearchTypeObject.search == 1) {
            val k: Int = filteredList!!.size
            if (k > 0) {
                do {
                    filteredList!![i].isSelected = true
                } while (++i < k)
            }
        } else {
            val k: Int = originalList!!.size
            if (k > 0) {
                do {
                    originalList!![i].isSelected = true
                } while (++i < k)
            }
        }
        // The adapter redrawn here is the one stored on the users fragment, and the !! throws if
        // none has been set yet.
        UsersSelectionByUsersPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        BakcellRootValues.Singleton.instance.onUsersSelectionCounterEvents.refereshCount()
    }

    /**
     * This caches the row's child views so a recycled row skips the lookups. A null view leaves
     * every field null, and getView's !! calls would then throw.
     */
    internal class ViewHolder(view: View?) {
        var separator: View? = null
        var container: RelativeLayout? = null
        var userNameLabel: BakcellTextViewNormal? = null
        var userNumberLabel: BakcellTextViewNormal? = null
        var userGroupLabel: BakcellTextViewNormal? = null

        init {
            separator = view?.findViewById(R.id.seperator)
            container = view?.findViewById(R.id.nestedContainer)
            userNameLabel = view?.findViewById(R.id.userNameLabel)
            userNumberLabel = view?.findViewById(R.id.userNumberLabel)
            userGroupLabel = view?.findViewById(R.id.userGroupName)
        }
    }

    /**
     * This mirrors selectAllUsers with false. Unlike selectAllUsers, it leaves selectedCount
     * untouched.
     */
    fun deselectAllUsers() {
        var i = 0
        val j = UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList.size
        if (j > 0) {
            do {
                UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[i].isSelected = false
            } while (++i < j)
        }
        i = 0
        if (UsersSelectionActivity.SearchTypeObject.search == 1) {
            val k: Int = filteredList!!.size
            if (k > 0) {
                do {
                    filteredList!![i].isSelected = false
                } while (++i < k)
            }
        } else {
            val k: Int = originalList!!.size
            if (k > 0) {
                do {
                    originalList!![i].isSelected = false
                } while (++i < k)
            }
        }
        UsersSelectionByUsersPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
        BakcellRootValues.Singleton.instance.onUsersSelectionCounterEvents.refereshCount()
    }

    /**
     * The filter is built on first use and returned on every later call.
     */
    override fun getFilter(): Filter {
        if (filter == null) filter = UserSelectionListPagerAdapterFilter()
        return filter as UserSelectionListPagerAdapterFilter
    }

    // Marks the user with this number as selected in every group list
    fun selectUserInGroups(userNumber: String) {
        var i = 0
        // The first pass walks the expandable adapter's filteredGroupList. The break stops at the
        // first match inside one group, but the outer loop continues, so a number found in groups
        // A and B is marked in both.
        var size: Int = UserSelectionGroupsExpandableListPagerAdapter.GroupListObject.filteredGroupList.size
        if (size > 0) {
            do {
                var subCategoryList: List<UserSelectionGroupChildListModel> = UserSelectionGroupsExpandableListPagerAdapter.GroupListObject.filteredGroupList[i].userList
                var j = 0
                val k: Int = subCategoryList.size
                if (k > 0) {
                    do {
                        if (userNumber == subCategoryList[j].userNumber) {
                            subCategoryList[j].isSelected = true
                            break
                        }
                    } while (++j < k)
                }
            } while (++i < size)
        }
        i = 0
        // The second pass applies the same match to the group fragment's own userGroupList.
        size = UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList.size
        if (size > 0) {
            do {
                var subCategoryList: List<UserSelectionGroupChildListModel> = UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList[i].userList
                var j = 0
                val k: Int = subCategoryList.size
                if (k > 0) {
                    do {
                        if (userNumber == subCategoryList[j].userNumber) {
                            subCategoryList[j].isSelected = true
                            break
                        }
                    } while (++j < k)
                }
            } while (++i < size)
        }

        // Only the group fragment's adapter is redrawn, and only when it exists. The expandable
        // adapter behind filteredGroupList is not notified here.
        if (null != UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter) UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
    }

    // Marks the user with this number as not selected in every group list
    fun deselectUserInGroups(userNumber: String) {
        // This runs the same two passes as selectUserInGroups, setting false instead of true.
        var i = 0
        var size: Int = UserSelectionGroupsExpandableListPagerAdapter.GroupListObject.filteredGroupList.size
        if (size > 0) {
            do {
                var subCategoryList: List<UserSelectionGroupChildListModel> = UserSelectionGroupsExpandableListPagerAdapter.GroupListObject.filteredGroupList[i].userList
                var j = 0
                val k: Int = subCategoryList.size
                if (k > 0) {
                    do {
                        if (userNumber == subCategoryList[j].userNumber) {
                            subCategoryList[j].isSelected = false
                            break
                        }
                    } while (++j < k)
                }
            } while (++i < size)
        }
        i = 0
        size = UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList.size
        if (size > 0) {
            do {
                var subCategoryList: List<UserSelectionGroupChildListModel> = UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList[i].userList
                var j = 0
                val k: Int = subCategoryList.size
                if (k > 0) {
                    do {
                        if (userNumber == subCategoryList[j].userNumber) {
                            subCategoryList[j].isSelected = false
                            break
                        }
                    } while (++j < k)
                }
            } while (++i < size)
        }
        // As in the select path, only the group fragment's adapter is redrawn, and only when it is
        // set.
        if (null != UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter) UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.notifyDataSetChanged()
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val viewHolder: ViewHolder
        if (convertView == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.list_users_pager_layout, null)
            viewHolder = ViewHolder(convertView)
            convertView?.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }
        val model = getItem(position)
        viewHolder.userNameLabel!!.text = model!!.userName
        viewHolder.userNumberLabel!!.text = model.userNumber
        viewHolder.userNameLabel!!.isSelected = true
        viewHolder.userGroupLabel!!.text =model.userGroupName
        // The container's selected state mirrors the model. The separator is white for a selected
        // user and uses the separator colour otherwise.
        viewHolder.container!!.isSelected = model.isSelected!!
        if (model.isSelected!!) viewHolder.separator!!.setBackgroundColor(context.resources.getColor(R.color.colorWhite)) else viewHolder.separator!!.setBackgroundColor(context.resources.getColor(R.color.colorSeperator))
        // The listener captures this row's position and uses it to index modelList and the chosen
        // list, so both must line up with the adapter's rows. For example, with search type 1,
        // tapping row 2 toggles modelList[2] and filteredList[2] and updates that user's group
        // entries.
        viewHolder.container!!.setOnClickListener { v ->
            if (model.isSelected!!) {
                UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[position].isSelected =false
                if (UsersSelectionActivity.SearchTypeObject.search == 1) {
                    filteredList!![position].isSelected = false
                    // The group lists are matched by userNumber rather than position, so the !!
                    // requires the row's number to be non-null.
                    deselectUserInGroups(filteredList!![position].userNumber!!)
                } else {
                    originalList!![position].isSelected = false
                    deselectUserInGroups(originalList!![position].userNumber!!)
                }
                viewHolder.separator!!.setBackgroundColor(context.resources.getColor(R.color.colorSeperator))
                // Redrawing rebinds every visible row so the container and separator reflect the
                // new flag.
                notifyDataSetChanged()
                // The counter is refreshed after the lists change, so it counts the updated flags.
                BakcellRootValues.Singleton.instance.onUsersSelectionCounterEvents.refereshCount()
            } else {
                UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[position].isSelected =true
                if (UsersSelectionActivity.SearchTypeObject.search == 1) {
                    filteredList!![position].isSelected = true
                    selectUserInGroups(filteredList!![position].userNumber!!)
                } else {
                    originalList!![position].isSelected = true
                    selectUserInGroups(originalList!![position].userNumber!!)
                }
                viewHolder.separator!!.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
                notifyDataSetChanged()
                BakcellRootValues.Singleton.instance.onUsersSelectionCounterEvents.refereshCount()
            }
        }
        // convertView is non-null here, because it was either passed in or inflated above.
        return convertView as View
    }

    /**
     * This is an inner class so it can read originalList and write filteredList on the enclosing
     * adapter.
     */
    internal inner class UserSelectionListPagerAdapterFilter : Filter() {
        // Matches the query against the user name or the user number, ignoring case
        override fun performFiltering(contraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // Only a non-empty query narrows the list.
            if (contraint != null && contraint.length != 0) {
                val matchedList = ArrayList<UsersSelectionPagerListModel>()
                for (model in originalList!!) {
                    // The query and both fields are lowercased with the default locale before a
                    // substring test. For example, "55" matches the number 0551234567, and "ali"
                    // matches the name "Alina".
                    if (model.userName.toString().lowercase(Locale.getDefault())
                            .contains(contraint.toString().lowercase(Locale.getDefault())) || model.userNumber.toString()
                            .lowercase(Locale.getDefault())
                            .contains(contraint.toString().lowercase(Locale.getDefault()))
                    ) {
                        matchedList.add(model)
                    }
                }
                filterResults.values = matchedList
                filterResults.count = matchedList.size
            } else {
                // An empty or null query restores the full list. A copy is built here on the
                // filter's worker thread, and publishResults stores it in filteredList.
                val fullList = ArrayList(originalList!!)
                filterResults.values = fullList
                filterResults.count = fullList.size
            }
            return filterResults
        }

        override fun publishResults(contraint: CharSequence, filterResults: FilterResults) {
            // When nothing matches, the rows and filteredList keep their previous contents. Only
            // the data is invalidated, and the singleton is told no users were found.
            if (filterResults.count == 0) {
                notifyDataSetInvalidated()
                BakcellRootValues.Singleton.instance.getNoSingleSelectionUsersDataFoundEvents().onSearchUsers(false)
            } else {
                BakcellRootValues.Singleton.instance.getNoSingleSelectionUsersDataFoundEvents().onSearchUsers(true)
                // filteredList is copied before clear() empties the backing list. clear()
                // therefore cannot wipe the new results while they are re-added one by one.
                filteredList = ArrayList(filterResults.values as ArrayList<UsersSelectionPagerListModel>)
                clear()
                for (model in filteredList!!) {
                    add(model)
                }
            }
            // The counter is refreshed after both outcomes, so it tracks whichever rows are now
            // shown.
            BakcellRootValues.Singleton.instance.onUsersSelectionCounterEvents.refereshCount()
        }

    }

}
