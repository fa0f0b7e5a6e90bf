package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Individual
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Klass
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger

class TariffsRecyclerAdapterNew(
    tarrifPlanModel: ArrayList<TariffHelperModel>,
    activity: Activity, context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag: String = "TariffsRecyclerAdapterNew"
    /**
     * Nullable although the constructor always sets it; every read must handle null or use !!.
     */
    var tariffs: ArrayList<TariffHelperModel>?
    var context: Context?
    var activity: Activity?

    init {
        this.tariffs = tarrifPlanModel
        this.context = context
        this.activity = activity
    }

    companion object {

        // Switches an individual card between its title and its description section.
        private fun toggleIndividualDetails(individualViewHolder: IndividualViewHolder, view: View) {

            // Collapsed first; the branch below re-expands it only when the description is being
            // closed, so title and description are never shown together.
            if (individualViewHolder.expandable_title_layout!!.isExpanded) {
                individualViewHolder.expandable_title_layout!!.collapse()

            }
            if (individualViewHolder.expandable_description_layout!!.isExpanded) {

                // The detail section is closed on both branches, so it is never left open by this
                // toggle.
                individualViewHolder.expandable_detail_layout!!.collapse()
                individualViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)

                individualViewHolder.expandable_title_layout!!.expand()
                individualViewHolder.expandable_description_layout!!.collapse()
                // minus_gray_normal marks an open section and icon_plus a closed one; each expand
                // or collapse here also sets the matching icon.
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
            val permissionForTariff: String?
            val offeringIdForTariff: String?
            val nameForTariff: String?
            val priceForTariff: String?

            if (UserDataManager.Singleton.instance.loginData != null) {
                // Each value falls back to an empty string, so every extra put on the intent is a
                // non-null String.
                permissionForTariff = if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions)) {
                    UserDataManager.Singleton.instance.loginData!!.pic_tariffs_permissions!!
                } else {
                    ""
                }
                // header is dereferenced with !!, so a tariff with no header throws here, but only
                // when login data is present.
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

            val intent = Intent(tariffsRecyclerAdapterNew.context, UsersSelectionActivity::class.java)
            // These key names must match whatever reads them from the intent; renaming one here
            // alone drops that value for the receiver.
            intent.putExtra("user_selection_type", "users_subscribe_for_tariff")
            intent.putExtra("users_offering_id_for_tariff", offeringIdForTariff)
            intent.putExtra("users_permission_key_for_tariff", permissionForTariff)
            intent.putExtra("users_tName_key_for_tariff", nameForTariff)
            intent.putExtra("users_p_value_key_for_tariff", priceForTariff)
            // The intent is built from context but started from activity; a null activity throws
            // here.
            tariffsRecyclerAdapterNew.activity!!.startActivity(intent)

        }


        // Expands the detail section of a klass card, or resets the card to its title when already open.
        private fun toggleKlassPostPaidDetails(klassViewHolder: KlassPostPaidViewHolder, view: View) {

            // Collapsed first so the title never shows beside an open section; the reset branch
            // below expands it again when every section ends up closed.
            if (klassViewHolder.expandable_title_layout!!.isExpanded) {
                klassViewHolder.expandable_title_layout!!.collapse()
            }

            if (!klassViewHolder.expandable_detail_layout!!.isExpanded) {

                klassViewHolder.expandable_detail_layout!!.expand()
                klassViewHolder.detail_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)

            } else {
                klassViewHolder.expandable_title_layout!!.expand()

                klassViewHolder.expandable_package_price_layout!!.collapse()
                klassViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)

                klassViewHolder.expandable_payg_price_layout!!.collapse()
                klassViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)

                klassViewHolder.expandable_detail_layout!!.collapse()
                klassViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

            // Runs after the detail toggle, so when detail has just opened, the package price
            // section is closed too and only detail stays open.
            if (klassViewHolder.expandable_package_price_layout!!.isExpanded) {
                klassViewHolder.expandable_package_price_layout!!.collapse()

                klassViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

            // Likewise closes the pay-as-you-go price section, keeping at most one of detail,
            // package price and pay-as-you-go price open on a klass card.
            if (klassViewHolder.expandable_payg_price_layout!!.isExpanded) {
                klassViewHolder.expandable_payg_price_layout!!.collapse()
                klassViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }
        }

        // Opens the user selection screen to subscribe users to the chosen klass tariff.
        private fun onKlassSubscribeClick(klassPostPaidObject: Klass, tariffsRecyclerAdapterNew: TariffsRecyclerAdapterNew, view: View) {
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
            // Uses the same selection type and extra keys as the individual subscribe, so both
            // tariff kinds reach the user selection screen in one shape.
            intent.putExtra("user_selection_type", "users_subscribe_for_tariff")
            intent.putExtra("users_offering_id_for_tariff", offeringIdForTariff)
            intent.putExtra("users_permission_key_for_tariff", permissionForTariff)
            intent.putExtra("users_tName_key_for_tariff", nameForTariff)
            intent.putExtra("users_p_value_key_for_tariff", priceForTariff)
            tariffsRecyclerAdapterNew.activity!!.startActivity(intent)

        }

        // Expands the package price section of a klass card, or resets the card to its title when already open.
        private fun togglePackagePriceDetails(klassPostpaidViewHolder: KlassPostPaidViewHolder, view: View) {

            if (klassPostpaidViewHolder.expandable_title_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_title_layout!!.collapse()
            }

            // The other two sections are closed before the package price toggle, so opening it
            // leaves it as the only open section.
            if (klassPostpaidViewHolder.expandable_detail_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_detail_layout!!.collapse()
                klassPostpaidViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

            if (klassPostpaidViewHolder.expandable_payg_price_layout!!.isExpanded) {
                klassPostpaidViewHolder.expandable_payg_price_layout!!.collapse()
                klassPostpaidViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }

            if (!klassPostpaidViewHolder.expandable_package_price_layout!!.isExpanded) {

                klassPostpaidViewHolder.expandable_package_price_layout!!.expand()
                klassPostpaidViewHolder.package_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)

            } else {
                // Closing an already open package price section returns the card to its title,
                // with every section collapsed and every icon back to plus.
                klassPostpaidViewHolder.expandable_title_layout!!.expand()

                klassPostpaidViewHolder.expandable_package_price_layout!!.collapse()
                klassPostpaidViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.expandable_payg_price_layout!!.collapse()
                klassPostpaidViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)

                klassPostpaidViewHolder.expandable_detail_layout!!.collapse()
                klassPostpaidViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }
        }

    }

}
