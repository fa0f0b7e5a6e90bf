/*
 * Shows stores from a StoreLocatorMain passed in the fragment arguments, as an expandable list
 * that two spinners, city and service type, can narrow. onCreate reads the object back from the
 * arguments. onCreateView inflates the layout, fills both spinners from the object's citya and
 * typea lists, attaches the listeners, then builds the list adapter from the full store list. A
 * selection in either spinner calls filterStores with that spinner's new value and the other
 * spinner's current value, and filterStores hands the matching stores to the list adapter. The two
 * drop-down icons open their spinners through onClick.
 */
package com.es.b2bbakcell.fragments.mapfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.expandablelistviewadpters.ExpandableAdapterStoreLocator
import com.es.b2bbakcell.adapters.spinneradapters.OperationsHistoryDetailsTypeSpinnerAdapter
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocator
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocatorMain
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.TextCheckerTool
import kotlinx.android.synthetic.main.fragment_map_list.view.*

class MapListPagerFragment : Fragment, View.OnClickListener {

    // Set in onCreate from the arguments bundle and read by every method below; while null,
    // filterStores and populateSpinners do nothing.
    private var storeLocatorMain: StoreLocatorMain? = null
    // Assigned in onCreateView; the !! reads in the other methods depend on it being set first.
    private var rootView: View? = null
    private var cityAdapter: OperationsHistoryDetailsTypeSpinnerAdapter? = null
    private var serviceAdapter: OperationsHistoryDetailsTypeSpinnerAdapter? = null
    // Created in refreshStoreList only when the store list is non-empty; while null, filterStores
    // still builds a result but has nowhere to send it.
    private var storeAdapter: ExpandableAdapterStoreLocator? = null

    constructor()

