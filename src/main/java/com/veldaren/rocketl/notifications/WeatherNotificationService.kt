/*
 * Keeps a Google Play services client connected while the service lives, and uses it to track the
 * device location and to start a repeating check. onCreate builds and connects the client.
 * onConnected then calls setLocationStartCheck, which reads the last known fix and registers a
 * listener that overwrites lastLocation with each update. If a fix is already known when updates
 * are requested, a 20-minute interval stream is subscribed into the shared CompositeDisposable.
 * onDestroy clears that stream, removes the listener and disconnects the client.
 */
package com.veldaren.rocketl.notifications

import android.Manifest
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.awareness.Awareness
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.veldaren.rocketl.base.BaseBoundService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class WeatherNotificationService : BaseBoundService(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in onCreate, so every method that reads it assumes onCreate has already run.
     */
    private lateinit var apiClient: GoogleApiClient
    /**
     * Null until getLastLocation or the listener supplies a fix, and can stay null if neither ever
     * does.
     */
    private var lastLocation: Location? = null
    private lateinit var disposables: CompositeDisposable
    /**
     * Kept so onDestroy can unregister the same instance that was passed to
     * requestLocationUpdates.
     */
    private var locationListener: LocationListener? =null

    override fun onCreate() {
        super.onCreate()
        Timber.d("Service Created")
        disposables = CompositeDisposable()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder =
            NotificationCompat.Builder(
                this,
                NotificationChannels.WEATHER_ALERTS_ID
            )
        Timber.i("Service Started")
        // We need to create an instance of Google APIs by adding the LocationServices API and nessessary callbacks
        // a GoogleApiClient instance to request Location updates.
        apiClient = GoogleApiClient.Builder(applicationContext, this, this).run {
            addApi(LocationServices.API)
            addApi(Awareness.API)
            build()
        }
        Awareness.getSnapshotClient(applicationContext)
        apiClient.connect()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate and connects the client again.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the interval subscriptions here stops further ticks from arriving after the
        // service is gone.
        disposables.clear()
        locationListener?.let {
            // Updates are only requested on a connected client, so removal is attempted only while
            // it is still connected.
            if (apiClient.isConnected)
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, it)
        }
        apiClient.disconnect()
    }

    override fun onConnected(bundle: Bundle?) {
        Timber.i("Google Connection SUCCESS")
        // Location work starts only here, because setLocationStartCheck does nothing unless the
        // client reports connected.
        setLocationStartCheck()
    }

    override fun onConnectionSuspended(cause: Int) {
        Timber.i("Google Connection Suspended")
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
        Timber.i("Google Connection FAILED: ConnectionResult says '${p0.errorMessage}' with Code ${p0.errorCode} and may have the following resolution; ${p0.resolution}")
    }

    private fun getAdvisoryObserver(): DisposableObserver<Long> {
        return object : DisposableObserver<Long>() {

            override fun onComplete() {
                Timber.i(" onComplete")
            }

            override fun onError(e: Throwable) {
                Timber.e( " onError : " + e.message)
            }

            override fun onNext(value: Long) {
            }
        }
    }

    private fun startAdvisoryCheck() {
        Timber.d("Starting Advisory Check")

        // An initial delay of 0 makes the first tick arrive immediately and later ones every 20
        // minutes, at 0, 20 and 40 minutes and so on.
        Observable.interval(0, 20, TimeUnit.MINUTES, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).let {
                val disposable = getAdvisoryObserver()
                it.subscribeWith(disposable)
                // Each call adds its own subscription, and all of them are disposed together in
                // onDestroy.
                disposables.add(disposable)
            }
     }

    private fun setLocationStartCheck() {
        Timber.i("Getting Location")
        // hasPermissions needs both permissions granted, while the checks below accept either one.
        if (!EasyPermissions.hasPermissions(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
            Timber.i( "Requires Location Permission")

        else if (apiClient.isConnected) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // A fix the listener already delivered is kept rather than replaced by the stored
                // last location, which may be null.
                if (lastLocation == null)
                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient)
                Timber.i("Last Location is: ${lastLocation?.latitude}, ${lastLocation?.longitude}")

                Timber.i("Requesting Location Updates")
                val mLocationRequest = LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    // How often to request location updates
                    interval =
                        TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES)
                    // Minimum movement in meters between updates
                    smallestDisplacement = 5f

                }
                // Reused across reconnections, so a second onConnected re-registers the same
                // listener instead of creating another.
                if (locationListener == null)
                    locationListener = LocationListener { loc ->
                        lastLocation = loc
                        Timber.i("Location set to:  ${loc?.latitude}, ${loc?.longitude}")
                    }

                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                        apiClient, mLocationRequest,
                        locationListener!!
                    )
                    // Latitude is a non-null Double, so this is true only when lastLocation is
                    // non-null. If no fix exists yet, the check is not started here, and later
                    // listener updates do not start it either.
                    if(lastLocation?.latitude != null && lastLocation?.longitude != null){
                        startAdvisoryCheck()
                    }

                }
            }
        }

    }

}
