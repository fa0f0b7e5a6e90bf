package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.PackagePrice
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null

    /**
     * A null itemView throws here rather than producing a holder without views.
     */
    inner class KlassPostPaidViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var package_expand_icon: ImageView? = null
        var secondLayout: LinearLayout? = null
        var package_belew_line: View? = null
        var paygPriceExpandIcon: ImageView? = null

        var packagePriceLayout = PackagePriceLayout()
        var detailTitleText: BakcellTextViewNormal? = null

        fun setPackagePrice(packagePrice: PackagePrice) {
            secondLayout!!.visibility = View.VISIBLE
            package_belew_line!!.visibility = View.VISIBLE

            // Reset the call, SMS and internet rows before filling them
            packagePriceLayout.tv_call_lbl!!.text = ""
            packagePriceLayout.tv_call_value!!.text = ""
            packagePriceLayout.tv_sms_lbl!!.text = ""
            packagePriceLayout.tv_sms_value!!.text = ""
            packagePriceLayout.tv_internet_lbl!!.text = ""
            packagePriceLayout.tv_internet_value!!.text = ""

            // INVISIBLE rather than GONE keeps each icon's space, so rows stay aligned whether or
            // not an icon is set.
            packagePriceLayout.call_icon!!.visibility = View.INVISIBLE
            packagePriceLayout.sms_icon!!.visibility = View.INVISIBLE
            packagePriceLayout.internet_icon!!.visibility = View.INVISIBLE

            packagePriceLayout.package_price_title_txt!!.setText(packagePrice.packagePriceLabel)

            /*
             * CALL
             */
            if (packagePrice.call != null) {
                // The template must not be null, or the !! throws. An empty template falls back to
                // "", so only a non-empty "double titles" (any case) turns on the two-value
                // layout.
                val priceTemplate = if (TextCheckerTool.hasValue(packagePrice.call!!.priceTemplate!!)) {
                    packagePrice.call!!.priceTemplate!!
                } else {
                    ""
                }
                val isDoubleTitles = priceTemplate.equals("double titles", ignoreCase = true)
                if (isDoubleTitles) {
                    packagePriceLayout.tv_call_left_value!!.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the left slot's space, so the right value sits in the same
                    // place for both templates.
                    packagePriceLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                }

                // Unlike SMS and internet, the call icon, title and values must not be null,
                // because each !! throws before the empty check runs.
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
                    if (TextCheckerTool.hasValue(packagePrice.call!!.titleValueRight!!)) {
                        if (TextCheckerTool.hasValue(packagePrice.call!!.titleValueLeft!!)) {
                            packagePriceLayout.seperator!!.visibility = View.VISIBLE
                        } else packagePriceLayout.seperator!!.visibility = View.GONE
                    } else packagePriceLayout.seperator!!.visibility = View.GONE
                } else packagePriceLayout.seperator!!.visibility = View.GONE

                if (packagePrice.call!!.attributes != null) {
                    // The same resolved template is passed on, so the attribute rows follow the
                    // header layout.
                    showPackageCall(packagePrice, packagePriceLayout.call_content_layout!!, priceTemplate)
                }
            }


            /*
             * SMS
             */
            if (packagePrice.sms != null) {
                // Only null is checked here, so an empty icon name still makes the icon visible.
                if (packagePrice.sms!!.iconName != null) {
                    packagePriceLayout.sms_icon!!.visibility = View.VISIBLE
                    TariffsIconsSetterTool.setTariffsIcons(packagePrice.sms!!.iconName!!, packagePriceLayout.sms_icon, context)
                }

                if (packagePrice.sms!!.title != null) {
                    packagePriceLayout.tv_sms_lbl!!.text = packagePrice.sms!!.title
                }

                // A null titleValue throws, while a null title above is simply skipped.
                if (TextCheckerTool.hasValue(packagePrice.sms!!.titleValue!!)) {
                    packagePriceLayout.tv_sms_value!!.text = packagePrice.sms!!.titleValue
                }

                if (packagePrice.sms!!.attributes != null) {
                    showPackageSms(packagePrice, packagePriceLayout.sms_content_layout!!)
                }
            }


            /*
             * INTERNET
             */
            if (packagePrice.internet != null) {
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
                if (TextCheckerTool.hasValue(packagePrice.internet!!.subTitle!!)) {
                    packagePriceLayout.tv_InternetSubTitle!!.text = packagePrice.internet!!.subTitle
                    // Selecting the view lets a TextView set to marquee ellipsizing scroll its
                    // text.
                    packagePriceLayout.tv_InternetSubTitle!!.isSelected = true
                }
                if (TextCheckerTool.hasValue(packagePrice.internet!!.subTitleValue!!)) {
                    packagePriceLayout.tv_InternetSubTitleValue!!.text = packagePrice.internet!!.subTitleValue!!
                    packagePriceLayout.tv_InternetSubTitleValue!!.isSelected = true
                }
            }
        }
    }

}
