/*
 * Shows a quick-settings panel of toggle and image buttons that mirror device state: airplane
 * mode, brightness mode, Bluetooth, mobile data, location, ringer and vibrate, Wi-Fi and the
 * torch. Each button either changes that state directly or opens the matching system screen.
 * onCreate binds the views and listeners, registers five broadcast receivers and a torch callback.
 * onResume and onActivityResult re-read state into the buttons, and the receivers push in later
 * outside changes. The button fields, cameraId and isTorchOn are shared by all these paths, and
 * onDestroy unregisters the receivers and callback that onCreate registered.
 */
package com.veldaren.rocketl.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.themes.packs.IconPackChooserActivity;
import com.veldaren.rocketl.util.LauncherUtils;

import java.lang.reflect.Method;

import timber.log.Timber;

public class SettingsMainActivity extends Activity
{
    /**
     * Receivers are kept in fields so onDestroy can unregister the same instances; each stays null
     * until initReceivers runs, which the null checks in onDestroy rely on.
     */
    private AirplaneModeBroadcastReceiver airplaneModeBroadcastReceiver;
    private BluetoothStatusBroadcastReceiver bluetoothStatusBroadcastReceiver;
    private ConnectivityBroadcastReceiver connectivityBroadcastReceiver;
    private GPSBroadcastReceiver gpsBroadcastReceiver;
    private RingerModeBroadcastReceiver ringerModeBroadcastReceiver;

    /**
     * First id from CameraManager's list, set by initTorch; stays null when there is no flash
     * feature or no camera, and toggleFlashlight passes it straight to setTorchMode.
     */
    private String cameraId;
    /**
     * Written only by SettingsTorchCallback. toggleFlashlight compares the requested state with
     * it, so a check change made by the callback does not send a second setTorchMode: torch turned
     * on elsewhere sets this to true, then setChecked(true) calls toggleFlashlight(true), and
     * newState && !isTorchOn is false, so nothing happens.
     */
    private boolean isTorchOn;
    /**
     * Non-null only on API 23+ when a camera id was found; onDestroy uses that to decide whether
     * to unregister it.
     */
    private SettingsTorchCallback settingsTorchCallback;

    ImageButton buttonAutoBright;
    ImageButton buttonLauncherApp;
    ImageButton buttonSystemApp;
    ImageButton buttonThemeApp;

    ToggleButton buttonAirplane;
    ToggleButton buttonBluetooth;
    ToggleButton buttonCellular;
    ToggleButton buttonFlashlight;
    ToggleButton buttonLocation;
    ToggleButton buttonRinger;
    ToggleButton buttonVibrate;
    ToggleButton buttonWifi;

    TextView textLauncherApp;
    private ImageView hiddenSettings;
    /**
     * Counts taps on the logo image; reset to 0 each time the sixth tap is handled.
     */
    private int hiddenSettingTaps;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before initViews, since every findViewById there needs this layout.
        setContentView(R.layout.activity_settings);

