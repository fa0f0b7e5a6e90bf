/*
 * Keeps one shared, mutable store of app-wide state: the current Activity and Context, callback
 * interfaces that screens and adapters register so other code can reach them, success flags,
 * cached fonts, layout sizes and offer filter lists. Code reaches it through Singleton.instance or
 * Singleton.getInstance(), which create one BakcellRootValues on first use and return that same
 * object afterwards. Callbacks need a set-then-get order: a component stores itself through a
 * setter, and other code later fetches it through the getter. Most getters unwrap with !! and
 * throw NullPointerException if nothing, or null, was stored. Nothing here is cleared
 * automatically, so a stored reference stays until a setter overwrites it.
 */
package com.es.b2bbakcell.globals

import android.app.Activity
import android.content.Context
import android.graphics.Typeface

import com.es.b2bbakcell.interfaces.ActionHistoryAdapterToActivityEvents
import com.es.b2bbakcell.interfaces.ActivityToUserGroupSelectionAdapterEvents
import com.es.b2bbakcell.interfaces.ActivityToUserSelectionAdapterEvents
import com.es.b2bbakcell.interfaces.BioMetricAuthenticationEvents
import com.es.b2bbakcell.interfaces.FCMTokenSentEvents
import com.es.b2bbakcell.interfaces.FaqAdapterEvents
import com.es.b2bbakcell.interfaces.FaqSearchEvents
import com.es.b2bbakcell.interfaces.FaqSpinnerAdaperEvents
import com.es.b2bbakcell.interfaces.LocationOnListener
import com.es.b2bbakcell.interfaces.NoGroupSelectionUsersDataFoundEvents
import com.es.b2bbakcell.interfaces.NoGroupUsersDataFoundEvents
import com.es.b2bbakcell.interfaces.NoSingleSelectionUsersDataFoundEvents
import com.es.b2bbakcell.interfaces.NoSingleUsersDataFoundEvents
import com.es.b2bbakcell.interfaces.OfferFilterListener
import com.es.b2bbakcell.interfaces.RedirectMapFromStoreListListener
import com.es.b2bbakcell.interfaces.RedirectMapListener
import com.es.b2bbakcell.interfaces.SettingsScreenUIEvents
import com.es.b2bbakcell.interfaces.SubscriptionEvents
import com.es.b2bbakcell.interfaces.UserSelectionAdapterToActivityEvents
import com.es.b2bbakcell.interfaces.UsersSelectionCounterEvents
import com.es.b2bbakcell.interfaces.VerticalMenuClickEvents
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFilter
import com.es.b2bbakcell.utilities.BakcellLogger

class BakcellRootValues {
    /**
     * Read by both getCurrentActivityInstance() and currentActivityInstance; each throws
     * NullPointerException until setCurrentActivityInstance has run.
     */
    private var currentActivity: Activity? = null
    private var currentContext: Context? = null
    private var actionHistoryEvents: ActionHistoryAdapterToActivityEvents? = null

    fun getCurrentActivityInstance(): Activity = currentActivity!!

    // Callers read both currentActivityInstance and getCurrentActivityInstance().
    val currentActivityInstance: Activity @JvmName("currentActivityInstance") get() = currentActivity!!

