/*
 * Runs a one-shot, delayed lottery check that is bound to a lifecycle owner. enabled gates start,
 * and cancel stops the coroutine that start last stored in job. ready is only set and cleared
 * here, never read. The request runs on the IO dispatcher, and the callback or toast runs back on
 * Main.
 */
package cn.galtator.cloudphone.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.callService
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TreasureManager {
    /**
     * 开关
     */
    var enabled = false

    /**
     * 缓存
     */
    var ready = false

    private var job: Job? = null

    fun cancel() {
        job?.cancel()
    }

    fun markReady() {
        ready = true
    }

    fun markNotReady() {
        ready = false
    }

    /**
     * 启动定时任务
     */
    fun start(lifecycleOwner: LifecycleOwner, onTreasureReady: () -> Unit) {
        if (!enabled) return
        // lifecycleScope cancels this coroutine when the owner is destroyed, so the delay below
        // ends in the catch.
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // 随机延迟
            try {
                // The range is inclusive, so the delay falls anywhere from 3000 to 10000 ms, for
                // example 6420.
                val millis: Long = (3000L..10000L).random()
                delay(millis)
            } catch (e: CancellationException) {
                Log.e("MainActivityTAG", "delay cancelled")
                return@launch
            }
            // 定时请求
            val result = withContext(Dispatchers.IO) {
                callService {
                    getInitEventLottery()
                }
            }
            if (result.isOk) {
                // A null result.data counts as not ready.
                if (result.data == true) {
                    onTreasureReady()
                }
            } else {
                ToastUtils.showShort(result.msg)
            }
        }
    }
}
