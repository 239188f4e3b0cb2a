package cn.galtator.cloudphone.mine

import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Fragment.loginWithTwoFactor(
    onLoading: (Boolean) -> Unit,
    rememberLogin: Boolean = false,
    setup: UserActions.() -> Unit
): UserInfoResponse? = withContext(Dispatchers.Main.immediate) {
    // Without a view there is nowhere to keep the guard tag, so nothing starts and null is
    // returned.
    val host = view ?: return@withContext null
    val key = R.id.eL
    // The view tag marks a login already in progress, so a second one is ignored
    if (host.getTag(key) == true) return@withContext null
    host.setTag(key, true)
    // setup must assign submit, or the request throws from checkNotNull.
    val actions = UserActions().also(setup)
    var failure: ApiResult.Success<UserInfoResponse>? = null
    try {
        val response = CodeValidator.validate(
            rememberLogin = rememberLogin,
            showDialog = { email ->
                context?.showTwoFactorCodeDialog(email)
            },
            request = { code ->
                ApiCall.request { checkNotNull(actions.submit).invoke(code) }
            },
            onResult = { failure = it },
            onLoading = onLoading
        )
        failure?.let { actions.onSuccess?.invoke(it) }
        response
    } finally {
        // Cleared in finally so an exception or cancellation can't leave the tag set and block
        // every later login.
        host.setTag(key, false)
    }
}
