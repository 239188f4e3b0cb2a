package cn.galtator.cloudphone.helper

import com.blankj.utilcode.util.ActivityUtils
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The last confirmation before an account action that cannot be undone (deleting the account).
 */
object VerifyHelper {
    /**
     * Shows a confirm dialog over the top activity and suspends until the user answers: Confirm
     * resumes, Cancel cancels the calling coroutine, so nothing after this call runs.
     */
    suspend fun awaitConfirm() = suspendCancellableCoroutine<Unit> { cont ->
        val activity = ActivityUtils.getTopActivity()
        if (activity == null) {
            cont.cancel()
            return@suspendCancellableCoroutine
        }
        val dialog = MessageAlertDialog(activity)
            .setTitle(activity.getString(R.string.disable_account_title))
            .setMessage(activity.getString(R.string.disable_account_message))
            .setNegativeButton(R.string.cancel) { d, _ ->
                d.dismiss()
                cont.cancel()
            }
            .setPositiveButton(R.string.confirm) { d, _ ->
                d.dismiss()
                if (cont.isActive) cont.resume(Unit)
            }
        dialog.show()
        cont.invokeOnCancellation { dialog.dismiss() }
    }
}
