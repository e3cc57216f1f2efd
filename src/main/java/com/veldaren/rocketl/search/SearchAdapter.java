/*
 * Turns typed text into a mixed suggestion list for a search bar's dropdown. The Filter builds a
 * new list off the UI thread: history entries first, then sponsored keywords, then matching
 * launcher apps. publishResults swaps that list into items, reports buzz-word impressions and
 * refreshes the dropdown. getView draws each entry by its type: a keyword's text, an app's name,
 * or the object's own text. The open source and the impression flag, both set by callers, shape
 * every impression report made while results are published.
 */
package com.veldaren.rocketl.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.AppInfo;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.ads.BuzzWordAd;
import com.veldaren.rocketl.ads.suggestedsearch.SuggestedSearchManager;
import com.veldaren.rocketl.customcontent.shield.ShieldActionsKt;
import com.veldaren.rocketl.customcontent.shield.data.models.App;
import com.veldaren.rocketl.customcontent.shield.data.repository.AppsRepository;
import com.veldaren.rocketl.views.adfeed.models.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for a search bar: the history entries, the sponsored keywords (buzz words) and the
 * installed apps that match the typed text.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    /**
     * Only ever replaced whole in publishResults, never edited in place; it mixes history entries,
     * BuzzWordAd and AppItem objects.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Sent as the first argument of every buzz-word impression; empty until setOpenSource runs.
     */
    private String openSource = "";
    private boolean shouldCallBuzzImpressions = true;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }

    /** Buzz-word impressions are reported once per suggestion list, until this is set again. */
    public void setShouldCallBuzzImpressions(boolean shouldCallBuzzImpressions) {
        this.shouldCallBuzzImpressions = shouldCallBuzzImpressions;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; every row uses the same layout, so any
        // recycled view fits.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_new_search_suggestion, parent, false);
        Object item = items.get(position);
        // History entries fall back to toString, so whatever that returns is the text shown.
        String text = item instanceof BuzzWordAd ? ((BuzzWordAd) item).getKeyword()
                : item instanceof AppItem ? ((AppItem) item).getAppName() : item.toString();
        ((TextView) view.findViewById(R.id.searchSuggestionTextView)).setText(text);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Object> found = new ArrayList<>();
                // A null or empty query yields an empty result, which clears the dropdown.
                if (constraint != null && constraint.length() > 0) {
                    String query = constraint.toString();
                    // The order of these adds is the order of the dropdown: history matches, then
                    // sponsored suggestions, then apps.
                    found.addAll(HistoryDatabase.getInstance(context).findItemsContaining(query, 3));
                    found.addAll(SuggestedSearchManager.Companion.getInstance(context).getSuggestions(query));
                    // Both sides are lowercased with Locale.ROOT, so matching ignores case the
                    // same way on every device; for example "MAP" matches an app titled "Maps".
                    String lower = query.toLowerCase(Locale.ROOT);
                    LauncherApp app = (LauncherApp) LauncherApp.application;
                    // the shield's hidden apps are left out; its locked apps open behind the PIN
                    List<App> shield = AppsRepository.Companion.getInstance(app).getAllAppsWaiting();
                    // Iterates a copy, so the loop does not walk the shared app list while it may
                    // change.
                    for (AppInfo info : new ArrayList<>(app.appInfoList)) {
                        if (!info.title.toString().toLowerCase(Locale.ROOT).contains(lower)) continue;
                        App stored = null;
                        // Scans every shield entry without stopping, so if a package appears twice
                        // the last entry decides.
                        for (App a : shield) if (a.getPackageName().equals(info.componentName.getPackageName())) stored = a;
                        if (stored != null && stored.isHidden()) continue;
                        // Builds a launcher intent for the exact component, with NEW_TASK so it
                        // can be started from a non-activity context.
                        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                                .setComponent(info.componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (stored != null && stored.isLocked()) launch = ShieldActionsKt.lockedAppIntent(context, launch);
                        found.add(new AppItem(info.title.toString(), false, launch));
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; items is replaced before the impression loop, so
                // notifyDataSetChanged draws the new list.
                items = (List<Object>) results.values;
                boolean hasBuzz = false;
                for (Object item : items) {
                    // While the flag is true, every buzz word in this list reports an impression,
                    // so a list with two buzz words reports both.
                    if (item instanceof BuzzWordAd && shouldCallBuzzImpressions) {
                        ((BuzzWordAd) item).callImpression(openSource, "qsb_suggestion", "list");
                        hasBuzz = true;
                    }
                }
                // Clearing the flag silences later lists until setShouldCallBuzzImpressions(true)
                // runs; a list with no buzz words leaves the flag as it was.
                if (hasBuzz) shouldCallBuzzImpressions = false;
                notifyDataSetChanged();
            }
        };
    }
}
