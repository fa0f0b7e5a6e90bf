/*
 * Shows a company invoice summary for one of the three previous calendar months, chosen from a
 * period spinner, and shows a no-data panel when there is nothing to show. When the view is
 * created, the spinner is filled with localized month names, both date fields are set to today and
 * the summary for last month is requested at once. A spinner selection maps its position to a
 * month code, and that code goes through loadSummary to the web service with the user's login
 * fields. The JSON reply is parsed into a response model, and showSummary writes its labels and
 * amounts, each with a manat sign, into fixed text views. The two date fields open a date picker
 * whose range depends on the other field, and startDate and endDate are shared by the picker code.
 */
package com.es.b2bbakcell.fragments.companyinvoicepagerfragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner

import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.spinneradapters.ActionHistoryDetailsPeriodSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.gsonmodels.companyinvoicesummary.CompanyInvoiceSummaryResponse
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.CustomCharacterSpan
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DefaultDateFormatTool
import com.es.b2bbakcell.tools.LastDateGetterTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.invoices.CompanyInvoiceSummaryWebService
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

class CompanyInvoiceSummaryPagerFragment : Fragment() {
    private val tag = "CompanyInvoiceSummaryPagerFragment"
    private val logName = "ComSumPaFr"

    private var activityEvents: FragmentToActivityEvents? = null
    /**
     * Holds the first date field's text converted to yyyy-MM-dd form; it is refreshed from the
     * view each time a calendar opens or a date is set, so it is never the only copy of the date.
     */
    private var startDate = ""
    /**
     * Same as startDate, but for the second date field; showCalendar uses it as the upper limit
     * when the first date is picked.
     */
    private var endDate = ""
    private var rootView: View? = null

    /**
     * Starts false so that the first onItemSelected call for position 0, which the spinner makes
     * by itself after its adapter is set, does not request last month's summary a second time.
     */
    private var firstSelectionDone = false
    private var lastDate = ""

    /**
     * The host is stored only if it implements FragmentToActivityEvents, so activityEvents stays
     * null for any other host and must be null-checked before use.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }

    /**
     * rootView must be assigned before setupPeriodSpinner and setListeners run, because both read
     * views through rootView!!, and setupPeriodSpinner also sends the first summary request.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.fragment_company_invoice_summary_layout,
            container, false
        )

        this.rootView = view

        setupPeriodSpinner()
        setListeners()

        return view
    }


    /**
     * showNoData and showContent swap the same two views, so exactly one of the no-data panel and
     * the content container is visible after either call.
     */
    private fun showNoData() {
        rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
        rootView!!.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.GONE
    }

    private fun showContent() {
        rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.VISIBLE
    }


    /**
     * Both date fields start at today's date in display format; showCalendar later converts this
     * text back to yyyy-MM-dd, so the display format must stay one that DateFormatterTool can
     * convert.
     */
    private fun setDefaultDates() {
        rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text =
            DefaultDateFormatTool.changeDateFormatForTextView(
                CurrentDateGetterTool.getCurrentDate()
            )
        rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text =
            DefaultDateFormatTool.changeDateFormatForTextView(
                CurrentDateGetterTool.getCurrentDate()
            )
    }


