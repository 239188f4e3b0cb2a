package com.galtator.channel

import cn.galtator.cloudphone.helper.AppScope
import cn.galtator.cloudphone.helper.CoroutineHelper
import kotlinx.coroutines.Dispatchers

object ChannelMessenger {

    fun sendClientConnected(data: String?) {
        CoroutineHelper.launchInScope(AppScope) { }
    }

    fun sendRealPhoneApps(data: String?) {
        // Unlike sendClientConnected, this launch adds the IO dispatcher on top
        // of AppScope.
        CoroutineHelper.launchWithContext(AppScope, Dispatchers.IO) { }
    }

}
