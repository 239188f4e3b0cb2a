package cn.galtator.cloudphone.home

import android.util.Log
import cn.galtator.cloudphone.player.PlayerMessages
import cn.galtator.cloudphone.player.PlayerResult
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

internal fun ShowElfEntryError(
    fragment: HomeFragment,
    vm : CloudVM,
    result: PlayerResult
) {
    // Logged before the lifecycle check, so failures are recorded even when no toast can be shown.
    Log.w("VMOS-CloudEntry", result.logLine(vm.padCode))
    if (!fragment.isAdded || !fragment.isResumed) return
    val auth = listOf(1000, 2017, 401, 403)
    val httpAuth = listOf(401, 403)
    val isAuth = auth.contains(result.code) || httpAuth.contains(result.httpCode)
    if (isAuth) {
        ToastUtils.armdevice_at(PlayerMessages.build(fragment.requireContext(), result))
    } else {
        // Prefers the app code, then the HTTP status, then the raw message.
        val suffix = result.code?.toString() ?: result.httpCode?.let { "HTTP $it" } ?: result.message
        ToastUtils.armdevice_at(fragment.getString(R.string.nb, suffix))
    }
}
