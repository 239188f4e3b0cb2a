package cn.galtator.cloudphone.create.cvm

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import cn.galtator.cloudphone.dialog.showForViewLifecycle
import com.galtator.utils.Dimens

/**
 * A dialog with a title, a vertical content area that [content] fills, and a confirm button that
 * closes it; shown while [owner] is started and closed when it is destroyed.
 */
fun showDialog(
    context: Context,
    owner: LifecycleOwner,
    @StringRes title: Int,
    @StringRes confirm: Int,
    cancelable: Boolean = true,
    content: (LinearLayout, AlertDialog) -> Unit,
): AlertDialog {
    val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(Dimens.dp(24), Dimens.dp(12), Dimens.dp(24), 0)
    }
    val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setView(layout)
        .setPositiveButton(confirm, null)
        .setCancelable(cancelable)
        .create()
    content(layout, dialog)
    dialog.showForViewLifecycle(owner)
    return dialog
}
