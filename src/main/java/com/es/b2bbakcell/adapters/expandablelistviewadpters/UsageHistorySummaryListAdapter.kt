/*
 * Feeds an ExpandableListView with usage history. Each group row shows one header entry's service,
 * usage and charged values with a plus/minus icon, and each child row shows one child entry's
 * three values. Counts, items and row contents are all read from modelsList, which init points at
 * the same list passed as userGroupList, so both fields share one list instance. Rows are recycled
 * through view holders kept in each view's tag.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.expandablelistviewmodels.UsageHistorySummaryListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class UsageHistorySummaryListAdapter(context: Context, activity: Activity, userGroupList: ArrayList<UsageHistorySummaryListModel>) : BaseExpandableListAdapter() {
    internal lateinit var context: Context
    internal var userGroupList: ArrayList<UsageHistorySummaryListModel>? = null
    var activityEvents: FragmentToActivityEvents? = null
    private var modelsList: ArrayList<UsageHistorySummaryListModel>? = null

    init {
        this.context = context
        modelsList = userGroupList
        this.userGroupList = userGroupList

        // activityEvents is set only when the activity implements FragmentToActivityEvents;
        // otherwise it stays null.
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Throws if the group's childList is null or either position is out of range.
        val childList = modelsList!![groupPosition].childList
        return childList!![childPosition]
    }

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val childViewHolder: ChildViewHolder

        // A new row is inflated only when the list offers no recycled view; the holder goes into
        // the tag so later binds skip the findViewById lookups.
        if (convertView == null) {

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.usage_history_child_items, null)

            childViewHolder = ChildViewHolder(convertView)
            convertView?.tag = childViewHolder

        } else {
            // A recycled view was created by this method, so its tag is expected to be a
            // ChildViewHolder.
            childViewHolder = convertView.tag as ChildViewHolder
        }


        val list = modelsList!![groupPosition].childList

        childViewHolder.childServiceLabel!!.text = list!![childPosition].childService
        childViewHolder.childUsageLabel!!.text = list[childPosition].childUsage
        childViewHolder.childChargedLabel!!.text = list[childPosition].childCharged

        // The footer divider is hidden only under the last child; with three children, positions 0
        // and 1 show it and position 2 hides it.
        if (childPosition == list.size - 1) {
            childViewHolder.footerChildView!!.visibility = View.GONE
        } else {
            childViewHolder.footerChildView!!.visibility = View.VISIBLE

        }


        return convertView as View
    }

    /**
     * The count comes from the group's childList size, and a null childList throws here.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val list = modelsList!![groupPosition].childList
        return list!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return modelsList!![groupPosition]
    }

    override fun getGroupCount(): Int {
        return modelsList!!.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val groupViewHolder: GroupViewHolder

        // Like getChildView, the layout is inflated only when there is no recycled view to rebind.
        if (convertView == null) {

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.expandable_usage_history_group_item, null)

            groupViewHolder = GroupViewHolder(convertView)
            convertView?.tag = groupViewHolder

        } else {
            groupViewHolder = convertView.tag as GroupViewHolder
        }

        // An expanded group shows the minus icon and hides its footer, since its children follow
        // directly below. A collapsed group shows the plus icon and its footer.
        if (isExpanded) {
            groupViewHolder.dropperIcon!!.setImageResource(R.drawable.minus_gray_normal)
            groupViewHolder.footerGroupView!!.visibility = View.GONE
        } else {
            groupViewHolder.dropperIcon!!.setImageResource(R.drawable.plus_gray_normal)
            groupViewHolder.footerGroupView!!.visibility = View.VISIBLE
        }

        val list = modelsList!![groupPosition].header

        // Each pass overwrites the same three labels, so only the last header entry's values
        // remain. With two entries, index 1 is shown. An empty header leaves whatever text the
        // recycled view already had.
        for (i in list!!.indices) {
            groupViewHolder.serviceLabel!!.text = list[i].service
            groupViewHolder.usageLabel!!.text = list[i].usage
            groupViewHolder.chargedLabel!!.text = list[i].charged
        }

        return convertView as View
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Returning true lets child rows receive click events.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Caches the child row's footer and label views; construction throws if view is null or a
     * lookup finds no matching view.
     */
    class ChildViewHolder(view: View?) {
        var footerChildView: View? = null
        var childServiceLabel: BakcellTextViewNormal? = null
        var childUsageLabel: BakcellTextViewNormal? = null
        var childChargedLabel: BakcellTextViewNormal? = null

        init {
            this.footerChildView = view?.findViewById<View>(R.id.footerChildView) as View
            this.childServiceLabel = view.findViewById<View>(R.id.childServiceLabel) as BakcellTextViewNormal
            this.childUsageLabel = view.findViewById<View>(R.id.childUsageLabel) as BakcellTextViewNormal
            this.childChargedLabel = view.findViewById<View>(R.id.childChargedLabel) as BakcellTextViewNormal
        }
    }

    /**
     * Caches the group row's icon, footer and labels; construction throws if view is null or any
     * id is missing from the layout.
     */
    class GroupViewHolder(view: View?) {
        var dropperIcon: ImageView? = null
        var footerGroupView: View? = null
        var chargedLabel: BakcellTextViewNormal? = null
        var usageLabel: BakcellTextViewNormal? = null
        var serviceLabel: BakcellTextViewNormal? = null

        init {
            this.dropperIcon = view?.findViewById<ImageView>(R.id.dropperIcon) as ImageView
            this.footerGroupView = view.findViewById<View>(R.id.footerGroupView) as View
            this.chargedLabel = view.findViewById<View>(R.id.chargedLabel) as BakcellTextViewNormal
            this.usageLabel = view.findViewById<View>(R.id.usageLabel) as BakcellTextViewNormal
            this.serviceLabel = view.findViewById<View>(R.id.serviceLabel) as BakcellTextViewNormal
        }
    }
}
