package cn.galtator.cloudphone.helper

import android.content.Context
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.message
import com.britenia.baseview.setConfirmButton
import com.britenia.baseview.title
import com.blankj.utilcode.util.ThreadUtils

/**
 * One file about to be installed or pushed to cloud phones. Callers set isVideo for apps and
 * packages (file types 1 and 2), which are installed; other files are pushed as they are.
 */
data class InstallFileItem(
    val itemName: String?,
    val itemUrl: String? = null,
    val isVideo: Boolean = false,
)

/**
 * Lists the files and runs onConfirm only when the user confirms. Callers may be on a background
 * thread: the dialog is shown on the main thread.
 */
fun Context.confirmInstallFiles(items: List<InstallFileItem>, onConfirm: () -> Unit) = ThreadUtils.runOnUiThread {
    MessageAlertDialog(this)
        .title(R.string.select_cloud_phone_title)
        .message(items.joinToString("\n") { it.itemName.orEmpty() })
        .setConfirmButton(R.string.confirm) { dialog, _ ->
            dialog.dismissDialog()
            onConfirm()
        }
        .showDialog()
}
