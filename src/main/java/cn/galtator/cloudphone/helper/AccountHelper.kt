package cn.galtator.cloudphone.helper

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.convertApiResp
import com.galtator.user.UserManager

/**
 * Account actions outside the app's own saved state: the server session and the Google account the
 * user signed in with. The local side of a sign-out (clearing the saved user, opening the login
 * screen) is done by UserManager's logout listener afterwards.
 */
object AccountHelper {
    /**
     * Ends the signed-in user's session on the server (user/userLogOff) and signs the Google
     * account out. A failed call does not stop the sign-out: the app forgets the session either
     * way.
     */
    suspend fun logout() {
        convertApiResp { ServiceManager.service.userLogOff() }
        UserManager.signOutGoogle()
    }
}
