/*
 * Request for a ROM update; every field is nullable except wipeData, which defaults to false.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class UpdateRomRequest(
    val podList: List<String>? = null,//实例id列表
    val imageId: String? = null,//镜像id
    val randomUpdate: Boolean? = null,//是否随机更新
    val sdkints: List<Int>? = null,//sdkint列表，随机更新时手机版本的范围
    var wipeData: Boolean = false    //更新镜像是否擦除数据，true-擦除数据，false-不擦除数据(默认)
)
