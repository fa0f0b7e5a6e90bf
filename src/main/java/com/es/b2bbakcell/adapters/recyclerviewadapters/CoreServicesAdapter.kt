/*
 * Fills a RecyclerView of core service categories, where each item is a card titled with the
 * category whose body is a LinearLayout filled at bind time with one ViewItemCoreServices row per
 * service. The constructor fixes the model, the selected users text and the mode flag. A true flag
 * builds single rows with a working switch, while a false flag builds bulk rows with the switch
 * hidden and each service stored as Gson JSON. The call-you-back state is read during binding and
 * can be replaced later through updatedIsCalledYouBack.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.models.gsonmodels.coreservicesmodels.CoreServiceModel
import com.es.b2bbakcell.models.gsonmodels.coreservicesmodels.CoreServicesList
import com.es.b2bbakcell.tools.TextCheckerTool.Companion.hasValue
import com.es.b2bbakcell.widgets.coreservicewidgets.ViewItemCoreServices
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.google.gson.Gson

/**
 * Every field is nullable, but binding unwraps coreServiceModel, context, adapterFlag and
 * isCalledYouBack with !!. They must therefore be non-null before any bind, and isCalledYouBack is
 * only read for offering "102341307" rows in single mode.
 */
class CoreServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var coreServiceModel: CoreServiceModel?
    var context: Context?
    var activity: Activity?
    var selectedUsers: String? = null
    /**
     * Chooses the bind branch: true gives single rows, false gives bulk rows.
     */
    var adapterFlag: Boolean? = null
    var isCalledYouBack: Boolean? = null

    /**
     * The first parameter may be null; the rest are required, so only the call-you-back state can
     * start out missing.
     */
    constructor(isIcalledYouBack: Boolean?, selectedUsers: String, coreServiceModel: CoreServiceModel, activity: Activity, context: Context, adapterFlag: Boolean) {
        this.selectedUsers = selectedUsers
        this.coreServiceModel = coreServiceModel
        this.context = context
        this.activity = activity
        this.adapterFlag = adapterFlag
        this.isCalledYouBack = isIcalledYouBack
    }

    /**
     * Builds a new Gson on every call and returns the JSON of one service entry; in the shown code
     * only bulk rows use it.
     */
    fun serializeToJson(pojo: CoreServicesList): String {
        val gson = Gson()
        return gson.toJson(pojo)
    }

    /**
     * One card per category; throws if the model or its category list is null.
     */
    override fun getItemCount(): Int {
        return coreServiceModel!!.coreServices!!.size
    }

    /**
     * Every bind creates new row views rather than reusing old ones, so switch and text state from
     * a previously shown category cannot carry over. The work done grows with the number of
     * services in the category.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SingleCoreServicesViewHolder

        viewHolder.coreServiceTitleLabel!!.text = coreServiceModel!!.coreServices!![position].coreServiceCategory
        // Holders are recycled and rows are appended, so old rows must go before this card is
        // refilled, also when the category has no services.
        viewHolder.contentLayout!!.removeAllViews()
        // Both branches build the same separators, name and forward number text; they differ in
        // which holder views are filled and whether the switch is shown.
        if (adapterFlag!!) {
            if (coreServiceModel!!.coreServices!![position].coreServicesList != null) {
                val coreServicesResponses = coreServiceModel!!.coreServices!![position].coreServicesList

                // A null or empty service list leaves the card showing only its title.
                if (coreServicesResponses!!.size > 0) {
                    var i = 0
                    val size = coreServicesResponses.size
                    while (i < size) {

                        val viewItemCoreServices = ViewItemCoreServices(context!!)
                        val singleCoreServicesList = coreServiceModel!!.coreServices!![position].coreServicesList

                        // Separator rule: with three services, rows 0 and 1 show the line and row
                        // 2 hides it; with one service the only row hides it, which matches the
                        // last-index case.
                        if (coreServiceModel!!.coreServices!![position].coreServicesList!!.size == 1) {
                            viewItemCoreServices.hideLine()
                        } else {

                            if (i == coreServiceModel!!.coreServices!![position].coreServicesList!!.size - 1) {
                                viewItemCoreServices.hideLine()
                            } else {
                                viewItemCoreServices.showLine()
                            }

                        }
                        // The type, category title, selected users and offering id are written
                        // into holder views on the row, so each row carries its own copy of this
                        // data.
                        viewItemCoreServices.getServicesTypeTextView().setText("single")
                        viewItemCoreServices.getCoreServiceCategoryTitleHolder().setText(viewHolder.coreServiceTitleLabel!!.text.toString())
                        viewItemCoreServices.selectedUsersTextView.setText(selectedUsers)
                        // Offering id and status are written only when present, so a missing value
                        // leaves the text the new row view starts with.
                        if (hasValue(singleCoreServicesList!![i].offeringId)) {
                            viewItemCoreServices.offeringHolderTextView.setText(singleCoreServicesList[i].offeringId!!)
                        }
                        if (hasValue(singleCoreServicesList[i].status)) {
                            viewItemCoreServices.getcoreServiceStatus().setText(singleCoreServicesList[i].status!!)
                        }
                        viewItemCoreServices.coreServiceDescriptionTitleTextView.setText(if (hasValue(singleCoreServicesList[i].name)) singleCoreServicesList[i].name!! else "")

                        // Description, switch and forward number handling all depend on an
                        // offering id; a row without one keeps only its name.
                        if (hasValue(singleCoreServicesList[i].offeringId)) {

                            // "165811270" is the call forwarding offering, which shows a forward number instead of a description
                            if (singleCoreServicesList[i].offeringId.equals("165811270", ignoreCase = true)) {
                                viewItemCoreServices.coreServiceDescriptionTextView.setVisibility(View.GONE)
                            } else {
                                viewItemCoreServices.coreServiceDescriptionTextView.setText(if (hasValue(singleCoreServicesList[i].description)) singleCoreServicesList[i].description!! else "")
                            }

                            // the switch of offering "102341307" follows the call-you-back state
                            if (singleCoreServicesList[i].offeringId.equals("102341307", ignoreCase = true)) {
                                // Clickability set here holds for this offering, because the
                                // non-forwarding branch below changes only the checked state.
                                viewItemCoreServices.getCoreServiceSwitchCompat().setClickable(isCalledYouBack!!)
                            }

                            if (singleCoreServicesList[i].offeringId.equals("165811270", ignoreCase = true)) {

                                // A missing forward number shows as not set.
                                if (hasValue(singleCoreServicesList[i].forwardNumber)) {

                                    viewItemCoreServices.getForwardNumberTextView().setText(singleCoreServicesList[i].forwardNumber!!)

                                } else {
                                    // Language codes other than "2", "3" and "4" leave the message
                                    // empty.
                                    var notSetMessage = ""
                                    if (BakcellAppClass.getCurrentLanguageNum(context!!) == "3") {
                                        notSetMessage = "not set"
                                    }
                                    if (BakcellAppClass.getCurrentLanguageNum(context!!) == "4") {
                                        notSetMessage = "qeyd edilməyib"
                                    }
                                    if (BakcellAppClass.getCurrentLanguageNum(context!!) == "2") {
                                        notSetMessage = "не установлен"
                                    }

                                    viewItemCoreServices.getForwardNumberTextView().setText(notSetMessage)
                                }

                                // For the forwarding offering the status drives checked, clickable
                                // and enabled together. "ACTIVE" in any letter case gives a live
                                // switch in the on position, any other value a dead switch in the
                                // off position, and a missing status leaves the switch as created.
                                if (hasValue(singleCoreServicesList[i].status)) {
                                    if (singleCoreServicesList[i].status!!.equals("active", ignoreCase = true)) {
                                        viewItemCoreServices.getCoreServiceSwitchCompat().isChecked = true
                                        viewItemCoreServices.getCoreServiceSwitchCompat().isClickable = true
                                        viewItemCoreServices.getCoreServiceSwitchCompat().isEnabled = true
                                    } else {
                                        viewItemCoreServices.getCoreServiceSwitchCompat().isChecked = false
                                        viewItemCoreServices.getCoreServiceSwitchCompat().isClickable = false
                                        viewItemCoreServices.getCoreServiceSwitchCompat().isEnabled = false
                                    }
                                }
                            } else {
                                // Other offerings show an empty forward number, and the status
                                // decides only whether the switch is on.
                                viewItemCoreServices.getForwardNumberTextView().setText("")
                                if (hasValue(singleCoreServicesList[i].status)) {
                                    if (singleCoreServicesList[i].status!!.equals("active", ignoreCase = true)) {
                                        viewItemCoreServices.getCoreServiceSwitchCompat().isChecked = true
                                    } else {
                                        viewItemCoreServices.getCoreServiceSwitchCompat().isChecked = false
                                    }
                                }
                            }
                        }
                        // Rows are appended in list order, so row i of the layout matches service
                        // i.
                        viewHolder.contentLayout!!.addView(viewItemCoreServices)
                        i++
                    }
                }
            }
        } else {
            if (coreServiceModel!!.coreServices!![position].coreServicesList != null) {
                val coreServicesResponses = coreServiceModel!!.coreServices!![position].coreServicesList

                if (coreServicesResponses!!.size > 0) {
                    // Bulk rows differ from single rows: the category title is not copied, the
                    // switch is hidden and the full service entry is kept as JSON.
                    for (i in coreServicesResponses.indices) {

                        val viewItemCoreServices = ViewItemCoreServices(context!!)
                        val singleCoreServicesList = coreServiceModel!!.coreServices!![position].coreServicesList

                        if (coreServiceModel!!.coreServices!![position].coreServicesList!!.size == 1) {
                            viewItemCoreServices.hideLine()
                        } else {

                            if (i == coreServiceModel!!.coreServices!![position].coreServicesList!!.size - 1) {
                                viewItemCoreServices.hideLine()
                            } else {
                                viewItemCoreServices.showLine()
                            }

                        }
                        viewItemCoreServices.getServicesTypeTextView().setText("bulk")
                        viewItemCoreServices.selectedUsersTextView.setText(selectedUsers)

                        if (hasValue(singleCoreServicesList!![i].offeringId)) {
                            viewItemCoreServices.offeringHolderTextView.setText(singleCoreServicesList[i].offeringId!!)
                        }
                        // The JSON keeps every field of the entry on the row, not just the id,
                        // name and description shown.
                        viewItemCoreServices.jsonHolderTextView.setText(serializeToJson(singleCoreServicesList[i]).toString())

                        viewItemCoreServices.coreServiceDescriptionTitleTextView.setText(if (hasValue(singleCoreServicesList[i].name)) singleCoreServicesList[i].name!! else "")

                        viewItemCoreServices.coreServiceDescriptionTextView.setText(if (hasValue(singleCoreServicesList[i].description)) singleCoreServicesList[i].description!! else "")
                        // Bulk rows cannot be toggled one by one, so the status is never read in
                        // this branch.
                        viewItemCoreServices.getCoreServiceSwitchCompat().setVisibility(View.GONE)

                        // The id is checked for a value before comparing; equals on a null id
                        // would just return false, so the check only keeps the condition readable.
                        if (hasValue(singleCoreServicesList[i].offeringId) && singleCoreServicesList[i].offeringId.equals("165811270", ignoreCase = true)) {
                            viewItemCoreServices.coreServiceDescriptionTextView.setVisibility(View.GONE)
                            // As in single mode, a missing forward number shows as not set.
                            if (hasValue(singleCoreServicesList[i].forwardNumber)) {

                                viewItemCoreServices.getForwardNumberTextView().setText(singleCoreServicesList[i].forwardNumber!!)

                            } else {
                                var notSetMessage = ""
                                if (BakcellAppClass.getCurrentLanguageNum(context!!) == "3") {
                                    notSetMessage = "not set"
                                }
                                if (BakcellAppClass.getCurrentLanguageNum(context!!) == "4") {
                                    notSetMessage = "qeyd edilməyib"
                                }
                                if (BakcellAppClass.getCurrentLanguageNum(context!!) == "2") {
                                    notSetMessage = "не установлен"
                                }
                                viewItemCoreServices.getForwardNumberTextView().setText(notSetMessage)
                            }
                        }



                        viewHolder.contentLayout!!.addView(viewItemCoreServices)
                    }
                }
            }
        }
    }

    /**
     * Every card uses the same layout, so viewType is ignored; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_core_services_adapter, parent, false)
        return SingleCoreServicesViewHolder(view)
    }

    /**
     * Only stores the value and triggers no rebind, so rows already on screen keep their old
     * clickability until the adapter binds them again.
     */
    fun updatedIsCalledYouBack(isIcalledYouBackActive: Boolean) {
        isCalledYouBack = isIcalledYouBackActive
    }

    /**
     * Holds only the card's title label and its empty row container; the rows themselves are built
     * in onBindViewHolder.
     */
    inner class SingleCoreServicesViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        var contentLayout: LinearLayout? = null
        var coreServiceTitleLabel: BakcellTextViewNormal? = null

        init {
            // The cast throws if the view is missing or is not a LinearLayout.
            this.contentLayout = row.findViewById<View>(R.id.contentLayout) as LinearLayout
            this.coreServiceTitleLabel = row.findViewById<View>(R.id.coreServiceTitleLabel) as BakcellTextViewNormal
        }
    }
}
