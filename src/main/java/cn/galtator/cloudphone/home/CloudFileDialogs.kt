package cn.galtator.cloudphone.home

import android.app.AlertDialog
import android.content.Context
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.britenia.baseview.SingleLineInputDialog
import com.britenia.baseview.negativeButton
import com.britenia.baseview.positiveButton

/**
 * Asks for a name, prefilled with itemName. A blank entry keeps the dialog open; otherwise the
 * trimmed name and the id of the renamed item are handed to onConfirm.
 */
fun <T> Context.showRenameDialog(
    itemName: String,
    fileId: T,
    title: String? = null,
    hint: String? = null,
    confirmText: String? = null,
    onConfirm: (String, T) -> Unit,
) {
    val dialog = SingleLineInputDialog(this).setInputText(itemName).setHint(hint)
    dialog.setTitle(title ?: getString(R.string.cloud_space_rename))
    dialog.negativeButton(R.string.cancel)
        .positiveButton(confirmText ?: getString(R.string.confirm)) { d, _ ->
            val name = dialog.editText.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort(hint ?: getString(R.string.cloud_space_name_empty))
            } else {
                d.dismissDialog()
                onConfirm(name, fileId)
            }
        }
        .manualDismiss()
        .showDialog()
}

/**
 * The same dialog for a new item, which has no id yet.
 */
fun Context.showRenameDialog(
    itemName: String = "",
    title: String? = null,
    hint: String? = null,
    confirmText: String? = null,
    onConfirm: (String, Long?) -> Unit,
) = showRenameDialog<Long?>(itemName, null, title, hint, confirmText, onConfirm)

/**
 * Lists the folders by name; picking one hands it to onSelected.
 */
fun Context.showMoveToFolderDialog(
    folders: MutableList<CloudFileFolderEntity>,
    onSelected: (CloudFileFolderEntity) -> Unit,
) {
    AlertDialog.Builder(this)
        .setTitle(R.string.cloud_space_move)
        .setItems(folders.map { it.directoryName.orEmpty() }.toTypedArray()) { dialog, which ->
            dialog.dismiss()
            onSelected(folders[which])
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
