/*
 * Asks the package manager for activities that answer the icon-pack action and lists their labels
 * in a ListView built in code. A tap on a pack opens that app, and any tap closes this screen.
 */
package com.veldaren.rocketl.themes.packs;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.myhomescreen.weather.R;

import java.util.ArrayList;
import java.util.List;

/** Lists the installed icon packs (apps answering the common icon-pack action); a pick opens it. */
public class IconPackChooserActivity extends AppCompatActivity {
    static final String ICON_PACK_ACTION = "org.adw.launcher.THEMES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags 0 means no extra filtering; the order of this list fixes which pack each row
        // position stands for.
        final List<ResolveInfo> packs = getPackageManager().queryIntentActivities(new Intent(ICON_PACK_ACTION), 0);
        List<CharSequence> names = new ArrayList<>();
        for (ResolveInfo pack : packs) names.add(pack.loadLabel(getPackageManager()));
        // With no packs, a single placeholder row is added, so names can be one longer than packs.
        if (names.isEmpty()) names.add(getString(R.string.icon_pack_none));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Guards the placeholder row: with no packs, position 0 is not below packs.size() of
            // 0, so the tap only closes the screen.
            if (position < packs.size()) {
                ResolveInfo pack = packs.get(position);
                Intent launch = getPackageManager().getLaunchIntentForPackage(pack.activityInfo.packageName);
                if (launch == null) {
                    // Without a launch intent, the app is opened at the exact activity that
                    // answered the icon-pack action.
                    launch = new Intent(ICON_PACK_ACTION).setClassName(pack.activityInfo.packageName, pack.activityInfo.name);
                }
                startActivity(launch);
            }
            finish();
        });
        setContentView(list);
    }
}
