/*
 * Gathers fixed string and integer values into nested objects, one per concern: order and
 * subscriber status codes, order keys, intent and bundle extra keys, date patterns, menu
 * identifiers, request codes, and labels in Azerbaijani, English and Russian. Every member is a
 * compile-time constant except one CharSequence value, so nothing here holds mutable state and no
 * call order applies. Several objects repeat the same string under different names, for example
 * "delim7305", "B01", "postpaid" and the SIM swap selection key. A change to one of these values
 * must be matched in its twins, or names that now compare equal will stop doing so.
 */
package com.es.b2bbakcell.globals

object BakcellConstants {

    object SimSwapConstants{
        /**
         * An ICCID is the SIM card's serial number; this sets its expected length at 20
         * characters.
         */
        const val ICCID_LENGTH = 20
    }

    object NDKDelimeters {
        /**
         * The separator is a run of seven colons, so splitting on it yields the pieces between
         * each full run of seven.
         */
        const val SSL_PINNING_SPLITTER_DELIMETER = ":::::::"
    }

    object DelimeterConstants {
        /**
         * Holds the same value as DelimiterTypeConstants.SPLIT_STRING_DELIMETER, so text joined
         * with one name splits correctly with the other.
         */
        const val DELEMETER = "delim7305"
    }

    /**
     * Subscription states are digit strings rather than integers, so comparisons must use these
     * strings: "1" and the number 1 do not match.
     */
    object TariffsSubscriableConstants {
        const val CAN_NOT_SUBSCRIBE = "0"
        const val CAN_SUBSCRIBE = "1"
        const val ALREADY_SUBSCRIBED = "2"
        const val RENEWABLE = "3"
    }

    object ActionHistoryOrderStatus {
        /**
         * Order states are single capital letters, even though the member names are lowercase.
         */
        const val new = "N"
        const val completed = "C"
        const val processed = "P"
        const val failed = "F"
        const val tempResourceOrderId = "x.1.2.8.9"
        const val allInOneFirstItem = "allinone"
        const val unknow = "unknow"
    }

    object UserConstants {
        /**
         * The trailing space separates the country code from the number: "+994 " plus a nine-digit
         * number gives 14 characters.
         */
        const val USERNAME_PREFIX = "+994 "
        /**
         * The manat currency sign, a single character.
         */
        const val AZERI_SYMBOL = "₼"
    }

    object OrderManagementConstants {
        /**
         * Each order type has its own code string, and all nine values differ, so a code maps back
         * to exactly one type.
         */
        const val TARIFF_MIGRATION_ORDER_KEY = "CH06"
        const val SIM_SWAP_ORDER_KEY = "SW009"
        const val PACKAGES_SERVICE_ORDER_KEY = "C003"
        const val ACTION_HISTORY_CANCEL_SERVICE_ORDER_KEY = "U005"
        const val ACTION_HISTORY_RETRY_SERVICE_ORDER_KEY = "R004"
        const val PROCESS_BULK_CORE_SERVICE_ORDER_KEY = "P002"
        const val BROADCAST_SMS_SERVICE_ORDER_KEY = "S001"
        const val CHANGE_LIMIT_ORDER_KEY = "CPR007"
        const val CHANGE_GROUP_ORDER_KEY = "CG008"
    }

    object FCMNotificationConfigurations {
        /**
         * FCM is Firebase Cloud Messaging, and these three strings name the notification sound
         * mode.
         */
        const val FCM_NOTIFICATION_TONE = "tone"
        const val FCM_NOTIFICATION_VIBRATE = "vibrate"
        const val FCM_NOTIFICATION_MUTE = "mute"

        /**
         * The on and off flags are the strings "1" and "0", not booleans.
         */
        const val FCM_NOTIFICATION_OFF = "0"
        const val FCM_NOTIFICATION_ON = "1"

        /**
         * Cause strings sent with a notification settings call, one for login and one for
         * settings.
         */
        const val FCM_NOTIFICATION_API_CAUSE_LOGIN = "login"
        const val FCM_NOTIFICATION_API_CAUSE_SETTINGS = "settings"
    }

