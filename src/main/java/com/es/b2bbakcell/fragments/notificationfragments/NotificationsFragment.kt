/*
 * Shows the signed-in user's notifications in a vertical RecyclerView, or a no-data view when
 * there are none. onCreateView inflates the layout and sets up the list. It then reads stored
 * login data and, when that holds an msisdn, passes it with the inflated root view to
 * requestNotifications. The web service answers through onError, onFailure or onSuccess. onSuccess
 * parses the response data with Gson into NotificationsModel and hands its list to
 * showNotifications; the other paths show the no-data view with a dialog or toast. Each callback
 * first checks that the host activity exists and is not finishing before touching views.
 */
package com.es.b2bbakcell.fragments.notificationfragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.recyclerviewadapters.AdapterNotificationsItem
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.gsonmodels.notificationmodels.NotificationsList
import com.es.b2bbakcell.models.gsonmodels.notificationmodels.NotificationsModel
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.notificationswebservices.NotificationsWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

import java.util.ArrayList

/**
 * NotificationsFragment is used to display user notifications
 */
class NotificationsFragment : Fragment() {

    /**
     * Set in onAttach only when the host implements FragmentToActivityEvents; stays null for any
     * other host.
     */
    private var activityEvents: FragmentToActivityEvents? = null
    /**
     * Holds the model parsed in onSuccess; null until a response with result code "00" has been
     * parsed, and overwritten by each later such response.
     */
    private var notificationsModel: NotificationsModel? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AdapterNotificationsItem? = null
    /**
     * screenName and className tag every BakcellLogger.logE call made from the request callbacks.
     */
    private val screenName = "notifications"
    private val className = "NotificationsFragment"

    /**
     * setting layout manager to recyclerview
     */
    private fun setupRecyclerView(view: View) {
        layoutManager = LinearLayoutManager(activity)
        // Auto-measure lets the RecyclerView measure its children while measuring itself, so it
        // can size to its content.
        layoutManager!!.isAutoMeasureEnabled = true
        layoutManager!!.orientation = RecyclerView.VERTICAL
        view.findViewById<RecyclerView>(R.id.notificationsList).layoutManager = layoutManager
        // Fixed size tells RecyclerView that adapter changes do not change its own size, so it
        // skips re-measuring itself on such changes.
        view.findViewById<RecyclerView>(R.id.notificationsList).setHasFixedSize(true)
    }

    /**
     * showNotifications function is used to display notifications
     */
    private fun showNotifications(
        notificationList: ArrayList<NotificationsList>,
        view: View
    ) {
        // onSuccess only calls this after checking that the list is non-empty, so from there the
        // first branch is the one taken.
        if (notificationList.size > 0) {
            view.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.VISIBLE
            view.findViewById<View>(R.id.noDataFound).visibility = View.GONE
            // A new adapter is built on every call instead of updating the existing one; activity
            // and context must be attached here, or the !! throws.
            adapter = AdapterNotificationsItem(
                activity!!,
                context!!,
                notificationList
            )
            view.findViewById<RecyclerView>(R.id.notificationsList).adapter = adapter

        } else {
            view.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.GONE
        }
    }

