/*
 * Reports a failed proxy operation in a bottom sheet, with title and failure text from string
 * resources plus an optional detail message. show is the entry point: it checks that the fragment
 * manager can still take a transaction, falls back to a toast otherwise, and hands the resource
 * IDs and detail over in the arguments bundle that onCreateView reads back.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.galtator.cloudphone.widget.applyCompactHeader
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.R
import com.galtator.databinding.DialogProxyResourceBinding
import kotlin.math.roundToInt

class ProxyFailureSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogProxyResourceBinding.inflate(inflater, container, false)
        val arguments = requireArguments()
        // 260dp converted to pixels, e.g. 715 px at a density of 2.75.
        binding.root.minimumHeight = (260 * resources.displayMetrics.density)
            .roundToInt()
        binding.resourceHeader.applyCompactHeader(arguments.getInt("title"))
        binding.resourceHeader.closeButton.setOnClickListener { dismiss() }
        val failure = getString(arguments.getInt("failure"))
        val detail = arguments.getString("detail")
        // A null or blank detail shows only the failure text, a detail equal to it is not
        // repeated, and any other detail goes on a second line below it.
        binding.valueText.text = detail
            ?.takeIf(String::isNotBlank)
            ?.let { if (it == failure) failure else "$failure\n$it" }
            ?: failure
        binding.countText.visibility = View.GONE
        binding.confirmButton.setText(R.string.ee)
        binding.confirmButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        const val PROXY_FAILURE_TAG = "proxy_operation_failure"

        fun show(
            fragmentManager: FragmentManager?,
            operation: ProxyFailureType,
            detail: String?
        ) {
            // Showing a dialog fragment after state is saved would throw, so in that case, or with
            // no usable manager, only a non-blank detail is toasted.
            if (fragmentManager == null ||
                fragmentManager.isDestroyed ||
                fragmentManager.isStateSaved
            ) {
                if (!detail.isNullOrBlank()) ToastUtils.showShort(detail)
                return
            }
            // If a sheet with this tag is already attached, the new failure is dropped rather than
            // stacking a second sheet.
            if (fragmentManager.findFragmentByTag(PROXY_FAILURE_TAG) == null) {
                ProxyFailureSheet().apply {
                    // The keys must match those read in onCreateView, where title and failure are
                    // read with getInt and used as string resource IDs.
                    arguments = bundleOf(
                        "title" to operation.title,
                        "failure" to operation.failure,
                        "detail" to detail
                    )
                }.show(fragmentManager, PROXY_FAILURE_TAG)
            }
        }
    }
}
