/*
 * Renders a dashboard of invoice and credit figures and drives the calls that fill it: an
 * app-resume request, a notifications-count request, and the follow-up rate-us and
 * terms-acceptance requests. Lifecycle callbacks decide whether to call the resume service or
 * redraw from the model saved in preferences. Resume data from the network or from a cache flows
 * through populateResumeData into showInvoice and showBalance, and is also written to preferences
 * and the shared UserDataManager singleton. After a fresh successful resume, at most one follow-up
 * runs: a forced password change, the terms dialog or the rate-us check. Every web callback
 * returns early once the host activity is finishing, and every failure handler logs out on result
 * code "7".
 */
package com.es.b2bbakcell.fragments.dashboardfragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.CompanyInvoiceActivity
import com.es.b2bbakcell.activities.landingactivities.PackagesActivity
import com.es.b2bbakcell.activities.landingactivities.TariffsActivity
import com.es.b2bbakcell.activities.loginactivities.ChangePasswordActivity
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.gsonmodels.appresumemodels.AppResumeModel
import com.es.b2bbakcell.models.gsonmodels.appresumemodels.QueryBalancePicResponseData
import com.es.b2bbakcell.models.gsonmodels.appresumemodels.QueryInvoiceResponseData
import com.es.b2bbakcell.models.gsonmodels.notificationmodels.NotificationsCountModel
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DatesDifferenceInHoursTool
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.appresumewebservice.AppResumeWebService
import com.es.b2bbakcell.webservices.notificationswebservices.NotificationsCountWebService
import com.es.b2bbakcell.webservices.rateuswebservices.APIBeforeRateUsRedirectionWebService
import com.es.b2bbakcell.webservices.termsandconditionsstatuschangerwebservice.TermsAndConditionsStatusChangerWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCacheManager
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Host activity and context are taken from a global root-values singleton in onCreateView rather
 * than from the fragment's own attachment, so the methods that use them are meant to run after
 * onCreateView has stored them.
 */
class PICDashBoardFragment : Fragment() {
    /**
     * Set once in onCreateView. Callbacks use it instead of a view parameter, so results that
     * arrive later still reach the inflated layout, including the swipe-refresh spinner and the
     * users-count label.
     */
    private var rootView: View? = null
    /**
     * Holds the last parsed notifications-count response. Only its unread count is read, and a
     * null parse result skips both the count update and the spinner reset.
     */
    private var notificationsCountModel: NotificationsCountModel? = null
    /**
     * Set in onAttach only when the host implements the interface. It receives the unread count,
     * which is 0 after any error or failure, and the request to open the users menu.
     */
    private var activityEvents: FragmentToActivityEvents? = null
    private var hostActivity: Activity? = null
    private var appContext: Context? = null
    /**
     * Whole days from today to the first invoice's due date. showInvoice writes it while filling
     * the days label and reads it later in the same call to work out elapsed days for the progress
     * bar. When the due date has no value or fails to parse, it keeps the value from an earlier
     * call, which starts at 0.
     */
    private var daysUntilDue: Long = 0

    private val logTag = "PICDashBoardFragment"
    /**
     * Tag for all resume, notification, rate-us and terms log lines, kept separate from the screen
     * tag logTag.
     */
    private val appResumeTag = "appResume"

    /**
     * Last model parsed from a successful resume response; it is written only in
     * requestAppResume's success path.
     */
    private var appResumeModel: AppResumeModel? = null

    /**
     * Fills the credit section from the balance response. A null response only sets the credit
     * progress bar to 100 and leaves every text field as it was. Otherwise the total limit, the
     * "available / balance" pair, the unbilled balance and the outstanding debt are written, with
     * "0" in place of any field without a value.
     */
    fun showBalance(view: View, queryBalancePicResponseData: QueryBalancePicResponseData?) {

        if (queryBalancePicResponseData == null) {
            view.findViewById<ProgressBar>(R.id.availableCreditProgress).progress = 100;
        } else {
            view.findViewById<BakcellTextViewNormal>(R.id.availableCreditLabelValue).isSelected = true
            try {
                // A total limit without a value, or any exception while reading it, falls back to
                // the text "0".
                if (TextCheckerTool.hasValue(queryBalancePicResponseData.total_limit)) {
                    view.findViewById<BakcellTextViewNormal>(R.id.totalLimitValue).text =
                        queryBalancePicResponseData.total_limit!!.toString()
                } else {
                    view.findViewById<BakcellTextViewNormal>(R.id.totalLimitValue).text = "0";
                }
            } catch (exp: Exception) {
                view.findViewById<BakcellTextViewNormal>(R.id.totalLimitValue).text = "0";
            }


            //put value in available credit
            if (!TextCheckerTool.hasValue(queryBalancePicResponseData.available_credit)) {
                // Each side of the "available / balance" label is filled separately, and a side
                // without a value shows as 0. For example, no available credit with a balance of
                // 1000 gives "0 / 1000".
                view.findViewById<BakcellTextViewNormal>(R.id.availableCreditLabelValue).text =
                    "0 / ${queryBalancePicResponseData.balanceCredit}";
            } else if (!TextCheckerTool.hasValue(queryBalancePicResponseData.balanceCredit)) {
                view.findViewById<BakcellTextViewNormal>(R.id.availableCreditLabelValue).text =
                    "${queryBalancePicResponseData.available_credit} / 0";
            } else {
                view.findViewById<BakcellTextViewNormal>(R.id.availableCreditLabelValue).text =
                    "${queryBalancePicResponseData.available_credit} / ${queryBalancePicResponseData.balanceCredit}";
            }


            // The bar is recalculated only when both values are present; otherwise it keeps
            // whatever progress it had before.
            if (TextCheckerTool.hasValue(queryBalancePicResponseData.available_credit)
                && TextCheckerTool.hasValue(queryBalancePicResponseData.balanceCredit)
            ) {
                try {

                    // Stays 0 unless both values are positive. A zero or negative balance or
                    // available credit therefore draws a full bar of 100 instead of dividing by
                    // zero.
                    var percentage = 0
                    val balanceCredit = queryBalancePicResponseData.balanceCredit!!
                        .toDouble()
                    val availableCredit = queryBalancePicResponseData.available_credit!!
                        .toDouble()
                    if (availableCredit > 0 && balanceCredit > 0) {
                        // Share of the balance still available, truncated: an available credit of
                        // 250 and a balance of 1000 give 25.
                        percentage = (100 * availableCredit / balanceCredit).toInt()
                    }
                    BakcellLogger.logE("picdashboardProgress", "Percentage:::$percentage", logTag, "showingPercentage")
                    // The bar shows the used share, so 25 percent available draws 75.
                    view.findViewById<ProgressBar>(R.id.availableCreditProgress).progress = (100 - percentage)
                } catch (e: Exception) {
                    view.findViewById<ProgressBar>(R.id.availableCreditProgress).progress = 0
                    BakcellLogger.logE("picdashboardProgress", "error:::$e", logTag, "settingProgress1")
                }


            }


            //put value in unbilled balance
            if (TextCheckerTool.hasValue(queryBalancePicResponseData.unbilled_balance)) {
                // For a non-null response, both the unbilled balance and the outstanding debt fall
                // back to "0" when they have no value, so these labels do not keep text from an
                // earlier response.
                view.findViewById<BakcellTextViewNormal>(R.id.unbilledBalanceValue).text =
                    queryBalancePicResponseData.unbilled_balance!!
            } else {
                view.findViewById<BakcellTextViewNormal>(R.id.unbilledBalanceValue).text = "0";
            }

            //put value in oustanding debt
            if (TextCheckerTool.hasValue(queryBalancePicResponseData.outstanding_debt)) {
                view.findViewById<BakcellTextViewNormal>(R.id.oustandingDebtValue).text =
                    queryBalancePicResponseData.outstanding_debt!!
            } else {
                view.findViewById<BakcellTextViewNormal>(R.id.oustandingDebtValue).text = "0";
            }

        }


    }

