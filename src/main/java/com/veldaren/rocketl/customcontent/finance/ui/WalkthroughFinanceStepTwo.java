/*
 * Builds the second finance walkthrough step, where the user picks any of five investment choices
 * and then continues. The constructor inflates the layout, wires each choice button to flip its
 * own boolean flag and recolor itself, and wires the next button. On next, every chosen option is
 * subscribed as a Firebase Messaging topic, logged as an event and saved as a true flag in the
 * default shared preferences. Only after all of that does the step call stepDone to hand control
 * back to the walkthrough.
 */
package com.veldaren.rocketl.customcontent.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.firebase.messaging.FirebaseMessaging;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.util.Utils;
import com.veldaren.rocketl.walkthrough.WalkthroughDialogFragment;
import com.veldaren.rocketl.walkthrough.WalkthroughManager;
import com.veldaren.rocketl.walkthrough.WalkthroughPromptView;

public class WalkthroughFinanceStepTwo extends WalkthroughPromptView {

    /**
     * The five choice buttons map one to one to the five toggle flags below, and nextButton
     * commits them.
     */
    private Button btnOne, btnTwo, btnThree, btnFour, btnFive, nextButton;

    /**
     * Selection flags start false, so an option counts as chosen only after an odd number of taps
     * on its button.
     */
    private boolean btnOneToggle = false;
    private boolean btnTwoToggle = false;
    private boolean btnThreeToggle = false;
    private boolean btnFourToggle = false;
    private boolean btnFiveToggle = false;

    /**
     * Building the content in the constructor means the view is fully populated as soon as it
     * exists. The fragment must already have an activity, because inflation uses it.
     */
    public WalkthroughFinanceStepTwo(WalkthroughManager manager, WalkthroughDialogFragment fragment) {
        super(manager, fragment);

        init(fragment);

    }

    void init(final WalkthroughDialogFragment fragment) {
        // The event is logged each time this step is constructed, not each time it becomes
        // visible.
        Utils.trackEvent("finance_walkthrough_step_2_shown");

        // Passing true attaches the inflated layout to this view, which is why the findViewById
        // calls below can reach the buttons directly.
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.finance_walkthrough_step2, this, true);

        this.getContext().getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE);

        nextButton = findViewById(R.id.btn_next);

        btnOne = findViewById(R.id.button_1);

        // Each tap flips the flag. Selecting sets the choice drawable and a gold tint, while
        // deselecting only resets the tint and leaves the choice drawable in place. For example,
        // two taps end with the flag false and the background tinted with finance_background.
        btnOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOneToggle = !btnOneToggle;
                if (btnOneToggle) {
                    btnOne.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnOne.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnOne.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        btnTwo = findViewById(R.id.button_2);

        btnTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTwoToggle = !btnTwoToggle;
                if (btnTwoToggle) {
                    btnTwo.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnTwo.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnTwo.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        btnThree = findViewById(R.id.button_3);

        btnThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnThreeToggle = !btnThreeToggle;
                if (btnThreeToggle) {
                    btnThree.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnThree.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnThree.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        btnFour = findViewById(R.id.button_4);

        btnFour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFourToggle = !btnFourToggle;
                if (btnFourToggle) {
                    btnFour.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnFour.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnFour.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        btnFive = findViewById(R.id.button_5);

        btnFive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFiveToggle = !btnFiveToggle;
                if (btnFiveToggle) {
                    btnFive.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnFive.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnFive.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        // The selections are read only here, so toggling before this tap has no effect outside the
        // view.
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEvent("finance_walkthrough_step_2_complete");

                // Only chosen options are written, each as true. Unchosen ones never store false,
                // so a true saved earlier stays set. For example, choosing options one and four
                // subscribes to two topics and writes two keys, and each key matches its topic
                // name.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = prefs.edit();

                if (btnOneToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_invests_in_stocks");
                    Utils.trackEvent("finance_invests_in_stocks");
                    editor.putBoolean("finance_invests_in_stocks", true);
                    // Each apply saves the edits queued on this editor so far, and the write
                    // happens in the background.
                    editor.apply();
                }
                if (btnTwoToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_invests_in_forex");
                    Utils.trackEvent("finance_invests_in_forex");
                    editor.putBoolean("finance_invests_in_forex", true);
                    editor.apply();
                }
                if (btnThreeToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_investsin_futures");
                    Utils.trackEvent("finance_investsin_futures");
                    editor.putBoolean("finance_investsin_futures", true);
                    editor.apply();
                }
                if (btnFourToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_invests_in_cryptocurrency");
                    Utils.trackEvent("finance_invests_in_cryptocurrency");
                    editor.putBoolean("finance_invests_in_cryptocurrency", true);
                    editor.apply();
                }
                if (btnFiveToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_invests_in_other");
                    Utils.trackEvent("finance_invests_in_other");
                    editor.putBoolean("finance_invests_in_other", true);
                    editor.apply();
                }
                // This is called after all subscriptions and preference writes have been issued,
                // with or without any choice selected.
                stepDone();
            }
        });

    }

    /**
     * This step does nothing with activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * This adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

}