    /**
     * Builds the three spinner entries (one, two and three months back, in the current language),
     * installs them, resets the date fields and loads the summary for the entry at position 0.
     */
    private fun setupPeriodSpinner() {

        var monthsText: String
        val firstMonth: String
        val secondMonth: String
        val thirdMonth: String

        val currentLanguage: String = BakcellAppClass.getCurrentLanguageKey(context!!)!!

        monthsText = ""

        val monthsValuesEnglishArray =
            arrayOf(
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"
            )

        val monthsValuesLocaleAzArray =
            arrayOf(
                "Yanvar",
                "Fevral",
                "Mart",
                "Aprel",
                "May",
                "İyun",
                "İyul",
                "Avqust",
                "Sentyabr",
                "Oktyabr",
                "Noyabr",
                "Dekabr"
            )

        val monthsValuesLocaleRuArray =
            arrayOf(
                "Январь",
                "Февраль",
                "Март",
                "Апрель",
                "Май",
                "Июнь",
                "Июль",
                "Август",
                "Сентябрь",
                "Октябрь",
                "Ноябрь",
                "Декабрь"
            )

        if (currentLanguage == "en") {
            val oneMonthBack = java.util.Calendar.getInstance()

            oneMonthBack.add(Calendar.MONTH, -1)
            val oneMonthBackIndex = oneMonthBack[Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$oneMonthBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            firstMonth = monthsValuesEnglishArray[oneMonthBackIndex]

            val twoMonthsBack = java.util.Calendar.getInstance()
            twoMonthsBack.add(Calendar.MONTH, -2)
            val twoMonthsBackIndex = twoMonthsBack[java.util.Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$twoMonthsBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            secondMonth = monthsValuesEnglishArray[twoMonthsBackIndex]

            val threeMonthsBack = java.util.Calendar.getInstance()
            threeMonthsBack.add(Calendar.MONTH, -3)
            val threeMonthsBackIndex = threeMonthsBack[java.util.Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$threeMonthsBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            thirdMonth = monthsValuesEnglishArray[threeMonthsBackIndex]

            monthsText = "${firstMonth}juni1289${secondMonth}juni1289$thirdMonth"
        } else if (currentLanguage == "az") {
            val oneMonthBack = java.util.Calendar.getInstance()

            oneMonthBack.add(Calendar.MONTH, -1)
            val oneMonthBackIndex = oneMonthBack[Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$oneMonthBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            firstMonth = monthsValuesLocaleAzArray[oneMonthBackIndex]

            val twoMonthsBack = java.util.Calendar.getInstance()
            twoMonthsBack.add(Calendar.MONTH, -2)
            val twoMonthsBackIndex = twoMonthsBack[java.util.Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$twoMonthsBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            secondMonth = monthsValuesLocaleAzArray[twoMonthsBackIndex]

            val threeMonthsBack = java.util.Calendar.getInstance()
            threeMonthsBack.add(Calendar.MONTH, -3)
            val threeMonthsBackIndex = threeMonthsBack[java.util.Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$threeMonthsBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            thirdMonth = monthsValuesLocaleAzArray[threeMonthsBackIndex]

            monthsText = "${firstMonth}juni1289${secondMonth}juni1289$thirdMonth"
        } else {
            val oneMonthBack = java.util.Calendar.getInstance()

            oneMonthBack.add(Calendar.MONTH, -1)
            val oneMonthBackIndex = oneMonthBack[Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$oneMonthBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            firstMonth = monthsValuesLocaleRuArray[oneMonthBackIndex]

            val twoMonthsBack = java.util.Calendar.getInstance()
            twoMonthsBack.add(Calendar.MONTH, -2)
            val twoMonthsBackIndex = twoMonthsBack[java.util.Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$twoMonthsBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            secondMonth = monthsValuesLocaleRuArray[twoMonthsBackIndex]

            val threeMonthsBack = java.util.Calendar.getInstance()
            threeMonthsBack.add(Calendar.MONTH, -3)
            val threeMonthsBackIndex = threeMonthsBack[java.util.Calendar.MONTH]
            BakcellLogger.logE(
                "currMX",
                "currentMonth:::$threeMonthsBackIndex",
                "CompanyInvoiceUtil",
                "getCurrentMonth"
            )
            thirdMonth = monthsValuesLocaleRuArray[threeMonthsBackIndex]

            monthsText = "${firstMonth}juni1289${secondMonth}juni1289$thirdMonth"
        }

        BakcellLogger.logE("monthsX", "last threemonth$monthsText", tag, "initUI")

        // the spinner entries are built from a fresh computation of the last three months
        val spinnerLanguage: String = BakcellAppClass.getCurrentLanguageKey(context!!)!!
        // The key "en" selects English names and "az" selects Azerbaijani names; any other key,
        // including an unknown one, falls through to the Russian array.
        val monthsArray = if (spinnerLanguage == "en") {
            monthsValuesEnglishArray
        } else if (spinnerLanguage == "az") {
            monthsValuesLocaleAzArray
        } else {
            monthsValuesLocaleRuArray
        }

        // Calendar.add rolls the year back when needed, so the MONTH field is always a valid index
        // from 0 to 11. For example, if today is in March (index 2), one month back gives February
        // (1), two months back gives January (0) and three months back gives December (11) of the
        // year before.
        val oneMonthBack = java.util.Calendar.getInstance()
        oneMonthBack.add(Calendar.MONTH, -1)
        val oneMonthBackIndex = oneMonthBack[Calendar.MONTH]
        BakcellLogger.logE(
            "currMX",
            "currentMonth:::$oneMonthBackIndex",
            "CompanyInvoiceUtil",
            "getCurrentMonth"
        )
        val spinnerFirstMonth = monthsArray[oneMonthBackIndex]

        val twoMonthsBack = java.util.Calendar.getInstance()
        twoMonthsBack.add(Calendar.MONTH, -2)
        val twoMonthsBackIndex = twoMonthsBack[Calendar.MONTH]
        BakcellLogger.logE(
            "currMX",
            "currentMonth:::$twoMonthsBackIndex",
            "CompanyInvoiceUtil",
            "getCurrentMonth"
        )
        val spinnerSecondMonth = monthsArray[twoMonthsBackIndex]

        val threeMonthsBack = java.util.Calendar.getInstance()
        threeMonthsBack.add(Calendar.MONTH, -3)
        val threeMonthsBackIndex = threeMonthsBack[Calendar.MONTH]
        BakcellLogger.logE(
            "currMX",
            "currentMonth:::$threeMonthsBackIndex",
            "CompanyInvoiceUtil",
            "getCurrentMonth"
        )

        // The three names are joined with a fixed separator token and split on the same token
        // below, which gives a three-item array ordered from the most recent month to the oldest;
        // spinner position 0 is therefore last month.
        monthsText = "${spinnerFirstMonth}juni1289${spinnerSecondMonth}juni1289${monthsArray[threeMonthsBackIndex]}"

        rootView!!.findViewById<Spinner>(R.id.spinnerTime).adapter =
            ActionHistoryDetailsPeriodSpinnerAdapter(
                context!!,
                monthsText.split("juni1289").toTypedArray())

        // The dates are reset after the adapter is installed, so both fields show today's date
        // whenever the spinner is rebuilt.
        setDefaultDates()

        lastDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 0)
        // "-1" is the code for spinner position 0, which is why the first automatic selection of
        // that position is skipped in setListeners.
        loadSummary("-1")
    }

    /**
     * Reads msisdn, pic_attribute1 and customer_id from the shared login data; any field that is
     * missing or has no value is sent as an empty string, and the request is still made when there
     * is no login data at all.
     */
    private fun loadSummary(selectedMonth: String) {
        var msisdn = ""
        var customerID = ""
        var pic_attribute1 = ""

        if (UserDataManager.Singleton.instance.loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                msisdn = UserDataManager.Singleton.instance.loginData!!.msisdn!!
            }

            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_attribute1)) {
                pic_attribute1 = UserDataManager.Singleton.instance.loginData!!.pic_attribute1!!
            }

        }

        if (UserDataManager.Singleton.instance.loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {
                customerID = UserDataManager.Singleton.instance.loginData!!.customer_id!!
            }
        }


        // The arguments are positional: msisdn is passed as picMsisdn and pic_attribute1 is passed
        // as accountId in requestCompanyInvoiceSummary.
        requestCompanyInvoiceSummary(customerID, msisdn, pic_attribute1, selectedMonth)

    }

    // amount followed by a raised, smaller manat sign
    private fun getManatSpan(value: String?, context: Context): SpannableStringBuilder {
        // The sign is appended and all three spans run from the first occurrence of the sign to
        // the end of the text. For example, "12.50" becomes "12.50₼" and the spans cover index 5
        // to 6. A null value becomes the text "null" followed by the sign, while an empty string
        // gives the sign alone, as in the total discount fallback.
        val builder = SpannableStringBuilder(value + "\u20bc")
        builder.setSpan(
            CustomCharacterSpan(-0.25f),
            builder.indexOf("\u20bc"),
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            SuperscriptSpan(),
            builder.indexOf("\u20bc"),
            builder.length,
            0
        )
        builder.setSpan(
            AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen._10ssp)),
            builder.indexOf("\u20bc"),
            builder.length,
            0
        )
        return builder
    }

    /**
     * Writes the total discount and five summary rows into fixed views. Each row is a label and an
     * amount, and the amount is shown through getManatSpan.
     */
    private fun showSummary(response: CompanyInvoiceSummaryResponse) {
        // The callback can arrive after the screen has been closed; this check keeps the code from
        // touching views or context once the activity is gone or finishing.
        if (activity != null && !activity!!.isFinishing) {
            // A missing discount label or value becomes an empty string, so the discount line
            // shows no label and only the manat sign for the amount.
            val totalDiscountLable =
                if (response.totalDiscountLable != null && TextCheckerTool.hasValue(response.totalDiscountLable)) response.totalDiscountLable else ""
            val totalDiscountValue =
                if (response.totalDiscountValue != null && TextCheckerTool.hasValue(response.totalDiscountValue)) response.totalDiscountValue else ""
            val summaryList = response.companySummary
            // A null or empty companySummary list shows the no-data panel instead of the content
            // container.
            if (summaryList != null && !summaryList.isEmpty()) {
                showContent()

                //Toplam Endirim
                rootView!!.findViewById<BakcellTextViewNormal>(R.id.umumiLabel).text =
                    totalDiscountLable
                // The view is marked as selected, which text views use to run marquee scrolling
                // when their layout enables it; every label and value below is treated the same
                // way.
                rootView!!.findViewById<BakcellTextViewNormal>(R.id.umumiLabel).isSelected =
                    true

                rootView!!.findViewById<BakcellTextViewNormal>(R.id.umumiValue).text =
                    getManatSpan(totalDiscountValue, context!!)
                rootView!!.findViewById<BakcellTextViewNormal>(R.id.umumiValue).isSelected =
                    true


                // Rows are read by position: 0 goes to the hisab views, 1 to consect, 2 to fev, 3
                // to hesab and 4 to the tax views.
                var summaryObject = summaryList[0]
                // A null row, label or value leaves that view untouched, so text from an earlier
                // period stays on screen if a later response leaves it out.
                if (summaryObject != null) {
                    //label
                    if (summaryObject.label != null && TextCheckerTool.hasValue(summaryObject.label)) {
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.hisabLabel).text =
                            summaryObject.label
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.hisabLabel).isSelected =
                            true
                    }

                    //value
                    if (summaryObject.value != null && TextCheckerTool.hasValue(summaryObject.value)) {

                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.hisabValue).text =
                            getManatSpan(summaryObject.value!!, context!!)
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.hisabValue).isSelected =
                            true
                    }
                }

                summaryObject = summaryList[1]
                if (summaryObject != null) {
                    //label
                    if (summaryObject.label != null && TextCheckerTool.hasValue(summaryObject.label)) {
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.consectLabel).text =
                            summaryObject.label
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.consectLabel).isSelected =
                            true
                    }

