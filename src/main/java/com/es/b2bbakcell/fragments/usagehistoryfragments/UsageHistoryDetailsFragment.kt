/*
 * Shows a subscriber's usage records for a chosen date range, behind a PIN check, and filters them
 * by service type. The number to show arrives through the newInstance arguments. onCreateView and
 * setupViews wire the date views, both spinners, the list adapter and the PIN input. A PIN is
 * requested through callGetVerificationOTP and then checked by verifyReceivedPIN, either typed in
 * or passed to verifyAutoOTP. A "00" result calls resetFilters, which opens the pinVerified gate
 * that both spinner listeners check, and loads the first period. Every period choice or date pick
 * goes through loadUsageDetails to fetchUsageDetails, whose parsed result is kept in
 * usageHistoryDetailsMain and shown through showUsageDetails and filterByType.
 */
package com.es.b2bbakcell.fragments.usagehistoryfragments

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.expandablelistviewadpters.ExpandableAdapterUsageHistoryDetail
import com.es.b2bbakcell.adapters.spinneradapters.UsageHistoryDetailsPeriodSpinnerAdapter
import com.es.b2bbakcell.adapters.spinneradapters.UsageHistoryDetailsTypeSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageHistoryDetails
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageHistoryDetailsMain
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DefaultDateFormatTool
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LastDateGetterTool
import com.es.b2bbakcell.tools.LastMonthDatesGetterTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.usagehistorywebservice.UsageDetailsWebService
import com.es.b2bbakcell.webservices.usagehistorywebservice.UsageHistoryPINVerificationWebService
import com.es.b2bbakcell.webservices.usagehistorywebservice.UsageHistoryPinSendWebService
import com.es.b2bbakcell.webservices.usagehistorywebservice.UsageHistoryResendPINWebService
import com.es.b2bbakcell.widgets.calendarwidgets.BakcellCalendar
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_usage_history_details.view.*

class UsageHistoryDetailsFragment : Fragment() {
    // Gate for both spinner listeners: while false, selections change nothing. Only resetFilters
    // sets it true, and every failing branch of verifyReceivedPIN sets it back to false. It is
    // public, so a host can also read or change it.
    var pinVerified = false
    // Cleared by resetFilters, unless the period spinner already sits on position 0, so the next
    // position-0 selection is swallowed instead of repeating
    // the load resetFilters has just made.
    private var spinnerFirstSelectionDone = false
    // Root of the inflated layout. Because it is lateinit, calling any method that touches it
    // before onCreateView has run (resetFilters, verifyAutoOTP, showUsageDetails) throws.
    private lateinit var rootView: View
    // Last response parsed by fetchUsageDetails; null until the first success. filterByType always
    // works from this full set, so switching type never narrows a list that is already filtered. A
    // failed fetch does not clear it.
    private var usageHistoryDetailsMain: UsageHistoryDetailsMain? = null
    // Made in initUIContents. filterByType dereferences it with !!, so filtering assumes
    // setupViews has already run.
    private var adapter: ExpandableAdapterUsageHistoryDetail? = null
    // Number whose usage is shown, read from the "msisdnNumber" argument. Every service call sends
    // it next to the logged-in user's own msisdn.
    private var msisdn = ""
    // Start of the last preset range. resetFilters and period positions 1 to 3 write it; it is
    // public and not read elsewhere in this class.
    var periodStartDate = ""
    // startDate and endDate keep the range last passed to loadUsageDetails, which forwards them to
    // fetchUsageDetails.
    private var startDate = ""
    private var endDate = ""
    // fromDate and toDate hold the two date views' text after changeDateFormatForMethods.
    // showCalendar parses them as yyyy-MM-dd, so that conversion must produce that pattern or no
    // picker opens.
    private var fromDate = ""
    private var toDate = ""

    // Tag and category passed to every BakcellLogger call in this class.
    internal var logTag = "UsageHistoryDetailsFragment"
    internal var logCategory = "usageHistoryDetails"

    // Keys compared against the lower-cased filter value in filterByType. "all" and "others" get
    // their own branches; any other value, including "data", "voice" and "sms", is matched
    // directly against record types.
    private val allFilter = "all"
    private val dataFilter = "data"
    private val voiceFilter = "voice"
    private val smsFilter = "sms"
    private val othersFilter = "others"

    // Buffer reused by the "others" and single-type filters; it is cleared at the start of each
    // pass.
    private val filteredRecords = ArrayList<UsageHistoryDetails>()

