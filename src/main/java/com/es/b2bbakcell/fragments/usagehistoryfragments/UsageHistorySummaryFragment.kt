/*
 * Shows a usage-history summary for one subscriber msisdn over a chosen date range, listed in an
 * expandable list. onCreateView inflates the layout, reads the msisdn argument, wires up the
 * period spinner and the list, and requests an initial range right away. Spinner choices and
 * date-picker picks all lead to fetchUsageForRange. That method gathers login and customer data
 * from UserDataManager and calls requestUsageSummary. Its callbacks parse the JSON reply with Gson
 * and pass it to showSummary, which switches between the list and the no-data view. Every path
 * after onCreateView reaches views through rootView with !!, so onCreateView must have run before
 * any fetch or callback.
 */
package com.es.b2bbakcell.fragments.usagehistoryfragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.expandablelistviewadpters.ExpandableAdapterUsageHistorySummary
import com.es.b2bbakcell.adapters.spinneradapters.UsageHistorySummaryPeriodSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageHistorySummaryMain
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageSummary
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DefaultDateFormatTool
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LastDateGetterTool
import com.es.b2bbakcell.tools.LastMonthDatesGetterTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.usagehistorywebservice.UsageHistorySummaryWebService
import com.es.b2bbakcell.widgets.calendarwidgets.BakcellCalendar
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UsageHistorySummaryFragment : Fragment() {

    /**
     * Kept so that web-service callbacks and the date listener can reach views after onCreateView
     * has returned; it is only assigned in onCreateView.
     */
    private var rootView: View? = null
    private var adapter: ExpandableAdapterUsageHistorySummary? = null

    private val logSource = "UsageHistorySummaryFragment"
    private val logTag = "usageHistorySummary"

    /**
     * These fields take their values from BakcellRootValues in onCreateView, not from the
     * fragment's host. Callbacks call getActivity()/getContext() explicitly when they need the
     * host.
     */
    private var activity: Activity? = null
    private var context: Context? = null
    /**
     * Start of the current preset range; each spinner case from 1 to 3 overwrites it before
     * fetching.
     */
    private var periodStart: String = ""
    /**
     * Copies of the last range handed to fetchUsageForRange, written at the top of that method and
     * read within it.
     */
    private var requestStartDate = ""
    private var requestEndDate = ""
    /**
     * Both are in yyyy-MM-dd form, converted from the two date text views; showCalendar and
     * dateSetListener refresh them before use.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * A Spinner reports position 0 once when it is first laid out, and onCreateView has already
     * fetched by then. This flag makes that first call do nothing. Every later choice of position
     * 0 fetches today-to-today.
     */
    private var periodSpinnerReady = false
    /**
     * Last parsed reply; it stays null if the service returned no data.
     */
    private var summary: UsageHistorySummaryMain? = null
    // Subscriber msisdn sent by other fragment
    private var subscriberMsisdn = ""

    companion object {
        /**
         * Stores the msisdn under "msisdn". onCreateView and fetchUsageForRange read that key with
         * !!, so whenever arguments exist this key must hold a non-null string.
         */
        fun newInstance(args: String): UsageHistorySummaryFragment {
            val bundle = Bundle()
            bundle.putString("msisdn", args)
            val fragment = UsageHistorySummaryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Arguments go to the service in this fixed order: login msisdn, range, subscriber msisdn,
     * brand, subscriber type, account id, customer id. Each callback first checks that the host
     * activity exists and is not finishing, so no UI is touched after it goes away.
     */
    private fun requestUsageSummary(userName: String, startDate: String, endDate: String, msisdn: String, tariffType: String, subscriberType: String, accountId: String, customerId: String) {

        UsageHistorySummaryWebService.newInstance(getActivity()!!, RequestIds.USAGE_HISTORY_SUMMARY_SERVICE_ID).execute(userName, startDate, endDate, msisdn, tariffType, subscriberType, accountId, customerId,
                object : EaseCallbacks<String> {
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        if (getActivity() != null && !getActivity()!!.isFinishing) {
                            rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
                            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                            BakcellLogger.logE(logTag, "onError:::$e", logSource, "getUsageHistorySummary")
                            BakcellPopUpDialog.apiFailureMessage(getContext()!!, getActivity()!!)
                        }
                    }

                    // A result code of "7" logs the user out and returns at once, skipping the
                    // dialog and the no-data view. Any other failure shows the server description,
                    // or a generic failure message when there is none, then hides the content.
                    override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (getActivity() != null && !getActivity()!!.isFinishing) {
                            if (response != null) {
                                if (TextCheckerTool.hasValue(response.toString())) {
                                    if (response.resultCode != null) {
                                        if (TextCheckerTool.hasValue(response.resultCode)) {
                                            if (response.resultCode.equals("7", ignoreCase = true)) {
                                                LogOutHelperTool.logOut(getContext()!!, getActivity()!!, false)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                            if (response != null && TextCheckerTool.hasValue(response.description)) {
                                BakcellLogger.logE(logTag, "onFailure:::" + response.description, logSource, "getUsageHistorySummary")
                                BakcellPopUpDialog.showMessageDialog(getContext()!!, getActivity()!!, getString(R.string.bakcell_error_title), response.description.toString())
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(getContext()!!, getActivity()!!)
                            }
                            rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
                            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                        }
                    }

                    // Assumes a non-null response. If data is null, Gson returns null and
                    // showSummary returns without changing the views.
                    override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (getActivity() != null && !getActivity()!!.isFinishing) {
                            BakcellLogger.logE(logTag, "onSuccess:::" + response!!.data, logSource, "getUsageHistorySummary")
                            summary = Gson().fromJson(response.data, UsageHistorySummaryMain::class.java)
                            showSummary(summary)
                        }
                    }

                }
        )
    }

    /**
     * The list adapter starts with an empty list and is later filled through updateList in
     * showSummary. This method uses the context and activity fields, so it must run after they are
     * set.
     */
    private fun setupViews(view: View) {
        val entries = resources.getStringArray(R.array.period_filter)
        view.findViewById<Spinner>(R.id.spinner_period).adapter = UsageHistorySummaryPeriodSpinnerAdapter(context!!, entries)
        val data = ArrayList<UsageSummary>()
        adapter = ExpandableAdapterUsageHistorySummary(activity!!, data)
        view.findViewById<ExpandableListView>(R.id.expandableListview).setAdapter(adapter)
    }

    /**
     * Puts today's date, formatted for display, into both date views. It is used at start and when
     * the custom-range option resets the pickers.
     */
    private fun setDefaultDates(view: View) {
        view.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
        view.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
    }

    /**
     * Re-reads the msisdn argument on each fetch. If customerInfo is null, the no-data view is
     * shown with a toast. If login data or its msisdn is missing, only a toast appears and the
     * current views stay as they are. The customer fields are unwrapped with !!, so a null brand,
     * type, account or customer id throws here.
     */
    private fun fetchUsageForRange(newStartDate: String, newEndDate: String) {
        requestStartDate = newStartDate
        requestEndDate = newEndDate

        if (UserDataManager.Singleton.instance.customerInfo != null) {
            val customerInfo = UserDataManager.Singleton.instance.customerInfo

            // Update subscriber msisdn selected by callee
            if (arguments != null) {
                subscriberMsisdn = arguments!!.getString("msisdn")!!
            }

            if (UserDataManager.Singleton.instance.loginData != null) {
                if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                    requestUsageSummary(UserDataManager.Singleton.instance.loginData!!.msisdn!!, requestStartDate, requestEndDate, subscriberMsisdn, customerInfo!!.brandName!!, customerInfo.subscriberType!!, customerInfo.accountId!!, customerInfo.customerId!!)
                } else {
                    Toast.makeText(activity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        } else {
            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
            Toast.makeText(getActivity()!!, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Three outcomes: a non-empty list fills the adapter and shows the list; an empty or null
     * list, or a missing adapter, hides the list and shows no-data.
     */
    private fun showSummary(usageHistorySummaryMain: UsageHistorySummaryMain?) {
        if (usageHistorySummaryMain == null) return

        if (adapter != null) {
            if (usageHistorySummaryMain.summaryList != null && usageHistorySummaryMain.summaryList!!.isNotEmpty()) {
                adapter!!.updateList(usageHistorySummaryMain.summaryList!!)
                rootView!!.findViewById<ExpandableListView>(R.id.expandableListview).visibility = View.VISIBLE
                rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.GONE
            } else {
                rootView!!.findViewById<ExpandableListView>(R.id.expandableListview).visibility = View.GONE
                rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            }
        } else {
            rootView!!.findViewById<ExpandableListView>(R.id.expandableListview).visibility = View.GONE
            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_usage_history_summary, container, false)
        rootView = view

        // Activity and context come from app-wide root values, which must be populated before this
        // fragment is shown.
        activity = BakcellRootValues.Singleton.instance.currentActivityInstance
        context = BakcellRootValues.Singleton.instance.getCurrentContextInstance()

        KeyBoardShowHideTool.hideKeyboard(activity!!)

        // Update subscriber msisdn selected by callee
        if (arguments != null) {
            subscriberMsisdn = arguments!!.getString("msisdn")!!
        }

        setupViews(view)

        // If a date helper or the first fetch throws, the error is only logged. The view is still
        // returned and the listeners below are still attached.
        try {
            setDefaultDates(view)
            // The same helper is called with 7 and 30 for spinner positions 1 and 2. Here it gets
            // 0, and the range ends at the current date.
            periodStart = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 0)
            fetchUsageForRange(periodStart, CurrentDateGetterTool.getCurrentDate())
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error:::$e", logSource, "onceate")
        }

        // The image button simply opens the spinner's dropdown.
        view.findViewById<ImageButton>(R.id.spinnerPeriodButton).setOnClickListener { view.findViewById<Spinner>(R.id.spinner_period).performClick() }

        view.findViewById<Spinner>(R.id.spinner_period).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                // Positions follow the order of R.array.period_filter. Positions 0 to 3 hide the
                // calendar layout and fetch at once. Position 4 only reveals the calendar layout,
                // so its fetch waits for a date pick in dateSetListener.
                when (position) {
                    0 -> {
                        // CurrentDate
                        try {
                            if (!periodSpinnerReady) {
                                periodSpinnerReady = true
                            } else {
                                view.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.GONE
                                fetchUsageForRange(CurrentDateGetterTool.getCurrentDate(), CurrentDateGetterTool.getCurrentDate())
                            }
                        } catch (e: Exception) {
                            BakcellLogger.logE(logTag, "error1:::$e", logSource, "onItemSelected")
                        }
                    }
                    1 -> try {
                        view.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.GONE
                        periodStart = ""
                        periodStart = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 7)
                        fetchUsageForRange(periodStart, CurrentDateGetterTool.getCurrentDate())
                    } catch (e: Exception) {
                        BakcellLogger.logE(logTag, "error2:::$e", logSource, "onItemSelected")
                    }
                    2 -> try {
                        view.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.GONE
                        periodStart = ""
                        periodStart = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 30)
                        fetchUsageForRange(periodStart, CurrentDateGetterTool.getCurrentDate())
                    } catch (e: Exception) {
                        BakcellLogger.logE(logTag, "error3:::$e", logSource, "onItemSelected")
                    }
                    3 -> try {
                        view.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.GONE
                        periodStart = ""
                        // Fetches from the first to the last date of the previous month, as given
                        // by LastMonthDatesGetterTool.
                        periodStart = LastMonthDatesGetterTool.getLastMonthFirstDate()
                        val periodEnd = LastMonthDatesGetterTool.getLastMonthLastDate()
                        fetchUsageForRange(periodStart, periodEnd)
                    } catch (e: Exception) {
                        BakcellLogger.logE(logTag, "error4:::$e", logSource, "onItemSelected")
                    }
                    // Custom range: both date views are reset to today and greyed, and the
                    // calendar layout is shown without requesting data.
                    4 -> try {
                        setDefaultDates(view)
                        view.findViewById<BakcellTextViewNormal>(R.id.dateOneView).setTextColor(resources.getColor(R.color.colorTextGray))
                        view.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).setTextColor(resources.getColor(R.color.colorTextGray))
                        view.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.VISIBLE
                    } catch (e: Exception) {
                        BakcellLogger.logE(logTag, "error5:::$e", logSource, "onItemSelected")
                    }
                    else -> view.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // true marks the start-date picker and false the end-date picker; this decides the bounds
        // set in showCalendar.
        view.findViewById<BakcellTextViewNormal>(R.id.dateOneView).setOnClickListener { showCalendar(view.findViewById(R.id.dateOneView), true, view) }
        view.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).setOnClickListener { showCalendar(view.findViewById(R.id.dateTwoView), false, view) }

        return view
    }

    /**
     * Reads both date views and converts them to yyyy-MM-dd, then opens a picker on the tapped
     * date. The start picker runs from day 1 of the month three months back to the current end
     * date. For example, if today is the 20th of the sixth month, the earliest is the 1st of the
     * third month, keeping the current time of day. The end picker runs from the current start
     * date up to now, so start can never pass end.
     */
    fun showCalendar(textViewNormal: BakcellTextViewNormal, isStartDateSelected: Boolean, view: View) {
        try {
            startDate = DateFormatterTool.changeDateFormatForMethods(view.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text.toString())
            endDate = DateFormatterTool.changeDateFormatForMethods(view.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text.toString())

            val startDateFormatted = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(startDate)
            val endDateFormatted = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate)

            val myCalendar = Calendar.getInstance()
            if (isStartDateSelected) {
                myCalendar.time = startDateFormatted
            } else {
                myCalendar.time = endDateFormatted
            }

            val year = myCalendar.get(Calendar.YEAR)
            val month = myCalendar.get(Calendar.MONTH)
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)
            // The OnDateSetListener given to the dialog is BakcellCalendar built around the tapped
            // view and dateSetListener.
            val listener = BakcellCalendar(textViewNormal, dateSetListener)
            val dialog = DatePickerDialog(getContext()!!, listener, year, month, day)
            if (isStartDateSelected) {
                val maxLimit = Calendar.getInstance()
                maxLimit.add(Calendar.MONTH, -3)
                maxLimit[Calendar.DAY_OF_MONTH] = 1
                dialog.datePicker.minDate = maxLimit.timeInMillis
                // myCalendar is reused here only to turn the other date into millis for the bound;
                // its earlier value already seeded the dialog.
                myCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate)
                dialog.datePicker.maxDate = myCalendar.timeInMillis
            } else {
                myCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(startDate)
                dialog.datePicker.minDate = myCalendar.timeInMillis
                dialog.datePicker.maxDate = System.currentTimeMillis()
            }
            // The dialog title is cleared only on SDK levels above Lollipop.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                dialog.setTitle("")
            }
            dialog.show()

        } catch (e: ParseException) {
            BakcellLogger.logE(logTag, "error:::$e", logSource, "showCalendar")
        }
    }

    /**
     * Ignores the picked year, month and day, and reads both dates back from the text views
     * instead. It therefore relies on the tapped view already showing the new date when it runs.
     * If a view fails to parse, that field keeps its previous value, and the fetch still runs with
     * it.
     */
    var dateSetListener = DatePickerDialog.OnDateSetListener { _, _, _, _ ->
        try {
            startDate = DateFormatterTool.changeDateFormatForMethods(rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text.toString())
        } catch (e: ParseException) {
            BakcellLogger.logE(logTag, "error1:::$e", logSource, "ondate")
        }
        try {
            endDate = DateFormatterTool.changeDateFormatForMethods(rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text.toString())
        } catch (e: ParseException) {
            BakcellLogger.logE(logTag, "error2:::$e", logSource, "ondate")
        }
        fetchUsageForRange(startDate, endDate)
    }
}