                    //value
                    if (summaryObject.value != null && TextCheckerTool.hasValue(summaryObject.value)) {

                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.consectValue).text =
                            getManatSpan(summaryObject.value!!, context!!)
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.consectValue).isSelected =
                            true
                    }
                }

                summaryObject = summaryList[2]
                if (summaryObject != null) {
                    //label
                    if (summaryObject.label != null && TextCheckerTool.hasValue(summaryObject.label)) {
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.fevLabel).text =
                            summaryObject.label
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.fevLabel).isSelected =
                            true
                    }

                    //value
                    if (summaryObject.value != null && TextCheckerTool.hasValue(summaryObject.value)) {

                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.fevValue).text =
                            getManatSpan(summaryObject.value!!, context!!)
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.fevValue).isSelected =
                            true
                    }
                }

                summaryObject = summaryList[3]
                if (summaryObject != null) {
                    //label
                    if (summaryObject.label != null && TextCheckerTool.hasValue(summaryObject.label)) {
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.hesabLabel).text =
                            summaryObject.label
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.hesabLabel).isSelected =
                            true
                    }

                    //value
                    if (summaryObject.value != null && TextCheckerTool.hasValue(summaryObject.value)) {

                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.hesabValue).text =
                            getManatSpan(summaryObject.value!!, context!!)
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.hesabValue).isSelected =
                            true
                    }
                }

                //Vergi
                summaryObject = summaryList[4]
                if (summaryObject != null) {
                    //label
                    if (summaryObject.label != null && TextCheckerTool.hasValue(summaryObject.label)) {
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.totalTaxLabel).text =
                            summaryObject.label
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.totalTaxLabel).isSelected =
                            true
                    }

                    //value
                    if (summaryObject.value != null && TextCheckerTool.hasValue(summaryObject.value)) {

                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.totalTaxValue).text =
                            getManatSpan(summaryObject.value!!, context!!)
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.totalTaxValue).isSelected =
                            true
                    }
                }


            } else {
                // Shows the no-data panel when the list is null or empty; a response with no list
                // is not treated as an error.
                showNoData()
            }
        }
    }

    /**
     * Wires the two date fields to their calendars, the arrow button to the spinner and the
     * spinner's selections to summary loads.
     */
    private fun setListeners() {
        rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateOneView).setOnClickListener { view -> onDateOneClick(view) }

        rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).setOnClickListener { view -> onDateTwoClick(view) }

        rootView!!.findViewById<ImageButton>(R.id.spinnerTimeButton).setOnClickListener { view -> onSpinnerTimeClick(view) }

        rootView!!.findViewById<Spinner>(R.id.spinnerTime).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // Spinner positions 0, 1 and 2 send month codes "-1", "-2" and "-3", matching
                    // the entries for one, two and three months back. Each case first hides the
                    // calendar layout, and any exception is logged rather than thrown.
                    when (position) {
                        0 -> try {
                            // On the first callback the flag is only set. Later selections of
                            // position 0, made by the user, reload last month's summary.
                            if (firstSelectionDone) {
                                rootView!!.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                                    View.GONE

                                loadSummary("-1")
                            } else {
                                firstSelectionDone = true
                            }

                        } catch (e: Exception) {
                            BakcellLogger.logE(logName, "error1:::$e", tag, "onItemSelected")
                        }

                        1 -> try {
                            rootView!!.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                                View.GONE
                            lastDate = ""
                            lastDate =
                                LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 7)

                            loadSummary("-2")
                        } catch (e: Exception) {
                            BakcellLogger.logE(logName, "error2:::$e", tag, "onItemSelected")
                        }

                        2 -> try {
                            rootView!!.findViewById<RelativeLayout>(R.id.calendarLayout).visibility =
                                View.GONE
                            lastDate = ""
                            lastDate =
                                LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 30)
                            loadSummary("-3")
                        } catch (e: Exception) {
                            BakcellLogger.logE(logName, "error3:::$e", tag, "onItemSelected")
                        }

                    }


                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {

                }
            }
    }

    /**
     * Passing true makes the picker show the start date and limit it to the range from the first
     * day of three months back up to the current end date.
     */
    private fun onDateOneClick(view: View) {
        showCalendar(
            rootView!!.findViewById<View>(R.id.dateOneView) as BakcellTextViewNormal,
            true
        )

    }

    /**
     * Passing false makes the picker show the end date and limit it to the range from the current
     * start date up to now.
     */
    private fun onDateTwoClick(view: View) {
        showCalendar(
            rootView!!.findViewById<View>(R.id.dateTwoView) as BakcellTextViewNormal,
            false
        )
    }

    /**
     * Opens the spinner's drop-down as if the spinner itself had been tapped, so the arrow button
     * and the spinner behave the same.
     */
    private fun onSpinnerTimeClick(view: View) {
        rootView!!.findViewById<Spinner>(R.id.spinnerTime).performClick()
    }

    /**
     * Both date fields are converted and parsed on every call, because the picker needs one date
     * as its starting value and the other as a limit. Only a ParseException is caught and logged;
     * in that case no dialog is shown.
     */
    fun showCalendar(textViewNormal: BakcellTextViewNormal, isStartDateSelected: Boolean) {

        try {

            // The displayed text is converted to yyyy-MM-dd form, which the SimpleDateFormat
            // parsers below expect.
            startDate = DateFormatterTool.changeDateFormatForMethods(
                rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text
                    .toString()
            )!!

            endDate = DateFormatterTool.changeDateFormatForMethods(
                rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text
                    .toString()
            )!!

            val selectedStartDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
                startDate
            )

            val selectedEndDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
                endDate
            )
            val cal = Calendar.getInstance()
            // The picker opens on the date of the field that was tapped.
            if (isStartDateSelected) {
                cal.time = selectedStartDate
            } else {
                cal.time = selectedEndDate
            }

            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            // The target text view and dateSetListener are both handed to the wrapper used as the
            // picker callback, together with the starting year, zero-based month and day.
            val dialog = DatePickerDialog(
                activity!!,
                BakcellCalendar(textViewNormal, dateSetListener),
                year,
                month,
                day
            )

            if (isStartDateSelected) {

                // The earliest start date is the first day of the month three months back. For
                // example, if today is in May, the minimum is the 1st of February. The latest
                // start date is the current end date, so the start can never be after the end.
                val minCal = Calendar.getInstance()
                minCal.add(Calendar.MONTH, -3)
                minCal.set(Calendar.DATE, 1)
                dialog.datePicker.minDate = minCal.timeInMillis
                cal.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
                    endDate
                )
                dialog.datePicker.maxDate = cal.timeInMillis
            } else {
                // For the end date, the minimum is the current start date and the maximum is the
                // current time, so the end can never be before the start or in the future.
                cal.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
                    startDate
                )

                dialog.datePicker.minDate = cal.timeInMillis
                dialog.datePicker.maxDate = System.currentTimeMillis()

            }

            // The empty title is set only on API levels above Lollipop; on other levels the dialog
            // keeps its default title.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                dialog.setTitle("")
            }

            dialog.show()
        } catch (e: ParseException) {
            BakcellLogger.logE(logName, "error:::$e", tag, "showCalendar")
        }

    }

    /**
     * Forwards the picker's callback to onDateSet with the same year, zero-based month and day.
     */
    var dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        onDateSet(
            view,
            year,
            monthOfYear,
            dayOfMonth
        )
    }

    /**
     * Reads both date fields again into startDate and endDate. Each read has its own try block, so
     * a parse failure in one is logged and the other is still refreshed.
     */
    private fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        try {
            startDate = DateFormatterTool.changeDateFormatForMethods(
                rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateOneView).text.toString()
            )!!

        } catch (e: ParseException) {
            BakcellLogger.logE(logName, "error1:::$e", tag, "ondate")
        }

        try {
            endDate = DateFormatterTool.changeDateFormatForMethods(
                rootView!!.findViewById<BakcellTextViewNormal>(R.id.dateTwoView).text
                    .toString()
            )!!

        } catch (e: ParseException) {
            BakcellLogger.logE(logName, "error2:::$e", tag, "ondate")
        }

    }

    /**
     * Sends the request and handles the three callback paths: success with a result code, error,
     * and failure. Every path that shows an error also switches to the no-data panel, except the
     * result code "7" case in onFailure.
     */
    private fun requestCompanyInvoiceSummary(customerId: String, picMsisdn: String, accountId: String, selectedMonth: String) {
        CompanyInvoiceSummaryWebService.newInstance(activity!!, RequestIds.COMPANY_INVOICE_SUMMARY_ID).execute(customerId, picMsisdn, accountId, selectedMonth, object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                // Nothing is done if the screen has closed before the reply arrives.
                if (activity != null && !activity!!.isFinishing) {

                    BakcellLogger.logE(logName, "onSuccess", tag, "requestCompanyInvoiceSummary")

                    if (TextCheckerTool.hasValue(response!!.resultCode)) {

                        // Only the result code "00", in any letter case, is treated as success;
                        // its data string is parsed with Gson into the summary model.
                        if (response.resultCode.equals("00", ignoreCase = true)) {

                            if (response.data != null && TextCheckerTool.hasValue(response.data.toString())) {

                                val data = response.data.toString()
                                val gson = GsonBuilder().serializeNulls().create()
                                val companyInvoiceSummaryResponse = gson.fromJson(
                                    data,
                                    CompanyInvoiceSummaryResponse::class.java
                                )

                                // A null parse result shows the no-data panel and no error dialog.
                                if (companyInvoiceSummaryResponse != null) {
                                    showSummary(companyInvoiceSummaryResponse)
                                } else {
                                    showNoData()
                                }

                            } else {
                                showNoData()
                            }

                        } else {

                            // For any other result code, the server's description is shown in an
                            // error dialog when it has a value; otherwise a generic failure dialog
                            // is shown. Either way the no-data panel follows.
                            if (activity != null && !activity!!.isFinishing) {

                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        context!!,
                                        activity!!,
                                        getString(R.string.bakcell_error_title),
                                        response.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                                }

                                showNoData()
                            }
                        }
                    } else {

                        // A missing result code is handled in the same way as a non-success code.
                        if (activity != null && !activity!!.isFinishing) {

                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    context!!,
                                    activity!!,
                                    getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                            }

                            showNoData()
                        }
                    }
                }
            }

            // A transport or processing error always shows the generic failure dialog and the
            // no-data panel, without checking any description.
            override fun onError(request: EaseRequest<String>, e: EaseException) {

                if (activity != null && !activity!!.isFinishing) {
                    BakcellLogger.logE(logName, "onError:::$e", tag, "requestCompanyInvoiceSummary")

                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

                    showNoData()
                }
            }

            // A failure callback may carry no response; every check below allows for null before
            // reading its fields.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (activity != null && !activity!!.isFinishing) {

                    // Result code "7" logs the user out and returns at once, so neither an error
                    // dialog nor the no-data panel is shown.
                    if (response != null
                        && TextCheckerTool.hasValue(response.toString())
                        && response.resultCode != null
                        && TextCheckerTool.hasValue(response.resultCode)
                        && response.resultCode.equals("7", ignoreCase = true)
                    ) {

                        LogOutHelperTool.logOut(context!!, activity!!, false)

                        return
                    }

                    // A description from the server is logged and shown in an error dialog;
                    // otherwise the generic failure dialog is used.
                    if (response != null && TextCheckerTool.hasValue(response.description)) {

                        val description = response.description
                        BakcellLogger.logE(
                            logName,
                            "onFailure:::$description",
                            tag,
                            "requestCompanyInvoiceSummary"
                        )

                        BakcellPopUpDialog.showMessageDialog(
                            context!!,
                            activity!!,
                            getString(R.string.bakcell_error_title),
                            response.description.toString()
                        )
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                    }

                    showNoData()
                }
            }
        })
    }

    companion object {

        /**
         * Stores the string under "key" in the fragment's arguments bundle, which the system keeps
         * when it recreates the fragment; the shown code never reads it back.
         */
        fun newInstance(args: String): CompanyInvoiceSummaryPagerFragment {

            val f = CompanyInvoiceSummaryPagerFragment()
            val b = Bundle()
            b.putString("key", args)

            f.arguments = b

            return f
        }
    }
}
