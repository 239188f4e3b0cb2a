package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.vo.UnBindProxyConfig
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import kotlin.jvm.internal.Ref

/**
 * Wraps the proxy-list request so it can be handed over as a suspend callback.
 */
class GroupListFromProxyCall(
    private val config: Ref.ObjectRef<UnBindProxyConfig>,
) {
    suspend operator fun invoke(): UserPadListResponse {
        // The captured config is read when the request runs, not when the call is built.
        return ServiceFactory.apiService().listProxies(config.element)
    }
}
