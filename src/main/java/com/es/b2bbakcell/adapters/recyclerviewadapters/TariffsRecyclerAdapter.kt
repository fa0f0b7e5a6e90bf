/*
 * Binds the entries of a TariffPlanModel to a RecyclerView, choosing one of four row layouts from
 * each entry's type string and filling each row's header, price, detail and description sections.
 * getItemViewType turns the type into a number, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder calls that holder's set* methods for each part of the entry that is
 * non-null. It then attaches click listeners that call companion functions, which expand one
 * ExpandableLayout of the row and collapse the others. Lists of call, SMS, internet and header
 * attributes are mostly not built during the bind itself: they are posted to a Handler 10 ms
 * later, and each run clears a container inside the row or appends to one. Every holder reads the
 * adapter's shared tariffPlanModel and context through !!, so both must be non-null before the
 * list is shown, and the three expansion flags on the adapter are shared by every klass row.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.TextCheckerTool.Companion.hasValue
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailBulletsItem
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailPriceAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailRoundingAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsDetailPrice
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsKlassAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The constructor arguments are copied into nullable vars in init, and the holders read them back
 * from those vars. The adapter keeps only a reference to the model, so a change made to the model
 * elsewhere shows up on the next bind of each row. After such a change the owner still has to call
 * a notify method, because RecyclerView caches item counts and view types.
 */