        // Views are bound first because the receivers and the torch callback write to the button
        // fields, and the torch callback is told the current torch state as soon as it is
        // registered.
        initViews();
        initReceivers();
        initTorch();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // State may have changed in a system screen or elsewhere while paused, so every button
        // except the flashlight is re-read here; the flashlight is kept current by the torch
        // callback instead.
        initAirplane();
        initAutoBrightness();
        initBluetooth();
        initCellular();
        initLocation();
        initRinger();
        initWiFi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Codes match those passed to startActivityForResult elsewhere in this class; 382 (system
        // settings) and 0 (Wi-Fi panel) reach the default branch, and their state is picked up by
        // onResume, which runs after this.
        switch (requestCode)
        {
            case 384:
                initAutoBrightness();
                break;
            case 387:
                initAirplane();
                break;
            case 385:
                initCellular();
                break;
            case 383:
                initLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // 386 is the code the ringer and vibrate buttons use when they open the notification
        // policy access screen.
        if (requestCode == 386)
        {
            initRinger();
        }
    }

    @Override
    public void finish()
    {
        super.finish();

        // Applied after super.finish() so closing this screen plays these animations instead of
        // the default transition.
        overridePendingTransition(R.anim.activity_no_slide, R.anim.activity_slide_down);
    }

    @Override
    protected void onDestroy()
    {
        // Each receiver is unregistered only if it was created, since unregistering one that was
        // never registered throws IllegalArgumentException.
        if (airplaneModeBroadcastReceiver != null)
            unregisterReceiver(airplaneModeBroadcastReceiver);

        if (bluetoothStatusBroadcastReceiver != null)
            unregisterReceiver(bluetoothStatusBroadcastReceiver);

        if (connectivityBroadcastReceiver != null)
            unregisterReceiver(connectivityBroadcastReceiver);

        if (gpsBroadcastReceiver != null)
            unregisterReceiver(gpsBroadcastReceiver);

        if (ringerModeBroadcastReceiver != null)
            unregisterReceiver(ringerModeBroadcastReceiver);

        // Mirrors the API 23 check in initTorch; an IllegalArgumentException from
        // unregisterTorchCallback is logged rather than allowed to abort the rest of onDestroy.
        if (settingsTorchCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            CameraManager cameraManager = (CameraManager) SettingsMainActivity.this.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null)
            {
                try
                {
                    cameraManager.unregisterTorchCallback(settingsTorchCallback);
                }
                catch (IllegalArgumentException ignoredException)
                {
                    Timber.e(ignoredException);
                }
            }
        }

        // Called last, after all receivers and the callback are released.
        super.onDestroy();
    }

    private void initAirplane()
    {
        // A missing value defaults to 0 and shows as off; any non-zero value shows as on.
        boolean isEnabled = android.provider.Settings.System.getInt(this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

        buttonAirplane.setChecked(isEnabled);
    }

    private void initAutoBrightness()
    {
        try
        {
             // getInt without a default throws SettingNotFoundException when the value is absent,
             // which leaves the icon unchanged; any mode other than manual, such as automatic,
             // shows the "on" icon.
             int autoBrightCode = android.provider.Settings.System.getInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);

             if (autoBrightCode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                 buttonAutoBright.setImageResource(R.drawable.ic_settings_brightness_off);
             else
                 buttonAutoBright.setImageResource(R.drawable.ic_settings_brightness_on);
        }
        catch (android.provider.Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private void initBluetooth()
    {
        // With no manager or adapter the button keeps its current state; no alert is shown here,
        // unlike toggleBluetooth.
        BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null)
        {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null)
            {
                boolean isEnabled = bluetoothAdapter.isEnabled();
                // setChecked fires the Bluetooth change listener with the same value, and
                // toggleBluetooth then does nothing because it acts only when the requested state
                // differs from isEnabled().
                buttonBluetooth.setChecked(isEnabled);
            }
        }
    }

    private void initCellular()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            try
            {
                // getDeclaredMethod finds only methods declared on the runtime class itself; any
                // failure, such as the method being absent or access being refused, lands in the
                // empty catch below and leaves the button unchanged.
                Method getMobileDataEnabledMethod = Class.forName(connectivityManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
                getMobileDataEnabledMethod.setAccessible(true);

                // check the mobile on/off
                boolean isMobileEnabled = (Boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
                // The cellular button has only a click listener, and setChecked does not fire
                // clicks, so this changes the display only.
                buttonCellular.setChecked(isMobileEnabled);
            }
            catch (Exception exception) { }
        }
    }

    private void initLocation()
    {
        LocationManager locationManager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null)
        {
            // Only the GPS provider is checked, so location served by other providers alone shows
            // as off.
            boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            buttonLocation.setChecked(isEnabled);
        }
    }

    private void initReceivers()
    {
        airplaneModeBroadcastReceiver = new AirplaneModeBroadcastReceiver();
        // Each filter uses the platform broadcast action for its setting; all five receivers stay
        // registered on this activity until onDestroy.
        IntentFilter intentFilterAirplane = new IntentFilter("android.intent.action.AIRPLANE_MODE");
        this.registerReceiver(airplaneModeBroadcastReceiver, intentFilterAirplane);

        bluetoothStatusBroadcastReceiver = new BluetoothStatusBroadcastReceiver();
        IntentFilter intentFilterBluetooth = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        this.registerReceiver(bluetoothStatusBroadcastReceiver, intentFilterBluetooth);

        connectivityBroadcastReceiver = new ConnectivityBroadcastReceiver();
        IntentFilter intentFilterConnectivity = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(connectivityBroadcastReceiver, intentFilterConnectivity);

        gpsBroadcastReceiver = new GPSBroadcastReceiver();
        IntentFilter intentFilterGPS = new IntentFilter("android.location.PROVIDERS_CHANGED");
        this.registerReceiver(gpsBroadcastReceiver, intentFilterGPS);

        ringerModeBroadcastReceiver = new RingerModeBroadcastReceiver();
        // Ringer changes made outside this screen reach the buttons through toggleRingerIcons.
        IntentFilter intentFilterRinger = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
        this.registerReceiver(ringerModeBroadcastReceiver, intentFilterRinger);
    }

