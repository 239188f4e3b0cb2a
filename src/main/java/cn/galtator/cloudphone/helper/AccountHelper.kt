package cn.galtator.cloudphone.helper

import com.galtator.user.UserManager

/**
 * Account sign-out outside the app's own session: the Google account the user signed in with.
 */
object AccountHelper {
    fun logout() = UserManager.signOutGoogle()
}
