/*
 * Handles the signed-in user's session. Logout clears the stored profile and user data, announces
 * it on the event bus and moves the app to the login screen. Updating fetches the profile on the
 * IO dispatcher and saves it on the main thread, and the storage level is read from that saved
 * profile.
 */
package com.galtator.user.impl

import android.app.Activity
import android.content.Intent
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mars.xlog.Log
import com.galtator.user.UserManager
import com.galtator.user.util.UserInfoManager
import com.britenia.ability.foundation.message.eventbus.EventBusHelper
import com.britenia.ability.foundation.message.eventbus.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val MAIN_ACTIVITY = "cn.galtator.cloudphone.MainActivity"
private const val LOGIN_ACTIVITY = "cn.galtator.cloudphone.mine.LoginActivity"

class UserActionImpl : UserInfoManager {
    private val TAG = "UserActionImpl"

    /**
     * Synchronized on this instance, so overlapping logout calls run one after another.
     */
    @Synchronized
    fun logout() {
        // The id is read before the user data is cleared so that clearUserId still receives it.
        val userId = UserManager.getUserInfo()?.userId
        KVPool.mmkv.remove("userProfile")
        EventBusHelper.getInstance().getBus().post(EventMessage("userLogout"))
        UserManager.clearUserId(userId)
        UserManager.clear()
        // The screens are named by class, so the user layer does not compile against them.
        ActivityUtils.finishToActivity(Class.forName(MAIN_ACTIVITY).asSubclass(Activity::class.java), false)
        // Activities above the main screen are closed first, keeping the main screen, before the
        // login screen starts.
        ActivityUtils.startActivity(Intent().setClassName(Utils.getApp(), LOGIN_ACTIVITY))
        ActivityUtils.finishAllActivities()
    }

    override fun updateUserInfo(callback: ((UserInfoResponse.DataBean?) -> Unit)?) {
        Log.i(TAG, "updateUserInfo ")
        GlobalScope.launch(Dispatchers.IO) {
            val userInfoResponse: UserInfoResponse? = vmosHttpRequest {
                onRequest {
                    // The user is identified by the cached profile's phone, openId and userId,
                    // which are all null when nothing is cached.
                    val userInfo = UserManager.getCachedUserInfo()
                    ApiClient.getApi()
                        .getUserInfo(
                            userInfo?.mobilePhone,
                            userInfo?.openId,
                            userInfo?.userId
                        )
                }
                // On a failed request the callback gets null on the main thread
                onError {
                    withContext(Dispatchers.Main) {
                        callback?.invoke(null)
                    }
                }
            }
            Log.i(TAG, "userInfoResponse ${userInfoResponse?.data}")

            withContext(Dispatchers.Main) {
                userInfoResponse?.let {
                    // The top-level ts is copied into the data before saving; a null response
                    // skips the save, the callback and the event.
                    it.data?.ts = it.ts
                    UserManager.saveUserInfo(it.data)
                    callback?.invoke(it.data)
                    EventBusHelper.getInstance().getBus()
                        .post(EventMessage("update_userInfo_finish"))
                }
            }
        }
    }

    fun onLogout() = logout()

    fun onSessionExpired() = logout()

    override fun refresh() = updateUserInfo(null)

    override fun getLevel(): UserInfoManager.Level {
        val storageUsedAvail = UserManager.getUserInfo()?.storageUsedAvail ?: 0L
        // A missing or non-positive capacity counts as 1, so with no profile the remainder is 1 -
        // 0 = 1, which gives LOW.
        val yushengCloudStorage =
            (UserManager.getUserInfo()?.storageCapacityLimit
                ?: 1L).coerceAtLeast(1) - storageUsedAvail

        return when {
            // With a capacity of 1073741824 and 838860800 used, the remainder is 234881024, below
            // 536870912, so the level is LOW.
            yushengCloudStorage in 1..<512 * 1024 * 1024 -> UserInfoManager.Level.LOW
            yushengCloudStorage <= 0 -> UserInfoManager.Level.FULL
            else -> UserInfoManager.Level.GOOD
        }
    }
}
