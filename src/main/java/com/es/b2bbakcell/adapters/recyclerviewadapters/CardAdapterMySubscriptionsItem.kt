/*
 * Binds a list of subscription offers into RecyclerView cards and runs the renew and deactivate
 * actions behind each card's two buttons. onCreateViewHolder inflates a single card layout.
 * onBindViewHolder then has MyViewHolder fill the summary header through prepareListItem and the
 * expandable detail panel through prepareOfferDetail, while usage rows and detail sub-lists are
 * built later through short Handler posts. A button tap goes from a companion click handler to
 * validateAndRequest, then to a confirmation dialog, whose yes button calls callSubscriptionApi;
 * its callbacks show an error, log the user out or show a result popup. A successful renewal is
 * parsed into renewModel and, once the user taps OK, handed to the subscription events kept by
 * BakcellRootValues. The adapter keeps the Activity and Context it was built with, and each of the
 * three network callbacks checks isFinishing before it touches the UI.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.Date
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.DetailsAttributes
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.FreeResourceValidity
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.HeaderAttributes
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.HeaderMain
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.OfferAction
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.Subscriptions
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubscriptionsDetailsMain
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubsrciptionsSuccessModel
import com.es.b2bbakcell.tools.DateFromClientSideTool
import com.es.b2bbakcell.tools.DoubleFromStringTool
import com.es.b2bbakcell.tools.GetImageFromAssetsTool
import com.es.b2bbakcell.tools.IconSetterTool
import com.es.b2bbakcell.tools.LanguageChooserTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.MillisDateTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.subcriptionwebservices.RequestSubscriptionAPI
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferDetailRoamingCountries
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferDetailTitleWithSubTitleDescAttribute
import com.es.b2bbakcell.widgets.subscriptionwidgets.ViewItemMySubscriptionsUsage
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailBulletsItem
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailPriceAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailRoundingAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder
import java.text.ParseException
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The init block copies the constructor arguments into fields. msisdnUser becomes filterText,
 * which is sent as the msisdn of each request. isInternet becomes isFilterEnabled, isRoaming
 * becomes deactivateEnabled, and arrayList becomes subscriptions, the list that getItemCount and
 * every bind read. No copy of the list is made, so later changes by the caller show once the
 * adapter is notified.
 */
