package com.veldaren.rocketl.customcontent;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A content screen the launcher shows on a right swipe. The host calls onContentShown and
 * onContentHidden as it shows and hides the screen, and hands back presses and activity results
 * to it; each returns whether the screen used the call.
 */
public abstract class RightSwipeContentView extends FrameLayout {

    public RightSwipeContentView(@NonNull Context context) {
        super(context);
    }

    public RightSwipeContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RightSwipeContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The name the screen is tracked under, e.g. "weather". */
    public abstract String getType();

    public abstract long getCustomScreenId();

    public boolean onContentShown(boolean alreadyShown) {
        return true;
    }

    public boolean onContentHidden() {
        return true;
    }

    public boolean shouldHideNavBar() {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean onActivityResult_2(int requestCode, int resultCode, @Nullable Intent data) {
        return false;
    }

    /** Whether the device shows on-screen navigation keys (no hardware back or menu key). */
    public static boolean hasSoftwareKeys(Context context) {
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}
