/*
 * Tries the update dialog, logging and swallowing any Throwable, then shows the activity popup.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.update.UpdateDialog
import com.tencent.mars.xlog.Log

suspend fun showUpdateDialogIfNeed(activity: MainActivity) {
    try {
        UpdateDialog.showUpdateDialogIfNeed(activity)
    } catch (e: Throwable) {
        Log.e("MainActivity_TAG", "showUpdateDialogIfNeed failed", e)
    }
    // This runs even when the update check throws, because the catch only logs.
    activity.showActivityPopup()
}
