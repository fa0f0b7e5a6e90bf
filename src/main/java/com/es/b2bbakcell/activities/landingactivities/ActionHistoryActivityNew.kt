/*
 * Shows a list of orders for a chosen date range as an expandable list, with one group per order.
 * The list can be narrowed by an order-key category. A period spinner, or two date pickers,
 * produce a start and end date. applyDateRange checks the logged-in data and calls
 * fetchActionHistory. On a "00" result, showActionHistory turns the parsed model into listModels,
 * installs a new adapter and reapplies selectedFilterKey. listModels keeps the full result while
 * filteredList holds the current subset, so changing the category never triggers a new request.
 * The callback registered with the root-values singleton lets other code replay the current period
 * selection.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Toast

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.expandablelistviewadpters.ActionHistoryListAdapter
import com.es.b2bbakcell.adapters.spinneradapters.ActionHistoryDetailsPeriodSpinnerAdapter
import com.es.b2bbakcell.adapters.spinneradapters.ActionHistoryFilterSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.ActionHistoryAdapterToActivityEvents
import com.es.b2bbakcell.models.expandablelistviewmodels.ActionHistoryChildsListModel
import com.es.b2bbakcell.models.expandablelistviewmodels.ActionHistoryListHeaderModel
import com.es.b2bbakcell.models.expandablelistviewmodels.ActionHistoryListModel
import com.es.b2bbakcell.models.gsonmodels.actionhistorymodels.ActionHistoryModel
import com.es.b2bbakcell.models.spinnermodels.ActionHistoryFilterSpinnerModel
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DefaultDateFormatTool
import com.es.b2bbakcell.tools.LastDateGetterTool
import com.es.b2bbakcell.tools.LastMonthDatesGetterTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.actionhistorywebservices.ActionHistoryWebService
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

import kotlinx.android.synthetic.main.activity_action_history_new.*

class ActionHistoryActivityNew : BakcellBaseActivity() {

    private val logTag = "ActionHistoryActivityNew"
    private val logCategory = "actionHistory"
    // The reload callback built in setupAdapterEvents; it is kept here and also handed to the
    // root-values singleton.
    private var adapterEvents: ActionHistoryAdapterToActivityEvents? = null
    private var listAdapter: ActionHistoryListAdapter? = null
    // Full, unfiltered groups from the last successful response. It stays null until the first one
    // arrives, and filterByKey does nothing while it is null.
    private var listModels: ArrayList<ActionHistoryListModel>? = null
    private var filterItems: ArrayList<ActionHistoryFilterSpinnerModel>? = null
    // False until the period spinner first reports position 0. That first report only sets this
    // flag and fetches nothing, so the fetch started in onCreate is not repeated.
    private var spinnerInitialized = false
    // The last range passed to applyDateRange, stored before any validation, so it is updated even
    // when no request follows.
    private var startDate = ""
    private var endDate = ""
    // Start of the preset period; it is recomputed before each preset fetch.
    private var periodStartDate = ""
    // yyyy-MM-dd forms of the two date views, refreshed from the views before each picker opens
    // and after each date is set.
    private var dateOneText = ""
    private var dateTwoText = ""
    // The last parsed successful response; it is only replaced when a "00" response parses to a
    // non-null model.
    private var actionHistoryModel : ActionHistoryModel? = null
    // Category key last chosen in the category spinner, reapplied to every new response.
    // "allinone" means no filtering.
    private var selectedFilterKey = "allinone"

    // One list reused for each category filter: it is cleared and refilled on every call to
    // filterByKey.
    private var filteredList: ArrayList<ActionHistoryListModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_action_history_new)

        // Registers the reload callback before any list exists, so it can be reached as soon as
        // the adapter is created.
        setupAdapterEvents()

        showBackArrow()

        hideNotificationsAndMenu()

        pageTitle.text = resources.getString(R.string.action_history_screen_name)

        // Installs both spinner adapters and listeners before the first fetch, so
        // selectedFilterKey is set when the first response arrives.
        setupSpinners()

        setDefaultDates()

        // Pager counter shows "visible/total"; "0/0" stands until the list scrolls or a filter
        // empties it.
        paggerNumber.text = "0/0"

        // Start of the initial fetch: today's date passed through getLastDate with an offset of 0,
        // with today as the end.
        periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 0)

        applyDateRange(periodStartDate, CurrentDateGetterTool.getCurrentDate())

        // Each date view opens a picker seeded from its own date; true marks the start-date
        // picker, which gets different bounds.
        dateOneView.setOnClickListener {
            showCalendar(dateOneView, true)
        }

        dateTwoView.setOnClickListener {
            showCalendar(dateTwoView, false)
        }

        backArrowLayout.setOnClickListener {
            onBackPressed()
        }

        // The visible buttons just open the matching spinners, so selection is handled in one
        // place, the spinner listeners.
        allCatsButton.setOnClickListener {
            allCatsSpinner.performClick()
        }

        daysCatButton.setOnClickListener {
            spinner_period.performClick()
        }

        actionHistoryList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                try {
                    // Until the first successful response listAdapter is null. The !! then throws,
                    // the empty catch swallows it and the counter keeps its text.
                    val actionHistoryListAdapter = listAdapter!!
                    // With the first visible group at 0, five rows visible and 20 groups, the
                    // counter reads "5/20".
                    paggerNumber.text = "${visibleItemCount + firstVisibleItem}/${actionHistoryListAdapter.groupCount}"
                } catch (e: Exception) {

                }
            }

        })

        // Each preset computes a start and end and fetches at once; position 4 only reveals the
        // custom date views and waits for a picked date.
        spinner_period.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                when (i) {

                    // Today to today. Skipped on the first selection callback, so the fetch from
                    // onCreate is not doubled.
                    0 -> {
                        try {
                            if (spinnerInitialized) {
                                calendarLayout.visibility = View.GONE
                                applyDateRange(CurrentDateGetterTool.getCurrentDate(), CurrentDateGetterTool.getCurrentDate())
                            } else {
                                spinnerInitialized = true
                            }
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logCategory, "error1:::$exc", logTag, "onItemSelected")
                        }
                    }

                    // Seven days back from today, as computed by getLastDate with 7, up to today.
                    1 -> {
                        try {
                            calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 7)

                            applyDateRange(periodStartDate, CurrentDateGetterTool.getCurrentDate())
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logCategory, "error2:::$exc", logTag, "onItemSelected")
                        }
                    }

                    // Same as the seven-day case but with an offset of 30.
                    2 -> {
                        try {
                            calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 30)

                            applyDateRange(periodStartDate, CurrentDateGetterTool.getCurrentDate())
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logCategory, "error3:::$exc", logTag, "onItemSelected")
                        }
                    }

                    // The whole previous calendar month, from its first to its last day. The local
                    // endDate shadows the field; applyDateRange stores it in the field.
                    3 -> {
                        try {
                            calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            periodStartDate = LastMonthDatesGetterTool.getLastMonthFirstDate()
                            val endDate = LastMonthDatesGetterTool.getLastMonthLastDate()

                            applyDateRange(periodStartDate, endDate)
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logCategory, "error4:::$exc", logTag, "onItemSelected")
                        }
                    }

                    // Custom range: both views are reset to today and shown in gray. No request is
                    // made here; the fetch comes from dateSetListener once a date is picked.
                    4 -> try {
                        setDefaultDates()

                        dateOneView.setTextColor(resources.getColor(R.color.colorTextGray))
                        dateTwoView.setTextColor(resources.getColor(R.color.colorTextGray))
                        calendarLayout.visibility = View.VISIBLE

                    } catch (exc: Exception) {
                        BakcellLogger.logE(logCategory, "error5:::$exc", logTag, "onItemSelected")
                    }


                    else -> calendarLayout.visibility = View.GONE
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
    }

    // Builds the reload callback. onReloadData empties the current list and then replays the
    // branch for the period spinner's current position. The result is the same fetch, or the same
    // reveal of the custom date views, that a fresh selection of that position would cause.
    fun setupAdapterEvents() {
        adapterEvents = object : ActionHistoryAdapterToActivityEvents {
            // listModels is cleared in place, and the adapter is notified at once, so the old rows
            // vanish before the new request returns.
            override fun onReloadData() {
                listModels!!.clear()
                if (listAdapter != null) {
                    listAdapter!!.notifyDataSetChanged()
                }

                // Mirrors the period spinner listener position by position. A change to one set of
                // date rules must be made in both places.
                when (spinner_period.selectedItemPosition) {

                    0 -> {
                        try {
                            if (spinnerInitialized) {
                                calendarLayout.visibility = View.GONE
                                applyDateRange(CurrentDateGetterTool.getCurrentDate(), CurrentDateGetterTool.getCurrentDate())
                            } else {
                                spinnerInitialized = true
                            }
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logCategory, "error1:::$exc", logTag, "onItemSelected")
                        }
                    }

                    1 -> {
                        try {
                            calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 7)

                            applyDateRange(periodStartDate, CurrentDateGetterTool.getCurrentDate())
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logCategory, "error2:::$exc", logTag, "onItemSelected")
                        }
                    }

                    2 -> {
                        try {
                            calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            periodStartDate = LastDateGetterTool.getLastDate(CurrentDateGetterTool.getCurrentDate(), 30)

                            applyDateRange(periodStartDate, CurrentDateGetterTool.getCurrentDate())
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logCategory, "error3:::$exc", logTag, "onItemSelected")
                        }
                    }

                    3 -> {
                        try {
                            calendarLayout.visibility = View.GONE
                            periodStartDate = ""
                            periodStartDate = LastMonthDatesGetterTool.getLastMonthFirstDate()
                            val endDate = LastMonthDatesGetterTool.getLastMonthLastDate()

                            applyDateRange(periodStartDate, endDate)
                        } catch (exc: Exception) {
                            BakcellLogger.logE(logCategory, "error4:::$exc", logTag, "onItemSelected")
                        }
                    }

                    4 -> try {
                        setDefaultDates()

                        dateOneView.setTextColor(resources.getColor(R.color.colorTextGray))
                        dateTwoView.setTextColor(resources.getColor(R.color.colorTextGray))
                        calendarLayout.visibility = View.VISIBLE

                    } catch (exc: Exception) {
                        BakcellLogger.logE(logCategory, "error5:::$exc", logTag, "onItemSelected")
                    }


                    else -> calendarLayout.visibility = View.GONE
                }
            }


        }

        // The singleton keeps this callback, which refers to this activity, so the adapter can ask
        // for a reload without holding the activity's listener.
        BakcellRootValues.Singleton.getInstance().setActionHistoryAdapterToActivityEvents(adapterEvents!!)
    }

    // Fills the period spinner from a string array and the category spinner from buildFilterItems.
    // Only the category spinner's listener is set here; the period listener is set in onCreate.
    fun setupSpinners() {
        //............................period spinner..................................................

        val arrayPeriod = resources.getStringArray(R.array.period_filter_action_history)

        // The listener in onCreate handles positions 0 to 4 of this array; any other position only
        // hides the custom date views.
        spinner_period.adapter = ActionHistoryDetailsPeriodSpinnerAdapter(applicationContext, arrayPeriod)

        //............................category spinner..................................................

        filterItems = buildFilterItems()

        // filterItems is the same list the listener indexes, so spinner positions and keys line up
        // one to one.
        allCatsSpinner.adapter = ActionHistoryFilterSpinnerAdapter(applicationContext, filterItems!!)

        allCatsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An empty filterItems, which happens for a language with no branch in
                // buildFilterItems, falls back to "allinone", meaning no filtering.
                selectedFilterKey = if (filterItems == null) {
                    "allinone"
                } else {
                    if (filterItems!!.size > 0) {
                        filterItems!![position].key!!
                    } else {
                        "allinone"
                    }
                }
                // Filtering runs on the data already held, with no new request. Before the first
                // response it changes nothing on screen.
                filterByKey(selectedFilterKey)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // Builds the category entries for the current language key. Every language lists the same nine
    // keys in the same order, with "allinone" first, so a position means the same key in each
    // language. Any other language key returns an empty list.
    fun buildFilterItems(): ArrayList<ActionHistoryFilterSpinnerModel> {
        val items = ArrayList<ActionHistoryFilterSpinnerModel>()

        if (BakcellAppClass.getCurrentLanguageKey(applicationContext).equals("en")) {
            items.add(ActionHistoryFilterSpinnerModel("All", "allinone"))
            items.add(ActionHistoryFilterSpinnerModel("Broadcast SMS", "S001"))
            items.add(ActionHistoryFilterSpinnerModel("Manage number", "P002"))
            items.add(ActionHistoryFilterSpinnerModel("Packages", "C003"))
            items.add(ActionHistoryFilterSpinnerModel("Duplicate SIM", "SW009"))
            items.add(ActionHistoryFilterSpinnerModel("Change group", "CG008"))
            items.add(ActionHistoryFilterSpinnerModel("Change limit", "CPR007"))
            items.add(ActionHistoryFilterSpinnerModel("Tariffs", "CH06"))
            items.add(ActionHistoryFilterSpinnerModel("Retry Failed", "R004"))
        } else if (BakcellAppClass.getCurrentLanguageKey(applicationContext).equals("az")) {
            items.add(ActionHistoryFilterSpinnerModel("Hamısı", "allinone"))
            items.add(ActionHistoryFilterSpinnerModel("Kütləvi SMS", "S001"))
            items.add(ActionHistoryFilterSpinnerModel("Nömrənin idarəedilməsi", "P002"))
            items.add(ActionHistoryFilterSpinnerModel("Paketlər", "C003"))
            items.add(ActionHistoryFilterSpinnerModel("SİM dublikatı", "SW009"))
            items.add(ActionHistoryFilterSpinnerModel("Qrupu dəyişmək", "CG008"))
            items.add(ActionHistoryFilterSpinnerModel("Limitin dəyişdirilməsi", "CPR007"))
            items.add(ActionHistoryFilterSpinnerModel("Tariflər", "CH06"))
            items.add(ActionHistoryFilterSpinnerModel("Təkrar cəhd alınmadı", "R004"))
        } else if (BakcellAppClass.getCurrentLanguageKey(applicationContext).equals("ru")) {
            items.add(ActionHistoryFilterSpinnerModel("Все", "allinone"))
            items.add(ActionHistoryFilterSpinnerModel("Групповой SMS", "S001"))
            items.add(ActionHistoryFilterSpinnerModel("Управление номером", "P002"))
            items.add(ActionHistoryFilterSpinnerModel("Пакеты", "C003"))
            items.add(ActionHistoryFilterSpinnerModel("Дубликат SIM", "SW009"))
            items.add(ActionHistoryFilterSpinnerModel("Изменить группу", "CG008"))
            items.add(ActionHistoryFilterSpinnerModel("Изменение лимита", "CPR007"))
            items.add(ActionHistoryFilterSpinnerModel("Тарифы", "CH06"))
            items.add(ActionHistoryFilterSpinnerModel("Повторная попытка не удалась", "R004"))
        }

        return items
    }

    // Shows either all of listModels or only the groups whose header orderKey matches key,
    // toggling the list against the no-data view. It passes the result to the existing adapter
    // without rebuilding it, and does nothing when key is blank or listModels is null.
    @SuppressLint("DefaultLocale")
    fun filterByKey(key: String) {
        if (!TextCheckerTool.hasValue(key)) return

        // Only the "allinone" check uses the lowercased key; the per-header match below compares
        // the original key, trimmed and ignoring case.
        val filter = key.lowercase(Locale.getDefault())
        if (filter == "allinone") {
            // Before the first response listModels is null and the call ends here, leaving the
            // screen as it is.
            val models = listModels ?: return
            if (models.size > 0) {
                actionHistoryList.visibility = View.VISIBLE
                noDataFound.visibility = View.GONE
            } else {
                // An empty result resets the pager to "0/0", because no scroll event would update
                // it.
                paggerNumber.text = "0/0"
                actionHistoryList.visibility = View.GONE
                noDataFound.visibility = View.VISIBLE
            }
            listAdapter!!.updateList(models)
            return
        } else {
            // The list is cleared first so a previous category's matches don't carry over.
            filteredList.clear()
            val models = listModels
            if (models != null) {
                if (models.size > 0) {
                    for (i in 0 until models.size) {
                        val header = models[i].header!!
                        if (header.size > 0) {
                            for (h in 0 until header.size) {
                                // Both sides are trimmed and compared ignoring case, so key "S001"
                                // matches an orderKey of " s001 ". Each match adds its group once,
                                // and every group built by buildListModels has exactly one header.
                                if (TextCheckerTool.hasValue(header[h].orderKey) && key.trim().equals(header[h].orderKey!!.trim(), ignoreCase = true)) {
                                    filteredList.add(models[i])
                                }
                            }
                        }
                    }
                }
                if (filteredList.size > 0) {
                    actionHistoryList.visibility = View.VISIBLE
                    noDataFound.visibility = View.GONE
                } else {
                    paggerNumber.text = "0/0"
                    actionHistoryList.visibility = View.GONE
                    noDataFound.visibility = View.VISIBLE
                }
                // The adapter receives the same filteredList object on every call; the next filter
                // clears and refills it.
                listAdapter!!.updateList(filteredList)
            }
            return
        }
    }

    // Checks for logged-in data, a msisdn and at least one date, then starts the request. Each
    // failed check shows the same no-customer-data toast and returns without fetching.
    fun applyDateRange(newStartDate: String, newEndDate: String) {
        startDate = newStartDate
        endDate = newEndDate

        // The login data is checked before the msisdn is read from it, since the msisdn line below
        // dereferences it with !!.
        if (UserDataManager.Singleton.getInstance().loginData == null) {
            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }

        // Clears any earlier no-data state as soon as a request is possible; the response handlers
        // set the final state.
        noDataFound.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE

        val subscriberMsisdn = UserDataManager.Singleton.getInstance().loginData!!.msisdn

        if (subscriberMsisdn == null || !TextCheckerTool.hasValue(subscriberMsisdn) || subscriberMsisdn.length == 0) {
            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }

        // The check fails only when both dates are empty; a single empty date still goes on to the
        // request.
        if (startDate.isEmpty() && endDate.isEmpty()) {
            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }

        // The empty last argument is the order type; the category filter is applied on the client
        // in filterByKey, not sent to the server.
        fetchActionHistory(startDate, endDate, subscriberMsisdn, "")
    }

    fun showBackArrow() {
        backArrowLayout.visibility = View.VISIBLE
    }

    fun hideNotificationsAndMenu() {
        notificationsLayout.visibility = View.GONE
        hamburgerMenuLayout.visibility = View.GONE
    }

    // Both views show today in display format; showCalendar and dateSetListener convert that
    // format back to yyyy-MM-dd.
    fun setDefaultDates() {
        dateOneView.text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
        dateTwoView.text = DefaultDateFormatTool.changeDateFormatForTextView(CurrentDateGetterTool.getCurrentDate())
    }

    // Opens a date picker on the clicked view's current date, with bounds that keep start no later
    // than end. The picked value goes to the calendar wrapper built from the text view and
    // dateSetListener. If either view's text does not parse, the error is logged and no picker is
    // shown.
    fun showCalendar(textViewNormal: BakcellTextViewNormal, isStartDateSelected: Boolean) {
        try {
            // Both dates are read every time, because each picker's bounds depend on the other
            // view's date.
            dateOneText = DateFormatterTool.changeDateFormatForMethods(dateOneView.text.toString())
            dateTwoText = DateFormatterTool.changeDateFormatForMethods(dateTwoView.text.toString())

            val dateOneDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOneText)
            val dateTwoDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateTwoText)

            val myCalendar = Calendar.getInstance()
            // The picker opens on the date of the view that was clicked.
            if (isStartDateSelected)
                myCalendar.time = dateOneDate
            else
                myCalendar.time = dateTwoDate

            val year = myCalendar.get(Calendar.YEAR)
            val month = myCalendar.get(Calendar.MONTH)
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)

            val bakcellCalendar = BakcellCalendar(textViewNormal, dateSetListener)
            val datePickerDialog = DatePickerDialog(this@ActionHistoryActivityNew, bakcellCalendar, year, month, day)

            if (isStartDateSelected) {

                // Earliest start is day 1 of the month three months back. From mid-March this
                // gives the first of December of the previous year, at the current time of day.
                val threeMonthsAgo = Calendar.getInstance().run {
                    add(Calendar.MONTH, -3)
                    set(Calendar.DAY_OF_MONTH, 1)
                    timeInMillis
                }
                datePickerDialog.datePicker.minDate = threeMonthsAgo

                // Latest start is the current end date, so the start cannot pass it.
                myCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateTwoText)
                datePickerDialog.datePicker.maxDate = myCalendar.timeInMillis

            } else {
                // For the end picker the earliest day is the start date and the latest is now, so
                // the range stays ordered and never ends in the future.
                myCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOneText)
                datePickerDialog.datePicker.minDate = myCalendar.timeInMillis

                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            }

            // The dialog title is only cleared on SDK levels above Lollipop.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePickerDialog.setTitle("")
            }

            datePickerDialog.show()

        } catch (exc: ParseException) {
            BakcellLogger.logE(logCategory, "error:::$exc", logTag, "showCalendar")
        }

    }

    // Runs after a date is picked. It re-reads both views into yyyy-MM-dd form and fetches that
    // range; it ignores the year, month and day arguments and relies only on what the views show.
    private var dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
        try {
            // Each conversion has its own try, so if one view fails to parse, its old stored text
            // is kept and the other is still refreshed.
            dateOneText = DateFormatterTool.changeDateFormatForMethods(dateOneView.text.toString())
        } catch (e: ParseException) {
            BakcellLogger.logE(logCategory, "error1:::$e", logTag, "ondate")
        }

        try {
            dateTwoText = DateFormatterTool.changeDateFormatForMethods(dateTwoView.text.toString())
        } catch (e: ParseException) {
            BakcellLogger.logE(logCategory, "error2:::$e", logTag, "ondate")
        }

        applyDateRange(dateOneText, dateTwoText)
    }

    // Calls the web service for the range and msisdn, and routes the three outcomes to the list, a
    // message dialog, or logout. The last argument sent is always "", whatever orderType holds.
    fun fetchActionHistory(startDate: String, endDate: String, msisdn: String, orderType: String) {
        val service = ActionHistoryWebService.newInstance(this, RequestIds.ACTION_HISTORY_SERVICE_ID)
        service.execute(startDate, endDate, msisdn, "", object : EaseCallbacks<String> {
            override fun onSuccess(request: EaseRequest<String?>, response: EaseResponse<String?>?) {
                // Every callback first checks isFinishing, so no view or dialog is touched after
                // the activity starts closing.
                if (isFinishing) return

                BakcellLogger.logE(logCategory, "onSuccess", logTag, "getActionHistoryData")
                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    // Only result code "00", compared ignoring case, is treated as success. Any
                    // other code, or a missing one, shows the response description or a generic
                    // failure message, and the current list stays on screen.
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        // serializeNulls only affects writing JSON; reading response.data into
                        // ActionHistoryModel is not changed by it.
                        val gson = GsonBuilder().serializeNulls().create()
                        actionHistoryModel = gson.fromJson(response.data, ActionHistoryModel::class.java)
                        // Gson returns null for empty JSON input, which shows the no-data view and
                        // a generic failure dialog instead of a list.
                        if (actionHistoryModel != null) {
                            contentLayout!!.visibility = View.VISIBLE
                            noDataFound!!.visibility = View.GONE
                            showActionHistory(actionHistoryModel!!)
                        } else {
                            if (isFinishing) return
                            contentLayout!!.visibility = View.GONE
                            noDataFound!!.visibility = View.VISIBLE
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ActionHistoryActivityNew)
                        }
                    } else {
                        if (isFinishing) return
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@ActionHistoryActivityNew, getString(R.string.bakcell_error_title), response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ActionHistoryActivityNew)
                        }
                    }
                } else {
                    if (isFinishing) return
                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@ActionHistoryActivityNew, getString(R.string.bakcell_error_title), response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ActionHistoryActivityNew)
                    }
                }
            }

            override fun onFailure(request: EaseRequest<String?>, response: EaseResponse<String?>?) {
                if (isFinishing) return

                // Result code "7" logs the user out and returns early, so the no-data view below
                // is not shown for that case.
                if (response != null && TextCheckerTool.hasValue(response.toString()) && (response.resultCode != null) && TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals("7", ignoreCase = true)) {
                    LogOutHelperTool.logOut(applicationContext, this@ActionHistoryActivityNew, false)
                    return
                } else {
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(logCategory, "onFailure:::" + response.description, logTag, "getActionHistoryData")
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@ActionHistoryActivityNew, getString(R.string.bakcell_error_title), response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ActionHistoryActivityNew)
                    }
                }
                // Any other failure ends with the content hidden and the no-data view shown, after
                // the dialog.
                contentLayout!!.visibility = View.GONE
                noDataFound!!.visibility = View.VISIBLE
            }

            // Transport errors always get the generic failure dialog; no server description is
            // shown.
            override fun onError(request: EaseRequest<String?>, e: EaseException) {
                if (isFinishing) return
                contentLayout!!.visibility = View.GONE
                noDataFound!!.visibility = View.VISIBLE
                BakcellLogger.logE(logCategory, "onError:::$e", logTag, "getActionHistoryData")
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ActionHistoryActivityNew)
            }
        })
    }

    // Each response replaces listModels and gets a new adapter. The current category is then
    // reapplied, so choosing a new date range keeps the selected category.
    fun showActionHistory(resp: ActionHistoryModel) {
        buildListModels(resp)
        listAdapter = ActionHistoryListAdapter(applicationContext, this@ActionHistoryActivityNew, listModels!!)
        actionHistoryList.setAdapter(listAdapter)
        // filterByKey also sets list and no-data visibility from the filtered count, so an empty
        // category shows no-data even when the response had orders.
        filterByKey(selectedFilterKey)
    }

    // Turns each order into one group: a single header holding date, type, status and orderKey,
    // plus six child rows. The rows are total, success, cancelled, failed, pending, and a fixed
    // last row. Missing counts become "0" and missing header fields become "".
    fun buildListModels(resp: ActionHistoryModel) {
        // A new list is assigned, not cleared, so the adapter built from the previous list keeps
        // its own rows until it is replaced.
        listModels = ArrayList()
        if (resp.orderList!!.size > 0) {
            for (i in 0 until resp.orderList!!.size) {
                // Child rows are added in a fixed order, and the adapter receives them in that
                // order.
                val list = ArrayList<ActionHistoryChildsListModel>()

                // Every child row carries the order id, or "" when the order has none.
                val orderId = if (TextCheckerTool.hasValue(resp.orderList!![i].orderId)) {
                    resp.orderList!![i].orderId!!
                } else {
                    ""
                }

                // The third argument for total, success and cancelled is always "", while failed
                // and pending set it to "1" or "0" below.
                if (TextCheckerTool.hasValue(resp.orderList!![i].totalCount)) {
                    list.add(
                            ActionHistoryChildsListModel(
                                    resources.getString(R.string.action_history_total),
                                    resp.orderList!![i].totalCount!!,
                                    "",
                                    orderId
                            )
                    )
                } else {
                    list.add(
                            ActionHistoryChildsListModel(
                                    resources.getString(R.string.action_history_total),
                                    "0",
                                    "",
                                    orderId
                            )
                    )
                }

                if (TextCheckerTool.hasValue(resp.orderList!![i].success)) {
                    list.add(
                            ActionHistoryChildsListModel(
                                    resources.getString(R.string.action_history_success),
                                    resp.orderList!![i].success!!,
                                    "",
                                    orderId
                            )
                    )
                } else {
                    list.add(
                            ActionHistoryChildsListModel(
                                    resources.getString(R.string.action_history_success),
                                    "0",
                                    "",
                                    orderId
                            )
                    )
                }

                if (TextCheckerTool.hasValue(resp.orderList!![i].cancelled)) {
                    list.add(
                            ActionHistoryChildsListModel(
                                    resources.getString(R.string.action_history_cancelled),
                                    resp.orderList!![i].cancelled!!,
                                    "",
                                    orderId
                            )
                    )
                } else {
                    list.add(
                            ActionHistoryChildsListModel(
                                    resources.getString(R.string.action_history_cancelled),
                                    "0",
                                    "",
                                    orderId
                            )
                    )
                }

                if (TextCheckerTool.hasValue(resp.orderList!![i].failed)) {
                    // toInt needs a decimal integer string, and any other text throws
                    // NumberFormatException out of this method. A failed count of "3" gives a row
                    // with flag "1"; "0" gives flag "0".
                    if (resp.orderList!![i].failed!!.toInt() > 0) {
                        list.add(
                                ActionHistoryChildsListModel(
                                        resources.getString(R.string.action_history_failed),
                                        resp.orderList!![i].failed!!,
                                        "1",
                                        orderId
                                )
                        )
                    } else {
                        list.add(
                                ActionHistoryChildsListModel(
                                        resources.getString(R.string.action_history_failed),
                                        resp.orderList!![i].failed!!,
                                        "0",
                                        orderId
                                )
                        )
                    }
                } else {
                    // With no failed value, the row shows "0" with flag "0", the same as an
                    // explicit zero.
                    list.add(
                            ActionHistoryChildsListModel(
                                    resources.getString(R.string.action_history_failed),
                                    "0",
                                    "0",
                                    orderId
                            )
                    )
                }

                if (TextCheckerTool.hasValue(resp.orderList!![i].pending)) {
                    // Pending follows the same rule as failed: a count above zero sets the third
                    // argument to "1".
                    if (resp.orderList!![i].pending!!.toInt() > 0) {
                        list.add(
                                ActionHistoryChildsListModel(
                                        resources.getString(R.string.action_history_pending_label),
                                        resp.orderList!![i].pending!!,
                                        "1",
                                        orderId
                                )
                        )
                    } else {
                        list.add(
                                ActionHistoryChildsListModel(
                                        resources.getString(R.string.action_history_pending_label),
                                        resp.orderList!![i].pending!!,
                                        "0",
                                        orderId
                                )
                        )
                    }
                } else {
                    list.add(
                            ActionHistoryChildsListModel(
                                    resources.getString(R.string.action_history_pending_label),
                                    "0",
                                    "0",
                                    orderId
                            )
                    )
                }

                // The last child of every group, with the literal label shown here, count "0" and
                // flag "0".
                list.add(ActionHistoryChildsListModel("x.1.2.8.9", "0", "0", orderId))

                val headerModel = ArrayList<ActionHistoryListHeaderModel>()

                val status = if (TextCheckerTool.hasValue(resp.orderList!![i].orderStatus)) {
                    resp.orderList!![i].orderStatus!!
                } else {
                    ""
                }

                val orderKey = if (TextCheckerTool.hasValue(resp.orderList!![i].orderKey)) {
                    resp.orderList!![i].orderKey!!
                } else {
                    ""
                }

                val date = if (TextCheckerTool.hasValue(resp.orderList!![i].date)) {
                    resp.orderList!![i].date!!
                } else {
                    ""
                }

                val type = if (TextCheckerTool.hasValue(resp.orderList!![i].orderType)) {
                    resp.orderList!![i].orderType!!
                } else {
                    ""
                }

                // Exactly one header per group; filterByKey matches categories against this
                // orderKey.
                headerModel.add(ActionHistoryListHeaderModel(date, type, status, orderKey))

                val singleListModel = ActionHistoryListModel(headerModel, list)
                listModels!!.add(singleListModel)
            }
        }
    }
}