    object DateTimeFromClientConstants {
        /**
         * The patterns use Java date format letters: yyyy is a four-digit year, MM a two-digit
         * month, HH a 24-hour hour and mm minutes. The full date-time pattern therefore yields 19
         * characters.
         */
        const val SAMPLE_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        const val SAMPLE_DATE_FORMAT = "yyyy-MM-dd"
        /**
         * Both names hold "dd/MM/yy", which has a two-digit year and gives eight characters.
         */
        const val NEW_SAMPLE_DATE_FORMAT = "dd/MM/yy"
        const val ENGLISH_DATE_FORMAT = "dd/MM/yy"
        const val MONTH_FORMAT_NUM = "MM"
        /**
         * MM gives the month as two digits, while MMMM gives its full name in the formatter's
         * locale.
         */
        const val MONTH_FORMAT_NAME = "MMMM"

        /**
         * Day counts for date ranges; zero stands for the current day alone.
         */
        const val CURRENT_DAY = 0
        const val LAST_SEVEN_DAY = 7
        const val LAST_14_DAYS = 14
        const val LAST_THIRTY_DAY = 30
        const val LAST_NINETY_DAY = 90

    }

    object TopUpConstants {
        /**
         * A card number has seventeen characters. Nine matches the digits of a mobile number after
         * the +994 country code, the same as StringLengthConstants.USER_NAME_LENGTH.
         */
        const val TOP_UP_CARD_NUMBER_LENGTH = 17
        const val TOP_UP_MOBILE_NUMBER_LENGTH = 9
        /**
         * This is the same country code as UserConstants.USERNAME_PREFIX but without the trailing
         * space, so the two can't be swapped without changing the text that is built.
         */
        const val PHONE_PREFIX = "+994"
    }

    object UserInformationConstants {
        /**
         * B01 equals UserCurrentKeywordConstants.USER_CURRENT_STATUS_CODE, while B03 and B04 name
         * the two-way and one-way blocks.
         */
        const val CUSTOMER_INFO_ACTIVE_STATUS_CODE = "B01"
        const val CUSTOMER_INFO_BLOCK_TWO_WAY_STATUS_CODE = "B03"
        const val CUSTOMER_INFO_BLOCK_ONE_WAY_STATUS_CODE = "B04"
        const val CUSTOMER_POSTPAID_SUBSCRIBER_TYPE = "postpaid"
    }

    object CoreServicesConstants {
        /**
         * These type and status values are written in a specific case, so exact comparisons must
         * match that case as written.
         */
        const val CORE_SERVICE_POSTPAID_SUBSCRIBER_TYPE_VALUE = "postpaid"
        const val CORE_SERVICE_CORPORATE_CUSTOMER_TYPE_VALUE = "Corporate Customer"
        const val CORE_SERVICE_ACTIVE_STATUS = "active"
        const val CORE_SERVICE_FORWARD_NUMBER_OFFERING_ID = "165811270"
        const val CORE_SERVICE_CALLED_YOU_BACK_OFFERING_ID = "984855324"
        const val CORE_SERVICE_I_AM_BACK_OFFERING_ID = "102341307"

        /**
         * The "not set" forward-number label in Azerbaijani, Russian and English, one for each app
         * language.
         */
        const val CORE_SERVICE_AZ_FORWARD_NUMBER_NOT_SET_LABEL = "qeyd edilməyib"
        const val CORE_SERVICE_RU_FORWARD_NUMBER_NOT_SET_LABEL = "не установлен"
        const val CORE_SERVICE_EN_FORWARD_NUMBER_NOT_SET_LABEL = "not set"
    }

