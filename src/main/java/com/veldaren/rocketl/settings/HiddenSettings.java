/*
 * Shows the experiment manager's config as plain text, one "key: value" line per entry. The text
 * sits in a scrolling view built in code, without a layout file.
 */
package com.veldaren.rocketl.settings;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veldaren.rocketl.LauncherAppState;

import java.util.Map;
import java.util.TreeMap;

/** The hidden settings screen (six taps on the settings logo): the experiment values in force. */
public class HiddenSettings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts the lines by key, so "a: 2" comes before "b: 1" whatever
        // order the config map has.
        Map<String, String> config = new TreeMap<>(LauncherAppState.getInstance().getExperimentManager().getConfigMap());
        for (Map.Entry<String, String> entry : config.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