    /**
     * requestNotifications function is used to request notification API
     */
    private fun requestNotifications(userName: String, rootView: View) {
        // The request is made with NOTIFICATIONS_SERVICE_ID and the user name, which onCreateView
        // fills with the msisdn. rootView is captured so each callback below can switch between
        // the list and the no-data view.
        NotificationsWebService.newInstance(activity!!, RequestIds.NOTIFICATIONS_SERVICE_ID).execute(userName, object : EaseCallbacks<String> {

            override fun onError(request: EaseRequest<String>, e: EaseException) {
                // The callback can fire after the user has left the screen; skipping all work when
                // the activity is gone or finishing avoids touching views or showing dialogs for a
                // dead host.
                if (activity != null && !activity!!.isFinishing) {
                    rootView.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                    rootView.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.GONE
                    BakcellLogger.logE(
                        screenName,
                        "onError:::$e", className,
                        "requestNotificationsAPI"
                    )
                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (activity != null && !activity!!.isFinishing) {

                    // Result code "7", compared ignoring case, routes to LogOutHelperTool.logOut
                    // and returns early, so no no-data view, toast or dialog is shown. The null
                    // and empty checks come first, so a missing response or code falls through to
                    // the generic handling below.
                    if (null != response && TextCheckerTool.hasValue(response.toString())
                        && null != response.resultCode && TextCheckerTool.hasValue(response.resultCode)
                        && response.resultCode?.equals("7", ignoreCase = true)!!
                    ) {
                        LogOutHelperTool.logOut(context!!, activity!!, false)
                        return
                    }
                    rootView.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                    rootView.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.GONE

                    // A non-empty description is logged and shown as a short toast; otherwise,
                    // including when response is null, the generic API failure dialog appears.
                    if (null != response && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(
                            screenName,
                            "onFailure:::" + response.description, className,
                            "requestNotificationsAPI"
                        )
                        Toast.makeText(activity!!, "" + response.description, Toast.LENGTH_SHORT).show()
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                    }

                }
            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity != null && !activity!!.isFinishing) {
                    BakcellLogger.logE(
                        screenName, "onSuccess", className,
                        "requestNotificationsAPI"
                    )
                    // response is forced non-null here, so a null response throws. The branches
                    // are: code "00" parses the data, any other non-empty code shows a message
                    // dialog, and an empty code shows the no-data view plus a dialog.
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals(
                                "00",
                                ignoreCase = true
                            )
                        ) {
                            val gson = GsonBuilder().serializeNulls().create()
                            // response.data is turned into a string and parsed; if Gson returns
                            // null, the else branch below shows the no-data view.
                            notificationsModel = gson.fromJson(
                                response.data.toString(),
                                NotificationsModel::class.java
                            )
                            if (null != notificationsModel) {

                                // The list is made visible first, then hidden again below when
                                // notificationsList is null or empty; for a non-empty list,
                                // showNotifications sets the final state.
                                rootView.findViewById<View>(R.id.noDataFound).visibility = View.GONE
                                rootView.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.VISIBLE

                                if (null != notificationsModel!!.notificationsList && notificationsModel!!.notificationsList!!.size > 0) {

                                    showNotifications(notificationsModel!!.notificationsList!!, rootView)
                                } else {
                                    rootView.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                                    rootView.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.GONE

                                }
                            } else {
                                rootView.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                                rootView.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.GONE
                            }
                        } else {
                            // For a non-"00" code, a non-empty description is shown in a dialog
                            // titled with bakcell_error_title, otherwise the generic failure
                            // dialog appears; list and no-data visibility are left as they were.
                            if (activity != null && !activity!!.isFinishing) {
                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        context!!,
                                        this@NotificationsFragment.activity!!,
                                        getString(R.string.bakcell_error_title),
                                        response.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                                }
                                return
                            }
                        }

                    } else {
                        // An empty result code hides the list, shows the no-data view, and then
                        // shows the description dialog or the generic failure dialog.
                        if (activity != null && !activity!!.isFinishing) {
                            rootView.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                            rootView.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.GONE
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    context!!,
                                    this@NotificationsFragment.activity!!,
                                    getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * onAttach method is used to init host activity events listener
     * @param activity:Activity
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host is only kept as activityEvents when it implements the interface, so nothing
        // fails for other hosts.
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }

    /**
     * onCreateView method is used to set inflate layout for View this fragment
     * @param inflater:LayoutInflater
     * @param container:ViewGroup
     * @param savedInstanceState:Bundle
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_notifications, container, false)

        // Any open soft keyboard is hidden when this screen's view is created.
        KeyBoardShowHideTool.hideKeyboard(activity!!)

        // The layout manager must be set before requestNotifications, because showNotifications
        // only attaches an adapter and relies on it.
        setupRecyclerView(view)

        // Login data is read twice, once for the null check and again for use; the !! on the
        // second read assumes both reads return the same stored value.
        if (BakcellPreferences.getLoginData(context!!) != null) {
            val loginData = BakcellPreferences.getLoginData(context!!)
            if (TextCheckerTool.hasValue(loginData!!.msisdn)) {
                // The msisdn is the user name sent to the web service; its callbacks later update
                // this same view through the rootView they capture.
                requestNotifications(loginData.msisdn!!, view)
            } else {
                view.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                view.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.GONE
                // A blank msisdn and missing login data both end the same way: no request, the
                // no-data view, and the no_customer_data toast.
                Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        } else {
            view.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.notificationsList).visibility = View.GONE
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }
        // The view is returned with visibility either set by the branches above or left to the
        // callbacks of the pending request.
        return view
    }


}
