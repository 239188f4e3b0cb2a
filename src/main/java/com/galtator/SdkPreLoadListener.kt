/*
 * Passes every preload result code to PlayerManager, and logs a completion message only when the
 * code is 0.
 */
package com.galtator

import cn.galtator.cloudphone.player.PlayerManager

import com.belbelio.armcloudsdk.innerapi.PreLoadListener
import com.tencent.mars.xlog.Log

class SdkPreLoadListener : PreLoadListener {
    override fun onLoad(code: Int, message: String?) {
        PlayerManager.INSTANCE.setCode(code)
        if (code == 0) {
            Log.i("GalnoLixPlayMCISdkManager", "初始化完成")
        }
    }
}
