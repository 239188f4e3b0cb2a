/*
 * Sends the fragment's proxy config request to the model for checking, and does nothing when that
 * request is null.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import kotlinx.coroutines.CoroutineScope

internal class SetUpProxyConfigLambda(
    private val fragment: ComboFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val proxyMessage = fragment.proxyConfigRequest ?: return
        fragment.cvmModel.checkProxyConfig(proxyMessage)
    }
}
