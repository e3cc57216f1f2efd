/*
 * Tests the local search screen. Typing a query fills LocalSearchAdapter with an Apps header and
 * the matching installed apps, then a Search header with the query itself and matching history,
 * then an ad row answered by a ReplacementServer, and message rows from FakeTelephonyProvider.
 * After a forced layout, tapping an app row starts that app's activity and tapping a suggestion
 * opens a web search for its text.
 */
package com.veldaren.rocketl.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.AppInfo;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.ads.AdUnit;
import com.veldaren.rocketl.ads.AdsJobsTest;
import com.veldaren.rocketl.customcontent.sms.FakeTelephonyProvider;
import com.veldaren.rocketl.localsearch.LocalSearchAdapter;
import com.veldaren.rocketl.localsearch.model.HeaderItem;
import com.veldaren.rocketl.localsearch.model.SuggestionItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LocalSearchJobTest {
  private ReplacementServer server;

  @Before
  public void start() throws Exception {
    // A new server for each test, stopped in stop, keeps canned responses from carrying over
    // between tests.
    server = ReplacementServer.start();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void queryListsAppsSuggestionsAndAnAdAndRowsOpenTheirTargets() throws Exception {
    // The ad request is answered with a single ad, which becomes the AdUnit at the end of the
    // list.
    server.putJson("https://adp-10060.ads.example/ad/native",
        "{\"Ads\":[{\"AdId\":\"ad-1\",\"EmailContent\":{\"Subject\":\"Mail deals\",\"CTA\":\"Open\"}}]}");
    LauncherApp app = (LauncherApp) LauncherApp.application;
    // Three apps are added straight to the app's list; "ma" matches Mail and Maps but not Chess.
    app.appInfoList.add(new AppInfo("com.example.mail", "com.example.mail.Inbox", "Mail", null));
    app.appInfoList.add(new AppInfo("com.example.maps", "com.example.maps.Main", "Maps", null));
    app.appInfoList.add(new AppInfo("com.example.chess", "com.example.chess.Main", "Chess", null));
    // A visited history entry supplies the "mail help" suggestion.
    HistoryDatabase.getInstance(app).visitHistoryItem("https://mail.example/help", "mail help");
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    RecyclerView results = search.findViewById(R.id.recyclerView_local_search);
    LocalSearchAdapter adapter = (LocalSearchAdapter) results.getAdapter();

    ((EditText) search.findViewById(R.id.editText_local_search)).setText("ma");
    assertEquals("Apps", ((HeaderItem) adapter.getItems().get(0)).getText());
    assertEquals(2, adapter.getItems().stream().filter(i -> i instanceof AppInfo).count());
    // Positions for "ma": 0 is the Apps header, 1 and 2 the apps, 3 the Search header, 4 the typed
    // query and 5 the history match.
    assertEquals("ma", ((SuggestionItem) adapter.getItems().get(4)).getText());
    assertEquals("mail help", ((SuggestionItem) adapter.getItems().get(5)).getText());
    // The ad arrives asynchronously, so the test waits for it instead of asserting at once.
    AdsJobsTest.waitFor(() -> adapter.getItems().get(adapter.getItemCount() - 1) instanceof AdUnit);

    // RecyclerView creates child views only on layout; an exact 4000-pixel height lets every row
    // be laid out, so getChildAt lines up with adapter positions.
    results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    results.layout(0, 0, 480, 4000);
    assertEquals("Mail", ((TextView) results.getChildAt(1).findViewById(R.id.appNameTextView)).getText().toString());
    assertEquals("Search", ((TextView) results.getChildAt(3).findViewById(R.id.headerTextView)).getText().toString());
    results.getChildAt(1).performClick();
    // An app row launches the app's activity by its class name.
    assertEquals("com.example.mail.Inbox", shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    results.getChildAt(5).performClick();
    Intent web = shadowOf(search).getNextStartedActivity();
    // A suggestion opens the web search with its text URL-encoded, the space becoming %20.
    assertEquals("http://search.homescreen.example/search?q=mail%20help", web.getDataString());

    // a query that matches nothing local still offers the web search
    ((EditText) search.findViewById(R.id.editText_local_search)).setText("zzz");
    assertTrue(adapter.getItems().get(1) instanceof SuggestionItem);
    // With no local match, only two non-ad items remain, and the second is the query suggestion.
    assertEquals(2, adapter.getItems().stream().filter(i -> !(i instanceof AdUnit)).count());
  }

  @Test
  public void messageRowsShowTheSenderAndTheTime() {
    FakeTelephonyProvider.Companion.install();
    // Ann's number gets a contact row; the other number gets none.
    FakeTelephonyProvider.Companion.getDb().execSQL("INSERT INTO contacts VALUES(1, 'Ann', '5551234', NULL)");
    long sent = System.currentTimeMillis() - 60_000;
    FakeTelephonyProvider.Companion.sms(1L, 7L, "5551234", "Dinner at eight?", sent, 1);
    // Matching ignores case, so both "Dinner" and "dinner" match the query.
    FakeTelephonyProvider.Companion.sms(2L, 8L, "5559876", "dinner is ready", sent - 60_000, 1);
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    ((EditText) search.findViewById(R.id.editText_local_search)).setText("dinner");
    RecyclerView results = search.findViewById(R.id.recyclerView_local_search);
    results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    results.layout(0, 0, 480, 4000);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < results.getChildCount(); i++) {
      TextView sender = results.getChildAt(i).findViewById(R.id.messageSender);
      // Only message rows have a sender view, so other rows are skipped.
      if (sender != null) rows.add(sender.getText() + "|" + ((TextView) results.getChildAt(i).findViewById(R.id.messageTime)).getText());
    }
    String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(sent));
    // A known number shows the contact's name and an unknown one the raw number; times use the
    // default locale's short time format, and the newer message comes first.
    assertEquals(Arrays.asList("Ann|" + time, "5559876|" + DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(sent - 60_000))), rows);
  }
}
