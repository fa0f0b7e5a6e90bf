/*
 * Shows a full-screen filter dialog over three offer groups (phone, tab and desktop), each with
 * its own list of OfferFilter entries in an AdapterFilterPackage and its own "all" checkbox. The
 * host creates it through newInstance, onCreate reads the arguments, and onCreateView inflates the
 * layout and runs setupListeners, updateHeader and populateFilters in that order. Selections are
 * restored from and saved to the BakcellRootValues singleton (phoneFilter, tabFilter, tvFilter and
 * filterGroupAll), so they carry over between openings of the dialog. Checkbox changes and adapter
 * callbacks both go to itemSelected, which recolors that group's icon. Apply hands the result to
 * PackagesActivity or RoamingOfferActivity depending on fromRoaming.
 */
package com.es.b2bbakcell.widgets.dialogwidgets

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.PackagesActivity
import com.es.b2bbakcell.activities.landingactivities.RoamingOfferActivity
import com.es.b2bbakcell.adapters.recyclerviewadapters.AdapterFilterPackage
import com.es.b2bbakcell.adapters.recyclerviewadapters.CardAdapterSupplementaryOffers
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFilter
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFiltersMain
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.checkboxes.BakcellCheckBox
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class BakcellFilterDialogFragment : DialogFragment(), View.OnClickListener,
    AdapterFilterPackage.OnitemSelection {
    /**
     * Argument keys shared by newInstance, which writes them into the bundle, and onCreate, which
     * reads them back.
     */
    object InstanceConstants {
        const val OFFERS_FILTER = "offers.filters"
        const val IS_FROM_ROAMING = "offers.from.raoming"
    }

    /**
     * The inflated dialog layout, set in onCreateView before any listener can fire; itemSelected,
     * applyFilters and onClick dereference it with !! so they must not run before that.
     */
    var rootView: View? = null
    /**
     * Read from the arguments in onCreate; when it is null, populateFilters builds no adapters and
     * only the group checkboxes are set.
     */
    var offerFiltersMain: OfferFiltersMain? = null
    /**
     * One adapter per group, created in populateFilters only when that group has entries; each
     * stays null for an empty group, and every use of them checks for null first.
     */
    var phoneAdapter: AdapterFilterPackage? = null
    var tabAdapter: AdapterFilterPackage? = null
    var desktopAdapter: AdapterFilterPackage? = null
    /**
     * When true, updateHeader hides the top row and the reset button, and applyFilters reports to
     * RoamingOfferActivity instead of PackagesActivity.
     */
    var fromRoaming = false
    /**
     * Routes clicks on the three group tabs and the two buttons to onClick. Each "all" checkbox
     * listener ignores its isChecked argument and calls itemSelected with the group's current
     * adapter selection; itemSelected then reads the checkbox itself to pick the icon. The
     * listeners are attached before populateFilters runs, so the setChecked calls there already
     * fire them and set the initial icons.
     */
    fun setupListeners(view: View) {
        view.findViewById<RelativeLayout>(R.id.layout_phone).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.layout_tab).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.layout_tv).setOnClickListener(this)
        (view.findViewById<View>(R.id.applyFilter) as BakcellButtonNormal).setOnClickListener(this)
        (view.findViewById<View>(R.id.btn_reset) as BakcellButtonNormal).setOnClickListener(this)
        view.findViewById<BakcellCheckBox>(R.id.checkbox_app)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (phoneAdapter != null) {
                    itemSelected(
                        PackagesActivity.LayoutConstants.LAYOUT_PHONE,
                        phoneAdapter!!.getOfferFilters()
                    )
                }
            }
        view.findViewById<BakcellCheckBox>(R.id.checkbox_tab)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (tabAdapter != null) {
                    itemSelected(
                        PackagesActivity.LayoutConstants.LAYOUT_TAB,
                        tabAdapter!!.getOfferFilters()
                    )
                }
            }

        view.findViewById<BakcellCheckBox>(R.id.checkbox_desktop)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (desktopAdapter != null) {
                    itemSelected(
                        PackagesActivity.LayoutConstants.LAYOUT_DESKTOP,
                        desktopAdapter!!.getOfferFilters()
                    )
                }
            }

    }

    /**
     * Switches the header between the roaming variant and the packages variant. Both branches set
     * every affected view explicitly, so the result does not depend on the layout defaults.
     */
    fun updateHeader(view: View) {
        if (fromRoaming) {
            view.findViewById<LinearLayout>(R.id.top_layout).visibility = View.GONE
            view.findViewById<View>(R.id.seperator_1).visibility = View.INVISIBLE
            view.findViewById<View>(R.id.seperator_2).visibility = View.GONE
            view.findViewById<View>(R.id.bottom_seperator).visibility = View.GONE
            view.findViewById<View>(R.id.dummy_view).visibility = View.VISIBLE
            view.findViewById<BakcellButtonNormal>(R.id.btn_reset).visibility = View.GONE
            view.findViewById<BakcellTextViewNormal>(R.id.tv_filter_text)
                .setText(R.string.dialog_filter_fragment_roaming_lbl)

        } else {
            view.findViewById<LinearLayout>(R.id.top_layout).visibility = View.VISIBLE
            view.findViewById<View>(R.id.seperator_1).visibility = View.VISIBLE
            view.findViewById<View>(R.id.seperator_2).visibility = View.VISIBLE
            view.findViewById<View>(R.id.bottom_seperator).visibility = View.VISIBLE
            view.findViewById<BakcellButtonNormal>(R.id.btn_reset).visibility = View.VISIBLE
            view.findViewById<View>(R.id.dummy_view).visibility = View.GONE
            view.findViewById<BakcellTextViewNormal>(R.id.tv_filter_text)
                .setText(R.string.lbl_package_type)

        }
    }

    /**
     * Builds an adapter for each non-empty group and restores its selection from the singleton. A
     * null stored list means the filter was never applied, so everything is selected. A non-empty
     * list is re-applied through alterSelectedFilter. An empty list leaves the adapter as
     * constructed. After that, the three "all" checkboxes are restored from filterGroupAll.
     */
    fun populateFilters(view: View) {

        if (offerFiltersMain != null) {

            // A missing or empty group hides its tab with INVISIBLE rather than GONE, so the tab
            // still takes up its space in the row.
            if (offerFiltersMain!!.app == null || offerFiltersMain!!.app!!.size == 0) {
                view.findViewById<View>(R.id.layout_phone).visibility = View.INVISIBLE
            } else {
                // Only the phone branch preselects a list. If the phone group is empty, none of
                // the three lists is switched on here and the layout's own visibility applies.
                selectPhoneList(view)
                val linearLayoutManager = LinearLayoutManager(activity)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                phoneAdapter = AdapterFilterPackage(
                    activity!!,
                    PackagesActivity.LayoutConstants.LAYOUT_PHONE,
                    offerFiltersMain!!.app!!,
                    this
                )
                view.findViewById<RecyclerView>(R.id.lv_package_phone).layoutManager =
                    linearLayoutManager
                view.findViewById<RecyclerView>(R.id.lv_package_phone).adapter = phoneAdapter

                if (BakcellRootValues.Singleton.getInstance().phoneFilter != null) {
                    if (BakcellRootValues.Singleton.getInstance().phoneFilter!!.size > 0) {
                        phoneAdapter!!.alterSelectedFilter(BakcellRootValues.Singleton.getInstance().phoneFilter!!)
                    }
                }

                if (BakcellRootValues.Singleton.getInstance().phoneFilter == null) {
                    phoneAdapter!!.selectAll()
                }
            }
            // The tab group also controls its own separator, which is shown only when the tab
            // group has entries.
            if (offerFiltersMain!!.tab == null || offerFiltersMain!!.tab!!.size == 0) {
                view.findViewById<View>(R.id.layout_tab).visibility = View.INVISIBLE
                view.findViewById<View>(R.id.tab_seperator).visibility = View.INVISIBLE
            } else {
                val linearLayoutManager = LinearLayoutManager(activity)
                linearLayoutManager.orientation = RecyclerView.VERTICAL

                view.findViewById<View>(R.id.tab_seperator).visibility = View.VISIBLE

                tabAdapter = AdapterFilterPackage(
                    activity!!,
                    PackagesActivity.LayoutConstants.LAYOUT_TAB,
                    offerFiltersMain!!.tab!!,
                    this
                )
                view.findViewById<RecyclerView>(R.id.lv_package_tab).layoutManager =
                    linearLayoutManager
                view.findViewById<RecyclerView>(R.id.lv_package_tab).adapter = tabAdapter

                if (BakcellRootValues.Singleton.getInstance().tabFilter != null) {
                    if (BakcellRootValues.Singleton.getInstance().tabFilter!!.size > 0) {
                        tabAdapter!!.alterSelectedFilter(BakcellRootValues.Singleton.getInstance().tabFilter!!)
                    }
                }

                if (BakcellRootValues.Singleton.getInstance().tabFilter == null) {
                    tabAdapter!!.selectAll()
                }
            }

            // The desktop group uses the layout_tv tab, the lv_package_desktop list and the
            // tvFilter slot of the singleton.
            if (offerFiltersMain!!.desktop == null || offerFiltersMain!!.desktop!!.size == 0) {
                view.findViewById<View>(R.id.layout_tv).visibility = View.INVISIBLE
            } else {
                val linearLayoutManager = LinearLayoutManager(activity)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                desktopAdapter = AdapterFilterPackage(
                    activity!!,
                    PackagesActivity.LayoutConstants.LAYOUT_DESKTOP,
                    offerFiltersMain!!.desktop!!,
                    this
                )
                view.findViewById<RecyclerView>(R.id.lv_package_desktop).layoutManager =
                    linearLayoutManager
                view.findViewById<RecyclerView>(R.id.lv_package_desktop).adapter = desktopAdapter


                if (BakcellRootValues.Singleton.getInstance().tvFilter != null) {
                    if (BakcellRootValues.Singleton.getInstance().tvFilter!!.size > 0) {
                        desktopAdapter!!.alterSelectedFilter(BakcellRootValues.Singleton.getInstance().tvFilter!!)
                    }
                }

                if (BakcellRootValues.Singleton.getInstance().tvFilter == null) {
                    desktopAdapter!!.selectAll()
                }

            }
        }

        // filterGroupAll is the comma-terminated string built in applyFilters, and each group's
        // checkbox is checked when that string contains the group's constant. For example, after
        // saving with only phone and desktop checked, the string holds the mobile and desktop
        // constants. In that case checkbox_app and checkbox_desktop are checked here, and
        // checkbox_tab stays as inflated. contains is a plain substring test.
        if (BakcellRootValues.Singleton.getInstance().filterGroupAll != null) {
            if (TextCheckerTool.hasValue(BakcellRootValues.Singleton.getInstance().filterGroupAll!!)) {
                if (BakcellRootValues.Singleton.getInstance().filterGroupAll!!.contains(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_GROUP_MOBILE)) {
                    view.findViewById<BakcellCheckBox>(R.id.checkbox_app)
                        .setChecked(true)
                }
                if (BakcellRootValues.Singleton.getInstance().filterGroupAll!!.contains(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_GROUP_TAB)) {
                    view.findViewById<BakcellCheckBox>(R.id.checkbox_tab)
                        .setChecked(true)
                }
                if (BakcellRootValues.Singleton.getInstance().filterGroupAll!!.contains(
                        CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_GROUP_DESKTOP
                    )
                ) {
                    view.findViewById<BakcellCheckBox>(R.id.checkbox_desktop)
                        .setChecked(true)
                }
            }
        } else {
            // No saved group string means the dialog has never been applied, so all three groups
            // start fully selected.
            view.findViewById<BakcellCheckBox>(R.id.checkbox_app).setChecked(true)
            view.findViewById<BakcellCheckBox>(R.id.checkbox_tab).setChecked(true)
            view.findViewById<BakcellCheckBox>(R.id.checkbox_desktop).setChecked(true)
        }

    }

    /**
     * Called by the checkbox listeners and by the adapters through OnitemSelection, and picks one
     * of three icons for the given group. The icon is red when the group's "all" checkbox is
     * checked, yellow when only some entries are selected (offerFilters is non-empty), and plain
     * when nothing is selected. The checkbox takes priority, so a checked group stays red whatever
     * its list holds. A type matching none of the three constants changes nothing.
     */
    override fun itemSelected(type: String, offerFilters: ArrayList<OfferFilter>) {
        val view = rootView

        if (type == PackagesActivity.LayoutConstants.LAYOUT_PHONE) {
            if (view!!.findViewById<BakcellCheckBox>(R.id.checkbox_app).isChecked) {
                view.findViewById<ImageView>(R.id.ic_phone).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_phone_red
                    )
                )
            } else if (offerFilters.size > 0) {
                view.findViewById<ImageView>(R.id.ic_phone).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_phone_yellow
                    )
                )
            } else {
                view.findViewById<ImageView>(R.id.ic_phone).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_phone
                    )
                )
            }
        } else if (type == PackagesActivity.LayoutConstants.LAYOUT_TAB) {
            if (view!!.findViewById<BakcellCheckBox>(R.id.checkbox_tab).isChecked) {
                view.findViewById<ImageView>(R.id.ic_tab).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_tablet_red
                    )
                )
            } else if (offerFilters.size > 0) {
                view.findViewById<ImageView>(R.id.ic_tab).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_tablet_yellow
                    )
                )
            } else {
                view.findViewById<ImageView>(R.id.ic_tab).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_tablet
                    )
                )
            }
        } else if (type == PackagesActivity.LayoutConstants.LAYOUT_DESKTOP) {
            if (view!!.findViewById<BakcellCheckBox>(R.id.checkbox_desktop).isChecked) {
                view.findViewById<ImageView>(R.id.ic_tv).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_tv_red
                    )
                )
            } else if (offerFilters.size > 0) {
                view.findViewById<ImageView>(R.id.ic_tv).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_tv_yellow
                    )
                )
            } else {
                view.findViewById<ImageView>(R.id.ic_tv).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!, R.drawable.ic_filter_tv
                    )
                )
            }
        }
    }

    /**
     * The three select methods act as a tab switch. Each makes exactly one of phone_list, tab_list
     * and tv_list visible, gives its tab the light gray background and sets the other two tabs
     * back to white.
     */
    fun selectTvList(view: View) {
        view.findViewById<View>(R.id.phone_list).visibility = View.GONE
        view.findViewById<View>(R.id.tab_list).visibility = View.GONE
        view.findViewById<View>(R.id.tv_list).visibility = View.VISIBLE

        view.findViewById<RelativeLayout>(R.id.layout_phone)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.colorWhite
                )
            )

        view.findViewById<RelativeLayout>(R.id.layout_tab)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.colorWhite
                )
            )
        view.findViewById<RelativeLayout>(R.id.layout_tv)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.light_gray
                )
            )
    }

    fun selectPhoneList(view: View) {
        view.findViewById<View>(R.id.phone_list).visibility = View.VISIBLE
        view.findViewById<View>(R.id.tab_list).visibility = View.GONE
        view.findViewById<View>(R.id.tv_list).visibility = View.GONE

        view.findViewById<RelativeLayout>(R.id.layout_phone)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.light_gray
                )
            )

        view.findViewById<RelativeLayout>(R.id.layout_tab)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.colorWhite
                )
            )
        view.findViewById<RelativeLayout>(R.id.layout_tv)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.colorWhite
                )
            )
    }

    fun selectTabList(view: View) {
        view.findViewById<View>(R.id.phone_list).visibility = View.GONE
        view.findViewById<View>(R.id.tab_list).visibility = View.VISIBLE
        view.findViewById<View>(R.id.tv_list).visibility = View.GONE

        view.findViewById<RelativeLayout>(R.id.layout_phone)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.colorWhite
                )
            )

        view.findViewById<RelativeLayout>(R.id.layout_tab)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.light_gray
                )
            )
        view.findViewById<RelativeLayout>(R.id.layout_tv)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity!!, R.color.colorWhite
                )
            )
    }

    /**
     * Requires arguments as set by newInstance, because a fragment created without them throws on
     * the !! here. If the roaming key is absent, getBoolean returns false and the packages variant
     * is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offerFiltersMain = arguments!!.getParcelable(
            InstanceConstants.OFFERS_FILTER
        )
        fromRoaming = arguments!!.getBoolean(InstanceConstants.IS_FROM_ROAMING)
    }

    /**
     * Removes the title bar, gives the window a transparent background (color 0) and stretches it
     * to fill the screen, so the inflated layout supplies all visible chrome.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // rootView is assigned before the setup calls because the checkbox listeners fired from
        // populateFilters reach itemSelected, which reads rootView.
        val view = inflater.inflate(R.layout.dialog_filter_fragment, container, false)
        rootView = view

        setupListeners(view)

        // setupListeners must come before populateFilters for the initial icons to be set by the
        // restored checkbox states.
        updateHeader(view)

        populateFilters(view)


        return view
    }

    /**
     * Saves each existing adapter's current selection into the singleton, then builds two results
     * for the host. The first is the list of individual filters from groups whose "all" checkbox
     * is unchecked. The second is the string of fully selected groups. A checked group contributes
     * only its group constant, not its entries.
     */
    fun applyFilters() {

        // filters of groups whose "all" checkbox is unchecked
        val offerFilters = ArrayList<OfferFilter>()
        if (phoneAdapter != null) {
            BakcellRootValues.Singleton.getInstance().phoneFilter = phoneAdapter!!.getOfferFilters()

            if (!rootView!!.findViewById<BakcellCheckBox>(R.id.checkbox_app).isChecked) {
                offerFilters.addAll(phoneAdapter!!.getOfferFilters())
            }
        }

        if (tabAdapter != null) {
            BakcellRootValues.Singleton.getInstance().tabFilter = tabAdapter!!.getOfferFilters()
            if (!rootView!!.findViewById<BakcellCheckBox>(R.id.checkbox_tab).isChecked) {
                offerFilters.addAll(tabAdapter!!.getOfferFilters())
            }
        }

        if (desktopAdapter != null) {
            BakcellRootValues.Singleton.getInstance().tvFilter = desktopAdapter!!.getOfferFilters()
            if (!rootView!!.findViewById<BakcellCheckBox>(R.id.checkbox_desktop).isChecked) {
                offerFilters.addAll(desktopAdapter!!.getOfferFilters())
            }
        }

        // comma-terminated list of the fully selected groups
        var group = ""
        // For example, with app unchecked and tab and desktop checked, the string becomes the tab
        // constant, a comma, the desktop constant and a comma. With no box checked, nothing is
        // appended.
        if (rootView!!.findViewById<BakcellCheckBox>(R.id.checkbox_app).isChecked) {
            group = CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_GROUP_MOBILE + ","
        }

        if (rootView!!.findViewById<BakcellCheckBox>(R.id.checkbox_tab).isChecked) {
            group =
                group + CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_GROUP_TAB + ","
        }

        if (rootView!!.findViewById<BakcellCheckBox>(R.id.checkbox_desktop).isChecked) {
            group =
                group + CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_GROUP_DESKTOP + ","
        }

        // Stored before the host is notified, so the next opening restores the same checkbox
        // states in populateFilters.
        BakcellRootValues.Singleton.getInstance().filterGroupAll = group

        // The host activity is cast directly. The dialog therefore has to be shown from
        // PackagesActivity when fromRoaming is false and from RoamingOfferActivity when it is
        // true; otherwise the cast throws ClassCastException.
        if (!fromRoaming) {
            (activity as PackagesActivity).applyFilter(offerFilters, group)
        } else {
            (activity as RoamingOfferActivity).performFiltering(offerFilters, group)
        }

    }

    /**
     * Group tabs switch the visible list, Apply runs applyFilters, and Reset checks all three
     * boxes and selects every entry in each existing adapter.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_phone -> selectPhoneList(
                rootView!!
            )

            R.id.layout_tab -> selectTabList(rootView!!)
            R.id.layout_tv -> selectTvList(rootView!!)
            R.id.applyFilter -> applyFilters()
            // Reset changes only what the dialog shows; the singleton keeps the previous selection
            // until Apply is pressed.
            R.id.btn_reset -> {
                val view = rootView!!
                view.findViewById<BakcellCheckBox>(R.id.checkbox_app).setChecked(true)
                view.findViewById<BakcellCheckBox>(R.id.checkbox_tab).setChecked(true)
                view.findViewById<BakcellCheckBox>(R.id.checkbox_desktop).setChecked(true)

                // The checkbox listeners fired just above pass the adapters' selections from
                // before selectAll. Because all boxes are now checked, itemSelected turns the
                // icons red regardless of those lists.
                phoneAdapter?.selectAll()
                tabAdapter?.selectAll()
                desktopAdapter?.selectAll()
            }
        }
    }

    companion object {
        /**
         * Supplies the arguments that onCreate requires. The fragment framework keeps the
         * arguments bundle, so onCreate can read it again when the fragment is recreated.
         */
        fun newInstance(
            offerFiltersMain: OfferFiltersMain,
            fromRoaming: Boolean
        ): BakcellFilterDialogFragment {
            val fragment = BakcellFilterDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(InstanceConstants.OFFERS_FILTER, offerFiltersMain)
            bundle.putBoolean(InstanceConstants.IS_FROM_ROAMING, fromRoaming)
            fragment.arguments = bundle
            return fragment
        }
    }
}