    companion object {
        // Stores the object under "key.store.locator", the same key onCreate reads back, so both
        // strings must stay equal.
        fun newInstance(storeLocatorMain: StoreLocatorMain): MapListPagerFragment {
            val args = Bundle()
            args.putParcelable("key.store.locator", storeLocatorMain)
            val fragment = MapListPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Runs two passes, by city and then by type, each using a case-insensitive equals. Example:
    // cities Baku, Baku, Ganja with types A, B, A; city "baku" keeps the first two stores, then
    // service "a" keeps only the first. A pass whose argument fails TextCheckerTool.hasValue keeps
    // every store.
    fun filterStores(service: String?, city: String?) {
        val filteredCityStores = arrayListOf<StoreLocator>()
        val filteredServiceStores = arrayListOf<StoreLocator>()
        storeLocatorMain?.let {
            // If storesa is null, filteredCityStores stays empty and the adapter receives an empty
            // list.
            it.storesa?.let {
                if (TextCheckerTool.hasValue(city)) {
                    for (index in it.indices) {
                        // When a city is given, a store whose citya fails hasValue is dropped.
                        if (TextCheckerTool.hasValue(it[index].citya) && it[index].citya.equals(
                                city,
                                true
                            )
                        ) {
                            filteredCityStores.add(it[index])
                        }
                    }
                } else {
                    filteredCityStores.addAll(it)
                }
            }
            // The type pass works on the city result, so both conditions must hold for a store to
            // remain.
            if (TextCheckerTool.hasValue(service)) {
                for (index in filteredCityStores.indices) {
                    if (TextCheckerTool.hasValue(filteredCityStores[index].typea) && filteredCityStores[index].typea.equals(
                            service,
                            true
                        )
                    ) {
                        filteredServiceStores.add(filteredCityStores[index])
                    }
                }
            } else {
                filteredServiceStores.addAll(filteredCityStores)
            }
            // A new list is passed on every call; the full list in storeLocatorMain is left
            // untouched, so later filters always start from all stores.
            storeAdapter?.updataData(filteredServiceStores)
        }
    }


    // Switches between the list and the no-data layout; a null list and an empty list both show
    // the no-data layout.
    private fun refreshStoreList() {
        storeLocatorMain!!.run {
            if (storesa != null) {
                if (storesa!!.size > 0) {
                    rootView!!.expandableListStoreLocator.visibility = View.VISIBLE
                    rootView!!.noDataFoundLayout.visibility = View.GONE
                    // The adapter starts with the full, unfiltered store list.
                    storeAdapter = ExpandableAdapterStoreLocator(activity!!, storesa!!)
                    rootView!!.expandableListStoreLocator.setAdapter(storeAdapter)
                } else {
                    rootView!!.expandableListStoreLocator.visibility = View.GONE
                    rootView!!.noDataFoundLayout.visibility = View.VISIBLE
                }
            } else {
                rootView!!.expandableListStoreLocator.visibility = View.GONE
                rootView!!.noDataFoundLayout.visibility = View.VISIBLE
            }
        }
    }

    // A spinner gets an adapter only when its source list is non-empty; otherwise it keeps
    // whatever the layout gives it.
    private fun populateSpinners() {
        storeLocatorMain?.let {
            if (it.citya.size > 0) {
                cityAdapter =
                    OperationsHistoryDetailsTypeSpinnerAdapter(activity!!, it.citya.toTypedArray())
                rootView!!.sp_store_locator_cities.setAdapter(cityAdapter)
            }
        }

        storeLocatorMain?.let {
            if (it.typea.size > 0) {
                serviceAdapter =
                    OperationsHistoryDetailsTypeSpinnerAdapter(activity!!, it.typea.toTypedArray())
                rootView!!.sp_store_locator_services.setAdapter(serviceAdapter)
            }
        }
    }

    // An "all" entry (in any of the supported languages) means no filter on that field
    private fun setupListeners() {
        rootView!!.iv_cities_drop_down.setOnClickListener(this)
        rootView!!.iv_service_center_drop_down.setOnClickListener(this)


        // The city comes from the adapter at the new position, and the service from the other
        // spinner's current selection, which is null when that spinner has no adapter. A Spinner
        // reports its first selection after layout, so the first call normally comes after
        // refreshStoreList has created storeAdapter.
        rootView!!.sp_store_locator_cities.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Arguments are service first, then city, matching the filterStores signature.
                filterStores(
                    if (rootView!!.sp_store_locator_services.selectedItem?.toString().equals(
                            "All",
                            true
                        ) ||
                        rootView!!.sp_store_locator_services.selectedItem?.toString().equals(
                            "Hamısı",
                            true
                        ) ||
                        rootView!!.sp_store_locator_services.selectedItem?.toString().equals(
                            "Все",
                            true
                        )
                    ) "" else rootView!!.sp_store_locator_services.selectedItem?.toString()
                    , if (rootView!!.sp_store_locator_cities.adapter.getItem(position)
                            .toString().equals(
                                "All",
                                true
                            ) ||
                        rootView!!.sp_store_locator_cities.adapter.getItem(position)
                            .toString().equals(
                                "Hamısı",
                                true
                            ) ||
                        rootView!!.sp_store_locator_cities.adapter.getItem(position)
                            .toString().equals(
                                "Все",
                                true
                            )
                    ) "" else rootView!!.sp_store_locator_cities.adapter.getItem(position)
                        .toString()
                )

            }

            // Left empty, so the last filter stays in effect.
            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        // Mirror of the city listener: the service is taken from the new position and the city
        // from the other spinner's current selection.
        rootView!!.sp_store_locator_services.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                filterStores(
                    if (rootView!!.sp_store_locator_services.adapter.getItem(position).toString()
                            .equals(
                                "All",
                                true
                            ) ||
                        rootView!!.sp_store_locator_services.adapter.getItem(position).toString()
                            .equals(
                                "Hamısı",
                                true
                            ) ||
                        rootView!!.sp_store_locator_services.adapter.getItem(position).toString()
                            .equals(
                                "Все",
                                true
                            )
                    ) "" else rootView!!.sp_store_locator_services.adapter.getItem(position)
                        .toString()
                    , if (rootView!!.sp_store_locator_cities.selectedItem?.toString().equals(
                            "All",
                            true
                        ) ||
                        rootView!!.sp_store_locator_cities.selectedItem?.toString().equals(
                            "Hamısı",
                            true
                        ) ||
                        rootView!!.sp_store_locator_cities.selectedItem?.toString().equals(
                            "Все",
                            true
                        )
                    ) "" else rootView!!.sp_store_locator_cities.selectedItem?.toString()
                )
            }

            // Left empty, as for the city spinner.
            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

    }

    // The icons only forward the click; performClick opens the spinner's own drop-down.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_cities_drop_down -> {
                rootView!!.sp_store_locator_cities.performClick()
            }
            R.id.iv_service_center_drop_down -> {
                rootView!!.sp_store_locator_services.performClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments must be set, as newInstance does; a bundle without the key leaves
        // storeLocatorMain null.
        val bundle = arguments!!
        if (bundle.containsKey("key.store.locator")) {
            storeLocatorMain = arguments!!.getParcelable("key.store.locator")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_map_list, container, false)
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        // Spinners and listeners are set up before refreshStoreList; this is safe because
        // filterStores uses storeAdapter only through a null-safe call.
        populateSpinners()
        setupListeners()
        refreshStoreList()
        return rootView
    }


}