class CardAdapterMySubscriptionsItem(msisdnUser: String, activity: Activity, context: Context, arrayList: ArrayList<Subscriptions>, isRoaming: Boolean, isInternet: Boolean, dashboardUsageTypeStr: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed as the class tag in error logs, including the ParseException logs of the holder's
     * date formatting.
     */
    private var logTag = "CardAdapterMySubscriptionsItem"
    /**
     * First tag of the subscription request logs in callSubscriptionApi, used in error, failure
     * and success paths alike.
     */
    val logTag2 = "subcriptionsApiRenewer"
    /**
     * Seeded from msisdnUser. validateAndRequest stops with a toast when this is empty, and
     * otherwise it becomes the msisdn argument of the subscription request.
     */
    private var filterText: String = msisdnUser
    /**
     * Set from isInternet. When dashboardUsageTypeStr is empty, prepareListItem shows the offer
     * group only if this is true. It is non-null after init, which the !! in prepareListItem
     * relies on.
     */
    private var isFilterEnabled: Boolean? = null
    /**
     * Set from isRoaming. When true, prepareListItem binds both the offer type and the offer
     * group; when false, it hides the offer type row.
     */
    private var deactivateEnabled: Boolean? = null
    private var activity: Activity? = null
    private var context: Context? = null
    /**
     * Compared, ignoring case, with remainingUsage and totalUsage in setUsageDataToUI. A match on
     * either one shows the free label and a full green bar instead of a numeric bar.
     */
    private var freeType = "free"
    /**
     * Usage type to highlight. A usage row whose type equals it, ignoring case, gets the gray
     * style. A non-empty value also makes prepareListItem bind the offer group without consulting
     * isFilterEnabled.
     */
    private var dashboardUsageTypeStr = ""
    /**
     * Set by toggleDetailExpansion: true after a card's detail panel opens, false after it closes.
     * One field is shared by all cards, so it follows the most recent toggle.
     */
    private var renewing: Boolean = false
    private var subscriptions: ArrayList<Subscriptions>? = null
    /**
     * Holds the renewal result last parsed in onSuccess. Each later successful parse replaces it.
     */
    private var renewModel: SubsrciptionsSuccessModel? = null
	var currentText: String = ""
    var mData: ArrayList<Subscriptions>? = null
    var originalList: ArrayList<Subscriptions>? = null
    private val viewPool = RecyclerView.RecycledViewPool()

    class DetailTagsHas {
        var hasDetailContent: Boolean = false
    }

    private var showNoOffers: String = ""

    private val NO_INTERNET = 0
    private val ITEM_TYPE = 1
    private val ITEM_TYPE_BAKCELL = 2

    private var isInternetConectionOk = true

    private var isDataBundle: Boolean = false

    init {
        this.activity = activity
        this.context = context
        this.subscriptions = arrayList
        this.isFilterEnabled = isInternet
        this.deactivateEnabled = isRoaming
        this.renewing = false
        this.dashboardUsageTypeStr = dashboardUsageTypeStr
    }

    /**
     * Guards a renew or deactivate request for the item at position. The offer id, this adapter's
     * msisdn and the offer name must all be non-empty, and the logged-in user's msisdn must be
     * present. Any failed check shows the same no-customer-data toast and stops. When all checks
     * pass, the login msisdn goes to the confirmation dialog as the username and filterText as the
     * msisdn. The header is read with !!, so the companion callers test it for null first.
     */
    private fun validateAndRequest(subscriptionsList: ArrayList<Subscriptions>, position: Int, actionType: String) {
        if (!TextCheckerTool.hasValue(subscriptionsList[position].header!!.offeringId)) {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }
        if (!TextCheckerTool.hasValue(this.filterText)) {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }
        if (!TextCheckerTool.hasValue(subscriptionsList[position].header!!.name)) {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            return
        }

        // Login data comes from the shared UserDataManager singleton, so the check reflects
        // whoever is logged in at the moment of the tap.
        val userDataManager = UserDataManager.Singleton.instance
        if (userDataManager.loginData != null && TextCheckerTool.hasValue(userDataManager.loginData!!.msisdn)) {
            showConfirmationDialog(userDataManager.loginData!!.msisdn!!, subscriptionsList[position].header!!.name!!, subscriptionsList[position].header!!.offeringId!!, actionType, this.filterText)
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Counts the list given to the constructor. The !! requires that list to be non-null.
     */
    override fun getItemCount(): Int {
        return subscriptions!!.size
    }


    @SuppressLint("InflateParams")
    private fun showConfirmationDialog(username: String, offerName: String, offerId: String, actionType: String, msisdn: String) {
        // On a finishing Activity no dialog is built, so the tap has no visible effect.
        if (activity!!.isFinishing) return
        val alertDialogBuilder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.package_change_confirmation_dialog, null)
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val yesButton = dialogView.findViewById<Button>(R.id.btn_yes)
        val balanceLayout = dialogView.findViewById<LinearLayout>(R.id.balance_layout)
        val topConfirmationMsg = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        if (actionType.equals("1", true)) {
            topConfirmationMsg.text = activity!!.resources.getString(R.string.subscription_renew_confirmation_label)
        } else {
            topConfirmationMsg.text = activity!!.resources.getString(R.string.subscription_deactivate_confirmation_label)
        }
        dialogTitle.isSelected = true
        balanceLayout.visibility = View.GONE
        yesButton.setOnClickListener {

            // The dialog is closed first; the outcome of the request then arrives as a separate
            // popup from the callbacks.
            alertDialog.dismiss()
            callSubscriptionApi(username, offerName, offerId, actionType, msisdn)
        }
        dialogView.findViewById<Button>(R.id.btn_no).setOnClickListener { v -> alertDialog.dismiss() }
    }


	// Sends the subscription action for the given offer and shows the outcome in a dialog.
	fun callSubscriptionApi(username :String,offerName:String,offerId : String, actionType:String, msisdn:String ){
		// execute takes actionType, username, msisdn, offerName, offerId in that order, which
		// differs from this method's parameter order, so keep them aligned when editing. The same
		// request id is used for both action types.
		RequestSubscriptionAPI.newInstance(activity!!, RequestIds.RENEW_SUBSCRIPTION_SERVICE_ID).execute(actionType, username, msisdn, offerName, offerId, object : EaseCallbacks<String> {
			// A transport-level error is logged under logTag2 and answered with the generic API
			// failure popup.
			override fun onError(request: EaseRequest<String>, e: EaseException) {
				if (activity!!.isFinishing) {
					return
				}
				BakcellLogger.logE(logTag2, "onError:::$e", logTag, "requestTariffsDataAPI")
				BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

			}

			// A result code of "7", compared ignoring case, logs the user out and shows nothing
			// else. Otherwise a server description, when present, is logged and shown in an error
			// dialog; without one, the generic failure popup appears. The long guard sends a null
			// response or a null code past the logout branch.
			override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
				if (activity!!.isFinishing) {
					return
				}
				if(response!=null&&TextCheckerTool.hasValue(response.toString())&&response.resultCode!=null&&TextCheckerTool.hasValue(response.resultCode)&&response.resultCode.equals("7", ignoreCase = true)){
					LogOutHelperTool.logOut(context!!, activity!!,false)
					return
				}
				if(response != null && TextCheckerTool.hasValue(response.description)){
					BakcellLogger.logE(logTag2, "onFailure:::" + response.description, logTag, "requestTariffsDataAPI")
					BakcellPopUpDialog.showMessageDialog(context!!, activity!!, context!!.getString(R.string.bakcell_error_title), response.description.toString())

				}else {
					BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

				}

			}

			// Only the result code "00" counts as success. In that case a non-empty description
			// leads to parsing response.data into SubsrciptionsSuccessModel and showing the
			// renew-result dialog with its message. An empty description shows a plain successful
			// note and parses nothing. Any other code, or no code, shows the description as an
			// error or the generic failure popup. The response is read with !!, so this path needs
			// a non-null response.
			override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
				if (activity!!.isFinishing) {
					return
				}
				BakcellLogger.logE(logTag2, "onSuccess", logTag, "requestCallAPI")

				if(TextCheckerTool.hasValue(response!!.resultCode)) {
					if (response.resultCode.equals("00", ignoreCase = true)) {
						if(TextCheckerTool.hasValue(response.description)) {
							val gson = GsonBuilder()
								.serializeNulls()
								.create()
							// The data's toString form is parsed and kept in renewModel. The
							// result dialog receives both its message and the whole model.
							renewModel = gson.fromJson(response.data.toString(), SubsrciptionsSuccessModel::class.java)
								if(renewModel!=null){
									BakcellLogger.logE("renewXy78","success",logTag,"requestCallAPI")
									// The message is read with !!, so a parsed model must carry a
									// message to reach the dialog.
									showRenewSuccessMessageDialog(context!!,activity!!,context!!.resources.getString(R.string.note_dialog_title),renewModel!!.message!!,renewModel!!)
								}

						}else{
						// On this branch the data is not parsed, and renewModel keeps whatever it
						// held before.
						BakcellPopUpDialog.showMessageDialog(context!!,activity!!,context!!.resources.getString(R.string.note_dialog_title),context!!.resources.getString(R.string.dialog_title_successful))

						}
					} else {
						if (activity!!.isFinishing) {
							return
						}
						if(TextCheckerTool.hasValue(response.description)) {
							BakcellPopUpDialog.showMessageDialog(context!!, activity!!, context!!.getString(R.string.bakcell_error_title), response.description.toString())
						}else{
							BakcellPopUpDialog.apiFailureMessage(context!!,activity!!)
						}
					}

				} else {
					if (activity!!.isFinishing) {
						return
					}
					if(TextCheckerTool.hasValue(response.description)) {
						BakcellPopUpDialog.showMessageDialog(context!!, activity!!, context!!.getString(R.string.bakcell_error_title), response.description.toString())
					}else{
						BakcellPopUpDialog.apiFailureMessage(context!!,activity!!)
					}
				}
			}
		})

	}

    /**
     * Holds one card's views, looked up once in init, together with the binding logic for the
     * summary header and the expandable detail panel. As an inner class it reads adapter fields
     * such as subscriptions and dashboardUsageTypeStr directly. The icon mappers receive the
     * adapter's context.
     */
    inner class MyViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        /**
         * Groups the detail-panel views. Each holder gets its own instance, and init fills it.
         */
        var offerDetailContents: OfferDetailContents = OfferDetailContents()
        var expandableTitleLayout: ExpandableLayout? = null
        var expandableDetailLayout: ExpandableLayout? = null
        var detailHeaderLayout: LinearLayout? = null
        var detailExpandIcon: ImageView? = null
        var icImgCall: ImageView? = null
        var btnRenew: BakcellButtonNormal? = null
        var btnDeactivate: BakcellButtonNormal? = null
        var subsTitleText: BakcellTextViewBold? = null
        var priceText: BakcellTextViewNormal? = null
        var creditValueTxt: BakcellTextViewNormal? = null
        var freePriceTxt: BakcellTextViewNormal? = null
        var minutesText: BakcellTextViewNormal? = null
        var actionDescText: BakcellTextViewNormal? = null
        var attributeName: BakcellTextViewNormal? = null
        var attributeValue: BakcellTextViewNormal? = null
        var priceIcon: BakcellTextViewNormal? = null
        var dummyView: View? = null
        var offerTypeLayout: RelativeLayout? = null
        var offerTypeName: BakcellTextViewNormal? = null
        var lineBelowType: View? = null
        var actionLayout: RelativeLayout? = null
        var offerGroupLayout: RelativeLayout? = null
        var offerGroupName: BakcellTextViewNormal? = null
        var icCallType: ImageView? = null
        var icInternetType: ImageView? = null
        var icCampaignType: ImageView? = null
        var lineBelowGroup: View? = null
        var usageContentLayout: LinearLayout? = null
        var icOfferGroupPhone: ImageView? = null
        var icOfferGroupTab: ImageView? = null
        var icOfferGroupDesktop: ImageView? = null
        var detailLayout: LinearLayout? = null
        // Other names the binding code uses for the same views.
        val expandable_title_layout get() = expandableTitleLayout
        val expandable_detail_layout get() = expandableDetailLayout
        val detail_expand_icon get() = detailExpandIcon
        val subs_title_txt get() = subsTitleText
        val subs_status_txt get() = priceText
        val tv_tzn get() = minutesText
        val tv_action_desc get() = actionDescText
        val offer_type_layout get() = offerTypeLayout
        val line_below_type get() = lineBelowType
        val offer_group_layout get() = offerGroupLayout
        val usage_content_layout get() = usageContentLayout

        init {
            // Each lookup uses a cast, so a layout missing one of these ids, or holding a
            // different view class, throws when the holder is created rather than later during
            // binding.
            expandableTitleLayout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout
            expandableDetailLayout = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
            detailHeaderLayout = row.findViewById<View>(R.id.detail_header_layout) as LinearLayout
            detailExpandIcon = row.findViewById<View>(R.id.detail_expand_icon) as ImageView
            icImgCall = row.findViewById<View>(R.id.ic_img_call) as ImageView
            // Only the button references are stored here. onBindViewHolder sets new click
            // listeners on every bind.
            btnRenew = row.findViewById<View>(R.id.button_renew) as BakcellButtonNormal
            btnDeactivate = row.findViewById<View>(R.id.button_deactivate) as BakcellButtonNormal
            subsTitleText = row.findViewById<View>(R.id.subs_title_txt) as BakcellTextViewBold
            priceText = row.findViewById<View>(R.id.subs_status_txt) as BakcellTextViewNormal
            creditValueTxt = row.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
            freePriceTxt = row.findViewById<View>(R.id.freePriceTxt) as BakcellTextViewNormal
            minutesText = row.findViewById<View>(R.id.tv_tzn) as BakcellTextViewNormal
            actionDescText = row.findViewById<View>(R.id.tv_action_desc) as BakcellTextViewNormal
            attributeName = row.findViewById<View>(R.id.attribute_name) as BakcellTextViewNormal
            attributeValue = row.findViewById<View>(R.id.attribute_value) as BakcellTextViewNormal
            // This is the header's currency mark from R.id.priceIcon. The detail panel's mark
            // comes from R.id.priceIconP and is kept in offerDetailContents.priceIcon.
            priceIcon = row.findViewById<View>(R.id.priceIcon) as BakcellTextViewNormal
            // Uncast, so a missing view leaves this field null instead of throwing.
            dummyView = row.findViewById(R.id.dummy_view)
            offerTypeLayout = row.findViewById<View>(R.id.offer_type_layout) as RelativeLayout
            offerTypeName = row.findViewById<View>(R.id.tv_offer_type_name) as BakcellTextViewNormal
            // Found without a cast, like dummyView and lineBelowGroup, so it stays null when
            // absent. The !! reads of these views during binding then throw.
            lineBelowType = row.findViewById(R.id.line_below_type)
            actionLayout = row.findViewById<View>(R.id.action_layout) as RelativeLayout
            offerGroupLayout = row.findViewById<View>(R.id.offer_group_layout) as RelativeLayout
            offerGroupName = row.findViewById<View>(R.id.tv_offer_group_name) as BakcellTextViewNormal
            icCallType = row.findViewById<View>(R.id.ic_call_type) as ImageView
            icInternetType = row.findViewById<View>(R.id.ic_internet_type) as ImageView
            icCampaignType = row.findViewById<View>(R.id.ic_campaign_type) as ImageView
            lineBelowGroup = row.findViewById(R.id.lineBelowGroup)
            usageContentLayout = row.findViewById<View>(R.id.usage_content_layout) as LinearLayout
            icOfferGroupPhone = row.findViewById<View>(R.id.icOfferGroupPhone) as ImageView
            icOfferGroupTab = row.findViewById<View>(R.id.icOfferGroupTab) as ImageView
            icOfferGroupDesktop = row.findViewById<View>(R.id.icOfferGroupDesktop) as ImageView
            detailLayout = row.findViewById<View>(R.id.detail_layout) as LinearLayout

            //price section
            offerDetailContents.priceSection = row.findViewById<View>(R.id.priceSection) as RelativeLayout
            offerDetailContents.priceTitleLayout = row.findViewById<View>(R.id.priceTitleLayout) as RelativeLayout
            offerDetailContents.priceTitleIcon = row.findViewById<View>(R.id.priceTitleIcon) as ImageView
            offerDetailContents.detailPriceTitle = row.findViewById<View>(R.id.detailPriceTitle) as BakcellTextViewNormal
            offerDetailContents.detailPriceValue = row.findViewById<View>(R.id.detailPriceValue) as BakcellTextViewNormal
            offerDetailContents.priceIcon = row.findViewById<View>(R.id.priceIconP) as BakcellTextViewNormal
            offerDetailContents.detailPriceDescription = row.findViewById<View>(R.id.detailPriceDescription) as BakcellTextViewNormal
            offerDetailContents.offerDetailAttributeLayout = row.findViewById<View>(R.id.offerDetailAttributeLayout) as LinearLayout
            offerDetailContents.price_below_line = row.findViewById<View>(R.id.price_below_line) as View

            //Rounding section
            offerDetailContents.roundingSection = row.findViewById<View>(R.id.roundingSection) as RelativeLayout
            offerDetailContents.roundingTitleLayout = row.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            offerDetailContents.roundingTitleIcon = row.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            offerDetailContents.roundingTitleText = row.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            offerDetailContents.roundingTitleValue = row.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            offerDetailContents.detailRoundingDescription = row.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            offerDetailContents.offerDetailroundingAttributeLayout = row.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            offerDetailContents.rounding_below_line = row.findViewById<View>(R.id.rounding_below_line) as View

            //Text with title
            offerDetailContents.textWithTitleSection = row.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            offerDetailContents.text_title = row.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            offerDetailContents.decription_text = row.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            offerDetailContents.textWithTitle_below_line = row.findViewById<View>(R.id.textWithTitle_below_line) as View

            //Text without title
            offerDetailContents.textWithOutTitleSection = row.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            offerDetailContents.textWithOutTitle_text = row.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            offerDetailContents.textWithOutTitle_below_line = row.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            //Text with points
            offerDetailContents.textWithPointsSections = row.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            offerDetailContents.textWithPointsLayout = row.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            offerDetailContents.textWithPoints_below_line = row.findViewById<View>(R.id.textWithPoints_below_line) as View

            //Title sub title value desc
            offerDetailContents.titleSubTitleValueDescSection = row.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            offerDetailContents.titleSubTitleValueDescTitleLayout = row.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            offerDetailContents.titleSubTitleValueDescTitle = row.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            offerDetailContents.titleSubTitleValueDescAttributeLayout = row.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            offerDetailContents.textSubTitleDesc_below_line = row.findViewById<View>(R.id.textSubTitleDesc_below_line) as View

            //Date section
            offerDetailContents.dateSection = row.findViewById<View>(R.id.dateSection) as RelativeLayout
            offerDetailContents.dateLayout = row.findViewById<View>(R.id.dateLayout) as RelativeLayout
            offerDetailContents.dateDescription = row.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            offerDetailContents.dateFromLabel = row.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            offerDetailContents.dateFromValue = row.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            offerDetailContents.dateToLabel = row.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            offerDetailContents.dateToValue = row.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            offerDetailContents.date_below_line = row.findViewById<View>(R.id.date_below_line) as View

            //Time section
            offerDetailContents.timeSection = row.findViewById<View>(R.id.timeSection) as RelativeLayout
            offerDetailContents.timeLayout = row.findViewById<View>(R.id.timeLayout) as RelativeLayout
            offerDetailContents.timeDescription = row.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            offerDetailContents.timefromLabel = row.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            offerDetailContents.timefromValue = row.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            offerDetailContents.timetoLabel = row.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            offerDetailContents.timetoValue = row.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            offerDetailContents.time_below_line = row.findViewById<View>(R.id.time_below_line) as View

            //Roaming
            offerDetailContents.roamingSection = row.findViewById<View>(R.id.roamingSection) as RelativeLayout
            offerDetailContents.roamingDescriptionAbove = row.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            offerDetailContents.roamingDescriptionBelow = row.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            offerDetailContents.roamingCountryLayout = row.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            offerDetailContents.roaming_below_line = row.findViewById<View>(R.id.roaming_below_line) as View

            //Free Resource
            offerDetailContents.freeResourceValiditySection = row.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            offerDetailContents.freeResourceTitleLayout = row.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            offerDetailContents.freeResourceOnnetLayout = row.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout

            offerDetailContents.freeResourceTitle = row.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            offerDetailContents.freeResourceValue = row.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            offerDetailContents.onnetTitle = row.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            offerDetailContents.onnetValue = row.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            offerDetailContents.freeResourceDescription = row.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal
        }

        // Swaps the title and detail panels and updates the expand icon accordingly.
        private fun toggleDetailExpansion(context: Context, cardAdapterMySubscriptionsItem: CardAdapterMySubscriptionsItem, view: View) {
            // The title panel's state decides the direction. When the title is open, the detail
            // opens, the title closes and the icon becomes minus. Otherwise the title opens, the
            // detail closes and the icon becomes plus. Both branches leave the two panels in
            // opposite states.
            if (expandable_title_layout!!.isExpanded) {
                expandable_detail_layout!!.expand()
                detail_expand_icon!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_minus))
                expandable_title_layout!!.collapse()
                cardAdapterMySubscriptionsItem.renewing = true
            } else {
                expandable_title_layout!!.expand()
                expandable_detail_layout!!.collapse()
                detail_expand_icon!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_plus))
                cardAdapterMySubscriptionsItem.renewing = false
            }
        }

        /**
         * Rebuilds the price attribute rows from scratch: it clears the container and then adds
         * one ViewItemOfferDetailPriceAttribute per entry. A missing title or value gives blank
         * text. A unit equal to OFFER_CURRENCY, ignoring case, puts a non-breaking space and a
         * currency-sign entity into the icon view. Any other unit is appended to the value, so
         * value "5" with unit "GB" reads "5 GB". prepareOfferDetail posts this call only after
         * checking that the list is non-null and non-empty.
         */
        fun bindPriceAttributes(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.offerDetailAttributeLayout!!.visibility = View.VISIBLE
            offerDetailContents.offerDetailAttributeLayout!!.removeAllViews()
            for (i in 0 until baseObject.price!!.attributeList!!.size) {
                val tempView = ViewItemOfferDetailPriceAttribute(context)
                if (TextCheckerTool.hasValue(baseObject.price!!.attributeList!![i].title)) {
                    tempView.priceSubTitlea.text = baseObject.price!!.attributeList!![i].title
                } else {
                    tempView.priceSubTitlea.text = ""
                }
                if (TextCheckerTool.hasValue(baseObject.price!!.attributeList!![i].value)) {
                    tempView.prceValuea.text = baseObject.price!!.attributeList!![i].value
                    if(TextCheckerTool.hasValue(baseObject.price!!.attributeList!![i].unit)){
                        if (baseObject.price!!.attributeList!![i].unit.equals(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_CURRENCY, ignoreCase = true)) {
                            tempView.priceIcona.text = Html.fromHtml("&nbsp;&#x20bc;")
                        } else {
                            tempView.priceIcona.text = ""
                            tempView.prceValuea.append(" " + baseObject.price!!.attributeList!![i].unit)
                        }
                    }else{
                        tempView.priceIcona.text = ""
                    }

                } else {
                    tempView.priceIcona.text = ""
                    tempView.prceValuea.text = ""
                }
                offerDetailContents.offerDetailAttributeLayout!!.addView(tempView)
            }
        }

        /**
         * Builds the rounding rows by the same rules as bindPriceAttributes, using the rounding
         * row widget. hideAZN is called on each new row before its text and icon are set.
         */
        fun bindRoundingAttributes(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.offerDetailroundingAttributeLayout!!.visibility = View.VISIBLE
            offerDetailContents.offerDetailroundingAttributeLayout!!.removeAllViews()
            for (i in 0 until baseObject.rounding!!.attributeList!!.size) {
                val tempView = ViewItemOfferDetailRoundingAttribute(context)
                tempView.hideAZN()
                if (TextCheckerTool.hasValue(baseObject.rounding!!.attributeList!![i].title)) {
                    tempView.priceSubTitlea.text = baseObject.rounding!!.attributeList!![i].title
                } else {
                    tempView.priceSubTitlea.text = ""
                }
                if (TextCheckerTool.hasValue(baseObject.rounding!!.attributeList!![i].value)) {
                    tempView.prceValuea.text = baseObject.rounding!!.attributeList!![i].value
                    if(TextCheckerTool.hasValue(baseObject.rounding!!.attributeList!![i].unit)){
                        if (baseObject.rounding!!.attributeList!![i].unit.equals(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_CURRENCY, ignoreCase = true)) {
                            tempView.priceIcona.text = Html.fromHtml("&nbsp;&#x20bc;")
                        } else {
                            tempView.priceIcona.text = ""
                            tempView.prceValuea.append(" " + baseObject.rounding!!.attributeList!![i].unit)
                        }
                    }else{
                        tempView.priceIcona.text = ""
                    }

                } else {
                    tempView.priceIcona.text = ""
                    tempView.prceValuea.text = ""
                }
                offerDetailContents.offerDetailroundingAttributeLayout!!.addView(tempView)
            }
        }

        /**
         * Makes the points section visible and rebuilds its bullets. Each non-empty point is
         * rendered as HTML and added, while blank points are dropped, so a list of three with one
         * blank gives two bullets. If every point is blank, the section stays visible with no
         * rows.
         */
        fun bindTextWithPoints(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.textWithPointsSections!!.visibility = View.VISIBLE
            offerDetailContents.textWithPointsLayout!!.removeAllViews()
            for (i in 0 until baseObject.textWithPoints!!.pointsList!!.size) {
                val tempView = ViewItemOfferDetailBulletsItem(context)
                if (TextCheckerTool.hasValue(baseObject.textWithPoints!!.pointsList!![i])) {
                    tempView.bulletTexta.text = Html.fromHtml(baseObject.textWithPoints!!.pointsList!![i])
                    offerDetailContents.textWithPointsLayout!!.addView(tempView)
                }else{
                    tempView.bulletTexta.text = ""
                }
            }
        }

        /**
         * Rebuilds the rows of the title/subtitle/value/description section. A missing title or
         * value gives blank text. The description view is shown, rendered as HTML, only when that
         * entry has a description. Every entry adds a row, even one with no content.
         */
        fun bindTitleSubTitleValueDesc(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.titleSubTitleValueDescAttributeLayout!!.visibility = View.VISIBLE
            offerDetailContents.titleSubTitleValueDescAttributeLayout!!.removeAllViews()
            for (i in 0 until baseObject.titleSubTitleValueAndDesc!!.attributeList!!.size) {
                val tempView = ViewItemOfferDetailTitleWithSubTitleDescAttribute(
                    context
                )
                if (TextCheckerTool.hasValue(baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].title)) {
                    tempView.subTitle.text = baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].title
                } else {
                    tempView.subTitle.text = ""
                }
                if (TextCheckerTool.hasValue(baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].value)) {
                    tempView.value.text = baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].value
                } else {
                    tempView.value.text = ""
                }
                if (TextCheckerTool.hasValue(baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].description)) {
                    tempView.desc_txt.visibility = View.VISIBLE
                    tempView.desc_txt.text = Html.fromHtml(
                        baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].description
                    )
                } else {
                    tempView.desc_txt.visibility = View.GONE
                }

                offerDetailContents.titleSubTitleValueDescAttributeLayout!!.addView(tempView)

            }

        }

        /**
         * Rebuilds one row per roaming country. A flag name is loaded through
         * GetImageFromAssetsTool; without one, dummy_flag is used. Operators become right-aligned
         * text views, and blank names are skipped. A null or empty operator list hides the
         * operator area, while a list holding only blank names leaves the area visible and empty.
         */
        fun bindRoamingCountries(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.roamingCountryLayout!!.visibility = View.VISIBLE
            offerDetailContents.roamingCountryLayout!!.removeAllViews()
            for (i in 0 until baseObject.roamingDetails!!.roamingDetailsCountriesList!!.size) {
                val tempView = ViewItemOfferDetailRoamingCountries(context)

                if (TextCheckerTool.hasValue(baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].countryName)) {
                    tempView.countryName.text =
                        baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].countryName
                } else {
                    tempView.countryName.text = ""
                }

                if (TextCheckerTool.hasValue(baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].flag)) {
                    tempView.countryFlag.setImageDrawable(
                        GetImageFromAssetsTool.getImageFromAssests(
                            context,
                            baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].flag!!
                        )
                    )
                } else {
                    tempView.countryFlag.setImageResource(R.drawable.dummy_flag)
                }

                if (baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList != null && baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!!.size > 0) {
                    tempView.operatorLayout.visibility = View.VISIBLE
                    tempView.operatorLayout.removeAllViews()
                    for (j in 0 until baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!!.size) {
                        if (TextCheckerTool.hasValue(baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!![j])) {
                            val textView = BakcellTextViewNormal(context)
                            textView.text = baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!![j]
                            textView.gravity = Gravity.RIGHT

                            tempView.operatorLayout.addView(textView)
                        }
                    }
                }else{
                    tempView.operatorLayout.visibility = View.GONE
                }
                offerDetailContents.roamingCountryLayout!!.addView(tempView)
            }
        }

        /**
         * Rebuilds one card's usage rows: it clears the container and adds one
         * ViewItemMySubscriptionsUsage per usage entry. Each row starts with its six text views
         * blanked and fills only those the data supports. bindUsage posts this call only after
         * checking that header and usage are present and that usage is non-empty.
         */
        fun setUsageDataToUI(mList: Subscriptions, mContext: Context, mAdapter: CardAdapterMySubscriptionsItem) {
            usage_content_layout!!.removeAllViews()
            val size = mList.header!!.usage!!.size
            if (size > 0) {
                for (i in 0 until size) {
                    val vimus = ViewItemMySubscriptionsUsage(mContext)
                    vimus.remaining_title.text = ""
                    vimus.remaining_time_titlea.text = ""
                    vimus.renew_datea.text = ""
                    vimus.activation_datea.text = ""
                    vimus.renew_title.text = ""
                    vimus.renew_time_titlea.text = ""
                    val mUsage = mList.header!!.usage!![i]
                    // The row whose type matches dashboardUsageTypeStr, ignoring case, gets the
                    // gray background, dark grey bar drawables and a visible divider. Every other
                    // row gets white, the standard drawables and no divider.
                    if (TextCheckerTool.hasValue(mAdapter.dashboardUsageTypeStr) &&
                            mAdapter.dashboardUsageTypeStr.equals(mUsage.type, ignoreCase = true)) {
                        vimus.usageLayoutBG.setBackgroundResource(R.color.light_gray)
                        vimus.remaining_progress_mina.progressDrawable =
                                ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_bg_darkgrey_max)
                        vimus.renew_progress_maxa.progressDrawable =
                                ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_bg_darkgrey_max)
                        vimus.lineBelow.visibility = View.VISIBLE
                    } else {
                        vimus.usageLayoutBG.setBackgroundResource(R.color.colorWhite)
                        vimus.remaining_progress_mina.progressDrawable =
                                ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_bg_max)
                        vimus.renew_progress_maxa.progressDrawable =
                                ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_bg_max)
                        vimus.lineBelow.visibility = View.GONE
                    }
                    vimus.renew_progress_layout.visibility = View.VISIBLE
                    vimus.remaining_progress_layout.visibility = View.VISIBLE
                    // The icon name is read with !!, so each usage entry needs one.
                    IconSetterTool.setOffersSubscriptionsIcons(mContext, mUsage.iconName!!, vimus.ic_usage_icon)
                    // A total that is empty or "0" makes the icon invisible while it keeps its
                    // space. The progress layout may still be hidden further down.
                    if (TextCheckerTool.hasValue(mUsage.totalUsage) && !mUsage.totalUsage.equals("0", ignoreCase = true)) {
                        vimus.remaining_progress_layout.visibility = View.VISIBLE
                    } else {
                        vimus.ic_usage_icon.visibility = View.INVISIBLE
                    }

                    if (TextCheckerTool.hasValue(mUsage.remainingTitle)) {
                        vimus.remaining_title.text = mUsage.remainingTitle
                    }
                    // Only the presence of renewalTitle is tested, not its text. When it is
                    // non-empty, a btnRenew of "1" picks the to-renew string and any other value
                    // picks the to-expiration string.
                    if (TextCheckerTool.hasValue(mUsage.renewalTitle) && mList.header != null) {
                        if (mList.header!!.btnRenew != null && mList.header!!
                                        .btnRenew.equals("1", ignoreCase = true)) {
                            vimus.renew_title.setText(R.string.subscriptions_mysubs_to_renew_title)
                        } else {
                            vimus.renew_title.setText(R.string.subscriptions_to_expiration)
                        }
                    }
                    // Builds the amount text from the raw fields: remaining "200", unit "MB" and
                    // total "500" give "200 MB / 500". The free branch below replaces this text.
                    vimus.remaining_time_titlea.text = mUsage.remainingUsage + " " + mUsage.unit + " / " + mUsage.totalUsage
                    if (TextCheckerTool.hasValue(mUsage.remainingUsage) &&
                            TextCheckerTool.hasValue(mUsage.totalUsage)) {
                        // Numeric bars show the amount used. With total "500" and remaining "200",
                        // max becomes 500 and progress 300. A value that isNumeric rejects counts
                        // as 0.0, and both values are truncated to Int, so "10.7" becomes 10. If
                        // either value equals freeType, the text becomes the free label and the
                        // bar is set to 100 of 100 with the green drawable.
                        if (!mUsage.remainingUsage.equals(mAdapter.freeType, ignoreCase = true)
                                && !mUsage.totalUsage.equals(mAdapter.freeType, ignoreCase = true)) {
                            var max = 0.0
                            if (TextCheckerTool.isNumeric(mUsage.totalUsage)) {
                                max = DoubleFromStringTool.getDoubleFromString(mUsage.totalUsage!!)
                            }
                            var progress = 0.0
                            if (TextCheckerTool.isNumeric(mUsage.remainingUsage)) {
                                progress = DoubleFromStringTool.getDoubleFromString(mUsage.remainingUsage!!)
                            }
                            vimus.remaining_progress.max = max.toInt()
                            vimus.remaining_progress.progress = (max - progress).toInt()
                        } else {
                            vimus.remaining_time_titlea.setText(R.string.subscriptions_lbl_free)
                            vimus.remaining_progress.max = 100
                            vimus.remaining_progress.progress = 100
                            vimus.remaining_progress.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_green_bg)
                        }
                    } else {
                        vimus.remaining_progress_layout.visibility = View.GONE
                    }
                    // if activation and renew datas are coming
                    if (TextCheckerTool.hasValue(mUsage.activationDate) && TextCheckerTool.hasValue(mUsage.renewalDate)) {
                        val activationDateMili = MillisDateTool.getMiliSecondsFromDate(mUsage.activationDate!!)
                        val expirationDateMili = MillisDateTool.getOneDayMinus(
                                MillisDateTool.getMiliSecondsFromDate(mUsage.renewalDate!!))
                        val differenceCurrent = MillisDateTool.getDaysDifferenceBetweenMiliseconds(
                                activationDateMili, MillisDateTool.getCurrentMiliSeconds())
                        val differentExpiration = MillisDateTool.getDaysDifferenceBetweenMiliseconds(
                                activationDateMili, expirationDateMili)
                        val differentExpiration2Hidden = differentExpiration - differenceCurrent
                        var differentExpiration2: Int
                        differentExpiration2 = if (differentExpiration2Hidden <= -1) {
                            0
                        } else {
                            differentExpiration2Hidden
                        }
                        if (differentExpiration2 > 0) {
                            vimus.renew_progressa.max = differentExpiration
                            vimus.renew_progressa.progress = differenceCurrent
                        } else {
                            vimus.renew_progressa.max = 100
                            vimus.renew_progressa.progress = 100
                        }
                        // The clamped count serves both as the plural selector and as the format
                        // argument, so the user sees the clamped value.
                        vimus.renew_time_titlea.text = mContext.resources
                                .getQuantityString(R.plurals.dashboard_credit_remaining_days, differentExpiration2, differentExpiration2)
                        // A ParseException from DateFromClientSideTool is logged, and any date
                        // label not yet written stays blank from the reset at the top of the row.
                        try {
                            // The renew label uses the subscriptions_renew format when btnRenew is
                            // "1", and subscriptions_validity otherwise. Both formats are filled
                            // with renewalDate.
                            if (TextCheckerTool.hasValue(mUsage.activationDate) && mList.header != null) {
                                if (mList.header!!.btnRenew != null && mList.header!!
                                                .btnRenew.equals("1", ignoreCase = true)) {
                                    vimus.renew_datea.text = mContext.getString(R.string.subscriptions_renew,
                                            DateFromClientSideTool.getDateAccordingToClientSaid(mUsage.renewalDate!!)
                                    )
                                } else {
                                    vimus.renew_datea.text = mContext.getString(R.string.subscriptions_validity,
                                            DateFromClientSideTool.getDateAccordingToClientSaid(mUsage.renewalDate!!))
                                }
                            }
                            if (TextCheckerTool.hasValue(mUsage.renewalDate)) {
                                vimus.activation_datea.text = mContext.getString(R.string.subscriptions_activation,
                                        DateFromClientSideTool.getDateAccordingToClientSaid(mUsage.activationDate!!))
                            }
                        } catch (e: ParseException) {
                            BakcellLogger.logE("subscriptions", "error:::$e", mAdapter.logTag, "setUsageDataToUI")
                        }
                    } else {
                        // When either date is missing, the row shows zero days, a full bar and the
                        // expired label. The renew bar layout is hidden only when a date is null,
                        // so an empty-string date keeps it visible with these fixed values.
                        vimus.renew_time_titlea.text = mContext.resources
                                .getQuantityString(R.plurals.dashboard_credit_remaining_days, 0, 0)
                        vimus.renew_progressa.max = 100
                        vimus.renew_progressa.progress = 100
                        vimus.renew_datea.setText(R.string.subscriptions_lbl_expired)
                        if (mUsage.activationDate == null || mUsage.renewalDate == null) {
                            vimus.renew_progress_layout.visibility = View.GONE
                        }
                    }
                    usage_content_layout!!.addView(vimus)
                }
            }
        }

        /**
         * Posts the usage rebuild with a 10 ms delay on a Handler tied to the calling thread's
         * Looper, so the rows are added after the current bind returns. When usage is null or
         * empty, nothing is posted.
         */
        fun bindUsage(mAdapterContext: Context?, mSubscriptions: Subscriptions?) {
            if (mAdapterContext == null || mSubscriptions == null || mSubscriptions.header == null) {
                return  //as subscriptions come with header and children so for it should not be null. otherwise stop processing data
            }
            if (mSubscriptions.header!!.usage != null && mSubscriptions.header!!.usage!!.size > 0) {
                val handler = Handler()
                handler.postDelayed({ setUsageDataToUI(mSubscriptions, mAdapterContext, this@CardAdapterMySubscriptionsItem) }, 10)
            }
        }

        /**
         * When the header has an offer group, shows the group row and its divider. A group name,
         * if present, is set and selected. CardAdapterSupplementaryOffers picks the three device
         * icons from groupValue, which must be non-null. Without a group, both the row and the
         * divider are hidden.
         */
        fun bindOfferGroup(mData: Subscriptions) {
            if (mData.header!!.offerGroup != null) {
                offer_group_layout!!.visibility = View.VISIBLE
                lineBelowGroup!!.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(mData.header!!.offerGroup!!.groupName)) {
                    offerGroupName!!.text = mData.header!!.offerGroup!!.groupName
                    offerGroupName!!.isSelected = true
                } else {
                    offerGroupName!!.text = ""
                }
                if (mData.header != null && mData.header!!.offerGroup != null) {
                    CardAdapterSupplementaryOffers.offerGroupInInternetAndRoamingIconsMapping(this@CardAdapterMySubscriptionsItem.context,
                            mData.header!!
                                    .offerGroup!!.groupValue!!, icOfferGroupPhone, icOfferGroupTab, icOfferGroupDesktop)
                }
            } else {
                offer_group_layout!!.visibility = View.GONE
                lineBelowGroup!!.visibility = View.GONE
            }
        }

        /**
         * When the header has a non-empty type, shows the type row, its divider and the name. It
         * then passes the type string, the three type icons and the name view to
         * CardAdapterSupplementaryOffers.offerTypeInRoamingIconsMapping. An empty type hides the
         * row and the divider.
         */
        fun bindOfferType(mData: Subscriptions) {
            if (TextCheckerTool.hasValue(mData.header!!.type)) {
                offer_type_layout!!.visibility = View.VISIBLE
                line_below_type!!.visibility = View.VISIBLE
                offerTypeName!!.text = mData.header!!.type
                if (mData.header != null) {
                    CardAdapterSupplementaryOffers.offerTypeInRoamingIconsMapping(this@CardAdapterMySubscriptionsItem.context,
                            mData.header!!.type!!,
                            icCallType, icInternetType, icCampaignType, offerTypeName)
                }
            } else {
                offer_type_layout!!.visibility = View.GONE
                line_below_type!!.visibility = View.GONE
            }
        }

        /**
         * Binds the card header for one item. Texts are cleared and both buttons hidden first, so
         * a recycled holder shows nothing from its previous item. Each button is then shown only
         * when its header flag equals "1", ignoring case. A null item returns before any step. A
         * null header skips the content, but the collapse reset, the toggle listener and the
         * spacer step still run.
         */
        fun prepareListItem(context: Context, subscriptions: Subscriptions?, position: Int) {
            if (subscriptions == null) return
            subs_title_txt!!.text = ""
            subs_status_txt!!.text = ""
            creditValueTxt!!.text = ""
            freePriceTxt!!.text = ""
            btnRenew!!.visibility = View.GONE
            btnDeactivate!!.visibility = View.GONE

            if (subscriptions.header != null) {

                if (subscriptions.header!!.btnDeactivate != null) {

                    if (subscriptions.header!!.btnDeactivate?.equals("1", true) == true) {
                        btnDeactivate!!.visibility = View.VISIBLE
                        btnDeactivate!!.isSelected = true
                    } else {
                        btnDeactivate!!.visibility = View.GONE
                    }
                } else {
                    btnDeactivate!!.visibility = View.GONE
                }

                if (subscriptions.header!!.btnRenew != null) {
                    if (subscriptions.header!!.btnRenew?.equals("1", true) == true) {
                        btnRenew!!.visibility = View.VISIBLE
                    } else {
                        btnRenew!!.visibility = View.GONE
                    }
                } else {
                    btnRenew!!.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(subscriptions.header!!.name)) {
                    subs_title_txt!!.text = subscriptions.header!!.name
                    subs_title_txt!!.isSelected = true
                }
                if (TextCheckerTool.hasValue(subscriptions.header!!.status)) {
                    subs_status_txt!!.text = subscriptions.header!!.status

                }

                // A non-empty price shows the value and tv_tzn. Without a price only tv_tzn is
                // hidden, and creditValueTxt keeps its blank text. A free-resource flag of "true"
                // then overrides this: it shows the free label and hides both price views.
                if (TextCheckerTool.hasValue(subscriptions.header!!.price)) {
                    creditValueTxt!!.text = subscriptions.header!!.price
                    tv_tzn!!.visibility = View.VISIBLE
                    creditValueTxt!!.visibility = View.VISIBLE
                } else {
                    tv_tzn!!.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(subscriptions.header!!.isFreeResource)) {
                    if (subscriptions.header!!.isFreeResource?.equals("true", true) == true) {
                        freePriceTxt!!.setText(R.string.subscriptions_lbl_free)
                        freePriceTxt!!.visibility = View.VISIBLE
                        tv_tzn!!.visibility = View.GONE
                        creditValueTxt!!.visibility = View.GONE
                    } else {
                        freePriceTxt!!.visibility = View.GONE
                    }
                } else {
                    freePriceTxt!!.visibility = View.GONE
                }



                // A non-empty dashboardUsageTypeStr always binds the offer group; otherwise
                // isFilterEnabled decides. The deactivateEnabled block below binds the group
                // again, so when that flag is true the group row follows the data whatever was
                // chosen here.
                if (TextCheckerTool.hasValue(dashboardUsageTypeStr)) {
                    bindOfferGroup(subscriptions)
                }else
                {
                    if (isFilterEnabled!!) {
                        bindOfferGroup(subscriptions)

                    } else {
                        lineBelowGroup!!.visibility = View.GONE
                        offerGroupLayout!!.visibility = View.GONE
                    }
                }

                // When deactivateEnabled is false, the offer type row is hidden, and the group row
                // keeps what the block above decided.
                if (deactivateEnabled!!) {
                    bindOfferType(subscriptions)
                    bindOfferGroup(subscriptions)
                } else {
                    offerTypeLayout!!.visibility = View.GONE
                    lineBelowType!!.visibility = View.GONE
                }

                // Only the first header attribute is shown. A unit of "azn", ignoring case, shows
                // priceIcon. Any other unit is appended to the value, so value "2" with unit "GB"
                // reads "2 GB". An empty value blanks the text and leaves priceIcon as it was.
                if (subscriptions.header!!.attributeList != null && subscriptions.header!!.attributeList!!.size > 0) {
                    actionLayout!!.visibility = View.VISIBLE
                    val action = subscriptions.header!!.attributeList!![0]

                    if (TextCheckerTool.hasValue(action.desc)) {

                        tv_action_desc!!.visibility = View.VISIBLE
                        tv_action_desc!!.text = action.desc
                    } else {
                        tv_action_desc!!.visibility = View.GONE
                    }

                    if (TextCheckerTool.hasValue(action.title)) {
                        attributeName!!.text = action.title
                    } else {
                        attributeName!!.text = ""
                    }
                    if (TextCheckerTool.hasValue(action.iconName)) {
                        icImgCall!!.visibility = View.VISIBLE
                        IconSetterTool.setOffersSubscriptionsIcons(context, action.iconName!!, icImgCall!!)
                    } else {
                        icImgCall!!.visibility = View.INVISIBLE
                    }
                    if (TextCheckerTool.hasValue(action.value)) {
                        attributeValue!!.text = action.value
                        if (TextCheckerTool.hasValue(action.unit)) {
                            if (action.unit?.equals("azn", true) == true) {
                                priceIcon!!.visibility = View.VISIBLE
                            } else {
                                priceIcon!!.visibility = View.GONE
                                attributeValue!!.append(" " + action.unit)
                            }
                        } else {
                            priceIcon!!.visibility = View.GONE
                        }
                    } else {
                        attributeValue!!.text = ""
                    }
                } else {
                    actionLayout!!.visibility = View.GONE
                }

                // The usage rows are built by a delayed post; see bindUsage.
                bindUsage(context, subscriptions)
            }

            // Every bind returns the card to its summary view, so expansion left by a recycled
            // holder does not carry over to another item.
            expandableTitleLayout!!.expand()
            expandableDetailLayout!!.collapse()
            detailExpandIcon!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_plus))
            val item = this@CardAdapterMySubscriptionsItem
            // The listener captures this adapter and the bind context. toggleDetailExpansion flips
            // both panels and the shared renewing flag.
            detailHeaderLayout!!.setOnClickListener { v ->
                toggleDetailExpansion(context, item, v)

            }


            // Only the last item's spacer is INVISIBLE and so still takes up space; every other
            // item's spacer is GONE. With five items, only position 4 keeps the space.
            if (position == this@CardAdapterMySubscriptionsItem.subscriptions!!.size - 1) {
                dummyView!!.visibility = View.INVISIBLE
            } else {
                dummyView!!.visibility = View.GONE
            }
        }

        /**
         * Binds the detail panel and hides it entirely when details are null. Each optional
         * section is shown only when its object exists: price, rounding, text with title, text
         * without title, points, the title/subtitle list, date, time, roaming and free-resource
         * validity. Inside a section, empty fields are blanked or hidden. List-based parts are
         * rebuilt by the bind helpers through 10 ms delayed posts on the current thread's Looper.
         */
        fun prepareOfferDetail(context: Context, offerDetail: SubscriptionsDetailsMain?) {

            if(offerDetail==null) {
                detailLayout!!.visibility = View.GONE
                return
            }

            detailLayout!!.visibility = View.VISIBLE

            //region price
            offerDetailContents.priceIcon!!.setText("")

            // isPriceLoaded records whether a value was written, so the value and icon are cleared
            // below whenever the price object is null or its value is empty. With value "10" and a
            // currency equal to OFFER_CURRENCY, the value reads "10" followed by the currency
            // sign. With currency "USD" it reads "10 USD" and the icon is blank.
            var isPriceLoaded = false
            if (offerDetail.price != null) {
                if(TextCheckerTool.hasValue(offerDetail.price!!.value)) {

                    offerDetailContents.detailPriceValue!!.text = (offerDetail.price!!.value)
                    isPriceLoaded = true

                    if(TextCheckerTool.hasValue(offerDetail.price!!.offersCurrency)) {

                        if (offerDetail.price!!.offersCurrency.equals(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_CURRENCY, true)) {
                            offerDetailContents.priceIcon!!.text = Html.fromHtml("&nbsp;&#x20bc;")
                        } else {
                            offerDetailContents.priceIcon!!.text = ""
                            offerDetailContents.detailPriceValue!!.append(" " + offerDetail.price!!.offersCurrency)
                        }
                    } else {
                        offerDetailContents.priceIcon!!.text = ""
                    }
                }
            }

            if(!isPriceLoaded) {
                offerDetailContents.detailPriceValue!!.text = ""
                offerDetailContents.priceIcon!!.text = ""
            }


            // The price section's visibility depends only on the price object existing, even if
            // its value, title and description are all empty.
            if (offerDetail.price != null ) {

                offerDetailContents.priceSection!!.visibility=View.VISIBLE

                if(TextCheckerTool.hasValue(offerDetail.price!!.title)) {
                    offerDetailContents.detailPriceTitle!!.text = (offerDetail.price!!.title)
                    offerDetailContents.detailPriceTitle!!.isSelected=true
                } else {
                    offerDetailContents.detailPriceTitle!!.text = ""
                }

                // The price description is rendered as HTML and hidden when empty.
                if (TextCheckerTool.hasValue(offerDetail.price!!.description)) {
                    offerDetailContents.detailPriceDescription!!.visibility = View.VISIBLE
                    offerDetailContents.detailPriceDescription!!.text = (Html.fromHtml(offerDetail.price!!.description))
                } else {
                    offerDetailContents.detailPriceDescription!!.visibility = View.GONE
                }

                // The attribute rows are filled after a 10 ms post. The runnable holds this call's
                // offerDetail and context.
                if(offerDetail.price!!.attributeList!=null && offerDetail.price!!.attributeList!!.size>0) {

                    Handler().postDelayed({
                        bindPriceAttributes(offerDetail,context)
                    }, 10)


                } else {
                    offerDetailContents.offerDetailAttributeLayout!!.visibility=View.GONE
                }

            } else {
                offerDetailContents.priceSection!!.visibility=View.GONE
            }
            //endregion

            //region rounding
            if (offerDetail.rounding != null ) {

                // Follows the price pattern: the title is set and selected, value and HTML
                // description are written, and the rows are posted to bindRoundingAttributes.
                // Unlike the price description, an empty rounding description is blanked rather
                // than hidden.
                offerDetailContents.roundingSection!!.visibility=View.VISIBLE

                if(TextCheckerTool.hasValue(offerDetail.rounding!!.title)) {
                    offerDetailContents.roundingTitleText!!.text = (offerDetail.rounding!!.title)
                    offerDetailContents.roundingTitleText!!.isSelected=true
                } else {
                    offerDetailContents.roundingTitleText!!.text = ""
                }

                if (TextCheckerTool.hasValue(offerDetail.rounding!!.value)) {
                    offerDetailContents.roundingTitleValue!!.text = (offerDetail.rounding!!.value)
                } else {
                    offerDetailContents.roundingTitleValue!!.text = ("")
                }

                if (TextCheckerTool.hasValue(offerDetail.rounding!!.description)) {
                    offerDetailContents.detailRoundingDescription!!.text = (Html.fromHtml(offerDetail.rounding!!.description))
                } else {
                    offerDetailContents.detailRoundingDescription!!.text = ("")
                }

                if(offerDetail.rounding!!.attributeList!=null && offerDetail.rounding!!.attributeList!!.size>0) {

                    Handler().postDelayed({
                        bindRoundingAttributes(offerDetail,context)
                    }, 10)


                } else {
                    offerDetailContents.offerDetailroundingAttributeLayout!!.visibility=View.GONE
                }

            } else {
                offerDetailContents.roundingSection!!.visibility=View.GONE
            }
            //endregion



            //region text with title

            if (offerDetail.textWithTitle != null ) {

                // The title and the HTML body are each hidden when empty. The section itself stays
                // visible even when both are hidden.
                offerDetailContents.textWithTitleSection!!.visibility=View.VISIBLE

                //region title
                if(TextCheckerTool.hasValue(offerDetail.textWithTitle!!.title)) {
                    offerDetailContents.text_title!!.visibility = View.VISIBLE
                    offerDetailContents.text_title!!.text = (offerDetail.textWithTitle!!.title)
                } else {
                    offerDetailContents.text_title!!.visibility = View.GONE
                }
                //endregion

                //region Description
                if (TextCheckerTool.hasValue(offerDetail.textWithTitle!!.text)) {
                    offerDetailContents.decription_text!!.visibility = View.VISIBLE
                    offerDetailContents.decription_text!!.text = (Html.fromHtml(offerDetail.textWithTitle!!.text))
                } else {
                    offerDetailContents.decription_text!!.visibility = View.GONE
                }
                //endregion

            } else {
                offerDetailContents.textWithTitleSection!!.visibility=View.GONE
            }
            //endregion

            //region text_with_out_title

            if (offerDetail.textWithOutTitle != null ) {

                // Without a description, the text is blanked and the section stays visible.
                offerDetailContents.textWithOutTitleSection!!.visibility=View.VISIBLE

                //region Description
                if (TextCheckerTool.hasValue(offerDetail.textWithOutTitle!!.description)) {
                    offerDetailContents.textWithOutTitle_text!!.text = (Html.fromHtml(offerDetail.textWithOutTitle!!.description))
                } else {
                    offerDetailContents.textWithOutTitle_text!!.text = ("")
                }
                //endregion

            } else {
                offerDetailContents.textWithOutTitleSection!!.visibility=View.GONE
            }
            //endregion

            //region text with points

            if (offerDetail.textWithPoints != null && offerDetail.textWithPoints!!.pointsList!=null && offerDetail.textWithPoints!!.pointsList!!.size > 0) {

                // Unlike the other sections, this one becomes visible only inside
                // bindTextWithPoints, so it appears once the delayed post runs.
                Handler().postDelayed({
                    bindTextWithPoints(offerDetail,context)
                }, 10)

            } else {
                offerDetailContents.textWithPointsSections!!.visibility=View.GONE
            }
            //endregion


            //region titleSubTitleValueDescSection

            if (offerDetail.titleSubTitleValueAndDesc != null ) {

                // The section title hides when empty. The attribute rows come from
                // bindTitleSubTitleValueDesc after a delayed post; when the list is null or empty,
                // the row container is hidden.
                offerDetailContents.titleSubTitleValueDescSection!!.visibility=View.VISIBLE

                //region titleSubTitleValueDescTitle
                if(TextCheckerTool.hasValue(offerDetail.titleSubTitleValueAndDesc!!.title)) {
                    offerDetailContents.titleSubTitleValueDescTitle!!.visibility = View.VISIBLE
                    offerDetailContents.titleSubTitleValueDescTitle!!.text = (offerDetail.titleSubTitleValueAndDesc!!.title)
                } else {
                    offerDetailContents.titleSubTitleValueDescTitle!!.visibility = View.GONE
                }
                //endregion

                //region titleSubTitleValueDescAttributeLayout
                if(offerDetail.titleSubTitleValueAndDesc!!.attributeList!=null && offerDetail.titleSubTitleValueAndDesc!!.attributeList!!.size>0) {

                    Handler().postDelayed({
                        bindTitleSubTitleValueDesc(offerDetail,context)
                    }, 10)


                } else {
                    offerDetailContents.titleSubTitleValueDescAttributeLayout!!.visibility=View.GONE
                }
                //endregion

            } else {
                offerDetailContents.titleSubTitleValueDescSection!!.visibility=View.GONE
            }
            //endregion


            //region dateSection
            if (offerDetail.date != null ) {

                // Date values are reformatted through DateFromClientSideTool for display, while
                // the time section below shows its values exactly as received.
                offerDetailContents.dateSection!!.visibility=View.VISIBLE

                //region Description
                if (TextCheckerTool.hasValue(offerDetail.date!!.description)) {
                    offerDetailContents.dateDescription!!.text = (Html.fromHtml(offerDetail.date!!.description))
                } else {
                    offerDetailContents.dateDescription!!.text = ("")
                }
                //endregion

                //region dateFromLabel
                if (TextCheckerTool.hasValue(offerDetail.date!!.fromTitle)) {
                    offerDetailContents.dateFromLabel!!.text = (offerDetail.date!!.fromTitle)
                } else {
                    offerDetailContents.dateFromLabel!!.text = ("")
                }
                //endregion

                //region dateFromValue
                if(TextCheckerTool.hasValue(offerDetail.date!!.fromValue)) {
                    // On a ParseException the error is logged and the view is cleared. The same
                    // applies to the other date conversions below.
                    try {
                        offerDetailContents.dateFromValue!!.text = (DateFromClientSideTool.getDateAccordingToClientSaid(offerDetail.date!!.fromValue!!))
                    } catch (e: ParseException) {
                        BakcellLogger.logE("subscriptions", "error34:::" + e,logTag,"prepareOfferDetail")
                        offerDetailContents.dateFromValue!!.text = ("")
                    }
                } else {
                    offerDetailContents.dateFromValue!!.text = ("")
                }
                //endregion

                //region dateToLabel
                if(TextCheckerTool.hasValue(offerDetail.date!!.toTitle)) {
                    try {
                        offerDetailContents.dateToLabel!!.text= (offerDetail.date!!.toTitle)
                    } catch (e: ParseException) {
                        BakcellLogger.logE("subscriptions", "error44:::" + e,logTag,"prepareOfferDetail")
                    }
                } else {
                    offerDetailContents.dateToLabel!!.text = ("")
                }
                //endregion

                //region dateToValue
                if(TextCheckerTool.hasValue(offerDetail.date!!.toValue)) {
                    try {
                        offerDetailContents.dateToValue!!.text= (DateFromClientSideTool.getDateAccordingToClientSaid(offerDetail.date!!.toValue!!))
                    } catch (e: ParseException) {
                        BakcellLogger.logE("subscriptions", "error54:::" + e,logTag,"prepareOfferDetail")
                        offerDetailContents.dateToValue!!.text = ("")
                    }
                } else {
                    offerDetailContents.dateToValue!!.text = ("")
                }
                //endregion

            } else {
                offerDetailContents.dateSection!!.visibility=View.GONE
            }
            //endregion


            //region timeSection
            if (offerDetail.time != null ) {

                // The time fields are plain strings shown unchanged. An empty one is blanked
                // rather than hidden.
                offerDetailContents.timeSection!!.visibility=View.VISIBLE

                //region Description
                if (TextCheckerTool.hasValue(offerDetail.time!!.description)) {
                    offerDetailContents.timeDescription!!.text = (Html.fromHtml(offerDetail.time!!.description))
                } else {
                    offerDetailContents.timeDescription!!.text = ("")
                }
                //endregion

                //region timefromLabel
                if (TextCheckerTool.hasValue(offerDetail.time!!.fromTitle)) {
                    offerDetailContents.timefromLabel!!.text = (offerDetail.time!!.fromTitle)
                } else {
                    offerDetailContents.timefromLabel!!.text = ("")
                }
                //endregion

                //region timefromValue
                if(TextCheckerTool.hasValue(offerDetail.time!!.fromValue)) {
                    offerDetailContents.timefromValue!!.text = (offerDetail.time!!.fromValue)
                } else {
                    offerDetailContents.timefromValue!!.text = ("")
                }
                //endregion

                //region timetoLabel
                if(TextCheckerTool.hasValue(offerDetail.time!!.toTitle)) {
                    offerDetailContents.timetoLabel!!.text= (offerDetail.time!!.toTitle)
                } else {
                    offerDetailContents.timetoLabel!!.text = ("")
                }
                //endregion

                //region timetoValue
                if(TextCheckerTool.hasValue(offerDetail.time!!.toValue)) {
                    offerDetailContents.timetoValue!!.text = (offerDetail.time!!.toValue)
                } else {
                    offerDetailContents.timetoValue!!.text = ("")
                }
                //endregion

            } else {
                offerDetailContents.timeSection!!.visibility=View.GONE
            }
            //endregion


            //region roamingSection
            if (offerDetail.roamingDetails != null ) {

                // Both roaming descriptions are rendered as HTML and hidden when empty. The
                // country list is built after a delayed post through bindRoamingCountries, or its
                // container is hidden when the list is null or empty.
                offerDetailContents.roamingSection!!.visibility=View.VISIBLE

                //region roamingDescriptionAbove
                if(TextCheckerTool.hasValue(offerDetail.roamingDetails!!.descriptionAbove)) {
                    offerDetailContents.roamingDescriptionAbove!!.visibility = View.VISIBLE

                    offerDetailContents.roamingDescriptionAbove!!.text = (Html.fromHtml(offerDetail.roamingDetails!!.descriptionAbove))

                } else {
                    offerDetailContents.roamingDescriptionAbove!!.visibility = View.GONE
                }
                //endregion

                //region roamingDescriptionBelow
                if(TextCheckerTool.hasValue(offerDetail.roamingDetails!!.descriptionBelow)) {
                    offerDetailContents.roamingDescriptionBelow!!.visibility = View.VISIBLE

                    offerDetailContents.roamingDescriptionBelow!!.text = (Html.fromHtml(offerDetail.roamingDetails!!.descriptionBelow))

                } else {
                    offerDetailContents.roamingDescriptionBelow!!.visibility = View.GONE
                }
                //endregion



                //region roamingCountryLayout
                if(offerDetail.roamingDetails!!.roamingDetailsCountriesList!=null && offerDetail.roamingDetails!!.roamingDetailsCountriesList!!.size>0) {


                    Handler().postDelayed({
                        bindRoamingCountries(offerDetail,context)
                    }, 10)

                } else {
                    offerDetailContents.roamingCountryLayout!!.visibility=View.GONE
                }
                //endregion

            } else {
                offerDetailContents.roamingSection!!.visibility=View.GONE
            }
            //endregion

            //region free_resource_validity
            if (offerDetail.freeResourceValidity != null ) {

                // title and titleValue fill the first row, and subTitle and subTitleValue fill the
                // onnet row; these four are blanked when empty. Only the HTML description is
                // hidden when empty.
                offerDetailContents.freeResourceValiditySection!!.visibility=View.VISIBLE

                //region Title
                if (TextCheckerTool.hasValue(offerDetail.freeResourceValidity!!.title)) {
                    offerDetailContents.freeResourceTitle!!.text = (offerDetail.freeResourceValidity!!.title)
                } else {
                    offerDetailContents.freeResourceTitle!!.text = ("")
                }
                //endregion

                //region titleValue
                if (TextCheckerTool.hasValue(offerDetail.freeResourceValidity!!.titleValue)) {
                    offerDetailContents.freeResourceValue!!.text = (offerDetail.freeResourceValidity!!.titleValue)
                } else {
                    offerDetailContents.freeResourceValue!!.text = ("")
                }
                //endregion

                //region subTitle
                if (TextCheckerTool.hasValue(offerDetail.freeResourceValidity!!.subTitle)) {
                    offerDetailContents.onnetTitle!!.text = (offerDetail.freeResourceValidity!!.subTitle)
                } else {
                    offerDetailContents.onnetTitle!!.text = ("")
                }
                //endregion

                //region subTitleValue
                if (TextCheckerTool.hasValue(offerDetail.freeResourceValidity!!.subTitleValue)) {
                    offerDetailContents.onnetValue!!.text = (offerDetail.freeResourceValidity!!.subTitleValue)
                } else {
                    offerDetailContents.onnetValue!!.text = ("")
                }
                //endregion

                //region Description
                if (TextCheckerTool!!.hasValue(offerDetail.freeResourceValidity!!.description)) {

                    offerDetailContents.freeResourceDescription!!.visibility=View.VISIBLE
                    offerDetailContents.freeResourceDescription!!.text = (Html.fromHtml(offerDetail.freeResourceValidity!!.description))
                } else {
                    offerDetailContents.freeResourceDescription!!.visibility=View.GONE
                }
                //endregion

            } else {
                offerDetailContents.freeResourceValiditySection!!.visibility=View.GONE
            }
            //endregion

        }

        /**
         * Plain holder for the detail-panel views, with one instance per MyViewHolder. The
         * holder's init fills its fields, and prepareOfferDetail and the bind helpers read them.
         */
        inner class OfferDetailContents {
            var textWithPoints_below_line: View? = null

            var titleSubTitleValueDescSection: RelativeLayout? = null
            var titleSubTitleValueDescTitleLayout: RelativeLayout? = null
            var titleSubTitleValueDescTitle: BakcellTextViewNormal? = null
            var titleSubTitleValueDescAttributeLayout: LinearLayout? = null
            var textSubTitleDesc_below_line: View? = null

            // Date View
            var dateSection: RelativeLayout? = null
            var dateLayout: RelativeLayout? = null
            var dateDescription: BakcellTextViewNormal? = null
            var dateFromLabel: BakcellTextViewNormal? = null
            var dateFromValue: BakcellTextViewNormal? = null
            var dateToLabel: BakcellTextViewNormal? = null
            var dateToValue: BakcellTextViewNormal? = null
            var date_below_line: View? = null

            // Time View
            var timeSection: RelativeLayout? = null
            var timeLayout: RelativeLayout? = null
            var timeDescription: BakcellTextViewNormal? = null
            var timefromLabel: BakcellTextViewNormal? = null
            var timefromValue: BakcellTextViewNormal? = null
            var timetoLabel: BakcellTextViewNormal? = null
            var timetoValue: BakcellTextViewNormal? = null
            var time_below_line: View? = null

            // Roaming View
            var roamingSection: RelativeLayout? = null
            var roamingDescriptionAbove: BakcellTextViewNormal? = null
            var roamingDescriptionBelow: BakcellTextViewNormal? = null
            var roamingCountryLayout: LinearLayout? = null
            var roaming_below_line: View? = null

            // Price View
            var priceSection: RelativeLayout? = null
            var priceTitleLayout: RelativeLayout? = null
            var freeResourceValiditySection: RelativeLayout? = null
            var priceTitleIcon: ImageView? = null
            var freeResourceTitleLayout: RelativeLayout? = null
            var ic_img_call: ImageView? = null
            var freeResourceOnnetLayout: RelativeLayout? = null
            var detailPriceTitle: BakcellTextViewNormal? = null
            var freeResourceTitle: BakcellTextViewNormal? = null
            var detailPriceValue: BakcellTextViewNormal? = null
            var freeResourceValue: BakcellTextViewNormal? = null
            var detailPriceDescription: BakcellTextViewNormal? = null
            var onnetTitle: BakcellTextViewNormal? = null
            var offerDetailAttributeLayout: LinearLayout? = null
            var onnetValue: BakcellTextViewNormal? = null
            var price_below_line: View? = null
            var freeResourceDescription: BakcellTextViewNormal? = null

            // Rounding View
            var roundingSection: RelativeLayout? = null
            var priceIcon: BakcellTextViewNormal? = null
            var roundingTitleLayout: RelativeLayout? = null
            var roundingTitleIcon: ImageView? = null
            var roundingTitleText: BakcellTextViewNormal? = null
            var roundingTitleValue: BakcellTextViewNormal? = null
            var detailRoundingDescription: BakcellTextViewNormal? = null
            var offerDetailroundingAttributeLayout: LinearLayout? = null
            var rounding_below_line: View? = null

            //Text With Title View
            var textWithTitleSection: RelativeLayout? = null
            var text_title: BakcellTextViewNormal? = null
            var decription_text: BakcellTextViewNormal? = null
            var textWithTitle_below_line: View? = null

            //Text Without Title Value
            var textWithOutTitleSection: RelativeLayout? = null
            var textWithOutTitle_text: BakcellTextViewNormal? = null
            var textWithOutTitle_below_line: View? = null

            //Text With Points Section
            var textWithPointsSections: RelativeLayout? = null
            var textWithPointsLayout: LinearLayout? = null
        }
    }

	/**
	 * Binds the header first, then the detail panel, then the two button listeners. The listeners
	 * capture the position given to this call, so a tap acts on that index of subscriptions until
	 * the row is bound again. The cast holds because onCreateViewHolder only returns MyViewHolder.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val holder1 = holder as MyViewHolder
		holder1.prepareListItem(context!!, subscriptions!![position],position)
		holder1.prepareOfferDetail(context!!, subscriptions!![position].details)
		holder1.btnDeactivate!!.setOnClickListener { view ->
			onDeactivateClick(this, position, view)
		}
		holder1.btnRenew!!.setOnClickListener { view ->
			onRenewClick(this, position, view)
		}
	}

	/**
	 * All rows share one layout, and viewType is not used. Inflating with the parent and false
	 * applies the parent's layout params without attaching the view.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_my_subscriptions, parent, false)

		return MyViewHolder(view)
	}

	// Shows the renewal result; the OK button text follows the app language.
	@SuppressLint("InflateParams")
	fun showRenewSuccessMessageDialog(context: Context, activity: Activity, title: String, message: String, subsrciptionsSuccessModel: SubsrciptionsSuccessModel) {
		// Builds a message popup from dialog_bakcell_message. Any exception while building it is
		// logged, and no dialog is shown.
		try {
			if(activity.isFinishing){
				return
			}
			val builder = AlertDialog.Builder(activity)
			val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			val dialogLayout = inflater.inflate(R.layout.dialog_bakcell_message, null)
			val linearLayout = dialogLayout.findViewById<View>(R.id.root_layout) as LinearLayout
			builder.setView(dialogLayout)

			// On API 19 and below, the root layout gets a solid white background. Newer versions
			// keep the layout's own background.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
				linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
			}

			val dialog = builder.create()
			dialog.show()
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

			val btnOkay = dialogLayout.findViewById<View>(R.id.btn_okay) as BakcellButtonNormal
			// The button text is fixed for the language keys "en", "az" and "ru". For any other
			// key, the layout's default text stays.
			if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "en") {
				btnOkay.text = "OK"
			}
			if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "az") {
				btnOkay.text = "B\u018fL\u0130"
			}
			if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "ru") {
				btnOkay.text = "\u0414\u0410"
			}
			val tvTitle = dialogLayout.findViewById<View>(R.id.tv_dialog_title) as BakcellTextViewBold
			val tvMessage = dialogLayout.findViewById<View>(R.id.tv_pop_up_msg) as BakcellTextViewNormal

			tvTitle.text = title
			tvMessage.text = message
			// Tapping OK hands this response model to onRenewSuccessClick. Closing the dialog any
			// other way, such as with back, skips that step.
			btnOkay.setOnClickListener{ view: View -> onRenewSuccessClick(dialog,subsrciptionsSuccessModel,view)}



		} catch (ex: Exception) {
			BakcellLogger.logE("BakcellPopUpDialog", ex.toString(), "BakcellPopUpDialog", "showMessageDialog")
		}

	}

    /**
     * The click handlers take the adapter as an argument. Because they belong to the same class,
     * they can still reach its private list, context and validateAndRequest.
     */
    companion object {

        /**
         * Deactivate path, sending action type "3". The header is read before the list checks, so
         * a null list or an index outside it throws into the catch, which logs "error1" and shows
         * no toast. A null header shows the no-customer-data toast.
         */
        fun onDeactivateClick(cardAdapterNewVOneUserActivity: CardAdapterMySubscriptionsItem, layoutPosition: Int, view: View) {
            try {
                if (cardAdapterNewVOneUserActivity.subscriptions!![layoutPosition].header != null) {

                    if (cardAdapterNewVOneUserActivity.subscriptions != null && cardAdapterNewVOneUserActivity.subscriptions!!.size > 0) {
                        cardAdapterNewVOneUserActivity.validateAndRequest(cardAdapterNewVOneUserActivity.subscriptions!!, layoutPosition, "3")
                    } else {
                        Toast.makeText(cardAdapterNewVOneUserActivity.context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(cardAdapterNewVOneUserActivity.context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                BakcellLogger.logE("subscriptions", "error1:::" + e.message, cardAdapterNewVOneUserActivity.logTag, "onBindViewHolder")
            }
        }

        /**
         * Renew path, sending action type "1". It otherwise follows onDeactivateClick and logs
         * "error2" on an exception.
         */
        fun onRenewClick(cardAdapterNewVOneUserActivity: CardAdapterMySubscriptionsItem, layoutPosition: Int, view: View) {
            try {
                if (cardAdapterNewVOneUserActivity.subscriptions!![layoutPosition].header != null) {

                    if (cardAdapterNewVOneUserActivity.subscriptions != null && cardAdapterNewVOneUserActivity.subscriptions!!.size > 0) {
                        cardAdapterNewVOneUserActivity.validateAndRequest(cardAdapterNewVOneUserActivity.subscriptions!!, layoutPosition, "1")
                    } else {
                        Toast.makeText(cardAdapterNewVOneUserActivity.context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(cardAdapterNewVOneUserActivity.context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                BakcellLogger.logE("subscriptions", "error2:::" + e.message, cardAdapterNewVOneUserActivity.logTag, "onBindViewHolder")
            }
        }

        /**
         * Closes the dialog first, then passes the renewal model to the subscription events taken
         * from the BakcellRootValues singleton.
         */
        fun onRenewSuccessClick(alertDialog: AlertDialog, renewModel: SubsrciptionsSuccessModel, view: View) {
            alertDialog.dismiss()
            BakcellRootValues.Singleton.instance.getSubscriptionEvents().onRenewSuccess(renewModel)
        }
    }

}

// These models and detail widgets define getter functions, which the binding code above reads as
// properties.
private val HeaderMain.status get() = getStatus()
/**
 * These private extension properties give property syntax over the Java-style getters of the
 * models and widgets, within this file only.
 */
private val HeaderMain.price get() = getPrice()
private val HeaderMain.type get() = getType()
private val HeaderMain.offerGroup get() = getOfferGroup()
private val HeaderMain.usage get() = getUsage()
private val HeaderMain.btnDeactivate get() = getBtnDeactivate()
private val HeaderMain.btnRenew get() = getBtnRenew()
private val HeaderMain.isFreeResource get() = getIsFreeResource()
private val HeaderMain.attributeList get() = getAttributeList()
private val OfferAction.desc get() = getDesc()
private val OfferAction.title get() = getTitle()
private val OfferAction.iconName get() = getIconName()
private val OfferAction.value get() = getValue()
private val OfferAction.unit get() = getUnit()
private val DetailsAttributes.title get() = getTitle()
private val DetailsAttributes.value get() = getValue()
private val DetailsAttributes.unit get() = getUnit()
private val HeaderAttributes.title get() = getTitle()
private val HeaderAttributes.value get() = getValue()
private val HeaderAttributes.description get() = getDescription()
/**
 * Date here is the subscription model imported from subscriptionmodels, with from/to titles,
 * values and a description.
 */
private val Date.fromTitle get() = getFromTitle()
private val Date.fromValue get() = getFromValue()
private val Date.toTitle get() = getToTitle()
private val Date.toValue get() = getToValue()
private val Date.description get() = getDescription()
private val FreeResourceValidity.title get() = getTitle()
private val FreeResourceValidity.titleValue get() = getTitleValue()
private val FreeResourceValidity.subTitle get() = getSubTitle()
private val FreeResourceValidity.subTitleValue get() = getSubTitleValue()
private val FreeResourceValidity.description get() = getDescription()
/**
 * The widget extensions return the child views that the bind helpers write into.
 */
private val ViewItemOfferDetailPriceAttribute.priceSubTitlea get() = getPriceSubTitlea()
private val ViewItemOfferDetailPriceAttribute.prceValuea get() = getPrceValuea()
private val ViewItemOfferDetailPriceAttribute.priceIcona get() = getPriceIcona()
private val ViewItemOfferDetailRoundingAttribute.priceSubTitlea get() = getPriceSubTitlea()
private val ViewItemOfferDetailRoundingAttribute.prceValuea get() = getPrceValuea()
private val ViewItemOfferDetailRoundingAttribute.priceIcona get() = getPriceIcona()
private val ViewItemOfferDetailBulletsItem.bulletTexta get() = getBulletTexta()
private val ViewItemOfferDetailRoamingCountries.countryName get() = getCountryName()
private val ViewItemOfferDetailRoamingCountries.countryFlag get() = getCountryFlag()
private val ViewItemOfferDetailRoamingCountries.operatorLayout get() = getOperatorLayout()