    // Apply-value of the current type choice, taken from usage_history_service_type_filter_apply
    // by spinner position. It stays empty until the type spinner fires with pinVerified set. An
    // empty value makes filterByType return at once, so the full list stays shown.
    var selectedType = ""

    // Handed to BakcellCalendar for both date views. It ignores the picked year, month and day and
    // rereads both views, so it relies on the view text already holding the new date. If one view
    // fails to parse, the error is logged and the older field value is still used.
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
        try {

            fromDate = DateFormatterTool.changeDateFormatForMethods(rootView.dateOneView.text.toString())
        } catch (error: ParseException) {
            BakcellLogger.logE(logCategory, "error1:::$error", logTag, "ondate")
        }

        try {
            toDate = DateFormatterTool.changeDateFormatForMethods(rootView.dateTwoView.text.toString())

        } catch (error: ParseException) {
            BakcellLogger.logE(logCategory, "error2:::$error", logTag, "ondate")
        }

        // Every pick, on either view, reloads the whole range from fromDate to toDate; this is the
        // only load path for custom dates.
        loadUsageDetails(fromDate, toDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_usage_history_details, container, false)
        // activity!! throws if the fragment is not attached while its view is being created.
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        if (arguments != null) {
            // The !! throws if the bundle lacks "msisdnNumber". newInstance always sets that key,
            // but a bundle without arguments leaves msisdn empty.
            msisdn = arguments!!.getString("msisdnNumber")!!
        }
        // The adapters and listeners are installed before the click handlers below so the spinners
        // exist when the buttons forward clicks to them.
        setupViews(rootView)
        // The Boolean marks which view is being edited, and showCalendar uses it to choose the
        // picker bounds.
        rootView.dateOneView.setOnClickListener { showCalendar(rootView.dateOneView, true, rootView) }
        rootView.dateTwoView.setOnClickListener { showCalendar(rootView.dateTwoView, false, rootView) }
        // Both buttons only open the spinner dropdowns, so any choice still goes through the
        // spinner listeners and the pinVerified gate.
        rootView.allCatsButton.setOnClickListener { rootView.allCatsSpinner.performClick() }
        rootView.daysCatButton.setOnClickListener { rootView.spinner_period.performClick() }
        // Resend needs both customerInfo and loginData; if either is missing, the same no-data
        // toast is shown. brandName and subscriberType are sent as the tariff type and subscriber
        // type.
        rootView.resendLayout.setOnClickListener {
            val userDataManager = UserDataManager.Singleton.instance
            if (userDataManager.customerInfo != null) {
                val customerInfo = userDataManager.customerInfo!!
                if (userDataManager.loginData != null) {
                    val loginData = userDataManager.loginData!!
                    resendPin(loginData.msisdn!!, msisdn, customerInfo.brandName!!, customerInfo.subscriberType!!)
                } else {
                    Toast.makeText(activity!!, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                }

            } else {
                Toast.makeText(activity!!, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }
        }
        rootView.buttonSubmit.setOnClickListener{
            onSubmitPin(rootView)
        }
        // The IME Done action and a hardware Enter key-down both submit the PIN. Both listeners
        // return false, so the event is not consumed and default handling still runs.
        rootView.pinInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSubmitPin(rootView)
            }
            false
        }

