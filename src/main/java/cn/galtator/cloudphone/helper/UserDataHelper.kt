package cn.galtator.cloudphone.helper

import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.NewUserPopupResp
import cn.galtator.cloudphone.service.vo.UpdateMessageRidReq
import com.mob.pushsdk.MobPush
import com.tencent.mars.xlog.Log

/**
 * Data of the signed-in user that the main screen shares with its dialogs: the new-user gift
 * popup config, and the push registration id sent to the backend.
 */
object UserDataHelper {
    private const val TAG = "UserDataHelper"

    /**
     * The popup config of the last getNewUserPopup call. The country choice is stored in it, and the
     * captcha, gift and reward calls read its guideId.
     */
    @Volatile
    var newUserPopupResp: NewUserPopupResp? = null

    /**
     * Sends the push registration id to the backend (updateMessageRid). An empty id sends nothing.
     */
    fun uploadPushRegistrationId() {
        MobPush.getRegistrationId { regId: String? ->
            if (regId.isNullOrEmpty()) {
                return@getRegistrationId
            }
            AppScope.launchTask {
                val response = requestApi(false) {
                    updateMessageRid(UpdateMessageRidReq(vcMessageRid = regId))
                }
                Log.d(TAG, "uploadPushRegistrationId: code = ${response.code}")
            }
        }
    }
}
