/*
 * Shows a searchable country list built from a RoamingsOffer and, when a search is made, gathers
 * the supplementary offers whose roaming details list the typed country, then opens
 * RoamingOfferActivity with them. The offer arrives in the arguments bundle set by getInstance and
 * is read in onCreate. It is also written to the saved state, so a recreated instance can still
 * find it after onCreateView clears the arguments. onCreateView inflates the layout, stores
 * rootView, and then wires the autocomplete field and the button. The keyboard search action and
 * the button click both go through validateAndSearch, which rejects blank input before
 * startRoamingActivity does the matching.
 */
package com.es.b2bbakcell.fragments.packagefragments

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.RoamingOfferActivity
import com.es.b2bbakcell.adapters.listviewadapters.RoamingCountryAdapter
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.RoamingsOffer
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.SupplementaryOffer
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger

/**
 * Implements View.OnClickListener so that setupRoamingButton can pass the fragment itself as the
 * button's listener.
 */
class RoamingPaggerFragment : Fragment(), View.OnClickListener {
    /**
     * Stays null when neither the arguments nor the saved state hold the offer; setupCountryList
     * then attaches no adapter.
     */
    private var roamingsOffer: RoamingsOffer? = null
    /**
     * Raw text from the field at the time of the last search, before any trimming.
     */
    private var countryQuery: String? = null
    /**
     * Filled by startRoamingActivity with every offer whose roaming countries match the query.
     */
    private var roamingOffers: ArrayList<SupplementaryOffer>? = null
    /**
     * Holds the last toast shown, so it can be cancelled before a new one appears instead of
     * stacking.
     */
    private var toast: Toast? = null
    /**
     * Reset to empty at the start of each search, then set to the first non-blank flag among the
     * matching countries.
     */
    private var flag: String? = null
    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are checked before the saved state. The !! throws if the fragment was
        // built without arguments, which getInstance always supplies.
        if (arguments!!.containsKey(
                RoamingPaggerFragmentConstants.KEYWORD_ROAMING
            )
        ) {
            roamingsOffer =
                arguments!!.getParcelable(RoamingPaggerFragmentConstants.KEYWORD_ROAMING)
        } else if (savedInstanceState != null && savedInstanceState.containsKey(
                RoamingPaggerFragmentConstants.KEYWORD_ROAMING
            )
        ) {
            roamingsOffer =
                savedInstanceState.getParcelable(RoamingPaggerFragmentConstants.KEYWORD_ROAMING)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null offer is simply not saved, so the restored instance also starts with a null
        // offer.
        if (roamingsOffer != null) {
            outState.putParcelable(RoamingPaggerFragmentConstants.KEYWORD_ROAMING, roamingsOffer)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_pagger_roaming, container, false)
        this.rootView = rootView
        setupCountryList(rootView)
        setupRoamingButton()
        // Arguments are cleared once the view is set up, so a later onCreate on a recreated
        // instance restores the offer from its saved instance state instead.
        if (arguments!!.containsKey(RoamingPaggerFragmentConstants.KEYWORD_ROAMING)) {
            arguments!!.clear()
        }
        return rootView
    }

