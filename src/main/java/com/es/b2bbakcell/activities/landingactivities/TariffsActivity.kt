/*
 * Shows the user's tariffs as a horizontal, scaled carousel and can open it at one offer named in
 * the launching intent. On create, the activity reads the offer id from the intent, takes the
 * logged-in user's data and asks the tariffs web service for the tariffs. A success reply with
 * result code "00" is parsed into a TariffModel, flattened into one sorted helper list and given
 * to the carousel adapter. Failures show an error dialog, or log the user out when the result code
 * is "7". The offer id must be read before the reply arrives, because building the list is what
 * scrolls to it.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.recyclerviewadapters.TariffsRecyclerAdapterNew
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.BusinessCorporateTariffData
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.BusinessIndividualTariffData
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.CinTariffData
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.KlassPostpaidTariffData
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.KlassTariffData
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.TariffModel
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.tariffswebservices.TariffsWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.Orientation
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import java.util.ArrayList

class TariffsActivity : BakcellBaseActivity() {
    /**
     * Holds the intent extra key that callers use to pass the offer id the carousel should open
     * at.
     */
    object TariffTypes {
        val TARIFF_NAVIGATION_ID_KEY = "key.tariff.navigation.id"
    }

    private var logCategory = "tariffs"

    private var logTag = "TariffsActivity"

    private var tariffsAdapter: TariffsRecyclerAdapterNew? = null

    /**
     * Last successfully parsed reply; it is replaced on every "00" success.
     */
    private var tariffModel: TariffModel? = null

    /**
     * Flat list of every tariff kind, rebuilt by buildTariffList and searched by scrollToOffer; it
     * is null until the first successful reply.
     */
    private var tariffHelpers: ArrayList<TariffHelperModel>? = null

    /**
     * Offer id from the launching intent, or empty when none was passed, in which case the list
     * opens at its first item.
     */
    private var navigationOfferId = ""

    /**
     * Copies the navigation extra into navigationOfferId when the intent carries that key, so
     * buildTariffList can scroll to the offer later.
     */
    private fun readNavigationIntent() {
        this.intent?.let {
            if (it.hasExtra(TariffTypes.TARIFF_NAVIGATION_ID_KEY) && TextCheckerTool.hasValue(TariffTypes.TARIFF_NAVIGATION_ID_KEY)) {
                navigationOfferId = intent.getStringExtra(TariffTypes.TARIFF_NAVIGATION_ID_KEY).toString()
            }
        }
    }

    private fun hideNotificationAndMenu() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    /**
     * Scans tariffHelpers in list order and scrolls the carousel to the first entry whose offer id
     * matches, ignoring case; with ids "A1" and "b2", passing "B2" scrolls to index 1. When
     * nothing matches, or the list is still null, the position is left unchanged.
     */
    private fun scrollToOffer(offerId: String) {
        tariffHelpers?.let {
            it.withIndex().forEach {indexedValue ->
                if (indexedValue.value.tariffOfferId.equals(offerId, true)) {
                    findViewById<DiscreteScrollView>(R.id.myviewpager).scrollToPosition(indexedValue.index)
                    // Returning here stops at the first match, so a duplicate offer id further
                    // down is never reached.
                    return
                }
            }
        }
    }

    /**
     * Turns the five tariff groups of the reply into one list of TariffHelperModel, sorts it,
     * binds it to the carousel and then scrolls to the requested offer. Each entry must carry
     * tariffType, sortOrder and its payload, because the !! calls throw otherwise; sortOrder must
     * also parse as an Int.
     */
    private fun buildTariffList(tariffModel: TariffModel) {
        // Starting from a new list means a second reply replaces the carousel content instead of
        // adding to it.
        tariffHelpers = ArrayList()

        //KLASS =================================================================================================
        tariffModel.klassTariffData?.let {
            if (it.size > 0) {
                it.withIndex().forEach { indexedValue: IndexedValue<KlassTariffData> ->
                    val klass = indexedValue.value.klass
                    // The offer id is empty when the tariff has no header. A header without an
                    // offeringId throws because of the !!.
                    val offerId = klass?.header?.let { header -> header.offeringId!! } ?: ""
                    tariffHelpers!!.add(
                        TariffHelperModel(
                            indexedValue.value.tariffType!!,
                            indexedValue.value.sortOrder!!.toInt(),
                            klass!!,
                            offerId
                        )
                    )
                }
            }
        }

        //CIN =================================================================================================
        tariffModel.cinTariffData?.let {
            if (it.size > 0) {
                it.withIndex().forEach { indexedValue: IndexedValue<CinTariffData> ->
                    val cin = indexedValue.value.cin
                    val offerId = cin?.header?.let { header -> header.offeringId!! } ?: ""

                    tariffHelpers!!.add(
                        TariffHelperModel(
                            indexedValue.value.tariffType!!,
                            indexedValue.value.sortOrder!!.toInt(),
                            cin!!,
                            offerId
                        )
                    )
                }
            }
        }

        //Business Corporate =================================================================================================
        tariffModel.businessCorporateTariffData?.let {
            if (it.size > 0) {
                it.withIndex().forEach { indexedValue: IndexedValue<BusinessCorporateTariffData> ->
                    val corporate = indexedValue.value.corporate
                    val offerId = corporate?.header?.let { header -> header.offeringId!! } ?: ""

                    tariffHelpers!!.add(
                        TariffHelperModel(
                            indexedValue.value.tariffType!!,
                            indexedValue.value.sortOrder!!.toInt(),
                            corporate!!,
                            offerId
                        )
                    )
                }
            }
        }

        //Business Individual =================================================================================================
        tariffModel.businessIndividualTariffData?.let {
            if (it.size > 0) {
                it.withIndex().forEach { indexedValue: IndexedValue<BusinessIndividualTariffData> ->
                    val individual = indexedValue.value.individual
                    val offerId = individual?.header?.let { header -> header.offeringId!! } ?: ""

                    tariffHelpers!!.add(
                        TariffHelperModel(
                            indexedValue.value.tariffType!!,
                            indexedValue.value.sortOrder!!.toInt(),
                            individual!!,
                            offerId
                        )
                    )
                }
            }
        }

        //Klass Postpaid =================================================================================================
        tariffModel.klassPostpaidTariffData?.let {
            if (it.size > 0) {
                it.withIndex().forEach { indexedValue: IndexedValue<KlassPostpaidTariffData> ->
                    val klass = indexedValue.value.klass
                    val offerId = klass?.header?.let { header -> header.offeringId!! } ?: ""

                    tariffHelpers!!.add(
                        TariffHelperModel(
                            indexedValue.value.tariffType!!,
                            indexedValue.value.sortOrder!!.toInt(),
                            klass!!,
                            offerId
                        )
                    )
                }
            }
        }

        // sort() orders by TariffHelperModel's own comparison. The sort is stable, so entries that
        // compare equal keep the order in which the groups were added above: Klass, CIN,
        // corporate, individual, Klass postpaid.
        tariffHelpers!!.let { it ->
            it.sort()

            if (it.size > 0) {
                // Writes each sorted entry's type and sort order to the error log, for example
                // "name:::X sort:::3", so the final order can be checked.
                it.withIndex().forEach {
                    val showMessage =
                        "name:::" + it.value.tariffType!! + " sort:::" + it.value.sortOrder!!
                    BakcellLogger.logE("tariffSorted", showMessage, logTag, "showing Sorted Tariffs Data")
                }
            }

            // The adapter gets the same list object that tariffHelpers holds, so the indices that
            // scrollToOffer finds match the adapter positions.
            tariffsAdapter = TariffsRecyclerAdapterNew(it, this, applicationContext)

            findViewById<DiscreteScrollView>(R.id.myviewpager).setOrientation(Orientation.HORIZONTAL)
            findViewById<DiscreteScrollView>(R.id.myviewpager).setItemTransformer(ScaleTransformer.Builder().build())
            findViewById<DiscreteScrollView>(R.id.myviewpager).setAdapter(tariffsAdapter)
        }

        // Scrolling is only possible after setAdapter, which is why this step comes last.
        if (TextCheckerTool.hasValue(navigationOfferId)) {
            scrollToOffer(navigationOfferId)
        }
    }

    /**
     * Sends the tariffs request with the user's fields and handles the three outcomes the callback
     * can report. Every branch first checks isFinishing, so no dialog or list is built for an
     * activity that is already closing.
     */
    private fun requestTariffs(msisdn: String, brandName: String, subscriberType: String, allowedTariffs: String) {

        TariffsWebService
            .newInstance(this, RequestIds.TARIFFS_SERVICE_ID)
            .execute(msisdn, brandName, subscriberType, allowedTariffs,object : EaseCallbacks<String>{
                // A transport or exception error is logged and answered with the generic API
                // failure dialog.
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (this@TariffsActivity.isFinishing){
                        return
                    }
                    val logMessage = "onError:::$e"
                    BakcellLogger.logE(logCategory, logMessage, logTag, "requestTariffsDataAPI")
                    BakcellPopUpDialog.apiFailureMessage(applicationContext,this@TariffsActivity)
                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (this@TariffsActivity.isFinishing){
                        return
                    }
                    // When the result code is "7", ignoring case, the user is logged out and no
                    // error dialog is shown.
                    response?.let { generalResponse ->

                        if (TextCheckerTool.hasValue(generalResponse.toString()) && generalResponse.resultCode != null && TextCheckerTool.hasValue(generalResponse.resultCode) && generalResponse.resultCode.equals(
                                "7",
                                true
                            )
                        ) {
                            LogOutHelperTool.logOut(applicationContext, this@TariffsActivity, false)
                            return
                        }
                    }

                    // A failure with a description shows that text as the error message; without a
                    // description the generic failure dialog is shown instead.
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        val logMessage = "onFailure:::${response.description}"
                        BakcellLogger.logE(logCategory, logMessage, logTag, "requestTariffsDataAPI")

                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext,
                            this@TariffsActivity,
                            getString(R.string.bakcell_error_title),
                            response.description.toString()
                        )
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext,this@TariffsActivity)
                    }
                }

                // A reply can arrive through onSuccess and still report an error. Only result code
                // "00" builds the list; any other code, or a missing code, shows the description
                // or the generic failure dialog.
                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (this@TariffsActivity.isFinishing){
                        return
                    }
                    BakcellLogger.logE(logCategory,"onSuccess",logTag,"requestTariffsDataAPI")

                    // The reply is assumed to be present, because the !! throws on null.
                    response!!.let { generalresponse ->
                        if (TextCheckerTool.hasValue(generalresponse.resultCode)) {
                            if (generalresponse.resultCode.equals("00", true)) {
                                // The data part of the reply is converted to a string and parsed
                                // by Gson into TariffModel; buildTariffList runs only when the
                                // parse gives a non-null model.
                                val gson: Gson = GsonBuilder().serializeNulls().create()
                                tariffModel =
                                    gson.fromJson(
                                        generalresponse.data.toString(),
                                        TariffModel::class.java
                                    )

                                tariffModel?.let { model ->
                                    buildTariffList(model)
                                }
                            }
                            else {
                                if (this@TariffsActivity.isFinishing){
                                    return
                                }
                                if (TextCheckerTool.hasValue(generalresponse.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        applicationContext,
                                        this@TariffsActivity,
                                        getString(R.string.bakcell_error_title),
                                        generalresponse.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        applicationContext,
                                        this@TariffsActivity
                                    )
                                }
                            }
                        }
                        else {
                            if (this@TariffsActivity.isFinishing){
                                return
                            }
                            if (TextCheckerTool.hasValue(generalresponse.description)) {

                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext,
                                    this@TariffsActivity,
                                    getString(R.string.bakcell_error_title),
                                    generalresponse.description.toString()
                                )

                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@TariffsActivity
                                )
                            }
                        }

                    }
                }
            })
    }

    /**
     * Collects the request fields from the login data, using an empty string for each field that
     * TextCheckerTool reports as having no value. Allowed tariffs are trimmed, so " 12,13 " is
     * sent as "12,13".
     */
    private fun loadLoginData(loginData: LoginData) {

        val msisdn = if (TextCheckerTool.hasValue(loginData.msisdn)) {
            loginData.msisdn
        } else {
            ""
        }

        val brandName = if (TextCheckerTool.hasValue(loginData.brand_name)) {
            loginData.brand_name
        } else {
            ""
        }

        val subscriberType = if (TextCheckerTool.hasValue(loginData.subscriber_type)) {
            loginData.subscriber_type
        } else {
            ""
        }

        val allowedTariffs = if (TextCheckerTool.hasValue(loginData.pic_allowed_tariffs)) {
            loginData.pic_allowed_tariffs!!.trim().toString()
        } else {
            ""
        }

        // The !! calls depend on each value being either a field that passed hasValue or the empty
        // string.
        requestTariffs(msisdn!!, brandName!!, subscriberType!!, allowedTariffs)
    }

    /**
     * The content view must be set before any findViewById call, and the intent must be read
     * before requesting tariffs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tariffs)
        readNavigationIntent()

        showBackArrow()
        hideNotificationAndMenu()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(R.string.tariffs_title_label)

        // Without login data, only a toast is shown and no request is sent, so the carousel stays
        // empty.
        val loginData: LoginData? = UserDataManager.Singleton.instance.loginData
        loginData?.let {
            loadLoginData(loginData)
        }?:run{
            Toast.makeText(this,R.string.error_message_no_customer_data,Toast.LENGTH_SHORT).show()
        }

        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener {
            onBackPressed()
        }
    }



    private fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }

}
