/*
 * Shows one tab of subscription offers as a vertical card list with a position label. getInstance
 * packs the tab title, user number, usage type and offers into the arguments. onCreate reads the
 * title, offers and usage type into fields. onCreateView then calls initUIContents, which picks
 * between the offer and no-offer layouts and builds the CardAdapterMySubscriptionsItem from those
 * fields. A scroll listener tracks which item sits under a probe point and writes it as a position
 * out of the item count.
 */
package com.es.b2bbakcell.fragments.subscriptionfragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.recyclerviewadapters.CardAdapterMySubscriptionsItem
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.Subscriptions
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

import java.util.ArrayList

class MySubscriptionsPaggerFragment : Fragment() {

    var layoutManager: LinearLayoutManager? = null
    var adapter: CardAdapterMySubscriptionsItem? = null
    /**
     * Zero-based adapter index of the item last found under the probe point. It keeps its value
     * when no child is found there.
     */
    var currentPosition = 0
    var offers: ArrayList<Subscriptions>? = null
    /**
     * Set from the tab title in onCreate and passed to the adapter. Both flags stay false for any
     * other title.
     */
    var internetTab: Boolean = false
    var roamingTab: Boolean = false
    var tabTitle: String? = ""
    /**
     * Stays empty unless the arguments carry a usage type, so the dashboardUsageType!! in
     * initUIContents only fails if a null value was stored under that key.
     */
    var dashboardUsageType: String? = ""


    /**
     * Relies on onCreate having filled offers and the tab flags. A null or empty offer list shows
     * no_offer_layout, yet an adapter over an empty list is still attached below.
     */
    fun initUIContents(view: View) {
        if(offers != null){
            if (offers!!.size != 0) {
                view.findViewById<RelativeLayout>(R.id.no_offer_layout).visibility = View.GONE
                view.findViewById<RelativeLayout>(R.id.offer_layout).visibility = View.VISIBLE
            } else {
                view.findViewById<RelativeLayout>(R.id.no_offer_layout).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.offer_layout).visibility = View.GONE
            }
        }else{
            view.findViewById<RelativeLayout>(R.id.no_offer_layout).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.offer_layout).visibility = View.GONE
        }
        layoutManager = LinearLayoutManager(activity)
        layoutManager!!.setAutoMeasureEnabled(true)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        view.findViewById<RecyclerView>(R.id.mRecylerview)
            .setLayoutManager(layoutManager)
        view.findViewById<RecyclerView>(R.id.mRecylerview)
            .setHasFixedSize(true)
        // Stays empty when the arguments have no user number.
        var individualUserNumber = ""

        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey(INDIVIDUAL_USER_NUMBER)) {
                individualUserNumber = bundle.getString(INDIVIDUAL_USER_NUMBER)!!
            }
        }

        adapter = CardAdapterMySubscriptionsItem(
            individualUserNumber, activity!!, context!!,
            offers ?: ArrayList(), roamingTab, internetTab, dashboardUsageType!!
        )

        view.findViewById<RecyclerView>(R.id.mRecylerview).setAdapter(adapter)
        // Keeps the pagination label in step with the item under the top of the list
        view.findViewById<RecyclerView>(R.id.mRecylerview)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                @SuppressLint("SetTextI18n")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Probes at half the list width and at the list's top value to find the child
                    // there.
                    val xPos: Int = view.findViewById<RecyclerView>(R.id.mRecylerview).getWidth() / 2
                    val childView: View? =
                        view.findViewById<RecyclerView>(R.id.mRecylerview)
                            .findChildViewUnder(
                                xPos.toFloat(),
                                view.findViewById<RecyclerView>(R.id.mRecylerview)
                                    .getTop().toFloat()
                            )
                    if (childView != null) {
                        val newPosition: Int =
                            (view.findViewById<RecyclerView>(R.id.mRecylerview)
                                .getChildAdapterPosition(childView))
                        if (currentPosition != newPosition) {
                            currentPosition = newPosition
                        }
                    }

                    if (recyclerView.adapter != null) {
                        // Shows the one-based position over the adapter's item count:
                        // currentPosition 2 with 5 items gives 3/5. This is the only place in this
                        // file that sets the label, so it changes only once the list scrolls.
                        view.findViewById<BakcellTextViewNormal>(R.id.tv_pagination).text = "${currentPosition + 1}/${recyclerView.adapter!!.itemCount}"
                    }
                }

            })

    }

    fun bindOfferButton(view: View) {
        // Clicks on the offers button are consumed without any action
        view.findViewById<BakcellButtonNormal>(R.id.btn_offers).setOnClickListener {
        }
    }

    /**
     * Runs before onCreateView, so the flags, offers and usage type are ready when initUIContents
     * builds the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey(Constants.TAB_TITLE)) {
                tabTitle = bundle.getString(Constants.TAB_TITLE)
                // Compared against the string resources without case. The two checks are separate,
                // so a title matching neither leaves both flags false.
                if (getString(R.string.supplementary_offer_tab_title_internet).equals(tabTitle, true)) {
                    internetTab = true
                }
                if (getString(R.string.supplementary_offer_tab_title_roaming).equals(tabTitle, true)) {
                    roamingTab = true
                }
            }
        }
        if (bundle != null) {
            if (bundle.containsKey(Constants.TAB_OFFERS)) {
                offers = bundle.getParcelableArrayList(Constants.TAB_OFFERS)
            }
        }
        if (bundle != null) {
            if (bundle.containsKey(Constants.DASHBOARD_USAGE_TYPE)) {
                dashboardUsageType = bundle.getString(Constants.DASHBOARD_USAGE_TYPE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_pagger_subscriptions, container, false)
        initUIContents(view)
        bindOfferButton(view)
        val bundle = arguments
        // The offers are removed from the arguments only after initUIContents has read them. The
        // other keys are kept. A fragment the system recreates from saved state starts with no
        // offers.
        if (bundle != null) {
            if (bundle.containsKey(Constants.TAB_OFFERS)) {
                bundle.remove(Constants.TAB_OFFERS)
            }
        }
        return view
    }

    /**
     * Argument keys shared by getInstance and the reads in onCreate and onCreateView.
     */
    object Constants {
        val TAB_TITLE = "tab.title"
        val TAB_OFFERS = "tab.offers"
        val DASHBOARD_USAGE_TYPE = "dashboard.usage.type"
    }

    companion object {
        /**
         * Private key, read only in initUIContents.
         */
        private const val INDIVIDUAL_USER_NUMBER = "individualUserNumber"

        /**
         * Every argument is stored, so a fragment made here starts with all four keys. The offers
         * list sits under TAB_OFFERS until onCreateView removes it.
         */
        fun getInstance(individualUserNumber: String,
                        tabTitle: String, offers: ArrayList<Subscriptions>, dashboardUsageType: String
        ): MySubscriptionsPaggerFragment {
            val tabWithTitle = Bundle().apply {
                putString(Constants.TAB_TITLE, tabTitle)
                putString(INDIVIDUAL_USER_NUMBER, individualUserNumber)
                putString(Constants.DASHBOARD_USAGE_TYPE, dashboardUsageType)
                putParcelableArrayList(Constants.TAB_OFFERS, offers)
            }
            return MySubscriptionsPaggerFragment().apply {
                arguments = tabWithTitle
            }
        }
    }
}
