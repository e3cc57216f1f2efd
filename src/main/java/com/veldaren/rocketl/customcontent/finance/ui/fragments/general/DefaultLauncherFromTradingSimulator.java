/*
 * Shows a full-screen dialog with a transparent background that asks the user to make the app the
 * default launcher. The layout, title and button labels depend on which launcher variant
 * LauncherUtils reports and on ExperimentManager settings. onCreateDialog removes the title bar,
 * onCreateView builds and wires the content, onViewCreated animates the messenger title,
 * onActivityCreated sets the window animation style, and onStart stretches the window. Accept and
 * cancel taps, from the buttons or the sports card views, log an event, notify the listener
 * registered through setDefaultChoiceListener if there is one, and dismiss the dialog.
 */
package com.veldaren.rocketl.customcontent.finance.ui.fragments.general;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherAppState;
import com.veldaren.rocketl.experiments.ExperimentManager;
import com.veldaren.rocketl.util.CustomTypeFaceSpan;
import com.veldaren.rocketl.util.LauncherUtils;
import com.veldaren.rocketl.util.Utils;

import timber.log.Timber;

public class DefaultLauncherFromTradingSimulator extends DialogFragment {

    /**
     * onDefaultSelected is called when the user accepts and onDismiss when the user declines. It
     * is never called when the dialog goes away for other reasons.
     */
    public interface OnDefaultChoiceListener {
        void onDefaultSelected();
        void onDismiss();
    }

    TextView titleTv;

    Button okButton, cancelButton;

    /**
     * These are set only in the sports branch of onCreateView. Their being non-null is what later
     * decides whether they get click handlers.
     */
    CardView okSportsCardView = null, cancelSportsCardView = null;

    OnDefaultChoiceListener defaultChoiceListener;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public DefaultLauncherFromTradingSimulator() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before any content is set, so it is done on the freshly
        // created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // By onStart the dialog window exists. Making it match the parent and transparent lets
            // the inflated layout draw its own card over the whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The window animation style is applied here, and the step is skipped when the window is
        // null.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;

        // With cancelable set to false, the back key and outside touches do not close the dialog,
        // so it closes only through the accept and cancel handlers.
        setCancelable(false);

        ExperimentManager experimentManager = LauncherAppState.getInstance().getExperimentManager();

