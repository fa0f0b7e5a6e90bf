package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Cin
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger

// Click handlers that expand and collapse the price, package and detail sections of the
// Klass postpaid and corporate tariff holders, and the subscribe click that starts the
// user selection screen.
class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag: String = this::class.java.simpleName

    /**
     * Assigned from outside; onSubscribeClick reads both context and activity from the adapter
     * instance.
     */
    var context: Context? = null
    var activity: Activity? = null


    /**
     * Icon rule kept by every handler: minus_gray_normal while a section is expanded, icon_plus
     * while it is collapsed.
     */
    private fun onKlassPackagePriceClick(klassViewHolder: KlassPostPaidViewHolder, view: View) {
        // The title, detail and pay-as-you-go sections close before the toggle, so at most one
        // section is open and the title is hidden while a price section shows.
        if (klassViewHolder.expandable_title_layout!!.isExpanded) {
            klassViewHolder.expandable_title_layout!!.collapse();
        }

        if (klassViewHolder.expandable_detail_layout!!.isExpanded) {
            klassViewHolder.expandable_detail_layout!!.collapse();
            klassViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus);
        }

        if (klassViewHolder.expandable_payg_price_layout!!.isExpanded) {
            klassViewHolder.expandable_payg_price_layout!!.collapse();
            klassViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus);
        }


        if (!klassViewHolder.expandable_package_price_layout!!.isExpanded) {
            klassViewHolder.expandable_package_price_layout!!.expand();
            klassViewHolder.package_expand_icon!!.setImageResource(R.drawable.minus_gray_normal);
        } else {
            klassViewHolder.expandable_title_layout!!.expand();
            klassViewHolder.expandable_package_price_layout!!.collapse();
            klassViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus);

            klassViewHolder.expandable_payg_price_layout!!.collapse();
            klassViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus);

            klassViewHolder.expandable_detail_layout!!.collapse();
            klassViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus);
        }
    }

    private fun onKlassPaygPriceClick(klassViewHolder: KlassPostPaidViewHolder, view: View) {
        if (klassViewHolder.expandable_title_layout!!.isExpanded) {
            klassViewHolder.expandable_title_layout!!.collapse();
        }

        if (klassViewHolder.expandable_detail_layout!!.isExpanded) {
            klassViewHolder.expandable_detail_layout!!.collapse();
            klassViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus);
        }

        if (!klassViewHolder.expandable_payg_price_layout!!.isExpanded) {
            klassViewHolder.expandable_payg_price_layout!!.expand();
            klassViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.minus_gray_normal);
        } else {
            klassViewHolder.expandable_title_layout!!.expand();
            klassViewHolder.expandable_package_price_layout!!.collapse();
            klassViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus);

            klassViewHolder.expandable_payg_price_layout!!.collapse();
            klassViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus);

            klassViewHolder.expandable_detail_layout!!.collapse();
            klassViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus);
        }


        // Runs after the toggle so that opening the pay-as-you-go section never leaves the package
        // section open too; in the collapse branch the package section is already closed, so this
        // is a no-op there.
        if (klassViewHolder.expandable_package_price_layout!!.isExpanded) {
            klassViewHolder.expandable_package_price_layout!!.collapse();
            klassViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus);
        }
    }

    /**
     * With no login data, every extra is sent as an empty string; the target screen always
     * receives all five keys.
     */
    private fun onSubscribeClick(cinTariffObject: Cin, adapter: TariffsRecyclerAdapterNew, view: View) {
        var permission = "";
        var offeringId = "";
        var name = "";
        var price = "";


        if (UserDataManager.Singleton.instance.loginData != null) {
            // Any field TextCheckerTool rejects becomes an empty string rather than null. When
            // login data exists, the header must be non-null, or the !! dereference throws.
            permission = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions)) UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions!! else "";
            offeringId = if (TextCheckerTool.hasValue(cinTariffObject.header!!.offeringId)) cinTariffObject.header!!.offeringId!! else "";
            name = if (TextCheckerTool.hasValue(cinTariffObject.header!!.name)) cinTariffObject.header!!.name!! else "";
            price = if (TextCheckerTool.hasValue(cinTariffObject.header!!.priceValue)) cinTariffObject.header!!.priceValue!! else "";
        } else {
            permission = ""
            offeringId = ""
            name = "";
            price = "";
        }

        BakcellLogger.logE("tariffSubscribeData", "permission:::$permission offerId:::$offeringId name:::$name price:::$price", adapter.logTag, "cinViewHolder.button_subscribe!!.setOnClickListener");
        val intent = Intent(adapter.context, UsersSelectionActivity::class.java)
        intent.putExtra("user_selection_type", "users_subscribe_for_tariff")
        intent.putExtra("users_offering_id_for_tariff", offeringId)
        intent.putExtra("users_permission_key_for_tariff", permission)
        intent.putExtra("users_tName_key_for_tariff", name)
        intent.putExtra("users_p_value_key_for_tariff", price)
        // Uses the adapter's activity, which must be set before any subscribe click, or the !!
        // throws.
        adapter.activity!!.startActivity(intent)
    }

    private fun onCorporatePackagePriceClick(corporateViewHolder: CorporateViewHolder, view: View) {

        // Both branches set all four layouts and all three icons explicitly, so the result depends
        // only on whether this section was open, not on the state of the others.
        if (corporateViewHolder.expandable_package_price_layout!!.isExpanded) {
            corporateViewHolder.expandable_detail_layout!!.collapse();
            corporateViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandable_title_layout!!.expand();
            corporateViewHolder.expandable_package_price_layout!!.collapse();
            corporateViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandable_payg_price_layout!!.collapse();
            corporateViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus);
        } else {
            corporateViewHolder.expandable_detail_layout!!.collapse();
            corporateViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandable_title_layout!!.collapse();
            corporateViewHolder.expandable_package_price_layout!!.expand();
            corporateViewHolder.package_expand_icon!!.setImageResource(R.drawable.minus_gray_normal);

            corporateViewHolder.expandable_payg_price_layout!!.collapse();
            corporateViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus);
        }
    }

    private fun onCorporatePaygPriceClick(corporateViewHolder: CorporateViewHolder, view: View) {

        // Mirrors the corporate package handler: opening pay-as-you-go closes the title, package
        // and detail sections; closing it brings back the title with everything collapsed.
        if (corporateViewHolder.expandable_payg_price_layout!!.isExpanded) {
            corporateViewHolder.expandable_detail_layout!!.collapse();
            corporateViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandable_title_layout!!.expand();
            corporateViewHolder.expandable_package_price_layout!!.collapse();
            corporateViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandable_payg_price_layout!!.collapse();
            corporateViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus);
        } else {
            corporateViewHolder.expandable_detail_layout!!.collapse();
            corporateViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandable_title_layout!!.collapse();
            corporateViewHolder.expandable_package_price_layout!!.collapse();
            corporateViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus);

            corporateViewHolder.expandable_payg_price_layout!!.expand();
            corporateViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.minus_gray_normal);
        }
    }

}
