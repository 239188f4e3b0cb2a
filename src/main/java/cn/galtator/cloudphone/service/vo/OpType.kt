/*
 * Sealed set of operation kinds. The two change classes carry an optional equipmentId that
 * defaults to null, while the zone and video changes are singleton objects with no data.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
sealed class OpType {
    /**
     * 变更带宽， 传入equipmentId
     */
    @Keep
    class changeConfig(val equipmentId: String? = null) : OpType()

    /**
     * 变更配置， 传入equipmentId
     */
    @Keep
    class upOrDownConfig(val equipmentId: String? = null) : OpType()

    /**
     * 变更区域
     */
    @Keep
    object zoneChangeOpType : OpType()

    /**
     * 变更画质
     */
    @Keep
    object videoChangeOpType : OpType()
}
