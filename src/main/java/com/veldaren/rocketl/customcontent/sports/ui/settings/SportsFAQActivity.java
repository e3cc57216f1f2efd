/*
 * Opens a screen that shows the FAQ layout and keeps no state of its own.
 */
package com.veldaren.rocketl.customcontent.sports.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.myhomescreen.weather.R;

/** The sports launcher's FAQ screen (layout activity_sports_faq). */
public class SportsFAQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding this returns is discarded, so no variables are ever set on the layout.
        DataBindingUtil.setContentView(this, R.layout.activity_sports_faq);
    }
}
