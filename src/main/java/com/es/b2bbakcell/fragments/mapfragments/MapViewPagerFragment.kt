/*
 * Shows a list of stores as markers on a Google MapView, lets the user narrow the markers by city
 * and by type with two spinners, and lists up to three stores nearest the device once a location
 * fix arrives. onCreate reads the store data from the fragment arguments, then onCreateView wires
 * the map, the spinners and the nearest-store search in one pass. A tap on a nearest-store row, a
 * redirect pushed through the shared listener holder, and the contact-us store all go to
 * showStoresOnMap as a one-store list. Results from the location-settings dialog and the
 * permission prompt come back through LocationOnListener and onRequestPermissionsResult, and both
 * rerun loadStoresNearby. The fragment passes its own lifecycle callbacks on to the MapView by
 * hand.
 */
package com.es.b2bbakcell.fragments.mapfragments

import android.Manifest.permission
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.spinneradapters.OperationsHistoryDetailsTypeSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellConstants.MapFragmentConstants
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.interfaces.LocationOnListener
import com.es.b2bbakcell.interfaces.LocationUpdateListener
import com.es.b2bbakcell.interfaces.RedirectMapListener
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocator
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocatorMain
import com.es.b2bbakcell.tools.DoubleFromStringTool
import com.es.b2bbakcell.tools.FloatFromStringTool
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LocationTool
import com.es.b2bbakcell.tools.RoundedDecimalTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.location.MyLocationListener
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.mapwidgets.StoreLocatorNearestStoreItem
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

import java.util.ArrayList

/**
 * Also acts as the click listener for the two drop-down arrow buttons, and onClick opens the
 * matching spinner.
 */
class MapViewPagerFragment : Fragment(), View.OnClickListener {

