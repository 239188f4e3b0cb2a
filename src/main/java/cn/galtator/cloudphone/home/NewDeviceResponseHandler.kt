/*
 * Turns the name-list response into either a naming dialog or a failure toast for the batch
 * dialog. On success, blank names are dropped and the confirmed name goes to renameDevices. Only
 * that rename's success callback ends batch mode and closes the dialog. On failure, the server
 * message or a fallback string is shown, and the dialog is closed with batch mode turned off at
 * once.
 */
package cn.galtator.cloudphone.home

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.galtator.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun handleNewDeviceResponse(
    dialog: BatchOperateBottomDialog,
    result: BaseResponseV2<ArrayList<String>>,
    nameList: ArrayList<String>
) {
    if (result.isOk) {
        // A null data list becomes an empty list, so the dialog still opens.
        val itemNameList = result.data?.filterTo(ArrayList<String>()) { it.isNotEmpty() } ?: ArrayList<String>()
        showNameDialog(getHomeFragment(dialog).requireContext(), itemNameList, nameList) { name, realCommand ->
            onNameConfirmed(dialog, nameList, name, realCommand)
        }
    } else {
        if (!result.msg.isNullOrBlank()) {
            Toast.makeText(getHomeFragment(dialog).requireContext(), result.msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(getHomeFragment(dialog).requireContext(), getHomeFragment(dialog).requireContext().resources?.getString(R.string.operate_failed), Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
        getHomeFragment(dialog).setBatchMode(false)
    }
}

private fun onNameConfirmed(dialog: BatchOperateBottomDialog, nameList: ArrayList<String>, name: String, realCommand: Boolean) {
    // The literal text "null" is not taken as a name
    if (name != "null") {
        getHomeViewModelOf(dialog).renameDevices(nameList, onSuccess = { finishBatchMode(dialog) }, name = name, realCommand = realCommand)
    }
}

private fun finishBatchMode(dialog: BatchOperateBottomDialog) {
    getHomeFragment(dialog).viewLifecycleOwner.lifecycleScope.launch {
        // The UI calls run on the main thread, in a coroutine tied to the fragment's view
        // lifecycle.
        withContext(Dispatchers.Main) {
            getHomeFragment(dialog).setBatchMode(false)
            dialog.dismiss()
        }
    }
}
