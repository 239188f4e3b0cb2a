package cn.galtator.cloudphone.player

/** The check that ran before a cloud phone is opened. */
enum class PlayerCheckType {
    IMAGE_VERSION,
    BUSINESS_TOKEN,
}

/**
 * What a check before opening the player found. [code] is the server's code and [httpStatus] the
 * HTTP status, when there was one; [bizId] names what was checked (e.g. the pad code).
 */
data class PlayerCheckResult(
    val type: PlayerCheckType,
    val bizId: String? = null,
    val code: Int? = null,
    val httpStatus: Int? = null,
    val errMsg: String = "",
) {
    /** An expired session or missing rights: the player would not get a stream. */
    fun blocksEntry(): Boolean = code in AUTH_CODES || httpStatus in AUTH_HTTP_STATUSES

    /** The same finding as a [CloudEntryFailure] of the stage of the same name, for its message. */
    fun toFailure(): CloudEntryFailure = CloudEntryFailure(Endpoint.valueOf(type.name), code, httpStatus, errMsg)

    fun describe(padCode: String?): String =
        "stage=$type padCode=${padCode.orEmpty()} bizId=${bizId.orEmpty()} http=${httpStatus ?: "unknown"} " +
            "code=${code ?: "unknown"} message=${CloudEntryMessages.sanitize(errMsg)}"

    private companion object {
        val AUTH_CODES = listOf(1000, 2017, 401, 403)
        val AUTH_HTTP_STATUSES = listOf(401, 403)
    }
}

/** The result of the checks that run before the player opens; null means every check passed. */
class PlayerInitConfig(private val failure: PlayerCheckResult?) {
    fun checkResult(): PlayerCheckResult? = failure
}

/**
 * Opens the player for a cloud phone after its checks: a failed check that still lets the stream
 * start (an image-version lookup that failed or timed out) is only logged; one that blocks entry
 * goes to [onEnd] instead of opening the player.
 */
object PlayerLauncher {
    fun enter(check: PlayerCheckResult?, onStart: () -> Unit, onEnd: (PlayerCheckResult) -> Unit) {
        if (check != null && check.blocksEntry()) {
            onEnd(check)
            return
        }
        onStart()
    }
}
