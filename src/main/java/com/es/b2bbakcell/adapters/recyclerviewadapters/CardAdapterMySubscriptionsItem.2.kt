package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.Subscriptions
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubsrciptionsSuccessModel
import com.es.b2bbakcell.tools.LanguageChooserTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.subcriptionwebservices.RequestSubscriptionAPI
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

import net.cachapa.expandablelayout.ExpandableLayout

class CardAdapterMySubscriptionsItem: RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
	/**
	 * Reading this before it is assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var freeType: String

	var currentText: String = ""
	var logTag: String = "CardAdapterMySubscriptionsItem"
	val logTag2: String

	var activity: Activity? = null
	var context: Context? = null
	var subscriptions: ArrayList<Subscriptions>? = null
	var renewModel: SubsrciptionsSuccessModel?=null
	var renewing: Boolean = false

	// Sends the subscription action for the given offer and shows the outcome in a dialog.
	fun callSubscriptionApi(username :String,offerName:String,offerId : String, actionType:String, msisdn:String ){
		// Requires activity and context to be set before this is called. The dialogs below use
		// both of them.
		RequestSubscriptionAPI.newInstance(activity!!, 49).execute(actionType, username, msisdn, offerName, offerId, object : EaseCallbacks<String> {
			override fun onError(request: EaseRequest<String>, e: EaseException) {
				// Callbacks can arrive after the screen has started closing. Returning here keeps
				// any dialog from being shown on a finishing activity.
				if (activity!!.isFinishing) {
					return
				}
				BakcellLogger.logE(logTag2, "onError:::$e", logTag, "requestTariffsDataAPI")
				BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

			}

			override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
				if (activity!!.isFinishing) {
					return
				}
				// Result code "7" logs the user out and shows no dialog. This check must run
				// before the description check below, or that case would show an error message
				// instead.
				if(response!=null&&TextCheckerTool.hasValue(response.toString())&&response.resultCode!=null&&TextCheckerTool.hasValue(response.resultCode)&&response.resultCode.equals("7", ignoreCase = true)){
					LogOutHelperTool.logOut(context!!, activity!!,false)
					return
				}
				if(TextCheckerTool.hasValue(response!!.description)!!){
					BakcellLogger.logE(logTag2, "onFailure:::" + response.description, logTag, "requestTariffsDataAPI")
					BakcellPopUpDialog.showMessageDialog(context!!, activity!!, context!!.getString(R.string.bakcell_error_title), response.description.toString())

				}else {
					BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

				}

			}

			override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
				if (activity!!.isFinishing) {
					return
				}
				BakcellLogger.logE(logTag2, "onSuccess", logTag, "requestCallAPI")

				if(TextCheckerTool.hasValue(response!!.resultCode)) {
					// Only "00" counts as success. The payload in response.data is parsed only
					// when a description is present. Otherwise a generic success note is shown.
					if (response.resultCode.equals("00", ignoreCase = true)) {
						if(TextCheckerTool.hasValue(response.description)) {
							val gson = GsonBuilder()
								.serializeNulls()
								.create()
							renewModel = gson.fromJson(response.data.toString(), SubsrciptionsSuccessModel::class.java)
								// Gson's fromJson returns null for an empty or "null" body. In
								// that case no dialog is shown at all.
								if(renewModel!=null){
									BakcellLogger.logE("renewXy78","success",logTag,"requestCallAPI")
									showRenewSuccessMessageDialog(context!!,activity!!,context!!.resources.getString(R.string.note_dialog_title),renewModel!!.message!!,renewModel!!)
								}

						}else{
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
					// A response with no result code is handled the same way as a failed one.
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

	inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

		var offerDetailContents = OfferDetailContents()

		internal var expandableTitleLayout: ExpandableLayout? = null
		internal var expandableDetailLayout: ExpandableLayout? = null
		internal var detailHeaderLayout: LinearLayout? = null
		internal var detailExpandIcon: ImageView? = null
		var icImgCall:ImageView?=null

		var btnRenew: BakcellButtonNormal? = null
		var btnDeactivate: BakcellButtonNormal? = null

		internal var subsTitleText: BakcellTextViewBold? = null
		internal var priceText: BakcellTextViewNormal? = null
		internal var creditValueTxt: BakcellTextViewNormal? = null
		internal var freePriceTxt: BakcellTextViewNormal? = null

		internal var minutesText: BakcellTextViewNormal? = null

		internal var actionDescText: BakcellTextViewNormal? = null

		internal var attributeName: BakcellTextViewNormal? = null
		internal var attributeValue: BakcellTextViewNormal? = null
		internal var priceIcon: BakcellTextViewNormal? = null

		internal var dummyView: View? = null


		internal var offerTypeLayout: RelativeLayout? = null
		internal var offerTypeName: BakcellTextViewNormal? = null
		internal var lineBelowType: View? = null
		internal var actionLayout: RelativeLayout? = null

		internal var offerGroupLayout: RelativeLayout? = null
		internal var offerGroupName: BakcellTextViewNormal? = null
		internal var icCallType: ImageView? = null
		internal var icDataType: ImageView? = null
		internal var icCampaignType: ImageView? = null
		internal var lineBelowGroup: View? = null

		internal var usageContentLayout: LinearLayout? = null

		internal var icOfferGroupPhone: ImageView? = null
		internal var icOfferGroupTab: ImageView? = null
		internal var icOfferGroupDesktop: ImageView? = null
		internal var detailLayout: LinearLayout? = null



	}
	override fun getItemCount(): Int {
		return subscriptions!!.size
	}





	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast always holds because onCreateViewHolder only creates MyViewHolder instances.
		val holder1 = holder as MyViewHolder
		// Binding requires context and subscriptions to be non-null. getItemCount also requires
		// subscriptions.
		holder1.prepareListItem(context!!, subscriptions!![position],position)
		holder1.prepareOfferDetail(context!!, subscriptions!![position].details)
		// Listeners are set again on every bind because views are recycled. The position is
		// captured at bind time.
		holder1.btnDeactivate!!.setOnClickListener { view ->
			onDeactivateClick(this, position, view)
		}
		holder1.btnRenew!!.setOnClickListener { view ->
			onRenewClick(this, position, view)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_my_subscriptions, parent, false)

		return MyViewHolder(view)
	}

	// Shows the renewal result; the OK button text follows the app language.
	@SuppressLint("InflateParams")
	fun showRenewSuccessMessageDialog(context: Context, activity: Activity, title: String, message: String, subsrciptionsSuccessModel: SubsrciptionsSuccessModel) {
		try {
			if(activity.isFinishing){
				return
			}
			val builder = AlertDialog.Builder(activity)
			val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			// The view has no parent yet. The builder attaches it to the dialog, which is why
			// InflateParams is suppressed.
			val dialogLayout = inflater.inflate(R.layout.dialog_bakcell_message, null)
			val linearLayout = dialogLayout.findViewById<View>(R.id.root_layout) as LinearLayout
			builder.setView(dialogLayout)

			// On API 19 and below the root layout gets an explicit white background. Newer
			// versions keep the layout's own background.
			if (Build.VERSION.SDK_INT <= 19) {
				linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
			}

			val dialog = builder.create()
			dialog.show()
			// The default dialog window background is made transparent so only the inflated layout
			// is drawn.
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

			val btnOkay = dialogLayout.findViewById<View>(R.id.btn_okay) as BakcellButtonNormal
			// Only "en", "az" and "ru" change the label. Any other language key keeps the text
			// from the layout.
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
			// OK passes both the dialog and the parsed renewal model to onRenewSuccessClick.
			btnOkay.setOnClickListener{ view: View -> onRenewSuccessClick(dialog,subsrciptionsSuccessModel,view)}



		} catch (ex: Exception) {
			BakcellLogger.logE("BakcellPopUpDialog", ex.toString(), "BakcellPopUpDialog", "showMessageDialog")
		}

	}



}
