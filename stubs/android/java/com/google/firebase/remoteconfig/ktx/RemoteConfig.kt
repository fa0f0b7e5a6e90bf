// Stand-in for Firebase Remote Config (Google's service is not on these machines): settings are kept, and a fetch
// fails as it does offline, so the app uses its bundled defaults.
package com.google.firebase.remoteconfig.ktx

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long)

class RemoteConfigSettingsBuilder {
    var minimumFetchIntervalInSeconds: Long = 43200
}

class FirebaseRemoteConfig {
    private var settings = FirebaseRemoteConfigSettings(43200)
    private val values = HashMap<String, String>()

    fun setConfigSettingsAsync(configSettings: FirebaseRemoteConfigSettings): Task<Void?> {
        settings = configSettings
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IllegalStateException("Remote Config service is not reachable"))

    fun getString(key: String): String = values[key] ?: ""
}

private val instance = FirebaseRemoteConfig()

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = instance

fun remoteConfigSettings(init: RemoteConfigSettingsBuilder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings(RemoteConfigSettingsBuilder().apply(init).minimumFetchIntervalInSeconds)
