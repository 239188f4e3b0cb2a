/*
 * Wraps a list of good groups as the data of a response.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class ProduceListDataV3Wrapper(
    val data: List<ProduceListDataV3>,
) : BaseResponse()
