package com.veldaren.rocketl.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The lock screen service, bound while the lock screen is on and stopped when it is turned off. */
public class LockScreenService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
