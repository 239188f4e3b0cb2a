/*
 * Opens the resolution picker over the home fragment with the loaded types and values, and
 * launches the submit action when a choice is confirmed.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 显示分辨率选择对话框，确认时启动 ResolutionSubmitAction。
 */
internal class ShowResolutionDialogAction(
    private val dialog: BatchOperateBottomDialog,
    private val types: List<String>,
    private val values: List<String>,
) {
    fun run() {
        val fragment = dialog.homeFragment
        ResolutionDialog(fragment.requireContext(), types, values) { type, value ->
            submit(type, value)
        }.show()
    }

    private fun submit(type: String, value: String) {
        // Launching in the fragment's lifecycleScope ties the request to the fragment, so it is
        // cancelled once the fragment's lifecycle is destroyed.
        dialog.homeFragment.lifecycleScope.launch {
            ResolutionSubmitAction(dialog, value, type).run()
        }
    }
}
