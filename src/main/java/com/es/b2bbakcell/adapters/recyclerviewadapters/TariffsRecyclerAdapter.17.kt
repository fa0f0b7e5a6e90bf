package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * context and tariffPlanModel must both be set before any row is bound, because the binding code
 * dereferences them with !! and throws if either is still null.
 */
class TariffsRecyclerAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null
    var tariffPlanModel: TariffPlanModel? = null

    inner class CorporateViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        inner class HeaderLayout {
            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null
        }

        var headerLayout = HeaderLayout()

        internal var attributeContentLayout: LinearLayout? = null
        var price_belew_line: View? = null
        /**
         * This must be assigned before setHeader runs, or reading it throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var subscribeButton: BakcellButtonNormal
        var internet_content_layout: LinearLayout? = null

        var prices_title_txt: BakcellTextViewNormal? = null

        var pricesLayout = PricesLayout()

        /**
         * Expects position to index into tariffPlanModel.data and the header views to be assigned
         * already.
         */
        fun setHeader(position: Int) {

            // With no header, the row keeps whatever texts and button state this recycled holder
            // showed last.
            if (tariffPlanModel!!.data!![position].header == null) return

            // Texts are cleared first so a null name, label or value shows empty rather than
            // another row's data.
            headerLayout.creditValueTxt!!.text = ""
            headerLayout.tv_price_label!!.text = ""
            headerLayout.offer_title_txt!!.text = ""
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

            // The layout is emptied now, while attribute views are added only after the 10 ms
            // post, so the delayed add lands in a cleared layout.
            attributeContentLayout!!.removeAllViews()
            if (tariffPlanModel!!.data!![position].header != null)
                if (tariffPlanModel!!.data!![position].header!!.attributes != null)
                    // Handler() binds to the calling thread's looper, and the posted block
                    // captures this position and holder.
                    Handler().postDelayed({ addAttributeViews(position, this) }, 10)

            // The codes map as follows: "0" gives a disabled button, "1" Subscribe, "2" a disabled
            // Subscribed, "3" Renew, and any other value a disabled button. A null value leaves
            // the button as it was.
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

    }
}
