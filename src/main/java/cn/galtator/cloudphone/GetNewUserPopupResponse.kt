/*
 * Forwards to getNewUserPopupConfig on CloudPhoneApi and passes through its nullable response, so
 * callers must handle null.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.NewUserPopupResp

suspend fun CloudPhoneApi.getNewUserPopupResponse(): BaseResponseV2<NewUserPopupResp>? {
    return getNewUserPopupConfig()
}
