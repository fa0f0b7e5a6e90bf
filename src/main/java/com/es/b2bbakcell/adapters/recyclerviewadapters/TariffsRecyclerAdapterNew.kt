/*
 * Renders a list of tariff entries as expandable cards in a RecyclerView, using one of four card
 * layouts picked from each entry's tariffType string. getItemViewType turns that string into a
 * view type, onCreateViewHolder inflates the layout and a holder whose init looks up the child
 * views once, and onBindViewHolder casts the entry's tariffObject to the matching model and hands
 * its parts to the holder's set methods, hiding any section whose part is null. All four binding
 * holders share bindTariffDetailLayout and bindDetails for the common details block, and all build
 * their child rows with the adapter's context. Several attribute lists are built by runnables
 * posted with a 10 ms delay, so they appear after the bind call has returned. Companion functions
 * run the accordion-style expand and collapse of card sections and the subscribe buttons, which
 * open UsersSelectionActivity with the tariff's offering id, name, price and the logged-in user's
 * permission string.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Cin
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Corporate
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Description
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Details
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Header
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Individual
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Klass
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.PackagePrice
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.PaygPrice
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Price
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.tools.DateFromClientSideTool
import com.es.b2bbakcell.tools.GetImageFromAssetsTool
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferDetailRoamingCountries
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailBulletsItem
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailPriceAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailRoundingAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailTitleWithSubTitleDescAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsDetailPrice
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsKlassAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout
import java.text.ParseException

/**
 * The adapter keeps the list object it is given rather than a copy, so a change made through the
 * caller's reference is what the next bind reads; RecyclerView still only redraws after one of the
 * notify methods is called. The activity is kept for starting the subscribe screen, and the
 * context for building child views, reading colors and checking the language number.
 */
