/*
 * Turns a device-name response into a selection dialog inside MonthlyBottomDialog. On failure it
 * reports a message and dismisses. On success it shows the non-empty names and hands the chosen
 * name and delete flag to the view model, dismissing once that completes.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun MonthlyBottomDialog.handleNewDeviceResponse(
    scope: CoroutineScope,
    response: BaseResponseV2<ArrayList<String>>,
    deviceNames: ArrayList<String>
) {
    if (!response.isOk()) {
        // A blank or missing server message falls back to a localized string resource.
        if (response.msg.isNullOrBlank()) {
            val resources = context?.resources
            val fallbackMessage = resources?.getString(R.string.Wr)
            armdevice_b(scope, fallbackMessage)
        } else {
            armdevice_b(scope, response.msg)
        }

        dismiss()
        return
    }

    // Empty strings are dropped, and a null data list becomes an empty list below.
    val names = response.data?.let { data ->
        ArrayList<String>().apply {
            data.forEach { name ->
                if (name.isNotEmpty()) add(name)
            }
        }
    }

    // Without an attached context no dialog is shown and nothing is dismissed.
    val safeContext = context ?: return

    showSelectionDialog(
        safeContext,
        names ?: ArrayList(),
        deviceNames
    ) { selectedName, ifDelete ->
        if (selectedName == "null") {
            // The literal text "null" as a selection closes the dialog without applying anything.
            dismiss()
            return@showSelectionDialog
        }

        viewModel.applyDeviceNames(
            deviceNames = deviceNames,
            onComplete = {
                lifecycleScope.launch {
                    // Dismissal is forced onto the main dispatcher, whichever thread onComplete
                    // runs on.
                    withContext(Dispatchers.Main) {
                        dismiss()
                    }
                }
            },
            name = selectedName,
            ifDelete = ifDelete
        )
    }
}
