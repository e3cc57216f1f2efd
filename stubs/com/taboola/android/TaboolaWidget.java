// Stand-in for the content-widget SDK's widget view (com.taboola.android; the SDK is not served,
// and content ads are not rebuilt). It keeps the properties and commands it is given and fetches
// nothing: fetchContent() reports, on the main thread, a load when publisher, mode and placement
// are set, and otherwise a failure naming what is missing.
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.taboola.android.listeners.MediationEventListener;

import java.util.HashMap;
import java.util.Map;

public class TaboolaWidget extends FrameLayout {
    private MediationEventListener listener;
    private String mediatedVia, publisher, mode, placement, pageType, targetType, pageUrl;
    private boolean scrollEnabled = true, autoResizeHeight, itemClickEnabled = true;
    private final Map<String, String> commands = new HashMap<>();

    public TaboolaWidget(Context context) {
        super(context);
    }

    public void setMediationEventListener(MediationEventListener listener) { this.listener = listener; }
    public void setMediatedVia(String mediatedVia) { this.mediatedVia = mediatedVia; }
    public void setPublisher(String publisher) { this.publisher = publisher; }
    public void setMode(String mode) { this.mode = mode; }
    public void setPlacement(String placement) { this.placement = placement; }
    public void setPageType(String pageType) { this.pageType = pageType; }
    public void setTargetType(String targetType) { this.targetType = targetType; }
    public void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }
    public void setScrollEnabled(boolean enabled) { scrollEnabled = enabled; }
    public void setAutoResizeHeight(boolean enabled) { autoResizeHeight = enabled; }
    public void setItemClickEnabled(boolean enabled) { itemClickEnabled = enabled; }

    public void pushCommands(Map<String, String> commands) {
        this.commands.putAll(commands);
    }

    public void fetchContent() {
        String missing = publisher == null ? "publisher" : mode == null ? "mode" : placement == null ? "placement" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (missing == null) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad("missing " + missing);
            }
        });
    }
}
