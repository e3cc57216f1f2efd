package com.veldaren.rocketl.customcontent.access;

import android.app.Activity;
import android.os.Bundle;

/**
 * A HOME activity of the access launcher, in its manifest state (disabled) except while
 * DefaultLauncher.resetAndOpenDefaultChooser enables it so that the system shows its home chooser.
 */
public class DefaultLauncherStubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
