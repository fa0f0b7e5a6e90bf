/*
 * Binds a list of StoreLocator records to an expandable list. Each store is one group row showing
 * its name, address, marker icon and a plus/minus indicator, and each group has exactly one child
 * row with opening times and up to three contact numbers. getGroupView and getChildView inflate
 * their layout once and then reuse it through a ViewHolder kept in the view's tag. Tapping a
 * number goes through the dial helpers to openDialer, and tapping the marker hands the store to a
 * listener held by BakcellRootValues. updataData swaps in a new list and redraws.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.es.b2bbakcell.R
import com.es.b2bbakcell.fragments.mapfragments.StoreLocatorMainFragment
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocator
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.mapwidgets.StoreLocatorTimingItem

/**
 * Every method reads the context and store list with !!, so both must stay non-null while the
 * adapter is attached.
 */
class ExpandableAdapterStoreLocator(mContext: Context, storeLocatorList: ArrayList<StoreLocator>) : BaseExpandableListAdapter() {
    /**
     * Both values are passed to each BakcellLogger.logE call as the tag and the class label.
     */
    private val logTag = "mapsList"
    private val logClassName = "MapListPagerFragment"
    private var context: Context? = mContext
    private var storeLocators: ArrayList<StoreLocator>? = storeLocatorList

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childPosition
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * On first use this inflates the child layout and caches its views in a ViewHolder stored as
     * the tag. A recycled convertView brings its holder back, so every field below is set again
     * rather than relying on what the previous store left.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view: View
        if (convertView == null) {
            holder = ViewHolder()
            val inflater = context!!
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.store_locator_list_child_item, null)
            holder.llContactLayout = view.findViewById(R.id.ll_phone_layout)
            holder.llTimingsLayout = view.findViewById(R.id.ll_timings)
            holder.contactNumberOne = view.findViewById(R.id.tv_contact_1)
            holder.contactNumberTwo = view.findViewById(R.id.tv_contact_2)
            holder.contactNumberThree = view.findViewById(R.id.tv_contact_3)
            holder.phoneIcon = view.findViewById(R.id.phoneIcon)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }
        // Listeners are reattached on every bind so that the captured groupPosition matches the
        // store now shown in a recycled row.
        holder.contactNumberOne!!.setOnClickListener { v -> dialContactOne(groupPosition, v) }
        holder.contactNumberTwo!!.setOnClickListener { v -> dialContactTwo(groupPosition, v) }
        holder.contactNumberThree!!.setOnClickListener { v -> dialContactThree(groupPosition, v) }
        // Adding child data
        val timingMap = storeLocators!![groupPosition].timingsa
        val contactList = storeLocators!![groupPosition].contactNumbersa
        // A null or empty timing list hides the whole timings block.
        if (timingMap != null) {
            if (timingMap.size > 0) {
                holder.llTimingsLayout!!.visibility = View.VISIBLE
                // Clears timing rows from an earlier bind before adding one StoreLocatorTimingItem
                // per entry. Without this, a reused row would stack the previous store's timings;
                // for example, three entries produce exactly three day/time rows.
                holder.llTimingsLayout!!.removeAllViews()
                for (i in 0 until timingMap.size) {
                    val storeLocatorTimingItem = StoreLocatorTimingItem(context!!)
                    storeLocatorTimingItem.tvTimings.text = timingMap[i].timingsa
                    storeLocatorTimingItem.tvday.text = timingMap[i].daya
                    holder.llTimingsLayout!!.addView(storeLocatorTimingItem)
                }
            } else {
                holder.llTimingsLayout!!.visibility = View.GONE
            }
        } else {
            holder.llTimingsLayout!!.visibility = View.GONE
        }
        if (contactList != null && contactList.size > 0) {
            holder.llContactLayout!!.visibility = View.VISIBLE
            holder.phoneIcon!!.visibility = View.VISIBLE
            // Each of the three slots is filled separately. With two numbers, index 2 throws,
            // which is logged and leaves the third field empty while the first two still show.
            try {
                holder.contactNumberOne!!.text = contactList[0]
            } catch (e: Exception) {
                BakcellLogger.logE(logTag, "error4:::" + e.message, logClassName, "getChildView")
                holder.contactNumberOne!!.text = ""
            }
            try {
                holder.contactNumberTwo!!.text = contactList[1]
            } catch (e: Exception) {
                BakcellLogger.logE(logTag, "error5:::" + e.message, logClassName, "getChildView")
                holder.contactNumberTwo!!.text = ""
            }
            try {
                holder.contactNumberThree!!.text = contactList[2]
            } catch (e: Exception) {
                BakcellLogger.logE(logTag, "error6:::" + e.message, logClassName, "getChildView")
                holder.contactNumberThree!!.text = ""
            }
        } else {
            // With no numbers, the contact block and phone icon are hidden; the number fields keep
            // their old text but are not visible.
            holder.llContactLayout!!.visibility = View.GONE
            holder.phoneIcon!!.visibility = View.GONE
        }
        return view
    }

    // Each store has a single detail row
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupPosition
    }

    /**
     * The group count follows the list size, so an empty list shows no rows.
     */
    override fun getGroupCount(): Int {
        return storeLocators!!.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Builds the header row for one store, using the same inflate-once and tag-reuse pattern as
     * the child row.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view: View
        if (convertView == null) {
            holder = ViewHolder()
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.store_locator_list_item, null)
            holder.groupIconInducator = view.findViewById(R.id.groupIconInducator)
            holder.imageView = view.findViewById(R.id.imageView)
            holder.storeName = view.findViewById(R.id.tv_store_name)
            holder.tv_address = view.findViewById(R.id.tv_address)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }
        // When TextCheckerTool.hasValue rejects the name or address, an empty string is written so
        // a recycled header does not keep the previous store's text.
        if (TextCheckerTool.hasValue(storeLocators!![groupPosition].store_namea)) {
            holder.storeName!!.text = storeLocators!![groupPosition].store_namea
        } else {
            holder.storeName!!.text = ""
        }
        if (TextCheckerTool.hasValue(storeLocators!![groupPosition].addressa)) {
            holder.tv_address!!.text = storeLocators!![groupPosition].addressa
        } else {
            holder.tv_address!!.text = ""
        }
        // The list passes the expansion state in; a collapsed group shows the plus icon and an
        // expanded one shows the minus icon.
        if (!isExpanded) {
            holder.groupIconInducator!!.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_plus_sign1))
        } else {
            holder.groupIconInducator!!.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_minu_sign1))
        }
        holder.imageView!!.setOnClickListener { v -> redirectToMap(groupPosition, v) }
        // The marker image comes from StoreLocatorMainFragment.getMarkerIcon for this store,
        // called with false.
        holder.imageView!!.setImageResource(StoreLocatorMainFragment.getMarkerIcon(storeLocators!![groupPosition], false))
        return view
    }

    /**
     * One holder type serves both layouts. Group rows fill only the name, address, indicator and
     * marker fields, child rows only the contact, timing and phone-icon fields, and the rest stay
     * null.
     */
    inner class ViewHolder {
        var storeName: TextView? = null
        var tv_address: TextView? = null
        var contactNumberOne: TextView? = null
        var contactNumberTwo: TextView? = null
        var contactNumberThree: TextView? = null
        var llContactLayout: LinearLayout? = null
        var llTimingsLayout: LinearLayout? = null
        var groupIconInducator: ImageView? = null
        var imageView: ImageView? = null
        var phoneIcon: ImageView? = null
    }

    /**
     * Ids are plain positions, so they refer to different stores once updataData replaces the
     * list.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Child rows are not selectable; their only interaction is the click listeners on the three
     * number fields.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Copies the given entries into a fresh list, so later edits to the caller's list do not reach
     * the adapter until this is called again. notifyDataSetChanged then makes the list rebind
     * every visible row.
     */
    fun updataData(newStoreLocatorList: ArrayList<StoreLocator>) {
        storeLocators = ArrayList()
        storeLocators!!.addAll(newStoreLocatorList)
        notifyDataSetChanged()
    }

    /**
     * Builds a tel: URI from the first stored number. A null list or a missing entry throws inside
     * the try and is only logged, so the tap does nothing.
     */
    private fun dialContactOne(groupPosition: Int, v: View) {
        try {
            val uri = Uri.parse("tel:" + storeLocators!![groupPosition].contactNumbersa!![0])
            openDialer(uri)
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error1:::" + e.message, logClassName, "getChildView")
        }
    }

    /**
     * Same as dialContactOne but for the second number, index 1.
     */
    private fun dialContactTwo(groupPosition: Int, v: View) {
        try {
            val uri = Uri.parse("tel:" + storeLocators!![groupPosition].contactNumbersa!![1])
            openDialer(uri)
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error2:::" + e.message, logClassName, "getChildView")
        }
    }

    /**
     * Same as dialContactOne but for the third number, index 2.
     */
    private fun dialContactThree(groupPosition: Int, v: View) {
        try {
            val uri = Uri.parse("tel:" + storeLocators!![groupPosition].contactNumbersa!![2])
            openDialer(uri)
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error3:::" + e.message, logClassName, "getChildView")
        }
    }

    /**
     * Passes the tapped store to the listener returned by the BakcellRootValues singleton. Unlike
     * the dial helpers, this call is not wrapped in a try block.
     */
    private fun redirectToMap(groupPosition: Int, v: View) {
        BakcellRootValues.Singleton.getInstance().getRedirectMapFromStoreListListener().onRedirectMapFromStoreListListen(storeLocators!![groupPosition])
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in without placing the call. A failure
     * to start the activity is caught and logged.
     */
    private fun openDialer(tel: Uri?) {
        try {
            val phoneIntent = Intent(Intent.ACTION_DIAL)
            phoneIntent.data = tel
            context!!.startActivity(phoneIntent)
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error7:::" + e.message, logClassName, "openDailer")
        }
    }

}
