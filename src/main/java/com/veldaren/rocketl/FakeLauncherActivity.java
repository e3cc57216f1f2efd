package com.veldaren.rocketl;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second HOME activity, disabled in the manifest. DefaultLauncher enables and disables it so
 * that the system forgets the preferred home app and shows its chooser.
 */
public class FakeLauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
