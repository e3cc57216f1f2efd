/*
 * Rebuilds the result list each time the search field changes. search filters the launcher's apps
 * by title, queries the SMS and contact providers, and gathers suggestions from the typed text,
 * the history and SuggestedSearchManager. Each non-empty group goes under its own header. An ad is
 * then requested and added at the end only if the query is still the same when it arrives. The
 * shield's app list is observed to keep the hidden and locked package sets current, and each
 * change reruns the last query. Listeners set on LocalSearchAdapter route taps on each kind of
 * result.
 */
package com.veldaren.rocketl.search;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.AppInfo;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.ads.AdManager;
import com.veldaren.rocketl.ads.AdUnit;
import com.veldaren.rocketl.ads.AdpAdManager;
import com.veldaren.rocketl.ads.Placement;
import com.veldaren.rocketl.ads.TrendingKeywordsManager;
import com.veldaren.rocketl.ads.suggestedsearch.SuggestedSearchManager;
import com.veldaren.rocketl.customcontent.shield.ShieldActionsKt;
import com.veldaren.rocketl.customcontent.shield.data.models.App;
import com.veldaren.rocketl.customcontent.shield.data.repository.AppsRepository;
import com.veldaren.rocketl.customcontent.sms.chat.SMSChatActivity;
import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact;
import com.veldaren.rocketl.customcontent.sms.inbox.SMSInboxDataImpl;
import com.veldaren.rocketl.customcontent.sms.model.SMSThread;
import com.veldaren.rocketl.customcontent.sms.model.SmsMessage;
import com.veldaren.rocketl.keyboard.KeyboardUtils;
import com.veldaren.rocketl.localsearch.LocalSearchAdapter;
import com.veldaren.rocketl.localsearch.base.SearchFeedItem;
import com.veldaren.rocketl.localsearch.model.HeaderItem;
import com.veldaren.rocketl.localsearch.model.SmsSearchItem;
import com.veldaren.rocketl.localsearch.model.SuggestionItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * The search screen that the search bars and the notifications open: as the query is typed it
 * lists the matching apps, messages, contacts, search suggestions, sponsored keywords and an ad.
 */
