/*
 * Shows one subscriber's invoice breakdown for a chosen past month, inside a pager page built by
 * newInstance from a user name and number. onCreateView reads those arguments, fills the header
 * and the three-month spinner, and immediately requests the previous month.
 * requestInvoicesForMonth pulls the customer id, account id and login number from the
 * UserDataManager singleton and hands them to requestInvoiceDetails. That call's callbacks either
 * fill the list through showInvoiceList or switch to the no-data view, showing a dialog on errors.
 * The two date text views and their bounded DatePickerDialog keep startDate and endDate in sync.
 */
package com.es.b2bbakcell.fragments.msisdninvoicepagerfragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.listviewadapters.MSISDNInvoiceDetailsListAdapter
import com.es.b2bbakcell.adapters.spinneradapters.ActionHistoryDetailsPeriodSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails.BillSubItemCodes
import com.es.b2bbakcell.models.gsonmodels.msisdninvoicedetails.MSISDNInvoiceDetailsResponse
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DefaultDateFormatTool
import com.es.b2bbakcell.tools.LastDateGetterTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.invoices.MSISDNInvoiceDetailsWebService
import com.es.b2bbakcell.widgets.calendarwidgets.BakcellCalendar
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MSISDNInvoiceDetailsPagerFragment : Fragment() {

    /**
     * Used only as the screen label in BakcellLogger calls, together with logTag as the log tag.
     */
    private val fragmentName = "CompanyInvoiceDetailsPagerFragment"
    private val logTag = "comdetpafr"
    /**
     * Starts false so that the spinner's first position-0 selection, which comes from the adapter
     * being set rather than a user tap, does not send a second request on top of the one initUI
     * already made.
     */
    private var spinnerReady = false
    private var selectedUserName = ""
    private var selectedUserMsisdn = ""
    /**
     * Hold the two text-view dates converted by DateFormatterTool; showCalendar parses them with
     * the pattern yyyy-MM-dd, so they must stay in that form.
     */
    private var startDate = ""
    private var endDate = ""
    private var lastDate = ""
    /**
     * Filled from the fragment arguments; msisdnValue is the number sent with every invoice
     * request and userNameValue is only displayed.
     */
    private var msisdnValue = ""
    private var userNameValue = ""
    /**
     * Assigned first thing in onCreateView; every helper below reads views through it, so calling
     * any of them before onCreateView throws an uninitialized-property error.
     */
    private lateinit var externalView: View
    /**
     * Replaced by a new adapter on each successful load, never updated in place.
     */
    private var listAdapter: MSISDNInvoiceDetailsListAdapter? = null
    /**
     * Stays null when the host activity does not implement FragmentToActivityEvents.
     */
    private var activityEvents: FragmentToActivityEvents? = null

    /**
     * Wrapped by BakcellCalendar in showCalendar, so a picked date reaches onDateSet below.
     */
    private var dateSetListener = DatePickerDialog.OnDateSetListener { picker, year, month, dayOfMonth ->
        onDateSet(picker, year, month, dayOfMonth)
    }

    /**
     * Either key being present empties the whole bundle, so after onCreateView a later
     * readSelectedUserArguments finds no keys and the two value fields simply keep what they
     * already hold.
     */
    private fun clearSelectedUserArguments() {
        if (arguments!!.containsKey("selected.user.name.invoice")) {
            arguments!!.clear()
        }
        if (arguments!!.containsKey("selected.user.msisdn.invoice")) {
            arguments!!.clear()
        }
    }

    /**
     * A key that is present but maps to null makes the !! throw; an absent key leaves the field
     * unchanged.
     */
    private fun readSelectedUserArguments() {
        if (arguments!!.containsKey("selected.user.name.invoice")) {
            userNameValue = arguments!!.getString("selected.user.name.invoice")!!
        }
        if (arguments!!.containsKey("selected.user.msisdn.invoice")) {
            msisdnValue = arguments!!.getString("selected.user.msisdn.invoice")!!
        }
    }

    private fun showNoDataView() {
        externalView.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
        externalView.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.GONE
    }

    /**
     * Must run after readSelectedUserArguments, because it copies userNameValue and msisdnValue
     * into the header labels; isSelected = true on those labels lets them marquee when the text is
     * too long.
     */
    private fun initUI() {
        externalView.findViewById<BakcellTextViewNormal>(R.id.userNameLabel).text = userNameValue
        externalView.findViewById<BakcellTextViewNormal>(R.id.userNumberValue).text = msisdnValue
        externalView.findViewById<BakcellTextViewNormal>(R.id.userNumberValue).isSelected = true
        externalView.findViewById<BakcellTextViewNormal>(R.id.userNameLabel).isSelected = true
        val last3Months = getLastThreeMonths(context!!)
        BakcellLogger.logE("monthsX", "last threemonth$last3Months", fragmentName, "initUI")
        // Splitting on the same separator that getLastThreeMonths inserts gives three entries,
        // newest first; in May this is April, March, February, matching spinner positions 0, 1 and
        // 2.
        val spinnerMonths = getLastThreeMonths(context!!).split("sep4417").toTypedArray()
        externalView.findViewById<Spinner>(R.id.spinnerTime).adapter = ActionHistoryDetailsPeriodSpinnerAdapter(context!!, spinnerMonths)
        setDefaultDates()
        lastDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 0)
        // The first screen always loads the previous month; the matching spinner callback is
        // skipped through spinnerReady.
        requestInvoicesForMonth("-1")
    }

    // Names of the last three months in the current language, joined by a separator
    private fun getLastThreeMonths(context: Context): String {
        // "en" and "az" pick their own arrays; any other key falls through to the third array, so
        // an unknown language still gets month names rather than an error.
        val languageKey = BakcellAppClass.getCurrentLanguageKey(context)!!
        val englishMonths = arrayOf("January", "February", "March", "April", "May", "June", "July", "August",
                "September", "October", "November", "December")
        val azerbaijaniMonths = arrayOf("Yanvar", "Fevral", "Mart", "Aprel", "May", "\u0130yun", "\u0130yul",
                "Avqust", "Sentyabr", "Oktyabr", "Noyabr", "Dekabr")
        val russianMonths = arrayOf("\u042f\u043d\u0432\u0430\u0440\u044c", "\u0424\u0435\u0432\u0440\u0430\u043b\u044c",
                "\u041c\u0430\u0440\u0442", "\u0410\u043f\u0440\u0435\u043b\u044c", "\u041c\u0430\u0439",
                "\u0418\u044e\u043d\u044c", "\u0418\u044e\u043b\u044c", "\u0410\u0432\u0433\u0443\u0441\u0442",
                "\u0421\u0435\u043d\u0442\u044f\u0431\u0440\u044c", "\u041e\u043a\u0442\u044f\u0431\u0440\u044c",
                "\u041d\u043e\u044f\u0431\u0440\u044c", "\u0414\u0435\u043a\u0430\u0431\u0440\u044c")
        val monthNames = when (languageKey) {
            "en" -> englishMonths
            "az" -> azerbaijaniMonths
            else -> russianMonths
        }
        // Offsets -1, -2 and -3 give the three months before the current one, joined by the
        // "sep4417" marker that initUI splits on.
        return getMonthName(monthNames, -1) + "sep4417" + getMonthName(monthNames, -2) + "sep4417" + getMonthName(monthNames, -3)
    }

    /**
     * Calendar.add carries across the year boundary and Calendar.MONTH is zero-based, so it
     * indexes the array directly: in January with offset -1 the calendar moves to December of the
     * previous year and the method returns monthNames[11].
     */
    private fun getMonthName(monthNames: Array<String>, monthOffset: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, monthOffset)
        val month = calendar.get(Calendar.MONTH)
        BakcellLogger.logE("currMX", "currentMonth:::$month", "CompanyInvoiceUtil", "getCurrentMonth")
        return monthNames[month]
    }

    /**
     * Skips all view work when the activity is gone or finishing, since the web-service callback
     * may arrive after the user has left the screen.
     */
    private fun showInvoiceList(billSubItemCodes: ArrayList<BillSubItemCodes>) {
        if (activity != null) {
            if (!activity!!.isFinishing) {
                showContent()
                listAdapter = MSISDNInvoiceDetailsListAdapter(context!!, activity!!, R.layout.company_invoice_list_detail_items, billSubItemCodes)
                externalView.findViewById<ListView>(R.id.fragmentCompanyInvoicePagerList).adapter = listAdapter

                // Selecting the column headers lets long titles marquee instead of being cut off.
                externalView.findViewById<BakcellTextViewNormal>(R.id.serviceTitle).isSelected = true
                externalView.findViewById<BakcellTextViewNormal>(R.id.volumeTitle).isSelected = true
                externalView.findViewById<BakcellTextViewNormal>(R.id.unitTitle).isSelected = true
                externalView.findViewById<BakcellTextViewNormal>(R.id.amountTitle).isSelected = true
                externalView.findViewById<BakcellTextViewNormal>(R.id.discountTitle).isSelected = true
                externalView.findViewById<BakcellTextViewNormal>(R.id.totalTitle).isSelected = true
            }
        }
    }

    private fun setListeners() {
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView).setOnClickListener { onDateOneClick(it) }
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).setOnClickListener { onDateTwoClick(it) }
        externalView.findViewById<ImageButton>(R.id.spinnerTimeButton).setOnClickListener { onSpinnerButtonClick(it) }
        externalView.findViewById<Spinner>(R.id.spinnerTime).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position maps to the month offset sent to the service: 0 sends "-1", 1 sends
                // "-2", 2 sends "-3", each hiding the calendar layout first.
                when (position) {
                    0 -> {
                        try {
                            // the first selection comes from setting the adapter and is skipped
                            if (spinnerReady) {
                                externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.GONE
                                requestInvoicesForMonth("-1")
                            } else {
                                spinnerReady = true

                            }
                        } catch (e: Exception) {
                            BakcellLogger.logE(logTag, "error1:::$e", fragmentName, "onItemSelected")
                        }

                    }
                    1 -> {
                        try {
                            externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.GONE
                            lastDate = ""
                            lastDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 7)
                            requestInvoicesForMonth("-2")
                        } catch (e: Exception) {
                            BakcellLogger.logE(logTag, "error2:::$e", fragmentName, "onItemSelected")
                        }

                    }
                    2 -> {
                        try {
                            externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility = View.GONE
                            lastDate = ""
                            lastDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 30)
                            requestInvoicesForMonth("-3")
                        } catch (e: Exception) {
                            BakcellLogger.logE(logTag, "error3:::$e", fragmentName, "onItemSelected")
                        }

                    }
                }
            }
        }
    }

    /**
     * The picker arguments are ignored; both dates are read back from the text views, and a
     * ParseException on one leaves that field unchanged while the other is still tried.
     */
    private fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        try {
            startDate = DateFormatterTool.changeDateFormatForMethods(externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text.toString())
        } catch (e: ParseException) {
            BakcellLogger.logE(logTag, "error1:::$e", fragmentName, "ondate")
        }

        try {
            endDate = DateFormatterTool.changeDateFormatForMethods(externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text.toString())
        } catch (e: ParseException) {
            BakcellLogger.logE(logTag, "error2:::$e", fragmentName, "ondate")
        }

    }

    /**
     * The request sends the customer id, the displayed number from msisdnValue, the login number,
     * the account id and the month offset, in that order; every callback first checks that the
     * activity is still alive and not finishing.
     */
    private fun requestInvoiceDetails(customerId: String, picMsisdn: String, accountId: String, selectedMonth: String) {
        val service = MSISDNInvoiceDetailsWebService.newInstance(activity!!, RequestIds.MSISDN_INVOICE_DETAILS_ID)
        service.execute(customerId, msisdnValue, picMsisdn, accountId, selectedMonth, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity != null) {
                    if (!activity!!.isFinishing) {
                        BakcellLogger.logE(logTag, "onSuccess", fragmentName, "requestCompanyInvoiceDetails")
                        // A blank result code is handled like an error code below; only "00",
                        // compared ignoring case, counts as success.
                        if (TextCheckerTool.hasValue(response!!.resultCode)) {
                            if (response.resultCode.equals("00", true)) {
                                // A success with no data, a body that does not parse into
                                // billSubItemCodes, or an empty list all end in the no-data view
                                // instead of an empty list.
                                if (response.data != null && TextCheckerTool.hasValue(response.data.toString())) {
                                    val gson = GsonBuilder().serializeNulls().create()
                                    val invoiceDetails: MSISDNInvoiceDetailsResponse? = gson.fromJson(response.data.toString(),
                                            MSISDNInvoiceDetailsResponse::class.java)
                                    if (invoiceDetails?.msisdnDetail?.billSubItemCodes != null && !invoiceDetails.msisdnDetail.billSubItemCodes.isEmpty()) {
                                        showInvoiceList(invoiceDetails.msisdnDetail.billSubItemCodes)
                                    } else {
                                        showNoDataView()
                                    }
                                } else {
                                    showNoDataView()
                                }
                            } else {
                                // Error path: the server's description is shown when present,
                                // otherwise the generic API failure dialog, and the content is
                                // hidden either way.
                                if (activity != null) {
                                    if (!activity!!.isFinishing) {
                                        if (TextCheckerTool.hasValue(response.description)) {
                                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title),
                                                    response.description.toString())
                                        } else {
                                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                                        }
                                        showNoDataView()
                                    }
                                }
                            }
                        } else {
                            if (activity != null) {
                                if (!activity!!.isFinishing) {
                                    if (TextCheckerTool.hasValue(response.description)) {
                                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title),
                                                response.description.toString())
                                    } else {
                                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                                    }
                                    showNoDataView()
                                }
                            }
                        }
                    }
                }
            }

            // Apart from the result code "7" early return, any failure, including a null response,
            // shows a message dialog and the no-data view.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity != null) {
                    if (!activity!!.isFinishing) {
                        if (response != null) {
                            if (TextCheckerTool.hasValue(response.toString())) {
                                if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                                    // result code 7 means the session is no longer valid
                                    if (response.resultCode.equals("7", true)) {
                                        LogOutHelperTool.logOut(context!!, activity!!, false)
                                        return
                                    }
                                }
                            }
                        }
                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(logTag, "onFailure:::${response.description}", fragmentName, "requestCompanyInvoiceDetails")
                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title),
                                    response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        }
                        showNoDataView()
                    }
                }

            }

            // Transport or parsing exceptions get the generic failure dialog, since there is no
            // server description to show.
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (activity != null) {
                    if (!activity!!.isFinishing) {
                        BakcellLogger.logE(logTag, "onError:::$e", fragmentName, "requestCompanyInvoiceDetails")
                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        showNoDataView()
                    }
                }
            }
        })
    }

    /**
     * Keeps the host only when it implements FragmentToActivityEvents; otherwise activityEvents
     * stays null.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }

    /**
     * Order matters: arguments are read before initUI fills the labels, and they are cleared only
     * after both initUI and setListeners have run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        externalView = inflater.inflate(R.layout.fragment_msisdn_invoice_details_layout, container, false)
        readSelectedUserArguments()
        initUI()
        setListeners()
        clearSelectedUserArguments()
        return externalView
    }

    companion object {
        /**
         * The bundle keys here must match those read in readSelectedUserArguments and checked in
         * clearSelectedUserArguments.
         */
        fun newInstance(selectedUser: String, selectedMsisdn: String): MSISDNInvoiceDetailsPagerFragment {
            val args = Bundle()
            args.putString("selected.user.name.invoice", selectedUser)
            args.putString("selected.user.msisdn.invoice", selectedMsisdn)
            val fragment = MSISDNInvoiceDetailsPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both date views start at today, so the first picker for either date opens on the current
     * day.
     */
    private fun setDefaultDates() {
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
    }

    private fun showContent() {
        externalView.findViewById<View>(R.id.noDataFound).visibility = View.GONE
        externalView.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.VISIBLE
    }

    /**
     * Missing login data or blank fields become empty strings, and the request is sent regardless;
     * accountId comes from pic_attribute1 and pic from the login number.
     */
    private fun requestInvoicesForMonth(selectedMonth: String) {

        val pic: String
        var customerId = ""
        val accountId: String
        if (UserDataManager.Singleton.instance.loginData != null) {
            accountId = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_attribute1)) {
                UserDataManager.Singleton.instance.loginData!!.pic_attribute1!!
            } else {
                ""
            }
            pic = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                UserDataManager.Singleton.instance.loginData!!.msisdn!!
            }else{
                ""
            }
        } else {
            accountId = ""
            pic = ""
        }
        if (UserDataManager.Singleton.instance.loginData != null) {
            customerId = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {
                UserDataManager.Singleton.instance.loginData!!.customer_id!!
            } else {
                ""
            }
        }
        requestInvoiceDetails(customerId, pic, accountId, selectedMonth)
    }

    /**
     * true makes showCalendar open on the start date and bound it from below by the three-month
     * limit; the end-date handler passes false.
     */
    private fun onDateOneClick(view: View) {
        showCalendar(externalView.findViewById(R.id.dateOneView), true)
    }

    private fun onDateTwoClick(view: View) {
        showCalendar(externalView.findViewById(R.id.dateTwoView), false)
    }

    /**
     * performClick opens the spinner's dropdown, so the arrow button behaves like a tap on the
     * spinner itself.
     */
    private fun onSpinnerButtonClick(view: View) {
        externalView.findViewById<Spinner>(R.id.spinnerTime).performClick()
    }

    /**
     * Parses both displayed dates, opens the picker on the chosen one and limits its range so the
     * start date cannot pass the end date and the end date cannot pass today.
     */
    fun showCalendar(textViewNormal: BakcellTextViewNormal, isStartDateSelected: Boolean) {
        try {
            startDate = DateFormatterTool.changeDateFormatForMethods(externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text.toString())
            endDate = DateFormatterTool.changeDateFormatForMethods(externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text.toString())
            val date1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(startDate)
            val date2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate)
            val calendar = Calendar.getInstance()
            if (isStartDateSelected) {
                calendar.time = date1
            } else {
                calendar.time = date2
            }
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so no
            // adjustment is needed.
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val calendarWidgetListener = BakcellCalendar(textViewNormal, dateSetListener)
            val datePickerDialog = DatePickerDialog(activity!!, calendarWidgetListener, year, month, day)
            // Example for the start date on 15 May: minimum is 1 February (three months back, day
            // set to 1) and maximum is the current end date; the end date ranges from the start
            // date up to now.
            if (isStartDateSelected) {
                val minCal = Calendar.getInstance()
                minCal.add(Calendar.MONTH, -3)
                minCal.set(Calendar.DAY_OF_MONTH, 1)
                datePickerDialog.datePicker.minDate = minCal.timeInMillis
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate)
                datePickerDialog.datePicker.maxDate = calendar.timeInMillis
            } else {
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(startDate)
                datePickerDialog.datePicker.minDate = calendar.timeInMillis
                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            }
            // The title is blanked only on versions above LOLLIPOP.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePickerDialog.setTitle("")
            }
            datePickerDialog.show()
        } catch (e: ParseException) {
            BakcellLogger.logE(logTag, "error:::$e", fragmentName, "showCalendar")
        }

    }

}
