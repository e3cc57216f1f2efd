/*
 * Hosts the news tab inside the right-swipe content area. Construction reads the display size and
 * inflates a layout whose container receives an ad feed for the news placement, built with one
 * category. Show events log an impression and are forwarded to the feed, and only one request code
 * of activity results reaches the feed. Touch interception never consumes events itself. It only
 * tells the parent when to stay out of a gesture, and it hands the gesture back on a leftward
 * swipe while the feed sits on its first tab.
 */
package com.veldaren.rocketl.customcontent.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.ads.Placement;
import com.veldaren.rocketl.base.RxRightSwipeContentView;
import com.veldaren.rocketl.util.DisplayCutoutSupport;
import com.veldaren.rocketl.util.Utils;
import com.veldaren.rocketl.views.adfeed.AdFeedView;

import java.util.ArrayList;
import java.util.List;

public class NewsView extends RxRightSwipeContentView {

    public AdFeedView adFeedView;

    /**
     * Touch X at ACTION_DOWN, the baseline for judging swipe direction on later moves.
     */
    private float originX;
    /**
     * Snapshot of the feed's tab state taken at ACTION_DOWN; a tab change during the same gesture
     * does not update it.
     */
    private boolean isFirstTab;

    /**
     * Display size with origin at zero, compared against view-relative touch points; it stays
     * empty when no WindowManager is returned.
     */
    private Rect screenSize;

    private Context context;

    public NewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NewsView(@NonNull Context context, @Nullable AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        init();
    }

    @Override
    public String getType() {
        return "news";
    }

    @Override
    public boolean onContentShown(boolean alreadyShown) {
        Utils.trackEvent("app_impression", "news_tab");
        adFeedView.onAdFeedShown();
        return super.onContentShown(alreadyShown);
    }

    @Override
    public void invalidate() {
    }

    @Override
    public long getCustomScreenId() {
        return -304;
    }

    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // The && short-circuits, so the feed is consulted only for request code 122 and every
        // other code reports unhandled.
        return requestCode == 122 &&
                adFeedView.onActivityResult_2(requestCode, resultCode, data);
    }

    @Override
    public boolean onContentHidden() {
        return super.onContentHidden();
    }

    @Override
    public boolean shouldHideNavBar() {
        return false;
    }

    @Override

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always returns false, so children keep every touch; the switch only toggles whether the
        // parent may intercept.
        final float touchX = event.getX();
        final float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                originX = touchX;
                if (adFeedView != null) {
                    isFirstTab = adFeedView.isFirstTab();
                }
                // Example: on a 1080x1920 display a down at (300, 800) lies inside the rect, so
                // the parent is asked to keep out; with an empty rect every down lets the parent
                // intercept.
                if (screenSize.contains((int) touchX, (int) touchY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // a leftward swipe on the first tab hands the gesture back to the parent
                if (touchX - originX < 0 && isFirstTab) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Runs on every qualifying move event, not just the first one.
                    adFeedView.releaseFocus();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Each gesture ends by restoring the parent's right to intercept, so the next
                // gesture starts from the default.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }


    void init() {
        WindowManager winmgr = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Rect();
        if (winmgr != null) {
            // The size is read once, at construction, and is not refreshed later.
            winmgr.getDefaultDisplay().getRectSize(screenSize);
        }
        initViews(loadCategories());
    }


    @NonNull
    private List<String> loadCategories() {
        List<String> categories = new ArrayList<>();
        categories.add("Trending");
        return categories;
    }


    private void initViews(List<String> categories) {
        // With attachToRoot true, inflate returns this view, so v and the later lookups search the
        // newly added layout.
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_newsview, this, true);

        final View viewTopBarAdFeed = findViewById(R.id.view_top_bar_ad_feed);
        DisplayCutoutSupport.INSTANCE.notchSupport(v, viewTopBarAdFeed);

        adFeedView = new AdFeedView(context, Placement.NEWS_TAB, categories, null);

        FrameLayout frameLayout = v.findViewById(R.id.frameLayout_newsView_container);
        frameLayout.addView(adFeedView);
    }

}
