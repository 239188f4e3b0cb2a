/*
 * Shows a bottom-sheet dialog whose switches control the microphone and camera permissions, and
 * keeps each switch's on/off choice in KVPool under a string key. Once the view is created and the
 * fragment is in a usable state, bindSwitch restores each switch from KVPool and mirrors it into
 * the camera or microphone views. It then attaches a listener that routes changes to the
 * companion's onPermissionSwitchChanged. Turning a switch off only stores false, while turning it
 * on updates the views, requests the permission through XXPermissions, and stores and shows the
 * grant result. onCreateDialog makes the sheet open fully expanded whenever it is shown.
 */
package cn.galtator.cloudphone.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import cn.galtator.cloudphone.dialog.TopNotificationPopup
import cn.galtator.cloudphone.helper.KVPool
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kyleduo.switchbutton.SwitchButton
import com.galtator.R
import com.galtator.databinding.DialogLiveBottomBinding

@SuppressLint("ViewConstructor")
class LiveStreamingDialog @JvmOverloads constructor() : BaseBottomDialog() {
  /**
   * Assigned in onCreateView; bindSwitch, updateMicState and updateCameraState all read it, so
   * none of them may run before the view is created.
   */
  lateinit var mBinding: DialogLiveBottomBinding

  companion object {
    fun expandBottomSheet(
      dialog: BottomSheetDialog,
      di: DialogInterface
    ) {
      // If the sheet container is not found the sheet keeps its default state; otherwise it is
      // forced fully expanded.
      val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
      if (bottomSheet != null) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
    }

    fun onPermissionSwitchChanged(
      permissionKey: String,
      permission: String,
      dialog: LiveStreamingDialog,
      switchButton: SwitchButton,
      button: CompoundButton?,
      isChecked: Boolean
    ) {
      // Switching off requests nothing: it records false and updates the matching views.
      if (!isChecked) {
        // 关闭权限时直接保存状态
        KVPool.set(permissionKey, false)
        when (permission) {
          Manifest.permission.RECORD_AUDIO -> dialog.updateMicState(isChecked)
          Manifest.permission.CAMERA -> dialog.updateCameraState(isChecked)
        }
        return
      }

      // The views change before the request result is known; onDenied resets them only when the
      // denial is permanent.
      when (permission) {
        Manifest.permission.RECORD_AUDIO -> dialog.updateMicState(isChecked)
        Manifest.permission.CAMERA -> dialog.updateCameraState(isChecked)
        Manifest.permission.ACCESS_FINE_LOCATION -> {
          TopNotificationPopup.show(
            dialog.requireContext(), R.string.an, R.string.bn
          )
        }
      }
      val permissions = if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
        // 対于定位权限，同时申请精确定位和模糊定位
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
      } else {
        // 其他权限直接请求
        arrayOf(permission)
      }
      // 申请权限
      XXPermissions.with(dialog.requireContext()).permission(*permissions)
        .request(object : OnPermissionCallback {
          override fun onGranted(permissions: List<String>, all: Boolean) {
            // all is true only if every requested permission was granted, so for location a grant
            // of coarse access alone stores false and unchecks the switch.
            KVPool.set(permissionKey, all)
            switchButton.setCheckedNoEvent(all)
          }

          override fun onDenied(permissions: List<String>, never: Boolean) {
            // Only a permanent denial resets the switch and views and opens the app's settings
            // page, where the user can grant the permission by hand.
            if (never) {
              // setCheckedNoEvent changes the switch without calling its listener, so this does
              // not re-enter onPermissionSwitchChanged.
              switchButton.setCheckedNoEvent(false)
              when (permission) {
                Manifest.permission.RECORD_AUDIO -> dialog.updateMicState(false)
                Manifest.permission.CAMERA -> dialog.updateCameraState(false)
              }
              PermissionUtils.launchAppDetailsSettings()
            }
          }
        })
    }
  }


  /**
   * Each key names where that switch's choice is stored in KVPool, and both default to off.
   */
  private fun initSwitches() {
    bindSwitch(
      mBinding.swcMic, "microPhonePermission", Manifest.permission.RECORD_AUDIO
    )
    bindSwitch(
      mBinding.swcCamera, "cameraPermission", Manifest.permission.CAMERA
    )
  }

  // 检查视图是否准备好进行初始化
  val isViewReady: Boolean
    get() = this.isAdded && !this.isDetached && !this.isRemoving && !this.isStateSaved
      && this.context != null && this.activity != null

  fun bindSwitch(
    switchButton: SwitchButton, permissionKey: String, permission: String
  ) {
    // The stored value is applied before the listener is attached, so restoring a checked switch
    // never triggers a permission request.
    switchButton.setCheckedNoEvent(KVPool.get(permissionKey, false))
    when (permission) {
      Manifest.permission.RECORD_AUDIO -> updateMicState(switchButton.isChecked)
      Manifest.permission.CAMERA -> updateCameraState(switchButton.isChecked)
    }
    switchButton.setOnCheckedChangeListener { button, isChecked ->
      onPermissionSwitchChanged(
        permissionKey, permission, this, switchButton, button, isChecked
      )
    }
  }


  /**
   * INVISIBLE keeps cameraOnView's space in the layout, while GONE removes cameraOffView from it.
   */
  fun updateCameraState(cameraState: Boolean) {
    if (cameraState) {
      mBinding.cameraOffView.visibility = View.GONE
      mBinding.cameraOnView.visibility = View.VISIBLE
    } else {
      mBinding.cameraOffView.visibility = View.VISIBLE
      mBinding.cameraOnView.visibility = View.INVISIBLE
    }
  }

  /**
   * The microphone uses the opposite pairing to the camera: turning it on hides secondaryLayout
   * and shows arrowImage.
   */
  fun updateMicState(micState: Boolean) {
    if (micState) {
      mBinding.secondaryLayout.visibility = View.GONE
      mBinding.arrowImage.visibility = View.VISIBLE
    } else {
      mBinding.secondaryLayout.visibility = View.VISIBLE
      mBinding.arrowImage.visibility = View.INVISIBLE
    }
  }


  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // The show listener expands the sheet each time the dialog is shown.
    dialog.setOnShowListener { di ->
      expandBottomSheet(dialog, di)
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    mBinding = DialogLiveBottomBinding.inflate(inflater, container, false)
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Switches are bound only when the fragment is attached and its state is not saved; otherwise
    // they keep their layout defaults and get no listeners.
    if (isViewReady) {
      initSwitches()
    }
  }
}
