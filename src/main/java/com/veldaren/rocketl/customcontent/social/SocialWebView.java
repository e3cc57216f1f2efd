/*
 * Configures a WebView for signed-in browsing of the social sites: JavaScript, DOM storage,
 * caching, and first- and third-party cookies are switched on at construction. A WebViewClient
 * forwards page start and finish to one OnPageFinishedLoading listener and a WebChromeClient
 * forwards favicons to one OnFaviconLoadedListener; either may be null, in which case the event is
 * dropped. On each finished page cookies are flushed and their presence is compared with a
 * per-network boolean in default shared preferences, logging an event when a network turns logged
 * in. Play Store links are handed to other apps instead of loading in the page.
 */
package com.veldaren.rocketl.customcontent.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.veldaren.rocketl.constant.Constants;
import com.veldaren.rocketl.util.Utils;

import timber.log.Timber;

/**
 * Shows a webview for the social section of the custom content
 * Supported social networks: facebook, instagram, twitter
 */
public class SocialWebView extends WebView{
    private CookieManager cookieManager;
    private WebSettings mSettings;

    OnPageFinishedLoading onPageFinishedLoading;
    OnFaviconLoadedListener faviconLoadedListener;

    public SocialWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SocialWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        setFocusableInTouchMode(true);
        setFocusable(true);
        setAnimationCacheEnabled(false);
        setDrawingCacheEnabled(false);
        setWillNotCacheDrawing(true);
        setAlwaysDrawnWithCacheEnabled(false);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        setScrollbarFadingEnabled(true);
        setSaveEnabled(true);

        setWebChromeClient(new LauncherWebChromeClient());
        setWebViewClient(new LauncherWebViewClient());

        // mSettings must be assigned before initializePreferences, which writes through it and
        // would throw on a null field.
        mSettings = getSettings();
        initializeSettings(getSettings(), getContext());
        initializePreferences();

        // Cookie acceptance is set on the app-wide CookieManager instance, so it also affects
        // other WebViews in the app; third-party cookies are enabled for this view only.
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this, true);
    }

    public void setOnPageFinishedLoading(OnPageFinishedLoading onPageFinishedLoading) {
        this.onPageFinishedLoading = onPageFinishedLoading;
    }

    public void setFaviconLoadedListener(OnFaviconLoadedListener listener) {
        this.faviconLoadedListener = listener;
    }

    public void setSource(String source) {

    }

    /**
     * Sets the mobile user agent string from Constants and lets scripts open windows without a
     * user gesture; synchronized on this view.
     */
    public synchronized void initializePreferences() {
        mSettings.setUserAgentString(Constants.getMobileUserAgent(getContext()));

        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Takes the settings object and context as arguments rather than reading fields, so it works
     * on any WebSettings; cache and geolocation data go to private app directories named
     * "appcache" and "geolocation".
     */
    public void initializeSettings(WebSettings settings, Context context) {
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCachePath(context.getDir("appcache", 0).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", 0)
                .getPath());
    }

    class LauncherWebViewClient extends WebViewClient {
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().startsWith("market:") ||
                    request.getUrl().toString().startsWith("http://market")) {
                String[] parts = request.getUrl().toString().split("id=");
                if (parts.length > 1) {
                    String id = parts[1];
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.startsWith("market://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                    intent.setPackage("com.android.vending") ;
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            CookieManager.getInstance().getCookie(url);
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Start and finish go to the same listener object, so in SocialView a page start shows
            // the progress bar and the finish hides it.
            if (onPageFinishedLoading != null)
                onPageFinishedLoading.onPageStartedLoading();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // Cookies are flushed to persistent storage before the login check, so those set by
            // this page are written out as soon as it finishes.
            flushCookies();
            doCookieCheck(url);

            if (onPageFinishedLoading != null)
                onPageFinishedLoading.onPageFinishedLoading(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            Timber.e(error != null ? error.toString() : "");
        }
    }

    class LauncherWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            // Favicons arrive here per page; the listener receives the raw bitmap, which
            // SocialView turns into a toolbar color.
            if (faviconLoadedListener != null)
                faviconLoadedListener.onFaviconLoaded(icon);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Logs only whether a cookie exists for the URL, never its value, then loads normally.
        String cookie = cookieManager.getCookie(url);
        Timber.d("Cookie for " + url + ": " + (cookie != null ? "present" : "none"));
        super.loadUrl(url);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void flushCookies() {
        Timber.d("Cookie Flush");
        cookieManager.flush();
    }

    /**
     * The network is picked by the first substring match, in the order facebook.com, twitter.com,
     * instagram.com, and any cookie for the URL counts as logged in. The stored flag is rewritten
     * only when it differs, and the event is logged only on a false-to-true change: after a
     * Facebook sign-in, hasCookie true against stored false stores true and logs
     * "social_facebook_logged_in"; a later page with the same result logs nothing.
     */
    void doCookieCheck(String url) {
        boolean cookie = hasCookie(url);

        String network = null;
        if (url.contains("facebook.com")) {
            network = "facebook";
        } else if (url.contains("twitter.com")) {
            network = "twitter";
        } else if (url.contains("instagram.com")) {
            network = "instagram";
        }

        boolean isLogged = isLogged(network);
        if (cookie != isLogged) {
            setIsLogged(network, cookie);
            if (cookie) {
                Utils.trackEvent("social_" + network + "_logged_in");
            }
        }
    }

    boolean hasCookie(String url) {
        // CookieManager.getCookie returns null when no cookie is stored for the URL, so an empty
        // cookie store reads as false.
        return cookieManager.getCookie(url) != null;
    }

    boolean isLogged(String network) {
        // Keys are the network names, defaulting to false when no value has been stored.
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(network, false);
    }

    void setIsLogged(String network, boolean value) {
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // the next isLogged call already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(network, value).apply();
    }

    /**
     * Despite its name, the interface carries both the start and finish callbacks; SocialWebView
     * holds a single implementor at a time.
     */
    public interface OnPageFinishedLoading {
        void onPageStartedLoading();
        void onPageFinishedLoading(String url);
    }

    public interface OnFaviconLoadedListener {
        void onFaviconLoaded(Bitmap favicon);
    }

}
