package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.Subscriptions
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubsrciptionsSuccessModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * Adapter for the subscription cards. msisdnUser is kept as filterText and sent as the target
 * msisdn; isInternet is stored in isFilterEnabled and isRoaming in deactivateEnabled.
 */
class CardAdapterMySubscriptionsItem(msisdnUser: String, activity: Activity, context: Context, arrayList: ArrayList<Subscriptions>, isRoaming: Boolean, isInternet: Boolean, dashboardUsageTypeStr: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var logTag = "CardAdapterMySubscriptionsItem"
    val logTag2 = "subcriptionsApiRenewer"
    private var filterText: String = msisdnUser
    private var isFilterEnabled: Boolean? = null
    private var deactivateEnabled: Boolean? = null
    private var activity: Activity? = null
    private var context: Context? = null
    private var freeType = "free"
    private var dashboardUsageTypeStr = ""
    private var renewing: Boolean = false
    private var subscriptions: ArrayList<Subscriptions>? = null
    private var renewModel: SubsrciptionsSuccessModel? = null

    init {
        this.activity = activity
        this.context = context
        this.subscriptions = arrayList
        this.isFilterEnabled = isInternet
        this.deactivateEnabled = isRoaming
        this.renewing = false
        // the constructor argument is not stored; the field keeps its default
        this.dashboardUsageTypeStr = this.dashboardUsageTypeStr
    }

    /**
     * Opens a confirmation dialog only when the item's offeringId and name, filterText and the
     * logged-in msisdn all have values; otherwise it shows the same no-data toast. A null header
     * throws here, which the companion callers catch.
     */
    private fun validateAndRequest(subscriptionsList: ArrayList<Subscriptions>, position: Int, actionType: String) {
        if (!TextCheckerTool.hasValue(subscriptionsList[position].header!!.offeringId)) {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }
        if (!TextCheckerTool.hasValue(this.filterText)) {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }
        if (!TextCheckerTool.hasValue(subscriptionsList[position].header!!.name)) {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }

        val userDataManager = UserDataManager.Singleton.instance
        if (userDataManager.loginData != null && TextCheckerTool.hasValue(userDataManager.loginData!!.msisdn)) {
            // The logged-in msisdn goes in as username, and filterText goes in as msisdn.
            showConfirmationDialog(userDataManager.loginData!!.msisdn!!, subscriptionsList[position].header!!.name!!, subscriptionsList[position].header!!.offeringId!!, actionType, this.filterText)
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }

    }

    override fun getItemCount(): Int {
        // subscriptions is only ever set in init, from a non-null list.
        return subscriptions!!.size
    }


    @SuppressLint("InflateParams")
    private fun showConfirmationDialog(username: String, offerName: String, offerId: String, actionType: String, msisdn: String) {
        // No dialog is built for an activity that is already finishing.
        if (activity!!.isFinishing) return
        val alertDialogBuilder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.package_change_confirmation_dialog, null)
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        // A transparent window background leaves only the layout's own background visible.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val yesButton = dialogView.findViewById<Button>(R.id.btn_yes)
        val balanceLayout = dialogView.findViewById<LinearLayout>(R.id.balance_layout)
        val topConfirmationMsg = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        // "1" (any case) shows the renew text; every other code, such as "3", shows the deactivate
        // text.
        if (actionType.equals("1", true)) {
            topConfirmationMsg.text = activity!!.resources.getString(R.string.subscription_renew_confirmation_label)
        } else {
            topConfirmationMsg.text = activity!!.resources.getString(R.string.subscription_deactivate_confirmation_label)
        }
        dialogTitle.isSelected = true
        balanceLayout.visibility = View.GONE
        yesButton.setOnClickListener {

            // The dialog closes before the request starts.
            alertDialog.dismiss()
            callSubscriptionApi(username, offerName, offerId, actionType, msisdn)
        }
        dialogView.findViewById<Button>(R.id.btn_no).setOnClickListener { v -> alertDialog.dismiss() }
    }

    companion object {

        /**
         * Sends action code "3" for the item at layoutPosition. view is not used. Any exception,
         * including an out-of-range position, is only logged, so the user sees no toast.
         */
        fun onDeactivateClick(cardAdapterNewVOneUserActivity: CardAdapterMySubscriptionsItem, layoutPosition: Int, view: View) {
            try {
                if (cardAdapterNewVOneUserActivity.subscriptions!![layoutPosition].header != null) {

                    if (cardAdapterNewVOneUserActivity.subscriptions != null && cardAdapterNewVOneUserActivity.subscriptions!!.size > 0) {
                        cardAdapterNewVOneUserActivity.validateAndRequest(cardAdapterNewVOneUserActivity.subscriptions!!, layoutPosition, "3")
                    } else {
                        Toast.makeText(cardAdapterNewVOneUserActivity.context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(cardAdapterNewVOneUserActivity.context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                BakcellLogger.logE("subscriptions", "error1:::" + e.message, cardAdapterNewVOneUserActivity.logTag, "onBindViewHolder")
            }
        }

        /**
         * Same flow as onDeactivateClick, but sends action code "1". A failure is logged as
         * "error2" instead of "error1".
         */
        fun onRenewClick(cardAdapterNewVOneUserActivity: CardAdapterMySubscriptionsItem, layoutPosition: Int, view: View) {
            try {
                if (cardAdapterNewVOneUserActivity.subscriptions!![layoutPosition].header != null) {

                    if (cardAdapterNewVOneUserActivity.subscriptions != null && cardAdapterNewVOneUserActivity.subscriptions!!.size > 0) {
                        cardAdapterNewVOneUserActivity.validateAndRequest(cardAdapterNewVOneUserActivity.subscriptions!!, layoutPosition, "1")
                    } else {
                        Toast.makeText(cardAdapterNewVOneUserActivity.context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(cardAdapterNewVOneUserActivity.context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                BakcellLogger.logE("subscriptions", "error2:::" + e.message, cardAdapterNewVOneUserActivity.logTag, "onBindViewHolder")
            }
        }

        /**
         * Closes the dialog, then passes the model to the shared subscriptionEvents listener.
         */
        fun onRenewSuccessClick(alertDialog: AlertDialog, renewModel: SubsrciptionsSuccessModel, view: View) {
            alertDialog.dismiss()
            BakcellRootValues.Singleton.instance.subscriptionEvents.onRenewSuccess(renewModel)
        }
    }

}
