/*
 * Shows the roaming offers for one country, passed in the launching Intent, either as a vertical
 * list or as a horizontal scaling carousel, with a position label, text search and offer-group
 * filters. onCreate reads the offers, filters, country name and flag from the extras and empties
 * the shared filter selections in the app-wide singleton. It then calls setupHeader, which starts
 * in carousel mode, and setupListeners. updateListMode builds each view's adapter the first time
 * that view is shown and points the adapter field at the visible one, so search text,
 * performFiltering and the pagination label act on whichever mode is on screen. onDestroy sets the
 * singleton's filter fields to null.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.recyclerviewadapters.CardAdapterSupplementaryOffers
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.SearchResultListener
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFilter
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFiltersMain
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.SupplementaryOffer
import com.es.b2bbakcell.tools.GetImageFromAssetsTool
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.RecyclerItemDecoratorTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellFilterDialogFragment
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.Orientation
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

/**
 * Registered as click listener for the header buttons, and passed as SearchResultListener to both
 * adapters so search outcomes come back through onSearchResult.
 */
class RoamingOfferActivity : BakcellBaseActivity(), View.OnClickListener, SearchResultListener {

    /**
     * Set once the vertical RecyclerView has its layout manager, adapter and scroll listener, so
     * they are not created again on later switches.
     */
    private var listInitialized: Boolean = false
    /**
     * Same one-time guard for the carousel; without it, each switch would stack another decoration
     * and scroll listener.
     */
    private var discreteInitialized: Boolean = false
    private var toast: Toast? = null
    /**
     * Full, unfiltered offer list from the Intent; every reset to "all offers" hands this same
     * list back to the adapter.
     */
    private var offers: ArrayList<SupplementaryOffer>? = null
    /**
     * Zero-based index of the item under the probe point in setUpPagination; both views' scroll
     * listeners write to this one field.
     */
    private var currentPosition: Int = 0
    private var filters: OfferFiltersMain? = null
    private var searchVisible: Boolean = false
    private var adapter: CardAdapterSupplementaryOffers? = null
    /**
     * Rebuilt from scratch on each non-empty filter selection.
     */
    private var filteredOffers: ArrayList<SupplementaryOffer> = ArrayList()
    /**
     * Used both to show the filter dialog and to find it again in performFiltering so it can be
     * dismissed.
     */
    private val filterTag: String = "roaming.filter"

    object RoamingConstants {
        const val LAYOUT_PHONE: String = "phone"
        const val LAYOUT_TAB: String = "tab"
        const val LAYOUT_TV: String = "tv"

        /**
         * Holds LinearLayout.HORIZONTAL (0) or VERTICAL (1) and is also passed straight to
         * LinearLayoutManager, whose constants have the same values. As a field of an object it is
         * shared by every instance of this activity.
         */
        var OFFERS_LIST_ORIENTATION = 0

        /**
         * Extra keys under which the launching Intent supplies offers, filters, country name and
         * flag asset path.
         */
        const val KEY_ROAMING_OFFERS: String = "key.roaming.offers"
        const val KEY_ROAMING_FILTERS: String = "key.roaming.filters"
        const val KEY_COUNTRY_NAME: String = "key.roaming.country"
        const val KEY_FLAG: String = "key.roaming.flag"

    }

