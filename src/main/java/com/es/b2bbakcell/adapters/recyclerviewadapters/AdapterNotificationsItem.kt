/*
 * Lists notifications in rows that show the message, a relative time and an optional action
 * button, and supports text search through Filterable. allNotifications keeps the list given to
 * the constructor, while notifications is what the rows display; the filter and updateAdapter both
 * swap it. The filter keeps entries whose message contains the query, ignoring case, and a blank
 * query restores the constructor list. Tapping a row's button opens the packages or tariffs screen
 * according to the notification's action type, passing its action ID as an extra.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.PackagesActivity
import com.es.b2bbakcell.activities.landingactivities.TariffsActivity
import com.es.b2bbakcell.models.gsonmodels.notificationmodels.NotificationsList
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.TimesTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import java.text.ParseException

class AdapterNotificationsItem(activity: Activity, context: Context?, notificationItemsArrayList: ArrayList<NotificationsList>) : RecyclerView.Adapter<AdapterNotificationsItem.ViewHolder>(), Filterable {

    /**
     * At first this is the same list object as notifications. updateAdapter does not touch it, so
     * searches always run over the constructor's list.
     */
    val allNotifications: ArrayList<NotificationsList>

    val activity: Activity
    val context: Context?
    var notifications: ArrayList<NotificationsList>
    /**
     * Created on the first getFilter call and reused after that.
     */
    private var filter: NotificationFilter? = null

    companion object {

        /**
         * These are compared against a notification's actionType ignoring case, so "Tariff" also
         * matches.
         */
        val NOTIFICATION_ACTION_TYPE_TARIF: String = "tariff"
        val NOTIFICATION_ACTION_TYPE_SUPPLEMENTARY: String = "supplementary"
    }

    init {
        this.activity = activity
        this.context = context
        this.notifications = notificationItemsArrayList
        this.allNotifications = notificationItemsArrayList
    }

    inner class NotificationFilter : Filter() {

        /**
         * Android's Filter runs this off the main thread. Trimming only decides whether the query
         * is blank. Matching uses the untrimmed text, so "bonus" matches "Your Bonus is ready" but
         * " bonus " needs the spaces. A null message never matches, because the safe call yields
         * null, which is not true.
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val results = Filter.FilterResults()
            if (constraint != null) {

                // Drops leading and trailing characters up to and including space, which also
                // covers control characters.
                val constraintFiltered = constraint.toString().trim { it <= ' ' }
                if (constraintFiltered.isEmpty()) {

                    results.values = allNotifications
                    results.count = allNotifications.size

                } else {

                    val filterListCustomer = ArrayList<NotificationsList>()
                    for (i in allNotifications) {
                        if (i.message?.toLowerCase()?.contains(constraint.toString().toLowerCase()) == true) {
                            filterListCustomer.add(i)
                        }
                    }

                    results.count = filterListCustomer.size
                    results.values = filterListCustomer

                }

            }
            return results
        }



        /**
         * Runs on the main thread. For a blank query the displayed list becomes allNotifications
         * itself.
         */
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {

            notifications = results.values as ArrayList<NotificationsList>
            notifyDataSetChanged()


        }
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = NotificationFilter()
        }
        return filter!!
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not reach the rows.
     * allNotifications stays as it was.
     */
    fun updateAdapter(arrayList: ArrayList<NotificationsList>) {
        notifications = ArrayList()
        notifications.addAll(arrayList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {

        val notificaionItem = notifications[i]

        viewHolder.prepareListItem(notificaionItem)
        // Rows are recycled, so both dividers must be set on every bind. The last row hides them
        // and every other row shows them.
        if (i == notifications.size - 1) {
            viewHolder.line_below!!.visibility = View.INVISIBLE
            viewHolder.line!!.visibility = View.INVISIBLE
        } else {
            viewHolder.line_below!!.visibility = View.VISIBLE
            viewHolder.line!!.visibility = View.VISIBLE
        }
        // notifications[i] is read at click time, from whatever list is displayed then. A blank
        // action type shows a toast, and action types other than the two constants do nothing.
        viewHolder.btn_renew!!.setOnClickListener { v->

            if (!TextCheckerTool.hasValue(notifications[i].actionType)) {
                Toast.makeText(activity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            } else if (NOTIFICATION_ACTION_TYPE_SUPPLEMENTARY.equals(notifications[i].actionType, true)) {
                val pacakgeIntent = Intent(context, PackagesActivity::class.java)
                pacakgeIntent.putExtra(PackagesActivity.OfferTypes.OFFER_NAVIGATION_ID_KEY, notifications[i].actionID)

                activity.startActivity(pacakgeIntent)

            } else if (NOTIFICATION_ACTION_TYPE_TARIF.equals(notifications[i].actionType, true)) {
                val tariffIntent = Intent(context, TariffsActivity::class.java)
                tariffIntent.putExtra(TariffsActivity.TariffTypes.TARIFF_NAVIGATION_ID_KEY, notifications[i].actionID)

                activity.startActivity(tariffIntent)

            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.adapter_item_notifications, viewGroup, false)

        return ViewHolder(itemView)
    }


    /**
     * Looks up the row's views once, when the holder is created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var notification_text: BakcellTextViewNormal?
        var notification_time: BakcellTextViewNormal?

        var btn_renew: BakcellButtonNormal?
        var notification_icon: ImageView?
        var line_below: View?
        var line: View?

        init {

            notification_text = itemView.findViewById<View>(R.id.notification_text) as BakcellTextViewNormal
            notification_time = itemView.findViewById<View>(R.id.notification_time) as BakcellTextViewNormal
            btn_renew = itemView.findViewById<View>(R.id.btn_renew) as BakcellButtonNormal
            notification_icon = itemView.findViewById<View>(R.id.notification_icon) as ImageView
            line_below = itemView.findViewById(R.id.line_below)
            line = itemView.findViewById(R.id.line)

        }

        /**
         * Each field is either filled and shown or hidden. INVISIBLE keeps the row's layout size
         * unchanged.
         */
        fun prepareListItem(notificaionItem: NotificationsList?) {

            if (notificaionItem == null) {
                return
            }

            if (TextCheckerTool.hasValue(notificaionItem.message)) {
                notification_text!!.text = notificaionItem.message
                notification_text!!.visibility = View.VISIBLE
            } else {
                notification_text!!.visibility = View.INVISIBLE
            }


            if (TextCheckerTool.hasValue(notificaionItem.datetime)) {
                try {
                    // If parsing fails, the error is logged and the view's text is cleared,
                    // yet it is still made visible below.
                    notification_time!!.text = TimesTool.getTimeSecMinutesHoursDays(notificaionItem.datetime!!, context!!)
                } catch (e: ParseException) {
                    BakcellLogger.logE("notify", "error1256:::" + e.message, "NotificationsAdapter", "method1")
                    notification_time!!.text = ""
                }

                notification_time!!.visibility = View.VISIBLE
            } else {
                notification_time!!.visibility = View.INVISIBLE
            }


            // Without button text the button is hidden and disabled. Its text is only written when
            // it is shown.
            if (!TextCheckerTool.hasValue(notificaionItem.btnTxt)) {
                btn_renew!!.visibility = View.INVISIBLE
                btn_renew!!.isEnabled = false
            } else {
                btn_renew!!.visibility = View.VISIBLE
                btn_renew!!.isEnabled = true
                btn_renew!!.text = notificaionItem.btnTxt
            }


        }
    }
}
