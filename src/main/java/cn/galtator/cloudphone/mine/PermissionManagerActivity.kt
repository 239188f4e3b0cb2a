/*
 * Shows a screen of switches that keeps microphone, camera and location permissions in step with
 * stored flags, plus two switches that only store a flag. Turning a permission switch on runs
 * requestPermission, which asks through XXPermissions and passes the result to setPermission.
 * setPermission writes it to MicrophonePermission or KVPool and returns the value the switch is
 * then set to, without firing its listener. onResume first calls syncPermissions to clear flags
 * for revoked permissions, then sets all five switches from KVPool.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import cn.galtator.cloudphone.dialog.TopNotificationPopup
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.player.MicrophonePermission
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kyleduo.switchbutton.SwitchButton
import com.galtator.R
import com.galtator.databinding.ActivityPermissionManagerBinding
import com.galtator.utils.ex.applyWindowInsets
import com.galtator.utils.ex.setupTitleBar
import com.britenia.baseview.FullScreenCompatActivity

class PermissionManagerActivity : FullScreenCompatActivity<ActivityPermissionManagerBinding>() {

    override val isCollectEnabled = true

    /**
     * The inflater passed in is ignored; a new one is built from this activity.
     */
    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityPermissionManagerBinding.inflate(LayoutInflater.from(this))

    companion object {

        // Turning a switch off only clears the stored flag and never revokes the runtime
        // permission. Turning it on asks for every listed permission at once.
        fun requestPermission(
            context: Context,
            switchButton: SwitchButton,
            permissionKey: String,
            vararg permissions: String
        ) {
            if (!switchButton.isChecked) {
                setPermission(context, permissionKey, false)
                return
            }

            try {
                XXPermissions.with(context)
                    .permission(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            setPermission(context, permissionKey, false)
                            switchButton.setCheckedNoEvent(false)
                            // The camera key picks message w1; any other key, microphone or
                            // location, picks Ym.
                            val msg = if (permissionKey == "cameraPermission") R.string.w1
                            else R.string.Ym
                            ToastUtils.showShort(msg)
                            // When the user chose not to be asked again, the system dialog will
                            // not reappear, so the app's details settings page is opened instead.
                            if (doNotAskAgain) {
                                PermissionUtils.launchAppDetailsSettings()
                            }
                        }

                        // When only some permissions are granted, allGranted is false, so the flag
                        // is stored false and the switch turns off. For example, location with
                        // coarse granted but fine refused ends up off.
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            switchButton.setCheckedNoEvent(setPermission(context, permissionKey, allGranted))
                        }
                    })
            } catch (e: Exception) {
                Log.e("TAG", "requestPermission: ", e)
                setPermission(context, permissionKey, false)
                switchButton.setCheckedNoEvent(false)
                ToastUtils.showShort(if (permissionKey == "cameraPermission") R.string.w1 else R.string.Ym)
                PermissionUtils.launchAppDetailsSettings()
            }
        }

        // The microphone key goes through MicrophonePermission.update, and its returned value
        // decides the switch state. Every other key is written to KVPool under the key string and
        // returns the value unchanged.
        private fun setPermission(context: Context, permissionKey: String, value: Boolean): Boolean {
            if (permissionKey == "microPhonePermission") {
                return MicrophonePermission.update(context, value)
            } else {
                KVPool.set(permissionKey, value)
                return value
            }
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, PermissionManagerActivity::class.java))
        }

        // Clears stored flags for permissions that are no longer granted.
        fun syncPermissions() {
            // This only ever clears flags and never sets one true, so a permission granted
            // elsewhere stays off here until the user turns its switch on.
            if (!XXPermissions.isGranted(
                    Utils.getApp(),
                    "android.permission.RECORD_AUDIO"
                )
            ) {
                MicrophonePermission.update(Utils.getApp(), false)
            }
            if (!XXPermissions.isGranted(
                    Utils.getApp(),
                    "android.permission.CAMERA"
                )
            ) {
                KVPool.cameraPermission = false
            }
            if (!XXPermissions.isGranted(
                    Utils.getApp(),
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) {
                KVPool.locationPermission = false
            }

        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.root.applyWindowInsets()
        binding.titleLayout.setupTitleBar()

        binding.titleLayout.apply {
            subtitleText.text = getString(R.string.cn)
            iconImage.setOnClickListener { finish() }
        }

        // The listener runs for both on and off. The explanatory popup appears only when turning
        // on, while the permission request is still pending.
        binding.contactsSwitch.setOnCheckedChangeListener{ _, isCheck ->
            requestPermission(this, binding.contactsSwitch, "microPhonePermission", "android.permission.RECORD_AUDIO")
            if (isCheck) {
                TopNotificationPopup.show(
                    this,
                    R.string.dn,
                    R.string.en
                )
            }
        }

        binding.cameraSwitch.setOnCheckedChangeListener { _, isCheck ->
            requestPermission(this, binding.cameraSwitch, "cameraPermission", "android.permission.CAMERA")
            if (isCheck) {
                TopNotificationPopup.show(
                    this,
                    R.string.Wm,
                    R.string.Xm
                )
            }
        }

        // Both fine and coarse location are requested, but syncPermissions checks only fine.
        binding.locationSwitch.setOnCheckedChangeListener { _, isCheck ->
            requestPermission(
                this,
                binding.locationSwitch,
                "locationPermission",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
            )
            if (isCheck) {
                TopNotificationPopup.show(
                    this,
                    R.string.an,
                    R.string.bn
                )
            }
        }


        // This switch and the next only store their flag in KVPool; no runtime permission is
        // requested for them.
        binding.storageSwitch.setOnCheckedChangeListener { _, isCheck ->
            KVPool.sensorPermission = isCheck
        }


        binding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            KVPool.vibratorPermission = isChecked
        }
    }


    override fun onResume() {
        super.onResume()
        // Syncing must come before the switches are read, so that a permission revoked in system
        // settings shows as off.
        syncPermissions()
        // setCheckedNoEvent keeps the listeners from firing here; otherwise each resume would
        // start a permission request or a popup.
        binding.contactsSwitch.setCheckedNoEvent(KVPool.microPhonePermission)
        binding.cameraSwitch.setCheckedNoEvent(KVPool.cameraPermission)
        binding.locationSwitch.setCheckedNoEvent(KVPool.locationPermission)
        binding.storageSwitch.setCheckedNoEvent(KVPool.sensorPermission)
        binding.notificationSwitch.setCheckedNoEvent(KVPool.vibratorPermission)
    }


}