    /**
     * Set only when the host activity implements FragmentToActivityEvents, and stays null
     * otherwise.
     */
    var activityEvents: FragmentToActivityEvents? = null
    /**
     * Filled in by the getMapAsync callback in showStoresOnMap. Until then filterStores returns
     * before drawing anything.
     */
    var googleMap: GoogleMap? = null
    /**
     * Read from the arguments in onCreate. onCreateView uses it with !!, so a fragment whose
     * arguments lack this entry throws there.
     */
    var storeLocatorMain: StoreLocatorMain? = null
    /**
     * A single store to focus on. showStoresOnMap sets it to null as soon as it queues the store,
     * so the store is shown once after each onCreate.
     */
    var contactUsStore: StoreLocator? = null
    /**
     * Every helper looks up its views through this with !!, so none of them may run before
     * onCreateView has set it.
     */
    var rootView: View? = null
    /**
     * Built in initListeners and registered on the BakcellRootValues singleton, so other screens
     * can push one store to show on this map.
     */
    var redirectMapListener: RedirectMapListener? = null
    /**
     * Also registered on the singleton. It reacts only to the LOCATION_ON request code.
     */
    var locationOnListener: LocationOnListener? = null
    var logTag = "mapFragment"
    var className = "MapViewPagerFragment"

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Keeps the host as FragmentToActivityEvents only when it implements that interface.
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity as FragmentToActivityEvents
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without a Bundle. newInstance always puts
        // both keys, so for fragments built there both checks pass, although the contact-us value
        // may be null.
        if (arguments!!.containsKey("key.store.locator")) {
            storeLocatorMain = arguments!!.getParcelable("key.store.locator")
        }
        if (arguments!!.containsKey("key.from.contact.us")) {
            contactUsStore = arguments!!.getParcelable("key.from.contact.us")
        }
    }

    /**
     * The order matters: initListeners must run before the singleton registration, the MapView
     * must get onCreate before it is used, and all stores are drawn before the spinners are
     * filled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_map_view, container, false)
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        initListeners()
        // findViewById returns null when the layout has no map view, and this check guards the
        // MapView lifecycle calls.
        if (rootView!!.findViewById<MapView>(R.id.mapView) != null) {
            // on resume
            rootView!!.findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
            rootView!!.findViewById<MapView>(R.id.mapView).onResume()
        }
        // Draws every store first. The spinner selection listeners then redraw filtered subsets,
        // and the first selection a spinner reports calls filterStores with the "All" entries.
        showStoresOnMap(storeLocatorMain!!.storesa)
        populateSpinners()
        setupSpinnerListeners()
        loadStoresNearby(storeLocatorMain!!.storesa)
        // Registering after initListeners hands the singleton the objects just built.
        // onDestroyView clears both again.
        BakcellRootValues.Singleton.instance.setRedirectMapListener(redirectMapListener)
        BakcellRootValues.Singleton.instance.setLocationOnListener(locationOnListener)
        return rootView
    }

    /**
     * Clears the singleton's references so that redirects and location events stop reaching a
     * fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BakcellRootValues.Singleton.instance.setRedirectMapListener(null)
        BakcellRootValues.Singleton.instance.setLocationOnListener(null)

    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The try catches the NullPointerException from rootView!! when the view was never
        // created, so a low-memory call cannot crash the app.
        try {
            if (rootView!!.findViewById<MapView>(R.id.mapView) != null)
                rootView!!.findViewById<MapView>(R.id.mapView).onLowMemory()

        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error:::" + e.message, className, "onLowMemory")

        }
    }

    /**
     * returns the distance in meters between the two points
     *
     * @param firstLatitude
     * @param firstLongitude
     * @param secondLatitude
     * @param secondLongitude
     * @return
     */
    fun distanceInMeters(firstLatitude: Double, firstLongitude: Double, secondLatitude: Double, secondLongitude: Double): Float {
        // Location.distanceBetween writes the distance into slot 0 and writes bearings only when
        // the array is longer, so one slot is enough.
        val results = FloatArray(1)
        Location.distanceBetween(firstLatitude, firstLongitude, secondLatitude, secondLongitude, results)
        return results[0]
    }

    override fun onResume() {
        // Passes the resume on to the MapView. The try logs, instead of throwing, when rootView is
        // still null.
        try {
            super.onResume()
            if (rootView!!.findViewById<MapView>(R.id.mapView) != null)
                rootView!!.findViewById<MapView>(R.id.mapView).onResume()
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error:::" + e.message, className, "onResume")
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (rootView!!.findViewById<MapView>(R.id.mapView) != null)
                rootView!!.findViewById<MapView>(R.id.mapView).onPause()
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error:::" + e.message, className, "onPause")
        }

    }

    override fun onDestroy() {
        try {
            if (rootView!!.findViewById<MapView>(R.id.mapView) != null) {
                // The map is hidden before it is destroyed only while the activity stays alive.
                // super.onDestroy runs last, so the map is torn down first.
                if (activity != null && !activity!!.isFinishing && rootView!!.findViewById<MapView>(R.id.mapView).visibility == View.VISIBLE)
                    rootView!!.findViewById<MapView>(R.id.mapView).visibility = View.INVISIBLE
                rootView!!.findViewById<MapView>(R.id.mapView).onDestroy()
            }
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, "error:::" + e.message, className, "onDestroy")
        }
        super.onDestroy()
    }

    /**
     * Hides the map until getMapAsync delivers it, then shows it, turns on the my-location layer
     * when a location permission is held, and adds markers for storesList. Markers are added on
     * top of whatever the map already shows, because nothing here clears it.
     */
    fun showStoresOnMap(storesList: ArrayList<StoreLocator>?) {
        if (rootView!!.findViewById<MapView>(R.id.mapView) != null) {
            rootView!!.findViewById<MapView>(R.id.mapView).visibility = View.INVISIBLE
            rootView!!.findViewById<MapView>(R.id.mapView).onResume()
            try {
                // Any failure from MapsInitializer is only printed, and the method goes on to
                // request the map anyway.
                MapsInitializer.initialize(activity!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            rootView!!.findViewById<MapView>(R.id.mapView).getMapAsync { gMap ->
                googleMap = gMap
                // The callback can arrive after the activity has started finishing. In that case
                // the map stays hidden and nothing is drawn.
                if (activity != null && !activity!!.isFinishing) {
                    rootView!!.findViewById<MapView>(R.id.mapView).visibility = View.VISIBLE
                    googleMap!!.uiSettings.isMyLocationButtonEnabled = true
                    if (ContextCompat.checkSelfPermission(activity!!, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity!!, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        googleMap!!.isMyLocationEnabled = true
                    // A null or empty list adds no markers, but the contact-us store below is
                    // still handled.
                    if (storesList != null && storesList.size > 0)
                        addMarkers(googleMap, storesList)
                    // The field is set to null before the recursive call, so the nested callback
                    // sees null and does not recurse again.
                    if (contactUsStore != null) {
                        val tempStoresList = ArrayList<StoreLocator>()
                        tempStoresList.add(contactUsStore!!)
                        contactUsStore = null
                        showStoresOnMap(tempStoresList)
                    }
                    // Returns early only when neither permission is held. Otherwise it turns on
                    // the my-location layer a second time.
                    if (activity != null && !activity!!.isFinishing && ContextCompat.checkSelfPermission(activity!!, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        return@getMapAsync
                    googleMap!!.isMyLocationEnabled = true
                }
            }

        }

    }

    /**
     * Fills both spinners from storeLocatorMain. For example, citya ["Baku","Ganja"] in English
     * becomes ["All","Baku","Ganja"], and a second call leaves it as it is because index 0 is
     * already "All". A spinner whose list is empty gets no adapter.
     */
    fun populateSpinners() {
        val languageKey = BakcellAppClass.getCurrentLanguageKey(activity!!)
        // Puts the localized "All" entry at index 0 of the model's own list. A call adds it only
        // when index 0 does not already hold one, and a language other than en, az or ru adds none.
        if (storeLocatorMain != null && storeLocatorMain!!.citya.size > 0) {
            if (!isAllEntry(storeLocatorMain!!.citya[0])) when (languageKey) {
                "en" -> storeLocatorMain!!.citya.add(0, "All")
                "az" -> storeLocatorMain!!.citya.add(0, "Hamısı")
                "ru" -> storeLocatorMain!!.citya.add(0, "Все")
            }
            // toArray with a zero-length array returns a new String array of the list's size, so
            // the adapter receives an array rather than the list itself.
            val citiesDrop = OperationsHistoryDetailsTypeSpinnerAdapter(activity!!, storeLocatorMain!!.citya.toArray(arrayOfNulls<String>(0)))
            rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).adapter = citiesDrop
        }
        if (storeLocatorMain != null && storeLocatorMain!!.typea.size > 0) {
            if (!isAllEntry(storeLocatorMain!!.typea[0])) when (languageKey) {
                "en" -> storeLocatorMain!!.typea.add(0, "All")
                "az" -> storeLocatorMain!!.typea.add(0, "Hamısı")
                "ru" -> storeLocatorMain!!.typea.add(0, "Все")
            }
            val storesDrop = OperationsHistoryDetailsTypeSpinnerAdapter(activity!!, storeLocatorMain!!.typea.toArray(arrayOfNulls<String>(0)))
            rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).adapter = storesDrop
        }


    }

    /**
     * Compares exactly, case included, while the spinner listeners below compare without regard to
     * case.
     */
    private fun isAllEntry(item: Any?): Boolean = item == "All" || item == "Hamısı" || item == "Все"

    fun setupSpinnerListeners() {
        rootView!!.findViewById<ImageButton>(R.id.iv_cities_drop_down).setOnClickListener(this)
        rootView!!.findViewById<ImageButton>(R.id.iv_service_center_drop_down).setOnClickListener(this)
        // Reads the current selection of the services spinner and this spinner's item at position.
        // Any of the three "All" words, in any case, becomes an empty string, which filterStores
        // treats as no filter. For example, city "Baku" with service "All" gives filterStores("",
        // "Baku").
        rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // selectedItem is null when the services spinner has no adapter. The null-safe
                // equals then returns false, and the elvis operator turns the value into an empty
                // string.
                val serviceOrCenter = if (rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).selectedItem?.toString().equals("All", ignoreCase = true)
                        || rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).selectedItem?.toString().equals("Hamısı", ignoreCase = true)
                        || rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).selectedItem?.toString().equals("Все", ignoreCase = true)
                ) ""
                else rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).selectedItem?.toString() ?: ""
                val citySelected = if (rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).adapter.getItem(position).toString().equals("All", ignoreCase = true)
                        || rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).adapter.getItem(position).toString().equals("Hamısı", ignoreCase = true)
                        || rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).adapter.getItem(position).toString().equals("Все", ignoreCase = true)
                ) ""
                else rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).adapter.getItem(position).toString()

                filterStores(serviceOrCenter, citySelected)
            }
        }

        // Mirrors the city listener: the city is read from the other spinner's selection, and the
        // service from this spinner's item at position.
        rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val citySelected = if (rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).selectedItem?.toString().equals("All", ignoreCase = true)
                        || rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).selectedItem?.toString().equals("Hamısı", ignoreCase = true)
                        || rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).selectedItem?.toString().equals("Все", ignoreCase = true)
                ) ""
                else rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).selectedItem?.toString() ?: ""

                val serviceOrCenter = if (rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).adapter.getItem(position).toString().equals("All", ignoreCase = true)
                        || rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).adapter.getItem(position).toString().equals("Hamısı", ignoreCase = true)
                        || rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).adapter.getItem(position).toString().equals("Все", ignoreCase = true)
                ) ""
                else rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).adapter.getItem(position).toString()



                filterStores(serviceOrCenter, citySelected)
            }
        }
    }

    /**
     * Filters in two passes over storesa, by city and then by type. Both matches use
     * contentEquals, so they are exact and case-sensitive, and a store whose field is empty never
     * matches a non-empty filter. For example, city "Baku" with service "" keeps every store whose
     * citya is exactly "Baku".
     */
    fun filterStores(service: String, city: String) {
        if (storeLocatorMain == null)
            return
        // city wise filter
        val storeLocatorCityFilter = ArrayList<StoreLocator>()

        if (storeLocatorMain != null && storeLocatorMain!!.storesa != null) {
            // An empty city, which is how the listeners pass "All", copies every store into the
            // first pass.
            if (TextCheckerTool.hasValue(city)) {
                for (i in 0 until storeLocatorMain!!.storesa!!.size) {
                    if (TextCheckerTool.hasValue(storeLocatorMain!!.storesa!![i].citya) && storeLocatorMain!!.storesa!![i].citya!!.contentEquals(city))
                        storeLocatorCityFilter.add(storeLocatorMain!!.storesa!![i])
                }
            } else {
                storeLocatorCityFilter.addAll(storeLocatorMain!!.storesa!!)
            }
        }
        //  store or service center wise filter
        val storeLocatorFilter = ArrayList<StoreLocator>()
        // An empty service keeps everything that the city pass kept.
        if (TextCheckerTool.hasValue(service)) {
            for (i in 0 until storeLocatorCityFilter.size) {
                if (TextCheckerTool.hasValue(storeLocatorCityFilter[i].typea) && storeLocatorCityFilter[i].typea!!.contentEquals(service))
                    storeLocatorFilter.add(storeLocatorCityFilter[i])
            }
        } else {
            storeLocatorFilter.addAll(storeLocatorCityFilter)
        }


        // With no map yet the method returns without drawing. Otherwise it removes every marker
        // before the filtered set is drawn.
        googleMap?.clear() ?: return
        // When nothing matches, the camera zooms out to world scale. addMarkers then returns at
        // once because the list is empty.
        if (storeLocatorFilter.size < 1) {
            zoomToWorld(googleMap)
        }
        addMarkers(googleMap, storeLocatorFilter)
    }

    /**
     * sort the least distances from the current location to the store
     * @param storeLocators
     * @param myLocation
     * @return
     */
    fun sortByDistance(storeLocators: ArrayList<StoreLocator>, myLocation: LatLng): ArrayList<StoreLocator> {
        // A store whose latitudea or longitudea is null throws at !! inside the comparator. The
        // catch logs it and returns the list with no guaranteed order. The comparator parses the
        // coordinates and measures again on every comparison.
        try {
            // Sorts the caller's list in place, nearest to myLocation first, so the storesa list
            // passed in is reordered. The comparator compares the two distances, so stores at
            // equal distance are reported as equal.
            storeLocators.sortWith(Comparator { shopsA, shopsB ->
                distanceInMeters(DoubleFromStringTool.getDoubleFromString(shopsA.latitudea!!), DoubleFromStringTool.getDoubleFromString(shopsA.longitudea!!), myLocation.latitude, myLocation.longitude).compareTo(distanceInMeters(DoubleFromStringTool.getDoubleFromString(shopsB.latitudea!!), DoubleFromStringTool.getDoubleFromString(shopsB.longitudea!!), myLocation.latitude, myLocation.longitude))

            })
        } catch (e: Exception) {
            BakcellLogger.logE("sortingDistances", "error:::$e", className, "sortListbyDistance")
        }

        return storeLocators
    }

    /**
     * Empties the nearest-store container, then builds noOfStores rows 10 ms later. noOfStores
     * must not exceed the list size; loadStoresNearby passes min(size, 3).
     */
    fun showNearestStores(nearestStores: ArrayList<StoreLocator>, noOfStores: Int, myLocation: LatLng) {
        rootView!!.findViewById<LinearLayout>(R.id.nearStoreView).removeAllViews()
        rootView!!.findViewById<LinearLayout>(R.id.nearStoreView).postDelayed({
            if (activity != null && !activity!!.isFinishing && noOfStores > 0) {
                var i = 0
                while (i < noOfStores) {
                    // If the activity goes away partway through the loop, the remaining indexes
                    // are skipped without building their rows.
                    if (activity == null || activity!!.isFinishing) {
                        i++
                        continue
                    }
                    val storeLocatorNearestStoreItem = StoreLocatorNearestStoreItem(activity!!)
                    storeLocatorNearestStoreItem.getNearStoreName().text = ""
                    storeLocatorNearestStoreItem.nearMilesTxt.text = ""
                    if (TextCheckerTool.hasValue(nearestStores[i].store_namea))
                        storeLocatorNearestStoreItem.getNearStoreName().text = nearestStores[i].store_namea
                    if (TextCheckerTool.hasValue(nearestStores[i].latitudea) && TextCheckerTool.hasValue(nearestStores[i].longitudea)) {
                        // The shown value is kilometres, metres divided by 1000 and then rounded
                        // by RoundedDecimalTool. For example, 2345 m is passed in as 2.345.
                        storeLocatorNearestStoreItem.nearMilesTxt.text = getString(R.string.nearrest_store_miles, RoundedDecimalTool.getRoundedDecimal(distanceInMeters(DoubleFromStringTool.getDoubleFromString(nearestStores[i].latitudea!!), DoubleFromStringTool.getDoubleFromString(nearestStores[i].longitudea!!), myLocation.latitude, myLocation.longitude) / 1000).toString())
                    }
                    // Copies the index for the click lambda. Tapping the row shows that one store
                    // on the map through showStoresOnMap.
                    val finalI = i
                    storeLocatorNearestStoreItem.ll_shortest_store.setOnClickListener { _ ->
                        val tempStores = ArrayList<StoreLocator>()
                        tempStores.add(nearestStores[finalI])
                        showStoresOnMap(tempStores)
                    }
                    rootView!!.findViewById<LinearLayout>(R.id.nearStoreView).addView(storeLocatorNearestStoreItem)
                    i++
                }
            }

        }, 10)


    }

    /**
     * Asks the location settings service whether high-accuracy location is available. When the
     * user can fix this, it opens the system dialog on the activity with LOCATION_ON, the code
     * that LocationOnListener checks before it reloads. Any other status does nothing, and a
     * SendIntentException is ignored.
     */
    fun requestLocationSettings() {
        if (activity == null || activity!!.isFinishing)
            return
        // The client is disconnected in the result callback, so each call creates and releases its
        // own client.
        val apiClient = GoogleApiClient.Builder(activity!!).addApi(LocationServices.API).build()
        apiClient.connect()
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = (10000).toLong()        // 10 seconds, in milliseconds
        mLocationRequest.fastestInterval = (5000).toLong() // 5 seconds, in milliseconds
        val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        builder.setAlwaysShow(true)
        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build())
                .setResultCallback { result ->
                    apiClient.disconnect()
                    val status = result.status
                    if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            if (activity != null && !activity!!.isFinishing)
                                status.startResolutionForResult(activity!!, MapFragmentConstants.LOCATION_ON)
                        } catch (e: IntentSender.SendIntentException) {
                        }

                    }
                }
    }

    /**
     * A null map is ignored. Zoom level 1 shows the map at whole-world scale.
     */
    fun zoomToWorld(googleMap: GoogleMap?) {
        googleMap ?: return
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(1F))
    }

    /**
     * With one marker, the camera centres on the first store at zoom 15. Otherwise it fits the
     * bounds into the full screen size with 30 px padding. The one-marker coordinates go through
     * FloatFromStringTool and are then widened, while addMarkers parses them as doubles.
     */
    fun moveCameraToBounds(googleMap: GoogleMap?, latLongBounds: LatLngBounds.Builder?, isOneMarker: Boolean, storesList: ArrayList<StoreLocator>?) {

        if (googleMap == null || latLongBounds == null)
            return
        val bounds = latLongBounds.build()
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        // When isOneMarker is true the list has one store, and addMarkers only gets here after
        // adding a pin, so that store has both coordinates.
        val cameraUpdate: CameraUpdate = if (isOneMarker && storesList != null && storesList.size > 0)
            CameraUpdateFactory.newLatLngZoom(LatLng(FloatFromStringTool.getFloatFromString(storesList[0].latitudea!!).toDouble(), FloatFromStringTool.getFloatFromString(storesList[0].longitudea!!).toDouble()), 15F)
        else
            CameraUpdateFactory.newLatLngBounds(bounds, width, height, 30)

        // The camera move is passed through getMapAsync so it runs once the map is ready. The
        // bounds update is given the screen size, so it does not need a laid-out map.
        rootView!!.findViewById<MapView>(R.id.mapView).getMapAsync { googleMap.animateCamera(cameraUpdate) }
    }

    /**
     * Adds a marker, with the store name as title and the address as snippet, for each store that
     * has both coordinates, and collects every pin into the bounds.
     * StoreLocatorMainFragment.getMarkerIcon chooses the icon resource. If no store has
     * coordinates, the camera does not move.
     */
    fun addMarkers(googleMap: GoogleMap?, storesList: ArrayList<StoreLocator>?) {
        if (storesList == null || googleMap == null || storesList.size < 1)
            return
        var isOneMarker = true
        val latLongBounds = LatLngBounds.Builder()
        var hasPin = false

        var i = 0
        while (i < storesList.size) {
            var pin: LatLng
            if (TextCheckerTool.hasValue(storesList[i].latitudea) && TextCheckerTool.hasValue(storesList[i].longitudea)) {
                pin = LatLng(DoubleFromStringTool.getDoubleFromString(storesList[i].latitudea!!),
                        DoubleFromStringTool.getDoubleFromString(storesList[i].longitudea!!))
                googleMap.addMarker(MarkerOptions()
                        .position(pin)
                        .title(storesList[i].store_namea)
                        .snippet(storesList[i].addressa)
                        .icon(BitmapDescriptorFactory.fromResource(StoreLocatorMainFragment.getMarkerIcon(storesList[i], true)))
                )
                latLongBounds.include(pin)
                hasPin = true
            }
            i++
        }
        // Counts the stores in the list, not the pins. For example, [A without coordinates, B]
        // gives false, so the bounds are fitted around B's single point.
        isOneMarker = storesList.size < 2
        if (!hasPin)
            return
        moveCameraToBounds(googleMap, latLongBounds, isOneMarker, storesList)
    }

    /**
     * Hides the nearest-store panel first, then takes one of three paths. If location is off, it
     * opens the settings dialog. If no location permission is held on API 23 and up, it asks for
     * coarse location. Otherwise it waits for a fix from MyLocationListener. Each of the first two
     * paths reruns this method when its result comes back.
     */
    fun loadStoresNearby(storesList: ArrayList<StoreLocator>?) {
        rootView!!.findViewById<LinearLayout>(R.id.nearStoreView).visibility = View.GONE
        if (storesList == null)
            return
        if (activity == null || activity!!.isFinishing)
            return
        if (!LocationTool.isLocationEnabled(activity!!)) {
            requestLocationSettings()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Carries on when either fine or coarse is held, but asks only for coarse. The
                // answer arrives in onRequestPermissionsResult.
                if (activity!!.checkSelfPermission(permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(arrayOf(permission.ACCESS_COARSE_LOCATION), MapFragmentConstants.LOCATION_PERMISSION)
                    return
                }
            }

            MyLocationListener(activity!!, object : LocationUpdateListener {
                override fun onLocationReceive(myLocation: LatLng) {
                    if (activity == null || activity!!.isFinishing || storesList.size <= 0)
                        return
                    rootView!!.findViewById<LinearLayout>(R.id.nearStoreView).visibility = View.VISIBLE
                    // Handler() uses the looper of the thread that calls onLocationReceive, so the
                    // sort runs as a later message on that thread.
                    val handler = Handler()
                    handler.post {
                        val sortedList = sortByDistance(storesList, myLocation)
                        // This chain shows min(size, 3) rows, and an empty list shows none. The
                        // activity checks are repeated because the posted block runs later.
                        if (sortedList.size >= 3) {
                            if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing)
                                showNearestStores(sortedList, 3, myLocation)
                        } else if (sortedList.size == 2) {
                            if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing)
                                showNearestStores(sortedList, 2, myLocation)
                        } else if (sortedList.size == 1) {
                            if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing)
                                showNearestStores(sortedList, 1, myLocation)
                        }
                    }
                }
            })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The arrow buttons only open their spinners. Any selection made there goes through
            // the listeners from setupSpinnerListeners.
            R.id.iv_cities_drop_down -> rootView!!.findViewById<Spinner>(R.id.sp_store_locator_cities).performClick()

            R.id.iv_service_center_drop_down -> rootView!!.findViewById<Spinner>(R.id.sp_store_locator_services).performClick()
        }


    }

    /**
     * Checks only the first grant result, which fits the single permission that loadStoresNearby
     * requests.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MapFragmentConstants.LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (storeLocatorMain != null)
                        loadStoresNearby(storeLocatorMain!!.storesa)
                }
            }
        }
    }

    /**
     * Builds the two listener objects that onCreateView registers on the singleton, so it must run
     * before that registration.
     */
    fun initListeners() {
        redirectMapListener = object : RedirectMapListener {
            // Wraps the pushed store in a one-item list and draws it on top of the current
            // markers.
            override fun onRedirectMapListen(storeLocator: StoreLocator) {
                val selectedShop = ArrayList<StoreLocator>()
                selectedShop.add(storeLocator)
                showStoresOnMap(selectedShop)
            }
        }

        locationOnListener = object : LocationOnListener {
            override fun onLocationOnListener(requestCode: Int) {
                // Reloads only when the code is LOCATION_ON and location is now on. activity!!
                // throws if the event arrives after the fragment has detached.
                if (MapFragmentConstants.LOCATION_ON == requestCode && storeLocatorMain != null && LocationTool.isLocationEnabled(activity!!))
                    loadStoresNearby(storeLocatorMain!!.storesa)
            }

        }
    }

    companion object {


        /**
         * Always puts both keys, storing null under the contact-us key when no head office is
         * given. That is why the containsKey checks in onCreate pass for every fragment made here.
         */
        fun newInstance(storeLocatorMain: StoreLocatorMain, storeLocatorHeadOffice: StoreLocator?): MapViewPagerFragment {
            val args = Bundle()
            args.putParcelable("key.store.locator", storeLocatorMain)
            args.putParcelable("key.from.contact.us", storeLocatorHeadOffice)
            val fragment = MapViewPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
