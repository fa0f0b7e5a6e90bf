package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Klass
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger

/**
 * Adapter for tariff cards. logTag is passed to the logger as the tag. context and activity are
 * nullable, but subscribing needs both.
 */
class TariffsRecyclerAdapterNew(private val logTag: String, private var context: Context?,
                                private var activity: Activity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Click handlers that expand and collapse the panels of the postpaid and CIN tariff cards,
    // and the handler that opens the user selection screen to subscribe to a tariff.
    companion object {

        /**
         * Keeps at most one postpaid panel open. Opening the detail hides the title, and closing
         * it collapses every panel and shows the title again.
         */
        private fun togglePostPaidDetail(klassPostpaidViewHolder: KlassPostPaidViewHolder, view: View) {
            // The title is hidden before the branch so that the else branch can expand it again
            // when the detail closes.
            if (klassPostpaidViewHolder.expandable_title_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_title_layout!!.collapse()
            }

            if (!klassPostpaidViewHolder.expandable_detail_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_detail_layout!!.expand()
                klassPostpaidViewHolder.detail_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)
            } else {
                klassPostpaidViewHolder.expandable_title_layout!!.expand()

                klassPostpaidViewHolder.expandable_package_price_layout!!.collapse()
                klassPostpaidViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.expandable_payg_price_layout!!.collapse()
                klassPostpaidViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.expandable_detail_layout!!.collapse()
                klassPostpaidViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

            // Runs after the branch either way. After opening the detail this closes the other two
            // panels; after closing it they are already collapsed, so nothing changes.
            if (klassPostpaidViewHolder.expandable_package_price_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_package_price_layout!!.collapse()
                klassPostpaidViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

            if (klassPostpaidViewHolder.expandable_payg_price_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_payg_price_layout!!.collapse()
                klassPostpaidViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

        }

        /**
         * Same one-panel-open rule as the detail toggle, applied to the pay-as-you-go price panel.
         * The package panel is closed after the branch.
         */
        private fun togglePostPaidPaygPrice(klassPostpaidViewHolder: KlassPostPaidViewHolder, view: View) {

            if (klassPostpaidViewHolder.expandable_title_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_title_layout!!.collapse()
            }

            if (klassPostpaidViewHolder.expandable_detail_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_detail_layout!!.collapse()
                klassPostpaidViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

            if (!klassPostpaidViewHolder.expandable_payg_price_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_payg_price_layout!!.expand()
                klassPostpaidViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)

            } else {
                klassPostpaidViewHolder.expandable_title_layout!!.expand()

                klassPostpaidViewHolder.expandable_package_price_layout!!.collapse()
                klassPostpaidViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.expandable_payg_price_layout!!.collapse()
                klassPostpaidViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.expandable_detail_layout!!.collapse()
                klassPostpaidViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)

            }

            if (klassPostpaidViewHolder.expandable_package_price_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_package_price_layout!!.collapse()
                klassPostpaidViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

        }

        /**
         * Every extra defaults to an empty string. With no login data, or when a field has no
         * value per TextCheckerTool, the selection screen still opens with "" for that key.
         */
        private fun subscribeToTariff(klassPostPaidObject: Klass, adapter: TariffsRecyclerAdapterNew, view: View) {
            var permission = ""
            var offerId = ""
            var name = ""
            var price = ""

            if (UserDataManager.Singleton.instance.loginData != null) {

                permission = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions))
                    UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions!! else ""

                // Once login data exists, header is assumed non-null, and a null header throws
                // here.
                offerId = if (TextCheckerTool.hasValue(klassPostPaidObject.header!!.offeringId))
                    klassPostPaidObject.header!!.offeringId!! else ""

                name = if (TextCheckerTool.hasValue(klassPostPaidObject.header!!.name))
                    klassPostPaidObject.header!!.name!! else ""

                price = if (TextCheckerTool.hasValue(klassPostPaidObject.header!!.priceValue))
                    klassPostPaidObject.header!!.priceValue!! else ""

            }

            // Logged at error level on every call, including when all values are empty.
            BakcellLogger.logE("tariffSubscribeData", "permission:::$permission offerId:::$offerId name:::$name price:::$price", adapter.logTag, "klassPostpaidViewHolder.button_subscribe!!.setOnClickListener")

            // The intent is built from the adapter's context but started from its activity, which
            // must be non-null or the call throws.
            val intent = Intent(adapter.context, UsersSelectionActivity::class.java)
            intent.putExtra("user_selection_type", "users_subscribe_for_tariff")
            intent.putExtra("users_permission_key_for_tariff", permission)
            intent.putExtra("users_offering_id_for_tariff", offerId)
            intent.putExtra("users_tName_key_for_tariff", name)
            intent.putExtra("users_p_value_key_for_tariff", price)
            adapter.activity!!.startActivity(intent)
        }

        /**
         * CIN cards have a detail and a description panel. At most one is open, and the title
         * shows only when neither is.
         */
        private fun toggleCinDetail(cinViewHolder: CinViewHolder, view: View) {
            if (cinViewHolder.expandable_title_layout!!.isExpanded) {
                cinViewHolder.expandable_title_layout!!.collapse()
            }
            // Closing the detail also collapses the description and shows the title. Opening it
            // hides the title and closes the description.
            if (cinViewHolder.expandable_detail_layout!!.isExpanded) {
                cinViewHolder.expandable_detail_layout!!.collapse()
                cinViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)

                cinViewHolder.expandable_title_layout!!.expand()
                cinViewHolder.expandable_description_layout!!.collapse()
                cinViewHolder.description_expand_icon!!.setImageResource(R.drawable.icon_plus)
            } else {
                cinViewHolder.expandable_title_layout!!.collapse()

                cinViewHolder.expandable_detail_layout!!.expand()
                cinViewHolder.detail_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)
                cinViewHolder.expandable_description_layout!!.collapse()
                cinViewHolder.description_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }
        }

        private fun toggleCinDescription(cinViewHolder: CinViewHolder, view: View) {
            if (cinViewHolder.expandable_title_layout!!.isExpanded) {
                cinViewHolder.expandable_title_layout!!.collapse()
            }
            // The detail is collapsed in both branches, so opening the description always closes
            // the detail.
            if (cinViewHolder.expandable_description_layout!!.isExpanded) {
                cinViewHolder.expandable_detail_layout!!.collapse()
                cinViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)

                cinViewHolder.expandable_title_layout!!.expand()
                cinViewHolder.expandable_description_layout!!.collapse()
                cinViewHolder.description_expand_icon!!.setImageResource(R.drawable.icon_plus)
            } else {
                cinViewHolder.expandable_detail_layout!!.collapse()
                cinViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)

                cinViewHolder.expandable_title_layout!!.collapse()
                cinViewHolder.expandable_description_layout!!.expand()
                cinViewHolder.description_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)
            }
        }

    }

}
