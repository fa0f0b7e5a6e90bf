/*
 * Hosts the main signed-in screen: a drawer with a vertical menu, a four-slot footer, a header
 * with the user's name and picture, a content_frame that holds one tagged fragment at a time, and
 * a WebView for live chat. On creation it builds both menus from a MenuModel, either fetched for
 * the stored msisdn or read from the per-language cache, stores that model in UserDataManager and
 * then opens the first screen. Drawer entries, footer slots, the notification bell and fragments
 * calling in through FragmentToActivityEvents all go through showFragmentByKey, which maps a
 * menu_type key to a fragment, sets the header and footer chrome and replaces content_frame.
 * Footer highlighting is kept apart by updateHorizontalMenu, which most handlers call right after
 * the screen change with UserDataManager's model taken with !!, so those handlers need a stored
 * model. A menu load that fails with no usable cache ends in a message followed by
 * LogOutHelperTool.logOut.
 */
package com.es.b2bbakcell.activities.dashboardactivities

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.PICProfileActivity
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.fragments.contactusfragments.ContactUsFragment
import com.es.b2bbakcell.fragments.dashboardfragments.PICDashBoardFragment
import com.es.b2bbakcell.fragments.faqfragments.FAQFragment
import com.es.b2bbakcell.fragments.mapfragments.StoreLocatorMainFragment
import com.es.b2bbakcell.fragments.notificationfragments.NotificationsFragment
import com.es.b2bbakcell.fragments.servicefragments.ServicesFragment
import com.es.b2bbakcell.fragments.settingsfragments.SettingsFragment
import com.es.b2bbakcell.fragments.tarriffragments.TariffFragment
import com.es.b2bbakcell.fragments.termsconditionsfragments.TermsAndConditionFragment
import com.es.b2bbakcell.fragments.userfragments.UsersMainFragment
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellConstants.MapFragmentConstants
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.interfaces.VerticalMenuClickEvents
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.es.b2bbakcell.models.gsonmodels.menumodels.MenuModel
import com.es.b2bbakcell.models.gsonmodels.menumodels.sortedmenumodels.HorizontalMenuItemsModel
import com.es.b2bbakcell.models.gsonmodels.menumodels.sortedmenumodels.VerticalMenuItemsModel
import com.es.b2bbakcell.models.horizontalmenuitemmodels.HorizontalMenuItemsUtility
import com.es.b2bbakcell.models.horizontalmenuitemmodels.ServicesMenuModel
import com.es.b2bbakcell.models.horizontalmenuitemmodels.TariffMenuModel
import com.es.b2bbakcell.tools.InternetConnectivityCheckerTool
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool.Companion.hasValue
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.menuswebservice.MenusWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.menuwidgets.verticalmenuwidgets.ViewItemVerticalMenus
import com.es.ease.EaseCacheManager
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import kotlinx.android.synthetic.main.activity_dash_board.*
import kotlinx.android.synthetic.main.diaog_logout_alert.view.*

import org.json.JSONObject

/**
 * Implements FragmentToActivityEvents so hosted fragments can hide or show the header, go back,
 * switch screens by menu key and report the notification count. Screen state lives in three places
 * that must agree: the tag of the fragment in content_frame, the horizontalMenukeyN text views
 * that say which key each footer slot holds, and the visibility of mainContentContainer against
 * webViewContent.
 */
class DashBoardActivity : BakcellBaseActivity(), FragmentToActivityEvents {
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target; without a strong
     * reference here the target could be collected before the bitmap arrives and the image would
     * never be set.
     */
    private var profileImageTarget: Target? = null
    /**
     * The instance last built by showFragmentByKey, which is the same instance handed to
     * replaceFragment. It is set to null at the start of every showFragmentByKey call and stays
     * null for an unknown key. The search TextWatcher reads it to decide whether typed text goes
     * to the FAQ search listener.
     */
    private var currentFragment: Fragment? = null
    /**
     * True once the live chat page has finished loading. openLiveChat only calls loadUrl while
     * this is false, so reopening the chat shows the page already in the WebView. It goes back to
     * false when there is no network or the main document fails to load.
     */
    private var pageLoaded: Boolean = false
    /**
     * Created anew on every openLiveChat call. dismissProgressDialog clears this field only when
     * the dialog is showing, so a dialog that was created but never shown stays here until the
     * next openLiveChat replaces it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only by a successful network response in requestMenus; the cache paths use local
     * variables instead. The copy other code reads is the one stored in UserDataManager.
     */
    private var menuModel: MenuModel? = null
    /**
     * Rebuilt from scratch and sorted on every processVerticalMenu call; the drawer views are
     * created from it in that sorted order.
     */
    var verticalMenuItems: ArrayList<VerticalMenuItemsModel>? = null
    /**
     * Rebuilt from scratch on every updateHorizontalMenu call, which happens on nearly every
     * navigation, so it always reflects the model passed in last.
     */
    var horizontalMenuItems: ArrayList<HorizontalMenuItemsModel>? = null
    /**
     * Handed to BakcellRootValues in setupVerticalMenuListener so it can be fetched from there;
     * its onVerticalMenuClicked receives the identifier that processVerticalMenu writes into each
     * drawer item view.
     */
    var verticalMenuClickEvents: VerticalMenuClickEvents? = null
    val menuLogTag = "menus"
    private val logTag = "DashBoardActivity"
    /**
     * Request code for the coarse location request made from the drawer's store_locator entry;
     * onRequestPermissionsResult acts only when the returned code equals this value.
     */
    private val permissionRequestCode = 11

    /**
     * Order matters here: the layout must be set before any synthetic view property is touched,
     * the menus are built before the drawer toggle and click listeners are wired, and all
     * listeners read the footer keys and the model lazily at click time rather than when they are
     * installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every synthetic view reference used below and in the helper methods resolves against
        // this layout, so nothing that touches views may move above this call.
        setContentView(R.layout.activity_dash_board)

        //loading profile image
        loadProfileImage()

        //registering current activity to root values
        BakcellRootValues.Singleton.instance.setCurrentActivityInstance(this)
        // Both the activity and the application context are published through the
        // BakcellRootValues singleton so code outside this class can reach them.
        BakcellRootValues.Singleton.instance.setCurrentContextInstance(applicationContext)

        //requesting menus
        val menuRequested = BakcellRootValues.Singleton.instance.isMenusAPICalledWithSuccess()
        // The success flag lives in the BakcellRootValues singleton and is set only in
        // requestMenus on a "00" response. While it is false the menus are fetched over the
        // network; once true, later creations read the cached copy, and loadMenusFromCache itself
        // falls back to the network when the cache is empty or unreadable.
        if (!menuRequested) {
            requestMenusWithMsisdn()

        } else {
            loadMenusFromCache()
        }

        //initializing drawer open and close
        val toggle = ActionBarDrawerToggle(
            this, drawer_layout, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        // The toggle listens to drawer open and close events so its indicator follows the drawer;
        // syncState below sets its initial state from whether the drawer is open now.
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        // Registers the drawer click handler after processVerticalMenu may already have built the
        // item views; the handler is looked up through BakcellRootValues when an item is clicked,
        // so this order is enough.
        setupVerticalMenuListener()

        // The hamburger only toggles the drawer; the ActionBarDrawerToggle above is not wired to
        // this view.
        hamburgerMenuLayout.setOnClickListener { onHamburgerClick(it) }
        // The activity always starts on native content; the live chat WebView is only shown by
        // openLiveChat.
        mainContentContainer.visibility = View.VISIBLE
        webViewContent.visibility = View.GONE

        // The search icon and the close icon swap between the page title and the search field; see
        // onSearchOpenClick and onSearchCloseClick.
        search_menu.setOnClickListener { onSearchOpenClick(it) }
        search_menu_closer.setOnClickListener { onSearchCloseClick(it) }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every text change, including the empty text written by setText("") in
            // resetSearchView, showSearchMenuBar and onSearchCloseClick, passes through here. It
            // reaches the FAQ search listener only while currentFragment is an FAQFragment; during
            // showFragmentByKey currentFragment is null, so the clearing done there is not
            // forwarded.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (currentFragment is FAQFragment) {
                    BakcellRootValues.Singleton.instance.getFaqSearchListener().onSearchDone(s.toString())
                }
            }
        })

        // Footer clicks read the slot key texts when clicked, so it does not matter that
        // updateHorizontalMenu may not yet have assigned them when the network request is still
        // pending.
        setupHorizontalMenuClicks()
        setMenuTitlesSelected()
        // The back arrow behaves exactly like the system back button.
        backArrowLayout.setOnClickListener { onBackArrowClick(it) }
        notificationsLayout.setOnClickListener { onNotificationsClick(it) }
        // Tapping the header opens the profile screen; onResume reloads the picture and name when
        // this activity returns to the front.
        header.setOnClickListener { onHeaderClick(it) }
    }

    /**
     * The picture path saved in preferences wins. When none is saved, custom_profile_image from
     * the in-memory login data is saved under the same key and the method calls itself, so the
     * second call loads the new path through the first branch. With no saved path and no usable
     * login value nothing is loaded and the header keeps whatever image the layout gives it.
     */
    private fun loadProfileImage() {
        val url = BakcellPreferences.getString(
            this@DashBoardActivity, "key.pic.profile.picture.path", ""
        )

        if (hasValue(url)) {

            BakcellLogger.logE("profileImageX", "url:::${url}", logTag, "loadProfileImage")
            // A new target replaces the previous one each time, so only the latest request keeps a
            // strong reference to its target.
            createProfileImageTarget()
            profileImageTarget?.let {
                // Both the disk and memory caches are bypassed, so a picture replaced on the
                // server under the same path is fetched again on every call, including each
                // onResume.
                Picasso.with(this).load(url)
                    .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(it)
            }

        } else {
            // Only hit when no path has been saved yet; a null loginData or an empty
            // custom_profile_image leaves the preference untouched and ends the method.
            UserDataManager.Singleton.instance.loginData?.let {
                if (hasValue(it.custom_profile_image)) {
                    BakcellPreferences.addString(this, "key.pic.profile.picture.path", it.custom_profile_image!!)
                    loadProfileImage()
                }
            }
        }
    }

