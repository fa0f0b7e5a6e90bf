/*
 * Shows a customer's subscriptions as swipeable tabbed pages. onCreate reads a number from the
 * intent and checks the cached customer info, then asks the subscriptions web service for data
 * using the logged-in number, that customer number and the customer's brand, subscriber type and
 * offering name. A response with result code "00" is parsed with Gson into SubscriptionsMain, and
 * the screen then rebuilds five fixed tabs, links the TabLayout and ViewPager in both directions
 * and builds one pager fragment per tab by matching tab titles. Failures hide the content and show
 * the no-data view with a dialog, except result code "7", which logs the user out. A listener
 * placed in the BakcellRootValues singleton rebuilds the same tabs when a renewal elsewhere
 * returns new subscription data.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.viewpageradapters.PagerAdapterOffers
import com.es.b2bbakcell.fragments.subscriptionfragments.MySubscriptionsPaggerFragment
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.SubscriptionEvents
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubscriptionCategory
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubscriptionsMain
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubsrciptionsSuccessModel
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.CustomerInfo
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.mysubscriptionswebservice.MySubscriptionsWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder

class SubscriptionsActivity : BakcellBaseActivity() {
    /**
     * Holds the last subscriptions parsed from a "00" response; it stays null until the first
     * successful request, and data arriving through onRenewSuccess is drawn on screen without
     * being stored here.
     */
    private var subscriptionsMain: SubscriptionsMain? = null
    /**
     * Created in registerListener and handed to the BakcellRootValues singleton, so renewal
     * results produced outside this screen can reach it.
     */
    private var subscriptionEvents: SubscriptionEvents? = null
    private val logTag = "SubscriptionsActivity"

    /**
     * Filled from the intent's "msisdn" extra in onCreate and stays empty when there are no
     * extras; it goes to every pager fragment and is also the customer number passed to
     * loadSubscriptionsForCustomer.
     */
    private var msisdn = ""
    private val logCategory = "subscriptions"

    /**
     * Back-arrow click handler wired at the end of onCreate; it simply runs the given activity's
     * normal back handling.
     */
    fun handleBackClick(activity: SubscriptionsActivity, view: View?) {
        activity.onBackPressed()
    }

    /**
     * The number and each of the three customer fields fall back to "" when null or blank. A
     * request is sent only when all four have a value and the stored login data exists with its
     * own msisdn. Any failed check shows the same no-customer-data toast and leaves the layout
     * untouched, so neither the content nor the no-data view changes.
     */
    fun loadSubscriptionsForCustomer(customerInfo: CustomerInfo, msisdnNumber: String) {
        val customerMSISDN = if (TextCheckerTool.hasValue(msisdnNumber)) msisdnNumber else ""
        var brandName = ""
        if (customerInfo.brandName != null && TextCheckerTool.hasValue(customerInfo.brandName)) {
            brandName = customerInfo.brandName!!
        }
        var subscriberType = ""
        if (customerInfo.subscriberType != null && TextCheckerTool.hasValue(customerInfo.subscriberType)) {
            subscriberType = customerInfo.subscriberType!!
        }
        var offeringName = ""
        if (customerInfo.offeringName != null && TextCheckerTool.hasValue(customerInfo.offeringName)) {
            offeringName = customerInfo.offeringName!!
        }
        if (TextCheckerTool.hasValue(customerMSISDN) && TextCheckerTool.hasValue(brandName) && TextCheckerTool.hasValue(
                subscriberType
            ) && TextCheckerTool.hasValue(offeringName)
        ) {
            val loginData = UserDataManager.Singleton.instance.loginData
            if (loginData != null) {
                if (TextCheckerTool.hasValue(loginData.msisdn)) {
                    // The first request argument is the logged-in user's number, while
                    // customerMSISDN is the number from the intent; this local shadows the msisdn
                    // field only inside this block.
                    val msisdn = loginData.msisdn!!
                    requestSubscriptions(
                        msisdn,
                        customerMSISDN,
                        brandName,
                        subscriberType,
                        offeringName
                    )
                } else Toast.makeText(
                    this@SubscriptionsActivity,
                    R.string.error_message_no_customer_data,
                    Toast.LENGTH_SHORT
                ).show()
            } else Toast.makeText(
                this@SubscriptionsActivity,
                R.string.error_message_no_customer_data,
                Toast.LENGTH_SHORT
            ).show()
        } else Toast.makeText(
            this@SubscriptionsActivity,
            R.string.error_message_no_customer_data,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Finds the title by walking the TabLayout's child views: child 0 is cast to the tab strip,
     * the child at position to a LinearLayout, and that tab's child 1 to a TextView. The casts
     * throw if the hierarchy differs, and a position at or beyond the tab count makes the cast
     * fail as well. Inside initPagerView any such exception is caught and logged.
     */
    fun getTabTitle(position: Int): String {
        val tabLayout = (findViewById<View>(R.id.tabLayout) as TabLayout).getChildAt(0) as LinearLayout
        val tab = tabLayout.getChildAt(position) as LinearLayout
        val tabTextView = tab.getChildAt(1) as TextView
        return tabTextView.text.toString()
    }

    /**
     * Hides the notification and hamburger areas of the header; the back arrow is made visible
     * separately by showBackArrow.
     */
    private fun hideHeaderLayouts() {
        val notifyLayout = findViewById<View>(R.id.notificationsLayout) as RelativeLayout
        notifyLayout.visibility = View.GONE
        val hamBurger = findViewById<View>(R.id.hamburgerMenuLayout) as RelativeLayout
        hamBurger.visibility = View.GONE
    }

    /**
     * Each category missing from the response is set to one shared SubscriptionCategory whose
     * offer list is empty, so its tab still gets a fragment showing no offers instead of being
     * skipped. tm and campaign are filled the same way, but no tab title below matches them.
     */
    private fun initPagerView(subscriptionsMain: SubscriptionsMain) {
        val nullCategory = SubscriptionCategory()
        nullCategory.offers = ArrayList()
        if (subscriptionsMain.call == null) subscriptionsMain.call =
            nullCategory
        if (subscriptionsMain.internet == null) subscriptionsMain.internet =
            nullCategory
        if (subscriptionsMain.sms == null) subscriptionsMain.sms =
            nullCategory
        if (subscriptionsMain.campaign == null) subscriptionsMain.campaign =
            nullCategory
        if (subscriptionsMain.tm == null) subscriptionsMain.tm =
            nullCategory
        if (subscriptionsMain.hybrid == null) subscriptionsMain.hybrid =
            nullCategory
        if (subscriptionsMain.roaming == null) subscriptionsMain.roaming =
            nullCategory
        // Everything from building fragments to selecting the first tab runs inside this try, so
        // an exception anywhere here is only logged and the steps after the failing one do not
        // run.
        try {
            // Worked case: with the five tabs from initUITabsAndPagger (Call 0, Internet 1, SMS 2,
            // Hybrid 3, Roaming 4), every tab matches a branch below, this list gets five
            // fragments in the same order, and the pager then opens at index 1, the Internet tab.
            val myFragments: ArrayList<Fragment> =
                ArrayList()


            // Fragments are added in tab order, with each tab matched to a category by comparing
            // its displayed title to a string resource while ignoring case. A tab that matches
            // nothing adds no fragment, so any later fragment would sit at a lower pager position
            // than its tab.
            if (findViewById<View>(R.id.tabLayout) != null && (findViewById<View>(R.id.tabLayout) as TabLayout).tabCount > 0) {

                val count = (findViewById<View>(R.id.tabLayout) as TabLayout).tabCount
                if (count > 0) {
                    var i = 0
                    while (i < count) {

                        // After the defaulting above, these null checks on the category and its
                        // offers pass whenever the response supplied a list or no category at all.
                        if (getString(R.string.subscriptions_offer_tab_title_call).equals(
                                getTabTitle(i),
                                ignoreCase = true
                            ) && subscriptionsMain.call != null && subscriptionsMain.call!!.offers != null
                        ) {
                            val mySubscriptionsPaggerFragment =
                                MySubscriptionsPaggerFragment.getInstance(
                                    msisdn,
                                    getTabTitle(i),
                                    subscriptionsMain.call!!.offers!!, ""
                                )
                            myFragments.add(mySubscriptionsPaggerFragment)
                        } else if (getString(R.string.subscriptions_offer_tab_title_internet).equals(
                                getTabTitle(i),
                                ignoreCase = true
                            ) && subscriptionsMain.internet != null && subscriptionsMain.internet!!.offers != null
                        ) {
                            val mySubscriptionsPaggerFragment =
                                MySubscriptionsPaggerFragment.getInstance(
                                    msisdn,
                                    getTabTitle(i),
                                    subscriptionsMain.internet!!.offers!!, ""
                                )
                            myFragments.add(mySubscriptionsPaggerFragment)
                        } else if (getString(R.string.subscriptions_offer_tab_title_sms).equals(
                                getTabTitle(i),
                                ignoreCase = true
                            ) && subscriptionsMain.sms != null && subscriptionsMain.sms!!.offers != null
                        ) {
                            val mySubscriptionsPaggerFragment =
                                MySubscriptionsPaggerFragment.getInstance(
                                    msisdn,
                                    getTabTitle(i),
                                    subscriptionsMain.sms!!.offers!!, ""
                                )
                            myFragments.add(mySubscriptionsPaggerFragment)
                        } else if (getString(R.string.subscriptions_offer_tab_title_hybrid).equals(
                                getTabTitle(i),
                                ignoreCase = true
                            ) && subscriptionsMain.hybrid != null && subscriptionsMain.hybrid!!.offers != null
                        ) {
                            val mySubscriptionsPaggerFragment =
                                MySubscriptionsPaggerFragment.getInstance(
                                    msisdn,
                                    getTabTitle(i),
                                    subscriptionsMain.hybrid!!.offers!!, ""
                                )
                            myFragments.add(mySubscriptionsPaggerFragment)
                        } else if (getString(R.string.subscriptions_offer_tab_title_roaming).equals(
                                getTabTitle(i),
                                ignoreCase = true
                            ) && subscriptionsMain.roaming != null && subscriptionsMain.roaming!!.offers != null
                        ) {

                            val mySubscriptionsPaggerFragment =
                                MySubscriptionsPaggerFragment.getInstance(
                                    msisdn,
                                    getTabTitle(i),
                                    subscriptionsMain.roaming!!.offers!!, ""
                                )
                            myFragments.add(mySubscriptionsPaggerFragment)
                        } else if (getString(R.string.subscriptions_offer_tab_all_inclusive).equals(
                                getTabTitle(i),
                                ignoreCase = true
                            )
                        ) {
                            val mySubscriptionsPaggerFragment =
                                MySubscriptionsPaggerFragment.getInstance(
                                    msisdn,
                                    getTabTitle(i),
                                    subscriptionsMain.voiceInclusiveOffers!!.offers!!, ""
                                )
                            myFragments.add(mySubscriptionsPaggerFragment)

                        }
                        // The counter moves on whether or not a fragment was added.
                        i++
                    }
                }
            }
            (findViewById<View>(R.id.viewPager) as ViewPager).adapter =
                PagerAdapterOffers(
                    supportFragmentManager, myFragments
                )

            (findViewById<View>(R.id.viewPager) as ViewPager).currentItem = 1
            (findViewById<View>(R.id.tabLayout) as TabLayout).getTabAt(1)!!.select()
        } catch (e: Exception) {
            // Logs any failure from the try block, which includes failed view casts in getTabTitle
            // and a missing tab at index 1.
            BakcellLogger.logE(
                logCategory,
                "error:::$e",
                logTag,
                "iniPaggerView"
            )
        }
    }

    /**
     * Clears and re-adds the same five titled tabs on every call, so a rebuild after a renewal
     * starts from a clean tab set. These titles are exactly what initPagerView compares against,
     * and they must exist before it runs because it reads tabCount and each title.
     */
    private fun initUITabsAndPagger(subscriptionsMain: SubscriptionsMain) {
        (findViewById<View>(R.id.tabLayout) as TabLayout).removeAllTabs()

        (findViewById<View>(R.id.tabLayout) as TabLayout).addTab(
            (findViewById<View>(R.id.tabLayout) as TabLayout).newTab().setText(R.string.subscriptions_offer_tab_title_call)
        )
        (findViewById<View>(R.id.tabLayout) as TabLayout).addTab(
            (findViewById<View>(R.id.tabLayout) as TabLayout).newTab().setText(R.string.subscriptions_offer_tab_title_internet)
        )
        (findViewById<View>(R.id.tabLayout) as TabLayout).addTab(
            (findViewById<View>(R.id.tabLayout) as TabLayout).newTab().setText(R.string.subscriptions_offer_tab_title_sms)
        )
        (findViewById<View>(R.id.tabLayout) as TabLayout).addTab(
            (findViewById<View>(R.id.tabLayout) as TabLayout).newTab().setText(R.string.subscriptions_offer_tab_title_hybrid)
        )
        (findViewById<View>(R.id.tabLayout) as TabLayout).addTab(
            (findViewById<View>(R.id.tabLayout) as TabLayout).newTab().setText(R.string.subscriptions_offer_tab_title_roaming)
        )


        //set width for the tabs
        val count = (findViewById<View>(R.id.tabLayout) as TabLayout).tabCount


        // Each tab view gets a right margin of 20 dp converted to pixels, for example 40 px at
        // density 2.0 or 60 px at density 3.0; requestLayout makes the new margin take effect.
        if (count > 0) {
            var i = 0
            while (i < count) {
                // The tab strip is looked up again on each pass using the same child-0 cast that
                // getTabTitle relies on.
                val tabLayout =
                    (findViewById<View>(R.id.tabLayout) as TabLayout).getChildAt(0) as ViewGroup
                // Child i of the strip is the view for tab i, so only the first count children
                // receive the margin.
                val tab = tabLayout.getChildAt(i)
                val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, (20 * resources.displayMetrics.density).toInt(), 0)

                tab.requestLayout()
                i++
            }
        }


        //pager listener
        (findViewById<View>(R.id.viewPager) as ViewPager).clearOnPageChangeListeners()
        (findViewById<View>(R.id.tabLayout) as TabLayout).clearOnTabSelectedListeners()
        (findViewById<View>(R.id.viewPager) as ViewPager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                (findViewById<View>(R.id.tabLayout) as TabLayout)
            )
        )

        //tablayout listener
        (findViewById<View>(R.id.tabLayout) as TabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Selecting a tab moves the pager, while the page-change listener added above moves
            // the tab indicator on swipes. Both listener sets are cleared first, so repeated
            // rebuilds do not stack duplicate listeners. The tab is assumed non-null.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (findViewById<View>(R.id.viewPager) as ViewPager).currentItem = tab!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The pager is built last, after the tabs, their titles and both listeners are in place.
        initPagerView(subscriptionsMain)
    }

    /**
     * Only forwards the call. onSuccess comes through here, while the renewal listener calls
     * initUITabsAndPagger directly, so both paths end in the same rebuild.
     */
    private fun initTabsWithData(subscriptionsMain: SubscriptionsMain) {
        initUITabsAndPagger(subscriptionsMain)
    }

    /**
     * setContentView must come before every findViewById below. The renewal listener is registered
     * before any data is requested, and the back-arrow click handler is attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscriptions)
        registerListener()
        showBackArrow()
        hideHeaderLayouts()
        (findViewById<View>(R.id.pageTitle) as BakcellTextViewNormal).text =
            this.resources.getString(R.string.user_information_subscriptions_box_title)
        val activity = this
        val data = intent
        // When extras exist, the "msisdn" value is read and forced non-null. Without extras only
        // an error is logged and the field stays empty, which loadSubscriptionsForCustomer then
        // treats as missing, showing its toast.
        if (data.extras != null) {
            msisdn = data.extras!!.getString("msisdn")!!
        } else {
            BakcellLogger.logE(
                logCategory,
                "no msisdn found from intent",
                logTag,
                "onCreate"
            )
        }


        // Without cached customer info no request is sent: the content is hidden and the no-data
        // view and a toast are shown instead.
        if (UserDataManager.Singleton.instance.customerInfo == null) {
            (findViewById<View>(R.id.contentLayout) as RelativeLayout).visibility =
                View.GONE
            findViewById<View>(R.id.noDataFound).visibility =
                View.VISIBLE
            Toast.makeText(
                this@SubscriptionsActivity,
                R.string.error_message_no_customer_data,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val customerInfo = UserDataManager.Singleton.instance.customerInfo!!
            loadSubscriptionsForCustomer(customerInfo, msisdn)
        }

        (findViewById<View>(R.id.backArrowLayout) as RelativeLayout).setOnClickListener { view ->
            handleBackClick(
                activity,
                view
            )
        }
    }

    /**
     * Installs the renewal listener in the global singleton. When a renewal succeeds, its
     * mySubscriptionsData must be non-null and is used to rebuild the tabs and pager here,
     * replacing what was shown before.
     */
    private fun registerListener() {
        subscriptionEvents = object : SubscriptionEvents {
            override fun onRenewSuccess(subsrciptionsSuccessModel: SubsrciptionsSuccessModel) {

                BakcellLogger.logE("renewXy78", "calledNNew", logTag, "registerListener")

                val offersMain = subsrciptionsSuccessModel.mySubscriptionsData
                initUITabsAndPagger(offersMain!!)
            }
        }
        BakcellRootValues.Singleton.instance.setSubscriptionEvents(subscriptionEvents!!)
    }

    /**
     * Runs the subscriptions service with the five strings in this order. Each of the three
     * callbacks first returns if the activity is finishing, so the views of a closing screen are
     * not touched.
     */
    private fun requestSubscriptions(msisdn: String, customerMSISDN: String,
                                     brandName: String, subscriberType: String, offeringName: String
    ) {
        MySubscriptionsWebService.newInstance(this, RequestIds.MY_SUBSCRIPTIONS_SERVICE_ID)
            .execute(msisdn, customerMSISDN, brandName, subscriberType, offeringName,
                object : EaseCallbacks<String> {
                    // Error case: hides the content, shows the no-data view, logs the exception
                    // and shows the generic API failure dialog.
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        if (isFinishing) {
                            return
                        }
                        (findViewById<View>(R.id.contentLayout) as RelativeLayout).visibility =
                            View.GONE
                        findViewById<View>(R.id.noDataFound).visibility =
                            View.VISIBLE
                        BakcellLogger.logE(
                            logCategory,
                            "onError:::$e",
                            logTag,
                            "requestSubscriptions"
                        )
                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext, this@SubscriptionsActivity
                        )
                    }

                    override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (isFinishing) {
                            return
                        }
                        // A non-null response whose result code is "7" (compared ignoring case)
                        // logs the user out and returns early, leaving the views unchanged.
                        // Otherwise the server description is shown in an error dialog, or a
                        // generic failure message when there is none, and the content is then
                        // swapped for the no-data view.
                        if (response != null && (TextCheckerTool.hasValue(
                                response.toString()
                            )) && response.resultCode != null
                            && TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals(
                                "7", ignoreCase = true
                            )
                        ) {
                            LogOutHelperTool.logOut(
                                applicationContext, this@SubscriptionsActivity, false
                            )
                            return
                        } else if (response != null && TextCheckerTool.hasValue(
                                response.description
                            )
                        ) {
                            BakcellLogger.logE(
                                logCategory,
                                "onFailure:::" + response.description,
                                logTag,
                                "requestSubscriptions"
                            )
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext, this@SubscriptionsActivity,
                                getString(R.string.bakcell_error_title), response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(
                                applicationContext, this@SubscriptionsActivity
                            )
                        }
                        (findViewById<View>(R.id.contentLayout) as RelativeLayout).visibility =
                            View.GONE
                        findViewById<View>(R.id.noDataFound).visibility =
                            View.VISIBLE
                    }

                    // Only result code "00" produces data: the string form of response.data is
                    // parsed by Gson into SubscriptionsMain and stored in the field. Any other
                    // code, or a blank one, hides the content and shows the server description or
                    // a generic failure message. The response itself is assumed non-null.
                    override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                        if (isFinishing) {
                            return
                        }
                        BakcellLogger.logE(
                            logCategory,
                            "onSuccess",
                            logTag,
                            "requestSubscriptions"
                        )
                        if (TextCheckerTool.hasValue(
                                response!!.resultCode
                            )
                        ) {
                            if (response.resultCode.equals("00", ignoreCase = true)) {
                                val gson = GsonBuilder().serializeNulls().create()
                                subscriptionsMain = gson.fromJson(
                                    response.data.toString(),
                                    SubscriptionsMain::class.java
                                )
                                // The content becomes visible only after the tabs and pager are
                                // built. Gson returns null for JSON text "null", and that case
                                // keeps the no-data view.
                                if (subscriptionsMain != null) {
                                    //set data in local objects and update
                                    initTabsWithData(subscriptionsMain!!)
                                    (findViewById<View>(R.id.contentLayout) as RelativeLayout).visibility =
                                        View.VISIBLE
                                    findViewById<View>(R.id.noDataFound).visibility =
                                        View.GONE
                                } else {
                                    (findViewById<View>(R.id.contentLayout) as RelativeLayout).visibility =
                                        View.GONE
                                    findViewById<View>(R.id.noDataFound).visibility =
                                        View.VISIBLE
                                }
                            } else {
                                // This finishing check repeats the one at the top of onSuccess
                                // before any views are changed on this path.
                                if (isFinishing) {
                                    return
                                }
                                (findViewById<View>(R.id.contentLayout) as RelativeLayout).visibility =
                                    View.GONE
                                findViewById<View>(R.id.noDataFound).visibility =
                                    View.VISIBLE
                                // A description from the server is preferred; a blank one falls
                                // back to the shared API failure dialog.
                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        applicationContext, this@SubscriptionsActivity,
                                        getString(R.string.bakcell_error_title), response.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        applicationContext, this@SubscriptionsActivity
                                    )
                                }
                            }
                        } else {
                            // A blank result code is handled the same way as a non-"00" code:
                            // no-data view plus description or generic dialog.
                            if (isFinishing) {
                                return
                            }
                            (findViewById<View>(R.id.contentLayout) as RelativeLayout).visibility =
                                View.GONE
                            findViewById<View>(R.id.noDataFound).visibility =
                                View.VISIBLE
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext, this@SubscriptionsActivity,
                                    getString(R.string.bakcell_error_title), response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext, this@SubscriptionsActivity
                                )
                            }
                        }
                    }
                })
    }

    /**
     * Makes the back-arrow area visible; its click handler is attached at the end of onCreate.
     */
    private fun showBackArrow() {
        (findViewById<View>(R.id.backArrowLayout) as RelativeLayout).visibility =
            View.VISIBLE
    }
}
