package com.veldaren.rocketl.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/** The home screen's notification panel drawer: a sliding drawer that a drag or a tap on its handle opens. */
public class RMSlidingDrawer extends SlidingDrawer {
    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    public RMSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        super.setOnDrawerOpenListener(listener::onDrawerOpened);
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        super.setOnDrawerCloseListener(listener::onDrawerClosed);
    }
}
