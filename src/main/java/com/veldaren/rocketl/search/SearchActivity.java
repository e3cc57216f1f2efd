package com.veldaren.rocketl.search;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** The search screen that the search bars and the notifications open. */
public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setHint(com.myhomescreen.weather.R.string.search_hint);
        setContentView(query);
    }
}
