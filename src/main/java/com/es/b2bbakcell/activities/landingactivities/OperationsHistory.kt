/*
 * Fetches a subscriber's operation history for a date range, shows it in an expandable list, and
 * filters it by transaction category. onCreate builds the adapters, sets both date labels to
 * today, requests an initial range, and then wires the click handlers and the two spinners. Period
 * spinner choices and date-picker picks all lead to loadHistoryForRange. That method gathers
 * customer and login data from UserDataManager plus the "msisdn" intent extra, then calls
 * requestOperationsHistory. A "00" response is parsed into operationHistory, shown through
 * showRecords, and then narrowed by the stored selectedCategory. Every filter reads
 * operationHistory, while filteredRecords is a scratch list that is refilled on each filter.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.expandablelistviewadpters.ExpandableAdapterOperationsHistory
import com.es.b2bbakcell.adapters.spinneradapters.SpinnerAdapterOperationHistoryFilter
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.operationhistorymodels.OperationHistoryMain
import com.es.b2bbakcell.models.gsonmodels.operationhistorymodels.OperationHistoryRecord
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DefaultDateFormatTool
import com.es.b2bbakcell.tools.LastDateGetterTool
import com.es.b2bbakcell.tools.LastMonthDatesGetterTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.operationshistorywebservice.OperationsHistoryWebService
import com.es.b2bbakcell.widgets.calendarwidgets.BakcellCalendar
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_operations_history.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Views are reached through the synthetic imports of activity_operations_history, so onCreate must
 * call setContentView before any of them is touched; several of them (noDataFound, contentLayout,
 * paggerNumber) are dereferenced with !! throughout.
 */
class OperationsHistory : BakcellBaseActivity() {
    /**
     * Last successfully parsed response; null until the first "00" result and replaced on each
     * later one. filterByCategory always works from this object, never from what is currently on
     * screen.
     */
    var operationHistory: OperationHistoryMain? = null
    /**
     * Created in setupAdapters with an empty list; showRecords only pushes data into it when it is
     * non-null.
     */
    internal var expandableAdapter: ExpandableAdapterOperationsHistory? = null
    private var categoryAdapter: SpinnerAdapterOperationHistoryFilter? = null
    internal var logTag = "OperationsHistory"
    /**
     * Start date worked out by a period choice or by onCreate, in whatever format the date tools
     * return; each period branch clears it before recomputing.
     */
    internal var periodStartDate: String? = ""
    /**
     * A Spinner reports its initial selection (position 0) once after layout. This flag swallows
     * that first position-0 callback, because onCreate has already requested its own initial
     * range; later user picks of position 0 reload.
     */
    private var periodSpinnerReady: Boolean = false

    internal var logScreenName = "operationsHistory"
    /**
     * startDate and endDate hold the last requested range; loadHistoryForRange sets them before
     * its checks, so they change even when no request is sent.
     */
    internal var startDate = ""
    internal var endDate = ""

    /**
     * Date-label text converted by DateFormatterTool; showCalendar parses these as yyyy-MM-dd. If
     * a conversion throws in dateSetListener, the previous value is kept and used.
     */
    internal var dateOneFormatted = ""
    internal var dateTwoFormatted = ""

    /**
     * "All" labels in three languages, matched case-insensitively against the chosen spinner text
     * to show every record unfiltered.
     */
    internal val filterAll = "All"
    internal val filterAllRussian = "Все"
    internal val filterAllTurkish = "Hamısı"

    /**
     * "Others" labels in three languages; choosing one keeps only records whose type is outside
     * the known category list.
     */
    internal val filterOthers = "Others"
    internal val filterOthersRussian = "Другие"
    internal val filterOthersAzeri = "Digərlər"

    /**
     * Read from customerInfo in onCreate before setupAdapters, which passes it to the list
     * adapter; "postpaid" also hides ending_balance.
     */
    var subscriberType = ""
    /**
     * Last category text picked in the spinner; reapplied after every successful load so new data
     * respects the current filter.
     */
    var selectedCategory = ""

    /**
     * Cleared and refilled by the Others and single-category filters before it is handed to
     * showRecords.
     */
    var filteredRecords = ArrayList<OperationHistoryRecord>()

    /**
     * The view argument is ignored; the label is looked up by id and opened as the start-date
     * picker (true).
     */
    fun onDateOneClick(view: View) {

        val dateOneCalView = findViewById<View>(R.id.dateOneView) as BakcellTextViewNormal

        showCalendar(dateOneCalView, true)
    }

