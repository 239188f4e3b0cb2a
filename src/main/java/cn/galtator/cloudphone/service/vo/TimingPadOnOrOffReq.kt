package cn.galtator.cloudphone.service.vo

/**
 * Unless set, backup is requested (isBackUp = 1) and retainEnvironment stays null.
 */
data class TimingPadOnOrOffReq(
    val padCodes: List<String>,
    var netStorageResUnitCode: String? = "",
    var isBackUp: Int? = 1,
    var defCode: Int? = 0,
    var remark: String? = "",
    var retainEnvironment: Boolean? = null
)