    object TariffsIconsMap{
        /**
         * Keys that select icons. Case varies within keys (countrywideSMS, tsDCall), so matching
         * must keep each spelling exactly as written.
         */
        const val ICON_MAP_FREE = "free"
        const val ICON_MAP_DISCOUNT = "discount"
        const val ICON_MAP_INTERNATION_CALLS = "internationalCalls"
        const val ICON_MAP_COUNTRY_WIDE_CALL = "countrywideCall"
        const val ICON_MAP_COUNTRY_WIDE_SMS = "countrywideSMS"
        const val ICON_MAP_TSD_CALL = "tsDCall"
        const val ICON_MAP_TSD_SMS = "tsDSMS"
        const val ICON_MAP_TS_MMS = "tsDMMS"
        const val ICON_MAP_TSD_INTERNET = "tsDInternet"
        const val ICON_MAP_TSD_COUNTRY_WIDE_INTERNET = "countrywideInternet"
        const val ICON_MAP_TSD_ROUNDING = "tsDRounding"
        const val ICON_MAP_TSD_DISTINATION = "tsDDistination"
        const val ICON_MAP_TS_WHATSAPP = "tsDWhatsapp"
        const val ICON_MAP_ROAMING_CALLS = "roamingCalls"
        const val ICON_MAP_ROAMING_INTERNET = "roamingInternet"
        const val ICON_MAP_WHATSAPP_USING = "whatsappUsing"


        /**
         * Header icon keys for supplementary offers. "RoamingCalls" here and "roamingCalls" above
         * differ only in their first letter, so they are distinct keys.
         */
        const val SUPPLEMENTARY_OFFER_HEADER_INTERNATIONAL_CALLS_ICON = "InternationalCalls"
        const val SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_CALLS_ICON = "CampaignDiscountedCalls"
        const val SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_SMS_ICON = "CampaignDiscountedSMS"
        const val SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_INTERNET_ICON = "CampaignDiscountedInternet"
        const val SUPPLEMENTARY_OFFER_HEADER_TM_REQUIRED_ICON = "TMRequired"
        const val SUPPLEMENTARY_OFFER_HEADER_TM_PRESEENTED_ICON = "TMPresented"
        const val SUPPLEMENTARY_OFFER_HEADER_CALL_ICON = "calls"
        const val SUPPLEMENTARY_OFFER_HEADER_SMS_ICON = "SMS"
        const val SUPPLEMENTARY_OFFER_HEADER_WHATSAPP_ICON = "whatsapp"
        const val SUPPLEMENTARY_OFFER_HEADER_YOUTUBE_ICON = "YouTube"
        const val SUPPLEMENTARY_OFFER_HEADER_INTERNET_ICON = "internet"
        const val SUPPLEMENTARY_OFFER_HEADER_PHONE_ICON = "phone"
        const val SUPPLEMENTARY_OFFER_HEADER_ROAMING_CALLS_ICON = "RoamingCalls"
        const val SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_ICON = "Campaign"
        const val SUPPLEMENTARY_OFFER_HEADER_MMS_ICON = "MMS"
        const val SUPPLEMENTARY_OFFER_HEADER_FACEBOOK_ICON = "Facebook"
        const val SUPPLEMENTARY_OFFER_HEADER_INSTAGRAM_ICON = "Instagram"
    }

    object TariffsValueConstants {
        /**
         * The words for free and unlimited in each of the three languages; the free words are in
         * capitals and the unlimited words are capitalised.
         */
        const val VALUE_FREE_AZ = "PULSUZ"
        const val VALUE_UNLIMITED_AZ = "Limitsiz"

        const val VALUE_FREE_EN = "FREE"
        const val VALUE_UNLIMITED_EN = "Unlimited"

        const val VALUE_FREE_RU = "БЕСПЛАТНО"
        const val VALUE_UNLIMITED_RU = "Безлимитный"
    }

    object AppLanguageKeywordConstants {
        /**
         * Lowercase Latin letters, digits, two spaces and punctuation, with no uppercase letters.
         * The dollar sign and double quote are escaped because Kotlin string literals treat them
         * specially. The value is identical to
         * PasswordSpecificCharactersConstants.ALPHA_NUMARIC_WITH_SPACIFIC_SPACIAL_CHARS.
         */
        const val ALPHA_NUMARIC_WITH_SPACIFIC_SPACIAL_CHARS =
            "abcdefghijklmnopqrstuvwxyz1234567890  ~`!@#\$%^&*()_+=-]}[{|'\";:/?.>,<"
        /**
         * Each language has a two-letter code and a digit string: ru is "2", en is "3" and az is
         * "4".
         */
        const val APP_LANGUAGE_KEY_RU = "ru"
        const val APP_LANGUAGE_NUM_RU = "2"
        const val APP_LANGUAGE_KEY_EN = "en"
        const val APP_LANGUAGE_NUM_EN = "3"
        const val APP_LANGUAGE_KEY_AZ = "az"
        const val APP_LANGUAGE_NUM_AZ = "4"
        /**
         * 70 and 160 match the one-segment SMS limits for UCS-2 and GSM 7-bit text. Azerbaijani
         * letters such as ə lie outside the 7-bit alphabet.
         */
        const val SMS_LENGTH_AZ = 70
        const val SMS_LENGTH_EN = 160
    }

