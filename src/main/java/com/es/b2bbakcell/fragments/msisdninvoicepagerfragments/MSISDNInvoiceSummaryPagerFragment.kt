/*
 * Shows an invoice summary for one selected number: a period spinner, two date fields with a
 * picker, a total and a list of per-number rows. onCreateView reads the user name and number that
 * newInstance stores in the arguments. It builds the spinner from the three previous month names,
 * loads the first period at once, then wires the listeners. Each load takes customer data from the
 * UserDataManager singleton and sends it with a period code through
 * MSISDNInvoiceSummaryWebService; the callbacks either fill the total and list or switch to the
 * no-data view, and on result code 7 they log out instead. The spinner handler, showCalendar and
 * the companion helpers share the startDate, endDate and lastDate fields.
 */
package com.es.b2bbakcell.fragments.msisdninvoicepagerfragments

import android.app.Activity
import android.app.DatePickerDialog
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
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.listviewadapters.MSISDNSummaryListAdapter
import com.es.b2bbakcell.adapters.spinneradapters.ActionHistoryDetailsPeriodSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.gsonmodels.msisdninvoicesummary.MSISDNInvoiceSummaryResponse
import com.es.b2bbakcell.models.gsonmodels.msisdninvoicesummary.MsisdnSummaryItem
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DefaultDateFormatTool
import com.es.b2bbakcell.tools.LastDateGetterTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.invoices.MSISDNInvoiceSummaryWebService
import com.es.b2bbakcell.widgets.calendarwidgets.BakcellCalendar
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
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

/**
 * Create this fragment through newInstance or with an arguments bundle already set, because
 * readArguments and clearSelectionArguments dereference arguments with !! and throw when it is
 * null.
 */
class MSISDNInvoiceSummaryPagerFragment : Fragment() {
    private val className = "MSISDNInvoiceSummaryPagerFragment"
    private val logTag = "msisdninvsupagfr"

    @JvmField
    var extraTextOne = ""

    @JvmField
    var extraTextTwo = ""

    /**
     * Holds the dateOneView text converted by DateFormatterTool into the yyyy-MM-dd form that
     * showCalendar parses; showCalendar and onDateSet both refresh it from the text view before
     * use.
     */
    @JvmField
    var startDate = ""

    @JvmField
    var endDate = ""

    /**
     * Set through LastDateGetterTool from the current date, with offset 0 in initUi, 7 for spinner
     * position 1 and 30 for spinner position 2.
     */
    @JvmField
    var lastDate = ""
    /**
     * Both fields default to empty and are filled by readArguments; msisdn is sent as the second
     * request argument in requestInvoiceSummary.
     */
    private var userName = ""
    private var msisdn = ""

    /**
     * Stays null unless the host activity implements FragmentToActivityEvents.
     */
    var activityEvents: FragmentToActivityEvents? = null

    private lateinit var externalView: View
    /**
     * False until the spinner's first automatic selection has been swallowed; see the position 0
     * branch in attachListeners.
     */
    private var isSpinnerReady = false
    /**
     * Replaced by a new adapter on every successful load that has rows, so no list state carries
     * over between periods.
     */
    private var msisdnSummaryAdapter: MSISDNSummaryListAdapter? = null

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        if (context is FragmentToActivityEvents) {
            activityEvents = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        externalView =
            inflater.inflate(R.layout.fragment_msisdn_invoice_summary_layout, container, false)

        // Must run before initUi, because initUi starts the first request and that request reads
        // the msisdn field.
        readArguments()

        initUi()

        // Listeners are attached after initUi has set the spinner adapter; the spinner's own first
        // selection callback still reaches this listener and is handled by the isSpinnerReady
        // flag.
        attachListeners()

        // Runs after readArguments has copied the values into fields, so emptying the bundle
        // leaves userName and msisdn in place on this instance.
        clearSelectionArguments()

        return externalView
    }

    /**
     * clear() removes every key, not only these two, so once the first check succeeds the second
     * finds nothing; if either key is present the whole bundle ends up empty.
     */
    private fun clearSelectionArguments() {
        if (arguments!!.containsKey("selected.user.name.invoice")) {
            arguments!!.clear()
        }
        if (arguments!!.containsKey("selected.user.msisdn.invoice")) {
            arguments!!.clear()
        }
    }

    private fun readArguments() {
        // A key that is present but maps to null makes the !! below throw; newInstance always
        // stores both keys.
        if (arguments!!.containsKey("selected.user.name.invoice")) {
            userName = arguments!!.getString("selected.user.name.invoice")!!
        }
        if (arguments!!.containsKey("selected.user.msisdn.invoice")) {
            msisdn = arguments!!.getString("selected.user.msisdn.invoice")!!
        }
    }

