/*
 * Shows a company's invoice line items for one of the last three months and lets the user pick a
 * date range. onCreateView inflates the layout, then initPeriodSpinner fills the period spinner
 * with localized month names and sends the first request. After that, spinner selections call
 * loadInvoices, which reads the login identifiers from UserDataManager and hands them to
 * requestInvoiceDetails. The web-service callbacks parse the JSON reply and switch the screen
 * between the list (showInvoiceDetails, showContent) and the empty view (showNoData). Every helper
 * reads the externalView set in onCreateView, and the two date views share startDate and endDate
 * with showCalendar and dateSetListener.
 */
package com.es.b2bbakcell.fragments.companyinvoicepagerfragments

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.listviewadapters.CompanyInvoiceDetailsListAdapter
import com.es.b2bbakcell.adapters.spinneradapters.ActionHistoryDetailsPeriodSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails.BillSubItemCodes
import com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails.CompanyInvoiceDetailsResponse
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DefaultDateFormatTool
import com.es.b2bbakcell.tools.LastDateGetterTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.invoices.CompanyInvoiceDetailsWebService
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class CompanyInvoiceDetailsPagerFragment : Fragment() {
    private val className = "CompanyInvoiceDetailsPagerFragment"
    private val logTag = "comdetpafr"
    /**
     * Assigned in onCreateView before any other helper runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var externalView: View
    private var activityEvents: FragmentToActivityEvents? = null
    private var listAdapter: CompanyInvoiceDetailsListAdapter? = null
    /**
     * Stays false until the spinner's first onItemSelected call for position 0, so that call does
     * not repeat the request initPeriodSpinner already sent.
     */
    private var spinnerInitialized = false
    /**
     * Both dates hold the yyyy-MM-dd form produced by
     * DateFormatterTool.changeDateFormatForMethods, read back from the two date views.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Recomputed from the current date with offset 0, 7 or 30 depending on the chosen period.
     */
    private var lastDate: String = ""


    /**
     * showContent is its opposite; every path through the request callbacks ends in one of the
     * two, except the logout on result code "7".
     */
    private fun showNoData() {
        externalView.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
        externalView.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.GONE
    }

    /*** Returns the names of the last three months in the current language, joined by a separator  */
    private fun getThreeMonths(): String {
        // The !! throws if no language key is stored.
        val languageKey = BakcellAppClass.getCurrentLanguageKey(requireContext())!!
        // Only "en" and "az" are matched explicitly; any other key, including an unexpected one,
        // falls through to the third array of twelve names.
        val monthNames = if (languageKey == "en") {
            arrayOf("January", "February", "March", "April", "May", "June", "July", "August",
                "September", "October", "November", "December")
        } else if (languageKey == "az") {
            arrayOf("Yanvar", "Fevral", "Mart", "Aprel", "May", "\u0130yun", "\u0130yul", "Avqust",
                "Sentyabr", "Oktyabr", "Noyabr", "Dekabr")
        } else {
            arrayOf("\u042f\u043d\u0432\u0430\u0440\u044c", "\u0424\u0435\u0432\u0440\u0430\u043b\u044c",
                "\u041c\u0430\u0440\u0442", "\u0410\u043f\u0440\u0435\u043b\u044c", "\u041c\u0430\u0439",
                "\u0418\u044e\u043d\u044c", "\u0418\u044e\u043b\u044c", "\u0410\u0432\u0433\u0443\u0441\u0442",
                "\u0421\u0435\u043d\u0442\u044f\u0431\u0440\u044c", "\u041e\u043a\u0442\u044f\u0431\u0440\u044c",
                "\u041d\u043e\u044f\u0431\u0440\u044c", "\u0414\u0435\u043a\u0430\u0431\u0440\u044c")
        }
        // The names run from most recent to oldest, so in March the result is February, January
        // and December, joined by the literal "monthdelim" that initPeriodSpinner splits on.
        return getPreviousMonth(monthNames, -1) + "monthdelim" + getPreviousMonth(monthNames, -2) +
                "monthdelim" + getPreviousMonth(monthNames, -3)
    }

    /*** Returns the name of the month that lies the given number of months before the current one  */
    private fun getPreviousMonth(monthNames: Array<String>, monthsBack: Int): String {
        val calendar = Calendar.getInstance()
        // Calendar.add moves the year back as needed, so in January an offset of -1 gives December
        // of the previous year.
        calendar.add(Calendar.MONTH, monthsBack)
        val month = calendar.get(Calendar.MONTH)
        BakcellLogger.logE("currMX", "currentMonth:::$month", "CompanyInvoiceUtil", "getCurrentMonth")
        // Calendar.MONTH is zero-based (0 to 11), which matches the index of a twelve-entry name
        // array.
        return monthNames[month]
    }

    /*** This initializes the spinner for invoices time period selection  */
    private fun initPeriodSpinner() {
        val s = getThreeMonths()
        BakcellLogger.logE("monthsX","last threemonth"+s,className,"initUI")
        val s1 = getThreeMonths()
        // Gives three labels whose order matches the spinner positions 0, 1 and 2 that
        // onItemSelected maps to "-1", "-2" and "-3".
        val spinnerText = s1.split("monthdelim").toTypedArray()
        val spinner = externalView.findViewById<Spinner>(R.id.spinnerTime)
       var  spinnerAdapter =
                        ActionHistoryDetailsPeriodSpinnerAdapter(
                            requireContext(), spinnerText)
        spinner.adapter = spinnerAdapter
        // Both date views start at today, which showCalendar later parses to set the picker
        // limits.
        setDefaultDates()
        lastDate = LastDateGetterTool.getLastDate(
            CurrentDateGetterTool.getCurrentDate(),0)
        // The first load is sent here for the most recent month; the matching initial
        // onItemSelected call is then skipped through spinnerInitialized.
        loadInvoices("-1")

    }

    /*** This method setups the list of resources  */
    private fun showInvoiceDetails(billSubItemCodes: ArrayList<BillSubItemCodes>) {
        // Callbacks can arrive after the fragment is detached or while the activity is finishing;
        // the guard keeps requireContext and requireActivity from throwing.
        if (this.activity != null && !requireActivity().isFinishing) {
            showContent()
            // Each successful reply builds a new adapter, so the previous list is replaced rather
            // than extended.
            listAdapter = CompanyInvoiceDetailsListAdapter(
                requireContext(), requireActivity(),
                R.layout.company_invoice_list_detail_items, billSubItemCodes
            )
            val listView = externalView.findViewById<ListView>(R.id.fragmentCompanyInvoicePagerList)
            listView.adapter = listAdapter
            // A TextView runs a marquee only while it is selected, so the column titles are
            // selected in case their layout uses marquee ellipsizing.
            externalView.findViewById<BakcellTextViewNormal>(R.id.serviceTitle).isSelected = true
            externalView.findViewById<BakcellTextViewNormal>(R.id.volumeTitle).isSelected = true
            externalView.findViewById<BakcellTextViewNormal>(R.id.unitTitle).isSelected = true
            externalView.findViewById<BakcellTextViewNormal>(R.id.amountTitle).isSelected = true
            externalView.findViewById<BakcellTextViewNormal>(R.id.discountTitle).isSelected = true
            externalView.findViewById<BakcellTextViewNormal>(R.id.totalTitle).isSelected = true
        }
    }

    private fun bindListeners() {

        /*** This binds onclick listener to date one  */
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView).setOnClickListener {
            showCalendar(
                externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView), true)
        }

        /*** This binds onclick listener to date two  */
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).setOnClickListener {
            showCalendar(
                externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView), false)
        }

        /*** This binds onclick listener to spinner button  */
        externalView.findViewById<ImageButton>(R.id.spinnerTimeButton).setOnClickListener {
            // The image button has no dropdown of its own, so it opens the spinner's dropdown
            // programmatically.
            externalView.findViewById<Spinner>(R.id.spinnerTime).performClick()
        }

        /*** This binds item selected listener to spinner   */
        externalView.findViewById<Spinner>(R.id.spinnerTime).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int,
                                            l: Long) {
                    // Position 0 requests "-1" (last month), position 1 requests "-2" and position
                    // 2 requests "-3", in the same order as the labels from getThreeMonths.
                    when (i) {
                        0 -> try {
                            // Android calls onItemSelected once for the initial selection after
                            // layout; that first call only sets the flag, because
                            // initPeriodSpinner has already loaded position 0.
                            if (spinnerInitialized) {
                                externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                                    View.GONE
                                loadInvoices("-1")
                            } else {
                                spinnerInitialized = true
                            }
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logTag, "error1:::$exc", className, "onItemSelected")
                        }
                        1 -> try {
                            externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                                View.GONE
                            // Positions 1 and 2 need no initialization guard because the initial
                            // selection is always position 0.
                            lastDate = ""
                            lastDate = LastDateGetterTool.getLastDate(
                                CurrentDateGetterTool.getCurrentDate(),7)
                            loadInvoices("-2")
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logTag, "error2:::$exc", className, "onItemSelected")
                        }
                        2 -> try {
                            externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                                View.GONE
                            lastDate = ""
                            lastDate = LastDateGetterTool.getLastDate(
                                CurrentDateGetterTool.getCurrentDate(),30)
                            loadInvoices("-3")
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logTag, "error3:::$exc", className, "onItemSelected")
                        }
                    }
                }

                // Left empty because a spinner with a fixed three-item adapter always has one item
                // selected.
                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            }
    }

    private fun requestInvoiceDetails(customerId: String,
                                      picMsisdn: String,
                                      accountId: String,
                                      selectedMonth: String) {
        // The arguments go to the service in the order customer id, msisdn, account id, period
        // code, which matches the order loadInvoices passes them in.
        CompanyInvoiceDetailsWebService.newInstance(requireActivity(), RequestIds.COMPANY_INVOICE_DETAILS_ID).execute(customerId,
            picMsisdn,
            accountId,
            selectedMonth,
            object : EaseCallbacks<String> {
                override fun onSuccess(easeRequest: EaseRequest<String>,
                                       easeResponse: EaseResponse<String>?) {
                    if (activity != null && !requireActivity().isFinishing) {
                        BakcellLogger.logE(logTag, "onSuccess", className, "requestCompanyInvoiceDetails")
                        if (TextCheckerTool.hasValue(easeResponse!!.resultCode)) {
                            // Only result code "00", compared ignoring case, counts as success;
                            // any other non-blank code shows an error dialog.
                            if (easeResponse.resultCode.equals("00", ignoreCase = true)) {
                                if (easeResponse.data != null && TextCheckerTool.hasValue(easeResponse.data.toString())) {
                                    // serializeNulls only affects writing JSON, so here the Gson
                                    // instance just parses the data string into the response
                                    // model.
                                    val invoiceDetailsResponse = GsonBuilder().serializeNulls().create().fromJson(easeResponse.data.toString(), CompanyInvoiceDetailsResponse::class.java)
                                    // The safe calls treat a null response, a null companyDetail
                                    // or a null list the same as an empty list, and all of them
                                    // show the empty view.
                                    if (invoiceDetailsResponse?.companyDetail?.billSubItemCodes != null) {
                                        if (!invoiceDetailsResponse.companyDetail.billSubItemCodes.isEmpty()) {
                                            showInvoiceDetails(invoiceDetailsResponse.companyDetail.billSubItemCodes)
                                        } else {
                                            showNoData()
                                        }
                                    } else {
                                        showNoData()
                                    }
                                } else {
                                    showNoData()
                                }
                            } else {
                                if (activity != null && !requireActivity().isFinishing) {
                                    if (TextCheckerTool.hasValue(easeResponse.description)) {
                                        BakcellPopUpDialog.showMessageDialog(requireContext(),
                                            requireActivity(),
                                            getString(R.string.bakcell_error_title),
                                            easeResponse.description.toString())
                                    } else {
                                        BakcellPopUpDialog.apiFailureMessage(requireContext(),
                                            requireActivity())
                                    }
                                    showNoData()
                                }
                            }
                        } else {
                            // A blank or missing result code is handled like a failure: the server
                            // description is shown if present, otherwise the generic API failure
                            // message.
                            if (activity != null && !requireActivity().isFinishing) {
                                if (TextCheckerTool.hasValue(easeResponse.description)) {
                                    BakcellPopUpDialog.showMessageDialog(requireContext(),
                                        requireActivity(),
                                        getString(R.string.bakcell_error_title),
                                        easeResponse.description.toString())
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(requireContext(),
                                        requireActivity())
                                }
                                showNoData()
                            }
                        }
                    }
                }

                // Transport or parsing errors from the request library always show the generic
                // failure message and the empty view.
                override fun onError(request: EaseRequest<String>, ex: EaseException) {
                    if (activity != null && !requireActivity().isFinishing) {
                        BakcellLogger.logE(logTag, "onError:::$ex", className, "requestCompanyInvoiceDetails")
                        BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                        showNoData()
                    }
                }

                override fun onFailure(request: EaseRequest<String>,
                                       response: EaseResponse<String>?) {
                    if (activity != null && !requireActivity().isFinishing) {
                        if (response != null && TextCheckerTool.hasValue(response.toString())) {
                            if (response.resultCode != null) {
                                // Result code "7" logs the user out, and the return skips both the
                                // error dialog and showNoData.
                                if (TextCheckerTool.hasValue(response.resultCode) && response.resultCode
                                        .equals("7", ignoreCase = true)
                                ) {
                                    LogOutHelperTool.logOut(requireContext(), requireActivity(), false)
                                    return
                                }
                            }
                        }
                        // Any other failure shows the server's description when it has one,
                        // otherwise the generic message, and then the empty view.
                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(logTag,
                                "onFailure:::" + response.description,
                                className,
                                "requestCompanyInvoiceDetails")
                            BakcellPopUpDialog.showMessageDialog(requireContext(),
                                requireActivity(),
                                getString(R.string.bakcell_error_title),
                                response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                        }
                        showNoData()
                    }
                }
            })
    }


    private fun setDefaultDates() {
        // Both views are written with DefaultDateFormatTool, and showCalendar converts this text
        // back with DateFormatterTool, so the two formats must stay compatible.
        externalView.findViewById<TextView>(R.id.dateOneView).text = DefaultDateFormatTool.changeDateFormatForTextView(
            CurrentDateGetterTool.getCurrentDate())
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text =
            DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
    }



    private fun showContent() {
        externalView.findViewById<View>(R.id.noDataFound).visibility = View.GONE
        externalView.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.VISIBLE
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // activityEvents is set only when the host implements FragmentToActivityEvents; otherwise
        // it stays null.
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflation has to come first, because initPeriodSpinner and bindListeners both look up
        // views through externalView.
        externalView = inflater.inflate(R.layout.fragment_company_invoice_details_layout, container, false)
        initPeriodSpinner()
        bindListeners()
        return externalView
    }

    private fun loadInvoices(selectedMonth: String) {
        // Each identifier falls back to an empty string when there is no login data or the field
        // is blank, so the request is still sent with empty values.
        val msisdn = if (UserDataManager.Singleton.getInstance().loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn)) {
                UserDataManager.Singleton.getInstance().loginData!!.msisdn!!
            } else ""
        } else ""
        val accountId = if (UserDataManager.Singleton.getInstance().loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.pic_attribute1)) {
                UserDataManager.Singleton.getInstance().loginData!!.pic_attribute1!!
            } else ""
        } else ""
        val customerId = if (UserDataManager.Singleton.getInstance().loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.customer_id)) {
                UserDataManager.Singleton.getInstance().loginData!!.customer_id!!
            } else ""
        } else ""
        // customerId comes first here even though it is computed last.
        requestInvoiceDetails(customerId, msisdn, accountId, selectedMonth)
    }

    /*** This method is used to initiate calendar from BakcellCalendar class widget  */
    fun showCalendar(textViewNormal: BakcellTextViewNormal,
                     isStartDateSelected: Boolean) {
        try {
            // Both dates are read from the views each time, so the limits follow whatever the two
            // views currently show.
            startDate = DateFormatterTool.changeDateFormatForMethods(
                externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView)
                    .text.toString())
            endDate = DateFormatterTool.changeDateFormatForMethods(
                externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView)
                    .text.toString())
            // Locale.ENGLISH keeps the yyyy-MM-dd parsing independent of the device language.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date1 = sdf.parse(startDate)
            val date2 = sdf.parse(endDate)
            val calendar = Calendar.getInstance()
            if (isStartDateSelected) {
                calendar.time = date1
            } else {
                calendar.time = date2
            }
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dialog: DatePickerDialog
            // The tapped view and dateSetListener are passed to BakcellCalendar, which serves as
            // the dialog's date listener; the picker opens on the date that view currently shows.
            dialog = DatePickerDialog(requireActivity(), BakcellCalendar(textViewNormal, dateSetListener), year, month, day)

            // calendar restrictions
            if (isStartDateSelected) {
                val calendar2 = Calendar.getInstance()
                calendar2.add(Calendar.MONTH,-3)
                calendar2.set(Calendar.DATE, 1)
                dialog.datePicker.minDate = calendar2.timeInMillis
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate)
                dialog.datePicker.maxDate = calendar.timeInMillis
            } else {
                // The end date can go from the start date up to now, so the two pickers cannot
                // produce a reversed range.
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(startDate)
                dialog.datePicker.minDate = calendar.timeInMillis
                dialog.datePicker.maxDate = System.currentTimeMillis()
            }
            // The title is cleared only on API levels above Lollipop.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                dialog.setTitle("")
            }
            dialog.show()
        } catch (e: ParseException) {
            BakcellLogger.logE(logTag, "error:::$e", className, "showCalendar")
        }
    }

    /**
     * The listener ignores the year, month and day passed by the picker and re-reads both date
     * views into startDate and endDate. Each conversion has its own try, so a failure on one date
     * still updates the other.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            try {
                startDate = DateFormatterTool.changeDateFormatForMethods(
                    externalView.findViewById<BakcellTextViewNormal>(
                        R.id.dateOneView).text.toString())
            } catch (ex: ParseException) {
                BakcellLogger.logE(logTag, "error1:::$ex", className, "ondate")
            }
            try {
                endDate = DateFormatterTool.changeDateFormatForMethods(
                    externalView.findViewById<BakcellTextViewNormal>(
                        R.id.dateTwoView).text.toString())
            } catch (ex: ParseException) {
                BakcellLogger.logE(logTag, "error2:::$ex", className, "ondate")
            }
        }

    companion object {
        /*** This method is used for fragment initialization with passed datas  */
        fun newInstance(args: String): CompanyInvoiceDetailsPagerFragment {
            // The string is stored in the fragment's arguments under "key", and Android restores
            // arguments when it recreates the fragment.
            val bundle = Bundle()
            bundle.putString("key", args)
            val fragment = CompanyInvoiceDetailsPagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
