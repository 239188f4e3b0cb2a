package cn.galtator.cloudphone.helper

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.convertApiResp

/**
 * Account actions that talk to the server. The local side of a sign-out (clearing the saved
 * user, opening the login screen) is done by UserManager's logout listener afterwards.
 */
object AccountHelper {
    /**
     * Ends the signed-in user's session on the server (user/userLogOff). A failed call does not
     * stop the sign-out: the app forgets the session either way.
     */
    suspend fun logout() {
        convertApiResp { ServiceManager.service.userLogOff() }
    }
}
