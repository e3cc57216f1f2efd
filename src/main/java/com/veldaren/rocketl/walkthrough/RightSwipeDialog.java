/*
 * Shows a full-screen, transparent, untitled prompt asking the user to swipe right, with text and
 * hand animation adapted to the launcher flavor reported by LauncherUtils. A right swipe on the
 * root view records analytics events and notifies the hosting context when it implements
 * OnSwipeRightListener. Views are looked up in onCreateView and filled in onResume, so their
 * content is reapplied each time the dialog resumes.
 */
package com.veldaren.rocketl.walkthrough;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.util.LauncherUtils;
import com.veldaren.rocketl.util.Utils;
import com.veldaren.rocketl.views.OnSwipeTouchListener;

public class RightSwipeDialog extends DialogFragment {

    /**
     * Set only when the attaching context implements the interface; while it is null, a swipe
     * skips both the callback and its event.
     */
    private OnSwipeRightListener onSwipeRightListener;
    /**
     * titleTv is assigned only for non-coupon layouts; descriptionTv points at a coupon-specific
     * or a shared view, depending on the flavor.
     */
    private TextView titleTv, descriptionTv;
    private LottieAnimationView lottieRightSwipeHand;

    public interface OnSwipeRightListener {
        void onSwipePromptFollowed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnSwipeRightListener) {
            onSwipeRightListener = (OnSwipeRightListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature only takes effect before the window's content is added, so it is called
        // here on the freshly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.float_swipe_walkthrough_window_view, container, false);

        // The listener-specific event fires only when a host listener exists. One of the two
        // completion events is recorded on every right swipe, chosen by whether the messenger
        // flavor is active.
        view.setOnTouchListener(new OnSwipeTouchListener(getActivity()){
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();

                if (onSwipeRightListener != null) {
                    Utils.trackEvent("walkthrough_swipe_right_swiped");
                    onSwipeRightListener.onSwipePromptFollowed();
                }

                if(LauncherUtils.isMessengerLauncher()) {
                    Utils.trackEvent("swipe_right_prompt_done_new_mh");
                } else {
                    Utils.trackEvent("swipe_right_prompt_done");
                }
            }

        });

        lottieRightSwipeHand = view.findViewById(R.id.swipe_right_hand_lottie);


        // Coupon layouts use their own description view and no title view; every other flavor uses
        // the shared title and description views.
        if(LauncherUtils.isCouponLauncher()) {
            descriptionTv = view.findViewById(R.id.coupon_swipe_right_description_tv);
        } else {
            titleTv = view.findViewById(R.id.float_swipe_title_tv);
            descriptionTv = view.findViewById(R.id.swipe_right_description_tv);
        }

        // Shown explicitly here; its text is filled in later, in onResume.
        descriptionTv.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Utils.trackEvent("swipe_right_prompt_shown");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        if (window == null) return;
        // Sets the enter and exit animation style on the dialog window; this is skipped when there
        // is no window.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // A full-screen window with a transparent background lets the root view, and with it
            // the swipe area, span the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    /**
     * Only the first matching flavor branch runs. The messenger, sports and default branches
     * mainly reveal the hand, coupon swaps in its own animation and formatted text, and shield
     * tints the title, description and animation.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(LauncherUtils.isMessengerLauncher()) {
            lottieRightSwipeHand.setVisibility(View.VISIBLE);
            descriptionTv.setText("To access your messages");
        } else if(LauncherUtils.isCouponLauncher()) {
            lottieRightSwipeHand.setVisibility(View.VISIBLE);
            lottieRightSwipeHand.setAnimation(R.raw.coupon_swipe_right_hand);
            descriptionTv.setText(Html.fromHtml("to see <b>amazing deals</b> <br/>and <b>start saving</b> now!"));
        } else if(LauncherUtils.isShieldLauncher()) {
            lottieRightSwipeHand.setVisibility(View.VISIBLE);

            int androidGreenColor = Color.parseColor("#3DDC84");

            titleTv.setTextColor(androidGreenColor);

            descriptionTv.setText("To access your locked apps, hidden apps, private notifications, and news feed");
            descriptionTv.setTextColor(androidGreenColor);

            // KeyPath "**" matches every layer, so the filter tints the whole hand animation; this
            // is skipped when the fragment has no context.
            if (getContext() != null) {
                int greenColor = ContextCompat.getColor(getContext(), R.color.shield_android_green);
                lottieRightSwipeHand.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                        new LottieValueCallback<>(
                                new SimpleColorFilter(greenColor)
                        )
                );
            }
        } else if (LauncherUtils.isSportsLauncher()) {
            lottieRightSwipeHand.setVisibility(View.VISIBLE);
        } else {
            lottieRightSwipeHand.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
