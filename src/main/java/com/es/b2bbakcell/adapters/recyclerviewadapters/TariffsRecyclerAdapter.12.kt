package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsKlassAttribute
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapter(
    var tariffPlanModel: TariffPlanModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before addAttributeViews runs, which dereferences it with !!.
     */
    var context: Context? = null

    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var expandableLayout: ExpandableLayout? = null
        var pricesLayout = PricesLayout()
        var tariffDetailLayout = TariffDetailLayout()
        var descriptionLayout = DescriptionLayout()

        fun showPrices(container: LinearLayout, priceTemplate: String, position: Int) {
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one; the row fill happens about 10 ms later with the position captured now.
            Handler().postDelayed({ populateCallAttributes(container, this@TariffsRecyclerAdapter, position, priceTemplate) }, 10)
        }

        fun showDescription(container: LinearLayout, position: Int) {
            // Same deferred pattern as showPrices, filling the SMS attributes instead.
            Handler().postDelayed({ populateSmsAttributes(container, this@TariffsRecyclerAdapter, position) }, 10)
        }

        /**
         * Adds a row for each header attribute of the tariff at [position], except the last one.
         */
        fun addAttributeViews(
            adapter: TariffsRecyclerAdapter,
            position: Int,
            tariffsCorporateViewHolder: CorporateViewHolder
        ) {
            // The range is empty when there are zero or one attributes, so no rows are added and
            // nothing throws.
            for (i in 0 until adapter.tariffPlanModel!!.data!![position].header!!.attributes!!.size - 1) {
                val singleAttributeView: ViewItemTariffsKlassAttribute =
                    ViewItemTariffsKlassAttribute(adapter.context!!)
                //Əvvəlcə title və value boş sətirə bərabərləşdirilir, sonra uyğun şərtlə setlenir.
                singleAttributeView.attribute_name.text = ""
                singleAttributeView.attribute_value.text = ""
                // title, value and metrics are dereferenced with !! before the text check, so they
                // must be non-null; only iconName may be null.
                if (TextCheckerTool.hasValue(
                        adapter.tariffPlanModel!!.data!![position].header!!
                            .attributes!![i]!!.title!!
                    )
                ) {
                    singleAttributeView.attribute_name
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
                    if (RedValueCheckerTool.isValueRed(value)) {
                        singleAttributeView.setValueTextColor(R.color.colorPrimary)
                    } else {
                        singleAttributeView.setValueTextColor(R.color.colorTextBlack)
                    }
                    singleAttributeView.attribute_value
                        .text = value
                    // Metrics are shown only when the value has text, joined with a space, e.g.
                    // "5" and "GB" give "5 GB".
                    if (TextCheckerTool.hasValue(
                            adapter.tariffPlanModel!!.data!![position]
                                .header!!.attributes!![i]!!.metrics!!
                        )
                    ) {
                        singleAttributeView.attribute_value
                            .append(
                                " " + adapter.tariffPlanModel!!.data!![position]
                                    .header!!.attributes!![i]!!.metrics!!
                            )
                    }
                }
                if (adapter.tariffPlanModel!!.data!![position]
                        .header!!.attributes!![i]!!.iconName != null
                ) {
                    TariffsIconsSetterTool.setTariffsIcons(
                        adapter.tariffPlanModel!!.data!![position]
                            .header!!.attributes!![i]!!.iconName!!,
                        singleAttributeView.icon,
                        adapter.context
                    )
                }
                // Rows are appended after any existing children; this method never clears the
                // container first.
                tariffsCorporateViewHolder.attribute_content_layout!!.addView(singleAttributeView)
            }
        }
    }
}
