/*
 * Validates the connection parameters for one pad's private RTC stream. requireAllocation finds
 * the matching entry, requires the private stream type and requires non-blank token, signal
 * server, STUN and TURN values, throwing AllocationException(-1) otherwise.
 */
package cn.galtator.cloudphone.player

import androidx.annotation.Keep

@Keep
class PrivatePreviewAllocation(
    val padCode: String? = null,
    val streamType: Int? = null,
    val roomToken: String? = null,
    val signalServer: String? = null,
    val videoCodec: String? = null,
    val stuns: String? = null,
    val turns: String? = null,
    val reportSdkLog: Boolean? = false,
    val reportSdkTimeLog: Boolean? = true,
    val connectId: String? = null,
) {
    /**
     * A null or blank codec falls back to "h264", so an empty server value counts as unset.
     */
    fun effectiveVideoCodec(): String = videoCodec?.takeIf { it.isNotBlank() } ?: "h264"

    companion object {
        const val ARM_PRIVATE: Int = 2

        @Throws(AllocationException::class)
        fun requireAllocation(list: List<PrivatePreviewAllocation>?, padCode: String): PrivatePreviewAllocation {
            // singleOrNull also throws when two entries share this padCode, not only when none
            // matches.
            val allocation = list?.singleOrNull { it.padCode == padCode } ?: throw AllocationException(-1, "私有流返回的实例信息不完整")
            if (allocation.streamType != ARM_PRIVATE) {
                throw AllocationException(-1, "未获得私有 RTC 通道")
            }
            // Throws if any of the four is null or blank; otherwise takeIf yields null and nothing
            // runs.
            listOf(allocation.roomToken, allocation.signalServer, allocation.stuns, allocation.turns)
                .any { it.isNullOrBlank() }
                .takeIf { it }
                ?.let { throw AllocationException(-1, "私有流连接参数不完整") }
            return allocation
        }
    }
}