    object TariffMarginsConstants {
        const val TARIFF_ITEM_MARGIN = 55
    }

    object UserCurrentKeywordConstants {
        const val DASHBOARD_MRC_UPPAID = "Unpaid"
        /**
         * The template names contain a space, which comparisons against them must include.
         */
        const val PRICE_TEMPLATE_DOUBLE_VALUES = "double values"
        const val PRICE_TEMPLATE_DOUBLE_TITLES = "double titles"
        const val CURRENCY_AZN = "azn"
        const val USER_BRAND_KLASS = "klass"
        const val USER_BRAND_CIN = "cin"
        const val USER_BRAND_BUSINESS = "business"
        const val SUBSCRIBER_TYPE_PREPAID = "prepaid"
        const val SUBSCRIBER_TYPE_POSTPAID = "postpaid"
        /**
         * "klasspostpaid" equals RecycleViewLayoutInflateTypes.TYPE_FOR_KLASS_POSTPAID.
         */
        const val SUBSCRIBER_TYPE_KLASS_POSTPAID = "klasspostpaid"
        const val USER_CURRENT_STATUS_CODE = "B01"
        const val CUSTOMER_TYPE_POSTPAID_INDIVIDUAL = "individual"
        const val CUSTOMER_TYPE_POSTPAID_CORPORATE = "corporate"
        /**
         * This is not const, because const allows only primitives and String and this value is
         * typed CharSequence. It lacks the leading letter, so a case-sensitive contains check
         * finds it in both "individual" and "Individual".
         */
        val CUSTOMER_TYPE_POSTPAID_INDIVIDUAL_TEM: CharSequence = "ndividual"
        /**
         * Postpaid template codes are the digit strings "1" to "3".
         */
        const val POSTPAID_TEMPLATE_INDIVIDUAL = "1"
        const val POSTPAID_TEMPLATE_CORPORATE_FULL_PAY = "2"
        const val POSTPAID_TEMPLATE_CORPORATE_INDIVIDUAL = "3"
        const val DRC_USER_CIN_TARIFF_OFFERING_ID = "1770083072"

    }

    object RecycleViewLayoutInflateTypes {
        /**
         * Type strings paired with the layout numbers below. TYPE_FOR_CORPORATE equals
         * USER_BRAND_BUSINESS plus CUSTOMER_TYPE_POSTPAID_CORPORATE: "business" + "corporate"
         * gives "businesscorporate". The individual type forms the same way.
         */
        const val TYPE_FOR_KLASS = "klass"
        const val TYPE_FOR_CIN = "cin"
        const val TYPE_FOR_CORPORATE = "businesscorporate"
        const val TYPE_FOR_INDIVIDUAL = "businessindividual"
        const val TYPE_FOR_KLASS_POSTPAID= "klasspostpaid"

        /**
         * Layout numbers run from 1 to 5 with no repeats, one for each type string above, so each
         * type maps to a distinct view type.
         */
        const val LAYOUT_FOR_KLASS = 1
        const val LAYOUT_FOR_CIN = 2
        const val LAYOUT_FOR_CORPORATE = 3
        const val LAYOUT_FOR_INDIVIDUAL = 4
        const val LAYOUT_FOR_KLASS_POSTPAID= 5

    }