public class SearchActivity extends AppCompatActivity {
    private static final String HEADER_COLOR = "#1565C0";
    private LocalSearchAdapter adapter;
    private AdpAdManager adManager;
    /**
     * The query last searched. The shield observer reruns it, and ad callbacks compare against it
     * to spot results that are out of date.
     */
    private String query = "";
    /** The shield's hidden apps (left out of the results) and locked apps (opened behind the PIN). */
    private final HashSet<String> hidden = new HashSet<>(), locked = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_search);
        adManager = new AdpAdManager(this, Placement.SEARCH);
        adapter = new LocalSearchAdapter(this, Placement.SEARCH.getLocation(), adManager);
        adapter.setOnAppClickListener((position, app) -> {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(app.componentName);
            // Locked apps go through the shield's PIN before they launch; all other apps launch
            // directly.
            if (locked.contains(app.componentName.getPackageName())) ShieldActionsKt.startAfterPin(this, launch);
            else startActivity(launch);
        });
        AppsRepository.Companion.getInstance(getApplication()).getAppsSortByHidden().observe(this, apps -> {
            // Both sets are rebuilt from scratch, so an app that was unhidden or unlocked in the
            // shield drops out of them.
            hidden.clear();
            locked.clear();
            for (App app : apps) {
                if (app.isHidden()) hidden.add(app.getPackageName());
                if (app.isLocked()) locked.add(app.getPackageName());
            }
            // Reruns the current query so the shown results reflect the new hidden set; with an
            // empty query the list stays empty.
            search(query);
        });
        adapter.setOnMessageClickListener((position, message) ->
                startActivity(new Intent(this, SMSChatActivity.class).putExtra("thread", message.getThread())));
        adapter.setOnContactClickListener((position, contact) ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getContactAddress()))));
        // SearchUtils hands the search URL for the suggestion to a callback, which opens it in the
        // in-app browser.
        adapter.setOnSuggestionClickListener((position, item) ->
                SearchUtils.getSearchUrl(this, item.getText(), "search_suggestion", url ->
                        startActivity(KeyboardUtils.getBrowserActivityForBigKeyboard(this).setData(Uri.parse(url)))));
        adapter.setOnBuzzClickListener((position, ad) -> {
            // The click is reported before the ad's address is opened.
            TrendingKeywordsManager.getInstance().reportClick(ad);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.clickUrl)));
        });
        RecyclerView results = findViewById(R.id.recyclerView_local_search);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(adapter);
        ((EditText) findViewById(R.id.editText_local_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field with only spaces counts as empty and clears the
                // list.
                search(s.toString().trim());
            }
        });
    }

    private void search(String text) {
        query = text;
        List<SearchFeedItem> items = new ArrayList<>();
        // An empty query leaves items empty, so the list is cleared and no ad is requested.
        if (!text.isEmpty()) {
            // Apps are compared in lower case using the root locale, so "MAPS" finds "Maps";
            // messages and contacts are matched with SQL LIKE instead.
            String lower = text.toLowerCase(Locale.ROOT);
            List<SearchFeedItem> apps = new ArrayList<>();
            // The loop runs over a copy of the launcher's app list, not over the list itself.
            for (AppInfo app : new ArrayList<>(((LauncherApp) getApplication()).appInfoList)) {
                if (app.title.toString().toLowerCase(Locale.ROOT).contains(lower)
                        && !hidden.contains(app.componentName.getPackageName())) apps.add(app);
            }
            addSection(items, "Apps", apps);
            addSection(items, "Messages", findMessages(text));
            addSection(items, "Contacts", findContacts(text));
            List<SearchFeedItem> suggestions = new ArrayList<>();
            // The typed text itself is always the first suggestion.
            suggestions.add(new SuggestionItem(text));
            for (HistoryItem item : HistoryDatabase.getInstance(this).findItemsContaining(text, 3)) {
                // Up to three history titles are added, skipping one equal to the text so it is
                // not listed twice.
                if (!item.getTitle().equals(text)) suggestions.add(new SuggestionItem(item.getTitle()));
            }
            suggestions.addAll(SuggestedSearchManager.Companion.getInstance(this).getSuggestions(text));
            addSection(items, "Search", suggestions);
            adManager.getAd(new AdManager.AdCallback() {
                @Override public void onAdFetched(@NonNull AdUnit adUnit) {
                    // text is the query this ad was requested for; if the user has typed on since,
                    // the ad is dropped.
                    if (!text.equals(query)) return;
                    // The ad goes after every section, and only its row is announced as inserted.
                    List<SearchFeedItem> withAd = new ArrayList<>(adapter.getItems());
                    withAd.add(adUnit);
                    adapter.setItems(withAd);
                    adapter.notifyItemInserted(withAd.size() - 1);
                }

                @Override public void onAdError(@NonNull Throwable error) { }
            });
        }
        // The new list replaces the old one whole, so the entire data set is marked changed.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private static void addSection(List<SearchFeedItem> items, String title, List<SearchFeedItem> section) {
        // An empty group gets no header, e.g. no matching contacts means no "Contacts" row.
        if (section.isEmpty()) return;
        items.add(new HeaderItem(title, HEADER_COLOR));
        items.addAll(section);
    }

    /** The latest text messages that contain text, with their conversations. */
    private List<SearchFeedItem> findMessages(String text) {
        List<SearchFeedItem> found = new ArrayList<>();
        SMSInboxDataImpl inbox = new SMSInboxDataImpl(this);
        try (Cursor cursor = getContentResolver().query(Uri.parse("content://sms"), new String[] {"address", "body", "date"},
                "body LIKE ?", new String[] {"%" + text + "%"}, "date DESC LIMIT 5")) {
            // A null cursor gives no results.
            while (cursor != null && cursor.moveToNext()) {
                SMSThread thread = inbox.getThreadByAddress(cursor.getString(0));
                // A message from an address with no conversation in the inbox is skipped, since
                // its result needs a thread to open.
                if (thread == null) continue;
                SmsMessage message = new SmsMessage();
                message.setAddress(cursor.getString(0));
                message.setBody(cursor.getString(1));
                message.setTime(cursor.getLong(2));
                found.add(new SmsSearchItem(message, thread));
            }
        }
        return found;
    }

    /** The contacts whose name contains text, with their phone numbers. */
    private List<SearchFeedItem> findContacts(String text) {
        List<SearchFeedItem> found = new ArrayList<>();
        // Each phone number is its own row, so a contact with two numbers appears twice; rows are
        // sorted by display name.
        try (Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[] {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI},
                Phone.DISPLAY_NAME + " LIKE ?", new String[] {"%" + text + "%"}, Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                found.add(new FavoriteContact(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), true));
            }
        }
        return found;
    }
}
