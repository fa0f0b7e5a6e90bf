/*
 * Shows operation history records in an ExpandableListView. Each record is one group row showing
 * date, transaction type, amount and ending balance, and it has exactly one child row showing
 * description and clarification. Group and child rows are inflated once and then reused, with
 * their views cached in holders kept in each view's tag. The subscriber type given at construction
 * decides whether the ending balance block is shown. updateList swaps in a new copy of the records
 * and tells the list to redraw.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.models.gsonmodels.operationhistorymodels.OperationHistoryRecord
import com.es.b2bbakcell.tools.TextCheckerTool.Companion.hasValue
import com.es.b2bbakcell.utilities.BakcellLogger.Companion.logE
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ExpandableAdapterOperationsHistory(context: Context, activity: Activity, arrayList: ArrayList<OperationHistoryRecord>, private var subscriberType:String) : BaseExpandableListAdapter() {

    private var context: Context? = context
    private var activity: Activity? = activity
    /**
     * Backing list where each index is one group. Every accessor reads it through !!, and
     * updateList replaces it.
     */
    private var operationHistoryArrayList: ArrayList<OperationHistoryRecord>? = arrayList

    /**
     * The childPosition is ignored because each group has a single child, so the record's
     * transactionType stands for that child.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): String {
        return operationHistoryArrayList!![groupPosition].transactionType!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {

        var view = convertView
        val holder: ChildViewHolder
        // A fresh row is inflated and its holder is stored in the tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            val li = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = li.inflate(R.layout.item_exp_adapter_sub_operation_history, null)


            holder = ChildViewHolder(view)

            view?.tag = holder
        } else {

            holder = convertView.tag as ChildViewHolder
        }

        // An empty text is written when the value is missing so a recycled row does not keep the
        // previous record's text.
        if (hasValue(operationHistoryArrayList!![groupPosition].description)) {

            holder.descriptionTxt!!.text = operationHistoryArrayList!![groupPosition].description
        } else {
            holder.descriptionTxt!!.text = ""
        }
        if (hasValue(operationHistoryArrayList!![groupPosition].clarification)) {

            holder.clarificationTxt!!.text = operationHistoryArrayList!![groupPosition].clarification
        } else {
            holder.clarificationTxt!!.text = ""
        }

        // Marking these views selected lets them scroll if their layout gives them marquee
        // ellipsizing, and this is reapplied on every bind.
        holder.descriptionTxt!!.isSelected = true
        holder.clarificationTxt!!.isSelected= true
        holder.clarificationLabel!!.isSelected= true
        holder.descriptionLabel!!.isSelected= true

        // Labels are picked from the language key: "en" gives English, "az" gives Azerbaijani, and
        // any other key falls through to the Russian labels.
        if (BakcellAppClass.getCurrentLanguageKey(context!!) == "en") {
            holder.clarificationLabel!!.text = "Clarification"
            holder.descriptionLabel!!.text = "Description"
        } else if (BakcellAppClass.getCurrentLanguageKey(context!!) == "az") {
            holder.clarificationLabel!!.text = "Şərh"
            holder.descriptionLabel!!.text = "Təsvir"
        } else {
            holder.clarificationLabel!!.text = "Пояснение"
            holder.descriptionLabel!!.text = "Описание"
        }
        return view as View
    }


    override fun getChildrenCount(groupPosition: Int): Int {

        // Every group has exactly one child row, which holds the description and clarification.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return operationHistoryArrayList!![groupPosition]
    }

    override fun getGroupCount(): Int {
        return operationHistoryArrayList!!.size
    }

    /**
     * Ids are plain positions, so they change when updateList replaces the list, which matches
     * hasStableIds returning false.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {

        var view = convertView
        val holder: GroupViewHolder
        if (convertView == null) {
            val li = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = li.inflate(R.layout.adapter_item_operation_history, null)


            holder = GroupViewHolder(view)

            view?.tag = holder

        } else {

            holder = convertView.tag as GroupViewHolder
        }

       // An empty subscriber type leaves the ending balance visibility untouched, so a recycled
       // row keeps whatever it had. The match is case-insensitive: "PostPaid" hides the block and
       // "prepaid" shows it.
       if( hasValue(subscriberType)){
           logE("subTypeS","Type:::"+subscriberType,"OperationsHistoryAdapter","SubType2")
          if( subscriberType.equals("postpaid",true))  {
              holder.endingBalanceLayout!!.visibility = View.GONE
           } else{
              holder.endingBalanceLayout!!.visibility = View.VISIBLE
          }
        }

        if (hasValue(operationHistoryArrayList!![groupPosition].date)) {

            holder.dateTimeTxt!!.text = operationHistoryArrayList!![groupPosition].date
        } else {
            holder.dateTimeTxt!!.text = ""
        }

        if (hasValue(operationHistoryArrayList!![groupPosition].transactionType)) {

            holder.serviceTxt!!.text = operationHistoryArrayList!![groupPosition].transactionType
        } else {
            holder.serviceTxt!!.text = ""
        }

        // Amount and currency are handled together. For example, amount "5.00" with currency "AZN"
        // shows "5.00" plus the tvAzn view. With "USD" it shows "5.00 USD" and hides tvAzn. With
        // no currency it shows "5.00" with tvAzn visible. With no amount the text is empty and
        // tvAzn is hidden.
        if (hasValue(operationHistoryArrayList!![groupPosition].amount)) {

            holder.amountTxt!!.text = operationHistoryArrayList!![groupPosition].amount



            if(hasValue(operationHistoryArrayList!![groupPosition].getCurrencya()))
        {

            if(operationHistoryArrayList!![groupPosition].getCurrencya().equals("azn",true)){
                holder.tvAzn!!.visibility=View.VISIBLE
            }else{
                holder.amountTxt!!.append(" "+operationHistoryArrayList!![groupPosition].getCurrencya())
                holder.tvAzn!!.visibility=View.GONE
            }
        } else{
            holder.tvAzn!!.visibility=View.VISIBLE
        }
        } else {
            holder.amountTxt!!.text = ""
            holder.tvAzn!!.visibility=View.GONE
        }

        // tvAzn2 is shown only when an ending balance is present, so an empty balance row shows
        // neither the value nor that view.
        if (hasValue(operationHistoryArrayList!![groupPosition].endingBalance)) {

            holder.endingBalanceTxt!!.text = operationHistoryArrayList!![groupPosition].endingBalance
                holder.tvAzn2!!.visibility=View.VISIBLE
        } else {
            holder.endingBalanceTxt!!.text = ""
            holder.tvAzn2!!.visibility=View.GONE
        }

        return view as View
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * The records are copied into a new list, so later changes to the caller's list do not reach
     * the adapter until the next updateList call.
     */
    fun updateList(arrayList: ArrayList<OperationHistoryRecord>) {
        this.operationHistoryArrayList = ArrayList()
        this.operationHistoryArrayList!!.addAll(arrayList)

        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per inflated group row, and a field stays null if the layout lacks
     * that id.
     */
    internal class GroupViewHolder(view: View?) {

        var dateTimeTxt: BakcellTextViewNormal? = view?.findViewById(R.id.date_time_txt)
        var endingBalanceLayout:RelativeLayout? = view?.findViewById(R.id.ending_balance)
        var serviceTxt: BakcellTextViewNormal? = view?.findViewById(R.id.service_txt)
        var amountTxt: BakcellTextViewNormal? = view?.findViewById(R.id.amount_txt)
        var endingBalanceTxt: BakcellTextViewNormal? = view?.findViewById(R.id.ending_balance_txt)
        var tvAzn: BakcellTextViewNormal? = view?.findViewById(R.id.tv_azn)
        var tvAzn2: BakcellTextViewNormal? = view?.findViewById(R.id.tv_azn_2)
        var endingBalanceTxtAlias: BakcellTextViewNormal? = view?.findViewById(R.id.ending_balance_txt)

    }

    /**
     * Holds the two fixed labels and the two value texts of the single child row. getChildView
     * rewrites all four on every bind.
     */
    internal class ChildViewHolder(view: View?) {
        var clarificationLabel: BakcellTextViewNormal? = view?.findViewById(R.id.clarificationLabel)
        var descriptionLabel: BakcellTextViewNormal? = view?.findViewById(R.id.descriptionLabel)
        var descriptionTxt: BakcellTextViewNormal? = view?.findViewById(R.id.description_txt)
        var clarificationTxt: BakcellTextViewNormal? = view?.findViewById(R.id.clarification_txt)

    }


    /**
     * Returning true lets clicks on the child row reach the list's child click handling.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