    object PasswordSpecificCharactersConstants{
        /**
         * The same punctuation set that ends the alphanumeric string, without its letters, digits
         * or spaces.
         */
        const val SPACIFIC_SPACIAL_CHARS = "~`!@#\$%^&*()_+=-]}[{|'\";:/?.>,<"
        const val ALPHA_NUMARIC_WITH_SPACIFIC_SPACIAL_CHARS =
            "abcdefghijklmnopqrstuvwxyz1234567890  ~`!@#\$%^&*()_+=-]}[{|'\";:/?.>,<"
    }

    object RequestCodeConstants{
        /**
         * Activity request codes. 100, 200 and 300 differ from the permission codes 101 to 104 and
         * the map codes 333 and 334, so a result callback can tell them all apart.
         */
        const val TAKE_IMAGE_REQUEST = 200
        const val PICK_IMAGE_REQUEST = 100
        const val OPEN_SETTINGS_DIALOG = 300
    }

    object PermissionCodeConstants{
        const val STORAGE_PERMISSION_CODE = 102
        const val SMS_PERMISSION_CHECK_REQUEST_CODE = 101
        const val FINGER_PRINT_SCANNER_PERMISSION_CODE = 103
        const val SMS_READ_PERMISSION_CODE = 104
    }

    object StringLengthConstants{
        /**
         * OTP codes are four characters long. User names are nine, the length of a mobile number
         * without the +994 prefix.
         */
        const val OTP_PIN_LENGTH = 4
        const val USER_NAME_LENGTH = 9
    }

    object ScreenTypeConstants {
        const val SCREEN_TYPE_DASHBOARD = "screen_type_dashboard"
    }

    object MapFragmentConstants{
        /**
         * Request codes for the location permission and for turning location on.
         */
        const val LOCATION_PERMISSION = 333
        const val LOCATION_ON = 334

        /**
         * The "All" filter label in Azerbaijani, English and Russian.
         */
        const val FILTER_ALL_AZ = "Hamısı"
        const val FILTER_ALL_EN = "All"
        const val FILTER_ALL_RU = "Все"

        /**
         * Store type labels for each language; the second label is the same text in all three.
         */
        const val AZ_STORE_TYPE_MAP_HEAD_OFFICE = "Mərkəzi Ofis"
        const val AZ_STORE_TYPE_MAP_BAKCEL_IM = "Bakcell-IM"
        const val AZ_STORE_TYPE_MAP_CUSTOMER_CARE_OFFICE = "Müştəri xidmətləri mərkəzləri"
        const val AZ_STORE_TYPE_MAP_DEALER_STORES = "Diler mağazaları"

        const val EN_STORE_TYPE_MAP_HEAD_OFFICE = "Head Office"
        const val EN_STORE_TYPE_MAP_BAKCEL_IM = "Bakcell-IM"
        const val EN_STORE_TYPE_MAP_CUSTOMER_CARE_OFFICE = "Customer care offices"
        const val EN_STORE_TYPE_MAP_DEALER_STORES = "Dealer stores"

        const val RU_STORE_TYPE_MAP_HEAD_OFFICE = "Центральный Офис"
        const val RU_STORE_TYPE_MAP_BAKCEL_IM = "Bakcell-IM"
        const val RU_STORE_TYPE_MAP_CUSTOMER_CARE_OFFICE = "Офисы обслуживания"
        const val RU_STORE_TYPE_MAP_DEALER_STORES = "Дилерские магазины"
    }

    object HorizontalTariffMenuIdentifiers {
        /**
         * "tarrifs" is spelled the same way in HorizontalMenuIdentifiers.IDENTIFIER_TARIFFS, so
         * the two compare equal.
         */
        const val IDENTIFIER_TARIFFS = "tarrifs"
        const val IDENTIFIER_CUG = "cug"
    }

    object HorizontalServiceMenuIdentifiers {
        const val IDENTIFIER_CORE_SERVICES = "core_services"
        const val IDENTIFIER_TOP_UP = "top_up"
        const val IDENTIFIER_BROADCAST_SMS = "broadcast_sms"
        const val IDENTIFIER_CHANGE_GROUP = "change_group"
        const val IDENTIFIER_CHANGE_LIMIT = "change_limit"
        const val IDENTIFIER_PACKAGES = "packages"
        /**
         * The SIM swap identifier is "change_sim", which does not follow the constant's own name.
         */
        const val IDENTIFIER_SIM_SWAP = "change_sim"
        const val IDENTIFIER_ACTION_HISTORY = "action_history"
        const val IDENTIFIER_INVOICE_INFORMATION = "invoice_information"
    }

