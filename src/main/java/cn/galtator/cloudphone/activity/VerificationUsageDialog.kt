/*
 * Shows a three-step how-to dialog, built from a view binding, on a plain untitled Dialog with a
 * transparent window background. Once the host activity's decor view has a width, onStart sizes
 * the window. Both buttons dismiss the dialog, and the confirm button also turns off the stored
 * email tip flag.
 */
package cn.galtator.cloudphone.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import cn.galtator.cloudphone.helper.KVPool
import androidx.annotation.StringRes
import com.galtator.R
import com.galtator.databinding.DialogVerificationUsageBinding
import com.galtator.databinding.ItemVerificationUsageStepBinding
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/** One numbered step of the how-to: its number, title and description. */
private fun ItemVerificationUsageStepBinding.bindStep(number: Int, @StringRes title: Int, @StringRes description: Int) {
    valueText.text = number.toString()
    labelText.setText(title)
    detailText.setText(description)
}

class VerificationUsageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogVerificationUsageBinding.inflate(LayoutInflater.from(requireContext()))

        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.copyStep.bindStep(1, R.string.verification_copy_step_title, R.string.verification_copy_step_desc)
        binding.activateStep.bindStep(2, R.string.verification_activate_step_title, R.string.verification_activate_step_desc)
        binding.refreshStep.bindStep(3, R.string.verification_refresh_step_title, R.string.verification_refresh_step_desc)
        binding.confirmButton.setOnClickListener(::onGotItClick)

        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            // Clears the default window background so only the inflated layout draws.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        val density = resources.displayMetrics.density
        val screenWidth = requireActivity().window.decorView.width
        // A zero width means the decor view hasn't been measured yet, so sizing is skipped and the
        // window keeps its default layout.
        if (screenWidth <= 0) return

        // The width is 320dp at most, leaving 16dp per side. For example, density 2 on a 600px
        // screen gives min(640, 536) = 536px, and the result never drops below 1.
        val maxDialogWidth = minOf(320 * density, screenWidth - 32 * density)
            .roundToInt()
            .coerceAtLeast(1)
        dialog?.window?.apply {
            setLayout(maxDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes = attributes.apply {
                // Shifts the window 10dp along y from its gravity position.
                y = (10 * density).roundToInt()
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onGotItClick(view: View) {
        // The flag is written only while it is still set, which avoids a redundant store.
        if (KVPool.emailUseTip)
            KVPool.emailUseTip = false
        dismiss()
    }

    companion object {
        const val TAG = "VerificationUsageDialog"
    }
}
