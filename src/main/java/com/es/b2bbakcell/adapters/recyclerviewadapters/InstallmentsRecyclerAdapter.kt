/*
 * Shows a customer's installment plans as rows in a RecyclerView. Each row is filled from one
 * Installments item with text, dates and three progress bars. onCreateViewHolder inflates the row
 * layout and wraps it in InstallmentsViewHolder, which looks up every child view once.
 * onBindViewHolder then reads the item at the given position and writes each field, using an empty
 * string whenever a value is missing or fails to parse. The adapter keeps the list and the Context
 * for its whole life; the Context is needed to resolve colors and the current language code.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.Installments
import com.es.b2bbakcell.tools.CurrentDayOfCurrentMonth
import com.es.b2bbakcell.tools.CurrentMilliSecondsTool
import com.es.b2bbakcell.tools.DateFromClientSideTool
import com.es.b2bbakcell.tools.DaysDifferenceBetweenMiliseconds
import com.es.b2bbakcell.tools.DoubleFromStringTool
import com.es.b2bbakcell.tools.IntegerFromStringTool
import com.es.b2bbakcell.tools.MilliSecondsFromDateTool
import com.es.b2bbakcell.tools.NumberOfDaysInCurrentMonth
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import java.text.ParseException

/**
 * Takes the list to show along with an Activity and a Context; all three are stored as given.
 */