        rootView.pinInput.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                onSubmitPin(rootView)
            }
            false
        }
        return rootView
    }

    // Opens a date picker for one of the two views. It first reparses both views into fromDate and
    // toDate; if either fails, it logs the error and shows no picker. The bounds keep the start no
    // later than the end.
    fun showCalendar(textViewNormal: BakcellTextViewNormal, isStartDateSelected: Boolean, view: View) {
        val fromDateD: Date?
        val toDateD: Date?
        try {
            fromDate = DateFormatterTool.changeDateFormatForMethods(view.dateOneView.text.toString())
            toDate = DateFormatterTool.changeDateFormatForMethods(view.dateTwoView.text.toString())
            fromDateD = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(fromDate)
            toDateD = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(toDate)
        } catch (error: ParseException) {

            BakcellLogger.logE(this@UsageHistoryDetailsFragment.logCategory, "error:::$error", this@UsageHistoryDetailsFragment.logTag, "showCalendar")
            return
        }


        // The calendar is seeded from the date being edited so the picker opens on it; it is
        // reused below to compute a bound.
        val calendar = Calendar.getInstance()
        if (isStartDateSelected) {
            calendar.time = fromDateD
        } else {
            calendar.time = toDateD
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // date picker dialog
        val dialogD = DatePickerDialog(context!!, BakcellCalendar(textViewNormal, dateSetListener!!), year, month, day)
        // Start-date bounds: the earliest is day 1 of the month three months back, so any day in
        // month 5 gives day 1 of month 2. The latest is the current end date.
        if (isStartDateSelected) {
            val minDate = Calendar.getInstance()
            minDate.add(Calendar.MONTH, -3)
            minDate.set(Calendar.DATE, 1)

            dialogD.datePicker.minDate = minDate.timeInMillis

            // toDate already parsed above, so this parse cannot fail here.
            calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(toDate)
            dialogD.datePicker.maxDate = calendar.timeInMillis
        } else {
            // End-date bounds: from the current start date up to the present moment.
            calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(fromDate)
            dialogD.datePicker.minDate = calendar.timeInMillis

            dialogD.datePicker.maxDate = System.currentTimeMillis()
        }
        // The dialog title is blanked only on API levels above Lollipop.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            dialogD.setTitle("")
        }
        dialogD.show()
    }

    // Fills the spinners and the list adapter, puts the current date in both date views and hides
    // the custom-range row. A date parse failure is only logged.
    private fun setupViews(view: View) {
        initUIContents(view)
        try {
            setDefaultDates(view)

        } catch (error: ParseException) {
            BakcellLogger.logE(logCategory, "error:::$error", logTag, "onCreateViewProcess")

        }

        view.calendarLayout.visibility = View.GONE

    }

    // Public entry point for a PIN that arrives from outside the typed input, using the caller's
    // Activity. It writes the PIN into the input so the field shows it, then follows the same
    // verification path as onSubmitPin. If customer or login data is missing, it shows a no-data
    // toast.
    fun verifyAutoOTP(pin: String, activityCurrent: Activity) {
        KeyBoardShowHideTool.hideKeyboard(activityCurrent)
        val userDataManager = UserDataManager.Singleton.instance
        if (userDataManager.customerInfo != null) {
            val customerInfo = userDataManager.customerInfo!!
            if (userDataManager.loginData != null) {
                val loginData = userDataManager.loginData!!
                rootView.pinInput.setText(pin)
                verifyReceivedPIN(activityCurrent, loginData.msisdn!!, pin, msisdn, customerInfo.brandName!!, customerInfo.subscriberType!!)
            } else {
                Toast.makeText(activityCurrent, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }

        } else {
            Toast.makeText(activityCurrent, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

        }
    }

    // Runs after a successful PIN check. It opens the gate, hides the custom-range row, returns
    // both spinners to their first item and loads the range from getLastDate(current, 0) to the
    // current date. pinVerified is set first so that selection events from these setSelection
    // calls are not ignored.
    fun resetFilters() {
        pinVerified = true
        rootView.calendarLayout.visibility = View.GONE

        spinnerFirstSelectionDone = rootView.spinner_period.selectedItemPosition == 0
        rootView.spinner_period.setSelection(0)
        rootView.allCatsSpinner.setSelection(0)
        // Offset 0 here, whereas period position 0 passes getCurrentDate directly for both ends.
        periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 0)
        loadUsageDetails(periodStartDate, CurrentDateGetterTool.getCurrentDate())


    }

    private fun initUIContents(view: View) {
        // The pager text starts at "0/0" and is reset to it each time a result is shown.
        view.paggerNoTxt.setText("0/0")

        // changing spinner adapter
        val periodFilterStrArry = resources.getStringArray(R.array.period_filter)
        val periodFilterSpinnerAdapter = UsageHistoryDetailsPeriodSpinnerAdapter(context!!, periodFilterStrArry)
        view.spinner_period.adapter = periodFilterSpinnerAdapter

        val typeFilterStrArry = resources.getStringArray(R.array.usage_history_service_type_filter)
        val allCatsSpinnerAdapter = UsageHistoryDetailsTypeSpinnerAdapter(context!!, typeFilterStrArry)
        view.allCatsSpinner.adapter = allCatsSpinnerAdapter

        // adapter, for expandable list view
        val records = ArrayList<UsageHistoryDetails>()
        // The adapter starts with an empty list; showUsageDetails and filterByType replace its
        // contents.
        adapter = ExpandableAdapterUsageHistoryDetail(context!!, records)
        view.expandableListview.setAdapter(adapter)
        view.expandableListview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absListView: AbsListView?, i: Int) {

            }

            // Pager shows last visible row over total rows. For example, first 10, 5 visible and
            // 40 total give "15/40". ExpandableListView counts flat rows, so expanded children add
            // to both numbers.
            override fun onScroll(absListView: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

                view.paggerNoTxt.text = (firstVisibleItem + visibleItemCount).toString() + "/" + totalItemCount.toString()
            }
        })
        // Maps period positions to ranges. Positions 0 to 3 hide the custom row and load at once.
        // Position 4 only resets both views to the current date and shows the row, leaving the
        // load to a later date pick. Any other position only hides the row.
        view.spinner_period.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, viewItem: View?, pos: Int, id: Long) {
                if (pinVerified) {
                    when (pos) {
                        0 -> try {

                            if (spinnerFirstSelectionDone) {
                                view.calendarLayout.visibility = View.GONE
                                // Position 0 uses the current date as both start and end.
                                loadUsageDetails(CurrentDateGetterTool.getCurrentDate(), CurrentDateGetterTool.getCurrentDate())
                            } else {
                                spinnerFirstSelectionDone = true
                            }
                        } catch (error: Exception) {
                            BakcellLogger.logE(logCategory, "error1:::$error", logTag, "onItemSelected")
                        }

                        1 -> try {
                            view.calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            // Offset 7 from the current date, ending at the current date.
                            periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 7)
                            loadUsageDetails(periodStartDate, CurrentDateGetterTool.getCurrentDate())

                        } catch (error: Exception) {
                            BakcellLogger.logE(logCategory, "error2:::$error", logTag, "onItemSelected")
                        }

                        2 -> try {

                            view.calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            // Offset 30 from the current date, ending at the current date.
                            periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 30)
                            loadUsageDetails(periodStartDate, CurrentDateGetterTool.getCurrentDate())


                        } catch (error: Exception) {
                            BakcellLogger.logE(logCategory, "error3:::$error", logTag, "onItemSelected")
                        }

                        3 -> try {
                            view.calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            // Unlike the other presets, this range ends on last month's last date,
                            // not on the current date.
                            periodStartDate = LastMonthDatesGetterTool.getLastMonthFirstDate()
                            val periodEndDate = LastMonthDatesGetterTool.getLastMonthLastDate()
                            loadUsageDetails(periodStartDate, periodEndDate)


                        } catch (error: Exception) {
                            BakcellLogger.logE(logCategory, "error4:::$error", logTag, "onItemSelected")
                        }

                        4 -> try {
                            // The views reset to the current date in grey. No request is made
                            // until a date is picked.
                            setDefaultDates(view)
                            view.dateOneView.setTextColor(resources.getColor(R.color.colorTextGray))
                            view.dateTwoView.setTextColor(resources.getColor(R.color.colorTextGray))
                            view.calendarLayout.visibility = View.VISIBLE


                        } catch (error: Exception) {
                            BakcellLogger.logE(logCategory, "error5:::$error", logTag, "onItemSelected")
                        }

                        else -> view.calendarLayout.visibility = View.GONE
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        // Type choices only refilter the stored response; no network call is made. pos indexes the
        // apply array, not the displayed labels.
        view.allCatsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (pinVerified) {
                    val typeFilterApplyStrArry = resources.getStringArray(R.array.usage_history_service_type_filter_apply)
                    selectedType = typeFilterApplyStrArry[pos]
                    filterByType(selectedType)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }


    }

    // Both views get the current date in display form. changeDateFormatForMethods must turn this
    // text back into yyyy-MM-dd, or showCalendar refuses to open.
    private fun setDefaultDates(view: View) {
        view.dateOneView.text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
        view.dateTwoView.text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
    }

    // Records the range, then fetches it if customerInfo, loginData and a non-blank login msisdn
    // all exist. Only a missing customerInfo switches to the no-data layout; the other missing
    // cases just show a toast and leave the old list. The !! on brandName, subscriberType,
    // accountId and customerId throws if any is null.
    private fun loadUsageDetails(newStartDate: String, newEndDate: String) {

        startDate = newStartDate
        endDate = newEndDate
        val userDataManager = UserDataManager.Singleton.instance
        if (userDataManager.customerInfo != null) {
            val customerInfo = userDataManager.customerInfo!!
            if (userDataManager.loginData != null) {
                if (TextCheckerTool.hasValue(userDataManager.loginData!!.msisdn)) {
                    fetchUsageDetails(userDataManager.loginData!!.msisdn!!, startDate, endDate, msisdn, customerInfo.brandName!!, customerInfo.subscriberType!!, customerInfo.accountId!!, customerInfo.customerId!!)

                } else {
                    Toast.makeText(activity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                }

            } else {
                Toast.makeText(activity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }

        } else {
            rootView.noDataFound.visibility = View.VISIBLE
            rootView.contentLayout.visibility = View.GONE
            Toast.makeText(activity!!, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

        }
    }

    // With non-null records, the list layout is shown, the adapter gets every record, and the
    // current type filter is reapplied so a chosen type survives a period change. An empty but
    // non-null list still takes this path. A null response or null records show the no-data view
    // instead.
    private fun showUsageDetails(usageHistoryDetailsMain: UsageHistoryDetailsMain?) {
        if (usageHistoryDetailsMain != null) {
            if (adapter != null && usageHistoryDetailsMain.records != null) {
                rootView.paggerNoTxt.setText("0/0")
                rootView.contentLayout.visibility = View.VISIBLE
                rootView.expandableListview.visibility = View.VISIBLE
                rootView.noDataFound.visibility = View.GONE
                rootView.cardLayout.visibility = View.GONE
                rootView.listContainerRow.visibility = View.VISIBLE
                adapter!!.updateList(usageHistoryDetailsMain.records!!)
                filterByType(selectedType)
            } else {
                rootView.expandableListview.visibility = View.GONE
                rootView.noDataFound.visibility = View.VISIBLE
                rootView.cardLayout.visibility = View.GONE
                rootView.listContainerRow.visibility = View.GONE
            }
        } else {
            rootView.expandableListview.visibility = View.GONE
            rootView.noDataFound.visibility = View.VISIBLE
            rootView.cardLayout.visibility = View.GONE
            rootView.listContainerRow.visibility = View.GONE
        }
    }

    private fun verifyReceivedPIN(activityCurrent: Activity, userName: String, pin: String, msisdn: String, tariffType: String, subscriberType: String) {
        val verifyUsageHistoryPinRequest = UsageHistoryPINVerificationWebService.newInstance(activityCurrent, RequestIds.USAGE_HISTORY_PIN_VERIFICATION_SERVICE_ID)
        verifyUsageHistoryPinRequest.execute(userName, pin, msisdn, tariffType, subscriberType, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                // The callback can arrive after the activity has started finishing; each branch
                // returns early so no dialog is opened on it.
                if (activityCurrent.isFinishing) {
                    return
                }

                BakcellLogger.logE(logCategory, "onSuccess", logTag, "verifyReceivedPIN")
                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    // "00" is the only success code: resetFilters opens the gate and loads data.
                    // Any other code, or a blank code, closes the gate and shows the response
                    // description, or a generic failure if there is none.
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        resetFilters()
                    } else {
                        if (activityCurrent.isFinishing) {
                            return
                        }
                        pinVerified = false
                        if (TextCheckerTool.hasValue(response.description)) {
                            val strTitle = getString(R.string.bakcell_error_title)
                            BakcellPopUpDialog.showMessageDialog(activityCurrent, activityCurrent, strTitle, response.description!!.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(activityCurrent, activityCurrent)
                        }
                    }

                } else {
                    if (activityCurrent.isFinishing) {
                        return
                    }
                    pinVerified = false
                    if (TextCheckerTool.hasValue(response.description)) {
                        val strTitle = getString(R.string.bakcell_error_title)
                        BakcellPopUpDialog.showMessageDialog(activityCurrent, activityCurrent, strTitle, response.description!!.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(activityCurrent, activityCurrent)
                    }
                }
            }

            // Result code "7" logs out and returns before the gate changes or any dialog is shown.
            // That call uses the fragment's own context and activity, not activityCurrent.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activityCurrent.isFinishing) {
                    return
                }
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {

                        if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode!!.equals("7", ignoreCase = true)) {
                            LogOutHelperTool.logOut(context!!, activity!!, false)

                            return
                        }

                    }
                }
                pinVerified = false
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logCategory, "onFailure:::" + response.description, logTag, "verifyReceivedPIN")
                    val strTitle = getString(R.string.bakcell_error_title)
                    BakcellPopUpDialog.showMessageDialog(activityCurrent, activityCurrent, strTitle, response.description!!.toString())
                } else {

                    BakcellPopUpDialog.apiFailureMessage(activityCurrent, activityCurrent)

                }
            }

            // A request exception closes the gate, is logged and shows only the generic failure
            // message.
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (activityCurrent.isFinishing) {
                    return
                }
                pinVerified = false
                BakcellLogger.logE(logCategory, "onError:::$e", logTag, "verifyReceivedPIN")
                BakcellPopUpDialog.apiFailureMessage(activityCurrent, activityCurrent)
            }
        })
    }

    // Reads the PIN by id from the given view. A blank PIN shows the no-PIN dialog and sends no
    // request. Customer and login data are required, just as in resendPin.
    fun onSubmitPin(view: View) {
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        val userDataManager = UserDataManager.Singleton.instance
        if (userDataManager.customerInfo != null) {
            val customerInfo = userDataManager.customerInfo!!

            if (userDataManager.loginData != null) {
                val loginData = userDataManager.loginData!!
                if (TextCheckerTool.hasValue(view.findViewById<BakcellEditText>(R.id.pinInput).text.toString())) {
                    verifyReceivedPIN(activity!!, loginData.msisdn!!, view.findViewById<BakcellEditText>(R.id.pinInput).text.toString(), msisdn, customerInfo.brandName!!, customerInfo.subscriberType!!)
                } else {
                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title), getString(R.string.usage_history_details_no_pin_label))
                }
            } else {
                Toast.makeText(activity!!, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }

        } else {
            Toast.makeText(activity!!, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

        }
    }

    // Called after every successful fetch. The dialog appears while the preference under this key
    // is true, and an unset key counts as true; this method only reads it.
    fun showDisclaimerDialog() {
        if (BakcellPreferences.getBool(activity!!, "key.disclaimer.dialog.usage.history.show", true)) {
            BakcellPopUpDialog.showMessageDisclaimerDialog(activity!!, activity!!.getString(R.string.lbl_disclaimer), activity!!.getString(R.string.message_disclaimer_message), "u")
        }
    }

    private fun filterByType(item: String) {
        // A blank value leaves the adapter untouched. This is why the full list stays until the
        // type spinner has set selectedType.
        if (!TextCheckerTool.hasValue(item)) {
            return
        }
        // The value is lower-cased before matching, so "All" and "OTHERS" reach their branches.
        // "all" hands over the stored records unchanged.
        when (item.toLowerCase()) {
            allFilter -> {
                if (usageHistoryDetailsMain == null) {
                    return
                }
                if (usageHistoryDetailsMain!!.records == null) {
                    return
                }
                adapter!!.updateList(usageHistoryDetailsMain!!.records!!)
            }
            // Keeps records whose trimmed, lower-cased type is not found inside the text
            // "data,sms,voice". For example, "Voice " is dropped and "roaming" is kept. The test
            // is String.contains on that joined text, not an element lookup. Records with a blank
            // type are skipped, so they never appear here.
            othersFilter -> {
                if (usageHistoryDetailsMain == null) {
                    return
                }
                filteredRecords.clear()

                // records whose type is none of the known types
                val forbiddenList = "$dataFilter,$smsFilter,$voiceFilter"

                val items = usageHistoryDetailsMain!!.records?.size ?: 0
                if (items > 0) {
                    var i = 0
                    while (i < items) {
                        if (TextCheckerTool.hasValue(usageHistoryDetailsMain!!.records?.get(i)?.type)) {
                            if (!forbiddenList.contains(usageHistoryDetailsMain!!.records?.get(i)?.type!!.trim().toLowerCase())) {
                                filteredRecords.add(usageHistoryDetailsMain!!.records?.get(i)!!)
                            }
                        }
                        i++
                    }
                }
                adapter!!.updateList(filteredRecords)
            }
            else -> {
                filteredRecords.clear()

                // Here the buffer is cleared before the null check, so with no stored response the
                // adapter keeps whatever it showed.
                if (usageHistoryDetailsMain == null) {
                    return
                }
                val items = usageHistoryDetailsMain!!.records?.size ?: 0
                if (items > 0) {
                    var i = 0
                    while (i < items) {
                        if (TextCheckerTool.hasValue(usageHistoryDetailsMain!!.records?.get(i)?.type)) {
                            if (item.equals(usageHistoryDetailsMain!!.records?.get(i)?.type!!.trim(), ignoreCase = true)) {
                                filteredRecords.add(usageHistoryDetailsMain!!.records?.get(i)!!)
                            }
                        }
                        i++
                    }
                }
                adapter!!.updateList(filteredRecords)
            }
        }
    }

    // Fetches usage for the range and hands the result to showUsageDetails. Every callback returns
    // early if the fragment is detached or its activity is finishing.
    private fun fetchUsageDetails(userName: String, startDate: String, endDate: String, msisdn: String, tariffType: String, subscriberType: String, accountId: String, customerId: String) {

        val request = UsageDetailsWebService.newInstance(activity!!, RequestIds.USAGE_DETAILS_SERVICE_ID)
        request.execute(userName, startDate, endDate, msisdn, tariffType, subscriberType, accountId, customerId, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity == null || activity!!.isFinishing) {
                    return
                }
                BakcellLogger.logE(logCategory, "onSuccess:::" + response!!.data, logTag, "getUsageDetails")
                // response!! throws on a null response. The parsed object replaces the stored
                // field before it is shown, because filterByType reads the field rather than the
                // argument.
                usageHistoryDetailsMain = Gson().fromJson<UsageHistoryDetailsMain>(response.data, UsageHistoryDetailsMain::class.java)
                // The disclaimer check runs before the list is filled, on every successful load.
                showDisclaimerDialog()
                showUsageDetails(usageHistoryDetailsMain)
            }

            // Result code "7" logs out and returns. Any other failure shows the description, or a
            // generic message, and switches to the no-data layout while keeping the stored
            // response.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity != null) {
                    if (activity!!.isFinishing) {
                        return
                    }

                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {

                            if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode!!.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(context!!, activity!!, false)

                                return
                            }

                        }
                    }
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(logCategory, "onFailure:::" + response.description, logTag, "getUsageDetails")
                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title), response.description!!.toString())
                    } else {

                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

                    }
                    rootView.contentLayout.visibility = View.GONE
                    rootView.noDataFound.visibility = View.VISIBLE
                }

            }

            // An exception switches to the no-data layout and shows only the generic failure
            // message.
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (activity != null) {
                    if (activity!!.isFinishing) {
                        return
                    }
                    rootView.contentLayout.visibility = View.GONE
                    rootView.noDataFound.visibility = View.VISIBLE
                    BakcellLogger.logE(logCategory, "onError:::$e", logTag, "getUsageDetails")
                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)


                }
            }
        })
    }

    // Asks for the PIN to be sent again. A "00" result is silent; any other code, or a blank one,
    // shows the description or a generic failure. Code "7" on failure logs out.
    fun resendPin(userName: String, msisdn: String, tariffType: String, subscriberType: String) {

        val request = UsageHistoryResendPINWebService.newInstance(activity!!, RequestIds.USAGE_HISTORY_PIN_RESEND_SERVICE_ID)
        request.execute(userName, msisdn, tariffType, subscriberType, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity == null) {
                    return
                }

                if (activity!!.isFinishing) {
                    return
                }
                BakcellLogger.logE(logCategory, "onSuccess", logTag, "resendUsageHistoryDetailPIN")

                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    if (!response.resultCode.equals("00", ignoreCase = true)) {
                        if (activity == null) return
                        if (activity!!.isFinishing) {
                            return
                        }


                        if (TextCheckerTool.hasValue(response.description)) {

                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title), response.description!!.toString())
                        } else {

                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        }
                    }

                } else {
                    if (activity == null) return
                    if (activity!!.isFinishing) {
                        return
                    }

                    if (TextCheckerTool.hasValue(response.description)) {

                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title), response.description!!.toString())
                    } else {

                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)


                    }
                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity == null) return
                if (activity!!.isFinishing) {
                    return
                }
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {

                        if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode!!.equals("7", ignoreCase = true)) {
                            LogOutHelperTool.logOut(context!!, activity!!, false)

                            return
                        }

                    }
                }
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logCategory, "onFailure:::" + response.description, logTag, "resendUsageHistoryDetailPIN")

                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title), response.description!!.toString())
                } else {


                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)


                }
            }

            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (activity == null) return
                if (activity!!.isFinishing) {
                    return
                }
                BakcellLogger.logE(logCategory, "onError:::$e", logTag, "resendUsageHistoryDetailPIN")
                BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

            }
        })
    }

    // Asks the service to send a PIN and records the outcome in the shared flag
    // usageDetailsVerificationOTPSuccess. The flag is true only on "00". Every other branch sets
    // it false and shows a message, except failure code "7", which logs out before touching the
    // flag. Nothing in this class reads the flag.
    private fun getVerificationPIN(activityCurrent: Activity, userName: String, msisdn: String, tariffType: String, subscriberType: String) {
        val request = UsageHistoryPinSendWebService.newInstance(activityCurrent, RequestIds.USAGE_HISTORY_PIN_SEND_SERVICE_ID)
        request.execute(userName, msisdn, tariffType, subscriberType, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activityCurrent.isFinishing) {
                    return
                }

                BakcellLogger.logE(logCategory, "onSuccess", logTag, "getVerificationPIN")
                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        BakcellRootValues.Singleton.instance.usageDetailsVerificationOTPSuccess = true
                    } else {
                        if (activityCurrent.isFinishing) {
                            return
                        }
                        BakcellRootValues.Singleton.instance.usageDetailsVerificationOTPSuccess = false

                        if (TextCheckerTool.hasValue(response.description)) {
                            val strTitle = getString(R.string.bakcell_error_title)
                            BakcellPopUpDialog.showMessageDialog(activityCurrent, activityCurrent, strTitle, response.description!!.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(activityCurrent, activityCurrent)
                        }
                    }
                } else {
                    if (activityCurrent.isFinishing) {
                        return
                    }
                    BakcellRootValues.Singleton.instance.usageDetailsVerificationOTPSuccess = false

                    if (TextCheckerTool.hasValue(response.description)) {
                        val strTitle = getString(R.string.bakcell_error_title)
                        BakcellPopUpDialog.showMessageDialog(activityCurrent, activityCurrent, strTitle, response.description!!.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(activityCurrent, activityCurrent)
                    }
                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activityCurrent.isFinishing) {
                    return
                }
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {

                        if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode!!.equals("7", ignoreCase = true)) {
                            LogOutHelperTool.logOut(context!!, activity!!, false)

                            return
                        }

                    }
                }
                BakcellRootValues.Singleton.instance.usageDetailsVerificationOTPSuccess = false

                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logCategory, "onFailure:::" + response.description, logTag, "getVerificationPIN")
                    val strTitle = getString(R.string.bakcell_error_title)
                    BakcellPopUpDialog.showMessageDialog(activityCurrent, activityCurrent, strTitle, response.description!!.toString())
                } else {

                    BakcellPopUpDialog.apiFailureMessage(activityCurrent, activityCurrent)

                }
            }

            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (activityCurrent.isFinishing) {
                    return
                }
                BakcellRootValues.Singleton.instance.usageDetailsVerificationOTPSuccess = false

                BakcellLogger.logE(logCategory, "onError:::$e", logTag, "getVerificationPIN")
                BakcellPopUpDialog.apiFailureMessage(activityCurrent, activityCurrent)
            }
        })
    }

    // Public entry point that starts the PIN flow for the given number, not the msisdn field. It
    // needs customerInfo, loginData, a non-blank login msisdn and a non-blank selected number; if
    // any is missing, it shows the user_login_no_customer_data toast and sends nothing.
    fun callGetVerificationOTP(selectedUserNumber: String, activityCurrent: Activity) {
        val userDataManager = UserDataManager.Singleton.instance
        if (userDataManager.customerInfo != null) {
            val customerInfo = userDataManager.customerInfo!!

            if (userDataManager.loginData != null) {
                val userNumber = userDataManager.loginData!!
                if (TextCheckerTool.hasValue(userNumber.msisdn)) {
                    if (TextCheckerTool.hasValue(selectedUserNumber)) {
                        getVerificationPIN(activityCurrent, userNumber.msisdn!!, selectedUserNumber, customerInfo.brandName!!, customerInfo.subscriberType!!)
                    } else {
                        Toast.makeText(activityCurrent, R.string.user_login_no_customer_data, Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(activityCurrent, R.string.user_login_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(activityCurrent, R.string.user_login_no_customer_data, Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(activityCurrent, R.string.user_login_no_customer_data, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Puts the number under "msisdnNumber", the key onCreateView reads; creating the fragment
         * any other way leaves msisdn empty.
         */
        fun newInstance(args: String): UsageHistoryDetailsFragment {
            val usageHistoryDetailsFragment = UsageHistoryDetailsFragment()
            val bundle = Bundle()

            bundle.putString("msisdnNumber", args)


            usageHistoryDetailsFragment.arguments = bundle
            return usageHistoryDetailsFragment
        }
    }


}
