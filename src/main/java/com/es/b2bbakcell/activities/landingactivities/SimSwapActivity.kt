/*
 * Runs a two-step SIM swap screen: a verify step followed by a done step. The verify step sends
 * the chosen document type and the read-only PIC fields, which are filled from the login data, to
 * SimSwapVerifyWebService. On a "00" result it keeps the returned transactionId and shows this
 * activity's own dialog, whose OK button unlocks the done step. The done step checks the MSISDN
 * and a 20-character ICCID, then sends them with the transactionId to DocumentValidateWebService.
 * The target MSISDN is passed through UserDataManager: SingleUserSelectionActivity sets it,
 * onResume reads it and onBackPressed clears it.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.simswap.step1.SimSwapStep1Response
import com.es.b2bbakcell.models.gsonmodels.simswap.step2.SimSwapStep2Response
import com.es.b2bbakcell.models.spinnermodels.IDTypeSpinnerModel
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LanguageChooserTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.simswap.DocumentValidateWebService
import com.es.b2bbakcell.webservices.simswap.SimSwapVerifyWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_sim_swap.*

/**
 *
 * Activity to perform SIM Swap from user side
 *
 *
 */

class SimSwapActivity : BakcellBaseActivity() {

    private var idTypeList: ArrayList<IDTypeSpinnerModel> = ArrayList()
    private val logTag: String = "SimSwapActivity"
    // Passed as the first tag to every BakcellLogger.logE call in this screen, except the one in
    // onBackPressed; logTag is passed as the class tag.
    private var simSwapTag: String = "SimSwap"
    // Set only by setupIdType and sent as the idType of the verify request. It stays empty when no
    // document type could be chosen, and the request is still sent with that empty value.
    private var selectedDocType: String = ""
    // Written only by a verify success that carries a non-empty transactionId, and read by
    // callValidateDocumentAPI. It is never reset, so a later done request reuses the last value;
    // it stays empty if verify never returned one.
    private var transactionId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sim_swap)
        // The screen is put into verify state before any listener is attached, so the done button,
        // ICCID and MSISDN fields start disabled.
        setupScreen()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and again each time SingleUserSelectionActivity closes. That activity
        // hands back its choice through this singleton, not through an activity result.
        val userData = UserDataManager.Singleton.instance

        // The field is overwritten only when a value is present, so an empty singleton value
        // leaves any existing text in place.
        if (TextCheckerTool.hasValue(userData.selectedUserMsisdnForSimSwap)) {
            selectMsisdnField.setText(userData.selectedUserMsisdnForSimSwap)
        }
        BakcellLogger.logE(
            simSwapTag,
            "selecteduser:::${userData.selectedUserMsisdnForSimSwap}",
            logTag,
            "onResume"
        )

    }

    /**
     * Handles the init work of SIM Swap screen
     */
    private fun setupScreen() {
        showBackArrow()
        hideNotificationAndMenu()
        showVerifyState()
        pageTitle.text = resources.getString(R.string.sim_swap_screen_title)
        disablePicFields()
        fillSavedPicFields()
        setupIdType()
        IDTypeValue.isSelected = true
        IDTypeLabel.isSelected = true
    }

    /**
     * Handles the button listener
     */
    private fun setupListeners() {
        // Both back controls go through onBackPressed, so the selected MSISDN in the singleton is
        // cleared whichever one is used.
        backArrowLayout.setOnClickListener {
            onBackPressed()
        }

        verifyButton.setOnClickListener {
            onVerifyClicked()
        }

        doneButton.setOnClickListener {
            onDoneClicked()
        }

        backButton.setOnClickListener {
            onBackPressed()
        }


        // This field only reacts once showDoneState has enabled it, that is after a successful
        // verify.
        selectMsisdnField.setOnClickListener {

            val intent = Intent(this, SingleUserSelectionActivity::class.java)
            // The selection screen receives this key and value as an extra; the chosen MSISDN
            // comes back through UserDataManager and is read in onResume.
            intent.putExtra(
                "single_user_selection_for",
                "single.user.selection.msisdn..sim.swap.module"
            )
            startActivity(intent)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        val userData = UserDataManager.Singleton.instance
        // Cleared after finishing so that the next opening of this screen does not pre-fill the
        // previous choice.
        userData.selectedUserMsisdnForSimSwap = ""

        BakcellLogger.logE(
            "simSwX",
            "onBackPressed:::SelectedUser:::${userData.selectedUserMsisdnForSimSwap}",
            logTag,
            "onBackPressed"
        )
    }

    /**
     * Handles click on verify button of SIM Swap
     */
    private fun onVerifyClicked() {
        // Sends the current text of the disabled PIC fields, which fillSavedPicFields filled from
        // the login data, together with the document type chosen in setupIdType.
        KeyBoardShowHideTool.hideKeyboard(this)
        //call API
        verifySimSwap(
            selectedDocType, enterSerialNumberField.text.toString(),
            enterPinField.text.toString(), enterVeonField.text.toString()
        )
    }

    /**
     * Handles click on done button of SIM Swap
     */
    private fun onDoneClicked() {

        // Checks run in order and the first failure shows an error popup and returns: empty
        // MSISDN, then a blank ICCID, then an ICCID whose length is not exactly 20.
        if (selectMsisdnField.text.toString().isEmpty()) {
            BakcellPopUpDialog.showMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.bakcell_error_title),
                resources.getString(R.string.sim_swap_msisdn_invalid_message)
            )
            return
        } else if (!TextCheckerTool.hasValue(enterICCIDField.text.toString())) {
            BakcellPopUpDialog.showMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.bakcell_error_title),
                resources.getString(R.string.sim_swap_iccid_invlid)
            )
            return
        } else if (enterICCIDField.text.toString().length != 20) {
            BakcellPopUpDialog.showMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.bakcell_error_title),
                resources.getString(R.string.sim_swap_iccid_invlid)
            )
            return
        }

        // customerId stays empty when there is no login data or no customer_id, and the request is
        // still sent with the empty value.
        var customerId = ""

        val userData = UserDataManager.Singleton.instance
        if (userData.loginData != null)
            if (TextCheckerTool.hasValue(userData.loginData!!.customer_id))
                customerId =
                    userData.loginData!!.customer_id!!

        KeyBoardShowHideTool.hideKeyboard(this)
        // The "+994 " prefix is removed from both the MSISDN and the contact number before
        // sending. For example, "+994 12345" becomes "12345". The contact field gets this prefix
        // in the verify dialog's OK handler.
        callValidateDocumentAPI(
            customerId, selectMsisdnField.text.toString()
                .replace("+994 ", ""),
            enterICCIDField.text.toString()
            , enterContactNumberField.text.toString().replace(
                "+994 ",
                ""
            )
        )
    }

    /**
     * Handles auto population of PIC Fields
     */
    private fun fillSavedPicFields() {
        // Each PIC field takes its login-data value when present. Otherwise the serial number and
        // PIN become empty, and the veon field gets a single space.
        val userData = UserDataManager.Singleton.instance
        if (userData.loginData != null) {
            if (TextCheckerTool.hasValue((userData.loginData!!.pic_veon))) {
                enterVeonField.setText(userData.loginData!!.pic_veon)
            } else {
                enterVeonField.setText(" ")
            }
        } else {
            enterVeonField.setText(" ")
        }

        if (userData.loginData != null) {
            if (TextCheckerTool.hasValue((userData.loginData!!.pic_serial_no))) {
                enterSerialNumberField.setText(userData.loginData!!.pic_serial_no)
            } else {
                enterSerialNumberField.setText("")

            }
        } else {
            enterSerialNumberField.setText("")

        }

        if (userData.loginData != null) {
            if (TextCheckerTool.hasValue((userData.loginData!!.pic_pin))) {
                enterPinField.setText(userData.loginData!!.pic_pin)
            } else {
                enterPinField.setText("")

            }
        } else {
            enterPinField.setText("")

        }
    }

    /**
     * Handles disabling PIC Fields
     */
    private fun disablePicFields() {

        // The PIC fields are never re-enabled in this activity, so their values come only from the
        // login data.
        enterSerialNumberField.isEnabled = false
        enterPinField.isEnabled = false
        enterVeonField.isEnabled = false

        enterSerialNumberField.isClickable = false
        enterPinField.isClickable = false
        enterVeonField.isClickable = false

        // The contact number is not editable; the verify dialog's OK handler fills it from the
        // login data.
        enterContactNumberField.isEnabled = false
        enterContactNumberField.isClickable = false


    }

    /**
     * Performs the Id type spinner setup
     */
    private fun setupIdType() {
        // Picks the document type whose id equals the login data's document_type. If none matches,
        // it falls back to the first entry when its id and value are both present, and otherwise
        // to the second entry when one exists. With no predefined data, or an empty list, both the
        // label and selectedDocType stay empty.
        val userData = UserDataManager.Singleton.instance
        var idTypeText = ""


        if (userData.predefinedData != null) {

            if (userData.predefinedData!!.documentTypes != null && userData.predefinedData!!.documentTypes!!.isNotEmpty()) {

                BakcellLogger.logE(
                    "docTX",
                    "documentTypes:::${userData.predefinedData!!.documentTypes}",
                    logTag,
                    "setupIdType"
                )
                var selected = false

                // A null entry or a blank id gives docId "". That can never match, because the
                // login document_type must have a value to be compared.
                for (i in userData.predefinedData!!.documentTypes!!.indices) {
                    var docId = ""
                    if (userData.predefinedData!!.documentTypes!![i] != null) {
                        if (TextCheckerTool.hasValue(userData.predefinedData!!.documentTypes!![i]!!.id)) {
                            docId = userData.predefinedData!!.documentTypes!![i]!!.id!!
                        }
                    }
                    if (userData.loginData != null && TextCheckerTool.hasValue(
                            userData.loginData!!.document_type
                        )
                        && userData.loginData!!.document_type == docId
                    ) {
                        selected = true
                        // The id is taken on the first match even if the entry's value is blank;
                        // in that case the label shown stays empty.
                        selectedDocType = docId

                        if (userData.predefinedData!!.documentTypes!![i] != null) {
                            if (TextCheckerTool.hasValue(
                                    userData.predefinedData!!.documentTypes!![i]!!.value
                                )
                            ) {
                                idTypeText = userData.predefinedData!!.documentTypes!![i]!!.value!!
                            }
                        }
                        break
                    }
                }
                if (!selected) {
                    // The first entry is used only when both its id and its value are present.
                    // Otherwise the second entry is tried. For example, if the first entry has a
                    // blank value and the second is complete, the second entry is selected.
                    if (userData.predefinedData!!.documentTypes!![0] != null) {

                        if (TextCheckerTool.hasValue(userData.predefinedData!!.documentTypes!![0]!!.id)
                            && TextCheckerTool.hasValue(
                                userData.predefinedData!!.documentTypes!![0]!!.value
                            )
                        ) {
                            selectedDocType = userData.predefinedData!!.documentTypes!![0]!!.id!!
                            idTypeText = userData.predefinedData!!.documentTypes!![0]!!.value!!
                            IDTypeValue.text = idTypeText
                            // Returns early because the label is already set, which skips the
                            // final assignment below.
                            return
                        }
                    }
                    if (userData.predefinedData!!.documentTypes!!.size > 1 && userData.predefinedData!!.documentTypes!![1] != null) {

                        if (TextCheckerTool.hasValue(userData.predefinedData!!.documentTypes!![1]!!.id)
                            && TextCheckerTool.hasValue(
                                userData.predefinedData!!.documentTypes!![1]!!.value
                            )
                        ) {
                            selectedDocType = userData.predefinedData!!.documentTypes!![1]!!.id!!
                            idTypeText = userData.predefinedData!!.documentTypes!![1]!!.value!!
                        }
                    }
                }
            }
        }

        // Reached after a match, after the second-entry fallback, or when nothing was found; in
        // the last case the label is cleared.
        IDTypeValue.text = idTypeText
    }

    /**
     * Displays the back arrow on screen
     */
    private fun showBackArrow() {
        // The back arrow is hidden by default in the shared header and is shown here for this
        // screen.
        backArrowLayout.visibility = View.VISIBLE
    }

    /**
     * Displays the message popup
     *
     * @param title Popup title text
     * @param message Popup message text
     */
    @SuppressLint("InflateParams")
    fun showMessageDialog(title: String, message: String) {
        try {

            // A dialog is not shown for an activity that is already finishing, since its window
            // may no longer be able to attach.
            if (isFinishing) {
                return
            }

            val builder = AlertDialog.Builder(this)
            val inflater =
                getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is inflated with no parent because the AlertDialog supplies the
            // container; the annotation silences the lint warning about this.
            val dialogLayout = inflater.inflate(R.layout.dialog_bakcell_message, null)

            val parentLayout = dialogLayout.findViewById(R.id.root_layout) as LinearLayout
            builder.setView(dialogLayout)
            // On KitKat and older the root layout is given a plain white background, since the
            // window background is made transparent below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                parentLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
            }

            val alertDialog = builder.create()
            // The dialog cannot be cancelled or dismissed by tapping outside it, so the OK button
            // is the only way out, and with it the only route to done state.
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()

            // Applied after show(), when the window exists. This lets the dialog layout's own
            // background show instead of the default frame.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val doneButton = dialogLayout.findViewById(R.id.btn_okay) as BakcellButtonNormal
            // The OK label follows the language key; any other key keeps the text from the layout.
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this) == "en") {
                doneButton.text = "OK"
            }
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this) == "az") {
                doneButton.text = "BƏLİ"
            }
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this) == "ru") {
                doneButton.text = "ДА"
            }
            val titleTextView =
                dialogLayout.findViewById(R.id.tv_dialog_title) as BakcellTextViewBold
            val messageTextView =
                dialogLayout.findViewById(R.id.tv_pop_up_msg) as BakcellTextViewNormal

            titleTextView.text = title
            messageTextView.text = message

            // The dialog is dismissed and done state is enabled. The scroll is posted 100 ms later
            // so the page reaches the now-enabled done button after layout.
            doneButton.setOnClickListener {
                alertDialog.dismiss()
                showDoneState()
                scroller.postDelayed({
                    scroller.fullScroll(View.FOCUS_DOWN)
                }, 100)

                val userData = UserDataManager.Singleton.instance
                // The contact field shows "+994 " followed by the stored contact number, which
                // onDoneClicked strips again. It is emptied when the number is null or blank.
                if ((userData.loginData?.contact_number != null))
                    if (TextCheckerTool.hasValue(userData.loginData!!.contact_number)) {
                        enterContactNumberField.setText("+994 ${userData.loginData!!.contact_number!!}")
                    } else {
                        enterContactNumberField.setText("")

                    }
                else {
                    enterContactNumberField.setText("")

                }
            }

        } catch (e: Exception) {
            // Any exception while building the dialog is logged and swallowed, and the screen
            // stays in verify state.
            BakcellLogger.logE("BakcellPopUpDialog", e.toString(), "BakcellPopUpDialog", "showMessageDialog")
        }

    }

    /**
     * Verifies the SIM Swap
     *
     * @param idType SIM Swap field ID TYPE
     * @param enterSerialNumber SIM Swap field Serial NUMBER
     * @param pin SIM Swap field PIN
     * @param veon SIM Swap field VEON
     */
    private fun verifySimSwap(
        idType: String,
        enterSerialNumber: String,
        pin: String,
        veon: String
    ) {

        // The request id tags this call as the first step of the swap.
        val mService = SimSwapVerifyWebService.newInstance(this, RequestIds.SIM_VERIFY_STEP_1_ID)
        mService.execute(
            idType,
            enterSerialNumber,
            pin,
            veon,
            object : EaseCallbacks<String> {
                // Reached when the request could not complete. The user sees only the generic API
                // failure popup.
                override fun onError(request: EaseRequest<String>, e: EaseException) {

                    if (isFinishing) {
                        return
                    }

                    BakcellLogger.logE(
                        simSwapTag,
                        "onError:::$e", logTag, "verifySimSwap"
                    )
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SimSwapActivity)

                }

                // On a failure response, result code "7" (case-insensitive) logs the user out and
                // stops. Otherwise the server description is shown if present, or else the generic
                // failure message.
                override fun onFailure(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {

                    if (isFinishing) {
                        return
                    }

                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {
                            if (response.resultCode != null && TextCheckerTool.hasValue(
                                    response.resultCode
                                )
                            ) {

                                if (response.resultCode.equals(
                                        "7",
                                        ignoreCase = true
                                    )
                                ) {
                                    LogOutHelperTool.logOut(
                                        applicationContext,
                                        this@SimSwapActivity,
                                        false
                                    )

                                    return
                                }
                            }
                        }
                    }

                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(
                            simSwapTag,
                            "onFailure:::${response.description!!}",
                            logTag,
                            "verifySimSwap"
                        )
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext, this@SimSwapActivity,
                            getString(R.string.bakcell_error_title),
                            response.description!!
                        )

                    } else {
                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext,
                            this@SimSwapActivity
                        )
                    }
                }

                override fun onSuccess(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {

                    if (isFinishing) {
                        return
                    }

                    BakcellLogger.logE(
                        simSwapTag, "onSuccess", logTag,
                        "verifySimSwap"
                    )


                    // Only result code "00" is treated as success and parsed. Any other code, or a
                    // blank code, shows the description or the generic failure popup.
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {

                        if (response.resultCode.equals("00", ignoreCase = true)) {

                            // The response data is turned back into a JSON string and parsed into
                            // SimSwapStep1Response.
                            val dataJson = response.data.toString()
                            val gson = GsonBuilder().serializeNulls().create()

                            val simSwapResponse: SimSwapStep1Response?
                                    = gson.fromJson(dataJson, SimSwapStep1Response::class.java)

                            // If the response has no transactionId, the value from an earlier
                            // verify, or the empty string, is kept.
                            if (simSwapResponse != null && TextCheckerTool.hasValue(simSwapResponse.transactionId)) {
                                transactionId = simSwapResponse.transactionId!!
                            }

                            // Both branches go through this activity's showMessageDialog, so done
                            // state is unlocked whether or not the server sent a description.
                            if (response.description != null && TextCheckerTool.hasValue(
                                    response.description
                                )
                            ) {
                                showMessageDialog(
                                    resources.getString(R.string.note_dialog_title),
                                    response.description!!
                                )
                            } else {
                                // Used when no description came back. "en" and "az" get their own
                                // text, and every other language key gets the Russian text.
                                showMessageDialog(
                                    resources.getString(R.string.note_dialog_title),
                                    if (LanguageChooserTool.getBakcellLocalizedLanguageKey(
                                            this@SimSwapActivity
                                        ) == "en"
                                    ) {
                                        "Operation completed successfully."
                                    } else if (LanguageChooserTool.getBakcellLocalizedLanguageKey(
                                            this@SimSwapActivity
                                        ) == "az"
                                    ) {
                                        "Əməliyyat uğurla başa çatdı."
                                    } else {
                                        "Операция успешно завершена."
                                    }
                                )
                            }


                        } else {

                            if (isFinishing) {
                                return
                            }
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext, this@SimSwapActivity,
                                    getString(R.string.bakcell_error_title),
                                    response.description!!
                                )

                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@SimSwapActivity
                                )
                            }
                        }
                    } else {

                        if (isFinishing) {
                            return
                        }
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext, this@SimSwapActivity,
                                getString(R.string.bakcell_error_title),
                                response.description!!
                            )

                        } else {
                            BakcellPopUpDialog.apiFailureMessage(
                                applicationContext,
                                this@SimSwapActivity
                            )
                        }
                    }

                }
            }
        )
    }

    /**
     * Performs SIM Swap from Done button
     *
     * @param customerId Customer ID of user's login user
     * @param msisdnForSimSwap MSISDN of user for SIM Swap
     * @param iccid ICCID of user for SIM Swap
     * @param picMsisdn Contact number of user for SIM Swap
     */
    private fun callValidateDocumentAPI(
        customerId: String,
        msisdnForSimSwap: String,
        iccid: String,
        picMsisdn: String
    ) {

        // Step two of the swap. It sends the literal "SW009", the ICCID, the transactionId from
        // verify, the customer id, the contact number without its prefix, and the target MSISDN
        // wrapped by buildMsisdnJson.
        val mService = DocumentValidateWebService.newInstance(this, RequestIds.DOCUMENT_VALIDATE_SIM_SWAP_ID)
        mService.execute(
            "SW009",
            iccid, transactionId, customerId, picMsisdn,
            buildMsisdnJson(msisdnForSimSwap),
            object : EaseCallbacks<String> {
                // Same error handling as the verify call: a transport error shows the generic
                // failure popup.
                override fun onError(request: EaseRequest<String>, e: EaseException) {

                    if (isFinishing) {
                        return
                    }

                    BakcellLogger.logE(
                        simSwapTag,
                        "onError:::$e", logTag, "callValidateDocumentAPI"
                    )
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SimSwapActivity)

                }

                // Result code "7" logs the user out and stops, the same as in the verify step.
                // Other failures show the description or the generic message.
                override fun onFailure(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {

                    if (isFinishing) {
                        return
                    }

                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {
                            if (response.resultCode != null && TextCheckerTool.hasValue(
                                    response.resultCode
                                )
                            ) {

                                if (response.resultCode.equals(
                                        "7",
                                        ignoreCase = true
                                    )
                                ) {
                                    LogOutHelperTool.logOut(
                                        applicationContext,
                                        this@SimSwapActivity,
                                        false
                                    )

                                    return
                                }
                            }
                        }
                    }

                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(
                            simSwapTag,
                            "onFailure:::${response.description!!}",
                            logTag,
                            "callValidateDocumentAPI"
                        )
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext, this@SimSwapActivity,
                            getString(R.string.bakcell_error_title),
                            response.description!!
                        )

                    } else {
                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext,
                            this@SimSwapActivity
                        )
                    }
                }

                override fun onSuccess(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {

                    if (isFinishing) {
                        return
                    }

                    BakcellLogger.logE(
                        simSwapTag, "onSuccess", logTag,
                        "callValidateDocumentAPI"
                    )


                    if (TextCheckerTool.hasValue(response!!.resultCode)) {

                        // Success also needs non-null data; a "00" result without data goes to the
                        // error branch.
                        if (response.resultCode.equals("00", ignoreCase = true) && response.data != null) {

                            val dataJson = response.data.toString()
                            val gson = GsonBuilder().serializeNulls().create()

                            val simswap2Response: SimSwapStep2Response
                                    = gson.fromJson(dataJson, SimSwapStep2Response::class.java)


                            // The ICCID and MSISDN fields are cleared for the next swap. The
                            // singleton's selected MSISDN is left untouched, so the next onResume
                            // puts it back into the field.
                            enterICCIDField.setText("")
                            selectMsisdnField.setText("")

                            if (TextCheckerTool.hasValue(simswap2Response.responseMsg)) {
                                // BakcellPopUpDialog is used here, so the screen stays in done
                                // state. The stored transactionId is kept for any further done
                                // request.
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@SimSwapActivity,
                                    resources.getString(R.string.note_dialog_title),
                                    simswap2Response.responseMsg!!)
                            } else {
                                // Fallback text when responseMsg is blank, chosen by the language
                                // key in the same way as in the verify step.
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@SimSwapActivity,
                                    resources.getString(R.string.note_dialog_title),
                                    if (LanguageChooserTool.getBakcellLocalizedLanguageKey(
                                            this@SimSwapActivity
                                        ) == "en"
                                    ) {
                                        "Operation completed successfully."
                                    } else if (LanguageChooserTool.getBakcellLocalizedLanguageKey(
                                            this@SimSwapActivity
                                        ) == "az"
                                    ) {
                                        "Əməliyyat uğurla başa çatdı."
                                    } else {
                                        "Операция успешно завершена."
                                    }
                                )
                            }


                        } else {

                            if (isFinishing) {
                                return
                            }
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext, this@SimSwapActivity,
                                    getString(R.string.bakcell_error_title),
                                    response.description!!
                                )

                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@SimSwapActivity
                                )
                            }
                        }
                    } else {

                        if (isFinishing) {
                            return
                        }
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext, this@SimSwapActivity,
                                getString(R.string.bakcell_error_title),
                                response.description!!
                            )

                        } else {
                            BakcellPopUpDialog.apiFailureMessage(
                                applicationContext,
                                this@SimSwapActivity
                            )
                        }
                    }

                }
            }
        )

    }

    /**
     * Performs the button visibility
     */
    private fun showVerifyState() {
        // This is the initial state. Only verify can be pressed, and the back button, MSISDN and
        // ICCID fields are locked; the header back arrow stays active.
        verifyButton.background = resources.getDrawable(R.drawable.buttons_selector_bg)
        verifyButton.isEnabled = true
        verifyButton.isClickable = true

        doneButton.background = resources.getDrawable(R.drawable.buttons_selector_bg_disabled)
        doneButton.isEnabled = false
        doneButton.isClickable = false

        backButton.isEnabled = false
        backButton.isClickable = false

        selectMsisdnField.isClickable = false
        selectMsisdnField.isEnabled = false

        enterICCIDField.isClickable = false
        enterICCIDField.isEnabled = false

    }

    /**
     * Performs the button visibility
     */
    private fun showDoneState() {
        // The exact inverse of showVerifyState. It is reached only from the verify dialog's OK
        // button, and nothing in this activity returns the screen to verify state.
        verifyButton.background = resources.getDrawable(R.drawable.buttons_selector_bg_disabled)
        verifyButton.isEnabled = false
        verifyButton.isClickable = false

        doneButton.background = resources.getDrawable(R.drawable.buttons_selector_bg)
        doneButton.isEnabled = true
        doneButton.isClickable = true

        backButton.isEnabled = true
        backButton.isClickable = true

        selectMsisdnField.isClickable = true
        selectMsisdnField.isEnabled = true

        enterICCIDField.isClickable = true
        enterICCIDField.isEnabled = true

    }

    /**
     * Creates the MSISDNs JSON
     *
     * @param msisdnTo MSISDN to put into the JSON
     * @return JSON array holding one object with the trimmed MSISDN
     */
    private fun buildMsisdnJson(msisdnTo: String): JsonArray {
        // Wraps one trimmed MSISDN in a one-element array. For example, " 12345 " becomes
        // [{"msisdn":"12345"}].
        val validateIDArray = JsonArray()
        val singleValidateObj = JsonObject()
        singleValidateObj.addProperty("msisdn", msisdnTo.trim())
        validateIDArray.add(singleValidateObj)
        return validateIDArray
    }

    /**
     * Handles the visibility of Notification and Drawer button
     */
    private fun hideNotificationAndMenu() {
        // The header's notification and menu controls are hidden on this screen; only the back
        // arrow is shown.
        notificationsLayout.visibility = View.GONE
        hamburgerMenuLayout.visibility = View.GONE
    }
}