    /**
     * Fills the invoice section from the first element of the list; later elements are not read. A
     * null list hides both date labels, fills the bar and shows "0" days. Otherwise it writes the
     * days until due, the issue and due date labels and the amount. The status then decides the
     * bar: status "C", in any case, shows the paid label on a green full bar, and any other status
     * draws the share of the billing period already elapsed.
     */
    fun showInvoice(view: View, queryInvoiceResponseData: ArrayList<QueryInvoiceResponseData>?) {

        if (queryInvoiceResponseData == null) {
            view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).visibility = View.INVISIBLE
            view.findViewById<BakcellTextViewNormal>(R.id.issueDateLabel).visibility = View.INVISIBLE
            view.findViewById<ProgressBar>(R.id.invoiceProgress).progress = 100
            view.findViewById<BakcellTextViewNormal>(R.id.invoiceValueDays).text =
                "0 " + resources.getString(R.string.pic_dashboard_days_label)
        } else {


            //put value in days
            try {
                // Days are shown only when the raw due date has a value and both it and today
                // parse with the two-digit-year pattern dd/MM/yy. Each failure path clears the
                // label rather than leaving a stale count.
                if (TextCheckerTool.hasValue(queryInvoiceResponseData[0].dueDate)) {
                    val sdf = SimpleDateFormat("dd/MM/yy")
                    val datex: Date? = sdf.parse(queryInvoiceResponseData[0].dueDate.toString())
                    // Today is formatted and then re-parsed with the same pattern, so both values
                    // drop the time of day and compare as midnight dates.
                    val currentDate: Date? = sdf.parse(CurrentDateGetterTool.getCurrentDate("dd/MM/yy"))
                    if ((datex != null) &&
                        (currentDate != null) &&
                        TextCheckerTool.hasValue(datex.toString())
                        && TextCheckerTool.hasValue(currentDate.toString())

                    ) {
                        // Calculating the difference in milliseconds
                        // Both dates are midnight values, so the gap is a whole number of days:
                        // a due date 3 days ahead shows 3 days, tomorrow 1.
                        val differenceInMilliSeconds = datex.time - currentDate.time

                        // convert truncates toward zero, so a due date two days in the past gives
                        // -2 days.
                        val differenceInDays = TimeUnit.DAYS.convert(differenceInMilliSeconds, TimeUnit.MILLISECONDS)
                        // Stored for the progress calculation further down in this same call.
                        daysUntilDue = differenceInDays
                        BakcellLogger.logE("diffDaysX", "days:::$daysUntilDue", logTag, "showing days")
                        view.findViewById<BakcellTextViewNormal>(R.id.invoiceValueDays).text =
                            differenceInDays.toString() + " " + resources.getString(R.string.pic_dashboard_days_label)

                    } else {
                        view.findViewById<BakcellTextViewNormal>(R.id.invoiceValueDays).text = ""
                    }
                } else {
                    view.findViewById<BakcellTextViewNormal>(R.id.invoiceValueDays).text = ""
                }
            } catch (e: Exception) {
                view.findViewById<BakcellTextViewNormal>(R.id.invoiceValueDays).text = ""
            }

            // The display-ready date strings fill the labels, while the raw invoiceDate and
            // dueDate drive the arithmetic.
            if (TextCheckerTool.hasValue(queryInvoiceResponseData[0].invoiceDateDisp)) {
                view.findViewById<BakcellTextViewNormal>(R.id.issueDateLabel).visibility = View.VISIBLE
                view.findViewById<BakcellTextViewNormal>(R.id.issueDateLabel).text =
                    "" + queryInvoiceResponseData[0].invoiceDateDisp
            } else {
                view.findViewById<BakcellTextViewNormal>(R.id.issueDateLabel).visibility = View.INVISIBLE
            }

            if (TextCheckerTool.hasValue(queryInvoiceResponseData[0].dueDateDisp)) {
                view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).visibility = View.VISIBLE
                view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).text =
                    "" + queryInvoiceResponseData[0].dueDateDisp
            } else {
                view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).visibility = View.INVISIBLE
                view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).visibility = View.INVISIBLE
            }

            //put value in amount to be paid
            if (TextCheckerTool.hasValue(queryInvoiceResponseData[0].invoiceAmount)) {
                // An amount without a value shows "0".
                view.findViewById<BakcellTextViewNormal>(R.id.amountToPaidValue).text =
                    queryInvoiceResponseData[0].invoiceAmount!!
            } else {
                view.findViewById<BakcellTextViewNormal>(R.id.amountToPaidValue).text = "0";
            }


            //put value in invoice progress
            if (TextCheckerTool.hasValue(queryInvoiceResponseData[0].status)) {
                // Status "C", matched case-insensitively, replaces the days text written above
                // with the paid label, hides the issue date and reuses the due-date label for the
                // settle date.
                if (queryInvoiceResponseData[0].status.equals("C", true)) {
                    view.findViewById<BakcellTextViewNormal>(R.id.invoiceValueDays).text =
                        context!!.resources.getString(R.string.pic_dashboard_paid_label)
                    view.findViewById<ProgressBar>(R.id.invoiceProgress).progress = 100
                    view.findViewById<BakcellTextViewNormal>(R.id.issueDateLabel).visibility = View.INVISIBLE
                    // Only this branch assigns a progress drawable; the other status branch sets
                    // progress values only.
                    view.findViewById<ProgressBar>(R.id.invoiceProgress).progressDrawable =
                        appContext!!.resources.getDrawable(R.drawable.progress_bar_horizontal_green_bg)
                    // The settle date is inserted into the pic_dashboard_due_date format string.
                    // Without a settle date the label is hidden, even if a due date was shown
                    // above.
                    if (TextCheckerTool.hasValue(queryInvoiceResponseData[0].settleDateDisp)) {
                        view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).visibility = View.VISIBLE
                        view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).text = ""
                        view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).text = "" + context!!.resources.getString(
                            R.string.pic_dashboard_due_date,
                            queryInvoiceResponseData[0].settleDateDisp
                        )
                    } else {
                        view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).visibility = View.INVISIBLE
                    }
                } else {

                    try {

                        // With neither raw date present, the bar is filled and the method returns.
                        // The amount and labels were already written, so only the bar calculation
                        // is skipped.
                        if (!TextCheckerTool.hasValue(queryInvoiceResponseData[0].invoiceDate) &&
                            !TextCheckerTool.hasValue(queryInvoiceResponseData[0].dueDate)
                        ) {
                            view.findViewById<ProgressBar>(R.id.invoiceProgress).progress = 100;
                            return;
                        }


                        // A null invoiceDate or dueDate makes the !! throw, and the catch below
                        // then fills the bar.
                        val issueDate = queryInvoiceResponseData[0].invoiceDate!!
                        val dueDate = queryInvoiceResponseData[0].dueDate

                        var progress = 0.toFloat();
                        // Length of the billing period in whole days, as returned by the
                        // date-difference tool for the "d" unit from issue date to due date. A
                        // zero or negative length leaves progress at 0.
                        val totalDays = DatesDifferenceInHoursTool
                            .getDifferenceWithSlashedDateFormat(issueDate, dueDate!!, "d").toInt()


                        BakcellLogger.logE("diffDaysX", "totalDays:::$totalDays", logTag, "showing total days")
                        if (totalDays > 0) {

                            try {

                                // Elapsed days are the period length minus the days still left: a
                                // 30-day period with 10 days left gives 20.
                                val elapsedDays = totalDays - daysUntilDue.toInt()
                                BakcellLogger.logE(
                                    "diffDaysX",
                                    "myDifference:::$elapsedDays",
                                    logTag,
                                    "showing days difference"
                                )
                                // Fraction of the period used; in that example 20 / 30 gives about
                                // 0.67.
                                progress = elapsedDays.toFloat() / totalDays.toFloat()
                                BakcellLogger.logE("diffDaysX", "progress1:::$progress", logTag, "showing days difference")
                            } catch (e: Exception) {
                                BakcellLogger.logE("diffDaysX", "error:::$e", logTag, "progress error")
                            }

                        }


                        // The maximum is set to 100 here so the percentage below maps directly
                        // onto the bar.
                        view.findViewById<ProgressBar>(R.id.invoiceProgress).max = 100
                        // Scaled and truncated, 0.67 becomes 66. A result of 0 or less, as on the
                        // first day or with a non-positive period, draws a full bar rather than an
                        // empty one. A due date already past gives a value above 100, which the
                        // bar clamps to its maximum.
                        val finalProgress = (progress * 100).toInt()
                        if (finalProgress > 0)
                            view.findViewById<ProgressBar>(R.id.invoiceProgress).progress = finalProgress
                        else
                            view.findViewById<ProgressBar>(R.id.invoiceProgress).progress = 100
                        BakcellLogger.logE(
                            "diffDaysX",
                            "progress:::" + progress * 100,
                            logTag,
                            "showing days difference"
                        )
                    } catch (ee: Exception) {
                        view.findViewById<ProgressBar>(R.id.invoiceProgress).progress = 100;
                    }
                }

            }



        }


    }

    /**
     * Redraws both dashboard sections from one resume model, invoice first and then balance. Each
     * receives null when its part is missing, so its empty-state branch runs. It then stops the
     * refresh spinner and writes the users count through rootView. That count is read from the
     * UserDataManager singleton rather than from the given model, so the label shows whatever
     * count was stored last.
     */
    fun populateResumeData(view: View, appResumeModel: AppResumeModel) {
        if (appResumeModel.queryInvoiceResponseData != null) {
            BakcellLogger.logE(appResumeTag, "response is not null:::", logTag, "onCreateView")
            showInvoice(view, appResumeModel.queryInvoiceResponseData)
        } else {
            BakcellLogger.logE(appResumeTag, "response is null:::", logTag, "onCreateView")
            showInvoice(view, null)
        }


        if (appResumeModel.queryBalancePicResponseData != null) {
            BakcellLogger.logE(appResumeTag, "balance pic response is not null:::", logTag, "onCreateView")
            showBalance(view, appResumeModel.queryBalancePicResponseData)
        } else {
            BakcellLogger.logE(appResumeTag, "balance pic response is null:::", logTag, "onCreateView")
            showBalance(view, null)
        }
        view.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

        if (UserDataManager.Singleton.instance.usersCount != null
            && TextCheckerTool.hasValue(UserDataManager.Singleton.instance.usersCount)
        ) {
            rootView!!.findViewById<BakcellTextViewNormal>(R.id.totalUsersValue).text =
                UserDataManager.Singleton.instance.usersCount
        }

    }


    /**
     * Builds and shows the non-cancelable rate-us dialog with the given title and content. The
     * "shown" flag is saved as soon as the dialog appears, which switches processRateUsDialog to
     * its "maybe later" timing. One button saves the current date-time for that timing. The other,
     * when login data holds an msisdn, closes the dialog and asks the server before the store
     * listing opens. Any exception while building the dialog is only logged.
     */
    @SuppressLint("InflateParams")
    fun showRateUsDialog(popupTitle: String, popupContent: String) {
        try {
            if (hostActivity!!.isFinishing)
                return
            // The builder uses the singleton host activity. The layout is inflated without a
            // parent because the dialog supplies its own window.
            val alertDialogBuilder = AlertDialog.Builder(hostActivity!!)
            val dialogLayout = layoutInflater.inflate(R.layout.app_rater_dialog_layout, null)
            alertDialogBuilder.setView(dialogLayout)
            val alertDialog = alertDialogBuilder.create()
            // The transparent window background means only the inflated layout's own background is
            // visible.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
            BakcellPreferences.addBool(appContext!!, "key.app.rater.shown", true)

            val rateNowButton =
                dialogLayout.findViewById<View>(R.id.rateNowButton) as BakcellButtonNormal
            val mayBeLaterButton =
                dialogLayout.findViewById<View>(R.id.mayBeLaterButton) as BakcellButtonNormal
            val headingText = dialogLayout.findViewById<View>(R.id.rateUsTitle) as BakcellTextViewNormal
            val contentText = dialogLayout.findViewById<View>(R.id.giveUsRating) as BakcellTextViewNormal
            val topTitleText = dialogLayout.findViewById<View>(R.id.doYouLikeText) as BakcellTextViewNormal

            topTitleText.text = popupTitle
            contentText.text = popupContent
            rateNowButton.isSelected = true
            mayBeLaterButton.isSelected = true

            // Button and heading texts are set in code only for the language keys en, az and ru,
            // compared case-sensitively; any other key keeps the texts from the layout.
            if (BakcellAppClass.getCurrentLanguageKey(context!!).equals("en", ignoreCase = false)) {
                rateNowButton.text = "RATE NOW"
                mayBeLaterButton.text = "MAYBE LATER"
                headingText.text = "Rate us"
            }

            if (BakcellAppClass.getCurrentLanguageKey(context!!).equals("az", ignoreCase = false)) {
                rateNowButton.text = "QİYMƏTLƏNDİRMƏK"
                mayBeLaterButton.text = "SONRA"
                headingText.text = "Bizi qiymətləndirin"
            }

            if (BakcellAppClass.getCurrentLanguageKey(context!!).equals("ru", ignoreCase = false)) {
                rateNowButton.text = "ОЦЕНИТЬ"
                mayBeLaterButton.text = "ПОЗЖЕ"
                headingText.text = "Оцените нас"
            }


            // Stores when the user deferred the prompt. processRateUsDialog later measures whole
            // days from this value against the lateOnPopup threshold.
            mayBeLaterButton.setOnClickListener {
                val mayBeLaterTime = CurrentDateGetterTool.getCurrentDateTime()
                BakcellPreferences.addString(appContext!!, "key.may.be.later.time", mayBeLaterTime)
                alertDialog.dismiss()
            }

            // Without login data or an msisdn, only a toast is shown and the dialog stays open.
            // With an msisdn, the dialog closes before the request starts, so any server error
            // appears after it is gone.
            rateNowButton.setOnClickListener {
                try {
                    if (UserDataManager.Singleton.instance.loginData != null) {
                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                            alertDialog.dismiss()
                            requestRateUsRedirection(UserDataManager.Singleton.instance.loginData!!.msisdn!!)
                        } else {
                            Toast.makeText(hostActivity!!, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                                .show()

                        }
                    } else {
                        Toast.makeText(hostActivity!!, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                    }
                } catch (ex: Exception) {
                    BakcellLogger.logE(appResumeTag, "error1:::$ex", logTag, "showRateDialog")
                }
            }


        } catch (ex: Exception) {
            BakcellLogger.logE(appResumeTag, "error2:::$ex", logTag, "showRateDialog")
        }

    }

    /**
     * Shows a non-cancelable terms dialog whose body is the HTML held in the shared predefined
     * data, loaded with JavaScript enabled and an empty base URL. The accept button starts
     * disabled and follows the checkbox, so it is enabled only while the box is checked. Back
     * presses and outside touches do not close it. Accepting sends the status change, which closes
     * the dialog on success; the sign-in button logs out.
     */
    @SuppressLint("InflateParams", "SetJavaScriptEnabled")
    fun showTermsDialog() {
        try {
            if (hostActivity!!.isFinishing)
                return
            val alertDialogBuilder = AlertDialog.Builder(hostActivity!!)
            val dialogLayout = layoutInflater.inflate(R.layout.t_and_c_dialog_layout, null)
            alertDialogBuilder.setView(dialogLayout)
            val alertDialog = alertDialogBuilder.create()
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()

            val htmlView = dialogLayout.findViewById<View>(R.id.htmlView) as WebView
            val termsCheckBox = dialogLayout.findViewById<View>(R.id.termsCheck) as CheckBox
            val signInButton = dialogLayout.findViewById<View>(R.id.signInButton) as BakcellButtonNormal
            val acceptButton = dialogLayout.findViewById<View>(R.id.acceptanceButton) as BakcellButtonNormal
            acceptButton.isEnabled = false

            // With no predefined data or no content, the web view stays blank, but the dialog
            // still waits for the user to accept or log out.
            if (UserDataManager.Singleton.instance.predefinedData != null) {
                if (UserDataManager.Singleton.instance.predefinedData!!.content != null) {
                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.predefinedData!!.content)) {
                        htmlView.settings.javaScriptEnabled = true
                        htmlView.loadDataWithBaseURL(
                            "", UserDataManager.Singleton.instance.predefinedData!!.content.toString(),
                            "text/html", "UTF-8", ""
                        )
                    }
                }
            }

            termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                acceptButton.isEnabled = isChecked
            }

            // Dismisses first, if still showing, so the dialog does not outlive the logout that
            // follows.
            signInButton.setOnClickListener {
                if (alertDialog.isShowing)
                    alertDialog.dismiss()
                LogOutHelperTool.logOut(context!!, activity!!, false)
            }

            // Taps with no login data or no msisdn do nothing and leave the dialog open. The
            // dialog itself is passed along, so only a successful server reply closes it.
            acceptButton.setOnClickListener {
                if (UserDataManager.Singleton.instance.loginData != null) {
                    if (UserDataManager.Singleton.instance.loginData!!.msisdn != null) {
                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                            requestTermsStatusChange(alertDialog, UserDataManager.Singleton.instance.loginData!!.msisdn!!)
                        }
                    }
                }

            }

        } catch (ex: Exception) {
            BakcellLogger.logE("tncTerms", "error:::$ex", logTag, "showLogoutAlert")
        }

    }

    /**
     * Asks the server before sending the user to the store. Transport errors show the generic
     * failure popup. Failures with result code "7" log out, and other failures show the server
     * description or the generic popup. A success response with code "00" opens the store listing;
     * any other code shows the description or the generic message.
     */
    fun requestRateUsRedirection(msisdn: String) {
        APIBeforeRateUsRedirectionWebService
            .newInstance(hostActivity!!, RequestIds.API_BEFORE_RATEUS_SERVICE_ID)
            .execute(msisdn, object : EaseCallbacks<String> {
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (hostActivity!!.isFinishing)
                        return
                    BakcellLogger.logE(
                        appResumeTag, "onError:::$e",
                        logTag, "callRateUsAPIBeforeRedirection"
                    )

                    BakcellPopUpDialog.apiFailureMessage(appContext!!, hostActivity!!)
                }

                override fun onFailure(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {
                    if (hostActivity!!.isFinishing)
                        return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())
                            && response.resultCode != null
                            && TextCheckerTool.hasValue(response.resultCode)
                        ) {
                            // Result code "7" on a failure is handled before any message, logging
                            // the user out without a popup.
                            if (response.resultCode.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(context!!, activity!!, false)
                                return
                            }
                        }
                    }

                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(
                            appResumeTag,
                            "onFailure:::" + response.description!!, logTag, "callRateUsAPIBeforeRedirection"
                        )
                        BakcellPopUpDialog.showMessageDialog(
                            appContext!!,
                            hostActivity!!,
                            getString(
                                R.string.bakcell_error_title
                            ), response.description.toString()
                        )
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(
                            appContext!!, hostActivity!!
                        )
                    }

                }

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (hostActivity!!.isFinishing)
                        return

                    BakcellLogger.logE(
                        appResumeTag, "onSuccess",
                        logTag, "callRateUsAPIBeforeRedirection"
                    )
                    // Only code "00" leads to the store. A result code without a value takes the
                    // outer else branch, which shows the same description-or-generic message as a
                    // non-"00" code.
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {
                            openAppStoreListing()
                        } else {
                            if (hostActivity!!.isFinishing)
                                return
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    appContext!!,
                                    hostActivity!!,
                                    getString(
                                        R.string.bakcell_error_title
                                    ), response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(appContext!!, hostActivity!!)
                            }
                        }
                    } else {
                        if (hostActivity!!.isFinishing)
                            return
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(
                                appContext!!,
                                hostActivity!!,
                                getString(
                                    R.string.bakcell_error_title
                                ), response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(appContext!!, hostActivity!!)
                        }
                    }
                }

            })

    }

    /**
     * Fetches the unread notifications count for the given user and reports it to the host
     * activity through activityEvents. Errors and failures report 0, so a badge does not keep an
     * old count; failures with code "7" log out instead. The flag is passed to the service
     * unchanged: the swipe-refresh listener passes true and the first load passes false.
     */
    fun requestNotificationsCount(userName: String, isRunInBackGround: Boolean) {
        NotificationsCountWebService
            .newInstance(hostActivity!!, RequestIds.NOTIFICATIONS_COUNT_SERVICE_ID)
            .execute(userName, isRunInBackGround, object : EaseCallbacks<String> {
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (hostActivity!!.isFinishing)
                        return
                    BakcellLogger.logE(appResumeTag, "onError:::$e", logTag, "getNotificationsCountAPI")

                    // On a transport error, the popup, the zero count and the spinner reset all
                    // run.
                    BakcellPopUpDialog.apiFailureMessage(appContext!!,hostActivity!!)
                    activityEvents!!.onNotificationsCountChanged(0)
                    rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (hostActivity!!.isFinishing)
                        return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())
                            && response.resultCode != null
                            && TextCheckerTool.hasValue(response.resultCode)
                        ) {
                            if (response.resultCode.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(context!!, activity!!, false)
                                return
                            }
                        }
                    }

                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(
                            appResumeTag,
                            "onFailure:::" + response.description!!, logTag, "getNotificationsCountAPI"
                        )

                        // A failure with a description is shown here as a short toast, whereas the
                        // other services show a dialog for the same case.
                        Toast.makeText(activity!!, "" + response.description, Toast.LENGTH_SHORT).show()
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                    }
                    activityEvents!!.onNotificationsCountChanged(0)
                    rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                }

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (hostActivity!!.isFinishing)
                        return
                    BakcellLogger.logE(appResumeTag, "onSuccess", logTag, "getNotificationsCountAPI")
                    // Only a parsed model under code "00" updates the count. The other code
                    // branches show a message and clear the spinner, but leave the activity's
                    // count unchanged.
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {

                            val gson = GsonBuilder().serializeNulls().create()
                            notificationsCountModel =
                                    gson.fromJson(response.data.toString(), NotificationsCountModel::class.java)
                            if (notificationsCountModel != null) {
                                BakcellLogger.logE(
                                    appResumeTag,
                                    "count:::" + notificationsCountModel!!.notificationUnreadCount, logTag, "getNotificationsCountAPI"
                                )
                                var count = 0
                                try {
                                    // An unread count that is missing or non-numeric, such as
                                    // "5a", makes the conversion throw, and the count stays 0;
                                    // "12" becomes 12.
                                    count = notificationsCountModel!!.notificationUnreadCount!!.toInt()
                                } catch (exp: Exception) {

                                }

                                activityEvents!!.onNotificationsCountChanged(count)
                                rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;
                            }
                        } else {
                            if (hostActivity!!.isFinishing)
                                return
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    appContext!!,
                                    activity!!, getString(
                                        R.string.bakcell_error_title
                                    ), response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                            }
                            rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                        }
                    } else {
                        if (hostActivity!!.isFinishing)
                            return
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(
                                appContext!!,
                                activity!!,
                                getString(
                                    R.string.bakcell_error_title
                                ), response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                        }
                        rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                    }
                }

            })

    }

    /**
     * Returns 1 only when the login data's pic_new_reset field converts to the integer 1. Null
     * login data, a field without a value, any other number or a non-numeric value all give 0; a
     * non-numeric value throws and is logged. After a successful resume, 1 sends the user to the
     * password change screen before anything else.
     */
    val picNewResetStatus: Int
        get() {
            var status = 0
            try {
                if (UserDataManager.Singleton.instance.loginData != null) {
                    if (UserDataManager.Singleton.instance.loginData!!.pic_new_reset != null) {
                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_new_reset)) {
                            if (UserDataManager.Singleton.instance.loginData!!.pic_new_reset!!.toInt() == 1)
                                status = 1
                        }
                    }
                }

            } catch (ex: Exception) {
                BakcellLogger.logE("passwordStatus", "error:::$ex", logTag, "processTermsAndConditionsDialog")
            }

            return status
        }

    /**
     * Applies the same rule to pic_tnc: 1 only for a value that converts to 1, otherwise 0. After
     * a successful resume, 0 opens the terms dialog, so a missing or unreadable field also asks
     * for acceptance.
     */
    val picTncStatus: Int
        get() {
            var status = 0
            try {
                if (UserDataManager.Singleton.instance.loginData != null) {
                    if (UserDataManager.Singleton.instance.loginData!!.pic_tnc != null) {
                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_tnc)) {
                            if (UserDataManager.Singleton.instance.loginData!!.pic_tnc!!.toInt() == 1)
                                status = 1
                        }
                    }
                }

            } catch (ex: Exception) {
                BakcellLogger.logE("t&s", "error:::$ex", logTag, "processTermsAndConditionsDialog")
            }

            return status
        }

    /**
     * Reads the flag that showRateUsDialog saves when the dialog is displayed. A failure while
     * reading, such as appContext not yet set, is logged and gives false. processRateUsDialog uses
     * the result to choose between the first-show timing and the "maybe later" timing.
     */
    val isAppRaterDialogShown: Boolean
        get() {
            var result = false
            try {
                if (BakcellPreferences.getBool(appContext!!, "key.app.rater.shown", false)) {
                    result = true
                    BakcellLogger.logE(appResumeTag, "alreadyShow", logTag, "isAppRaterDialogShownToUser")
                } else {
                    BakcellLogger.logE(appResumeTag, "NotShow", logTag, "isAppRaterDialogShownToUser")
                }
            } catch (ex: Exception) {
                BakcellLogger.logE(appResumeTag, "error:::$ex", logTag, "isAppRaterDialogShownToUser")
            }

            return result
        }

    /**
     * Uses the Activity overload. When the host does not implement FragmentToActivityEvents,
     * activityEvents stays null.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }

    /**
     * Inflates the layout, records the root view and takes the host activity and context from the
     * global root-values singleton. Each navigation tap stops the refresh spinner first, so it is
     * not left running when another screen opens. Pull-to-refresh reads the saved login data and,
     * when it has an msisdn, starts the resume and notifications requests in background mode;
     * otherwise it shows a toast and clears the spinner. No data is loaded here; onViewCreated
     * does that.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_dash_board_new, container, false)
        rootView = view

        hostActivity = BakcellRootValues.Singleton.instance.currentActivityInstance
        appContext = BakcellRootValues.Singleton.instance.getCurrentContextInstance()

        // Relies on the host activity taken from the singleton just above, so these lines must
        // stay in this order.
        KeyBoardShowHideTool.hideKeyboard(hostActivity!!)

        view.findViewById<BakcellTextViewNormal>(R.id.issueDateLabel).isSelected = true
        view.findViewById<BakcellTextViewNormal>(R.id.dueDateLabel).isSelected = true
        view.findViewById<BakcellTextViewNormal>(R.id.searchUserLabel).isSelected = true

        view.findViewById<RelativeLayout>(R.id.row8910).setOnClickListener {
            rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

            val toCompanyInvoice = Intent(activity, CompanyInvoiceActivity::class.java)
            activity!!.startActivity(toCompanyInvoice)
        }

        view.findViewById<LinearLayout>(R.id.searchUserLayout).setOnClickListener {
            rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

            // The host activity opens the users screen itself from the key "menu_type_users", with
            // null as the second argument.
            activityEvents!!.loadFragmentFromOutSideActivity("menu_type_users", null)
        }

        view.findViewById<LinearLayout>(R.id.tariffsLayout).setOnClickListener {
            rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

            val toTariffs = Intent(appContext, TariffsActivity::class.java)
            startActivity(toTariffs)
        }

        view.findViewById<LinearLayout>(R.id.packagesLayout).setOnClickListener {
            rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

            val toPackages = Intent(appContext, PackagesActivity::class.java)
            startActivity(toPackages)
        }

        view.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).setOnRefreshListener {
            // Set explicitly because several callbacks clear this same spinner. Each branch below
            // either starts requests whose callbacks clear it or clears it directly.
            view.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = true;

            if (BakcellPreferences.getLoginData(appContext!!) != null) {
                val loginDataTemp = BakcellPreferences.getLoginData(appContext!!)!!
                if (TextCheckerTool.hasValue(loginDataTemp.msisdn)) {
                    // Both requests run in parallel and each clears the spinner on its own, so the
                    // spinner can stop when the first one finishes.
                    requestAppResume(loginDataTemp.msisdn!!, true)
                    requestNotificationsCount(loginDataTemp.msisdn!!, true)
                } else {
                    Toast.makeText(appContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                }
            } else {
                Toast.makeText(appContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

            }


        }



        return view
    }

    /**
     * Chooses between a network load and a redraw from saved data. runOnUiThread runs the block at
     * once here, because onViewCreated is called on the main thread. If the global resume-success
     * flag is not set, both requests run in foreground mode. If it is set, the screen is drawn
     * from the resume model saved in preferences, its predefined data is restored to the
     * singleton, and no notification count is requested. Missing login data, msisdn or saved model
     * shows a toast and clears the spinner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity!!.runOnUiThread {
            if (BakcellPreferences.getLoginData(appContext!!) != null) {
                val loginDataTemp = BakcellPreferences.getLoginData(appContext!!)!!
                if (TextCheckerTool.hasValue(loginDataTemp.msisdn)) {
                    // The flag is set to true only by a successful network resume and to false
                    // when cached data is used. After a cache fallback, the next view creation
                    // therefore calls the service again.
                    if (!BakcellRootValues.Singleton.instance.isAppResumeCalledWithSuccess()) {
                        requestAppResume(loginDataTemp.msisdn!!, false)
                        requestNotificationsCount(loginDataTemp.msisdn!!, false)
                    } else {
                        val resumedDataTemp = BakcellPreferences.getResumedData(appContext!!) ;
                        if (resumedDataTemp != null) {
                            populateResumeData(rootView!!, resumedDataTemp)

                            // Restoring predefinedData matters because the terms dialog and the
                            // rate-us timing read it from the singleton.
                            if (resumedDataTemp.predefinedData != null) {
                                UserDataManager.Singleton.instance.predefinedData =
                                    resumedDataTemp.predefinedData
                            }
                        } else {
                            Toast.makeText(appContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                            rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                        }
                    }
                } else {
                    Toast.makeText(appContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                }
            } else {
                Toast.makeText(appContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

            }
        }
    }


    /**
     * Decides whether to show the rate-us dialog, and does so only when the login data's
     * rateus_android equals "0". Before the first show, it waits firstPopup hours after the stored
     * login time. Once the dialog has been shown, it waits lateOnPopup days after the last "maybe
     * later" tap. Both thresholds come from predefined data, and the dialog also needs a popup
     * title and content. Non-numeric thresholds throw and are caught and logged, so no dialog
     * appears.
     */
    fun processRateUsDialog() {
        try {
            if (UserDataManager.Singleton.instance.loginData != null) {
                if (UserDataManager.Singleton.instance.loginData!!.rateus_android != null) {
                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.rateus_android)) {
                        if (UserDataManager.Singleton.instance.loginData!!.rateus_android == "0") {
                            if (isAppRaterDialogShown) {

                                val showTime = CurrentDateGetterTool.getCurrentDateTime()
                                BakcellLogger.logE("timeX", "if showTime:::$showTime", logTag, "dialogTime")
                                val mayBeLaterTime =
                                    BakcellPreferences.getString(appContext!!, "key.may.be.later.time", "")
                                // If the dialog was shown but "maybe later" was never tapped, the
                                // key was never written and the lookup returns its default "",
                                // which this check then sees.
                                if (TextCheckerTool.hasValue(showTime) && TextCheckerTool.hasValue(mayBeLaterTime)) {
                                    val showDifference = DatesDifferenceInHoursTool
                                        .getDifference(mayBeLaterTime!!, showTime, "d")
                                    BakcellLogger.logE("timeX", "if showDifference:::$showDifference", logTag, "dialogTime")

                                    if (UserDataManager.Singleton.instance.predefinedData != null) {
                                        if (UserDataManager.Singleton.instance.predefinedData!!.lateOnPopup != null) {
                                            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.predefinedData!!.lateOnPopup)) {

                                                val showLateOnPopup = UserDataManager.Singleton.instance.predefinedData!!.lateOnPopup!!.toInt()
                                                BakcellLogger.logE("timeX", "lateon popup:::$showLateOnPopup", logTag, "dialogTime")
                                                // Example: lateOnPopup "3" with a "maybe later" tap
                                                // four days ago gives a difference of 4, and 4 >= 3
                                                // shows the dialog; after only two days it does not.
                                                if (showDifference >= showLateOnPopup) {
                                                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.predefinedData!!.popupTitle)) {
                                                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.predefinedData!!.popupContent)) {


                                                            showRateUsDialog(UserDataManager.Singleton.instance.predefinedData!!.popupTitle!!,
                                                                UserDataManager.Singleton.instance.predefinedData!!.popupContent!!)


                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            } else {
                                val showTime = CurrentDateGetterTool.getCurrentDateTime()
                                BakcellLogger.logE("timeX", "else showTime:::$showTime", logTag, "dialogTime")
                                // The login time is read from preferences under a key that this
                                // class never writes.
                                val userLoginTime = BakcellPreferences.getString(appContext!!, "key.user.login.time", "")
                                if (TextCheckerTool.hasValue(showTime) && TextCheckerTool.hasValue(userLoginTime)) {
                                    val showDifference = DatesDifferenceInHoursTool
                                        .getDifference(userLoginTime!!, showTime, "h")
                                    BakcellLogger.logE("timeX", "else showDifference:::$showDifference", logTag, "dialogTime")

                                    if (UserDataManager.Singleton.instance.predefinedData != null) {
                                        if (UserDataManager.Singleton.instance.predefinedData!!.firstPopup != null) {
                                            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.predefinedData!!.firstPopup)) {

                                                val showPopupTime = UserDataManager.Singleton.instance.predefinedData!!.firstPopup!!.toInt()
                                                BakcellLogger.logE("timeX", "else firstpopup:::$showPopupTime", logTag, "dialogTime")
                                                // Example: firstPopup "24" with a login 30 hours ago
                                                // gives 30 >= 24, so the dialog shows; 10 hours
                                                // after login it keeps waiting.
                                                if (showDifference >= showPopupTime) {
                                                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.predefinedData!!.popupTitle)) {
                                                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.predefinedData!!.popupContent)) {


                                                            showRateUsDialog(UserDataManager.Singleton.instance.predefinedData!!.popupTitle!!,
                                                                UserDataManager.Singleton.instance.predefinedData!!.popupContent!!)


                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }

        } catch (ex: Exception) {
            BakcellLogger.logE("rateUs", "error:::$ex", logTag, "processRateUsDialog")
        }

    }


    /**
     * Opens the market details page for this app's own package name. NO_HISTORY, set together with
     * MULTIPLE_TASK, keeps the store screen out of the back stack once the user leaves it. When no
     * app handles the market scheme, startActivity throws ActivityNotFoundException, which is only
     * logged, so the tap has no visible effect.
     */
    fun openAppStoreListing() {
        val uri = Uri.parse("market://details?id=" + appContext!!.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (ex: ActivityNotFoundException) {
            BakcellLogger.logE(appResumeTag, "error:::$ex", logTag, "openAppStoreListing")
        }
    }


    /**
     * Loads the resume payload for msisdn and spreads it across the screen, preferences and the
     * UserDataManager singleton; the empty second argument is passed to the service as is. On a
     * transport error, or on a failure other than code "7", it falls back to a cached response
     * stored under "app.resume" plus the current language key. It then marks the resume as not
     * successful, so the service is called again later. A successful "00" response is persisted
     * and drawn, then followed by one of three things: a password change, the terms dialog or the
     * rate-us check.
     */
    fun requestAppResume(msisdn: String, isRunInBackground: Boolean) {
        AppResumeWebService
            .newInstance(hostActivity!!, RequestIds.APP_RESUME_SERVICE_ID)
            .execute(msisdn, "", isRunInBackground, object : EaseCallbacks<String> {
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (hostActivity!!.isFinishing)
                        return
                    // The cache key includes the language key, so a cache saved under another
                    // language is not read.
                    val cache = EaseCacheManager.get(
                        appContext,
                        "app.resume" + BakcellAppClass.getCurrentLanguageKey(appContext!!),
                        null
                    )
                    if (TextCheckerTool.hasValue(cache)) {
                        // the cached response carries login data, so its content is not logged
                        BakcellLogger.logE(appResumeTag, "cache:::", logTag, "requestAppResumeService")
                        try {
                            // The cached body is an envelope whose "data" object holds the model.
                            // A missing "data" object or malformed JSON throws and ends in the
                            // generic failure popup.
                            val cacheString = JSONObject(cache).getJSONObject("data").toString()
                            val cacheModel = Gson().fromJson(cacheString, AppResumeModel::class.java)
                            if (cacheModel != null) {
                                BakcellPreferences.addResumedData(appContext!!, cacheModel)
                                // Login data is replaced from the cache even when null, while
                                // invoice and balance data are replaced only when present, so
                                // older values survive a partial cache.
                                UserDataManager.Singleton.instance.loginData = cacheModel.loginData
                                if (cacheModel.queryInvoiceResponseData != null) {
                                    UserDataManager.Singleton.instance.queryInvoiceResponseData =
                                        cacheModel.queryInvoiceResponseData
                                }
                                if (cacheModel.queryBalancePicResponseData != null) {
                                    UserDataManager.Singleton.instance.queryBalancePicResponseData =
                                        cacheModel.queryBalancePicResponseData
                                }
                                // Cached data does not count as success, so the next onViewCreated
                                // still requests the service instead of trusting the saved model.
                                BakcellRootValues.Singleton.instance.setAppResumeAPISuccessStatus(false)
                                populateResumeData(rootView!!, cacheModel)
                            } else {
                                if (hostActivity!!.isFinishing)
                                    return
                                BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                            }
                        } catch (exp: Exception) {
                            if (hostActivity!!.isFinishing)
                                return
                            BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                            BakcellLogger.logE(appResumeTag, "error:::$exp", logTag, "onFailure->requestAppResumeAPI->PICDashboard")
                        }
                    } else {
                        if (hostActivity!!.isFinishing)
                            return
                        BakcellLogger.logE(appResumeTag, "no cache:::", logTag, "requestAppResumeService")
                        BakcellPopUpDialog.apiFailureMessage(appContext!!, hostActivity!!)
                    }
                    // The error is logged after the fallback. The spinner is cleared on every path
                    // through this callback that does not return early.
                    BakcellLogger.logE(appResumeTag, "onError:::$e", logTag, "requestAppResumeService")
                    rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (hostActivity!!.isFinishing)
                        return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())
                            && response.resultCode != null
                            && TextCheckerTool.hasValue(response.resultCode)
                        ) {
                            // As in the other services, code "7" logs out before the cache is
                            // consulted, so cached data is not drawn in that case.
                            if (response.resultCode.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(context!!, activity!!, false)
                                return
                            }
                        }
                    }

                    // Other failures run the same cache fallback. When the cache cannot be used,
                    // the server description is preferred over the generic popup.
                    val cache = EaseCacheManager.get(
                        appContext,
                        "app.resume" + BakcellAppClass.getCurrentLanguageKey(appContext!!),
                        null
                    )
                    if (TextCheckerTool.hasValue(cache)) {
                        // the cached response carries login data, so its content is not logged
                        BakcellLogger.logE(appResumeTag, "cache:::", logTag, "requestAppResumeService")
                        try {
                            val cacheString = JSONObject(cache).getJSONObject("data").toString()
                            val cacheModel = Gson().fromJson(cacheString, AppResumeModel::class.java)
                            if (cacheModel != null) {
                                BakcellPreferences.addResumedData(appContext!!, cacheModel)
                                UserDataManager.Singleton.instance.loginData = cacheModel.loginData
                                if (cacheModel.queryInvoiceResponseData != null) {
                                    UserDataManager.Singleton.instance.queryInvoiceResponseData =
                                        cacheModel.queryInvoiceResponseData
                                }

                                if (cacheModel.queryBalancePicResponseData != null) {
                                    UserDataManager.Singleton.instance.queryBalancePicResponseData =
                                        cacheModel.queryBalancePicResponseData
                                }
                                BakcellRootValues.Singleton.instance.setAppResumeAPISuccessStatus(false)
                                populateResumeData(rootView!!, cacheModel)
                            } else {
                                if (hostActivity!!.isFinishing)
                                    return
                                if (response != null && TextCheckerTool.hasValue(response.description)) {
                                    BakcellLogger.logE(
                                        appResumeTag,
                                        "onFailure:::" + response.description!!, logTag, "requestAppResumeService"
                                    )

                                    BakcellPopUpDialog.showMessageDialog(appContext!!, activity!!, getString(
                                        R.string.bakcell_error_title
                                    ), response.description.toString())


                                } else {
                                    if (hostActivity!!.isFinishing)
                                        return
                                    BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                                }
                            }
                        } catch (exp: Exception) {
                            if (hostActivity!!.isFinishing)
                                return
                            if (response != null && TextCheckerTool.hasValue(response.description)) {
                                BakcellLogger.logE(
                                    appResumeTag,
                                    "onFailure:::" + response.description!!, logTag, "requestAppResumeService"
                                )
                                BakcellPopUpDialog.showMessageDialog(
                                    appContext!!, activity!!, getString(
                                        R.string.bakcell_error_title
                                    ), response.description.toString()
                                )

                            } else {
                                BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                            }
                            BakcellLogger.logE(appResumeTag, "error:::$exp", logTag, "onFailure->requestAppResumeAPI->PICDashboard")
                        }
                    } else {
                        if (hostActivity!!.isFinishing)
                            return
                        BakcellLogger.logE(appResumeTag, "no cache:::", logTag, "requestAppResumeService")
                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(
                                appResumeTag,
                                "onFailure:::" + response.description!!, logTag, "requestAppResumeService"
                            )
                            BakcellPopUpDialog.showMessageDialog(
                                appContext!!, activity!!, getString(
                                    R.string.bakcell_error_title
                                ), response.description.toString()
                            )
                        } else {
                            if (hostActivity!!.isFinishing)
                                return
                            BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                        }
                    }
                    rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                }

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (hostActivity!!.isFinishing)
                        return
                    BakcellLogger.logE(appResumeTag, "onSuccess", logTag, "requestAppResumeService")

                    // A result code without a value takes the outer else branch, which shows the
                    // description or the generic popup just as a non-"00" code does.
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {

                            val gson = GsonBuilder().serializeNulls().create()
                            appResumeModel = gson.fromJson(response.data.toString(), AppResumeModel::class.java)
                            if (appResumeModel != null) {
                                // The msisdn comes from the request argument, and both password
                                // fields are blanked before the model is saved to preferences and
                                // shared state, so those values from this response are not stored.
                                appResumeModel!!.loginData!!.msisdn = msisdn;
                                appResumeModel!!.loginData!!.password_hash = "";
                                appResumeModel!!.loginData!!.password_unhashed = "";

                                // Drawing is skipped when the fragment is detached or its view is
                                // gone, but the model is still persisted below.
                                if (activity != null) {
                                    if (!activity!!.isFinishing) {
                                        if ((context != null) && (rootView != null))
                                            populateResumeData(rootView!!, appResumeModel!!)
                                    }
                                }

                                // Login data and the full model are saved here. Pull-to-refresh
                                // and onViewCreated read the login data for the msisdn, and
                                // onViewCreated redraws from the saved model.
                                BakcellPreferences.addLoginData(appContext!!, appResumeModel!!.loginData!!)
                                BakcellPreferences.addResumedData(appContext!!, appResumeModel!!)


                                UserDataManager.Singleton.instance.loginData = appResumeModel!!.loginData
                                if (appResumeModel!!.queryInvoiceResponseData != null) {
                                    UserDataManager.Singleton.instance.queryInvoiceResponseData = appResumeModel!!
                                        .queryInvoiceResponseData
                                }


                                if (appResumeModel!!.queryBalancePicResponseData != null) {
                                    UserDataManager.Singleton.instance.queryBalancePicResponseData = appResumeModel!!
                                        .queryBalancePicResponseData
                                }


                                // The users count is stored in the singleton and also written to
                                // the label here. populateResumeData above ran before this
                                // assignment, so it showed the previous count.
                                if ((appResumeModel!!.userCount != null) && TextCheckerTool.hasValue(appResumeModel!!.userCount)
                                ) {
                                    UserDataManager.Singleton.instance.usersCount = appResumeModel!!.userCount
                                    if (UserDataManager.Singleton.instance.usersCount != null
                                        && TextCheckerTool.hasValue(UserDataManager.Singleton.instance.usersCount)
                                    ) {
                                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.totalUsersValue).text =
                                            UserDataManager.Singleton.instance.usersCount
                                    }
                                }

                                // predefinedData is set before the follow-up choice because
                                // showTermsDialog and processRateUsDialog read it from the
                                // singleton.
                                if (appResumeModel!!.predefinedData != null) {
                                    UserDataManager.Singleton.instance.predefinedData = appResumeModel!!.predefinedData
                                }

                                // Marks success, so later onViewCreated calls redraw from the
                                // saved model instead of sending a request.
                                BakcellRootValues.Singleton.instance.setAppResumeAPISuccessStatus(true)

                                // Only one follow-up runs per success: a pending password reset
                                // comes first, then missing terms acceptance, then the rate-us
                                // timing. Both status getters read the login data assigned to the
                                // singleton just above.
                                if (picNewResetStatus == 1) {
                                    val toChangePassword = Intent(getContext()!!, ChangePasswordActivity::class.java)
                                    toChangePassword.putExtra("checkPassword", 1)
                                    startActivity(toChangePassword)
                                }         else if (picTncStatus == 0
                                ) {
                                    showTermsDialog()
                                } else {
                                    processRateUsDialog()
                                }
                            } else {
                                Toast.makeText(appContext, R.string.user_login_no_customer_data, Toast.LENGTH_SHORT)
                                    .show()
                                return
                            }
                        } else {
                            if (hostActivity!!.isFinishing)
                                return
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    appContext!!, activity!!, getString(
                                        R.string.bakcell_error_title
                                    ), response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                            }
                        }
                    } else {
                        if (hostActivity!!.isFinishing)
                            return
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(appContext!!, activity!!, getString(
                                R.string.bakcell_error_title
                            ), response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                        }
                    }
                    // Reached for non-"00" codes, for result codes without a value and for
                    // successes that parsed a model; it is this callback's final spinner reset.
                    rootView!!.findViewById<SwipeRefreshLayout>(R.id.dashBoardOneSwiper).isRefreshing = false;

                }
            })
    }

    /**
     * Sends the terms acceptance for userName and closes the given dialog only when the server
     * replies "00". Errors, failures and other codes show a message and leave the dialog open, so
     * the user can tap accept again or log out; failure code "7" logs out. Nothing here updates
     * pic_tnc locally, so the stored login data keeps its earlier value until a later resume
     * response replaces it.
     */
    fun requestTermsStatusChange(alertDialog: AlertDialog, userName: String) {
        TermsAndConditionsStatusChangerWebService.newInstance(hostActivity!!, RequestIds.TERMS_AND_CONDITIONS_STATUS_CHANGER_SERVICE_ID)
            .execute(userName, object : EaseCallbacks<String> {
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (hostActivity!!.isFinishing)
                        return
                    BakcellLogger.logE(appResumeTag, "onError:::$e", logTag, "requestChangeTermsAndCondtionsAlertStatus")

                    BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (hostActivity!!.isFinishing)
                        return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())
                            && response.resultCode != null
                            && TextCheckerTool.hasValue(response.resultCode)
                        ) {
                            if (response.resultCode.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(context!!, activity!!, false)
                                return
                            }
                        }
                    }

                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(
                            appResumeTag,
                            "onFailure:::" + response.description!!, logTag, "requestChangeTermsAndCondtionsAlertStatus"
                        )

                        // A failure with a description is shown as a toast over the still-open
                        // terms dialog.
                        Toast.makeText(activity!!, "" + response.description, Toast.LENGTH_SHORT).show()
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                    }

                }

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (hostActivity!!.isFinishing)
                        return

                    BakcellLogger.logE(appResumeTag, "onSuccess", logTag, "requestChangeTermsAndCondtionsAlertStatus")
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {
                            // This is the only place the terms dialog is closed after acceptance;
                            // the other paths leave it showing.
                            alertDialog.dismiss()
                        } else {
                            if (hostActivity!!.isFinishing)
                                return
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    appContext!!,
                                    activity!!, getString(
                                        R.string.bakcell_error_title
                                    ), response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                            }
                        }
                    } else {
                        if (hostActivity!!.isFinishing)
                            return
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(
                                appContext!!,
                                activity!!, getString(
                                    R.string.bakcell_error_title
                                ), response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(appContext!!, activity!!)
                        }
                    }
                }
            })
    }


}
