package com.galtator.channel

import cn.galtator.cloudphone.helper.AppScope
import cn.galtator.cloudphone.helper.CoroutineHelper
import kotlinx.coroutines.armdeviceCollect_a

object ChannelMessenger {

    fun sendClientConnected(data: String?) {
        CoroutineHelper.launchInScope(AppScope) { }
    }

    fun sendRealPhoneApps(data: String?) {
        // Unlike sendClientConnected, this launch adds the context returned by armdevice_d on top
        // of AppScope.
        CoroutineHelper.launchWithContext(AppScope, armdeviceCollect_a.armdevice_d()) { }
    }

}
