/*
 * Builds and walks an ordered list of walkthrough steps for one dialog fragment. init asks the
 * tracker whether the user is in the European Economic Area, and inside that callback it fills the
 * list and tells the fragment the views are ready; start then returns the first step. Each step
 * reports completion through onStepFinished, which removes it and either shows the new head or,
 * once the list is empty, records the walkthrough as shown and reports it finished. Permission and
 * activity results are passed to every step still in the list.
 */
package com.veldaren.rocketl.walkthrough;

import android.content.Intent;

import com.myhomescreen.tracking.GdprLocationCallback;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.customcontent.access.walkthrough.IntroWalkthroughAccessDefaultLauncherView;
import com.veldaren.rocketl.customcontent.access.walkthrough.IntroWalkthroughAccessNotificationsView;
import com.veldaren.rocketl.customcontent.access.walkthrough.WalkthroughAccessEnd;
import com.veldaren.rocketl.customcontent.finance.ui.WalkthroughFinanceStepOne;
import com.veldaren.rocketl.customcontent.finance.ui.WalkthroughFinanceStepThree;
import com.veldaren.rocketl.customcontent.finance.ui.WalkthroughFinanceStepTwo;
import com.veldaren.rocketl.customcontent.weather.WalkthroughWeatherView;
import com.veldaren.rocketl.eventracking.LauncherTracker;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import com.veldaren.rocketl.util.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class WalkthroughManager {

    public static final String TAG = "WalkthroughManager";

    public interface WalkthroughListener {
        void onWalkthroughFinished();
        void onShowNextStep(WalkthroughPromptView view);
    }

    public interface WalkthroughViewListener {
        void onViewsReady();
    }

    /**
     * Steps still to show, in display order; the head is the next step to show, and the list
     * shrinks as steps finish.
     */
    private final List<WalkthroughPromptView> walkthroughPromptViews = new ArrayList<>();
    private final WalkthroughDialogFragment wtDialogFrag;
    private WalkthroughListener walkthroughListener;

    public WalkthroughManager(WalkthroughDialogFragment wtDialogFrag) {
        Timber.tag(TAG);
        this.wtDialogFrag = wtDialogFrag;

    }

    public void init(final boolean showLastStep) {
        final LauncherTracker launcherTracker = ((LauncherApp)LauncherApp.application).getAppComponent().getLauncherTracker();
        launcherTracker.tracker.isInEuropeanEconomicArea(new GdprLocationCallback() {
            @Override
            public void onLocationDetermined(boolean isInEurope) {

                // The callback may arrive after the fragment is gone, so steps are built only
                // while it is still added and attached to an activity.
                if (wtDialogFrag == null || wtDialogFrag.getActivity() == null || !wtDialogFrag.isAdded()) {
                    return;
                }

                walkthroughPromptViews.add(new WalkthroughWeatherView(WalkthroughManager.this, wtDialogFrag));

                // showLastStep drops the consent step and the access intro steps but keeps the
                // final access step. Example: an access launcher in Europe with showLastStep true
                // and no finance flavor gets weather, access end and interstitial, which is three
                // steps.
                if (isInEurope && !showLastStep) {
                    walkthroughPromptViews.add(new WalkthroughGdprView(WalkthroughManager.this, wtDialogFrag, launcherTracker.tracker));
                }

                if (LauncherUtils.isAccessLauncher()) {
                    if (!showLastStep) {
                        walkthroughPromptViews.add(new IntroWalkthroughAccessNotificationsView(WalkthroughManager.this, wtDialogFrag));
                        walkthroughPromptViews.add(new IntroWalkthroughAccessDefaultLauncherView(WalkthroughManager.this, wtDialogFrag));
                    }
                    walkthroughPromptViews.add(new WalkthroughAccessEnd(WalkthroughManager.this, wtDialogFrag));
                }

                if (LauncherUtils.isFinanceLauncher()) {
                    walkthroughPromptViews.add(new WalkthroughFinanceStepOne(WalkthroughManager.this, wtDialogFrag));
                    walkthroughPromptViews.add(new WalkthroughFinanceStepTwo(WalkthroughManager.this, wtDialogFrag));
                    walkthroughPromptViews.add(new WalkthroughFinanceStepThree(WalkthroughManager.this, wtDialogFrag));
                }

                // The interstitial step is always added last, after every flavor-specific step.
                walkthroughPromptViews.add(new WalkthroughInterstitialView(WalkthroughManager.this, wtDialogFrag));

                wtDialogFrag.onViewsReady();
            }
        });



    }

    public WalkthroughPromptView start() {
        // Returns null until the location callback has filled the list, and again after every step
        // has finished.
        if (walkthroughPromptViews.isEmpty()) return null;
        return walkthroughPromptViews.get(0);
    }

    public void setWalkthroughListener(WalkthroughListener walkthroughListener) {
        this.walkthroughListener = walkthroughListener;
    }

    public void onStepFinished(WalkthroughPromptView walkthroughPromptView) {
        // When the list becomes empty, the shown flag is saved even if no listener is set;
        // otherwise the next step is shown only through the listener.
        walkthroughPromptViews.remove(walkthroughPromptView);
        if (isWalkthroughDone()) {
            SettingsItemPresenter.getInstance(LauncherApp.application).setWalkThroughShown(true);
            if (walkthroughListener != null) walkthroughListener.onWalkthroughFinished();
        } else if (walkthroughListener != null){
            WalkthroughPromptView nextStepView = walkthroughPromptViews.get(0);
            Timber.d("Showing Next: " + nextStepView.toString());
            walkthroughListener.onShowNextStep(nextStepView);
        }
    }

    public boolean isWalkthroughDone() {
        return walkthroughPromptViews.isEmpty();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The result goes to every remaining step, not just the one at the head.
        for (int i = 0; i < walkthroughPromptViews.size(); i++) {
            walkthroughPromptViews.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < walkthroughPromptViews.size(); i++) {
            walkthroughPromptViews.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Counts steps not yet finished, so the value drops by one each time a step completes.
     */
    public int getNumberOfSteps() {
        return walkthroughPromptViews.size();
    }
}
