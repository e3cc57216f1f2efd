/*
 * Wires one screen from a text field to a stored place. A search key press sends the typed text to
 * the view model, whose feature collection arrives through LiveData and replaces both the kept
 * feature list and the list rows. A tap turns the feature at that row into a stored place, and
 * then the activity ends. The kept list and the adapter rows are refilled together, so a row
 * position always indexes the matching feature.
 */
package com.veldaren.rocketl.customcontent.weather.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.weather.db.WeatherPlaceRepository
import com.veldaren.rocketl.customcontent.weather.module.Feature
import com.veldaren.rocketl.customcontent.weather.settings.WeatherPlace

/**
 * Searches places by name (PlacesSearchViewModel) and lists the results; the one tapped is stored
 * with the weather places, and the screen closes.
 */
class PlacesSearchFragment : Fragment() {

    companion object {
        fun newInstance() = PlacesSearchFragment()
    }

    /**
     * Latest search results, in row order; empty until the first result arrives.
     */
    private var features: List<Feature> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.places_search_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this).get(PlacesSearchViewModel::class.java)
        val results = view.findViewById<ListView>(R.id.places_search_results)
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        results.adapter = adapter
        // Only the search action with non-blank text starts a query, yet the listener returns true
        // for every action, so each editor action is consumed.
        view.findViewById<EditText>(R.id.places_search_input).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.text.isNotBlank()) {
                viewModel.searchFeaturesByContent(v.text.toString(), "5", getString(R.string.mapbox_access_token))
            }
            true
        }
        // Tied to the view's lifecycle; a collection whose features are null empties the list.
        viewModel.featureCollection.observe(viewLifecycleOwner) { collection ->
            features = collection.getFeatures().orEmpty()
            adapter.clear()
            adapter.addAll(features.map { it.getPlace_name() })
        }
        results.setOnItemClickListener { _, _, position, _ ->
            val feature = features[position]
            // !! throws if the feature has no geometry or no place name; coordinate index 1 is
            // passed to the place before index 0.
            val point = feature.getGeometry()!!.coordinates
            WeatherPlaceRepository.getInstance(requireContext())
                .insertPlace(WeatherPlace(feature.getPlace_name()!!, point[1], point[0], feature.getText()))
            // Ends the whole hosting activity, not only this fragment.
            requireActivity().finish()
        }
    }
}
