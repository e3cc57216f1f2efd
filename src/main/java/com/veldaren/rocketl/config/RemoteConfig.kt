package com.veldaren.rocketl.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The JSON-valued remote settings: each field is the remote config key of the same name, holding
 * a JSON object.
 */
class RemoteConfig(val suggestedSearch: SuggestedSearch?) {

    class SuggestedSearch(val configData: ConfigData?)

    class ConfigData(
        val suggestedSearchBuildEndpoint: String?,
        val suggestedSearchCharsThreshold: Long?,
        val suggestedSearchWordsThreshold: Long?,
        val suggestedSearchSwitch: Long?
    )

    companion object {
        @JvmStatic
        fun from(config: FirebaseRemoteConfig): RemoteConfig {
            val json = config.getString("suggestedSearch")
            return RemoteConfig(if (json.isBlank()) null else Gson().fromJson(json, SuggestedSearch::class.java))
        }
    }
}
