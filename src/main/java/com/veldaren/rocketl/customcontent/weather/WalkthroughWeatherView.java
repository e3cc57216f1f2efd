/*
 * Shows the weather step of the walkthrough, which asks for location access. Setup requests coarse
 * and fine location, and skip ends the step without it. A Google location client connects when the
 * view is attached. The step also ends by itself once both permissions are held and a last known
 * location exists. A denied or empty permission result goes through the skip button's handler, so
 * both paths log an event and finish the step.
 */
package com.veldaren.rocketl.customcontent.weather;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.util.Utils;
import com.veldaren.rocketl.walkthrough.WalkthroughDialogFragment;
import com.veldaren.rocketl.walkthrough.WalkthroughManager;
import com.veldaren.rocketl.walkthrough.WalkthroughPromptView;

import pub.devrel.easypermissions.EasyPermissions;

public class WalkthroughWeatherView extends WalkthroughPromptView implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * These views are looked up in init from layout_walk_weather and keep their click handlers for
     * the life of the view.
     */
    Button setup;
    TextView skip;
    ImageView wt_container_holder;
    LottieAnimationView snow_anim;

    public WalkthroughWeatherView(WalkthroughManager walkthroughManager, @NonNull WalkthroughDialogFragment dialogFragment) {
        super(walkthroughManager, dialogFragment);

        // The hosting activity supplies the inflation context, so the fragment must be attached
        // when this view is built.
        init(dialogFragment.getActivity());
    }

    void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's children join this view, and the lookups below
        // search them.
        View view = inflater.inflate(R.layout.layout_walk_weather, this, true);

        wt_container_holder = view.findViewById(R.id.wt_container_holder);
        snow_anim = view.findViewById(R.id.snow_anim);

        // Only releases newer than Android 9 (API 29 and up) get the animated background and snow
        // animation; Android 9 and older get the static drawable with the animation removed from
        // layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            wt_container_holder.setBackgroundResource(R.drawable.wh_wt_bg);
            snow_anim.setVisibility(View.VISIBLE);
        } else {
            wt_container_holder.setBackgroundResource(R.drawable.wt_bg_static);
            snow_anim.setVisibility(View.GONE);
        }


        setup = view.findViewById(R.id.walk_weather_start_button);
        skip = view.findViewById(R.id.walk_weather_skip);
        setup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
                Utils.trackEvent("walkthrough_setup_weather");
            }
        });
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stepDone();
                Utils.trackEvent("walkthrough_setup_weather_skipped");
            }
        });
        // Registers this view for both connection callbacks; the client must be built here because
        // onAttachedToWindow connects it.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(FacebookSdk.getApplicationContext(), this, this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
    }

    GoogleApiClient apiClient;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Connection is asynchronous; success arrives in onConnected, which then tries to finish
        // the step.
        apiClient.connect();
    }

    public void fetchLocation() {
        // Both permissions must be granted and the client connected; otherwise nothing happens and
        // the user has to press a button.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) && apiClient.isConnected()) {
            // A null last location leaves the step open.
            if (LocationServices.FusedLocationApi.getLastLocation(apiClient) != null) {
                stepDone();
            }
        }
    }

    private void requestPermission() {
        // Request code 194 must match the check in onRequestPermissionsResult, or the grant would
        // never end the step.
        EasyPermissions.requestPermissions(
                walkthroughDialogFragment,
                "My Weather Home requires access to location to retrieve your weather information",
                194,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 194) {
            // Only the first result is read, which belongs to coarse location because it is
            // requested first; an empty array, as from a cancelled request, takes the skip path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                stepDone();
            } else {
                // Reuses the skip handler so a denial also logs the skipped event and calls
                // stepDone.
                skip.performClick();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Lets a user who already granted location pass the step as soon as the client connects.
        fetchLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * With no connection, the step moves on only through the buttons or the permission result.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
