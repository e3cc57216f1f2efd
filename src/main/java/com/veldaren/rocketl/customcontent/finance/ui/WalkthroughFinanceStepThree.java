/*
 * Runs the third finance walkthrough step, which lets the user mark any number of five financial
 * goals and records them when the user moves on. The flow matches the first step: the constructor
 * calls init, and init inflates the layout, binds five toggle buttons and a next button, and wires
 * their listeners. Unlike the first step, nothing clears the other flags on a tap, so each button
 * toggles on its own and any subset, including none, can be selected. On next, every selected goal
 * is subscribed as a messaging topic, tracked as an event and stored as a true boolean in default
 * SharedPreferences, and then stepDone is called.
 */
package com.veldaren.rocketl.customcontent.finance.ui;

import android.app.Activity;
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

public class WalkthroughFinanceStepThree extends WalkthroughPromptView {

    private Button btnOne;
    private Button btnTwo;
    private Button btnThree;
    private Button btnFour;
    private Button btnFive;
    private Button nextButton;

    /**
     * Independent per-goal selection flags. The next handler reads them and may find several true
     * at once.
     */
    private boolean btnOneToggle = false;
    private boolean btnTwoToggle = false;
    private boolean btnThreeToggle = false;
    private boolean btnFourToggle = false;
    private boolean btnFiveToggle = false;

    public WalkthroughFinanceStepThree(final WalkthroughManager manager, WalkthroughDialogFragment fragment) {
        super(manager, fragment);
        init(fragment);
    }

    /**
     * The inflate must come before the findViewById lookups, or the buttons are null when their
     * listeners are set.
     */
    void init(WalkthroughDialogFragment fragment) {
        Utils.trackEvent("finance_walkthrough_step_3_shown");
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.finance_walkthrough_step3, this, true);
        getContext().getSharedPreferences("com.myhomescreen.weather.prefs", Activity
                .MODE_PRIVATE);
        nextButton = (Button) findViewById(R.id.btn_next);
        btnOne = (Button) findViewById(R.id.button_1);
        // Each goal button flips only its own flag. Example: tap button 1, then button 3, then
        // button 1 again, and only btnThreeToggle is true, so next records only
        // finance_goals_quit_job.
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnOneToggle = !btnOneToggle;
                if (btnOneToggle) {
                    // The choice drawable is set and tinted gold on selection. Deselection only
                    // changes the tint back, so the drawable stays in place.
                    btnOne.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnOne.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnOne.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));

                }
            }
        });

        btnTwo = (Button) findViewById(R.id.button_2);
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnTwoToggle = !btnTwoToggle;
                if (btnTwoToggle) {
                    btnTwo.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnTwo.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnTwo.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        btnThree = (Button) findViewById(R.id.button_3);
        btnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnThreeToggle = !btnThreeToggle;
                if (btnThreeToggle) {
                    btnThree.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnThree.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnThree.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        btnFour = (Button) findViewById(R.id.button_4);
        btnFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFourToggle = !btnFourToggle;
                if (btnFourToggle) {
                    btnFour.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnFour.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnFour.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });


        btnFive = (Button) findViewById(R.id.button_5);
        btnFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFiveToggle = !btnFiveToggle;
                if (btnFiveToggle) {
                    btnFive.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnFive.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnFive.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        // Next handler: it reads the five flags as they stand when tapped and records every goal
        // that is selected.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEvent("finance_walkthrough_step_3_complete");

                // One editor is shared by all branches. Each apply saves every edit made so far
                // asynchronously, so several selected goals end up stored together.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                // Each goal uses one string as topic name, event name and preference key.
                // Deselected goals write nothing, so keys stored true by an earlier visit stay
                // true. With no goal selected, only the completion event is tracked.
                if (btnOneToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_goals_retirement");
                    Utils.trackEvent("finance_goals_retirement");
                    editor.putBoolean("finance_goals_retirement", true);
                    editor.apply();
                }
                if (btnTwoToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_goals_reduce_debt");
                    Utils.trackEvent("finance_goals_reduce_debt");
                    editor.putBoolean("finance_goals_reduce_debt", true);
                    editor.apply();                }
                if (btnThreeToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_goals_quit_job");
                    Utils.trackEvent("finance_goals_quit_job");
                    editor.putBoolean("finance_goals_quit_job", true);
                    editor.apply();
                }
                if (btnFourToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_goals_income");
                    Utils.trackEvent("finance_goals_income");
                    editor.putBoolean("finance_goals_income", true);
                    editor.apply();                }
                if (btnFiveToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_goals_other");
                    Utils.trackEvent("finance_goals_other");
                    editor.putBoolean("finance_goals_other", true);
                    editor.apply();                }

                // Reached after every selected goal has been subscribed, tracked and written.
                stepDone();
            }
        });
    }

    /**
     * Only delegates to the superclass; no state is set up here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Left empty, so any activity result passed to this step is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
