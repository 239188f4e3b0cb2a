/*
 * Shortcut on Context that builds and shows a FileNameDialog with the given prefill and labels;
 * onSave gets the trimmed name and the unchanged sourceId.
 */
package cn.galtator.cloudphone.home

import android.content.Context

internal fun Context.showFileNameDialog(fileName: String = "",
                                         sourceId: Long = 0,
                                         title: String? = "",
                                         message: String? = "",
                                         hint: String? = "",
                                         onSave: (String, Long) -> Unit) {
    FileNameDialog(this, fileName, sourceId, title, message, hint) { deviceName, sourceId ->
        onSave(deviceName, sourceId)
    }.show()
}
