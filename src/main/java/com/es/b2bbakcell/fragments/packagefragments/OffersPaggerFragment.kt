/*
 * Shows one tab's supplementary offers either as a vertical RecyclerView or as a horizontal
 * DiscreteScrollView carousel, with a "current/total" label, and applies search and filter events
 * to that list. getInstance packs the tab title, the offers and a start position into arguments,
 * and onCreate reads them back. onCreateView inflates the layout, builds the filter listener, sets
 * up the list and adapter, and then registers the listener in the BakcellRootValues singleton slot
 * that matches the tab title. Filter and search callbacks then swap the adapter's data between the
 * full offers list and filteredOffers, and call showResultState to choose which layout is visible.
 * Every callback reads rootView and adapter, which exist only after onCreateView has run.
 */
package com.es.b2bbakcell.fragments.packagefragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.PackagesActivity
import com.es.b2bbakcell.adapters.recyclerviewadapters.CardAdapterSupplementaryOffers
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.OfferFilterListener
import com.es.b2bbakcell.interfaces.SearchResultListener
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFilter
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.SupplementaryOffer
import com.es.b2bbakcell.tools.RecyclerItemDecoratorTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.Orientation
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

/**
 * Also a SearchResultListener: onSearchResult receives found/not-found and shows the matching
 * layout on the UI thread.
 */
class OffersPaggerFragment : Fragment(), SearchResultListener {
    private var tabTitle: String? = ""
    /**
     * -1 means no initial scroll; any other value is scrolled to once the adapter is attached in
     * setupAdapter.
     */
    private var foundOfferItemPos = -1
    private var rootView: View? = null
    /**
     * Full, unfiltered list taken from arguments; onCreateView replaces null with an empty list,
     * and filter resets restore the adapter to it.
     */
    internal var offers: ArrayList<SupplementaryOffer>? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: CardAdapterSupplementaryOffers? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Zero-based adapter position of the card the scroll listener last saw; the label shows it
     * plus one.
     */
    var currentPosition: Int = 0
    private var offerFilterListener: OfferFilterListener? = null
    var searchListener: PackagesActivity.SearchListener? = null
    /**
     * Rebuilt on each tag/group filter pass and then handed to the adapter.
     */
    private var filteredOffers = ArrayList<SupplementaryOffer>()

    /**
     * Argument bundle keys, written by getInstance and read in onCreate.
     */
    object InstanceConsts {
        val TAB_TITLE = "tab.title"
        val TAB_OFFERS = "tab.offers"
        val FOUNDED_OFFERS_ITEM_POS = "founded.offers.item.position"
    }