    /**
     * Opens the picker for the end-date label; false selects the end-date bounds in showCalendar.
     */
    fun onDateTwoClick(view: View) {
        val dateTwoCalView = findViewById<View>(R.id.dateTwoView) as BakcellTextViewNormal

        showCalendar(dateTwoCalView, false)
    }

    /**
     * Forwards a tap on the category button to the spinner so its dropdown opens.
     */
    fun onAllCatsClick(view: View) {

        findViewById<Spinner>(R.id.allCatsSpinner).performClick()

    }

    /**
     * Same forwarding for the period spinner.
     */
    fun onPeriodClick(view: View) {

        findViewById<Spinner>(R.id.spinner_period).performClick()

    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Handed to BakcellCalendar in showCalendar. When a date is set, it ignores the picker's year,
     * month and day arguments and instead re-reads both labels as they stand, converts them, and
     * reloads the whole range.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

        try {
            dateOneFormatted = DateFormatterTool.changeDateFormatForMethods(dateOneView.text.toString())
        } catch (e: ParseException) {
            BakcellLogger.logE(logScreenName, "error1:::$e", logTag, "ondate")
        }

        try {
            dateTwoFormatted = DateFormatterTool.changeDateFormatForMethods(dateTwoView.text.toString())
        } catch (e: ParseException) {
            BakcellLogger.logE(logScreenName, "error2:::$e", logTag, "ondate")
        }

        // Reloads with both formatted dates even if one conversion failed and kept an older value.
        loadHistoryForRange(dateOneFormatted, dateTwoFormatted)
    }

    /**
     * The disclaimer keeps showing after each non-empty load while this preference is true; it
     * defaults to true when the key was never stored.
     */
    private fun showDisclaimerIfNeeded() {
        if (BakcellPreferences.getBool(applicationContext, "key.disclaimer.dialog.operational.history.show", true)) {
            val title: String = getString(R.string.lbl_disclaimer)
            val message: String = getString(R.string.message_disclaimer_message)
            BakcellPopUpDialog.showMessageDisclaimerDialog(this, title, message, "o")
        }
    }


