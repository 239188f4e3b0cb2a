/*
 * Carries a share write's outcome and optional token, which verify uses to adjust share state
 * fetched through the supplied call.
 */
package cn.galtator.cloudphone.activity.ball

data class StreamShareWrite(
    val success: Boolean,
    val token: String? = null,
) {
    // 启用校验且结果成功时，用本地持有的 token 替换结果中的 token
    suspend fun verify(enable: Boolean, call: suspend () -> StreamShareState?): StreamShareState? {
        if (!success) return null
        return call()?.let { result ->
            val verifying = enable && result.enabled && !token.isNullOrBlank()
            if (!verifying) return result
            result.copy(token = token)
        }
    }
}
