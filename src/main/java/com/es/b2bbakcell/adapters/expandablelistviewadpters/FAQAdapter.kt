/*
 * Feeds an expandable list of FAQ entries in which each group row shows a question and its one
 * child row shows that entry's answer. The adapter keeps the full list in faqs and the shown list
 * in displayedFaqs, and the group count and all row views read displayedFaqs. The inner filter
 * builds the subset whose question or answer contains the typed text and swaps it into
 * displayedFaqs. refreshList replaces both lists and is reached through a listener handed to the
 * BakcellRootValues singleton during construction. Row views are recycled through a ViewHolder
 * kept in each view's tag.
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
import java.util.Locale
import androidx.core.content.ContextCompat
import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.FaqAdapterEvents
import com.es.b2bbakcell.models.gsonmodels.faqmodels.Faqs
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class FAQAdapter(
    context: Context,
    activity: Activity,
    faqsArrayList: ArrayList<Faqs>
) :
    BaseExpandableListAdapter(), Filterable {
    private val context: Context?
    private var faqs: ArrayList<Faqs>? = null
    /**
     * List the rows are drawn from; it starts as the same object as faqs, and the filter replaces
     * it with its own result list.
     */
    private var displayedFaqs: java.util.ArrayList<Faqs>? = null
    private val activity: Activity?
    private var filter: FAQFilter? = null
    /**
     * Set by registerListener and passed to the singleton, so other code can push a fresh list
     * into this adapter through callRefereshList.
     */
    private var events: FaqAdapterEvents? = null

    /**
     * Called from init; each call builds a new listener object that forwards to refreshList.
     */
    fun registerListener() {
        events = object : FaqAdapterEvents {
            override fun callRefereshList(faqsArrayList: ArrayList<Faqs>) {
                refreshList(faqsArrayList)
            }
        }
        val instance = BakcellRootValues.Singleton.getInstance()
        instance.setFaqListener(events!!)
    }

    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A new row is inflated only when no recycled view is offered, and its holder is stored in
        // the tag so reused rows skip the view lookups.
        var convertView = convertView
        var holder: ViewHolder?
        if (convertView == null) {


            val inflater =
                context?.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.fag_child_item, null)
            holder = ViewHolder(convertView)
            convertView?.tag = holder

        } else {
            holder = convertView.tag as ViewHolder
        }


        // The child shows the answer of its group; childPosition is not used because every group
        // has exactly one child.
        if (TextCheckerTool.hasValue(displayedFaqs!![groupPosition].answer)) {
            holder.getDetail()!!.text = displayedFaqs!![groupPosition].answer
        } else {
            holder.getDetail()!!.text = ""

        }

        return convertView!!

    }


    override fun getFilter(): Filter {
        if (filter == null) {
            filter = FAQFilter()
        }
        return filter as FAQFilter

    }

    override fun getGroupCount(): Int {
        return if (displayedFaqs != null) {
            displayedFaqs!!.size
        } else 0

    }

    /**
     * Always one child per group, which holds the answer text.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): Faqs {
        return displayedFaqs!![groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): String {
        return displayedFaqs?.get(groupPosition)!!.answer!!
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Ids are plain positions, which change whenever the filter swaps displayedFaqs, matching the
     * false returned by hasStableIds.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        var convertView = convertView
        var holder: ViewHolder?
        if (convertView == null) {


            val inflater =
                context?.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.faq_item, null)
            holder = ViewHolder(convertView)
            convertView?.tag = holder

        } else {
            holder = convertView.tag as ViewHolder
        }


        if (TextCheckerTool.hasValue(displayedFaqs!![groupPosition].question)) {
            holder.getTitle()!!.text = displayedFaqs!![groupPosition].question
        } else {
            holder.getTitle()!!.text = ""

        }
        // Both branches set the separator and the icon, so a recycled row never keeps the state of
        // the group it showed before: expanded shows the minus icon with no separator, collapsed
        // shows the plus icon with the separator.
        if (isExpanded) {
            holder.getBottomSeparator()!!.visibility = View.GONE
            holder.getIndicator()!!.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_minu_sign1
                )
            )

        } else {
            holder.getBottomSeparator()!!.visibility = View.VISIBLE
            holder.getIndicator()!!.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_plus_sign1
                )
            )

        }
        return convertView!!


    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }


    /**
     * Android's Filter runs performFiltering off the main thread and then publishResults on it.
     */
    inner class FAQFilter : Filter() {
        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()

            if (constraint != null) {
                // An empty query restores the full list.
                if (constraint.isEmpty()) {
                    results.values = faqs
                    results.count = faqs!!.size
                } else {
                    val filteredFAQ = java.util.ArrayList<Faqs>()
                    for (faq in faqs!!) {

                        if (faq.answer != null && faq.question != null) {
                            if (faq.answer!!.toLowerCase(Locale.ROOT)
                                    .contains(constraint.toString().toLowerCase(Locale.ROOT)) || faq.question!!.toLowerCase(Locale.ROOT)
                                    .contains(constraint.toString().toLowerCase(Locale.ROOT))
                            ) {
                                filteredFAQ.add(faq)
                            }


                        }


                    }
                    results.count = (filteredFAQ.size)
                    results.values = filteredFAQ
                }

            }
            return results
        }


        /**
         * Swapping displayedFaqs and then notifying makes the list redraw with only the matching
         * entries.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            displayedFaqs = results.values as ArrayList<Faqs>
            notifyDataSetChanged()
        }
    }

    /**
     * The field assignments run here because the fields are declared without values.
     * registerListener runs last, after the lists are set, because refreshList reads and writes
     * them.
     */
    init {
        this.context = context
        faqs = faqsArrayList
        this.activity = activity
        displayedFaqs = faqs
        registerListener()
    }

    /**
     * Looks up every view that either row layout may use. findViewById yields null for any id
     * absent from the inflated layout.
     */
    class ViewHolder(view: View?) {
        private val bottomSeparator: View? = view?.findViewById(R.id.bottom_seperator)
        private val title: BakcellTextViewNormal? = view?.findViewById(R.id.tv_title)
        private val detail: BakcellTextViewNormal? = view?.findViewById(R.id.tv_fag_detail)
        private val indicator: ImageView? = view?.findViewById(R.id.iv_group_indicator)


        fun getBottomSeparator(): View? {
            return bottomSeparator
        }

        fun getIndicator(): ImageView? {
            return indicator
        }

        fun getDetail(): BakcellTextViewNormal? {
            return detail
        }

        fun getTitle(): BakcellTextViewNormal? {
            return title
        }

    }

    /**
     * Replacing both lists drops any current filter result until the filter runs again.
     */
    fun refreshList(faqsArrayList: ArrayList<Faqs>) {
        displayedFaqs = faqsArrayList
        faqs = faqsArrayList
        notifyDataSetChanged()
    }
}
