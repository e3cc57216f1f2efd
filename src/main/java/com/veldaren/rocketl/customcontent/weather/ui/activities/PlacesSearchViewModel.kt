/*
 * Publishes place search results to the UI: each search runs the repository lookup in a coroutine
 * and exposes the returned FeatureCollection through read-only LiveData.
 */
package com.veldaren.rocketl.customcontent.weather.ui.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldaren.rocketl.customcontent.weather.module.FeatureCollection
import com.veldaren.rocketl.customcontent.weather.network.MapBoxRepository
import kotlinx.coroutines.launch

class PlacesSearchViewModel : ViewModel() {
    private val _featureCollection = MutableLiveData<FeatureCollection>()
    val featureCollection: LiveData<FeatureCollection> = _featureCollection

    fun searchFeaturesByContent(searchKeyword : String, limitNum : String, accessToken : String)  {
        // Earlier calls aren't cancelled, so the search that finishes last sets the value;
        // viewModelScope runs on the main thread, which allows assigning value directly.
        viewModelScope.launch {
            _featureCollection.value =
                MapBoxRepository.searchFeaturesByContent(searchKeyword, limitNum, accessToken)
        }
    }
}
