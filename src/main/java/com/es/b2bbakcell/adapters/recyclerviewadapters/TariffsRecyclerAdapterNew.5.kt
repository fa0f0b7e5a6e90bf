package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Cin
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Corporate
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Individual
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Klass
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.utilities.BakcellLogger

// Fills each tariff row's view holder by view type and tariff type and wires its click listeners.
class TariffsRecyclerAdapterNew(
    var context: Context?,
    var tariffs: ArrayList<TariffHelperModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each view type has its own independent branch. A row is bound only when its tariffType
     * string matches that branch. With any other type string, nothing in the holder is touched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == 1) {
            // The cast throws ClassCastException unless view types 1 and 5 are both created as
            // KlassPostPaidViewHolder.
            val typeKlassHolder = holder as KlassPostPaidViewHolder

            // The match ignores case, so "KlassPostPaid" and "klasspostpaid" both pass. View type
            // 1 accepts only this one type string.
            if (tariffs!!.get(position).tariffType.equals("klasspostpaid", true)) {
                // tariffObject must actually be a Klass whenever tariffType names a klass tariff,
                // or this cast throws.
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
                    // A missing package price hides both the section and its divider line. This
                    // branch never sets them back to VISIBLE.
                    typeKlassHolder.secondLayout!!.visibility = View.GONE
                    typeKlassHolder.package_belew_line!!.visibility = View.GONE
                }

                if (klass.paygPrice != null) {
                    typeKlassHolder.setPayGPrice(klass.paygPrice!!)
                } else {
                    typeKlassHolder.thirdLayout!!.visibility = View.GONE
                    typeKlassHolder.payg_belew_line!!.visibility = View.GONE
                }

                if (klass.details != null) {
                    typeKlassHolder.setDetails(klass.details!!)
                } else {
                    typeKlassHolder.fourthLayout!!.visibility = View.GONE
                    typeKlassHolder.detail_belew_line!!.visibility = View.GONE
                }

                // Listeners are set on every bind. setOnClickListener replaces the previous
                // listener, so a recycled holder acts on the current row's data.
                typeKlassHolder.secondLayout!!.setOnClickListener {
                    typeKlassHolder.togglePackagePriceDetails()
                }

                typeKlassHolder.thirdLayout!!.setOnClickListener {
                    typeKlassHolder.togglePrice()
                }

                typeKlassHolder.detail_header_layout!!.setOnClickListener {
                    typeKlassHolder.toggleDetail()
                }

                typeKlassHolder.button_subscribe!!.setOnClickListener {
                    // The lambda captures the Klass from this bind. Inside a SAM-converted lambda,
                    // `this` is the adapter, the same object as this@TariffsRecyclerAdapterNew
                    // below.
                    subscribeToTariff(klass,this)
                }

            }
        }

        if (holder.itemViewType == 5) {
            // This logs on every bind of view type 5, whatever the row's tariffType turns out to
            // be.
            BakcellLogger.logE("KlassTariffXyZ", "Klass Tariff is Type", "TariffsActivity", "onBindViewHolder")
            val typeKlassHolder = holder as KlassPostPaidViewHolder

            // Unlike view type 1, view type 5 also accepts plain "klass" for the same holder and
            // model.
            if (tariffs!!.get(position).tariffType.equals("klasspostpaid", true) ||
                tariffs!!.get(position).tariffType.equals("klass", true)) {
                val klass = (tariffs!!.get(position).tariffObject) as Klass

                if (klass.header != null) {
                    typeKlassHolder.setKlassType(klass.header!!)
                    typeKlassHolder.setKlassAttributes(klass.header!!)
                }
                typeKlassHolder.setSubscribeButtonLocales()

                if (klass.header?.subscribable != null) {
                    typeKlassHolder.setSubscribeButtonStatus(klass.header!!.subscribable!!)
                }
                if (klass.packagePrice != null) {
                    typeKlassHolder.setPackagePrice(klass.packagePrice!!)
                } else {
                    typeKlassHolder.secondLayout!!.visibility = View.GONE
                    typeKlassHolder.package_belew_line!!.visibility = View.GONE
                }

                if (klass.paygPrice != null) {
                    typeKlassHolder.setPayGPrice(klass.paygPrice!!)
                } else {
                    typeKlassHolder.thirdLayout!!.visibility = View.GONE
                    typeKlassHolder.payg_belew_line!!.visibility = View.GONE
                }

                if (klass.details != null) {
                    typeKlassHolder.setDetails(klass.details!!)
                } else {
                    typeKlassHolder.fourthLayout!!.visibility = View.GONE
                    typeKlassHolder.detail_belew_line!!.visibility = View.GONE
                }

                typeKlassHolder.secondLayout!!.setOnClickListener {
                    typeKlassHolder.togglePackagePriceDetails()
                }

                typeKlassHolder.thirdLayout!!.setOnClickListener {
                    typeKlassHolder.togglePrice()
                }

                typeKlassHolder.detail_header_layout!!.setOnClickListener {
                    typeKlassHolder.toggleDetail()
                }

                typeKlassHolder.button_subscribe!!.setOnClickListener {
                    subscribeToTariff(klass, this)
                }

            }
        }

        if (holder.itemViewType == 2) {

            val typeCinHolder = holder as CinViewHolder

            if (tariffs!!.get(position).tariffType.equals("cin", true)) {

                // tariffObject must be a Cin when tariffType is "cin", or this cast throws.
                val cin = (tariffs!!.get(position).tariffObject) as Cin

                // Language code "3" gets "SUBSCRIBE", "4" gets "QOŞMAQ" and "2" gets "ПОДКЛЮЧИТЬ".
                // Any other code leaves whatever text the button already has. context!! throws if
                // the adapter was built with a null context.
                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="3"){
                    typeCinHolder.button_subscribe!!.text="SUBSCRIBE"
                }

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="4"){
                    typeCinHolder.button_subscribe!!.text="QOŞMAQ"
                }
                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="2"){
                    typeCinHolder.button_subscribe!!.text="ПОДКЛЮЧИТЬ"
                }
                if (cin.header != null) {
                    typeCinHolder.setHeader(cin.header!!)
                }

                if (cin.details != null) {
                    typeCinHolder.setDetails(cin.details!!)
                } else {
                    // With no details, the section is hidden. Its click listener below is still
                    // attached.
                    typeCinHolder.secondLayout!!.visibility = View.GONE
                    typeCinHolder.detail_belew_line!!.visibility = View.GONE
                }

                if (cin.description != null) {
                    typeCinHolder.setDescription(cin.description!!)
                } else {
                    typeCinHolder.thirdLayout!!.visibility = View.GONE
                    typeCinHolder.description_belew_line!!.visibility = View.GONE
                }

                typeCinHolder.secondLayout!!.setOnClickListener {
                    typeCinHolder.toggleDetail()
                }

                typeCinHolder.thirdLayout!!.setOnClickListener {
                    typeCinHolder.toggleDescription()
                }

                typeCinHolder.button_subscribe!!.setOnClickListener {
                    onSubscribeClick(cin,this@TariffsRecyclerAdapterNew)
                }
            }
        }

        if (holder.itemViewType == 3) {
            val typeCorporateHolder = holder as CorporateViewHolder

            if (tariffs!!.get(position).tariffType.equals("businesscorporate", true)) {

                // tariffObject must be a Corporate when tariffType is "businesscorporate", or this
                // cast throws.
                val corporate = (tariffs!!.get(position).tariffObject) as Corporate

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="3"){
                    typeCorporateHolder.button_subscribe!!.text="SUBSCRIBE"
                }

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="4"){
                    typeCorporateHolder.button_subscribe!!.text="QOŞMAQ"
                }

                if(BakcellAppClass.getCurrentLanguageNum(context!!)=="2"){
                    typeCorporateHolder.button_subscribe!!.text="ПОДКЛЮЧИТЬ"
                }

                if (corporate.header != null) {
                    typeCorporateHolder.setHeader(corporate.header!!)
                }
                if (corporate.price != null) {
                    typeCorporateHolder.setPricing(corporate.price!!)
                } else {
                    typeCorporateHolder.secondLayout!!.visibility = View.GONE
                    typeCorporateHolder.price_belew_line!!.visibility = View.GONE
                }
                if (corporate.details != null) {
                    typeCorporateHolder.setDetails(corporate.details!!)
                } else {
                    typeCorporateHolder.detail_belew_line!!.visibility = View.GONE
                    typeCorporateHolder.thirdLayout!!.visibility = View.GONE
                }
                if (corporate.description != null) {
                    typeCorporateHolder.setDescription(corporate.description!!)
                } else {
                    typeCorporateHolder.fourthLayout!!.visibility = View.GONE
                    typeCorporateHolder.desc_belew_line!!.visibility = View.GONE
                }


                typeCorporateHolder.secondLayout!!.setOnClickListener {
                    typeCorporateHolder.togglePackagePrice()
                }

                typeCorporateHolder.thirdLayout!!.setOnClickListener {
                    typeCorporateHolder.togglePayGPrice()
                }

                typeCorporateHolder.fourthLayout!!.setOnClickListener {
                    typeCorporateHolder.toggleDescription()
                }

                typeCorporateHolder.button_subscribe!!.setOnClickListener {
                    openSubscribeScreen(corporate, this@TariffsRecyclerAdapterNew)
                }

            }
        }

        if (holder.itemViewType == 4) {
            val typeIndividualHolder = holder as IndividualViewHolder

            if (tariffs!!.get(position).tariffType.equals("businessindividual", true)) {

                // tariffObject must be an Individual when tariffType is "businessindividual", or
                // this cast throws.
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

                if (individual.header != null) {
                    typeIndividualHolder.setHeader(individual.header!!)
                }
                if (individual.details != null) {
                    typeIndividualHolder.setDetails(individual.details!!)
                }

                if (individual.description != null) {
                    typeIndividualHolder.setDescription(individual.description!!)
                } else {
                    typeIndividualHolder.thirdLayout!!.visibility = View.GONE
                    typeIndividualHolder.description_belew_line!!.visibility = View.GONE
                }


                typeIndividualHolder.secondLayout!!.setOnClickListener {
                    typeIndividualHolder.toggleDetail()
                }

                typeIndividualHolder.thirdLayout!!.setOnClickListener {
                    typeIndividualHolder.toggleDetails()
                }

                typeIndividualHolder.button_subscribe!!.setOnClickListener {
                    onIndividualSubscribeClick(individual, this@TariffsRecyclerAdapterNew)
                }
            }

        }


    }


}
