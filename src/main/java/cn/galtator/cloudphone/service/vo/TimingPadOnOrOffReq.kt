package cn.galtator.cloudphone.service.vo

/**
 * Unless set, backup is requested (isBackUp = 1) and retainEnvironment stays null.
 *
 * The optional fields after retainEnvironment are left out of the JSON while null (Gson skips
 * nulls): type (0 off, 1 on), isFinishNow (run now rather than at the scheduled time), cmd and
 * enableOnline (scheduled power-on), enable/isOpen (the schedule's switch), padCodeRefs (the pad
 * codes under the schedule's own name).
 */
data class TimingPadOnOrOffReq(
    val padCodes: List<String> = emptyList(),
    var netStorageResUnitCode: String? = "",
    var isBackUp: Int? = 1,
    var defCode: Int? = 0,
    var remark: String? = "",
    var retainEnvironment: Boolean? = null,
    var type: Int? = null,
    var isFinishNow: Boolean? = null,
    var cmd: Int? = null,
    var enableOnline: Boolean? = null,
    var enable: Boolean? = null,
    var isOpen: Boolean? = null,
    var padCodeRefs: List<String>? = null,
)
