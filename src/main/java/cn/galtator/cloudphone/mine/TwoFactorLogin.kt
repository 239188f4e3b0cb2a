package cn.galtator.cloudphone.mine

import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.galtator.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Fragment.loginWithTwoFactor(
    onLoading: (Boolean) -> Unit,
    twoFactorRequired: Boolean = false,
    setup: (UserActions) -> Unit
): UserInfoResponse? = withContext(Dispatchers.Main.immediate) {
    // Without a view there is nowhere to keep the guard tag, so nothing starts and null is
    // returned.
    val host = view ?: return@withContext null
    val key = R.id.eL
    // The view tag marks a login already in progress, so a second one is ignored
    if (host.getTag(key) == true) return@withContext null
    host.setTag(key, true)
    // setup must assign the login request, or the request throws from checkNotNull.
    val actions = UserActions().also(setup)
    try {
        CodeValidator.validate(
            twoFactorRequired = twoFactorRequired,
            showDialog = { message ->
                context?.requestTwoFactorCode(message)
            },
            request = { code -> checkNotNull(actions.loginRequest()).invoke(code) },
            onFailure = { actions.failureAction()?.invoke(it) },
            onLoading = onLoading
        )
    } finally {
        // Cleared in finally so an exception or cancellation can't leave the tag set and block
        // every later login.
        host.setTag(key, false)
    }
}

/** Sets the login request; it gets the two-factor code, null until the server asks for one. */
@Suppress("UNCHECKED_CAST")
fun UserActions.requestLogin(request: suspend (String?) -> UserInfoResponse) {
    userInfoFetcher = request as (String?, Continuation<UserInfoResponse>) -> Any?
}

/** Sets what happens when the server refuses the login or the request fails. */
@Suppress("UNCHECKED_CAST")
fun UserActions.onFailure(action: suspend (ApiResult.Failure) -> Unit) {
    actionHandler = action as (ApiResult.Failure, Continuation<Unit>) -> Any?
}

@Suppress("UNCHECKED_CAST")
private fun UserActions.loginRequest() = userInfoFetcher as (suspend (String?) -> UserInfoResponse)?

@Suppress("UNCHECKED_CAST")
private fun UserActions.failureAction() = actionHandler as (suspend (ApiResult.Failure) -> Unit)?
