/*
 * Implements double-press-to-exit: a back press within two seconds of the previous one finishes
 * the activity, otherwise the press time is stored and a toast asks for another press.
 */
package cn.galtator.cloudphone.helper

import android.app.Activity
import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import com.luck.picture.lib.utils.ToastUtils
import com.galtator.R
import kotlin.math.abs

class AppOnBackPressedCallback(private val activity: Activity,enabled: Boolean) :
    OnBackPressedCallback(enabled) {

    //上次按下返回键的时间
    private var lastBackPressTime = 0L

    override fun handleOnBackPressed() {
        // Uptime is monotonic, so changes to the wall clock cannot shorten or stretch the
        // two-second window.
        val currentTime =  SystemClock.uptimeMillis()
        if (abs(currentTime -lastBackPressTime ) < 2000L) {
            activity.finish()
        } else {
            // Example: a press at 10000 ms is stored, and a press at 11500 ms gives 1500 < 2000,
            // which finishes the activity.
            lastBackPressTime = currentTime
            ToastUtils.showToast(activity, activity.getString(R.string.press_again_to_exit))
        }
    }

}