    /**
     * Each key is read only if present, so missing keys keep the defaults: title "", position -1
     * and null offers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null && arguments!!.containsKey(InstanceConsts.TAB_TITLE))
            tabTitle = arguments!!.getString(InstanceConsts.TAB_TITLE)

        if (arguments != null && arguments!!.containsKey(InstanceConsts.FOUNDED_OFFERS_ITEM_POS))
            foundOfferItemPos = arguments!!.getInt(InstanceConsts.FOUNDED_OFFERS_ITEM_POS)

        if (arguments != null && arguments!!.containsKey(InstanceConsts.TAB_OFFERS)) {
            offers = arguments!!.getParcelableArrayList(InstanceConsts.TAB_OFFERS);
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_package_offers_pagger, container, false)
        // Created before the tab-title registration below, so a non-null listener is stored in the
        // singleton.
        initFilterListener()

        // Later code uses offers!!, so a missing list becomes an empty one here.
        if (offers == null)
            offers = ArrayList()

        // With no offers, setupAdapter returns early and adapter stays null, so the filter
        // listener ignores every event for this tab.
        if (offers!!.size == 0) {
            rootView!!.findViewById<RelativeLayout>(R.id.main_view).visibility = View.GONE
            rootView!!.findViewById<RelativeLayout>(R.id.noDataFoundLayout).visibility = View.VISIBLE
            rootView!!.findViewById<View>(R.id.no_data_layout).findViewById<BakcellTextViewNormal>(R.id.noDataFound).text = getString(R.string.no_data_found)
            rootView!!.findViewById<RelativeLayout>(R.id.no_search_layout).visibility = View.INVISIBLE
        } else {
            rootView!!.findViewById<RelativeLayout>(R.id.main_view).visibility = View.VISIBLE
            rootView!!.findViewById<RelativeLayout>(R.id.no_search_layout).visibility = View.INVISIBLE
            rootView!!.findViewById<RelativeLayout>(R.id.noDataFoundLayout).visibility = View.GONE
        }

        setupRecyclerView(rootView!!)
        initSearchListener()
        // The tab title is compared case-insensitively with four string resources. A title
        // matching none of them registers nothing, so that tab never receives filter events.
        when {
            this@OffersPaggerFragment.getString(R.string.supplementary_offer_tab_title_call).equals(tabTitle, ignoreCase = true) -> BakcellRootValues.Singleton.instance.setOfferFilterListenerCall(offerFilterListener)
            this@OffersPaggerFragment.getString(R.string.supplementary_offer_tab_title_internet).equals(tabTitle, ignoreCase = true) -> BakcellRootValues.Singleton.instance.setOfferFilterListenerInternet(offerFilterListener)
            this@OffersPaggerFragment.getString(R.string.supplementary_offer_tab_title_sms).equals(tabTitle, ignoreCase = true) -> BakcellRootValues.Singleton.instance.setOfferFilterListenerSms(offerFilterListener)
            this@OffersPaggerFragment.getString(R.string.supplementary_offer_tab_title_hybrid).equals(tabTitle, ignoreCase = true) -> BakcellRootValues.Singleton.instance.setOfferFilterListenerHybrid(offerFilterListener)
        }

        return rootView

    }

    override fun onSearchResult(isResultFount: Boolean) {
        // Marshalled onto the UI thread because the view changes must run there; activity!!
        // requires the fragment to be attached.
        activity!!.runOnUiThread { showSearchResult(isResultFount) }
    }

    fun initSearchListener() {
        // When a search ends, the adapter goes back to the full offers list.
        searchListener = object : PackagesActivity.SearchListener {
            override fun onSearchEnded() {
                adapter!!.updateAdapter(offers)
            }
        }
    }

    private fun showSearchResult(isResultFount: Boolean) {
        showResultState(isResultFount, R.string.no_results_found)
    }

    /**
     * The orientation comes from the shared singleton, and setupAdapter reads the same value to
     * decide which of the two views is shown.
     */
    fun setupRecyclerView(rootView: View) {
        recyclerView = rootView.findViewById<View>(R.id.mRecylerview) as RecyclerView
        layoutManager = LinearLayoutManager(activity)
        layoutManager!!.isAutoMeasureEnabled = true
        layoutManager!!.orientation = BakcellRootValues.Singleton.instance.offersListOrientation
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.setHasFixedSize(true)

        setupAdapter(rootView)
    }

