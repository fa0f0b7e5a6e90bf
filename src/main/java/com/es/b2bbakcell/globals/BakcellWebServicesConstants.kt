/*
 * Holds the fixed values the app's web-service layer reads: response-code strings, numeric request
 * ids, server-relative endpoint paths, base URLs with a timeout, and cache keys. Each is a const
 * val in an object nested in one outer class, so callers reach it as
 * BakcellWebServicesConstants.RequestIds.FAQ_SERVICE_ID without creating an instance. Request ids
 * and endpoint paths live in separate objects and nothing here pairs an id with its path, so
 * adding a service means adding an entry to both by hand.
 */
package com.es.b2bbakcell.globals

/**
 * The outer class declares no members of its own; it only groups the nested objects below under
 * one name.
 */
class BakcellWebServicesConstants {
    /**
     * Codes are kept as strings, so they must be matched against a response's code as text, not as
     * numbers.
     */
    object APIResponseCodes {
        const val LOGOUT_RESPONSE_CODE = "7"

        const val WRONG_PASSWORD_RESPONSE_CODE = "203"

    }


    /**
     * Ids run from 1 to 60 with no gaps or repeats, so a new service takes 61. Reusing a number
     * would make two requests look alike wherever the id is used to tell them apart.
     */
    object RequestIds {
        const val USER_LOGIN_SERVICE_ID = 1

        const val USER_INFORMATION_SERVICE_ID = 2

        const val SINGLE_CORE_SERVICES_ID = 3

        const val OPERATION_HISTORY_SERVICE_ID = 4

        const val USAGE_HISTORY_SUMMARY_SERVICE_ID = 5

        const val REPORT_LOST_SIM_SERVICE_ID = 6

        const val USAGE_HISTORY_PIN_SEND_SERVICE_ID = 7

        const val USAGE_HISTORY_PIN_VERIFICATION_SERVICE_ID = 8

        const val USAGE_HISTORY_PIN_RESEND_SERVICE_ID = 9

        const val MY_SUBSCRIPTIONS_SERVICE_ID = 10

        const val FAQ_SERVICE_ID = 11

        const val CHANGE_PASSWORD_SERVICE_ID = 12

        const val FORGOT_PASSWORD_VERIFY_USERNAME_SERVICE_ID = 13

        const val MENUS_SERVICE_ID = 14

        const val APP_RESUME_SERVICE_ID = 15

        const val PACKAGES_SERVICE_ID = 16

        const val TARIFFS_SERVICE_ID = 17

        const val APP_VERSION_SERVICE_ID = 18

        const val NOTIFICATIONS_COUNT_SERVICE_ID = 19

        const val APP_RESUME_IN_SETTINGS_SERVICE_ID = 20

        const val NOTIFICATIONS_COUNT_SETTINGS_SERVICE_ID = 21

        const val NOTIFICATIONS_SERVICE_ID = 22

        const val BROADCAST_MESSAGE_SERVICE_ID = 23

        const val LOG_OUT_SERVICE_ID = 24

        const val TOP_UP_SERVICE_ID = 25

        const val FORGOT_PASSWORD_RESEND_PIN_SERVICE_ID = 26

        const val FORGOT_PASSWORD_VERIFY_PIN_SERVICE_ID = 27

        const val UPDATE_FORGOT_PASSWORD_SERVICE_ID = 28

        const val TERMS_AND_CONDITIONS_STATUS_CHANGER_SERVICE_ID = 29

        const val BULK_CORE_SERVICES_ID = 30

        const val PROCESS_BULK_CORE_SERVICES_ID = 31

        const val PROCESS_SINGLE_CORE_SERVICES_ID = 32

        const val ACTION_HISTORY_SERVICE_ID = 33

        const val ACTION_HISTORY_RETRY_SERVICE_ID = 34

        const val PACKAGE_RENEW_SERVICE_ID = 35

        const val ACTION_HISTORY_CANCEL_SERVICE_ID = 36

        const val CONTACT_US_SERVICE_ID = 37

        const val STORE_LOCATOR_SERVICE_ID = 38

        const val FCM_TOKEN_SENDER_SERVICE_ID = 39

        const val PROFILE_PICTURE_UPLOADER_SERVICE_ID = 40

        const val API_BEFORE_RATEUS_SERVICE_ID= 41

        const val PACKAGE_RENEW_FOR_SINGLE_USER_SERVICE_ID = 42

