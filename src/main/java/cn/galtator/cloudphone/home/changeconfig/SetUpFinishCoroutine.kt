/*
 * Ends a successful set-up order: dismisses loading, shows a short toast, reports RESULT_OK to the
 * caller and closes the activity.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.finishSetUp(
    activity: ChangeConfigPayActivity
) {
    activity.dismissLoading()
    ToastUtils.showShort(R.string.pm)
    // Set before finish so the calling screen receives RESULT_OK.
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
}
