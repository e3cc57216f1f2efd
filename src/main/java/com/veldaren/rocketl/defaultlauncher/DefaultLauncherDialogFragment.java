/*
 * Shows a full-screen, non-cancelable dialog that asks the user to make the launcher the default
 * home app. The layout, texts and analytics events depend on which launcher variant is running
 * and, for some variants, on experiment values. onCreateDialog removes the title, onStart
 * stretches the window and clears its background, and onActivityCreated sets the window animation.
 * onCreateView inflates the layout and wires the buttons, and onViewCreated adds visuals for some
 * variants. Taps log an event, notify the optional OnDefaultChoiceListener and dismiss the dialog.
 * For the email variant below Android Q, a tap on ok only sets okButtonClicked, and onResume
 * finishes the walkthrough when the user comes back.
 */
package com.veldaren.rocketl.defaultlauncher;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherAppState;
import com.veldaren.rocketl.experiments.ExperimentManager;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import com.veldaren.rocketl.util.LauncherUtils;
import com.veldaren.rocketl.util.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DefaultLauncherDialogFragment extends DialogFragment {
    /**
     * These cards are looked up only in the sports branch of onCreateView, so for other variants
     * they stay null and their click handlers are never attached.
     */
    CardView okSportsCardView = null, cancelSportsCardView = null;
    Button cancelButton, okButton;
    TextView titleTv;
    ImageView wt_container_holder;
    LottieAnimationView snow_anim;
    /**
     * Set by the ok handler and read in onResume, where it lets the email variant close the dialog
     * after the user returns.
     */
    private Boolean okButtonClicked = false;
    /**
     * May stay null; every call through it is guarded, so the dialog still logs and dismisses
     * without a listener.
     */
    DefaultLauncherDialogFragment.OnDefaultChoiceListener defaultChoiceListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, so it is done here on the
        // new dialog rather than after the view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();

        if (dialog != null) {
            final int width = WindowManager.LayoutParams.MATCH_PARENT;
            final int height = WindowManager.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the dialog window cover the screen, and the
            // transparent background leaves the inflated layout as the only visible surface.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Back presses and outside touches cannot close the dialog, so the handlers attached below
        // are the only ways to dismiss it.
        setCancelable(false);

        ExperimentManager experimentManager = LauncherAppState.getInstance().getExperimentManager();

        View view;
        // The first variant check that matches wins. The email branch applies only when the
        // experiment flag is also on; otherwise it falls through to the later checks. titleTv is
        // assigned only in the messenger, email-experiment, sports and fallback branches.
        if (LauncherUtils.isMessengerLauncher()) {
            view = inflater.inflate(R.layout.layout_default_launcher_mh, container, false);
            titleTv = view.findViewById(R.id.default_text);

        } else if (LauncherUtils.isAccessLauncher()) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());

            String styleName = "default_dialog_prompt_v4";
            Utils.trackEvent(styleName);
            view = inflater.inflate(R.layout.layout_default_dialog_v4, container, false);
            // Each time the access prompt is built, the chosen style name is stored under this
            // preference key and logged as an event.
            sharedPref.edit().putString("pref_default_dialog_prompt", styleName).apply();
        } else if (LauncherUtils.isCouponLauncher()) {
            view = inflater.inflate(R.layout.layout_coupons_default_dialog, container, false);
        } else if (LauncherUtils.isEmailLauncher() &&
                experimentManager.showFunctionUpdatedDefaultPrompt()) {
            view = inflater.inflate(R.layout.function_default_dialog_prompt, container, false);
            titleTv = view.findViewById(R.id.default_text);
        } else if (LauncherUtils.isSportsLauncher()) {
            String style = experimentManager.getSportsDefaultLayoutDesign();
            // Unrecognised style values fall to the default case, which uses the same layout as
            // "blue_background".
            switch (style) {
                case "small_prompt":
                    view = inflater.inflate(R.layout.layout_default_launcher_sports_3, container, false);

                    break;
                case "stadium_background":
                    view = inflater.inflate(R.layout.layout_default_launcher_sports_2, container, false);
                    break;
                case "blue_background":
                    view = inflater.inflate(R.layout.layout_default_launcher_sports, container, false);
                    break;
                case "lottie_animation":
                    view = inflater.inflate(R.layout.layout_default_launcher_sports_4, container, false);
                    break;
                case "lottie_animation_2":
                    view = inflater.inflate(R.layout.layout_default_launcher_sports_5, container, false);
                    break;
                default:
                    view = inflater.inflate(R.layout.layout_default_launcher_sports, container, false);
                    break;
            }

            final Map<String, String> params = new HashMap<>();
            params.put("layout_type", style);
            // The selected style string is sent as the layout_type parameter, so each design's
            // impressions can be told apart.
            Utils.trackEvent("default_layout_shown", null, params, false);
            titleTv = view.findViewById(R.id.default_text);
            okSportsCardView = view.findViewById(R.id.cardview_ok);
            cancelSportsCardView = view.findViewById(R.id.cardview_cancel);
        } else if (LauncherUtils.isFinanceLauncher()) {
            view = inflater.inflate(R.layout.finance_default_dialog_prompt, container, false);
        } else if (LauncherUtils.isShieldLauncher()) {
            view = inflater.inflate(R.layout.layout_default_launcher_shield, container, false);
        } else if (LauncherUtils.isWeatherLauncher()) {
            view = inflater.inflate(R.layout.layout_default_dialog_weather, container, false);
        } else {
            view = inflater.inflate(R.layout.layout_default_dialog, container, false);

            titleTv = view.findViewById(R.id.default_text);
            // The layout's title text is used as a format pattern, with the app name as its single
            // argument.
            titleTv.setText(String.format(titleTv.getText().toString(), getString(R.string.app_name)));

            LinearLayout dialogLayout = view.findViewById(R.id.default_layout);
        }

        // Listeners are attached to both buttons unconditionally, so every layout inflated above
        // must contain views with these two ids.
        cancelButton = view.findViewById(R.id.default_cancel);
        okButton = view.findViewById(R.id.default_ok);

        if (LauncherUtils.isMessengerLauncher()) {
            Utils.trackEvent("default_dialog_prompt_shown_new_mh");
        } else {
            Utils.trackEvent("default_dialog_prompt_shown");
        }

        // This chain follows the same variant checks as above to set button and title texts. The
        // email-experiment branch hides cancel, so ok is the only way out. Finance, access and
        // weather keep the texts from their layouts.
        if (LauncherUtils.isMessengerLauncher()) {

            okButton.setText("Make Default");

            titleTv.setText("Make "+getString(R.string.app_name)+"\nyour default launcher!");
        } else if (LauncherUtils.isEmailLauncher() &&
                experimentManager.showFunctionUpdatedDefaultPrompt()) {
            okButton.setText("Always Default");
            titleTv.setText("Make "
                    + getString(R.string.app_name)
                    + " your default launcher");

            cancelButton.setVisibility(View.GONE);
        } else if (LauncherUtils.isCouponLauncher()) {
            okButton.setBackground(getResources().getDrawable(R.drawable.bg_coupon_intro_button));
        } else if (LauncherUtils.isSportsLauncher()) {
            okButton.setText("Select as Home");
            cancelButton.setText("maybe later");
        } else if (LauncherUtils.isShieldLauncher()) {

            String btnOkTxt = experimentManager.getShieldDefaultOkBtnText();
            String btnDisTxt = experimentManager.getShieldDefaultDismissBtnText();

            // An experiment value that is null or empty falls back to the built-in label, so the
            // button is never blank.
            if (btnOkTxt == null || btnOkTxt.isEmpty()) {
                btnOkTxt = "Set Default";
            } else {
                btnOkTxt = experimentManager.getShieldDefaultOkBtnText();
            }

            if (btnDisTxt == null || btnDisTxt.isEmpty()) {
                btnDisTxt = "Remind me later";
            } else {
                btnDisTxt = experimentManager.getShieldDefaultDismissBtnText();
            }

            okButton.setText(btnOkTxt);
            cancelButton.setText(btnDisTxt);

            // Saves the current time in milliseconds each time the shield prompt is built,
            // overwriting the previous value.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
            sharedPref.edit()
                    .putLong("right_swipe_default_last_shown", (new Date()).getTime()).apply();

        } else if (LauncherUtils.isFinanceLauncher()) {

        } else if (LauncherUtils.isAccessLauncher() || LauncherUtils.isWeatherLauncher()) {

        } else {
            // Fallback variants replace the layout's title with a fixed sentence. This overwrites
            // the formatted text set in the fallback inflate branch.
            okButton.setText("Set as Default");

            titleTv.setText("Enhance your experience \n by making "
                    + getString(R.string.app_name)
                    + " \n your default launcher!");
            cancelButton.setText("Remind me later");
        }


        // The sports cards act as extra ok and cancel targets. They repeat the button handlers but
        // always log the non-messenger event names.
        if (okSportsCardView != null) {
            okSportsCardView.setOnClickListener(v -> {
                if (defaultChoiceListener != null) {
                    defaultChoiceListener.onDefaultSelected();
                }

                Utils.trackEvent("default_dialog_set_tapped");
                // dismissAllowingStateLoss lets the dialog close even if the fragment's state has
                // already been saved.
                dismissAllowingStateLoss();

            });
        }


        if (cancelSportsCardView != null) {
            cancelSportsCardView.setOnClickListener(v -> {
                Utils.trackEvent("default_dialog_set_cancel_tapped");
                if (defaultChoiceListener != null) {
                    defaultChoiceListener.onDismiss();
                }

                dismissAllowingStateLoss();

            });
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultChoiceListener != null) {
                    defaultChoiceListener.onDefaultSelected();
                }

                if (LauncherUtils.isMessengerLauncher()) {
                    Utils.trackEvent("default_dialog_set_tapped_new_mh");
                } else {
                    Utils.trackEvent("default_dialog_set_tapped");
                }

                // Non-email variants close at once. The email variant closes here only on Android
                // Q and above; below Q the dialog stays open until onResume sees okButtonClicked.
                if (!LauncherUtils.isEmailLauncher()) {
                    dismissAllowingStateLoss();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SettingsItemPresenter
                            .getInstance(getContext())
                            .setEmailDefaultWalkthroughCompleted();

                    dismissAllowingStateLoss();
                }

                // Set after every ok tap, but onResume acts on it only for the email variant.
                okButtonClicked = true;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LauncherUtils.isMessengerLauncher()) {
                    Utils.trackEvent("default_dialog_cancel_tapped_new_mh");
                } else {
                    Utils.trackEvent("default_dialog_set_cancel_tapped");
                }
                if (defaultChoiceListener != null) {
                    defaultChoiceListener.onDismiss();
                }

                dismissAllowingStateLoss();
            }
        });

        // The flash animation is skipped for messenger, email, coupon and shield. It waits for the
        // first layout pass so the button has its size, and the listener removes itself so the
        // animation starts once.
        if (!LauncherUtils.isMessengerLauncher() && !LauncherUtils.isEmailLauncher()
                && !LauncherUtils.isCouponLauncher() && !LauncherUtils.isShieldLauncher()) {
            final View v = view;
            v.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            okButton.startAnimation(AnimationUtils
                                    .loadAnimation(getActivity(), R.anim.flash));
                        }
                    });
        }

        return view;
    }

    @Override
    public void onResume() {
        // This runs before super.onResume. On the first resume okButtonClicked is still false; it
        // becomes true only after an ok tap, so this path runs when the user comes back after
        // tapping ok.
        if (LauncherUtils.isEmailLauncher()) {
            if (okButtonClicked) {
                SettingsItemPresenter
                        .getInstance(getContext())
                        .setEmailDefaultWalkthroughCompleted();

                dismissAllowingStateLoss();
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For the messenger variant titleTv was set in onCreateView, which runs before this
        // method.
        if (LauncherUtils.isMessengerLauncher()) {
            titleTv.startAnimation(AnimationUtils
                    .loadAnimation(getContext(), R.anim.enter_from_right));
        }

        if (LauncherUtils.isWeatherLauncher()) {
            wt_container_holder = view.findViewById(R.id.wt_container_holder);
            snow_anim = view.findViewById(R.id.snow_anim);

            // Above Android P the animated background is used and the snow Lottie view is shown;
            // on P and below a static background is used and the animation view is removed from
            // layout.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                wt_container_holder.setBackgroundResource(R.drawable.wh_wt_bg);
                snow_anim.setVisibility(View.VISIBLE);
            } else {
                wt_container_holder.setBackgroundResource(R.drawable.wt_bg_static);
                snow_anim.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only taps made after this call reach the listener; until then the handlers skip the
     * callbacks.
     */
    public void setDefaultChoiceListener(DefaultLauncherDialogFragment.OnDefaultChoiceListener defaultChoiceListener) {
        this.defaultChoiceListener = defaultChoiceListener;
    }

    /**
     * onDefaultSelected is called from the ok targets and onDismiss from the cancel targets, each
     * before the dialog is dismissed.
     */
    public interface OnDefaultChoiceListener {
        void onDefaultSelected();

        void onDismiss();
    }
}