class InstallmentsRecyclerAdapter// Provide a suitable constructor (depends on the kind of dataset)
(installments: ArrayList<Installments>, activity: Activity, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Rows are read from this list at bind time, so changing it needs one of the adapter's notify
    // calls before the screen updates.
    var installments: ArrayList<Installments>? = installments
    var context: Context? = context
    var activity: Activity? = activity

    override fun getItemCount(): Int {

        // Throws if installments has been set to null after construction.
        return installments!!.size

    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates InstallmentsViewHolder, as
        // the adapter has a single view type.
        val myViewHolder = holder as InstallmentsViewHolder
        myViewHolder.beginDateLabel!!.isSelected = true
        myViewHolder.endDateLabel!!.isSelected = true


        // Holders are recycled, so every field is written on every bind; the empty-string branches
        // clear text left from an earlier row.
        if (TextCheckerTool.hasValue(installments!![position].amountLabel))
            myViewHolder.amountTextLabel!!.text = installments!![position].amountLabel
        else
            myViewHolder.amountTextLabel!!.text = ""

        if (TextCheckerTool.hasValue(installments!![position].name))
            myViewHolder.headTextLabel!!.text = installments!![position].name
        else
            myViewHolder.headTextLabel!!.text = ""

        var amountValueLabel = ""
        if (TextCheckerTool.hasValue(installments!![position].amountLabel))
            amountValueLabel = installments!![position].amountLabel!!
        else
            amountValueLabel = ""
        myViewHolder.amountValueLabel!!.text = amountValueLabel

        var amountValue = ""
        if (TextCheckerTool.hasValue(installments!![position].amountValue))
            amountValue = installments!![position].amountValue!!
        else
            amountValue = ""
        myViewHolder.amountValueLabel!!.text = amountValue

        var purchaseDateLabel = ""
        if (TextCheckerTool.hasValue(installments!![position].purchaseDateLabel))
            purchaseDateLabel = installments!![position].purchaseDateLabel!!
        else
            purchaseDateLabel = ""
        myViewHolder.purchaseDateLabel!!.text = purchaseDateLabel

        // The purchase date is reformatted by DateFromClientSideTool, and any exception from it
        // leaves the view empty instead of crashing the list.
        try {

            var purchaseDateValue = ""
            if (TextCheckerTool.hasValue(installments!![position].purchaseDateValue))
                purchaseDateValue = DateFromClientSideTool.getDateAccordingToClientSaid(installments!![position].purchaseDateValue!!)
            else
                purchaseDateValue = ""
            myViewHolder.purchaseDateValue!!.text = purchaseDateValue

        } catch (e: Exception) {

            myViewHolder.purchaseDateValue!!.text = ""

        }

        var nextPaymentLabel = ""
        if (TextCheckerTool.hasValue(installments!![position].nextPaymentLabel))
            nextPaymentLabel = installments!![position].nextPaymentLabel!!
        else
            nextPaymentLabel = ""
        myViewHolder.nextPaymentLabel!!.text = nextPaymentLabel

        // The next payment date is only formatted when present; both a missing value and a
        // formatting failure show an empty view.
        if (TextCheckerTool.hasValue(installments!![position].nextPaymentValue)) {

            try {

                myViewHolder.nextPaymentValue!!.text = DateFromClientSideTool.getDateAccordingToClientSaid(installments!![position].nextPaymentValue!!)

            } catch (e: Exception) {
                myViewHolder.nextPaymentValue!!.text = ""
            }

        } else {

            myViewHolder.nextPaymentValue!!.text = ""

        }

        // Text and color are reset before the checks below, because several paths set neither and
        // would otherwise keep a previous row's days text or highlight color.
        myViewHolder.nextDateValue!!.text = ""
        myViewHolder.nextDateValue!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
        // The days-left text is only produced when both nextPaymentInitialDate and
        // nextPaymentValue are present; any parse error in this block is caught at the end and
        // blanks the text, which stays black.
        try {
            if (TextCheckerTool.hasValue(installments!![position].nextPaymentInitialDate)) {
                if (TextCheckerTool.hasValue(installments!![position].nextPaymentValue)) {
                    // Both dates go to milliseconds through MilliSecondsFromDateTool so that
                    // DaysDifferenceBetweenMiliseconds can compare them with the current time.
                    val nextPaymentInitialDateMiliseconds = MilliSecondsFromDateTool.getMiliSecondsFromDate(installments!![position].nextPaymentInitialDate!!)
                    val nextPaymentValueDateMiliseconds = MilliSecondsFromDateTool.getMiliSecondsFromDate(installments!![position].nextPaymentValue!!)
                    val currentMilliSeconds = CurrentMilliSecondsTool.getCurrentMiliSeconds()
                    val dateDifferenceDaysBetween1and2 = DaysDifferenceBetweenMiliseconds.getDaysDifferenceBetweenMiliseconds(nextPaymentInitialDateMiliseconds, currentMilliSeconds)
                    val dateDifferenceDaysBetween2and3 = DaysDifferenceBetweenMiliseconds.getDaysDifferenceBetweenMiliseconds(nextPaymentInitialDateMiliseconds, nextPaymentValueDateMiliseconds)
                    val dateDifferenceDaysBetween3and1 = DaysDifferenceBetweenMiliseconds.getDaysDifferenceBetweenMiliseconds(currentMilliSeconds, nextPaymentValueDateMiliseconds)

                    // The countdown is shown only when the day difference from the initial date to
                    // the next payment date, in the helper's argument order, is zero or more;
                    // otherwise the view is emptied.
                    if (dateDifferenceDaysBetween2and3 > -1) {

                        // Days left in the current month, clamped at zero. For example, a 30-day
                        // month on the 25th gives 5.
                        var numberOfDays = NumberOfDaysInCurrentMonth.getNumberOfDaysInCurrentMonth() - CurrentDayOfCurrentMonth.getCurrentDayOfCurrentMonth() + 0
                        if (numberOfDays < 0) numberOfDays = 0
                        var days = ""
                        // Language codes 3, 4 and 2 pick the unit word. Any other code leaves it
                        // empty, so the text becomes the number followed by a space.
                        if (BakcellAppClass.getCurrentLanguageNum(context!!) == "3") days = "days"
                        if (BakcellAppClass.getCurrentLanguageNum(context!!) == "4") days = "gün"
                        if (BakcellAppClass.getCurrentLanguageNum(context!!) == "2") days = "дн."
                        myViewHolder.nextDateValue!!.text = "$numberOfDays $days"


                        // A numeric installmentFeeLimit above the days left turns the text primary
                        // color. With 5 days left, a limit of "7" highlights it, while "5" or a
                        // non-numeric limit keeps it black.
                        if (TextCheckerTool.isNumeric(installments!![position].installmentFeeLimit) && numberOfDays < DoubleFromStringTool.getDoubleFromString(installments!![position].installmentFeeLimit!!)) {

                            myViewHolder.nextDateValue!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))

                        } else {

                            myViewHolder.nextDateValue!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                        }

                    } else {


                        myViewHolder.nextDateValue!!.text = ""
                    }


                }
            }


        } catch (e: Exception) {

            myViewHolder.nextDateValue!!.text = ""

        }

        // This bar shows how far through the month today is. On the 10th of a 31-day month it is
        // 10 out of 31.
        myViewHolder.nextPaymentProgress!!.max = NumberOfDaysInCurrentMonth.getNumberOfDaysInCurrentMonth()
        myViewHolder.nextPaymentProgress!!.progress = CurrentDayOfCurrentMonth.getCurrentDayOfCurrentMonth()


        var remainingAmountLabel = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingAmountLabel))
            remainingAmountLabel = installments!![position].remainingAmountLabel!!
        else
            remainingAmountLabel = ""
        myViewHolder.remainingAmountLabel!!.text = remainingAmountLabel


        // The current remaining amount goes in the low-end view and the total in the high-end
        // view, on either side of the amount bar.
        var remainingAmountCurrentValue = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingAmountCurrentValue))
            remainingAmountCurrentValue = installments!![position].remainingAmountCurrentValue!!
        else
            remainingAmountCurrentValue = ""
        myViewHolder.remainingAmountValueLow!!.text = remainingAmountCurrentValue


        var remainingAmountTotalValue = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingAmountTotalValue))
            remainingAmountTotalValue = installments!![position].remainingAmountTotalValue!!
        else
            remainingAmountTotalValue = ""
        myViewHolder.remainingAmountValueHigh!!.text = remainingAmountTotalValue


        // The amount bar needs both values present and numeric; otherwise it is reset to a neutral
        // 0 out of 100, so a recycled holder does not show the previous row's fill.
        if (TextCheckerTool.hasValue(installments!![position].remainingAmountCurrentValue) &&
                TextCheckerTool.hasValue(installments!![position].remainingAmountTotalValue) &&
                TextCheckerTool.isNumeric(installments!![position].remainingAmountCurrentValue) &&
                TextCheckerTool.isNumeric(installments!![position].remainingAmountTotalValue)) {
            myViewHolder.remainingAmountProgress!!.max = IntegerFromStringTool.getIntegerFromString(installments!![position].remainingAmountTotalValue!!)
            // The fill is total minus current, so the bar shows the part already paid. A total of
            // "100" with "40" remaining gives max 100 and progress 60.
            val remainingAmountProgressPosition = IntegerFromStringTool.getIntegerFromString(installments!![position].remainingAmountTotalValue!!) - IntegerFromStringTool.getIntegerFromString(installments!![position].remainingAmountCurrentValue!!)
            myViewHolder.remainingAmountProgress!!.progress = remainingAmountProgressPosition

        } else {
            myViewHolder.remainingAmountProgress!!.max = 100
            myViewHolder.remainingAmountProgress!!.progress = 0
        }




        if (TextCheckerTool.hasValue(installments!![position].remainingPeriodLabel))
            myViewHolder.remainingPeriodLabel!!.text = installments!![position].remainingPeriodLabel
        else
            myViewHolder.remainingPeriodLabel!!.text = ""

        // The four begin and end strings are gathered first, then combined into the two date
        // labels below.
        var beginDateLabel = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingPeriodBeginDateLabel))
            beginDateLabel = installments!![position].remainingPeriodBeginDateLabel!!
        else
            beginDateLabel = ""

        var beginDateValue = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingPeriodBeginDateValue))
            beginDateValue = installments!![position].remainingPeriodBeginDateValue!!
        else
            beginDateValue = ""

        var endDateLabel = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingPeriodEndDateLabel))
            endDateLabel = installments!![position].remainingPeriodEndDateLabel!!
        else
            endDateLabel = ""

        var endDateValue = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingPeriodEndDateValue))
            endDateValue = installments!![position].remainingPeriodEndDateValue!!
        else
            endDateValue = ""


        try {

            // Only ParseException is caught here. On that error the label is cleared and the error
            // is logged. The other date fields catch any Exception and clear the text too.
            myViewHolder.beginDateLabel!!.text = beginDateLabel + ":" + DateFromClientSideTool.getDateAccordingToClientSaid(beginDateValue)
            myViewHolder.beginDateLabel!!.isSelected = true

        } catch (e: ParseException) {
            BakcellLogger.logE("beginDateLabel", "error:::$e", "InstallmentsRecyclerAdapter", "error#1")
            myViewHolder.beginDateLabel!!.text = ""
        }


        // Mirrors the begin date handling; a label "End" produces text of the form "End:" plus the
        // formatted date, with no space after the colon.
        try {

            myViewHolder.endDateLabel!!.text = endDateLabel + ":" + DateFromClientSideTool.getDateAccordingToClientSaid(endDateValue)
            myViewHolder.endDateLabel!!.isSelected = true

        } catch (e: ParseException) {
            // The tag error#2 tells an end-date parse failure apart from error#1 for the begin
            // date in the log.
            BakcellLogger.logE("beginDateLabel", "error:::$e", "InstallmentsRecyclerAdapter", "error#2")
            myViewHolder.endDateLabel!!.text = ""
        }



        // The current and total periods feed both the counter text and the period progress bar
        // below.
        var remainingCurrentPeriod = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingCurrentPeriod))
            remainingCurrentPeriod = installments!![position].remainingCurrentPeriod!!
        else
            remainingCurrentPeriod = ""

        var remainingTotalPeriod = ""
        if (TextCheckerTool.hasValue(installments!![position].remainingTotalPeriod))
            remainingTotalPeriod = installments!![position].remainingTotalPeriod!!
        else
            remainingTotalPeriod = ""

        // Shown as current over total, such as "3/12"; a missing side leaves only the slash and
        // the other number.
        myViewHolder.remainingPeriodsLabel!!.text = "$remainingCurrentPeriod/$remainingTotalPeriod"


        // Same rule as the amount bar: both period values must be present and numeric, or the bar
        // resets to 0 out of 100.
        if (TextCheckerTool.hasValue(remainingCurrentPeriod) &&
                TextCheckerTool.hasValue(remainingTotalPeriod) &&
                TextCheckerTool.isNumeric(remainingCurrentPeriod) &&
                TextCheckerTool.isNumeric(remainingTotalPeriod)) {

            myViewHolder.remainingPeriodProgress!!.max = IntegerFromStringTool.getIntegerFromString(remainingTotalPeriod)
            // Periods already passed are total minus current. With "3" remaining of "12", max is
            // 12 and progress is 9.
            val firstProgressPoint = IntegerFromStringTool.getIntegerFromString(remainingTotalPeriod) - IntegerFromStringTool.getIntegerFromString(remainingCurrentPeriod)
            myViewHolder.remainingPeriodProgress!!.progress = firstProgressPoint

        } else {
            myViewHolder.remainingPeriodProgress!!.max = 100
            myViewHolder.remainingPeriodProgress!!.progress = 0
        }


    }

    // Inflates with the parent so the row gets its layout params, but with attachToRoot false
    // because RecyclerView attaches the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.installments_items, parent, false)

        val viewHolder: RecyclerView.ViewHolder


        viewHolder = InstallmentsViewHolder(view)

        return viewHolder
    }

    // Each holder resolves its child views once in init, so binding a recycled row only sets
    // values and does no view lookups.
    inner class InstallmentsViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        var headTextLabel: BakcellTextViewNormal? = null
        var endDateLabel: BakcellTextViewNormal? = null
        var beginDateLabel: BakcellTextViewNormal? = null
        var remainingPeriodLabel: BakcellTextViewNormal? = null
        var remainingAmountLabel: BakcellTextViewNormal? = null
        var remainingAmountProgress: ProgressBar? = null
        var remainingPeriodProgress: ProgressBar? = null
        var nextPaymentProgress: ProgressBar? = null
        var nextPaymentLabel: BakcellTextViewNormal? = null
        var purchaseDateLabel: BakcellTextViewNormal? = null
        var amountTextLabel: BakcellTextViewNormal? = null
        var purchaseDateValue: BakcellTextViewNormal? = null
        var remainingPeriodsLabel: BakcellTextViewNormal? = null
        var remainingAmountValueHigh: BakcellTextViewNormal? = null
        var remainingAmountValueLow: BakcellTextViewNormal? = null
        var nextDateValue: BakcellTextViewNormal? = null
        var nextPaymentValue: BakcellTextViewNormal? = null
        var amountValueLabel: BakcellTextViewNormal? = null

        /**
         * Each cast throws if the inflated layout lacks the id or the view has a different type,
         * so the layout and these fields must stay in step.
         */
        init {

            headTextLabel = row.findViewById<View>(R.id.headTextLabel) as BakcellTextViewNormal
            endDateLabel = row.findViewById<View>(R.id.endDateLabel) as BakcellTextViewNormal
            beginDateLabel = row.findViewById<View>(R.id.beginDateLabel) as BakcellTextViewNormal
            remainingPeriodLabel = row.findViewById<View>(R.id.remainingPeriodLabel) as BakcellTextViewNormal
            remainingAmountLabel = row.findViewById<View>(R.id.remainingAmountLabel) as BakcellTextViewNormal
            remainingAmountProgress = row.findViewById<View>(R.id.remainingAmountProgress) as ProgressBar
            remainingPeriodProgress = row.findViewById<View>(R.id.remainingPeriodProgress) as ProgressBar
            nextPaymentProgress = row.findViewById<View>(R.id.nextPaymentProgress) as ProgressBar
            nextPaymentProgress = row.findViewById<View>(R.id.nextPaymentProgress) as ProgressBar
            nextPaymentLabel = row.findViewById<View>(R.id.nextPaymentLabel) as BakcellTextViewNormal
            purchaseDateLabel = row.findViewById<View>(R.id.purchaseDateLabel) as BakcellTextViewNormal
            amountTextLabel = row.findViewById<View>(R.id.amountTextLabel) as BakcellTextViewNormal
            purchaseDateValue = row.findViewById<View>(R.id.purchaseDateValue) as BakcellTextViewNormal
            remainingPeriodsLabel = row.findViewById<View>(R.id.remainingPeriodsLabel) as BakcellTextViewNormal
            remainingAmountValueHigh = row.findViewById<View>(R.id.remainingAmountValueHigh) as BakcellTextViewNormal
            remainingAmountValueLow = row.findViewById<View>(R.id.remainingAmountValueLow) as BakcellTextViewNormal
            nextDateValue = row.findViewById<View>(R.id.nextDateValue) as BakcellTextViewNormal
            nextPaymentValue = row.findViewById<View>(R.id.nextPaymentValue) as BakcellTextViewNormal
            amountValueLabel = row.findViewById<View>(R.id.amountValueLabel) as BakcellTextViewNormal


        }
    }
}
