package com.galtator

import cn.galtator.cloudphone.player.PlayerPreLoadState

import com.belbelio.armcloudsdk.innerapi.PreLoadListener
import com.tencent.mars.xlog.Log

class SdkPreLoadListener : PreLoadListener {
    override fun onLoad(success: Int, message: String?) {
        // Every result is forwarded, including failures. Only 0 is treated as success.
        PlayerPreLoadState.onPreLoadResult(success)
        if (success == 0) {
            Log.i("GalnoLixPlayMCISdkManager", "初始化完成")
        }
    }
}
