/*
 * Shows an action-history list in an expandable list. Each group row is a header with date, action
 * and status. Each child row is a titled count that can also show a Details, Cancel or Retry
 * button. A button click reads the logged-in number from UserDataManager and the row's order id,
 * then calls one of three web services. Their callbacks show dialogs through BakcellPopUpDialog or
 * through this class's own dialog methods. Every callback returns at once if the host activity is
 * finishing, and any failure reply whose result code is "7" logs the user out instead of showing
 * an error. A successful cancel or retry opens a note whose OK button asks for a reload.
 * updateList swaps in new data and redraws the list.
 */
package com.es.b2bbakcell.adapters.expandablelistviewadpters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.listviewadapters.ActionHistoryDetailsPopupListAdapter
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.expandablelistviewmodels.ActionHistoryListModel
import com.es.b2bbakcell.models.gsonmodels.actionhistorymodels.ActionHistoryDetailsDescriptionModel
import com.es.b2bbakcell.tools.LanguageChooserTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.actionhistorywebservices.ActionHistoryCancelWebService
import com.es.b2bbakcell.webservices.actionhistorywebservices.ActionHistoryGetDetailsDescriptionWebService
import com.es.b2bbakcell.webservices.actionhistorywebservices.ActionHistoryRetryWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

/**
 * The context is used to inflate views and show toasts, and the activity is used for dialogs and
 * web service calls. The constructor and updateList both point modelsList and displayedList at the
 * same list object. Every count, binding and click handler reads modelsList.
 */
class ActionHistoryListAdapter(context: Context, activity: Activity, modelsList: ArrayList<ActionHistoryListModel>) : BaseExpandableListAdapter() {

