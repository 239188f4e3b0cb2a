/*
 * Shows the camera and microphone capture toggles inside a floating tab, using the
 * LiveCapturePermissions taken from the host activity. onViewCreated wires each toggle to a
 * permission request on the store. It then observes store.pending and redraws every control from
 * the current grant state on each emission. A tap therefore only asks for a change: the checked
 * state and the stream overlays follow isGranted, and both toggles stay disabled while a request
 * is pending.
 */
package cn.galtator.cloudphone.activity.ball

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.activity.CvmElfActivity
import com.galtator.databinding.DialogFloatLiveCameraBinding

class CameraStreamingFragment : BaseFloatTabFragment<DialogFloatLiveCameraBinding>() {

    companion object {

        /**
         * type is the request currently pending, or null when none is. For example, while
         * MICROPHONE is pending both toggles are locked, and once null arrives they reopen,
         * checked to match isGranted.
         */
        private fun updateControls(
            permissions: LiveCapturePermissions, fragment: CameraStreamingFragment, type: PermissionType?
        ) {
            val audioOpen = permissions.isGranted(PermissionType.MICROPHONE)
            val cameraOpen = permissions.isGranted(PermissionType.CAMERA)
            fragment.mBinding.toggle2.setCheckedNoEvent(audioOpen)
            fragment.mBinding.toggle1.setCheckedNoEvent(cameraOpen)
            fragment.mBinding.toggle2.isEnabled = type == null
            fragment.mBinding.toggle1.isEnabled = type == null

            // Closed-stream overlays show when a source is off, while the preview views use
            // invisible rather than gone so they keep their layout space.
            fragment.mBinding.liveCloseMicStream.isVisible = !audioOpen
            fragment.mBinding.previewImage.isInvisible = !audioOpen
            fragment.mBinding.liveCloseCameraStream.isGone = cameraOpen
            fragment.mBinding.cameraPreviewPlaceholder.isInvisible = !cameraOpen
        }

        private fun onMicCheckedChanged(permissions: LiveCapturePermissions, buttonView: CompoundButton, isChecked: Boolean) {
            permissions.store.requestPermission(PermissionType.MICROPHONE, isChecked)
        }

        private fun onCameraCheckedChanged(permissions: LiveCapturePermissions, buttonView: CompoundButton, isChecked: Boolean) {
            permissions.store.requestPermission(PermissionType.CAMERA, isChecked)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFloatLiveCameraBinding {
        return DialogFloatLiveCameraBinding.inflate(inflater, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only CvmElfActivity and MainActivity supply permissions. Any other host gets null, which
        // leaves both toggles disabled with no listeners or observer attached.
        val liveCapturePermissions = when (activity) {
            is CvmElfActivity -> {
                (activity as CvmElfActivity).liveCapturePermissions
            }

            is MainActivity -> {
                (activity as MainActivity).liveCapturePermissions
            }

            else -> {
                null
            }
        }

        mBinding.toggle2.isEnabled = liveCapturePermissions != null
        mBinding.toggle1.isEnabled = liveCapturePermissions != null
        if (liveCapturePermissions == null) return
        liveCapturePermissions.updateCapture()
        mBinding.toggle2.setOnCheckedChangeListener { buttonView, isChecked ->
            onMicCheckedChanged(liveCapturePermissions, buttonView, isChecked)
        }
        mBinding.toggle1.setOnCheckedChangeListener { buttonView, isChecked ->
            onCameraCheckedChanged(liveCapturePermissions, buttonView, isChecked)
        }
        // Bound to viewLifecycleOwner, so redraws stop when the fragment's view is destroyed.
        liveCapturePermissions.store.pending.observe(viewLifecycleOwner) { updateControls(liveCapturePermissions, this@CameraStreamingFragment, it) }
    }
}
