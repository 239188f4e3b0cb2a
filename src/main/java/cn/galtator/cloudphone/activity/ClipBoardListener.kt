/*
 * Mirrors clipboard text pushed by the SDK into the local clipboard and the KVPool history, on the
 * UI thread.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.helper.KVPool
import com.belbelio.armcloudsdk.innerapi.IClipBoardListener
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ThreadUtils

class ClipBoardListener : IClipBoardListener {
    override fun onClipBoardMessageReceived(data: String) {
        ThreadUtils.runOnUiThread {
            // Blank text is dropped, so it neither overwrites the local clipboard nor enters the
            // history.
            if (data.isBlank()) {
                return@runOnUiThread
            }
            ClipboardUtils.copyText(data)
            KVPool.addClipboard(data)
        }
    }
}
