/*
 * Hosts a swipe-in panel that browses Facebook, Twitter or Instagram inside an embedded
 * SocialWebView, with three network buttons and a back button. The web view reports page start,
 * page finish and favicon events back through the two listener interfaces this view implements. A
 * network tap sets the clearHistory flag, and the next finished page consumes it, so history does
 * not carry over between networks. Each favicon is run through Palette to pick a toolbar color,
 * which is animated onto the top and bottom bars.
 */
package com.veldaren.rocketl.customcontent.social;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.customcontent.RightSwipeContentView;
import com.veldaren.rocketl.util.Utils;


import timber.log.Timber;

public class SocialView extends RightSwipeContentView implements View.OnClickListener, SocialWebView.OnPageFinishedLoading {

    private SocialWebView webView;
    ImageView fbButton;
    ImageView twitterButton;
    ImageView igButton;
    ImageView backButton;
    ProgressBar progressBar;
    View topBar;
    View bottomBar;
    private Rect screenSize;
    /**
     * Set by a network button tap and reset in onPageFinishedLoading; while true, the next
     * finished page wipes the web view's back/forward history.
     */
    boolean clearHistory;

    public SocialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SocialView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public long getCustomScreenId() {
        return -303;
    }

    void init(Context context) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Rect();
        wm.getDefaultDisplay().getRectSize(screenSize);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true, so the returned view is this layout itself and the
        // lookups below search its children.
        View view = inflater.inflate(R.layout.layout_socialview, this, true);

        webView = (SocialWebView)view.findViewById(R.id.social_wv);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        fbButton = (ImageView) view.findViewById(R.id.fb_btn);
        twitterButton = (ImageView) view.findViewById(R.id.twitter_btn);
        igButton = (ImageView) view.findViewById(R.id.ig_btn);
        backButton = (ImageView) view.findViewById(R.id.back_btn);

        progressBar = (ProgressBar) view.findViewById(com.mopub.mobileads.R.id.progress);

        topBar = view.findViewById(R.id.social_top_bar);
        bottomBar = view.findViewById(R.id.social_bottom_bar);

        fbButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        igButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        //select facebook button by default.
        fbButton.setSelected(true);

        // Registers this view for start and finish callbacks; the web view keeps only one such
        // listener, so a later call replaces it.
        webView.setOnPageFinishedLoading(this);

