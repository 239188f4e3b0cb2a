/*
 * Runs dismissLoading on the main dispatcher so background coroutines can call it.
 */
package cn.galtator.cloudphone.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChooseDynamicIpFragment.dismissLoadingOnMain() {
    withContext(Dispatchers.Main) {
        dismissLoading()
    }
}
