/*
 * Lets the user set a credit limit for one or more selected numbers through a seek bar and a text
 * field that are kept in step. onCreate reads the selection type and numbers from the intent. For
 * one number it asks the server for that number's min/max range; for several it uses 0–500.
 * setSeekBarRange stores that range in the fields that validation and submission read later. The
 * button sends individual selections straight to submitChangeLimit and corporate ones through
 * validateLimit, and both end in requestChangeLimit. Every server callback returns early once the
 * activity is finishing, and a success disables the button until onResume.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.changelimitmodels.ChangeLimitMinMaxResponse
import com.es.b2bbakcell.tools.LanguageChooserTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.changelimitwebservices.ChangeLimitMinMaxValuesWebService
import com.es.b2bbakcell.webservices.changelimitwebservices.ChangeLimitWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_set_limit_for_user.*

class SetLimitForUserActivity : BakcellBaseActivity(), SeekBar.OnSeekBarChangeListener {

    internal var textEdited = false
    // Parsed min/max payload; assigned only when the min/max request returns result code "00".
    internal var minMaxResponse: ChangeLimitMinMaxResponse? = null
    // Integer bounds from the last setSeekBarRange call, read by validateLimit and
    // requestChangeLimit; both stay 0 until that call.
    private var maxLimit = 0
    private var minLimit = 0
    // Copied from the "user_selection_type" extra when present and non-blank, otherwise empty; it
    // picks both the submit path and the page title.
    internal var selectionType: String = ""
    // Replaced by the intent's list only when that list is non-empty; otherwise it stays an empty
    // list.
    internal var selectedUsers: ArrayList<String> = ArrayList()
    internal var logTag = "setLimitIC"
    internal val className = "SetLimitForUserActivity"
    // String copies of the same range, sent to the server and parsed with toInt in validateLimit;
    // they stay empty until the first setSeekBarRange call.
    private var lowerLimit = ""
    private var upperLimit = ""

    private fun onBackArrowClicked(view: View) {
        onBackPressed()
    }

    // Both type checks ignore case; a selection type matching neither string makes the click do
    // nothing.
    private fun onChangeLimitClicked(view: View) {
        if (selectionType.equals("user_selection_for_individual_change_limit", ignoreCase = true))
            submitChangeLimit("user_selection_for_individual_change_limit")
        if (selectionType.equals("user_selection_for_corporate_change_limit", ignoreCase = true))
            validateLimit(limitBar.progress)
    }

    // Rejects the submission when the bar sits at its maximum or the range has collapsed to one
    // value. For example, with range 0–500 and progress 500 it shows the reached-max message, and
    // with progress 200 it submits.
    fun validateLimit(progress: Int) {
        if (progress == maxLimit || minLimit == maxLimit) {
            BakcellPopUpDialog.showMessageDialog(applicationContext, this, resources.getString(R.string.bakcell_error_title), getString(R.string.Message_ReachedMaxLimit))

        } else {
            if (progress > upperLimit.toInt()) {
                BakcellPopUpDialog.showMessageDialog(applicationContext, this, resources.getString(R.string.bakcell_error_title), getString(R.string.Message_EnterValidLimit))

            } else {
                submitChangeLimit("user_selection_for_corporate_change_limit")

            }
        }
    }

    // Each value comes from UserDataManager and falls back to "" when the source object is null or
    // the field has no value, so the request always gets non-null strings.
    fun submitChangeLimit(changeLimitFor: String) {
        val accountId = UserDataManager.Singleton.instance.loginData?.let { if (TextCheckerTool.hasValue(it.account_id)) it.account_id!! else "" } ?: ""
        val msisdn = UserDataManager.Singleton.instance.loginData?.let { if (TextCheckerTool.hasValue(it.msisdn)) it.msisdn!! else "" }
                ?: ""
        val totalLimit = UserDataManager.Singleton.instance.queryBalancePicResponseData?.let {
            if (TextCheckerTool.hasValue(it.total_limit)) it.total_limit!! else ""
        } ?: ""
        val companyValue = UserDataManager.Singleton.instance.loginData?.let {
            if (TextCheckerTool.hasValue(it.pic_attribute2)) it.pic_attribute2!! else ""
        } ?: ""
        val balanceCreditHighValue = UserDataManager.Singleton.instance.queryBalancePicResponseData?.let {
            if (TextCheckerTool.hasValue(it.balanceCredit)) it.balanceCredit!! else ""
        } ?: ""

        // The individual path also checks the typed text against upperLimit before sending; the
        // corporate path relies on validateLimit instead.
        if (changeLimitFor.equals("user_selection_for_individual_change_limit", ignoreCase = true)) {
            val lowerLimt = lowerLimit
            val maximumLimit = upperLimit
            val amount = limitBar.progress
            val recieverMsisdns = buildReceiverArray(selectedUsers)

            try {
                // With upperLimit "300", typing "450" shows the incorrect-limit popup and stops.
                // Text that fails isNumeric skips the check. A parse failure inside the try, such
                // as a value beyond Int range, lands in the catch and shows the same popup.
                if (TextCheckerTool.hasValue(enterLimitInputField.text.toString()) && TextCheckerTool.isNumeric(enterLimitInputField.text.toString())) {
                    if (TextCheckerTool.hasValue(maximumLimit) && TextCheckerTool.isNumeric(maximumLimit))
                        if (enterLimitInputField.text.toString().toInt() > maximumLimit.toInt()) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this, resources.getString(R.string.bakcell_error_title), resources.getString(R.string.change_limit_incorrect_error))
                            return
                        }
                }
            } catch (e: Exception) {
                BakcellPopUpDialog.showMessageDialog(applicationContext, this, resources.getString(R.string.bakcell_error_title), resources.getString(R.string.change_limit_incorrect_error))
                return
            }

            // The amount sent is the seek bar's progress, not the text field; the text watcher
            // keeps the two equal for in-range input.
            requestChangeLimit(accountId, msisdn, maximumLimit, totalLimit, lowerLimt, amount.toString(), recieverMsisdns, companyValue, balanceCreditHighValue)
        }
        // No extra check here, because onChangeLimitClicked only reaches this path after
        // validateLimit passes.
        if (changeLimitFor.equals("user_selection_for_corporate_change_limit", ignoreCase = true)) {
            val lowerLimt = lowerLimit
            val maximumLimit = upperLimit
            val amount = limitBar.progress
            val recieverMsisdns = buildReceiverArray(selectedUsers)
            requestChangeLimit(accountId, msisdn, maximumLimit, totalLimit, lowerLimt, amount.toString(), recieverMsisdns, companyValue, balanceCreditHighValue)
        }
    }

    // Linear scan of usersData that returns the group of the first entry with a non-null
    // group_name whose msisdn matches ignoring case; returns "" when the list is null or nothing
    // matches.
    fun getGroupType(number: String): String {
        val udArray = UserDataManager.Singleton.instance.usersData

        if (udArray != null) {
            for (i in udArray.indices) {
                if (udArray[i].group_name != null && udArray[i].msisdn.equals(number, ignoreCase = true)) {
                    val grpType = udArray[i].group_name!!
                    BakcellLogger.logE(logTag, "grpType:::$grpType of:::$number", className, "getChangeTo")
                    return grpType
                }
            }
        }
        return ""
    }

    // Only a non-blank selection type and a non-empty number list overwrite the defaults, so
    // missing extras leave the empty values in place.
    fun readIntentData() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("user_selection_type") && TextCheckerTool.hasValue(intent.getStringExtra("user_selection_type"))) {
                selectionType = intent.getStringExtra("user_selection_type").toString()
            }
            if (intent.hasExtra("selected_users_data_pass")) {
                val locArray = intent.getStringArrayListExtra("selected_users_data_pass")
                if (locArray != null && !locArray.isEmpty()) {
                    selectedUsers = locArray
                }
            }
        }
        BakcellLogger.logE(logTag, "selectedUsers:::$selectedUsers", className, "getIntentData")
    }

    // Same lookup as getGroupType but returns tarif_id, with "" when nothing matches.
    fun getTariffId(number: String): String {
        val udArray = UserDataManager.Singleton.instance.usersData

        if (udArray != null) {
            for (i in udArray.indices) {
                if (udArray[i].tarif_id != null && udArray[i].msisdn.equals(number, ignoreCase = true)) {
                    val offeringId = udArray[i].tarif_id!!
                    BakcellLogger.logE(logTag, "offeringId:::$offeringId of:::$number", className, "getChangeTo")
                    return offeringId
                }
            }
        }
        return ""
    }

    // Builds one JSON object per number, trimming it first, so that " x " is sent as msisdn "x"
    // and looked up as "x". An empty list gives an empty array.
    fun buildReceiverArray(selectedUsers: ArrayList<String>): JsonArray {
        val receiverArray = JsonArray()
        for (i in selectedUsers.indices) {
            val obj = JsonObject()
            obj.addProperty("msisdn", selectedUsers[i].trim())
            obj.addProperty("tariffIds", getTariffId(selectedUsers[i].trim()))
            obj.addProperty("groupType", getGroupType(selectedUsers[i].trim()))
            receiverArray.add(obj)
        }
        return receiverArray
    }

    // readIntentData must run before setupPageTitles and the selectedUsers size check, because
    // both depend on the values it fills in.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_limit_for_user)
        readIntentData()
        setupPageTitles()
        limitBar.setOnSeekBarChangeListener(this)

        backArrowLayout.setOnClickListener { onBackArrowClicked(it) }
        enterLimitInputField.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The seek bar listener is detached while this handler writes progress, so that
                // onProgressChanged does not call setText again and re-enter this watcher; it is
                // reattached at the end.
                limitBar.setOnSeekBarChangeListener(null)
                textEdited = true
                try {
                    // A value above the bar's max puts back creditLowLabel, which holds the last
                    // accepted value. For example, with max 500, typing "5000" after "500"
                    // restores "500". That setText re-enters this watcher with the accepted value.
                    if (TextCheckerTool.hasValue(enterLimitInputField.text.toString()) && enterLimitInputField.text.toString().toInt() > limitBar.max) {
                        enterLimitInputField.setText(creditLowLabel.text)
                    } else {
                        if (TextCheckerTool.hasValue(enterLimitInputField.text.toString())) {
                            if (enterLimitInputField.text.toString().toInt() <= limitBar.max) {
                                if (TextCheckerTool.hasValue(enterLimitInputField.text.toString())) {
                                    val text = enterLimitInputField.text.toString()
                                    // For an in-range value, the bar, the floating flag and the
                                    // low label all take the typed number.
                                    limitBar.progress = text.toInt()
                                    progressFlag.text = text
                                    creditLowLabel.text = text
                                } else {
                                    limitBar.progress = 0
                                    progressFlag.text = "0"
                                    creditLowLabel.text = "0"
                                }
                            } else {
                                Toast.makeText(applicationContext, resources.getString(R.string.change_limit_enter_valid_limit), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // Clearing the field resets the bar and both labels to zero.
                            limitBar.progress = 0
                            progressFlag.text = "0"
                            creditLowLabel.text = "0"
                        }
                    }
                } catch (e: Exception) {
                    // Text that toInt cannot parse, such as a value beyond Int range, is replaced
                    // by the last accepted value.
                    enterLimitInputField.setText(creditLowLabel.text)
                }

                limitBar.setOnSeekBarChangeListener(this@SetLimitForUserActivity)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })


        changeLimitButton.setOnClickListener { onChangeLimitClicked(it) }

        // Only a single selected number gets a server-supplied range. The login msisdn is passed
        // as the first argument, and loginData!! throws if login data is absent.
        if (selectedUsers.size == 1) {
            val accountId = UserDataManager.Singleton.instance.loginData?.let { if (TextCheckerTool.hasValue(it.msisdn)) it.msisdn!! else "" }
                    ?: ""
            val groupType = getGroupType(selectedUsers[0])
            val tariffId = getTariffId(selectedUsers[0])
            val userMsisdn = selectedUsers[0]
            val companyValue = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_attribute2))
                UserDataManager.Singleton.instance.loginData!!.pic_attribute2!! else ""
            requestMinMaxValues(accountId, groupType, tariffId, companyValue, userMsisdn)
        } else {
            //Set Min Max values for seekbar
            setSeekBarRange(0, 500)
        }
    }

    // Places the flag over the thumb by adding the bar's left edge to the thumb's left bound. It
    // also mirrors progress into the text field, so 0 shows an empty field rather than "0". That
    // setText runs the text watcher, which detaches this listener while it writes the value back.
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val thumbBounds = seekBar!!.thumb.bounds

        progressFlagHolder.translationX = (seekBar.left + thumbBounds.left).toFloat()
        progressFlag.text = "" + progress
        if (progress > 0) {
            enterLimitInputField.setText("" + progress)
            creditLowLabel.text = progress.toString()
        } else {
            creditLowLabel.text = "0"
            enterLimitInputField.setText("")
        }
    }

    // Fades the flag in over 200 ms while the thumb is being dragged.
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        progressFlagHolder.animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        progressFlagHolder.visibility = View.VISIBLE
                    }
                })
    }

    // Fades the flag out over 500 ms and sets it GONE once the fade finishes, so it takes no space
    // until the next drag.
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        progressFlagHolder.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        progressFlagHolder.visibility = View.GONE
                    }
                })
    }

    fun hideNavigationViews() {
        notificationsLayout.visibility = View.GONE
        hamburgerMenuLayout.visibility = View.GONE
    }

    fun showBackArrow() {
        backArrowLayout.visibility = View.VISIBLE
    }

    // Re-enables the button that a successful submission disabled, so the user can submit again
    // after returning to this screen.
    override fun onResume() {
        super.onResume()
        changeLimitButton.isClickable = true
        changeLimitButton.isEnabled = true
    }

    fun requestChangeLimit(accountId: String, picUserName: String, maximumLimit: String, companyTotalLimit: String, lowerLimt: String,
                           amount: String, recieverMsisdns: JsonArray, companyValue: String, balanceCreditHighValue: String) {
        // Blocks the request when the range is a single value and the bar sits on it. The message
        // is picked by language key: "en" and "az" get their own text, and any other key gets the
        // Russian one.
        if (limitBar.progress == minLimit && minLimit == maxLimit) {
            BakcellPopUpDialog.showMessageDialog(applicationContext, this, resources.getString(R.string.bakcell_error_title),
                    when (LanguageChooserTool.getBakcellLocalizedLanguageKey(this)) {
                        "en" -> "You have exceeded the maximum credit limit for selected number."
                        "az" -> "Siz seçilmiş nömrə üçün kredit limitini keçmisiz."
                        else -> "Вы превысили максимальный кредитный лимит для выбранного номера."
                    })
        } else {
            ChangeLimitWebService.newInstance(this, RequestIds.CHANGE_LIMIT_ID).execute(accountId, picUserName, maximumLimit, companyTotalLimit, lowerLimt, amount, recieverMsisdns, companyValue, balanceCreditHighValue, object : EaseCallbacks<String> {
                // A transport-level error always shows the generic API failure popup.
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (isFinishing) {
                        return
                    }
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SetLimitForUserActivity)
                    BakcellLogger.logE(logTag, "onError:::$e", className, "requestChangeLimitAPI")
                }

                // Result code "7" logs the user out without showing any message. Otherwise the
                // server description is shown if it has one, else the generic failure popup.
                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (isFinishing) {
                        return
                    }
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {
                            if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    LogOutHelperTool.logOut(applicationContext, this@SetLimitForUserActivity, false)
                                    return
                                }
                            }
                        }
                    }

                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(logTag, "onFailure:::$response", className, "requestChangeLimitAPI")
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@SetLimitForUserActivity, getString(R.string.bakcell_error_title), response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SetLimitForUserActivity)
                    }
                }

                // response!! assumes a non-null response on success. Only result code "00" counts
                // as done; any other code, or a missing code, shows the description or the generic
                // failure popup.
                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (isFinishing) {
                        return
                    }
                    BakcellLogger.logE(logTag, "onSuccess", className, "requestChangeLimitAPI")
                    val responseAll = response!!
                    if (TextCheckerTool.hasValue(responseAll.resultCode)) {
                        if (responseAll.resultCode.equals("00", ignoreCase = true)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@SetLimitForUserActivity, getString(R.string.note_dialog_title), responseAll.description)
                            // Prevent submitting the change again after it succeeded
                            changeLimitButton.isClickable = false
                            changeLimitButton.isEnabled = false
                        } else {
                            if (isFinishing) {
                                return
                            }
                            if (TextCheckerTool.hasValue(responseAll.description)) {
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@SetLimitForUserActivity, getString(R.string.bakcell_error_title), responseAll.description.toString())
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SetLimitForUserActivity)
                            }
                        }
                    } else {
                        if (isFinishing) {
                            return
                        }
                        if (TextCheckerTool.hasValue(responseAll.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@SetLimitForUserActivity, getString(R.string.bakcell_error_title), responseAll.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SetLimitForUserActivity)
                        }
                    }
                }
            })
        }


    }

    // Every error and failure path first falls back to the 0–500 range. A success with a code
    // other than "00" calls no setSeekBarRange at all, so the limits stay 0 and the strings stay
    // empty.
    fun requestMinMaxValues(picUserName: String, groupType: String, offeringId: String, companyStandardValue: String, msisdnuser: String) {
        ChangeLimitMinMaxValuesWebService.newInstance(this, RequestIds.CHANGE_LIMIT_MIN_MAX_VALUE_ID).execute(picUserName, groupType, offeringId, companyStandardValue, msisdnuser, object : EaseCallbacks<String> {
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (isFinishing) {
                    return
                }
                setSeekBarRange(0, 500)
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SetLimitForUserActivity)
                BakcellLogger.logE(logTag, "onError:::$e", className, "requestMinMaxValuesForChangeLimit")

            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                setSeekBarRange(0, 500)
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                            if (response.resultCode.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(applicationContext, this@SetLimitForUserActivity, false)
                                return
                            }
                        }
                    }
                }

                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::$response", className, "requestMinMaxValuesForChangeLimit")
                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@SetLimitForUserActivity, getString(R.string.bakcell_error_title), response.description.toString())
                } else {
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SetLimitForUserActivity)
                }
            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                BakcellLogger.logE(logTag, "onSuccess", className, "requestMinMaxValuesForChangeLimit")

                val responseAll = response!!
                if (TextCheckerTool.hasValue(responseAll.resultCode)) {
                    if (responseAll.resultCode.equals("00", ignoreCase = true)) {
                        // The data payload is parsed from its string form. Both initialLimit and
                        // maxLimit must be present and numeric, so "100" and "800" give a range of
                        // 100–800. A missing value gives 0–500, and an Int overflow caught below
                        // also gives 0–500.
                        val gson = GsonBuilder().serializeNulls().create()
                        minMaxResponse = gson.fromJson(responseAll.data.toString(), ChangeLimitMinMaxResponse::class.java)
                        if (minMaxResponse != null && TextCheckerTool.hasValue(minMaxResponse!!.initialLimit) && TextCheckerTool.hasValue(minMaxResponse!!.maxLimit) &&
                                TextCheckerTool.isNumeric(minMaxResponse!!.initialLimit) && TextCheckerTool.isNumeric(minMaxResponse!!.maxLimit)) {
                            try {
                                setSeekBarRange(minMaxResponse!!.initialLimit!!.toInt(), minMaxResponse!!.maxLimit!!.toInt())
                            } catch (e: Exception) {
                                setSeekBarRange(0, 500)
                            }

                        } else {
                            setSeekBarRange(0, 500)
                        }
                    } else {
                        if (isFinishing) {
                            return
                        }
                        if (TextCheckerTool.hasValue(responseAll.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@SetLimitForUserActivity, getString(R.string.bakcell_error_title), responseAll.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SetLimitForUserActivity)
                        }
                    }
                } else {

                    if (isFinishing) {
                        return
                    }
                    if (TextCheckerTool.hasValue(responseAll.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@SetLimitForUserActivity, getString(R.string.bakcell_error_title), responseAll.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SetLimitForUserActivity)
                    }
                }

            }
        })
    }

    // max is set before progress because SeekBar clamps progress to the current max: with an old
    // max of 100, setting progress 300 first would end up at 100. Setting progress fires
    // onProgressChanged, which also fills the text field when min is above zero.
    fun setSeekBarRange(min: Int, max: Int) {

        //set values
        limitBar.max = max
        limitBar.progress = min
        creditLowLabel.text = min.toString()
        creditHighLable.text = max.toString()
        BakcellLogger.logE("seekBarValues", "min:::" + min + " max:::" + max, className, "setMinMaxValuesToSeekBar")
        lowerLimit = min.toString()
        upperLimit = max.toString()
        minLimit = min
        maxLimit = max
    }

    // Sets the page title from the selection type and the connector text between the credit labels
    // from the language key; a key other than "en", "az" or "ru" leaves the connector empty.
    fun setupPageTitles() {
        showBackArrow()
        hideNavigationViews()
        progressFlag.bringToFront()
        if (selectionType == "user_selection_for_individual_change_limit")
            pageTitle.setText(resources.getString(R.string.app_name_set_limit_individual))
        if (selectionType == "user_selection_for_corporate_change_limit")
            pageTitle.setText(resources.getString(R.string.app_name_set_limit_corporate))

        var creditLabelText = ""
        if (BakcellAppClass.getCurrentLanguageKey(applicationContext) == "en") {
            creditLabelText = " of "
        }
        if (BakcellAppClass.getCurrentLanguageKey(applicationContext) == "az") {
            creditLabelText = " <- "
        }
        if (BakcellAppClass.getCurrentLanguageKey(applicationContext) == "ru") {
            creditLabelText = " из "
        }
        creditOfLabel.text = creditLabelText
    }

}