        const val USAGE_DETAILS_SERVICE_ID = 43
        const val FORWARD_NUMBER_CORE_SERVICES_SERVICE_ID = 44
        const val USERS_DATA_SERVICE_ID = 45
        const val FCM_TOKEN_SENDER_FROM_SETTINGS_SERVICE_ID = 46
        const val CHANGE_SUPPLEMANTRY_OFFERINGS_FOR_CORE_SERVICES = 47
        const val SINGLE_USER_SELECTION_SERVICE_ID = 48
        const val RENEW_SUBSCRIPTION_SERVICE_ID = 49
        const val TARIFF_MIGRATION_SERVICE_ID = 50
        const val ACTION_HISTORY_GET_DETAILS_DESCRIPTION_ID = 51
        const val CHANGE_LIMIT_MIN_MAX_VALUE_ID = 52
        const val CHANGE_LIMIT_ID = 53
        const val CHANGE_GROUP_ID = 54
        const val SIM_VERIFY_STEP_1_ID = 55
        const val DOCUMENT_VALIDATE_SIM_SWAP_ID = 56
        const val COMPANY_INVOICE_SUMMARY_ID = 57
        const val COMPANY_INVOICE_DETAILS_ID = 58
        const val MSISDN_INVOICE_SUMMARY_ID = 59
        const val MSISDN_INVOICE_DETAILS_ID = 60
    }


    /**
     * Every path begins with a slash and neither base URL ends with one. So base plus path, for
     * example DEVELOPMENT_BASE_URL + USER_LOGIN_END_POINT, ends in
     * "/appserver/dashboardservices/gethomepage" with a single separator.
     */
    object EndPoints {
         const val USER_LOGIN_END_POINT = "/dashboardservices/gethomepage"

         const val USERS_DATA_END_POINT = "/dashboardservices/getusergroupdata"


         /**
          * These two pin paths are the same strings as FORGOT_PASSWORD_VERIFY_USERNAME_END_POINT
          * and FORGOT_PASSWORD_RESEND_PIN_END_POINT below. The constants are independent, so
          * changing one leaves its twin pointing at the old path.
          */
         const val USAGE_HISTORY_DETAILS_SEND_PIN_END_POINT = "/historyV2/sendpin"
         const val USAGE_HISTORY_DETAILS_RESEND_PIN_END_POINT = "/historyV2/historyresendpin"

         const val SIM_SWAP_VERIFY_END_POINT = "/generalservicesV2/verify"
         const val TARIFFS_END_POINT = "/tariffservicesV2/gettariffdetails"

         const val TARIFF_MIGRATION_END_POINT= "/tariffservicesV2/changetariffbulk"

        const val USER_INFORMATION_END_POINT = "/customerdataservice/getcustomerdata"

         const val LOG_OUT_END_POINT = "/customerservicesV2/logout"

         const val TOP_UP_END_POINT = "/financialservicesV2/requesttopup"

         const val SINGLE_CORE_SERVICES_END_POINT = "/coreservicesV2/getcoreservices"

         const val USAGE_HISTORY_SUMMARY_END_POINT = "/historyV2/getusagesummary"

         const val USAGE_DETAILS_END_POINT = "/historyV2/getusagedetails"

         const val REPORT_LOST_SIM_END_POINT = "/generalservicesV2/reportlostsim"

         /**
          * Identical to RENEW_PACKAGE_FOR_SINGLE_USER_SERVICE_END_POINT.
          * RENEW_PACKAGE_SERVICE_END_POINT differs only by the trailing "bulk".
          */
         const val RENEW_SUBSCRIPTION_END_POINT = "/supplementaryofferingsV2/changesupplementaryoffering"

         const val COMPANY_INVOICE_SUMMARY_END_POINT = "/generalservicesV2/companysummary"
         const val COMPANY_INVOICE_DETAILS_END_POINT = "/generalservicesV2/companydetail"
         /**
          * Unlike the lowercase paths around it, this one has a capital S, as acceptTnC does
          * further down; copy such paths character for character.
          */
         const val MSISDN_INVOICE_SUMMARY_END_POINT = "/generalservicesV2/msisdnSummary"
         const val MSISDN_INVOICE_DETAILS_END_POINT = "/generalservicesV2/msisdndetail"

         /**
          * Same string as FORGOT_PASSWORD_VERIFY_PIN_END_POINT; a change to the server path has to
          * be made in both.
          */
         const val USAGE_HISTORY_VERIFY_PIN_END_POINT = "/historyV2/verifypin"

         const val OPERATIONS_HISTORY_END_POINT = "/historyV2/getoperationshistory"

