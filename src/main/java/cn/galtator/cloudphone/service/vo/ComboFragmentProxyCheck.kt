/*
 * Passes a proxy configuration check request to the fragment's model.
 */
package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq

suspend fun ComboFragment.checkProxyConfig(req: CheckProxyConfigReq) {
    newCvmModel.checkProxyConfig(req)
}
