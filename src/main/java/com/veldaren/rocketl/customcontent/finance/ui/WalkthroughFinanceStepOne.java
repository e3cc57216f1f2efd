/*
 * Runs the first finance walkthrough step, which asks for one experience level from five buttons
 * and records it when the user moves on. The constructor calls init after super, and init inflates
 * the step layout into this view before looking up the buttons, because the lookups need the
 * inflated children. Selection lives in five boolean flags shared by the click listeners and
 * resetButtons. Because each choice tap clears every flag first, at most one flag is true when
 * next is pressed. The next handler turns the single true flag into a messaging topic
 * subscription, a tracked event and a stored preference, then calls stepDone.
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

public class WalkthroughFinanceStepOne extends WalkthroughPromptView {

    /**
     * Choice buttons bound in order to button_1 through button_5 of the inflated layout; they stay
     * null until init has run.
     */
    private Button btnOne;
    private Button btnTwo;
    private Button btnThree;
    private Button btnFour;
    private Button btnFive;
    private Button nextButton;

    /**
     * Selection flags, one per choice button; true means selected. The next handler reads them to
     * decide which level to record.
     */
    private boolean btnOneToggle = false;
    private boolean btnTwoToggle = false;
    private boolean btnThreeToggle = false;
    private boolean btnFourToggle = false;
    private boolean btnFiveToggle = false;

    public WalkthroughFinanceStepOne(final WalkthroughManager manager, WalkthroughDialogFragment fragment) {
        super(manager, fragment);
        init(fragment);
    }

    /**
     * Order matters: the inflate must come before any findViewById call, or the lookups return
     * null and the setOnClickListener calls fail.
     */
    void init(WalkthroughDialogFragment fragment) {
        Utils.trackEvent("finance_walkthrough_step_1_shown");
        // Attaching to this view as root makes the layout's buttons children of this view, so
        // this.findViewById can find them.
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.finance_walkthrough_step1, this, true);
        getContext().getSharedPreferences("com.myhomescreen.weather.prefs", Activity
                .MODE_PRIVATE);
        // btn_next is looked up here, but its listener is set only after all five choice buttons
        // are wired.
        nextButton = (Button) findViewById(R.id.btn_next);
        btnOne = (Button) findViewById(R.id.button_1);
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all five flags and tints before the toggle gives single choice. After
                // the reset this flag is false, so the flip makes it true. Example: tap button 2,
                // then button 4, and only btnFourToggle is true with only button 4 tinted gold.
                resetButtons();
                btnOneToggle = !btnOneToggle;
                if (btnOneToggle) {
                    // The choice drawable is swapped in on selection and then tinted gold.
                    // Deselection elsewhere changes only the tint, so a button keeps this drawable
                    // once chosen.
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
                resetButtons();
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
                resetButtons();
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
                resetButtons();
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
                resetButtons();
                btnFiveToggle = !btnFiveToggle;
                if (btnFiveToggle) {
                    btnFive.setBackground(getResources().getDrawable(R.drawable.bg_finance_button_walkthrough_choice));
                    btnFive.setBackgroundTintList(getResources().getColorStateList(R.color.finance_gold));
                } else {
                    btnFive.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
                }
            }
        });

        // Next handler: it records whatever selection the flags hold when tapped, including none
        // at all.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.trackEvent("finance_walkthrough_step_1_complete");

                // One editor collects every write. Each apply in the branches below saves all
                // edits made so far to the default SharedPreferences asynchronously.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                // Each level uses the same string as topic name, event name and preference key.
                // Only true is ever written, so a level stored by an earlier visit is not cleared
                // when another level is chosen now. With no selection, only the completion event
                // is tracked.
                if (btnOneToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_experience_never");
                    Utils.trackEvent("finance_experience_never");
                    editor.putBoolean("finance_experience_never", true);
                    editor.apply();
                }
                if (btnTwoToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_experience_beginner");
                    Utils.trackEvent("finance_experience_beginner");
                    editor.putBoolean("finance_experience_beginner", true);
                    editor.apply();                }
                if (btnThreeToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_experience_intermediate");
                    Utils.trackEvent("finance_experience_intermediate");
                    editor.putBoolean("finance_experience_intermediate", true);
                    editor.apply();
                }
                if (btnFourToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_experience_expert");
                    Utils.trackEvent("finance_experience_expert");
                    editor.putBoolean("finance_experience_expert", true);
                    editor.apply();                }
                if (btnFiveToggle) {
                    FirebaseMessaging.getInstance().subscribeToTopic("finance_experience_institutional");
                    Utils.trackEvent("finance_experience_institutional");
                    editor.putBoolean("finance_experience_institutional", true);
                    editor.apply();                }

                // Called last, after the subscription, the event and the preference write for the
                // chosen level have been issued.
                stepDone();
            }
        });
    }

    /**
     * Only delegates to the superclass; nothing of this step's state is set up on attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Puts all five buttons back to the background tint and clears every flag. It restores the
     * tint only, not the background drawable a selection set.
     */
    void resetButtons(){
        btnOne.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
        btnTwo.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
        btnThree.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
        btnFour.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
        btnFive.setBackgroundTintList(getResources().getColorStateList(R.color.finance_background));
        btnOneToggle = false;
        btnTwoToggle = false;
        btnThreeToggle = false;
        btnFourToggle = false;
        btnFiveToggle = false;
    }

    /**
     * Left empty, so this step ignores any activity result passed to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