         const val MY_SUBSCRIPTION_END_POINT = "/mysubscriptionsV2/getsubscriptions"

         const val PACKAGES_END_POINT = "/supplementaryofferingsV2/getsupplementaryofferingsV2"


         const val FAQ_END_POINT = "/generalservicesV2/getfaqs"

         const val CHANGE_PASSWORD_END_POINT = "/customerservicesV2/changepassword"

         const val FORGOT_PASSWORD_VERIFY_USERNAME_END_POINT = "/historyV2/sendpin"

         const val MENUS_END_POINT = "/menuV2/getappmenu"

         /**
          * Differs from USER_LOGIN_END_POINT only by the added "Resume" with a capital R.
          */
         const val APP_RESUME_END_POINT = "/dashboardservices/gethomepageResume"

         const val APP_VERSION_END_POINT = "/generalservicesV2/verifyappversion"

         const val NOTIFICATIONS_COUNT_END_POINT = "/notificationsV2/getnotificationscount"

         const val NOTIFICATIONS_END_POINT = "/notificationsV2/getnotifications"

         const val FORGOT_PASSWORD_VERIFY_PIN_END_POINT = "/historyV2/verifypin"

         const val UPDATE_FORGOT_PASSWORD_END_POINT = "/customerservicesV2/forgotpassword"

         const val FORGOT_PASSWORD_RESEND_PIN_END_POINT = "/historyV2/historyresendpin"

         const val TERMS_AND_CONDITIONS_STATUS_CHANGER_END_POINT = "/generalservicesV2/acceptTnC"

         const val BULK_CORE_SERVICES_END_POINT = "/coreservicesV2/getcoreservicesbulk"

         const val PROCESS_BULK_CORE_SERVICE_END_POINT = "/coreservicesV2/processcoreservicesbulk"

         /**
          * Named with ENDPOINT rather than END_POINT, so a search for the usual suffix misses it.
          */
         const val BULK_ORDER_INSERTION_ENDPOINT = "/ordermanagement/insertorderbulk"

         const val ACTION_HISTORY_RETRY_END_POINT = "/ordermanagement/retryfailed"

         const val PROCESS_SINGLE_CORE_SERVICE_END_POINT = "/coreservicesV2/processcoreservices"

         const val ACTION_HISTORY_END_POINT = "/actionhistory/getactionhistory"

         const val RENEW_PACKAGE_SERVICE_END_POINT = "/supplementaryofferingsV2/changesupplementaryofferingbulk"

         const val ACTION_HISTORY_CANCEL_END_POINT = "/ordermanagement/cancel"

         const val CONTACT_US_END_POINT = "/generalservicesV2/getcontactusdetails"

         const val STORE_LOCATOR_END_POINT = "/generalservicesV2/getstoresdetails"

         /**
          * This path and the upload path below lack the V2 segment their neighbours carry, e.g.
          * notifications here against notificationsV2 for the count and list paths above.
          */
         const val FCM_TOKEN_SEND_SERVICE_END_POINT = "/notifications/addfcm"

         const val PROFILE_PICTURE_UPLOADER_END_POINT = "/generalservices/uploadimage"
         const val API_BEFORE_RATEUS_END_POINT = "/rateV2/rateus"

         const val RENEW_PACKAGE_FOR_SINGLE_USER_SERVICE_END_POINT = "/supplementaryofferingsV2/changesupplementaryoffering"
         const val ACTION_HISTORY_GET_DETAILS_DESCRIPTION_END_POINT = "/ordermanagement/orderdetails"

         const val CHANGE_LIMIT_MIN_MAX_VALUES_END_POINT = "/ordermanagement/changelimitminmax"
    }


    /**
     * Both URLs use plain http and hold the same string, so choosing development or staging
     * reaches the same server.
     */
    object EaseUtilConfigConstants {

         const val DEVELOPMENT_BASE_URL = "http://203.0.113.10:8080/appserver"
         const val STAGING_BASE_URL = "http://203.0.113.10:8080/appserver"

        /**
         * A Long with no unit stated here. The unit is set by whatever timeout setting it is
         * passed to, so check that call before changing 30.
         */
        const val Socket_Time_Out = 30L
    }


    /**
     * Each key is a distinct string, so data stored under one stays apart from the other; a new
     * key should not reuse either value.
     */
    object EaseCasheKeys {

         const val APP_RESUME_CACHE_KEY = "app.resume"
         const val MENU_CACHE_KEY = "menu.vertical.horizontal"
    }





}
