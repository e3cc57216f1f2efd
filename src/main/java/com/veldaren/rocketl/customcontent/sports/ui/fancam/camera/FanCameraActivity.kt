/*
 * Hosts the fan camera fragment once camera permission is held. onCreate reads the launch
 * placement, then either adds the fragment at once or asks for the permission through
 * EasyPermissions. The system's answer reaches onRequestPermissionsResult, which hands it to
 * EasyPermissions. EasyPermissions then calls onPermissionsGranted, which adds the fragment, or
 * onPermissionsDenied, which shows a toast and closes the activity. The companion picks the
 * directory where output files are written.
 */
package com.veldaren.rocketl.customcontent.sports.ui.fancam.camera

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.ActivityFanCameraBinding
import com.veldaren.rocketl.extensions.showShortToast
import com.veldaren.rocketl.util.Utils
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

class FanCameraActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    private lateinit var binding: ActivityFanCameraBinding
    /**
     * Set in onCreate before the permission request starts, so the granted callback can read it.
     */
    private lateinit var placement: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_camera)
        setContentView(binding.root)

        // Falls back to "app_icon" when the intent has no extras or no such key.
        placement = intent.extras?.getString("launch_placement")
            ?: "app_icon"

        // check if user approved camera permissions
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // A fragment restored after recreation is already in the container
            if (supportFragmentManager.findFragmentById(binding.fanCamContainer.id) == null) {
                showCameraFragment(placement)
            }
        } else {
            // If not ask user for permission
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.sports_camera_permission),
                239,
                Manifest.permission.CAMERA
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, neither the granted nor the denied callback would run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        showCameraFragment(placement)
        Utils.trackEvent("cam_perm_granted")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Utils.trackEvent("cam_perm_denied")
        showShortToast("Permission not granted")
        // Closes the screen, since the camera fragment is never added without the permission.
        finish()
    }

    private fun showCameraFragment(placement: String) {
        supportFragmentManager.beginTransaction().apply {
            add(
                binding.fanCamContainer.id,
                FanCameraFragment.create(placement)
            )
            // A plain commit throws if the state is already saved when the permission result
            // arrives; this variant does not.
            commitAllowingStateLoss()
        }
    }

    companion object {
        /** Use external media if it is available, our app's file directory otherwise */
        fun getOutputDirectory(context: Context): File {
            // For example, if the first external media dir exists, the result is a folder named
            // after app_name inside it, created if missing.
            val appContext = context.applicationContext
            val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
                File(it, appContext.resources.getString(R.string.app_name)).apply { mkdirs() } }
            // Uses filesDir when there is no external media dir or the folder still doesn't exist
            // after mkdirs.
            return if (mediaDir != null && mediaDir.exists()){
                mediaDir
            } else {
                appContext.filesDir
            }
        }
    }
}
