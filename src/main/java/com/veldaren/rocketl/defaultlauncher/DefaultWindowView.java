/*
 * A floating alert view that inflates float_default_window_view into itself and always measures to
 * the full display width. It registers as a WindowAlertService drag listener, but both callbacks
 * are empty, so sticking and dismissing leave it unchanged.
 */
package com.veldaren.rocketl.defaultlauncher;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.windowalert.WindowAlert;
import com.veldaren.rocketl.windowalert.WindowAlertService;

public class DefaultWindowView extends FrameLayout implements WindowAlertService.OnWindowAlertDragListener {
    public DefaultWindowView(@NonNull Context context) {
        super(context);
        init(context);
    }

    void init(Context context){
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.float_default_window_view, DefaultWindowView.this, true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The incoming width spec is replaced with an EXACTLY spec of the display width taken from
        // the window manager, while the height spec is passed through unchanged.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(size.x,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAlertSticked(WindowAlert alert, int stickPosition) {

    }

    @Override
    public void onAlertDismissed(WindowAlert alert) {

    }

    /**
     * Looked up from the view's context on each measure pass rather than cached in a field.
     */
    private WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
