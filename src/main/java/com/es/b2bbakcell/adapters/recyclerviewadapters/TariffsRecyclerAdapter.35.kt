package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every bind reads from this model through !!, so it and its data list must be set before any
     * row is bound.
     */
    var tariffPlanModel: TariffPlanModel? = null

    /**
     * Only passed on to TariffsIconsSetterTool when an icon is set.
     */
    var context: Context? = null


    /**
     * Every view field here starts as null and must be assigned before setPackagePrice runs, or
     * its !! throws.
     */
    inner class KlassViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        // Package Price
        var secondLayout: LinearLayout? = null
        var detailTitleTxt: BakcellTextViewNormal? = null
        var package_belew_line: View? = null
        var package_expand_icon: ImageView? = null
        var paygPriceExpandIcon: ImageView? = null

        var packagePriceLayout = PackagePriceLayout()


        /**
         * Throws NullPointerException if any level from the model down to the row's packagePrice
         * is null.
         */
        fun setPackagePrice(position: Int) {
            // Package price must be present for this row
            tariffPlanModel!!.data!![position]!!.packagePrice!!
            // Assigned and read only inside the call branch.
            val callPriceTemplate: String

            secondLayout!!.visibility = View.VISIBLE
            package_belew_line!!.visibility = View.VISIBLE
            // Holders are reused across rows, so the previous row's texts and icons are cleared
            // first. Icons go INVISIBLE, not GONE, so they keep their space.
            packagePriceLayout.tv_call_lbl!!.text = ""
            packagePriceLayout.tv_call_value!!.text = ""
            packagePriceLayout.tv_sms_lbl!!.text = ""
            packagePriceLayout.tv_sms_value!!.text = ""
            packagePriceLayout.tv_internet_lbl!!.text = ""
            packagePriceLayout.tv_internet_value!!.text = ""
            packagePriceLayout.call_icon!!.visibility = View.INVISIBLE
            packagePriceLayout.sms_icon!!.visibility = View.INVISIBLE
            packagePriceLayout.internet_icon!!.visibility = View.INVISIBLE


            packagePriceLayout.package_price_title_txt!!.text = tariffPlanModel!!.data!![position]!!.packagePrice!!.packagePriceLabel // Title Of Package

            var isdoubleTitle = false
            if (tariffPlanModel!!.data!![position]!!.packagePrice!!.call != null) // Call : Call Is Nullable
            {

                callPriceTemplate =
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.priceTemplate!!)) {
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.priceTemplate!!
                    } else ""


                // Matched ignoring case, so "Double Titles" also counts. An empty template never
                // matches, which hides the left value.
                if (callPriceTemplate.equals("double titles", ignoreCase = true)) {
                    isdoubleTitle = true
                    packagePriceLayout.tv_call_left_value!!.visibility = View.VISIBLE
                } else {
                    isdoubleTitle = false
                    packagePriceLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                }


                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.iconName!!)) // Call Icon
                {
                    packagePriceLayout.call_icon!!.visibility = View.VISIBLE
                    TariffsIconsSetterTool.setTariffsIcons(
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.iconName!!,
                        packagePriceLayout.call_icon, context
                    )
                }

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

                // The separator shows only for a double-title template whose left and right values
                // both have text. GONE removes its space entirely.
                if (isdoubleTitle)
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.titleValueRight!!) && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.titleValueLeft!!)) {
                        packagePriceLayout.seperator!!.visibility = View.VISIBLE
                    } else
                        packagePriceLayout.seperator!!.visibility = View.GONE

                else
                    packagePriceLayout.seperator!!.visibility = View.GONE

                // The same template chosen above decides how the call attributes are laid out.
                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.call!!.attributes != null)
                    setCallAttributes(
                        packagePriceLayout.call_content_layout!!,
                        callPriceTemplate,
                        position
                    )// Attributes Of Call

            }


            if (tariffPlanModel!!.data!![position]!!.packagePrice!!.sms != null) // Sms : Sms Is Nullable
            {
                // Only null is checked here, so an empty icon name still makes the icon visible.
                // The SMS and internet titles below use the same null-only check.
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


                // A null titleValue throws here; an empty one leaves the cleared text.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.titleValue!!)) {
                    packagePriceLayout.tv_sms_value!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.titleValue
                }

                if (tariffPlanModel!!.data!![position]!!.packagePrice!!.sms!!.attributes != null) // Attributes Of Sms
                    setSmsAttributes(packagePriceLayout.sms_content_layout!!, position)
            }

            if (tariffPlanModel!!.data!![position]!!.packagePrice!!.internet != null) // Internet : Internet Is Nullable
            {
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

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.titleValue!!)) {
                    packagePriceLayout.tv_internet_value!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.titleValue
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitle!!)) {
                    packagePriceLayout.tv_InternetSubTitle!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitle
                    // Selecting the view is what starts a marquee scroll when the view is set to
                    // ellipsize that way.
                    packagePriceLayout.tv_InternetSubTitle!!.isSelected = true
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitleValue!!)) {
                    packagePriceLayout.tv_InternetSubTitleValue!!.text =
                        tariffPlanModel!!.data!![position]!!.packagePrice!!.internet!!.subTitleValue!!
                    packagePriceLayout.tv_InternetSubTitleValue!!.isSelected = true
                }
            }
        }

    }
}