        // Each favicon reported by the web view triggers a new palette pass and toolbar color
        // animation.
        webView.setFaviconLoadedListener(new SocialWebView.OnFaviconLoadedListener() {
            @Override
            public void onFaviconLoaded(Bitmap favIcon) {
                // Call color palette changer.
                changeToolbarBackground(favIcon);
            }
        });
    }

    @Override
    public boolean onContentShown(boolean forceShow) {
        // Logs an impression each time the panel is shown, then lets the base class decide the
        // return value.
        Utils.trackEvent("app_impression", "social_widget");

        return super.onContentShown(forceShow);
    }

    @Override
    public boolean onContentHidden() {
        return super.onContentHidden();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads Facebook on every attach, matching the Facebook button selected by default in
        // init.
        webView.loadUrl("https://facebook.com");
    }

    @Override
    public boolean shouldHideNavBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Each network case records a tap event, marks history for clearing and loads that
        // network's home page, then leaves exactly one of the three buttons selected.
        switch (view.getId()) {
            case R.id.fb_btn:
                Utils.trackEvent("social_fb_tapped");
                clearHistory = true;
                webView.loadUrl("https://facebook.com");
                fbButton.setSelected(true);
                twitterButton.setSelected(false);
                igButton.setSelected(false);

                break;

            case R.id.twitter_btn:
                Utils.trackEvent("social_twitter_tapped");
                clearHistory = true;
                webView.loadUrl("https://twitter.com");
                fbButton.setSelected(false);
                twitterButton.setSelected(true);
                igButton.setSelected(false);

                break;

            case R.id.ig_btn:
                Utils.trackEvent("social_ig_tapped");
                clearHistory = true;
                webView.loadUrl("https://instagram.com");
                fbButton.setSelected(false);
                twitterButton.setSelected(false);
                igButton.setSelected(true);

                break;

            case R.id.back_btn:
                // Back only steps within the web view's history; with nothing behind it the tap
                // does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
        }
    }

    /**
     * Palette generation runs asynchronously, so the bar colors change in the callback rather than
     * before this method returns. Each bar's background must be a ColorDrawable, since its current
     * color is read by cast as the animation start; setBackgroundColor keeps it one for the next
     * call.
     */
    private void changeToolbarBackground(final Bitmap favIcon) {

        Palette.from(favIcon).generate(new Palette.PaletteAsyncListener() {
            public void onGenerated(Palette palette) {
                int fallbackColor = getResources().getColor(R.color.primary);
                int vibrantColor = palette.getVibrantColor(fallbackColor);
                // Forces full alpha so a translucent swatch or fallback still paints solid bars.
                vibrantColor = vibrantColor | 0xFF000000;

                // Dark picks are lightened by blending 25% of the primary color with 75% of the
                // swatch, via mixTwoColors.
                if (isColorTooDark(vibrantColor))
                    vibrantColor = mixTwoColors(getResources().getColor(R.color.primary), vibrantColor, 0.25f);
                // Animates from the bar's current color to the target over 300 ms; ArgbEvaluator
                // interpolates each channel separately.
                ValueAnimator topBarAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ((ColorDrawable)topBar.getBackground()).getColor(), vibrantColor);
                topBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int animatedValue = (Integer) animator.getAnimatedValue();
                        topBar.setBackgroundColor(animatedValue);
                    }

                });
                topBarAnimator.setDuration(300);
                topBarAnimator.start();

                // Same transition for the bottom bar, so both bars end on the same color.
                ValueAnimator bottomBarAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ((ColorDrawable)bottomBar.getBackground()).getColor(), vibrantColor);
                bottomBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int animatedValue = (Integer) animator.getAnimatedValue();
                        bottomBar.setBackgroundColor(animatedValue);
                    }

                });
                bottomBarAnimator.setDuration(300);
                bottomBarAnimator.start();
            }
        });
    }

    @Override
    public void invalidate() {

    }

    @Override
    public String getType() {
        return "social";
    }

    @Override
    public void onPageStartedLoading() {

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageFinishedLoading(String url) {
        if (webView == null) {
            return;
        }

        // Clearing here, after the newly chosen network's page has loaded, leaves that page as the
        // only history entry, so back cannot return to the previous network.
        if (clearHistory) {
            Timber.d("clearHistory now");
            clearHistory = false;
            webView.clearHistory();
        }

        // The back button is shown only when there is an earlier history entry (current index
        // above zero) and hidden when the web view cannot go back.
        if (webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            if (history == null)
                return;
            int currentIndex = history.getCurrentIndex();

            if (currentIndex <= 0)
                return;

            Uri.parse(history.getItemAtIndex(currentIndex - 1).getUrl()).getHost();

            backButton.setVisibility(View.VISIBLE);


        } else {
            backButton.setVisibility(View.GONE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true when the press was used to go back in the web page history, false to let the
     * caller handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * Computes a weighted brightness 0.3·R + 0.59·G + 0.11·B, truncating each term, and treats
     * anything below 0x72 (114) as too dark; alpha is ignored. The terms top out at 76 + 150 + 28
     * = 254, so the 0xff masks never change the sum, and comparing the gray value built from it
     * with 0x727272 is the same as comparing the sum with 0x72. Example: 0xFF204060 gives 9 + 37 +
     * 10 = 56, so it is too dark.
     */
    public static boolean isColorTooDark(int color) {
        int sum = ((int) (0.3f * ((color >> 16) & 0xff)) & 0xff)
                + ((int) (0.59 * ((color >> 8) & 0xff)) & 0xff)
                + ((int) (0.11 * (color & 0xff)) & 0xff);
        sum = (sum & 0xff);

        int total = (sum << 16) + (sum << 8) + sum;
        return total < 0x727272;
    }

    /**
     * Blends each RGB channel as color1·amount + color2·(1 − amount), truncated to an int; input
     * alpha is ignored. With amount 0.25, red channels 200 and 40 give 50 + 30 = 80. For an amount
     * outside 0..1 a channel can leave 0..255, and the & 0xff mask wraps it into one byte.
     */
    public static int mixTwoColors(int color1, int color2, float amount) {
        final byte ALPHA_CHANNEL = 24;
        final byte RED_CHANNEL = 16;
        final byte GREEN_CHANNEL = 8;
        final byte BLUE_CHANNEL = 0;

        final float inverseAmount = 1.0f - amount;

        // The result is always fully opaque.
        int a = 0xff;
        int r = ((int)(((float) (color1 >> RED_CHANNEL & 0xff) * amount) +
                ((float)(color2 >> RED_CHANNEL & 0xff) * inverseAmount))) & 0xff;
        int g = ((int)(((float) (color1 >> GREEN_CHANNEL & 0xff) * amount) +
                ((float)(color2 >> GREEN_CHANNEL & 0xff) * inverseAmount))) & 0xff;
        int b = ((int)(((float) (color1 & 0xff) * amount) +
                ((float)(color2 & 0xff) * inverseAmount))) & 0xff;

        return a << ALPHA_CHANNEL | r << RED_CHANNEL | g << GREEN_CHANNEL | b << BLUE_CHANNEL;
    }

}