    /**
     * Only onBitmapLoaded acts; a failed load or the prepare step leaves the current header image
     * as it is.
     */
    private fun createProfileImageTarget() {
        profileImageTarget = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                try {
                    // Any exception while setting the bitmap is logged and swallowed so a late
                    // callback cannot crash the activity.
                    profile_image.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    BakcellLogger.logE("picasso", "error:::$e", logTag, "onBitmapLoaded")
                }
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {

            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }
        }
    }

    /**
     * The cache key is the fixed prefix plus the current language key, so each app language has
     * its own cached menu. The cached text must be a JSON object with a "data" object inside; only
     * that inner object is parsed. Any miss (no entry, no "data", a parse error or a null model)
     * falls back to requestMenusWithMsisdn.
     */
    private fun loadMenusFromCache() {
        val cache = EaseCacheManager.get(
            applicationContext,
            "menu.vertical.horizontal" + BakcellAppClass.getCurrentLanguageKey(
                applicationContext
            ), null
        )

        if (hasValue(cache)) {

            BakcellLogger.logE("$menuLogTag", "cache:::$cache", logTag, "getMenusFromCache")

            try {
                // For a cached body like {"data":{...}} this yields just the inner {...}, which is
                // the shape MenuModel is parsed from; a body without "data" throws and lands in
                // the catch below.
                val resp = JSONObject(cache).getJSONObject("data").toString()

                val gson = Gson()
                val menuModel = gson.fromJson(resp, MenuModel::class.java)

                if (menuModel != null) {

                    // Same order as the network path: drawer first, then the footer with no slot
                    // selected, then the shared copy in UserDataManager. Unlike the network path
                    // this does not call loadInitialScreen.
                    processVerticalMenu(menuModel)
                    updateHorizontalMenu(menuModel, null, null, null)
                    UserDataManager.Singleton.instance.menuModel = menuModel

                } else {
                    requestMenusWithMsisdn()
                }
            } catch (e: Exception) {
                // Any exception in parsing or in building the menus, including a non-numeric
                // sortOrder thrown by Integer.parseInt, leads to a network request instead.
                requestMenusWithMsisdn()
            }

        } else {
            requestMenusWithMsisdn()
        }
    }

    /**
     * The lint warning is suppressed because the dialog layout is inflated with a null parent,
     * which is normal for a view handed to an AlertDialog.
     */
    @SuppressLint("InflateParams")
    private fun showLogoutDialog() {
        try {
            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dialogView = inflater.inflate(R.layout.diaog_logout_alert, null)

            dialogBuilder.setView(dialogView)
            val logoutDialog = dialogBuilder.create()

            logoutDialog.show()

            // The transparent background lets the inflated layout's own shape show instead of the
            // default dialog frame; the window exists once the dialog has been created, so this is
            // done after show. Any exception here is caught and logged below.
            logoutDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val cancel = dialogView.btn_cancel

            val logout = dialogView.btn_logout

            // Both buttons get the dialog passed in so their handlers can dismiss it; only the
            // logout button goes on to end the session.
            logout.setOnClickListener { onLogoutConfirmClick(logoutDialog, it) }
            cancel.setOnClickListener { onLogoutCancelClick(logoutDialog, it) }
        } catch (e: Exception) {
            BakcellLogger.logE("logout", "error:::$e", logTag, "showLogoutAlert")
        }
    }

    /**
     * The "intent_key" extra chooses the first screen. Without it the dashboard opens with the
     * footer slot whose key is dashboard, if there is one, highlighted. The menu model must
     * already be in UserDataManager.
     */
    private fun loadInitialScreen() {
        if (intent.getStringExtra("intent_key") != null) {
            // showFragmentByKey highlights a footer slot by itself only for menu_type_users, so
            // any other key given in the extra opens with every slot in the unselected state set
            // by the caller just before.
            showFragmentByKey(intent.getStringExtra("intent_key"), null)
        } else {

            showFragmentByKey("menu_type_dashboard", null)
            // footerIconFor reads the slot key texts, which the caller's updateHorizontalMenu call
            // has just written, so this must run after that call. If no slot holds "dashboard" the
            // image view is null and updateHorizontalMenu highlights nothing.
            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                footerIconFor("dashboard"),
                R.drawable.icondashboardselected,
                "dashboard"
            )
        }
    }

    /** The icon of the footer slot whose key is [key], or null when no slot holds it. */
    private fun footerIconFor(key: String) = when {
        // Slots are checked from 1 to 4 and the first match wins, ignoring case; a slot whose key
        // text was never assigned never matches. Example: with slot 3 holding "dashboard",
        // footerIconFor("dashboard") returns horizontalMenuIIcon3.
        horizontalMenukey1.text.toString().equals(key, true) -> horizontalMenuIIcon1
        horizontalMenukey2.text.toString().equals(key, true) -> horizontalMenuIIcon2
        horizontalMenukey3.text.toString().equals(key, true) -> horizontalMenuIIcon3
        horizontalMenukey4.text.toString().equals(key, true) -> horizontalMenuIIcon4
        else -> null
    }

    /**
     * Checks slot 1 for each of the four known keys, then slot 2, then 3, then 4, and highlights
     * the first slot with a recognised key. In practice it highlights slot 1 whenever slot 1 holds
     * any of dashboard, tarrifs, services or users_group, whichever screen is then shown. Each
     * branch dereferences UserDataManager's model with !!.
     */
    private fun restoreHorizontalMenuSelection() {
        if (horizontalMenukey1.text.toString().equals("dashboard", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon1,
                R.drawable.icondashboardselected,
                "dashboard"
            )
        } else if (horizontalMenukey1.text.toString().equals("tarrifs", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon1,
                R.drawable.icontariffsselected,
                "tarrifs"
            )
        } else if (horizontalMenukey1.text.toString().equals("services", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon1,
                R.drawable.iconservicesselected,
                "services"
            )
        } else if (horizontalMenukey1.text.toString().equals("users_group", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon1,
                R.drawable.iconusersselected,
                "users_group"
            )
        } else if (horizontalMenukey2.text.toString().equals("dashboard", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon2,
                R.drawable.icondashboardselected,
                "dashboard"
            )
        } else if (horizontalMenukey2.text.toString().equals("tarrifs", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon2,
                R.drawable.icontariffsselected,
                "tarrifs"
            )
        } else if (horizontalMenukey2.text.toString().equals("services", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon2,
                R.drawable.iconservicesselected,
                "services"
            )
        } else if (horizontalMenukey2.text.toString().equals("users_group", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon2,
                R.drawable.iconusersselected,
                "users_group"
            )
        } else if (horizontalMenukey3.text.toString().equals("dashboard", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon3,
                R.drawable.icondashboardselected,
                "dashboard"
            )
        } else if (horizontalMenukey3.text.toString().equals("tarrifs", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon3,
                R.drawable.icontariffsselected,
                "tarrifs"
            )
        } else if (horizontalMenukey3.text.toString().equals("services", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon3,
                R.drawable.iconservicesselected,
                "services"
            )
        } else if (horizontalMenukey3.text.toString().equals("users_group", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon3,
                R.drawable.iconusersselected,
                "users_group"
            )
        } else if (horizontalMenukey4.text.toString().equals("dashboard", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon4,
                R.drawable.icondashboardselected,
                "dashboard"
            )
        } else if (horizontalMenukey4.text.toString().equals("tarrifs", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon4,
                R.drawable.icontariffsselected,
                "tarrifs"
            )
        } else if (horizontalMenukey4.text.toString().equals("services", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon4,
                R.drawable.iconservicesselected,
                "services"
            )
        } else if (horizontalMenukey4.text.toString().equals("users_group", true)) {

            updateHorizontalMenu(
                UserDataManager.Singleton.instance.menuModel!!,
                horizontalMenuIIcon4,
                R.drawable.iconusersselected,
                "users_group"
            )
        }
    }

    /**
     * Works in three passes. The first rebuilds horizontalMenuItems from menuHorizontal and
     * refreshes the shared tariff and service sub-menus; the second resets each footer slot whose
     * sortOrder is 1 to 4 to its unselected look and records its key; the third highlights one
     * slot when all of imageView, icon and key are non-null. The icon argument only gates the
     * third pass, as the drawable used is chosen by key. Example: (model, horizontalMenuIIcon2,
     * R.drawable.icontariffsselected, "tarrifs") leaves slot 2 showing icontariffsselected with a
     * colorPrimary title.
     */
    fun updateHorizontalMenu(
        menuModel: MenuModel, imageView: ImageView?, icon: Int?, key: String?
    ) {
        run {
            horizontalMenuItems = ArrayList()

            // menuHorizontal is dereferenced with !!, so a model without a horizontal menu throws
            // here; on the cache paths that exception is caught and handled there.
            for (i in 0 until menuModel.menuHorizontal!!.size) {

                var identifier = ""
                if (menuModel.menuHorizontal!![i].identifier != null && hasValue(
                        menuModel.menuHorizontal!![i].identifier
                    )
                ) {
                    identifier = menuModel.menuHorizontal!![i].identifier!!

                    // Identifiers are compared ignoring case; a "tarrifs" or "services" entry
                    // without items leaves its shared sub-menu list as built by the previous call.
                    if (identifier.equals("tarrifs", true) && menuModel.menuHorizontal!![i].items != null) {
                        populateTariffsMenu(i, menuModel)
                    }

                    if (identifier.equals("services", true) && menuModel.menuHorizontal!![i].items != null) {
                        populateServicesMenu(i, menuModel)
                    }
                }
                // A missing or empty title becomes an empty string; the footer labels come from
                // string resources, not from this title.
                var identifierTitle = ""
                if (menuModel.menuHorizontal!![i].title != null && hasValue(menuModel.menuHorizontal!![i].title)) {
                    identifierTitle = menuModel.menuHorizontal!![i].title!!
                }

                var sortOrder = 0
                if (menuModel.menuHorizontal!![i].sortOrder != null && hasValue(menuModel.menuHorizontal!![i].sortOrder)) {
                    // Integer.parseInt throws NumberFormatException for a non-numeric sortOrder
                    // such as "1a", which aborts the whole update; a missing or empty sortOrder
                    // becomes 0, and an item with 0 occupies no footer slot.
                    sortOrder = Integer.parseInt(menuModel.menuHorizontal!![i].sortOrder!!)
                }

                horizontalMenuItems!!.add(
                    HorizontalMenuItemsModel(
                        identifier, sortOrder, identifierTitle
                    )
                )
            }
        }

        // Sorted by HorizontalMenuItemsModel's natural ordering before slots are assigned; if two
        // items share a sortOrder, the later one in the sorted list overwrites the slot.
        horizontalMenuItems!!.sort()

        //setting menu identifiers
        run {
            // Only sortOrder 1 to 4 map to the four slots. A slot whose item has an unrecognised
            // identifier, or which no item claims, keeps its key, icon and title from any earlier
            // call, so removing an item from the model does not clear its slot.
            for (i in 0 until horizontalMenuItems!!.size) {
                if (horizontalMenuItems!![i].sortOrder == 1) {
                    val identifier = horizontalMenuItems!![i].identifier

                    if (identifier.equals("dashboard", true)) {
                        horizontalMenuIIcon1.setImageResource(R.drawable.icondashboardunselected)
                        horizontalMenukey1.text = "dashboard"
                        horizontalMenuItem1Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem1Title.text =
                            resources.getString(R.string.footer_icon_dashboard_label)
                    }
                    if (identifier.equals("tarrifs", true)) {
                        horizontalMenuIIcon1.setImageResource(R.drawable.icontariffsunselected)
                        horizontalMenukey1.text = "tarrifs"
                        horizontalMenuItem1Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem1Title.text =
                            resources.getString(R.string.footer_icon_tariffs_label)
                    }
                    if (identifier.equals("services", true)) {
                        horizontalMenuIIcon1.setImageResource(R.drawable.iconservicesunselected)
                        horizontalMenukey1.text = "services"
                        horizontalMenuItem1Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem1Title.text =
                            resources.getString(R.string.footer_icon_services_label)
                    }
                    if (identifier.equals("users_group", true)) {
                        horizontalMenuIIcon1.setImageResource(R.drawable.iconusersunselected)
                        horizontalMenukey1.text = "users_group"
                        horizontalMenuItem1Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem1Title.text =
                            resources.getString(R.string.footer_icon_users_label)
                    }

                }
                // Slot 2 gets the same four-way mapping as slot 1: icon, key text and label all
                // come from the identifier, and the title is reset to gray.
                if (horizontalMenuItems!![i].sortOrder == 2) {
                    val identifier = horizontalMenuItems!![i].identifier

                    if (identifier.equals("dashboard", true)) {
                        horizontalMenuIIcon2.setImageResource(R.drawable.icondashboardunselected)
                        horizontalMenukey2.text = "dashboard"
                        horizontalMenuItem2Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem2Title.text =
                            resources.getString(R.string.footer_icon_dashboard_label)
                    }
                    if (identifier.equals("tarrifs", true)) {
                        horizontalMenuIIcon2.setImageResource(R.drawable.icontariffsunselected)
                        horizontalMenukey2.text = "tarrifs"
                        horizontalMenuItem2Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem2Title.text =
                            resources.getString(R.string.footer_icon_tariffs_label)
                    }
                    if (identifier.equals("services", true)) {
                        horizontalMenuIIcon2.setImageResource(R.drawable.iconservicesunselected)
                        horizontalMenukey2.text = "services"
                        horizontalMenuItem2Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem2Title.text =
                            resources.getString(R.string.footer_icon_services_label)
                    }
                    if (identifier.equals("users_group", true)) {
                        horizontalMenuIIcon2.setImageResource(R.drawable.iconusersunselected)
                        horizontalMenukey2.text = "users_group"
                        horizontalMenuItem2Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem2Title.text =
                            resources.getString(R.string.footer_icon_users_label)
                    }

                }
                // Slot 3, same mapping as slots 1 and 2.
                if (horizontalMenuItems!![i].sortOrder == 3) {
                    val identifier = horizontalMenuItems!![i].identifier

                    if (identifier.equals("dashboard", true)) {
                        horizontalMenuIIcon3.setImageResource(R.drawable.icondashboardunselected)
                        horizontalMenukey3.text = "dashboard"
                        horizontalMenuItem3Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem3Title.text =
                            resources.getString(R.string.footer_icon_dashboard_label)
                    }
                    if (identifier.equals("tarrifs", true)) {
                        horizontalMenuIIcon3.setImageResource(R.drawable.icontariffsunselected)
                        horizontalMenukey3.text = "tarrifs"
                        horizontalMenuItem3Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem3Title.text =
                            resources.getString(R.string.footer_icon_tariffs_label)
                    }
                    if (identifier.equals("services", true)) {
                        horizontalMenuIIcon3.setImageResource(R.drawable.iconservicesunselected)
                        horizontalMenukey3.text = "services"
                        horizontalMenuItem3Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem3Title.text =
                            resources.getString(R.string.footer_icon_services_label)
                    }
                    if (identifier.equals("users_group", true)) {
                        horizontalMenuIIcon3.setImageResource(R.drawable.iconusersunselected)
                        horizontalMenukey3.text = "users_group"
                        horizontalMenuItem3Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem3Title.text =
                            resources.getString(R.string.footer_icon_users_label)
                    }

                }
                // Slot 4, same mapping; sortOrder values above 4 are ignored entirely.
                if (horizontalMenuItems!![i].sortOrder == 4) {
                    val identifier = horizontalMenuItems!![i].identifier

                    if (identifier.equals("dashboard", true)) {
                        horizontalMenuIIcon4.setImageResource(R.drawable.icondashboardunselected)
                        horizontalMenukey4.text = "dashboard"
                        horizontalMenuItem4Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem4Title.text =
                            resources.getString(R.string.footer_icon_dashboard_label)
                    }
                    if (identifier.equals("tarrifs", true)) {
                        horizontalMenuIIcon4.setImageResource(R.drawable.icontariffsunselected)
                        horizontalMenukey4.text = "tarrifs"
                        horizontalMenuItem4Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem4Title.text =
                            resources.getString(R.string.footer_icon_tariffs_label)
                    }
                    if (identifier.equals("services", true)) {
                        horizontalMenuIIcon4.setImageResource(R.drawable.iconservicesunselected)
                        horizontalMenukey4.text = "services"
                        horizontalMenuItem4Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem4Title.text =
                            resources.getString(R.string.footer_icon_services_label)
                    }
                    if (identifier.equals("users_group", true)) {
                        horizontalMenuIIcon4.setImageResource(R.drawable.iconusersunselected)
                        horizontalMenukey4.text = "users_group"
                        horizontalMenuItem4Title.setTextColor(resources.getColor(R.color.colorTextGray))
                        horizontalMenuItem4Title.text =
                            resources.getString(R.string.footer_icon_users_label)
                    }

                }
            }
        }

        //processing selected item colors
        run {
            // Runs after every assigned slot has been reset to unselected, so at most this one
            // slot ends up highlighted. Passing all nulls, as the drawer handlers do, leaves every
            // slot unselected.
            if (imageView != null && icon != null && key != null) {

                // The slot is chosen by the view id, not by matching its key text, so the caller
                // must pass the icon that belongs to the slot holding key; a key outside the four
                // known ones changes nothing.
                if (imageView.id == R.id.horizontalMenuIIcon1) {
                    if (key.equals("dashboard", true)) {
                        horizontalMenuIIcon1.setImageResource(R.drawable.icondashboardselected)
                        horizontalMenuItem1Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem1Title.text =
                            resources.getString(R.string.footer_icon_dashboard_label)

                    }
                    if (key.equals("tarrifs", true)) {
                        horizontalMenuIIcon1.setImageResource(R.drawable.icontariffsselected)
                        horizontalMenuItem1Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem1Title.text =
                            resources.getString(R.string.footer_icon_tariffs_label)
                    }
                    if (key.equals("services", true)) {
                        horizontalMenuIIcon1.setImageResource(R.drawable.iconservicesselected)
                        horizontalMenuItem1Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem1Title.text =
                            resources.getString(R.string.footer_icon_services_label)
                    }
                    if (key.equals("users_group", true)) {
                        horizontalMenuIIcon1.setImageResource(R.drawable.iconusersselected)
                        horizontalMenuItem1Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem1Title.text =
                            resources.getString(R.string.footer_icon_users_label)
                    }
                }

                if (imageView.id == R.id.horizontalMenuIIcon2) {
                    if (key.equals("dashboard", true)) {
                        horizontalMenuIIcon2.setImageResource(R.drawable.icondashboardselected)
                        horizontalMenuItem2Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem2Title.text =
                            resources.getString(R.string.footer_icon_dashboard_label)
                    }
                    if (key.equals("tarrifs", true)) {
                        horizontalMenuIIcon2.setImageResource(R.drawable.icontariffsselected)
                        horizontalMenuItem2Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem2Title.text =
                            resources.getString(R.string.footer_icon_tariffs_label)
                    }
                    if (key.equals("services", true)) {
                        horizontalMenuIIcon2.setImageResource(R.drawable.iconservicesselected)
                        horizontalMenuItem2Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem2Title.text =
                            resources.getString(R.string.footer_icon_services_label)
                    }
                    if (key.equals("users_group", true)) {
                        horizontalMenuIIcon2.setImageResource(R.drawable.iconusersselected)
                        horizontalMenuItem2Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem2Title.text =
                            resources.getString(R.string.footer_icon_users_label)
                    }
                }

                if (imageView.id == R.id.horizontalMenuIIcon3) {
                    if (key.equals("dashboard", true)) {
                        horizontalMenuIIcon3.setImageResource(R.drawable.icondashboardselected)
                        horizontalMenuItem3Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem3Title.text =
                            resources.getString(R.string.footer_icon_dashboard_label)
                    }
                    if (key.equals("tarrifs", true)) {
                        horizontalMenuIIcon3.setImageResource(R.drawable.icontariffsselected)
                        horizontalMenuItem3Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem3Title.text =
                            resources.getString(R.string.footer_icon_tariffs_label)
                    }
                    if (key.equals("services", true)) {
                        horizontalMenuIIcon3.setImageResource(R.drawable.iconservicesselected)
                        horizontalMenuItem3Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem3Title.text =
                            resources.getString(R.string.footer_icon_services_label)
                    }
                    if (key.equals("users_group", true)) {
                        horizontalMenuIIcon3.setImageResource(R.drawable.iconusersselected)
                        horizontalMenuItem3Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem3Title.text =
                            resources.getString(R.string.footer_icon_users_label)
                    }
                }

                if (imageView.id == R.id.horizontalMenuIIcon4) {
                    if (key.equals("dashboard", true)) {
                        horizontalMenuIIcon4.setImageResource(R.drawable.icondashboardselected)
                        horizontalMenuItem4Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem4Title.text =
                            resources.getString(R.string.footer_icon_dashboard_label)
                    }
                    if (key.equals("tarrifs", true)) {
                        horizontalMenuIIcon4.setImageResource(R.drawable.icontariffsselected)
                        horizontalMenuItem4Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem4Title.text =
                            resources.getString(R.string.footer_icon_tariffs_label)
                    }
                    if (key.equals("services", true)) {
                        horizontalMenuIIcon4.setImageResource(R.drawable.iconservicesselected)
                        horizontalMenuItem4Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem4Title.text =
                            resources.getString(R.string.footer_icon_services_label)
                    }
                    if (key.equals("users_group", true)) {
                        horizontalMenuIIcon4.setImageResource(R.drawable.iconusersselected)
                        horizontalMenuItem4Title.setTextColor(resources.getColor(R.color.colorPrimary))
                        horizontalMenuItem4Title.text =
                            resources.getString(R.string.footer_icon_users_label)
                    }
                }
            }
        }

    }

    /**
     * Replaces the shared services list held in HorizontalMenuItemsUtility on every call, so
     * repeated footer updates do not pile up entries. Items are kept in the order the server sent
     * them, not sorted; a missing identifier or title becomes "", and a missing sortOrder becomes
     * 0. The caller has already checked that items is non-null.
     */
    private fun populateServicesMenu(position: Int, menu: MenuModel) {

        HorizontalMenuItemsUtility.HorizontalMenuItems.servicesMenuModel =
            ArrayList()

        for (i in 0 until menu.menuHorizontal!![position].items!!.size) {

            var identifier = ""
            if (menu.menuHorizontal!![position].items!![i].identifier != null) {

                if (hasValue(menu.menuHorizontal!![position].items!![i].identifier)) {
                    identifier = menu.menuHorizontal!![position].items!![i].identifier!!
                }

            }

            var title = ""
            if (menu.menuHorizontal!![position].items!![i].title != null) {
                if (hasValue(menu.menuHorizontal!![position].items!![i].title)) {
                    title = menu.menuHorizontal!![position].items!![i].title!!
                }
            }

            var sortOrder = 0
            if (menu.menuHorizontal!![position].items!![i].sortOrder != null) {
                if (hasValue(menu.menuHorizontal!![position].items!![i].sortOrder)) {
                    // A non-numeric sortOrder throws NumberFormatException here and aborts the
                    // enclosing updateHorizontalMenu call before any footer slot is set.
                    sortOrder = Integer.parseInt(menu.menuHorizontal!![position].items!![i].sortOrder!!)
                }
            }

            HorizontalMenuItemsUtility.HorizontalMenuItems
                .servicesMenuModel!!
                .add(
                    ServicesMenuModel(
                        identifier, title, sortOrder
                    )
                )
        }


    }

    /**
     * Same shape as populateServicesMenu but fills the shared tariffs list; it too is replaced
     * rather than appended to on each call, and items keep the server's order.
     */
    private fun populateTariffsMenu(position: Int, menu: MenuModel) {

        HorizontalMenuItemsUtility.HorizontalMenuItems.tariffsMenuModel =
            ArrayList()


        for (i in 0 until menu.menuHorizontal!![position].items!!.size) {

            var identifier = ""
            if (menu.menuHorizontal!![position].items!![i].identifier != null) {
                if (hasValue(menu.menuHorizontal!![position].items!![i].identifier)) {
                    identifier = menu.menuHorizontal!![position].items!![i].identifier!!
                }
            }

            var title = ""
            if (menu.menuHorizontal!![position].items!![i].title != null) {
                if (hasValue(menu.menuHorizontal!![position].items!![i].title)) {
                    title = menu.menuHorizontal!![position].items!![i].title!!
                }
            }

            var sortOrder = 0
            if (menu.menuHorizontal!![position].items!![i].sortOrder != null) {
                if (hasValue(menu.menuHorizontal!![position].items!![i].sortOrder)) {
                    // As for services, a non-numeric sortOrder throws and stops the footer update
                    // that called this.
                    sortOrder = Integer.parseInt(menu.menuHorizontal!![position].items!![i].sortOrder!!)
                }
            }

            HorizontalMenuItemsUtility.HorizontalMenuItems.tariffsMenuModel!!.add(
                TariffMenuModel(
                    identifier, title, sortOrder
                )
            )

        }

    }

    /**
     * Runs on first start and on every return to this screen, so a picture path saved while
     * another screen was in front, and changes to the stored login data, show up without
     * recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        loadProfileImage()
        // The keyboard is hidden on every resume, so a search field left open does not keep the
        // keyboard up when returning.
        KeyBoardShowHideTool.hideKeyboard(this)

        //showing header details
        if (BakcellPreferences.getLoginData(applicationContext) != null) {
            // The login data is read from preferences twice; the header keeps its previous text
            // when none is stored.
            val loginUser = BakcellPreferences.getLoginData(applicationContext)
            showUserInfo(loginUser!!)
        }
    }

    /**
     * Called by hosted fragments that want the full content area; the header comes back with
     * showHeader or with the next showFragmentByKey call, which always shows it.
     */
    override fun hideHeader() {
        hideHeaderLayout()
    }

    override fun showHeader() {
        showHeaderLayout()
    }

    /**
     * Builds the drawer from menuVertical: missing identifiers and titles become "", a missing
     * sortOrder becomes 0, and a non-numeric one throws. Items are sorted, every existing drawer
     * view is removed, and one view per item is added with an icon chosen by identifier. An
     * unknown identifier still gets a view with the default icon, while a tutorial_and_faqs item
     * is built but never added. Example: five items including tutorial_and_faqs log a childCount
     * of 4.
     */
    private fun processVerticalMenu(menuModel: MenuModel) {
        verticalMenuItems = ArrayList()

        for (i in 0 until menuModel.menuVertical!!.size) {

            val identifier =
                if (menuModel.menuVertical!![i].identifier != null && hasValue(
                        menuModel.menuVertical!![i].identifier
                    )
                ) {
                    menuModel.menuVertical!![i].identifier!!
                } else {
                    ""
                }

            val title = if (menuModel.menuVertical!![i].title != null &&
                hasValue(menuModel.menuVertical!![i].title)
            ) {
                menuModel.menuVertical!![i].title!!
            } else {
                ""
            }

            val sortOrder = if (menuModel.menuVertical!![i].sortOrder != null && hasValue(
                    menuModel.menuVertical!![i].sortOrder
                )
            ) {
                Integer.parseInt(menuModel.menuVertical!![i].sortOrder!!)
            } else {
                0
            }

            verticalMenuItems!!.add(
                VerticalMenuItemsModel(
                    identifier, title, sortOrder, ""
                )
            )
        }

        // Sorted by VerticalMenuItemsModel's natural ordering, so the drawer order follows that
        // comparison rather than the order in the response.
        verticalMenuItems!!.sort()

        //removing previous vertical menu views
        verticalMenuLayout.removeAllViews()

        for (i in 0 until verticalMenuItems!!.size) {

            val view = ViewItemVerticalMenus(applicationContext)

            view.getVerticalMenuItemTitle().text = verticalMenuItems!![i].title
            // The identifier written into the hidden key text view is the value later handed to
            // onVerticalMenuClicked, so it must match the strings checked in
            // setupVerticalMenuListener.
            view.getVerticalMenuKey().text = verticalMenuItems!![i].identifier

            if (verticalMenuItems!![i].identifier.equals(
                    "notifications",
                    true
                )
            ) {
                view.verticalMenuIcon().setImageResource(R.drawable.sidemenunotifications)
            }
            if (verticalMenuItems!![i].identifier.equals(
                    "store_locator",
                    true
                )
            ) {
                view.verticalMenuIcon().setImageResource(R.drawable.sidemenustorelocator)
            }
            if (verticalMenuItems!![i].identifier.equals(
                    "faq",
                    true
                )
            ) {
                view.verticalMenuIcon().setImageResource(R.drawable.sidemenufaq)
            }
            if (verticalMenuItems!![i].identifier.equals(
                    "contact_us",
                    true
                )
            ) {
                view.verticalMenuIcon().setImageResource(R.drawable.sidemenucontactus)
            }
            if (verticalMenuItems!![i].identifier.equals(
                    "terms_and_conditions",
                    true
                )
            ) {
                view.verticalMenuIcon().setImageResource(R.drawable.sidemenutandcs)
            }
            if (verticalMenuItems!![i].identifier.equals(
                    "live_chat",
                    true
                )
            ) {
                view.verticalMenuIcon().setImageResource(R.drawable.sidemenulivechat)
            }
            if (verticalMenuItems!![i].identifier.equals(
                    "settings",
                    true
                )
            ) {
                view.verticalMenuIcon().setImageResource(R.drawable.sidemenusettings)
            }
            if (verticalMenuItems!![i].identifier.equals(
                    "logout",
                    true
                )
            ) {
                view.verticalMenuIcon().setImageResource(R.drawable.sidemenulogout)
            }

            // The item is skipped only when adding views; it still counts in verticalMenuItems and
            // its sorted position.
            if (!verticalMenuItems!![i].identifier.equals(
                    "tutorial_and_faqs",
                    true
                )
            ) {
                verticalMenuLayout.addView(view)
            }
        }

        BakcellLogger.logE(
            "verticalMenu",
            "childCount:::${verticalMenuLayout.childCount}",
            logTag,
            "processVerticalMenu"
        )
    }

    /**
     * Each branch is its own if, but an identifier matches at most one. The fragment branches do
     * nothing when the screen with that tag is already in content_frame, which also leaves the
     * drawer open. Screens reached from the drawer have no footer slot, so the footer is reset
     * with all nulls, which unselects every slot.
     */
    private fun setupVerticalMenuListener() {
        verticalMenuClickEvents = object : VerticalMenuClickEvents {
            override fun onVerticalMenuClicked(verticalMenuKey: String) {

                // Closes the drawer before swapping the fragment so the new screen is visible once
                // the drawer animation ends.
                if (verticalMenuKey.equals("notifications", true) && supportFragmentManager.findFragmentByTag(
                        "menu_type_notifications"
                    ) == null
                ) {
                    closeDrawer2()
                    showFragmentByKey("menu_type_notifications", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!, null, null, null
                    )
                }
                if (verticalMenuKey.equals("store_locator", true) && supportFragmentManager.findFragmentByTag(
                        "menu_type_store_locator"
                    ) == null
                ) {
                    // Without the coarse location grant the drawer stays open and the request goes
                    // out; onRequestPermissionsResult finishes the same navigation when the user
                    // grants it, and a denial does nothing further.
                    if (ContextCompat.checkSelfPermission(
                            applicationContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this@DashBoardActivity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                            permissionRequestCode
                        )
                    } else {
                        closeDrawer2()
                        showFragmentByKey("menu_type_store_locator", null)
                        updateHorizontalMenu(
                            UserDataManager.Singleton.instance.menuModel!!,
                            null,
                            null,
                            null
                        )
                    }
                }
                if (verticalMenuKey.equals("faq", true) && supportFragmentManager.findFragmentByTag(
                        "menu_type_faq"
                    ) == null
                ) {
                    closeDrawer2()
                    showFragmentByKey("menu_type_faq", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!, null, null, null
                    )
                }
                // The tutorial_and_faqs identifier is matched but has no action; its drawer item
                // is not added in processVerticalMenu.
                if (verticalMenuKey.equals("tutorial_and_faqs", true)) {
                }
                if (verticalMenuKey.equals("contact_us", true) && supportFragmentManager.findFragmentByTag(
                        "menu_type_contact_us"
                    ) == null
                ) {
                    closeDrawer2()
                    showFragmentByKey("menu_type_contact_us", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!, null, null, null
                    )
                }
                if (verticalMenuKey.equals(
                        "terms_and_conditions",
                        true
                    ) && supportFragmentManager.findFragmentByTag("menu_type_terms_and_conditions") == null
                ) {
                    closeDrawer2()
                    showFragmentByKey("menu_type_terms_and_conditions", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        null,
                        null,
                        null
                    )
                }
                // Live chat is not a fragment, so there is no tag check; each click calls
                // openLiveChat, which reuses a page that has already loaded.
                if (verticalMenuKey.equals("live_chat", true)) {
                    closeDrawer2()
                    openLiveChat()
                }
                if (verticalMenuKey.equals("settings", true) && supportFragmentManager.findFragmentByTag(
                        "menu_type_settings"
                    ) == null
                ) {
                    closeDrawer2()
                    showFragmentByKey("menu_type_settings", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!, null, null, null
                    )
                }
                // The drawer is left open behind the logout dialog; cancelling returns to it as it
                // was.
                if (verticalMenuKey.equals("logout", true)) {
                    showLogoutDialog()
                }
            }

        }
        // The !! cannot fail because the field was assigned on the line above.
        BakcellRootValues.Singleton.instance.setVerticalMenuClickListener(verticalMenuClickEvents!!)
    }

    /**
     * Fragments switch screens through the same key mapping as the menus; the footer highlight is
     * not updated here except by the menu_type_users branch inside showFragmentByKey.
     */
    override fun loadFragmentFromOutSideActivity(menuKey: String, bundle: Bundle?) {
        showFragmentByKey(menuKey, bundle)
    }

    /**
     * The JavaScript lint warning is suppressed because the chat page runs with JavaScript enabled
     * below. Without a network it shows an error dialog and keeps the native content, resetting
     * pageLoaded so the page is fetched again later. With a network it swaps to the WebView,
     * configures it, loads the page only if not already loaded, and then installs the callbacks
     * that end the loading state.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun openLiveChat() {
        try {
            if (isFinishing) {
                return
            }
            val isConnected = InternetConnectivityCheckerTool.isNetworkAvailable(
                this@DashBoardActivity
            )

            // The connectivity check is only a snapshot; a drop after this point surfaces through
            // onReceivedError in setupWebViewClient instead.
            if (!isConnected) {
                if (isFinishing) {
                    return
                }
                pageLoaded = false
                mainContentContainer.visibility = View.VISIBLE
                webViewContent.visibility = View.GONE
                // no internet error
                BakcellPopUpDialog.showMessageDialog(
                    applicationContext,
                    this@DashBoardActivity,
                    getString(R.string.bakcell_error_title),
                    getString(R.string.message_no_internet)
                )

            } else {
                // Dismisses a dialog still showing from an earlier call before the field is
                // overwritten with a new one.
                dismissProgressDialog()

                mainContentContainer.visibility = View.GONE
                webViewContent.visibility = View.VISIBLE

                // Not cancellable by back or by touching outside, so it stays until the page
                // finishes, the main document fails, or an exception path dismisses it.
                progressDialog = ProgressDialog(this)
                progressDialog!!.setMessage(applicationContext.getString(R.string.loading))
                progressDialog!!.setCancelable(false)
                progressDialog!!.setCanceledOnTouchOutside(false)

                webView.settings.builtInZoomControls = true
                webView.settings.displayZoomControls = true
                // Setting any WebViewClient keeps navigation inside this WebView instead of
                // handing links to another app; setupWebViewClient below replaces this plain
                // client with one that also tracks loading.
                webView.webViewClient = WebViewClient()
                webView.settings.allowFileAccess = true
                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                webView.settings.javaScriptEnabled = true
                webView.settings.mediaPlaybackRequiresUserGesture = false

                // When pageLoaded is true the page from an earlier opening is shown again as it
                // was, and the new progress dialog is created but never shown.
                if (!pageLoaded) {
                    progressDialog!!.show()
                    webView.loadUrl("https://livechat.example:8444/livezilla/chat.php?ptn=&pte=&epc=I0UwMDAzNA__&esc=I0UwMDAzNA__")
                }

                // Installed after loadUrl returns; dismissing the progress dialog depends on this
                // client's onPageFinished or its main-frame onReceivedError.
                setupWebViewClient()
                // Also rewires hamburgerMenu so it closes the web view while chat is showing.
                setupWebViewHome()
            }

        } catch (e: Exception) {
            if (isFinishing) {
                return
            }
            dismissProgressDialog()
            // some error in presenting webpage
            BakcellPopUpDialog.showMessageDialog(
                applicationContext,
                this@DashBoardActivity,
                getString(R.string.bakcell_error_title),
                getString(R.string.server_stopped_responding_please_try_again)
            )
        }
    }

    /**
     * Used only for the FAQ screen: the search icon is offered, the search field is closed and its
     * text cleared. showFragmentByKey has already set currentFragment to null, so the text change
     * fired by setText does not reach the FAQ listener.
     */
    fun showSearchMenuBar() {
        search_menu.visibility = View.VISIBLE
        pageTitle.visibility = View.VISIBLE
        search_view.visibility = View.GONE
        et_search.setText("")
    }

    fun showFooter() {
        bakcellFooterViewLayout.visibility = View.VISIBLE
    }

    /**
     * An empty or null key does nothing; an unknown key still sets currentFragment to null but
     * changes neither the chrome nor content_frame. Each branch builds one throwaway instance only
     * to pick the page title and a second instance that is actually added. Only the dashboard
     * shows the notification bell and only the FAQ screen offers search.
     */
    fun showFragmentByKey(menuKey: String?, bundle: Bundle?) {
        if (!hasValue(menuKey)) {
            return
        }

        currentFragment = null

        when (menuKey) {
            "menu_type_dashboard" -> {
                // The title is set from a throwaway instance here and again from the added
                // instance in replaceFragment; both give the same title because updatePageTitle
                // looks only at the type.
                updatePageTitle(PICDashBoardFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                showFooter()
                showNotificationsLayout()
                resetSearchView()
                // This fresh instance is the one passed to replaceFragment below, so the search
                // watcher's type check sees the fragment actually shown.
                currentFragment = PICDashBoardFragment()
            }
            "menu_type_tariff" -> {
                updatePageTitle(TariffFragment())
                showHamburgerMenu()
                hideNotificationsLayout()
                hideBackArrow()
                showHeaderLayout()
                showFooter()
                resetSearchView()
                currentFragment = TariffFragment()
            }
            "menu_type_settings" -> {
                updatePageTitle(SettingsFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                showFooter()
                hideNotificationsLayout()
                resetSearchView()
                currentFragment = SettingsFragment()
            }
            "menu_type_store_locator" -> {
                updatePageTitle(StoreLocatorMainFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                showFooter()
                hideNotificationsLayout()
                resetSearchView()
                currentFragment = StoreLocatorMainFragment()
            }
            "menu_type_services" -> {
                updatePageTitle(ServicesFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                showFooter()
                hideNotificationsLayout()
                resetSearchView()
                currentFragment = ServicesFragment()
            }
            "menu_type_notifications" -> {
                updatePageTitle(NotificationsFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                hideNotificationsLayout()
                showFooter()
                resetSearchView()
                currentFragment = NotificationsFragment()
            }
            "menu_type_faq" -> {
                updatePageTitle(FAQFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                // FAQ is the one branch that shows the search icon instead of calling
                // resetSearchView.
                showSearchMenuBar()
                hideNotificationsLayout()
                showFooter()
                currentFragment = FAQFragment()
            }
            "menu_type_contact_us" -> {
                updatePageTitle(ContactUsFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                showFooter()
                hideNotificationsLayout()
                resetSearchView()
                currentFragment = ContactUsFragment()
            }
            "menu_type_terms_and_conditions" -> {
                updatePageTitle(TermsAndConditionFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                showFooter()
                hideNotificationsLayout()
                resetSearchView()
                currentFragment = TermsAndConditionFragment()
            }
            "menu_type_users" -> {
                updatePageTitle(UsersMainFragment())
                showHamburgerMenu()
                hideBackArrow()
                showHeaderLayout()
                showFooter()
                hideNotificationsLayout()
                resetSearchView()
                currentFragment = UsersMainFragment()
                // Highlights the footer slot whose key is users, if there is one. A click on
                // another slot calls updateHorizontalMenu again right after this. That call resets
                // every assigned slot to unselected and then highlights the clicked one.
                updateHorizontalMenu(
                    UserDataManager.Singleton.instance.menuModel!!,
                    footerIconFor("users_group"),
                    R.drawable.iconusersselected,
                    "users_group"
                )
            }
        }

        if (currentFragment != null) {
            // Arguments are set on the fresh instance before it is added; a null bundle leaves the
            // fragment without arguments.
            currentFragment!!.arguments = bundle
            if (menuKey != null) {
                // The menu key becomes the fragment tag, which is what every findFragmentByTag
                // check in this class looks up.
                replaceFragment(currentFragment!!, menuKey)
            }
        }
    }

    /**
     * Replaces whatever is in content_frame and tags the new fragment with its menu key.
     * executePendingTransactions runs the replace at once, so the findFragmentByTag checks in
     * onBackPressed and in the click handlers see the new screen right away. The commit also
     * proceeds after the activity's state has been saved; such a change is not kept in that state.
     */
    private fun replaceFragment(fragmentNew: Fragment, fragmentId: String) {
        val fragmentManagerCurrent = supportFragmentManager
        val fragmentTransactionCurrent = fragmentManagerCurrent.beginTransaction()
        fragmentTransactionCurrent.replace(R.id.content_frame, fragmentNew, fragmentId)
        fragmentTransactionCurrent.commitAllowingStateLoss()
        fragmentManagerCurrent.executePendingTransactions()
        // Repeats the title from the added instance; for a fragment type not listed in
        // updatePageTitle the title stays as it was.
        updatePageTitle(fragmentNew)
    }

    /**
     * The msisdn comes from the login data stored in preferences. Missing login data or an empty
     * msisdn cannot be recovered here, so both cases show the same toast and log out.
     */
    fun requestMenusWithMsisdn() {
        if (BakcellPreferences.getLoginData(applicationContext) != null) {

            val loginData = BakcellPreferences.getLoginData(applicationContext)
            if (hasValue(loginData!!.msisdn)) {
                val msisdn = loginData.msisdn!!
                requestMenus(msisdn)
            } else {
                Toast.makeText(this@DashBoardActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
            }
        } else {
            Toast.makeText(this@DashBoardActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
        }
    }

    /**
     * Each callback first returns if the activity is finishing, so no views are touched after
     * finish. A "00" result builds the menus from the response; any other or empty result code
     * shows the server's description, or a generic failure message, and logs out. Errors and
     * failures fall back to the per-language cache and log out only when that cache cannot be
     * used.
     */
    private fun requestMenus(msisdn: String) {
        MenusWebService.newInstance(this@DashBoardActivity, RequestIds.MENUS_SERVICE_ID).execute(msisdn, object : EaseCallbacks<String>{
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (isFinishing) {
                    return
                }
                BakcellLogger.logE(menuLogTag, "onSuccess", logTag, "requestMenus")

                if (hasValue(response!!.resultCode)) {
                    // Result codes are compared as text ignoring case; only "00" counts as
                    // success.
                    if (response.resultCode.equals("00", true)) {

                        val resp = response.data.toString()

                        // The parsed model is kept in the menuModel field as well as in
                        // UserDataManager below.
                        val gson = GsonBuilder().serializeNulls().create()
                        menuModel =
                            gson.fromJson(resp, MenuModel::class.java)

                        if (menuModel != null) {

                            // Same build order as the cache path; the model is in UserDataManager
                            // before loadInitialScreen, which dereferences it with !!.
                            processVerticalMenu(menuModel!!)
                            updateHorizontalMenu(menuModel!!, null, null, null)
                            UserDataManager.Singleton.instance.menuModel = menuModel
                            // Only this path marks the menus as fetched, so the next creation of
                            // this activity in the same process reads the cache instead of calling
                            // the service.
                            BakcellRootValues.Singleton.instance.setMenusSuccessStatus(true)

                            // Opens the screen named by the launch intent, or the dashboard with
                            // its footer slot highlighted.
                            loadInitialScreen()

                        } else {
                            if (isFinishing) {
                                return
                            }
                            Toast.makeText(this@DashBoardActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                            LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                        }

                    } else {
                        if (isFinishing) {
                            return
                        }
                        // server returned an error
                        if (hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext,
                                this@DashBoardActivity,
                                getString(R.string.bakcell_error_title),
                                response.description.toString()
                            )
                        } else {
                            // server returned an error
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@DashBoardActivity)
                        }

                        // The error dialog is requested first and the logout follows straight
                        // after, for both a described and an undescribed server error.
                        LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                    }
                } else {
                    if (isFinishing) {
                        return
                    }
                    // server returned an error
                    if (hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext,
                            this@DashBoardActivity,
                            getString(R.string.bakcell_error_title),
                            response.description.toString()
                        )
                    } else {
                        // server returned an error
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@DashBoardActivity)
                    }

                    LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                }
            }

            // A transport-level error falls back to the cached menus for the current language;
            // only when there is no cache, the cache has no usable "data" object, or parsing fails
            // does it show a toast and log out.
            override fun onError(request: EaseRequest<String>, e: EaseException) {

                if (isFinishing) {
                    return
                }
                //error in calling menus
                val cache = EaseCacheManager.get(
                    applicationContext,
                    "menu.vertical.horizontal" + BakcellAppClass.getCurrentLanguageKey(
                        applicationContext
                    ),
                    null
                )

                if (hasValue(cache)) {

                    BakcellLogger.logE("$menuLogTag", "cache:::$cache", logTag, "requestAppResumeService")

                    try {
                        val resp = JSONObject(cache).getJSONObject("data").toString()

                        val gson = Gson()
                        val cachedMenuModel = gson.fromJson(resp, MenuModel::class.java)

                        if (cachedMenuModel != null) {

                            processVerticalMenu(cachedMenuModel)
                            updateHorizontalMenu(cachedMenuModel, null, null, null)
                            UserDataManager.Singleton.instance.menuModel = cachedMenuModel

                            // The success flag is not set on this path, so the next creation of
                            // the activity calls the service again rather than trusting the cache.
                            loadInitialScreen()
                        } else {
                            if (isFinishing) {
                                return
                            }
                            Toast.makeText(
                                applicationContext, resources.getString(R.string.server_stopped_responding_please_try_again), Toast.LENGTH_SHORT
                            ).show()
                            LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                        }
                    } catch (e: Exception) {
                        if (isFinishing) {
                            return
                        }
                        //error processing cache
                        Toast.makeText(
                            applicationContext, resources.getString(R.string.server_stopped_responding_please_try_again), Toast.LENGTH_SHORT
                        ).show()
                        LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                    }

                } else {
                    if (isFinishing) {
                        return
                    }
                    //no cache
                    Toast.makeText(
                        applicationContext, resources.getString(R.string.server_stopped_responding_please_try_again), Toast.LENGTH_SHORT
                    ).show()
                    LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                }

            }

            // A failure with result code "7" logs out at once, with no message and without looking
            // at the cache. Any other failure takes the same cache fallback as onError, except
            // that the toast prefers the server's description when one is present.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {

                if (isFinishing) {
                    return
                }
                if (response != null) {
                    // The string form of the response is checked before its result code; a null
                    // result code skips straight to the cache fallback.
                    if (hasValue(response.toString())) {
                        if (response.resultCode != null && hasValue(response.resultCode)) {
                            if (response.resultCode.equals("7", true)) {
                                LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                                return
                            }
                        }
                    }
                }

                //error in calling menus
                val cache = EaseCacheManager.get(
                    applicationContext,
                    "menu.vertical.horizontal" + BakcellAppClass.getCurrentLanguageKey(
                        applicationContext
                    ),
                    null
                )

                if (hasValue(cache)) {

                    BakcellLogger.logE("$menuLogTag", "cache:::$cache", logTag, "requestAppResumeService")

                    try {
                        val resp = JSONObject(cache).getJSONObject("data").toString()

                        val gson = Gson()
                        val cachedMenuModel = gson.fromJson(resp, MenuModel::class.java)

                        if (cachedMenuModel != null) {

                            processVerticalMenu(cachedMenuModel)
                            updateHorizontalMenu(cachedMenuModel, null, null, null)
                            UserDataManager.Singleton.instance.menuModel = cachedMenuModel

                            // As in onError, menus restored from cache here do not set the success
                            // flag.
                            loadInitialScreen()
                        } else {
                            if (isFinishing) {
                                return
                            }
                            // The response may be null in this callback, so it is checked before
                            // its description is read.
                            if (response != null && hasValue(response.description)) {
                                BakcellLogger.logE(
                                    menuLogTag,
                                    "onFailure:::$response",
                                    logTag,
                                    "requestMenus"
                                )
                                Toast.makeText(
                                    applicationContext,
                                    response.description.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    resources.getString(R.string.server_stopped_responding_please_try_again),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                        }
                    } catch (e: Exception) {
                        if (isFinishing) {
                            return
                        }
                        //error processing cache
                        if (response != null && hasValue(response.description)) {
                            BakcellLogger.logE(
                                menuLogTag,
                                "onFailure:::$response",
                                logTag,
                                "requestMenus"
                            )
                            Toast.makeText(
                                applicationContext,
                                response.description.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.server_stopped_responding_please_try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                    }

                } else {
                    if (isFinishing) {
                        return
                    }
                    //no cache
                    if (response != null && hasValue(response.description)) {
                        BakcellLogger.logE(
                            menuLogTag,
                            "onFailure2:::$response",
                            logTag,
                            "requestMenus"
                        )
                        Toast.makeText(
                            applicationContext,
                            response.description.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.server_stopped_responding_please_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, false)
                }
            }
        })
    }

    /**
     * Fragments asking to go back get exactly the back-button behaviour below.
     */
    override fun goOnBack() {
        onBackPressed()
    }

    /**
     * The first matching case wins: an open drawer closes; a visible live chat is hidden; a screen
     * other than the dashboard returns to the dashboard and restores a footer highlight; only the
     * dashboard itself finishes the activity. When no tagged fragment is present, for example
     * before the menus have loaded, back does nothing.
     */
    override fun onBackPressed() {
        when {
            drawer_layout.isDrawerOpen(GravityCompat.START) -> {
                drawer_layout.closeDrawer(GravityCompat.START)
            }
            // Leaving live chat always lands on the dashboard, whatever screen was shown before
            // the chat; pageLoaded is kept, so reopening the chat does not reload the page.
            webViewContent.visibility == View.VISIBLE -> {
                webViewContent.visibility = View.GONE
                mainContentContainer.visibility = View.VISIBLE
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_tariff") != null -> {
                supportFragmentManager.beginTransaction().remove(TariffFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_services") != null -> {
                supportFragmentManager.beginTransaction().remove(ServicesFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_settings") != null -> {
                supportFragmentManager.beginTransaction().remove(ServicesFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_users") != null -> {
                supportFragmentManager.beginTransaction().remove(UsersMainFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_notifications") != null -> {
                supportFragmentManager.beginTransaction().remove(NotificationsFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_store_locator") != null -> {
                supportFragmentManager.beginTransaction().remove(StoreLocatorMainFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_faq") != null -> {
                supportFragmentManager.beginTransaction().remove(PICDashBoardFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_contact_us") != null -> {
                supportFragmentManager.beginTransaction().remove(PICDashBoardFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            supportFragmentManager.findFragmentByTag("menu_type_terms_and_conditions") != null -> {
                supportFragmentManager.beginTransaction().remove(PICDashBoardFragment()).commit()
                showFragmentByKey("menu_type_dashboard", null)
                restoreHorizontalMenuSelection()
            }
            // The activity finishes only from the dashboard; every other screen first returns
            // there.
            supportFragmentManager.findFragmentByTag("menu_type_dashboard") != null -> {
                finish()
            }
        }
    }

    /**
     * Builds the display name from whichever parts are present. Example: first "A" and last "B"
     * give "A B"; an empty first name with last "B" gives "B"; both empty give "". The second
     * header line shows the msisdn, or nothing when it is empty.
     */
    private fun showUserInfo(user: LoginData) {
        var firstName = if (hasValue(user.firstname)) {
            user.firstname!!
        } else {
            ""
        }

        val lastName = if (hasValue(user.lastname)) {
            user.lastname!!
        } else {
            ""
        }

        if (hasValue(firstName)) {

            if (hasValue(lastName)) {
                firstName += " $lastName"
            }

        } else {
            firstName = lastName
        }

        userProfileName.text = firstName

        val msisdn = if (hasValue(user.msisdn)) {
            user.msisdn!!
        } else {
            ""
        }

        userRole.text = msisdn
    }

    /**
     * Chooses the title by the fragment's type with independent checks; a type not listed here
     * leaves the current title unchanged.
     */
    fun updatePageTitle(fragmentWhich: Fragment) {
        if (fragmentWhich is PICDashBoardFragment) {
            pageTitle.text = getString(R.string.pic_dashboard_title_label)
        }
        if (fragmentWhich is TermsAndConditionFragment) {
            pageTitle.text = getString(R.string.terms_conditions_title)
        }
        if (fragmentWhich is ContactUsFragment) {
            pageTitle.text = getString(R.string.contact_us_screen_title_label)
        }
        if (fragmentWhich is FAQFragment) {
            pageTitle.text = getString(R.string.faq_title_label)
        }
        if (fragmentWhich is StoreLocatorMainFragment) {
            pageTitle.text = getString(R.string.maps_title_label)
        }
        if (fragmentWhich is SettingsFragment) {
            pageTitle.text = getString(R.string.settings_tab_title_label)
        }
        if (fragmentWhich is NotificationsFragment) {
            pageTitle.text = getString(R.string.notifications_title_label)
        }
        if (fragmentWhich is TariffFragment) {
            pageTitle.text = getString(R.string.tariffs_title_label)
        }
        if (fragmentWhich is ServicesFragment) {
            pageTitle.text = getString(R.string.services_tab_title_label)
        }
        if (fragmentWhich is UsersMainFragment) {
            pageTitle.text = getString(R.string.users_title_label)
        }
    }

    /**
     * Only the first result is checked, which is enough because the request for this code asks for
     * one permission. A denial or an empty result, as when the request is interrupted, leaves the
     * drawer open and does nothing else.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the drawer handler's store_locator steps that were skipped while the
                // permission was missing.
                closeDrawer2()
                showFragmentByKey("menu_type_store_locator", null)
                updateHorizontalMenu(
                    UserDataManager.Singleton.instance.menuModel!!,
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Only the result whose request code equals MapFragmentConstants.LOCATION_ON is passed on, to
     * the listener held by BakcellRootValues.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (MapFragmentConstants.LOCATION_ON == requestCode) {
            BakcellRootValues.Singleton.instance.getLocationOnListener().onLocationOnListener(
                requestCode
            )
        }
    }

    override fun setFooterImage(fragmentWhich: Fragment) {

    }

    override fun unselectAllFooterDrawables() {

    }

    /**
     * Ignored once the activity is finishing. A positive count shows the number, so 3 shows "3";
     * zero or a negative count hides the badge.
     */
    override fun onNotificationsCountChanged(count: Int) {

        if (isFinishing) {
            return
        }

        if (count > 0) {
            notificationCountText.text = "$count"
            notificationCountText.visibility = View.VISIBLE
        } else {
            notificationCountText.visibility = View.GONE
        }
    }

    /**
     * Replaces whatever client openLiveChat set. Every link is loaded in this same WebView and
     * reported as handled. A main-document error resets pageLoaded and shows an error dialog, and
     * onPageFinished marks the page loaded; both dismiss the progress dialog. An exception while
     * installing the client shows the same error dialog.
     */
    private fun setupWebViewClient() {
        try {
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView, url: String
                ): Boolean {
                    view.loadUrl(url)
                    return true
                }

                // This overload is called for a failure of any resource on the page, not only the
                // main document. Only a main document failure resets pageLoaded so the next
                // openLiveChat fetches the page again.
                override fun onReceivedError(
                    view: WebView, request: WebResourceRequest, error: WebResourceError
                ) {
                    if (!request.isForMainFrame) {
                        return
                    }
                    pageLoaded = false
                    if (isFinishing) {
                        return
                    }
                    // The progress dialog is dismissed before the error dialog is requested so the
                    // two are not shown together.
                    dismissProgressDialog()
                    BakcellLogger.logE(
                        "webview",
                        "onReceivedError->webview:::$error",
                        "DashBoardActivity",
                        "register webview listeners"
                    )

                    BakcellPopUpDialog.showMessageDialog(
                        applicationContext, this@DashBoardActivity,
                        getString(R.string.bakcell_error_title),
                        getString(R.string.server_stopped_responding_please_try_again)
                    )
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // Setting pageLoaded here is what lets later openLiveChat calls skip loadUrl
                    // and show the page already in the WebView.
                    pageLoaded = true
                    dismissProgressDialog()
                    BakcellLogger.logE(
                        "webview",
                        "onPageFinished->webview",
                        "DashBoardActivity",
                        "register webview listeners"
                    )
                }
            }
        } catch (e: Exception) {
            // Nothing is shown once the activity is finishing; otherwise the failure is logged and
            // the user sees the generic server error.
            if (isFinishing) {
                return
            }
            BakcellLogger.logE(
                "webview",
                "registerListener:::${e.message}",
                "DashBoardActivity",
                "register webview listeners"
            )
            dismissProgressDialog()
            BakcellPopUpDialog.showMessageDialog(
                applicationContext, this@DashBoardActivity,
                getString(R.string.bakcell_error_title),
                getString(R.string.server_stopped_responding_please_try_again)
            )
        }

    }

    /**
     * The listener goes on hamburgerMenu, a different view from hamburgerMenuLayout, which
     * onCreate wires to the drawer; it closes the web view through onWebViewHomeClick.
     */
    private fun setupWebViewHome() {
        webViewHome.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.arrowleft
            )
        )
        webViewPageTitle.setText(R.string.menu_live_chat)
        hamburgerMenu.setOnClickListener {
            onWebViewHomeClick(it)
        }
    }

    /**
     * Any open drawer is closed before the profile screen starts, so it is closed when the user
     * comes back.
     */
    private fun onHeaderClick(view: View) {
        closeDrawer2()
        startActivity(Intent(applicationContext, PICProfileActivity::class.java))
    }

    /**
     * Does nothing when notifications are already shown. Unlike the other handlers it checks the
     * stored model for null, so the footer is simply left as it is when no model has been stored
     * yet.
     */
    private fun onNotificationsClick(view: View) {
        if (supportFragmentManager.findFragmentByTag("menu_type_notifications") == null) {

            showFragmentByKey("menu_type_notifications", null)
            if (UserDataManager.Singleton.instance.menuModel != null) {
                updateHorizontalMenu(
                    UserDataManager.Singleton.instance.menuModel!!,
                    null,
                    null,
                    null
                )
            }
        }
    }

    private fun onBackArrowClick(view: View) {
        onBackPressed()
    }

    /**
     * Each slot reads its key text at click time, so what a slot opens follows the latest
     * updateHorizontalMenu call. Keys map as dashboard to menu_type_dashboard, tarrifs to
     * menu_type_tariff, services to menu_type_services and users_group to menu_type_users. Tapping
     * the slot of the screen already shown does nothing, and a slot with no key does nothing.
     */
    private fun setupHorizontalMenuClicks() {
        horizontalMenuItem1.setOnClickListener {
            if (horizontalMenukey1.text.toString().equals("dashboard", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_dashboard") == null) {
                    showFragmentByKey("menu_type_dashboard", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon1,
                        R.drawable.icondashboardselected,
                        "dashboard"
                    )
                }
            }
            if (horizontalMenukey1.text.toString().equals("tarrifs", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_tariff") == null) {
                    showFragmentByKey("menu_type_tariff", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon1,
                        R.drawable.icontariffsselected,
                        "tarrifs"
                    )
                }
            }
            if (horizontalMenukey1.text.toString().equals("services", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_services") == null) {
                    showFragmentByKey("menu_type_services", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon1,
                        R.drawable.iconservicesselected,
                        "services"
                    )
                }
            }
            if (horizontalMenukey1.text.toString().equals("users_group", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_users") == null) {
                    showFragmentByKey("menu_type_users", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon1,
                        R.drawable.iconusersselected,
                        "users_group"
                    )
                }
            }
        }
        // Slot 2 repeats slot 1's key-to-screen mapping and highlights horizontalMenuIIcon2.
        horizontalMenuItem2.setOnClickListener {
            if (horizontalMenukey2.text.toString().equals("dashboard", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_dashboard") == null) {
                    showFragmentByKey("menu_type_dashboard", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon2,
                        R.drawable.icondashboardselected,
                        "dashboard"
                    )
                }
            }
            if (horizontalMenukey2.text.toString().equals("tarrifs", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_tariff") == null) {
                    showFragmentByKey("menu_type_tariff", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon2,
                        R.drawable.icontariffsselected,
                        "tarrifs"
                    )
                }
            }
            if (horizontalMenukey2.text.toString().equals("services", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_services") == null) {
                    showFragmentByKey("menu_type_services", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon2,
                        R.drawable.iconservicesselected,
                        "services"
                    )
                }
            }
            if (horizontalMenukey2.text.toString().equals("users_group", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_users") == null) {
                    showFragmentByKey("menu_type_users", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon2,
                        R.drawable.iconusersselected,
                        "users_group"
                    )
                }
            }
        }
        // Slot 3 repeats the same mapping and highlights horizontalMenuIIcon3.
        horizontalMenuItem3.setOnClickListener {
            if (horizontalMenukey3.text.toString().equals("dashboard", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_dashboard") == null) {
                    showFragmentByKey("menu_type_dashboard", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon3,
                        R.drawable.icondashboardselected,
                        "dashboard"
                    )
                }
            }
            if (horizontalMenukey3.text.toString().equals("tarrifs", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_tariff") == null) {
                    showFragmentByKey("menu_type_tariff", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon3,
                        R.drawable.icontariffsselected,
                        "tarrifs"
                    )
                }
            }
            if (horizontalMenukey3.text.toString().equals("services", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_services") == null) {
                    showFragmentByKey("menu_type_services", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon3,
                        R.drawable.iconservicesselected,
                        "services"
                    )
                }
            }
            if (horizontalMenukey3.text.toString().equals("users_group", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_users") == null) {
                    showFragmentByKey("menu_type_users", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon3,
                        R.drawable.iconusersselected,
                        "users_group"
                    )
                }
            }
        }
        // Slot 4 repeats the same mapping and highlights horizontalMenuIIcon4.
        horizontalMenuItem4.setOnClickListener {
            if (horizontalMenukey4.text.toString().equals("dashboard", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_dashboard") == null) {
                    showFragmentByKey("menu_type_dashboard", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon4,
                        R.drawable.icondashboardselected,
                        "dashboard"
                    )
                }
            }
            if (horizontalMenukey4.text.toString().equals("tarrifs", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_tariff") == null) {
                    showFragmentByKey("menu_type_tariff", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon4,
                        R.drawable.icontariffsselected,
                        "tarrifs"
                    )
                }
            }
            if (horizontalMenukey4.text.toString().equals("services", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_services") == null) {
                    showFragmentByKey("menu_type_services", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon4,
                        R.drawable.iconservicesselected,
                        "services"
                    )
                }
            }
            if (horizontalMenukey4.text.toString().equals("users_group", true)) {
                if (supportFragmentManager.findFragmentByTag("menu_type_users") == null) {
                    showFragmentByKey("menu_type_users", null)
                    updateHorizontalMenu(
                        UserDataManager.Singleton.instance.menuModel!!,
                        horizontalMenuIIcon4,
                        R.drawable.iconusersselected,
                        "users_group"
                    )
                }
            }
        }
    }


    /**
     * A TextView runs a marquee only while it is selected or focused, so the four footer titles
     * are kept selected for good.
     */
    private fun setMenuTitlesSelected() {
        horizontalMenuItem1Title.isSelected = true
        horizontalMenuItem2Title.isSelected = true
        horizontalMenuItem3Title.isSelected = true
        horizontalMenuItem4Title.isSelected = true
    }

    /**
     * Used by every screen except FAQ: the search icon is hidden as well as the field, and the
     * text is cleared while currentFragment is null, so the FAQ listener is not told.
     */
    private fun resetSearchView() {
        search_menu.visibility = View.GONE
        pageTitle.visibility = View.VISIBLE
        search_view.visibility = View.GONE
        et_search.setText("")
    }

    private fun onHamburgerClick(view: View) {
        toggleDrawer()
    }

    /**
     * Opens or closes the start-side drawer depending on its current state.
     */
    private fun toggleDrawer() {
        if (drawer_layout != null) {
            if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                drawer_layout.closeDrawer(GravityCompat.START)
            } else {
                drawer_layout.openDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Only ever closes; a closed drawer is left as it is, so every caller can use it without
     * checking first.
     */
    fun closeDrawer2() {
        if (drawer_layout != null) {
            if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                drawer_layout.closeDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Only the dashboard branch of showFragmentByKey shows the bell; every other branch hides it.
     */
    fun showNotificationsLayout() {
        notificationsLayout.visibility = View.VISIBLE
    }

    /**
     * Also reached through showHeader from fragments; every showFragmentByKey branch calls it, so
     * a hidden header comes back on the next screen change.
     */
    fun showHeaderLayout() {
        if (bakcellHeaderViewLayout != null) {
            bakcellHeaderViewLayout.visibility = View.VISIBLE
        }
    }

    fun hideHeaderLayout() {
        if (bakcellHeaderViewLayout != null) {
            bakcellHeaderViewLayout.visibility = View.GONE
        }
    }

    fun hideNotificationsLayout() {
        notificationsLayout.visibility = View.GONE
    }

    fun showHamburgerMenu() {
        hamburgerMenuLayout.visibility = View.VISIBLE
    }

    fun hideBackArrow() {
        backArrowLayout.visibility = View.GONE
    }

    /**
     * Swaps the page title for the search field without touching the text, so text typed earlier
     * stays until it is cleared.
     */
    private fun onSearchOpenClick(view: View) {
        pageTitle.visibility = View.GONE
        search_view.visibility = View.VISIBLE
        search_menu.visibility = View.GONE
    }

    /**
     * Clearing the text here fires the search watcher with an empty string, so when the FAQ screen
     * is current its listener gets "" and can reset its results.
     */
    private fun onSearchCloseClick(view: View) {
        pageTitle.visibility = View.VISIBLE
        search_view.visibility = View.GONE
        search_menu.visibility = View.VISIBLE
        et_search.setText("")
    }

    /**
     * Hides the chat without touching pageLoaded, the fragment or the footer, so the screen that
     * was under the chat reappears and reopening the chat shows the page without reloading it.
     */
    private fun onWebViewHomeClick(view: View) {
        mainContentContainer.visibility = View.VISIBLE
        webViewContent.visibility = View.GONE
    }

    /**
     * The dialog is dismissed before the logout starts. This is the only logOut call in this class
     * that passes true; every error path passes false.
     */
    private fun onLogoutConfirmClick(dialog: AlertDialog, view: View) {

        dialog.dismiss()

        BakcellLogger.logE("logout", "logout clicked", logTag, "showLogoutAlert")

        LogOutHelperTool.logOut(applicationContext, this@DashBoardActivity, true)
    }

    private fun onLogoutCancelClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Dismisses and clears the dialog only when it is showing; a dialog that was created but never
     * shown stays in the field until openLiveChat replaces it.
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
        }
    }
}
