/*
 * Hosts the places search screen: it sets the activity layout and, only on a fresh start, puts a
 * new PlacesSearchFragment into the container.
 */
package com.veldaren.rocketl.customcontent.weather

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.weather.ui.activities.PlacesSearchFragment

class PlacesSearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.places_search_activity)
        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // is skipped; commitNow applies the transaction before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(androidx.navigation.ui.R.id.container, PlacesSearchFragment.newInstance())
                .commitNow()
        }
    }
}