    private fun initUi() {
        val lastThreeMonths =
            getLastThreeMonths(BakcellAppClass.getCurrentLanguageKey(requireContext())!!)
        BakcellLogger.logE("monthsX", "last threemonth$lastThreeMonths", className, "initUI")
        val abc =
            getLastThreeMonths(BakcellAppClass.getCurrentLanguageKey(requireContext())!!)
        // Splitting on the separator that getLastThreeMonths inserts yields three labels in order:
        // previous month, two months back, three months back, matching spinner positions 0, 1 and
        // 2.
        val monthSeries = abc.split("user5530").toTypedArray()
        externalView.findViewById<Spinner>(R.id.spinnerTime).adapter =
            ActionHistoryDetailsPeriodSpinnerAdapter(requireContext(), monthSeries)
        // Both date fields start at today's date before any request is made.
        setDefaultDates()
        lastDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 0)
        // Loads the period code for spinner position 0 directly, since the listener skips the
        // spinner's first automatic selection.
        loadInvoiceSummary("-1")
    }

    // Names of the three months before the current one, in the given language, joined by a separator
    private fun getLastThreeMonths(languageKey: String): String {
        val englishMonths = arrayOf(
            "January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"
        )
        val azerbaijaniMonths = arrayOf(
            "Yanvar", "Fevral", "Mart", "Aprel", "May", "\u0130yun", "\u0130yul", "Avqust",
            "Sentyabr", "Oktyabr", "Noyabr", "Dekabr"
        )
        val russianMonths = arrayOf(
            "\u042f\u043d\u0432\u0430\u0440\u044c", "\u0424\u0435\u0432\u0440\u0430\u043b\u044c",
            "\u041c\u0430\u0440\u0442", "\u0410\u043f\u0440\u0435\u043b\u044c", "\u041c\u0430\u0439",
            "\u0418\u044e\u043d\u044c", "\u0418\u044e\u043b\u044c", "\u0410\u0432\u0433\u0443\u0441\u0442",
            "\u0421\u0435\u043d\u0442\u044f\u0431\u0440\u044c", "\u041e\u043a\u0442\u044f\u0431\u0440\u044c",
            "\u041d\u043e\u044f\u0431\u0440\u044c", "\u0414\u0435\u043a\u0430\u0431\u0440\u044c"
        )
        // Any key other than "en" or "az", including an unknown one, falls back to the
        // russianMonths table.
        val months = when (languageKey) {
            "en" -> englishMonths
            "az" -> azerbaijaniMonths
            else -> russianMonths
        }
        // For example, when the current month is March (Calendar.MONTH 2), the indexes are 1, 0
        // and 11, giving February, January and December of the prior year.
        return months[previousMonthIndex(1)] + "user5530" + months[previousMonthIndex(2)] +
                "user5530" + months[previousMonthIndex(3)]
    }

    /**
     * Calendar.add rolls the year back as needed, so the result is always a zero-based month from
     * 0 to 11 that can index the month arrays directly.
     */
    private fun previousMonthIndex(monthsBack: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -monthsBack)
        val month = calendar[Calendar.MONTH]
        BakcellLogger.logE("currMX", "currentMonth:::$month", "CompanyInvoiceUtil", "getCurrentMonth")
        return month
    }

    /**
     * Swaps the content container for the no-data view; every failure path and every empty result
     * ends here.
     */
    private fun showNoData() {
        externalView.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
        externalView.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.GONE
    }

    private fun showContent() {
        externalView.findViewById<View>(R.id.noDataFound).visibility = View.GONE
        externalView.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.VISIBLE
    }

    /**
     * selectedMonth is the period code "-1", "-2" or "-3" for spinner positions 0, 1 and 2.
     * Missing login data, or a blank field in it, leaves the matching value as an empty string
     * rather than stopping the request.
     */
    private fun loadInvoiceSummary(selectedMonth: String) {
        var msisdn1 = ""
        var picAttribute1 = ""
        if (UserDataManager.Singleton.instance.loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                msisdn1 = UserDataManager.Singleton.instance.loginData!!.msisdn!!
            }
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_attribute1)) {
                picAttribute1 = UserDataManager.Singleton.instance.loginData!!.pic_attribute1!!
            }
        }
        var customerId = ""
        if (UserDataManager.Singleton.instance.loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {
                customerId = UserDataManager.Singleton.instance.loginData!!.customer_id!!
            }
        }
        // Passes the login msisdn as picMsisdn and pic_attribute1 as accountId, in that order.
        requestInvoiceSummary(customerId, msisdn1, picAttribute1, selectedMonth)
    }

    private fun attachListeners() {
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView)
            .setOnClickListener { onDateOneClicked(this, it) }
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView)
            .setOnClickListener { onDateTwoClicked(this, it) }
        externalView.findViewById<ImageButton>(R.id.spinnerTimeButton)
            .setOnClickListener { onSpinnerButtonClicked(this, it) }
        externalView.findViewById<Spinner>(R.id.spinnerTime)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each position hides the calendar layout and reloads with its own period code;
                // positions beyond 2 do nothing.
                when (position) {
                    // The first selection is made by the spinner itself when it is set up
                    0 -> try {
                        // Setting the adapter makes the spinner report position 0 once on its own;
                        // that first call only flips the flag, because initUi has already loaded
                        // "-1". Later user selections of position 0 reload.
                        if (isSpinnerReady) {
                            externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                                View.GONE
                            loadInvoiceSummary("-1")
                        } else {
                            isSpinnerReady = true
                        }
                    } catch (e: Exception) {
                        BakcellLogger.logE(logTag, "error1:::" + e, className, "onItemSelected")
                    }

                    1 -> try {
                        externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                            View.GONE
                        lastDate = ""
                        lastDate = LastDateGetterTool.getLastDate(
                            CurrentDateGetterTool.getCurrentDate(), 7
                        )
                        loadInvoiceSummary("-2")
                    } catch (e: Exception) {
                        BakcellLogger.logE(logTag, "error2:::" + e, className, "onItemSelected")
                    }

                    2 -> try {
                        externalView.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                            View.GONE
                        lastDate = ""
                        lastDate = LastDateGetterTool.getLastDate(
                            CurrentDateGetterTool.getCurrentDate(), 30
                        )
                        loadInvoiceSummary("-3")
                    } catch (e: Exception) {
                        BakcellLogger.logE(logTag, "error3:::" + e, className, "onItemSelected")
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The web service receives, in order: customer id, the selected msisdn from the arguments, the
     * logged-in msisdn, pic_attribute1 and the period code.
     */
    private fun requestInvoiceSummary(customerId: String, picMsisdn: String, accountId: String, selectedMonth: String) {
        MSISDNInvoiceSummaryWebService.newInstance(
            requireActivity(),
            RequestIds.MSISDN_INVOICE_SUMMARY_ID
        ).execute(
            customerId,
            msisdn,
            picMsisdn,
            accountId,
            selectedMonth,
            object : EaseCallbacks<String> {
                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    // Callbacks can arrive after the fragment has left its activity;
                    // requireContext and requireActivity would then throw IllegalStateException,
                    // so every UI step waits on this check.
                    if (activity != null && !activity!!.isFinishing) {
                        if (response != null && TextCheckerTool.hasValue(response.toString())) {
                            // Result code 7 logs the user out and returns at once, so no error
                            // dialog or no-data view is shown for it.
                            if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                                // Result code 7: the session is no longer valid
                                if (response.resultCode.equals(
                                        "7",
                                        ignoreCase = true
                                    )
                                ) {
                                    LogOutHelperTool.logOut(requireContext(), requireActivity(), false)
                                    return
                                }
                            }
                        }
                        // Shows the server's description when present, otherwise the generic API
                        // failure message; either way the no-data view follows.
                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(
                                logTag,
                                "onFailure:::" + response.description,
                                className,
                                "requestCompanyInvoiceSummary"
                            )
                            BakcellPopUpDialog.showMessageDialog(
                                requireContext(),
                                requireActivity(),
                                getString(R.string.bakcell_error_title),
                                response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                        }
                        showNoData()
                    }
                }

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (activity != null && !activity!!.isFinishing) {
                        BakcellLogger.logE(logTag, "onSuccess", className, "requestCompanyInvoiceSummary")
                        // response is dereferenced with !!, so a null response on success throws
                        // here.
                        if (TextCheckerTool.hasValue(response!!.resultCode)) {
                            // Only result code "00", compared ignoring case, counts as success;
                            // any other code goes to the error dialog branch.
                            if (response.resultCode.equals("00", ignoreCase = true)) {
                                if (response.data != null && TextCheckerTool.hasValue(response.data.toString())) {
                                    // The data string is parsed as JSON into
                                    // MSISDNInvoiceSummaryResponse; a null result or a null or
                                    // empty msisdnSummary list falls through to the no-data view.
                                    val gson = GsonBuilder().serializeNulls().create()

                                    val msisdnInvoiceSummaryResponse: MSISDNInvoiceSummaryResponse? = gson.fromJson(
                                        response.data.toString(),
                                        MSISDNInvoiceSummaryResponse::class.java
                                    )
                                    if (msisdnInvoiceSummaryResponse != null && msisdnInvoiceSummaryResponse.msisdnSummary != null
                                        && msisdnInvoiceSummaryResponse.msisdnSummary.isNotEmpty()
                                    ) {
                                        // A missing or blank totalValue leaves the label with its
                                        // earlier text while the list is still shown.
                                        if (msisdnInvoiceSummaryResponse.totalValue != null && TextCheckerTool.hasValue(
                                                msisdnInvoiceSummaryResponse.totalValue
                                            )
                                        ) {
                                            externalView.findViewById<BakcellTextViewBold>(R.id.ummumiValue).text =
                                                msisdnInvoiceSummaryResponse.totalValue
                                            // Selected state lets a TextView run its marquee when
                                            // its layout asks for one; the same is done for the
                                            // titles in showSummaryList.
                                            externalView.findViewById<BakcellTextViewBold>(R.id.ummumiValue).isSelected =
                                                true
                                        }
                                        showSummaryList(msisdnInvoiceSummaryResponse.msisdnSummary)
                                    } else {
                                        showNoData()
                                    }
                                } else {
                                    showNoData()
                                }
                            } else {
                                // Repeats the attachment check of the outer block before showing
                                // the dialog for a non-"00" code.
                                if (activity != null && !activity!!.isFinishing) {
                                    if (TextCheckerTool.hasValue(response.description)) {
                                        BakcellPopUpDialog.showMessageDialog(
                                            requireContext(),
                                            requireActivity(),
                                            getString(R.string.bakcell_error_title),
                                            response.description.toString()
                                        )
                                    } else {
                                        BakcellPopUpDialog.apiFailureMessage(
                                            requireContext(),
                                            requireActivity()
                                        )
                                    }
                                    showNoData()
                                }
                            }
                        } else {
                            // A blank result code is handled like a failing one: a dialog with the
                            // description or the generic message, then the no-data view.
                            if (activity != null && !activity!!.isFinishing) {
                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        requireContext(),
                                        requireActivity(),
                                        getString(R.string.bakcell_error_title),
                                        response.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        requireContext(),
                                        requireActivity()
                                    )
                                }
                                showNoData()
                            }
                        }
                    }
                }

                // Transport or parsing errors from the request layer always show the generic
                // failure message, never a server description.
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (activity != null && !activity!!.isFinishing) {
                        BakcellLogger.logE(logTag, "onError:::$e", className, "requestCompanyInvoiceSummary")
                        BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                        showNoData()
                    }
                }
            })
    }

    /**
     * Also guarded against a detached or finishing activity, since it builds an adapter from
     * requireContext and requireActivity.
     */
    private fun showSummaryList(msisdnSummary: List<MsisdnSummaryItem>) {
        if (activity != null && !activity!!.isFinishing) {
            // The content container is shown before the adapter is attached, undoing any earlier
            // no-data state.
            showContent()
            msisdnSummaryAdapter = MSISDNSummaryListAdapter(
                requireContext(),
                requireActivity(),
                R.layout.msisdn_invoice_summary_adapter_items,
                msisdnSummary
            )
            externalView.findViewById<ListView>(R.id.msisdnSummaryList).adapter = msisdnSummaryAdapter
            externalView.findViewById<BakcellTextViewNormal>(R.id.msisdnTitle).isSelected = true
            externalView.findViewById<BakcellTextViewNormal>(R.id.limitTitle).isSelected = true
            externalView.findViewById<BakcellTextViewNormal>(R.id.includingVatTitle).isSelected = true
            externalView.findViewById<BakcellTextViewBold>(R.id.ummumiLabel).isSelected = true
        }
    }

    /**
     * Both fields show today's date in the display format; showCalendar later converts them back
     * with DateFormatterTool.
     */
    private fun setDefaultDates() {
        externalView.findViewById<TextView>(R.id.dateOneView).text =
            DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
        externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text =
            DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
    }

    /**
     * Reads both displayed dates, opens a DatePickerDialog on the chosen one, and bounds the
     * choice so the start never passes the end and the end never passes now. A text value that
     * fails to parse is logged and no dialog opens.
     */
    fun showCalendar(textViewNormal: BakcellTextViewNormal, isStartDateSelected: Boolean) {
        try {
            startDate =
                DateFormatterTool.changeDateFormatForMethods(externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text.toString())
            endDate =
                DateFormatterTool.changeDateFormatForMethods(externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text.toString())

            val calendar = Calendar.getInstance()
            val date = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.ENGLISH
            ).parse(startDate)
            val date2 = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.ENGLISH
            ).parse(endDate)
            // The picker opens on the date currently shown in the field being edited.
            calendar.time = if (isStartDateSelected) date else date2
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            // BakcellCalendar receives the target text view and dateSetListener and is used as the
            // dialog's date callback.
            val myCalendar = BakcellCalendar(textViewNormal, dateSetListener)
            val dialog = DatePickerDialog(requireActivity(), myCalendar, year, month, day)
            if (isStartDateSelected) {
                // Start date: from the first day three months back up to the end date
                val calendarMin = Calendar.getInstance()
                // For example, if today falls in May, the minimum becomes day 1 of February; the
                // time of day stays at the current time.
                calendarMin.add(Calendar.MONTH, -3)
                calendarMin[Calendar.DAY_OF_MONTH] = 1
                dialog.datePicker.minDate = calendarMin.timeInMillis

                calendar.time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
                        endDate
                    )
                // The start date's upper bound is the end date shown right now, so a start after
                // the end cannot be picked.
                dialog.datePicker.maxDate = calendar.timeInMillis
            } else {
                // End date: from the start date up to today
                calendar.time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
                        startDate
                    )
                // The end date's lower bound is the current start date, and its upper bound is the
                // present moment.
                dialog.datePicker.minDate = calendar.timeInMillis
                dialog.datePicker.maxDate = System.currentTimeMillis()
            }
            // On API levels above LOLLIPOP the dialog title is set to empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                dialog.setTitle("")
            }
            dialog.show()
        } catch (e: ParseException) {
            BakcellLogger.logE(logTag, "error:::" + e, className, "showCalendar")
        }
    }

    /**
     * Forwards to the companion's onDateSet with this fragment, so the shared fields are refreshed
     * after each pick.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            onDateSet(this, view, year, month, dayOfMonth)
        }

    /**
     * Helpers that take the fragment as a parameter; the click listeners and dateSetListener call
     * them with the current instance.
     */
    companion object {
        fun onDateOneClicked(fragment: MSISDNInvoiceSummaryPagerFragment, view: View) {
            // Passing true bounds the picker between day 1 of three months back and the current
            // end date.
            fragment.showCalendar(fragment.externalView.findViewById(R.id.dateOneView),
                true)
        }

        fun onDateTwoClicked(fragment: MSISDNInvoiceSummaryPagerFragment, view: View) {
            fragment.showCalendar(fragment.externalView.findViewById(R.id.dateTwoView),
                false)
        }

        fun onSpinnerButtonClicked(fragment: MSISDNInvoiceSummaryPagerFragment, view: View) {
            // The image button opens the spinner's dropdown as if the spinner itself were tapped.
            fragment.externalView.findViewById<Spinner>(R.id.spinnerTime).performClick()
        }

        /**
         * Stores both values under the keys that readArguments looks for; clearSelectionArguments
         * later empties this bundle.
         */
        fun newInstance(selectedUser: String, selectedMsisdn: String): MSISDNInvoiceSummaryPagerFragment {
            val args = Bundle()
            args.putString("selected.user.name.invoice", selectedUser)
            args.putString("selected.user.msisdn.invoice", selectedMsisdn)
            val fragment = MSISDNInvoiceSummaryPagerFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Re-reads both date fields into startDate and endDate; it does not start a new request.
         */
        fun onDateSet(fragment: MSISDNInvoiceSummaryPagerFragment, view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            try {
                fragment.startDate =
                    DateFormatterTool.changeDateFormatForMethods(fragment.externalView.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text.toString())
            } catch (e: ParseException) {
                BakcellLogger.logE(fragment.logTag, "error1:::" + e, fragment.className, "ondate")
            }
            // Each conversion has its own try, so a parse failure in one field still lets the
            // other update; a failed field keeps its previous value.
            try {
                fragment.endDate =
                    DateFormatterTool.changeDateFormatForMethods(fragment.externalView.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text.toString())
            } catch (e: ParseException) {
                BakcellLogger.logE(fragment.logTag, "error2:::" + e, fragment.className, "ondate")
            }
        }
    }
}