    fun setCurrentActivityInstance(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Throws until setCurrentContextInstance has stored a Context; it is kept apart from
     * currentActivity, so the two can refer to different objects.
     */
    fun getCurrentContextInstance(): Context = currentContext!!

    fun setCurrentContextInstance(context: Context) {
        currentContext = context
    }

    fun getActionHistoryAdapterToActivityEvents(): ActionHistoryAdapterToActivityEvents = actionHistoryEvents!!

    fun setActionHistoryAdapterToActivityEvents(actionHistoryAdapterToActivityEvents: ActionHistoryAdapterToActivityEvents) {
        actionHistoryEvents = actionHistoryAdapterToActivityEvents
    }

    /**
     * Both flags start false and change only through their setters; nothing here resets them, so a
     * true value lasts as long as the single instance.
     */
    private var menusApiSuccess = false
    private var appResumeSuccess = false

    fun isMenusAPICalledWithSuccess(): Boolean = menusApiSuccess

    fun setMenusSuccessStatus(menusSuccessStatus: Boolean) {
        menusApiSuccess = menusSuccessStatus
    }

    fun isAppResumeCalledWithSuccess(): Boolean = appResumeSuccess

    fun setAppResumeAPISuccessStatus(appResumeSuccessStatus: Boolean) {
        appResumeSuccess = appResumeSuccessStatus
    }

    /**
     * Each callback slot holds one reference, so registering again replaces the earlier listener;
     * the getter throws while the slot is empty.
     */
    private var verticalMenuClickEvents: VerticalMenuClickEvents? = null

    fun getVerticalMenuClickListener(): VerticalMenuClickEvents = verticalMenuClickEvents!!

    fun setVerticalMenuClickListener(verticalMenuClickListener: VerticalMenuClickEvents) {
        verticalMenuClickEvents = verticalMenuClickListener
    }

    private var activityToUserGroupSelectionEvents: ActivityToUserGroupSelectionAdapterEvents? = null

    fun getActivityToUserGroupSelectionAdapterEvents(): ActivityToUserGroupSelectionAdapterEvents =
        activityToUserGroupSelectionEvents!!

    fun setActivityToUserGroupSelectionAdapterEvents(activityToUserGroupSelectionAdapterEvents: ActivityToUserGroupSelectionAdapterEvents) {
        activityToUserGroupSelectionEvents = activityToUserGroupSelectionAdapterEvents
    }

    private var redirectMapListener: RedirectMapListener? = null

    fun getRedirectMapListener(): RedirectMapListener = redirectMapListener!!

    /**
     * Accepts null, unlike many setters here, so the listener can be cleared;
     * getRedirectMapListener then throws until a new one is stored.
     */
    fun setRedirectMapListener(redirectMapListener: RedirectMapListener?) {
        this.redirectMapListener = redirectMapListener
    }

    private var locationListener: LocationOnListener? = null

    fun getLocationOnListener(): LocationOnListener = locationListener!!

    /**
     * Passing null clears the slot, after which getLocationOnListener throws.
     */
    fun setLocationOnListener(locationOnListener: LocationOnListener?) {
        locationListener = locationOnListener
    }

    private var redirectMapFromStoreListener: RedirectMapFromStoreListListener? = null

    fun getRedirectMapFromStoreListListener(): RedirectMapFromStoreListListener = redirectMapFromStoreListener!!

    fun setRedirectMapFromStoreListListener(redirectMapFromStoreListListener: RedirectMapFromStoreListListener) {
        redirectMapFromStoreListener = redirectMapFromStoreListListener
    }

    /**
     * Public and nullable, so code can read it directly and test for null, while
     * getFCMTokenSentEvents unwraps it with !! and throws when unset. The property's own JVM
     * accessors are getFcmTokenSentEvents and setFcmTokenSentEvents, which differ in case from the
     * explicit methods, so both pairs exist side by side.
     */
    var fcmTokenSentEvents: FCMTokenSentEvents? = null

    fun getFCMTokenSentEvents(): FCMTokenSentEvents = fcmTokenSentEvents!!

    fun setFCMTokenSentEvents(fCMTokenSentEvents: FCMTokenSentEvents) {
        fcmTokenSentEvents = fCMTokenSentEvents
    }

    private var settingsScreenUIEvents: SettingsScreenUIEvents? = null

    /**
     * Unlike most listener getters this returns the value without !!, so callers must handle null
     * when no listener has been stored.
     */
    fun getSettingsScreenUIEventsListener(): SettingsScreenUIEvents? = settingsScreenUIEvents

    fun setSettingsScreenUIEventsListener(settingsScreenUIEvents: SettingsScreenUIEvents) {
        this.settingsScreenUIEvents = settingsScreenUIEvents
    }

    private var noSingleUsersDataFoundEvents: NoSingleUsersDataFoundEvents? = null

    /**
     * The get/save names differ from the field name, but the rule is the same: this throws until
     * saveNoDataFoundEvents has run.
     */
    fun getNoDataFoundEvents(): NoSingleUsersDataFoundEvents = noSingleUsersDataFoundEvents!!

    fun saveNoDataFoundEvents(noDataFoundEvents: NoSingleUsersDataFoundEvents) {
        noSingleUsersDataFoundEvents = noDataFoundEvents
    }

    private var noGroupUsersDataFoundEvents: NoGroupUsersDataFoundEvents? = null

    fun getNoGroupUsersDataFoundEvents(): NoGroupUsersDataFoundEvents = noGroupUsersDataFoundEvents!!

    fun saveNoGroupUsersDataFoundEvents(noGroupUsersDataFoundEvents: NoGroupUsersDataFoundEvents) {
        this.noGroupUsersDataFoundEvents = noGroupUsersDataFoundEvents
    }

    private var noSingleSelectionUsersDataFoundEvents: NoSingleSelectionUsersDataFoundEvents? = null

    fun getNoSingleSelectionUsersDataFoundEvents(): NoSingleSelectionUsersDataFoundEvents =
        noSingleSelectionUsersDataFoundEvents!!

    fun saveNoSingleSelectionUsersDataFoundEvents(noSingleSelectionUsersDataFoundEvents: NoSingleSelectionUsersDataFoundEvents) {
        this.noSingleSelectionUsersDataFoundEvents = noSingleSelectionUsersDataFoundEvents
    }

    private var noGroupSelectionUsersDataFoundEvents: NoGroupSelectionUsersDataFoundEvents? = null

    fun getNoGroupSelectionUsersDataFoundEvents(): NoGroupSelectionUsersDataFoundEvents =
        noGroupSelectionUsersDataFoundEvents!!

    fun saveNoGroupSelectionUsersDataFoundEvents(noGroupSelectionUsersDataFoundEvents: NoGroupSelectionUsersDataFoundEvents) {
        this.noGroupSelectionUsersDataFoundEvents = noGroupSelectionUsersDataFoundEvents
    }

    /**
     * Public flag with no accessor pair; any holder of the instance can read or change it, and it
     * starts false.
     */
    var isUsersDataSuccess = false

    private var usersSelectionCounterEvents: UsersSelectionCounterEvents? = null

    /**
     * Evaluated on every read, so reading it before setOnUsersSelectionCounterEvents throws
     * NullPointerException instead of yielding null.
     */
    val onUsersSelectionCounterEvents: UsersSelectionCounterEvents get() = usersSelectionCounterEvents!!

    fun setOnUsersSelectionCounterEvents(usersSelectionCounterEvents: UsersSelectionCounterEvents) {
        this.usersSelectionCounterEvents = usersSelectionCounterEvents
    }

    private var fingerPrintScannerEvents: BioMetricAuthenticationEvents? = null

    fun getFingerPrintScannerToLoginCallBack(): BioMetricAuthenticationEvents = fingerPrintScannerEvents!!

    fun setFingerPrintScannerToLoginCallBack(fingerPrintScannerToLoginCallBack: BioMetricAuthenticationEvents) {
        fingerPrintScannerEvents = fingerPrintScannerToLoginCallBack
    }

    private var subscriptionEvents: SubscriptionEvents? = null

    fun getSubscriptionEvents(): SubscriptionEvents = subscriptionEvents!!

    fun setSubscriptionEvents(subscriptionEvents: SubscriptionEvents) {
        this.subscriptionEvents = subscriptionEvents
    }

    /**
     * Starts null and is filled through setFontArialRegular; getFontArialRegular reads it after
     * trying to load the fonts.
     */
    private var fontArialRegular: Typeface? = null

    // Loads the custom fonts on first access
    fun getFontArialRegular(): Typeface? {
        try {
            // Only a null field triggers BakcellAppClass.initializeCustomFonts(); the getter then
            // returns whatever the field holds, so it still returns null if that call stored no
            // font, and will try again on the next read.
            if (fontArialRegular == null) {
                BakcellAppClass.initializeCustomFonts()
            }
        }catch (e: Exception){
            // Any exception from loading is logged and swallowed, so the caller receives the
            // current field value, possibly null, rather than a crash.
            BakcellLogger.logE("regularFont","error1:::$e","BakcellRootValues", "getFontArialRegular")
        }

        return fontArialRegular
    }

    fun setFontArialRegular(fontArialRegular: Typeface) {
        this.fontArialRegular = fontArialRegular
    }

    private var fontArialBold : Typeface?  = null

    /**
     * Same lazy pattern as getFontArialRegular: a null field triggers initializeCustomFonts,
     * failures are logged, and the possibly null field is returned.
     */
    fun getFontArialBold(): Typeface? {
        try {
            if (fontArialBold == null) {
                BakcellAppClass.initializeCustomFonts()
            }
        }catch (e: Exception){
            BakcellLogger.logE("boldFont","error2:::$e","BakcellRootValues", "getFontArialRegular")
        }

        return fontArialBold
    }

    fun setFontArialBold(fontArialBold: Typeface) {
        this.fontArialBold = fontArialBold
    }

    /**
     * Mutable sizes with defaults; any code holding the instance can overwrite them, and every
     * later reader sees the new value.
     */
    var TARIFF_PAGGER_OFFSET = 30
    var TARIFFS_WIDTH = 200
    var DASHBOARD_CIRCLE_WIDTH = 120.0f
    var CIRCULAR_WIDTH = 10.0f


    /**
     * One OfferFilterListener slot per offer category; each setter accepts null to clear its slot,
     * and each getter throws while its slot is empty. The slots are independent, so setting one
     * leaves the others unchanged.
     */
    private var offerFilterTmListener: OfferFilterListener? = null

    fun getOfferFilterListenerTm(): OfferFilterListener = offerFilterTmListener!!

    fun setOfferFilterListenerTm(offerFilterListenerTm: OfferFilterListener?) {
        offerFilterTmListener = offerFilterListenerTm
    }

    private var offerFilterCallListener: OfferFilterListener? = null

    fun getOfferFilterListenerCall(): OfferFilterListener = offerFilterCallListener!!

    fun setOfferFilterListenerCall(offerFilterListenerCall: OfferFilterListener?) {
        offerFilterCallListener = offerFilterListenerCall
    }

    private var offerFilterInternetListener: OfferFilterListener? = null

    fun getOfferFilterListenerInternet(): OfferFilterListener = offerFilterInternetListener!!

    fun setOfferFilterListenerInternet(offerFilterListenerInternet: OfferFilterListener?) {
        offerFilterInternetListener = offerFilterListenerInternet
    }

    private var offerFilterSmsListener: OfferFilterListener? = null

    fun getOfferFilterListenerSms(): OfferFilterListener = offerFilterSmsListener!!

    fun setOfferFilterListenerSms(offerFilterListenerSms: OfferFilterListener?) {
        offerFilterSmsListener = offerFilterListenerSms
    }

    private var offerFilterCampaignListener: OfferFilterListener? = null

    fun getOfferFilterListenerCampaign(): OfferFilterListener = offerFilterCampaignListener!!

    fun setOfferFilterListenerCampaign(offerFilterListenerCampaign: OfferFilterListener?) {
        offerFilterCampaignListener = offerFilterListenerCampaign
    }

    /**
     * Filter lists start null and are stored by reference: the list a caller assigns is the same
     * object every reader gets, so later changes to it are visible through these properties.
     */
    var phoneFilter: ArrayList<OfferFilter>? = null
    var tabFilter: ArrayList<OfferFilter>? = null
    var tvFilter: ArrayList<OfferFilter>? = null
    /**
     * Mutable default like the other size values above; shared by every reader of the instance.
     */
    var BACK_CIRCULAR_WIDTH = 5.0f

    var filterGroupAll: String? = null


    private var offerFiltersCheckedList: ArrayList<OfferFilter>? = null

    /**
     * Returns null until setOfferFiltersCheckedList has run; the stored list is the caller's own
     * object, not a copy.
     */
    fun getOfferFiltersCheckedList(): ArrayList<OfferFilter>? = offerFiltersCheckedList

    fun setOfferFiltersCheckedList(offerFiltersCheckedList: ArrayList<OfferFilter>) {
        this.offerFiltersCheckedList = offerFiltersCheckedList
    }

    private var offerFilterHybridListener: OfferFilterListener? = null

    fun getOfferFilterListenerHybrid(): OfferFilterListener = offerFilterHybridListener!!

    fun setOfferFilterListenerHybrid(offerFilterListenerHybrid: OfferFilterListener?) {
        offerFilterHybridListener = offerFilterListenerHybrid
    }

    /**
     * Public Int with default 1; any code can change it and all readers share the value.
     */
    var offersListOrientation = 1


    /**
     * These two slots hold different interface types and are set separately; each getter throws
     * until its own setter has run.
     */
    private var activityToAdapterEvents: ActivityToUserSelectionAdapterEvents? = null

    fun getActivityToAdapterEvents(): ActivityToUserSelectionAdapterEvents = activityToAdapterEvents!!

    fun setActivityToAdapterEvents(activityToAdapterEventsListener: ActivityToUserSelectionAdapterEvents) {
        activityToAdapterEvents = activityToAdapterEventsListener
    }

    private var adapterToActivityEvents: UserSelectionAdapterToActivityEvents? = null

    fun getAdapterToActivityEventsListener(): UserSelectionAdapterToActivityEvents = adapterToActivityEvents!!

    fun setAdapterToActivityEventsListener(adapterToActivityEventsListener: UserSelectionAdapterToActivityEvents) {
        adapterToActivityEvents = adapterToActivityEventsListener
    }

    /**
     * Starts false and changes only by direct assignment; nothing here resets it.
     */
    var usageDetailsVerificationOTPSuccess = false

    private var faqListener: FaqAdapterEvents? = null

    /**
     * The three FAQ slots follow the same rule: setters take non-null listeners, and getters throw
     * until one has been stored.
     */
    fun getFaqListener(): FaqAdapterEvents = faqListener!!

    fun setFaqListener(faqListener: FaqAdapterEvents) {
        this.faqListener = faqListener
    }

    private var faqSpinnerListener: FaqSpinnerAdaperEvents? = null

    fun getFaqSpinnerAdapterListener(): FaqSpinnerAdaperEvents = faqSpinnerListener!!

    fun setFaqSpinnerAdapterListener(faqSpinnerListener: FaqSpinnerAdaperEvents) {
        this.faqSpinnerListener = faqSpinnerListener
    }

    private var faqSearchListener: FaqSearchEvents? = null

    fun getFaqSearchListener(): FaqSearchEvents = faqSearchListener!!

    fun setFaqSearchListener(faqSearchListener: FaqSearchEvents) {
        this.faqSearchListener = faqSearchListener
    }

    /**
     * Public strings that any holder of the instance can overwrite; every reader sees the latest
     * assignment.
     */
    var CLASS_NAME_M = ""
    var CLASS_NAME_SE = ""


    object Singleton {

        /**
         * Null only until the first read of instance; after that it holds the one
         * BakcellRootValues that all callers share.
         */
        private var cachedInstance: BakcellRootValues? = null

        // Callers read both instance and getInstance().
        fun getInstance(): BakcellRootValues = instance

        val instance: BakcellRootValues
            @JvmName("instance") get() {
                if (BakcellRootValues.Singleton.cachedInstance == null) {
                    BakcellRootValues.Singleton.cachedInstance = BakcellRootValues()
                }
                return BakcellRootValues.Singleton.cachedInstance!!
            }
    }

}
