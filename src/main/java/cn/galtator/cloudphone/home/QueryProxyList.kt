/*
 * Loads a proxy page: ScopeHelper.withScope runs fetchProxyList and calls showProxyFailure on
 * failure. A null result returns here; otherwise applyProxyList runs on Dispatchers.Main with that
 * coroutine's scope.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ScopeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MoveIpFragment.queryProxyList(page: Int, pageNum: Int, showErrorSheet: Boolean, position: Int) {
    val result = ScopeHelper.withScope {
        // 异步界面请求
        async {  fetchProxyList(page,pageNum) }
        // 失败
        onFailure {
                showProxyFailure(showErrorSheet, it)
        }
    }
    val res = result ?: return

    withContext(Dispatchers.Main) {
        applyProxyList(res,position,showErrorSheet,this)
    }
}