class TariffsRecyclerAdapter(tarrifPlanModel: TariffPlanModel, activity: Activity, context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Single source of data for every row. getItemCount, getItemViewType and every holder method
     * index data by adapter position. A null model or a null data list therefore throws on the
     * first layout pass, not when the adapter is constructed.
     */
    var tariffPlanModel: TariffPlanModel? = null
    /**
     * Used to build attribute and price views, resolve colours and load icons. Nearly every use
     * goes through !!, so a null context throws during binding. The price-view builders are the
     * exception: they return null when the context is null, and the caller then skips that price
     * entry.
     */
    var context: Context? = null
    var activity: Activity? = null

    /**
     * Adapter-wide expansion flags, not per-row ones. toggleCalls, toggleData and toggleSms flip
     * one flag, clear the other two and rebind the whole list, so at most one flag is true after
     * any toggle. haveFun reads the flags to decide which panel of a klass row is open, so every
     * klass row that runs haveFun opens the same section.
     */
    var isCallsExpanded: Boolean = false
    var isDataExpanded: Boolean = false
    var detailExpanded: Boolean = false


    /**
     * Runs once, before any holder is created. The !! reads made later in binding only succeed if
     * the caller passed a model whose data list is already set.
     */
    init {
        this.tariffPlanModel = tarrifPlanModel
        this.context = context
        this.activity = activity
    }


    /**
     * Throws when the model or its data list is null. An empty list gives 0 rows, so none of the
     * bind methods run and nothing else is dereferenced.
     */
    override fun getItemCount(): Int {
        return tariffPlanModel!!.data!!.size
    }

    /**
     * Maps the entry's type string to a view type with exact, case-sensitive comparison. "klass"
     * gives 1, "cin" 2, "corporate" 3, "individual" 4, and any other string gives -1. For example
     * "Klass" with a capital K gives -1. A null type throws on the !!, before any comparison is
     * made.
     */
    override fun getItemViewType(position: Int): Int {
        return if (tariffPlanModel!!.data!![position].type!! == "klass") {
            1
        } else if (tariffPlanModel!!.data!![position].type!! == "cin") {
            2
        } else if (tariffPlanModel!!.data!![position].type!! == "corporate") {
            3
        } else if (tariffPlanModel!!.data!![position].type!! == "individual") {
            4
        } else {
            -1
        }
    }

    /**
     * Dispatches on holder.itemViewType, and inside each branch checks the entry's type string
     * again before filling the row. Each branch ends by setting the section click listeners again,
     * so a recycled holder always calls the companion handlers with itself. A row whose view type
     * was -1 matches none of the four branches, so the fallback KlassViewHolder created for it in
     * onCreateViewHolder is never filled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == 1) {
            // The cast holds because onCreateViewHolder returns a KlassViewHolder for view type 1,
            // and also for unknown view types.
            val klassViewHolder = holder as KlassViewHolder
            //  handle single item
            if (tariffPlanModel!!.data!![position].type == "klass") {
                // Each section is filled only when its part of the row is non-null. Missing price
                // and detail parts hide their sections; a missing header leaves it unset.
                if (tariffPlanModel!!.data!![position].header != null) {
                    // A header that exists but has no name throws on the !! in the next line,
                    // before the attributes are built.
                    val type = tariffPlanModel!!.data!![position].header!!.name
                    klassViewHolder.setKlassType(type!!)
                    // setKlassAttributes clears the attribute container and refills it during this
                    // same call. The price sections of this row instead post their attribute rows
                    // to a Handler.
                    klassViewHolder.setKlassAttributes(position)
                }
                // subscribable is a status code string. When it is null, the subscribe button
                // keeps whatever text, colour and enabled state the recycled view last had,
                // because nothing resets the button here.
                if (tariffPlanModel!!.data!![position].header?.subscribable != null) {
                    val status = tariffPlanModel!!.data!![position].header!!.subscribable
                    klassViewHolder.setSubscribeButtonStatus(status!!)
                }
                // setPackagePrice makes the section and its divider visible again. This matters
                // when the holder last showed a row whose package price was null and had both
                // views hidden.
                if (tariffPlanModel!!.data!![position].packagePrice != null) {
                    klassViewHolder.setPackagePrice(position)
                } else {
                    klassViewHolder.secondLayout!!.visibility = View.GONE
                    klassViewHolder.packageBelewLine!!.visibility = View.GONE
                }
                if (tariffPlanModel!!.data!![position].paygPrice != null) {
                    klassViewHolder.setPayGPrice(position)
                } else {
                    klassViewHolder.thirdLayout!!.visibility = View.GONE
                    klassViewHolder.paygBelowLine!!.visibility = View.GONE
                }
                if (tariffPlanModel!!.data!![position].details != null) {
                    klassViewHolder.setDetails(position)
                } else {
                    klassViewHolder.fourthLayout!!.visibility = View.GONE
                    klassViewHolder.detailBelowLine!!.visibility = View.GONE
                }
            }


            //Handling event of expandable layouts for Tariff Detail, Klasses etc.
            klassViewHolder.secondLayout!!.setOnClickListener { view -> onKlassPackagePriceClick(klassViewHolder, view) }
            // thirdLayout opens the PAYG price panel, and detailHeaderLayout opens the detail
            // panel.
            klassViewHolder.thirdLayout!!.setOnClickListener { view -> onKlassPaygPriceClick(klassViewHolder, view) }
            // The detail click goes to detailHeaderLayout, while setDetails shows or hides the
            // enclosing fourthLayout. Both belong to the same detail section.
            klassViewHolder.detailHeaderLayout!!.setOnClickListener { view -> onKlassDetailClick(klassViewHolder, view) }

        }

        // Cin rows bind header, details and description, each only when that part of the entry is
        // non-null. A missing header leaves the previous row's texts in place, because setHeader
        // is the method that clears them.
        if (holder.itemViewType == 2) {
            val cinViewHolder = holder as CinViewHolder
            //  handle single item
            if (tariffPlanModel!!.data!![position].type == "cin") {

                if (tariffPlanModel!!.data!![position].header != null) {


                    // setHeader clears every header text first. It then fills the call, SMS and
                    // internet parts and posts their attribute lists 10 ms later.
                    cinViewHolder.setHeader(position)


                }


                if (tariffPlanModel!!.data!![position].details != null) {

                    // setDetails shows the detail section and its divider, sets the label, and
                    // fills the detail sections through bindDetails.
                    cinViewHolder.setDetails(position)

                }

                if (tariffPlanModel!!.data!![position].description != null) {

                    // setDescription also hides the description section when the description is
                    // null. This check means that path is never taken from here.
                    cinViewHolder.setDescription(position)

                }


            }

            // second_layout toggles the detail panel and third_layout toggles the description
            // panel. Both handlers collapse the title panel whenever they open their own panel.
            cinViewHolder.second_layout!!.setOnClickListener { view -> onCinDetailClick(cinViewHolder, view) }
            // The listener is set again on every bind, so it always refers to this holder and not
            // to one from an earlier position.
            cinViewHolder.third_layout!!.setOnClickListener { view -> onCinDescriptionClick(cinViewHolder, view) }

        }


        // Corporate rows bind header, package pricing, details and description, each only when
        // that part of the entry is present.
        if (holder.itemViewType == 3) {
            val corporateViewHolder = holder as CorporateViewHolder
            //  handle single item
            if (tariffPlanModel!!.data!![position].type == "corporate") {
                if (tariffPlanModel!!.data!![position].header != null) {

                    // CorporateViewHolder.setHeader returns at once for a null header. The check
                    // here already prevents that case, so the early return is not reached from
                    // this call.
                    corporateViewHolder.setHeader(position)

                }
                if (tariffPlanModel!!.data!![position].packagePrice != null) {

                    // setPricing fills the package price block and posts the call and SMS
                    // attribute lists 10 ms later.
                    corporateViewHolder.setPricing(position)

                }

                if (tariffPlanModel!!.data!![position].details != null) {


                    // setDetails makes the detail section visible, sets its label and fills the
                    // detail sections.
                    corporateViewHolder.setDetails(position)

                }

                if (tariffPlanModel!!.data!![position].description != null) {

                    // setDescription fills the description section and sets its title from
                    // descLabel.
                    corporateViewHolder.setDescription(position)

                }

            }


            //Handling event of expandable layouts for Tariff Detail, Klasses etc.
            corporateViewHolder.secondLayout!!.setOnClickListener { view -> onCorporatePackagePriceClick(corporateViewHolder, view) }
            // Opens or closes the panel that onCorporatePaygPriceClick calls
            // expandablePaygPriceLayout. The handler collapses the other three panels when it
            // opens this one.
            corporateViewHolder.thirdLayout!!.setOnClickListener { view -> onCorporatePaygPriceClick(corporateViewHolder, view) }
            // Opens or closes detailLayout2, the detail panel. Closing it brings back the title
            // panel.
            corporateViewHolder.fourthLayout!!.setOnClickListener { view -> onCorporateDetailClick(corporateViewHolder, view) }

        }
        // Individual rows bind header, details and description. This branch is the only one that
        // omits the double type check comment, but it follows the same pattern.
        if (holder.itemViewType == 4) {
            val individualViewHolder = holder as IndividualViewHolder
            if (tariffPlanModel!!.data!![position].type == "individual") {

                if (tariffPlanModel!!.data!![position].header != null) {
                    // setHeader resets all header views before filling them. It also sets the
                    // subscribe button, but only inside its internet block.
                    individualViewHolder.setHeader(position)
                }

                if (tariffPlanModel!!.data!![position].details != null) {
                    // setDetails shows or hides secondLayout and detailBelowLine, and calls
                    // bindTariffDetails when details exist.
                    individualViewHolder.setDetails(position)
                }
                // Description Layout for Individual Tariff Type.
                if (tariffPlanModel!!.data!![position].description != null) {
                    individualViewHolder.setDescription(position)
                }


            }

            // secondLayout opens the detail panel. A second click on it closes the panel and
            // reopens the title panel.
            individualViewHolder.secondLayout!!.setOnClickListener { view -> onIndividualDetailClick(individualViewHolder, view) }

            // thirdLayout opens the description panel through toggleIndividualLayouts. That
            // function follows the same open, close and fall-back-to-title rules as the other
            // individual handler.
            individualViewHolder.thirdLayout!!.setOnClickListener { view -> toggleIndividualLayouts(individualViewHolder, view) }
        }

    }

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the row itself. Each known view
     * type returns from inside its own branch; only the else branch falls through, logs, and
     * reaches the klass fallback below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false)
                return KlassViewHolder(view)
            }
            2 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_cin, parent, false)
                return CinViewHolder(view)
            }
            3 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_corporate, parent, false)
                return CorporateViewHolder(view)
            }
            4 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_individual, parent, false)
                return IndividualViewHolder(view)
            }
            else -> {
                // Logs the unexpected view type before the fallback is inflated. The value of
                // viewType itself is not included in the log call.
                BakcellLogger.logE("TariffsPlanAdapter", "Layout Error from OnCreateViewHolder", "TariffsRecyclerAdapter", "onCreateViewHolder")
            }
        }
        // Unknown view types fall back to the klass layout
        view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false)
        return KlassViewHolder(view)
    }

    /**
     * Uses the adapter position as the id. The id of an item therefore changes whenever rows are
     * inserted or removed above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Finds and binds the views of one individual tariff row: header, description and detail parts.
    inner class IndividualViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        var line_belew_expanable_title: View? = null

     /**
      * Plain holder for header view references. It is filled once in init and reused for every
      * position this holder is bound to.
      */
     inner   class HeaderLayout {
            var cin_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_call_left_value: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var internet_content_layout: LinearLayout? = null
            var call_layout: RelativeLayout? = null
            var sms_layout: RelativeLayout? = null
            var internet_layout: RelativeLayout? = null
            var call_icon: ImageView? = null
            var sms_icon: ImageView? = null
            var internet_icon: ImageView? = null
            /**
             * Looked up from R.id.tv_azn_4. setHeader hides it on every bind and shows it again
             * only when the internet titleValue passes hasValue.
             */
            var tv_sign: BakcellTextViewNormal? = null
            var seperator: View? = null

        }

         /**
          * References to the description texts. setDescription clears all four texts before
          * filling any of them.
          */
         inner class DescriptionLayout {
            var advantage_txt_title: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
            var tv_advantages_description: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null
        }


        /**
         * All three start as empty instances. headerLayout and descriptionLayout are filled field
         * by field in init, while detailLayout is replaced outright by the instance that
         * createTariffDetailLayout returns.
         */
        var headerLayout: HeaderLayout = HeaderLayout()
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        var descriptionLayout: DescriptionLayout = DescriptionLayout()

        /**
         * The three panels switched by onIndividualDetailClick and toggleIndividualLayouts. The
         * title panel is the resting state; the detail or the description panel replaces it when
         * opened.
         */
        var expandableDetailLayout: ExpandableLayout? = null
        var expandableTitleLayout: ExpandableLayout? = null
        var expandableDescriptionLayout: ExpandableLayout? = null

        var detailTitleTxt: BakcellTextViewNormal? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null

        var detailBelowLine: View? = null
        var descriptionBelowLine: View? = null

        /**
         * secondLayout and thirdLayout are the click targets of the detail and description
         * sections. They are also the views that setDetails and setDescription hide when the
         * matching part is null.
         */
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null

        /**
         * Found here and configured in setHeader from the header's subscribable code.
         */
        var subscribeButton: BakcellButtonNormal? = null

        /**
         * Every lookup is a hard cast. A layout that lacks any of these ids therefore throws here,
         * when the holder is created, and not later when a row is bound.
         */
        init {
            expandableDetailLayout = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
            expandableTitleLayout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout

            descriptionLayout.every_subcriber_txt = row.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal

            expandableDescriptionLayout = row.findViewById<View>(R.id.expandable_description_layout) as ExpandableLayout

            detailTitleTxt = row.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            // A TextView with marquee ellipsizing only scrolls while it is selected, so the title
            // texts are selected once when the holder is created.
            detailTitleTxt!!.setSelected(true)
            descriptionTitleTxt!!.setSelected(true)

            detailBelowLine = row.findViewById<View>(R.id.detail_belew_line) as View
            descriptionBelowLine = row.findViewById<View>(R.id.description_belew_line) as View

            secondLayout = row.findViewById<View>(R.id.second_layout) as LinearLayout
            thirdLayout = row.findViewById<View>(R.id.third_layout) as LinearLayout

            subscribeButton = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal


            headerLayout.tv_price_label = row.findViewById<View>(R.id.tv_price_label) as BakcellTextViewNormal
            headerLayout.creditValueTxt = row.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
            headerLayout.cin_title_txt = row.findViewById<View>(R.id.cin_title_txt) as BakcellTextViewBold
            headerLayout.tv_call_lbl = row.findViewById<View>(R.id.tv_call_lbl) as BakcellTextViewNormal
            headerLayout.tv_call_value = row.findViewById<View>(R.id.tv_call_value) as BakcellTextViewNormal
            headerLayout.tv_call_value!!.setSelected(true)
            headerLayout.seperator = row.findViewById<View>(R.id.seperator) as View
            headerLayout.tv_sms_lbl = row.findViewById<View>(R.id.tv_sms_lbl) as BakcellTextViewNormal
            headerLayout.tv_sms_value = row.findViewById<View>(R.id.tv_sms_value) as BakcellTextViewNormal
            headerLayout.tv_internet_lbl = row.findViewById<View>(R.id.tv_internet_lbl) as BakcellTextViewNormal
            headerLayout.tv_internet_value = row.findViewById<View>(R.id.tv_internet_value) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitle = row.findViewById<View>(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            headerLayout.tv_call_left_value = row.findViewById<View>(R.id.tv_call_left_value) as BakcellTextViewNormal
            headerLayout.tv_call_left_value!!.setSelected(true)
            headerLayout.tv_InternetSubTitleValue = row.findViewById<View>(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            headerLayout.tv_sign = row.findViewById<View>(R.id.tv_azn_4) as BakcellTextViewNormal
            headerLayout.call_content_layout = row.findViewById<View>(R.id.call_content_layout) as LinearLayout
            headerLayout.sms_content_layout = row.findViewById<View>(R.id.sms_content_layout) as LinearLayout
            headerLayout.internet_content_layout = row.findViewById<View>(R.id.internet_content_layout) as LinearLayout
            headerLayout.call_layout = row.findViewById<View>(R.id.call_layout) as RelativeLayout
            headerLayout.sms_layout = row.findViewById<View>(R.id.sms_layout) as RelativeLayout
            headerLayout.internet_layout = row.findViewById<View>(R.id.internet_layout) as RelativeLayout
            headerLayout.call_icon = row.findViewById<View>(R.id.call_img) as ImageView
            headerLayout.sms_icon = row.findViewById<View>(R.id.sms_img) as ImageView
            headerLayout.internet_icon = row.findViewById<View>(R.id.internet_img) as ImageView
            descriptionLayout.advantage_txt_title = row.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title = row.findViewById<View>(R.id.clarification_txt) as BakcellTextViewNormal
            detailTitleTxt = row.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            detailTitleTxt!!.setSelected(true)
            descriptionTitleTxt!!.setSelected(true)
            descriptionLayout.tv_advantages_description = row.findViewById<View>(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title = row.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title = row.findViewById<View>(R.id.clarification_txt) as BakcellTextViewNormal

            // Replaces the empty TariffDetailLayout created at the field declaration with one
            // whose views come from this row.
            detailLayout = createTariffDetailLayout(row)
        }

        /**
         * Defers building the call attribute rows by 10 ms. The runnable captures position, not
         * the entry itself, so it reads whatever the model holds at that index when it runs.
         * priceTemplate!! inside the lambda throws at that later point, not when the runnable is
         * posted, if the template is null.
         */
        fun postCallAttributes(ll_individual_tariff_attributes_container: LinearLayout, priceTemplate: String?, position: Int) {

            // The no-argument Handler is bound to the current thread's Looper. Binding runs on the
            // main thread, so the posted runnable also runs on the main thread, where view changes
            // are allowed.
            val handler = Handler()
            handler.postDelayed({
                addCallAttributeViews(
                        ll_individual_tariff_attributes_container,
                        this@TariffsRecyclerAdapter,
                        position,
                        priceTemplate!!)
            }, 10)
        }

        /**
         * Checks the attributes list and the container before posting. header!! and sms!! here
         * throw if either is missing; setHeader only calls this from inside its sms branch, where
         * sms is non-null.
         */
        fun postSmsAttributes(ll_individual_sms_attributes_container: LinearLayout?, position: Int) {
            if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes != null) {
                if (ll_individual_sms_attributes_container != null) {
                    val handler = Handler()
                    handler.postDelayed({ addSmsAttributeViews(ll_individual_sms_attributes_container, this@TariffsRecyclerAdapter, position) }, 10)
                }
            }

        }

        /**
         * Rebuilds the call attribute list from scratch. removeAllViews runs first, so two posts
         * for the same container leave only the rows of the last one. Inside apply,
         * tariffPlanModel and context refer to the passed adapter, which is the same adapter this
         * holder belongs to.
         */
        private fun addCallAttributeViews(ll_individual_tariff_attributes_container: LinearLayout, adapter: TariffsRecyclerAdapter, position: Int, priceTemplate: String) {
            ll_individual_tariff_attributes_container.removeAllViews()
            adapter.apply {
                // attributes!! throws if the list is null. setHeader only posts this method when
                // the list is non-null, and a size of 0 skips the loop.
                if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.size > 0) {
                    for (attributesIndex in 0 until tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.size) {
                        // Type : Call attributes
                        val viewItemTariffsAttribute = ViewItemTariffsAttribute(adapter.context!!)
                        // The label and both value texts start empty, so a missing title or value
                        // leaves a blank cell instead of leftover text.
                        viewItemTariffsAttribute.getAttribute_label_text().text = ""
                        viewItemTariffsAttribute.getCredit_value_txt_1().text = ""
                        viewItemTariffsAttribute.getCredit_value_txt_2().text = ""

                        var leftVisible = false
                        // && binds tighter than ||, so the test reads (hasValue and "double
                        // titles") or "double values", both ignoring case. With the template
                        // "Double Values" the left column shows; with "single" it becomes
                        // INVISIBLE. INVISIBLE still takes up the left column's space, so the
                        // right values line up across rows.
                        if (TextCheckerTool.hasValue(priceTemplate) && priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                            viewItemTariffsAttribute.getRl_left().visibility = View.VISIBLE
                            leftVisible = true
                        } else {
                            viewItemTariffsAttribute.getRl_left().visibility = View.INVISIBLE
                            leftVisible = false
                        }
                        // A non-null left value is examined in three ways. hasValue decides
                        // whether it is shown at all, isNumeric decides whether the left mark is
                        // shown, and isValueRed chooses colorPrimary or colorTextBlack. A blank
                        // value only hides the mark. A null value skips the whole block, and the
                        // mark keeps the state the widget was created with.
                        if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft != null) {
                            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!)) {
                                if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!)) {
                                    viewItemTariffsAttribute.showLeftAZN()
                                } else {
                                    viewItemTariffsAttribute.hideLeftAZN()
                                }
                                if (RedValueCheckerTool.isValueRed(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!)) {
                                    viewItemTariffsAttribute.setLeftValueTextColor(R.color.colorPrimary)
                                } else {
                                    viewItemTariffsAttribute.setLeftValueTextColor(R.color.colorTextBlack)

                                }
                                // credit_value_txt_2 carries the left value and credit_value_txt_1
                                // the right value, throughout this file.
                                viewItemTariffsAttribute.getCredit_value_txt_2().text = tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!
                            } else {
                                viewItemTariffsAttribute.hideLeftAZN()
                            }
                        }
                        // The right value follows the same rules as the left one, using the right
                        // mark and credit_value_txt_1.
                        if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight != null) {
                            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!)) {
                                if (!TextCheckerTool.isNumeric(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!)) {
                                    viewItemTariffsAttribute.hideRightAZN()
                                } else {
                                    viewItemTariffsAttribute.showRightAZN()
                                }
                                if (RedValueCheckerTool.isValueRed(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!)) {
                                    viewItemTariffsAttribute.setRightValueTextColor(R.color.colorPrimary)
                                } else {
                                    viewItemTariffsAttribute.setRightValueTextColor(R.color.colorTextBlack)
                                }
                                viewItemTariffsAttribute.getCredit_value_txt_1().text = tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!
                            } else {
                                viewItemTariffsAttribute.hideRightAZN()
                            }
                        }
                        // The separator shows only when both values are non-null, the template
                        // turned the left column on, and both values pass hasValue. In that case
                        // the right value and its mark are also recoloured to colorPrimary,
                        // replacing the colour chosen from isValueRed above. If either value is
                        // null, the separator keeps the widget's default visibility.
                        if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight != null) {
                            if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft != null) {
                                if (leftVisible) {
                                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!) && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!)) {
                                        viewItemTariffsAttribute.getSeperator().visibility = View.VISIBLE
                                        viewItemTariffsAttribute.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                                        viewItemTariffsAttribute.getTv_tzn_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                                    } else {
                                        viewItemTariffsAttribute.getSeperator().visibility = View.GONE
                                    }
                                } else {
                                    viewItemTariffsAttribute.getSeperator().visibility = View.GONE
                                }
                            }
                        }

                        // The title is set only when it passes hasValue. Otherwise the label stays
                        // at the empty text set at the top of the loop.
                        if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.title != null) {
                            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.title!!)) {
                                viewItemTariffsAttribute.getAttribute_label_text().text = tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.title!!
                            }
                        }

                        ll_individual_tariff_attributes_container.addView(viewItemTariffsAttribute)

                    }
                }
            }
        }

        /**
         * SMS rows have a single value each. The title goes to the label and the value to the
         * right cell; the value is trimmed before use, and the separator is always hidden.
         */
        private fun addSmsAttributeViews(linearLayout: LinearLayout, adapter: TariffsRecyclerAdapter, position: Int) {
            linearLayout.removeAllViews()
            adapter.apply {
                if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.size > 0) {
                    for (attributesIndex in 0 until tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.size) {
                        // Type : SMS attributes
                        val viewItemTariffsAttribute = ViewItemTariffsAttribute(adapter.context!!)
                        viewItemTariffsAttribute.getAttribute_label_text().text = ""
                        viewItemTariffsAttribute.getCredit_value_txt_1().text = ""
                        if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.get(attributesIndex)!!.title != null) {
                            viewItemTariffsAttribute.getAttribute_label_text().text = tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.get(attributesIndex)!!.title!!
                        }

                        if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.get(attributesIndex)!!.value != null) {
                            // Trimming happens before the checks, so " 5 " becomes "5", and that
                            // trimmed string is what isValueRed and isNumeric examine.
                            val value = tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.get(attributesIndex)!!.value!!.trim()
                            viewItemTariffsAttribute.getCredit_value_txt_1().text = value
                            if (RedValueCheckerTool.isValueRed(value)) {
                                viewItemTariffsAttribute.setRightValueTextColor(R.color.colorPrimary)
                            } else {
                                viewItemTariffsAttribute.setRightValueTextColor(R.color.colorTextBlack)
                            }
                            // Only hides the mark. A numeric value leaves the mark as the widget
                            // created it, because there is no matching showRightAZN call here.
                            if (!TextCheckerTool.isNumeric(value)) {
                                viewItemTariffsAttribute.hideRightAZN()
                            }
                            viewItemTariffsAttribute.getSeperator().visibility = View.GONE
                        }

                        linearLayout.addView(viewItemTariffsAttribute)

                    }
                }
            }

        }

        /**
         * Looks up every section view of the tariff detail layout in this row and returns them in
         * a new TariffDetailLayout. bindTariffDetails later shows or hides these sections. Any id
         * missing from the inflated layout throws on its cast.
         */
        fun createTariffDetailLayout(itemView: View): TariffDetailLayout {

            val layout = TariffDetailLayout()

            layout.tariff_detail_parice_layouta = itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout

            layout.roundingSectiona = itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            layout.roundingTitleLayouta = itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            layout.roundingTitleIcona = itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            layout.roundingTitleTexta = itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            layout.roundingTitleValuea = itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            layout.detailRoundingDescriptiona = itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            layout.offerDetailroundingAttributeLayouta = itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            layout.rounding_below_linea = itemView.findViewById<View>(R.id.rounding_below_line) as View

            layout.textWithTitleSectiona = itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            layout.text_titlea = itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            layout.decription_texta = itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            layout.textWithTitle_below_linea = itemView.findViewById<View>(R.id.textWithTitle_below_line) as View

            layout.textWithOutTitleSectiona = itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            layout.textWithOutTitle_texta = itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            layout.textWithOutTitle_below_linea = itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            layout.textWithPointsSectionsa = itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            layout.textWithPointsLayouta = itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            layout.textWithPoints_below_linea = itemView.findViewById<View>(R.id.textWithPoints_below_line) as View

            layout.titleSubTitleValueDescSectiona = itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            layout.titleSubTitleValueDescTitleLayouta = itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            layout.titleSubTitleValueDescTitlea = itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            layout.titleSubTitleValueDescAttributeLayouta = itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            layout.textSubTitleDesc_below_linea = itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View

            layout.dateSectiona = itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            layout.dateLayouta = itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            layout.dateDescriptiona = itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            layout.dateFromLabela = itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            layout.dateFromValuea = itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            layout.dateToLabela = itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            layout.dateToValuea = itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            layout.date_below_linea = itemView.findViewById<View>(R.id.date_below_line) as View

            layout.timeSectiona = itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            layout.timeLayouta = itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            layout.timeDescriptiona = itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            layout.timefromLabela = itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            layout.timefromValuea = itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            layout.timetoLabela = itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            layout.timetoValuea = itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            layout.time_below_linea = itemView.findViewById<View>(R.id.time_below_line) as View

            layout.roamingSectiona = itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            layout.roamingDescriptionAbovea = itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            layout.roamingDescriptionBelowa = itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            layout.roamingCountryLayouta = itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            layout.roaming_below_linea = itemView.findViewById<View>(R.id.roaming_below_line) as View

            layout.freeResourceValiditySectiona = itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            layout.freeResourceTitleLayouta = itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            layout.freeResourceOnnetLayouta = itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            layout.freeResourceTitlea = itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            layout.freeResourceValuea = itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            layout.onnetTitlea = itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            layout.onnetValuea = itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            layout.freeResourceDescriptiona = itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal

            return layout
        }

        // Binds one tariff's details (prices, rounding, texts, bullet points and
        // title rows) into the detail layout.
        fun bindTariffDetails(detailLayout: TariffDetailLayout, position: Int) {
            // Price entries: the container is cleared and refilled only when the list has at least
            // one entry. A null list or an empty list hides the container instead.
            if (tariffPlanModel!!.data!![position].details!!.price != null) {
                if (tariffPlanModel!!.data!![position].details!!.price!!.size > 0) {
                    detailLayout.tariff_detail_parice_layouta.setVisibility(View.VISIBLE)
                    detailLayout.tariff_detail_parice_layouta.removeAllViews()
                    val size: Int = tariffPlanModel!!.data!![position].details!!.price!!.size
                    var counter: Int = 0
                    // do/while runs the body before it checks the condition, so this size > 0 test
                    // is what stops the loop from reading index 0 of an empty list. counter++
                    // passes the old value, so for a size of 3 the loop builds indices 0, 1 and 2.
                    if (size > 0) {
                        do {
                            val view: ViewItemTariffsDetailPrice? =
                                createPriceView(counter++, position)
                            // createPriceView returns null for a null entry or a null context, and
                            // those entries are skipped. Three entries with one null among them
                            // therefore give two price cards.
                            if (view != null) {
                                detailLayout.tariff_detail_parice_layouta.addView(view)
                            }
                        } while (counter < size)
                    }
                } else {
                    detailLayout.tariff_detail_parice_layouta.setVisibility(View.GONE)
                }
            } else {
                detailLayout.tariff_detail_parice_layouta.setVisibility(View.GONE)
            }
            // The rounding section is shown whenever the rounding part exists. Its title, value
            // and description are each cleared when null or blank, so no text from an earlier row
            // remains.
            if (tariffPlanModel!!.data!![position].details!!.rounding != null) {
                detailLayout.roundingSectiona.setVisibility(View.VISIBLE)
                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .title != null
                ) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!
                                .rounding!!.title!!
                        )
                    ) {
                        detailLayout.roundingTitleTexta.setText(
                            tariffPlanModel!!.data!![position].details!!.rounding!!
                                .title!!
                        )
                        // Selected so a marquee-ellipsized title can scroll.
                        detailLayout.roundingTitleTexta.setSelected(true)
                    } else {
                        detailLayout.roundingTitleTexta.setText("")
                    }
                } else {
                    detailLayout.roundingTitleTexta.setText("")
                }


                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .value != null
                ) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!
                                .rounding!!.value!!
                        )
                    ) {
                        detailLayout.roundingTitleValuea.setText(
                            tariffPlanModel!!.data!![position].details!!.rounding!!
                                .value!!
                        )
                    } else {
                        detailLayout.roundingTitleValuea.setText("")
                    }
                } else {
                    detailLayout.roundingTitleValuea.setText("")
                }


                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .description != null
                ) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!
                                .rounding!!.description!!
                        )
                    ) {
                        // The description is parsed as HTML, so tags in the model become spans
                        // instead of showing as raw text.
                        detailLayout.detailRoundingDescriptiona.setText(
                            Html.fromHtml(
                                tariffPlanModel!!.data!![position].details!!
                                    .rounding!!.description!!
                            )
                        )
                    } else {
                        detailLayout.detailRoundingDescriptiona.setText("")
                    }
                } else {
                    detailLayout.detailRoundingDescriptiona.setText("")
                }


                // A null or blank icon name skips the call, and the ImageView keeps whatever image
                // the recycled row last had.
                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .iconName != null
                ) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!
                                .rounding!!.iconName!!
                        )
                    ) {
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].details!!.rounding!!
                                .iconName!!.trim(),
                            detailLayout.roundingTitleIcona,
                            context
                        )
                    }
                }
                // Rounding attributes are rebuilt from an empty container each time. A null or
                // empty list hides the container.
                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .attributeList != null
                ) {
                    if (tariffPlanModel!!.data!![position].details!!.rounding!!
                            .attributeList!!.size > 0
                    ) {
                        detailLayout.offerDetailroundingAttributeLayouta.setVisibility(View.VISIBLE)
                        detailLayout.offerDetailroundingAttributeLayouta.removeAllViews()
                        val size: Int = tariffPlanModel!!.data!![position].details!!
                            .rounding!!.attributeList!!.size
                        var counter: Int = 0
                        if (size > 0) {
                            do {
                                val item: ViewItemOfferDetailRoundingAttribute =
                                    ViewItemOfferDetailRoundingAttribute(context!!)
                                // Rounding attribute rows always hide the mark, whatever the value
                                // looks like.
                                item.hideAZN()
                                if (tariffPlanModel!!.data!![position].details!!
                                        .rounding!!.attributeList!![counter]
                                        .title != null
                                ) {
                                    if (TextCheckerTool.hasValue(
                                            tariffPlanModel!!.data!![position].details!!
                                                .rounding!!.attributeList!![counter]
                                                .title!!
                                        )
                                    ) {
                                        item.getPriceSubTitlea().setText(
                                            tariffPlanModel!!.data!![position].details!!
                                                .rounding!!.attributeList!![counter]
                                                .title
                                        )
                                    } else {
                                        item.getPriceSubTitlea().setText("")
                                    }
                                } else {
                                    item.getPriceSubTitlea().setText("")
                                }

                                if (tariffPlanModel!!.data!![position].details!!
                                        .rounding!!.attributeList!![counter].value != null
                                ) {
                                    if (TextCheckerTool.hasValue(
                                            tariffPlanModel!!.data!![position].details!!
                                                .rounding!!.attributeList!![counter].value!!
                                        )
                                    ) {
                                        item.getPrceValuea().setText(
                                            tariffPlanModel!!.data!![position].details!!
                                                .rounding!!.attributeList!![counter].value
                                        )
                                    } else {
                                        item.getPrceValuea().setText("")
                                    }
                                } else {
                                    item.getPrceValuea().setText("")
                                }
                                // Each row is added after its title and value are set. Rows whose
                                // title and value are both missing are still added, as blank rows.
                                detailLayout.offerDetailroundingAttributeLayouta.addView(item)
                            } while (++counter < size)
                        }
                    } else {
                        detailLayout.offerDetailroundingAttributeLayouta.setVisibility(View.GONE)
                    }
                } else {
                    detailLayout.offerDetailroundingAttributeLayouta.setVisibility(View.GONE)
                }
            } else {
                detailLayout.roundingSectiona.setVisibility(View.GONE)
            }
            // The same textWithTitle string fills text_titlea as plain text and decription_texta
            // as parsed HTML. Both views are hidden when it fails hasValue, while the section
            // itself stays visible.
            if (tariffPlanModel!!.data!![position].details!!.textWithTitle != null
            ) {
                detailLayout.textWithTitleSectiona.setVisibility(View.VISIBLE)
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!.textWithTitle!!
                    )
                ) {
                    detailLayout.text_titlea.setVisibility(View.VISIBLE)
                    detailLayout.text_titlea.setText(
                        tariffPlanModel!!.data!![position].details!!
                            .textWithTitle!!
                    )
                } else detailLayout.text_titlea.setVisibility(View.GONE)
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!.textWithTitle!!
                    )
                ) {
                    detailLayout.decription_texta.setVisibility(View.VISIBLE)
                    detailLayout.decription_texta.setText(
                        Html.fromHtml(
                            tariffPlanModel!!.data!![position].details!!
                                .textWithTitle!!
                        )
                    )
                } else detailLayout.decription_texta.setVisibility(View.GONE)
            } else {
                detailLayout.textWithTitleSectiona.setVisibility(View.GONE)
            }
            // The section stays visible for a non-null but blank string, with its text cleared to
            // empty.
            if (tariffPlanModel!!.data!![position].details!!.textWithOutTitle != null
            ) {
                detailLayout.textWithOutTitleSectiona.setVisibility(View.VISIBLE)
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!
                            .textWithOutTitle!!
                    )
                ) {
                    detailLayout.textWithOutTitle_texta.setText(
                        Html.fromHtml(
                            tariffPlanModel!!.data!![position].details!!
                                .textWithOutTitle!!
                        )
                    )
                } else {
                    detailLayout.textWithOutTitle_texta.setText("")
                }
            } else {
                detailLayout.textWithOutTitleSectiona.setVisibility(View.GONE)
            }
            // A null or empty list hides the section. Inside it, only entries that pass hasValue
            // are added; the others are built, cleared and dropped. For ["a", "", "b"], two
            // bullets appear.
            if (tariffPlanModel!!.data!![position].details!!.textWithPoints != null
            ) {
                if (tariffPlanModel!!.data!![position].details!!.textWithPoints!!
                        .pointsList != null
                ) {
                    if (!tariffPlanModel!!.data!![position].details!!.textWithPoints!!
                            .pointsList!!.isEmpty()
                    ) {
                        detailLayout.textWithPointsSectionsa.setVisibility(View.VISIBLE)
                        detailLayout.textWithPointsLayouta.removeAllViews()
                        val size: Int = tariffPlanModel!!.data!![position].details!!
                            .textWithPoints!!.pointsList!!.size
                        var counter: Int = 0
                        if (size > 0) {
                            do {
                                val item: ViewItemOfferDetailBulletsItem =
                                    ViewItemOfferDetailBulletsItem(context!!)
                                if (tariffPlanModel!!.data!![position].details!!
                                        .textWithPoints!!.pointsList!![counter] != null
                                ) {
                                    if (TextCheckerTool.hasValue(
                                            tariffPlanModel!!.data!![position].details!!
                                                .textWithPoints!!.pointsList!![counter]
                                        )
                                    ) {
                                        item.getBulletTexta().setText(
                                            Html.fromHtml(
                                                tariffPlanModel!!.data!![position].details!!
                                                    .textWithPoints!!.pointsList!![counter]
                                            )
                                        )
                                        // Added inside the hasValue branch, so blank points do not
                                        // leave empty bullet rows.
                                        detailLayout.textWithPointsLayouta.addView(item)
                                    } else {
                                        item.getBulletTexta().setText("")
                                    }
                                } else {
                                    item.getBulletTexta().setText("")
                                }
                            } while (++counter < size)
                        }
                    } else {
                        detailLayout.textWithPointsSectionsa.setVisibility(View.GONE)
                    }
                } else {
                    detailLayout.textWithPointsSectionsa.setVisibility(View.GONE)
                }
            } else {
                detailLayout.textWithPointsSectionsa.setVisibility(View.GONE)
            }
            // titleSubTitleValueAndDesc is set as the section's title text and nothing more. The
            // attribute container of this section is never filled by this method.
            if (tariffPlanModel!!.data!![position].details!!
                    .titleSubTitleValueAndDesc != null
            ) {
                detailLayout.titleSubTitleValueDescSectiona.setVisibility(View.VISIBLE)
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!
                            .titleSubTitleValueAndDesc!!
                    )
                ) {
                    detailLayout.titleSubTitleValueDescTitlea.setVisibility(View.VISIBLE)
                    detailLayout.titleSubTitleValueDescTitlea.setText(
                        tariffPlanModel!!.data!![position].details!!
                            .titleSubTitleValueAndDesc
                    )
                    detailLayout.titleSubTitleValueDescTitlea.setSelected(true)
                } else detailLayout.titleSubTitleValueDescTitlea.setVisibility(View.GONE)
            } else {
                detailLayout.titleSubTitleValueDescSectiona.setVisibility(View.GONE)
            }
        }

        /**
         * Builds one price card from details.price[index]. It returns null when that entry is null
         * or the adapter has no context. Within an entry, title, value, description and iconName
         * are all dereferenced with !!, so a null in any of them throws instead of being skipped.
         */
        fun createPriceView(priceViewIndex: Int, oldDetailParentPosition: Int): ViewItemTariffsDetailPrice? {

            if (tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex] != null && context != null) {

                val detailPriceView: ViewItemTariffsDetailPrice = ViewItemTariffsDetailPrice(context!!)

                // Selecting the title lets a marquee-ellipsized title scroll.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].title!!)) {
                    detailPriceView.detailPriceTitlea.text = tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].title!!
                    detailPriceView.detailPriceTitlea.isSelected = true

                } else {
                    detailPriceView.detailPriceTitlea.text = ""
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].value!!)) {
                    detailPriceView.detailPriceValuea.text = tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].value
                } else {
                    detailPriceView.detailPriceValuea.text = ""
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].description!!)) {
                    detailPriceView.detailPriceDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].description!!)
                } else {
                    // A blank description hides its view instead of clearing it. The card is new
                    // on every call, so nothing needs to make the view visible again.
                    detailPriceView.detailPriceDescriptiona.visibility = View.GONE
                }

                // An icon name that passes hasValue is trimmed before the lookup, so " sms " and
                // "sms" pick the same icon.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].iconName!!)) {
                    TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].iconName!!.trim(), detailPriceView.priceTitleIcona, this@TariffsRecyclerAdapter.context)
                }

                // Attribute rows inside the card are built only for a non-null, non-empty list.
                // Otherwise the attribute container is hidden.
                if (tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList != null && !tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!!.isEmpty()) {
                    detailPriceView.offerDetailAttributeLayouta.visibility = View.VISIBLE
                    detailPriceView.offerDetailAttributeLayouta.removeAllViews()
                    for (u in tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!!.indices) {
                        val detailAttribute = ViewItemOfferDetailPriceAttribute(context!!)

                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].title!!)) {
                            detailAttribute.getPriceSubTitlea().text = tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].title
                        } else {
                            detailAttribute.getPriceSubTitlea().text = ""
                        }

                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].value!!)) {
                            detailAttribute.getPrceValuea().text = tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].value

                            // isNumeric decides whether the mark appears next to the value. A
                            // blank value hides both the mark and the text.
                            if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].value)) {
                                detailAttribute.showAZN()
                            } else {
                                detailAttribute.hideAZN()
                            }
                        } else {
                            detailAttribute.hideAZN()
                            detailAttribute.getPrceValuea().text = ""
                        }

                        detailPriceView.offerDetailAttributeLayouta.addView(detailAttribute)
                    }
                } else {
                    detailPriceView.offerDetailAttributeLayouta.visibility = View.GONE
                }

                return detailPriceView

            }

            return null
        }

        /**
         * Shows the description section and fills the classification and advantages texts, each
         * only when its part is present and passes hasValue. All four texts are cleared first, so
         * a recycled holder shows no text from an earlier row.
         */
        fun setDescription(position: Int)
        {

            if (tariffPlanModel!!.data!!.get(position).description== null)
            {
                // A null description hides the section and its divider; the click listener set in
                // onBindViewHolder stays attached to the hidden view.
                thirdLayout!!.visibility = View.GONE
                descriptionBelowLine!!.visibility = View.GONE

            }
            else
            {

                // descriptionTitleTxt keeps its previous text when the description has no usable
                // title, because it is not cleared beforehand.
                if((tariffPlanModel!!.data!!.get(position).description!!.title != null))
                {
                if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.title!!))
                {
                       descriptionTitleTxt!!.text = tariffPlanModel!!.data!!.get(position).description!!.title
               }
                }
                thirdLayout!!.visibility = View.VISIBLE
                descriptionBelowLine!!.visibility = View.VISIBLE
                descriptionLayout.every_subcriber_txt!!.text = ""
                descriptionLayout.tv_advantages_description!!.text = ""
                descriptionLayout.advantage_txt_title!!.text = ""
                descriptionLayout.clarification_txt_title!!.text = ""

                // classification fills clarification_txt_title with its title and
                // every_subcriber_txt with its description.
                if (tariffPlanModel!!.data!!.get(position).description!!.classification!=null)
                {
                    if (tariffPlanModel!!.data!!.get(position).description!!.classification!!.title!= null)
                    {
                        if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.classification!!.title!!))
                        descriptionLayout.clarification_txt_title!!.text = tariffPlanModel!!.data!!.get(position).description!!.classification!!.title
                    }

                    if (tariffPlanModel!!.data!!.get(position).description!!.classification!!.description !=null)
                    {
                        if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.classification!!.description!!))
                            descriptionLayout.every_subcriber_txt!!.text = tariffPlanModel!!.data!!.get(position).description!!.classification!!.description
                    }

                }


                // advantages fills advantage_txt_title and tv_advantages_description. Either part
                // may be missing, leaving its text empty.
                if (tariffPlanModel!!.data!!.get(position).description!!.advantages!=null)
                {
                    if (tariffPlanModel!!.data!!.get(position).description!!.advantages!!.title != null)
                    {
                        if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.advantages!!.title!!))
                        {
                            descriptionLayout.advantage_txt_title!!.text = tariffPlanModel!!.data!!.get(position).description!!.advantages!!.title
                        }
                    }

                    if (tariffPlanModel!!.data!!.get(position).description!!.advantages!!.description != null)
                        if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.advantages!!.description!!))
                        {
                            descriptionLayout.tv_advantages_description!!.text = tariffPlanModel!!.data!!.get(position).description!!.advantages!!.description
                        }

                }

            }

        }

        fun setDetails(position: Int)
        {

            // Null details hide the details section and its divider, and
            // bindTariffDetails is not called.
            if (tariffPlanModel!!.data!!.get(position).details== null)
            {
                secondLayout!!.visibility = View.GONE
                detailBelowLine!!.visibility = View.GONE
            }
            else
            {
                detailBelowLine!!.visibility = View.VISIBLE
                secondLayout!!.visibility = View.VISIBLE


                // detailTitleTxt keeps its previous text when detailLabel is null or blank.
                if (tariffPlanModel!!.data!!.get(position).details!!.detailLabel != null)
                {
                    if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).details!!.detailLabel!!))
                        detailTitleTxt!!.text = tariffPlanModel!!.data!!.get(position).details!!.detailLabel
                }


                // Fills the price, rounding, text, points and title sections of the detail panel
                // from details.
                bindTariffDetails(detailLayout, position)

            }
        }

        /**
         * Resets every header text to empty and every icon to INVISIBLE, then fills only the parts
         * that are present. The null check on the entry comes after the reset, so an absent entry
         * leaves a blank header. header!! throws when the entry has no header; onBindViewHolder
         * only calls this when it has one.
         */
        fun setHeader(position: Int) {

            headerLayout.cin_title_txt!!.text = ""
            headerLayout.tv_call_lbl!!.text = ""
            headerLayout.tv_call_value!!.text = ""
            headerLayout.tv_internet_lbl!!.text = ""
            headerLayout.tv_internet_value!!.text = ""
            headerLayout.tv_sms_lbl!!.text = ""
            headerLayout.tv_sms_value!!.text = ""
            headerLayout.tv_InternetSubTitleValue!!.text = ""
            headerLayout.tv_InternetSubTitle!!.text = ""
            headerLayout.creditValueTxt!!.text = ""
            headerLayout.tv_price_label!!.text = ""
            // The mark next to the internet value starts hidden and is shown again only when the
            // internet titleValue passes hasValue.
            headerLayout.tv_sign!!.visibility = View.INVISIBLE
            headerLayout.sms_icon!!.visibility = View.INVISIBLE
            headerLayout.call_icon!!.visibility = View.INVISIBLE
            headerLayout.internet_icon!!.visibility = View.INVISIBLE

            if (tariffPlanModel!!.data!![position] == null)
                return

            if (tariffPlanModel!!.data!![position].header!!.name != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.name!!)) {
                headerLayout.cin_title_txt!!.text = tariffPlanModel!!.data!![position].header!!.name!!
                headerLayout.cin_title_txt!!.isSelected = true
            }

            if (tariffPlanModel!!.data!![position].header!!.priceLabel != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.priceLabel!!)) {
                headerLayout.tv_price_label!!.isSelected = true
                // ": " is appended to the price label, so "Price" is shown as "Price: ".
                headerLayout.tv_price_label!!.text = tariffPlanModel!!.data!![position].header!!.priceLabel!! + ": "
            }

            if (tariffPlanModel!!.data!![position].header!!.priceValue != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.priceValue!!)) {
                headerLayout.creditValueTxt!!.text = tariffPlanModel!!.data!![position].header!!.priceValue!!
            }

            // The call iconName!! throws when the call part has no icon name. The icon itself only
            // becomes visible when the call title passes hasValue, even though the image is set in
            // either case.
            if (tariffPlanModel!!.data!![position].header!!.call != null) {
                TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].header!!.call!!.iconName!!, headerLayout.call_icon, context)
                headerLayout.call_layout!!.visibility = View.VISIBLE
                if (tariffPlanModel!!.data!![position].header!!.call!!.title != null
                        && tariffPlanModel!!.data!![position].header!!.call!!.title != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.title!!)) {
                    headerLayout.tv_call_lbl!!.text = tariffPlanModel!!.data!![position].header!!.call!!.title!!
                    headerLayout.tv_call_lbl!!.isSelected = true
                    headerLayout.call_icon!!.visibility = View.VISIBLE
                }

                // Everything from the left value down to the attribute list runs only when a
                // priceTemplate is given. With no template, the call values stay empty and the
                // separator keeps its previous visibility.
                if (tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!)) {
                    var isDoubleTitle = false
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!)
                            && tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!.equals("double titles", ignoreCase = true)) {
                        isDoubleTitle = true
                        // Only "double titles" shows the header's left value. The attribute rows
                        // built later also accept "double values" for their own left column.
                        headerLayout.tv_call_left_value!!.visibility = View.VISIBLE
                    } else
                        headerLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                    if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!)) {
                        headerLayout.tv_call_value!!.text = tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!
                    }
                    if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!)) {
                        headerLayout.tv_call_left_value!!.text = tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!
                    }
                    // The separator needs a double-titles template and both values non-null and
                    // passing hasValue. For example, template "double titles" with left "5" and
                    // right "10" shows it; a left value of "" hides it.
                    if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft != null && tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight != null &&
                            isDoubleTitle) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!) && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!))
                            headerLayout.seperator!!.visibility = View.VISIBLE
                        else
                            headerLayout.seperator!!.visibility = View.GONE
                    } else
                        headerLayout.seperator!!.visibility = View.GONE
                    if (tariffPlanModel!!.data!![position].header!!.call!!.attributes != null)
                        // Posted with the template already checked, so the priceTemplate!! inside
                        // postCallAttributes sees a non-null string.
                        postCallAttributes(headerLayout.call_content_layout!!, tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!, position)
                }
            } else
                headerLayout.call_layout!!.visibility = View.GONE

            // The SMS block follows the call block: the sms iconName!! throws when null, and the
            // icon is made visible only when the title passes hasValue.
            if (tariffPlanModel!!.data!![position].header!!.sms != null) {
                TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].header!!.sms!!.iconName!!, headerLayout.sms_icon, context)
                headerLayout.sms_layout!!.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].header!!.sms!!.title != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.sms!!.title!!)) {
                        headerLayout.tv_sms_lbl!!.text = tariffPlanModel!!.data!![position].header!!.sms!!.title!!
                        // The SMS label is deselected, unlike the call and internet labels, which
                        // are selected.
                        headerLayout.tv_sms_lbl!!.isSelected = false
                        headerLayout.sms_icon!!.visibility = View.VISIBLE
                    }
                }

                if (tariffPlanModel!!.data!![position].header!!.sms!!.titleValue != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.sms!!.titleValue!!)) {
                        headerLayout.tv_sms_value!!.text = tariffPlanModel!!.data!![position].header!!.sms!!.titleValue!!
                    }
                }

                if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes != null)
                    // The SMS list is posted only when attributes exist, and postSmsAttributes
                    // checks that list again before posting.
                    postSmsAttributes(headerLayout.sms_content_layout!!, position)

            } else
                headerLayout.sms_layout!!.visibility = View.GONE

            // internet iconName!! throws when null. The icon becomes visible only when the
            // internet title passes hasValue.
            if (tariffPlanModel!!.data!![position].header!!.internet != null) {

                TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].header!!.internet!!.iconName!!, headerLayout.internet_icon, context)
                headerLayout.internet_layout!!.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].header!!.internet!!.title != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.title!!)) {
                    headerLayout.tv_internet_lbl!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.title!!
                    headerLayout.tv_internet_lbl!!.isSelected = true
                    headerLayout.internet_icon!!.visibility = View.VISIBLE
                }

                if (tariffPlanModel!!.data!![position].header!!.internet!!.titleValue != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.titleValue!!)) {
                    headerLayout.tv_internet_value!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.titleValue!!
                    // The mark next to the internet value is shown only together with a usable
                    // titleValue.
                    headerLayout.tv_sign!!.visibility = View.VISIBLE
                }

                if (tariffPlanModel!!.data!![position].header!!.internet!!.subTitle != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.subTitle!!)) {
                    headerLayout.tv_InternetSubTitle!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.subTitle!!
                }

                // The whole internet block is hidden when subTitleValue is missing or blank, even
                // if the title and titleValue have just been filled.
                if (tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue!!)) {
                    headerLayout.tv_InternetSubTitleValue!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue!!
                } else
                    headerLayout.internet_layout!!.visibility = View.GONE

                // This check sits inside the internet branch, so a row whose header has no
                // internet part leaves the subscribe button as the recycled view had it.
                if (tariffPlanModel!!.data!![position].header!!.subscribable != null) {
                    // "0" disables the button with white text. "2" shows subscribed_lbl and
                    // disables it. "3" shows renew_lbl, enabled, in colorPrimary. "1" shows
                    // subscribe_lbl, enabled, in colorTextBlack. Any other code disables it with
                    // white text. "0" and the fallback keep whatever label text was set before.
                    if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("0", ignoreCase = true)) {
                        subscribeButton!!.isEnabled = false
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("2", ignoreCase = true)) {
                        subscribeButton!!.setText(R.string.subscribed_lbl)
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                        subscribeButton!!.isEnabled = false
                    } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("3", ignoreCase = true)) {
                        subscribeButton!!.setText(R.string.renew_lbl)
                        subscribeButton!!.isEnabled = true
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("1", ignoreCase = true)) {
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                        subscribeButton!!.setText(R.string.subscribe_lbl)
                        subscribeButton!!.isEnabled = true
                    } else {
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                        subscribeButton!!.isEnabled = false
                    }
                    // The button is selected after every branch, whichever code it had.
                    subscribeButton!!.isSelected = true
                }
            }
        }
    }

    /**
     * Holds the views of a corporate tariff row: a header with an attribute list, a package price
     * block, a detail block and a description block. Each block sits behind its own
     * ExpandableLayout, and the companion handlers switch between them.
     */
    inner class CorporateViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        var title_belew_line: View? = null

        /**
         * Header views: the offer title, the price label and the price value.
         */
        inner class HeaderLayout {


            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null

        }

        /**
         * Views of the package price block, filled by setPricing. The call and SMS attribute lists
         * are posted into call_content_layout and sms_content_layout.
         */
        inner class PricesLayout {
            // call info layout
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var tv_call_left_value: BakcellTextViewNormal? = null

            var call_icon: ImageView? = null
            var sms_icon: ImageView? = null
            var internet_icon: ImageView? = null

            var seperator: View? = null

        }

        /**
         * The same four description texts as the other holders; setDescription clears all of them
         * before filling any.
         */
        inner class DescriptionLayout {

            var advantage_txt_title: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
            var tv_advantages_description: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null

        }

        var internetContentLayout: LinearLayout? = null
        var separatorLine: View? = null
        var headerLayout = HeaderLayout()
        var pricesLayout = PricesLayout()

        /**
         * Replaced in init by the instance that bindTariffDetailLayout returns.
         */
        var detailLayout= TariffDetailLayout()

        var descriptionLayout = DescriptionLayout()
        /**
         * expandableLayout is the package price panel and detailLayout2 the detail panel. The
         * corporate click handlers switch between these, the PAYG panel and the title panel.
         */
        var expandableLayout: ExpandableLayout? = null
        var expandableTitleLayout: ExpandableLayout? = null
        var detailLayout2: ExpandableLayout? = null
        var expandablePaygPriceLayout: ExpandableLayout? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null
        var thirdLayout: LinearLayout? = null
        var detailsTitleTxt: BakcellTextViewNormal? = null
        var fourthLayout: LinearLayout? = null
        var attributeContentLayout: LinearLayout? = null
        /**
         * lateinit, so reading it before init assigns it throws. init sets it before any bind can
         * happen.
         */
        lateinit var subscribeButton: BakcellButtonNormal
        var secondLayout: LinearLayout? = null

        var priceBelowLine: View? = null
        var detailBelewLine: View? = null
        var descBelewLine: View? = null
        var pricesTitleTxt: BakcellTextViewNormal? = null

        /**
         * All lookups are hard casts, so a layout that lacks any of these ids throws when the
         * holder is created.
         */
        init {
            expandableLayout = row.findViewById<View>(R.id.expandable_package_price_layout) as ExpandableLayout
            expandableTitleLayout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout
            detailLayout2 = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout

            expandablePaygPriceLayout = row.findViewById<View>(R.id.expandable_payg_price_layout) as ExpandableLayout
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            thirdLayout = row.findViewById<View>(R.id.third_layout) as LinearLayout
            detailsTitleTxt = row.findViewById<View>(R.id.details_title_txt) as BakcellTextViewNormal
            // The layout id is spelled fouth_layout; that is the id this lookup has to use.
            fourthLayout = row.findViewById<View>(R.id.fouth_layout) as LinearLayout


            // Header Fields
            headerLayout.offer_title_txt = row.findViewById<View?>(R.id.offer_title_txt) as BakcellTextViewBold
            headerLayout.tv_price_label = row.findViewById<View>(R.id.tv_price_label) as BakcellTextViewNormal
            headerLayout.creditValueTxt = row.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
            // The container that addAttributeViews fills with header attribute rows. setHeader
            // clears it before posting.
            attributeContentLayout = row.findViewById<View>(R.id.attribute_content_layout) as LinearLayout


            subscribeButton = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
            secondLayout = row.findViewById<View>(R.id.second_layout) as LinearLayout
            priceBelowLine = row.findViewById<View>(R.id.price_belew_line) as View
            detailBelewLine = row.findViewById<View>(R.id.detail_belew_line) as View
            descBelewLine = row.findViewById<View>(R.id.desc_belew_line) as View
            priceBelowLine = row.findViewById<View>(R.id.price_belew_line) as View
            pricesTitleTxt = row.findViewById<View>(R.id.prices_title_txt) as BakcellTextViewNormal
            pricesLayout.call_content_layout = row.findViewById<View>(R.id.call_content_layout) as LinearLayout
            pricesLayout.tv_call_lbl = row.findViewById<View>(R.id.tv_call_lbl) as BakcellTextViewNormal
            pricesLayout!!.tv_call_value = row.findViewById<View>(R.id.tv_call_value) as BakcellTextViewNormal
            pricesLayout!!.tv_call_value!!.setSelected(true)
            pricesLayout.seperator = row.findViewById<View>(R.id.seperator) as View
            pricesLayout.tv_sms_lbl = row.findViewById<View>(R.id.tv_sms_lbl) as BakcellTextViewNormal
            pricesLayout.tv_sms_value = row.findViewById<View>(R.id.tv_sms_value) as BakcellTextViewNormal
            pricesLayout.tv_internet_lbl = row.findViewById<View>(R.id.tv_internet_lbl) as BakcellTextViewNormal
            pricesLayout.tv_internet_value = row.findViewById<View>(R.id.tv_internet_value) as BakcellTextViewNormal
            pricesLayout.sms_content_layout = row.findViewById<View>(R.id.sms_content_layout) as LinearLayout
            pricesLayout.tv_InternetSubTitle = row.findViewById<View>(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            pricesLayout.sms_icon = row.findViewById<View>(R.id.sms_icon) as ImageView
            pricesLayout.call_icon = row.findViewById<View>(R.id.call_icon) as ImageView
            pricesLayout.internet_icon = row.findViewById<View>(R.id.internet_icon) as ImageView
            pricesLayout.tv_InternetSubTitleValue = row.findViewById<View>(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            pricesLayout.tv_call_left_value = row.findViewById<View>(R.id.tv_call_left_value) as BakcellTextViewNormal
            pricesLayout.tv_call_left_value!!.setSelected(true)

            descriptionLayout.every_subcriber_txt = row.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal
            descriptionLayout.tv_advantages_description = row.findViewById<View>(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title = row.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title = row.findViewById<View> (R.id.clarification_txt) as BakcellTextViewNormal



            // Replaces the empty TariffDetailLayout created at the field declaration with one
            // whose views come from this row.
            detailLayout=bindTariffDetailLayout(row)
        }

        /**
         * Rebuilds the package call attribute list. The container is cleared first, so repeated
         * posts leave only the rows of the last run. attributes!! throws when the list is null;
         * setPricing only posts this when it is non-null.
         */
        private fun populateCallAttributes(callLayout: LinearLayout, data: TariffsRecyclerAdapter, position: Int, priceTemplate: String) {

            callLayout.removeAllViews()

            val callattributesList = data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!!
            if (callattributesList.size > 0) {
                for (i in 0 until callattributesList.size) {
                    val view = ViewItemTariffsAttribute(data.context!!)
                    view.getAttribute_label_text().text = ""
                    view.getCredit_value_txt_1().text = ""
                    view.getCredit_value_txt_2().text = ""
                    var addViewtzn1tv1 = true
                    // The left column shows only for "double titles" or "double values", ignoring
                    // case. An empty template, which setPricing uses when none is given, makes it
                    // INVISIBLE.
                    if (!priceTemplate.equals("double titles", true) && !priceTemplate.equals("double values", true)) {
                        addViewtzn1tv1 = false
                        view.getRl_left().visibility = View.INVISIBLE
                    } else {
                        view.getRl_left().visibility = View.VISIBLE

                    }
                    // A present left value is shown as it is, with no numeric or red checks, so
                    // the mark keeps the widget's default state. A null or blank value hides the
                    // left mark.
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft != null) {
                        if (TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft!!)) {
                            view.getCredit_value_txt_2().text = data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft!!
                        } else {
                            view.hideLeftAZN()
                        }
                    } else {
                        view.hideLeftAZN()
                    }
                    // The right value follows the same rule: shown as it is when it passes
                    // hasValue, and the right mark hidden otherwise.
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight != null) {
                        if (TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight!!)) {
                            view.getCredit_value_txt_1().text = data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight!!
                        } else {
                            view.hideRightAZN()
                        }
                    } else {
                        view.hideRightAZN()
                    }
                    // The separator and highlight only apply when both values are shown side by side
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight != null) {
                        if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft != null) {
                            if (addViewtzn1tv1) {
                                // With the left column on and both values usable, the separator
                                // shows and the right value and its mark turn colorPrimary. Every
                                // other path hides the separator.
                                if (TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft!!) && TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight!!)) {
                                    view.getSeperator().visibility = View.VISIBLE
                                    view.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(data.context!!, R.color.colorPrimary))
                                    view.getTv_tzn_1().setTextColor(ContextCompat.getColor(data.context!!, R.color.colorPrimary))
                                } else {
                                    view.getSeperator().visibility = View.GONE
                                }
                            } else {
                                view.getSeperator().visibility = View.GONE
                            }
                        } else {
                            view.getSeperator().visibility = View.GONE
                        }
                    } else {
                        view.getSeperator().visibility = View.GONE
                    }

                    // The title is set only when non-null and passing hasValue; otherwise the
                    // label stays empty.
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].title != null) {

                        if (TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].title!!)) {
                            view.getAttribute_label_text().text = data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].title!!
                        }
                    }
                    callLayout.addView(view)
                }
            }
        }

        /**
         * Rebuilds the package SMS attribute list. The container is cleared first, and each row
         * hides the separator before its title and value are set.
         */
        private fun populateSmsAttributes(smsLayout: LinearLayout, data: TariffsRecyclerAdapter, position: Int) {

            smsLayout.removeAllViews()

            val smsattributesList = data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!!
            if (smsattributesList.size > 0) {

                for (i in 0 until smsattributesList.size) {
                    val view = ViewItemTariffsAttribute(data.context!!)

                    view.getAttribute_label_text().text = ""
                    view.getCredit_value_txt_1().text = ""
                    view.getSeperator().visibility = View.GONE

                    // The title is set whenever it is non-null, without hasValue, so a blank title
                    // shows as blank.
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![i].title != null) {
                        view.getAttribute_label_text().text = data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![i].title!!
                    }
                    // A null value hides the right mark. A present value is shown as it is, with
                    // no trim, colour or numeric check.
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![i].value != null) {
                        view.getCredit_value_txt_1().text = data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![i].value
                    } else {
                        view.hideRightAZN()
                    }
                    smsLayout.addView(view)

                }
            }

        }

        /**
         * Posts populateCallAttributes 10 ms later. The lambda captures container, position and
         * template, and populateCallAttributes clears the container itself when it runs.
         */
        fun showPrices(container: LinearLayout, priceTemplate: String, position: Int) {
            Handler().postDelayed({ populateCallAttributes(container, this@TariffsRecyclerAdapter, position, priceTemplate) }, 10)
        }

        /**
         * Posts populateSmsAttributes, which fills the package SMS attribute list rather than the
         * description block.
         */
        fun showDescription(container: LinearLayout, position: Int) {
            Handler().postDelayed({ populateSmsAttributes(container, this@TariffsRecyclerAdapter, position) }, 10)
        }

        /**
         * Adds a row for each header attribute of the tariff at [position].
         */
        fun addAttributeViews(
            adapter: TariffsRecyclerAdapter,
            position: Int,
            tariffsCorporateViewHolder: CorporateViewHolder
        ) {
            // The range is empty when there are no attributes, so no rows are added and nothing
            // throws.
            for (i in 0 until adapter.tariffPlanModel!!.data!![position].header!!.attributes!!.size) {
                // A new row view is created for every attribute, so no text carries over from an
                // earlier attribute.
                val singleAttributeView: ViewItemTariffsKlassAttribute =
                    ViewItemTariffsKlassAttribute(adapter.context!!)
                //Əvvəlcə title və value boş sətirə bərabərləşdirilir, sonra uyğun şərtlə setlenir.
                singleAttributeView.getAttribute_name().text = ""
                singleAttributeView.getAttribute_value().text = ""
                // title!! and value!! throw when an attribute has a null title or value; hasValue
                // only filters out blank ones.
                if (TextCheckerTool.hasValue(
                        adapter.tariffPlanModel!!.data!![position].header!!
                            .attributes!![i]!!.title!!
                    )
                ) {
                    singleAttributeView.getAttribute_name()
                        .text = adapter.tariffPlanModel!!.data!![position]
                        .header!!.attributes!![i]!!.title!!
                }
                if (TextCheckerTool.hasValue(
                        adapter.tariffPlanModel!!.data!![position]
                            .header!!.attributes!![i]!!.value!!
                    )
                ) {
                    val value = adapter.tariffPlanModel!!.data!![position]
                        .header!!.attributes!![i]!!.value!!
                    // The colour is chosen from the raw value, before the metrics suffix is
                    // appended.
                    if (RedValueCheckerTool.isValueRed(value)) {
                        singleAttributeView.setValueTextColor(R.color.colorPrimary)
                    } else {
                        singleAttributeView.setValueTextColor(R.color.colorTextBlack)
                    }
                    singleAttributeView.getAttribute_value()
                        .text = value
                    // A value of "10" with metrics "GB" is shown as "10 GB". metrics!! throws when
                    // metrics is null, but only for attributes whose value passed hasValue.
                    if (TextCheckerTool.hasValue(
                            adapter.tariffPlanModel!!.data!![position]
                                .header!!.attributes!![i]!!.metrics!!
                        )
                    ) {
                        singleAttributeView.getAttribute_value()
                            .append(
                                " " + adapter.tariffPlanModel!!.data!![position]
                                    .header!!.attributes!![i]!!.metrics!!
                            )
                    }
                }
                // A null icon name skips the icon; the call itself receives the name untrimmed.
                if (adapter.tariffPlanModel!!.data!![position]
                        .header!!.attributes!![i]!!.iconName != null
                ) {
                    TariffsIconsSetterTool.setTariffsIcons(
                        adapter.tariffPlanModel!!.data!![position]
                            .header!!.attributes!![i]!!.iconName!!,
                        singleAttributeView.getIcon(),
                        adapter.context
                    )
                }
                // Rows are appended. setHeader clears the container before posting, so each bind
                // starts from an empty list.
                tariffsCorporateViewHolder.attributeContentLayout!!.addView(singleAttributeView)
            }
        }

        // Looks up every view of the tariff detail layout in the given item view.
        fun bindTariffDetailLayout(itemView: View): TariffDetailLayout {

            val tariffDetailLayout = TariffDetailLayout()

            tariffDetailLayout.tariff_detail_parice_layout = itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout
            //===== rounding Start Here ======
            tariffDetailLayout.roundingSection = itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            tariffDetailLayout.roundingTitleLayout = itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            tariffDetailLayout.roundingTitleIcon = itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            tariffDetailLayout.roundingTitleText = itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            tariffDetailLayout.roundingTitleValue = itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            tariffDetailLayout.detailRoundingDescription = itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            tariffDetailLayout.offerDetailroundingAttributeLayout = itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            tariffDetailLayout.rounding_below_line = itemView.findViewById<View>(R.id.rounding_below_line) as View
            //===== rounding End Here ======
            //===== Text with Title Start Here ======
            tariffDetailLayout.textWithTitleSection = itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            tariffDetailLayout.text_title = itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            tariffDetailLayout.decription_text = itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithTitle_below_line = itemView.findViewById<View>(R.id.textWithTitle_below_line) as View
            //===== Text with Title End Here ======            //===== Text With out Title Start Here ======
            tariffDetailLayout.textWithOutTitleSection = itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            tariffDetailLayout.textWithOutTitle_text = itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithOutTitle_below_line = itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            //===== Text With out Title End Here ======
            //===== Text With Points Title Start Here ======
            tariffDetailLayout.textWithPointsSections = itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            tariffDetailLayout.textWithPointsLayout = itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            tariffDetailLayout.textWithPoints_below_line = itemView.findViewById<View>(R.id.textWithPoints_below_line) as View

            //===== Text With Points Title End Here ======
            //===== titleSubTitle Value Desc Start Here ======
            tariffDetailLayout.titleSubTitleValueDescSection = itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitleLayout = itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitle = itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            tariffDetailLayout.titleSubTitleValueDescAttributeLayout = itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            tariffDetailLayout.textSubTitleDesc_below_line = itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View            //===== titleSubTitle Value Desc End Here ======
            //===== Date Section Start Here ======
            tariffDetailLayout.dateSection = itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            tariffDetailLayout.dateLayout = itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            tariffDetailLayout.dateDescription = itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            tariffDetailLayout.dateFromLabel = itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateFromValue = itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            tariffDetailLayout.dateToLabel = itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateToValue = itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            tariffDetailLayout.date_below_line = itemView.findViewById<View>(R.id.date_below_line) as View            //===== Date Section End Here ======
            //===== Time Section Start Here ======
            tariffDetailLayout.timeSection = itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            tariffDetailLayout.timeLayout = itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            tariffDetailLayout.timeDescription = itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            tariffDetailLayout.timefromLabel = itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            tariffDetailLayout.timefromValue = itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            tariffDetailLayout.timetoLabel = itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            tariffDetailLayout.timetoValue = itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            tariffDetailLayout.time_below_line = itemView.findViewById<View>(R.id.time_below_line) as View
            //===== Time Section End Here ======

            // ===== Roaming Section Start Here=======
            tariffDetailLayout.roamingSection = itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            tariffDetailLayout.roamingDescriptionAbove = itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            tariffDetailLayout.roamingDescriptionBelow = itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            tariffDetailLayout.roamingCountryLayout = itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            tariffDetailLayout.roaming_below_line = itemView.findViewById<View>(R.id.roaming_below_line) as View // =======Roaming Section End Here=======//

            // ===== free Resources  start Here=======

            tariffDetailLayout.freeResourceValiditySection = itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            tariffDetailLayout.freeResourceTitleLayout = itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            tariffDetailLayout.freeResourceOnnetLayout = itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            tariffDetailLayout.freeResourceTitle = itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceValue = itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            tariffDetailLayout.onnetTitle = itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            tariffDetailLayout.onnetValue = itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceDescription = itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal // ===== freeResource end Here=======//

            // Returned to init, which stores it as detailLayout for setDetails to pass to
            // bindTariffDetails.
            return tariffDetailLayout
        }

        /**
         * Same section-by-section rules as the individual row's bindTariffDetails, written as
         * combined null-and-hasValue tests. Each section is VISIBLE when its part exists and GONE
         * otherwise, and list containers are cleared before they are refilled.
         */
        fun bindTariffDetails(tariffDetailLayout: TariffDetailLayout, position: Int) {

            //<editor-fold desc="Tariff Detail Price Attributes">
            if (tariffPlanModel!!.data!![position].details!!.price != null && tariffPlanModel!!.data!![position].details!!.price!!.size > 0) {
                tariffDetailLayout.tariff_detail_parice_layouta.visibility = View.VISIBLE
                tariffDetailLayout.tariff_detail_parice_layouta.removeAllViews()
                val priceSize = tariffPlanModel!!.data!![position]!!.details!!.price!!.size
                // Builds one price card per index; buildPriceItem returns null for a null entry or
                // a null context, and those indices add nothing.
                for (i in 0 until  priceSize) {
                    val mViewItemTariffsDetailRoamingAttribute = buildPriceItem(i,position)
                    if (mViewItemTariffsDetailRoamingAttribute != null) {
                        tariffDetailLayout.tariff_detail_parice_layouta.addView(mViewItemTariffsDetailRoamingAttribute)
                    }
                }
            } else {
                tariffDetailLayout.tariff_detail_parice_layouta.visibility = View.GONE
            }
            //</editor-fold>


            //<editor-fold desc="Tariff Detail Rounding Section">
            if (tariffPlanModel!!.data!![position].details!!.rounding != null) {
                tariffDetailLayout.roundingSectiona.visibility = View.VISIBLE

                //<editor-fold desc="Rounding Title">
                if (tariffPlanModel!!.data!![position].details!!.rounding!!.title != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.title!!)) {
                    tariffDetailLayout.roundingTitleTexta.text =
                        tariffPlanModel!!.data!![position].details!!.rounding!!.title!!
                    tariffDetailLayout.roundingTitleTexta.isSelected = true
                } else {
                    tariffDetailLayout.roundingTitleTexta.text = ""
                }
                //</editor-fold>

                //<editor-fold desc="Rounding Value">
                if (tariffPlanModel!!.data!![position].details!!.rounding!!.value != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.value!!)) {
                    tariffDetailLayout.roundingTitleValuea.text = tariffPlanModel!!.data!![position].details!!.rounding!!.value!!
                } else {
                    tariffDetailLayout.roundingTitleValuea.text = ""
                }
                //</editor-fold>

                //<editor-fold desc="Rounding Description">
                if (tariffPlanModel!!.data!![position].details!!.rounding!!.description != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.description!!)) {
                    tariffDetailLayout.detailRoundingDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.rounding!!.description!!)
                } else {
                    tariffDetailLayout.detailRoundingDescriptiona.text = ""
                }
                //</editor-fold>

                //<editor-fold desc="Rounding Icon">
                    if (tariffPlanModel!!.data!![position].details!!.rounding!!.iconName != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.iconName!!)) {
                            TariffsIconsSetterTool.setTariffsIcons(
                                tariffPlanModel!!.data!![position].details!!.rounding!!.iconName!!.trim(),
                                tariffDetailLayout.roundingTitleIcona, context
                            )
                        }
                    }
                //</editor-fold>

                //<editor-fold desc="Rounding Attributes">
                if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList != null && tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.size > 0) {
                    tariffDetailLayout.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                    tariffDetailLayout.offerDetailroundingAttributeLayouta.removeAllViews()
                    val itemsList = tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.size
                    for (i in 0 until itemsList) {
                        val mViewItemOfferDetailRoundingAttribute =
                            ViewItemOfferDetailRoundingAttribute(context!!)
                        mViewItemOfferDetailRoundingAttribute.hideAZN()
                        if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                i
                            ).title != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                i
                            ).title!!)
                        ) {

                            mViewItemOfferDetailRoundingAttribute.getPriceSubTitlea().text =
                                tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                    i
                                ).title
                        } else {
                            mViewItemOfferDetailRoundingAttribute.getPriceSubTitlea().text = ""
                        }

                        if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                i
                            ).value != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                i
                            ).value!!)
                        ) {

                            mViewItemOfferDetailRoundingAttribute.getPrceValuea().text =
                                tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                    i
                                ).value
                        } else {
                            mViewItemOfferDetailRoundingAttribute.getPrceValuea().text = ""
                        }

                        tariffDetailLayout.offerDetailroundingAttributeLayouta.addView(
                            mViewItemOfferDetailRoundingAttribute
                        )
                    }
                } else {
                    tariffDetailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                }

                //</editor-fold>

            } else {
                tariffDetailLayout.roundingSectiona.visibility = View.GONE
            }
            //</editor-fold>

            // <editor-fold desc="Tariff Detail Text with Title">
            if (tariffPlanModel!!.data!![position].details!!.textWithTitle != null) {
                tariffDetailLayout.textWithTitleSectiona.visibility = View.VISIBLE

                // The same textWithTitle string feeds both the plain title and the HTML
                // description. Both views are hidden when it fails hasValue.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)) {
                    tariffDetailLayout.text_titlea.visibility = View.VISIBLE
                    tariffDetailLayout.text_titlea.text = tariffPlanModel!!.data!![position].details!!.textWithTitle!!
                } else {
                    tariffDetailLayout.text_titlea.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)) {
                    tariffDetailLayout.decription_texta.visibility = View.VISIBLE
                    tariffDetailLayout.decription_texta.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)
                } else {
                    tariffDetailLayout.decription_texta.visibility = View.GONE
                }

            } else {
                tariffDetailLayout.textWithTitleSectiona.visibility = View.GONE
            }
            // </editor-fold>

            // <editor-fold desc="Tariff Detail Text w/o Title">
            if (tariffPlanModel!!.data!![position].details!!.textWithOutTitle != null) {
                tariffDetailLayout.textWithOutTitleSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithOutTitle!!)){
                    tariffDetailLayout.textWithOutTitle_texta.text =
                        Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithOutTitle!!)
                } else {
                    tariffDetailLayout.textWithOutTitle_texta.text = ""
                }
            } else {
                tariffDetailLayout.textWithOutTitleSectiona.visibility = View.GONE
            }
            // </editor-fold>

            // <editor-fold desc="Tariff Detail Text With Points">


            if (tariffPlanModel!!.data!![position].details!!.textWithPoints != null) {
                // The points section needs textWithPoints, a non-null pointsList and at least one
                // entry; any missing step hides the section.
                if (tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList != null) {

                    if (!tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.isEmpty()) {
                        tariffDetailLayout.textWithPointsSectionsa.visibility =
                            View.VISIBLE
                        tariffDetailLayout.textWithPointsLayouta.removeAllViews()
                        val itemsList =
                            tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.size
                        for (i in 0 until itemsList) {
                            val mViewItemOfferDetailBulletsItem =
                                ViewItemOfferDetailBulletsItem(
                                    context!!
                                )
                            // Only points that pass hasValue are added. A blank point is cleared
                            // but never attached, so it leaves no gap.
                            if (tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.get(
                                    i
                                ) != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.get(
                                    i
                                ))
                            ) {
                                mViewItemOfferDetailBulletsItem.getBulletTexta().text =
                                    Html.fromHtml(
                                        tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.get(
                                            i
                                        )
                                    )
                                tariffDetailLayout.textWithPointsLayouta.addView(
                                    mViewItemOfferDetailBulletsItem
                                )
                            } else {
                                mViewItemOfferDetailBulletsItem.getBulletTexta().text = ""
                            }
                        }
                    } else
                        tariffDetailLayout.textWithPointsSectionsa.visibility =
                            View.GONE
                } else {
                    tariffDetailLayout.textWithPointsSectionsa.visibility =
                        View.GONE
                }
            } else {
                tariffDetailLayout.textWithPointsSectionsa.visibility =
                    View.GONE
            }
            // </editor-fold>

            // <editor-fold desc="Tariff Detail Title, Sub title, Value & Description">
            if (tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc != null ) {
                tariffDetailLayout.titleSubTitleValueDescSectiona.visibility = View.VISIBLE

                // The title text is selected once it is set, so a marquee-ellipsized title can
                // scroll.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.details!!.titleSubTitleValueAndDesc!!)) {
                    tariffDetailLayout.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                    tariffDetailLayout.titleSubTitleValueDescTitlea.text = tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc
                    tariffDetailLayout.titleSubTitleValueDescTitlea.isSelected = true
                } else {
                    tariffDetailLayout.titleSubTitleValueDescTitlea.visibility = View.GONE
                }
            } else {
                tariffDetailLayout.titleSubTitleValueDescSectiona.visibility = View.GONE
            }
        }

        /**
         * Builds one price card for price[i] of the entry at position1. It returns null when that
         * entry or the context is null. title, value, description and iconName each go through !!,
         * so a null in any of them throws.
         */
        fun buildPriceItem(i: Int, position1: Int): ViewItemTariffsDetailPrice? {

            if (null != tariffPlanModel!!.data!![position1].details!!.price!![i] && null != context) {
                val item_price = ViewItemTariffsDetailPrice(context!!)

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i].title!!)) {
                    item_price.detailPriceTitlea.text = tariffPlanModel!!.data!![position1].details!!.price!![i].title!!
                    item_price.detailPriceTitlea.isSelected = true
                } else {
                    item_price.detailPriceTitlea.text = ""
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.value!!)) {
                    item_price.detailPriceValuea.text = tariffPlanModel!!.data!![position1].details!!.price!![i]!!.value
                } else {
                    item_price.detailPriceValuea.text = ""
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.description!!)) {
                    item_price.detailPriceDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.description!!)
                } else {
                    // A blank description hides its view. The card is new on every call, so it
                    // never needs to be shown again here.
                    item_price.detailPriceDescriptiona.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.iconName!!)) {
                    TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.iconName!!.trim(), item_price.priceTitleIcon, context)
                }

                /*
                        PRICE ATTRIBUTE HANDLING
                         */

                if (null != tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList && !tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!!.isEmpty()) {
                    item_price.offerDetailAttributeLayouta.visibility = View.VISIBLE
                    item_price.offerDetailAttributeLayouta.removeAllViews()
                    // Adding attributes

                    for (a in 0 until tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!!.size) {
                        val item_attribute = ViewItemOfferDetailPriceAttribute(context!!)

                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a].title!!)) {
                            item_attribute.getPriceSubTitlea().text = tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a].title
                        } else {
                            item_attribute.getPriceSubTitlea().text = ""
                        }

                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a]!!.value!!)) {
                            item_attribute.getPrceValuea().text = tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a]!!.value
                            // isNumeric decides whether the mark sits next to the value; a blank
                            // value hides both the text and the mark.
                            if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a]!!.value)) {
                                item_attribute.showAZN()
                            } else {
                                item_attribute.hideAZN()
                            }
                        } else {
                            item_attribute.hideAZN()
                            item_attribute.getPrceValuea().text = ""
                        }


                        item_price.offerDetailAttributeLayouta.addView(item_attribute)
                    }

                } else {
                    item_price.offerDetailAttributeLayouta.visibility = View.GONE
                }


                return item_price
            } else {
                return null
            }


        }

        /**
         * The description title comes from descLabel. The body follows the individual holder's
         * description: four texts cleared, then classification and advantages filled when present
         * and passing hasValue.
         */
        fun setDescription(position: Int) {

            // A null description hides fourthLayout and its divider.
            if (tariffPlanModel!!.data!![position].description == null) {
                fourthLayout!!.visibility = View.GONE
                descBelewLine!!.visibility = View.GONE
            } else {
                // descriptionTitleTxt keeps its previous text when descLabel is null or blank.
                if (tariffPlanModel!!.data!![position].description!!.descLabel != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].description!!.descLabel!!)) {
                        descriptionTitleTxt!!.text =
                                tariffPlanModel!!.data!![position].description!!.descLabel!!
                    }

                }
                descBelewLine!!.visibility = View.VISIBLE
                fourthLayout!!.visibility = View.VISIBLE
                descriptionLayout.tv_advantages_description!!.text = ""
                descriptionLayout.every_subcriber_txt!!.text = ""
                descriptionLayout.advantage_txt_title!!.text = ""
                descriptionLayout.clarification_txt_title!!.text = ""


                if (tariffPlanModel!!.data!![position].description!!.classification != null) {
                    if (tariffPlanModel!!.data!![position].description!!.classification!!.title != null) {
                        if (TextCheckerTool.hasValue(
                                tariffPlanModel!!.data!![position].description!!
                                    .classification!!.title!!)) {
                            descriptionLayout.clarification_txt_title!!.text =
                                    tariffPlanModel!!.data!![position].description!!
                                        .classification!!.title!!
                        }
                    }
                    if (tariffPlanModel!!.data!![position].description!!
                                    .classification!!.description != null) {
                        if (TextCheckerTool.hasValue(
                                tariffPlanModel!!.data!![position].description!!.classification!!.description!!)) {
                            descriptionLayout.every_subcriber_txt!!.text =
                                    tariffPlanModel!!.data!![position].description!!
                                        .classification!!.description!!
                        }


                    }
                }
                if (tariffPlanModel!!.data!![position].description!!.advantages != null) {
                    if (tariffPlanModel!!.data!![position].description!!.advantages!!.title != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].description!!.advantages!!.title!!)) {
                            descriptionLayout.advantage_txt_title!!.text =
                                    tariffPlanModel!!.data!![position].description!!.advantages!!.title!!
                        }
                    }
                    if (tariffPlanModel!!.data!![position].description!!.advantages!!.description != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].description!!.advantages!!.description!!)) {
                            descriptionLayout.tv_advantages_description!!.text =
                                    tariffPlanModel!!.data!![position].description!!.advantages!!.description!!
                        }
                    }
                }
            }
        }


        /**
         * Shows thirdLayout and its divider when details exist and fills them. A null detail part
         * hides both.
         */
        fun setDetails(position: Int) {
            if (tariffPlanModel!!.data!![position].details == null) {
                detailBelewLine!!.visibility = View.GONE
                thirdLayout!!.visibility = View.GONE
            } else {
                detailBelewLine!!.visibility = View.VISIBLE
                thirdLayout!!.visibility = View.VISIBLE
                if (tariffPlanModel!!.data!![position].details!!.detailLabel != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.detailLabel!!)) {
                        // detailsTitleTxt keeps its previous text when detailLabel is null or
                        // blank.
                        detailsTitleTxt!!.text = tariffPlanModel!!.data!![position].details!!.detailLabel!!
                    }
                }
                bindTariffDetails(detailLayout, position)
            }
        }

        /**
         * Fills the header texts, posts the header attribute list, and sets the subscribe button.
         */
        fun setHeader(position: Int) {

            // Returns before any reset, so a null header leaves the previous row's texts in place.
            if (tariffPlanModel!!.data!![position].header == null) return

            headerLayout.creditValueTxt!!.text = ""
            headerLayout.tv_price_label!!.text = ""
            headerLayout.offer_title_txt!!.text = ""
            // The name, price label and price value are shown whenever they are non-null, with no
            // hasValue check and no ": " suffix on the label.
            if (tariffPlanModel!!.data!![position].header!!.name != null) {
                headerLayout.offer_title_txt!!.text =
                    tariffPlanModel!!.data!![position].header!!.name!!
                headerLayout.creditValueTxt!!.isSelected = true
            }

            if (tariffPlanModel!!.data!![position].header!!.priceLabel != null) {
                headerLayout.tv_price_label!!.text =
                    tariffPlanModel!!.data!![position].header!!.priceLabel!!
                headerLayout.tv_price_label!!.isSelected = true
            }

            if (tariffPlanModel!!.data!![position].header!!.priceValue != null) {
                headerLayout.creditValueTxt!!.text =
                    tariffPlanModel!!.data!![position].header!!.priceValue!!
            }

            // Cleared during this call, before posting, so the delayed addAttributeViews appends
            // to an empty list.
            attributeContentLayout!!.removeAllViews()
            if (tariffPlanModel!!.data!![position].header != null)
                if (tariffPlanModel!!.data!![position].header!!.attributes != null)
                    // The lambda captures position and this holder, and reads the model at that
                    // position when it runs 10 ms later.
                    Handler().postDelayed({ addAttributeViews(this@TariffsRecyclerAdapter, position, this) }, 10)

            // Same mapping as the other holders: "0" disabled in white, "1" subscribe_lbl enabled
            // in black, "2" subscribed_lbl disabled in white, "3" renew_lbl enabled in
            // colorPrimary, and anything else disabled in white.
            if (tariffPlanModel!!.data!![position].header!!.subscribable != null) {

                if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals(
                        "0",
                        true
                    )
                ) {
                    subscribeButton.isEnabled = false
                    subscribeButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals(
                        "2",
                        true
                    )
                ) {
                    subscribeButton.setText(R.string.subscribed_lbl);
                    subscribeButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton.isEnabled = false

                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals(
                        "3",
                        true
                    )
                ) {
                    subscribeButton.setText(R.string.renew_lbl)
                    subscribeButton.isEnabled = true
                    subscribeButton.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimary
                        )
                    )

                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals(
                        "1",
                        true
                    )
                ) {
                    subscribeButton.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorTextBlack
                        )
                    )
                    subscribeButton.setText(R.string.subscribe_lbl)
                    subscribeButton.isEnabled = true
                } else {
                    subscribeButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton.isEnabled = false
                }
                subscribeButton.isSelected = true
            }
        }

        // Fills the row's price label and its call, SMS and internet fields for the given position.
        fun setPricing(position: Int) {

            // A null package price hides the price section and its divider. onBindViewHolder only
            // calls this when the price is non-null, so from there the visible path is the one
            // that runs.
            if (tariffPlanModel!!.data!![position].packagePrice == null) {
                secondLayout!!.visibility = View.GONE
                priceBelowLine!!.visibility = View.GONE
            } else {
                // pricesTitleTxt keeps its previous text when the label is null or blank.
                if (tariffPlanModel!!.data!![position].packagePrice!!.packagePriceLabel != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.packagePriceLabel!!)) {
                        pricesTitleTxt!!.text = tariffPlanModel!!.data!![position].packagePrice!!.packagePriceLabel!!
                    }
                }

                secondLayout!!.visibility = View.VISIBLE

                // The call, SMS and internet texts start empty, so parts missing from this entry
                // show nothing left over from an earlier row.
                pricesLayout.tv_call_lbl!!.text = ""
                pricesLayout.tv_call_value!!.text = ""
                pricesLayout.tv_sms_lbl!!.text = ""
                pricesLayout.tv_sms_value!!.text = ""
                pricesLayout.tv_internet_lbl!!.text = ""
                pricesLayout.tv_internet_value!!.text = ""
                pricesLayout.tv_InternetSubTitleValue!!.text = ""
                pricesLayout.tv_InternetSubTitle!!.text = ""

                // Call, SMS and internet are each filled in only when their block is present.
                if (tariffPlanModel!!.data!![position].packagePrice!!.call != null) {
                    // call iconName!! throws when the call part has no icon name; the icon's
                    // visibility is never changed here.
                    TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].packagePrice!!.call!!.iconName!!, pricesLayout.call_icon, context)

                    // The template defaults to "", which hides the left value and makes
                    // populateCallAttributes hide the left column too.
                    var priceTemplate = ""

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.priceTemplate != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.priceTemplate!!)) {
                            priceTemplate = tariffPlanModel!!.data!![position].packagePrice!!.call!!.priceTemplate!!
                        }
                    }

                    // Only "double titles" shows the header's left call value; "double values"
                    // affects only the attribute rows.
                    if (priceTemplate.equals("double titles", ignoreCase = true)) {
                        pricesLayout.tv_call_left_value!!.visibility = View.VISIBLE
                    } else {
                        pricesLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.title != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.title!!)) {
                            pricesLayout.tv_call_lbl!!.text = tariffPlanModel!!.data!![position].packagePrice!!.call!!.title!!
                        }
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight!!)) {
                            pricesLayout.tv_call_value!!.text = tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight!!
                        }
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft!!)) {
                            pricesLayout.tv_call_left_value!!.text = tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft!!
                        }
                    }

                    // The separator needs both values non-null, a double-titles template and both
                    // values passing hasValue. When either value is null the block is skipped, and
                    // the separator keeps whatever visibility it had.
                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft != null && tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight != null) {
                        if (priceTemplate.equals("double titles", ignoreCase = true)) {
                            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft!!)) {
                                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight!!)) {
                                    pricesLayout.seperator!!.visibility = View.VISIBLE
                                } else {
                                    pricesLayout.seperator!!.visibility = View.GONE
                                }
                            } else {
                                pricesLayout.seperator!!.visibility = View.GONE
                            }
                        } else {
                            pricesLayout.seperator!!.visibility = View.GONE
                        }
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes != null) {
                        // Posted only for a non-null list, which populateCallAttributes
                        // dereferences with !!.
                        showPrices(pricesLayout.call_content_layout!!, priceTemplate, position)
                    }
                }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.sms != null) {
                        // sms iconName!! throws when null. The title and titleValue are shown
                        // whenever they are non-null, without hasValue.
                        TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].packagePrice!!.sms!!.iconName!!, pricesLayout.sms_icon, context)

                        if (tariffPlanModel!!.data!![position].packagePrice!!.sms!!.title != null) {
                            pricesLayout.tv_sms_lbl!!.text = tariffPlanModel!!.data!![position].packagePrice!!.sms!!.title!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.sms!!.titleValue != null) {
                            pricesLayout.tv_sms_value!!.text = tariffPlanModel!!.data!![position].packagePrice!!.sms!!.titleValue!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes != null) {
                            // Posts the SMS attribute rows into sms_content_layout.
                            showDescription(pricesLayout.sms_content_layout!!, position)
                        }
                    }

                    // Internet texts are shown whenever non-null. No attribute list is built for
                    // the internet part of a corporate row.
                    if (tariffPlanModel!!.data!![position].packagePrice!!.internet != null) {
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].packagePrice!!.internet!!.iconName!!,
                            pricesLayout.internet_icon, context
                        )

                        if (tariffPlanModel!!.data!![position].packagePrice!!.internet!!.title != null) {
                            pricesLayout.tv_internet_lbl!!.text = tariffPlanModel!!.data!![position].packagePrice!!.internet!!.title!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.internet!!.titleValue != null) {
                            pricesLayout.tv_internet_value!!.text = tariffPlanModel!!.data!![position].packagePrice!!.internet!!.titleValue!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.internet!!.subTitle != null) {
                            pricesLayout.tv_InternetSubTitle!!.text = tariffPlanModel!!.data!![position].packagePrice!!.internet!!.subTitle!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.internet!!.subTitleValue != null) {
                            pricesLayout.tv_InternetSubTitleValue!!.text = tariffPlanModel!!.data!![position].packagePrice!!.internet!!.subTitleValue!!
                        }
                    }
            }
        }
    }

    /**
     * Holds the views of a cin tariff row: a header with a bonus line and call, SMS and internet
     * blocks, a detail section and a description section with advantage and clarification headers.
     */
    inner class CinViewHolder(row: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(row) {

        var cinViewHolder: View? = null

        /**
         * Header view references, filled once in init. The bonus label and bonus text are specific
         * to cin rows.
         */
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

        /**
         * Besides the four texts, this keeps the advantage and clarification header layouts, which
         * setDescription hides unless their part exists.
         */
        inner class DescriptionLayout {
            var advantage_header_layout: RelativeLayout? = null
            var clarification_header_layout: RelativeLayout? = null
            var advantageExpandableLayout: ExpandableLayout? = null
            var clarificationExpandableLayout: ExpandableLayout? = null
            var advantage_txt_title: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
            var tv_advantages_description: BakcellTextViewNormal? = null

            var impContent: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null

        }

        var headerLayout: HeaderLayout = HeaderLayout()
        var detailLayout: TariffDetailLayout =TariffDetailLayout()
        /**
         * Declared without an initial value and assigned first thing in init, before any lookup
         * uses it.
         */
        var descriptionLayout: DescriptionLayout


        var expandableDescriptionLayout: ExpandableLayout? = null

        var line_belew_expanable_title: View? = null
        var detail_title_txt: BakcellTextViewNormal? = null
        var description_title_txt: BakcellTextViewNormal? = null

        var detail_belew_line: View? = null

        var expandable_title_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var description_belew_line: View? = null

        var button_subscribe: BakcellButtonNormal? = null
        var second_layout: LinearLayout? = null

        var third_layout: LinearLayout? = null

        /**
         * Every cast is a hard cast, so a missing id throws when the holder is created.
         */
        init {
            descriptionLayout=DescriptionLayout()
            descriptionLayout.advantage_header_layout= row.findViewById(R.id.advantage_header_layout) as RelativeLayout
            descriptionLayout.clarification_header_layout=row.findViewById<View>(R.id.clarification_header_layout) as RelativeLayout
            // itemView is the same view as row, because row is passed to the ViewHolder
            // constructor.
            descriptionLayout.every_subcriber_txt = itemView.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal
            descriptionLayout.tv_advantages_description= row.findViewById((R.id.tv_advantages_description)) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title= row.findViewById((R.id.advantage_txt)) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title= row.findViewById((R.id.clarification_txt)) as BakcellTextViewNormal
            line_belew_expanable_title = row.findViewById<View>(R.id.line_belew_expanable_title)
            detail_belew_line = row.findViewById<View>(R.id.detail_belew_line)
            description_belew_line = row.findViewById<View>(R.id.description_belew_line)

            detail_title_txt = row.findViewById((R.id.detail_title_txt)) as BakcellTextViewNormal
            detail_title_txt!!.isSelected = true
            description_title_txt = row.findViewById((R.id.description_title_txt)) as BakcellTextViewNormal
            description_title_txt!!.isSelected = true
            description_title_txt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal?

            expandable_title_layout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout?
            expandableDescriptionLayout = row.findViewById<View>(R.id.expandable_description_layout) as ExpandableLayout?

            expandable_detail_layout = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout?

            line_belew_expanable_title = row.findViewById<View>(R.id.line_belew_expanable_title)
            detail_title_txt = itemView.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            detail_belew_line = row.findViewById<View>(R.id.detail_belew_line) as View
            description_belew_line = row.findViewById<View>(R.id.description_belew_line) as View
            button_subscribe = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
            second_layout = row.findViewById<View>(R.id.second_layout) as LinearLayout
            third_layout = row.findViewById<View>(R.id.third_layout) as LinearLayout
            // card header layout
            headerLayout.cin_title_txt = row.findViewById<View>(R.id.cin_title_txt) as BakcellTextViewBold
            headerLayout.bonus_txt = row.findViewById<View>(R.id.bonus_txt) as BakcellTextViewNormal
            headerLayout.tv_bonus_text = row.findViewById<View>(R.id.tv_bonus_text) as BakcellTextViewNormal
            // Selected so a marquee-ellipsized bonus text can scroll.
            headerLayout.tv_bonus_text!!.isSelected = true

            headerLayout.tv_call_lbl = row.findViewById((R.id.tv_call_lbl)) as BakcellTextViewNormal
            headerLayout.tv_call_value = row.findViewById((R.id.tv_call_value)) as BakcellTextViewNormal
            headerLayout.tv_call_value!!.isSelected = true
            headerLayout.seperator = row.findViewById<View>(R.id.seperator) as View
            headerLayout.tv_sms_lbl = row.findViewById((R.id.tv_sms_lbl)) as BakcellTextViewNormal
            headerLayout.tv_sms_value = row.findViewById((R.id.tv_sms_value)) as BakcellTextViewNormal
            headerLayout.tv_internet_lbl = row.findViewById((R.id.tv_internet_lbl)) as BakcellTextViewNormal
            headerLayout.tv_internet_value = row.findViewById((R.id.tv_internet_value)) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitle = row.findViewById((R.id.tv_InternetSubTitle)) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitleValue = row.findViewById((R.id.tv_InternetSubTitleValue)) as BakcellTextViewNormal
            headerLayout.tv_call_left_value = row.findViewById((R.id.tv_call_left_value)) as BakcellTextViewNormal
            headerLayout.tv_call_left_value!!.isSelected=true
            headerLayout.call_content_layout = row.findViewById((R.id.call_content_layout))as LinearLayout
            headerLayout.sms_content_layout= row.findViewById((R.id.sms_content_layout)) as LinearLayout
            headerLayout.internet_content_layout=row.findViewById((R.id.internet_content_layout)) as LinearLayout

            headerLayout.call_img= row.findViewById((R.id.call_img)) as ImageView
            headerLayout.sms_img= row.findViewById((R.id.call_img)) as ImageView
            headerLayout.internet_img= row.findViewById((R.id.call_img)) as ImageView
            // Replaces the empty TariffDetailLayout created at the field declaration with one
            // whose views come from this row.
            detailLayout= bindTariffDetailLayout(row)
        }

        /**
         * Rebuilds the header SMS attribute list: the container is cleared, then one row is added
         * per attribute, with a trimmed value, a colour from isValueRed and the separator hidden.
         */
        fun addSmsAttributes(
            linearLayout: LinearLayout,
            adapter: TariffsRecyclerAdapter,
            position: Int,
        ) {
            linearLayout.removeAllViews()
            // ?.attributes!! throws when any link from tariffPlanModel down to attributes is null.
            // isNotEmpty then skips an empty list, leaving the container cleared.
            if (adapter
                    .tariffPlanModel
                    ?.data
                    ?.get(position)
                    ?.header
                    ?.sms
                    ?.attributes!!
                    .isNotEmpty()
            ) {
                for (i in adapter.tariffPlanModel
                    ?.data
                    ?.get(position)
                    ?.header
                    ?.sms!!
                    .attributes!!
                    .indices) {
                    val attribute = ViewItemTariffsAttribute(adapter.context!!)
                    attribute.getAttribute_label_text().setText("")
                    attribute.getCredit_value_txt_1().setText("")
                    if (adapter
                            .tariffPlanModel
                            ?.data
                            ?.get(position)
                            ?.header
                            ?.sms
                            ?.attributes!![i]
                            .title != null
                    ) {
                        attribute.getAttribute_label_text().setText(
                            adapter.tariffPlanModel?.data
                                ?.get(position)
                                ?.header
                                ?.sms!!
                                .attributes!![i]
                                .title,
                        )
                    }
                    if (adapter
                            .tariffPlanModel
                            ?.data
                            ?.get(position)
                            ?.header
                            ?.sms
                            ?.attributes!![i]
                            .value != null
                    ) {
                        // The value is trimmed before display and before the red and numeric
                        // checks, so " 5 " is handled as "5".
                        val smsValue =
                            adapter.tariffPlanModel!!
                                .data!![position]
                                .header!!
                                .sms!!
                                .attributes!![i]
                                .value!!
                                .trim()
                        attribute.getCredit_value_txt_1().text = smsValue
                        if (RedValueCheckerTool.isValueRed(smsValue)) {
                            attribute.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setRightValueTextColor(R.color.colorTextBlack)
                        }
                        // A non-numeric value hides the mark; a numeric value leaves it as the
                        // widget created it.
                        if (!TextCheckerTool.isNumeric(smsValue)) attribute.hideRightAZN()
                        attribute.getSeperator().visibility = View.GONE
                    }
                    linearLayout.addView(attribute)
                }
            }
        }

        /**
         * Same steps as addSmsAttributes, applied to the header's internet attributes and their
         * container.
         */
        fun addInternetAttributes(
            linearLayout: LinearLayout,
            adapter: TariffsRecyclerAdapter,
            position: Int,
        ) {
            linearLayout.removeAllViews()
            if (adapter
                    .tariffPlanModel
                    ?.data
                    ?.get(position)
                    ?.header
                    ?.internet
                    ?.attributes!!
                    .isNotEmpty()
            ) {
                for (i in adapter.tariffPlanModel
                    ?.data
                    ?.get(position)
                    ?.header
                    ?.internet!!
                    .attributes!!
                    .indices) {
                    val attribute = ViewItemTariffsAttribute(adapter.context!!)
                    attribute.getAttribute_label_text().setText("")
                    attribute.getCredit_value_txt_1().setText("")
                    if (adapter.tariffPlanModel
                            ?.data
                            ?.get(position)
                            ?.header
                            ?.internet
                            ?.attributes!![i]
                            .title != null
                    ) {
                        attribute.getAttribute_label_text().setText(
                            adapter.tariffPlanModel?.data
                                ?.get(position)
                                ?.header
                                ?.internet!!
                                .attributes!![i]
                                .title,
                        )
                    }
                    // Only a non-null value is shown, coloured and checked; otherwise the value
                    // cell stays empty and the separator keeps its default.
                    if (adapter.tariffPlanModel
                            ?.data
                            ?.get(position)
                            ?.header
                            ?.internet!!
                            .attributes!![i]
                            .value != null
                    ) {
                        val value =
                            adapter.tariffPlanModel!!
                                .data!![position]
                                .header!!
                                .internet!!
                                .attributes!![i]
                                .value!!
                                .trim()
                        attribute.getCredit_value_txt_1().text = value
                        if (RedValueCheckerTool.isValueRed(value)) {
                            attribute.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setRightValueTextColor(R.color.colorTextBlack)
                        }
                        if (!TextCheckerTool.isNumeric(value)) attribute.hideRightAZN()
                        attribute.getSeperator().visibility = View.GONE
                    }
                    linearLayout.addView(attribute)
                }
            }
        }

        // Indents the first line of the bonus description by the width of the bonus label.
        fun applyBonusDescription(
            holder: CinViewHolder,
            adapter: TariffsRecyclerAdapter,
            position: Int,
        ) {
            // width is the laid-out width in pixels. setHeader runs this through postDelayed on
            // bonus_txt rather than calling it at once; before the label's first layout the width
            // is 0 and the text gets no indent.
            val width = holder.headerLayout.bonus_txt!!.width
            // LeadingMarginSpan.Standard(first, rest) indents only the first line. With a 120 px
            // label, the first line starts 120 px in and every later line starts at 0.
            val span = LeadingMarginSpan.Standard(width, 0)
            val str =
                SpannableString(
                    adapter
                        .tariffPlanModel!!
                        .data!![position]
                        .header!!
                        .bonusDescription,
                )
            // The span covers the whole string. SPAN_EXCLUSIVE_EXCLUSIVE only controls how the
            // span grows with later edits, which this text never receives.
            str.setSpan(span, 0, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.headerLayout.tv_bonus_text!!.text = str
        }

        /**
         * Appends one row per call attribute to the holder's call_content_layout without clearing
         * it. setHeader clears the container before posting, so one bind yields one set of rows.
         */
        fun populateAttributes(adapter: TariffsRecyclerAdapter, position: Int, finalPriceTemple: String, holder: CinViewHolder) {
            /// DATA ATTRIBUTES START
            val attributesLength = adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.size
            if (attributesLength > 0) {
                for (z in 0 until attributesLength) {
                    // Adding One Attribute at a time so we can add dynamic!
                    val attributes = ViewItemTariffsAttribute(adapter.context!!)

                    // The left column shows for "double titles" or "double values", ignoring case.
                    // An empty template makes it INVISIBLE, keeping its space.
                    if (finalPriceTemple.equals("double titles", ignoreCase = true) || finalPriceTemple.equals("double values", ignoreCase = true)) {
                        attributes.getRl_left().visibility = View.VISIBLE

                    } else {
                        attributes.getRl_left().visibility = View.INVISIBLE
                    }
                    attributes.getCredit_value_txt_1().text = ""
                    attributes.getCredit_value_txt_2().text = ""
                    attributes.getAttribute_label_text().text = ""
                    if (adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].title != null && TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].title!!)) {
                        attributes.getAttribute_label_text().text =
                            adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].title
                    }
                    if (adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft != null && TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft!!)) {
                        // Only the left value is trimmed. The right value below is checked and
                        // shown as it is.
                        val tempValue = adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft!!.trim()
                        if (!TextCheckerTool.isNumeric(tempValue)) {
                            attributes.hideLeftAZN()
                        } else {
                            attributes.showLeftAZN()
                        }
                        if (RedValueCheckerTool.isValueRed(tempValue)) {
                            attributes.setLeftValueTextColor(R.color.colorPrimary)
                        } else {
                            attributes.setLeftValueTextColor(R.color.colorTextBlack)
                        }
                        attributes.getCredit_value_txt_2().text = tempValue
                    } else {
                        attributes.hideLeftAZN()
                    }

                    if (adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight != null && TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight!!)) {
                        val tempValue = adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight!!
                        if (!TextCheckerTool.isNumeric(tempValue)) {
                            attributes.hideRightAZN()
                        } else {
                            attributes.showRightAZN()
                        }
                        if (RedValueCheckerTool.isValueRed(tempValue)) {
                            attributes.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            attributes.setRightValueTextColor(R.color.colorTextBlack)
                        }
                        attributes.getCredit_value_txt_1().text = tempValue
                    } else {
                        attributes.hideRightAZN()
                    }

                    // The separator shows only with both values non-null, a double template and
                    // both values passing hasValue. When it shows, the right value and its mark
                    // are recoloured to colorPrimary, replacing the isValueRed colour.
                    if (adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight != null && adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft != null) {
                        // No point of showing seperator if only one value is there
                        if (finalPriceTemple.equals("double titles", ignoreCase = true) || finalPriceTemple.equals("double values", ignoreCase = true)) {
                            if (TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft!!) && TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight!!)) {
                                attributes.getSeperator().visibility = View.VISIBLE
                                attributes.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                                attributes.getTv_tzn_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))

                            } else {
                                attributes.getSeperator().visibility = View.GONE
                            }
                        } else {
                            attributes.getSeperator().visibility = View.GONE
                        }

                    } else {
                        attributes.getSeperator().visibility = View.GONE
                    }
                    holder.headerLayout.call_content_layout!!.addView(attributes)
                }
            }
            // DATA ATTRIBUTES END
        }

        /**
         * Posts addSmsAttributes 10 ms later; that method clears the container itself when it
         * runs.
         */
        fun postLayoutUpdate(linearLayout: LinearLayout, position: Int) {
            Handler().postDelayed({ addSmsAttributes(linearLayout, this@TariffsRecyclerAdapter, position) }, 10)
        }

        /**
         * Posts addInternetAttributes 10 ms later for the header's internet attribute list.
         */
        fun postLayoutRefresh(linearLayout: LinearLayout, position: Int) {
            Handler().postDelayed({ addInternetAttributes(linearLayout, this@TariffsRecyclerAdapter, position) }, 10)
        }

        // Looks up every section view of the tariff detail in the item view and binds it to a new layout holder.
        fun bindTariffDetailLayout(itemView: View): TariffDetailLayout {

            val tariffDetailLayout = TariffDetailLayout()
            tariffDetailLayout.tariff_detail_parice_layouta =
                itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout

            tariffDetailLayout.roundingSectiona =
                itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            tariffDetailLayout.roundingTitleLayouta =
                itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            tariffDetailLayout.roundingTitleIcona =
                itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            tariffDetailLayout.roundingTitleTexta =
                itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            tariffDetailLayout.roundingTitleValuea =
                itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            tariffDetailLayout.detailRoundingDescriptiona =
                itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            tariffDetailLayout.offerDetailroundingAttributeLayouta =
                itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            tariffDetailLayout.rounding_below_linea =
                itemView.findViewById<View>(R.id.rounding_below_line) as View

            tariffDetailLayout.textWithTitleSectiona =
                itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            tariffDetailLayout.text_titlea =
                itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            tariffDetailLayout.decription_texta =
                itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithTitle_below_line) as View

            tariffDetailLayout.textWithOutTitleSectiona =
                itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            tariffDetailLayout.textWithOutTitle_texta =
                itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithOutTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            tariffDetailLayout.textWithPointsSectionsa =
                itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            tariffDetailLayout.textWithPointsLayouta =
                itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            tariffDetailLayout.textWithPoints_below_linea =
                itemView.findViewById<View>(R.id.textWithPoints_below_line) as View


            tariffDetailLayout.titleSubTitleValueDescSectiona =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitleLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitlea =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            tariffDetailLayout.titleSubTitleValueDescAttributeLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            tariffDetailLayout.textSubTitleDesc_below_linea =
                itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View


            tariffDetailLayout.dateSectiona =
                itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            tariffDetailLayout.dateLayouta =
                itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            tariffDetailLayout.dateDescriptiona =
                itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            tariffDetailLayout.dateFromLabela =
                itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateFromValuea =
                itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            tariffDetailLayout.dateToLabela =
                itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateToValuea =
                itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            tariffDetailLayout.date_below_linea =
                itemView.findViewById<View>(R.id.date_below_line) as View



            tariffDetailLayout.timeSectiona =
                itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            tariffDetailLayout.timeLayouta =
                itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            tariffDetailLayout.timeDescriptiona =
                itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            tariffDetailLayout.timefromLabela =
                itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            tariffDetailLayout.timefromValuea =
                itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            tariffDetailLayout.timetoLabela =
                itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            tariffDetailLayout.timetoValuea =
                itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            tariffDetailLayout.time_below_linea =
                itemView.findViewById<View>(R.id.time_below_line) as View


            tariffDetailLayout.roamingSectiona =
                itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            tariffDetailLayout.roamingDescriptionAbovea =
                itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            tariffDetailLayout.roamingDescriptionBelowa =
                itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            tariffDetailLayout.roamingCountryLayouta =
                itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            tariffDetailLayout.roaming_below_linea =
                itemView.findViewById<View>(R.id.roaming_below_line) as View
            tariffDetailLayout.freeResourceValiditySectiona =
                itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            tariffDetailLayout.freeResourceTitleLayouta =
                itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout

            tariffDetailLayout.freeResourceOnnetLayouta =
                itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            tariffDetailLayout.freeResourceTitlea =
                itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceValuea =
                itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            tariffDetailLayout.onnetTitlea =
                itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            tariffDetailLayout.onnetValuea =
                itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceDescriptiona =
                itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal

            // Returned to init and stored as detailLayout, which setDetails passes to bindDetails.
            return tariffDetailLayout
        }

        // Fills the detail sections of a tariff card: price, rounding, text and points.
        fun bindDetails(detailLayout: TariffDetailLayout, position: Int) {

            if (tariffPlanModel!!.data!![position].details!!.price != null) {
                if (tariffPlanModel!!.data!![position].details!!.price!!.size > 0) {
                    detailLayout.tariff_detail_parice_layouta.visibility = View.VISIBLE
                    detailLayout.tariff_detail_parice_layouta.removeAllViews()
                    // Builds one price card per index; bindPriceView returns null for a null entry
                    // or a null context, and those indices are skipped.
                    for (priceIndex in 0 until tariffPlanModel!!.data!![position].details!!.price!!.size) {
                        val priceItem = bindPriceView(priceIndex, position)
                        if (priceItem != null) {
                            detailLayout.tariff_detail_parice_layouta.addView(priceItem)
                        }
                    }
                } else {
                    detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
                }
            } else {
                detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
            }

            if (tariffPlanModel!!.data!![position].details!!.rounding != null) {

                detailLayout.roundingSectiona.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.title != null) {

                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.title!!)) {
                        detailLayout.roundingTitleTexta.text = tariffPlanModel!!.data!![position].details!!.rounding!!.title!!
                        detailLayout.roundingTitleTexta.isSelected = true
                    } else {
                        detailLayout.roundingTitleTexta.text = ""
                    }

                } else {
                    detailLayout.roundingTitleTexta.text = ""
                }

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.value != null) {

                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.value!!)) {
                        detailLayout.roundingTitleValuea.text = tariffPlanModel!!.data!![position].details!!.rounding!!.value!!
                    } else {
                        detailLayout.roundingTitleValuea.text = ""
                    }

                } else {
                    detailLayout.roundingTitleValuea.text = ""
                }

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.description != null) {

                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.description!!)) {
                        detailLayout.detailRoundingDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.rounding!!.description!!)
                    } else {
                        detailLayout.detailRoundingDescriptiona.text = ""
                    }

                } else {
                    detailLayout.detailRoundingDescriptiona.text = ""
                }

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.iconName != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.iconName!!)) {
                        // The icon name is trimmed before the lookup. The toString() on the
                        // trimmed String returns the same text.
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].details!!.rounding!!.iconName!!.trim().toString(),
                            detailLayout.roundingTitleIcona,
                            context
                        )
                    }
                }

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList != null) {
                    if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.size > 0) {
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                        detailLayout.offerDetailroundingAttributeLayouta.removeAllViews()
                        for (i in 0 until tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.size) {
                            val roundingAttributeItem = ViewItemOfferDetailRoundingAttribute(context!!)
                            roundingAttributeItem.hideAZN()

                            if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].title != null) {
                                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].title!!)) {
                                    roundingAttributeItem.getPriceSubTitlea().text = tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].title
                                } else {
                                    roundingAttributeItem.getPriceSubTitlea().text = ""
                                }
                            } else {
                                roundingAttributeItem.getPriceSubTitlea().text = ""
                            }

                            if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].value != null) {
                                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].value!!)) {
                                    roundingAttributeItem.getPrceValuea().text = tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].value
                                } else {
                                    roundingAttributeItem.getPrceValuea().text = ""
                                }
                            } else {
                                roundingAttributeItem.getPrceValuea().text = ""
                            }

                            detailLayout.offerDetailroundingAttributeLayouta.addView(roundingAttributeItem)
                        }
                    } else {
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                    }
                } else {
                    detailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                }

            } else {
                detailLayout.roundingSectiona.visibility = View.GONE
            }

            if (tariffPlanModel!!.data!![position].details!!.textWithTitle != null) {
                detailLayout.textWithTitleSectiona.visibility = View.VISIBLE

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)) {
                    detailLayout.text_titlea.visibility = View.VISIBLE
                    detailLayout.text_titlea.text = tariffPlanModel!!.data!![position].details!!.textWithTitle!!
                } else {
                    detailLayout.text_titlea.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)) {
                    detailLayout.decription_texta.visibility = View.VISIBLE
                    detailLayout.decription_texta.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)
                } else {
                    detailLayout.decription_texta.visibility = View.GONE
                }

            } else {
                detailLayout.textWithTitleSectiona.visibility = View.GONE
            }

            if (tariffPlanModel!!.data!![position].details!!.textWithOutTitle != null) {
                detailLayout.textWithOutTitleSectiona.visibility = View.VISIBLE

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithOutTitle!!)) {
                    detailLayout.textWithOutTitle_texta.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithOutTitle!!)
                } else {
                    detailLayout.textWithOutTitle_texta.text = ""
                }

            } else {
                detailLayout.textWithOutTitleSectiona.visibility = View.GONE
            }

            if (tariffPlanModel!!.data!![position].details!!.textWithPoints != null) {
                if(tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList != null) {
                    // The section shows only for a non-empty list. Within it, only points that
                    // pass hasValue are attached; a blank point is cleared and dropped.
                    if(tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!!.isNotEmpty()) {
                        detailLayout.textWithPointsSectionsa.visibility = View.VISIBLE
                        detailLayout.textWithPointsLayouta.removeAllViews()
                        for (i in 0 until tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!!.size) {
                            val pointsItemView = ViewItemOfferDetailBulletsItem(context!!)

                            if (tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!![i] != null) {

                                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!![i])) {
                                    pointsItemView.getBulletTexta().text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!![i])
                                    detailLayout.textWithPointsLayouta.addView(pointsItemView)
                                } else {
                                    pointsItemView.getBulletTexta().text = ""
                                }

                            } else {
                                pointsItemView.getBulletTexta().text = ""
                            }

                        }
                    } else {
                        detailLayout.textWithPointsSectionsa.visibility = View.GONE
                    }
                } else {
                    detailLayout.textWithPointsSectionsa.visibility = View.GONE
                }
            } else {
                detailLayout.textWithPointsSectionsa.visibility = View.GONE
            }

            if (tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc != null) {

                detailLayout.titleSubTitleValueDescSectiona.visibility = View.VISIBLE

                // The title text is set and selected only when it passes hasValue; otherwise the
                // title view is hidden while the section stays visible.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc!!)) {
                    detailLayout.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                    detailLayout.titleSubTitleValueDescTitlea.text =
                        tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc
                    detailLayout.titleSubTitleValueDescTitlea.isSelected = true
                } else {
                    detailLayout.titleSubTitleValueDescTitlea.visibility = View.GONE
                }
            } else {
                detailLayout.titleSubTitleValueDescSectiona.visibility = View.GONE
            }

        }

        // Builds the view for one price entry of the tariff at the given position;
        // returns null when the price entry or the context is missing.
        fun bindPriceView(index: Int, position: Int): ViewItemTariffsDetailPrice? {
            // The entry and the context are checked first. After that, title, value, description
            // and iconName each go through !!, so a null in any of them throws.
            if (tariffPlanModel!!.data!![position].details!!.price!![index] == null || context == null) {
                return null
            }
            val viewItemTariffsDetailPrice = ViewItemTariffsDetailPrice(context!!)

            if (TextCheckerTool.hasValue(
                    tariffPlanModel!!.data!![position].details!!.price!![index].title!!)) {
                viewItemTariffsDetailPrice.detailPriceTitlea.text = tariffPlanModel!!.data!![position].details!!.price!![index].title!!
                viewItemTariffsDetailPrice.detailPriceTitlea.isSelected = true
            } else {
                viewItemTariffsDetailPrice.detailPriceTitlea.text = ""
            }

            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.price!![index].value!!)) {
                viewItemTariffsDetailPrice.detailPriceValuea.text = tariffPlanModel!!.data!![position].details!!.price!![index].value
            } else {
                viewItemTariffsDetailPrice.detailPriceValuea.text = ""
            }

            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.price!![index].description!!)) {

                viewItemTariffsDetailPrice.detailPriceDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.price!![index].description!!)
            } else {
                // A blank description hides its view; the card is new, so nothing has to show it
                // again.
                viewItemTariffsDetailPrice.detailPriceDescriptiona.visibility = View.GONE
            }
            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.price!![index].iconName!!)) {
                TariffsIconsSetterTool.setTariffsIcons(
                    tariffPlanModel!!.data!![position].details!!.price!![index].iconName!!.trim(),
                    viewItemTariffsDetailPrice.priceTitleIcona,
                    context
                )
            }

            // Attribute rows inside the price card are built only for a non-null, non-empty list;
            // otherwise the attribute container is hidden.
            if (tariffPlanModel!!.data!![position].details!!.price!![index].attributeList != null &&
                !tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!!.isEmpty()
            ) {

                viewItemTariffsDetailPrice.offerDetailAttributeLayouta.visibility = View.VISIBLE
                viewItemTariffsDetailPrice.offerDetailAttributeLayouta.removeAllViews()
                for (i in 0 until tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!!.size) {
                    val viewItemOfferDetailPriceAttribute = ViewItemOfferDetailPriceAttribute(context!!)

                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].title!!
                        )) {
                        viewItemOfferDetailPriceAttribute.getPriceSubTitlea().text =
                            tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].title
                    } else {
                        viewItemOfferDetailPriceAttribute.getPriceSubTitlea().text = ""
                    }

                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].value!!
                        )) {
                        viewItemOfferDetailPriceAttribute.getPrceValuea().text = tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].value
                        if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].value)
                        ) {
                            viewItemOfferDetailPriceAttribute.showAZN()
                        } else {
                            viewItemOfferDetailPriceAttribute.hideAZN()
                        }

                    } else {
                        viewItemOfferDetailPriceAttribute.hideAZN()
                        viewItemOfferDetailPriceAttribute.getPrceValuea().text = ""
                    }
                    viewItemTariffsDetailPrice.offerDetailAttributeLayouta.addView(
                        viewItemOfferDetailPriceAttribute
                    )
                }

            } else {
                viewItemTariffsDetailPrice.offerDetailAttributeLayouta.visibility = View.GONE
            }


            return viewItemTariffsDetailPrice
        }

        /**
         * Returns early, after hiding the section and its divider, when there is no description.
         * Otherwise the advantage and clarification header layouts are hidden first, and each
         * reappears only when its part exists, so a row with advantages only shows one header.
         */
        fun setDescription(position: Int) {
            if (tariffPlanModel!!.data!![position].description == null) {

                third_layout!!.visibility = View.GONE
                description_belew_line!!.visibility = View.GONE

                return
            }
            // description_title_txt keeps its previous text when descLabel is null or blank.
            if (tariffPlanModel!!.data!![position].description!!.descLabel != null) {
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].description!!.descLabel!!)) {
                    description_title_txt!!.text =
                        tariffPlanModel!!.data!![position].description!!.descLabel!!
                }
            }

            description_belew_line!!.visibility = View.VISIBLE
            third_layout!!.visibility = View.VISIBLE

            descriptionLayout.every_subcriber_txt!!.text = ""
            descriptionLayout.tv_advantages_description!!.text = ""
            descriptionLayout.advantage_txt_title!!.text = ""
            descriptionLayout.clarification_txt_title!!.text = ""

            descriptionLayout.advantage_header_layout!!.visibility = View.GONE
            descriptionLayout.clarification_header_layout!!.visibility = View.GONE

            if (tariffPlanModel!!.data!![position].description!!.advantages != null) {
                descriptionLayout.advantage_header_layout!!.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].description!!.advantages!!.title != null) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].description!!.advantages!!.title!!
                        )
                    ) {
                        descriptionLayout.advantage_txt_title!!.text =
                            tariffPlanModel!!.data!![position].description!!.advantages!!.title!!
                    }
                }

                if (tariffPlanModel!!.data!![position].description!!.advantages!!.description != null) {
                    // The advantages description is set whenever it is non-null, without the
                    // hasValue test applied to the titles.
                    descriptionLayout.tv_advantages_description!!.text =
                        tariffPlanModel!!.data!![position].description!!.advantages!!.description!!
                }
            }

            if (tariffPlanModel!!.data!![position].description!!.classification != null) {
                descriptionLayout.clarification_header_layout!!.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].description!!.classification!!.title != null) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].description!!.classification!!.title!!
                        )
                    ) {
                        descriptionLayout.clarification_txt_title!!.text =
                            tariffPlanModel!!.data!![position].description!!.classification!!.title!!
                    }
                }

                if (tariffPlanModel!!.data!![position].description!!.classification!!.description != null) {
                    // The classification description is likewise set whenever it is non-null.
                    descriptionLayout.every_subcriber_txt!!.text =
                        tariffPlanModel!!.data!![position].description!!.classification!!.description!!
                }
            }
        }

        /**
         * Returns early after hiding the detail section and its divider when details are null.
         * Otherwise it shows them, sets the label and fills the sections through bindDetails.
         */
        fun setDetails(position: Int) {
            if (tariffPlanModel!!.data!![position].details == null) {
                second_layout!!.visibility = View.GONE
                detail_belew_line!!.visibility = View.GONE
                return
            }
            detail_belew_line!!.visibility = View.VISIBLE
            second_layout!!.visibility = View.VISIBLE

            if (tariffPlanModel!!.data!![position].details != null) {
                // detailLabel!! throws when the label is null; the other holders check it for null
                // before calling hasValue.
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!.detailLabel!!
                    )
                ) {
                    detail_title_txt!!.text = tariffPlanModel!!.data!![position].details!!.detailLabel!!
                }
            }

            bindDetails(detailLayout, position)
        }

        // Fills the header and detail views of one tariff row and sets up its subscribe button.
        fun setHeader(position: Int) {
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



            if (tariffPlanModel!!.data!![position].header!!.name != null &&
                    hasValue(tariffPlanModel!!.data!![position].header!!.name!!)) {
                headerLayout.cin_title_txt!!.text = tariffPlanModel!!.data!![position].header!!.name!!
                headerLayout.cin_title_txt!!.isSelected = true
            }

            if (tariffPlanModel!!.data!![position].header!!.bonusTitle != null &&
                    hasValue(tariffPlanModel!!.data!![position].header!!.bonusTitle!!)) {
                headerLayout.bonus_txt!!.visibility = View.VISIBLE
                // A colon is appended, so a bonusTitle of "Bonus" is shown as "Bonus:".
                headerLayout.bonus_txt!!.text = tariffPlanModel!!.data!![position].header!!.bonusTitle!! + ":"
                // measure with two 0 specs, which are UNSPECIFIED, computes the label's natural
                // size. applyBonusDescription reads width instead, which the next layout pass
                // sets.
                headerLayout.bonus_txt!!.measure(0, 0)
            } else {
                headerLayout.bonus_txt!!.visibility = View.GONE
            }

            if (tariffPlanModel!!.data!![position].header!!.bonusDescription != null) {

                // Posting on the view's own queue runs applyBonusDescription after this bind
                // returns, and reads the model at the captured position at that time.
                headerLayout.bonus_txt!!.postDelayed({
                    applyBonusDescription(this, this@TariffsRecyclerAdapter, position)
                }, 1)
            }

            if (tariffPlanModel!!.data!![position].header!!.call != null) {

                // Falls back to "" when the template is null or blank, so the left value is hidden
                // and the attribute rows hide their left column.
                val priceTemplate =
                        if (tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate != null &&
                                hasValue(tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!)) {
                            tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!
                        } else {
                            ""
                        }
                var doubleTemplate = false
                if (priceTemplate.equals("double titles", ignoreCase = true)) {
                    doubleTemplate = true
                    headerLayout.tv_call_left_value!!.visibility = LinearLayout.VISIBLE

                } else {
                    headerLayout.tv_call_left_value!!.visibility = LinearLayout.INVISIBLE

                }

                // The right value is cleared when missing, so no earlier row's value remains.
                if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight != null &&
                        hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!)) {
                    headerLayout.tv_call_value!!.text = tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!
                } else {
                    headerLayout.tv_call_value!!.text = ""
                }

                // A null titleValueLeft clears the left value. A non-null but blank one leaves the
                // previous text in the view.
                if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft != null) {
                    if (hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!)) {
                        headerLayout.tv_call_left_value!!.text = tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!
                    }
                } else {
                    headerLayout.tv_call_left_value!!.text = ""
                }

                // The separator is hidden if any condition fails. For example, "double titles"
                // with left "5" and right "10" shows it, while "double values" with the same
                // values hides it, because only "double titles" sets doubleTemplate.
                if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft == null ||
                        tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight == null ||
                        !doubleTemplate ||
                        !hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!) ||
                        !hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!)
                ) {
                    headerLayout.seperator!!.visibility = View.GONE
                } else {
                    headerLayout.seperator!!.visibility = View.VISIBLE

                }
                if (tariffPlanModel!!.data!![position].header!!.call!!.title != null &&
                        hasValue(tariffPlanModel!!.data!![position].header!!.call!!.title!!)) {
                    headerLayout.tv_call_lbl!!.text = tariffPlanModel!!.data!![position].header!!.call!!.title!!
                    headerLayout.tv_call_lbl!!.isSelected = true

                }


                if (tariffPlanModel!!.data!![position].header!!.call!!.attributes != null) {
                    // Cleared during this call, before posting, because populateAttributes only
                    // appends.
                    headerLayout.call_content_layout!!.removeAllViews()
                    Handler().postDelayed({
                        populateAttributes(this@TariffsRecyclerAdapter, position, priceTemplate, this)
                    }, 10)

                }
            }

            // SMS texts are shown whenever non-null. The attribute list is posted separately
            // through postLayoutUpdate.
            if (tariffPlanModel!!.data!![position].header!!.sms != null) {
                if (tariffPlanModel!!.data!![position].header!!.sms!!.title != null) {
                    headerLayout.tv_sms_lbl!!.text = tariffPlanModel!!.data!![position].header!!.sms!!.title!!
                    headerLayout.tv_sms_lbl!!.isSelected = true

                }
                if (tariffPlanModel!!.data!![position].header!!.sms!!.titleValue != null) {
                    headerLayout.tv_sms_value!!.text = tariffPlanModel!!.data!![position].header!!.sms!!.titleValue!!
                }
                if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes != null) {
                    postLayoutUpdate(headerLayout.sms_content_layout!!, position)
                }
            }

            // Internet texts are shown whenever non-null; the subtitles additionally need
            // hasValue. The attribute list is posted through postLayoutRefresh.
            if (tariffPlanModel!!.data!![position].header!!.internet != null) {
                if (tariffPlanModel!!.data!![position].header!!.internet!!.title != null) {
                    headerLayout.tv_internet_lbl!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.title!!
                    headerLayout.tv_internet_lbl!!.isSelected = true
                }
                if (tariffPlanModel!!.data!![position].header!!.internet!!.titleValue != null) {
                    headerLayout.tv_internet_value!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.titleValue!!

                }
                if (tariffPlanModel!!.data!![position].header!!.internet!!.attributes != null) {
                    postLayoutRefresh(headerLayout.internet_content_layout!!, position)
                }
                if (tariffPlanModel!!.data!![position].header!!.internet!!.subTitle != null && hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.subTitle!!)) {
                    headerLayout.tv_InternetSubTitle!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.subTitle!!
                }
                if (tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue != null && hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue!!)) {
                    headerLayout.tv_InternetSubTitleValue!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue!!
                }
            }
            // Same subscribable mapping as the other holders, checked with equals ignoring case.
            // The button is selected at the end of every branch.
            if (tariffPlanModel!!.data!![position].header!!.subscribable != null) {

                if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("0", ignoreCase = true)) {
                    button_subscribe!!.isEnabled=false
                    button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("2", ignoreCase = true)) {
                    button_subscribe!!.setText(R.string.subscribed_lbl)
                    button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    button_subscribe!!.isEnabled=false
                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("3", ignoreCase = true)) {
                    button_subscribe!!.setText(R.string.renew_lbl)
                    button_subscribe!!.isEnabled=true
                    button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("1", ignoreCase = true)) {
                    button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    button_subscribe!!.setText(R.string.subscribe_lbl)
                    button_subscribe!!.isEnabled=true
                } else {
                    button_subscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    button_subscribe!!.isEnabled=false
                }
                button_subscribe!!.isSelected=true
            }

        }
    }

    // Keeps the views of a tariff row: its package, PAYG and detail sections.
    inner class KlassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var headerLayout: ExpandableLayout? = null
        var detailTitleTxt: BakcellTextViewNormal? = null
        var offerTitleTxt: TextView? = null
        var paygBelowLine: View? = null
        var detailBelowLine: View? = null
        var packageBelewLine: View? = null
        var detailExpandIcon: ImageView? = null
        var packageExpandIcon: ImageView? = null
        var paygPriceExpandIcon: ImageView? = null

        var titleLayout: RelativeLayout? = null
        var detailHeaderLayout: RelativeLayout? = null


        var subscribeButton: BakcellButtonNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null
        var attributeContentLayout: LinearLayout? = null

        /**
         * paygPricesLayout and packagePriceLayout are filled field by field in init. detailLayout
         * is replaced by the instance that bindDetailLayout returns.
         */
        var paygPricesLayout = PAYgPricesLayout()
        var packagePriceLayout = PackagePriceLayout()
        var detailLayout = TariffDetailLayout()

        var offerPriceTxt: BakcellTextViewNormal? = null
        var simTypeTxt: BakcellTextViewNormal? = null
        var xTxt: BakcellTextViewNormal? = null
        var tvMinutesRemaining: TextView? = null
        var tvSmsRemaining: TextView? = null
        var tvDataRemaining: TextView? = null

        var subscribeOtherButton: BakcellButtonNormal? = null

        var convertToOfferButton: BakcellButtonNormal? = null

        /**
         * Four panels: title, which is the resting state, package price, PAYG price and detail.
         * Each companion klass click handler leaves exactly one of them expanded, and so does
         * haveFun.
         */
        var expandableDetailLayout: ExpandableLayout? = null
        var expandablePaygPriceLayout: ExpandableLayout? = null
        var expandableTitleLayout: ExpandableLayout? = null
        var expandablePackagePriceLayout: ExpandableLayout? = null
        var detailContentLayout: LinearLayout? = null
        var buttonsLayout: RelativeLayout? = null

        /**
         * Every lookup is a hard cast, so a layout that lacks any of these ids throws when the
         * holder is created.
         */
        init {
            detailTitleTxt = itemView.findViewById(R.id.detail_title_txt) as BakcellTextViewNormal
            expandableDetailLayout = itemView.findViewById(R.id.expandable_detail_layout) as ExpandableLayout
            expandablePaygPriceLayout = itemView.findViewById(R.id.expandable_payg_price_layout) as ExpandableLayout
            expandableTitleLayout = itemView.findViewById(R.id.expandable_title_layout) as ExpandableLayout
            expandablePackagePriceLayout = itemView.findViewById(R.id.expandable_package_price_layout) as ExpandableLayout

            offerTitleTxt = itemView.findViewById(R.id.offer_title_txt) as TextView
            paygBelowLine = itemView.findViewById(R.id.payg_belew_line) as View
            detailBelowLine = itemView.findViewById(R.id.detail_belew_line) as View
            packageBelewLine = itemView.findViewById(R.id.package_belew_line) as View

            detailExpandIcon = itemView.findViewById(R.id.detail_expand_icon) as ImageView
            packageExpandIcon = itemView.findViewById(R.id.package_expand_icon) as ImageView
            paygPriceExpandIcon = itemView.findViewById(R.id.payg_price_expand_icon) as ImageView


            subscribeButton = itemView.findViewById(R.id.button_subscribe) as BakcellButtonNormal

            attributeContentLayout = itemView.findViewById(R.id.attribute_content_layout) as LinearLayout
            secondLayout = itemView.findViewById(R.id.second_layout) as LinearLayout
            thirdLayout = itemView.findViewById(R.id.third_layout) as LinearLayout
            // The layout id is spelled fouth_layout; that is the id this lookup has to use.
            fourthLayout = itemView.findViewById(R.id.fouth_layout) as LinearLayout
            detailHeaderLayout = itemView.findViewById(R.id.detail_header_layout) as RelativeLayout

            packagePriceLayout.call_content_layout = itemView.findViewById(R.id.call_content_layout) as LinearLayout
            packagePriceLayout.tv_call_lbl = itemView.findViewById(R.id.tv_call_lbl) as BakcellTextViewNormal
            packagePriceLayout.tv_call_value = itemView.findViewById(R.id.tv_call_value) as BakcellTextViewNormal
            packagePriceLayout.tv_sms_lbl = itemView.findViewById(R.id.tv_sms_lbl) as BakcellTextViewNormal
            packagePriceLayout.tv_sms_value = itemView.findViewById(R.id.tv_sms_value) as BakcellTextViewNormal
            packagePriceLayout.tv_internet_lbl = itemView.findViewById(R.id.tv_internet_lbl) as BakcellTextViewNormal
            packagePriceLayout.tv_internet_value = itemView.findViewById(R.id.tv_internet_value) as BakcellTextViewNormal
            packagePriceLayout.tv_call_left_value = itemView.findViewById(R.id.tv_call_left_value) as BakcellTextViewNormal
            packagePriceLayout.tv_call_left_value!!.isSelected = true
            packagePriceLayout.seperator = itemView.findViewById(R.id.seperator) as View


            packagePriceLayout.package_price_title_txt = itemView.findViewById(R.id.package_price_title_txt) as BakcellTextViewNormal
            packagePriceLayout.package_price_title_txt!!.isSelected = true
            packagePriceLayout.tv_InternetSubTitle = itemView.findViewById(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            packagePriceLayout.tv_InternetSubTitleValue = itemView.findViewById(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            packagePriceLayout.sms_content_layout = itemView.findViewById(R.id.sms_content_layout) as LinearLayout
            packagePriceLayout.internet_content_layout = itemView.findViewById(R.id.internet_content_layout) as LinearLayout

            // this.itemView is the view passed to the constructor, so these lookups search the
            // same row as the unqualified ones.
            paygPricesLayout.payg_price_title_txt = this.itemView.findViewById(R.id.payg_price_title_txt) as BakcellTextViewNormal
            paygPricesLayout.payg_price_title_txt!!.isSelected = true
            paygPricesLayout.call_content_layout = this.itemView.findViewById(R.id.call_content_layout_1) as LinearLayout
            paygPricesLayout.tv_call_lbl = this.itemView.findViewById(R.id.tv_call_lbl_1) as BakcellTextViewNormal
            paygPricesLayout.tv_call_value = this.itemView.findViewById(R.id.tv_call_value_1) as BakcellTextViewNormal
            paygPricesLayout.tv_sms_lbl = this.itemView.findViewById(R.id.tv_sms_lbl_1) as BakcellTextViewNormal
            paygPricesLayout.tv_sms_value = this.itemView.findViewById(R.id.tv_sms_value_1) as BakcellTextViewNormal
            paygPricesLayout.tv_internet_lbl = this.itemView.findViewById(R.id.tv_internet_lbl_1) as BakcellTextViewNormal
            paygPricesLayout.tv_internet_value = this.itemView.findViewById(R.id.tv_internet_value_1) as BakcellTextViewNormal
            paygPricesLayout.tv_call_left_value_1 = this.itemView.findViewById(R.id.tv_call_left_value_1) as BakcellTextViewNormal
            paygPricesLayout.tv_call_left_value_1!!.isSelected = true
            paygPricesLayout.seperator_1 = this.itemView.findViewById(R.id.seperator_1) as View
            paygPricesLayout.sms_content_layout = this.itemView.findViewById(R.id.sms_content_layout_1) as LinearLayout


            paygPricesLayout.tv_InternetSubTitle = this.itemView.findViewById(R.id.tv_InternetSubTitle_payg) as BakcellTextViewNormal
            paygPricesLayout.tv_InternetSubTitleValue = this.itemView.findViewById(R.id.tv_InternetSubTitleValue_payg) as BakcellTextViewNormal

            paygPricesLayout.call_icon_1 = this.itemView.findViewById(R.id.call_icon_1) as ImageView
            paygPricesLayout.sms_icon_1 = this.itemView.findViewById(R.id.sms_icon_1) as ImageView
            paygPricesLayout.internet_icon_1 = this.itemView.findViewById(R.id.internet_icon_1) as ImageView

            packagePriceLayout.call_icon = itemView.findViewById(R.id.call_icon) as ImageView
            packagePriceLayout.sms_icon = itemView.findViewById(R.id.sms_icon) as ImageView
            packagePriceLayout.internet_icon = itemView.findViewById(R.id.internet_icon) as ImageView


            // Replaces the empty TariffDetailLayout created at the field declaration with one
            // whose views come from this row.
            detailLayout = bindDetailLayout(itemView)

        }

        // Sets the subscribe button's text, colour and enabled state for the given status code.
        fun setSubscribeButtonStatus(status: String) {
            // when compares the code exactly. The label text is read from resources and assigned
            // directly, which has the same effect as setText with a resource id.
            when (status) {
                "0" -> {
                    subscribeButton!!.setEnabled(false)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                }
                "1" -> {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    subscribeButton!!.text = (context!!.resources.getString(R.string.subscribe_lbl))
                    subscribeButton!!
                            .setEnabled(true)
                }
                "2" -> {
                    subscribeButton!!.text = (context!!.resources.getString(R.string.subscribed_lbl))
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.setEnabled(false)
                }
                "3" -> {
                    subscribeButton!!.text = (context!!.resources.getString(R.string.renew_lbl))
                    subscribeButton!!
                            .setEnabled(true)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                }
                else -> {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.setEnabled(false)
                }
            }
            // The button is selected after every branch, whatever code it had.
            subscribeButton!!.setSelected(true)
        }

        /**
         * Views of the PAYG price block. Their ids carry a _1 or _payg suffix, which keeps them
         * apart from the package price views in the same row.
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
         * Views of the package price block, filled by setPackagePrice.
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
         * Appends one row per package SMS attribute, with the left column always INVISIBLE and the
         * separator always GONE. value!! throws on a null value, while a null title is simply
         * skipped. renderCalls clears the container before this runs.
         */
        private fun bindSmsAttributes(position: Int, projectContainerLayout: LinearLayout) {
            for (a in 0 until tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!!.size) {
                val viewItemTariffsAttribute = ViewItemTariffsAttribute(context!!)
                viewItemTariffsAttribute.getRl_left().setVisibility(View.INVISIBLE)
                viewItemTariffsAttribute.getAttribute_label_text().setText("")
                viewItemTariffsAttribute.getCredit_value_txt_1().setText("")
                viewItemTariffsAttribute.getSeperator().setVisibility(View.GONE)
                if (tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![a].title != null) {
                    viewItemTariffsAttribute.getAttribute_label_text().setText(tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![a].title)
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![a].value!!)) {
                    viewItemTariffsAttribute.getCredit_value_txt_1().setText(tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![a].value!!)
                } else {
                    viewItemTariffsAttribute.hideRightAZN()
                }

                projectContainerLayout.addView(viewItemTariffsAttribute)



            }
        }

        /**
         * Same as bindSmsAttributes, but reads the PAYG price's SMS attributes. renderData clears
         * the container before this runs.
         */
        private fun bindPaygSmsAttributes(position: Int, projectContainerLayout: LinearLayout) {
            for (a in 0 until tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!!.size) {
                val viewItemTariffsAttribute = ViewItemTariffsAttribute(context!!)
                viewItemTariffsAttribute.getRl_left().setVisibility(View.INVISIBLE)
                viewItemTariffsAttribute.getAttribute_label_text().setText("")
                viewItemTariffsAttribute.getCredit_value_txt_1().setText("")
                viewItemTariffsAttribute.getSeperator().setVisibility(View.GONE)
                if (tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!![a].title != null) {
                    viewItemTariffsAttribute.getAttribute_label_text().setText(tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!![a].title)
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!![a].value!!)) {
                    viewItemTariffsAttribute.getCredit_value_txt_1().setText(tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!![a].value!!)
                } else {
                    viewItemTariffsAttribute.hideRightAZN()
                }

                projectContainerLayout.addView(viewItemTariffsAttribute)



            }
        }

        /**
         * Appends one row per package call attribute. valueLeft, valueRight and title each go
         * through !!, so each must be non-null; hasValue then decides whether the text is set.
         */
        private fun bindCallAttributes(position: Int, tariffPriceStyle: String, projectContainerLayout: LinearLayout) {
            for (a in 0 until tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!!.size) {
                val viewItemTariffsAttribute: ViewItemTariffsAttribute = ViewItemTariffsAttribute(
                    context!!
                )
                viewItemTariffsAttribute.getAttribute_label_text().setText("")
                viewItemTariffsAttribute.getCredit_value_txt_1().setText("")
                viewItemTariffsAttribute.getCredit_value_txt_2().setText("")

                var add_line = true
                // && binds tighter than ||: the left column shows for (hasValue and "double
                // titles") or "double values", both ignoring case.
                if (TextCheckerTool.hasValue(tariffPriceStyle) && tariffPriceStyle.equals("double titles", ignoreCase = true) ||
                    tariffPriceStyle.equals("double values", ignoreCase = true)) {
                    viewItemTariffsAttribute.getRl_left().setVisibility(View.VISIBLE)
                } else {
                    viewItemTariffsAttribute.getRl_left().setVisibility(View.INVISIBLE)
                    add_line = false
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueLeft!!)) {
                    viewItemTariffsAttribute.getCredit_value_txt_2().setText(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueLeft!!)
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueRight!!)) {
                    viewItemTariffsAttribute.getCredit_value_txt_1().setText(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueRight!!)
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].title!!)) {
                    viewItemTariffsAttribute.getAttribute_label_text().setText(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].title!!)
                }


                // The separator and the colorPrimary highlight on the right value need the double
                // template and both values passing hasValue; otherwise the separator is hidden.
                if (add_line && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueLeft!!)
                    && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueRight!!)) {
                    viewItemTariffsAttribute.getSeperator().setVisibility(View.VISIBLE)

                    viewItemTariffsAttribute.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    viewItemTariffsAttribute.getTv_tzn_1().setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))


                } else {
                    viewItemTariffsAttribute.getSeperator().setVisibility(View.GONE)
                }


                projectContainerLayout.addView(viewItemTariffsAttribute)


            }
        }

        /**
         * Appends one row per PAYG call attribute. Values and the title each go through !!, so
         * each must be non-null, and hasValue decides whether the text is shown.
         */
        fun addAttributeViews(position: Int, tariffType: String, ll_price_container: LinearLayout) {
            var attributesArray = tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!
            // 0..size-1 is an empty range when size is 0, so an empty list adds nothing.
            for (i in 0..attributesArray.size - 1) {
                val viewItemTariffsAttribute = ViewItemTariffsAttribute(context!!);
                viewItemTariffsAttribute.getAttribute_label_text().text = ""
                viewItemTariffsAttribute.getCredit_value_txt_1().text = ""
                viewItemTariffsAttribute.getCredit_value_txt_2().text = ""
                // Double templates show the left column and may highlight the right value
                var isDoubleAttributes: Boolean;
                // Same grouping as in bindCallAttributes: (hasValue and "double titles") or
                // "double values".
                if (TextCheckerTool.hasValue(tariffType) && tariffType.equals("double titles", true) || tariffType.equals("double values", true)) {
                    viewItemTariffsAttribute.getRl_left().visibility = View.VISIBLE;
                    isDoubleAttributes = true
                } else {
                    viewItemTariffsAttribute.getRl_left().visibility = View.INVISIBLE;
                    isDoubleAttributes = false
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueLeft!!)) {
                    viewItemTariffsAttribute.getCredit_value_txt_2().text = tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueLeft!!;
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueRight!!)) {
                    viewItemTariffsAttribute.getCredit_value_txt_1().text = tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueRight!!;
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).title!!)) {
                    viewItemTariffsAttribute.getAttribute_label_text().text = tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).title!!;
                }

                // With the left column on and both values usable, the separator shows and the
                // right value and its mark turn colorPrimary; any other case hides the separator.
                if (isDoubleAttributes) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueLeft!!) && TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueRight!!)) {
                        viewItemTariffsAttribute.getSeperator().visibility = View.VISIBLE
                        viewItemTariffsAttribute.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                        viewItemTariffsAttribute.getTv_tzn_1().setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    } else {
                        viewItemTariffsAttribute.getSeperator().visibility = View.GONE
                    }
                } else {
                    viewItemTariffsAttribute.getSeperator().visibility = View.GONE
                }


                ll_price_container.addView(viewItemTariffsAttribute);
            }
        }

        /**
         * Flips isCallsExpanded and clears the other two flags, so at most one flag is true
         * afterwards. notifyDataSetChanged rebinds every row.
         */
        fun toggleCalls(callsContainer: View) {
            if (isCallsExpanded) isCallsExpanded = false  else  isCallsExpanded = true

            isDataExpanded = false
            detailExpanded = false
            notifyDataSetChanged()
        }

        /**
         * Flips isDataExpanded and clears the other two flags before rebinding every row.
         */
        fun toggleData(callsContainer: View) {
            if (isDataExpanded) isDataExpanded = false else  isDataExpanded = true

            isCallsExpanded = false
            detailExpanded = false
            notifyDataSetChanged()
        }

        /**
         * Flips detailExpanded and clears the other two flags before rebinding every row.
         */
        fun toggleSms(paygPrice: View) {
            if (detailExpanded) detailExpanded = false else  detailExpanded = true

            isCallsExpanded = false
            isDataExpanded = false
            notifyDataSetChanged()
        }


        /**
         * Clears the container during this call, then posts bindSmsAttributes, which fills the
         * package SMS list, 10 ms later.
         */
        fun renderCalls(container: LinearLayout, position: Int) {
            container.removeAllViews()
            val handler = Handler()
            val runnable = Runnable {
                bindSmsAttributes(position, container)
            }
            handler.postDelayed(runnable, 10)
        }

        /**
         * Clears the container, then posts bindPaygSmsAttributes, which fills the PAYG SMS list.
         */
        fun renderData(container: LinearLayout, position: Int) {
            container.removeAllViews()
            val handler = Handler()
            val runnable = Runnable {
                bindPaygSmsAttributes(position, container)
            }
            handler.postDelayed(runnable, 10)
        }

        /**
         * Clears the container, then posts bindCallAttributes, which fills the package call list
         * using the given template.
         */
        fun renderSms(container: LinearLayout, tariffType: String, position: Int) {
            container.removeAllViews()
            val handler = Handler()
            val runnable = Runnable {
                bindCallAttributes(position, tariffType, container)
            }
            handler.postDelayed(runnable, 10)
        }

        /**
         * Clears the container, then posts addAttributeViews, which fills the PAYG call list using
         * the given template.
         */
        fun renderAttributes(container: LinearLayout, tariffType: String, position: Int) {
            container.removeAllViews()
            val handler = Handler()
            val runnable = Runnable {
                addAttributeViews(position, tariffType, container)
            }
            handler.postDelayed(runnable, 10)
        }

        /**
         * Looks up every section view of the tariff detail layout in this row and returns them in
         * a new TariffDetailLayout; any missing id throws on its cast.
         */
        fun bindDetailLayout(itemView: View): TariffDetailLayout {
            val bindLayout = TariffDetailLayout()
            bindLayout.tariff_detail_parice_layouta =
                itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout

            bindLayout.roundingSectiona = itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            bindLayout.roundingTitleLayouta = itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            bindLayout.roundingTitleIcona = itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            bindLayout.roundingTitleTexta = itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            bindLayout.roundingTitleValuea = itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            bindLayout.detailRoundingDescriptiona =
                itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            bindLayout.offerDetailroundingAttributeLayouta =
                itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout

            bindLayout.rounding_below_linea = itemView.findViewById<View>(R.id.rounding_below_line) as View

            bindLayout.textWithTitleSectiona = itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            bindLayout.text_titlea = itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            bindLayout.decription_texta = itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            bindLayout.textWithTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithTitle_below_line) as View

            bindLayout.textWithOutTitleSectiona =
                itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            bindLayout.textWithOutTitle_texta = itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            bindLayout.textWithOutTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            bindLayout.textWithPointsSectionsa =
                itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            bindLayout.textWithPointsLayouta = itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            bindLayout.textWithPoints_below_linea =
                itemView.findViewById<View>(R.id.textWithPoints_below_line) as View

            bindLayout.titleSubTitleValueDescSectiona =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            bindLayout.titleSubTitleValueDescTitleLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            bindLayout.titleSubTitleValueDescTitlea =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            bindLayout.titleSubTitleValueDescAttributeLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            bindLayout.textSubTitleDesc_below_linea =
                itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View

            bindLayout.dateSectiona = itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            bindLayout.dateLayouta = itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            bindLayout.dateDescriptiona = itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            bindLayout.dateFromLabela = itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            bindLayout.dateFromValuea = itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            bindLayout.dateToLabela = itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            bindLayout.dateToValuea = itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            bindLayout.date_below_linea = itemView.findViewById<View>(R.id.date_below_line) as View

            bindLayout.timeSectiona = itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            bindLayout.timeLayouta = itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            bindLayout.timeDescriptiona = itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            bindLayout.timefromLabela = itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            bindLayout.timefromValuea = itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            bindLayout.timetoLabela = itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            bindLayout.timetoValuea = itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            bindLayout.time_below_linea = itemView.findViewById<View>(R.id.time_below_line) as View

            bindLayout.roamingSectiona = itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            bindLayout.roamingDescriptionAbovea =
                itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            bindLayout.roamingDescriptionBelowa =
                itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            bindLayout.roamingCountryLayouta = itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout

            bindLayout.roaming_below_linea = itemView.findViewById<View>(R.id.roaming_below_line) as View

            bindLayout.freeResourceValiditySectiona =
                itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            bindLayout.freeResourceTitleLayouta =
                itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            bindLayout.freeResourceOnnetLayouta =
                itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            bindLayout.freeResourceTitlea = itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            bindLayout.freeResourceValuea = itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            bindLayout.onnetTitlea = itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            bindLayout.onnetValuea = itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            bindLayout.freeResourceDescriptiona =
                itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal
            return bindLayout
        }

            /**
             * Fills the detail panel section by section. Each section is VISIBLE when its part of
             * details exists and GONE otherwise, and list containers are cleared before they are
             * refilled.
             */
            fun bindDetails(detailLayout: TariffDetailLayout, position: Int) {


                /* <----------------------------   Details Price   ----------------------------> */
                if (tariffPlanModel!!.data !![position].details !!.price !=  null && tariffPlanModel!!.data !![position].details!!.price!!.size > 0  ){
                    detailLayout.tariff_detail_parice_layouta.visibility = View.VISIBLE
                    detailLayout.tariff_detail_parice_layouta.removeAllViews()

                    if (tariffPlanModel!!.data !![position].details !!.price !!.size > 0) {
                        // Builds one price card per index with buildPriceView; null results, for a
                        // null entry or a null context, are skipped.
                        for (futureTariffIndex in 0 until tariffPlanModel!!.data !![position].details!!.price!!.size) {
                            val priceView = buildPriceView(futureTariffIndex,position)
                            if (priceView != null) {
                                detailLayout.tariff_detail_parice_layouta.addView(priceView)
                            }

                        }
                    }

                } else {
                    detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
                }
                /* <----------------------------   Details Rounding    ----------------------------> */

                if (tariffPlanModel!!.data !![position].details !!.rounding !=  null ){
                    detailLayout.roundingSectiona.visibility = View.VISIBLE

                    //Rounding Title Text
                    if (tariffPlanModel!!.data !![position].details!!.rounding!!.title !=  null && TextCheckerTool.hasValue(tariffPlanModel!!.data !![position].details!!.rounding!!.title!!))
                    {
                        detailLayout.roundingTitleTexta.text = tariffPlanModel!!.data !![position].details!!.rounding!!.title!!
                        detailLayout.roundingTitleTexta.isSelected = true
                    }
                    else {
                        detailLayout.roundingTitleTexta.text = ""
                    }


                    //Rounding Title Value
                    if (tariffPlanModel!!.data !![position].details!!.rounding!!.value !=  null && TextCheckerTool.hasValue(tariffPlanModel!!.data !![position].details!!.rounding!!.value!!))
                        detailLayout.roundingTitleValuea.text = tariffPlanModel!!.data !![position].details!!.rounding!!.value!!
                    else {
                        detailLayout.roundingTitleValuea.text = ""
                    }

                    //Rounding Description
                    if (tariffPlanModel!!.data !![position].details!!.rounding!!.description !=  null && TextCheckerTool.hasValue(tariffPlanModel!!.data !![position].details!!.rounding!!.description!!)
                    )
                        detailLayout.detailRoundingDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data !![position].details!!.rounding!!.description!!)
                    else {
                        detailLayout.detailRoundingDescriptiona.text = ""
                    }


                    //ImageRoundingTitle
                    if (tariffPlanModel!!.data !![position].details!!.rounding!!.iconName !=  null && TextCheckerTool.hasValue(tariffPlanModel!!.data !![position].details!!.rounding!!.iconName!!) )
                        TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data !![position].details!!.rounding!!.iconName!!.trim(), detailLayout.roundingTitleIcona, context)


                    if ( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !=  null &&  tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList!!.size > 0   ) {
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                        detailLayout.offerDetailroundingAttributeLayouta.removeAllViews()

                        if (tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !!.size > 0) {
                            for (i in 0 until  tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !!.size) {
                                val offsetDetailRoundingAttribute = ViewItemOfferDetailRoundingAttribute(
                                    context!!
                                )
                                // Rounding attribute rows always hide the mark.
                                offsetDetailRoundingAttribute.hideAZN()
                                if ( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].title !=  null && TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].title!!) )
                                    offsetDetailRoundingAttribute.getPriceSubTitlea().text =  tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].title
                                else {
                                    offsetDetailRoundingAttribute.getPriceSubTitlea().text = ""
                                }

                                if ( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].value !=  null && TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].value !!) )
                                    offsetDetailRoundingAttribute.getPrceValuea().text =  tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].value
                                else {
                                    offsetDetailRoundingAttribute.getPrceValuea().text = ""
                                }

                                detailLayout.offerDetailroundingAttributeLayouta.addView(offsetDetailRoundingAttribute)
                            }
                        }

                    }else{
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                    }
                } else {
                    detailLayout.roundingSectiona.visibility = View.GONE
                }


                /* <----------------------------  Details TextWithTitle   ----------------------------> */

                if (tariffPlanModel!!.data !![position].details !!.textWithTitle !=  null ){
                    // The same textWithTitle string feeds the plain title and the HTML
                    // description; both views are hidden when it fails hasValue.
                    detailLayout.textWithTitleSectiona.visibility = View.VISIBLE



                    if ( tariffPlanModel!!.data !![position].details !!.textWithTitle !! !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.textWithTitle !!)) {
                        detailLayout.text_titlea.visibility = View.VISIBLE
                        detailLayout.text_titlea.text = tariffPlanModel!!.data !![position].details !!.textWithTitle !!
                    }else {
                        detailLayout.text_titlea.visibility = View.GONE
                    }

                    if ( tariffPlanModel!!.data !![position].details !!.textWithTitle !!  !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.textWithTitle !!)) {
                        detailLayout.decription_texta.visibility = View.VISIBLE
                        detailLayout.decription_texta.text = Html.fromHtml( tariffPlanModel!!.data !![position].details !!.textWithTitle !!)
                    }else {
                        detailLayout.decription_texta.visibility = View.GONE
                    }
                } else {
                    detailLayout.textWithTitleSectiona.visibility = View.GONE
                }


                /* <----------------------------  Details TextWithOutTitle  ----------------------------> */

                if (tariffPlanModel!!.data !![position].details !!.textWithOutTitle !=  null ){
                    detailLayout.textWithOutTitleSectiona.visibility = View.VISIBLE
                    if ( tariffPlanModel!!.data !![position].details !!.textWithOutTitle !!  !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.textWithOutTitle !!))
                        detailLayout.textWithOutTitle_texta.text = Html.fromHtml( tariffPlanModel!!.data !![position].details !!.textWithOutTitle !!)
                    else {
                        detailLayout.textWithOutTitle_texta.text = ""
                    }
                } else {
                    detailLayout.textWithOutTitleSectiona.visibility = View.GONE
                }



                /* <----------------------------  Details Points  ----------------------------> */
                //Text With List of Points


                if (tariffPlanModel!!.data !![position].details !!.textWithPoints !=  null   && tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !=  null &&   tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !!.isNotEmpty() ) {
                    detailLayout.textWithPointsSectionsa.visibility = View.VISIBLE
                    detailLayout.textWithPointsLayouta.removeAllViews()

                    if (tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !!.size > 0) {
                        for (pointsIndex in 0 until tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !!.size) {
                            val offsetPoints = ViewItemOfferDetailBulletsItem(context!!)

                            if ( tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !![pointsIndex] !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !![pointsIndex])     ) {
                                offsetPoints.getBulletTexta().text = Html.fromHtml( tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !![pointsIndex])
                                detailLayout.textWithPointsLayouta.addView(offsetPoints)
                            }else
                                offsetPoints.getBulletTexta().text = ""
                        }
                    }

                } else {
                    detailLayout.textWithPointsSectionsa.visibility = View.GONE
                }


                /* <----------------------------  Details TitleSubtitleWithDesc   ----------------------------> */

                if (tariffPlanModel!!.data !![position].details !!.titleSubTitleValueAndDesc !=  null) {
                    // The title is set and selected only when it passes hasValue; otherwise only
                    // the title view is hidden.
                    detailLayout.titleSubTitleValueDescSectiona.visibility = View.VISIBLE

                    if ( tariffPlanModel!!.data !![position].details !!.titleSubTitleValueAndDesc !! !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.titleSubTitleValueAndDesc !!)) {
                        detailLayout.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                        detailLayout.titleSubTitleValueDescTitlea.text = tariffPlanModel!!.data !![position].details !!.titleSubTitleValueAndDesc
                        detailLayout.titleSubTitleValueDescTitlea.isSelected = true
                    }else {
                        detailLayout.titleSubTitleValueDescTitlea.visibility = View.GONE
                    }



                } else {
                    detailLayout.titleSubTitleValueDescSectiona.visibility = View.GONE
                }

            }

        fun clearAttributeContent() {
            // Throws if attributeContentLayout has not been assigned yet, because of the `!!`.
            attributeContentLayout!!.removeAllViews()

        }


        // Builds the view for one price of an offer; null when that price or the context is missing.
        fun buildPriceView(
            priceCounter: Int, offserCountForRecyclerObject: Int
        ): ViewItemTariffsDetailPrice? {


            // The entry and the context are checked first. After that, title, value, description
            // and iconName each go through !!, so a null in any of them throws.
            if (tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter] != null && context != null) {

                val viewItemTariffsDetailPrice = ViewItemTariffsDetailPrice(context!!)

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter].title!!)) {
                    viewItemTariffsDetailPrice.detailPriceTitlea.text =
                        tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter].title!!
                    viewItemTariffsDetailPrice.detailPriceTitlea.isSelected = true
                } else {
                    viewItemTariffsDetailPrice.detailPriceTitlea.text = ""
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.value!!)) {
                    viewItemTariffsDetailPrice.detailPriceValuea.text =
                        tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.value
                } else {
                    viewItemTariffsDetailPrice.detailPriceValuea.text = ""
                }



                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.description!!)) {
                        viewItemTariffsDetailPrice.detailPriceDescriptiona.text =
                            Html.fromHtml(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.description!!)
                    } else {
                        // A blank description hides its view; the card is new, so nothing has to
                        // show it again.
                        viewItemTariffsDetailPrice.detailPriceDescriptiona.visibility = View.GONE
                    }


                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.iconName!!)) {
                    TariffsIconsSetterTool.setTariffsIcons(
                        tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.iconName!!.trim(),
                        viewItemTariffsDetailPrice.priceTitleIcona,
                        context
                    )
                }

                if (tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList != null &&
                    !tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!!.isEmpty()
                ) {

                    viewItemTariffsDetailPrice.offerDetailAttributeLayouta.visibility = View.VISIBLE
                    viewItemTariffsDetailPrice.offerDetailAttributeLayouta.removeAllViews()


                    for (k in 0 until tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!!.size) {

                        val viewItemOfferDetailPriceAttribute =
                            ViewItemOfferDetailPriceAttribute(context!!)


                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k].title!!)) {
                            viewItemOfferDetailPriceAttribute.getPriceSubTitlea().text =
                                tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k].title
                        } else {
                            viewItemOfferDetailPriceAttribute.getPriceSubTitlea().text = ""
                        }



                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k]!!.value!!)) {
                            viewItemOfferDetailPriceAttribute.getPrceValuea().text =
                                tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k]!!.value
                            // isNumeric decides whether the mark sits next to the value; a blank
                            // value hides both the text and the mark.
                            if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k]!!.value)) {
                                viewItemOfferDetailPriceAttribute.showAZN()
                            } else {
                                viewItemOfferDetailPriceAttribute.hideAZN()
                            }
                        } else {

                            viewItemOfferDetailPriceAttribute.hideAZN()
                            viewItemOfferDetailPriceAttribute.getPrceValuea().text = ""

                        }




                        viewItemTariffsDetailPrice.offerDetailAttributeLayouta.addView(
                            viewItemOfferDetailPriceAttribute
                        )


                    }


                } else {

                    viewItemTariffsDetailPrice.offerDetailAttributeLayouta.visibility = View.GONE

                }


                return viewItemTariffsDetailPrice


            } else {
                return null
            }

        }

        // Expands only the currently selected section and sets the plus/minus icons to match.
        fun haveFun(position: Int) {
            // Sets the listeners of the three section headers to the adapter-wide toggles. Those
            // toggles rebind every row, and each row then opens the section the shared flags name.
            secondLayout!!.setOnClickListener {
                toggleCalls(it)
            }
            thirdLayout!!.setOnClickListener {
                toggleData(it)
            }
            fourthLayout!!.setOnClickListener {
                toggleSms(it)
            }
            // detailExpanded takes priority over isCallsExpanded, which takes priority over
            // isDataExpanded; with none set, the title panel opens. The toggles leave at most one
            // flag true, so the order only decides the outcome when the public flags are set
            // directly.
            if (detailExpanded) {
                expandableDetailLayout!!.setExpanded(true)
                expandableTitleLayout!!.setExpanded(false)
                expandablePackagePriceLayout!!.setExpanded(false)
                expandablePaygPriceLayout!!.setExpanded(false)
                // The open section shows icon_minus and the closed ones icon_plus, so the icons
                // always match the panels opened above.
                detailExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_minus
                    )
                )
                packageExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                paygPriceExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )

            } else if (isCallsExpanded) {
                expandableDetailLayout!!.setExpanded(false)
                expandableTitleLayout!!.setExpanded(false)
                expandablePackagePriceLayout!!.setExpanded(true)
                expandablePaygPriceLayout!!.setExpanded(false)
                detailExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                packageExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_minus
                    )
                )
                paygPriceExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
            } else if (isDataExpanded) {
                expandableDetailLayout!!.setExpanded(false)
                expandableTitleLayout!!.setExpanded(false)
                expandablePackagePriceLayout!!.setExpanded(false)
                expandablePaygPriceLayout!!.setExpanded(true)
                detailExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                packageExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                paygPriceExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_minus
                    )
                )


            } else {
                // No flag set: only the title panel is open and every section icon shows
                // icon_plus.
                expandableDetailLayout!!.setExpanded(false)
                expandableTitleLayout!!.setExpanded(true)
                expandablePackagePriceLayout!!.setExpanded(false)
                expandablePaygPriceLayout!!.setExpanded(false)
                detailExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                packageExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                paygPriceExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
            }
        }

        /**
         * Shows fourthLayout and its divider when details exist; a null detail part hides both.
         */
        fun setDetails(position: Int) {
            if (tariffPlanModel!!.data!![position].details == null) {
                fourthLayout!!.visibility = View.GONE
                detailBelowLine!!.visibility = View.GONE
            } else {
                detailBelowLine!!.visibility = View.VISIBLE
                fourthLayout!!.visibility = View.VISIBLE
                // detailLabel!! throws when the label is null. A blank label leaves the previous
                // title text.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.detailLabel!!)) {
                    detailTitleTxt!!.text =
                        tariffPlanModel!!.data!![position].details!!.detailLabel!!
                }
                // Fills the price, rounding, text, points and title sections of the detail panel.
                bindDetails(detailLayout, position)


            }

        }

        /**
         * Rebuilds the header attribute list during this call, not through a Handler. header!! and
         * attributes!! throw when either is null.
         */
        fun setKlassAttributes(position: Int) {
            val data = tariffPlanModel!!.data
            clearAttributeContent()

            for (i in 0 until data!![position].header!!.attributes!!.size) {
                // A new row view is created for each attribute, and both texts start empty.
                val attribute = ViewItemTariffsKlassAttribute(context!!)
                attribute.getAttribute_name().text = ""
                attribute.getAttribute_value().text = ""
                if (data!![position].header!!.attributes!![i].title != null)
                    attribute.getAttribute_name().text = data!![position].header!!.attributes!![i].title
                if (data!![position].header!!.attributes!![i].value != null) {
                    // The value is followed by " " and the metrics when metrics is non-null. A
                    // value of "500" with metrics "MB" becomes "500 MB"; with null metrics it
                    // stays "500".
                    val valueText = ("${data!![position].header!!.attributes!![i].value}" + (data!![position].header!!.attributes!![i].metrics?.let { " $it" } ?: ""))
                    attribute.getAttribute_value().text = valueText
                    // isValueRed sees the combined text with surrounding spaces trimmed, so the
                    // metrics suffix is part of what it examines.
                    if (RedValueCheckerTool.isValueRed(valueText.trim()))
                        attribute.setValueTextColor(R.color.colorPrimary)
                    else
                        attribute.setValueTextColor(R.color.colorTextBlack)
                }
                // The view from getView() is hidden only on the last row. For three attributes,
                // rows 0 and 1 keep it visible and row 2 hides it.
                if (i == data!![position].header!!.attributes!!.size - 1)
                    attribute.getView().visibility = View.GONE
                else
                    attribute.getView().visibility = View.VISIBLE
                if (data!![position].header!!.attributes != null) {
                    // iconName!! throws when an attribute has no icon name.
                    TariffsIconsSetterTool.setTariffsIcons(
                        data!![position].header!!.attributes!![i].iconName!!,
                        attribute.getIcon(),
                        context
                    )
                }
                // Each row is appended to attributeContentLayout, which clearAttributeContent
                // emptied at the start of this method.
                attributeContentLayout!!.addView(attribute)

            }
        }

        fun setKlassType(type: String) {
            // Does nothing when offerTitleTxt is null.
            offerTitleTxt?.run {
                offerTitleTxt!!.text = type
            }


        }

        fun setPackagePrice(position: Int) {
            // Package price must be present for this row
            tariffPlanModel!!.data!![position]!!.packagePrice!!
            val callPriceTemplate: String

            // Made visible here because onBindViewHolder hides the section for rows without a
            // package price, and this holder may be reused for them.
            secondLayout!!.visibility = View.VISIBLE
            packageBelewLine!!.visibility = View.VISIBLE
            packagePriceLayout.tv_call_lbl!!.text = ""
            packagePriceLayout.tv_call_value!!.text = ""
            packagePriceLayout.tv_sms_lbl!!.text = ""
            packagePriceLayout.tv_sms_value!!.text = ""
            packagePriceLayout.tv_internet_lbl!!.text = ""
            packagePriceLayout.tv_internet_value!!.text = ""
            // All three icons start INVISIBLE and are shown again only when their part supplies an
            // icon.
            packagePriceLayout.call_icon!!.visibility = View.INVISIBLE
            packagePriceLayout.sms_icon!!.visibility = View.INVISIBLE
            packagePriceLayout.internet_icon!!.visibility = View.INVISIBLE


            // The label is set without a check; a null label shows as empty, because TextView
            // treats null text as empty.
            packagePriceLayout.package_price_title_txt!!.text = tariffPlanModel!!.data!![position]!!.packagePrice!!.packagePriceLabel // Title Of Package

            var isdoubleTitle = false
            if (tariffPlanModel!!.data!![position]!!.packagePrice!!.call != null) // Call : Call Is Nullable
            {

                // priceTemplate!! throws when the template is null; a blank template becomes "".
                callPriceTemplate =
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.priceTemplate!!)) {
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.priceTemplate!!
                    } else ""


                // Only "double titles" shows the header's left call value.
                if (callPriceTemplate.equals("double titles", ignoreCase = true)) {
                    isdoubleTitle = true
                    packagePriceLayout.tv_call_left_value!!.visibility = View.VISIBLE
                } else {
                    isdoubleTitle = false
                    packagePriceLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                }


                // iconName!! throws when null; the icon shows only when the name passes hasValue.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.iconName!!)) // Call Icon
                {
                    packagePriceLayout.call_icon!!.visibility = View.VISIBLE
                    TariffsIconsSetterTool.setTariffsIcons(
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.iconName!!,
                        packagePriceLayout.call_icon, context
                    )
                }

                // title, titleValueRight and titleValueLeft each go through !!, so a call part
                // must carry all three as non-null strings.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.title!!)) {
                    packagePriceLayout.tv_call_lbl!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.title!!
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.titleValueRight!!)) {
                    packagePriceLayout.tv_call_value!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.titleValueRight!!
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.titleValueLeft!!)) {
                    packagePriceLayout.tv_call_left_value!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.titleValueLeft!!
                }

                // The else branch belongs to the outer if. A template other than double titles
                // hides the separator, and a double-titles template with either value blank also
                // hides it.
                if (isdoubleTitle)
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.titleValueRight!!) && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.titleValueLeft!!)) {
                        packagePriceLayout.seperator!!.visibility = View.VISIBLE
                    } else
                        packagePriceLayout.seperator!!.visibility = View.GONE

                else
                    packagePriceLayout.seperator!!.visibility = View.GONE

                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.attributes != null)
                    // Posts the package call attribute rows; renderSms clears the container first.
                    renderSms(
                        packagePriceLayout.call_content_layout!!,
                        callPriceTemplate,
                        position
                    )// Attributes Of Call

            }


            if (tariffPlanModel!!.data!![position]!!.packagePrice!!.sms != null) // Sms : Sms Is Nullable
            {
                // The SMS icon becomes visible whenever its name is non-null.
                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.iconName != null) //Sms Icon
                {
                    packagePriceLayout.sms_icon!!.visibility = View.VISIBLE
                    TariffsIconsSetterTool.setTariffsIcons(
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.iconName!!,
                        packagePriceLayout.sms_icon,
                        context
                    )
                }

                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.title != null) {
                    packagePriceLayout.tv_sms_lbl!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.title
                }


                // titleValue!! throws when null; a blank value leaves the text empty.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.titleValue!!)) {
                    packagePriceLayout.tv_sms_value!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.titleValue
                }

                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.attributes != null) // Attributes Of Sms
                    // Posts the package SMS attribute rows; renderCalls clears the container
                    // first.
                    renderCalls(packagePriceLayout.sms_content_layout!!, position)
            }

            if (tariffPlanModel!!.data!![position]!!.packagePrice!!.internet != null) // Internet : Internet Is Nullable
            {
                // The internet icon becomes visible whenever its name is non-null.
                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.iconName != null) // INTERNET Icon
                {
                    packagePriceLayout.internet_icon!!.visibility = View.VISIBLE
                    TariffsIconsSetterTool.setTariffsIcons(
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.iconName!!,
                        packagePriceLayout.internet_icon,
                        context
                    )
                }

                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.title != null) {
                    packagePriceLayout.tv_internet_lbl!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.title
                }

                // titleValue!! throws when null; a blank value leaves the text empty.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.titleValue!!)) {
                    packagePriceLayout.tv_internet_value!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.titleValue
                }

                // The subtitles need both a non-null value and hasValue, and are selected so
                // marquee text can scroll.
                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitle != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitle!!)) {
                    packagePriceLayout.tv_InternetSubTitle!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitle
                    packagePriceLayout.tv_InternetSubTitle!!.isSelected = true
                }

                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitleValue != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitleValue!!)) {
                    packagePriceLayout.tv_InternetSubTitleValue!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitleValue!!
                    packagePriceLayout.tv_InternetSubTitleValue!!.isSelected = true
                }
            }
        }

        /**
         * position indexes data directly, so it must be within that list. tariffPlanModel and
         * its data must be set before binding, or the !! throws.
         */
        fun setPayGPrice(position: Int) {
            // A null PAYG price hides the section and its divider. onBindViewHolder only calls
            // this when it is non-null.
            if (tariffPlanModel!!.data!![position].paygPrice == null) {
                thirdLayout!!.visibility = View.GONE
                paygBelowLine!!.visibility = View.GONE
            } else {
                thirdLayout!!.visibility = View.VISIBLE
                paygBelowLine!!.visibility = View.VISIBLE
                // The texts start empty and the icons INVISIBLE, so the parts missing from this
                // entry show nothing from an earlier row.
                paygPricesLayout.tv_call_lbl!!.text = ""
                paygPricesLayout.tv_call_value!!.text = ""
                paygPricesLayout.tv_sms_lbl!!.text = ""
                paygPricesLayout.tv_sms_value!!.text = ""
                paygPricesLayout.tv_internet_lbl!!.text = ""
                paygPricesLayout.tv_internet_value!!.text = ""
                paygPricesLayout.tv_InternetSubTitle!!.text = ""
                paygPricesLayout.tv_InternetSubTitleValue!!.text = ""
                paygPricesLayout.call_icon_1!!.visibility = View.INVISIBLE
                paygPricesLayout.sms_icon_1!!.visibility = View.INVISIBLE
                paygPricesLayout.internet_icon_1!!.visibility = View.INVISIBLE

                // paygPriceLabel!! throws when null; a blank label leaves the previous title text.
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].paygPrice!!
                            .paygPriceLabel!!
                    )
                ) {
                    paygPricesLayout.payg_price_title_txt!!.text =
                        tariffPlanModel!!.data!![position].paygPrice!!.paygPriceLabel!!
                }

                if (tariffPlanModel!!.data!![position].paygPrice!!.call != null) {
                    // The template defaults to "". A null template throws on its !!, and a blank
                    // one stays "".
                    var callPriceTemplate = ""
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.priceTemplate!!
                        )
                    ) {
                        callPriceTemplate =
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.priceTemplate!!

                    }
                    // The "double titles" template shows a left value next to the right one
                    var hasRight = false
                    if (callPriceTemplate.equals("double titles", true)) {
                        paygPricesLayout.tv_call_left_value_1!!.visibility = View.VISIBLE
                        hasRight = true
                    } else {
                        paygPricesLayout.tv_call_left_value_1!!.visibility = View.INVISIBLE
                        hasRight = false
                    }
                    // iconName, title, titleValueRight and titleValueLeft each go through !!, so
                    // the PAYG call part must carry all four as non-null strings.
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.iconName!!
                        )
                    ) {
                        paygPricesLayout.call_icon_1!!.visibility = View.VISIBLE
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].paygPrice!!
                                .call!!.iconName!!,
                            paygPricesLayout.call_icon_1,
                            context
                        )
                    }
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.title!!
                        )
                    ) {
                        paygPricesLayout.tv_call_lbl!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.title!!
                    }
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.titleValueRight!!
                        )
                    ) {
                        paygPricesLayout.tv_call_value!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.titleValueRight!!

                    }

                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.titleValueLeft!!
                        )
                    ) {
                        paygPricesLayout.tv_call_left_value_1!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.call!!.titleValueLeft!!

                    }
                    // The separator is hidden unless a double-titles template has both values
                    // passing hasValue.
                    var hasSeparator = false
                    if (hasRight) {
                        if (TextCheckerTool.hasValue(
                                tariffPlanModel!!.data!![position].paygPrice!!.call!!.titleValueRight!!
                            ) && TextCheckerTool.hasValue(
                                tariffPlanModel!!.data!![position].paygPrice!!.call!!.titleValueLeft!!
                            )
                        ) {
                            paygPricesLayout.seperator_1!!.visibility = View.VISIBLE
                            hasSeparator = true
                        }
                    }

                    if (!hasSeparator) {
                        paygPricesLayout.seperator_1!!.visibility = View.GONE
                    }

                    if (tariffPlanModel!!.data!![position].paygPrice!!.call!!
                            .attributes != null
                    ) {
                        // Cleared here and again inside renderAttributes before the rows are
                        // posted.
                        paygPricesLayout.call_content_layout!!.removeAllViews()
                        renderAttributes(
                            paygPricesLayout.call_content_layout!!,
                            callPriceTemplate,
                            position
                        )
                    }


                }

                // The SMS icon shows whenever its name is non-null, and the texts are shown
                // whenever they are non-null.
                if (tariffPlanModel!!.data!![position].paygPrice!!.sms != null) {
                    if (tariffPlanModel!!.data!![position].paygPrice!!
                            .sms!!.iconName != null
                    ) {
                        paygPricesLayout.sms_icon_1!!.visibility = View.VISIBLE
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].paygPrice!!
                                .sms!!.iconName!!,
                            paygPricesLayout.sms_icon_1,
                            context
                        )
                    }
                    if (tariffPlanModel!!.data!![position].paygPrice!!
                            .sms!!.title != null
                    ) {
                        paygPricesLayout.tv_sms_lbl!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.sms!!.title
                    }
                    if (tariffPlanModel!!.data!![position].paygPrice!!
                            .sms!!.titleValue != null
                    ) {
                        paygPricesLayout.tv_sms_value!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.sms!!.titleValue
                    }
                    if (tariffPlanModel!!.data!![position].paygPrice!!.sms!!
                            .attributes != null
                    ) {
                        // Cleared here and again inside renderData before the rows are posted.
                        paygPricesLayout.sms_content_layout!!.removeAllViews()
                        renderData(
                            paygPricesLayout.sms_content_layout!!,
                            position
                        )
                    }

                }

                // Internet texts are shown whenever non-null. The subtitles go through !!, so both
                // must be non-null, and they are shown only when they pass hasValue.
                if (tariffPlanModel!!.data!![position].paygPrice!!.internet != null) {

                    if (tariffPlanModel!!.data!![position].paygPrice!!
                            .internet!!.iconName != null
                    ) {
                        paygPricesLayout.internet_icon_1!!.visibility = View.VISIBLE
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].paygPrice!!
                                .internet!!.iconName!!,
                            paygPricesLayout.internet_icon_1,
                            context
                        )
                    }
                    if (tariffPlanModel!!.data!![position].paygPrice!!
                            .internet!!.title != null
                    ) {
                        paygPricesLayout.tv_internet_lbl!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.internet!!.title
                    }
                    if (tariffPlanModel!!.data!![position].paygPrice!!
                            .internet!!.titleValue != null
                    ) {
                        paygPricesLayout.tv_internet_value!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.internet!!.titleValue!!
                    }
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].paygPrice!!.internet!!.subTitle!!
                        )
                    ) {
                        paygPricesLayout.tv_InternetSubTitle!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.internet!!.subTitle
                        paygPricesLayout.tv_InternetSubTitle!!.isSelected = true
                    }

                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].paygPrice!!.internet!!.subTitleValue!!
                        )
                    ) {
                        paygPricesLayout.tv_InternetSubTitleValue!!.text =
                            tariffPlanModel!!.data!![position].paygPrice!!.internet!!.subTitleValue!!
                    }
                }
            }
        }
    }

    // Click handlers that expand one section of a tariff card and collapse the others.
    companion object {

        /**
         * Opens the package price panel and closes the others. A second click on an open package
         * panel reopens the title panel. For example: title open, click → package open; click
         * again → title open.
         */
        @JvmStatic
        fun onKlassPackagePriceClick(klassViewHolder: TariffsRecyclerAdapter.KlassViewHolder, view: View?) {
            if (klassViewHolder?.expandableTitleLayout!!.isExpanded) {
                klassViewHolder?.expandableTitleLayout!!.collapse()
            }

            if (klassViewHolder?.expandableDetailLayout!!.isExpanded) {
                klassViewHolder?.expandableDetailLayout!!.collapse()
            }

            if (klassViewHolder?.expandablePaygPriceLayout!!.isExpanded) {
                klassViewHolder?.expandablePaygPriceLayout!!.collapse()
            }

            if (!klassViewHolder?.expandablePackagePriceLayout!!.isExpanded) {
                klassViewHolder?.expandablePackagePriceLayout!!.expand()
            } else {
                klassViewHolder?.expandableTitleLayout!!.expand()
                klassViewHolder?.expandablePackagePriceLayout!!.collapse()
                klassViewHolder?.expandablePaygPriceLayout!!.collapse()
                klassViewHolder?.expandableDetailLayout!!.collapse()
            }
        }

        /**
         * Toggles the PAYG panel. Title and detail are collapsed before the toggle and package
         * after it, so the PAYG panel or the title panel ends up as the only open one.
         */
        @JvmStatic
        fun onKlassPaygPriceClick(klassViewHolder: KlassViewHolder, view: View?) {
            if (klassViewHolder?.expandableTitleLayout!!.isExpanded) {
                klassViewHolder?.expandableTitleLayout!!.collapse()
            }

            if (klassViewHolder?.expandableDetailLayout!!.isExpanded) {
                klassViewHolder?.expandableDetailLayout!!.collapse()
            }


            if (!klassViewHolder?.expandablePaygPriceLayout!!.isExpanded) {
                klassViewHolder?.expandablePaygPriceLayout!!.expand()
            } else {
                klassViewHolder?.expandableTitleLayout!!.expand()
                klassViewHolder?.expandablePackagePriceLayout!!.collapse()
                klassViewHolder?.expandablePaygPriceLayout!!.collapse()
                klassViewHolder?.expandableDetailLayout!!.collapse()
            }


            // Runs after the toggle, so opening PAYG from an open package panel still leaves only
            // PAYG open.
            if (klassViewHolder?.expandablePackagePriceLayout!!.isExpanded) {
                klassViewHolder?.expandablePackagePriceLayout!!.collapse()
            }


        }

        /**
         * Toggles the detail panel. The title is collapsed first, and package and PAYG are
         * collapsed after the toggle, so only detail or, on a second click, only the title stays
         * open.
         */
        @JvmStatic
        fun onKlassDetailClick(klassViewHolder: KlassViewHolder, view: View?) {
            if (klassViewHolder?.expandableTitleLayout!!.isExpanded) {
                klassViewHolder?.expandableTitleLayout!!.collapse()
            }


            if (!klassViewHolder?.expandableDetailLayout!!.isExpanded) {
                klassViewHolder?.expandableDetailLayout!!.expand()
            } else {
                klassViewHolder?.expandableTitleLayout!!.expand()
                klassViewHolder?.expandablePackagePriceLayout!!.collapse()
                klassViewHolder?.expandablePaygPriceLayout!!.collapse()
                klassViewHolder?.expandableDetailLayout!!.collapse()
            }


            if (klassViewHolder?.expandablePackagePriceLayout!!.isExpanded) {
                klassViewHolder?.expandablePackagePriceLayout!!.collapse()
            }

            if (klassViewHolder?.expandablePaygPriceLayout!!.isExpanded) {
                klassViewHolder?.expandablePaygPriceLayout!!.collapse()
            }
        }

        /**
         * Opens the detail panel and closes title and description; a click on an open detail panel
         * closes it and reopens the title panel.
         */
        @JvmStatic
        fun onCinDetailClick(cinViewHolder: CinViewHolder, view: View?) {
            if (cinViewHolder?.expandable_title_layout!!.isExpanded) {
                cinViewHolder?.expandable_title_layout!!.collapse()
            }


            if (cinViewHolder?.expandable_detail_layout!!.isExpanded) {
                cinViewHolder?.expandable_detail_layout!!.collapse()
                cinViewHolder?.expandable_title_layout!!.expand()
                cinViewHolder?.expandableDescriptionLayout!!.collapse()
            } else {
                cinViewHolder?.expandable_title_layout!!.collapse()
                cinViewHolder?.expandable_detail_layout!!.expand()
                cinViewHolder?.expandableDescriptionLayout!!.collapse()
            }
        }

        /**
         * Opens the description panel and closes title and detail; a click on an open description
         * panel closes it and reopens the title panel.
         */
        @JvmStatic
        fun onCinDescriptionClick(cinViewHolder: CinViewHolder, view: View?) {
            if (cinViewHolder?.expandable_title_layout!!.isExpanded) {
                cinViewHolder?.expandable_title_layout!!.collapse()
            }


            if (cinViewHolder?.expandableDescriptionLayout!!.isExpanded) {
                cinViewHolder?.expandable_detail_layout!!.collapse()
                cinViewHolder?.expandable_title_layout!!.expand()
                cinViewHolder?.expandableDescriptionLayout!!.collapse()
            } else {
                cinViewHolder?.expandable_detail_layout!!.collapse()
                cinViewHolder?.expandable_title_layout!!.collapse()
                cinViewHolder?.expandableDescriptionLayout!!.expand()
            }
        }

        /**
         * expandableLayout is the package price panel. Opening it closes the title, detail and
         * PAYG panels; closing it reopens the title panel.
         */
        @JvmStatic
        fun onCorporatePackagePriceClick(corporateViewHolder: CorporateViewHolder, view: View?) {
            if (corporateViewHolder?.expandableLayout!!.isExpanded) {
                corporateViewHolder?.detailLayout2!!.collapse()
                corporateViewHolder?.expandableTitleLayout!!.expand()
                corporateViewHolder?.expandableLayout!!.collapse()
                corporateViewHolder?.expandablePaygPriceLayout!!.collapse()
            } else {
                corporateViewHolder?.detailLayout2!!.collapse()
                corporateViewHolder?.expandableTitleLayout!!.collapse()
                corporateViewHolder?.expandableLayout!!.expand()
                corporateViewHolder?.expandablePaygPriceLayout!!.collapse()
            }
        }

        /**
         * Opens the PAYG panel and closes the other three; a click on an open PAYG panel closes it
         * and reopens the title panel.
         */
        @JvmStatic
        fun onCorporatePaygPriceClick(corporateViewHolder: CorporateViewHolder, view: View?) {
            if (corporateViewHolder?.expandablePaygPriceLayout!!.isExpanded) {
                corporateViewHolder?.detailLayout2!!.collapse()
                corporateViewHolder?.expandableTitleLayout!!.expand()
                corporateViewHolder?.expandableLayout!!.collapse()
                corporateViewHolder?.expandablePaygPriceLayout!!.collapse()
            } else {
                corporateViewHolder?.detailLayout2!!.collapse()
                corporateViewHolder?.expandableTitleLayout!!.collapse()
                corporateViewHolder?.expandableLayout!!.collapse()
                corporateViewHolder?.expandablePaygPriceLayout!!.expand()
            }
        }

        /**
         * Opens detailLayout2 and closes the other three; a click on an open detail panel closes
         * it and reopens the title panel.
         */
        @JvmStatic
        fun onCorporateDetailClick(corporateViewHolder: CorporateViewHolder, view: View?) {
            if (corporateViewHolder?.detailLayout2!!.isExpanded) {
                corporateViewHolder?.detailLayout2!!.collapse()
                corporateViewHolder?.expandableTitleLayout!!.expand()
                corporateViewHolder?.expandableLayout!!.collapse()
                corporateViewHolder?.expandablePaygPriceLayout!!.collapse()
            } else {
                corporateViewHolder?.detailLayout2!!.expand()
                corporateViewHolder?.expandableTitleLayout!!.collapse()
                corporateViewHolder?.expandableLayout!!.collapse()
                corporateViewHolder?.expandablePaygPriceLayout!!.collapse()
            }
        }

        /**
         * Opens the detail panel and closes title and description; a click on an open detail panel
         * closes it and reopens the title panel.
         */
        @JvmStatic
        fun onIndividualDetailClick(individualViewHolder: IndividualViewHolder, view: View?) {
            if (individualViewHolder?.expandableTitleLayout!!.isExpanded) {
                individualViewHolder?.expandableTitleLayout!!.collapse()
            }


            if (individualViewHolder?.expandableDetailLayout!!.isExpanded) {
                individualViewHolder?.expandableDetailLayout!!.collapse()
                individualViewHolder?.expandableDescriptionLayout!!.collapse()
                individualViewHolder?.expandableTitleLayout!!.expand()
            } else {
                individualViewHolder?.expandableDescriptionLayout!!.collapse()
                individualViewHolder?.expandableTitleLayout!!.collapse()
                individualViewHolder?.expandableDetailLayout!!.expand()
            }
        }

        /**
         * Opens the description panel and closes title and detail; a click on an open description
         * panel closes it and reopens the title panel.
         */
        fun toggleIndividualLayouts(holder: IndividualViewHolder, view: View) {
            if (holder.expandableTitleLayout!!.isExpanded) {
                holder.expandableTitleLayout!!.collapse()
            }
            if (holder.expandableDescriptionLayout!!.isExpanded) {
                holder.expandableDetailLayout!!.collapse()
                holder.expandableTitleLayout!!.expand()
                holder.expandableDescriptionLayout!!.collapse()
            } else {
                holder.expandableDetailLayout!!.collapse()
                holder.expandableTitleLayout!!.collapse()
                holder.expandableDescriptionLayout!!.expand()
            }

        }
    }

}