    private fun setupCountryList(rootView: View) {
        // Without an offer or its countries the field gets no adapter, so no suggestions appear.
        if (roamingsOffer == null) return
        if (roamingsOffer!!.countries == null) {
            return
        }
        // Country names are kept in source order. Null names and names that
        // TextCheckerTool.hasValue rejects are skipped, and duplicates are kept.
        val countiesSet = ArrayList<String>()
        val size = roamingsOffer!!.countries!!.size

        if (size > 0) {
            var index = 0
            // Runs index from 0 to size - 1. This is safe only because the size > 0 check above
            // rules out an empty list.
            while (true) {
                if (roamingsOffer!!.countries!![index].name != null && TextCheckerTool.hasValue(
                        roamingsOffer!!.countries!![index].name
                    )
                ) {
                    countiesSet.add(roamingsOffer!!.countries!![index].name!!)
                }
                index++
                if (index >= size) {
                    break
                }
            }
        }

        // activity!! requires the fragment to be attached while the view is being created.
        val adapter = RoamingCountryAdapter(
            activity!!,
            R.layout.adapter_item_roaming_country, countiesSet
        )
        rootView.findViewById<View>(R.id.allCountiesInout)
            .let {
                it as AppCompatAutoCompleteTextView
            }
            .setAdapter(adapter)

        // Tapping the field opens the whole dropdown, even before anything is typed.
        rootView.findViewById<View>(R.id.allCountiesInout)
            .let {
                it as AppCompatAutoCompleteTextView
            }
            .setOnClickListener { v: View? ->
                (rootView.findViewById<View>(R.id.allCountiesInout) as AppCompatAutoCompleteTextView).showDropDown()
            }

        rootView.findViewById<View>(R.id.allCountiesInout)
            .let {
                it as AppCompatAutoCompleteTextView
            }
            .setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        validateAndSearch(rootView)
                        return@setOnEditorActionListener true
                    }
                }
                false
            }
    }

    private fun setupRoamingButton() {
        rootView!!.findViewById<View>(R.id.btn_roaming)
            .let {
                it as Button
            }
            .setOnClickListener(this)
    }

    private fun validateAndSearch(rootView: View) {
        val autoCompleteTextView =
            rootView.findViewById<View>(R.id.allCountiesInout) as AppCompatAutoCompleteTextView
        countryQuery = autoCompleteTextView.text.toString()

        // trim with it <= ' ' strips spaces and control characters from both ends. For example, "
        // " becomes empty and shows the select-country toast.
        if (countryQuery!!.subSequence(
                0,
                countryQuery!!.length
            ).toString().trim { it <= ' ' }.isEmpty()
        ) {
            if (toast != null) {
                toast!!.cancel()
            }

            // The toast is shown only while an activity is attached and not finishing.
            if (activity != null && !activity!!.isFinishing) {
                toast = Toast.makeText(activity, R.string.activity_roaming_select_country_lbl, Toast.LENGTH_SHORT)
                toast!!.show()
            }
        } else {
            startRoamingActivity(rootView)
        }
    }

    private fun startRoamingActivity(rootView: View) {
        flag = ""
        if (countryQuery != null) {
            // Both offers and countries must be non-null, although only offers is used in the
            // matching loop.
            if (roamingsOffer!!.offers != null && roamingsOffer!!.countries != null) {
                val offersList = roamingsOffer!!.offers
                if (offersList != null) {
                    if (offersList.size > 0) {
                        roamingOffers = ArrayList()
                        val size = offersList.size
                        if (size > 0) {
                            for (i in 0 until size) {

                                // An offer is added once for every entry in its country list that
                                // matches. If an offer lists the same country twice, it appears
                                // twice in the result.
                                if (offersList[i].details != null) {
                                    if (offersList[i].details!!
                                            .roamingDetails != null
                                    ) {
                                        if (offersList[i].details!!.roamingDetails!!.roamingDetailsCountriesList != null) {
                                            val countries = offersList[i].details
                                                ?.roamingDetails?.roamingDetailsCountriesList
                                            if (countries!!.isNotEmpty()) {
                                                val countryListSize = countries!!.size
                                                for (j in 0 until countryListSize) {

                                                    // Both sides are trimmed and compared ignoring case,
                                                    // so " turkey " typed matches "Turkey". A null
                                                    // countryName never matches.
                                                    if ((countries[j].countryName?.trim()).equals(
                                                            countryQuery!!.subSequence(
                                                                0, countryQuery!!.length
                                                            ).toString()
                                                                .trim { it <= ' ' }, ignoreCase = true)
                                                    ) {
                                                        // For example, if offers A and B both list Turkey
                                                        // and the user searches "turkey", the result is [A,
                                                        // B]. The flag comes from A's Turkey entry unless
                                                        // that flag is blank, in which case B's is used.
                                                        if (!TextCheckerTool.hasValue(flag!!)) {
                                                            flag = countries[j].flag
                                                        }
                                                        roamingOffers!!.add(offersList[i])
                                                    }
                                                }
                                            }

                                        }

                                    }

                                }
                            }
                        }
                    }
                }
            }
            // With matches, the offers, the optional filters, the country text and the flag are
            // passed in the extras of the new activity. With no matches, a toast is shown instead.
            if (roamingOffers != null && roamingOffers!!.size > 0) {
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "key.roaming.offers",
                    roamingOffers
                )

                if (roamingsOffer!!.filters != null) {
                    bundle.putParcelable(
                        "key.roaming.filters",
                        roamingsOffer!!.filters
                    )
                }

                // The country is sent as the field's raw text, without trimming, so any
                // surrounding spaces the user typed are kept.
                bundle.putString(
                    "key.roaming.country", (rootView.findViewById<View>(
                        R.id.allCountiesInout
                    ) as AppCompatAutoCompleteTextView).text.toString()
                )
                bundle.putString("key.roaming.flag", flag)
                val intent = Intent(activity, RoamingOfferActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                // Any exception raised while cancelling or showing the toast is logged rather than
                // thrown.
                try {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    if (activity != null && !activity!!.isFinishing) {
                        toast = Toast.makeText(activity, R.string.roaming_no_offers_found_lbl, Toast.LENGTH_SHORT)
                        toast!!.show()
                    }
                } catch (e: Exception) {
                    BakcellLogger.logE(
                        "Roam",
                        "Error:::$e",
                        "RomaingPaggerFragment", "startRoamingActivity"
                    )
                }

            }
        }
    }

    /**
     * The single bundle key used by getInstance, onCreate and onSaveInstanceState, so all three
     * read and write the offer under the same name.
     */
    object RoamingPaggerFragmentConstants {
        const val KEYWORD_ROAMING = "key.roamingsOffer"
    }

    override fun onClick(v: View) {
        when (v.id) {
            // rootView is set in onCreateView, and the button exists only inside that view, so a
            // click always comes after rootView has been set.
            com.es.b2bbakcell.R.id.btn_roaming -> validateAndSearch(rootView!!)
        }
    }

    companion object {

        /**
         * Creates the fragment with the offer in its arguments, which is the path onCreate checks
         * first.
         */
        fun getInstance(roamingsOffer: RoamingsOffer): RoamingPaggerFragment {
            val roamingPaggerFragment =
                RoamingPaggerFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                RoamingPaggerFragmentConstants.KEYWORD_ROAMING,
                roamingsOffer
            )
            roamingPaggerFragment.arguments = bundle
            return roamingPaggerFragment
        }
    }
}