    fun initFilterListener() {
        offerFilterListener = object : OfferFilterListener {
            // Four cases are handled: a text search (isSearch), a tag/group filter (not search,
            // search not closed), a reset with no filter list (filteredIds null), and the
            // remaining case, where isSearchedClosed is already true and filteredIds is non-null.
            override fun onFilterCall(isSearch: Boolean, filter: String?, filteredIds: ArrayList<OfferFilter>?, isSearchedClosed: Boolean, offerAllGroup: String) {
                if (adapter == null)
                    return

                if (isSearch) {
                    if (adapter != null && adapter!!.filter != null) {
                        // Only text that TextCheckerTool.hasValue accepts is applied; otherwise
                        // the adapter keeps its current filtering.
                        if (TextCheckerTool.hasValue(filter!!)) {
                            adapter!!.filter.filter(filter)
                        }
                    }

                    if (adapter != null && adapter!!.itemCount > 0) {
                        // The label is set 10 ms later, and setFirstPageText reads itemCount at
                        // that moment rather than now.
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).postDelayed({ setFirstPageText(this@OffersPaggerFragment) }, 10)
                    } else {
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).text = "0/0"
                    }


                } else if (!isSearch && !isSearchedClosed) {
                    // A fresh list each pass, so results from a previous filter do not accumulate.
                    filteredOffers = ArrayList()
                    // Keep offers whose filter tag matches a selected filter or whose group is in the selected group
                    for (i in 0..offers!!.size - 1) {

                        // Offers without a header are never included in filter results.
                        if (offers!![i].header != null) {


                            // true means "include this offer", set either by a tag match or by the
                            // group test below.
                            var isBreak = false
                            if (filteredIds != null) {
                                for (j in 0..filteredIds.size - 1) {
                                    // Matching is a trimmed, case-insensitive substring test. For
                                    // example, appOfferFilter "Call, SMS" matches key "sms". A
                                    // null key throws here; a null appOfferFilter never matches.
                                    if (TextCheckerTool.hasValue(filteredIds[j].key!!) && offers!![i].header!!.appOfferFilter != null && TextCheckerTool.hasValue(offers!![i].header!!.appOfferFilter!!) && offers!![i].header!!.appOfferFilter!!.trim().toLowerCase().contains(filteredIds[j].key!!.trim().toLowerCase())) {
                                        isBreak = true
                                        break


                                    }

                                }
                            }
                            // Group fallback, used only when no tag matched: the lowercased
                            // offerAllGroup must contain the offer's trimmed, lowercased
                            // groupValue. For example, offerAllGroup "Roaming,Local" includes an
                            // offer whose groupValue is " local ".
                            if (!isBreak) {
                                if (TextCheckerTool.hasValue(offerAllGroup) && offers!![i].header!!.offerGroup != null && TextCheckerTool.hasValue(offers!![i].header!!.offerGroup!!.groupValue!!)) {
                                    if (offerAllGroup.toLowerCase().contains(offers!![i].header!!.offerGroup!!.groupValue!!.trim().toLowerCase()))
                                        isBreak = true


                                }
                            }
                            if (isBreak) {
                                filteredOffers.add(offers!![i])
                            }
                        }

                    }

                    // With no matches, only the no-package message is shown and the adapter keeps
                    // its previous data.
                    if (filteredOffers.size > 0) {
                        showResultState(true, R.string.no_package_found_for_filtered)
                        adapter!!.updateAdapter(filteredOffers)
                        // The label restarts at the first card, for example "1/4" for four
                        // matches.
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).text = "1/" + adapter!!.itemCount
                        adapter!!.notifyDataSetChanged()
                    } else
                        showResultState(false, R.string.no_package_found_for_filtered)

                } else if (!isSearch && filteredIds == null) {
                    showResultState(true, R.string.no_results_found)
                    if (offers != null) {
                        adapter!!.updateAdapter(offers)
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).text = "1/" + adapter!!.itemCount
                        adapter!!.notifyDataSetChanged()
                    }

                } else {
                    // An empty filter selection restores all offers and scrolls whichever view is
                    // visible back to the first card, so the "1/n" label matches the view.
                    if (filteredIds!!.size == 0) {
                        showResultState(true, R.string.no_package_found_for_filtered)
                        adapter!!.updateAdapter(offers)

                        if (rootView!!.findViewById<DiscreteScrollView>(R.id.mDiscreteView).visibility == View.VISIBLE) {
                            rootView!!.findViewById<DiscreteScrollView>(R.id.mDiscreteView).scrollToPosition(0)
                        }
                        if (rootView!!.findViewById<RecyclerView>(R.id.mRecylerview).visibility == View.VISIBLE) {

                            rootView!!.findViewById<RecyclerView>(R.id.mRecylerview).scrollToPosition(0)
                        }
                        rootView!!.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).text = "1/" + adapter!!.itemCount
                        adapter!!.notifyDataSetChanged()
                    } else if (isSearchedClosed) {
                        showResultState(true, R.string.no_offer_found)
                        adapter!!.updateAdapter(offers)
                        // An empty adapter shows "0/0" instead of "1/0".
                        if (adapter!!.itemCount > 0) {
                            rootView!!.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).text = "1/" + adapter!!.itemCount
                        } else {
                            rootView!!.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).text = "0/" + adapter!!.itemCount
                        }
                    }
                }
            }


        }
    }

    /**
     * INVISIBLE, rather than GONE, keeps each hidden layout's space. The message resource is set
     * only when the no-result layout is shown.
     */
    fun showResultState(isResultFount: Boolean, @StringRes tvNoResultFound: Int) {
        if (isResultFount) {
            rootView!!.findViewById<RelativeLayout>(R.id.no_search_layout).visibility = View.INVISIBLE
            rootView!!.findViewById<RelativeLayout>(R.id.main_view).visibility = View.VISIBLE
        } else {
            rootView!!.findViewById<RelativeLayout>(R.id.main_view).visibility = View.INVISIBLE
            rootView!!.findViewById<RelativeLayout>(R.id.no_search_layout).visibility = View.VISIBLE
            (rootView!!.findViewById<View>(R.id.tvNoResultFound) as BakcellTextViewNormal).setText(tvNoResultFound)
        }
    }

    fun addScrollListener(recyclerView: RecyclerView, parentView: View) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The probe point is half the view's width across, at a y equal to the view's top
                // offset; the adapter position of the child found there becomes currentPosition.
                if ((recyclerView.findChildViewUnder((recyclerView.width / 2).toFloat(), recyclerView.top.toFloat())) != null) {
                    val centerView = recyclerView.findChildViewUnder((recyclerView.width / 2).toFloat(), recyclerView.top.toFloat())

                    // If the child has no adapter position, getChildAdapterPosition returns -1 and
                    // the label shows 0.
                    val pos = recyclerView.getChildAdapterPosition(centerView!!)

                    if (currentPosition != pos) {
                        currentPosition = pos
                    }
                }

                if (recyclerView.adapter != null) {
                    // Updated on every scroll event, using the last known position when no child
                    // was found. For example, position 2 of 7 items shows "3/7".
                    parentView.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).text = (this@OffersPaggerFragment.currentPosition + 1).toString() + "/" + recyclerView.adapter!!.itemCount
                }
            }
        })
    }

    /**
     * Builds the adapter for whichever view matches the shared orientation; the fourth constructor
     * argument is true only in the carousel branch.
     */
    fun setupAdapter(rootViewLocal: View) {
        // Leaves adapter null for an empty tab; the filter listener relies on this to ignore
        // events.
        if (offers == null || offers!!.size == 0) {
            return
        }

        val isInternetTab = getString(R.string.supplementary_offer_tab_title_internet).equals(tabTitle, ignoreCase = true)

        // Vertical mode uses the plain RecyclerView, hides the carousel, and scrolls to
        // foundOfferItemPos when it was given.
        if (BakcellRootValues.Singleton.instance.offersListOrientation == LinearLayoutManager.VERTICAL) {
            rootViewLocal.findViewById<DiscreteScrollView>(R.id.mDiscreteView).visibility = View.INVISIBLE
            rootViewLocal.findViewById<RecyclerView>(R.id.mRecylerview).visibility = View.VISIBLE
            adapter = CardAdapterSupplementaryOffers(activity!!, offers!!, this, false, isInternetTab, false, tabTitle!!)
            recyclerView!!.adapter = adapter
            addScrollListener(recyclerView!!, rootViewLocal)
            if (foundOfferItemPos != -1)
                recyclerView!!.scrollToPosition(foundOfferItemPos)
        } else {
            // Horizontal mode shows the DiscreteScrollView with a scale transformer and item
            // decoration, and hides the plain list.
            rootViewLocal.findViewById<DiscreteScrollView>(R.id.mDiscreteView).visibility = View.VISIBLE
            rootViewLocal.findViewById<RecyclerView>(R.id.mRecylerview).visibility = View.INVISIBLE
            rootViewLocal.findViewById<DiscreteScrollView>(R.id.mDiscreteView).setOrientation(Orientation.HORIZONTAL)
            rootViewLocal.findViewById<DiscreteScrollView>(R.id.mDiscreteView).setItemTransformer(ScaleTransformer.Builder().build())
            rootViewLocal.findViewById<DiscreteScrollView>(R.id.mDiscreteView).addItemDecoration(RecyclerItemDecoratorTool())

            adapter = CardAdapterSupplementaryOffers(activity!!, offers!!, this, true, isInternetTab, false, tabTitle!!)
            rootViewLocal.findViewById<DiscreteScrollView>(R.id.mDiscreteView).adapter = adapter!!
            // The carousel is passed as the RecyclerView, so the same position-tracking listener
            // drives its label.
            addScrollListener(rootViewLocal.findViewById(R.id.mDiscreteView) as DiscreteScrollView, rootViewLocal)
            if (foundOfferItemPos != -1)
                rootViewLocal.findViewById<DiscreteScrollView>(R.id.mDiscreteView).scrollToPosition(foundOfferItemPos)
        }
    }

    companion object {

        /**
         * foundOfferItemPos of -1 opens at the first card; the offers are stored as a parcelable
         * list and read back in onCreate.
         */
        fun getInstance(foundOfferItemPos: Int, tabTitle: String, supplementaryOffers: ArrayList<SupplementaryOffer>): OffersPaggerFragment {
            val offersFragment = OffersPaggerFragment()
            val bundle = Bundle()
            bundle.putString(InstanceConsts.TAB_TITLE, tabTitle)
            bundle.putInt(InstanceConsts.FOUNDED_OFFERS_ITEM_POS, foundOfferItemPos)
            bundle.putParcelableArrayList(InstanceConsts.TAB_OFFERS, supplementaryOffers)
            offersFragment.arguments = bundle
            return offersFragment
        }
    }

    /**
     * Runs from the delayed post in the search branch, so itemCount reflects the adapter at that
     * later moment.
     */
    private fun setFirstPageText(fragment: OffersPaggerFragment) {
        (fragment.rootView!!.findViewById<View>(R.id.tv_pagination) as BakcellTextViewNormal)
                .setText("1/" + fragment.adapter!!.itemCount)
    }
}
