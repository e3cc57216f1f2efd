/*
 * Shows the weather animation choices as a plain list of their texts. Tapping one starts the
 * launcher with the change-animation action and that text as extra_event, then closes this screen.
 */
package com.veldaren.rocketl.animations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.settings.SettingsItemModel;
import com.veldaren.rocketl.settings.SettingsItemPresenter;

import java.util.List;

/**
 * The launcher animation choice: lists the weather animations; a pick sends it to the launcher
 * (CHANGE_WEATHER_ANIMATION, as the settings list's weather animation row does) and closes.
 */
public class AnimationSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is final because the click listener reads it, and list positions match its indices
        // because the adapter is filled in the same order.
        final List<SettingsItemModel> animations =
                SettingsItemPresenter.getInstance(this).getWeatherAnimations(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (SettingsItemModel model : animations) {
            adapter.add(model.getText());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AnimationSettingsActivity.this, MainLauncher.class);
                intent.setAction("com.myhomescreen.weather.action.CHANGE_WEATHER_ANIMATION");
                // The animation is passed by its displayed text rather than by its position.
                intent.putExtra("extra_event", animations.get(position).getText());
                // NEW_TASK starts the launcher in its own task instead of this activity's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // finish closes the picker once the choice has been sent.
                finish();
            }
        });
        setContentView(listView);
    }
}
