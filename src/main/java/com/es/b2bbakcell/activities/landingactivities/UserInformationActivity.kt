/*
 * Shows one subscriber's details and balances. onCreate reads the user type, name and number from
 * the launching intent, fills the header, wires the menu rows and calls fetchUserInformation when
 * both a number and a logged-in msisdn exist. A successful reply is parsed into userInfoModel and
 * passed to bindCustomerInfo, which picks the one-column or two-column balance layout by userType
 * and then fills the status label. Both layout binders end in bindMrcSection, which fills the MRC
 * label, value, date, remaining days and progress bar. The parsed customer info and installments
 * are also written to UserDataManager.Singleton, and any failure or empty reply hides
 * contentLayout and shows noDataFound.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.HomePageData
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.Mrc
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.Postpaid
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.UserInformationModel
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.DatesDifferenceInHoursTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.userinformationservices.UserInformationWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Screen state lives in plain fields: readIntentExtras sets the three intent values once, before
 * anything reads them, and userInfoModel stays null until a successful fetch replaces it.
 */
class UserInformationActivity : BakcellBaseActivity() {
    /**
     * Fixed tag passed to BakcellLogger.logE with every log line from this screen.
     */
    val logTag = "UserInformationActivity"
    /**
     * First argument of the log calls made from the web service callbacks in fetchUserInformation.
     */
    var serviceTag = "userinfoservicecall"
    var userName = ""
    var userNumber = ""
    /**
     * bindCustomerInfo compares this case-insensitively against PaybySub and PaybySubs. The empty
     * default, like any other value, selects the two-column layout.
     */
    var userType = ""
    /**
     * Set only in onSuccess when the result code is 00. The user profile click serializes it, so
     * that click depends on a completed fetch.
     */
    var userInfoModel: UserInformationModel? = null

    /**
     * Turns the model back into JSON with a default Gson, so UserProfileActivity can receive it as
     * a string extra under user_info_json.
     */
    fun toJson2(pojo: UserInformationModel): String {
        return Gson().toJson(pojo)
    }

    /**
     * Applies one selected state to all seven menu labels. A TextView with marquee ellipsizing
     * only scrolls while it is selected, so onCreate passes true.
     */
    fun setMenuLabelsSelected(value: Boolean) {
        findViewById<BakcellTextViewNormal>(R.id.operationsHistoryLabel).isSelected = value
        findViewById<BakcellTextViewNormal>(R.id.packageButtonLabel).isSelected = value
        findViewById<BakcellTextViewNormal>(R.id.coreServicesButtonLabel).isSelected = value
        findViewById<BakcellTextViewNormal>(R.id.usageHistoryLabel).isSelected = value
        findViewById<BakcellTextViewNormal>(R.id.invoiceLabel).isSelected = value
        findViewById<BakcellTextViewNormal>(R.id.installmentsLabel).isSelected = value
        findViewById<BakcellTextViewNormal>(R.id.userProfileLabel).isSelected = value
    }

    /**
     * Fills the header and balance area from a parsed reply. PaybySub or PaybySubs (any case)
     * shows userInfo1Content and goes to bindOneColumnBalances; any other type shows
     * topContentLayout and goes to bindTwoColumnBalances. A null homePageData hides that container
     * and mrcDataRow instead. customerInfo is read with a non-null assertion, so the reply must
     * carry it for this method to finish.
     */
    fun bindCustomerInfo(userInfoModel: UserInformationModel) {
        // Pay-by-sub users get the single-column balance layout
        if (userType.equals("PaybySub", true) || userType.equals(
                "PaybySubs",
                true
            )
        ) {
            // These views are only shown here as a starting state. bindOneColumnBalances hides
            // userInfo1Content again if postpaid is null, and bindMrcSection hides mrcDataRow if
            // mrc is null.
            if (userInfoModel.homePageData != null) {
                findViewById<RelativeLayout>(R.id.userInfo1Content).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mrcDataRow).visibility = View.VISIBLE

                val homePageData = userInfoModel.homePageData!!
                bindOneColumnBalances(homePageData)
            } else {
                findViewById<RelativeLayout>(R.id.userInfo1Content).visibility = View.GONE
                findViewById<LinearLayout>(R.id.mrcDataRow).visibility = View.GONE
            }
        } else {
            if (userInfoModel.homePageData != null) {
                findViewById<RelativeLayout>(R.id.topContentLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mrcDataRow).visibility = View.VISIBLE

                val homePageData = userInfoModel.homePageData!!
                bindTwoColumnBalances(homePageData)
            } else {
                findViewById<RelativeLayout>(R.id.topContentLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.mrcDataRow).visibility = View.GONE
            }
        }


