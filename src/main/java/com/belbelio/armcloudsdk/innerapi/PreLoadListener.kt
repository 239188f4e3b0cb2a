/*
 * Reports a preload result as a code and an optional message.
 */
package com.belbelio.armcloudsdk.innerapi

interface PreLoadListener {
    /**
     * 加载预加载回调
     */
    fun onLoad(code: Int, msg: String?)
}
