/*
 * Keeps a locked cache of the user's cloud-VM list and drives periodic overdue checks for one VM.
 * fetch sends the list request set up by configureRequest and stores an OK response through
 * updateCache, which writes under the same lock that getCache reads under. run suspends on the IO
 * dispatcher until cancelled, optionally refreshing the list each minute and checking the
 * monthly-warning then shutdown-notice strategies every ten seconds.
 */
package cn.galtator.cloudphone.helper.overdue

import android.content.Context
import cn.galtator.cloudphone.service.ResultReceiver
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import com.tencent.mars.xlog.Log
import com.galtator.bean.cvm.CloudVM
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 云机过期监控器
 *
 */
object Overduer {
    private const val TAG = "Overdue"


    private val rwLock by lazy { ReentrantReadWriteLock() }

    private fun getLock(): ReentrantReadWriteLock {
        return rwLock
    }

    // 缓存: 云机列表
    private var cache: UserPadListResponse? = null


    /**
     * Read only once, when run starts; changing it afterwards neither starts nor stops a running
     * refresh loop.
     */
    var isEnabled: Boolean = false

    /**
     * 获取云机列表
     */
    suspend fun fetch() {
        val res = vmosHttpRequest(::configureRequest)

        // A null or non-OK response leaves the previous cache in place.
        if (res != null && res.isOk())
            updateCache(res);

    }


    /**
     * 获取缓存: 云机列表
     */

    fun getCache(): UserPadListResponse? = getLock().read {
        cache
    }


    /**
     *  配置查询 HTTP 请求
     */
    private fun configureRequest(request: ResultReceiver<UserPadListResponse>) {
        request.onSuccess {
            ServiceLocator.apiService.getUserPadList("-1", true, null, null)
        }

        // 网络请求错误时回调
        request.onError { res ->
            Log.e(TAG, res.message)
        }
    }


    /**
     * 定时监控检查云机过期状态
     */

    suspend fun run(
        context: Context,
        currentVM: CloudVM,
        warningCallback: OverdueCallback? = null,
        noticeCallback: OverdueCallback? = null,
    ) = withContext(Dispatchers.IO) {

        val warning = MonthlyOverdueVm(context, currentVM).apply {
            warningCallback?.let { attach(warningCallback) }
        }

        val notice = ShutdownOverdueVm(context, currentVM).apply {
            noticeCallback?.let { attach(noticeCallback) }
        }

        val strategy = listOf(warning, notice)

        // 获取云机列表
        if(isEnabled) {
            launch {
                // The first refresh comes a minute after run begins, so until then getCache
                // returns whatever an earlier fetch stored, or null.
                delay(60000L)
                while (isActive) {
                    fetch()
                    delay(60000L)
                }
            }
        }

        while (isActive) {
            for (item in strategy) {
                if (item.shouldShowTip()) {
                    launch(Dispatchers.Main) {
                        item.start()
                    }
                    // At most one strategy starts per ten-second tick; the shutdown notice is
                    // considered only when the monthly warning declines.
                    break
                }
            }

            delay(10000L)
        }
    }


    private fun updateCache(value: UserPadListResponse?) = getLock().write {

        // Each group is filtered before the value becomes visible to readers, all inside the write
        // lock.
        value?.data?.forEach { group ->
            group.filterNameOrId("")
        }
        Overduer.cache = value
    }


}
