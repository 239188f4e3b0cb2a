/*
 * Sends the checkImgToUpdate request through ApiCall.call, passing false first.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.service.ApiCall

suspend fun MainActivity.fetchCheckImgToUpdate() = ApiCall.call(
    false,
) {
    checkImgToUpdate()
}
