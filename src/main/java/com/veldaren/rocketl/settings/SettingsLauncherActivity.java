/*
 * Hosts the launcher settings screen by placing a SettingsLauncherFragment in its container.
 */
package com.veldaren.rocketl.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.myhomescreen.weather.R;

public class SettingsLauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher_settings);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // True only on first creation. After recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.settings_main_fragment_container, SettingsLauncherFragment.newInstance(), SettingsLauncherFragment.class.getSimpleName()).commit();
        }
    }
}
