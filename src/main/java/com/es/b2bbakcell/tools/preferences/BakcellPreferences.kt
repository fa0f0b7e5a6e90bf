/*
 * Keeps app settings and cached model objects in one private SharedPreferences file named by
 * PREF_NAME. Every accessor is static through the companion object and opens the file afresh on
 * each call, so there is no cached state here. Model objects are written as Gson JSON strings
 * under fixed keys and parsed back on read. Writes use apply, which updates memory at once and
 * saves to disk in the background.
 */
package com.es.b2bbakcell.tools.preferences

import android.content.Context

import com.es.b2bbakcell.models.gsonmodels.appresumemodels.AppResumeModel
import com.es.b2bbakcell.models.gsonmodels.fcmnotificationsendermodels.FcmNotificationSenderModel
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.google.gson.Gson

class BakcellPreferences {

    /**
     * PREF_NAME is the file name; the other constants are keys that callers pass to the generic
     * accessors or that the model methods use.
     */
    object BakcellPreferencesKeyWords {
        const val PREF_NAME = "bakcell.b2b.prefs.1289"
        const val PREF_KEY_CURRENT_LANGUAGE = "key.current.language"
        const val PREF_KEY_APP_RESUME_DATA = "key.pref.app.resume.data"
        const val PREF_KEY_LOGIN_DATA = "key.pref.login.data"
        const val PREF_APP_RATER_SHOWN = "key.app.rater.shown"

        const val PREF_DISCLAIMER_DIALOG_OPERATIONAL_HISTORY_NEEDTO_SHOW_KEY = "key.disclaimer.dialog.operational.history.show"
        const val PREF_DISCLAIMER_DIALOG_USAGE_HISTORY_DETAILS_NEEDTO_SHOW_KEY = "key.disclaimer.dialog.usage.history.show"

        const val PIC_PROFILE_PICTURE_PATH = "key.pic.profile.picture.path"
        const val PREF_WRONG_ATTEMPS_COUNT = "key.wrong.attemps.count"
        const val USER_LOGIN_TIME = "key.user.login.time"
        const val MAY_BE_LATER_TIME = "key.may.be.later.time"
        const val FINGER_PRINT_SHOW = "key.pic.finger.print.show"
        const val NOTIFICATIONS_DATA = "key.notifications.fcm.data"

    }

    companion object {

        fun addString(context: Context, key: String, value: String) {
            context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }

        fun addInt(context: Context, key: String, value: Int) {
            context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
        }

        /**
         * Gson turns a null model into the string "null", which getResumedData later parses back
         * to null.
         */
        fun addResumedData(context: Context, `val`: AppResumeModel?) {
            context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).edit().putString(BakcellPreferencesKeyWords.PREF_KEY_APP_RESUME_DATA, Gson().toJson(`val`)).apply()
        }

        fun addLoginData(context: Context, `val`: LoginData?) {
            context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).edit().putString(BakcellPreferencesKeyWords.PREF_KEY_LOGIN_DATA, Gson().toJson(`val`)).apply()
        }

        fun addBool(context: Context, key: String, value: Boolean) {
            context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }

        /**
         * Returns def only when the key is absent; reading a key that holds a non-string value
         * throws ClassCastException.
         */
        fun getString(context: Context, key: String, def: String): String? {
            return context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).getString(key, def)
        }

        /**
         * An absent key yields 0, so a stored 0 cannot be told apart from a missing entry.
         */
        fun getAsInt(context: Context, key: String): Int {
            return context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).getInt(key, 0)
        }

        fun getBool(context: Context, key: String, def: Boolean): Boolean {
            return context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, def)
        }


        /**
         * A missing entry falls back to "{}", which yields an empty AppResumeModel with default
         * fields rather than null; only a stored "null" gives null.
         */
        fun getResumedData(context: Context): AppResumeModel? {
            return Gson().fromJson(getString(context, BakcellPreferencesKeyWords.PREF_KEY_APP_RESUME_DATA, "{}"), AppResumeModel::class.java)
        }

        /**
         * Same defaulting as getResumedData: nothing saved gives an empty LoginData, a saved null
         * gives null.
         */
        fun getLoginData(context: Context): LoginData? {
            return Gson().fromJson(getString(context, BakcellPreferencesKeyWords.PREF_KEY_LOGIN_DATA, "{}"), LoginData::class.java)
        }

        fun saveNotificationSettingsData(context: Context, content: FcmNotificationSenderModel?) {
            context.getSharedPreferences(BakcellPreferencesKeyWords.PREF_NAME, Context.MODE_PRIVATE).edit().putString(BakcellPreferencesKeyWords.NOTIFICATIONS_DATA, Gson().toJson(content)).apply()
        }

        /**
         * Reads what saveNotificationSettingsData wrote; with nothing saved, "{}" yields an empty
         * FcmNotificationSenderModel.
         */
        fun getNotificationSettingsData(context: Context): FcmNotificationSenderModel? {
            return Gson().fromJson(getString(context, BakcellPreferencesKeyWords.NOTIFICATIONS_DATA, "{}"), FcmNotificationSenderModel::class.java)
        }

    }
}