        // The first matching variant wins. An email launcher whose experiment flag is off falls
        // through to the later checks and, failing those, to the default layout.
        if (LauncherUtils.isMessengerLauncher()) {
            v = inflater.inflate(R.layout.layout_default_launcher_mh, container, false);
            titleTv = v.findViewById(R.id.default_text);
        } else if (LauncherUtils.isAccessLauncher()) {
            SharedPreferences prefsDefaultScreen = PreferenceManager.getDefaultSharedPreferences(getContext());

            Utils.trackEvent("default_dialog_prompt_v4");

            v = inflater.inflate(R.layout.layout_default_dialog_v4, container, false);

            // This records in the default preferences which prompt version the access variant
            // showed.
            prefsDefaultScreen.edit().putString("pref_default_dialog_prompt", "default_dialog_prompt_v4").apply();

        } else if (LauncherUtils.isCouponLauncher()) {

            v = inflater.inflate(R.layout.layout_coupons_default_dialog, container, false);

        } else if (LauncherUtils.isEmailLauncher() && experimentManager.showFunctionUpdatedDefaultPrompt()) {
            v = inflater.inflate(R.layout.function_default_dialog_prompt, container, false);
            titleTv = v.findViewById(R.id.default_text);
        } else if (LauncherUtils.isSportsLauncher()) {

            String sportsLayoutPrompt = experimentManager.getSportsDefaultLayoutDesign();

            // Any value not listed inflates the same blue layout as "blue_background".
            switch (sportsLayoutPrompt) {

                case "blue_background":
                    v = inflater.inflate(R.layout.layout_default_launcher_sports, container, false);
                    break;
                case "stadium_background":
                    v = inflater.inflate(R.layout.layout_default_launcher_sports_2, container, false);
                    break;
                case "small_prompt":
                    v = inflater.inflate(R.layout.layout_default_launcher_sports_3, container, false);
                    break;
                case "lottie_animation":
                    v = inflater.inflate(R.layout.layout_default_launcher_sports_4, container, false);
                    break;
                default:
                    v = inflater.inflate(R.layout.layout_default_launcher_sports, container, false);
            }

            titleTv = v.findViewById(R.id.default_text);

            try {

                // The title is "Make SPORTS HUB your home screen so you can:". Characters 0 to 5
                // ("Make ") use Roboto, 5 to 16 ("SPORTS HUB ", 11 characters) use Factoria, and
                // 16 to the end use Roboto again. If a font fails to load, the error is logged and
                // the title keeps its layout text.
                String lineOne = "SPORTS HUB ", lineTwo = "your home screen so you can:";
                String string = "Make " + lineOne + lineTwo;
                SpannableString strSpan = new SpannableString(string);
                Typeface robotoTf = ResourcesCompat.getFont(getContext(), R.font.roboto);
                Typeface factoriaTf = ResourcesCompat.getFont(getContext(), R.font.factoria_medium);
                strSpan.setSpan(new CustomTypeFaceSpan("roboto", robotoTf), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                strSpan.setSpan(new CustomTypeFaceSpan("factoria", factoriaTf), 5, 5 + lineOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                strSpan.setSpan(new CustomTypeFaceSpan("roboto", robotoTf), 5 + lineOne.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.setText(strSpan);
            } catch (Exception e) {
                Timber.e(e);
            }

            okSportsCardView = v.findViewById(R.id.cardview_ok);
            cancelSportsCardView = v.findViewById(R.id.cardview_cancel);

        } else if (LauncherUtils.isFinanceLauncher()) {
            v = inflater.inflate(R.layout.finance_default_dialog_prompt_trading_simulator, container, false);
        } else if (LauncherUtils.isShieldLauncher()) {

            v = inflater.inflate(R.layout.layout_default_launcher_shield, container, false);
        } else {
            v = inflater.inflate(R.layout.layout_default_dialog, container, false);
            titleTv = v.findViewById(R.id.default_text);
            // The layout's title text is used as a format string, and the app name is substituted
            // into it.
            String title = titleTv.getText().toString();
            title = String.format(title, getString(R.string.app_name));
            titleTv.setText(title);
            LinearLayout defaultLayoutLL = (LinearLayout) v.findViewById(R.id.default_layout);
        }

        // Every layout is expected to provide these two ids, because the click listeners below are
        // attached without checking for null.
        cancelButton = (Button) v.findViewById(R.id.default_cancel);
        okButton = (Button) v.findViewById(R.id.default_ok);

        if (LauncherUtils.isMessengerLauncher()) {
            Utils.trackEvent("default_dialog_prompt_shown_new_mh");
        } else {
            Utils.trackEvent("default_dialog_prompt_shown");
        }

        // Each branch here touches titleTv only for variants whose layout branch above assigned
        // it. The finance, access and coupon variants keep their layout text.
        if (LauncherUtils.isMessengerLauncher()) {
            okButton.setText("Make Default");
            titleTv.setText("Make " + getString(R.string.app_name)
                    + "\nyour default launcher!");

        } else if (LauncherUtils.isEmailLauncher() && experimentManager.showFunctionUpdatedDefaultPrompt()) {
            okButton.setText("Make Default");
            titleTv.setText("Make " + getString(R.string.app_name)
                    + " your default launcher for the full experience!");
            cancelButton.setVisibility(View.GONE);
        } else if (LauncherUtils.isCouponLauncher()) {
            okButton.setBackground(getResources().getDrawable(R.drawable.bg_coupon_intro_button));
        } else if (LauncherUtils.isSportsLauncher()) {
            okButton.setText("Select as Home");
            cancelButton.setText("maybe later");
        } else if (LauncherUtils.isShieldLauncher()) {

            String okBtnText = experimentManager.getShieldDefaultOkBtnText();
            String dismissBtnText = experimentManager.getShieldDefaultDismissBtnText();

            // The shield labels come from the experiment when the value is non-empty. Otherwise
            // the fixed defaults are used.
            if (okBtnText != null && !okBtnText.isEmpty()) {
                okBtnText = experimentManager.getShieldDefaultOkBtnText();
            } else {
                okBtnText = "Set Default";
            }

            if (dismissBtnText != null && !dismissBtnText.isEmpty()) {
                dismissBtnText = experimentManager.getShieldDefaultDismissBtnText();
            } else {
                dismissBtnText = "Remind me later";
            }

            okButton.setText(okBtnText);
            cancelButton.setText(dismissBtnText);

        } else if (LauncherUtils.isFinanceLauncher()) {
        } else if (LauncherUtils.isAccessLauncher()) {
        } else {
            okButton.setText("Set as Default");
            titleTv.setText("Enhance your experience \n by making "
                    + getString(R.string.app_name)
                    + " \n your default launcher!");
            cancelButton.setText("Remind me later");
        }

        if (okSportsCardView != null) {

            // The sports cards act as a second set of accept and cancel targets. The accept card
            // calls the listener before logging, and the cancel card logs before calling the
            // listener.
            okSportsCardView.setOnClickListener(view -> {
                if (defaultChoiceListener != null) {
                    defaultChoiceListener.onDefaultSelected();
                }
                Utils.trackEvent("default_dialog_set_tapped");
                dismissAllowingStateLoss();
            });

        }

        if (cancelSportsCardView != null) {

            cancelSportsCardView.setOnClickListener(view -> {
                Utils.trackEvent("default_dialog_set_cancel_tapped");
                if (defaultChoiceListener != null) {
                    defaultChoiceListener.onDismiss();
                }
                dismissAllowingStateLoss();
            });

        }

        // dismissAllowingStateLoss closes the dialog even if the activity has already saved its
        // state. The listener runs first, so it sees the dialog still showing.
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

                dismissAllowingStateLoss();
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

        // The flash animation plays only for variants other than messenger, email, coupon and
        // shield. The listener removes itself on the first layout pass, so the animation starts
        // once rather than on every relayout.
        if (!LauncherUtils.isMessengerLauncher() && !LauncherUtils.isEmailLauncher()
                && !LauncherUtils.isCouponLauncher() && !LauncherUtils.isShieldLauncher()) {
            v.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        okButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.flash));

                        }
                    });
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The messenger branch always assigns titleTv, so the slide-in animation here has a view
        // to run on.
        if (LauncherUtils.isMessengerLauncher()) titleTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right));
    }

    /**
     * A null listener is allowed; taps then only log and dismiss. The listener is read at tap
     * time, so setting it after the view is created still takes effect.
     */
    public void setDefaultChoiceListener(OnDefaultChoiceListener listener) {
        defaultChoiceListener = listener;
    }

}
