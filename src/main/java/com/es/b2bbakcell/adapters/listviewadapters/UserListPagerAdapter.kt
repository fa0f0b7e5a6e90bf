/*
 * Backs a searchable list of users: each row shows a user's full name, number and display group,
 * and tapping a row acts on that user according to the selection mode given at construction. The
 * adapter keeps a private copy of the full user list. The inner filter searches that copy off the
 * UI thread, then swaps the matches into the adapter's own backing list. Rows are recycled through
 * a view holder stored in each view's tag, and the click listener is rebound on every bind so it
 * carries the current row's values.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.MSISDNInvoiceActivity
import com.es.b2bbakcell.activities.landingactivities.TopUpActivity
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.models.helpermodels.UsersHelperModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class UserListPagerAdapter(
    singleUserSelectionFor: String,
    context: Context,
    activity: Activity,
    resource: Int,
    list: ArrayList<UsersHelperModel>
) :
    ArrayAdapter<UsersHelperModel>(context, resource, list), Filterable {

    /**
     * Snapshot of the list given at construction. The filter always searches this copy because
     * publishResults clears and refills the backing list, which is the caller's own list object.
     */
    private var allUsers: ArrayList<UsersHelperModel>? = null
    /**
     * Starts as the very list passed in, which is also the adapter's backing list. After a
     * non-empty filter result it becomes a separate copy of the matches.
     */
    var filteredUsers: ArrayList<UsersHelperModel>? = null
    private var filter: UserListPagerAdapterFilter? = null
    /**
     * Mode string that handleItemClick compares, ignoring case, to pick what a row tap does. Any
     * unrecognised value opens the user information screen.
     */
    private var selectionType = ""
    var hostActivity: Activity? = null

    init {
        allUsers = ArrayList(list)
        filteredUsers = list
        selectionType = singleUserSelectionFor
        hostActivity = activity
    }


    /**
     * Rows are inflated without a parent, which is what the suppressed lint warning covers. A new
     * view gets its holder in its tag, so a recycled convertView skips the findViewById lookups.
     */
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val finalConvertView: View
        if (convertView == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            finalConvertView = inflater.inflate(R.layout.list_users_pager_layout_simple, null)
            viewHolder = ViewHolder(finalConvertView)
            finalConvertView.tag = viewHolder

        } else {

            viewHolder = convertView.tag as ViewHolder
            finalConvertView = convertView

        }

        // getItem reads the backing list, so positions refer to the currently filtered rows, not
        // to allUsers.
        val rowItem = getItem(position)!!


        val custFirstName: String = if (TextCheckerTool.hasValue(rowItem.cust_fst_name)) {
            rowItem.cust_fst_name!!
        } else {
            ""
        }
        val custLastName: String = if (TextCheckerTool.hasValue(rowItem.cust_last_name)) {
            rowItem.cust_last_name!!
        } else {
            ""
        }
        // Missing parts become empty strings, but the space is always kept. A null first name with
        // last name "Aliyev" gives " Aliyev", and no names at all gives a single space.
        val customerFullName = "$custFirstName $custLastName"
        viewHolder.getNameLabel()!!.text = customerFullName
        viewHolder.getNameLabel()!!.isSelected = true



        var customerNumber: String = ""
        if (TextCheckerTool.hasValue(rowItem.msisdn)) {
            customerNumber = rowItem.msisdn!!
        }
        viewHolder.getNumberLabel()!!.text = customerNumber

        val userType: String = if (TextCheckerTool.hasValue(rowItem.group_name_disp)) {
            rowItem.group_name_disp!!
        } else {
            ""
        }
        viewHolder.getGroupNameLabel()!!.text = userType


        // The raw group name, not the display name shown above, is what the user information
        // screen receives.
        var groupName: String = ""
        if (TextCheckerTool.hasValue(rowItem.group_name)) {
            groupName = rowItem.group_name!!
        }




        // The listener is set on every bind because the row view may be recycled from another
        // position. The lambda captures this row's number, group and full name.
        viewHolder.getParentLayout()!!.setOnClickListener {
            handleItemClick(
                this,
                customerNumber,
                viewHolder,
                groupName,
                customerFullName,
                it
            )
        }

        return finalConvertView
    }



    /**
     * Created lazily once and then reused, so every search goes through the same filter instance.
     */
    override fun getFilter(): Filter {
        if (filter == null)
            filter = UserListPagerAdapterFilter()

        return filter!!
    }



    @Suppress("DEPRECATION")
    inner class UserListPagerAdapterFilter : Filter() {

        /**
         * Runs on Filter's worker thread and only reads allUsers. Changes to the adapter are left
         * to publishResults on the UI thread.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()

            // We implement here the filter logic
            if (constraint == null || constraint.isEmpty()) {
                // No filter implemented we return all the list; publishResults stores it in
                // filteredUsers on the UI thread.
                val fullList = ArrayList(allUsers!!)
                // A null or empty query yields a copy of every user, which publishResults then
                // loads back into the adapter.
                results.values = fullList
                results.count = fullList.size
            } else {
                // We perform filtering operation
                val nUserList: ArrayList<UsersHelperModel> = ArrayList()

                for (p in allUsers!!) {
                    val custFirstName: String = if (TextCheckerTool.hasValue(p.cust_fst_name)) {
                        p.cust_fst_name!!
                    } else {
                        ""
                    }
                    val custLastName: String = if (TextCheckerTool.hasValue(p.cust_last_name)) {
                        p.cust_last_name!!
                    } else {
                        ""
                    }
                    var customerNumber: String = ""
                    if (TextCheckerTool.hasValue(p.msisdn)) {
                        customerNumber = p.msisdn!!
                    }
                    // Names are matched as substrings ignoring case, while the number is matched
                    // case-sensitively. The joined "first last" form lets a query span both names:
                    // "ann sm" matches Ann Smith, and "050" matches any number containing it.
                    if (custFirstName.toLowerCase().contains(constraint.toString().toLowerCase()) || custFirstName.trim().toLowerCase().contains(constraint.toString().trim().toLowerCase()) || custLastName.toLowerCase()
                            .contains(constraint.toString().toLowerCase()) || customerNumber.contains(constraint.toString()) || "$custFirstName $custLastName".toLowerCase()
                            .contains(constraint.toString().toLowerCase())
                    ) nUserList.add(p)
                }

                results.values = nUserList
                results.count = nUserList.size
            }

            return results
        }

        /**
         * Runs on the UI thread. An empty result only fires the no-data event with false and
         * invalidates the list; the backing list keeps its previous rows.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if (results.count == 0) {
                notifyDataSetInvalidated()
                BakcellRootValues.Singleton.getInstance().getNoDataFoundEvents().onSearchUsers(false)
            } else {
                BakcellRootValues.Singleton.getInstance().getNoDataFoundEvents().onSearchUsers(true)
                // The matches are copied into a fresh list before clear() and the add loop. This
                // way the loop never iterates the backing list that add() modifies, which would
                // throw ConcurrentModificationException.
                filteredUsers = ArrayList(results.values as ArrayList<UsersHelperModel>)
                clear()
                for (user in filteredUsers!!) {
                    add(user)
                }
            }
        }

    }


    /**
     * Looks up the row's four views once. Each field is null if the view or the id is missing, and
     * getView dereferences them with !!, so the row layout must contain all four ids.
     */
    class ViewHolder(view: View?) {
        private var nameLabel: BakcellTextViewNormal? =
            view?.findViewById(R.id.userNameLabel)
        private var numberLabel: BakcellTextViewNormal? =
            view?.findViewById(R.id.userNumberLabel)
        private var groupNameLabel: BakcellTextViewNormal? =
            view?.findViewById(R.id.userGroupName)
        private var parentLayout: RelativeLayout? =
            view?.findViewById(R.id.parentLayout)

        fun getParentLayout(): RelativeLayout? {
            return parentLayout
        }

        fun getGroupNameLabel(): BakcellTextViewNormal? {
            return groupNameLabel
        }

        fun getNameLabel(): BakcellTextViewNormal? {
            return nameLabel
        }

        fun getNumberLabel(): BakcellTextViewNormal? {
            return numberLabel
        }


    }

    companion object {
        /**
         * Dispatches a row tap on selectionType, ignoring case. It lives in the companion yet can
         * read the private selectionType because it is declared inside the adapter class.
         */
        private fun handleItemClick(
            userListPagerAdapter: UserListPagerAdapter,
            customerNumber: String,
            viewHolder: ViewHolder,
            groupName: String,
            customerFullName: String,
            view: View
        ) {
            if (userListPagerAdapter.selectionType.equals(
                    "user_selection_for_top_up",
                    ignoreCase = true
                )
            ) {
                // Top-up mode passes only the row's number to TopUpActivity.
                val intent = Intent(userListPagerAdapter.hostActivity, TopUpActivity::class.java)
                intent.putExtra("usernumber_on_pager", customerNumber)
                userListPagerAdapter.hostActivity!!.startActivity(intent)
            } else if(userListPagerAdapter.selectionType.equals(
                    "user_selection_for_change_limit",
                    ignoreCase = true
                )){
                // Selecting a user for a limit change does nothing here
            }
            else if (userListPagerAdapter.selectionType.equals("bundle.single.user.selection.msisdn.user.invoice",true)){

                var nameLabel = ""
                // Invoice mode reads the name and number back from the labels at tap time. These
                // hold what getView last bound to this holder.
                if (TextCheckerTool.hasValue(viewHolder.getNameLabel()!!.text.toString()))
                    nameLabel = viewHolder.getNameLabel()!!.text.toString()

                var numberLabel = ""
                if (TextCheckerTool.hasValue(viewHolder.getNumberLabel()!!.text.toString()))
                    numberLabel = viewHolder.getNumberLabel()!!.text.toString()


                val userInvoiceIntent = Intent(userListPagerAdapter.hostActivity!!, MSISDNInvoiceActivity::class.java)

                userInvoiceIntent.putExtra("selected.user.name.data.invoice",nameLabel)
                userInvoiceIntent.putExtra("selected.user.msisdn.data.invoice",numberLabel)
                userListPagerAdapter.hostActivity!!.startActivity(userInvoiceIntent)


            }
            else if(userListPagerAdapter.selectionType.equals("single.user.selection.msisdn..sim.swap.module",ignoreCase = true)){
                var msisdn = ""
                if (TextCheckerTool.hasValue(viewHolder.getNumberLabel()!!.text.toString()))
                msisdn = viewHolder.getNumberLabel()!!.text.toString()

                // SIM swap mode returns the chosen number through the shared UserDataManager
                // singleton instead of an intent, then finishes the host activity.
                UserDataManager.Singleton.getInstance().selectedUserMsisdnForSimSwap = msisdn
                userListPagerAdapter.hostActivity!!.finish()
            }
            else {
                // Any other mode opens the user information screen with the group name, full name
                // and number.
                val userInfoIntent = Intent(userListPagerAdapter.hostActivity, UserInformationActivity::class.java)
                userInfoIntent.putExtra("user_type_on_pager", groupName)
                userInfoIntent.putExtra("username_on_pager", customerFullName)
                userInfoIntent.putExtra("usernumber_on_pager", customerNumber)
                userListPagerAdapter.hostActivity!!.startActivity(userInfoIntent)
            }
        }
    }


}
