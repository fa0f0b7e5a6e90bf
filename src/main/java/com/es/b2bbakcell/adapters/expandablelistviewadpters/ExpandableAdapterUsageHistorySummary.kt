/*
 * Adapter that shows usage summaries as a two-level expandable list. Each UsageSummary is a header
 * row with its name, total usage and total charge, and each of its records is a child row with
 * service type, usage and chargeable amount. The list sizes itself through getGroupCount and
 * getChildrenCount, then asks getGroupView and getChildView for each visible row. Both inflate a
 * layout only when no recycled view is passed in, and keep the looked-up views in a holder stored
 * in the view's tag. updateList swaps in a new copy of the data and tells the list to redraw.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageSummary
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageSummaryRecords
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import java.util.ArrayList

class ExpandableAdapterUsageHistorySummary(
    context: Context,
    arrayList: ArrayList<UsageSummary>,
) : BaseExpandableListAdapter() {
    private var context: Context? = context
    /**
     * Typed as nullable, but the code only ever assigns it non-null lists, and every method
     * force-unwraps it. The constructor keeps the caller's own list, so outside changes show up
     * until updateList replaces it.
     */
    private var usageSummaryMainArrayList: ArrayList<UsageSummary>? = arrayList

    override fun getChild(
        groupPosition: Int,
        childPosititon: Int,
    ): UsageSummaryRecords? {
        // Returns null for a group whose records are null; otherwise it indexes directly, so a
        // child position past the end throws.
        return if (usageSummaryMainArrayList!![groupPosition].records == null) null else usageSummaryMainArrayList!![groupPosition].records!![childPosititon]
    }

    override fun getChildId(
        groupPosition: Int,
        childPosition: Int,
    ): Long {
        // Ids are plain positions. Since hasStableIds is false, the list does not rely on them
        // staying the same across data changes.
        return childPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        var convertView = convertView
        val childViewHolder: ChildViewHolder
        // A null convertView means a fresh inflate; otherwise the holder is read back from the
        // tag. This only works because every child view built here gets a ChildViewHolder as its
        // tag.
        if (convertView == null) {
            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null parent is what the InflateParams suppression covers; the
            // root's layout params are then not resolved against the list.
            convertView = inflater.inflate(R.layout.item_exp_adapter_sub_usage_summary, null)
            childViewHolder = ChildViewHolder(convertView)
            convertView?.tag = childViewHolder
        } else {
            childViewHolder = convertView.tag as ChildViewHolder
        }
        // Each field is written in both branches, so a recycled row never keeps text from the row
        // it showed before.
        if (TextCheckerTool.hasValue(usageSummaryMainArrayList!![groupPosition].records!![childPosition].service_type)) {
            childViewHolder.usageTypeTxt!!.text =
                usageSummaryMainArrayList!![groupPosition].records!![childPosition].service_type
        } else {
            childViewHolder.usageTypeTxt!!.text = ""
        }
        if (TextCheckerTool.hasValue(usageSummaryMainArrayList!![groupPosition].records!![childPosition].total_usage)) {
            childViewHolder.usageTxt!!.text =
                usageSummaryMainArrayList!![groupPosition].records!![childPosition].total_usage
        } else {
            childViewHolder.usageTxt!!.text = ""
        }
        if (TextCheckerTool.hasValue(usageSummaryMainArrayList!![groupPosition].records!![childPosition].chargeable_amount)) {
            childViewHolder.chargedTxt!!.text =
                usageSummaryMainArrayList!![groupPosition].records!![childPosition].chargeable_amount
            // The currency label is visible only next to a charge value. Otherwise it is GONE, so
            // it takes no space.
            childViewHolder.tvAzn!!.visibility = View.VISIBLE
        } else {
            childViewHolder.chargedTxt!!.text = ""
            childViewHolder.tvAzn!!.visibility = View.GONE
        }
        return convertView as View
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Null records count as zero children, so such a group expands to nothing and no child
        // view is requested for it.
        return if (usageSummaryMainArrayList!![groupPosition].records != null) usageSummaryMainArrayList!![groupPosition].records!!.size else 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return usageSummaryMainArrayList!![groupPosition]
    }

    override fun getGroupCount(): Int {
        return usageSummaryMainArrayList!!.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        var convertView = convertView
        val groupViewHolder: GroupViewHolder
        if (convertView == null) {
            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_exp_adapter_header_usage_summary, null)
            groupViewHolder = GroupViewHolder(convertView)
            convertView?.tag = groupViewHolder
        } else {
            groupViewHolder = convertView.tag as GroupViewHolder
        }
        // The icon is set on every call, minus when expanded and plus when collapsed, because a
        // recycled header may still show the other state.
        if (isExpanded) {
            groupViewHolder.plusIcon!!.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.minus_gray_normal,
                ),
            )
        } else {
            groupViewHolder.plusIcon!!.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.plus_gray_normal,
                ),
            )
        }
        if (TextCheckerTool.hasValue(usageSummaryMainArrayList!![groupPosition].name)) {
            groupViewHolder.usageTypeTxt!!.text =
                usageSummaryMainArrayList!![groupPosition].name
        } else {
            groupViewHolder.usageTypeTxt!!.text = ""
        }
        if (TextCheckerTool.hasValue(usageSummaryMainArrayList!![groupPosition].totalUsage)) {
            groupViewHolder.usageTxt!!.text =
                usageSummaryMainArrayList!![groupPosition].totalUsage!!.trim()
        } else {
            groupViewHolder.usageTxt!!.text = ""
        }
        if (TextCheckerTool.hasValue(usageSummaryMainArrayList!![groupPosition].totalCharge)) {
            groupViewHolder.chargedTxt!!.text =
                usageSummaryMainArrayList!![groupPosition].totalCharge
            // Same rule as for child rows: the currency label appears only when a total charge is
            // present.
            groupViewHolder.tvAzn!!.visibility = View.VISIBLE
        } else {
            groupViewHolder.chargedTxt!!.text = ""
            groupViewHolder.tvAzn!!.visibility = View.GONE
        }
        return convertView as View
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(
        groupPosition: Int,
        childPosition: Int,
    ): Boolean {
        // Child rows are selectable, so child click callbacks on the list can fire.
        return true
    }

    /**
     * Holds the header row's views, looked up once per inflate. If an id is missing from
     * item_exp_adapter_header_usage_summary, its field is null and the force-unwrap in
     * getGroupView throws.
     */
    class GroupViewHolder(convertView: View?) {
        var plusIcon: ImageView?
        var usageTypeTxt: BakcellTextViewNormal?
        var usageTxt: BakcellTextViewNormal?
        var chargedTxt: BakcellTextViewNormal?
        var tvAzn: BakcellTextViewNormal?

        init {
            plusIcon = convertView?.findViewById<ImageView>(R.id.plus_icon_img)
            usageTypeTxt =
                convertView?.findViewById<BakcellTextViewNormal>(R.id.usage_type_txt)
            usageTxt =
                convertView?.findViewById<BakcellTextViewNormal>(R.id.usage_txt)
            chargedTxt =
                convertView?.findViewById<BakcellTextViewNormal>(R.id.charged_txt)
            tvAzn =
                convertView?.findViewById<BakcellTextViewNormal>(R.id.tv_azn)
        }
    }

    /**
     * Holds the same views as the header row apart from the expand icon, looked up from
     * item_exp_adapter_sub_usage_summary.
     */
    class ChildViewHolder(convertView: View?) {
        var usageTypeTxt: BakcellTextViewNormal?
        var usageTxt: BakcellTextViewNormal?
        var chargedTxt: BakcellTextViewNormal?
        var tvAzn: BakcellTextViewNormal?

        init {
            usageTypeTxt =
                convertView?.findViewById<BakcellTextViewNormal>(R.id.usage_type_txt)
            usageTxt =
                convertView?.findViewById<BakcellTextViewNormal>(R.id.usage_txt)
            chargedTxt =
                convertView?.findViewById<BakcellTextViewNormal>(R.id.charged_txt)
            tvAzn =
                convertView?.findViewById<BakcellTextViewNormal>(R.id.tv_azn)
        }
    }

    fun updateList(arrayList: ArrayList<UsageSummary>) {
        // Copies into a new list rather than keeping the argument, so later changes to the
        // caller's list do not reach the adapter. An empty argument leaves zero groups.
        usageSummaryMainArrayList = ArrayList()
        usageSummaryMainArrayList!!.addAll(arrayList)
        // Makes the list query counts and views again, so old recycled rows are rebound with the
        // new data.
        notifyDataSetChanged()
    }
}