    private var context: Context? = context
    private var activity: Activity? = activity
    private var modelsList: ArrayList<ActionHistoryListModel>? = modelsList
    private var displayedList: ArrayList<ActionHistoryListModel>? = modelsList
    /**
     * Set each time showDetailsDialog builds its popup list.
     */
    private var detailsPopupAdapter: ActionHistoryDetailsPopupListAdapter? = null
    /**
     * Overwritten by every successful details reply that fetchOrderDetails parses, including one
     * that parses to an empty result.
     */
    private var detailsModel: ActionHistoryDetailsDescriptionModel? = null
    /**
     * Used as the log tag in the error and failure logs of the cancel, retry and details
     * callbacks, and in the retry success log.
     */
    private var logTag = "actionHistoryRetry"
    private var logClassName = "ActionHistoryListAdapter"

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Both modelsList and the group's childList must be non-null, or the !! operators throw.
        return modelsList!![groupPosition].childList!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is just the position inside the group, so ids repeat across groups and change
        // when data changes, which agrees with hasStableIds returning false.
        return childPosition.toLong()
    }

    /**
     * Binds one child row. It sets the count and title, picks which buttons to show from the
     * localized title, hides the divider on the last child, and wires the three buttons to the
     * request methods for this row's order.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {

        val view: View
        val holder: ChildViewHolder
        if (convertView == null) {
            val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent. The holder is stored in the view's tag so that a recycled
            // row skips the findViewById lookups.
            view = layoutInflater.inflate(R.layout.action_history_child_items, null)
            holder = ChildViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ChildViewHolder
        }

        val actionHistoryChildsListModel = modelsList!![groupPosition].childList
        holder.actionValue.text = actionHistoryChildsListModel!![childPosition].countLabel
        holder.actionTitle.text = actionHistoryChildsListModel[childPosition].titleLabel
        holder.actionTitle.isSelected = true// added marque

        // All three buttons are hidden first because rows are recycled. Without this reset, a row
        // reused from a Pending or Failed entry could keep its old Cancel or Retry button.
        holder.retryButton.visibility = View.GONE
        holder.cancelButton.visibility = View.GONE
        holder.descriptionButton.visibility = View.GONE

        // Pending, Failed and Details start empty, and Retry and Cancel start in English. Each
        // language branch below overwrites them, so the title comparisons further down use the
        // words of the current language.
        var pendingLabel = ""
        var failedLabel = ""
        var detailsLabel = ""
        var retryLabel = "Retry"
        var cancelLabel = "Cancel"

        //English Language
        if (BakcellAppClass.getCurrentLanguageNum(context!!) == "3") {
            pendingLabel = "Pending"
            failedLabel = "Failed"
            detailsLabel = "Details"
        }

        //Azeri Language
        if (BakcellAppClass.getCurrentLanguageNum(context!!) == "4") {
            pendingLabel = "Prosesdədir"
            cancelLabel = "Ləğv et"
            detailsLabel = "Ətraflı"
            failedLabel = "Yerinə yetirilmədi"
            retryLabel = "Təkrarlamaq"
        }

        //Russian Language
        if (BakcellAppClass.getCurrentLanguageNum(context!!) == "2") {
            pendingLabel = "В процессе"
            cancelLabel = "Отменить"
            detailsLabel = "Подробно"
            failedLabel = "Не выполнено"
            retryLabel = "Повторить"
        }

        // A Pending row gets the Cancel button only when its count is above zero. A missing or
        // blank count is treated as "0". For example, a count of "3" shows Cancel, while "0" or no
        // count hides it.
        if (actionHistoryChildsListModel[childPosition].titleLabel.equals(pendingLabel, ignoreCase = true)) {
            val finalCountValue: String
            finalCountValue = if (!TextCheckerTool.hasValue(actionHistoryChildsListModel[childPosition].countLabel)) {
                "0"
            } else {
                actionHistoryChildsListModel[childPosition].countLabel!!
            }
            holder.cancelButton.text = cancelLabel
            if (Integer.parseInt(finalCountValue) > 0)
                holder.cancelButton.visibility = View.VISIBLE
            else
                holder.cancelButton.visibility = View.GONE

        } else if (actionHistoryChildsListModel[childPosition].titleLabel.equals(failedLabel, ignoreCase = true)) {
            val finalCountValue: String
            finalCountValue = if (!TextCheckerTool.hasValue(actionHistoryChildsListModel[childPosition].countLabel)) {
                "0"
            } else {
                actionHistoryChildsListModel[childPosition].countLabel!!
            }


            holder.retryButton.text = retryLabel
            if (Integer.parseInt(finalCountValue) > 0)
                holder.retryButton.visibility = View.VISIBLE
            else
                holder.retryButton.visibility = View.GONE

        } else {
            holder.retryButton.visibility = View.GONE
            holder.cancelButton.visibility = View.GONE
        }

        // The divider under a child is hidden only for the last child of its group. With three
        // children, position 2 hides it and positions 0 and 1 show it.
        if (childPosition == actionHistoryChildsListModel.size - 1) {
            holder.footerChildView.visibility = View.GONE
        } else {
            holder.footerChildView.visibility = View.VISIBLE
        }

        // A title equal to this fixed string, ignoring case, hides the action and date columns and
        // leaves only the localized Details button. Every other title shows both columns, and the
        // Details button stays hidden.
        if (actionHistoryChildsListModel[childPosition].titleLabel.equals("x.1.2.8.9", ignoreCase = true)) {

            holder.actionColumn.visibility = View.GONE
            holder.dateTimeColumn.visibility = View.GONE
            holder.buttonsColumn.visibility = View.VISIBLE
            holder.descriptionButton.visibility = View.VISIBLE
            holder.descriptionButton.text = detailsLabel

        } else {
            holder.descriptionButton.visibility = View.GONE
            holder.actionColumn.visibility = View.VISIBLE
            holder.dateTimeColumn.visibility = View.VISIBLE
            holder.buttonsColumn.visibility = View.VISIBLE
        }

        // The listeners are set again on every bind, so each closure holds the positions of the
        // row now shown. The order id is read from modelsList when the button is clicked, not when
        // the row was bound.
        holder.descriptionButton.setOnClickListener { v ->
            if (UserDataManager.Singleton.instance.loginData != null) {
                val loginData = UserDataManager.Singleton.instance.loginData

                // Details needs login data with a non-null number. A number that is present but
                // blank still goes on as an empty string. The request is sent only when the row's
                // order id has a value; otherwise a toast shows.
                if (loginData!!.msisdn != null) {
                    var picMsisdn = ""
                    if (TextCheckerTool.hasValue(loginData.msisdn)) {
                        picMsisdn = loginData.msisdn!!
                    }

                    val dataList = modelsList!![groupPosition].childList
                    val orderId = dataList!![childPosition].orderId

                    if (TextCheckerTool.hasValue(orderId)) {

                        BakcellLogger.logE("orderIdX", "orderId:::$orderId", logClassName, "descriptionButton!!.setOnClickListener")

                        fetchOrderDetails(picMsisdn, orderId!!)

                    } else {
                        Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }


        // Unlike Details, Cancel does not stop on a null number. It toasts only when the number is
        // empty and the order id is null or empty at the same time. Otherwise it sends the
        // request, passing an empty order id in place of null.
        holder.cancelButton.setOnClickListener {
            if (UserDataManager.Singleton.instance.loginData != null) {
                val loginData = UserDataManager.Singleton.instance.loginData

                var picMsisdn = ""
                if (loginData!!.msisdn != null) {
                    if (TextCheckerTool.hasValue(loginData.msisdn)) {
                        picMsisdn = loginData.msisdn!!
                    }
                }
                val dataList = modelsList!![groupPosition].childList
                val orderId = dataList!![childPosition].orderId

                if (picMsisdn.length == 0 && (orderId == null || orderId.length == 0)) {
                    Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                } else {
                    cancelOrder(picMsisdn, orderId ?: "")
                }
            } else {
                Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }


        // Retry uses the same rule as Cancel and sends through retryOrder.
        holder.retryButton.setOnClickListener {
            if (UserDataManager.Singleton.instance.loginData != null) {
                val loginData = UserDataManager.Singleton.instance.loginData

                var picMsisdn = ""
                if (loginData!!.msisdn != null) {
                    if (TextCheckerTool.hasValue(loginData.msisdn)) {
                        picMsisdn = loginData.msisdn!!
                    }
                }
                val dataList = modelsList!![groupPosition].childList
                val orderId = dataList!![childPosition].orderId

                if (picMsisdn.length == 0 && (orderId == null || orderId.length == 0)) {
                    Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                } else {
                    retryOrder(picMsisdn, orderId ?: "")
                }
            } else {
                Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Throws if the group's childList is null, so every group model must carry a child list,
        // even an empty one.
        return modelsList!![groupPosition].childList!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return modelsList!![groupPosition]
    }

    override fun getGroupCount(): Int {
        // The number of groups comes from modelsList; displayedList is not read here.
        return modelsList!!.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Binds a group header and reuses the recycled view's holder in the same way getChildView
     * does.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: GroupViewHolder
        if (convertView == null) {
            val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.action_history_group_item, null)
            holder = GroupViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as GroupViewHolder
        }

        // The bottom divider shows only while the group is collapsed, so an expanded group runs
        // straight into its children.
        if (isExpanded) {
            holder.footerGroupView.visibility = View.GONE
        } else {
            holder.footerGroupView.visibility = View.VISIBLE
        }

        val modelhead = modelsList!![groupPosition].header
        val headerCount = modelhead!!.size
        // Each header entry is written into the same three labels, so the last entry is the one
        // left on screen. With two entries, the labels show entry 1. An empty header list leaves
        // the labels as the recycled view had them.
        for (i in 0 until headerCount) {
            holder.dateTimeLabel.text = modelhead[i].dateTime
            holder.actionLabel.text = modelhead[i].action
            holder.pendingLabel.text = modelhead[i].pendingStatus
        }
        // Selecting the labels lets long status and action text scroll, like the child title.
        holder.pendingLabel.isSelected = true
        holder.actionLabel.isSelected = true
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    private fun cancelOrder(picMsisdn: String, orderId: String) {
        // Builds the cancel service on the activity with its own request id. The three callbacks
        // below decide which dialog the user sees.
        val actionHistoryCancelWebService = ActionHistoryCancelWebService.newInstance(activity!!, RequestIds.ACTION_HISTORY_CANCEL_SERVICE_ID)

        actionHistoryCancelWebService.execute(picMsisdn, orderId, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (activity!!.isFinishing) {
                    return
                }

                // Only a result code of "00" counts as success. It opens this class's
                // showMessageDialog, whose OK button triggers a reload. Any other code, or no code
                // at all, shows the server's description as an error, or a generic failure message
                // when the description is empty.
                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        showMessageDialog(context!!, activity!!, activity!!.getString(R.string.note_dialog_title), response.description?.toString() ?: "")
                    } else {
                        if (activity!!.isFinishing) {
                            return
                        }

                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title)
                                    , response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        }
                    }

                } else {


                    if (activity!!.isFinishing) {
                        return
                    }

                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title)
                                , response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                    }

                }
            }

            // A failure reply with result code "7" logs the user out and returns before any
            // dialog. Any other failure shows its description if it has one, or the generic
            // failure message, including when the reply is null.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (activity!!.isFinishing) {
                    return
                }

                if (response != null) {

                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode == null) {

                        } else {

                            if (TextCheckerTool.hasValue(response.resultCode) && response.resultCode!!.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(context!!, activity!!, false)
                                return
                            }
                        }

                    }
                }

                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::" + response.description!!, logClassName, "requestActionHistoryCancel")
                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title)
                            , response.description.toString())
                } else {
                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                }
            }

            // Transport-level errors are logged and always end in the generic failure message.
            // They never lead to a logout.
            override fun onError(request: EaseRequest<String>, e: EaseException) {

                if (activity!!.isFinishing) {
                    return
                }

                BakcellLogger.logE(logTag, "onError:::$e", logClassName, "requestActionHistoryCancel")

                BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
            }
        }

        )
    }

    private fun retryOrder(picMsisdn: String, orderId: String) {
        // Follows the same flow as cancelOrder, with the retry service and request id. The only
        // difference is that every success reply is also logged.
        val actionHistoryRetryWebService = ActionHistoryRetryWebService.newInstance(activity!!, RequestIds.ACTION_HISTORY_RETRY_SERVICE_ID)

        actionHistoryRetryWebService.execute(picMsisdn, orderId, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (activity!!.isFinishing) {
                    return
                }

                // Logs the whole reply text, whatever its result code.
                BakcellLogger.logE(logTag, "onSuccess::: $response", logClassName, "requestActionHistoryRetry")

                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        showMessageDialog(context!!, activity!!, activity!!.getString(R.string.note_dialog_title), response.description?.toString() ?: "")
                    } else {
                        if (activity!!.isFinishing) {
                            return
                        }

                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title)
                                    , response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        }
                    }

                } else {


                    if (activity!!.isFinishing) {
                        return
                    }

                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title)
                                , response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                    }

                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (activity!!.isFinishing) {
                    return
                }


                if (response != null) {

                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode == null) {

                        } else {

                            // As in the cancel flow, result code "7" logs out silently, and other
                            // failures fall through to the description or the generic message.
                            if (TextCheckerTool.hasValue(response.resultCode) && response.resultCode!!.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(context!!, activity!!, false)
                                return
                            }
                        }

                    }
                }

                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::" + response.description!!, logClassName, "requestActionHistoryRetry")
                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title), response.description.toString())
                } else {
                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                }

            }

            override fun onError(request: EaseRequest<String>, e: EaseException) {

                if (activity!!.isFinishing) {
                    return
                }

                BakcellLogger.logE(logTag, "onError:::$e", logClassName, "requestActionHistoryRetry")

                BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
            }
        }

        )
    }

    private fun fetchOrderDetails(picMsisdn: String, orderId: String) {
        // Requests the detail lines for one order. A "00" reply is parsed into detailsModel and
        // shown as a list dialog. Other replies go through the same error handling as cancel and
        // retry.
        val actionHistoryGetDetailsDescriptionWebService = ActionHistoryGetDetailsDescriptionWebService.newInstance(activity!!, RequestIds.ACTION_HISTORY_GET_DETAILS_DESCRIPTION_ID)

        actionHistoryGetDetailsDescriptionWebService.execute(picMsisdn, orderId, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (activity!!.isFinishing) {
                    return
                }

                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        // The reply data is turned into a string and parsed into
                        // ActionHistoryDetailsDescriptionModel, and the result replaces the stored
                        // detailsModel.
                        val parserForMultiValueMap = GsonBuilder()
                                .serializeNulls()
                                .create()

                        detailsModel = parserForMultiValueMap.fromJson(response.getData().toString(), ActionHistoryDetailsDescriptionModel::class.java)

                        // A null model, a null orderdetails list and an empty list each end in the
                        // same "no data found" note. Only a list with at least one entry opens
                        // showDetailsDialog, which meets that method's need for a non-null list.
                        if (detailsModel != null) {

                            if (detailsModel!!.orderdetails != null) {
                                if (detailsModel!!.orderdetails!!.size > 0) {
                                    showDetailsDialog(detailsModel!!)
                                } else {
                                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.resources.getString(R.string.note_dialog_title)
                                            , activity!!.resources.getString(R.string.no_data_found))
                                }
                            } else {
                                BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.resources.getString(R.string.note_dialog_title)
                                        , activity!!.resources.getString(R.string.no_data_found))
                            }
                        } else {
                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.resources.getString(R.string.note_dialog_title)
                                    , activity!!.resources.getString(R.string.no_data_found))
                        }

                    } else {
                        if (activity!!.isFinishing) {
                            return
                        }

                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title)
                                    , response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

                        }
                    }

                } else {

                    if (activity!!.isFinishing) {
                        return
                    }

                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title)
                                , response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

                    }

                }
            }

            // Handles a failed details request the same way the cancel and retry paths do, logging
            // under the details request name.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (activity!!.isFinishing) {
                    return
                }


                if (response != null) {

                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode == null) {

                        } else {

                            if (TextCheckerTool.hasValue(response.resultCode) && response.resultCode!!.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(context!!, activity!!, false)
                                return
                            }
                        }

                    }
                }

                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::" + response.description!!, logClassName, "requestGetDetailsForOrderId")
                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, activity!!.getString(R.string.bakcell_error_title), response.description.toString())
                } else {

                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                }
            }

            // Logs the error and shows the generic failure message, as the other two request flows
            // do.
            override fun onError(request: EaseRequest<String>, e: EaseException) {

                if (activity!!.isFinishing) {
                    return
                }

                BakcellLogger.logE(logTag, "onError:::$e", logClassName, "requestGetDetailsForOrderId")

                BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
            }
        }

        )
    }

    /**
     * Shows a note with a title, a message and one OK button. It returns without a dialog if the
     * activity is finishing. Any exception thrown while building the dialog is caught and logged,
     * so the caller never sees it.
     */
    @SuppressLint("InflateParams")
    fun showMessageDialog(context: Context, activity: Activity, title: String, message: String) {
        try {
            if (activity.isFinishing) {
                return
            }

            val builder = AlertDialog.Builder(activity)
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = layoutInflater.inflate(R.layout.dialog_bakcell_message, null)

            val rl = layout.findViewById<LinearLayout>(R.id.root_layout)
            // On Android KitKat and older, the root layout is given a plain white background in
            // code.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                rl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
            builder.setView(layout)

            val dialog = builder.create()
            // The dialog is shown before its window background is made transparent. From then on,
            // only the inflated layout's own drawing frames the message.
            dialog.show()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val btnOkay = layout.findViewById<BakcellButtonNormal>(R.id.btn_okay)


            // The OK text follows the localized language key. A key other than "en", "az" or "ru"
            // leaves the text from the layout.
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "en") {
                btnOkay.text = "OK"
            }

            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "az") {
                btnOkay.text = "BƏLİ"
            }

            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "ru") {
                btnOkay.text = "ДА"
            }


            val dialogTitle = layout.findViewById<BakcellTextViewBold>(R.id.tv_dialog_title)
            val dialogMessage = layout.findViewById<BakcellTextViewNormal>(R.id.tv_pop_up_msg)

            dialogTitle.text = title
            dialogMessage.text = message

            // OK closes the dialog and then fires onReloadData on the shared action-history event
            // hook. This is how a successful cancel or retry leads to the list being fetched
            // again.
            btnOkay.setOnClickListener {
                dialog.dismiss()
                BakcellRootValues.Singleton.instance.getActionHistoryAdapterToActivityEvents().onReloadData()
            }
        } catch (e: Exception) {
            BakcellLogger.logE("BakcellPopUpDialog", e.toString(), "BakcellPopUpDialog", "showMessageDialog")
        }

    }

    fun updateList(modelsList: ArrayList<ActionHistoryListModel>) {
        // Both fields point at the new list. notifyDataSetChanged makes the list view call the
        // group and child methods again against it.
        this.modelsList = modelsList
        displayedList = modelsList
        notifyDataSetChanged()
    }

    //region GroupViewHolder
    internal class GroupViewHolder(view: View) {
        /**
         * Looks up the group row's views once per inflated row. getGroupView keeps this holder in
         * the view's tag.
         */
        val dateTimeLabel: BakcellTextViewNormal = view.findViewById(R.id.dateTimeLabel)
        val actionLabel: BakcellTextViewNormal = view.findViewById(R.id.actionLabel)
        val pendingLabel: BakcellTextViewNormal = view.findViewById(R.id.pendingLabel)
        val footerGroupView: View = view.findViewById(R.id.footerGroupView)
    }
    //endregion

    //region ChildViewHolder
    internal class ChildViewHolder(view: View) {
        /**
         * Looks up the child row's views once per inflated row. The column ids are used exactly as
         * the layout spells them.
         */
        val footerChildView: View = view.findViewById(R.id.footerChildView)
        val descriptionButton: BakcellButtonNormal = view.findViewById(R.id.descriptionButton)
        val cancelButton: BakcellButtonNormal = view.findViewById(R.id.cancelButton)
        val retryButton: BakcellButtonNormal = view.findViewById(R.id.retryButton)
        val actionValue: BakcellTextViewNormal = view.findViewById(R.id.actionValue)
        val actionTitle: BakcellTextViewNormal = view.findViewById(R.id.actionTitle)
        val buttonsColumn: LinearLayout = view.findViewById(R.id.buttonsColoumn)
        val actionColumn: LinearLayout = view.findViewById(R.id.actionColoumn)
        val dateTimeColumn: LinearLayout = view.findViewById(R.id.dateTimeColoumn)
    }
    //endregion

    @SuppressLint("InflateParams")
    fun showDetailsDialog(model: ActionHistoryDetailsDescriptionModel) {
        // Callers must pass a model whose orderdetails is non-null, or the adapter construction
        // below throws. fetchOrderDetails checks that the list is non-empty before calling.
        if (activity!!.isFinishing) {
            return
        }

        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.action_history_details_popup, null)
        builder.setView(dialogView)

        val dialog = builder.create()

        // Here the transparent window background is set before show, which is the reverse of the
        // order in showMessageDialog.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()

        val detailsListView = dialogView.findViewById<ListView>(R.id.detailsListView)
        val okButton = dialogView.findViewById<BakcellButtonNormal>(R.id.okButton)

        val msisdn=dialogView.findViewById<TextView>(R.id.msisdnHeaderLabel)
        val description=dialogView.findViewById<TextView>(R.id.descriptionHeaderLabel)

        // Selecting the number and description header labels lets their long text scroll.
        msisdn.isSelected=true
        description.isSelected=true


        // Each entry of orderdetails becomes one row of the popup list. The adapter is kept in
        // detailsPopupAdapter.
        detailsPopupAdapter=ActionHistoryDetailsPopupListAdapter(context!!,activity!!,R.layout.action_history_pop_list_items,
                model.orderdetails!!)

        detailsListView.adapter=detailsPopupAdapter

        // OK only closes this popup. Unlike showMessageDialog, it asks for no reload, since
        // viewing details changes no order.
        okButton.setOnClickListener { dialog.dismiss() }
    }
}
