package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.convertApiResp
import cn.galtator.cloudphone.service.vo.UserInfoResponse

/**
 * The two-factor code asked for at login: six digits from the user's authenticator. validate sends
 * the login request, and while the server answers that a code is required, asks the user for one
 * and sends the request again with it.
 */
object CodeValidator {
    private val CODE_PATTERN = Regex("\\d{6}")

    fun isValid(code: String): Boolean = CODE_PATTERN.matches(code)

    /**
     * Returns the successful login reply, or null when the server refused it (onFailure has then
     * been called with the server's message) or the user closed the code dialog.
     */
    suspend fun validate(
        twoFactorRequired: Boolean,
        showDialog: suspend (String?) -> String?,
        request: suspend (String?) -> UserInfoResponse,
        onFailure: suspend (ApiResult.Failure) -> Unit,
        onLoading: (Boolean) -> Unit
    ): UserInfoResponse? {
        var code: String? = null
        var message: String? = null
        var askCode = twoFactorRequired
        while (true) {
            if (askCode) {
                code = showDialog(message) ?: return null
            }
            var reply: UserInfoResponse? = null
            onLoading(true)
            val result = convertApiResp { request(code).also { reply = it } }
            onLoading(false)
            when (result) {
                is ApiResult.Success -> return result.data
                is ApiResult.Failure -> {
                    // A reply asking for the code is answered with the dialog; after a wrong code
                    // the dialog shows the server's message.
                    if (reply?.twoFactorRequired == true) {
                        message = if (code == null) null else result.message
                        askCode = true
                        continue
                    }
                    onFailure(result)
                    return null
                }
            }
        }
    }
}
