/*
 * Extends BaseResponse with a nullable list of startup time entries.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * 开机时间列表
 */
@Keep
class StartupTimeListResponse : BaseResponse() {
    val data:ArrayList<DataBean>? = null

    /**
     * Each entry pairs a time string with its id.
     */
    @Keep
    data class DataBean(
        var startupTime:String?,
        var startupTimeId:Long?
    )
}
