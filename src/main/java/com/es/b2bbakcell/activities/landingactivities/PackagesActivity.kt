/*
 * Shows the supplementary offers as five swipeable tabs (call, internet, SMS, hybrid, roaming) and
 * lets the user search, filter and switch the list orientation. onCreate reads an optional offer
 * id from the intent, wires the toolbar and requests the packages from the web service. On a "00"
 * result the JSON is parsed into a PackagePlanModel; setupTabs builds the tabs from it and
 * setupPagerAdapter builds one page per tab. Search text, filter choices and search resets are not
 * applied here. They are forwarded to per-category listeners held in the BakcellRootValues
 * singleton, chosen by matching the current tab's displayed title. The same singleton holds the
 * list orientation this activity sets and the device filters it clears on every swipe and on
 * destroy.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.viewpageradapters.PagerAdapterOffers
import com.es.b2bbakcell.fragments.packagefragments.OffersPaggerFragment
import com.es.b2bbakcell.fragments.packagefragments.RoamingPaggerFragment
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferCategory
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFilter
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFiltersMain
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.PackagePlanModel
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.RoamingsOffer
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.SupplementaryOffer
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.packageswebservice.PackagesWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellFilterDialogFragment
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder

import kotlinx.android.synthetic.main.activity_packages.*

class PackagesActivity : BakcellBaseActivity() {
    private val logTag = "packages"
    private val className = "PackagesActivity"
    private var filterTag = ""
    // True while the search field replaces the page title. The search button toggles it, and
    // resetSearchIcon sets it back to false when the pager scrolls.
    private var isSearchOpen = false
    // Filters of the category on the current tab. showFilterDialog picks them afresh on every
    // call, and null means that tab has none.
    private var offerFilters: OfferFiltersMain? = null
    // Parsed API result. It stays null until the packages request succeeds, so the initOfferViews
    // call from onCreate builds no tabs.
    private var planModel: PackagePlanModel? = null
    // The last "no filter" toast, kept so that a repeated tap cancels it before showing a new one
    // rather than queueing several.
    private var lastToast: Toast? = null
    private var offersPagerAdapter: PagerAdapterOffers? = null
    // Pager page to open after the adapter is set. It starts at 1, which in the setupTabs order is
    // the internet tab. toggleListOrientation saves the current page here, and setupPagerAdapter
    // replaces it with the tab holding navigationOfferId when that offer is found.
    private var selectedTab = 1
    // Offer id passed in through OFFER_NAVIGATION_ID_KEY. When the extra is missing or blank it
    // stays empty, and findOfferIndex then returns -1 for every tab.
    private var navigationOfferId = ""

    // Fragment manager tag used to show the filter dialog; applyFilter looks the dialog up by the
    // same tag to dismiss it.
    private val filterDialogTag = "supplementary.filter"

    object OfferTypes {
        /**
         * Intent extra key whose string value names the offer to open when the screen starts.
         */
        val OFFER_NAVIGATION_ID_KEY = "key.offer.navigation.id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_packages)
        // The id is taken only when the extra exists and has a value, so it is in place before
        // setupPagerAdapter later picks the start tab; otherwise the default tab opens.
        if (intent != null && intent!!.getExtras() != null && intent!!.getExtras()!!.containsKey(OfferTypes.OFFER_NAVIGATION_ID_KEY)) {
            if (TextCheckerTool.hasValue(intent!!.getStringExtra(OfferTypes.OFFER_NAVIGATION_ID_KEY))) {
                navigationOfferId = intent!!.getStringExtra(OfferTypes.OFFER_NAVIGATION_ID_KEY).toString()
            }
        }
        // Every new screen starts in horizontal list mode, whatever a previous visit left in the
        // singleton, so the icon chosen in initOfferViews matches.
        BakcellRootValues.Singleton.getInstance().offersListOrientation = LinearLayoutManager.HORIZONTAL
        selectedTab = 1
        // planModel is still null at this point. This call only attaches the search watcher, shows
        // the toolbar buttons and sets the listing icon; the tabs come once the request succeeds.
        initOfferViews()
        if (UserDataManager.Singleton.getInstance().loginData != null) {
            fetchPackages(UserDataManager.Singleton.getInstance().loginData!!)
        } else {
            Toast.makeText(
                this,
                R.string.error_message_no_customer_data,
                Toast.LENGTH_SHORT
            ).show()
        }
        ivHome.setOnClickListener { onBackPressed() }
        offer_list_change_layout.setOnClickListener { toggleListOrientation() }
        setting_layout.setOnClickListener { showFilterDialog() }
        // The search button toggles between open and closed, and isSearchOpen decides which branch
        // runs.
        search_menu.setOnClickListener {
            if (!isSearchOpen) {
                et_search.requestFocus()
                KeyBoardShowHideTool.showKeyboard(this)
                // Clearing the text fires the watcher attached in setupSearchListener with an
                // empty string, which is forwarded to the current tab's listener.
                et_search.setText("")
                et_search.setHint(R.string.tool_bar_search_lbl)
                pageTitle.visibility = View.GONE
                search_view.visibility = View.VISIBLE
                ic_search.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_cross
                    )
                )
                isSearchOpen = true
            } else {
                KeyBoardShowHideTool.hideKeyboard(this)
                pageTitle.visibility = View.VISIBLE
                search_view.visibility = View.GONE
                ic_search.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.actionbar_search
                    )
                )
                isSearchOpen = false
                // Closing search notifies only the listener of the current tab, found by a
                // case-insensitive title match. The roaming tab matches no branch and gets no
                // call. The fourth argument true, with no text and no ids, is what sets this call
                // apart from the search and filter calls.
                if (getString(R.string.supplementary_offer_tab_title_call).equals(
                        getTabTitle(
                            this.viewPager.currentItem
                        ), true
                    )
                ) {
                    BakcellRootValues.Singleton.getInstance().getOfferFilterListenerCall()
                        .onFilterCall(false, null, null, true, "")
                } else if (getString(R.string.supplementary_offer_tab_title_internet).equals(
                        getTabTitle(
                            this.viewPager.currentItem
                        ), true
                    )
                ) {
                    BakcellRootValues.Singleton.getInstance().getOfferFilterListenerInternet()
                        .onFilterCall(false, null, null, true, "")
                } else if (getString(R.string.supplementary_offer_tab_title_sms).equals(
                        getTabTitle(
                            this.viewPager.currentItem
                        ), true
                    )
                ) {
                    BakcellRootValues.Singleton.getInstance().getOfferFilterListenerSms()
                        .onFilterCall(false, null, null, true, "")
                } else if (getString(R.string.supplementary_offer_tab_title_hybrid).equals(
                        getTabTitle(
                            this.viewPager.currentItem
                        ), true
                    )
                ) {
                    BakcellRootValues.Singleton.getInstance().getOfferFilterListenerHybrid()
                        .onFilterCall(false, null, null, true, "")
                }

            }

        }
    }


    // Missing login fields are sent as empty strings rather than left out. For example, a user
    // with no brand_name sends tariffType "" while the other three values pass through unchanged.
    private fun fetchPackages(loginData: LoginData) {
        val msisdn = if (TextCheckerTool.hasValue(loginData.msisdn)) loginData.msisdn else ""
        val tariffType =
            if (TextCheckerTool.hasValue(loginData.brand_name)) loginData.brand_name else ""
        val subscriberType =
            if (TextCheckerTool.hasValue(loginData.subscriber_type)) loginData.subscriber_type else ""
        val picAllowedOffers =
            if (TextCheckerTool.hasValue(loginData.pic_allowed_offers)) loginData.pic_allowed_offers else ""
        callGetPackagesApi(
            msisdn!!,
            tariffType!!,
            subscriberType!!,
            picAllowedOffers!!
        )
    }

    // Attaches a watcher that forwards every change of the search text to the listener of the tab
    // shown at that moment.
    private fun setupSearchListener() {
        showSupplementaryToolbar()
        et_search!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
            }

            override fun beforeTextChanged(arg0: CharSequence, a: Int, b: Int, c: Int) {
            }

            override fun onTextChanged(
                text: CharSequence,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
                // First argument true, with the typed text as the second, marks this as a live
                // search call. Tabs other than call, internet, SMS and hybrid get nothing.
                if (getString(R.string.supplementary_offer_tab_title_call).equals(
                        getTabTitle(
                            this@PackagesActivity.viewPager.currentItem
                        ), true
                    )
                ) {
                    BakcellRootValues.Singleton.getInstance().getOfferFilterListenerCall()
                        .onFilterCall(true, text.toString(), null, false, "")
                } else if (getString(R.string.supplementary_offer_tab_title_internet).equals(
                        getTabTitle(
                            this@PackagesActivity.viewPager.currentItem
                        ), true
                    )
                ) {
                    BakcellRootValues.Singleton.getInstance().getOfferFilterListenerInternet()
                        .onFilterCall(true, text.toString(), null, false, "")
                } else if (getString(R.string.supplementary_offer_tab_title_sms).equals(
                        getTabTitle(
                            this@PackagesActivity.viewPager.currentItem
                        ), true
                    )
                ) {
                    BakcellRootValues.Singleton.getInstance().getOfferFilterListenerSms()
                        .onFilterCall(true, text.toString(), null, false, "")
                } else if (getString(R.string.supplementary_offer_tab_title_hybrid).equals(
                        getTabTitle(
                            this@PackagesActivity.viewPager.currentItem
                        ), true
                    )
                ) {
                    BakcellRootValues.Singleton.getInstance().getOfferFilterListenerHybrid()
                        .onFilterCall(true, text.toString(), null, false, "")
                }
            }
        })
    }


    // Builds the toolbar and, once planModel exists, the tabs and pages. It runs from onCreate and
    // again after each orientation toggle, so the pages are rebuilt with new fragments. Any
    // exception is logged and the rest of the setup is skipped.
    private fun initOfferViews() {
        try {
            setupSearchListener()
            if (planModel != null) {
                setupTabs(planModel!!)
            }

            // Icon mapping shared with toggleListOrientation: vertical shows icon_listicon and
            // horizontal shows actionbar_sort.
            if (BakcellRootValues.Singleton.getInstance().offersListOrientation == LinearLayoutManager.VERTICAL) {
                listing_icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_listicon
                    )
                )
            } else {
                listing_icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.actionbar_sort
                    )
                )
            }

        } catch (ex: Exception) {
            BakcellLogger.logE("packages", "error:::$ex", "PackagesActivity", "onCreateProcess")
        }
    }

    // Sets the back arrow and title and shows all three right-hand buttons; onPageScrolled later
    // hides some of them depending on the page.
    private fun showSupplementaryToolbar() {
        ivHome.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrowleft))
        pageTitle.setText(R.string.activity_supplementary_offers_lbl)
        offer_list_change_layout.visibility = View.VISIBLE
        setting_layout.visibility = View.VISIBLE
        search_menu.visibility = View.VISIBLE
    }

    // Picks the filters of the category whose title matches the current tab, provided that
    // category and its filters are non-null. For example, on the SMS tab with
    // planModel.sms.filters present the dialog opens with those filters; if sms.filters is null,
    // the toast is shown instead.
    private fun showFilterDialog() {
        // Reset first so that a tab without filters never reuses the filters picked on an earlier
        // tab.
        offerFilters = null

        if (getString(R.string.supplementary_offer_tab_title_call).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            ) && planModel!!.call != null && planModel!!.call!!.filters != null
        ) {
            offerFilters = planModel!!.call!!.filters
        } else if (getString(R.string.supplementary_offer_tab_title_internet).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            ) && planModel!!.internet != null && planModel!!.internet!!.filters != null
        ) {
            offerFilters = planModel!!.internet!!.filters
        } else if (getString(R.string.supplementary_offer_tab_title_sms).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            ) && planModel!!.sms != null && planModel!!.sms!!.filters != null
        ) {
            offerFilters = planModel!!.sms!!.filters
        } else if (getString(R.string.supplementary_offer_tab_title_hybrid).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            ) && planModel!!.hybrid != null && planModel!!.hybrid!!.filters != null
        ) {
            offerFilters = planModel!!.hybrid!!.filters
        } else if (getString(R.string.supplementary_offer_tab_title_roaming).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            ) && planModel!!.roaming != null && planModel!!.roaming!!.filters != null
        ) {
            offerFilters = planModel!!.roaming!!.filters
        }
        if (offerFilters != null) {
            val dialog = BakcellFilterDialogFragment.newInstance(offerFilters!!, false)
            dialog.show(supportFragmentManager, filterDialogTag)
        } else {
            // Cancelling the previous toast keeps rapid taps from stacking several messages on
            // screen.
            if (lastToast != null) {
                lastToast!!.cancel()
            }
            lastToast = Toast.makeText(this, R.string.lbl_no_filter_msg, Toast.LENGTH_SHORT)
            lastToast!!.show()
        }
    }

    // Forwards the chosen filters and the group value to the listener of the current tab, with the
    // tab title as the second argument and the first and fourth arguments false. It then closes
    // the filter dialog.
    fun applyFilter(filteredIds: ArrayList<OfferFilter>, offerGroupFilterAll: String) {
        if (getString(R.string.supplementary_offer_tab_title_call).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            )
        ) {
            BakcellRootValues.Singleton.getInstance().getOfferFilterListenerCall().onFilterCall(
                false,
                getString(R.string.supplementary_offer_tab_title_call),
                filteredIds,
                false,
                offerGroupFilterAll
            )
        } else if (getString(R.string.supplementary_offer_tab_title_internet).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            )
        ) {
            BakcellRootValues.Singleton.getInstance().getOfferFilterListenerInternet().onFilterCall(
                false,
                getString(R.string.supplementary_offer_tab_title_internet),
                filteredIds,
                false,
                offerGroupFilterAll
            )
        } else if (getString(R.string.supplementary_offer_tab_title_sms).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            )
        ) {
            BakcellRootValues.Singleton.getInstance().getOfferFilterListenerSms().onFilterCall(
                false,
                getString(R.string.supplementary_offer_tab_title_sms),
                filteredIds,
                false,
                offerGroupFilterAll
            )
        } else if (getString(R.string.supplementary_offer_tab_title_hybrid).equals(
                getTabTitle(
                    this.viewPager.currentItem
                ), true
            )
        ) {
            BakcellRootValues.Singleton.getInstance().getOfferFilterListenerHybrid().onFilterCall(
                false,
                getString(R.string.supplementary_offer_tab_title_hybrid),
                filteredIds,
                false,
                offerGroupFilterAll
            )
        }

        // The dialog is looked up by filterDialogTag and dismissed if it is still attached. This
        // happens even on the roaming tab, where no listener is called.
        val dialogFragment = supportFragmentManager.findFragmentByTag(
            filterDialogTag
        ) as BakcellFilterDialogFragment?
        dialogFragment?.dismiss()
    }

    // Used on a successful response; setupTabs does all the work.
    private fun setupContent(planModel: PackagePlanModel) {
        setupTabs(planModel)
    }

    // Rebuilds the tabs from scratch, so it can run again after an orientation toggle without
    // duplicating tabs. Tab indexes come from the add order: 0 call, 1 internet, 2 SMS, 3 hybrid,
    // 4 roaming. The index literals in onPageScrolled and setupPagerAdapter rely on this order.
    private fun setupTabs(planModel: PackagePlanModel) {
        tabLayout.removeAllTabs()
        tabLayout.addTab(tabLayout.newTab().setText(R.string.supplementary_offer_tab_title_call))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.supplementary_offer_tab_title_internet))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.supplementary_offer_tab_title_sms))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.supplementary_offer_tab_title_hybrid))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.supplementary_offer_tab_title_roaming))

        // Gives each tab view a 20 dp right margin converted to pixels; at density 2.0 that is 40
        // px. The tab views are children of the TabLayout's first child.
        val count: Int = tabLayout.tabCount
        if (count > 0) {
            for (i in 0 until count) {
                val tabContainer = tabLayout.getChildAt(0) as ViewGroup
                val tabView = tabContainer.getChildAt(i)
                val p = tabView.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(
                    0,
                    0,
                    (20 * resources.displayMetrics.density).toInt(),
                    0
                )
                // requestLayout makes the changed margin take effect.
                tabView.requestLayout()
            }
        }

        // Old listeners are cleared first because this method can run several times, and each run
        // adds new ones.
        viewPager.clearOnPageChangeListeners()
        tabLayout.clearOnTabSelectedListeners()
        // Moves the tab indicator when the user swipes the pager; the tab listener below does the
        // reverse, moving the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                tabLayout
            )
        )
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                try {
                    // During a scroll, position is the leftmost visible page. Page 1 shows all
                    // buttons, page 4 (roaming) makes them invisible, and every other page removes
                    // only the filter button.
                    when (position) {
                        1 -> {
                            showRightMenu()
                        }
                        4 -> {
                            hideRightMenu()
                        }
                        else -> {
                            showRightMenuWithoutFilter()
                        }
                    }

                    // Every scroll callback resets the shared checked filters, the device filters
                    // and the group filter, so a filter chosen on one tab is not kept when the
                    // pager moves.
                    if (BakcellRootValues.Singleton.getInstance().getOfferFiltersCheckedList() != null) {
                        BakcellRootValues.Singleton.getInstance().setOfferFiltersCheckedList(
                            ArrayList<OfferFilter>())
                    }

                    BakcellRootValues.Singleton.getInstance().phoneFilter = null
                    BakcellRootValues.Singleton.getInstance().tabFilter = null
                    BakcellRootValues.Singleton.getInstance().tvFilter = null
                    BakcellRootValues.Singleton.getInstance().filterGroupAll = null

                } catch (ex: Exception) {
                    BakcellLogger.logE("Packages", "Error:::$ex", "PackagesActivity", "OnViewPagerScrolled")
                }
            }


            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {

            }
        })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewPager.currentItem = tab!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Pages are built after the tabs exist, because setupPagerAdapter reads the tab titles
        // back from the tab views.
        setupPagerAdapter(planModel)
    }

    // Builds one page per tab, in tab order, matching each tab by its displayed title, and decides
    // which page to open. A null model leaves the pager untouched.
    private fun setupPagerAdapter(planModel: PackagePlanModel?) {
        if (planModel == null) {
            return
        }
        // Missing categories are filled in so that each tab still gets a page. One empty
        // OfferCategory instance is shared by every null category, and roaming gets its own empty
        // RoamingsOffer. Campaign and tm are filled too, though no tab shows them.
        val emptyOfferCategory = OfferCategory()
        emptyOfferCategory.offers = ArrayList()
        if (planModel.call == null) {
            planModel.call = emptyOfferCategory
        }
        if (planModel.internet == null) {
            planModel.internet = emptyOfferCategory
        }
        if (planModel.sms == null) {
            planModel.sms = emptyOfferCategory
        }
        if (planModel.campaign == null) {
            planModel.campaign = emptyOfferCategory
        }
        if (planModel.tm == null) {
            planModel.tm = emptyOfferCategory
        }
        if (planModel.hybrid == null) {
            planModel.hybrid = emptyOfferCategory
        }
        if (planModel.roaming == null) {
            val roaming = RoamingsOffer()
            roaming.offers = ArrayList()
            roaming.countries = ArrayList()
            planModel.roaming = roaming
        }
        val fragments = ArrayList<Fragment>()
        // Tab that contains navigationOfferId; it stays -1 when no tab does.
        var shouldOpenTabIndex = -1
        if (tabLayout != null && tabLayout.tabCount > 0) {
            // The range includes tabCount itself. For that index getTabTitle finds no tab view and
            // returns an empty string, which matches no title, so no page is added for it.
            for (index in 0..tabLayout.tabCount) {
                if (getString(R.string.supplementary_offer_tab_title_call).equals(
                        getTabTitle(
                            index
                        ), true
                    ) && planModel.call != null && planModel.call!!.offers != null
                ) {
                    // The hard-coded tab index in each branch must match the setupTabs order. If
                    // several categories contain the id, the last one checked wins.
                    val offsetIndex =
                        findOfferIndex(navigationOfferId, planModel.call!!.offers)
                    if (offsetIndex != -1) {
                        shouldOpenTabIndex = 0
                    }
                    fragments.add(
                        OffersPaggerFragment.getInstance(
                            offsetIndex,
                            getTabTitle(index)!!, planModel.call!!.offers!!
                        )
                    )
                } else if (getString(R.string.supplementary_offer_tab_title_internet).equals(
                        getTabTitle(
                            index
                        ), true
                    ) && planModel.internet != null && planModel.internet!!.offers != null
                ) {
                    // Example: if the id matches the third internet offer, offsetIndex is 2, the
                    // internet page receives 2, and shouldOpenTabIndex becomes 1.
                    val offsetIndex =
                        findOfferIndex(navigationOfferId, planModel.internet!!.offers)
                    if (offsetIndex != -1) {
                        shouldOpenTabIndex = 1
                    }
                    fragments.add(
                        OffersPaggerFragment.getInstance(
                            offsetIndex,
                            getTabTitle(index)!!, planModel.internet!!.offers!!
                        )
                    )
                } else if (getString(R.string.supplementary_offer_tab_title_sms).equals(
                        getTabTitle(
                            index
                        ), true
                    ) && planModel.sms != null && planModel.sms!!.offers != null
                ) {
                    val offsetIndex =
                        findOfferIndex(navigationOfferId, planModel.sms!!.offers)
                    if (offsetIndex != -1) {
                        shouldOpenTabIndex = 2
                    }
                    fragments.add(
                        OffersPaggerFragment.getInstance(
                            offsetIndex,
                            getTabTitle(index)!!, planModel.sms!!.offers!!
                        )
                    )
                } else if (getString(R.string.supplementary_offer_tab_title_hybrid).equals(
                        getTabTitle(
                            index
                        ), true
                    ) && planModel.hybrid != null && planModel.hybrid!!.offers != null
                ) {
                    val offsetIndex =
                        findOfferIndex(navigationOfferId, planModel.hybrid!!.offers)
                    if (offsetIndex != -1) {
                        // hybrid is the fourth tab
                        shouldOpenTabIndex = 3
                    }
                    fragments.add(
                        OffersPaggerFragment.getInstance(
                            offsetIndex,
                            getTabTitle(index)!!, planModel.hybrid!!.offers!!
                        )
                    )
                } else if (getString(R.string.supplementary_offer_tab_title_roaming) == getTabTitle(
                        index
                    ) && planModel.roaming != null
                ) {
                    // Roaming is matched with a case-sensitive comparison, unlike the other tabs.
                    // It gets its own fragment built from the whole RoamingsOffer and takes no
                    // offset.
                    fragments.add(RoamingPaggerFragment.getInstance(planModel.roaming!!))
                }
            }
        }
        // Only a found offer overrides selectedTab; otherwise the saved or default page is kept.
        if (shouldOpenTabIndex != -1 && TextCheckerTool.hasValue(navigationOfferId)) {
            selectedTab = shouldOpenTabIndex
        }
        try {
            // The adapter is installed before currentItem is set, so the chosen page exists when
            // it is opened. Any exception here is only logged.
            offersPagerAdapter =
                PagerAdapterOffers(supportFragmentManager, fragments)
            viewPager.adapter = offersPagerAdapter
            viewPager.currentItem = selectedTab
        } catch (ex: Exception) {
            BakcellLogger.logE("Packages", "error:::$ex", "PackagesActivity", "findOfferIdAfterRedirectingFromNotifications")
        }
    }

    // Returns the index of the first offer whose header offeringId equals offeringId, ignoring
    // case. It returns -1 when the id is empty, the list is null or empty, nothing matches, or an
    // exception is caught. For example, id "abc" with headers [null, "x", "ABC"] gives 2.
    private fun findOfferIndex(offeringId: String?, offersList: ArrayList<SupplementaryOffer>?): Int {
        var position = -1
        try {

            if (!TextCheckerTool.hasValue(offeringId) || offersList == null || offersList.size <= 0) {
                return position // No match found.
            }

            for (i in 0..offersList.size - 1) {
                // A header with a null offeringId is skipped, and the search goes on to later
                // offers.
                if (offersList[i].header != null && TextCheckerTool.hasValue(offersList[i].header!!.offeringId) && offersList[i].header!!.offeringId.equals(offeringId, true)) {
                    position = i
                    return position
                }
            }
        } catch (ex: Exception) {
            BakcellLogger.logE("Packages", "error:::$ex", "PackagesActivity", "findOfferIdAfterRedirectingFromNotifications")
        }

        return position
    }

    // Reads a tab's label from the view tree: the tab strip is the TabLayout's first child, each
    // tab is a LinearLayout in that strip, and the label is the tab's second child. Any failed
    // lookup or cast, such as a position past the last tab, is logged and gives an empty string,
    // so title comparisons simply match nothing.
    private fun getTabTitle(position: Int): String? {
        var title: String? = null
        var tabViewChild: TextView? = null
        try {
            val tabLayout1 = this.tabLayout.getChildAt(0) as LinearLayout
            val tabChild = tabLayout1.getChildAt(position) as LinearLayout
            tabViewChild = tabChild.getChildAt(1) as TextView
        } catch (ex: Exception) {
            try {
                BakcellLogger.logE("Packages", "error:::$ex", "PackagesActivity", "getCurrentSelectedTab")
            } catch (ex1: Exception) {
                BakcellLogger.logE("Packages", "error1:::$ex1", "PackagesActivity", "getCurrentSelectedTab")
            }
        }

        try {
            // Defaults to empty so that a missing tab view yields "" rather than null.
            title = ""
            if (tabViewChild != null) {
                title = tabViewChild.text.toString()
            }
        } catch (ex1: Exception) {
            BakcellLogger.logE("Packages", "error1:::$ex1", "PackagesActivity", "getCurrentSelectedTab")
        }

        return title
    }

    // Saves the current page first, so that rebuilding through initOfferViews reopens the same tab
    // in the new orientation.
    private fun toggleListOrientation() {
        selectedTab = viewPager.currentItem
        if (BakcellRootValues.Singleton.getInstance().offersListOrientation == LinearLayoutManager.VERTICAL) {
            BakcellRootValues.Singleton.getInstance().offersListOrientation = LinearLayoutManager.HORIZONTAL
            listing_icon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.actionbar_sort
                )
            )
        } else {
            BakcellRootValues.Singleton.getInstance().offersListOrientation = LinearLayoutManager.VERTICAL
            listing_icon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_listicon
                )
            )
        }

        initOfferViews()
    }

    // Used for page 1. It shows the search, orientation and filter buttons and collapses an open
    // search back to the title.
    fun showRightMenu() {
        search_menu.visibility = View.VISIBLE
        offer_list_change_layout.visibility = View.VISIBLE
        setting_layout.visibility = View.VISIBLE

        search_view.visibility = View.INVISIBLE
        pageTitle.visibility = View.VISIBLE

        resetSearchIcon()
    }

    // Used for pages other than 1 and 4. It matches showRightMenu except that the filter button is
    // removed from the layout.
    fun showRightMenuWithoutFilter() {
        search_menu.visibility = View.VISIBLE
        offer_list_change_layout.visibility = View.VISIBLE
        setting_layout.visibility = View.GONE

        search_view.visibility = View.INVISIBLE
        pageTitle.visibility = View.VISIBLE

        resetSearchIcon()
    }

    // Used for the roaming page. All three buttons keep their space in the layout but are
    // invisible.
    fun hideRightMenu() {
        search_menu.visibility = View.INVISIBLE
        offer_list_change_layout.visibility = View.INVISIBLE
        setting_layout.visibility = View.INVISIBLE

        search_view.visibility = View.INVISIBLE
        pageTitle.visibility = View.VISIBLE

        resetSearchIcon()
    }

    // Resets the flag together with the icon so the two stay consistent, and the next tap on
    // search opens it again.
    private fun resetSearchIcon() {
        if (isSearchOpen) {
            ic_search.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.actionbar_search
                )
            )
            isSearchOpen = false
        }
    }

    // Clears the per-category filter listeners and the device filters in the shared singleton, so
    // nothing this screen set remains there after it is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        BakcellRootValues.Singleton.getInstance().setOfferFilterListenerCall(null)
        BakcellRootValues.Singleton.getInstance().setOfferFilterListenerInternet(null)
        BakcellRootValues.Singleton.getInstance().setOfferFilterListenerSms(null)
        BakcellRootValues.Singleton.getInstance().setOfferFilterListenerCampaign(null)
        BakcellRootValues.Singleton.getInstance().setOfferFilterListenerTm(null)
        BakcellRootValues.Singleton.getInstance().setOfferFilterListenerHybrid(null)

        BakcellRootValues.Singleton.getInstance().phoneFilter = null
        BakcellRootValues.Singleton.getInstance().tabFilter = null
        BakcellRootValues.Singleton.getInstance().tvFilter = null
    }

    interface SearchListener {
        fun onSearchEnded()
    }

    object LayoutConstants {
        val LAYOUT_PHONE = "phone"
        val LAYOUT_TAB = "tab"
        val LAYOUT_DESKTOP = "tv"
    }


    // Sends the request with the four subscriber values. Each callback first returns if the
    // activity is finishing, so views are not touched after the user has left.
    private fun callGetPackagesApi(
        msisdn: String,
        tariffType: String,
        customerType: String,
        picAllowedOffers: String
    ) {
        PackagesWebService.newInstance(this, RequestIds.PACKAGES_SERVICE_ID)
            .execute(
                msisdn,
                tariffType,
                customerType,
                picAllowedOffers,
                object : EaseCallbacks<String> {
                    override fun onSuccess(
                        request: EaseRequest<String>,
                        response: EaseResponse<String>?
                    ) {
                        if (isFinishing) {
                            return
                        }
                        BakcellLogger.logE(
                            logTag,
                            "onSuccess" + response!!.data,
                            className,
                            "callRequestGetPackagesAPI"
                        )
                        // Only result code "00" counts as success. Any other code, or none, shows
                        // the no-data view and an error dialog with the server description when
                        // one is present, or the generic failure message otherwise.
                        if (TextCheckerTool.hasValue(response.resultCode)) {
                            if (response.resultCode.equals(
                                    "00",
                                    true
                                )
                            ) {
                                val data = response.data.toString()
                                val gson = GsonBuilder().serializeNulls().create()
                                // response.data is parsed as JSON into PackagePlanModel. A null
                                // result, which Gson gives for empty data, switches to the no-data
                                // view.
                                planModel = gson.fromJson(data, PackagePlanModel::class.java)
                                if (planModel != null) {
                                    setupContent(planModel!!)
                                    noDataFound.visibility = View.GONE
                                    contentLayout.visibility = View.VISIBLE
                                } else {
                                    noDataFound.visibility = View.VISIBLE
                                    contentLayout.visibility = View.GONE
                                }
                            } else {
                                if (isFinishing) {
                                    return
                                }
                                noDataFound.visibility = View.VISIBLE
                                contentLayout.visibility = View.GONE
                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        applicationContext,
                                        this@PackagesActivity,
                                        getString(R.string.bakcell_error_title),
                                        response.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        applicationContext,
                                        this@PackagesActivity
                                    )
                                }
                            }
                        } else {
                            if (isFinishing) {
                                return
                            }
                            noDataFound.visibility = View.VISIBLE
                            contentLayout.visibility = View.GONE
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext,
                                    this@PackagesActivity,
                                    getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@PackagesActivity
                                )
                            }
                        }
                    }

                    override fun onFailure(
                        request: EaseRequest<String>,
                        response: EaseResponse<String>?
                    ) {
                        if (isFinishing) {
                            return
                        }

                        // A failure with result code "7" logs the user out instead of showing an
                        // error. All other failures, including a null response, show the no-data
                        // view and a dialog.
                        if (response != null && TextCheckerTool.hasValue(response.toString()) && response.resultCode != null
                            && TextCheckerTool.hasValue(response.resultCode)
                            && response.resultCode.equals("7", true)) {
                            LogOutHelperTool.logOut(applicationContext, this@PackagesActivity, false)
                        } else {
                            noDataFound.visibility = View.VISIBLE
                            contentLayout.visibility = View.GONE
                            if (response != null && TextCheckerTool.hasValue(response.description)) {
                                BakcellLogger.logE(
                                    logTag,
                                    "onFailure:::$response",
                                    className,
                                    "callRequestGetPackagesAPI"
                                )
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext,
                                    this@PackagesActivity,
                                    getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@PackagesActivity
                                )
                            }
                        }
                    }

                    // An exception from the request shows the no-data view and the generic failure
                    // dialog; the exception itself is only logged.
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        if (isFinishing) {
                            return
                        }
                        noDataFound.visibility = View.VISIBLE
                        contentLayout.visibility = View.GONE
                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext,
                            this@PackagesActivity
                        )
                        BakcellLogger.logE(
                            logTag,
                            "onError:::$e",
                            className,
                            "callRequestGetPackagesAPI"
                        )
                    }
                }
            )
    }
}