    private void initRinger()
    {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
        {
            // Normal checks only the ringer button, silent clears both, vibrate checks only the
            // vibrate button; any other mode leaves both as they were. These buttons use click
            // listeners, so setChecked here does not set the ringer mode again.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
            {
                buttonRinger.setChecked(true);
                buttonVibrate.setChecked(false);
            }
            else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
            {
                buttonRinger.setChecked(false);
                buttonVibrate.setChecked(false);
            }
            else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
            {
                buttonRinger.setChecked(false);
                buttonVibrate.setChecked(true);
            }
        }
    }

    private void initTorch()
    {
        // Without FEATURE_CAMERA_FLASH, cameraId stays null and no callback is registered.
        if (isFlashSupported())
        {
            CameraManager cameraManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null)
            {
                try
                {
                    // only register if a camera is available
                    if (cameraManager.getCameraIdList().length > 0)
                    {
                        // Only the first camera is switched and tracked; the callback ignores
                        // events for any other id.
                        cameraId = cameraManager.getCameraIdList()[0];

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            settingsTorchCallback = new SettingsTorchCallback();
                            // With a null handler, callbacks run on the calling thread's looper,
                            // here the main thread, so the callback may touch views directly.
                            cameraManager.registerTorchCallback(settingsTorchCallback, null);
                        }
                    }
                }
                catch (CameraAccessException e)
                {e.printStackTrace();}
            }
        }
    }

    private void initViews()
    {
        buttonAirplane = (ToggleButton) this.findViewById(R.id.toggleButton_settings_airplane);
        // The checked state the tap flips is corrected on return, since request 387 makes
        // onActivityResult call initAirplane and onResume reads it again.
        buttonAirplane.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                SettingsMainActivity.this.startActivityForResult(intent, 387);
            }
        });

        buttonAutoBright = (ImageButton) this.findViewById(R.id.imageButton_settings_brightness);
        buttonAutoBright.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SettingsMainActivity.this.toggleAutoBrightness();
            }
        });

        buttonBluetooth = (ToggleButton) this.findViewById(R.id.toggleButton_settings_bluetooth);
        // A checked-change listener fires for setChecked calls from code as well as user taps, so
        // every programmatic change also reaches toggleBluetooth.
        buttonBluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean newState)
            {
                try
                {
                    SettingsMainActivity.this.toggleBluetooth(newState);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        buttonCellular = (ToggleButton) this.findViewById(R.id.toggleButton_settings_cellular);
        buttonCellular.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    Intent intent = new Intent();
                    // Opens a screen of the platform Settings app by explicit component; when that
                    // screen is not present, the start throws and the exception is logged.
                    intent.setComponent(new ComponentName("com.android.settings","com.android.settings.Settings$DataUsageSummaryActivity"));
                    SettingsMainActivity.this.startActivityForResult(intent, 385);
                }
                catch (Exception ignored)
                {
                    Timber.d(ignored);
                }
            }
        });

        buttonFlashlight = (ToggleButton) this.findViewById(R.id.toggleButton_settings_flashlight);
        // Also a checked-change listener, so the torch callback's setChecked reaches
        // toggleFlashlight; the isTorchOn comparison there stops it from looping.
        buttonFlashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean newState)
            {
                SettingsMainActivity.this.toggleFlashlight(newState);
            }
        });

        // Only the label changes; the button still opens SettingsLauncherActivity.
        if(LauncherUtils.isFinanceLauncher()){
            textLauncherApp = (TextView) this.findViewById(R.id.textView_settings_launcher);
            textLauncherApp.setText("Help Center");
        }

        buttonLauncherApp = (ImageButton) this.findViewById(R.id.imageButton_settings_launcher);
        buttonLauncherApp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(SettingsMainActivity.this, SettingsLauncherActivity.class);
                startActivity(intent);
            }
        });

        buttonLocation = (ToggleButton) this.findViewById(R.id.toggleButton_settings_location);
        buttonLocation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SettingsMainActivity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });

        buttonRinger = (ToggleButton) this.findViewById(R.id.toggleButton_settings_ringer);
        buttonRinger.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AudioManager audioManager = (AudioManager) SettingsMainActivity.this.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null)
                {
                    try
                    {
                        // ToggleButton flips its checked state before click listeners run, so this
                        // is the new state: checked sets normal, unchecked sets silent. The ringer
                        // receiver then brings the vibrate button into line.
                        if (buttonRinger.isChecked())
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        else
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                    catch(SecurityException exception)
                    {
                        // This exception occurs when android attempts to change the ringer mode while DND mode is on
                        // Attempt to trigger the request for notification policy
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            // Access is requested only when not already granted; the button keeps
                            // its flipped state until initRinger runs again.
                            NotificationManager notificationManager = (NotificationManager) SettingsMainActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted())
                            {
                                // Ask for permission if attempt to change ringer mode results in SecurityException
                                Intent permissionIntent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                SettingsMainActivity.this.startActivityForResult(permissionIntent, 386);
                            }
                        }
                    }
                }
            }
        });

        // Request 382 has no case in onActivityResult; the buttons are refreshed by onResume on
        // return.
        buttonSystemApp = (ImageButton) this.findViewById(R.id.imageButton_settings_system);
        buttonSystemApp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                SettingsMainActivity.this.startActivityForResult(intent, 382);
            }
        });

        buttonThemeApp = (ImageButton) this.findViewById(R.id.imageButton_settings_theme);
        buttonThemeApp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(SettingsMainActivity.this, IconPackChooserActivity.class);
                startActivity(intent);
            }
        });

        buttonVibrate = (ToggleButton) this.findViewById(R.id.toggleButton_settings_vibrate);
        buttonVibrate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AudioManager audioManager = (AudioManager) SettingsMainActivity.this.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null)
                {
                    try
                    {
                        // Leaving vibrate returns to normal, not silent, so unchecking vibrate
                        // turns the ringer back on.
                        if (buttonVibrate.isChecked())
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        else
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }
                    catch(SecurityException exception)
                    {
                        // This exception occurs when android attempts to change the ringer mode while DND mode is on
                        // Attempt to trigger the request for notification policy
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            NotificationManager notificationManager = (NotificationManager) SettingsMainActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted())
                            {
                                // Ask for permission if attempt to change ringer mode results in SecurityException
                                Intent permissionIntent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                SettingsMainActivity.this.startActivityForResult(permissionIntent, 386);
                            }
                        }
                    }
                }
            }
        });

        // The Wi-Fi listener is attached in initWiFi, which onResume calls, not here.
        buttonWifi = (ToggleButton) this.findViewById(R.id.toggleButton_settings_wifi);

        hiddenSettings = (ImageView) findViewById(R.id.settings_logo);
        hiddenSettings.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The first five taps raise the count from 0 to 5; the sixth sees 5, resets it and
                // opens the hidden screen only for the three launcher kinds tested. For any other
                // kind the count still resets.
                if(hiddenSettingTaps == 5){
                    hiddenSettingTaps = 0;
                    if(LauncherUtils.isEmailLauncher() || LauncherUtils.isShieldLauncher() || LauncherUtils.isWeatherLauncher())
                        showHiddenSettingsScreen();
                }
                else hiddenSettingTaps++;
            }
        });


    }

    private void showHiddenSettingsScreen(){
        startActivity(new Intent(this, HiddenSettings.class));
    }

    private void initWiFi()
    {
        // The listener is removed around setChecked so reading state does not call toggleWiFi,
        // which on API 29+ would open the internet panel on every resume.
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Clear listener before setting state
        buttonWifi.setOnCheckedChangeListener(null);

        if (wifiManager != null)
            buttonWifi.setChecked(wifiManager.isWifiEnabled());

        // Re-set wifi listener
        buttonWifi.setOnCheckedChangeListener(wifiCheckedChangeListener);
    }

    /**
     * A field initializer runs during construction, before onCreate, so this is already set when
     * initWiFi first uses it.
     */
    private final CompoundButton.OnCheckedChangeListener wifiCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean newState)
        {
            SettingsMainActivity.this.toggleWiFi(newState);
        }
    };

    private boolean isFlashSupported()
    {
        // Checked both when setting up the torch and on each flashlight toggle.
        return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    //region ========================== Helpers ==========================
    private void setAllConnectivityIcons(boolean state)
    {
        // The cellular button has no change listener, so only its display changes.
        buttonCellular.setChecked(state);
        // Shown off without reaching toggleWiFi, as in initWiFi; its listener goes back on after.
        buttonWifi.setOnCheckedChangeListener(null);
        buttonWifi.setChecked(state);
        buttonWifi.setOnCheckedChangeListener(wifiCheckedChangeListener);
    }

    private void showNoBluetoothRadioAlert()
    {
        // This setChecked can fire the Bluetooth listener, which calls toggleBluetooth with false;
        // the dialog is then shown only if the activity is not finishing, so no window is attached
        // to one being torn down.
        buttonBluetooth.setChecked(false);
        if (!this.isFinishing())
        {
            new AlertDialog.Builder(SettingsMainActivity.this)
                    .setMessage("Your device hardware does not support Bluetooth!")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Error")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void showNoFlashAlert()
    {
        // This setChecked can fire the flashlight listener with false, which turns the torch off
        // only if isTorchOn is true.
        buttonFlashlight.setChecked(false);
        if (!this.isFinishing())
        {
            new AlertDialog.Builder(SettingsMainActivity.this)
                    .setMessage("Your device hardware does not support flashlight!")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Error")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void toggleAutoBrightness()
    {
        Intent brightnessIntent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
        // Brightness is changed in the system display screen; request 384 refreshes the icon on
        // return.
        startActivityForResult(brightnessIntent, 384);
    }

    private void toggleBluetooth(boolean newState)
    {
        BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null)
        {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null)
            {
                // Acts only when the requested state differs from the adapter's. The resulting
                // change reaches the button through BluetoothStatusBroadcastReceiver, and
                // exceptions from enable or disable, such as a SecurityException, are printed.
                if (newState && !bluetoothAdapter.isEnabled()) // turned on bluetooth
                {
                    try
                    {
                        bluetoothAdapter.enable();
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
                else if (!newState && bluetoothAdapter.isEnabled()) // turned off bluetooth
                {
                    try
                    {
                        bluetoothAdapter.disable();
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
            }
            else
            {
                // Reached when there is no adapter; the same alert is used when the system service
                // itself is missing.
                showNoBluetoothRadioAlert();
            }
        }
        else
        {
            showNoBluetoothRadioAlert();
        }
    }

    private void toggleFlashlight(boolean newState)
    {
        if (isFlashSupported())
        {
            CameraManager cameraManager = (CameraManager) SettingsMainActivity.this.getSystemService(Context.CAMERA_SERVICE);

            if (cameraManager != null)
            {
                try
                {
                    // Acts only when the request differs from isTorchOn. setTorchMode needs API
                    // 23, so older devices get the no-flash alert instead.
                    if (newState && !isTorchOn)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            try
                            {
                                cameraManager.setTorchMode(cameraId, true);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            showNoFlashAlert();
                        }
                    }
                    else if (!newState && isTorchOn)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            cameraManager.setTorchMode(cameraId, false);
                        }
                        else
                        {
                            showNoFlashAlert();
                        }
                    }
                }
                catch (CameraAccessException e)
                {
                    // setTorchMode throws CameraAccessException when the camera cannot be used,
                    // for instance while another app holds it.
                    showNoFlashAlert();
                    e.printStackTrace();
                }
            }
            else
            {
                showNoFlashAlert();
            }
        }
    }

    /**
     * Unlike initRinger, this reads the mode once and calls setChecked only where a button differs
     * from the mode.
     */
    private void toggleRingerIcons()
    {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
        {
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_SILENT)
            {
                if (buttonRinger.isChecked())
                    buttonRinger.setChecked(false);

                if (buttonVibrate.isChecked())
                    buttonVibrate.setChecked(false);
            }
            else if (ringerMode == AudioManager.RINGER_MODE_NORMAL)
            {
                if (!buttonRinger.isChecked())
                    buttonRinger.setChecked(true);

                if (buttonVibrate.isChecked())
                    buttonVibrate.setChecked(false);
            }
            else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE)
            {
                if (buttonRinger.isChecked())
                    buttonRinger.setChecked(false);

                if (!buttonVibrate.isChecked())
                    buttonVibrate.setChecked(true);
            }
        }
    }

    private void toggleWiFi(boolean newState)
    {
        // From API 29 apps cannot switch Wi-Fi themselves, so the internet connectivity panel
        // opens. Request 0 is unmatched in onActivityResult, and initWiFi in onResume sets the
        // button to the real state afterward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            Intent intent = new Intent(android.provider.Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
            try
            {
                startActivityForResult(intent, 0);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null)
            {
                // Acts only when the requested state differs from the current one, so setChecked
                // calls that match the radio do nothing.
                if (newState && !wifiManager.isWifiEnabled()) // check if wifi is not on
                {
                    wifiManager.setWifiEnabled(true);
                }
                else if (!newState && wifiManager.isWifiEnabled()) // turn wifi off if it is on
                {
                    wifiManager.setWifiEnabled(false);
                }
            }
        }
    }
    //endregion

    class AirplaneModeBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Timber.i("Airplane Mode Changed");

            // The broadcast is used only as a trigger; the state is read again from settings.
            initAirplane();
        }
    }

    class BluetoothStatusBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A missing extra gives ERROR, which matches no case and changes nothing. Transitional
            // states count as their target, so the button moves as soon as switching starts;
            // setChecked here also runs toggleBluetooth through the listener.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (state)
            {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Timber.i("Bluetooth off.");
                    if (buttonBluetooth.isChecked())
                        buttonBluetooth.setChecked(false);
                    break;

                case BluetoothAdapter.STATE_ON:
                case BluetoothAdapter.STATE_TURNING_ON:
                    Timber.i("Bluetooth on");
                    if (!buttonBluetooth.isChecked())
                        buttonBluetooth.setChecked(true);
                    break;
            }
        }
    }

    class ConnectivityBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null)
            {
                return;
            }

            //region Show the icon based on internet
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null)
            {
                switch (activeNetworkInfo.getType())
                {
                    case ConnectivityManager.TYPE_BLUETOOTH:
                        Timber.i(activeNetworkInfo.getTypeName());
                        // Covers a Bluetooth-tethered network becoming active.
                        initBluetooth();
                    break;

                    case ConnectivityManager.TYPE_MOBILE:
                        Timber.i(activeNetworkInfo.getTypeName());
                        initCellular();
                    break;

                    case ConnectivityManager.TYPE_WIFI:
                        Timber.i(activeNetworkInfo.getTypeName());
                        initWiFi();
                    break;
                }
            }
            else
            {
                Timber.i("NO ACTIVE NETWORK FOUND");
                //no internet
                //turn off all icons
                setAllConnectivityIcons(false);
            }
            //endregion
        }
    }

    class GPSBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Timber.i("Location Provider Changed");

            // Re-reads the GPS provider on any provider change.
            initLocation();
        }
    }

    class RingerModeBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Timber.i("Ringer State Changed");
            // Changes only the buttons that differ from the new mode.
            SettingsMainActivity.this.toggleRingerIcons();
        }
    }

    /**
     * TorchCallback exists from API 23, and initTorch creates this only behind that check.
     */
    @RequiresApi(api = 23)
    class SettingsTorchCallback extends CameraManager.TorchCallback
    {
        @Override
        public void onTorchModeChanged(@NonNull String torchCameraId, boolean status)
        {
            super.onTorchModeChanged(cameraId, status);

            // Only events for the camera chosen in initTorch count. isTorchOn is set before
            // setChecked so the listener's toggleFlashlight sees matching state and does not call
            // setTorchMode again.
            if (torchCameraId.equals(cameraId))
            {
                isTorchOn = status;
                buttonFlashlight.setChecked(isTorchOn);
            }
        }
    }
}
