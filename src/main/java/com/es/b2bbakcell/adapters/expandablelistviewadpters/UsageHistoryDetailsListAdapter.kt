/*
 * Feeds an ExpandableListView with usage history: each group is one UsageHistoryDetailsModelList,
 * drawn from its header entries, and its children are the entries of its childList. The list calls
 * getGroupCount and getChildrenCount to size itself, then getGroupView and getChildView for each
 * visible row. Both of those inflate a row layout only when no recycled view is passed, and they
 * cache the label lookups in a view holder stored in the view's tag. Positions double as ids.
 * Every lookup dereferences modelsList, header and childList with !!, so none of them may be null
 * while the list is shown.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.expandablelistviewmodels.UsageHistoryDetailsModelList
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class UsageHistoryDetailsListAdapter(context: Context, activity: Activity, usageDetailsList: ArrayList<UsageHistoryDetailsModelList>) : BaseExpandableListAdapter() {
    var context: Context? = context
    var modelsList: ArrayList<UsageHistoryDetailsModelList>? = null
    var backupList: ArrayList<UsageHistoryDetailsModelList>? = null

    /**
     * modelsList and backupList both hold the very list object passed in, so a change made through
     * one is seen through the other until one of them is reassigned.
     */
    init {
        modelsList = usageDetailsList
        backupList = usageDetailsList
    }

    /**
     * Holds the header row's views so a recycled row skips the findViewById lookups;
     * headerSeperator is cast to non-null View, so a layout without that id makes construction
     * throw.
     */
    class GroupViewHolder(view: View?) {
        private val dateTimeLabel: BakcellTextViewNormal?
        private val serviceLabel: BakcellTextViewNormal?
        private val numberLabel: BakcellTextViewNormal?
        private val usageLabel: BakcellTextViewNormal?
        private val chargeLabel: BakcellTextViewNormal?
        private val headerSeparator: View?
        fun getDateTimeLabel(): BakcellTextViewNormal? {
            return dateTimeLabel
        }

        fun getServiceLabel(): BakcellTextViewNormal? {
            return serviceLabel
        }

        fun getNumberLabel(): BakcellTextViewNormal? {
            return numberLabel
        }

        fun getUsageLabel(): BakcellTextViewNormal? {
            return usageLabel
        }

        fun getChargeLabel(): BakcellTextViewNormal? {
            return chargeLabel
        }

        fun getHeaderSeparator(): View? {
            return headerSeparator
        }

        init {
            dateTimeLabel = view?.findViewById(R.id.dateTimeLabel) as BakcellTextViewNormal?
            serviceLabel = view?.findViewById(R.id.serviceLabel) as BakcellTextViewNormal?
            numberLabel = view?.findViewById(R.id.numberLabel) as BakcellTextViewNormal?
            usageLabel = view?.findViewById(R.id.usageLabel) as BakcellTextViewNormal?
            chargeLabel = view?.findViewById(R.id.chargeLabel) as BakcellTextViewNormal?
            headerSeparator = view?.findViewById<View>(R.id.headerSeperator) as View
        }
    }

    /**
     * Same role for the child row; footerChildView is cast to non-null View, so the child layout
     * must contain that id.
     */
    class ChildViewHolder(view: View?) {
        private val peakOffPeakLabel: BakcellTextViewNormal?
        private val zoneLabel: BakcellTextViewNormal?
        private val destinationLabel: BakcellTextViewNormal?
        private val footerChildView: View?
        fun getPeakOffPeakLabel(): BakcellTextViewNormal? {
            return peakOffPeakLabel
        }

        fun getZoneLabel(): BakcellTextViewNormal? {
            return zoneLabel
        }

        fun getDestinationLabel(): BakcellTextViewNormal? {
            return destinationLabel
        }

        fun getFooterChildView(): View? {
            return footerChildView
        }

        init {
            peakOffPeakLabel = view?.findViewById(R.id.peakOffPeakLabel) as BakcellTextViewNormal?
            zoneLabel = view?.findViewById(R.id.zoneLabel) as BakcellTextViewNormal?
            destinationLabel = view?.findViewById(R.id.destinationLabel) as BakcellTextViewNormal?
            footerChildView = view?.findViewById<View>(R.id.footerChildView) as View
        }
    }

    /**
     * Returns the child model itself, not a view, found by taking the group first and then the
     * index within that group's childList.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return modelsList!!.get(groupPosition)
                .childList!!.get(childPosition) as Any
    }

    /**
     * Ids are plain positions, unique only within a group and only until the data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val viewHolder: ChildViewHolder
        // A null convertView means no row is being recycled; the new row stores its holder in the
        // tag so the else branch can recover it on reuse.
        if (convertView == null) {
            val inflater = context
                    ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null parent means the root layout parameters of the row layout are
            // not applied; the lint warning for that is suppressed above.
            convertView = inflater.inflate(R.layout.usage_details_child_item_row, null)
            viewHolder = ChildViewHolder(convertView)
            convertView?.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ChildViewHolder
        }

          viewHolder.getPeakOffPeakLabel()!!
        .text = modelsList!![groupPosition]
        .childList!![childPosition].peakOffPeak

        viewHolder.getZoneLabel()!!
          .text = modelsList!![groupPosition]
          .childList!![childPosition].zone

         viewHolder.getDestinationLabel()!!
         .text = modelsList!![groupPosition]
         .childList!![childPosition].destination

        // The divider under a child is hidden on the last child only: with three children, child 2
        // gets GONE while 0 and 1 get VISIBLE. Both branches set it because a recycled row may
        // carry the other state.
        if (childPosition == modelsList!![groupPosition].childList!!.size - 1) {
            viewHolder.getFooterChildView()!!.visibility = View.GONE
        } else {
            viewHolder.getFooterChildView()!!.visibility = View.VISIBLE
        }
        return convertView as View
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return modelsList!!.get(groupPosition).childList!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return modelsList!!.get(groupPosition) as Any
    }

    override fun getGroupCount(): Int {
        return modelsList!!.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {

        var convertView: View? = convertView
        val viewHolder: GroupViewHolder
        if (convertView == null) {
            val inflater = context
                    ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.usage_details_header_item_row, null)
            viewHolder = GroupViewHolder(convertView)
            convertView?.tag = viewHolder
        } else {
            viewHolder = convertView.tag as GroupViewHolder
        }
        // Hidden while expanded and shown while collapsed; both branches are needed because the
        // view may be recycled from a group in the other state.
        if (isExpanded) {
            viewHolder.getHeaderSeparator()!!.visibility = View.GONE
        } else {
            viewHolder.getHeaderSeparator()!!.visibility = View.VISIBLE
        }

        // Every header entry writes into the same labels, so the last entry is the one shown.
        var index = 0
        val size = modelsList!![groupPosition].header!!.size
        // With an empty header list the loop is skipped, so a recycled row keeps the label texts
        // of the group it showed before.
        if (size > 0) {
            do {
                val i = index++
                viewHolder.getDateTimeLabel()!!.text = modelsList!![groupPosition]
                        .header!!.get(i).dataTime
                viewHolder.getServiceLabel()!!.text = modelsList!![groupPosition]
                        .header!!.get(i).service
                viewHolder.getNumberLabel()!!.text = modelsList!![groupPosition]
                        .header!!.get(i).number
                viewHolder.getUsageLabel()!!.text = modelsList!![groupPosition]
                        .header!!.get(i).usage
                viewHolder.getChargeLabel()!!.text = modelsList!![groupPosition]
                        .header!!.get(i).charge
            } while (index < size)
        }
        return convertView as View
    }

    /**
     * False because ids come from positions, which shift when the list contents change.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Every child reports itself selectable, so child clicks reach the list's listeners.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
