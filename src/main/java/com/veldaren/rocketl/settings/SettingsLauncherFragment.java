/*
 * Shows the launcher's settings as a vertical list whose rows depend on a GDPR status check: the
 * tracker is first asked whether the user is in the EEA, and for EEA users whether consent was
 * granted, and only then is the list built. Row clicks go through one listener, which either opens
 * a screen or consent prompt directly or shows a confirmation dialog whose positive button
 * dispatches on the row text to a toggle handler. Toggle handlers save the new state through the
 * presenter, swap the row's icon, and for news and weather animation finish the host activity and
 * relaunch MainLauncher with an action. Non-swipe lockscreen setup runs through a separate
 * activity whose result, under request code 56001, updates the icon held in lockscreenImageView.
 */
package com.veldaren.rocketl.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myhomescreen.tracking.GdprConsentCallback;
import com.myhomescreen.tracking.GdprLocationCallback;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.animations.AnimationSettingsActivity;
import com.veldaren.rocketl.browser.BrowserActivity;
import com.veldaren.rocketl.customcontent.shield.ui.activities.SecuritySettingsActivity;
import com.veldaren.rocketl.customcontent.sports.ui.settings.SportsFAQActivity;
import com.veldaren.rocketl.eventracking.LauncherTracker;
import com.veldaren.rocketl.lockscreen.LockScreenService;
import com.veldaren.rocketl.lockscreen.LockScreenSetActivity;
import com.veldaren.rocketl.util.LauncherUtils;
import com.veldaren.rocketl.views.QuickShortcutOverlayView;
import com.veldaren.rocketl.windowalert.WindowAlertManager;

import me.drakeet.support.toast.ToastCompat;

import timber.log.Timber;

/**
 * Must be hosted in a SettingsLauncherActivity, because the news and weather animation handlers
 * cast getActivity() to that class before calling finish().
 */
public class SettingsLauncherFragment extends Fragment {

    /**
     * Reads and writes every persisted setting; set in onCreate so it exists before any view or
     * GDPR callback uses it.
     */
    private SettingsItemPresenter settingsPresenter;
    private RecyclerView mainRecyclerView;
    /**
     * Created on first use by getRecyclerAdapter() and then reused each time the list is rebuilt.
     */
    private SettingsAdapter recyclerAdapter;
    /**
     * Holds the lockscreen row's icon between starting LockScreenSetActivity and receiving its
     * result in onActivityResult; null until a non-swipe unlock type is chosen.
     */
    private ImageView lockscreenImageView;
    /**
     * Built in initItemListener() before the GDPR request starts, so it is set by the time
     * initRecyclerView attaches it to the adapter.
     */
    private SettingsAdapter.OnItemEventListener itemEventListener;
    /**
     * Taken from the application's component in onViewCreated; initGdprStatusRequest and
     * requestGdprDialog both depend on it being set first.
     */
    private LauncherTracker tracker;

//////////////////////////////////////////////////////////////////////////////////////////////
// Override Methods / Callbacks
//////////////////////////////////////////////////////////////////////////////////////////////

