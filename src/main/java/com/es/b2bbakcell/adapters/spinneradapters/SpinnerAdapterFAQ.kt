/*
 * Supplies FAQ categories to a spinner, showing each title with an arrow indicator. While it is
 * constructed it builds a FaqSpinnerAdaperEvents callback and passes it to the BakcellRootValues
 * singleton. Through that callback other code sets the open flag, sets the last selected position
 * and pushes extra categories. getDropDownView reads isOpened and lastSelectedPos to decide which
 * rows show which arrow. getView always shows a grey arrow and hides the separator. Both recycle
 * rows through a ViewHolder kept in the view tag.
 */
package com.es.b2bbakcell.adapters.spinneradapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.FaqSpinnerAdaperEvents
import com.es.b2bbakcell.models.gsonmodels.faqmodels.FaqCategory
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class SpinnerAdapterFAQ(contxt: Context, spinnerValues: ArrayList<FaqCategory>) : BaseAdapter() {
    var listener: FaqSpinnerAdaperEvents? = null
    var context: Context? = null
    var items: ArrayList<FaqCategory>
    var inflater: LayoutInflater? = null
    /**
     * Starts at -1, which matches no row, so until a position arrives only row 0 can show an
     * indicator in the drop-down.
     */
    var lastSelectedPos: Int = -1
    /**
     * Chooses between the red and grey arrow on row 0; it changes only through the registered
     * callback.
     */
    var isOpened: Boolean = false

    init {
        this.context = contxt
        // Keeps a reference to the caller's list rather than a copy, so refreshList also grows the
        // caller's list.
        items = spinnerValues
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        registerListener()
    }

    // Hands this adapter's event callbacks to the global root values holder
    fun registerListener() {
        // These callbacks only update fields or the list; open and position changes call no
        // notifyDataSetChanged, so they show up the next time rows are bound.
        listener = object : FaqSpinnerAdaperEvents {
            override fun setOnOpened(open: Boolean) {
                isOpened = open
            }

            override fun setOnLastSelectedPosition(postion: Int) {
                lastSelectedPos = postion
            }

            override fun onRefreshList(faqCategoryArrayList: ArrayList<FaqCategory>) {
                refreshList(faqCategoryArrayList)
            }
        }
        BakcellRootValues.Singleton.getInstance().setFaqSpinnerAdapterListener(listener!!)
    }

    override fun getCount(): Int {
        return items.size
    }

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder
        if (null == convertView) {
            val mInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(R.layout.faq_spinner_item, null)

            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        // Example: when closed with lastSelectedPos 3, rows 0 and 3 get grey arrows and all others
        // are hidden; when opened, only row 0 shows an arrow, in red. Each branch sets visibility
        // because recycled rows keep their old state.
        if (isOpened && position == 0) {
            holder.indicator.visibility = View.VISIBLE
            holder.indicator.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.drop_down_arrow_state_red))
        } else if (!isOpened && position == 0) {
            holder.indicator.visibility = View.VISIBLE
            holder.indicator.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.drop_down_arrow_state_grey))
        } else if (!isOpened && position == lastSelectedPos) {
            holder.indicator.visibility = View.VISIBLE
            holder.indicator.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.drop_down_arrow_state_grey))
        } else
            holder.indicator.visibility = View.INVISIBLE


        // When TextCheckerTool.hasValue rejects the title, the text is cleared instead, so a
        // recycled row never shows a previous category's title.
        if (TextCheckerTool.hasValue(items[position].getTitlea()))
            holder.title.text = items[position].getTitlea()
        else
            holder.title.text = ""

        if (isOpened && position == 0) holder.indicator.setImageResource(R.drawable.drop_down_arrow_state_red)

        return convertView!!
    }

    /**
     * Returns the position as an Int, not the FaqCategory; code that needs the category must read
     * `items` by position.
     */
    override fun getItem(i: Int): Any {
        return i
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        var convertView = view
        val holder: ViewHolder
        if (null == convertView) {
            val mInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(R.layout.faq_spinner_item, null)

            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        if (TextCheckerTool.hasValue(items[position].getTitlea()))
            holder.title.text = items[position].getTitlea()
        else
            holder.title.text = ""

        // The closed face never shows the separator and always uses the grey arrow, whatever
        // isOpened holds.
        holder.separator.visibility = View.GONE
        holder.indicator.setImageResource(R.drawable.drop_down_arrow_state_grey)

        return convertView!!
    }

    /**
     * `v` must be non-null and contain all three ids, or the lookups throw.
     */
    class ViewHolder constructor(v: View?) {
        var separator: View
        var title: BakcellTextViewNormal
        var indicator: ImageView

        init {
            separator = v!!.findViewById(R.id.spinnerSeperator)
            title = v.findViewById(R.id.tv_filter_title)
            indicator = v.findViewById(R.id.iv_indicator)

        }
    }

    /**
     * Appends without clearing, so three items plus two pushed gives five; notifyDataSetChanged
     * then makes the spinner re-bind its rows.
     */
    fun refreshList(faqCategoryArrayList: ArrayList<FaqCategory>) {
        items.addAll(faqCategoryArrayList)
        notifyDataSetChanged()
    }
}