    /**
     * Any value other than VERTICAL switches to VERTICAL, so the mode flips on each tap; the icon
     * set in each branch matches the new mode, as setupHeader shows for horizontal.
     */
    private fun toggleListOrientation() {
        when (RoamingConstants.OFFERS_LIST_ORIENTATION) {
            LinearLayout.VERTICAL -> {
                RoamingConstants.OFFERS_LIST_ORIENTATION = LinearLayout.HORIZONTAL
                findViewById<ImageView>(R.id.listing_icon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_sort))
            }
            else -> {
                RoamingConstants.OFFERS_LIST_ORIENTATION = LinearLayout.VERTICAL
                findViewById<ImageView>(R.id.listing_icon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_listicon))
            }
        }
        updateListMode()
    }

    /**
     * Forces carousel mode on every start, because the orientation value is static and could still
     * hold VERTICAL from an earlier instance.
     */
    private fun setupHeader() {
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).setText(R.string.activity_roaming_offers_lbl)
        findViewById<ImageView>(R.id.ivHome).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrowleft))
        findViewById<RelativeLayout>(R.id.offer_list_change_layout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.setting_layout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.search_menu).visibility = View.VISIBLE
        RoamingConstants.OFFERS_LIST_ORIENTATION = LinearLayout.HORIZONTAL
        findViewById<ImageView>(R.id.listing_icon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_sort))
        updateListMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roaming_offer)

        // The launching Intent must carry extras; the non-null assertion throws if it has none.
        val extras = intent.extras!!
        if (extras.containsKey(RoamingConstants.KEY_ROAMING_OFFERS)) {
            offers = extras.getParcelableArrayList(RoamingConstants.KEY_ROAMING_OFFERS)
        }

        if (extras.containsKey(RoamingConstants.KEY_ROAMING_FILTERS)) {
            filters = extras.getParcelable<OfferFiltersMain>(RoamingConstants.KEY_ROAMING_FILTERS)
        }

        if (extras.containsKey(RoamingConstants.KEY_COUNTRY_NAME)) {
            val countryName = extras.getString(RoamingConstants.KEY_COUNTRY_NAME)
            findViewById<BakcellTextViewNormal>(R.id.tv_country_name).text = countryName
        }

        if (extras.containsKey(RoamingConstants.KEY_FLAG)) {
            val flagPath = extras.getString(RoamingConstants.KEY_FLAG)
            // The flag path names an image in the app's assets, loaded into the header.
            findViewById<ImageView>(R.id.flagImage).setImageDrawable(GetImageFromAssetsTool
                    .getImageFromAssests(this@RoamingOfferActivity, flagPath!!))
        }

        // The filter selections live in the shared singleton, so they are emptied here before this
        // screen's dialog uses them; collections that are null stay null.
        if (BakcellRootValues.Singleton.instance.phoneFilter != null) {
            BakcellRootValues.Singleton.instance.phoneFilter!!.clear()

        }
        if (BakcellRootValues.Singleton.instance.tabFilter != null) {
            BakcellRootValues.Singleton.instance.tabFilter!!.clear()

        }

        if (BakcellRootValues.Singleton.instance.tvFilter != null) {
            BakcellRootValues.Singleton.instance.tvFilter!!.clear()

        }


        // setupHeader must come first: through updateListMode it creates the adapter that the
        // search TextWatcher dereferences with a non-null assertion.
        setupHeader()
        setupListeners()
    }

    /**
     * Nulls the shared filter state, including filterGroupAll, before the base teardown so nothing
     * from this screen is left in the singleton.
     */
    override fun onDestroy() {
        BakcellRootValues.Singleton.instance.phoneFilter = null
        BakcellRootValues.Singleton.instance.tabFilter = null
        BakcellRootValues.Singleton.instance.tvFilter = null
        BakcellRootValues.Singleton.instance.filterGroupAll = null
        super.onDestroy()
    }

    private fun setupListeners() {
        findViewById<RelativeLayout>(R.id.offer_list_change_layout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_layout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.search_menu).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.hamburgerMenu).setOnClickListener(this)
        findViewById<BakcellEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Filter.filter runs asynchronously, so the count is checked once filtering completes
            // and the pagination label is set 10 ms later; with 4 matches it reads "1/4", with none "0/0".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the adapter of the visible mode is filtered; the other view keeps its own
                // adapter instance and list.
                adapter!!.filter.filter(s.toString()) {
                if (adapter!!.itemCount > 0) {
                    findViewById<BakcellTextViewNormal>(R.id.tvPagination).postDelayed({
                        findViewById<BakcellTextViewNormal>(R.id.tvPagination).text = "${1}/${adapter!!.itemCount}"
                    }, 10L)
                } else {
                    findViewById<BakcellTextViewNormal>(R.id.tvPagination).postDelayed({
                        findViewById<BakcellTextViewNormal>(R.id.tvPagination).text = "0/${adapter!!.itemCount}"
                    }, 10L)
                }
                }
            }
        })
    }

    /**
     * Each view gets its adapter and scroll listener only the first time its mode is shown; later
     * switches just swap visibility, and the adapter field is pointed at the shown view's adapter.
     */
    private fun updateListMode() {
        // Every mode switch hides the no-results panel and shows the main layout, so an earlier
        // empty search or filter result is not left covering the list.
        findViewById<RelativeLayout>(R.id.nosearch_layout).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.mainLayout).visibility = View.VISIBLE
        when (RoamingConstants.OFFERS_LIST_ORIENTATION) {
            LinearLayout.VERTICAL -> {
                findViewById<RecyclerView>(R.id.roaming_offers).visibility = View.VISIBLE
                findViewById<DiscreteScrollView>(R.id.discreteView).visibility = View.INVISIBLE
                if (!listInitialized) {
                    val layoutManager = LinearLayoutManager(this)
                    // Here the value is always VERTICAL, giving a vertically scrolling list.
                    layoutManager.orientation = RoamingConstants.OFFERS_LIST_ORIENTATION
                    findViewById<RecyclerView>(R.id.roaming_offers).layoutManager = layoutManager
                    adapter = CardAdapterSupplementaryOffers(this, offers!!, this, false, true, true, getString(R.string.supplementary_offer_tab_title_roaming))
                    findViewById<RecyclerView>(R.id.roaming_offers).adapter = adapter
                    setUpPagination(findViewById<RecyclerView>(R.id.roaming_offers))
                    listInitialized = true
                }
                adapter = findViewById<RecyclerView>(R.id.roaming_offers).adapter as CardAdapterSupplementaryOffers?
            }
            else -> {
                findViewById<DiscreteScrollView>(R.id.discreteView).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.roaming_offers).visibility = View.INVISIBLE
                // Orientation is reapplied on every switch; only the transformer, decoration,
                // adapter and listener are guarded by discreteInitialized.
                findViewById<DiscreteScrollView>(R.id.discreteView).setOrientation(Orientation.HORIZONTAL)
                if (!discreteInitialized) {
                    // Scales items by their distance from the centre; addItemDecoration adds
                    // another decoration on each call, which is why this sits inside the one-time
                    // guard.
                    findViewById<DiscreteScrollView>(R.id.discreteView).setItemTransformer(ScaleTransformer.Builder().build())
                    findViewById<DiscreteScrollView>(R.id.discreteView).addItemDecoration(RecyclerItemDecoratorTool())
                    // A separate adapter instance over the same offers list, so filtering done in
                    // list mode is not reflected in the carousel.
                    adapter = CardAdapterSupplementaryOffers(this, offers!!, this, true, true, true, getString(R.string.supplementary_offer_tab_title_roaming))
                    findViewById<DiscreteScrollView>(R.id.discreteView).adapter = adapter
                    setUpPagination(findViewById<DiscreteScrollView>(R.id.discreteView))
                    discreteInitialized = true
                }
                adapter = findViewById<DiscreteScrollView>(R.id.discreteView).adapter as CardAdapterSupplementaryOffers?
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The header's menu button shows a left arrow (set in setupHeader) and acts as back
            // navigation.
            R.id.hamburgerMenu -> onBackPressed()

            R.id.offer_list_change_layout -> toggleListOrientation()

            R.id.setting_layout -> showFilterDialog()

            // Toggles the search bar: opening focuses the field, shows the keyboard and clears any
            // earlier query; closing restores the title and runs updateListMode, which hides the
            // no-results panel and repoints the adapter field.
            R.id.search_menu -> {
                if (!searchVisible) {
                    findViewById<BakcellEditText>(R.id.et_search).requestFocus()
                    KeyBoardShowHideTool.showKeyboard(this)
                    findViewById<BakcellEditText>(R.id.et_search).setText("")
                    findViewById<BakcellEditText>(R.id.et_search).hint = getString(R.string.tool_bar_search_lbl)
                    findViewById<BakcellTextViewNormal>(R.id.pageTitle).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.search_view).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ic_search).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
                    searchVisible = true
                } else {
                    KeyBoardShowHideTool.hideKeyboard(this)
                    findViewById<BakcellTextViewNormal>(R.id.pageTitle).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.search_view).visibility = View.GONE
                    findViewById<ImageView>(R.id.ic_search).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_search))
                    searchVisible = false
                    updateListMode()
                }
            }
        }
    }

    /**
     * Shows the dialog only when the Intent supplied filters; otherwise a toast is shown, and any
     * earlier toast is cancelled first so repeated taps do not queue messages.
     */
    fun showFilterDialog() {
        if (filters != null) {
            val bakcellFilter = BakcellFilterDialogFragment.newInstance(filters!!, true)
            bakcellFilter.show(supportFragmentManager, filterTag)
        } else {
            if (toast != null) {
                toast!!.cancel()
            }
            toast = Toast.makeText(this@RoamingOfferActivity, "No filter available", Toast.LENGTH_SHORT)
            toast!!.show()
        }
    }


    /**
     * The adapters report whether a search matched anything; an empty outcome shows the "no
     * results" message.
     */
    override fun onSearchResult(isResultFound: Boolean) {
        showSearchResult(isResultFound, R.string.no_results_found)
    }

    /**
     * runOnUiThread posts the view changes when called from another thread and runs them at once
     * on the UI thread. A true result shows the list; false hides it and shows messageRes in the
     * no-results panel.
     */
    fun showSearchResult(isResultFound: Boolean, @StringRes messageRes: Int) {
        runOnUiThread {
            if (isResultFound) {
                findViewById<RelativeLayout>(R.id.nosearch_layout).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.mainLayout).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.nosearch_layout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.mainLayout).visibility = View.INVISIBLE
                findViewById<BakcellTextViewNormal>(R.id.tvNoResultFound).setText(messageRes)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun performFiltering(filteredIds: ArrayList<OfferFilter>?, offerGroupFilterAll: String) {
        // The mobile offer group shows all offers, the same as having no filter
        if (filteredIds != null && !(TextCheckerTool.hasValue(offerGroupFilterAll) && offerGroupFilterAll.toLowerCase().contains(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_GROUP_MOBILE.toLowerCase()))) {
            // When the selection is non-empty but offers is null, neither branch runs and only the
            // dialog dismissal below takes effect.
            if (filteredIds.size > 0 && offers != null) {
                filteredOffers = ArrayList()
                for (i in 0..(offers!!.size - 1)) {
                    if (offers!![i].header != null) {
                        for (j in 0..(filteredIds.size - 1)) {
                            if (TextCheckerTool.hasValue(filteredIds[j].key!!) && offers!![i].header!!.appOfferFilter != null && TextCheckerTool.hasValue(offers!![i].header!!.appOfferFilter!!) &&
                                    offers!![i].header!!.appOfferFilter!!.trim().toLowerCase().contains(filteredIds[j].key!!.trim().toLowerCase())) {
                                filteredOffers.add(offers!![i])
                                // Stops at the first matching key so each offer is added at most
                                // once, keeping the original order.
                                break
                            }
                        }
                    }
                }

                // With matches, the label resets to the first item, e.g. three matches give "1/3".
                if (filteredOffers.size > 0) {
                    showSearchResult(true, R.string.no_offer_found)
                    adapter!!.updateAdapter(filteredOffers)
                    findViewById<BakcellTextViewNormal>(R.id.tvPagination).text = "${1}/${adapter!!.itemCount}"
                } else {
                    // With no matches, the adapter is left unchanged and only the no-offer panel
                    // is shown.
                    showSearchResult(false, R.string.no_offer_found)
                }
            } else if (filteredIds.size == 0) {
                showSearchResult(true, R.string.no_offer_found)
                adapter!!.updateAdapter(offers)
                if (findViewById<DiscreteScrollView>(R.id.discreteView).visibility == View.VISIBLE) {
                    findViewById<DiscreteScrollView>(R.id.discreteView).scrollToPosition(0)
                }
                if (findViewById<RecyclerView>(R.id.roaming_offers).visibility == View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.roaming_offers).scrollToPosition(0)
                }
                findViewById<BakcellTextViewNormal>(R.id.tvPagination).text = "${1}/${adapter!!.itemCount}"

            }
        } else {
            // Null keys, or the mobile offer group, restore the full list without scrolling.
            showSearchResult(true, R.string.no_offer_found)
            adapter!!.updateAdapter(offers)
            findViewById<BakcellTextViewNormal>(R.id.tvPagination).text = "${1}/${adapter!!.itemCount}"

        }
        // Runs on every path, so the dialog closes once filtering is applied; when it is not
        // showing, the lookup returns null and nothing happens.
        val dialog = supportFragmentManager.findFragmentByTag(filterTag)
        if (dialog != null) {
            (dialog as BakcellFilterDialogFragment).dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setUpPagination(recyclerView: RecyclerView) {
        // Reads the adapter field, which updateListMode has just set to this view's adapter; an
        // empty adapter gives "0/0".
        if (adapter != null) {
            if (adapter!!.itemCount > 0) {
                findViewById<BakcellTextViewNormal>(R.id.tvPagination).text = "${1}/${adapter!!.itemCount}"
            } else {
                findViewById<BakcellTextViewNormal>(R.id.tvPagination).text = "0/0"
            }



            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                @SuppressLint("SetTextI18n")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Probes the point halfway across the width, e.g. x = 540 on a 1080-pixel-wide
                    // view, at y = top. When no child lies there, currentPosition keeps its
                    // previous value.
                    val centerView: View? = recyclerView.findChildViewUnder (
                            (recyclerView.width / 2).toFloat(), recyclerView.top.toFloat())
                    if (centerView != null) {
                        val pos = recyclerView.getChildAdapterPosition(centerView)
                        if (currentPosition != pos) {
                            currentPosition = pos
                        }
                    }
                    if (recyclerView.adapter != null) {
                        // The label is one-based over the live item count, so index 2 of 5 items
                        // reads "3/5".
                        findViewById<BakcellTextViewNormal>(R.id.tvPagination).text = "${currentPosition + 1}/${recyclerView.adapter!!.itemCount}"
                    }
                }
            })
        }
    }
}
