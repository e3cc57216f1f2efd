package com.veldaren.rocketl.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A service that BoundServicesManager binds: its binder hands the service over, so the manager
 * can move it to the foreground.
 */
public abstract class BaseBoundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new NotificationServiceBinder(this);
    }

    public static class NotificationServiceBinder extends Binder {
        private final Service service;

        public NotificationServiceBinder(Service service) {
            this.service = service;
        }

        public Service getService() {
            return service;
        }
    }
}
