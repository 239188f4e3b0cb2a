package cn.galtator.cloudphone.service.vo

/**
 * 更新自动停止请求
 */
class UpdateAutoStopRequest {
    /** 自动停止标志 */
    var autoStopFlag: String? = null
}
