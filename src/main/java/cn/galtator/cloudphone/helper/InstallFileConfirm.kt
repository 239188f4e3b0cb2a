package cn.galtator.cloudphone.helper

import android.content.Context
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.message
import com.britenia.baseview.setConfirmButton
import com.britenia.baseview.title

/**
 * One file about to be installed or pushed to cloud phones. Videos are pushed to the gallery,
 * everything else is installed.
 */
data class InstallFileItem(
    val itemName: String?,
    val itemUrl: String? = null,
    val isVideo: Boolean = false,
)

/**
 * Lists the files and runs onConfirm only when the user confirms.
 */
fun Context.confirmInstallFiles(items: List<InstallFileItem>, onConfirm: () -> Unit) {
    MessageAlertDialog(this)
        .title(R.string.select_cloud_phone_title)
        .message(items.joinToString("\n") { it.itemName.orEmpty() })
        .setConfirmButton(R.string.confirm) { dialog, _ ->
            dialog.dismissDialog()
            onConfirm()
        }
        .showDialog()
}
