/*
 * Shows the store locator as a two-tab screen, with a map tab and a list tab, backed by a pager.
 * When the view is created it builds the tabs, registers a redirect listener on the
 * BakcellRootValues singleton and requests store data for the logged-in msisdn. A response with
 * result code "00" is parsed with Gson into StoreLocatorMain and handed to MapsPagerAdapter,
 * together with the optional StoreLocator taken from the fragment arguments. Selecting a tab moves
 * the pager to the same index, and getMarkerIcon maps a store type, in any of three languages, to
 * a drawable.
 */
package com.es.b2bbakcell.fragments.mapfragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.viewpageradapters.MapsPagerAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.interfaces.RedirectMapFromStoreListListener
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocator
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocatorMain
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.storelocatorwebservices.StoreLocatorWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.fragment_store_locator_main.view.*

class StoreLocatorMainFragment : Fragment() {
    // Set in onAttach only when the host activity implements FragmentToActivityEvents, otherwise
    // it stays null.
    private var activityEvents: FragmentToActivityEvents? = null
    private var logModule = "maps"
    private var logClassName = "StoreLocatorMainFragment"
    // Assigned in onCreateView; the redirect listener and setupMapsPager dereference it with !!,
    // so they must run after the view exists.
    private var rootView: View? = null
    private var storeLocatorMain: StoreLocatorMain? = null
    // Store passed in through the "key.from.contact.us" argument and forwarded to the pager
    // adapter; null when that argument is absent.
    private var storeLocator: StoreLocator? = null
    private var redirectListener: RedirectMapFromStoreListListener? = null


    // Lets another screen send a store to this fragment, which then switches to the map tab and
    // forwards the store to the map's listener.
    private fun registerRedirectListener() {
        redirectListener = object : RedirectMapFromStoreListListener {
            override fun onRedirectMapFromStoreListListen(storeLocator: StoreLocator) {
                // Index 0 is the map tab because setupTabs adds map first and list second;
                // selecting the tab also fires onTabSelected, which sets the pager to the same
                // index again.
                rootView!!.mapsFragmentPager.currentItem = 0
                val tab = rootView!!.tabLayout.getTabAt(0)
                tab!!.select()
                // Relies on the map listener having been registered on the singleton before this
                // fires, since the getter's result is called directly.
                BakcellRootValues.Singleton.instance.getRedirectMapListener().onRedirectMapListen(storeLocator)
            }
        }
        BakcellRootValues.Singleton.instance.setRedirectMapFromStoreListListener(redirectListener!!)

    }


    // Fetches store data for the given msisdn; success builds the pager, while errors show a
    // dialog or log the user out.
    private fun requestMapsData(msisdn: String) {
        val webService = StoreLocatorWebService.newInstance(activity!!, RequestIds.STORE_LOCATOR_SERVICE_ID)
        webService.execute(msisdn, object : EaseCallbacks<String> {
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                // The request is asynchronous, so each callback first returns silently if the
                // fragment has no activity or the activity is finishing; this avoids showing
                // dialogs on a dead screen.
                if (activity != null) {
                    if (activity!!.isFinishing) {
                        return
                    }
                } else {
                    return
                }
                BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                BakcellLogger.logE(logModule, "onError:::$e", logClassName, "requestMapsData")

            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity != null) {
                    if (activity!!.isFinishing) {
                        return
                    }
                } else {
                    return
                }
                BakcellLogger.logE(logModule, "onSuccess" + response!!.data!!, logClassName, "requestMapsData")
                // An empty result code skips parsing and goes to the error branch below, which
                // shows the description if there is one.
                if (TextCheckerTool.hasValue(response.resultCode)) {
                    // Only "00", compared case-insensitively, counts as success; for example "01"
                    // with description "Invalid number" shows that text under the error title.
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        val mainResponse = response.data.toString()
                        val gson = GsonBuilder().serializeNulls().create()
                        storeLocatorMain = gson.fromJson(mainResponse, StoreLocatorMain::class.java)
                        // A null parse result gets the generic failure dialog, and no pager is
                        // built.
                        if (storeLocatorMain != null) {
                            setupMapsPager(storeLocatorMain!!)
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        }
                    } else {
                        if (activity != null) {
                            if (activity!!.isFinishing) {
                                return
                            }
                        } else {
                            return
                        }
                        // Prefers the server's own description, and falls back to the generic API
                        // failure message when it is empty.
                        if (TextCheckerTool.hasValue(response.description)) {
                            val title = activity!!.resources.getString(R.string.bakcell_error_title)
                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, title, response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        }
                    }
                } else {
                    if (activity != null) {
                        if (activity!!.isFinishing) {
                            return
                        }
                    } else {
                        return
                    }
                    if (TextCheckerTool.hasValue(response.description)) {
                        val title = resources.getString(R.string.bakcell_error_title)
                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, title, response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                    }
                }
            }

