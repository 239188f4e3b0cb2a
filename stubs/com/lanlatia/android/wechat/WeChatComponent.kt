// Stand-in for the com.lanlatia.android checkout SDK (not served): the wechatpay payment component.
package com.lanlatia.android.wechat

import com.lanlatia.android.core.ComponentProvider

class WeChatComponent {
    companion object {
        @JvmField
        val PROVIDER = ComponentProvider("wechatpay")
    }
}