    object HorizontalMenuIdentifiers {
        const val IDENTIFIER_DASHBOARD = "dashboard"
        const val IDENTIFIER_TARIFFS = "tarrifs"
        const val IDENTIFIER_USERS = "users_group"
        const val IDENTIFIER_SERVICES = "services"
    }

    object VerticalMenuIdentifiers {
        const val IDENTIFIER_NOTIFICATIONS = "notifications"
        const val IDENTIFIER_STORE_LOCATOR = "store_locator"
        const val IDENTIFIER_TUTORIAL_AND_FAQ = "tutorial_and_faqs"
        const val IDENTIFIER_FAQ = "faq"
        const val IDENTIFIER_LIVE_CHAT = "live_chat"
        const val IDENTIFIER_CONTACT_US = "contact_us"
        const val IDENTIFIER_TERMS_AND_CONDITIONS = "terms_and_conditions"
        const val IDENTIFIER_SETTINGS = "settings"
        const val IDENTIFIER_LOG_OUT = "logout"
    }

    object GroupNameConstants {
        /**
         * PaybySub and PaybySubs differ only by the final s, so they are two distinct group names.
         */
        const val GROUP_PART_PAY = "PartPay"
        const val GROUP_FULL_PAY = "FullPay"
        const val GROUP_PAY_BY_SUB = "PaybySub"
        const val GROUP_PAY_BY_SUBS = "PaybySubs"
    }

    object IntentKeyConstants {
        /**
         * Keys for intent extras; the sender and the receiver must use the same key string to pass
         * a value.
         */
        const val INTENT_KEY = "intent_key"
        const val INTENT_KEY_DASHBOARD = "intent_key_dashboard"
        const val INTENT_USER_SELECTION_TYPE = "user_selection_type"
        const val INTENT_USER_INFO_JSON_TYPE = "user_info_json"
        const val INTENT_PERMISSION_KEY_FOR_TARIFF = "users_permission_key_for_tariff"
        const val INTENT_NAME_KEY_FOR_TARIFF = "users_tName_key_for_tariff"
        const val INTENT_OFFERING_ID_FOR_TARIFF = "users_offering_id_for_tariff"
        const val INTENT_PRICE_VALUE_KEY_FOR_TARIFF = "users_p_value_key_for_tariff"
        const val INTENT_SINGLE_USER_SELECTION_FOR = "single_user_selection_for"
        const val INTENT_USER_SELECTION_BROADCAST = "user_selection_broadcast"
        const val INTENT_USER_SELECTION_CORPORATE = "user_selection_corporate"
        const val INTENT_SUBSCRIBE_FOR_TARIFF = "users_subscribe_for_tariff"
        const val INTENT_USER_SELECTION_INDIVIDUAL = "user_selection_individual"
        const val INTENT_SELECTED_USERS_DATA = "selected_users_data_pass"
        const val INTENT_FROM_TYPE = "fromType"
        const val INTENT_USERS_COUNT_TYPE = "usersCount"
        const val INTENT_USER_SELECTION_FOR_CORPORATE_CHANGE_LIMIT = "user_selection_for_corporate_change_limit"
        const val INTENT_USER_SELECTION_FOR_INDIVIDUAL_CHANGE_LIMIT = "user_selection_for_individual_change_limit"
        const val INTENT_PARTPAY_FULLPAY_USERS_IN_NUMBER_DATA = "selected_partpay_fullpay_users"
        const val INTENT_CHANGE_GROUP_FROM_DATA = "change_group_from_data"
        const val INTENT_CHANGE_GROUP_TO_DATA = "change_group_to_data"
        const val INTENT_CHANGE_GROUP_NAME_CODE_DATA = "change_group_name_code_data"
        const val INTENT_CHANGE_GROUP_TO_CODE_DATA = "change_group_to_id_data"
        const val INTENT_USER_CHANGE_GROUP = "user_change_group"
        const val INTENT_SINGLE_USER_SELECTION_FOR_MSISDN_INVOICE =
            "single.user.selection.msisdn.user.invoice"
        const val INTENT_SIM_TYPE = "sim_type"
        const val INTENT_SIM_TYPE_SWAP = "sim_type_swap"
        const val INTENT_SIM_TYPE_NUMBER_RESTORATION = "sim_type_number_restoration"
        /**
         * The double dot is part of the key.
         * BundleKeysTypeConstants.INTENT_SINGLE_USER_SELECTION_FOR_SIM_SWAP holds the identical
         * string.
         */
        const val INTENT_SINGLE_USER_SELECTION_FOR_SIM_SWAP =
            "single.user.selection.msisdn..sim.swap.module"
        const val KEY_FROM_CONTACT_US = "key.from.contact.us"
        const val KEY_STORE_LOCATOR = "key.store.locator"
        const val INTENT_KEY_BROADCAST_MESSAGE_TEXT = "intent_broadcast_message_text"

    }

