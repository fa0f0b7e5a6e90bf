/*
 * Runs a screen that tops up a phone number with a scratch card. onCreate may prefill and lock the
 * recipient number from an intent extra, and it attaches a watcher that regroups the card digits
 * with dashes as the user types. A top-up tap checks both fields, strips the dashes and reads the
 * caller's msisdn and subscriber type from the UserDataManager singleton. Only after the user
 * confirms in a dialog does requestTopUp call TopUpWebService. Its callbacks turn the server
 * result into a success or error dialog, or a logout when the result code is "7".
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.topupwebservice.TopUpWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import kotlinx.android.synthetic.main.activity_top_up.*

class TopUpActivity : BakcellBaseActivity() {
    // Tag passed to every BakcellLogger.logE call here, paired with logClassName and the method
    // name.
    private val logTag = "topUp"
    // Stays empty unless the launching intent supplies a number, so the prefill branch in onCreate
    // is skipped by default.
    private var pagerNumber = ""
    private val logClassName = "TopUpActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up)

        if (intent.extras != null) {
            // The recipient number is read from the "usernumber_on_pager" extra whenever the
            // intent carries any extras.
            pagerNumber = intent.extras!!.getString("usernumber_on_pager")!!
        }

        //set number on enter receipant field
        if (TextCheckerTool.hasValue(pagerNumber)) {
            // A number handed in by the caller is shown and locked, so the top-up goes to that
            // line. Disabling the field and clearing its key listener together stop any typing.
            enterNumberField.setText(pagerNumber)
            enterNumberField.isEnabled = false
            enterNumberField.isFocusable = false
            enterNumberField.isFocusableInTouchMode = true
            enterNumberField.isCursorVisible = false
            enterNumberField.keyListener = null
        }

        showBackArrow()
        hideNotificationsAndMenu()
        val pageTitle = findViewById<View>(R.id.pageTitle) as BakcellTextViewNormal
        pageTitle.text = resources.getString(R.string.top_up_title_label)

        // format text
        scratchCardNumberInput.addTextChangedListener(object : TextWatcher {
            // Guards against re-entry: setText inside afterTextChanged fires this watcher again,
            // and without the flag it would recurse with every reformat.
            var isChageProg = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // reformat the scratch card number into dash-separated groups
            override fun afterTextChanged(s: Editable?) {
                if (!isChageProg) {
                    isChageProg = true
                    // Reformatting always works on the whole text, so a digit typed mid-string is
                    // regrouped from the start.
                    val formattedText = formatScratchCardNumber(s.toString())
                    scratchCardNumberInput.setText(formattedText)
                    // setText resets the cursor, so it is moved back to the end to keep typing
                    // natural.
                    scratchCardNumberInput.setSelection(scratchCardNumberInput.text.length)
                    isChageProg = false
                }
            }
        })

        // Both handlers rely on synthetic view lookups, which only work after setContentView
        // above.
        topupButton.setOnClickListener { v -> onTopUpClick(v) }
        backArrowLayout.setOnClickListener { v -> onBackClick(v) }
    }

    private fun onTopUpClick(v: View) {

        // Checks run in order and stop at the first failure. Blank or non-9-character numbers
        // share one message, and so do blank or non-17-character cards.
        if (!TextCheckerTool.hasValue(enterNumberField.text.toString())) {
            BakcellPopUpDialog.showMessageDialog(
                applicationContext,
                this,
                this.getString(R.string.bakcell_error_title),
                this.getString(R.string.error_msg_invalid_number)
            )
        } else if (enterNumberField.text.toString().length != 9) {
            BakcellPopUpDialog.showMessageDialog(
                applicationContext,
                this,
                this.getString(R.string.bakcell_error_title),
                this.getString(R.string.error_msg_invalid_number)
            )
        } else if (!TextCheckerTool.hasValue(scratchCardNumberInput.text.toString())) {
            BakcellPopUpDialog.showMessageDialog(
                applicationContext,
                this,
                this.getString(R.string.bakcell_error_title),
                this.getString(R.string.top_up_invalid_topup_card_number_label)
            )
        } else if (scratchCardNumberInput.text.toString().length != 17) {
            // Seventeen characters is the formatted length of 15 digits, three groups of five
            // joined by two dashes, for example 12345-67890-12345.
            BakcellPopUpDialog.showMessageDialog(
                applicationContext,
                this,
                this.getString(R.string.bakcell_error_title),
                this.getString(R.string.top_up_invalid_topup_card_number_label)
            )
        } else {
            // Only the formatted field text is validated, so the card value here still contains
            // dashes.
            val topUpNumber = enterNumberField.text.toString()
            val scratchCardNumber = scratchCardNumberInput.text.toString()

            // send without '-'
            val scratchCardNumberToSend = scratchCardNumber.replace("-", "")

            // check login data
            if (UserDataManager.Singleton.instance.loginData != null) {
                // A blank msisdn becomes "" rather than null, so the emptiness checks below can
                // compare strings.
                val msisdn =
                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) UserDataManager.Singleton.instance.loginData!!.msisdn else ""
                val subscriberType =
                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.subscriber_type)) UserDataManager.Singleton.instance.loginData!!.subscriber_type else ""

                // Only when both msisdn and subscriber type are blank is the request refused. If
                // either has a value, the confirmation dialog opens with the other possibly empty.
                if (msisdn!!.isEmpty() && subscriberType!!.isEmpty())
                    Toast.makeText(
                        this,
                        R.string.error_message_no_customer_data,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                else
                    showConfirmationDialog(
                        topUpNumber,
                        scratchCardNumberToSend,
                        msisdn!!,
                        subscriberType!!
                    )
            } else Toast.makeText(
                this,
                R.string.error_message_no_customer_data,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    // The unused view parameter matches the click listener lambda in onCreate.
    private fun onBackClick(v: View) {
        onBackPressed()

    }

    // Arguments go to the web service in this order: recipient, dash-free card number, caller
    // msisdn, subscriber type.
    private fun requestTopUp(
        topUpNumber: String,
        scratchCardNumber: String,
        msisdn: String,
        subscriberType: String
    ) {

        // A new service instance is made for each request, tagged with the top-up request id.
        val topUpWebService = TopUpWebService.newInstance(this, RequestIds.TOP_UP_SERVICE_ID)

        topUpWebService.execute(
            topUpNumber,
            scratchCardNumber,
            msisdn,
            subscriberType,
            object : EaseCallbacks<String> {
                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    // Every callback returns early once the activity is finishing, so no dialog is
                    // shown for a screen that is closing.
                    if (isFinishing) {
                        return
                    }
                    BakcellLogger.logE(
                        logTag,
                        "onSuccess" + response!!.data,
                        logClassName,
                        "requestTopUp"
                    )
                    // A non-blank result code of "00", compared case-insensitively, means success.
                    // Any other code, or a blank one, shows the server description if present,
                    // otherwise a generic failure message.
                    if (TextCheckerTool.hasValue(response.resultCode)) {
                        if (response.resultCode.equals("00", true)) {
                            // success
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext,
                                this@TopUpActivity,
                                resources.getString(R.string.dialog_title_successful),
                                response.description.toString()
                            )
                            // clear fields
                            enterNumberField.setText("")
                            // Clearing both fields after success keeps a repeat tap from
                            // resubmitting the same card. An empty card field also passes through
                            // the formatter unchanged.
                            scratchCardNumberInput.setText("")
                        } else {
                            // Mirrors the finishing check at the top of onSuccess.
                            if (isFinishing) return

                            if (TextCheckerTool.hasValue(response.description))
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext,
                                    this@TopUpActivity,
                                    resources.getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            else
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@TopUpActivity
                                )
                        }

                    } else {
                        if (isFinishing) return

                        if (TextCheckerTool.hasValue(response.description))
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext, this@TopUpActivity,
                                resources.getString(R.string.bakcell_error_title),
                                response.description.toString()
                            )
                        else
                            BakcellPopUpDialog.apiFailureMessage(
                                applicationContext, this@TopUpActivity
                            )
                    }
                }

                // Transport or parsing errors show the generic failure dialog and then log the
                // exception.
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (isFinishing) {
                        return
                    }
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@TopUpActivity)
                    BakcellLogger.logE(
                        logTag,
                        "onError:::" + e.toString(),
                        logClassName,
                        "requestTopUp"
                    )
                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (isFinishing) {
                        return
                    }

                    // Result code "7" logs the user out and returns, so no error dialog is shown
                    // on top of the logout.
                    if (response != null && TextCheckerTool.hasValue(response.toString())
                        && response.resultCode != null
                        && TextCheckerTool.hasValue(response.resultCode)
                        && response.resultCode.equals(
                            "7",
                            true
                        )
                    ) {
                        // log out user
                        LogOutHelperTool.logOut(applicationContext, this@TopUpActivity, false)
                        return
                    }

                    // The response is logged only when its description is shown. Otherwise the
                    // generic failure dialog appears with nothing logged.
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(
                            logTag,
                            "onFailure:::" + response,
                            logClassName,
                            "requestTopUp"
                        )
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext, this@TopUpActivity,
                            resources.getString(R.string.bakcell_error_title),
                            response.description.toString()
                        )
                    } else BakcellPopUpDialog.apiFailureMessage(
                        applicationContext, this@TopUpActivity
                    )
                }
            })
    }

    // Reveals the back arrow, which onCreate wires to onBackClick.
    private fun showBackArrow() {
        backArrowLayout.visibility = View.VISIBLE
    }

    // Hides the notification and menu entry points for this screen.
    private fun hideNotificationsAndMenu() {
        notificationsLayout.visibility = View.GONE
        hamburgerMenuLayout.visibility = View.GONE
    }

    @SuppressLint("InflateParams")
    private fun showConfirmationDialog(
        msisdnTo: String, cardNumber: String, msisdn: String,
        subscriberType: String
    ) {

        val alertDialogBuilder = AlertDialog.Builder(this)
        val layoutInflater = this.layoutInflater
        // No parent is passed, so the view is laid out by the dialog, which the InflateParams
        // suppression above allows.
        val view1 = layoutInflater.inflate(R.layout.dialog_top_up_confirmation, null)
        alertDialogBuilder.setView(view1)
        val alertD = alertDialogBuilder.create()
        alertD.show()
        // The window exists only after show(), so the transparent background is set afterwards to
        // let the layout's own shape show through.
        alertD.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnYes = view1.findViewById<View>(R.id.btn_yes) as Button
        val balanceLayout = view1.findViewById<View>(R.id.balance_layout) as LinearLayout
        val balanceMsgTextview = view1.findViewById<View>(R.id.tv_top_confirmation_msg)
                as BakcellTextViewNormal
        val dialogTitle = view1.findViewById<View>(R.id.dialog_title) as BakcellTextViewBold
        val balanceTv = view1.findViewById<View>(R.id.currentBalance) as BakcellTextViewNormal
        // The first format argument is an empty string, and the recipient is shown with the +994
        // country code, for example "+994 501234567".
        val dialogMessage = resources.getString(
            R.string.top_up_confirmation_message, "",
            "+994 $msisdnTo"
        ) // don't show any balance from server
        // fromHtml renders any markup the string resource carries.
        balanceMsgTextview.text = Html.fromHtml(dialogMessage)

        /* enable marquee scrolling of the title */
        dialogTitle.isSelected = true
        /* hide balance layout */
        balanceLayout.visibility = View.GONE
        // The confirm button carries all four request values, so the request uses exactly what was
        // validated when the dialog opened.
        btnYes.setOnClickListener { onConfirmClick(msisdnTo, cardNumber, msisdn, subscriberType, alertD, it) }
        val btnNo = view1.findViewById<View>(R.id.btn_no) as Button
        btnNo.setOnClickListener { onCancelClick(alertD, it) }
    }

    private fun onConfirmClick(
        msisdnTo: String, cardNumber: String, msisdn: String,
        subscriberType: String, alertD: AlertDialog, view: View
    ) {
        // The request starts before the dialog is dismissed. Its result arrives later in the
        // callbacks, not here.
        requestTopUp(msisdnTo, cardNumber, msisdn, subscriberType)
        alertD.dismiss()
    }

    // Cancelling only closes the dialog. Both fields keep their text.
    private fun onCancelClick(alertD: AlertDialog, view: View) {
        alertD.dismiss()
    }

    // Groups the scratch card number as XXXXX-XXXXX-XXXXX...
    private fun formatScratchCardNumber(text: String): String {
        // Existing dashes are stripped first, so formatting an already grouped string gives the
        // same result.
        var text = text
        text = text.replace("-", "")
        val groupSize = 5  // Number of digits in each group
        var formattedText = text
        if (TextCheckerTool.hasValue(text)) {
            // The first group is taken only once five characters exist. For "1234", code stays
            // empty and is replaced by the raw text below, giving "1234".
            var code = if (text.length >= groupSize) text.substring(
                0,
                groupSize
            ) else "" // Extract the first 5 digits
            // The second group holds characters 6 to 10, or whatever lies past the fifth when
            // there are fewer. For "123456" it is "6", giving "12345-6".
            val remaining =
                if (text.length >= groupSize * 2) text.substring(groupSize, groupSize * 2) else if (text.length >= groupSize + 1) text.substring(
                    groupSize,
                    text.length
                ) else "" // Extract the next 5 digits
            // Everything past the tenth character goes into one group with no length cap. For
            // example, 12 digits become "12345-67890-12", and 15 become "12345-67890-12345".
            val customGroup =
                if (text.length > groupSize * 2) text.substring(groupSize * 2, text.length) else "" // Extract the rest
            code = if (!code.equals(
                    "",
                    true
                )
            ) code else text // if text less than 5 chars
            formattedText = if (!remaining.equals(
                    "",
                    true
                )
            ) "$code-$remaining" else code // if text less than 6 chars
            formattedText = if (!customGroup.equals(
                    "",
                    true
                )
            ) "$formattedText-$customGroup" else formattedText  // if text has 10 chars or less
        }
        // Blank input is returned unchanged. No character other than the dash is removed, so
        // non-digit characters stay in the groups.
        return formattedText
    }

}