class TariffsRecyclerAdapterNew(
    tarrifPlanModel: ArrayList<TariffHelperModel>,
    activity: Activity, context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed as the tag argument of BakcellLogger.logE by onSubscribeClick, openSubscribeScreen,
     * onIndividualSubscribeClick and onKlassSubscribeClick, which all receive the adapter as a
     * parameter.
     */
    val logTag: String = "TariffsRecyclerAdapterNew"
    /**
     * Declared nullable but set in init and read with !! everywhere, so assigning null here makes
     * the next getItemCount, getItemViewType or bind throw.
     */
    var tariffs: ArrayList<TariffHelperModel>?
    var context: Context?
    var activity: Activity?

    init {
        this.tariffs = tarrifPlanModel
        this.context = context
        this.activity = activity
    }

    fun setType(type: Int) {
    }

    /**
     * The count is read live from tariffs, so after the list changes RecyclerView only learns the
     * new size once a notify method is called.
     */
    override fun getItemCount(): Int {
        return tariffs!!.size
    }

    /**
     * Matches tariffType case-insensitively against five fixed strings: klass and klasspostpaid
     * both give 5, cin gives 2, businesscorporate gives 3 and businessindividual gives 4. For
     * example KlassPostPaid and KLASS both land on the klass card. tariffType is read with !!, so
     * an entry with a null type throws here instead of being skipped.
     */
    override fun getItemViewType(position: Int): Int {
        // Kept when no string matches; onCreateViewHolder then takes its else branch, and
        // onBindViewHolder has no branch for -1, so such an entry shows an unfilled klass layout.
        var viewType = -1
        if (tariffs!![position].tariffType!!.equals(
                "klass",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_KLASS
        } else if (tariffs!![position].tariffType!!.equals(
                "cin",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_CIN_CALL_TARIFF
        } else if (tariffs!![position].tariffType!!.equals(
                "businesscorporate",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_BUSINESS_CORPORATE
        } else if (tariffs!![position].tariffType!!.equals(
                "businessindividual",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_BUSINESS_INDIVIDUAL
        } else if (tariffs!![position].tariffType!!.equals(
                "klasspostpaid",
                ignoreCase = true
            )
        ) {
            // Sharing TYPE_KLASS with plain klass gives both strings a KlassPostPaidViewHolder and
            // the same bind branch; only the cast of tariffObject to Klass has to hold.
            viewType = TYPE_KLASS
        }
        // RecyclerView passes this value to onCreateViewHolder and stores it in
        // holder.itemViewType, which is what the bind branches test.
        return viewType
    }

    // View types: 1 klass, 2 cin, 3 corporate, 4 individual, 5 klass post-paid
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branches use literal numbers; 2 to 5 match the companion constants, so a constant
        // changed there has to be changed here and in the onBindViewHolder checks as well. Every
        // layout is inflated with attachToRoot false because RecyclerView attaches the item view
        // itself.
        return when (viewType) {
            // getItemViewType in this class returns only -1, 2, 3, 4 or 5, so this branch is not
            // reached from it.
            1 -> KlassViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false))

            // Individual cards; IndividualViewHolder's init casts views from
            // tariff_plan_individual and throws if an id it needs is absent from that layout.
            4 -> {

                IndividualViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_individual, parent, false))

            }

            // Corporate cards use tariff_plan_corporate, which has to contain scrollView1 and the
            // shared detail block ids read by bindTariffDetailLayout, besides its own header and
            // price views.
            3 -> {
                CorporateViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_corporate, parent, false))

            }

            // Cin cards; CinViewHolder reads its header, description and detail views from
            // tariff_plan_cin.
            2 -> CinViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_cin, parent, false))

            // View type 5 covers both klass strings; it uses tariff_plan_klass together with the
            // holder that binds the package price, payg price, details and subscribe views.
            5 -> KlassPostPaidViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false))

            else -> {
                // Reached for the -1 of an unknown tariffType: the error is logged and a view-less
                // KlassViewHolder is returned so RecyclerView still receives a holder, leaving the
                // card empty.
                BakcellLogger.logE("TariffsPlanAdapter", "Layout Error from OnCreateViewHolder", "TariffsRecyclerAdapter", "onCreateViewHolder")
                KlassViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false))
            }
        }
    }

    /**
     * The id is the adapter position, so it names a slot rather than a tariff: after items are
     * inserted or moved, the same id points at a different entry.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Holds no view references; it is created for view type 1 and for the unknown-type fallback,
     * and no bind branch writes to it.
     */
    inner class KlassViewHolder(row: View) : RecyclerView.ViewHolder(row) {
    }

    /**
     * Picks one branch by holder.itemViewType, then checks tariffType again before casting
     * tariffObject, so a holder whose entry fails that check keeps what it showed before. Holders
     * are recycled, which is why every optional section is either filled through a set method that
     * makes it VISIBLE again or set to GONE here. Click listeners are assigned on every bind so
     * each lambda captures the entry now at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == 1) {
            val typeKlassHolder = holder as KlassPostPaidViewHolder

            if (tariffs!!.get(position).tariffType.equals("klasspostpaid", true)) {
                val klass = (tariffs!!.get(position).tariffObject) as Klass
                typeKlassHolder.setSubscribeButtonLocales()

                if (klass.header != null) {
                    typeKlassHolder.setKlassType(klass.header!!)
                    typeKlassHolder.setKlassAttributes(klass.header!!)
                }
                if (klass.header?.subscribable != null) {
                    typeKlassHolder.setSubscribeButtonStatus(klass.header!!.subscribable!!)
                }
                if (klass.packagePrice != null) {
                    typeKlassHolder.setPackagePrice(klass.packagePrice!!)
                } else {
                    typeKlassHolder.secondLayout!!.visibility = View.GONE
                    typeKlassHolder.packageBelowLine!!.visibility = View.GONE
                }

                if (klass.paygPrice != null) {
                    typeKlassHolder.setPayGPrice(klass.paygPrice!!)
                } else {
                    typeKlassHolder.thirdLayout!!.visibility = View.GONE
                    typeKlassHolder.paygBelowLine!!.visibility = View.GONE
                }

                if (klass.details != null) {
                    typeKlassHolder.setDetails(klass.details!!)
                } else {
                    typeKlassHolder.fourthLayout!!.visibility = View.GONE
                    typeKlassHolder.detailBelowLine!!.visibility = View.GONE
                }

                typeKlassHolder.secondLayout!!.setOnClickListener {
                    togglePackagePriceDetails(typeKlassHolder, it)
                }

                typeKlassHolder.thirdLayout!!.setOnClickListener {
                    togglePostPaidPaygPrice(typeKlassHolder, it)
                }

                typeKlassHolder.detailHeaderLayout!!.setOnClickListener {
                    toggleKlassPostPaidDetails(typeKlassHolder, it)
                }

                typeKlassHolder.subscribeButton!!.setOnClickListener {
                    onKlassSubscribeClick(klass,this, it)
                }

            }
        }

        // Bind branch for both klass strings, since getItemViewType maps both to 5. It writes an
        // error-level log line on every bind of a klass card.
        if (holder.itemViewType == 5) {
            BakcellLogger.logE("KlassTariffXyZ", "Klass Tariff is Type", "TariffsActivity", "onBindViewHolder")
            // This cast matches the holder onCreateViewHolder creates for type 5.
            val typeKlassHolder = holder as KlassPostPaidViewHolder

            // Accepts either string because both share view type 5; the cast to Klass below throws
            // if tariffObject holds another model.
            if (tariffs!!.get(position).tariffType.equals("klasspostpaid", true) ||
                tariffs!!.get(position).tariffType.equals("klass", true)) {
                val klass = (tariffs!!.get(position).tariffObject) as Klass

                // With a null header nothing in the title area is rewritten, so a recycled holder
                // keeps the name, price and attribute rows of the card it last showed.
                if (klass.header != null) {
                    typeKlassHolder.setKlassType(klass.header!!)
                    typeKlassHolder.setKlassAttributes(klass.header!!)
                }
                // Runs before setSubscribeButtonStatus so that status can replace the label:
                // status 3 writes renew_lbl over it, statuses 1 and 2 apply the language label
                // again, and 0 or any other value keeps the label set here.
                typeKlassHolder.setSubscribeButtonLocales()

                // A null subscribable leaves the enabled state and text color from the last bind
                // of this holder.
                if (klass.header?.subscribable != null) {
                    typeKlassHolder.setSubscribeButtonStatus(klass.header!!.subscribable!!)
                }
                // setPackagePrice makes secondLayout and its divider VISIBLE itself, undoing a
                // GONE left by an earlier entry bound to this holder.
                if (klass.packagePrice != null) {
                    typeKlassHolder.setPackagePrice(klass.packagePrice!!)
                } else {
                    typeKlassHolder.secondLayout!!.visibility = View.GONE
                    typeKlassHolder.packageBelowLine!!.visibility = View.GONE
                }

                // The pay-as-you-go block lives in thirdLayout: setPayGPrice fills and re-shows
                // it, and a null paygPrice hides it with its divider.
                if (klass.paygPrice != null) {
                    typeKlassHolder.setPayGPrice(klass.paygPrice!!)
                } else {
                    typeKlassHolder.thirdLayout!!.visibility = View.GONE
                    typeKlassHolder.paygBelowLine!!.visibility = View.GONE
                }

                // Details live in fourthLayout; setDetails re-shows it and then runs the shared
                // bindDetails on this holder's detail views.
                if (klass.details != null) {
                    typeKlassHolder.setDetails(klass.details!!)
                } else {
                    typeKlassHolder.fourthLayout!!.visibility = View.GONE
                    typeKlassHolder.detailBelowLine!!.visibility = View.GONE
                }

                // secondLayout, thirdLayout and detailHeaderLayout each open their own section and
                // close the others through the companion toggle functions, so at most one of the
                // package, payg and detail sections is expanded after a click.
                typeKlassHolder.secondLayout!!.setOnClickListener {
                    togglePackagePriceDetails(typeKlassHolder, it)
                }

                typeKlassHolder.thirdLayout!!.setOnClickListener {
                    togglePostPaidPaygPrice(typeKlassHolder, it)
                }

                typeKlassHolder.detailHeaderLayout!!.setOnClickListener {
                    toggleKlassPostPaidDetails(typeKlassHolder, it)
                }

                // Inside this lambda this is the adapter, which onKlassSubscribeClick needs for
                // its context, activity and log tag.
                typeKlassHolder.subscribeButton!!.setOnClickListener {
                    onKlassSubscribeClick(klass, this, it)
                }

            }
        }

        // Cin branch: the button label is set from the language number first, then setHeader may
        // replace it with a string resource according to subscribable.
        if (holder.itemViewType == 2) {

            val typeCinHolder = holder as CinViewHolder

            if (tariffs!!.get(position).tariffType.equals("cin", true)) {

                // tariffObject has to be a Cin whenever tariffType is cin, or this cast throws
                // during binding.
                val cin = (tariffs!!.get(position).tariffObject) as Cin

                // Each check asks BakcellAppClass for the language number again; a number other
                // than 2, 3 or 4 leaves the button text as the layout or the previous bind left
                // it.
                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="3"){
                    typeCinHolder.buttonSubscribe!!.text="SUBSCRIBE"
                }

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="4"){
                    typeCinHolder.buttonSubscribe!!.text="QOŞMAQ"
                }
                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="2"){
                    typeCinHolder.buttonSubscribe!!.text="ПОДКЛЮЧИТЬ"
                }
                // A null header leaves the header texts and button state from the previous bind,
                // because the resets happen inside setHeader.
                if (cin.header != null) {
                    typeCinHolder.setHeader(cin.header!!)
                }

                // secondLayout holds the details and thirdLayout the description; each set method
                // makes its section VISIBLE again, and the else branches hide both the section and
                // its divider.
                if (cin.details != null) {
                    typeCinHolder.setDetails(cin.details!!)
                } else {
                    typeCinHolder.secondLayout!!.visibility = View.GONE
                    typeCinHolder.detailBelowLine!!.visibility = View.GONE
                }

                if (cin.description != null) {
                    typeCinHolder.setDescription(cin.description!!)
                } else {
                    typeCinHolder.thirdLayout!!.visibility = View.GONE
                    typeCinHolder.descriptionBelowLine!!.visibility = View.GONE
                }

                // The detail and description toggles keep at most one of the two sections open;
                // closing the open one brings the title area back.
                typeCinHolder.secondLayout!!.setOnClickListener {
                    toggleCinDetail(typeCinHolder, it)
                }

                typeCinHolder.thirdLayout!!.setOnClickListener {
                    toggleCinDescription(typeCinHolder, it)
                }

                // Passes the entry captured at bind time, so the subscribe screen gets the
                // offering id, name and price of this card.
                typeCinHolder.buttonSubscribe!!.setOnClickListener {
                    onSubscribeClick(cin,this@TariffsRecyclerAdapterNew, it)
                }
            }
        }

        // Corporate branch: secondLayout carries the prices, thirdLayout the details and
        // fourthLayout the description, matching the sections the else branches hide.
        if (holder.itemViewType == 3) {
            val typeCorporateHolder = holder as CorporateViewHolder

            if (tariffs!!.get(position).tariffType.equals("businesscorporate", true)) {

                // tariffObject has to be a Corporate for businesscorporate entries.
                val corporate = (tariffs!!.get(position).tariffObject) as Corporate

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="3"){
                    typeCorporateHolder.subscribeButton!!.text="SUBSCRIBE"
                }

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="4"){
                    typeCorporateHolder.subscribeButton!!.text="QOŞMAQ"
                }

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="2"){
                    typeCorporateHolder.subscribeButton!!.text="ПОДКЛЮЧИТЬ"
                }

                // Only setHeader updates the title, price, attribute rows, scroll height and
                // button state; with a null header those keep their previous values.
                if (corporate.header != null) {
                    typeCorporateHolder.setHeader(corporate.header!!)
                }
                // setPricing fills the call, SMS and internet price rows; a null price hides the
                // section and its divider.
                if (corporate.price != null) {
                    typeCorporateHolder.setPricing(corporate.price!!)
                } else {
                    typeCorporateHolder.secondLayout!!.visibility = View.GONE
                    typeCorporateHolder.priceBelowLine!!.visibility = View.GONE
                }
                // setDetails shows thirdLayout and its divider again before filling the shared
                // detail block.
                if (corporate.details != null) {
                    typeCorporateHolder.setDetails(corporate.details!!)
                } else {
                    typeCorporateHolder.detailBelowLine!!.visibility = View.GONE
                    typeCorporateHolder.thirdLayout!!.visibility = View.GONE
                }
                // setDescription shows fourthLayout and its divider again before writing the
                // classification and advantages texts.
                if (corporate.description != null) {
                    typeCorporateHolder.setDescription(corporate.description!!)
                } else {
                    typeCorporateHolder.fourthLayout!!.visibility = View.GONE
                    typeCorporateHolder.descBelowLine!!.visibility = View.GONE
                }


                // The secondLayout, thirdLayout and fourthLayout clicks run
                // onCorporatePackagePriceClick, onCorporatePaygPriceClick and
                // toggleCorporateDetail respectively; each collapses the areas it does not open.
                typeCorporateHolder.secondLayout!!.setOnClickListener {
                    onCorporatePackagePriceClick(typeCorporateHolder, it)
                }

                typeCorporateHolder.thirdLayout!!.setOnClickListener {
                    onCorporatePaygPriceClick(typeCorporateHolder, it)
                }

                typeCorporateHolder.fourthLayout!!.setOnClickListener {
                    toggleCorporateDetail(typeCorporateHolder, it)
                }

                // openSubscribeScreen lives in the companion object, so the adapter is passed in
                // for its context, activity and log tag.
                typeCorporateHolder.subscribeButton!!.setOnClickListener {
                    openSubscribeScreen(corporate, this@TariffsRecyclerAdapterNew, it)
                }

            }
        }

        // Individual branch: second_layout holds the details and third_layout the description;
        // setHeader also decides per row whether the call, SMS and internet rows are visible.
        if (holder.itemViewType == 4) {
            val typeIndividualHolder = holder as IndividualViewHolder

            if (tariffs!!.get(position).tariffType.equals("businessindividual", true)) {

                // tariffObject has to be an Individual for businessindividual entries.
                val individual = (tariffs!!.get(position).tariffObject) as Individual


                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="3"){
                    typeIndividualHolder.button_subscribe!!.text="SUBSCRIBE"
                }

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="4"){
                    typeIndividualHolder.button_subscribe!!.text="QOŞMAQ"
                }

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="2"){
                    typeIndividualHolder.button_subscribe!!.text="ПОДКЛЮЧИТЬ"
                }

                // With a null header the call, SMS and internet rows and the button keep their
                // state from the previous bind.
                if (individual.header != null) {
                    typeIndividualHolder.setHeader(individual.header!!)
                }
                if (individual.details != null) {
                    typeIndividualHolder.setDetails(individual.details!!)
                } else {
                    typeIndividualHolder.second_layout!!.visibility = View.GONE
                    typeIndividualHolder.detail_belew_line!!.visibility = View.GONE
                }

                if (individual.description != null) {
                    typeIndividualHolder.setDescription(individual.description!!)
                } else {
                    typeIndividualHolder.third_layout!!.visibility = View.GONE
                    typeIndividualHolder.description_belew_line!!.visibility = View.GONE
                }


                // second_layout runs toggleIndividualDetail and third_layout
                // toggleIndividualDetails; each keeps one section open and restores the title area
                // when the open one is closed.
                typeIndividualHolder.second_layout!!.setOnClickListener {
                    toggleIndividualDetail(typeIndividualHolder, it)
                }

                typeIndividualHolder.third_layout!!.setOnClickListener {
                    toggleIndividualDetails(typeIndividualHolder, it)
                }

                typeIndividualHolder.button_subscribe!!.setOnClickListener {
                    onIndividualSubscribeClick(individual, this@TariffsRecyclerAdapterNew, it)
                }
            }

        }


    }

    /**
     * Collects the four values the subscribe screen receives: the permission string from the
     * logged-in user, and offering id, name and price from the Cin header, each replaced by an
     * empty string when TextCheckerTool.hasValue rejects it. With no login data all four stay
     * empty. The header is read with !!, so a Cin with a null header throws once login data
     * exists.
     */
    private fun onSubscribeClick(cinTariffObject: Cin, adapter: TariffsRecyclerAdapterNew, view: View) {
        var permission = "";
        var offeringId = "";
        var name = "";
        var price = "";


        if (UserDataManager.Singleton.instance.loginData != null) {
            permission = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions)) UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions!! else "";
            // Header fields are read only inside this branch, so without login data the header is
            // never touched.
            offeringId = if (TextCheckerTool.hasValue(cinTariffObject.header!!.offeringId)) cinTariffObject.header!!.offeringId!! else "";
            name = if (TextCheckerTool.hasValue(cinTariffObject.header!!.name)) cinTariffObject.header!!.name!! else "";
            price = if (TextCheckerTool.hasValue(cinTariffObject.header!!.priceValue)) cinTariffObject.header!!.priceValue!! else "";
        } else {
            permission = ""
            offeringId = ""
            name = "";
            price = "";
        }

        // Logs all four extras at error level before launching, in the same form the other
        // subscribe handlers use with their own call-site label.
        BakcellLogger.logE("tariffSubscribeData", "permission:::$permission offerId:::$offeringId name:::$name price:::$price", adapter.logTag, "cinViewHolder.button_subscribe!!.setOnClickListener");
        // The intent is built with the adapter's context but started from its activity below.
        val intent = Intent(adapter.context, UsersSelectionActivity::class.java)
        // The same selection type and four extra keys are sent by onIndividualSubscribeClick,
        // onKlassSubscribeClick and openSubscribeScreen, so renaming a key means changing all four
        // handlers together.
        intent.putExtra("user_selection_type", "users_subscribe_for_tariff")
        intent.putExtra("users_offering_id_for_tariff", offeringId)
        intent.putExtra("users_permission_key_for_tariff", permission)
        intent.putExtra("users_tName_key_for_tariff", name)
        intent.putExtra("users_p_value_key_for_tariff", price)
        // The stored activity is read with !!, so the adapter has to keep a non-null activity for
        // the subscribe button to work.
        adapter.activity!!.startActivity(intent)
    }

    /**
     * Accordion for the corporate package price area, where expandableLayout is the package area,
     * expandableLayout2 the title area and detailLayout2 the details. If the package area is open,
     * the click closes it and the payg area and re-expands the title; otherwise it closes title,
     * details and payg and opens the package area with the minus icon. Example: title open, one
     * click opens the package area; a second click brings the title back.
     */
    private fun onCorporatePackagePriceClick(corporateViewHolder: CorporateViewHolder, view: View) {

        // Details are collapsed on both paths, so this only decides between restoring the title
        // and opening the package area.
        if (corporateViewHolder.expandableLayout!!.isExpanded) {
            corporateViewHolder.detailLayout2!!.collapse();
            corporateViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandableLayout2!!.expand();
            corporateViewHolder.expandableLayout!!.collapse();
            corporateViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandablePaygPriceLayout!!.collapse();
            corporateViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus);
        } else {
            corporateViewHolder.detailLayout2!!.collapse();
            corporateViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandableLayout2!!.collapse();
            corporateViewHolder.expandableLayout!!.expand();
            corporateViewHolder.packageExpandIcon!!.setImageResource(R.drawable.minus_gray_normal);

            corporateViewHolder.expandablePaygPriceLayout!!.collapse();
            corporateViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus);
        }
    }

    /**
     * Same accordion keyed on the payg area: when it is open the click restores the title and
     * closes everything else, otherwise it closes title, package area and details and opens payg
     * with the minus icon.
     */
    private fun onCorporatePaygPriceClick(corporateViewHolder: CorporateViewHolder, view: View) {

        if (corporateViewHolder.expandablePaygPriceLayout!!.isExpanded) {
            corporateViewHolder.detailLayout2!!.collapse();
            corporateViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandableLayout2!!.expand();
            corporateViewHolder.expandableLayout!!.collapse();
            corporateViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandablePaygPriceLayout!!.collapse();
            corporateViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus);
        } else {
            corporateViewHolder.detailLayout2!!.collapse();
            corporateViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandableLayout2!!.collapse();
            corporateViewHolder.expandableLayout!!.collapse();
            corporateViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandablePaygPriceLayout!!.expand();
            corporateViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.minus_gray_normal);
        }
    }

    // Looks up every tariff detail view in the item and stores it in a TariffDetailLayout
    fun bindTariffDetailLayout(itemView: View): TariffDetailLayout {
        // Every lookup runs against the view passed in. Each call creates a new
        // TariffDetailLayout and repeats all of these lookups.
        val layout = TariffDetailLayout()
        // Each cast is to a non-null type, so a layout missing any of these ids makes the cast of
        // null throw while the holder is built; every layout passed in therefore has to contain
        // the whole detail block.
        layout.apply {

            // Container for the price entries that bindDetails rebuilds from Details.price.
            tariff_detail_parice_layouta =
                itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout

            // Rounding views: a title row with icon and value, an HTML description, and a
            // container that bindDetails refills with one row per rounding attribute.
            roundingSectiona = itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            roundingTitleLayouta =
                itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            roundingTitleIcona = itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            roundingTitleTexta =
                itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            roundingTitleValuea =
                itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            detailRoundingDescriptiona =
                itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            offerDetailroundingAttributeLayouta =
                itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            rounding_below_linea = itemView.findViewById<View>(R.id.rounding_below_line) as View

            // Views for titled text, untitled text and bullet points; bindDetails shows or hides
            // each of these sections as a whole.
            textWithTitleSectiona =
                itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            text_titlea = itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            decription_texta =
                itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            textWithTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithTitle_below_line) as View

            textWithOutTitleSectiona =
                itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            textWithOutTitle_texta =
                itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            textWithOutTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            textWithPointsSectionsa =
                itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            textWithPointsLayouta =
                itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            textWithPoints_below_linea =
                itemView.findViewById<View>(R.id.textWithPoints_below_line) as View

            // A title plus a container of attribute rows, each row built in bindDetails from
            // titleSubTitleValueAndDesc.
            titleSubTitleValueDescSectiona =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            titleSubTitleValueDescTitleLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            titleSubTitleValueDescTitlea =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            titleSubTitleValueDescAttributeLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            textSubTitleDesc_below_linea =
                itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View

            // Date and time sections each have a description and from/to label-value pairs; only
            // the date values are passed through DateFromClientSideTool.
            dateSectiona = itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            dateLayouta = itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            dateDescriptiona =
                itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            dateFromLabela = itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            dateFromValuea = itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            dateToLabela = itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            dateToValuea = itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            date_below_linea = itemView.findViewById<View>(R.id.date_below_line) as View

            timeSectiona = itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            timeLayouta = itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            timeDescriptiona =
                itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            timefromLabela = itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            timefromValuea = itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            timetoLabela = itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            timetoValuea = itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            time_below_linea = itemView.findViewById<View>(R.id.time_below_line) as View

            // Roaming views: texts above and below a country list, each country row carrying its
            // own operator list.
            roamingSectiona = itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            roamingDescriptionAbovea =
                itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            roamingDescriptionBelowa =
                itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            roamingCountryLayouta =
                itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            roaming_below_linea = itemView.findViewById<View>(R.id.roaming_below_line) as View

            // Free resource validity views: a title/value pair, an onnet title/value pair and a
            // description.
            freeResourceValiditySectiona =
                itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            freeResourceTitleLayouta =
                itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            freeResourceOnnetLayouta =
                itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            freeResourceTitlea =
                itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            freeResourceValuea =
                itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            onnetTitlea = itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            onnetValuea = itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            freeResourceDescriptiona =
                itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal
        }

        // A new TariffDetailLayout is returned on each call; holders overwrite their placeholder
        // instance with it in init, so bindDetails writes into views of that holder's own row.
        return layout
    }

    /**
     * Fills the shared detail block from one Details object, section by section: prices, rounding,
     * titled text, untitled text, bullet points, title/subtitle attributes, date, time, roaming
     * and free resource validity. Each section is made VISIBLE when its part is non-null and GONE
     * otherwise, and each generated list is emptied with removeAllViews before rows are added, so
     * rebinding a recycled holder does not stack rows from an earlier entry. Child views are built
     * with the adapter's context, which has to be non-null.
     */
    fun bindDetails(getDetails: Details, detal: TariffDetailLayout) {

        // The price list is shown only when it has at least one entry; an empty list hides the
        // container just like a null one.
        if (getDetails.price != null && getDetails.price!!.isNotEmpty()) {
            detal.tariff_detail_parice_layouta.visibility = View.VISIBLE
            detal.tariff_detail_parice_layouta.removeAllViews()
            // The isNotEmpty check above already makes length at least 1; the do-while then calls
            // createPriceView once per index. Entries for which it returns null are skipped, so a
            // list of 3 with a null at index 1 yields 2 price views.
            val length = getDetails.price?.size ?: 0
            if (length > 0) {
                var i = 0

                do {
                    val priceView = createPriceView(getDetails, i)
                    if (priceView != null) {
                        detal.tariff_detail_parice_layouta.addView(priceView)
                    }
                    ++i
                } while (i < length)

            }

        } else {
            // Hiding only the container is enough here because the price views are always rebuilt
            // when the section is shown again.
            detal.tariff_detail_parice_layouta.visibility = View.GONE
        }


        // Missing rounding texts are set to empty strings rather than hidden, so the section keeps
        // its layout with blank places.
        if (getDetails.rounding != null) {
            detal.roundingSectiona.visibility = View.VISIBLE
            // isSelected true gives the title the selected state that a marquee-ellipsized
            // TextView needs before it scrolls.
            if (getDetails.rounding?.title != null && TextCheckerTool.hasValue(getDetails.rounding?.title)) {
                detal.roundingTitleTexta.text = getDetails.rounding?.title
                detal.roundingTitleTexta.isSelected = true
            } else {
                detal.roundingTitleTexta.text = ""
            }
            if (getDetails.rounding?.value != null && TextCheckerTool.hasValue(getDetails.rounding?.value)) {
                detal.roundingTitleValuea.text = getDetails.rounding?.value
            } else {
                detal.roundingTitleValuea.text = ""
            }
            if (getDetails.rounding?.description != null && TextCheckerTool.hasValue(getDetails.rounding?.description)) {
                // The description is parsed as HTML, so markup from the model turns into styled
                // text rather than showing as tags.
                detal.detailRoundingDescriptiona.text = Html.fromHtml(getDetails.rounding?.description)
            } else {
                detal.detailRoundingDescriptiona.text = ""
            }
            if (getDetails.rounding?.iconName != null && TextCheckerTool.hasValue(getDetails.rounding?.iconName)) {
                // The icon name is trimmed before lookup; a blank name leaves the icon view with
                // whatever image it had.
                TariffsIconsSetterTool.setTariffsIcons(getDetails.rounding!!.iconName!!.trim(), detal.roundingTitleIcona, context)
            }


            // Each rounding attribute becomes a ViewItemOfferDetailRoundingAttribute with the AZN
            // sign hidden; a missing title or value is shown as empty text.
            if (getDetails.rounding?.attributeList != null && getDetails.rounding?.attributeList!!.isNotEmpty()) {
                detal.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                detal.offerDetailroundingAttributeLayouta.removeAllViews()
                val length = getDetails.rounding?.attributeList?.size
                    ?: 0
                if (length > 0) {
                    var i = 0

                    do {
                        // context is read with !! for each new row, so bindDetails needs the
                        // adapter's context to be set.
                        val view = ViewItemOfferDetailRoundingAttribute(context!!)
                        view.hideAZN()
                        if (getDetails.rounding?.attributeList?.get(i)?.title != null
                            && TextCheckerTool.hasValue(getDetails.rounding?.attributeList?.get(i)?.title)
                        )
                            view.getPriceSubTitlea().text =
                                getDetails.rounding?.attributeList?.get(i)?.title
                        else
                            view.getPriceSubTitlea().text = ""


                        if (getDetails.rounding?.attributeList?.get(i)?.value != null && TextCheckerTool.hasValue(
                                getDetails.rounding?.attributeList?.get(i)?.value
                            )
                        )
                            view.getPrceValuea().text = getDetails.rounding?.attributeList?.get(i)?.value
                        else
                            view.getPrceValuea().text = ""


                        detal.offerDetailroundingAttributeLayouta.addView(view)
                        // The loop exits once the row at the last index is added: for 2 attributes
                        // it adds index 0, sees 1 >= 2 is false, adds index 1, then sees 2 >= 2
                        // and breaks.
                        if (i + 1 >= length) {
                            break
                        }

                        ++i
                    } while (true)
                }
            } else {
                detal.offerDetailroundingAttributeLayouta.visibility = View.GONE
            }


        } else {
            detal.roundingSectiona.visibility = View.GONE
        }
        // The titled text section is shown whenever textWithTitle is non-null; its inner views are
        // hidden one by one when their text is blank.
        if (getDetails.textWithTitle != null) {
            detal.textWithTitleSectiona.visibility = View.VISIBLE
            if (TextCheckerTool.hasValue(getDetails.textWithTitle?.title)) {
                detal.text_titlea.visibility = View.VISIBLE
                detal.text_titlea.text = getDetails.textWithTitle?.title
            } else {
                detal.text_titlea.visibility = View.GONE
            }


            if (TextCheckerTool.hasValue(getDetails.textWithTitle?.title)) {
                detal.decription_texta.visibility = View.VISIBLE
                detal.decription_texta.text = Html.fromHtml(getDetails.textWithTitle?.title)
            } else {
                detal.decription_texta.visibility = View.GONE
            }


        } else {
            detal.textWithTitleSectiona.visibility = View.GONE
        }
        // Unlike the titled text, an empty description here leaves the section visible with blank
        // text.
        if (getDetails.textWithOutTitle != null) {
            detal.textWithOutTitleSectiona.visibility = View.VISIBLE
            if (TextCheckerTool.hasValue(getDetails.textWithOutTitle?.description)) {
                detal.textWithOutTitle_texta.text =
                    Html.fromHtml(getDetails.textWithOutTitle?.description)
            } else {
                detal.textWithOutTitle_texta.text = ""
            }

        } else {
            detal.textWithOutTitleSectiona.visibility = View.GONE
        }
        // The bullet section needs both a non-null textWithPoints and a non-empty pointsList;
        // either one missing hides it.
        if (getDetails.textWithPoints != null) {
            if (getDetails.textWithPoints?.pointsList != null && getDetails.textWithPoints?.pointsList!!.isNotEmpty()) {
                detal.textWithPointsSectionsa.visibility = View.VISIBLE
                detal.textWithPointsLayouta.removeAllViews()
                val pointCount = getDetails.textWithPoints?.pointsList?.size
                    ?: 0
                if (pointCount > 0) {
                    var pointIndex = 0

                    // Every point gets a bullet view, but only points that pass
                    // TextCheckerTool.hasValue are added to the layout: for three points where the
                    // second fails that check, two bullets appear.
                    do {
                        val bulletItem = ViewItemOfferDetailBulletsItem(context!!)
                        if (getDetails.textWithPoints?.pointsList?.get(pointIndex) != null && TextCheckerTool.hasValue(
                                getDetails.textWithPoints?.pointsList?.get(pointIndex)
                            )
                        ) {
                            bulletItem.getBulletTexta().text =
                                Html.fromHtml(getDetails.textWithPoints?.pointsList?.get(pointIndex))
                            detal.textWithPointsLayouta.addView(bulletItem)
                        } else {
                            bulletItem.getBulletTexta().text = ""
                        }

                        // Same exit test as the rounding loop, so the body runs exactly pointCount
                        // times.
                        if (pointIndex + 1 >= pointCount) {
                            break
                        }

                        ++pointIndex
                    } while (true)
                }
            } else {
                detal.textWithPointsSectionsa.visibility = View.GONE
            }
        } else {
            detal.textWithPointsSectionsa.visibility = View.GONE
        }

        // The section title is hidden when blank, while the attribute container is hidden only
        // when its list is null or empty.
        if (getDetails.titleSubTitleValueAndDesc != null) {
            detal.titleSubTitleValueDescSectiona.visibility = View.VISIBLE
            if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.title)) {
                detal.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                detal.titleSubTitleValueDescTitlea.text =
                    getDetails.titleSubTitleValueAndDesc?.title
                detal.titleSubTitleValueDescTitlea.isSelected = true
            } else {
                detal.titleSubTitleValueDescTitlea.visibility = View.GONE
            }


            if (getDetails.titleSubTitleValueAndDesc?.attributesList != null) {
                if (getDetails.titleSubTitleValueAndDesc?.attributesList!!.size > 0) {
                    detal.titleSubTitleValueDescAttributeLayouta.visibility = View.VISIBLE
                    detal.titleSubTitleValueDescAttributeLayouta.removeAllViews()
                    // The loop stops after the row at lastAttributeIndex: attributeIndex++
                    // compares the old index and then increments, so for 3 attributes the checks
                    // are 0 >= 2, 1 >= 2 and 2 >= 2, and three rows are added.
                    val lastAttributeIndex =
                        getDetails.titleSubTitleValueAndDesc?.attributesList!!.size - 1
                    if (lastAttributeIndex >= 0) {
                        var attributeIndex = 0

                        do {
                            val view = ViewItemOfferDetailTitleWithSubTitleDescAttribute(
                                context!!
                            )
                            if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].title)) {
                                view.getSubTitle().text =
                                    getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].title
                            } else {
                                view.getSubTitle().text = ""
                            }
                            // The value may gain a unit: when the unit equals azn in any case the
                            // price icon stands in for it, otherwise the unit is appended after a
                            // space. For value 10 and unit min the row reads 10 min with no icon;
                            // for unit AZN it reads 10 beside the icon.
                            var valueText = if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].value)) {
                                getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].value!!
                            } else {
                                ""
                            }

                            if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].unit)) {
                                if (getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].unit.equals("azn", true)
                                ) {
                                    view.getPriceIcon().visibility = View.VISIBLE
                                } else {
                                    view.getPriceIcon().visibility = View.GONE
                                    valueText = valueText + " " + getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].unit
                                }
                            } else {

                                // With no unit, the price icon is hidden.
                                view.getPriceIcon().visibility = View.GONE
                            }
                            view.getValue().text = valueText

                            // The description is HTML and hidden when blank, so rows without one
                            // take less height.
                            if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].description)) {
                                view.getDesc_txt().visibility = View.VISIBLE
                                view.getDesc_txt().text = Html.fromHtml(
                                    getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].description
                                )
                            } else {
                                view.getDesc_txt().visibility = View.GONE
                            }

                            detal.titleSubTitleValueDescAttributeLayouta.addView(view)
                            // Rows are added one at a time, so the container ends up in list
                            // order.
                            if (attributeIndex++ >= lastAttributeIndex) {
                                break
                            }
                        } while (true)
                    }
                } else {
                    detal.titleSubTitleValueDescAttributeLayouta.visibility = View.GONE
                }
            } else {
                detal.titleSubTitleValueDescAttributeLayouta.visibility = View.GONE
            }
        } else {
            detal.titleSubTitleValueDescSectiona.visibility = View.GONE
        }
        // The date section shows its description as HTML and its from/to labels as plain text; the
        // two values go through DateFromClientSideTool, and each falls back to empty text when
        // missing or unparsable.
        if (getDetails.date != null) {
            detal.dateSectiona.visibility = View.VISIBLE
            if (TextCheckerTool.hasValue(getDetails.date?.description)) {
                detal.dateDescriptiona.text =
                    Html.fromHtml(getDetails.date?.description)
            } else {
                detal.dateDescriptiona.text = ""
            }
            if (TextCheckerTool.hasValue(getDetails.date?.fromTitle)) {
                detal.dateFromLabela.text = getDetails.date?.fromTitle
            } else {
                detal.dateFromLabela.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.date?.fromValue)) {
                // A date that fails to parse is logged and its value view is reset to "".
                try {
                    detal.dateFromValuea.text = DateFromClientSideTool.getDateAccordingToClientSaid(getDetails.date!!.fromValue!!
                    )
                } catch (error: ParseException) {
                    detal.dateFromValuea.text = ""
                    BakcellLogger.logE(
                        "tariffs",
                        "parse exception error 345:::" + error.message,
                        "tariffs adapter new",
                        "setdetails methods"
                    )

                }

            } else {
                detal.dateFromValuea.text = ""
            }


            if (TextCheckerTool.hasValue(getDetails.date?.toTitle)) {
                detal.dateToLabela.text = getDetails.date?.toTitle
            } else {
                detal.dateToLabela.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.date?.toValue)) {
                try {
                    // Same handling as the from-date: on ParseException the to-value view is
                    // reset to "".
                    detal.dateToValuea.text = DateFromClientSideTool.getDateAccordingToClientSaid(getDetails.date!!.toValue!!)
                } catch (error: ParseException) {
                    detal.dateToValuea.text = ""
                    BakcellLogger.logE(
                        "tariffs",
                        "parse exception error 444:::" + error.message,
                        "tariffs adapter new",
                        "setdetails methods"
                    )
                }

            } else {
                detal.dateToValuea.text = ""
            }
        } else {
            detal.dateSectiona.visibility = View.GONE
        }
        // Time values are shown as they arrive, without parsing, unlike the date values above.
        if (getDetails.time != null) {
            detal.timeSectiona.visibility = View.VISIBLE
            if (TextCheckerTool.hasValue(getDetails.time?.description)) {
                detal.timeDescriptiona.text = Html.fromHtml(getDetails.time?.description)
            } else {
                detal.timeDescriptiona.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.time?.fromTitle)) {
                detal.timefromLabela.text = getDetails.time?.fromTitle
            } else {
                detal.timefromLabela.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.time?.fromValue)) {
                detal.timefromValuea.text = getDetails.time?.fromValue
            } else {
                detal.timefromValuea.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.time?.toTitle)) {
                detal.timetoLabela.text = getDetails.time?.toTitle
            } else {
                detal.timetoLabela.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.time?.toValue)) {
                detal.timetoValuea.text = getDetails.time?.toValue
            } else {
                detal.timetoValuea.text = ""
            }
        } else {
            detal.timeSectiona.visibility = View.GONE
        }
        // The roaming section is visible whenever roamingDetails is non-null; the texts above and
        // below the country list are hidden separately when blank.
        if (getDetails.roamingDetails != null) {
            detal.roamingSectiona.visibility = View.VISIBLE

            if (TextCheckerTool.hasValue(getDetails.roamingDetails?.descriptionAbove)) {
                detal.roamingDescriptionAbovea.visibility = View.VISIBLE
                detal.roamingDescriptionAbovea.text =
                    Html.fromHtml(getDetails.roamingDetails?.descriptionAbove)
            } else {
                detal.roamingDescriptionAbovea.visibility = View.GONE
            }

            if (TextCheckerTool.hasValue(getDetails.roamingDetails?.descriptionBelow)) {
                detal.roamingDescriptionBelowa.visibility = View.VISIBLE
                detal.roamingDescriptionBelowa.text =
                    Html.fromHtml(getDetails.roamingDetails?.descriptionBelow)
            } else {
                detal.roamingDescriptionBelowa.visibility = View.GONE
            }

            if (getDetails.roamingDetails?.roamingDetailsCountriesList != null) {
                if (getDetails.roamingDetails?.roamingDetailsCountriesList!!.size > 0) {
                    detal.roamingCountryLayouta.visibility = View.VISIBLE
                    detal.roamingCountryLayouta.removeAllViews()
                    // Same post-increment exit as the attribute loop, giving one country row per
                    // list entry.
                    val lastCountryIndex =
                        getDetails.roamingDetails!!.roamingDetailsCountriesList!!.size - 1
                    if (lastCountryIndex >= 0) {
                        var countryIndex = 0

                        do {
                            val view = ViewItemOfferDetailRoamingCountries(
                                context!!
                            )
                            if (TextCheckerTool.hasValue(getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.countryName)) {
                                view.getCountryName().text =
                                    getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.countryName
                            } else {
                                view.getCountryName().text = ""
                            }
                            // A flag name with a value loads the image from app assets through
                            // GetImageFromAssetsTool; otherwise the bundled dummy_flag drawable is
                            // shown.
                            if (TextCheckerTool.hasValue(getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.flag)) {
                                view.getCountryFlag().setImageDrawable(
                                    GetImageFromAssetsTool.getImageFromAssests(
                                        context!!, getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.flag!!
                                    )
                                )
                            } else {
                                view.getCountryFlag().setImageResource(R.drawable.dummy_flag)
                            }


                            // Operator names become right-aligned text views stacked in the
                            // country row, and names failing hasValue are skipped. The do-while
                            // test operatorIndex++ < lastOperatorIndex compares the old index, so
                            // for 2 operators it checks 0 < 1 and then 1 < 1, running the body
                            // twice.
                            if (getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList != null) {
                                if (getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList?.size!! > 0) {
                                    view.getOperatorLayout().visibility = View.VISIBLE
                                    view.getOperatorLayout().removeAllViews()
                                    val lastOperatorIndex =
                                        getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList!!.size - 1
                                    if (lastOperatorIndex >= 0) {
                                        var operatorIndex = 0

                                        do {
                                            if (TextCheckerTool.hasValue(getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList!![operatorIndex])) {
                                                val operatorView = BakcellTextViewNormal(context)
                                                operatorView.text =
                                                    getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList!![operatorIndex]
                                                operatorView.gravity = Gravity.RIGHT
                                                view.getOperatorLayout().addView(operatorView)
                                            }
                                        } while (operatorIndex++ < lastOperatorIndex)

                                    }
                                } else {
                                    view.getOperatorLayout().visibility = View.GONE
                                }
                            } else {
                                view.getOperatorLayout().visibility = View.GONE
                            }
                            // The country row is added only after its operators are filled, so
                            // each row arrives complete.
                            detal.roamingCountryLayouta.addView(view)
                            if (countryIndex++ >= lastCountryIndex) {
                                break
                            }
                        } while (true)
                    }
                } else {
                    detal.roamingCountryLayouta.visibility = View.GONE
                }
            } else {
                detal.roamingCountryLayouta.visibility = View.GONE
            }
        } else {
            detal.roamingSectiona.visibility = View.GONE
        }


        // The plain-text title, value, onnet title and onnet value fall back to empty text, while
        // the HTML description is hidden when blank.
        if (getDetails.freeResourceValidity != null) {
            detal.freeResourceValiditySectiona.visibility = View.VISIBLE

            if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.title)) {
                detal.freeResourceTitlea.text = getDetails.freeResourceValidity?.title
            } else {
                detal.freeResourceTitlea.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.titleValue)) {
                detal.freeResourceValuea.text = getDetails.freeResourceValidity?.titleValue
            } else {
                detal.freeResourceValuea.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.subTitle)) {
                detal.onnetTitlea.text = getDetails.freeResourceValidity?.subTitle
            } else {
                detal.onnetTitlea.text = ""
            }

            if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.subTitleValue)) {
                detal.onnetValuea.text = getDetails.freeResourceValidity?.subTitleValue
            } else {
                detal.onnetValuea.text = ""
            }


            if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.description)) {
                detal.freeResourceDescriptiona.visibility = View.VISIBLE
                detal.freeResourceDescriptiona.text =
                    Html.fromHtml(getDetails.freeResourceValidity?.description)
            } else {
                detal.freeResourceDescriptiona.visibility = View.GONE
            }

        } else {
            detal.freeResourceValiditySectiona.visibility = View.GONE
        }

    }

    /**
     * Builds one price view for index serialNo of priceItem.price, or returns null when that entry
     * or the adapter context is null. The entry's title, value, description and iconName are read
     * with !!, so each has to be non-null even if blank. A fresh view is made on every call, so
     * the GONE set on a blank description never has to be undone.
     */
    fun createPriceView(priceItem: Details, serialNo: Int): ViewItemTariffsDetailPrice? {
        if (priceItem.price!![serialNo] == null || context == null) {
            return null
        }
        val viewItemTariffsDetailPrice = ViewItemTariffsDetailPrice(context!!)

        // The selected state for a marquee is set only when a title is present.
        if (TextCheckerTool.hasValue(priceItem.price!![serialNo].title!!)) {
            viewItemTariffsDetailPrice.detailPriceTitlea.run {
                text = priceItem.price!![serialNo].title!!
                isSelected = true
            }
        } else {
            viewItemTariffsDetailPrice.detailPriceTitlea.text = ""
        }

        if (TextCheckerTool.hasValue(priceItem.price!![serialNo].value!!)) {
            viewItemTariffsDetailPrice.detailPriceValuea.text = priceItem.price!![serialNo].value
        } else {
            viewItemTariffsDetailPrice.detailPriceValuea.text = ""
        }
        if (TextCheckerTool.hasValue(priceItem.price!![serialNo].description!!)) {
            viewItemTariffsDetailPrice.detailPriceDescriptiona
                .text = Html.fromHtml(priceItem.price!![serialNo].description!!)
        } else {
            viewItemTariffsDetailPrice.detailPriceDescriptiona
                .visibility = View.GONE
        }
        // The icon name is trimmed before lookup, as in the rounding section.
        if (TextCheckerTool.hasValue(priceItem.price!![serialNo].iconName!!)) {
            TariffsIconsSetterTool.setTariffsIcons(
                priceItem.price!![serialNo].iconName!!.trim(),
                viewItemTariffsDetailPrice.priceTitleIcona, context
            )
        }

        // Attribute rows are added with a for loop over the indices; each attribute's title and
        // value are read with !!, so both have to be non-null.
        if (priceItem.price!![serialNo].attributeList != null
            && priceItem.price!![serialNo].attributeList!!.isNotEmpty()
        ) {
            viewItemTariffsDetailPrice
                .offerDetailAttributeLayouta.visibility = View.VISIBLE
            viewItemTariffsDetailPrice
                .offerDetailAttributeLayouta.removeAllViews()
            for (j in priceItem.price!![serialNo].attributeList!!.indices) {
                val viewItemOfferDetailPriceAttribute =
                    ViewItemOfferDetailPriceAttribute(context!!)
                if (TextCheckerTool.hasValue(priceItem.price!![serialNo].attributeList!![j].title!!)) {
                    viewItemOfferDetailPriceAttribute
                        .getPriceSubTitlea().text = priceItem.price!![serialNo].attributeList!![j].title
                } else {
                    viewItemOfferDetailPriceAttribute.getPriceSubTitlea().text =
                        ""
                }
                if (TextCheckerTool.hasValue(priceItem.price!![serialNo].attributeList!![j].value!!)) {
                    viewItemOfferDetailPriceAttribute
                        .getPrceValuea().text = priceItem.price!![serialNo].attributeList!![j].value
                    // The AZN sign follows TextCheckerTool.isNumeric on the value: shown when it
                    // accepts the value, hidden otherwise.
                    if (TextCheckerTool.isNumeric(priceItem.price!![serialNo].attributeList!![j].value)) {
                        viewItemOfferDetailPriceAttribute.showAZN()
                    } else {
                        viewItemOfferDetailPriceAttribute.hideAZN()
                    }
                } else {
                    // A value failing hasValue shows empty text with the sign hidden.
                    viewItemOfferDetailPriceAttribute.hideAZN()
                    viewItemOfferDetailPriceAttribute.getPrceValuea().text = ""
                }
                viewItemTariffsDetailPrice
                    .offerDetailAttributeLayouta
                    .addView(viewItemOfferDetailPriceAttribute)
            }
        } else {
            viewItemTariffsDetailPrice
                .offerDetailAttributeLayouta.visibility = View.GONE
        }
        return viewItemTariffsDetailPrice
    }

    /**
     * Holder for both klass card types. Its properties look up views while the holder is
     * constructed, then init fills the package and payg groups and the detail block; a cast or !!
     * on an absent id throws during onCreateViewHolder. Property initializers run in declaration
     * order before init, which is why the two groups declared above it already exist when init
     * fills them.
     */
    inner class KlassPostPaidViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        var packagePriceLayout: PackagePriceLayout = PackagePriceLayout()
        var paygPricesLayout: PAYgPricesLayout = PAYgPricesLayout()
        /**
         * Placeholder replaced by bindTariffDetailLayout(row) at the end of init.
         */
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        /**
         * Declared nullable but assigned through a non-null cast, so these are non-null once the
         * holder is built; the !! uses elsewhere in the holder rely on that.
         */
        var creditValueText: BakcellTextViewNormal? = row.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
        var detailTitleText: BakcellTextViewNormal? = row.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
        var subscribeButton: BakcellButtonNormal? = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
        var detailExpandableLayout: ExpandableLayout? = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
        var expandablePaygPriceLayout: ExpandableLayout? = row.findViewById<View>(R.id.expandable_payg_price_layout) as ExpandableLayout
        var expandableTitleLayout: ExpandableLayout? = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout
        var expandablePackagePriceLayout: ExpandableLayout? = row.findViewById<View>(R.id.expandable_package_price_layout) as ExpandableLayout
        var offerTitleText: TextView? = row.findViewById<View>(R.id.offer_title_txt) as TextView
        var paygBelowLine: View? = row.findViewById<View>(R.id.payg_belew_line) as View

        var detailBelowLine: View? = row.findViewById<View>(R.id.detail_belew_line) as View
        var packageBelowLine: View? = row.findViewById<View>(R.id.package_belew_line) as View
        var detailExpandIcon: ImageView? = row.findViewById<View>(R.id.detail_expand_icon) as ImageView
        var packageExpandIcon: ImageView? = row.findViewById<View>(R.id.package_expand_icon) as ImageView
        var paygPriceExpandIcon: ImageView? = row.findViewById<View>(R.id.payg_price_expand_icon) as ImageView
        var attributeContentLayout: LinearLayout? = row.findViewById<View>(R.id.attribute_content_layout) as LinearLayout
        /**
         * secondLayout, thirdLayout and fourthLayout are the package, payg and detail sections;
         * the bind hides them with GONE and the set methods show them again.
         */
        var secondLayout: LinearLayout? = row.findViewById<View>(R.id.second_layout) as LinearLayout
        var thirdLayout: LinearLayout? = row.findViewById<View>(R.id.third_layout) as LinearLayout
        var fourthLayout: LinearLayout? = row.findViewById<View>(R.id.fouth_layout) as LinearLayout
        /**
         * Click target for the detail toggle; the whole fourthLayout is hidden when the entry has
         * no details.
         */
        var detailHeaderLayout: RelativeLayout? = row.findViewById<View>(R.id.detail_header_layout) as RelativeLayout

        init {

            // findViewById takes its type from the target property and is checked with !!, so each
            // of these ids has to exist in tariff_plan_klass.
            packagePriceLayout.call_content_layout = row.findViewById(R.id.call_content_layout)!!
            packagePriceLayout.tv_call_lbl = row.findViewById(R.id.tv_call_lbl)!!
            packagePriceLayout.tv_call_value = row.findViewById(R.id.tv_call_value)!!
            packagePriceLayout.tv_sms_lbl = row.findViewById(R.id.tv_sms_lbl)!!
            packagePriceLayout.tv_sms_value = row.findViewById(R.id.tv_sms_value)!!
            packagePriceLayout.tv_internet_lbl = row.findViewById(R.id.tv_internet_lbl)!!
            packagePriceLayout.tv_internet_value = row.findViewById(R.id.tv_internet_value)!!
            packagePriceLayout.tv_call_left_value = row.findViewById(R.id.tv_call_left_value)!!
            // Marking the text selected lets it scroll if the layout sets marquee ellipsizing; it
            // is set once here and not changed while binding.
            packagePriceLayout.tv_call_left_value!!.isSelected = true
            packagePriceLayout.seperator = row.findViewById(R.id.seperator)!!
            packagePriceLayout.package_price_title_txt = row.findViewById(R.id.package_price_title_txt)!!
            packagePriceLayout.package_price_title_txt!!.isSelected = true
            packagePriceLayout.tv_InternetSubTitle = row.findViewById(R.id.tv_InternetSubTitle)!!
            packagePriceLayout.tv_InternetSubTitleValue = row.findViewById(R.id.tv_InternetSubTitleValue)!!
            packagePriceLayout.sms_content_layout = row.findViewById(R.id.sms_content_layout)!!
            packagePriceLayout.internet_content_layout = row.findViewById(R.id.internet_content_layout)!!

            // The payg group reads the _1 and _payg id variants; itemView is the row passed to
            // this holder, so these lookups search the same tree as row.
            paygPricesLayout.payg_price_title_txt = itemView.findViewById(R.id.payg_price_title_txt)!!
            paygPricesLayout.payg_price_title_txt!!.isSelected = true
            paygPricesLayout.call_content_layout = itemView.findViewById(R.id.call_content_layout_1)!!
            paygPricesLayout.tv_call_lbl = itemView.findViewById(R.id.tv_call_lbl_1)!!
            paygPricesLayout.tv_call_value = itemView.findViewById(R.id.tv_call_value_1)!!
            paygPricesLayout.tv_sms_lbl = itemView.findViewById(R.id.tv_sms_lbl_1)!!
            paygPricesLayout.tv_sms_value = itemView.findViewById(R.id.tv_sms_value_1)!!
            paygPricesLayout.tv_internet_lbl = itemView.findViewById(R.id.tv_internet_lbl_1)!!
            paygPricesLayout.tv_internet_value = itemView.findViewById(R.id.tv_internet_value_1)!!
            paygPricesLayout.tv_call_left_value_1 = itemView.findViewById(R.id.tv_call_left_value_1)!!
            paygPricesLayout.tv_call_left_value_1!!.isSelected = true
            paygPricesLayout.seperator_1 = itemView.findViewById(R.id.seperator_1)!!
            paygPricesLayout.sms_content_layout = itemView.findViewById(R.id.sms_content_layout_1)!!
            paygPricesLayout.tv_InternetSubTitle = itemView.findViewById(R.id.tv_InternetSubTitle_payg)!!
            paygPricesLayout.tv_InternetSubTitleValue = itemView.findViewById(R.id.tv_InternetSubTitleValue_payg)!!
            paygPricesLayout.call_icon_1 = itemView.findViewById(R.id.call_icon_1)!!
            paygPricesLayout.sms_icon_1 = itemView.findViewById(R.id.sms_icon_1)!!
            paygPricesLayout.internet_icon_1 = itemView.findViewById(R.id.internet_icon_1)!!

            // The package icons are looked up after the payg group; setPackagePrice hides them
            // first and shows each one only when its part has an icon name.
            packagePriceLayout.call_icon = row.findViewById(R.id.call_icon)!!
            packagePriceLayout.sms_icon = row.findViewById(R.id.sms_icon)!!
            packagePriceLayout.internet_icon = row.findViewById(R.id.internet_icon)!!

            // Replaces the placeholder with this row's own detail views.
            detailLayout = bindTariffDetailLayout(row)

        }

        /**
         * Plain holder for the payg block's views; every field is set in init and read with !! in
         * setPayGPrice.
         */
        inner class PAYgPricesLayout {
            var payg_price_title_txt: BakcellTextViewNormal? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_call_left_value_1: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var call_icon_1: ImageView? = null
            var sms_icon_1: ImageView? = null
            var internet_icon_1: ImageView? = null
            var seperator_1: View? = null
        }

        /**
         * Same for the package block; its names mirror the payg group without the _1 suffix.
         */
        inner class PackagePriceLayout {
            var package_price_title_txt: BakcellTextViewNormal? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var internet_content_layout: LinearLayout? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_call_left_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var call_icon: ImageView? = null
            var sms_icon: ImageView? = null
            var internet_icon: ImageView? = null
            var seperator: View? = null
        }

        /**
         * Empties the container now, then adds the SMS rows in a runnable posted 10 ms later, so
         * the rows appear after the bind returns.
         */
        fun showPackageSms(packagePrice: PackagePrice, container: LinearLayout) {

            container.removeAllViews()
            // The no-argument Handler uses the looper of the calling thread, which during binding
            // is the main thread.
            val handler = Handler()

            handler.postDelayed({ addPackageSmsAttributes(packagePrice, this@TariffsRecyclerAdapterNew, container) }, 10)
        }

        /**
         * Adds one ViewItemTariffsAttribute per SMS attribute with the left column invisible and
         * the separator gone. sms, its attributes and each value are read with !!, so they have to
         * be non-null; a value failing hasValue leaves empty text and hides the right AZN sign.
         */
        private fun addPackageSmsAttributes(packagePrice: PackagePrice, adapter: TariffsRecyclerAdapterNew, container: LinearLayout) {

            if (packagePrice.sms!!.attributes!!.size > 0) {
                for (i in packagePrice.sms!!.attributes!!.indices) {

                    val attributev = ViewItemTariffsAttribute(adapter.context!!)
                    attributev.getRl_left().visibility = View.INVISIBLE

                    attributev.getAttribute_label_text().text = ""
                    attributev.getCredit_value_txt_1().text = ""
                    attributev.getSeperator().visibility = View.GONE

                    // A null title keeps the empty text set just above.
                    if (packagePrice.sms!!.attributes!![i].title != null) {
                        attributev.getAttribute_label_text().text = packagePrice.sms!!.attributes!![i].title
                    }

                    if (TextCheckerTool.hasValue(packagePrice.sms!!.attributes!![i].value!!)) {
                        attributev.getCredit_value_txt_1().text = packagePrice.sms!!.attributes!![i].value!!
                    } else {
                        attributev.hideRightAZN()
                    }



                    container.addView(attributev)
                }

            }

        }


        /**
         * Payg counterpart of showPackageSms, with the same clear-now, fill-10-ms-later order.
         */
        fun showPaygSms(paygPrice: PaygPrice, container: LinearLayout) {

            container.removeAllViews()
            val handler = Handler()

            handler.postDelayed({ addPaygSmsAttributes(paygPrice, this@TariffsRecyclerAdapterNew, container) }, 10)
        }

        /**
         * Same row building as addPackageSmsAttributes, reading paygPrice.sms instead.
         */
        private fun addPaygSmsAttributes(paygPrice: PaygPrice, adapter: TariffsRecyclerAdapterNew, container: LinearLayout) {

            if (paygPrice.sms!!.attributes!!.size > 0) {
                for (i in paygPrice.sms!!.attributes!!.indices) {

                    val attributev = ViewItemTariffsAttribute(adapter.context!!)
                    attributev.getRl_left().visibility = View.INVISIBLE

                    attributev.getAttribute_label_text().text = ""
                    attributev.getCredit_value_txt_1().text = ""
                    attributev.getSeperator().visibility = View.GONE

                    if (paygPrice.sms!!.attributes!![i].title != null) {
                        attributev.getAttribute_label_text().text = paygPrice.sms!!.attributes!![i].title
                    }

                    if (TextCheckerTool.hasValue(paygPrice.sms!!.attributes!![i].value!!)) {
                        attributev.getCredit_value_txt_1().text = paygPrice.sms!!.attributes!![i].value!!
                    } else {
                        attributev.hideRightAZN()
                    }



                    container.addView(attributev)
                }

            }

        }


        /**
         * Clears the call container now and adds the rows 10 ms later, passing the template along
         * so each row can decide whether to show its left column.
         */
        fun showPackageCall(packagePrice: PackagePrice, container: LinearLayout, priceTemplate: String) {

            container.removeAllViews()

            val handler = Handler()

            handler.postDelayed({ addPackageCallAttributes(packagePrice, this@TariffsRecyclerAdapterNew, priceTemplate, container) }, 10)

        }
        /**
         * Builds one row per call attribute. The left column shows for templates equal to double
         * titles or double values in any case; then, when both values have content, the separator
         * shows and the right value and its sign turn colorPrimary. Each row is a new view, so
         * those colors never carry over to another entry. valueLeft, valueRight and title are read
         * with !!, so each has to be non-null.
         */
        @SuppressLint("SetTextI18n")
        private fun addPackageCallAttributes(packagePrice: PackagePrice, adapter: TariffsRecyclerAdapterNew, priceTemplate: String, container: LinearLayout) {

            // The call part and its attributes are read with !!; the caller only posts this when
            // attributes is non-null.
            if (packagePrice.call!!.attributes!!.size > 0) {
                for (i in packagePrice.call!!.attributes!!.indices) {

                    val attributev = ViewItemTariffsAttribute(adapter.context!!)
                    attributev.getAttribute_label_text().text = ""
                    attributev.getCredit_value_txt_1().text = ""
                    attributev.getCredit_value_txt_2().text = ""

                    var isDoubleValue = false

                    // Kotlin binds && tighter than ||, so this reads (hasValue and equals double
                    // titles) or equals double values; the hasValue test applies only to the first
                    // comparison.
                    if (TextCheckerTool.hasValue(priceTemplate) && priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                        attributev.getRl_left().visibility = View.VISIBLE
                        isDoubleValue = true
                    } else {
                        attributev.getRl_left().visibility = View.INVISIBLE
                    }


                    if (TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].valueLeft!!)) {
                        attributev.getCredit_value_txt_2().text = packagePrice.call!!.attributes!![i].valueLeft!!
                    }

                    if (TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].valueRight!!)) {
                        attributev.getCredit_value_txt_1().text = packagePrice.call!!.attributes!![i].valueRight!!
                    }


                    if (TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].title!!)) {
                        attributev.getAttribute_label_text().text = packagePrice.call!!.attributes!![i].title!!
                    }

                    // Without a double template the separator is hidden; with one, a missing value
                    // on either side also hides it.
                    if (isDoubleValue) {
                        if (!TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].valueLeft!!)) {
                            attributev.getSeperator().visibility = View.GONE
                        } else if (!TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].valueRight!!)) {
                            attributev.getSeperator().visibility = View.GONE
                        } else {
                            attributev.getSeperator().visibility = View.VISIBLE
                            // The right value and its currency sign share colorPrimary so a
                            // two-value row highlights the right column.
                            attributev.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                            attributev.getTv_tzn_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                        }
                    } else {
                        attributev.getSeperator().visibility = View.GONE
                    }

                    container.addView(attributev)
                }
            }

        }


        /**
         * Payg counterpart of showPackageCall.
         */
        fun showPaygCall(paygPrice: PaygPrice, container: LinearLayout, priceTemplate: String) {

            container.removeAllViews()
            val handler = Handler()

            handler.postDelayed({ addPaygCallAttributes(paygPrice, this@TariffsRecyclerAdapterNew, priceTemplate, container) }, 10)
        }

        /**
         * Same row logic as addPackageCallAttributes, reading paygPrice.call; the same operator
         * precedence applies to the template test below.
         */
        @SuppressLint("SetTextI18n")
        private fun addPaygCallAttributes(paygPrice: PaygPrice, adapter: TariffsRecyclerAdapterNew, priceTemplate: String, container: LinearLayout) {

            if (paygPrice.call!!.attributes!!.size > 0) {
                for (i in paygPrice.call!!.attributes!!.indices) {


                    val attributev = ViewItemTariffsAttribute(adapter.context!!)
                    attributev.getAttribute_label_text().text = ""
                    attributev.getCredit_value_txt_1().text = ""
                    attributev.getCredit_value_txt_2().text = ""


                    var isDoubleValue = false

                    if (TextCheckerTool.hasValue(priceTemplate) && priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                        attributev.getRl_left().visibility = View.VISIBLE
                        isDoubleValue = true
                    } else {
                        attributev.getRl_left().visibility = View.INVISIBLE
                    }

                    if (TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].valueLeft!!)) {
                        attributev.getCredit_value_txt_2().text = paygPrice.call!!.attributes!![i].valueLeft!!
                    }

                    if (TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].valueRight!!)) {
                        attributev.getCredit_value_txt_1().text = paygPrice.call!!.attributes!![i].valueRight!!
                    }


                    if (TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].title!!)) {
                        attributev.getAttribute_label_text().text = paygPrice.call!!.attributes!![i].title!!
                    }

                    if (isDoubleValue) {
                        if (!TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].valueLeft!!)) {
                            attributev.getSeperator().visibility = View.GONE
                        } else if (!TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].valueRight!!)) {
                            attributev.getSeperator().visibility = View.GONE
                        } else {
                            attributev.getSeperator().visibility = View.VISIBLE
                            attributev.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                            attributev.getTv_tzn_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                        }
                    } else {
                        attributev.getSeperator().visibility = View.GONE
                    }


                    container.addView(attributev)
                }
            }

        }

        private var detail_package_data_switcher:LinearLayout?=null
        private var detail_call_switcher:LinearLayout?=null
        private var detail_sms_switcher:LinearLayout?=null
        private var detail_month_subscription_switcher:LinearLayout?=null
        private var detail_package_extra_attributes_container:LinearLayout?=null
        private var detail_package_call_attributes_container:LinearLayout?=null
        private var detail_package_sms_attributes_container:LinearLayout?=null


        private var detail_payg_data_switcher:LinearLayout?=null
        private var detail_payg_call_switcher:LinearLayout?=null
        private var detail_payg_sms_switcher:LinearLayout?=null
        private var detail_payg_call_on_net_temp_title2:TextView?=null
        private var detail_package_data_onnet_subtext:TextView?=null
        private var detail_payg_price_sms_attributes_container:LinearLayout?=null
        private var detail_payg_price_call_attributes_container:LinearLayout?=null


        private var header_text:BakcellTextViewNormal?=null
        private var image_expand:ImageView?=null

        fun clearAttributes() {
            // attributeContentLayout must be bound before any attributes are set.
            attributeContentLayout!!.removeAllViews()
        }

        /**
         * Rebuilds the klass attribute list from header.attributes, which has to be non-null.
         * header is a non-null parameter, so the let block always runs and the container is always
         * cleared first. Each row shows the title and the value followed by the metrics after a
         * space when metrics is non-null: value 5 with metrics GB reads 5 GB, with null metrics
         * just 5. RedValueCheckerTool on the trimmed text picks colorPrimary or colorTextBlack.
         */
        fun setKlassAttributes(header: Header) {
            header?.let {
                clearAttributes()
            }
            var i = 0
            val l = header.attributes!!.size
            if (l > 0) {
                do {
                    // Rows are created with the adapter context; the do-while is guarded by l > 0,
                    // so it runs l times.
                    val attributeView = ViewItemTariffsKlassAttribute(context!!)
                    attributeView.getAttribute_name().text = ""
                    attributeView.getAttribute_value().text = ""
                    if (header.attributes!![i].title != null) {
                        attributeView.getAttribute_name().text = header.attributes!![i].title
                    }
                    if (header.attributes!![i].value != null) {
                        val value = header.attributes!![i].value.toString() + (header.attributes!![i].metrics?.let { " $it" } ?: "")
                        attributeView.getAttribute_value().text = value

                        if (RedValueCheckerTool.isValueRed(value.trim { it <= ' ' })) {
                            attributeView.setValueTextColor(R.color.colorPrimary)
                        } else {
                            attributeView.setValueTextColor(R.color.colorTextBlack)
                        }
                    }
                    // The view from getView() is hidden on the last row only: with 3 attributes
                    // rows 0 and 1 show it and row 2 does not.
                    if (i == header.attributes!!.size - 1) {
                        attributeView.getView().visibility = View.GONE
                    } else {
                        attributeView.getView().visibility = View.VISIBLE
                    }
                    // attributes is non-null here, so this always runs; each attribute's iconName
                    // is read with !! and has to be non-null.
                    header.attributes?.let {
                        TariffsIconsSetterTool.setTariffsIcons(header.attributes!![i].iconName!!, attributeView.getIcon(), context)
                    }
                    attributeContentLayout!!.addView(attributeView)
                    ++i
                } while (i < l)
            }
        }

        /**
         * Shows the detail section and its divider again, updates the label only when detailLabel
         * has a value, and then fills the shared detail block through bindDetails.
         */
        fun setDetails(details: Details) {
            detailBelowLine!!.visibility = View.VISIBLE
            fourthLayout!!.visibility = View.VISIBLE
            details?.let {
                if (TextCheckerTool.hasValue(details.detailLabel)) {
                    detailTitleText!!.text = details.detailLabel!!
                }
            }

            details?.let {
                bindDetails(details, detailLayout)
            }
        }

        fun setKlassType(header: Header) {
            // Layouts without the offer title are left untouched. When the title is present,
            // creditValueText is expected to be bound too.
            if (offerTitleText == null) {
                return
            }
            // Name and price are written without the hasValue checks used elsewhere in this
            // holder.
            offerTitleText!!.text = header.name
            creditValueText!!.text = header.priceValue
        }

        /**
         * Fills the package price block: labels and values are cleared and the three icons made
         * invisible first, so a recycled holder does not keep an earlier entry's values; then the
         * call, SMS and internet parts are applied when non-null. In the call part, iconName,
         * title and both title values are read with !!, so each has to be non-null when call is
         * present.
         */
        fun setPackagePrice(packagePrice: PackagePrice) {
            secondLayout!!.visibility = View.VISIBLE
            packageBelowLine!!.visibility = View.VISIBLE

            // Reset the call, SMS and internet rows before filling them
            packagePriceLayout.tv_call_lbl!!.text = ""
            packagePriceLayout.tv_call_value!!.text = ""
            packagePriceLayout.tv_sms_lbl!!.text = ""
            packagePriceLayout.tv_sms_value!!.text = ""
            packagePriceLayout.tv_internet_lbl!!.text = ""
            packagePriceLayout.tv_internet_value!!.text = ""

            packagePriceLayout.call_icon!!.visibility = View.INVISIBLE
            packagePriceLayout.sms_icon!!.visibility = View.INVISIBLE
            packagePriceLayout.internet_icon!!.visibility = View.INVISIBLE

            // The label is set unconditionally, even when packagePriceLabel is null.
            packagePriceLayout.package_price_title_txt!!.setText(packagePrice.packagePriceLabel)

            /*
             * CALL
             */
            if (packagePrice.call != null) {
                // priceTemplate is passed to hasValue with !!, so a call part with a null template
                // throws; one that fails hasValue becomes the empty string, which matches no
                // double template.
                val priceTemplate = if (TextCheckerTool.hasValue(packagePrice.call!!.priceTemplate!!)) {
                    packagePrice.call!!.priceTemplate!!
                } else {
                    ""
                }
                // Only double titles shows the left value in this header row; the attribute rows
                // below also accept double values.
                val isDoubleTitles = priceTemplate.equals("double titles", ignoreCase = true)
                if (isDoubleTitles) {
                    packagePriceLayout.tv_call_left_value!!.visibility = View.VISIBLE
                } else {
                    packagePriceLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                }

                if (TextCheckerTool.hasValue(packagePrice.call!!.iconName!!)) {
                    packagePriceLayout.call_icon!!.visibility = View.VISIBLE
                    TariffsIconsSetterTool.setTariffsIcons(packagePrice.call!!.iconName!!, packagePriceLayout.call_icon, context)
                }
                if (TextCheckerTool.hasValue(packagePrice.call!!.title!!)) {
                    packagePriceLayout.tv_call_lbl!!.text = packagePrice.call!!.title!!
                }
                if (TextCheckerTool.hasValue(packagePrice.call!!.titleValueRight!!)) {
                    packagePriceLayout.tv_call_value!!.text = packagePrice.call!!.titleValueRight!!
                }
                if (TextCheckerTool.hasValue(packagePrice.call!!.titleValueLeft!!)) {
                    packagePriceLayout.tv_call_left_value!!.text = packagePrice.call!!.titleValueLeft!!
                }
                // The separator is only shown when both values of a double title are present
                if (isDoubleTitles) {
                    // The separator needs the double titles template and two title values with
                    // content: for left 0.05 and right 0.10 it shows, and with either side blank
                    // it is hidden.
                    if (TextCheckerTool.hasValue(packagePrice.call!!.titleValueRight!!)) {
                        if (TextCheckerTool.hasValue(packagePrice.call!!.titleValueLeft!!)) {
                            packagePriceLayout.seperator!!.visibility = View.VISIBLE
                        } else packagePriceLayout.seperator!!.visibility = View.GONE
                    } else packagePriceLayout.seperator!!.visibility = View.GONE
                } else packagePriceLayout.seperator!!.visibility = View.GONE

                // The call rows are built 10 ms later by showPackageCall, using the resolved
                // template rather than the raw field.
                if (packagePrice.call!!.attributes != null) {
                    showPackageCall(packagePrice, packagePriceLayout.call_content_layout!!, priceTemplate)
                }
            }


            /*
             * SMS
             */
            if (packagePrice.sms != null) {
                // The SMS icon is shown for any non-null iconName, unlike the call icon which
                // needs hasValue to pass.
                if (packagePrice.sms!!.iconName != null) {
                    packagePriceLayout.sms_icon!!.visibility = View.VISIBLE
                    TariffsIconsSetterTool.setTariffsIcons(packagePrice.sms!!.iconName!!, packagePriceLayout.sms_icon, context)
                }

                if (packagePrice.sms!!.title != null) {
                    packagePriceLayout.tv_sms_lbl!!.text = packagePrice.sms!!.title
                }

                // titleValue is read with !!, so a present SMS part has to carry one.
                if (TextCheckerTool.hasValue(packagePrice.sms!!.titleValue!!)) {
                    packagePriceLayout.tv_sms_value!!.text = packagePrice.sms!!.titleValue
                }

                // The SMS rows are deferred by showPackageSms like the call rows.
                if (packagePrice.sms!!.attributes != null) {
                    showPackageSms(packagePrice, packagePriceLayout.sms_content_layout!!)
                }
            }


            /*
             * INTERNET
             */
            if (packagePrice.internet != null) {
                // Internet follows the SMS rules: icon for any non-null name, label for any
                // non-null title, and titleValue read with !!.
                if (packagePrice.internet!!.iconName != null) {
                    packagePriceLayout.internet_icon!!.visibility = View.VISIBLE
                    TariffsIconsSetterTool.setTariffsIcons(packagePrice.internet!!.iconName!!, packagePriceLayout.internet_icon, context)
                }

                if (packagePrice.internet!!.title != null) {
                    packagePriceLayout.tv_internet_lbl!!.text = packagePrice.internet!!.title
                }

                if (TextCheckerTool.hasValue(packagePrice.internet!!.titleValue!!)) {
                    packagePriceLayout.tv_internet_value!!.text = packagePrice.internet!!.titleValue
                }
                if (packagePrice.internet!!.subTitle != null && TextCheckerTool.hasValue(packagePrice.internet!!.subTitle!!)) {
                    packagePriceLayout.tv_InternetSubTitle!!.text = packagePrice.internet!!.subTitle
                    packagePriceLayout.tv_InternetSubTitle!!.isSelected = true
                }
                if (packagePrice.internet!!.subTitleValue != null && TextCheckerTool.hasValue(packagePrice.internet!!.subTitleValue!!)) {
                    packagePriceLayout.tv_InternetSubTitleValue!!.text = packagePrice.internet!!.subTitleValue!!
                    packagePriceLayout.tv_InternetSubTitleValue!!.isSelected = true
                }
            }
        }
        /**
         * Payg counterpart of setPackagePrice. It resets every value text, including the internet
         * subtitles, and hides the three icons before filling. Fields are tested with hasValue or
         * null checks instead of !!, so a null template, icon, title or value in the call part
         * leaves the reset state. The price label changes only when paygPriceLabel has a value.
         */
        fun setPayGPrice(paygPrice: PaygPrice) {
            thirdLayout!!.visibility = View.VISIBLE
            paygBelowLine!!.visibility = View.VISIBLE
            paygPricesLayout.tv_call_lbl!!.setText("")
            paygPricesLayout.tv_call_value!!.setText("")
            paygPricesLayout.tv_sms_lbl!!.setText("")
            paygPricesLayout.tv_sms_value!!.setText("")
            paygPricesLayout.tv_internet_lbl!!.setText("")
            paygPricesLayout.tv_internet_value!!.setText("")
            paygPricesLayout.tv_InternetSubTitle!!.setText("")
            paygPricesLayout.tv_InternetSubTitleValue!!.setText("")
            paygPricesLayout.call_icon_1!!.setVisibility(View.INVISIBLE)
            paygPricesLayout.sms_icon_1!!.setVisibility(View.INVISIBLE)
            paygPricesLayout.internet_icon_1!!.setVisibility(View.INVISIBLE)
            if (TextCheckerTool.hasValue(paygPrice.paygPriceLabel)) {
                paygPricesLayout.payg_price_title_txt!!.setText(paygPrice.paygPriceLabel!!)
            }
            // Assigned in both branches below, which Kotlin accepts as definite assignment of a
            // val.
            val doubleTitle: Boolean
            if (paygPrice.call != null) {
                // A template that fails hasValue becomes the empty string, which hides the left
                // value and, further down, the separator.
                val sampleTemplate = if (TextCheckerTool.hasValue(paygPrice.call!!.priceTemplate)) paygPrice.call!!.priceTemplate!! else ""
                if (sampleTemplate.equals("double titles", ignoreCase = true)) {
                    doubleTitle = true
                    paygPricesLayout.tv_call_left_value_1!!.setVisibility(View.VISIBLE)
                } else {
                    doubleTitle = false
                    paygPricesLayout.tv_call_left_value_1!!.setVisibility(View.INVISIBLE)
                }
                if (TextCheckerTool.hasValue(paygPrice.call!!.iconName)) {
                    paygPricesLayout.call_icon_1!!.setVisibility(View.VISIBLE)
                    TariffsIconsSetterTool.setTariffsIcons(paygPrice.call!!.iconName!!, paygPricesLayout.call_icon_1, context)
                }
                if (TextCheckerTool.hasValue(paygPrice.call!!.title)) {
                    paygPricesLayout.tv_call_lbl!!.setText(paygPrice.call!!.title!!)
                }
                if (TextCheckerTool.hasValue(paygPrice.call!!.titleValueRight)) {
                    paygPricesLayout.tv_call_value!!.setText(paygPrice.call!!.titleValueRight!!)
                }
                if (TextCheckerTool.hasValue(paygPrice.call!!.titleValueLeft)) {
                    paygPricesLayout.tv_call_left_value_1!!.setText(paygPrice.call!!.titleValueLeft!!)
                }
                // The separator shows only under double titles with both title values present.
                if (doubleTitle) {
                    if (TextCheckerTool.hasValue(paygPrice.call!!.titleValueRight) && TextCheckerTool.hasValue(paygPrice.call!!.titleValueLeft)) {
                        paygPricesLayout.seperator_1!!.setVisibility(View.VISIBLE)
                    } else {
                        paygPricesLayout.seperator_1!!.setVisibility(View.GONE)
                    }
                } else {
                    paygPricesLayout.seperator_1!!.setVisibility(View.GONE)
                }
                if (paygPrice.call!!.attributes != null) {
                    paygPricesLayout.call_content_layout!!.removeAllViews()
                    showPaygCall(paygPrice, paygPricesLayout.call_content_layout!!, sampleTemplate)
                }
            }
            // SMS values here need only be non-null, so a blank value is written as it is.
            if (paygPrice.sms != null) {
                if (paygPrice.sms!!.iconName != null) {
                    paygPricesLayout.sms_icon_1!!.setVisibility(View.VISIBLE)
                    TariffsIconsSetterTool.setTariffsIcons(paygPrice.sms!!.iconName!!, paygPricesLayout.sms_icon_1, context)
                }
                if (paygPrice.sms!!.title != null) {
                    paygPricesLayout.tv_sms_lbl!!.setText(paygPrice.sms!!.title)
                }
                if (paygPrice.sms!!.titleValue != null) {
                    paygPricesLayout.tv_sms_value!!.setText(paygPrice.sms!!.titleValue)
                }
                if (paygPrice.sms!!.attributes != null) {
                    paygPricesLayout.sms_content_layout!!.removeAllViews()
                    showPaygSms(paygPrice, paygPricesLayout.sms_content_layout!!)
                }
            }
            // The internet subtitles are written only when hasValue passes, otherwise they stay
            // empty from the reset.
            if (paygPrice.internet != null) {
                if (paygPrice.internet!!.iconName != null) {
                    paygPricesLayout.internet_icon_1!!.setVisibility(View.VISIBLE)
                    TariffsIconsSetterTool.setTariffsIcons(paygPrice.internet!!.iconName!!, paygPricesLayout.internet_icon_1, context)
                }
                if (paygPrice.internet!!.title != null) {
                    paygPricesLayout.tv_internet_lbl!!.setText(paygPrice.internet!!.title)
                }
                if (paygPrice.internet!!.titleValue != null) {
                    paygPricesLayout.tv_internet_value!!.setText(paygPrice.internet!!.titleValue!!)
                }
                if (TextCheckerTool.hasValue(paygPrice.internet!!.subTitle)) {
                    paygPricesLayout.tv_InternetSubTitle!!.setText(paygPrice.internet!!.subTitle)
                    paygPricesLayout.tv_InternetSubTitle!!.setSelected(true)
                }
                if (TextCheckerTool.hasValue(paygPrice.internet!!.subTitleValue)) {
                    paygPricesLayout.tv_InternetSubTitleValue!!.setText(paygPrice.internet!!.subTitleValue!!)
                }
            }
        }

        /**
         * Writes a fixed subscribe label for language numbers 2, 3 and 4; any other number leaves
         * the current text. setSubscribeButtonStatus calls it again for statuses 1 and 2.
         */
        fun setSubscribeButtonLocales() {
            if (BakcellAppClass.getCurrentLanguageNum(context!!) == "3") {
                subscribeButton!!.setText("SUBSCRIBE")
            }
            if (BakcellAppClass.getCurrentLanguageNum(context!!) == "4") {
                subscribeButton!!.setText("QO\u015eMAQ")
            }
            if (BakcellAppClass.getCurrentLanguageNum(context!!) == "2") {
                subscribeButton!!.setText("\u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0418\u0422\u042c")
            }
        }

        /**
         * Maps subscribable to button state: 0 disables with white text and keeps the label; 1
         * enables with black text and the language label; 2 disables with white text and the
         * language label; 3 enables with colorPrimary text and renew_lbl; any other value disables
         * with white text.
         */
        fun setSubscribeButtonStatus(status: String) {
            when (status) {
                "0" -> {
                    subscribeButton!!.setEnabled(false)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                }
                "1" -> {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    setSubscribeButtonLocales()
                    subscribeButton!!.setEnabled(true)
                }
                "2" -> {
                    setSubscribeButtonLocales()
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.setEnabled(false)
                }
                "3" -> {
                    subscribeButton!!.setText(context!!.getResources().getString(R.string.renew_lbl))
                    subscribeButton!!.setEnabled(true)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                }
                else -> {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.setEnabled(false)
                }
            }
            // The button is marked selected whatever the status, which a marquee label needs to
            // scroll.
            subscribeButton!!.setSelected(true)
        }
    }

    /**
     * Holder for cin cards. init looks up the header, description and detail views once; its
     * nested HeaderLayout and DescriptionLayout shadow the adapter-level classes of the same
     * names, so HeaderLayout() here builds the cin version.
     */
    inner class CinViewHolder
    internal constructor(row: View) : RecyclerView.ViewHolder(row) {

        internal var headerLayout = HeaderLayout()
        var detailLayoutHolder = TariffDetailLayout()
        // Declared without a value and created as the first step of init, before any of its fields
        // are assigned.
        var descriptionLayout: DescriptionLayout
        var detailExpandIcon: ImageView? = null
        var descriptionExpandIcon: ImageView? = null
        var lineBelowExpandableTitle: View? = null

        var detailBelowLine: View? = null
        var descriptionBelowLine: View? = null
        var detailTitleTxt: BakcellTextViewNormal? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null
        var expandableDetailLayout: ExpandableLayout? = null
        var expandableDescriptionLayout: ExpandableLayout? = null

        var expandableTitleLayout: ExpandableLayout? = null
        var buttonSubscribe: BakcellButtonNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var imageView: ImageView? = null
        var textView: BakcellTextViewNormal? = null

        init {
            descriptionLayout = DescriptionLayout()
            descriptionLayout.advantage_header_layout = row.findViewById<View>(R.id.advantage_header_layout) as RelativeLayout
            detailExpandIcon = row.findViewById<View>(R.id.detail_expand_icon) as ImageView
            descriptionExpandIcon = row.findViewById<View>(R.id.description_expand_icon) as ImageView
            descriptionLayout.clarification_header_layout = row.findViewById<View>(R.id.clarification_header_layout) as RelativeLayout
            // itemView is the same row passed to this holder, so this lookup searches the same
            // tree.
            descriptionLayout.every_subcriber_txt = itemView.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal
            descriptionLayout.tv_advantages_description = row.findViewById<View>(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title = row.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title = row.findViewById<View>(R.id.clarification_txt) as BakcellTextViewNormal
            lineBelowExpandableTitle = row.findViewById(R.id.line_belew_expanable_title)
            detailBelowLine = row.findViewById(R.id.detail_belew_line)
            descriptionBelowLine = row.findViewById(R.id.description_belew_line)
            detailTitleTxt = row.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            detailTitleTxt!!.isSelected = true
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            descriptionTitleTxt!!.isSelected = true
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal?
            expandableTitleLayout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout?
            expandableDescriptionLayout = row.findViewById<View>(R.id.expandable_description_layout) as ExpandableLayout?
            expandableDetailLayout = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout?
            lineBelowExpandableTitle = row.findViewById(R.id.line_belew_expanable_title)
            detailTitleTxt = itemView.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            detailBelowLine = row.findViewById<View>(R.id.detail_belew_line) as View
            descriptionBelowLine = row.findViewById<View>(R.id.description_belew_line) as View
            buttonSubscribe = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
            secondLayout = row.findViewById<View>(R.id.second_layout) as LinearLayout
            thirdLayout = row.findViewById<View>(R.id.third_layout) as LinearLayout

            // Header group: title, bonus title and text, the call, SMS and internet rows with
            // their attribute containers, and the separator between the left and right call
            // values.
            headerLayout.cin_title_txt = row.findViewById<View>(R.id.cin_title_txt) as BakcellTextViewBold
            headerLayout.bonus_txt = row.findViewById<View>(R.id.bonus_txt) as BakcellTextViewNormal
            headerLayout.tv_bonus_text = row.findViewById<View>(R.id.tv_bonus_text) as BakcellTextViewNormal
            headerLayout.tv_bonus_text!!.isSelected = true
            headerLayout.tv_call_lbl = row.findViewById<View>(R.id.tv_call_lbl) as BakcellTextViewNormal
            headerLayout.tv_call_value = row.findViewById<View>(R.id.tv_call_value) as BakcellTextViewNormal
            headerLayout.tv_call_value!!.isSelected = true
            headerLayout.seperator = row.findViewById<View>(R.id.seperator) as View
            headerLayout.tv_sms_lbl = row.findViewById<View>(R.id.tv_sms_lbl) as BakcellTextViewNormal
            headerLayout.tv_sms_value = row.findViewById<View>(R.id.tv_sms_value) as BakcellTextViewNormal
            headerLayout.tv_internet_lbl = row.findViewById<View>(R.id.tv_internet_lbl) as BakcellTextViewNormal
            headerLayout.tv_internet_value = row.findViewById<View>(R.id.tv_internet_value) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitle = row.findViewById<View>(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitleValue = row.findViewById<View>(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            headerLayout.tv_call_left_value = row.findViewById<View>(R.id.tv_call_left_value) as BakcellTextViewNormal
            headerLayout.tv_call_left_value!!.isSelected = true
            headerLayout.call_content_layout = row.findViewById<View>(R.id.call_content_layout) as LinearLayout
            headerLayout.sms_content_layout = row.findViewById<View>(R.id.sms_content_layout) as LinearLayout
            headerLayout.internet_content_layout = row.findViewById<View>(R.id.internet_content_layout) as LinearLayout
            headerLayout.call_img = row.findViewById<View>(R.id.call_img) as ImageView
            headerLayout.sms_img = row.findViewById<View>(R.id.call_img) as ImageView
            headerLayout.internet_img = row.findViewById<View>(R.id.call_img) as ImageView
            // Replaces the placeholder from the property declaration with the detail views of this
            // row.
            detailLayoutHolder = bindTariffDetailLayout(row)
        }

        inner class DescriptionLayout {


            var advantage_header_layout: RelativeLayout? = null
            var clarification_header_layout: RelativeLayout? = null
            var advantage_txt_title: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
            var tv_advantages_description: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null


        }

        inner class HeaderLayout {


            var cin_title_txt: BakcellTextViewBold? = null
            var bonus_txt: BakcellTextViewNormal? = null
            var tv_bonus_text: BakcellTextViewNormal? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var tv_call_left_value: BakcellTextViewNormal? = null
            var call_img: ImageView? = null
            var sms_img: ImageView? = null
            var internet_img: ImageView? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var internet_content_layout: LinearLayout? = null
            var seperator: View? = null


        }

        // Clears every header text, then fills the title, bonus, call, SMS and internet parts that
        // are present, and finally sets the subscribe button from subscribable. The call, SMS and
        // internet attribute lists are filled by posted runnables, so they appear shortly after
        // this returns.
        fun setHeader(header: Header) {
            headerLayout.cin_title_txt!!.text = ""
            headerLayout.bonus_txt!!.text = ""
            headerLayout.tv_bonus_text!!.text = ""
            headerLayout.tv_call_lbl!!.text = ""
            headerLayout.tv_call_value!!.text = ""
            headerLayout.tv_internet_lbl!!.text = ""
            headerLayout.tv_internet_value!!.text = ""
            headerLayout.tv_InternetSubTitleValue!!.text = ""
            headerLayout.tv_InternetSubTitle!!.text = ""
            headerLayout.tv_sms_lbl!!.text = ""
            headerLayout.tv_sms_value!!.text = ""

            // The title changes only for a name with content; otherwise it stays empty from the
            // reset.
            if (header.name != null && TextCheckerTool.hasValue(header.name!!)) {
                headerLayout.cin_title_txt!!.text = header.name
                headerLayout.cin_title_txt!!.isSelected = true //for marquee effecct
            }

            if (header.bonusTitle != null && TextCheckerTool.hasValue(header.bonusTitle!!)) {
                headerLayout.bonus_txt!!.visibility = View.VISIBLE
                // The colon is appended in code, so a bonusTitle of Bonus shows Bonus:, and
                // measure(0, 0) measures the view with unspecified size.
                headerLayout.bonus_txt!!.text = header.bonusTitle + ":"
                headerLayout.bonus_txt!!.measure(0, 0)
            } else {
                headerLayout.bonus_txt!!.visibility = View.GONE
            }

            // With a null bonusDescription the bonus text stays empty from the reset above.
            if (header.bonusDescription != null) {
                // Posting defers populateBonusDescription until after this bind returns, so it runs
                // after the bonus title above has been set and measured.
                headerLayout.bonus_txt!!.postDelayed({ populateBonusDescription(holder = this@CinViewHolder, header) }, 1L)
            }

            // True only for the double titles template; the separator below needs it together with
            // two values that have content.
            var isCallTwoValues = false
            if (header.call != null) {

                // A null or blank template becomes the empty string.
                val priceTemplate = if (header.call!!.priceTemplate != null && TextCheckerTool.hasValue(header.call!!.priceTemplate!!)) {
                    header.call!!.priceTemplate!!
                } else ""

                if (priceTemplate.equals("double titles", ignoreCase = true)) {
                    headerLayout.tv_call_left_value!!.visibility = View.VISIBLE
                    isCallTwoValues = true
                } else {
                    headerLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                }

                // A null right value clears the text; a non-null blank one leaves the empty text
                // from the reset.
                if (header.call!!.titleValueRight != null) {
                    if (TextCheckerTool.hasValue(header.call!!.titleValueRight!!)) {
                        headerLayout.tv_call_value!!.text = header.call!!.titleValueRight
                    }
                } else {
                    headerLayout.tv_call_value!!.text = ""
                }

                if (header.call!!.titleValueLeft != null) {
                    if (TextCheckerTool.hasValue(header.call!!.titleValueLeft!!)) {
                        headerLayout.tv_call_left_value!!.text = header.call!!.titleValueLeft
                    }
                } else {
                    headerLayout.tv_call_left_value!!.text = ""
                }

                // The separator shows only when both values are non-null, both have content and
                // the template is double titles; every other path hides it.
                if (header.call!!.titleValueLeft != null) {
                    if (header.call!!.titleValueRight != null) {
                        if (isCallTwoValues) {
                            if (TextCheckerTool.hasValue(header.call!!.titleValueLeft!!)) {
                                if (TextCheckerTool.hasValue(header.call!!.titleValueRight!!)) {
                                    headerLayout.seperator!!.visibility = View.VISIBLE
                                } else {
                                    headerLayout.seperator!!.visibility = View.GONE
                                }
                            } else {
                                headerLayout.seperator!!.visibility = View.GONE
                            }
                        } else {
                            headerLayout.seperator!!.visibility = View.GONE
                        }
                    } else {
                        headerLayout.seperator!!.visibility = View.GONE
                    }
                } else {
                    headerLayout.seperator!!.visibility = View.GONE
                }

                // The call label is set only for a title with content and then marked selected.
                if (header.call!!.title != null) {
                    if (TextCheckerTool.hasValue(header.call!!.title!!)) {
                        headerLayout.tv_call_lbl!!.text = header.call!!.title
                        headerLayout.tv_call_lbl!!.isSelected = true //for marquee effect
                    }
                }
                // The container is emptied now, but populateCallAttributes appends to it 10 ms
                // later without clearing, so the rows appear after this bind returns.
                if (header.call!!.attributes != null) {
                    headerLayout.call_content_layout!!.removeAllViews()
                    val finalPriceTemplate: String = priceTemplate
                    Handler().postDelayed({
                        populateCallAttributes(
                            header = header,
                            adapter = this@TariffsRecyclerAdapterNew,
                            finalPriceTemple = finalPriceTemplate,
                            holder = this@CinViewHolder
                        )
                    }, 10L)
                }
            }

            // SMS label and value are written for any non-null field, blank or not.
            if (header.sms != null) {
                if (header.sms!!.title != null) {
                    headerLayout.tv_sms_lbl!!.text = header.sms!!.title
                    headerLayout.tv_sms_lbl!!.isSelected = true //for marquee effect
                }

                if (header.sms!!.titleValue != null) {
                    headerLayout.tv_sms_value!!.text = header.sms!!.titleValue
                }

                // showSmsAttributes defers populateSmsAttributes by 10 ms; that method clears the
                // container itself before adding rows.
                if (header.sms!!.attributes != null) {
                    showSmsAttributes(header, headerLayout.sms_content_layout!!)
                }
            }
            if (header.internet != null) {
                if (header.internet!!.title != null) {
                    headerLayout.tv_internet_lbl!!.text = header.internet!!.title
                    headerLayout.tv_internet_lbl!!.isSelected = true
                }

                if (header.internet!!.titleValue != null) {
                    headerLayout.tv_internet_value!!.text = header.internet!!.titleValue
                }

                // Same deferral for internet attributes through showInternetAttributes.
                if (header.internet!!.attributes != null) {
                    showInternetAttributes(header, headerLayout.internet_content_layout!!)

                }
                // The internet subtitles change only for values with content; otherwise they stay
                // empty from the reset.
                if (header.internet!!.subTitle != null && TextCheckerTool.hasValue(header.internet!!.subTitle!!)) {
                    headerLayout.tv_InternetSubTitle!!.text = header.internet!!.subTitle!!
                }

                if (header.internet!!.subTitleValue != null && TextCheckerTool.hasValue(header.internet!!.subTitleValue!!)) {
                    headerLayout.tv_InternetSubTitleValue!!.text = header.internet!!.subTitleValue!!
                }
            }

            // Cin maps subscribable with string resources: 0 disables with white text and keeps
            // the label set in onBindViewHolder, 2 shows subscribed_lbl disabled, 3 shows
            // renew_lbl enabled in colorPrimary, 1 shows subscribe_lbl enabled in black, and other
            // values disable with white text. A null value leaves the button as it was.
            if (header.subscribable != null) {
                if (header.subscribable!!.equals("0", ignoreCase = true)) {
                    buttonSubscribe!!.isEnabled = false
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))

                } else if (header.subscribable!!.equals("2", ignoreCase = true)) {
                    buttonSubscribe!!.setText(R.string.subscribed_lbl)
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    buttonSubscribe!!.isEnabled = false
                } else if (header.subscribable!!.equals("3", ignoreCase = true)) {
                    buttonSubscribe!!.setText(R.string.renew_lbl)
                    buttonSubscribe!!.isEnabled = true
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                } else if (header.subscribable!!.equals("1", ignoreCase = true)) {
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    buttonSubscribe!!.setText(R.string.subscribe_lbl)
                    buttonSubscribe!!.isEnabled = true
                } else {
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    buttonSubscribe!!.isEnabled = false
                }
                buttonSubscribe!!.isSelected = true //marquee button effect
            }
        }

        // Rebuilds the SMS rows: each value is trimmed, shown in the right column, colored by
        // RedValueCheckerTool and keeps its right AZN sign only when TextCheckerTool.isNumeric
        // accepts it. Rows whose value is null get only the title.
        private fun populateSmsAttributes(linearLayout: LinearLayout, header: Header, adapter: TariffsRecyclerAdapterNew) {
            linearLayout.removeAllViews()
            val length = header.sms!!.attributes!!.size
            if (length > 0) {
                for (i in 0 until length) {
                    val view = ViewItemTariffsAttribute(adapter.context!!)
                    view.getAttribute_label_text().setText("")
                    view.getCredit_value_txt_1().setText("")

                    if (header.sms!!.attributes!!.get(i).title != null) {
                        view.getAttribute_label_text().setText(header.sms!!.attributes!!.get(i).title)
                    }
                    if (header.sms!!.attributes!!.get(i).value != null) {
                        //setting value
                        val intenetValue = header.sms!!.attributes!!.get(i).value!!.trim()
                        view.getCredit_value_txt_1().setText(intenetValue)


                        //setting color of value
                        if (RedValueCheckerTool.isValueRed(intenetValue)) {
                            view.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            view.setRightValueTextColor(R.color.colorTextBlack)
                        }

                        //enabling or disabling 3 AZN
                        if (!TextCheckerTool.isNumeric(intenetValue))
                            view.hideRightAZN()

                        // The separator is hidden only for rows that carry a value.
                        view.getSeperator().setVisibility(View.GONE);
                    }

                    linearLayout.addView(view)
                }
            }
        }

        // Same as populateSmsAttributes, but for header.internet attributes.
        private fun populateInternetAttributes(linearLayout: LinearLayout, header: Header, adapter: TariffsRecyclerAdapterNew) {
            linearLayout.removeAllViews()
            val length = header.internet!!.attributes!!.size
            if (length > 0) {
                for (i in 0 until length) {
                    val view = ViewItemTariffsAttribute(adapter.context!!)
                    view.getAttribute_label_text().setText("")
                    view.getCredit_value_txt_1().setText("")

                    if (header.internet!!.attributes!!.get(i).title != null) {
                        view.getAttribute_label_text().setText(header.internet!!.attributes!!.get(i).title)
                    }
                    if (header.internet!!.attributes!!.get(i).value != null) {
                        //setting value
                        val intenetValue = header.internet!!.attributes!!.get(i).value!!.trim()
                        view.getCredit_value_txt_1().setText(intenetValue)


                        //setting color of value
                        if (RedValueCheckerTool.isValueRed(intenetValue)) {
                            view.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            view.setRightValueTextColor(R.color.colorTextBlack)
                        }

                        //enabling or disabling 3 AZN
                        if (!TextCheckerTool.isNumeric(intenetValue))
                            view.hideRightAZN()

                        view.getSeperator().setVisibility(View.GONE);
                    }

                    linearLayout.addView(view)
                }
            }
        }

        // Indents only the first line of the bonus description by the bonus title's current width,
        // so the description starts beside the title and wraps back to the left edge. With a width
        // of 120 px the first line begins 120 px in and later lines at 0. The width is read when
        // this runs, after the posted delay, not at bind time.
        private fun populateBonusDescription(holder: CinViewHolder, header: Header) {
            val width = holder.headerLayout.bonus_txt!!.width
            val leadingMarginSpan = LeadingMarginSpan.Standard(width, 0)

            val spannableString = SpannableString(header.bonusDescription)

            // SPAN_EXCLUSIVE_EXCLUSIVE over the whole text, so the indent covers the full
            // description as set.
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.headerLayout.tv_bonus_text!!.setText(spannableString)
        }

        // Adds one row per call attribute to the header's call container. Templates double titles
        // and double values, in any case, show the left column. The left value is trimmed and the
        // right one is not; each is colored by RedValueCheckerTool and gets its AZN sign only if
        // TextCheckerTool.isNumeric accepts it, while a missing side hides its sign. Under a
        // double template with both values present, the separator shows and the right value and
        // its sign switch to colorPrimary, replacing the color set by the red check.
        private fun populateCallAttributes(header: Header, adapter: TariffsRecyclerAdapterNew, finalPriceTemple: String, holder: CinViewHolder) {
            var callCheck: Boolean

            val callAttributesLength = header.call!!.attributes!!.size
            if (callAttributesLength > 0) {
                for (i in 0 until callAttributesLength) {
                    val view = ViewItemTariffsAttribute(adapter.context!!)

                    // the left column is shown only for the "double titles" and "double values" templates
                    callCheck = if (finalPriceTemple.equals("double titles", ignoreCase = true) || finalPriceTemple.equals("double values", ignoreCase = true)) {
                        view.getRl_left().setVisibility(View.VISIBLE)
                        true
                    } else {
                        view.getRl_left().setVisibility(View.INVISIBLE)
                        false
                    }

                    view.getCredit_value_txt_1().setText("")
                    view.getCredit_value_txt_2().setText("")

                    view.getAttribute_label_text().setText("")

                    // The title is written only when non-null and with content; otherwise the
                    // label stays empty.
                    if (header.call?.attributes!!.get(i).title != null && TextCheckerTool.hasValue(header.call?.attributes!!.get(i).title!!)) {
                        view.getAttribute_label_text().setText(header.call?.attributes!!.get(i).title!!)
                    }

                    //setting left value
                    if (header.call?.attributes!!.get(i).valueLeft != null && TextCheckerTool.hasValue(header.call?.attributes!!.get(i).valueLeft!!)) {
                        //setting left value
                        val value = header.call?.attributes!!.get(i).valueLeft!!.trim()

                        //enabling or disabling 3 AZN
                        if (!TextCheckerTool.isNumeric(value))
                            view.hideLeftAZN()
                        else
                            view.showLeftAZN()


                        //setting color of value
                        if (RedValueCheckerTool.isValueRed(value)) {
                            view.setLeftValueTextColor(R.color.colorPrimary)
                        } else {
                            view.setLeftValueTextColor(R.color.colorTextBlack)
                        }

                        view.getCredit_value_txt_2().setText(value)
                    } else {
                        view.hideLeftAZN()
                    }


                    //setting Right value
                    if (header.call?.attributes!!.get(i).valueRight != null && TextCheckerTool.hasValue(header.call?.attributes!!.get(i).valueRight!!)) {
                        //setting right value
                        val value = header.call?.attributes!!.get(i).valueRight!!

                        //enabling or disabling 3 AZN
                        if (!TextCheckerTool.isNumeric(value))
                            view.hideRightAZN()
                        else
                            view.showRightAZN()

                        //setting color of value
                        if (RedValueCheckerTool.isValueRed(value)) {
                            view.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            view.setRightValueTextColor(R.color.colorTextBlack)
                        }

                        view.getCredit_value_txt_1().setText(value)
                    } else {
                        view.hideRightAZN()

                    }


                    //showing the separator only when both values are present
                    if (header.call?.attributes!!.get(i).valueRight != null && header.call?.attributes!!.get(i).valueLeft != null) {
                        // callCheck is recomputed per row but depends only on the template, so all
                        // rows of one header agree on it.
                        if (callCheck) {
                            if (TextCheckerTool.hasValue(header.call?.attributes!!.get(i).valueLeft!!) && TextCheckerTool.hasValue(header.call?.attributes!!.get(i).valueRight!!)) {
                                view.getSeperator().setVisibility(View.VISIBLE)
                                view.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                                view.getTv_tzn_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                            } else {
                                view.getSeperator().setVisibility(View.GONE)

                            }

                        } else {
                            view.getSeperator().setVisibility(View.GONE);
                        }

                    } else {
                        view.getSeperator().setVisibility(View.GONE)

                    }


                    // Rows are appended to the holder's container, which setHeader emptied before
                    // posting this call.
                    holder.headerLayout.call_content_layout!!.addView(view)
                }
            }
        }

        // Posts populateSmsAttributes 10 ms later so the rows are built after the bind returns.
        fun showSmsAttributes(header: Header, linearLayout: LinearLayout) {

            Handler().postDelayed({
                populateSmsAttributes(linearLayout, header, this@TariffsRecyclerAdapterNew)
            }, 10)

        }

        // Same deferral for the internet rows.
        fun showInternetAttributes(header: Header, linearLayout: LinearLayout) {

            Handler().postDelayed({ populateInternetAttributes(linearLayout, header, this@TariffsRecyclerAdapterNew) }, 10)

        }

        // Fills the cin description: the label changes only when descLabel has a value, the
        // section and divider are shown, all texts cleared and both header rows hidden, then the
        // advantages and classification parts re-show their own header row and set title and text
        // when present.
        fun setDescription(description: Description) {
            if (description.descLabel != null) {
                if (TextCheckerTool.hasValue(description.descLabel!!)) {
                    descriptionTitleTxt!!.text = description.descLabel!!
                }
            }
            descriptionBelowLine!!.visibility = View.VISIBLE
            thirdLayout!!.visibility = View.VISIBLE
            descriptionLayout.every_subcriber_txt!!.text = ""
            descriptionLayout.tv_advantages_description!!.text = ""
            descriptionLayout.advantage_txt_title!!.text = ""
            descriptionLayout.clarification_txt_title!!.text = ""
            descriptionLayout.advantage_header_layout!!.visibility = View.GONE
            descriptionLayout.clarification_header_layout!!.visibility = View.GONE
            // The advantages header row is shown whenever advantages is non-null, even if its
            // title and description are both missing.
            if (description.advantages != null) {
                descriptionLayout.advantage_header_layout!!.visibility = View.VISIBLE
                if (description.advantages!!.title != null) {
                    if (TextCheckerTool.hasValue(description.advantages!!.title!!)) {
                        descriptionLayout.advantage_txt_title!!.text =
                            description.advantages!!.title!!
                    }
                }
                if (description.advantages!!.description != null) {
                    descriptionLayout.tv_advantages_description!!.text =
                        description.advantages!!.description!!
                }
            }
            // Same rule for the classification row, whose description goes into
            // every_subcriber_txt.
            if (description.classification != null) {
                descriptionLayout.clarification_header_layout!!.visibility = View.VISIBLE
                if (description.classification!!.title != null) {
                    if (TextCheckerTool.hasValue(description.classification!!.title!!)) {
                        descriptionLayout.clarification_txt_title!!.text =
                            description.classification!!.title!!
                    }
                }
                if (description.classification!!.description != null) {
                    descriptionLayout.every_subcriber_txt!!.text =
                        description.classification!!.description!!
                }

            }
        }

        // detailLabel is read with !!, so it has to be non-null for cin details; the title changes
        // only when it has a value, and the block is then filled by bindDetails.
        fun setDetails(details: Details) {
            detailBelowLine!!.visibility = View.VISIBLE
            secondLayout!!.visibility = View.VISIBLE
            if (TextCheckerTool.hasValue(details.detailLabel!!)) {
                detailTitleTxt!!.text = details.detailLabel!!
            }
            bindDetails(details, detailLayoutHolder)
        }
    }

    /**
     * Holder for corporate cards. Its nested HeaderLayout, PricesLayout and DescriptionLayout are
     * created by property initializers above init, which then fills them from the row; the title,
     * package price, payg and detail areas are the expandable layouts looked up in init.
     */
    inner class CorporateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var scrollView: ScrollView? = null
        var packageExpandIcon: ImageView? = null
        var paygPriceExpandIcon: ImageView? = null
        var detailExpandIcon: ImageView? = null
        var expandableLayout: ExpandableLayout? = null
        var expandablePaygPriceLayout: ExpandableLayout? = null
        var expandableLayout2: ExpandableLayout? = null
        var internetContentLayout: LinearLayout? = null
        var attributeContentLayout: LinearLayout? = null
        var detailLayout2: ExpandableLayout? = null
        var priceBelowLine: View? = null
        var titleBelowLine: View? = null
        var descBelowLine: View? = null
        var detailBelowLine: View? = null
        var subscribeButton: BakcellButtonNormal? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null
        var detailsTitleTxt: BakcellTextViewNormal? = null
        var pricesTitleTxt: BakcellTextViewNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null

        /**
         * Created in declaration order before init runs, so init can assign into it directly.
         */
        var pricesLayout:PricesLayout=PricesLayout()

        var headerLayout: HeaderLayout = HeaderLayout()
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        var descriptionLayout = DescriptionLayout()


        inner class HeaderLayout {


            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null


        }

        init {
            // The toggles address these by field: expandableLayout is the package price area,
            // expandablePaygPriceLayout the payg area, expandableLayout2 the title area and
            // detailLayout2 the detail area.
            expandableLayout = view.findViewById<View>(R.id.expandable_package_price_layout) as ExpandableLayout
            packageExpandIcon = view.findViewById<View>(R.id.package_expand_icon) as ImageView
            detailExpandIcon = view.findViewById<View>(R.id.detail_expand_icon) as ImageView
            // setHeader resizes this scroll view according to the number of header attributes.
            scrollView = view.findViewById<View>(R.id.scrollView1) as ScrollView


            paygPriceExpandIcon = view.findViewById<View>(R.id.payg_price_expand_icon) as ImageView
            expandableLayout2 = view.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout
            detailLayout2 = view.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
            expandablePaygPriceLayout = view.findViewById<View>(R.id.expandable_payg_price_layout) as ExpandableLayout
            descriptionTitleTxt = view.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            thirdLayout = view.findViewById<View>(R.id.third_layout) as LinearLayout
            detailsTitleTxt = view.findViewById<View>(R.id.details_title_txt) as BakcellTextViewNormal
            fourthLayout = view.findViewById<View>(R.id.fouth_layout) as LinearLayout
            headerLayout.offer_title_txt = view.findViewById<View>(R.id.offer_title_txt) as BakcellTextViewBold
            headerLayout.tv_price_label = view.findViewById<View>(R.id.tv_price_label) as BakcellTextViewNormal
            headerLayout.creditValueTxt = view.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
            attributeContentLayout = view.findViewById<View>(R.id.attribute_content_layout) as LinearLayout
            subscribeButton = view.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
            secondLayout = view.findViewById<View>(R.id.second_layout) as LinearLayout
            priceBelowLine = view.findViewById<View>(R.id.price_belew_line) as View
            detailBelowLine = view.findViewById<View>(R.id.detail_belew_line) as View
            descBelowLine = view.findViewById<View>(R.id.desc_belew_line) as View
            priceBelowLine = view.findViewById<View>(R.id.price_belew_line) as View
            pricesTitleTxt = view.findViewById<View>(R.id.prices_title_txt) as BakcellTextViewNormal
            pricesLayout.call_content_layout = view.findViewById<View>(R.id.call_content_layout) as LinearLayout
            pricesLayout.tv_call_lbl= view.findViewById<View>(R.id.tv_call_lbl) as BakcellTextViewNormal
            pricesLayout.tv_call_value= view.findViewById<View>(R.id.tv_call_value) as BakcellTextViewNormal
            pricesLayout.tv_call_value!!.isSelected = true
            pricesLayout.seperator= view.findViewById<View>(R.id.seperator) as View
            pricesLayout.tv_sms_lbl= view.findViewById<View>(R.id.tv_sms_lbl) as BakcellTextViewNormal
            pricesLayout.tv_sms_value= view.findViewById<View>(R.id.tv_sms_value) as BakcellTextViewNormal
            pricesLayout.tv_internet_lbl= view.findViewById<View>(R.id.tv_internet_lbl) as BakcellTextViewNormal
            pricesLayout.tv_internet_value= view.findViewById<View>(R.id.tv_internet_value) as BakcellTextViewNormal
            pricesLayout.sms_content_layout = view.findViewById<View>(R.id.sms_content_layout) as LinearLayout
            pricesLayout.tv_InternetSubTitle= view.findViewById<View>(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            pricesLayout.sms_icon= view.findViewById<View>(R.id.sms_icon) as ImageView
            pricesLayout.call_icon= view.findViewById<View>(R.id.call_icon) as ImageView
            pricesLayout.internet_icon= view.findViewById<View>(R.id.internet_icon) as ImageView
            pricesLayout.tv_InternetSubTitleValue= view.findViewById<View>(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            pricesLayout.tv_call_left_value= view.findViewById<View>(R.id.tv_call_left_value) as BakcellTextViewNormal
            pricesLayout.tv_call_left_value!!.isSelected = true
            descriptionLayout.every_subcriber_txt= view.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal
            descriptionLayout.tv_advantages_description= view.findViewById<View>(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title= view.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title= view.findViewById<View>(R.id.clarification_txt) as BakcellTextViewNormal
            // Replaces the placeholder detail layout with this row's views.
            detailLayout =bindTariffDetailLayout(view)
        }

        var phone_number_display_tv: BakcellTextViewNormal? = null
        var price_template: String? = null
        var booster_view: View? = null
        var vasBelowLine: View? = null
        var freeBelowLine: View? = null
        var headerMainContentLayout: LinearLayout? = null
        var detailButton: BakcellButtonNormal? = null
        var internetExpandLayout: ExpandableLayout? = null
        var vasExpandIcon: ImageView? = null
        var expandableLayout1: ExpandableLayout? = null
        var vasContentLayout: LinearLayout? = null
        var vasTitleTxt: BakcellTextViewNormal? = null
        var paygContentLayout: LinearLayout? = null
        var corporateTariffTxt: BakcellTextViewNormal? = null
        var freeResourceTitleTxt: BakcellTextViewNormal? = null
        var noValueLayout: RelativeLayout? = null

        var testVasTitleTxt:TextView? = null
        var testVasTitleTxtValue:TextView? = null

        var testPackageTitleTxt:TextView? = null
        var testPackageTitleTxtValue:TextView? = null

        var testPaygTxt:TextView? = null
        var testPaygTxtValue:TextView? = null

        var testCorporateTxt:TextView? = null
        var testCorporateTxtValue:TextView? = null

        /**
         * Views of the prices section, filled by setPricing; its call and SMS containers are
         * refilled by posted runnables.
         */
        inner class PricesLayout {
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var call_icon: ImageView? = null
            var tv_call_left_value: BakcellTextViewNormal? = null
            var seperator: View? = null
            var sms_icon: ImageView? = null
            var internet_icon: ImageView? = null
        }

        /**
         * Description texts for the corporate card; unlike cin, no header rows are hidden or shown
         * here.
         */
        inner class DescriptionLayout {
            var tv_advantages_description: BakcellTextViewNormal? = null
            var advantage_txt_title: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
        }

        /**
         * Runs inside the runnable from postCallAttributes: clears the container and adds one row
         * per call attribute. Both double templates show the left column; a missing or blank side
         * hides its AZN sign; when both sides have content under a double template, the separator
         * shows and the right value and sign turn colorPrimary. The do-while stops once i reaches
         * size, so 2 attributes give 2 rows.
         */
        private fun fillCallAttributes(
            container: LinearLayout?,
            packagePrice: Price,
            adapter: TariffsRecyclerAdapterNew,
            priceTemplate: String
        ) {
            container!!.removeAllViews()
            assert(packagePrice.call != null)
            assert(packagePrice.call!!.attributes != null)
            val size = packagePrice.call!!.attributes!!.size
            if (size > 0) {
                var i = 0
                do {
                    assert(adapter.context != null)
                    val attribute = ViewItemTariffsAttribute(adapter.context!!)
                    attribute.getAttribute_label_text().text = ""
                    attribute.getCredit_value_txt_1().text = ""
                    attribute.getCredit_value_txt_2().text = ""
                    var hasLeftAttr = false
                    if (priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                        attribute.getRl_left().visibility = View.VISIBLE
                        hasLeftAttr = true
                    } else {
                        attribute.getRl_left().visibility = View.INVISIBLE
                    }
                    if (packagePrice.call!!.attributes!![i].valueLeft != null && TextCheckerTool.hasValue(
                            packagePrice.call!!
                                .attributes!![i].valueLeft!!
                        )) {
                        attribute.getCredit_value_txt_2().text =
                            packagePrice.call!!.attributes!![i].valueLeft!!
                    } else {
                        attribute.hideLeftAZN()
                    }
                    if (packagePrice.call!!.attributes!![i].valueRight != null && TextCheckerTool.hasValue(
                            packagePrice.call!!
                                .attributes!![i].valueRight!!
                        )) {
                        attribute.getCredit_value_txt_1().text =
                            packagePrice.call!!.attributes!![i].valueRight!!
                    } else {
                        attribute.hideRightAZN()
                    }
                    // When either value is null the separator is hidden without looking at the
                    // template.
                    if (packagePrice.call!!.attributes!![i].valueRight != null && packagePrice.call!!.attributes!![i].valueLeft != null) {
                        if (hasLeftAttr && TextCheckerTool.hasValue(
                                packagePrice.call!!
                                    .attributes!![i].valueLeft!!
                            ) && TextCheckerTool.hasValue(
                                packagePrice.call!!
                                    .attributes!![i].valueRight!!
                            )
                        ) {
                            attribute.getSeperator().visibility = View.VISIBLE
                            attribute.getCredit_value_txt_1().setTextColor(
                                ContextCompat.getColor(
                                    adapter.context!!,
                                    R.color.colorPrimary
                                )
                            )
                            attribute.getTv_tzn_1().setTextColor(
                                ContextCompat.getColor(
                                    adapter.context!!,
                                    R.color.colorPrimary
                                )
                            )
                        } else {
                            attribute.getSeperator().visibility = View.GONE
                        }
                    } else {
                        attribute.getSeperator().visibility = View.GONE
                    }
                    if (packagePrice.call!!.attributes!![i].title != null && TextCheckerTool.hasValue(
                            packagePrice.call!!
                                .attributes!![i].title!!
                        )) {
                        attribute.getAttribute_label_text().text =
                            packagePrice.call!!.attributes!![i].title!!
                    }
                    container.addView(attribute)
                    i++
                    if (i >= size) {
                        break
                    }
                } while (true)
            }
        }

        /**
         * Runnable body from postSmsAttributes: clears the container and adds one row per SMS
         * attribute with the separator hidden; values are shown as given, and a null value hides
         * the right AZN sign.
         */
        private fun fillSmsAttributes(
            container: LinearLayout?,
            packagePrice: Price,
            adapter: TariffsRecyclerAdapterNew
        ) {
            container!!.removeAllViews()
            val size = packagePrice.sms!!.attributes!!.size
            if (size > 0) {
                var i = 0
                do {
                    assert(adapter.context != null)
                    val attribute = ViewItemTariffsAttribute(adapter.context!!)
                    attribute.getAttribute_label_text().text = ""
                    attribute.getCredit_value_txt_1().text = ""
                    attribute.getSeperator().visibility = View.GONE
                    if (packagePrice.sms!!.attributes!![i].title != null) {
                        attribute.getAttribute_label_text().text =
                            packagePrice.sms!!.attributes!![i].title!!
                    }
                    if (packagePrice.sms!!.attributes!![i].value != null) {
                        attribute.getCredit_value_txt_1().text =
                            packagePrice.sms!!.attributes!![i].value
                    } else {
                        attribute.hideRightAZN()
                    }
                    container.addView(attribute)
                    i++
                    if (i >= size) {
                        break
                    }
                } while (true)
            }
        }

        private fun fillHeaderAttributes(
            header: Header,
            adapter: TariffsRecyclerAdapterNew,
            holder: CorporateViewHolder
        ) {
            val length = header.attributes!!.size
            if (length > 0) {
                var i = 0
                do {
                    assert(adapter.context != null)
                    val attribute = ViewItemTariffsKlassAttribute(adapter.context!!)
                    attribute.getAttribute_name().text = ""
                    attribute.getAttribute_value().text = ""
                    if (TextCheckerTool.hasValue(header.attributes!![i].title!!)) {
                        attribute.getAttribute_name().text = header.attributes!![i].title!!
                    }
                    if (TextCheckerTool.hasValue(header.attributes!![i].value!!)) {
                        if (RedValueCheckerTool.isValueRed(header.attributes!![i].value!!)) {
                            attribute.setValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setValueTextColor(R.color.colorTextBlack)
                        }
                        attribute.getAttribute_value().text =
                            header.attributes!![i].value!!
                        if (TextCheckerTool.hasValue(header.attributes!![i].metrics))
                            attribute.getAttribute_value().append(
                                " " + header.attributes!![i].metrics!!
                            )
                    } else if (TextCheckerTool.hasValue(header.attributes!![i].metrics)) {
                        assert(header.attributes!![i].metrics != null)
                        if (RedValueCheckerTool.isValueRed(header.attributes!![i].metrics!!)) {
                            attribute.setValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setValueTextColor(R.color.colorTextBlack)
                        }
                        attribute.getAttribute_value().append(
                            " " + header.attributes!![i].metrics!!
                        )
                    }
                    if (header.attributes!![i].iconName != null) TariffsIconsSetterTool.setTariffsIcons(
                        header.attributes!![i].iconName!!,
                        attribute.getIcon(),
                        adapter.context
                    )
                    // Rows go straight into the holder's attributeContentLayout, and this method
                    // does not clear it first.
                    holder.attributeContentLayout!!.addView(attribute)
                    i++
                    if (i >= length) {
                        break
                    }
                } while (true)
            }
        }

        /**
         * Defers fillCallAttributes by 10 ms on the current thread's looper; the container is
         * cleared inside that call, not here.
         */
        fun postCallAttributes(
            packagePrice: Price,
            container: LinearLayout?,
            priceTemplate: String
        ) {
            Handler().postDelayed(
                { fillCallAttributes(container, packagePrice, this@TariffsRecyclerAdapterNew, priceTemplate) },
                10
            )
        }

        /**
         * Same deferral for fillSmsAttributes.
         */
        fun postSmsAttributes(packagePrice: Price, container: LinearLayout?) {
            Handler().postDelayed(
                { fillSmsAttributes(container, packagePrice, this@TariffsRecyclerAdapterNew) },
                10
            )
        }

        /**
         *
         * Set the rate plan section
         *
         */

        fun setHeader(header: Header) {

            // Title, price label and price value are cleared first and set again only from
            // non-null fields.
            headerLayout.creditValueTxt!!.text = ""
            headerLayout.tv_price_label!!.text = ""
            headerLayout.offer_title_txt!!.text = ""

            // Both the title and the price value get the selected state here, although the price
            // text itself is set below only when priceValue is non-null.
            if (header.name != null) {
                headerLayout.offer_title_txt!!.text = header.name
                headerLayout.offer_title_txt!!.isSelected = true
                headerLayout.creditValueTxt!!.isSelected = true
            }
            if (header.priceLabel != null) {
                headerLayout.tv_price_label!!.text = header.priceLabel
                headerLayout.tv_price_label!!.isSelected = true
            }
            if (header.priceValue != null)
                headerLayout.creditValueTxt!!.text = header.priceValue

            // The attribute container is emptied even when attributes is null, so a header without
            // attributes shows no rows from an earlier entry.
            attributeContentLayout!!.removeAllViews()

            if (header.attributes != null) {

                val mHandlerPackage: Handler? = Handler()

                // Attribute rows are filled two per row after a short delay
                mHandlerPackage!!.postDelayed({


                    val display = header.attributes!!
                    var rowLayout: View? = null
                    // Two attributes share a row: an even index inflates a new item_row_one_column
                    // row and writes title and value through title_colon_value_format_lbl into
                    // keyTxt, and the following odd index writes into the same row's item2_keyTxt
                    // and shows item2_titleLayout. Five attributes give three rows, the last with
                    // only its first slot filled.
                    for (i in 0 until display.size) {
                        if (i % 2 == 0) {
                            // Inflated with a null parent, so the row's root layout params from
                            // XML are dropped and addView applies the container's defaults.
                            rowLayout = LayoutInflater.from(context).inflate(R.layout.item_row_one_column, null)
                            rowLayout.tag = 0
                            val titleTxt = rowLayout.findViewById<TextView>(R.id.keyTxt) as BakcellTextViewNormal
                            titleTxt.text = String.format(context!!.resources.getString(R.string.title_colon_value_format_lbl), display[i].title, display[i].value)
                            attributeContentLayout!!.addView(rowLayout)
                        } else {
                            if (rowLayout != null) {
                                val titleTxt = rowLayout.findViewById<TextView>(R.id.item2_keyTxt) as BakcellTextViewNormal
                                titleTxt.text = String.format(context!!.resources.getString(R.string.title_colon_value_format_lbl), display[i].title, display[i].value)
                                (rowLayout.findViewById<View>(R.id.item2_titleLayout) as LinearLayout).visibility = View.VISIBLE
                            }
                        }

                    }
                }, 10)




                // More than two attributes means more than one row, so the scroll view gets a
                // fixed height from _120sdp; with one or two it wraps its content. This runs at
                // bind time, before the posted rows exist.
                val params = if ((header.attributes!!.size > 2)) {
                    val height = context!!.resources.getDimensionPixelSize(R.dimen._120sdp)
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
                } else {
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                }
                scrollView!!.layoutParams = params
            }

            // Same status mapping as the cin and individual headers: 0 disables with white text, 2
            // shows subscribed_lbl disabled, 3 renew_lbl enabled in colorPrimary, 1 subscribe_lbl
            // enabled in black, other values disabled; null leaves the button unchanged.
            if (header.subscribable != null) {

                if (header.subscribable!!.equals("0", ignoreCase = true)) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))

                } else if (header.subscribable!!.equals("2", ignoreCase = true)) {
                    subscribeButton!!.setText(R.string.subscribed_lbl)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.isEnabled = false
                } else if (header.subscribable!!.equals("3", ignoreCase = true)) {
                    subscribeButton!!.setText(R.string.renew_lbl)
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                } else if (header.subscribable!!.equals("1", ignoreCase = true)) {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    subscribeButton!!.setText(R.string.subscribe_lbl)
                    subscribeButton!!.isEnabled = true
                } else {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.isEnabled = false
                }
                subscribeButton!!.isSelected = true
            }

        }

        /**
         * Fills the corporate prices section: the label only when it has a value, the section
         * shown, every row text cleared, then the call, SMS and internet parts when present. Each
         * present part's iconName is read with !!, so it has to be non-null.
         */
        fun setPricing(packagePrice: Price) {

            if (packagePrice.priceLabel != null && TextCheckerTool.hasValue(packagePrice.priceLabel!!)) {
                pricesTitleTxt!!.text = packagePrice.priceLabel!!
            }

            secondLayout!!.visibility = View.VISIBLE

            // Stays empty unless the call part has a template, and is then passed to the deferred
            // call rows.
            var priceTemplate = ""
            pricesLayout.tv_call_lbl!!.setText("")
            pricesLayout.tv_call_value!!.setText("")
            pricesLayout.tv_sms_lbl!!.setText("")
            pricesLayout.tv_sms_value!!.setText("")
            pricesLayout.tv_internet_lbl!!.setText("")
            pricesLayout.tv_internet_value!!.setText("")
            pricesLayout.tv_InternetSubTitleValue!!.setText("")
            pricesLayout.tv_InternetSubTitle!!.setText("")


            if (packagePrice.call != null) {
                TariffsIconsSetterTool.setTariffsIcons(
                    packagePrice.call!!.iconName!!,
                    pricesLayout.call_icon,
                    context
                )

                // check if call template is present or not
                if (packagePrice.call!!.priceTemplate != null && TextCheckerTool.hasValue(packagePrice.call!!.priceTemplate!!)) {
                    priceTemplate = packagePrice.call!!.priceTemplate!!
                }

                // check condition to show left seprator
                var isLeft = false
                // check price template
                if (priceTemplate.equals("double titles", ignoreCase = true)) {
                    // Only double titles shows the left value in the section row, while the
                    // attribute rows also accept double values.
                    isLeft = true

                    pricesLayout.tv_call_left_value!!.visibility = View.VISIBLE
                } else {
                    pricesLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                }

                if (packagePrice.call!!.title != null && TextCheckerTool.hasValue(packagePrice.call!!.title!!)) {
                    pricesLayout.tv_call_lbl!!.text = packagePrice.call!!.title!!
                }
                if (packagePrice.call!!.titleValueRight != null && TextCheckerTool.hasValue(packagePrice.call!!.titleValueRight!!)) {
                    pricesLayout.tv_call_value!!.text = packagePrice.call!!.titleValueRight!!
                }
                if (packagePrice.call!!.titleValueLeft != null && TextCheckerTool.hasValue(packagePrice.call!!.titleValueLeft!!)) {
                    pricesLayout.tv_call_left_value!!.text = packagePrice.call!!.titleValueLeft!!
                }

                // The separator is changed only when both title values are non-null; otherwise it
                // keeps the visibility it had from the previous bind.
                if (packagePrice.call!!.titleValueLeft != null && packagePrice.call!!.titleValueRight != null) {
                    if (isLeft) {
                        if (TextCheckerTool.hasValue(packagePrice.call!!.titleValueLeft!!) && TextCheckerTool.hasValue(packagePrice.call!!.titleValueRight!!)) {
                            pricesLayout.seperator!!.visibility = View.VISIBLE

                        } else {
                            pricesLayout.seperator!!.visibility = View.GONE
                        }
                    } else {
                        pricesLayout.seperator!!.visibility = View.GONE

                    }
                }

                // The call rows are built 10 ms later, and the container is cleared inside
                // fillCallAttributes.
                if (packagePrice.call!!.attributes != null) {

                    postCallAttributes(packagePrice, pricesLayout.call_content_layout!!, priceTemplate)
                }
            }

                if (packagePrice.sms != null) {
                    TariffsIconsSetterTool.setTariffsIcons(
                        packagePrice.sms!!.iconName!!,
                        pricesLayout.sms_icon,
                        context
                    )
                    if (packagePrice.sms!!.title != null) {
                        pricesLayout.tv_sms_lbl!!.text = packagePrice.sms!!.title!!
                    }
                    if (packagePrice.sms!!.titleValue != null) {
                        pricesLayout.tv_sms_value!!.text = packagePrice.sms!!.titleValue!!
                    }

                    // The SMS rows follow the same deferred pattern through postSmsAttributes.
                    if (packagePrice.sms!!.attributes != null) {
                        postSmsAttributes(packagePrice, pricesLayout.sms_content_layout!!)
                    }


                }
                if (packagePrice.internet != null) {
                    TariffsIconsSetterTool.setTariffsIcons(
                        packagePrice.internet!!.iconName!!,
                        pricesLayout.internet_icon, context
                    )

                    if (packagePrice.internet!!.title != null) {
                        pricesLayout.tv_internet_lbl!!.text = packagePrice.internet!!.title!!
                    }
                    if (packagePrice.internet!!.titleValue != null) {
                        pricesLayout.tv_internet_value!!.text = packagePrice.internet!!.titleValue!!
                    }
                    // Internet subtitles are written for any non-null value, blank or not.
                    if (packagePrice.internet!!.subTitle != null) {
                        pricesLayout.tv_InternetSubTitle!!.text = packagePrice.internet!!.subTitle!!
                    }
                    if (packagePrice.internet!!.subTitleValue != null) {
                        pricesLayout.tv_InternetSubTitleValue!!.text =
                            packagePrice.internet!!.subTitleValue!!
                    }

                }
        }

        /**
         * Clears all four description texts, then sets the classification and advantages fields
         * that have values; the section and divider are shown even when both parts are null.
         */
        fun setDescription(description: Description) {
            // Description Label
            if (description.descLabel != null) {
                if (TextCheckerTool.hasValue(description.descLabel!!)) {
                    descriptionTitleTxt!!.text = description.descLabel!!
                }
            }
            descBelowLine!!.visibility = View.VISIBLE
            fourthLayout!!.visibility = View.VISIBLE
            descriptionLayout.tv_advantages_description!!.text = ""
            descriptionLayout.every_subcriber_txt!!.text = ""
            descriptionLayout.advantage_txt_title!!.text = ""
            descriptionLayout.clarification_txt_title!!.text = ""

            // Set classification
            if (description.classification != null) {
                if (description.classification!!.title != null) {
                    if (TextCheckerTool.hasValue(description.classification!!.title!!)) {
                        descriptionLayout.clarification_txt_title!!.text =
                            description.classification!!.title!!
                    }
                }
                if (description.classification!!.description != null) {
                    if (TextCheckerTool.hasValue(description.classification!!.description!!)) {
                        descriptionLayout.every_subcriber_txt!!.text =
                            description.classification!!.description!!
                    }
                }
            }

            // Setting advantage details
            if (description.advantages != null) {
                if (description.advantages!!.title != null) {
                    if (TextCheckerTool.hasValue(description.advantages!!.title!!)) {
                        descriptionLayout.advantage_txt_title!!.text = description.advantages!!.title!!
                    }
                }
                if (description.advantages!!.description != null) {
                    if (TextCheckerTool.hasValue(description.advantages!!.description!!)) {
                        descriptionLayout.tv_advantages_description!!.text =
                            description.advantages!!.description!!
                    }
                }
            }
        }

        /**
         * Shows the detail section and divider, sets the label when present, then fills the shared
         * detail block.
         */
        fun setDetails(details: Details) {
            detailBelowLine!!.visibility = View.VISIBLE
            thirdLayout!!.visibility = View.VISIBLE
            // Details Title Text
            if (details.detailLabel != null) {
                if (TextCheckerTool.hasValue(details.detailLabel!!)) {
                    detailsTitleTxt!!.text = details.detailLabel!!
                }
            }
            bindDetails(details, detailLayout)
        }
    }

    /**
     * Header view group used by IndividualViewHolder; the cin and corporate holders declare their
     * own nested HeaderLayout, which takes precedence inside those classes.
     */
    inner class HeaderLayout {
        var tv_price_label: BakcellTextViewNormal? = null
        var creditValueTxt: BakcellTextViewNormal? = null
        var cin_title_txt: BakcellTextViewBold? = null


        var tv_call_lbl: BakcellTextViewNormal? = null
        var tv_call_value: BakcellTextViewNormal? = null
        var tv_sms_lbl: BakcellTextViewNormal? = null
        var tv_sms_value: BakcellTextViewNormal? = null
        var tv_internet_lbl: BakcellTextViewNormal? = null
        var tv_internet_value: BakcellTextViewNormal? = null
        var tv_InternetSubTitle: BakcellTextViewNormal? = null
        var tv_call_left_value: BakcellTextViewNormal? = null
        var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
        var tv_sign: BakcellTextViewNormal? = null
        var internet_icon: ImageView? = null
        var sms_icon: ImageView? = null
        var call_icon: ImageView? = null
        var internet_layout: RelativeLayout? = null
        var sms_layout: RelativeLayout? = null
        var call_layout: RelativeLayout? = null
        var call_content_layout: LinearLayout? = null
        var sms_content_layout: LinearLayout? = null
        var internet_content_layout: LinearLayout? = null
        var seperator: View? = null
    }

    /**
     * Description views for IndividualViewHolder; the cin and corporate holders use their own
     * nested versions.
     */
    inner class DescriptionLayout {
        var tv_advantages_description: BakcellTextViewNormal? = null
        var every_subcriber_txt: BakcellTextViewNormal? = null
        var advantage_txt_title: BakcellTextViewNormal? = null
        var clarification_txt_title: BakcellTextViewNormal? = null
    }

    /**
     * Holder for individual cards. init reads each view from the row with non-null casts, so an
     * absent id throws while the holder is created, and finishes by binding the shared detail
     * block.
     */
    inner class IndividualViewHolder(row: View) :
        RecyclerView.ViewHolder(row) {
        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_description_layout: ExpandableLayout? = null
        var detail_title_txt: BakcellTextViewNormal? = null

        var headerLayout: HeaderLayout = HeaderLayout()
        var descriptionLayout: DescriptionLayout = DescriptionLayout()
        var tariffDetailLayout: TariffDetailLayout = TariffDetailLayout()

        var detail_expand_icon: ImageView? = null
        var description_expand_icon: ImageView? = null

        var description_title_txt: BakcellTextViewNormal? = null

        var second_layout: LinearLayout? = null
        var third_layout: LinearLayout? = null

        var detail_belew_line: View? = null
        var description_belew_line: View? = null

        var button_subscribe: BakcellButtonNormal? = null
        var line_belew_expanable_title: View? = null

        init {

            // detail section
            expandable_detail_layout = row.findViewById(R.id.expandable_detail_layout) as ExpandableLayout
            detail_expand_icon = row.findViewById(R.id.detail_expand_icon) as ImageView
            description_expand_icon = row.findViewById(R.id.description_expand_icon) as ImageView

            // title section
            expandable_title_layout = row.findViewById(R.id.expandable_title_layout) as ExpandableLayout
            descriptionLayout.every_subcriber_txt =
                row.findViewById(R.id.every_subcriber_txt) as BakcellTextViewNormal
            // describtion
            expandable_description_layout =
                row.findViewById(R.id.expandable_description_layout) as ExpandableLayout
            detail_title_txt = row.findViewById(R.id.detail_title_txt) as BakcellTextViewNormal
            description_title_txt = row.findViewById(R.id.description_title_txt) as BakcellTextViewNormal
            detail_title_txt!!.isSelected = true
            description_title_txt!!.isSelected = true

            detail_belew_line = row.findViewById(R.id.detail_belew_line) as View
            description_belew_line = row.findViewById(R.id.description_belew_line) as View

            second_layout = row.findViewById(R.id.second_layout) as LinearLayout
            third_layout = row.findViewById(R.id.third_layout) as LinearLayout

            button_subscribe = row.findViewById(R.id.button_subscribe) as BakcellButtonNormal

            // second layout
            headerLayout.tv_price_label = row.findViewById(R.id.tv_price_label) as BakcellTextViewNormal
            headerLayout.creditValueTxt = row.findViewById(R.id.creditValueTxt) as BakcellTextViewNormal
            headerLayout.cin_title_txt = row.findViewById(R.id.cin_title_txt) as BakcellTextViewBold
            headerLayout.tv_call_lbl = row.findViewById(R.id.tv_call_lbl) as BakcellTextViewNormal
            headerLayout.tv_call_value = row.findViewById(R.id.tv_call_value) as BakcellTextViewNormal
            headerLayout.tv_call_value!!.isSelected = true
            headerLayout.seperator = row.findViewById(R.id.seperator) as View
            headerLayout.tv_sms_lbl = row.findViewById(R.id.tv_sms_lbl) as BakcellTextViewNormal
            headerLayout.tv_sms_value = row.findViewById(R.id.tv_sms_value) as BakcellTextViewNormal
            headerLayout.tv_internet_lbl = row.findViewById(R.id.tv_internet_lbl) as BakcellTextViewNormal
            headerLayout.tv_internet_value = row.findViewById(R.id.tv_internet_value) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitle =
                row.findViewById(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            headerLayout.tv_call_left_value =
                row.findViewById(R.id.tv_call_left_value) as BakcellTextViewNormal
            headerLayout.tv_call_left_value!!.isSelected = true
            headerLayout.tv_InternetSubTitleValue =
                row.findViewById(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            // The internet value's sign view; setHeader hides it and shows it again only when the
            // internet titleValue has a value.
            headerLayout.tv_sign = row.findViewById(R.id.tv_azn_4) as BakcellTextViewNormal
            headerLayout.call_content_layout = row.findViewById(R.id.call_content_layout) as LinearLayout
            headerLayout.sms_content_layout = row.findViewById(R.id.sms_content_layout) as LinearLayout
            headerLayout.internet_content_layout =
                row.findViewById(R.id.internet_content_layout) as LinearLayout
            headerLayout.call_layout = row.findViewById(R.id.call_layout) as RelativeLayout
            headerLayout.sms_layout = row.findViewById(R.id.sms_layout) as RelativeLayout
            headerLayout.internet_layout = row.findViewById(R.id.internet_layout) as RelativeLayout
            // The row icons; setHeader hides all three and shows each only when its row's title
            // has a value.
            headerLayout.call_icon = row.findViewById(R.id.call_img) as ImageView
            headerLayout.sms_icon = row.findViewById(R.id.sms_img) as ImageView
            headerLayout.internet_icon = row.findViewById(R.id.internet_img) as ImageView
            // description section
            descriptionLayout.advantage_txt_title =
                row.findViewById(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title =
                row.findViewById(R.id.clarification_txt) as BakcellTextViewNormal
            detail_title_txt = row.findViewById(R.id.detail_title_txt) as BakcellTextViewNormal
            description_title_txt = row.findViewById(R.id.description_title_txt) as BakcellTextViewNormal
            detail_title_txt!!.isSelected = true
            description_title_txt!!.isSelected = true
            descriptionLayout.tv_advantages_description =
                row.findViewById(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title =
                row.findViewById(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title =
                row.findViewById(R.id.clarification_txt) as BakcellTextViewNormal

            tariffDetailLayout = bindTariffDetailLayout(row)
        }

        /**
         * Runnable body from populateCall: clears the container and adds one row per call
         * attribute. Left and right values are handled only when non-null; a blank one hides its
         * AZN sign, a numeric one shows it, and RedValueCheckerTool sets its color. The separator,
         * and the colorPrimary switch of the right value, need a double template and two values
         * with content.
         */
        private fun fillAttributes(linearLayout: LinearLayout, header: Header, tariffsRecyclerViewAdapter: TariffsRecyclerAdapterNew, priceTemplate: String) {
            linearLayout.removeAllViews()
            val attributesCount = header.call!!.attributes!!.size
            var i = 0

            if (attributesCount > 0) {
                do {
                    val attribute = ViewItemTariffsAttribute(tariffsRecyclerViewAdapter.context!!)
                    attribute.getAttribute_label_text().text = ""
                    attribute.getCredit_value_txt_1().text = ""
                    attribute.getCredit_value_txt_2().text = ""

                    // true while the left column is shown (double titles / double values templates)
                    var isBothTextTitle = true


                    // As in the klass rows, && binds before ||, so double values passes without
                    // the hasValue test.
                    if (TextCheckerTool.hasValue(priceTemplate) && priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                        attribute.getRl_left().visibility = View.VISIBLE

                    } else {
                        attribute.getRl_left().visibility = View.INVISIBLE
                        isBothTextTitle = false
                    }


                    if (header.call!!.attributes!![i].valueLeft != null) {
                        if (TextCheckerTool.hasValue(header.call!!.attributes!![i].valueLeft!!)) {

                            if (!TextCheckerTool.isNumeric(header.call!!.attributes!![i].valueLeft!!)) {
                                attribute.hideLeftAZN()

                            } else {
                                attribute.showLeftAZN()


                            }
                            if (RedValueCheckerTool.isValueRed(header.call!!.attributes!![i].valueLeft!!)) {
                                attribute.setLeftValueTextColor(R.color.colorPrimary)
                            } else {
                                attribute.setLeftValueTextColor(R.color.colorTextBlack)
                            }
                            attribute.getCredit_value_txt_2().text = header.call!!.attributes!![i].valueLeft!!
                        } else
                            attribute.hideLeftAZN()
                    }

                    if (header.call!!.attributes!![i].valueRight != null) {

                        if (TextCheckerTool.hasValue(header.call!!.attributes!![i].valueRight!!)) {

                            if (!TextCheckerTool.isNumeric(header.call!!.attributes!![i].valueRight!!)) {
                                attribute.hideRightAZN()

                            } else {
                                attribute.showRightAZN()

                            }
                            if (RedValueCheckerTool.isValueRed(header.call!!.attributes!![i].valueRight!!)) {
                                attribute.setRightValueTextColor(R.color.colorPrimary)
                            } else {
                                attribute.setRightValueTextColor(R.color.colorTextBlack)
                            }
                            attribute.getCredit_value_txt_1().text = header.call!!.attributes!![i].valueRight!!
                        } else
                            attribute.hideRightAZN()

                    }

                    // When either value is null the separator keeps the new view's default
                    // visibility.
                    if (header.call!!.attributes!![i].valueRight != null && header.call!!.attributes!![i].valueLeft != null) {
                        if (isBothTextTitle) {
                            if (TextCheckerTool.hasValue(header.call!!.attributes!![i].valueLeft!!) && TextCheckerTool.hasValue(header.call!!.attributes!![i].valueRight!!)) {
                                attribute.getSeperator().visibility = View.VISIBLE
                                attribute.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(tariffsRecyclerViewAdapter.context!!, R.color.colorPrimary))
                                attribute.getTv_tzn_1().setTextColor(ContextCompat.getColor(tariffsRecyclerViewAdapter.context!!, R.color.colorPrimary))
                            } else {
                                attribute.getSeperator().visibility = View.GONE
                            }
                        } else {
                            attribute.getSeperator().visibility = View.GONE
                        }
                    }

                    if (header.call!!.attributes!![i].title != null) {
                        if (TextCheckerTool.hasValue(header.call!!.attributes!![i].title!!)) {
                            attribute.getAttribute_label_text().text = header.call!!.attributes!![i].title!!

                        }
                    }

                    linearLayout.addView(attribute)

                    ++i
                } while (i < attributesCount)
            }

        }


        /**
         * Runnable body from populateSms: values are trimmed, colored by RedValueCheckerTool and
         * lose the right AZN sign when not numeric; the separator is hidden only for rows with a
         * value.
         */
        private fun fillSms(linearLayout: LinearLayout, header: Header, tariffsRecyclerViewAdapter: TariffsRecyclerAdapterNew) {
            linearLayout.removeAllViews()
            val attributesCount = header.sms!!.attributes!!.size
            var i = 0

            if (attributesCount > 0) {
                do {
                    val attribute = ViewItemTariffsAttribute(tariffsRecyclerViewAdapter.context!!)
                    attribute.getAttribute_label_text().text = ""
                    attribute.getCredit_value_txt_1().text = ""
                    if (header.sms!!.attributes!![i].title != null) {
                        attribute.getAttribute_label_text().text = header.sms!!.attributes!![i].title!!

                    }

                    if (header.sms!!.attributes!![i].value != null) {
                        val value = header.sms!!.attributes!![i].value!!.trim()
                        attribute.getCredit_value_txt_1().text = value
                        if (RedValueCheckerTool.isValueRed(value)) {
                            attribute.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setRightValueTextColor(R.color.colorTextBlack)
                        }
                        if (!TextCheckerTool.isNumeric(value)) {
                            attribute.hideRightAZN()

                        }
                        attribute.getSeperator().visibility = View.GONE
                    }
                    linearLayout.addView(attribute)

                    ++i
                } while (i < attributesCount)
            }

        }

        /*FILL CALL LAYOUT*/
        fun populateCall(header: Header, linearLayout: LinearLayout, priceTemplate: String) {
            // Defers fillAttributes by 10 ms; the container is cleared inside it.
            Handler().postDelayed({ fillAttributes(linearLayout, header, this@TariffsRecyclerAdapterNew, priceTemplate) }, 10)
        }

        /*FILL SMS LAYOUT*/
        fun populateSms(header: Header, linearLayout: LinearLayout?) {
            // Posts nothing when the SMS part has no attributes or the container is absent; sms
            // itself is read with !!.
            if (header.sms!!.attributes != null && linearLayout != null) {
                Handler().postDelayed({ fillSms(linearLayout, header, this@TariffsRecyclerAdapterNew) }, 10)
            }
        }

        fun setDescription(description: Description) {
            // The individual description title comes from description.title, not descLabel as in
            // the other holders.
            if (description.title != null && TextCheckerTool.hasValue(description.title!!)) {
                description_title_txt!!.text = description.title!!
            }
            // The section and divider are shown and all texts cleared before the present parts are
            // written.
            third_layout!!.visibility = View.VISIBLE
            description_belew_line!!.visibility = View.VISIBLE
            descriptionLayout.every_subcriber_txt!!.text = ""
            descriptionLayout.tv_advantages_description!!.text = ""
            descriptionLayout.advantage_txt_title!!.text = ""
            descriptionLayout.clarification_txt_title!!.text = ""

            if (description.classification != null) {
                if (description.classification!!.title != null) {
                    if (description.classification!!.title != null) {
                        if (TextCheckerTool.hasValue(description.classification!!.title!!)) {
                            descriptionLayout
                                .clarification_txt_title!!
                                .text = description.classification!!.title
                        }
                    }
                }
                if (description.classification!!.description != null) {
                    if (description.classification!!.description != null) {
                        if (TextCheckerTool.hasValue(description.classification!!.description!!)) {
                            descriptionLayout
                                .every_subcriber_txt!!
                                .text = description.classification!!.description!!
                        }
                    }
                }

            }
            if (description.advantages != null) {
                if (description.advantages != null) {
                    // advantages.title is read with !!, so it has to be non-null when advantages
                    // is present.
                    if (TextCheckerTool.hasValue(description.advantages!!.title!!)) {
                        descriptionLayout
                            .advantage_txt_title!!
                            .text = description.advantages!!.title
                    }
                }
                if (description.advantages!!.description != null) {
                    if (TextCheckerTool.hasValue(description.advantages!!.description!!)) {
                        descriptionLayout
                            .tv_advantages_description!!
                            .text = description.advantages!!.description!!
                    }
                }
            }
        }

        /**
         * Makes the detail section and its divider visible, then passes the content to
         * bindDetails.
         */
        fun setDetails(detailItem: Details) {
            detail_belew_line!!.visibility = View.VISIBLE
            second_layout!!.visibility = View.VISIBLE
            if (detailItem.detailLabel != null) {
                if (TextCheckerTool.hasValue(detailItem.detailLabel!!)) {
                    detail_title_txt!!.text = detailItem.detailLabel!!
                }
            }
            // Fills the shared detail block with this holder's views.
            bindDetails(detailItem, tariffDetailLayout)
        }

        fun setHeader(header: Header) {

            // All header texts are cleared, and the internet sign and three icons hidden, before
            // any field is applied.
            headerLayout.cin_title_txt!!.setText("")
            headerLayout.tv_call_lbl!!.setText("")
            headerLayout.tv_call_value!!.setText("")
            headerLayout.tv_internet_lbl!!.setText("")
            headerLayout.tv_internet_value!!.setText("")
            headerLayout.tv_sms_lbl!!.setText("")
            headerLayout.tv_sms_value!!.setText("")
            headerLayout.tv_InternetSubTitleValue!!.setText("")
            headerLayout.tv_InternetSubTitle!!.setText("")
            headerLayout.creditValueTxt!!.setText("")
            headerLayout.tv_price_label!!.setText("")

            headerLayout.tv_sign!!.setVisibility(View.INVISIBLE)

            headerLayout.sms_icon!!.setVisibility(View.INVISIBLE)
            headerLayout.call_icon!!.setVisibility(View.INVISIBLE)

            headerLayout.internet_icon!!.setVisibility(View.INVISIBLE)


            /*CIN Offer Title*/
            if (header.name != null && TextCheckerTool.hasValue(header.name!!))
            {
                headerLayout.cin_title_txt!!.setText(header.name!!)
                headerLayout.cin_title_txt!!.setSelected(true)
            }
            if (header.priceLabel != null && TextCheckerTool.hasValue(header.priceLabel!!))
            {
                headerLayout.tv_price_label!!.setSelected(true)
                // A colon and space are appended in code: a priceLabel of Price shows as Price:
                // followed by the value view.
                headerLayout.tv_price_label!!.setText(header.priceLabel!! + ": ")
            }
            if (header.priceValue != null && TextCheckerTool.hasValue(header.priceValue!!))
            {
                headerLayout.creditValueTxt!!.setText(header.priceValue!!)
            }



            /*Call Value Load*/
            if (header.call != null)
            {
                // iconName is read with !!, so a present call part has to carry an icon name; the
                // icon itself stays hidden unless the title has a value.
                TariffsIconsSetterTool.setTariffsIcons(header.call!!.iconName!!,headerLayout.call_icon,context)
                headerLayout.call_layout!!.setVisibility(View.VISIBLE)

                if (header.call!!.title != null && TextCheckerTool.hasValue(header.call!!.title!!))
                {

                    headerLayout.tv_call_lbl!!.setText(header.call!!.title!!)
                    headerLayout.tv_call_lbl!!.setSelected(true)
                    headerLayout.call_icon!!.setVisibility(View.VISIBLE)
                }


                // With a template, the left value, separator and rows follow it; without one, the
                // left value is hidden, the separator gone, the container cleared and the rows
                // built with an empty template.
                if (header.call!!.priceTemplate != null
                    && TextCheckerTool.hasValue(header.call!!.priceTemplate!!))
                {

                    // Only double titles enables the left value in this row; the attribute rows
                    // also accept double values.
                    var canLoadTwoValues = false
                    if(TextCheckerTool.hasValue(header.call!!.priceTemplate!!) &&
                        header.call!!.priceTemplate!!.equals("double titles",true))
                    {
                        canLoadTwoValues=true

                        headerLayout.tv_call_left_value!!.setVisibility(View.VISIBLE)
                    }
                    else
                    {
                        canLoadTwoValues=false
                        headerLayout.tv_call_left_value!!.setVisibility(View.INVISIBLE)
                    }


                    if (header.call!!.titleValueRight != null &&
                        TextCheckerTool.hasValue(header.call!!.titleValueRight!!))
                    {

                        headerLayout.tv_call_value!!.setText(header.call!!.titleValueRight!!)

                    }

                    if (header.call!!.titleValueLeft != null &&
                        TextCheckerTool.hasValue(header.call!!.titleValueLeft!!))
                    {

                        headerLayout.tv_call_left_value!!.setText(header.call!!.titleValueLeft!!)

                    }


                    // The separator shows only when both values are non-null and have content
                    // under double titles; every other path hides it.
                    if(header.call!!.titleValueLeft!=null && header.call!!.titleValueRight!=null)
                    {
                        if(canLoadTwoValues)
                        {
                            if(TextCheckerTool.hasValue(header.call!!.titleValueLeft!!) && TextCheckerTool.hasValue(header.call!!.titleValueRight!!))
                            {
                                headerLayout.seperator!!.setVisibility(View.VISIBLE)
                            }
                            else
                            {
                                headerLayout.seperator!!.setVisibility(View.GONE)
                            }
                        }
                        else
                        {
                            headerLayout.seperator!!.setVisibility(View.GONE)
                        }
                    }
                    else
                    {
                        headerLayout.seperator!!.setVisibility(View.GONE)
                    }

                    // This is reached only inside the priceTemplate check. A call without a
                    // template is handled by the else branch below.
                    if (header.call!!.attributes != null)
                    {

                        // fillAttributes clears the container itself when the runnable runs.
                        populateCall(header, headerLayout.call_content_layout!!, header.call!!.priceTemplate!!)

                    }
                }
                else
                {
                    headerLayout.tv_call_left_value!!.setVisibility(View.INVISIBLE)
                    headerLayout.seperator!!.setVisibility(View.GONE)
                    headerLayout.call_content_layout!!.removeAllViews()
                    if (header.call!!.attributes != null)
                    {
                        populateCall(header, headerLayout.call_content_layout!!, "")
                    }
                }
            }
            else
            {
                // A missing call part hides the whole call row, so a recycled holder shows no old
                // call values.
                headerLayout.call_layout!!.setVisibility(View.GONE)
            }


            /*SMS Value Load*/

            if (header.sms != null)
            {
                // As with calls, iconName has to be non-null when sms is present.
                TariffsIconsSetterTool.setTariffsIcons(header.sms!!.iconName!!,headerLayout.sms_icon,context)
                headerLayout.sms_layout!!.setVisibility(View.VISIBLE)

                if (header.sms!!.title != null && TextCheckerTool.hasValue(header.sms!!.title!!))
                {

                    headerLayout.tv_sms_lbl!!.setText(header.sms!!.title!!)
                    // This label is set to not selected, unlike the call and internet labels.
                    headerLayout.tv_sms_lbl!!.setSelected(false)
                    headerLayout.sms_icon!!.setVisibility(View.VISIBLE)
                }

                if (header.sms!!.titleValue != null && TextCheckerTool.hasValue(header.sms!!.titleValue!!))
                {
                    headerLayout.tv_sms_value!!.setText(header.sms!!.titleValue!!)

                }



                if (header.sms!!.attributes != null)
                {

                    populateSms(header, headerLayout.sms_content_layout!!)

                }

            }
            else
            {
                // A missing SMS part hides its whole row.
                headerLayout.sms_layout!!.setVisibility(View.GONE)
            }



            /*Internet Value Load*/
            if (header.internet != null)
            {
                TariffsIconsSetterTool.setTariffsIcons(header.internet!!.iconName!!,headerLayout.internet_icon,context)
                headerLayout.internet_layout!!.setVisibility(View.VISIBLE)

                if (header.internet!!.title != null && TextCheckerTool.hasValue(header.internet!!.title!!))
                {

                    headerLayout.tv_internet_lbl!!.setText(header.internet!!.title!!)
                    headerLayout.tv_internet_lbl!!.setSelected(true)
                    headerLayout.internet_icon!!.setVisibility(View.VISIBLE)
                }


                // The sign view shows only next to an internet value that has content.
                if (header.internet!!.titleValue != null && TextCheckerTool.hasValue(header.internet!!.titleValue!!))
                {

                    headerLayout.tv_internet_value!!.setText(header.internet!!.titleValue!!)
                    headerLayout.tv_sign!!.setVisibility(View.VISIBLE)
                }


                if (header.internet!!.subTitle != null && TextCheckerTool.hasValue(header.internet!!.subTitle!!))
                {

                    headerLayout.tv_InternetSubTitle!!.setText(header.internet!!.subTitle!!)
                }

                // The internet row is hidden whenever subTitleValue has no value, even if title
                // and value were filled above.
                if (header.internet!!.subTitleValue != null && TextCheckerTool.hasValue(header.internet!!.subTitleValue!!))
                {

                    headerLayout.tv_InternetSubTitleValue!!.setText(header.internet!!.subTitleValue!!)
                } else
                {
                    headerLayout.internet_layout!!.setVisibility(View.GONE)
                }
            }

                // A null subscribable leaves the button as it was.
                if (header.subscribable != null)
                {
                    if (header.subscribable!!.equals("0", ignoreCase = true))
                    {

                        button_subscribe!!.setEnabled(false)
                        button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    }
                    else if (header.subscribable!!.equals("2", ignoreCase = true))
                    {
                        button_subscribe!!.setText(R.string.subscribed_lbl)
                        button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                        button_subscribe!!.setEnabled(false)
                    }
                    else if (header.subscribable!!.equals("3", ignoreCase = true))
                    {
                        button_subscribe!!.setText(R.string.renew_lbl)
                        button_subscribe!!.setEnabled(true)
                        button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    }
                    else if (header.subscribable!!.equals("1", ignoreCase = true))
                    {
                        button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                        button_subscribe!!.setText(R.string.subscribe_lbl)
                        button_subscribe!!.setEnabled(true)
                    }
                    else
                    {
                        button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                        button_subscribe!!.setEnabled(false)
                    }
                    // Marked selected whenever subscribable is non-null, whatever its value.
                    button_subscribe!!.setSelected(true)
                }
        }
    }

    /**
     * Shared constants and the click handlers. The handlers take the holder and, where needed, the
     * adapter as parameters because a companion object has no adapter instance.
     */
    companion object {
        /**
         * There is no constant for 1; onCreateViewHolder and onBindViewHolder test that literal
         * directly.
         */
        private const val TYPE_CIN_CALL_TARIFF = 2
        private const val TYPE_BUSINESS_CORPORATE = 3
        private const val TYPE_BUSINESS_INDIVIDUAL = 4
        private const val TYPE_KLASS = 5

        // Switches an individual card between its title and its description section.
        private fun toggleIndividualDetails(individualViewHolder: IndividualViewHolder, view: View) {

            // The first check only drops the title area if open; the branch below decides what
            // ends up open. With the description open, detail and description collapse and the
            // title returns; otherwise detail and title collapse and the description opens with
            // the minus icon.
            if (individualViewHolder.expandable_title_layout!!.isExpanded) {
                individualViewHolder.expandable_title_layout!!.collapse()

            }
            if (individualViewHolder.expandable_description_layout!!.isExpanded) {

                individualViewHolder.expandable_detail_layout!!.collapse()
                individualViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)

                individualViewHolder.expandable_title_layout!!.expand()
                individualViewHolder.expandable_description_layout!!.collapse()
                individualViewHolder.description_expand_icon!!.setImageResource(R.drawable.icon_plus)
            } else {
                individualViewHolder.expandable_detail_layout!!.collapse()
                individualViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)

                individualViewHolder.expandable_title_layout!!.collapse()
                individualViewHolder.expandable_description_layout!!.expand()
                individualViewHolder.description_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)
            }

        }

        // Opens the user selection screen to subscribe users to the chosen individual tariff.
        private fun onIndividualSubscribeClick(individualTariffObject: Individual, tariffsRecyclerAdapterNew: TariffsRecyclerAdapterNew, view: View) {
            // Each val is assigned exactly once in one of the two branches, which Kotlin accepts
            // as definite assignment. Values fall back to empty strings as in onSubscribeClick,
            // and the header is read with !! when login data exists.
            val permissionForTariff: String?
            val offeringIdForTariff: String?
            val nameForTariff: String?
            val priceForTariff: String?

            if (UserDataManager.Singleton.instance.loginData != null) {
                permissionForTariff = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions)) {
                    UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions!!
                } else {
                    ""
                }
                offeringIdForTariff = if (TextCheckerTool.hasValue(individualTariffObject.header!!.offeringId)) {
                    individualTariffObject.header!!.offeringId!!
                } else {
                    ""
                }
                nameForTariff = if (TextCheckerTool.hasValue(individualTariffObject.header!!.name)) {
                    individualTariffObject.header!!.name!!
                } else {
                    ""
                }
                priceForTariff = if (TextCheckerTool.hasValue(individualTariffObject.header!!.priceValue)) {
                    individualTariffObject.header!!.priceValue!!
                } else {
                    ""
                }

            } else {
                permissionForTariff = ""
                offeringIdForTariff = ""
                nameForTariff = ""
                priceForTariff = ""
            }
            BakcellLogger.logE("tariffSubscribeData", "permission:::$permissionForTariff offerId:::$offeringIdForTariff name:::$nameForTariff price:::$priceForTariff", tariffsRecyclerAdapterNew.logTag, "individualViewHolder.button_subscribe!!.setOnClickListener")

            // Same intent and keys as the other subscribe handlers; the adapter's activity, read
            // with !!, starts it.
            val intent = Intent(tariffsRecyclerAdapterNew.context, UsersSelectionActivity::class.java)
            intent.putExtra("user_selection_type", "users_subscribe_for_tariff")
            intent.putExtra("users_offering_id_for_tariff", offeringIdForTariff)
            intent.putExtra("users_permission_key_for_tariff", permissionForTariff)
            intent.putExtra("users_tName_key_for_tariff", nameForTariff)
            intent.putExtra("users_p_value_key_for_tariff", priceForTariff)
            tariffsRecyclerAdapterNew.activity!!.startActivity(intent)

        }


        // Expands the detail section of a klass card, or resets the card to its title when already open.
        private fun toggleKlassPostPaidDetails(klassViewHolder: KlassPostPaidViewHolder, view: View) {

            // Trace: with everything closed a click expands the details, and the checks below then
            // close the package and payg areas if open. With the details open the click restores
            // the title and collapses all three sections, so the later checks find nothing open.
            if (klassViewHolder.expandableTitleLayout!!.isExpanded) {
                klassViewHolder.expandableTitleLayout!!.collapse()
            }

            if (!klassViewHolder.detailExpandableLayout!!.isExpanded) {

                klassViewHolder.detailExpandableLayout!!.expand()
                klassViewHolder.detailExpandIcon!!.setImageResource(R.drawable.minus_gray_normal)

            } else {
                klassViewHolder.expandableTitleLayout!!.expand()

                klassViewHolder.expandablePackagePriceLayout!!.collapse()
                klassViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus)

                klassViewHolder.expandablePaygPriceLayout!!.collapse()
                klassViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus)

                klassViewHolder.detailExpandableLayout!!.collapse()
                klassViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }

            if (klassViewHolder.expandablePackagePriceLayout!!.isExpanded) {
                klassViewHolder.expandablePackagePriceLayout!!.collapse()

                klassViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }

            if (klassViewHolder.expandablePaygPriceLayout!!.isExpanded) {
                klassViewHolder.expandablePaygPriceLayout!!.collapse()
                klassViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }
        }

        // Opens the user selection screen to subscribe users to the chosen klass tariff.
        private fun onKlassSubscribeClick(klassPostPaidObject: Klass, tariffsRecyclerAdapterNew: TariffsRecyclerAdapterNew, view: View) {
            // Klass version of the subscribe handler, with the same fallback to empty strings and
            // the same five extras.
            val permissionForTariff: String?
            val offeringIdForTariff: String?
            val nameForTariff: String?
            val priceForTariff: String?

            if (UserDataManager.Singleton.instance.loginData != null) {
                permissionForTariff = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions)) {
                    UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions!!
                } else {
                    ""
                }
                offeringIdForTariff = if (TextCheckerTool.hasValue(klassPostPaidObject.header!!.offeringId)) {
                    klassPostPaidObject.header!!.offeringId!!
                } else {
                    ""
                }
                nameForTariff = if (TextCheckerTool.hasValue(klassPostPaidObject.header!!.name)) {
                    klassPostPaidObject.header!!.name!!
                } else {
                    ""
                }
                priceForTariff = if (TextCheckerTool.hasValue(klassPostPaidObject.header!!.priceValue)) {
                    klassPostPaidObject.header!!.priceValue!!
                } else {
                    ""
                }

            } else {
                permissionForTariff = ""
                offeringIdForTariff = ""
                nameForTariff = ""
                priceForTariff = ""
            }
            BakcellLogger.logE("tariffSubscribeData", "permission:::$permissionForTariff offerId:::$offeringIdForTariff name:::$nameForTariff price:::$priceForTariff", tariffsRecyclerAdapterNew.logTag, "klassViewHolder.button_subscribe!!.setOnClickListener")

            val intent = Intent(tariffsRecyclerAdapterNew.context, UsersSelectionActivity::class.java)
            intent.putExtra("user_selection_type", "users_subscribe_for_tariff")
            intent.putExtra("users_offering_id_for_tariff", offeringIdForTariff)
            intent.putExtra("users_permission_key_for_tariff", permissionForTariff)
            intent.putExtra("users_tName_key_for_tariff", nameForTariff)
            intent.putExtra("users_p_value_key_for_tariff", priceForTariff)
            tariffsRecyclerAdapterNew.activity!!.startActivity(intent)

        }

        // Expands the package price section of a klass card, or resets the card to its title when already open.
        private fun togglePackagePriceDetails(klassPostpaidViewHolder: KlassPostPaidViewHolder, view: View) {

            // The title and details close, and payg closes if open; then the package area toggles.
            // Opening shows the minus icon; closing restores the title and collapses every
            // section.
            if (klassPostpaidViewHolder.expandableTitleLayout!!.isExpanded) {
                klassPostpaidViewHolder.expandableTitleLayout!!.collapse()
            }

            if (klassPostpaidViewHolder.detailExpandableLayout!!.isExpanded) {
                klassPostpaidViewHolder.detailExpandableLayout!!.collapse()
                klassPostpaidViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }

            if (klassPostpaidViewHolder.expandablePaygPriceLayout!!.isExpanded) {
                klassPostpaidViewHolder.expandablePaygPriceLayout!!.collapse()
                klassPostpaidViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }

            if (!klassPostpaidViewHolder.expandablePackagePriceLayout!!.isExpanded) {

                klassPostpaidViewHolder.expandablePackagePriceLayout!!.expand()
                klassPostpaidViewHolder.packageExpandIcon!!.setImageResource(R.drawable.minus_gray_normal)

            } else {
                klassPostpaidViewHolder.expandableTitleLayout!!.expand()

                klassPostpaidViewHolder.expandablePackagePriceLayout!!.collapse()
                klassPostpaidViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.expandablePaygPriceLayout!!.collapse()
                klassPostpaidViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.detailExpandableLayout!!.collapse()
                klassPostpaidViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }
        }

        /**
         * Payg accordion for klass cards: title and details close first, then payg opens with the
         * minus icon or, when already open, everything collapses and the title returns. The last
         * check closes the package area if it was left open.
         */
        private fun togglePostPaidPaygPrice(klassPostpaidViewHolder: KlassPostPaidViewHolder, view: View) {

            if (klassPostpaidViewHolder.expandableTitleLayout!!.isExpanded) {
                klassPostpaidViewHolder.expandableTitleLayout!!.collapse()
            }

            if (klassPostpaidViewHolder.detailExpandableLayout!!.isExpanded) {
                klassPostpaidViewHolder.detailExpandableLayout!!.collapse()
                klassPostpaidViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }

            if (!klassPostpaidViewHolder.expandablePaygPriceLayout!!.isExpanded) {
                klassPostpaidViewHolder.expandablePaygPriceLayout!!.expand()
                klassPostpaidViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.minus_gray_normal)

            } else {
                klassPostpaidViewHolder.expandableTitleLayout!!.expand()

                klassPostpaidViewHolder.expandablePackagePriceLayout!!.collapse()
                klassPostpaidViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.expandablePaygPriceLayout!!.collapse()
                klassPostpaidViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.detailExpandableLayout!!.collapse()
                klassPostpaidViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)

            }

            if (klassPostpaidViewHolder.expandablePackagePriceLayout!!.isExpanded) {
                klassPostpaidViewHolder.expandablePackagePriceLayout!!.collapse()
                klassPostpaidViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }

        }

        /**
         * Opens the cin details and closes title and description, or, when details are already
         * open, closes them and restores the title. Icons follow: minus on the open section, plus
         * on the rest.
         */
        private fun toggleCinDetail(cinViewHolder: CinViewHolder, view: View) {
            if (cinViewHolder.expandableTitleLayout!!.isExpanded) {
                cinViewHolder.expandableTitleLayout!!.collapse()
            }
            if (cinViewHolder.expandableDetailLayout!!.isExpanded) {
                cinViewHolder.expandableDetailLayout!!.collapse()
                cinViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)

                cinViewHolder.expandableTitleLayout!!.expand()
                cinViewHolder.expandableDescriptionLayout!!.collapse()
                cinViewHolder.descriptionExpandIcon!!.setImageResource(R.drawable.icon_plus)
            } else {
                cinViewHolder.expandableTitleLayout!!.collapse()

                cinViewHolder.expandableDetailLayout!!.expand()
                cinViewHolder.detailExpandIcon!!.setImageResource(R.drawable.minus_gray_normal)
                cinViewHolder.expandableDescriptionLayout!!.collapse()
                cinViewHolder.descriptionExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }
        }

        /**
         * Same pattern for the cin description section: opening it closes title and details,
         * closing it restores the title.
         */
        private fun toggleCinDescription(cinViewHolder: CinViewHolder, view: View) {
            if (cinViewHolder.expandableTitleLayout!!.isExpanded) {
                cinViewHolder.expandableTitleLayout!!.collapse()
            }
            if (cinViewHolder.expandableDescriptionLayout!!.isExpanded) {
                cinViewHolder.expandableDetailLayout!!.collapse()
                cinViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)

                cinViewHolder.expandableTitleLayout!!.expand()
                cinViewHolder.expandableDescriptionLayout!!.collapse()
                cinViewHolder.descriptionExpandIcon!!.setImageResource(R.drawable.icon_plus)
            } else {
                cinViewHolder.expandableDetailLayout!!.collapse()
                cinViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)

                cinViewHolder.expandableTitleLayout!!.collapse()
                cinViewHolder.expandableDescriptionLayout!!.expand()
                cinViewHolder.descriptionExpandIcon!!.setImageResource(R.drawable.minus_gray_normal)
            }
        }

        /**
         * Corporate detail toggle on detailLayout2: if open, it closes along with both price areas
         * and the title returns; otherwise it opens with the minus icon and the title and both
         * price areas close.
         */
        fun toggleCorporateDetail(corporateViewHolder: CorporateViewHolder, view: View) {
            if (corporateViewHolder.detailLayout2!!.isExpanded) {
                corporateViewHolder.detailLayout2!!.collapse()
                corporateViewHolder.detailExpandIcon!!.setImageResource(R.drawable.icon_plus)
                corporateViewHolder.expandableLayout2!!.expand()
                corporateViewHolder.expandableLayout!!.collapse()
                corporateViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus)
                corporateViewHolder.expandablePaygPriceLayout!!.collapse()
                corporateViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus)
            } else {
                corporateViewHolder.detailLayout2!!.expand()
                corporateViewHolder.detailExpandIcon!!.setImageResource(R.drawable.minus_gray_normal)
                corporateViewHolder.expandableLayout2!!.collapse()
                corporateViewHolder.expandableLayout!!.collapse()
                corporateViewHolder.packageExpandIcon!!.setImageResource(R.drawable.icon_plus)
                corporateViewHolder.expandablePaygPriceLayout!!.collapse()
                corporateViewHolder.paygPriceExpandIcon!!.setImageResource(R.drawable.icon_plus)
            }


        }

        /**
         * Corporate subscribe handler: values start empty and are replaced from login data and the
         * header only when login data exists, so no else branch is needed. The header is read with
         * !! in that case.
         */
        fun openSubscribeScreen(corporateTariffObject: Corporate, adapter: TariffsRecyclerAdapterNew, view: View){
            var permissionKey = ""
            var tOfferingId = ""
            var tName = ""
            var tPriceValue = ""

            if (UserDataManager.Singleton.getInstance().loginData != null) {

                permissionKey = if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.pic_tariffs_permissions)){
                    UserDataManager.Singleton.getInstance().loginData!!.pic_tariffs_permissions!!
                }else {
                    ""
                }
                tOfferingId = if (TextCheckerTool.hasValue(corporateTariffObject.header!!.offeringId)){
                    corporateTariffObject.header!!.offeringId!!
                }else{
                    ""
                }

                tName = if (TextCheckerTool.hasValue(corporateTariffObject.header!!.name)) {
                    corporateTariffObject.header!!.name!!
                }else{
                    ""
                }

                tPriceValue = if (TextCheckerTool.hasValue(corporateTariffObject.header!!.priceValue)){
                    corporateTariffObject.header!!.priceValue!!
                }else{
                    ""
                }
            }
            BakcellLogger.logE(
                "tariffSubscribeData",
                "permission:::" + permissionKey + " offerId:::" + tOfferingId + " name:::" + tName + " price:::" + tPriceValue,
                adapter.logTag,
                "corporateViewHolder.button_subscribe!!.setOnClickListener"
            )

            // Sent with the same selection type and keys as the other three subscribe handlers.
            val intent = Intent(adapter.context, UsersSelectionActivity::class.java)
            intent.putExtra(
                "user_selection_type",
                "users_subscribe_for_tariff"
            )
            intent.putExtra(
                "users_offering_id_for_tariff",
                tOfferingId
            )
            intent.putExtra(
                "users_permission_key_for_tariff",
                permissionKey
            )
            intent.putExtra(
                "users_tName_key_for_tariff",
                tName
            )
            intent.putExtra(
                "users_p_value_key_for_tariff",
                tPriceValue
            )

            adapter.activity!!.startActivity(intent)
        }

        /**
         * Individual detail toggle: if the details are open, they and the description close and
         * the title returns; otherwise the description and title close and the details open with
         * the minus icon.
         */
        fun toggleIndividualDetail(individualViewHolder: IndividualViewHolder, view: View) {
            if (individualViewHolder.expandable_title_layout!!.isExpanded) {
                individualViewHolder.expandable_title_layout!!.collapse()
            }
            if (individualViewHolder.expandable_detail_layout!!.isExpanded) {

                individualViewHolder.expandable_detail_layout!!.collapse()
                individualViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)
                individualViewHolder.expandable_description_layout!!.collapse()
                individualViewHolder.description_expand_icon!!.setImageResource(R.drawable.icon_plus)
                individualViewHolder.expandable_title_layout!!.expand()

            } else {
                individualViewHolder.expandable_description_layout!!.collapse()
                individualViewHolder.description_expand_icon!!.setImageResource(R.drawable.icon_plus)
                individualViewHolder.expandable_title_layout!!.collapse()
                individualViewHolder.expandable_detail_layout!!.expand()
                individualViewHolder.detail_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)
            }


        }
    }

}
