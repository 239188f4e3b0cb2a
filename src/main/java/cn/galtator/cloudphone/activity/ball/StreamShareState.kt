/*
 * Builds share state only when sharing is required, keeping the token only when sharing is enabled
 * and the token is non-blank.
 */
package cn.galtator.cloudphone.activity.ball

data class StreamShareState(
        val enabled: Boolean,
        val token: String?,
){
    companion object {
        fun create(require: Boolean, enable: Boolean, token: String?): StreamShareState? {
            return if (!require) null else{
                StreamShareState(
                    enable,
                    token?.takeIf { enable && it.isNotBlank() },
                )
            }

        }
    }
}