    object MenuTypeConstants{
        /**
         * Every menu type string shares the "menu_type_" prefix.
         */
        const val MENU_TYPE_DASHBOARD = "menu_type_dashboard"
        const val MENU_TYPE_USERS = "menu_type_users"
        const val MENU_TYPE_TARIFF = "menu_type_tariff"
        const val MENU_TYPE_SERVICES = "menu_type_services"
        const val MENU_TYPE_FAQ = "menu_type_faq"
        const val MENU_TYPE_CONTACT_US = "menu_type_contact_us"
        const val MENU_TYPE_NOTIFICATIONS = "menu_type_notifications"
        const val MENU_TYPE_SETTINGS = "menu_type_settings"
        const val MENU_TYPE_TERMS_AND_CONDITIONS = "menu_type_terms_and_conditions"
        const val MENU_TYPE_STORE_LOCATOR = "menu_type_store_locator"
    }

    object DelimiterTypeConstants{
        /**
         * The same "delim7305" as DelimeterConstants.DELEMETER.
         */
        const val SPLIT_STRING_DELIMETER = "delim7305"
    }

    object BundleKeysTypeConstants{
        /**
         * Keys for Bundle arguments.
         */
        const val USER_TYPE_ON_USER_GROUPS_PAGER = "user_type_on_pager"
        const val SINGLE_USER_SELECTION_FOR_TOP_UP = "user_selection_for_top_up"
        /**
         * This adds a "bundle." prefix to
         * IntentKeyConstants.INTENT_SINGLE_USER_SELECTION_FOR_MSISDN_INVOICE, so the two keys do
         * not collide.
         */
        const val SINGLE_USER_SELECTION_FOR_MSISDN_INVOICE = "bundle.single.user.selection.msisdn.user.invoice"
        const val SINGLE_USER_SELECTION_FOR_USER_INFO = "user_selection_for_user_info"
        const val SINGLE_USER_SELECTION_FOR_CHANGE_LIMIT = "user_selection_for_change_limit"

        const val MSISDN_SELECTED_USER_FOR_INVOICE = "selected.user.name.invoice"
        const val MSISDN_SELECTED_MSISDN_FOR_INVOICE = "selected.user.msisdn.invoice"
        const val MSISDN_SELECTED_USER_DATA_FOR_INVOICE = "selected.user.name.data.invoice"
        const val MSISDN_SELECTED_MSISDN_DATA_FOR_INVOICE = "selected.user.msisdn.data.invoice"
        const val USER_NUMBER_ON_USER_GROUPS_PAGER = "usernumber_on_pager"
        const val USER_NAME_ON_USER_GROUPS_PAGER = "username_on_pager"

        /**
         * The same string as IntentKeyConstants.INTENT_SINGLE_USER_SELECTION_FOR_SIM_SWAP, so a
         * value stored under one name is read by the other.
         */
        const val INTENT_SINGLE_USER_SELECTION_FOR_SIM_SWAP =
            "single.user.selection.msisdn..sim.swap.module"
    }
}
