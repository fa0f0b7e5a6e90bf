/*
 * Keeps the tariff plans for a RecyclerView adapter in its own mutable copy of the given list,
 * along with three expand-state flags and the listeners and context passed in when it is built.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapter(gsonGroupList: List<TariffPlanModel>, context: Context, var activity: Activity?, var listener: TariffsRecyclerListener,
                             var isCorporate: Boolean, var popupListener: PopupListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tariffPlanModel: TariffPlanModel? = null
    /**
     * ArrayList(gsonGroupList) builds a new list, so adding or removing entries here leaves the
     * caller's list unchanged, though the plan objects themselves are shared.
     */
    var list: ArrayList<TariffPlanModel> = ArrayList(gsonGroupList)
    /**
     * All three expand flags start false.
     */
    var isDataExpanded = false
    var isCallsExpanded = false
    var detailExpanded= false

    /**
     * Nullable copy of the constructor's non-null context.
     */
    private var context : Context? = context


}
