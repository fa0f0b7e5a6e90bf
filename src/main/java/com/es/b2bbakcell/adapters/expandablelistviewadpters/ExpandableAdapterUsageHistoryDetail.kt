/*
 * Feeds an ExpandableListView from a list of UsageHistoryDetails, where each record becomes one
 * group row with exactly one child row. The group row shows the record's end time, service, usage
 * and charged amount. The child row shows the number, period, zone and destination of that same
 * record, because getChildView looks the data up by groupPosition alone. Both row builders inflate
 * their layout only when no recycled view is passed in, keep the looked-up text views in a holder
 * stored as the view's tag, and read the holder back on reuse. Callers swap in new data through
 * updateList, which copies the list and asks the list view to redraw.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageHistoryDetails
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ExpandableAdapterUsageHistoryDetail(
    context: Context,
    arrayList: ArrayList<UsageHistoryDetails>
) : BaseExpandableListAdapter() {
    private var context: Context? = context
    /**
     * Public and nullable, but every adapter method dereferences it with !!, so setting it to null
     * makes getGroupCount throw on the next layout pass.
     */
    var usageDetailArrayList: ArrayList<UsageHistoryDetails>? = arrayList

    /**
     * Copies the items into a fresh ArrayList, so later edits to the caller's list do not change
     * the rows until updateList is called again; notifyDataSetChanged then makes the list view
     * re-query counts and rebuild visible rows.
     */
    fun updateList(arrayList: ArrayList<UsageHistoryDetails>) {
        usageDetailArrayList = ArrayList()
        usageDetailArrayList!!.addAll(arrayList)
        notifyDataSetChanged()
    }

    /**
     * Returns the parent record's service text rather than any child-specific value, and throws
     * NullPointerException when service is null.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): String {
        return usageDetailArrayList!![groupPosition].service!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        val holder: ChildViewHolder
        if (convertView == null) {
            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_exp_adapter_sub_usage_detail, null)
            holder = ChildViewHolder(convertView)
            convertView?.tag = holder
        } else {
            // On reuse the holder saved at inflation is read back from the tag instead of calling
            // findViewById again.
            holder = convertView.tag as ChildViewHolder
        }

        // Each field is written in both branches, so a recycled row never keeps text from the
        // record it showed before; a value that TextCheckerTool rejects is shown as an empty
        // string.
        if (TextCheckerTool.hasValue(usageDetailArrayList!![groupPosition].number)) {
            holder.numberTxt!!.text = usageDetailArrayList!![groupPosition].number
        } else {
            holder.numberTxt!!.text = ""
        }

        if (TextCheckerTool.hasValue(usageDetailArrayList!![groupPosition].period)) {
            holder.peakTxt!!.text = usageDetailArrayList!![groupPosition].period
        } else {
            holder.peakTxt!!.text = ""
        }

        if (TextCheckerTool.hasValue(usageDetailArrayList!![groupPosition].zone)) {
            holder.zoneTxt!!.text = usageDetailArrayList!![groupPosition].zone
        } else {
            holder.zoneTxt!!.text = ""
        }

        if (TextCheckerTool.hasValue(usageDetailArrayList!![groupPosition].destination)) {

            holder.destinationTxt!!.text = usageDetailArrayList!![groupPosition].destination

        } else {
            holder.destinationTxt!!.text = ""
        }

        return convertView!!
    }

    /**
     * Each record has exactly one detail row, so group 3, for example, has a single child at
     * position 0.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return usageDetailArrayList!![groupPosition]
    }

    override fun getGroupCount(): Int {
        return usageDetailArrayList!!.size
    }

    /**
     * Ids are just positions, and hasStableIds returns false, so the list view does not treat an
     * id as belonging to the same record after updateList.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        val holder: GroupViewHolder
        if (view == null) {
            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.item_exp_adapter_header_usage_detail, null)
            holder = GroupViewHolder(view)
            view?.tag = holder
        } else {
            holder = view.tag as GroupViewHolder
        }

        if (TextCheckerTool.hasValue(usageDetailArrayList!![groupPosition].endDateTime)) {
            holder.dateTimeTxt!!.text = usageDetailArrayList!![groupPosition].endDateTime
        } else {
            holder.dateTimeTxt!!.text = ""
        }

        if (TextCheckerTool.hasValue(usageDetailArrayList!![groupPosition].service)) {
            holder.serviceTxt!!.text = usageDetailArrayList!![groupPosition].service
        } else {
            holder.serviceTxt!!.text = ""
        }

        if (TextCheckerTool.hasValue(usageDetailArrayList!![groupPosition].usage)) {
            holder.usageTxt!!.text = usageDetailArrayList!![groupPosition].usage
        } else {
            holder.usageTxt!!.text = ""
        }

        // When there is no charged amount, the text is cleared and aznTxt is set to GONE, so the
        // label takes no space; a later record with an amount sets it back to VISIBLE.
        if (TextCheckerTool.hasValue(usageDetailArrayList!![groupPosition].chargedAmount)) {
            holder.chargeTxt!!.text = usageDetailArrayList!![groupPosition].chargedAmount
            holder.aznTxt!!.visibility = View.VISIBLE
        } else {
            holder.chargeTxt!!.text = ""
            holder.aznTxt!!.visibility = View.GONE
        }

        return view!!
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Looks the views up once when the row is inflated; they are nullable because findViewById
     * returns null for an id missing from the layout, and the !! uses in getGroupView would then
     * throw.
     */
    class GroupViewHolder(view: View?) {
        var dateTimeTxt: BakcellTextViewNormal? = view?.findViewById(R.id.date_time_txt)
        var serviceTxt: BakcellTextViewNormal? = view?.findViewById(R.id.service_txt)
        var usageTxt: BakcellTextViewNormal? = view?.findViewById(R.id.usage_txt)
        var chargeTxt: BakcellTextViewNormal? = view?.findViewById(R.id.charge_txt)
        var aznTxt: BakcellTextViewNormal? = view?.findViewById(R.id.tv_azn)
    }

    /**
     * Same caching pattern as GroupViewHolder, applied to the child layout's four text views.
     */
    class ChildViewHolder(view: View?) {
        var numberTxt: BakcellTextViewNormal? = view?.findViewById(R.id.number_txt)
        var peakTxt: BakcellTextViewNormal? = view?.findViewById(R.id.peak_txt)
        var zoneTxt: BakcellTextViewNormal? = view?.findViewById(R.id.zone_txt)
        var destinationTxt: BakcellTextViewNormal? = view?.findViewById(R.id.destination_txt)
    }


}
