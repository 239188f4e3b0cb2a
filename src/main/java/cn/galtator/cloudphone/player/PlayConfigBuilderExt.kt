/*
 * Adds the per-user part of the connection config to the SDK builder, which is a hashed user id
 * plus the camera and microphone flags. It returns the same builder so the chain can continue.
 */
package cn.galtator.cloudphone.player

import cn.galtator.cloudphone.helper.KVPool

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.blankj.utilcode.util.DeviceUtils
import com.galtator.user.UserManager

/**
 * 把"用户级"的连接配置写进当前 builder。
 */
internal fun PhonePlayConfig.Builder.applyUserSettings(): PhonePlayConfig.Builder {
    val deviceId = DeviceUtils.getUniqueDeviceId()
    // With no logged-in user, an empty user id is hashed with the device id, so userId is still
    // set.
    val userId = DeviceHasher.hash(
        deviceId,
        UserManager.getUserInfo()?.userId ?: ""
    )

    return this.userId(userId)
        .enableCamera(KVPool.shouldEnableCloudCamera())  // 摄像头
        .enableMic(KVPool.shouldEnableCloudMicrophone()) // 麦克风
}
