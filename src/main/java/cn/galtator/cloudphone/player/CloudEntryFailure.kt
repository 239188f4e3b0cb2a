/*
 * Records which cloud-entry stage failed, with an optional code, HTTP status, message and
 * exception type. describe() turns it into one key=value log line, maps the stage to a component
 * label, and always sanitizes the message first.
 */
package cn.galtator.cloudphone.player

import cn.galtator.cloudphone.player.Endpoint as CloudEntryStage

data class CloudEntryFailure(
    val stage: CloudEntryStage,
    val code: Int? = null,
    val httpStatus: Int? = null,
    val message: String = "",
    val exceptionType: String = ""
) {
    fun sanitizedMessage(): String = CloudEntryMessages.sanitize(message)

    fun describe(padCode: String?): String {
        val component = when (stage) {
            CloudEntryStage.IMAGE_VERSION,
            CloudEntryStage.BUSINESS_TOKEN,
            CloudEntryStage.SESSION_TOKEN,
            CloudEntryStage.OWNERSHIP -> "SAAS_API"
            CloudEntryStage.SDK_INITIALIZATION -> "ANDROID_SDK"
            CloudEntryStage.RTC_CONNECTION,
            CloudEntryStage.STREAM -> "SDK_RTC"
        }
        // A null code or HTTP status prints as unknown, and a null padCode prints as empty.
        return "stage=$stage component=$component endpoint=${stage.endpoint} " +
            "padCode=${padCode.orEmpty()} http=${httpStatus ?: "unknown"} " +
            "code=${code ?: "unknown"} exception=$exceptionType message=${sanitizedMessage()}"
    }
}