    public static SettingsLauncherFragment newInstance() {
        return new SettingsLauncherFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsPresenter = SettingsItemPresenter.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings_launcher, container, false);
        mainRecyclerView = rootView.findViewById(R.id.recyclerView_settings_launcher_main);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is created before the GDPR request is started, since that request's
        // callbacks build the list and attach this listener.
        initItemListener();
        // Needs the Application to be a LauncherApp; any other type makes this cast throw.
        tracker = ((LauncherApp) getActivity().getApplication()).getAppComponent().getLauncherTracker();
        initGdprStatusRequest();
    }

    // Determine the GDPR location and consent status, then build the settings list
    private void initGdprStatusRequest() {
        // Maps the three outcomes to list flags: outside the EEA gives (false, false); inside the
        // EEA or unknown gives (true, true) with consent and (true, false) when consent is denied
        // or the check errors.
        tracker.tracker.isInEuropeanEconomicArea(
                new GdprLocationCallback() {
                    @Override
                    public void onLocationDetermined(boolean isInEeaOrUnknown) {
                        if (isInEeaOrUnknown) {
                            tracker.tracker.hasGrantedGdprConsent(
                                    new GdprConsentCallback() {
                                        @Override
                                        public void onConsentGranted() {
                                            initRecyclerView(true, true);
                                        }

                                        @Override
                                        public void onConsentDenied() {
                                            initRecyclerView(true, false);
                                        }

                                        @Override
                                        public void onConsentError(String error) {
                                            initRecyclerView(true, false);
                                        }
                                    }
                            );
                        } else {
                            initRecyclerView(false, false);
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 56001 is the request code passed when LockScreenSetActivity is started for a non-swipe
        // unlock type.
        if (requestCode == 56001) {
            if (data != null) {
                String type = data.getStringExtra("pref_unlock_type");
                // The icon turns on only when setup reports RESULT_OK and returns a non-empty
                // unlock type; a cancelled or empty result leaves the icon as it was.
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(type)) {
                    if (lockscreenImageView != null) {
                        lockscreenImageView.setImageResource(R.drawable.ic_settings_lockscreen_on);
                    }
                }
            }
        }
    }

    /**
     * Lazily creates the adapter once so repeated initRecyclerView calls, such as after a consent
     * change, refill the same instance.
     */
    private SettingsAdapter getRecyclerAdapter() {
        if (recyclerAdapter != null) {
            return recyclerAdapter;
        } else {
            recyclerAdapter = new SettingsAdapter();
            return recyclerAdapter;
        }
    }

//////////////////////////////////////////////////////////////////////////////////////////////
// Handle Click Events and Component Initialization
//////////////////////////////////////////////////////////////////////////////////////////////

    // Handle clicks on the positive buttons on the Simple Preference Dialog
    private void handleDialogPositiveClick(View view, SettingsItemModel model) {

        final ImageView settingImageView =
                view.findViewById(R.id.imageView_settings_item);

        final TextView settingTextView =
                view.findViewById(R.id.textView_settings_item);

        // Splits the row text at ": " so the search engine row still matches while its text
        // carries the current engine, e.g. a label followed by ": " and an engine name gives the
        // label as element 0; text without ": " yields a one-element array holding the whole text.
        final String[] textWithPrefix = model.getText().split(": ");


        // Branches are tried in order and the first match wins; only the search engine row is
        // compared by prefix, the rest by full text, and text matching no branch does nothing.
        if (getString(R.string.settings_pref_lockscreen).equals(model.getText())) {

            handleLockScreenPosClick(settingImageView, model);

        } else if (getString(R.string.settings_pref_news).equals(model.getText())) {

            handleNewsContentPosClick(settingImageView);

        } else if (getString(R.string.settings_pref_search_engine).equals(textWithPrefix[0])) {

            handleSearchEnginePosClick(settingTextView);

        } else if (getString(R.string.settings_pref_email_overlay).equals(model.getText())) {

            handleEmailOverlayPosClick(settingImageView);

        } else if (getString(R.string.settings_pref_quick_shortcut).equals(model.getText())) {

                handleQuickDrawerClick(settingImageView);

        } else if ("Weather Animation".equals(model.getText())) {
            handleWeatherAnimationPosClick(settingTextView);
        }
    }

    private void handleWeatherAnimationPosClick(final TextView settingTextView) {
        SettingsDialogListFragment dialogFragment =
                SettingsDialogListFragment.newInstance(settingTextView.getText().toString());

        dialogFragment.setItemClickListener(new SettingsDialogListFragment.OnItemClickListener() {
            @Override
            public void onItemClick(SettingsItemModel model) {

                // The settings activity is finished before MainLauncher is started, so the user
                // lands back on the launcher with the chosen animation name passed as the event
                // extra.
                FragmentActivity activity = getActivity();
                ((SettingsLauncherActivity) activity).finish();

                Intent intent = new Intent(getActivity(), MainLauncher.class);
                intent.setAction("com.myhomescreen.weather.action.CHANGE_WEATHER_ANIMATION");
                intent.putExtra("extra_event", model.getText());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        dialogFragment.show(getFragmentManager(), SettingsDialogListFragment.class.getSimpleName());
    }

    private void handleSearchEnginePosClick(final TextView settingTextView) {
        // Re-initialize the SearchEngine dialog for this specific use-case
        SettingsDialogListFragment dialogFragment =
                SettingsDialogListFragment.newInstance(settingTextView.getText().toString());

        // Add the listener that will print the name of the selected SearchEngine
        // to a TextView when a SearchEngine is selected
        dialogFragment.setItemClickListener(new SettingsDialogListFragment.OnItemClickListener() {
            @Override
            public void onItemClick(SettingsItemModel model) {
                // Rebuilds the row text as the label, ": " and the chosen engine name, which keeps
                // the prefix match in handleDialogPositiveClick working on later clicks.
                String newSearchEngineText =
                        getActivity().getApplicationContext()
                                .getResources()
                                .getString(R.string.settings_pref_search_engine) + ": "
                                + model.getText();
                settingTextView.setText(newSearchEngineText);
                // Stores the model's data string, not its display text, as the enabled engine.
                settingsPresenter.setEnabledSearchEngine(model.getDataString());
                ToastCompat.makeText(
                        getActivity().getApplicationContext(),
                        model.getText() + " is now default Search.",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });

        dialogFragment.show(getFragmentManager(), SettingsDialogListFragment.class.getSimpleName());
    }

    private void handleLockScreenPosClick(final ImageView settingImageView, SettingsItemModel model) {

        final Intent serviceIntent = new Intent(
                getActivity().getApplicationContext(), LockScreenService.class);

        // With the lockscreen on, one positive click turns it off: the setting is cleared with an
        // empty unlock type, the service is stopped and the icon switched off.
        if(settingsPresenter.isLockscreenEnabled()) {
            // If the lockscreen is already enabled, disable it
            settingsPresenter.setLockScreenEnabled(false, "");
            getActivity().stopService(serviceIntent);
            settingImageView.setImageResource(R.drawable.ic_settings_lockscreen_off);
        } else {
            // Show the unlock type list: "Swipe" enables the lockscreen directly,
            // other types open the lockscreen setup screen
            SettingsDialogListFragment dialogFragment =
                    SettingsDialogListFragment.newInstance(model.text);

            dialogFragment.setItemClickListener(
                    new SettingsDialogListFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(SettingsItemModel model) {
                            // Only the exact text "Swipe" is enabled in place; every other unlock
                            // type needs the setup activity.
                            if (model.text.equals("Swipe")) {
                                settingsPresenter.setLockScreenEnabled(true, model.text);
                                // Swipe needs no setup, so the setting is saved with "Swipe" as
                                // its type and the lockscreen service is bound with auto-create.
                                LauncherApp.servicesManager.bindService(serviceIntent, null,
                                        Context.BIND_AUTO_CREATE);
                                settingImageView.setImageResource(R.drawable.ic_settings_lockscreen_on);
                            } else {
                                // The row icon is kept in the field so onActivityResult can switch
                                // it on once setup succeeds.
                                lockscreenImageView = settingImageView;
                                Intent intent = new Intent(getActivity(), LockScreenSetActivity.class);
                                intent.putExtra("pref_unlock_type", model.getText());
                                startActivityForResult(intent, 56001);
                            }
                        }
                    }
            );

            dialogFragment.show(
                    getFragmentManager(), SettingsDialogListFragment.class.getSimpleName());
        }
    }

    private void handleNewsContentPosClick(final ImageView settingImageView) {
        // Unlike the toggles below, news needs a second confirmation dialog before anything
        // changes.
        final SettingsDialogFragment dialogFragment =
                SettingsDialogFragment.newInstance(
                        getString(R.string.settings_pref_confirmation));

        dialogFragment.setConfirmationButtonClickListener(
                new SettingsDialogFragment.ConfirmationButtonClickListener() {
                    @Override
                    public void clickConfirmation() {

                        FragmentActivity activity = getActivity();
                        ((SettingsLauncherActivity) activity).finish();

                        Intent intent = new Intent(getActivity(), MainLauncher.class);

                        // isEnabled is read before the toggle, so it holds the old state: if news
                        // was on it is saved as off, the icon goes to off and DISABLE_NEWS is sent
                        // with the event "news_content_disabled"; the opposite path sends
                        // ENABLE_NEWS.
                        boolean isEnabled = settingsPresenter.isNewsContentEnabled();

                        settingsPresenter.setNewsContentEnabled(!isEnabled);

                        if (isEnabled) {
                            settingImageView.setImageResource(R.drawable.ic_settings_newspaper_off);
                            intent.setAction("com.myhomescreen.weather.action.DISABLE_NEWS");
                            intent.putExtra("extra_event", "news_content_disabled");
                        } else {
                            settingImageView.setImageResource(R.drawable.ic_settings_newspaper_on);
                            intent.setAction("com.myhomescreen.weather.action.ENABLE_NEWS");
                            intent.putExtra("extra_event", "news_content_enabled");
                        }

                        // FLAG_ACTIVITY_NEW_TASK is added as in the other MainLauncher launches in
                        // this class.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

        dialogFragment.show(
                getFragmentManager(),
                SettingsDialogFragment.class.getSimpleName() + ".confirmation");
    }

    private void handleEmailOverlayPosClick(final ImageView settingImageView) {
        // Toggles on the old value; turning the overlay off also removes the window alert keyed
        // "inbox_count_alert", while turning it on only changes the icon.
        final boolean isEnabled = settingsPresenter.isEmailOverlayEnabled();
        settingsPresenter.setEmailOverlayEnabled(!isEnabled);
        if (isEnabled) {
            settingImageView.setImageResource(R.drawable.ic_settings_email_overlay_off);
            WindowAlertManager.getInstance().removeAlert("inbox_count_alert");
        } else {
            settingImageView.setImageResource(R.drawable.ic_settings_email_overlay_on);
        }
    }
    
    private void handleQuickDrawerClick(final ImageView settingImageView) {
            // Here the test is on !isEnabled, so the first branch runs when the overlay is being
            // turned on: it shows the overlay with the app list held by LauncherApp and removes
            // the "inbox_count_alert" window alert.
            final boolean isEnabled = settingsPresenter.isQuickShortcutOverlayEnabled();
            settingsPresenter.setQuickShortcutWindowOverlay(!isEnabled);
            if (!isEnabled) {
                settingImageView.setImageResource(R.drawable.ic_slide_drawer_right_on);
                WindowAlertManager.getInstance().removeAlert("inbox_count_alert");
                QuickShortcutOverlayView.Companion.showOverlay(getActivity(), (((LauncherApp) getActivity().getApplication()).appInfoList));
            } else {
                // Turning the overlay off swaps the icon and removes the overlay window.
                settingImageView.setImageResource(R.drawable.ic_slide_drawer_right_off);
                QuickShortcutOverlayView.Companion.removeOverlay();
            }
    }


    /**
     * Opens the security settings screen directly, with no confirmation dialog.
     */
    private void handleShieldSecuritySettingsClick(){
        Intent intent = new Intent(getActivity(), SecuritySettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the animation settings screen; the view argument is not read.
     */
    private void handleAnimationSettingsClick(View view) {
        Intent intent = new Intent(getActivity(), AnimationSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the sports FAQ screen directly.
     */
    private void handleSportsFAQSettingClick(){
        Intent intent = new Intent(getActivity(), SportsFAQActivity.class);
        startActivity(intent);
    }

    private void handleFinanceFAQSettingClick(){
        // Opens the built-in browser on a fixed FAQ page, passing the page as the intent data and
        // the browser action string.
        Intent intent = new Intent(getActivity(), BrowserActivity.class);
        intent.setData(Uri.parse("https://finance-faq.example/faq.html"));
        intent.setAction("com.myhomescreen.weather.action.BROWSER");
        startActivity(intent);
    }

    // Create the OnItemEventListener for the settings rows
    private void initItemListener() {
        itemEventListener = new SettingsAdapter.OnItemEventListener() {
            @Override
            public void onClick(View view, SettingsItemModel model) {

                // Grant and revoke rows both open the same consent prompt; which of the two rows
                // is listed depends on the consent flag given to getItemModelList.
                if ( model.text.equals(getString(R.string.settings_pref_gdpr_consent_grant))) {
                    requestGdprDialog();
                } else if ( model.text.equals(getString(R.string.settings_pref_gdpr_consent_revoke))) {
                    requestGdprDialog();
                } else if ( model.text.equals(getString(R.string.settings_launcher_animations))) {
                    handleAnimationSettingsClick(view);
                } else if (LauncherUtils.isShieldLauncher() && model.text.equals("Security Settings")) {
                    handleShieldSecuritySettingsClick();
                } else if (LauncherUtils.isSportsLauncher() && model.text.equals("FAQ")) {
                    handleSportsFAQSettingClick();
                } else if (LauncherUtils.isFinanceLauncher() && model.text.equals("FAQ & Uninstall")) {
                    handleFinanceFAQSettingClick();
                } else {
                    // Every row not handled above gets a confirmation dialog whose positive button
                    // reaches handleDialogPositiveClick.
                    showNewDialog(view, model);
                }
            }
        };
    }

    private void requestGdprDialog() {
        // Whatever the outcome, including an error, the GDPR status is queried again so the list
        // is rebuilt with the new consent state.
        tracker.tracker.requestGdprConsent(
                getActivity(),
                new GdprConsentCallback() {
                    @Override
                    public void onConsentGranted() {
                        initGdprStatusRequest();
                    }

                    @Override
                    public void onConsentDenied() {
                        initGdprStatusRequest();
                    }

                    @Override
                    public void onConsentError(String error) {
                        initGdprStatusRequest();
                    }
                }
        );
    }

    /**
     * Runs from GDPR callbacks and may run several times; each call refills the reused adapter
     * with items for the given location and consent flags.
     */
    private void initRecyclerView(boolean isInEeaOrUnknown, boolean hasGdprConsent) {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        SettingsAdapter adapter = getRecyclerAdapter();

        adapter.setSettingsRecyclerItems(
                settingsPresenter.getItemModelList(getContext(), isInEeaOrUnknown, hasGdprConsent)
        );
        adapter.setOnItemEventListener(itemEventListener);
        mainRecyclerView.setAdapter(adapter);
        // The divider is added only if none exists, so rebuilding after a consent change does not
        // stack dividers; a NullPointerException while building it, for example when getActivity()
        // returns null, is logged and the list shows without a divider.
        if (mainRecyclerView.getItemDecorationCount() == 0) {
            try {
                DividerItemDecoration itemDecoration = new DividerItemDecoration(
                        getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL
                );
                mainRecyclerView.addItemDecoration(itemDecoration);
            } catch (NullPointerException e) {
                Timber.e(e);
            }
        }
        // A new layout manager is set on every call, replacing the previous one.
        mainRecyclerView.setLayoutManager(layoutManager);
    }

    private void showNewDialog(final View view, final SettingsItemModel item) {
        // The dialog is created from the row text, and the positive click forwards the same row
        // view and model so the handler can update that row's icon or text.
        final SettingsDialogFragment dialogFragment =
                SettingsDialogFragment.newInstance(item.getText());

        dialogFragment.setDialogButtonClickListener(
                new SettingsDialogFragment.DialogButtonClickListener() {
                    @Override
                    public void clickPositive() {
                        handleDialogPositiveClick(view, item);
                    }
                }
        );

        dialogFragment.show(getFragmentManager(), SettingsDialogFragment.class.getSimpleName());
    }

}
