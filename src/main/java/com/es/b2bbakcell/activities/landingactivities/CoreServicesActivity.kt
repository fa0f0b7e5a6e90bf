/*
 * Shows the core services of one number or of a bulk selection of numbers, and lets the user
 * suspend a number after confirming. On each resume, fetchCoreServices picks the single or bulk
 * request from the intent extras. A "00" result is parsed into a CoreServiceModel, stored in the
 * shared Constants object and bound to a new CoreServicesAdapter. The suspend button opens a
 * dialog whose confirm button runs processIntentExtras and then reportLostSim. Every request
 * callback stops when the activity is finishing, logs out on failure code "7", and otherwise shows
 * the server description or a generic failure dialog.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.recyclerviewadapters.CoreServicesAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.coreservicesmodels.CoreServiceModel
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.CustomerInfo
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.coreserviceswebservices.BulkCoreServicesWebService
import com.es.b2bbakcell.webservices.coreserviceswebservices.SingleCoreServicesWebService
import com.es.b2bbakcell.webservices.reportlostsimwebservice.ReportLostSimWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

class CoreServicesActivity : BakcellBaseActivity(){

    /**
     * Used only as a tag in log calls, together with logTag.
     */
    var className = "CoreServicesActivity"
    /**
     * Set from the "msisdn" extra in processIntentExtras and then sent as the number to report.
     * fetchCoreServices reads the extra itself and does not use this field.
     */
    var msisdn = ""
    var logTag = "CoreServices"


    /**
     * Holds the parsed model and its adapter in an object, so both outlive any single activity
     * instance and are shared with the companion functions. Each successful fetch overwrites both
     * fields.
     */
    object Constants {
        /**
         * Null until a single or bulk request returns "00" and its data parses.
         * isCoreServiceCalledYouBackActive needs it set.
         */
        var coreServiceModel: CoreServiceModel? = null
        /**
         * Replaced with a new adapter on each successful fetch. updateAdapter does nothing while
         * it is null.
         */
        var coreServicesAdapter: CoreServicesAdapter? = null
    }


    companion object {

        /**
         * Returns true if any category with a non-blank coreServiceCategory has an entry whose
         * offeringId equals "984855324" and whose status equals "active", both ignoring case. For
         * example, categories [A: (x, inactive)] and [B: (984855324, ACTIVE)] give true.
         * Categories with a null coreServicesList and entries with a blank offeringId are skipped.
         * Both coreServiceModel and its coreServices list are dereferenced with !!, so this must
         * run only after a model with a non-null coreServices list is stored.
         */
        fun isCoreServiceCalledYouBackActive(): Boolean {
            var isCalledActive = false
            for (i in 0 until Constants.coreServiceModel!!.coreServices!!.size) {
                if (TextCheckerTool.hasValue(Constants.coreServiceModel!!.coreServices!![i].coreServiceCategory)) {
                    if (Constants.coreServiceModel!!.coreServices!![i].coreServicesList != null) {
                        for (j in 0 until Constants.coreServiceModel!!.coreServices!![i].coreServicesList!!.size) {
                            if (TextCheckerTool.hasValue(Constants.coreServiceModel!!.coreServices!![i].coreServicesList!![j].offeringId)) {
                                if (Constants.coreServiceModel!!.coreServices!![i].coreServicesList!![j].offeringId.equals("984855324", true)) {
                                    if (Constants.coreServiceModel!!.coreServices!![i].coreServicesList!![j].status.equals("active", true)) {
                                        isCalledActive = true
                                        // The break leaves only the inner loop. Later categories
                                        // are still scanned, but the flag is never reset to false,
                                        // so one match is enough.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return isCalledActive
        }

        /**
         * Pushes a freshly computed called-you-back flag into the current adapter and redraws
         * every row. Without an adapter it does nothing. With one, it still needs coreServiceModel
         * set, because the flag computation dereferences it.
         */
        fun updateAdapter() {
            if (Constants.coreServicesAdapter != null) {
                Constants.coreServicesAdapter!!.updatedIsCalledYouBack(isCoreServiceCalledYouBackActive())
                Constants.coreServicesAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the arguments for a report-lost-sim request from the intent extras and the stored
     * user data. Only the suspend dialog's confirm button calls it. Both recognised modes send the
     * same values: the logged-in msisdn, the "msisdn" extra, the stored subscriber type and brand,
     * and reason "1". When "fromType" is not "userInfoScreen" and "usersCount" is not "single", as
     * in bulk mode, nothing is sent.
     */
    fun processIntentExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            // getString may return null. Kotlin's equals on a nullable receiver then yields false,
            // so a missing "fromType" falls through to the "usersCount" check instead of throwing.
            if (bundle.getString("fromType").equals("userInfoScreen", ignoreCase = true)) {
                // The extra is required here: a missing "msisdn" throws at this !!.
                msisdn = bundle.getString("msisdn")!!
                var mobileNumber = ""
                // loginData must be non-null. A blank logged-in number leaves mobileNumber as an
                // empty string, which is still sent.
                if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn))
                    mobileNumber = UserDataManager.Singleton.instance.loginData!!.msisdn!!

                var brandName = ""
                var customerType = ""

                // Missing customer info leaves brand and type empty rather than stopping. The
                // request is still sent with empty strings.
                if (UserDataManager.Singleton.instance.customerInfo!= null) {
                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.customerInfo!!.brandName)) {
                        brandName = UserDataManager.Singleton.instance.customerInfo!!.brandName!!
                    }

                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.customerInfo!!.subscriberType)) {
                        customerType = UserDataManager.Singleton.instance.customerInfo!!.subscriberType!!
                    }
                }
                // The reason is the fixed string "1" in both branches.
                reportLostSim(mobileNumber, msisdn, customerType, brandName, "1")

            } else if (bundle.getString("usersCount").equals("single", ignoreCase = true)) {
                msisdn = bundle.getString("msisdn")!!

                var mobileNumber = ""
                if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn))
                    mobileNumber = UserDataManager.Singleton.instance.loginData!!.msisdn!!

                var brandName = ""
                var customerType = ""

                if (UserDataManager.Singleton.instance.customerInfo != null) {
                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.customerInfo!!.brandName)) {
                        brandName = UserDataManager.Singleton.instance.customerInfo!!.brandName!!
                    }

                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.customerInfo!!.subscriberType)) {
                        customerType = UserDataManager.Singleton.instance.customerInfo!!.subscriberType!!
                    }
                }
                reportLostSim(mobileNumber, msisdn, customerType, brandName, "1")

            }

        } else {
            // Only reached when the intent carries no extras at all.
            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Starts a single-number fetch for the user-info-screen path. Brand and subscriber type come
     * from the given customerInfo and fall back to empty strings. The group type is looked up for
     * number in the stored users list. The user type is always "Corporate Customer" and
     * fromUserInfoScreen is passed as true.
     */
    fun loadCorporateCustomer(customerInfo: CustomerInfo, number: String) {
        var brandName = ""
        var subscriberType = ""

        if (customerInfo.brandName != null && TextCheckerTool.hasValue(customerInfo.brandName)) {
            brandName = customerInfo.brandName!!
        }

        if (customerInfo.subscriberType != null && TextCheckerTool.hasValue(customerInfo.subscriberType)) {
            subscriberType = customerInfo.subscriberType!!
        }

        var mobileNumber = ""
        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn))
            mobileNumber = UserDataManager.Singleton.instance.loginData!!.msisdn!!

        // Returns "" when the number is not in usersData, and the request is then sent with an
        // empty group type.
        val groupType = getGroupTypeForNumber(number)
        getSingleCoreServicesData(mobileNumber, brandName, subscriberType, "Corporate Customer", groupType, number, true)
    }


    /**
     * Scans the stored users list for entries whose msisdn equals number, ignoring case, and
     * returns the brand_name of the last match. It returns "" when there is no list, no entry or
     * no match. For example, two entries for the same number with brands "A" then "B" return "B",
     * because the loop has no break.
     */
    fun getBrandNameForNumber(number: String): String {
        var brand = ""
        if (UserDataManager.Singleton.instance.usersData != null) {
            val usersList = UserDataManager.Singleton.instance.usersData!!
            val listSize = usersList.size
            if (listSize > 0) {
                for (i in 0 until listSize) {
                    if (usersList[i].msisdn != null && usersList[i].msisdn.equals(number, ignoreCase = true)) {
                        // A matching entry must have a non-null brand_name, since a null one
                        // throws at this !!.
                        brand = usersList[i].brand_name!!
                        BakcellLogger.logE(logTag, "brand:::$brand of:::$number", className, "getBrandName")
                    }
                }
            }
        }
        return brand
    }

    /**
     * Same scan as getBrandNameForNumber, but it returns group_name, and the last match wins.
     * Entries with a null group_name are skipped before comparing. A null msisdn never equals the
     * non-null number, so such entries are skipped too.
     */
    fun getGroupTypeForNumber(number: String): String {
        var groupType = ""
        if (UserDataManager.Singleton.instance.usersData != null) {
            val usersList = UserDataManager.Singleton.instance.usersData!!
            val listSize = usersList.size
            if (listSize > 0) {
                for (i in 0 until listSize) {
                    if (usersList[i].group_name != null && usersList[i].msisdn.equals(number, ignoreCase = true)) {
                        groupType = usersList[i].group_name!!
                        BakcellLogger.logE(logTag, "grpType:::$groupType of:::$number", className, "getChangeTo")
                    }
                }
            }
        }
        return groupType
    }

    /**
     * Binds the single-number result: a vertical LinearLayoutManager, the default item animator,
     * and a new adapter that receives the current called-you-back flag and the number the services
     * belong to. The adapter is stored in Constants before it is attached, so updateAdapter
     * reaches the same instance the RecyclerView shows.
     */
    fun setupCoreServicesRecycler(mobileNumber: String, coreServiceModel: CoreServiceModel, fromUserInfoScreen: Boolean) {
        val mLayoutManager = LinearLayoutManager(this.applicationContext)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.coreServicesRecycler).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.coreServicesRecycler).itemAnimator = DefaultItemAnimator()
        // isCoreServiceCalledYouBackActive reads Constants.coreServiceModel, not the
        // coreServiceModel parameter. The only caller, getSingleCoreServicesData, stores the
        // parsed model in Constants before calling this.
        Constants.coreServicesAdapter = CoreServicesAdapter(isCoreServiceCalledYouBackActive(), mobileNumber, coreServiceModel, this, this.applicationContext, fromUserInfoScreen)
        findViewById<RecyclerView>(R.id.coreServicesRecycler).adapter = Constants.coreServicesAdapter
    }

    /**
     * Sends the report for msisdnToSearch on behalf of loggedInNumber. The callbacks only log,
     * show a dialog or log out; the service list on screen is not reloaded.
     */
    fun reportLostSim(loggedInNumber: String, msisdnToSearch: String, subscriberType: String, brand: String, reason: String) {
        ReportLostSimWebService.newInstance(this@CoreServicesActivity, RequestIds.REPORT_LOST_SIM_SERVICE_ID)
                .execute(loggedInNumber, msisdnToSearch, subscriberType, brand, reason, object : EaseCallbacks<String> {
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        // A callback can arrive after the user has left the screen. Here and in
                        // every other callback, a finishing activity gets no dialog.
                        if (isFinishing) return
                        BakcellLogger.logE(logTag, "onError:::$e", className, "reportLostSim")
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                    }

                    override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (isFinishing) return
                        if (response != null) {
                            // Result code "7" on a failure ends the session through
                            // LogOutHelperTool instead of showing a message. The return keeps the
                            // dialog below from also appearing.
                            if (TextCheckerTool.hasValue(response.toString()) && response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(applicationContext, this@CoreServicesActivity, false)
                                return
                            }
                        }

                        // A null response skips the check above and gets the generic failure message.
                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            // description was checked for a value just above, so the !! does not
                            // meet null here.
                            BakcellLogger.logE(logTag, "onFailure:::" + response.description!!, className, "reportLostSim")
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                        }
                    }

                    override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        // Unlike the other callbacks, the log line here runs before the finishing
                        // check.
                        BakcellLogger.logE(logTag, "onSuccess:::", className, "reportLostSim")
                        if (isFinishing) return

                        // The response is taken as non-null on success, so a null one throws here.
                        if (TextCheckerTool.hasValue(response!!.resultCode)) {
                            // "00" is the only success code. Its description is shown under the
                            // note title, while every other outcome uses the error title.
                            if (response.resultCode.equals("00", ignoreCase = true)) {

                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, this@CoreServicesActivity.resources.getString(R.string.note_dialog_title), response.description.toString())

                            } else {
                                if (isFinishing) return

                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                                }
                            }
                        } else {
                            // A blank result code is handled like a non-"00" code: the description
                            // if present, else the generic failure dialog.
                            if (isFinishing) return

                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                            }
                        }
                    }

                })
    }

    /**
     * Fetches one combined service list for a group of numbers. Only customerType, groupType and
     * mobileNumber go into the request. selectedUsers is not sent; it is handed to the adapter
     * where the single path passes one number, and the adapter gets null instead of the
     * called-you-back flag.
     */
    fun getBulkCoreServicesData(selectedUsers: String, customerType: String, groupType: String, mobileNumber: String, fromUserInfoScreen: Boolean) {
        BulkCoreServicesWebService.newInstance(this, RequestIds.BULK_CORE_SERVICES_ID)
                .execute(customerType, groupType, mobileNumber, object : EaseCallbacks<String> {
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        if (isFinishing) return
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                        BakcellLogger.logE(logTag, "onError:::$e", className, "getBulkCoreServicesData")
                    }

                    override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (isFinishing) return
                        if (response != null) {
                            if (TextCheckerTool.hasValue(response.toString()) && response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(applicationContext, this@CoreServicesActivity, false)
                                return
                            }
                        }

                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(logTag, "onFailure:::$response", className, "getBulkCoreServicesData")
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                        }
                    }

                    override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (isFinishing) return
                        // Logs the raw data before the result code is checked. A null response
                        // throws at this !!.
                        BakcellLogger.logE(logTag, "onSuccess" + response!!.data, className, "getBulkCoreServicesData")
                        if (TextCheckerTool.hasValue(response.resultCode)) {
                            if (response.resultCode.equals("00", ignoreCase = true)) {

                                // The data is turned into a string and parsed into
                                // CoreServiceModel, and the parsed model replaces any earlier one
                                // in Constants.
                                val singleCoreRS = response.data.toString()
                                val gsonBuilder = GsonBuilder().serializeNulls().create()
                                Constants.coreServiceModel = gsonBuilder.fromJson(singleCoreRS, CoreServiceModel::class.java)

                                // Gson returns null for empty or JSON-null input. The recycler
                                // then keeps whatever adapter it already had.
                                if (Constants.coreServiceModel != null) {
                                    // Same layout setup as setupCoreServicesRecycler. The adapter
                                    // differs: it gets null for the flag and the selectedUsers
                                    // string as its number.
                                    val mLayoutManager = LinearLayoutManager(applicationContext)
                                    mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                                    findViewById<RecyclerView>(R.id.coreServicesRecycler).layoutManager = mLayoutManager
                                    findViewById<RecyclerView>(R.id.coreServicesRecycler).itemAnimator = DefaultItemAnimator()
                                    // With null passed, isCoreServiceCalledYouBackActive is not
                                    // computed on the bulk path.
                                    Constants.coreServicesAdapter = CoreServicesAdapter(null, selectedUsers, Constants.coreServiceModel!!, this@CoreServicesActivity, applicationContext, fromUserInfoScreen)
                                    findViewById<RecyclerView>(R.id.coreServicesRecycler).adapter = Constants.coreServicesAdapter
                                }

                            } else {
                                if (isFinishing) return

                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                                }
                            }
                        } else {
                            if (isFinishing) return

                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                            }
                        }
                    }

                })
    }

    /**
     * Fetches the service list for one number. The arguments are sent in the order logInNumber,
     * customerType, subsType, userType, grpType, number, and both callers put the brand name in
     * the customerType slot. On "00" the parsed model is stored in Constants, and
     * setupCoreServicesRecycler binds it to the given number.
     */
    fun getSingleCoreServicesData(logInNumber: String, customerType: String, subsType: String, userType: String, grpType: String, number: String, fromUserInfoScreen: Boolean) {
        SingleCoreServicesWebService.newInstance(this@CoreServicesActivity, RequestIds.SINGLE_CORE_SERVICES_ID)
                .execute(logInNumber, customerType, subsType, userType, grpType, number, object : EaseCallbacks<String> {
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        if (isFinishing) return
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                        BakcellLogger.logE(logTag, "onError:::$e", className, "getSingleCoreServicesData")
                    }

                    override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (isFinishing) return
                        if (response != null) {
                            // Same logout rule as in reportLostSim: code "7" logs out and skips
                            // any dialog.
                            if (TextCheckerTool.hasValue(response.toString()) && response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals("7", ignoreCase = true)) {
                                LogOutHelperTool.logOut(applicationContext, this@CoreServicesActivity, false)
                                return
                            }
                        }

                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(logTag, "onFailure:::$response", className, "getSingleCoreServicesData")
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                        }
                    }

                    override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (isFinishing) return
                        BakcellLogger.logE(logTag, "onSuccess", className, "getSingleCoreServicesData")

                        // Same result-code handling as the other requests. A null response throws
                        // at this !!.
                        if (TextCheckerTool.hasValue(response!!.resultCode)) {
                            if (response.resultCode.equals("00", ignoreCase = true)) {

                                val singleCoreRS = response.data.toString()
                                val gsonBuilder = GsonBuilder().serializeNulls().create()
                                Constants.coreServiceModel = gsonBuilder.fromJson(singleCoreRS, CoreServiceModel::class.java)

                                if (Constants.coreServiceModel != null) {
                                    // setupCoreServicesRecycler computes the flag from Constants,
                                    // which was set just above.
                                    setupCoreServicesRecycler(number, Constants.coreServiceModel!!, fromUserInfoScreen)
                                }

                            } else {
                                if (isFinishing) return

                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                                }
                            }
                        } else {
                            if (isFinishing) return

                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@CoreServicesActivity, getString(R.string.bakcell_error_title), response.description.toString())
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@CoreServicesActivity)
                            }
                        }
                    }

                })
    }

    /**
     * Sets up only the static parts of the screen. The data request is left to onResume, which
     * also runs after the first start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_core_services)
        showBackArrow()
        hideNotificationAndHamburger()

        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(R.string.single_core_services_screen_name)
        // Registers this instance as the current activity in a shared holder.
        BakcellRootValues.Singleton.instance.setCurrentActivityInstance(this@CoreServicesActivity)

        // The settings icon only opens the confirmation. The suspend request is sent only after
        // the user confirms.
        findViewById<RelativeLayout>(R.id.suspendButtonSettingsIconHolder).setOnClickListener {
            showSuspendNumberDialog()
        }
        // The back arrow acts like the system back action.
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { onBackPressed() }
    }

    /**
     * Because the fetch happens here, the list is requested again every time the screen returns to
     * the foreground, and each success replaces the adapter.
     */
    override fun onResume() {
        super.onResume()
        fetchCoreServices()
    }

    /**
     * Chooses the request from the intent extras. "fromType" = "userInfoScreen" needs stored
     * customer info and a non-blank "msisdn" extra, and goes through loadCorporateCustomer.
     * Otherwise "usersCount" = "single" fetches one number, with brand and group looked up in
     * usersData. Any other value is treated as bulk and uses the "selectedUsers" extra. With no
     * extras, nothing is requested and no message is shown.
     */
    fun fetchCoreServices() {
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.getString("fromType").equals("userInfoScreen", ignoreCase = true)) {
                if (UserDataManager.Singleton.instance.customerInfo != null) {
                    val customerInfo = UserDataManager.Singleton.instance.customerInfo!!
                    if (TextCheckerTool.hasValue(bundle.getString("msisdn"))) {

                        val number = bundle.getString("msisdn")!!
                        loadCorporateCustomer(customerInfo, number)

                    } else {
                        // Both failures on this path show the same toast and send no request.
                        Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }
            } else {
                // A missing "usersCount" compares as false and so also leads to the bulk branch,
                // where "selectedUsers" must then be present or the !! throws.
                if (bundle.getString("usersCount").equals("single", ignoreCase = true)) {
                    val number = bundle.getString("msisdn")!!
                    var mobileNumber = ""
                    val groupType = getGroupTypeForNumber(number)
                    val brandName = getBrandNameForNumber(number)

                    if (UserDataManager.Singleton.instance.loginData != null && TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                        mobileNumber = UserDataManager.Singleton.instance.loginData!!.msisdn!!
                    }
                    // On this path the subscriber type is fixed to "postpaid" rather than read
                    // from the stored customer info.
                    getSingleCoreServicesData(mobileNumber, brandName, "postpaid", "Corporate Customer", groupType, number, true)

                } else {
                    // This container is hidden only in bulk mode.
                    findViewById<RelativeLayout>(R.id.lineManagementContainer).visibility = View.GONE

                    val selectedUserList = bundle.getString("selectedUsers")!!
                    var mobileNumber = ""
                    if (UserDataManager.Singleton.instance.loginData != null && TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                        mobileNumber = UserDataManager.Singleton.instance.loginData!!.msisdn!!
                    }

                    var customerType = ""
                    if (UserDataManager.Singleton.instance.loginData != null && TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.customer_type)) {
                        customerType = UserDataManager.Singleton.instance.loginData!!.customer_type!!
                    }
                    // Bulk requests send an empty group type and pass false for
                    // fromUserInfoScreen.
                    getBulkCoreServicesData(selectedUserList, customerType, "", mobileNumber, false)
                }
            }
        }
    }

    fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }

    fun hideNotificationAndHamburger() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    /**
     * Shows a confirmation dialog built from a layout whose balance section is hidden here and
     * whose texts are set here. Confirming dismisses the dialog and calls processIntentExtras,
     * which sends the report. Cancelling only dismisses it. Nothing is shown if the activity is
     * already finishing.
     */
    @SuppressLint("InflateParams")
    fun showSuspendNumberDialog() {
        if (isFinishing) return
        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        // The layout is inflated with no parent because the dialog has no parent view to pass. The
        // annotation silences the lint warning for that.
        @SuppressLint("InflateParams")
        val dialogView = inflater.inflate(R.layout.suspend_number_dialog_layout, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.show()
        // The window exists once the dialog is shown. A transparent background lets the layout's
        // own background show at the edges.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val btnYes = dialogView.findViewById(R.id.btn_yes) as Button
        btnYes.text = resources.getString(R.string.single_core_services_suspend_number_button_label)
        val balanceLayout = dialogView.findViewById(R.id.balance_layout) as LinearLayout

        val tvConfirmationMsg = dialogView.findViewById(R.id.tv_top_confirmation_msg) as BakcellTextViewNormal
        val dialogTitle = dialogView.findViewById(R.id.dialog_title) as BakcellTextViewBold
        val currentBalance = dialogView.findViewById(R.id.currentBalance) as BakcellTextViewNormal

        val suspendDetail = resources.getString(R.string.core_services_suspend_number_confirmation_detail)
        tvConfirmationMsg.text = suspendDetail
        // Setting the title as selected is what lets a marquee-style TextView scroll, if the
        // layout defines it that way.
        dialogTitle.isSelected = true
        dialogTitle.text = resources.getString(R.string.dialog_confirmation_lbl)
        balanceLayout.visibility = View.GONE
        // The dialog is dismissed before the request starts, so the request's result dialog does
        // not appear on top of the confirmation.
        btnYes.setOnClickListener {
            alertDialog.dismiss()
            processIntentExtras()
        }

        val btnNo = dialogView.findViewById(R.id.btn_no) as Button
        btnNo.text = resources.getString(R.string.lbl_cancel)
        btnNo.setOnClickListener { alertDialog.dismiss() }

    }


}