    /**
     * Records the range, then checks in order: customerInfo exists, intent extras exist, the
     * "msisdn" extra is non-empty, and the login msisdn has a value. Any failed check shows the
     * same no-customer-data toast and sends no request.
     */
    internal fun loadHistoryForRange(newStartDate: String, newEndDate: String) {
        startDate = newStartDate
        endDate = newEndDate

        if (UserDataManager.Singleton.instance.customerInfo != null) {
            // Shows the content area before the request, which undoes the hiding done by onFailure
            // and onError.
            noDataFound!!.visibility = View.GONE
            contentLayout!!.visibility = View.VISIBLE

            val customerInfo = UserDataManager.Singleton.instance.customerInfo

            val bundle = intent.extras
            if (bundle != null) {
                val msisdn = bundle.getString("msisdn")!!

                if (msisdn.isNotEmpty()) {
                    // Each of the four customer fields falls back to "" when it is null or has no
                    // value.
                    var customerInfoCustomerId = ""
                    var customerInfoAccountId = ""
                    var customerInfoBrandName = ""
                    var customerInfoSubscriberType = ""

                    if (customerInfo!!.accountId != null && TextCheckerTool.hasValue(customerInfo.accountId)) {
                        customerInfoAccountId = customerInfo.accountId!!
                    }

                    if (customerInfo.customerId != null && TextCheckerTool.hasValue(customerInfo.customerId)) {
                        customerInfoCustomerId = customerInfo.customerId!!
                    }

                    if (customerInfo.brandName != null && TextCheckerTool.hasValue(customerInfo.brandName)) {
                        customerInfoBrandName = customerInfo.brandName!!
                    }

                    if (customerInfo.subscriberType != null && TextCheckerTool.hasValue(customerInfo.subscriberType)) {
                        customerInfoSubscriberType = customerInfo.subscriberType!!
                    }

                    // The toast needs all six values to be empty. If any one is present, the
                    // request goes ahead with "" for the missing fields.
                    if (startDate.isEmpty() && endDate.isEmpty() && customerInfoAccountId.isEmpty() && customerInfoCustomerId.isEmpty() &&
                            customerInfoSubscriberType.isEmpty() && customerInfoBrandName.isEmpty()) {
                        Toast.makeText(this@OperationsHistory, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    } else if (UserDataManager.Singleton.instance.loginData != null) {
                        val loginData = UserDataManager.Singleton.instance.loginData

                        if (TextCheckerTool.hasValue(loginData!!.msisdn)) {
                            val loginMsisdn = loginData.msisdn

                            // The login msisdn is sent as userName, brandName fills the tariffType
                            // slot, and the intent's msisdn goes last.
                            requestOperationsHistory(loginMsisdn!!, startDate, endDate, customerInfoAccountId,
                                    customerInfoCustomerId, customerInfoBrandName, customerInfoSubscriberType, msisdn)

                        } else {
                            Toast.makeText(this@OperationsHistory, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(this@OperationsHistory, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this@OperationsHistory, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(this@OperationsHistory, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(this@OperationsHistory, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A null or empty item returns with no change. "All" shows the full list, "Others" keeps types
     * outside the known list, and anything else keeps records whose trimmed type equals the item,
     * ignoring case. If the single-category branch finds operationHistory null, the screen is left
     * as is.
     */
    internal fun filterByCategory(item: String?) {

        if (!TextCheckerTool.hasValue(item)) {
            return
        }

        if (item.equals(filterAll, ignoreCase = true) || item.equals(filterAllTurkish, ignoreCase = true) || item.equals(filterAllRussian, ignoreCase = true)) {

            // When records is null the view is left unchanged rather than switched to the empty
            // state.
            if (operationHistory != null && operationHistory!!.records != null) {
                showRecords(operationHistory!!.records)
            }

        } else if (item.equals(filterOthers, ignoreCase = true) || item.equals(filterOthersAzeri, ignoreCase = true) || item.equals(filterOthersRussian, ignoreCase = true)) {

            if (operationHistory == null) {
                return
            }

            filteredRecords.clear()
            // Uses the same array that fills the category spinner, so the known categories are
            // exactly the spinner entries.
            val records = resources.getStringArray(R.array.transation_type_filter)

            val otherCategoriesKeys = HashMap<String, String>()

            // every filter entry except the last one is a known category
            records?.toList()?.let {
                // Keys are lowercased entries at indices 0 to n-2. For example, if the array were
                // ["All","Call","Others"], the keys would be "all" and "call", so a record of type
                // "SMS" would be kept and one of type "CALL" dropped. An empty array gives the
                // range 0 until -1, which is empty, so there are no keys.
                for (i in 0 until it.size - 1) {

                    otherCategoriesKeys[it[i].toLowerCase()] = it[i]
                }
            }


            if (operationHistory != null && operationHistory!!.records != null) {
                val size = operationHistory!!.records!!.size
                for (i in 0 until size) {
                    // Records with no transactionType are dropped here. The type is lowercased but
                    // not trimmed, unlike in the single-category branch.
                    if (TextCheckerTool.hasValue(operationHistory!!.records!![i].transactionType) && !otherCategoriesKeys.containsKey(operationHistory!!.records!![i].transactionType!!.toLowerCase())) {
                        filteredRecords.add(operationHistory!!.records!![i])
                    }
                }
            }

            showRecords(filteredRecords)

        } else {
            filteredRecords.clear()

            if (operationHistory != null) {
                if (operationHistory!!.records != null) {
                    val size = operationHistory!!.records!!.size

                    for (i in 0 until size) {
                        // The record's type is trimmed before the case-insensitive comparison, so
                        // " Call " matches "call".
                        if (TextCheckerTool.hasValue(operationHistory!!.records!![i].transactionType) && item!!.equals(operationHistory!!.records!![i].transactionType!!.trim(), ignoreCase = true)) {
                            filteredRecords.add(operationHistory!!.records!![i])
                        }
                    }
                }

                showRecords(filteredRecords)
            }

        }


    }

    /**
     * Every callback returns early when the activity is finishing, so no dialog or view change
     * happens after the screen starts to close.
     */
    fun requestOperationsHistory(userName: String, startDate: String, endDate: String, accountId: String,
                                 customerId: String, tariffType: String, subscriberType: String, msisdn: String) {

        OperationsHistoryWebService.newInstance(this@OperationsHistory, RequestIds.OPERATION_HISTORY_SERVICE_ID)
                .execute(userName, startDate, endDate, accountId, customerId, tariffType, subscriberType, msisdn, object : EaseCallbacks<String> {
                    override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {

                        if (isFinishing) {
                            return
                        }

                        // response is assumed non-null here, and its data is logged before any
                        // check.
                        BakcellLogger.logE(logScreenName, "onSuccess" + response!!.data, logTag, "getOperationsHistoryData")

                        if (TextCheckerTool.hasValue(response.resultCode)) {
                            // Only "00" counts as success. The parsed object replaces
                            // operationHistory even when it has no records.
                            if (response.resultCode.equals("00", ignoreCase = true)) {
                                val gson = Gson()
                                operationHistory = gson.fromJson(response.data, OperationHistoryMain::class.java)

                                if (operationHistory != null && operationHistory!!.records != null) {
                                    if (operationHistory!!.records!!.size > 0) {
                                        // The full list is shown first, then the stored category
                                        // overwrites it, so the order of these two calls decides
                                        // what is finally displayed.
                                        showRecords(operationHistory!!.records)

                                        if (TextCheckerTool.hasValue(selectedCategory)) {
                                            filterByCategory(selectedCategory)
                                        }

                                        // The disclaimer is considered only when at least one
                                        // record arrived.
                                        showDisclaimerIfNeeded()

                                    } else {

                                        // This empty path does not reset paggerNumber; only
                                        // showRecords does that.
                                        expandableListview.visibility = View.GONE
                                        noDataFound!!.visibility = View.VISIBLE
                                    }

                                } else {
                                    expandableListview.visibility = View.GONE
                                    noDataFound!!.visibility = View.VISIBLE
                                }

                            } else {
                                // A non-"00" code shows the server description, or a generic
                                // failure dialog when there is none. operationHistory keeps the
                                // data from the previous load.
                                if (isFinishing) {
                                    return
                                }
                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@OperationsHistory, getString(R.string.bakcell_error_title),
                                            response.description.toString())
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@OperationsHistory)
                                }
                            }
                        } else {
                            if (isFinishing) {
                                return
                            }
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@OperationsHistory, getString(R.string.bakcell_error_title), response.description.toString())
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@OperationsHistory)
                            }
                        }
                    }

                    override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {

                        if (isFinishing) {
                            return
                        }

                        // Checks that the response has text and a result code before comparing;
                        // any other failure skips straight to the dialog below.
                        if (response?.toString() != null && TextCheckerTool.hasValue(response.toString()) && response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                            // result code "7" means the session has expired
                            if (response.resultCode.equals("7", ignoreCase = true)) {
                                // Logging out returns at once, so neither the error dialog nor the
                                // empty state is shown.
                                LogOutHelperTool.logOut(applicationContext, this@OperationsHistory, false)
                                return
                            }
                        }

                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(logScreenName, "onFailure:::" + response.description, logTag, "getOperationsHistoryData")

                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@OperationsHistory, getString(R.string.bakcell_error_title), response.description.toString())

                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@OperationsHistory)
                        }
                        // After any failure other than logout, the content area is hidden; the
                        // next loadHistoryForRange call shows it again.
                        contentLayout!!.visibility = View.GONE
                        noDataFound!!.visibility = View.VISIBLE

                    }

                    // Reached on an exception instead of a response; the screen switches to the
                    // empty state before the generic failure dialog.
                    override fun onError(request: EaseRequest<String>, e: EaseException) {

                        if (isFinishing) {
                            return
                        }

                        contentLayout!!.visibility = View.GONE
                        noDataFound!!.visibility = View.VISIBLE

                        BakcellLogger.logE(logScreenName, "onError:::$e", logTag, "getOperationsHistoryData")
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@OperationsHistory)
                    }
                })

    }

    private fun hideTopMenus() {
        notificationsLayout!!.visibility = View.GONE
        hamburgerMenuLayout!!.visibility = View.GONE
    }

    /**
     * subscriberType must already be set, because it is passed to the adapter at construction. The
     * list starts empty and the pager shows "0/0".
     */
    internal fun setupAdapters() {

        paggerNumber!!.text = "0/0"
        val operationHistoryList = ArrayList<OperationHistoryRecord>()

        // Set up adapter for expandablelistview
        expandableAdapter = ExpandableAdapterOperationsHistory(applicationContext, this, operationHistoryList, subscriberType)

        expandableListview.setAdapter(expandableAdapter)

        // The category spinner and the Others filter read the same array.
        val categoryItems = resources.getStringArray(R.array.transation_type_filter)

        // Set up adapter for category spinner
        categoryAdapter = SpinnerAdapterOperationHistoryFilter(this, categoryItems)
        allCatsSpinner.setAdapter(categoryAdapter)

        val periodItems = resources.getStringArray(R.array.period_filter)
        // The period spinner reuses the category adapter class with the period_filter entries;
        // position numbers in initializeSpinner follow this array's order.
        val spinnerAdapterPeriod = SpinnerAdapterOperationHistoryFilter(this, periodItems)

        spinner_period.adapter = spinnerAdapterPeriod

        // Listener for pager textview
        expandableListview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }

            // The pager shows the last visible row over the total; for example, firstVisibleItem 3
            // with 5 visible out of 40 shows "8/40".
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                paggerNumber!!.text = (firstVisibleItem + visibleItemCount).toString() + "/" + totalItemCount
            }
        })
    }

    /**
     * Position 0 reloads from today to today, 1 uses LastDateGetterTool offset 7 up to today, 2
     * uses offset 30, and 3 spans LastMonthDatesGetterTool's first to last date. Positions 1 to 3
     * hide the calendar row. Position 4 only resets and shows the date labels; the load waits for
     * a picked date.
     */
    private fun initializeSpinner() {
        spinner_period.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> try {
                        if (periodSpinnerReady) {
                            calendarLayout!!.visibility = View.GONE
                            loadHistoryForRange(CurrentDateGetterTool.getCurrentDate(), CurrentDateGetterTool.getCurrentDate())

                        } else {

                            // The first position-0 callback only arms the flag, so onCreate's
                            // initial request is not repeated.
                            periodSpinnerReady = true
                        }
                    } catch (e: Exception) {
                        BakcellLogger.logE(logScreenName, "error1:::$e", logTag, "onItemSelected")
                    }

                    1 -> try {
                        calendarLayout!!.visibility = View.GONE

                        // periodStartDate is cleared before each recompute.
                        periodStartDate = ""

                        periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 7)

                        loadHistoryForRange(periodStartDate!!, CurrentDateGetterTool.getCurrentDate())

                    } catch (e: Exception) {
                        BakcellLogger.logE(logScreenName, "error2:::$e", logTag, "onItemSelected")
                    }

                    2 -> try {
                        calendarLayout!!.visibility = View.GONE

                        periodStartDate = ""

                        periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 30)

                        loadHistoryForRange(periodStartDate!!, CurrentDateGetterTool.getCurrentDate())

                    } catch (e: Exception) {
                        BakcellLogger.logE(logScreenName, "error3:::$e", logTag, "onItemSelected")
                    }

                    3 -> try {
                        calendarLayout!!.visibility = View.GONE

                        periodStartDate = ""

                        // The end date here is a local value that shadows the endDate field;
                        // loadHistoryForRange then stores it into the field.
                        periodStartDate = LastMonthDatesGetterTool.getLastMonthFirstDate()

                        val endDate = LastMonthDatesGetterTool.getLastMonthLastDate()

                        loadHistoryForRange(periodStartDate!!, endDate)

                    } catch (e: Exception) {
                        BakcellLogger.logE(logScreenName, "error4:::$e", logTag, "onItemSelected")
                    }

                    4 -> try {
                        // Both labels reset to today, so showCalendar's bounds start from a
                        // same-day range.
                        setDefaultDates()

                        dateOneView.setTextColor(resources.getColor(R.color.colorTextGray))
                        dateTwoView.setTextColor(resources.getColor(R.color.colorTextGray))
                        calendarLayout!!.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        BakcellLogger.logE(logScreenName, "error5:::$e", logTag, "onItemSelected")
                    }

                    else -> calendarLayout!!.visibility = View.GONE
                }


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Also fires once for the initial selection. Before any data has loaded, operationHistory is
     * null, so that call changes nothing on screen.
     */
    private fun initializeCategorySpinner() {
        allCatsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedCategory = allCatsSpinner.selectedItem.toString()
                filterByCategory(selectedCategory)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * The order matters: subscriberType is read before setupAdapters, the date labels are set
     * before the first request, and the spinner listeners are attached only after that request has
     * been started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_operations_history)

        showBackArrow()
        hideTopMenus()
        pageTitle!!.text = resources.getString(R.string.operation_history_title_label)


        if (UserDataManager.Singleton.instance.customerInfo != null && TextCheckerTool.hasValue(UserDataManager.Singleton.instance.customerInfo!!.subscriberType)) {
            subscriberType = UserDataManager.Singleton.instance.customerInfo!!.subscriberType!!

            BakcellLogger.logE("subTypeS", "Type:::$subscriberType", logTag, "SubType1")

            if (TextCheckerTool.hasValue(subscriberType)) {
                if (subscriberType.equals("postpaid", ignoreCase = true))
                    ending_balance!!.visibility = View.GONE
                else
                    ending_balance!!.visibility = View.VISIBLE
            }
        }

        setupAdapters()

        try {

            this.setDefaultDates()
            // Offset 0 from today as the start, with today as the end.
            periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 0)
            loadHistoryForRange(periodStartDate!!, CurrentDateGetterTool.getCurrentDate())

        } catch (e: Exception) {
            BakcellLogger.logE(logScreenName, "error:::$e", logTag, "oncreate")
        }

        // The request is asynchronous, so this shows the empty state until its callback replaces
        // it.
        showRecords(null)

        dateOneView.setOnClickListener { view -> onDateOneClick(view) }
        dateTwoView.setOnClickListener { view -> onDateTwoClick(view) }

        allCatsButton.setOnClickListener { view -> onAllCatsClick(view) }

        daysCatButton.setOnClickListener { view -> onPeriodClick(view) }

        backArrowLayout!!.setOnClickListener { view -> onBackClick(view) }

        initializeSpinner()

        initializeCategorySpinner()

    }

    /**
     * Only a non-empty list with an existing adapter is displayed. A null or empty list, including
     * a filter that matched nothing, shows noDataFound and resets the pager to "0/0".
     */
    internal fun showRecords(operationHistoryMainList: ArrayList<OperationHistoryRecord>?) {
        if (operationHistoryMainList != null && operationHistoryMainList.size > 0 && expandableAdapter != null) {

            expandableListview.visibility = View.VISIBLE
            noDataFound!!.visibility = View.GONE
            expandableAdapter!!.updateList(operationHistoryMainList)
        } else {

            expandableListview.visibility = View.GONE
            noDataFound!!.visibility = View.VISIBLE
            paggerNumber!!.text = "0/0"
        }
    }

    /**
     * Parses both labels and seeds the picker with the date being edited. The bounds keep the
     * start no later than the end: the start picker's maximum is the current end date, and the end
     * picker runs from the start date to now.
     */
    fun showCalendar(textViewNormal: BakcellTextViewNormal, isStartDateSelected: Boolean) {
        try {

            dateOneFormatted = DateFormatterTool.changeDateFormatForMethods(dateOneView.text.toString())
            dateTwoFormatted = DateFormatterTool.changeDateFormatForMethods(dateTwoView.text.toString())

            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val defaultDate = formatter.parse(dateOneFormatted)
            val defaultDate1 = formatter.parse(dateTwoFormatted)

            val newCalendar = Calendar.getInstance()

            if (isStartDateSelected) {
                newCalendar.time = defaultDate
            } else {

                newCalendar.time = defaultDate1

            }

            val year = newCalendar.get(Calendar.YEAR)
            val month = newCalendar.get(Calendar.MONTH)
            val day = newCalendar.get(Calendar.DAY_OF_MONTH)

            val bakcellCalendarObj = BakcellCalendar(textViewNormal, dateSetListener)

            val datePickerDialog = DatePickerDialog(this, bakcellCalendarObj, year, month, day)

            if (isStartDateSelected) {

                val calendarLastDateAfterPreMonth = Calendar.getInstance()

                // For example, if the current month is month 5, going back three months and then
                // setting day 1 gives day 1 of month 2 as the earliest start.
                calendarLastDateAfterPreMonth.add(Calendar.MONTH, -3)

                // earliest selectable date: first day of the month three months ago
                calendarLastDateAfterPreMonth[Calendar.DAY_OF_MONTH] = 1

                datePickerDialog.datePicker.minDate = calendarLastDateAfterPreMonth.timeInMillis

                newCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateTwoFormatted)

                datePickerDialog.datePicker.maxDate = newCalendar.timeInMillis

            } else {
                newCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOneFormatted)

                datePickerDialog.datePicker.minDate = newCalendar.timeInMillis

                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            }

            // The title is cleared only on API levels above LOLLIPOP.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePickerDialog.setTitle("")
            }

            datePickerDialog.show()

        } catch (e: ParseException) {
            BakcellLogger.logE(logScreenName, "error:::$e", logTag, "showCalendar")
        }

    }

    /**
     * Both labels show today in text-view format; showCalendar and dateSetListener convert them
     * back to yyyy-MM-dd.
     */
    internal fun setDefaultDates() {
        dateOneView.text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
        dateTwoView.text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
    }

    private fun showBackArrow() {
        this.backArrowLayout!!.visibility = View.VISIBLE
    }
}