            // Handles responses that completed but were reported as failures; here the result code
            // can end the session instead of showing an error.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity != null) {
                    if (activity!!.isFinishing) {
                        return
                    }
                } else {
                    return
                }

                if (response != null && TextCheckerTool.hasValue(response.toString())) {
                    if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                        // Result code "7" logs the user out
                        if (response.resultCode.equals("7",
                                        ignoreCase = true)) {
                            // Logout ends handling immediately, so no error dialog follows it.
                            LogOutHelperTool.logOut(context!!, activity!!, false)
                            return
                        }
                    }
                }
                // A failure without a description, or with a null response, falls back to the
                // generic message.
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logModule, "onFailure:::$response", logClassName, "requestMapsData")
                    val title = resources.getString(R.string.bakcell_error_title)
                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, title, response.description.toString())
                } else {
                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                }
            }


        })
    }

    // Runs only after a successful parse, so until then the pager has no adapter and both tabs
    // show nothing.
    private fun setupMapsPager(storeLocatorMain: StoreLocatorMain) {
        val adapter = MapsPagerAdapter(childFragmentManager, storeLocatorMain, storeLocator)
        rootView!!.mapsFragmentPager.adapter = adapter
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host is kept only through the interface, and a host that does not implement it is
        // simply ignored.
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The parcelable is read only when the key is present, so storeLocator stays null
            // otherwise.
            if (arguments!!.containsKey("key.from.contact.us")) {
                storeLocator = arguments!!.getParcelable("key.from.contact.us")
            }
        }
    }


    // The order matters: rootView must be set before registerRedirectListener, and the tabs must
    // exist before the listener that reads their positions is added.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_store_locator_main, container, false)
        rootView = view
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        registerRedirectListener()
        setupTabs(view)

        // Data is requested only when login data holds a non-empty msisdn; otherwise a toast is
        // shown and the pager stays empty.
        if (UserDataManager.Singleton.instance.loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                requestMapsData(UserDataManager.Singleton.instance.loginData!!.msisdn!!)
            } else {
                Toast.makeText(activity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }

        // The sync runs one way only: tab selection moves the pager, and nothing shown here moves
        // the tab when the pager changes.
        view.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                view.mapsFragmentPager.currentItem = tab!!.position


            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {


            }

            override fun onTabReselected(tab: TabLayout.Tab?) {


            }
        })
        return view
    }

    private fun setupTabs(rootView: View) {
        // Tab order defines the indices used elsewhere: map is 0 and list is 1.
        rootView.findViewById<TabLayout>(R.id.tabLayout).addTab(rootView.findViewById<TabLayout>(R.id.tabLayout).newTab().setText(getString(R.string.store_locator_main_map)))
        rootView.findViewById<TabLayout>(R.id.tabLayout).addTab(rootView.findViewById<TabLayout>(R.id.tabLayout).newTab().setText(getString(R.string.store_locator_main_map_list)))

        // Adds a right margin to every tab view
        val count = rootView.findViewById<TabLayout>(R.id.tabLayout).tabCount
        if (count > 0) {
            for (i in 0 until count) {
                // Takes the TabLayout's first child as the container of the tab views, so child i
                // is the view for tab i.
                val vg = rootView.findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
                val tabChild = vg.getChildAt(i)
                val layoutParams = tabChild.layoutParams as ViewGroup.MarginLayoutParams
                // Converts 15 dp to pixels, for example 15 × 2.0 density = 30 px of right margin.
                layoutParams.setMargins(0, 0, (15 * resources.displayMetrics.density).toInt(), 0)
                tabChild.requestLayout()
            }
        }
    }

    companion object {
        /**
         * Chooses a marker drawable from the store's type: map variants when isFromMap is true,
         * list variants otherwise.
         */
        fun getMarkerIcon(storeLocator: StoreLocator?, isFromMap: Boolean): Int {
            // A null store, an empty type or an unmatched type keeps marker4 for both the map and
            // the list.
            var markerIcon = R.drawable.marker4
            if (storeLocator != null && TextCheckerTool.hasValue(storeLocator.typea)) {
                // The type is trimmed and matched case-insensitively against English, Azerbaijani
                // and Russian labels, so " head office " selects marker3 on the map.
                val type = storeLocator.typea!!.trim()
                if (type.equals("Head Office", ignoreCase = true) ||
                        type.equals("Mərkəzi Ofis", ignoreCase = true) ||
                        type.equals("Центральный Офис", ignoreCase = true)) {
                    markerIcon = if (isFromMap) R.drawable.marker3 else R.drawable.listmarker3
                } else if (type.equals("Customer care offices", ignoreCase = true) ||
                        type.equals("Müştəri xidmətləri mərkəzləri", ignoreCase = true) ||
                        type.equals("Офисы обслуживания", ignoreCase = true)) {
                    markerIcon = if (isFromMap) R.drawable.marker1 else R.drawable.listmarker1
                } else if (type.equals("Bakcell-IM", ignoreCase = true) ||
                        type.equals("Bakcell-IM", ignoreCase = true) ||
                        type.equals("Bakcell-IM", ignoreCase = true)) {
                    markerIcon = if (isFromMap) R.drawable.marker2 else R.drawable.listmarker2
                } else if (type.equals("Dealer stores", ignoreCase = true) ||
                        type.equals("Diler mağazaları", ignoreCase = true) ||
                        type.equals("Дилерские магазины", ignoreCase = true)) {
                    // Dealer stores keep the default marker4 on the map and switch to listmarker4
                    // only in the list.
                    markerIcon = if (!isFromMap) R.drawable.listmarker4 else markerIcon
                }
            }
            return markerIcon
        }
    }
}