        // The plan name is written only when it has a value; otherwise xxlLabel keeps whatever
        // text it had. Setting isSelected lets a long name scroll.
        if (userInfoModel.customerInfo!!.offeringNameDisplay != null) {
            if (TextCheckerTool.hasValue(userInfoModel.customerInfo!!.offeringNameDisplay)) {
                findViewById<BakcellTextViewBold>(R.id.xxlLabel).text =
                    userInfoModel.customerInfo!!.offeringNameDisplay
                findViewById<BakcellTextViewBold>(R.id.xxlLabel).isSelected = true
            }
        }

        val customerInfo = userInfoModel.customerInfo!!
        // The status text and color are written only when statusCode is non-null. B01 gives
        // colorLightGreen and B04 gives password_strength_orange. B03, any other code and a blank
        // code all give colorPrimary. With a null statusCode neither the color nor the text
        // changes.
        if (customerInfo.statusCode != null) {
            if (TextCheckerTool.hasValue(customerInfo.statusCode)) {
                when {
                    customerInfo.statusCode.equals("B01", true) -> {
                        findViewById<BakcellTextViewNormal>(R.id.activeLabel)
                            .setTextColor(ContextCompat.getColor(this, R.color.colorLightGreen))
                    }
                    customerInfo.statusCode.equals("B03", true) -> {
                        findViewById<BakcellTextViewNormal>(R.id.activeLabel)
                            .setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    }
                    customerInfo.statusCode.equals("B04", true) -> {
                        findViewById<BakcellTextViewNormal>(R.id.activeLabel)
                            .setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.password_strength_orange
                                )
                            )
                    }
                    else -> {
                        findViewById<BakcellTextViewNormal>(R.id.activeLabel)
                            .setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    }
                }
            } else {
                findViewById<BakcellTextViewNormal>(R.id.activeLabel)
                    .setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }
            findViewById<BakcellTextViewNormal>(R.id.activeLabel).text =
                userInfoModel.customerInfo!!.status
            findViewById<BakcellTextViewNormal>(R.id.activeLabel).isSelected = true
        }
    }


    /**
     * Single-column variant. It shows oneColumnsLayout, hides userTypeLayout2 and
     * twoColumnsLayout, then writes only the individual figures of the postpaid balance. Each
     * label falls back to an empty string and each amount to "0" when TextCheckerTool.hasValue
     * rejects it. bindMrcSection runs in both branches, so the MRC row is handled even when
     * postpaid is null.
     */
    fun bindOneColumnBalances(homePageData: HomePageData) {
        findViewById<View>(R.id.oneColumnsLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.userTypeLayout2).visibility = View.GONE
        findViewById<View>(R.id.twoColumnsLayout).visibility = View.GONE

        // Postpaid is the only balance source read here. A null balance or a null postpaid hides
        // the whole userInfo1Content block.
        if (homePageData.balance?.postpaid != null) {
            findViewById<RelativeLayout>(R.id.userInfo1Content).visibility = View.VISIBLE

            // The check above guarantees that both balance and postpaid are non-null here, so the
            // assertion holds.
            val postpaidData: Postpaid = homePageData.balance?.postpaid!!

            val outstandingIndividualDebtLabel =
                if (TextCheckerTool.hasValue(postpaidData.outstandingIndividualDebtLabel)) postpaidData.outstandingIndividualDebtLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo1outstandingDebtLabel)
                .text = outstandingIndividualDebtLabel

            val balanceLabel =
                if (TextCheckerTool.hasValue(postpaidData.balanceLabel)) postpaidData.balanceLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo1balanceLabel)
                .text = balanceLabel

            // Amounts default to the string "0" and labels to "". For example, a null
            // outstandingIndividualDebt shows 0 next to whatever label was written above.
            val outstandingIndividualDebt =
                if (TextCheckerTool.hasValue(postpaidData.outstandingIndividualDebt)) postpaidData.outstandingIndividualDebt!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.userInfo1OutstandingDebtValue)
                .text = outstandingIndividualDebt

            val balanceIndividualValue =
                if (TextCheckerTool.hasValue(postpaidData.balanceIndividualValue)) postpaidData.balanceIndividualValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.userInfo1BalanceValue)
                .text = balanceIndividualValue

            val currentCreditLabel =
                if (TextCheckerTool.hasValue(postpaidData.currentCreditLabel)) postpaidData.currentCreditLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo1CurrentCreditLabel)
                .text = currentCreditLabel

            val currentCreditIndividualValue =
                if (TextCheckerTool.hasValue(postpaidData.currentCreditIndividualValue)) postpaidData.currentCreditIndividualValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.userInfo1CurrentCreditValue)
                .text = currentCreditIndividualValue

            val availableCreditLabel =
                if (TextCheckerTool.hasValue(postpaidData.availableCreditLabel)) postpaidData.availableCreditLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo1AvailableCreditLabel)
                .text = availableCreditLabel

            val availableBalanceIndividualValue =
                if (TextCheckerTool.hasValue(postpaidData.availableBalanceIndividualValue)) postpaidData.availableBalanceIndividualValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.userInfo1AvailableCreditValue)
                .text = availableBalanceIndividualValue

        } else {
            findViewById<RelativeLayout>(R.id.userInfo1Content).visibility = View.GONE
        }

        bindMrcSection(homePageData)
    }

    /**
     * Two-column variant. It shows twoColumnsLayout, hides the other two layouts, then writes a
     * corporate and an individual value for balance, current credit and available credit, plus the
     * outstanding individual debt. The fallback rule is the same as in the one-column binder:
     * labels become "" and amounts become "0" when missing. The userInfo1 view ids are not touched
     * here.
     */
    fun bindTwoColumnBalances(homePageData: HomePageData) {
        findViewById<View>(R.id.oneColumnsLayout).visibility = View.GONE
        findViewById<View>(R.id.userTypeLayout2).visibility = View.GONE
        findViewById<View>(R.id.twoColumnsLayout).visibility = View.VISIBLE

        // A missing balance or postpaid object hides topContentLayout, the container that
        // bindCustomerInfo showed for this user type.
        if (homePageData.balance?.postpaid != null) {
            findViewById<RelativeLayout>(R.id.topContentLayout).visibility = View.VISIBLE

            val postpaidData: Postpaid = homePageData.balance?.postpaid!!

            val outstandingIndividualDebtLabel =
                if (TextCheckerTool.hasValue(postpaidData.outstandingIndividualDebtLabel)) postpaidData.outstandingIndividualDebtLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.outstandingIndividualDebtLabel)
                .text = outstandingIndividualDebtLabel

            val outstandingIndividualDebt =
                if (TextCheckerTool.hasValue(postpaidData.outstandingIndividualDebt)) postpaidData.outstandingIndividualDebt!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.outstandingIndividualDebtValue)
                .text = outstandingIndividualDebt

            val balanceLabel =
                if (TextCheckerTool.hasValue(postpaidData.balanceLabel)) postpaidData.balanceLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo3BalanceLabel)
                .text = balanceLabel

            val corporateLabel =
                if (TextCheckerTool.hasValue(postpaidData.corporateLabel)) postpaidData.corporateLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.corporateLabel)
                .text = corporateLabel

            val individualLabel =
                if (TextCheckerTool.hasValue(postpaidData.individualLabel)) postpaidData.individualLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.individualLabel)
                .text = individualLabel

            val currentCreditLabel =
                if (TextCheckerTool.hasValue(postpaidData.currentCreditLabel)) postpaidData.currentCreditLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo3CurrentCreditLabel)
                .text = currentCreditLabel

            val availableCreditLabel =
                if (TextCheckerTool.hasValue(postpaidData.availableCreditLabel)) postpaidData.availableCreditLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo3AvailableCreditLabel)
                .text = availableCreditLabel

            // Corporate and individual pairs come from separate fields of the same Postpaid
            // object. balanceCorporateValue fills corporateBalanceValue and balanceIndividualValue
            // fills individualBalanceValue; neither value is derived from the other.
            val balanceCorporateValue =
                if (TextCheckerTool.hasValue(postpaidData.balanceCorporateValue)) postpaidData.balanceCorporateValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.corporateBalanceValue)
                .text = balanceCorporateValue

            val balanceIndividualValue =
                if (TextCheckerTool.hasValue(postpaidData.balanceIndividualValue)) postpaidData.balanceIndividualValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.individualBalanceValue)
                .text = balanceIndividualValue

            val currentCreditCorporateValue =
                if (TextCheckerTool.hasValue(postpaidData.currentCreditCorporateValue)) postpaidData.currentCreditCorporateValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.corporateCurrentCreditValue)
                .text = currentCreditCorporateValue

            val currentCreditIndividualValue =
                if (TextCheckerTool.hasValue(postpaidData.currentCreditIndividualValue)) postpaidData.currentCreditIndividualValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.individualCurrentCreditValue)
                .text = currentCreditIndividualValue

            val availableBalanceCorporateValue =
                if (TextCheckerTool.hasValue(postpaidData.availableBalanceCorporateValue)) postpaidData.availableBalanceCorporateValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.corporateAvailableCreditValue)
                .text = availableBalanceCorporateValue

            val availableBalanceIndividualValue =
                if (TextCheckerTool.hasValue(postpaidData.availableBalanceIndividualValue)) postpaidData.availableBalanceIndividualValue!! else "0"
            findViewById<BakcellTextViewNormal>(R.id.individualAvailableCreditValue)
                .text = availableBalanceIndividualValue
        } else {
            findViewById<RelativeLayout>(R.id.topContentLayout).visibility = View.GONE
        }
        // Called in both branches, so the MRC row's visibility depends on mrc alone and not on
        // postpaid.
        bindMrcSection(homePageData)
    }


    /**
     * Fills the MRC row shared by both layouts. It writes the title, date label and value first.
     * When mrcDate has a value, it then computes the remaining days, reformats the date and sets
     * the progress bar from mrcInitialDate. When mrcDate is missing, it shows 0 days, a full bar
     * and the expired title. Each computation sits in its own try block, so a failure in one only
     * blanks its own view. A null mrc hides mrcDataRow and row6.
     */
    fun bindMrcSection(homePageData: HomePageData) {
        if (homePageData.mrc != null) {
            findViewById<LinearLayout>(R.id.mrcDataRow).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.row6).visibility = View.VISIBLE

            var mrcModel: Mrc = homePageData.mrc!!
            // Both start at 0 and keep that value if their computation fails or is skipped. The
            // percentage block reads dateDifferenceInDays even when the days computation threw.
            var dateDifferenceInPercentage = 0
            var dateDifferenceInDays = 0

            val mrcLabel =
                if (TextCheckerTool.hasValue(mrcModel.mrcTitleLabel)) mrcModel.mrcTitleLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcLabel)
                .text = mrcLabel

            val mrcDateLabel =
                if (TextCheckerTool.hasValue(mrcModel.mrcDateLabel)) mrcModel.mrcDateLabel!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDateLabel)
                .text = mrcDateLabel

            // The value text is the same in every branch below; the currency only decides whether
            // userInfo1MrcValueAzn is visible. AZN in any letter case shows it, while any other
            // currency or a blank one hides it.
            val mrcValue =
                if (TextCheckerTool.hasValue(mrcModel.mrcTitleValue)) mrcModel.mrcTitleValue!! else ""
            if (TextCheckerTool.hasValue(mrcModel.mrcCurrency)) {
                if (mrcModel.mrcCurrency.equals("AZN", true)) {
                    findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcValue)
                        .text = mrcValue
                    findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcValueAzn).visibility =
                        View.VISIBLE
                } else {
                    findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcValue).text = mrcValue
                    findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcValueAzn).visibility =
                        View.GONE
                }
            } else {
                findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcValue)
                    .text = mrcValue
                findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcValueAzn).visibility =
                    View.GONE
            }

            // The raw date is written first. The formatting step below overwrites it with the
            // formatted date or with an empty string.
            val mrcDate =
                if (TextCheckerTool.hasValue(mrcModel.mrcDate)) mrcModel.mrcDate!! else ""
            findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDateValue)
                .text = mrcDate

            // Days and progress are computed only when both mrcDate and the current date string
            // have a value. Otherwise the else branch shows the expired state.
            if (TextCheckerTool.hasValue(mrcModel.mrcDate)
                && TextCheckerTool.hasValue(CurrentDateGetterTool.getCurrentDateTime())
            ) {
                try {
                    val currentDate = CurrentDateGetterTool.getCurrentDateTime()
                    // Day count between the current date and mrcDate as returned by
                    // DatesDifferenceInHoursTool with unit "d", converted with toInt.
                    dateDifferenceInDays = DatesDifferenceInHoursTool.getDifference(
                        currentDate, mrcModel.mrcDate!!, "d"
                    ).toInt()
                    // mrcLimit is parsed with toInt, so a non-numeric limit throws
                    // NumberFormatException inside this try, and the catch blanks the days text.
                    // With a limit of 5 and 3 days, 3 < 5 turns the text colorPrimary. With 7 days
                    // the color is left as it was.
                    if (TextCheckerTool.hasValue(dateDifferenceInDays.toString())) {
                        // Highlight the remaining days once they drop below the MRC limit
                        if (TextCheckerTool.hasValue(mrcModel.mrcLimit)
                            && dateDifferenceInDays < mrcModel.mrcLimit!!.toInt()
                        ) {
                            findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDaysValue)
                                .setTextColor(
                                    ContextCompat.getColor(this, R.color.colorPrimary)
                                )
                        }
                        // The text is the count plus the localized days word; for example, 12
                        // becomes "12 " followed by pic_dashboard_days_label.
                        findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDaysValue).text =
                            dateDifferenceInDays.toString() + " " +
                                    resources.getString(R.string.pic_dashboard_days_label)

                    } else {
                        findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDaysValue).text =
                            ""
                    }
                } catch (e: Exception) {
                    // Any exception from the date tool or the limit parsing lands here.
                    // dateDifferenceInDays keeps whatever was assigned before the throw, which is
                    // 0 if getDifference itself failed.
                    BakcellLogger.logE(
                        "userinfoprogress", "error:::$e", logTag, "error code 1797"
                    )
                    findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDaysValue).text =
                        ""
                }
                try {
                    val date = mrcModel.mrcDate!!
                    // Reformatting has its own try block, so a date the formatter cannot handle
                    // blanks only userInfo1MrcDateValue and the progress bar is still computed.
                    val formattedDate = DateFormatterTool.changeDateFormatFromDateTime(
                        date
                    )
                    if (TextCheckerTool.hasValue(formattedDate)) {
                        findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDateValue).text =
                            formattedDate
                    } else {
                        findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDateValue).text =
                            ""
                    }
                } catch (e: Exception) {
                    BakcellLogger.logE(
                        "userinfoprogress", "error:::$e", logTag, "error code 2341"
                    )
                    findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDateValue).text =
                        ""
                }
                // Without mrcInitialDate the progress bar is not touched, so it keeps its layout
                // or earlier values.
                if (TextCheckerTool.hasValue(mrcModel.mrcInitialDate)) {
                    try {
                        val initialDate: String = mrcModel.mrcInitialDate!!
                        // Length of the whole MRC period, from mrcInitialDate to mrcDate, in the
                        // same day unit as dateDifferenceInDays.
                        val totalDifference = DatesDifferenceInHoursTool.getDifference(
                            initialDate, mrcModel.mrcDate!!,
                            "d"
                        )
                        // Example: a 30-day period with dateDifferenceInDays 10 gives
                        // remainingInDays 20. Then 20 / 30.0 * 100 = 66.67, which toInt truncates
                        // to 66.
                        val remainingInDays = totalDifference - dateDifferenceInDays
                        // Share of the MRC period that is still left, in percent
                        if (totalDifference > 0 && remainingInDays > 0) {
                            // Both guards keep the division off a zero or negative period and drop
                            // negative results. In those cases the percentage stays 0.
                            dateDifferenceInPercentage =
                                (remainingInDays / totalDifference.toDouble() * 100).toInt()
                        }
                        BakcellLogger.logE(
                            "picdashboardProgress",
                            "Percentage:::$dateDifferenceInPercentage",
                            logTag, "showingPercentage"
                        )
                        findViewById<ProgressBar>(R.id.mrcProgressSingle).max = 100
                        // A percentage of 0 draws a full bar rather than an empty one. For
                        // example, dateDifferenceInDays 30 in a 30-day period gives remaining 0
                        // and progress 100, and so does a day count larger than the period.
                        if (dateDifferenceInPercentage == 0)
                            findViewById<ProgressBar>(R.id.mrcProgressSingle).progress = 100
                        else
                            findViewById<ProgressBar>(R.id.mrcProgressSingle).progress =
                                dateDifferenceInPercentage
                    } catch (e: Exception) {
                        // On any failure the bar is drawn full, the same as in the zero-percent
                        // case.
                        findViewById<ProgressBar>(R.id.mrcProgressSingle).max = 100
                        findViewById<ProgressBar>(R.id.mrcProgressSingle).progress = 100
                        BakcellLogger.logE(
                            "userinfoprogress", "error:::$e", logTag,
                            "settingProgress1"
                        )
                    }
                }
            } else {
                // Expired state: the bar is full, the days read "0 " plus the days word in
                // colorPrimary, and the date cell shows user_information_expired_title.
                BakcellLogger.logE(
                    "userinfoxY", "mrc date is not available:::", logTag,
                    "setting mrc date"
                )
                findViewById<ProgressBar>(R.id.mrcProgressSingle).max = 100
                findViewById<ProgressBar>(R.id.mrcProgressSingle).progress = 100
                findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDaysValue).setTextColor(
                    ContextCompat.getColor(this, R.color.colorPrimary)
                )
                findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDaysValue).text =
                    "0 " + resources.getString(R.string.pic_dashboard_days_label)
                findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDateValue).text =
                    resources.getString(R.string.user_information_expired_title)
            }
        } else {
            // bindCustomerInfo may have just made mrcDataRow visible; this hides it again when the
            // reply has no MRC.
            findViewById<LinearLayout>(R.id.mrcDataRow).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.row6).visibility = View.GONE
        }
    }

    fun showBackArrow() {
        findViewById<View>(R.id.backArrowLayout).visibility = View.VISIBLE
    }

    /**
     * Copies three string extras into fields, each only when the key exists and
     * TextCheckerTool.hasValue accepts its value. A missing or blank extra leaves the field at its
     * empty default. This must run before onCreate reads userName and userNumber.
     */
    fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("user_type_on_pager")
                && TextCheckerTool.hasValue(intent.getStringExtra("user_type_on_pager"))
            ) {
                userType = intent.getStringExtra("user_type_on_pager").toString()
            }
            if (intent.hasExtra("username_on_pager")
                && TextCheckerTool.hasValue(intent.getStringExtra("username_on_pager"))
            ) {
                userName = intent.getStringExtra("username_on_pager").toString()
            }
            if (intent.hasExtra("usernumber_on_pager")
                && TextCheckerTool.hasValue(intent.getStringExtra("usernumber_on_pager"))
            ) {
                userNumber = intent.getStringExtra("usernumber_on_pager").toString()
            }
        }
    }

    /**
     * Requests the user information for mobileNumber, with defaultMsisdn (the logged-in msisdn
     * from onCreate) as the second argument, and handles three outcomes in callbacks. Success with
     * result code 00 binds the model and stores customer info and installments in the singleton.
     * Any other code, onFailure and onError all hide contentLayout, show noDataFound and raise a
     * dialog. The exception is result code 7 in onFailure, which logs out instead.
     */
    fun fetchUserInformation(mobileNumber: String, defaultMsisdn: String) {
        UserInformationWebService.newInstance(this, RequestIds.USER_INFORMATION_SERVICE_ID)
            .execute(mobileNumber, defaultMsisdn, object : EaseCallbacks<String> {
                override fun onSuccess(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {
                    // A callback can arrive after the activity has started finishing. Each one
                    // returns early, so no view lookup or dialog runs on a closing screen.
                    if (isFinishing) return
                    BakcellLogger.logE(
                        serviceTag,
                        "onSuccess",
                        logTag,
                        "getUserInformationData"
                    )
                    response!!.let {
                        if (TextCheckerTool.hasValue(it.resultCode)) {
                            // Only 00 counts as success. Any other non-blank code takes the error
                            // path below with the reply's description.
                            if (it.resultCode.equals("00", true)) {
                                val gson = GsonBuilder().serializeNulls().create()
                                // Gson's fromJson returns null for null or empty input, and the
                                // null check below turns that into the no-data state.
                                userInfoModel = gson.fromJson(
                                    it.data,
                                    UserInformationModel::class.java
                                )
                                if (userInfoModel != null) {
                                    findViewById<View>(R.id.contentLayout)
                                        .visibility = View.VISIBLE
                                    findViewById<View>(R.id.noDataFound).visibility = View.GONE
                                    bindCustomerInfo(userInfoModel!!)
                                    // The usage history click in onCreate reads customerType from
                                    // this stored value.
                                    UserDataManager.Singleton
                                        .instance.customerInfo =
                                        userInfoModel!!.customerInfo
                                    val homePageData = userInfoModel!!.homePageData
                                    // Installments are stored when present; a missing list clears
                                    // the singleton's previous value.
                                    if (homePageData?.installments != null) {
                                        UserDataManager.Singleton.instance.installments =
                                            userInfoModel!!.homePageData!!.installments
                                    } else {
                                        UserDataManager.Singleton.instance.installments = null
                                    }
                                } else {
                                    findViewById<View>(R.id.contentLayout)
                                        .visibility = View.GONE
                                    findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                                }
                            } else {
                                if (isFinishing) return
                                findViewById<View>(R.id.contentLayout)
                                    .visibility = View.GONE
                                findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                                // The server's description is shown when present; otherwise the
                                // generic API failure dialog appears. The same choice is made for
                                // a blank result code and in onFailure.
                                if (TextCheckerTool.hasValue(it.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        applicationContext,
                                        this@UserInformationActivity,
                                        getString(R.string.bakcell_error_title),
                                        it.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        applicationContext,
                                        this@UserInformationActivity
                                    )
                                }
                            }
                        } else {
                            // A blank result code is handled like a failing code.
                            if (isFinishing) return
                            findViewById<View>(R.id.contentLayout)
                                .visibility = View.GONE
                            findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                            if (TextCheckerTool.hasValue(it.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext,
                                    this@UserInformationActivity,
                                    getString(R.string.bakcell_error_title),
                                    it.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@UserInformationActivity
                                )
                            }
                        }
                    }
                }

                override fun onFailure(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {
                    if (isFinishing) return
                    // Logout is considered only when a response exists and carries a result code;
                    // a null response skips straight to the dialog below.
                    if (response != null && TextCheckerTool.hasValue(response.toString())
                        && response.resultCode != null
                    ) {
                        // Result code 7 logs the user out
                        if (TextCheckerTool.hasValue(response.resultCode)
                            && response.resultCode.equals("7", true)
                        ) {
                            LogOutHelperTool.logOut(
                                applicationContext,
                                this@UserInformationActivity, false
                            )
                            // Returning right after logout means neither the dialog nor the
                            // no-data views below are touched.
                            return
                        }
                    }
                    // A null response falls through to the generic failure dialog.
                    if (TextCheckerTool.hasValue(response?.description)) {
                        BakcellLogger.logE(
                            serviceTag, "onFailure:::" + response?.description,
                            logTag, "getUserInformationData"
                        )
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext,
                            this@UserInformationActivity,
                            getString(R.string.bakcell_error_title),
                            response?.description.toString()
                        )
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext,
                            this@UserInformationActivity
                        )
                    }
                    // The views are switched after the dialog call, in both the description case
                    // and the generic case.
                    findViewById<View>(R.id.contentLayout).visibility = View.GONE
                    findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                }

                // Errors from the Ease layer always end in the generic dialog; the exception text
                // goes only to the log.
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (isFinishing) return
                    findViewById<View>(R.id.contentLayout).visibility = View.GONE
                    findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                    BakcellLogger.logE(
                        serviceTag, "onError:::$e", logTag,
                        "getUserInformationData"
                    )
                    BakcellPopUpDialog.apiFailureMessage(
                        applicationContext,
                        this@UserInformationActivity
                    )
                }
            })
    }


    /**
     * Hides the notifications and hamburger menu entries.
     */
    fun hideNotificationsAndMenu() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    /**
     * Builds the screen in a fixed order: layout, intent extras, header texts, label selection,
     * header buttons, then either the fetch or the no-data state, and finally the click listeners.
     * The listeners are registered whether or not a fetch started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_information)
        // Must come before the header lines below, which read userName and userNumber. With no
        // extras, the header shows an empty name and "+994 " alone.
        readIntentExtras()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text =
            resources.getString(R.string.user_information_screen_name)
        findViewById<BakcellTextViewNormal>(R.id.userNameLabel).text = userName
        findViewById<BakcellTextViewNormal>(R.id.userNameLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.userNumberValue).text =
            "+994 $userNumber"

        setMenuLabelsSelected(true)

        // These balance and date labels are selected before any data arrives, so their text can
        // scroll once it is filled in.
        findViewById<BakcellTextViewNormal>(R.id.userInfo3AvailableCreditLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.userInfo3CurrentCreditLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.userInfo3AvailableCreditLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.individualLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.corporateLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDateValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.userInfo1MrcDateValue).isSelected = true
        showBackArrow()
        hideNotificationsAndMenu()
        // The fetch needs both the number from the intent and the msisdn from loginData. If either
        // is missing, the screen shows noDataFound with a short toast and the service is never
        // called.
        if (TextCheckerTool.hasValue(userNumber)
            && UserDataManager.Singleton.instance.loginData != null
            && TextCheckerTool.hasValue(
                UserDataManager.Singleton.instance.loginData!!.msisdn
            )
        ) {
            fetchUserInformation(
                userNumber,
                UserDataManager.Singleton.instance.loginData!!.msisdn!!
            )
        } else {
            findViewById<View>(R.id.contentLayout).visibility = View.GONE
            findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            Toast.makeText(
                this,
                R.string.error_message_no_customer_data,
                Toast.LENGTH_SHORT
            ).show()
        }
        // customerType is "corporate" only when the stored customerInfo type equals corporate
        // customer, ignoring case; otherwise an empty string is sent. The value comes from the
        // singleton, so it reflects the last successful fetch that stored it.
        findViewById<View>(R.id.usageHistoryLayout).setOnClickListener {
            val newIntent = Intent(applicationContext, UsageHistoryActivity::class.java)
            var customerType = ""
            if (UserDataManager.Singleton.instance.customerInfo != null
                && TextCheckerTool.hasValue(
                    UserDataManager.Singleton.instance.customerInfo!!.customerType
                )
            ) {
                if (UserDataManager.Singleton.instance.customerInfo!!.customerType.equals(
                        "corporate customer", true
                    )
                ) {
                    customerType = "corporate"
                }
            }
            newIntent.putExtra("customerType", customerType)
            // The number from the intent, not the one inside the fetched model, identifies the
            // subscriber for the next screen.
            newIntent.putExtra("msisdn", userNumber)
            startActivity(newIntent)
        }
        findViewById<View>(R.id.tariffsArrowCircle).setOnClickListener {
        }
        findViewById<View>(R.id.operationsHistoryLayout).setOnClickListener {
            val newIntent = Intent(applicationContext, OperationsHistory::class.java)
            newIntent.putExtra("msisdn", userNumber)
            startActivity(newIntent)
        }

        // No extras are passed. Installments reach other code only through
        // UserDataManager.Singleton, which each successful fetch sets or clears.
        findViewById<View>(R.id.installmentsLayout).setOnClickListener {
            val newIntent = Intent(applicationContext, InstallmentsActivity::class.java)
            startActivity(newIntent)
        }

        // The invoice screen gets the name and number under its own dotted keys, not the msisdn
        // key used by the other rows.
        findViewById<View>(R.id.invoiceLayout).setOnClickListener {
            val newIntent = Intent(applicationContext, MSISDNInvoiceActivity::class.java)
            newIntent.putExtra("selected.user.name.data.invoice", userName)
            newIntent.putExtra("selected.user.msisdn.data.invoice", userNumber)
            startActivity(newIntent)
        }

        // Sends the loaded model as JSON. userInfoModel is asserted non-null, so this click relies
        // on a successful fetch having run first.
        findViewById<View>(R.id.userProfileLayout).setOnClickListener{
            val newIntent = Intent(applicationContext, UserProfileActivity::class.java)
            newIntent.putExtra("user_info_json", toJson2(userInfoModel!!))
            startActivity(newIntent)
        }


        findViewById<View>(R.id.packagesLayout).setOnClickListener {
            val newIntent = Intent(applicationContext, SubscriptionsActivity::class.java)
            newIntent.putExtra("msisdn", userNumber)
            startActivity(newIntent)
        }
        // Besides the number, the core services screen receives fixed markers for where it was
        // opened from and for a single-user count.
        findViewById<View>(R.id.coreservicesLayout).setOnClickListener {
            val newIntent = Intent(applicationContext, CoreServicesActivity::class.java)
            newIntent.putExtra("msisdn", userNumber)
            newIntent.putExtra("fromType", "userInfoScreen")
            newIntent.putExtra("usersCount", "single")
            startActivity(newIntent)
        }

        // Behaves like the system back action.
        findViewById<View>(R.id.backArrowLayout).setOnClickListener {
            onBackPressed()
        }

    }

}
